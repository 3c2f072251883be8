/*
 * Evaluates a text expression in two phases that share the tokens list. setExpression scans the
 * string into number, string, boolean, operator, comma and name tokens, and replaces each name
 * that matches a column of parentDataStore with that column's value at the chosen row. calculate
 * then shrinks the same list in place until one token remains: bracketEvaluate collapses bracket
 * groups and function calls, and mergeTokens joins value-operator-value triples once getPriority
 * shows the operator may bind now. Because calculate consumes the list, setExpression must run
 * before every calculate. Aggregate and range functions evaluate their string argument row by row
 * through child instances that share the data store and both extension hooks.
 */
package com.zalmelin.util;

import java.sql.Date;
import java.sql.Timestamp;

/**
 *  Mathematical expression evaluation.<p>
 *
 *  It is able to process number, string and specified function tokens. For example:
 *  <pre>
 *     --- number functions ---
 *
 *     sqrt(12)
 *
 *     --- string functions ---
 *
 *     len('123')                  ---> 3
 *     upper('a')                  ---> 'A'
 *     lower('A')                  ---> 'a'
 *     left('jezus', 2)            ---> 'je'
 *     right('jezus', 2)           ---> 'us'
 *     substring('korte', 1,  3)   ---> 'or'
 *     int('123')                  ---> 123
 *     double('3.14')              ---> 3.14
 *
 *     --- mixed functions ---
 *
 *     toString(22)                ---> '22'
 *     Character(113)              ---> 'q'
 *
 *     --- aggregator functions ---
 *
 *     Sum('a*a')
 *     Max('a')
 *     Min('a+1')
 *     Avg('c')
 *
 *     --- conditioned aggregator functions ---
 *
 *     AvgWhere('c/a', 'c>0')
 *     SumWhere('c/a', 'c>0')
 *
 *     --- range functions ---
 *
 *     SumRange('a', 1, 5)
 *     AvgRange('a', 2, 5)
 * 
 *     --- functions associated with the characteristics of the examined row ---
 * 
 *     Prev('a')
 *     Next('a')
 * </pre>
 */
public final class MyCalc {
	
	/**
	 * Filled by setExpression and reduced in place by calculate and its helpers; after a
	 * successful calculate it holds exactly one token.
	 */
	public MyVector tokens = new MyVector();
	
	/**
	 * Trimmed text of the last expression passed to setExpression; it is used only to build error
	 * messages.
	 */
	public String oldExpStr = null;
	
	/**
	 * When set, identifiers that match one of its column names are read as that column's value at
	 * parentDataStoreRow. The row count is also used by COUNT and by the aggregate and range
	 * functions.
	 */
	public MyDataStoreBase parentDataStore = null;
	/**
	 * Row used for column lookups and for NEXT/PREV; setExpression(String) resets it to -1.
	 */
	public int parentDataStoreRow = -1;
	
	/**
	 * Additional characters allowed inside identifiers. A following character from this set also
	 * stops TRUE, FALSE and NULL from matching as keywords.
	 */
	public String extraNameCharacters = "";
	/**
	 * Fallback for function calls the built-in table does not resolve; it receives the function
	 * name in upper case, the argument count, the argument tokens and the result holder.
	 */
	public MyCalcFunctions myCalcFunctions = null;
	/**
	 * Consulted before the built-in rules for every merge; if it sets known on the result, the
	 * built-in operator handling is skipped.
	 */
	public MyCalcMerge myCalcMerge = null;
	
	/**
	 * Single characters scanned as operators. isThisStringAnOperator also uses it to send a merge
	 * to the arithmetic/logical path, while multi-character operators and the relational
	 * characters, which are not in this set, go to the comparison path.
	 */
	public String operatorsStr = "!&|+-/*";
	/**
	 * Optional extra words for AND, OR and NOT, matched without regard to case and only when
	 * followed by a space; an empty string turns the word off.
	 */
	public String andPlusStr = "";
	public String orPlusStr = "";
	public String notPlusStr = "";
	/**
	 * When not -1, every character whose code is at or above this value counts as part of a name,
	 * so names can contain letters beyond ASCII.
	 */
	public int fromExtraNameCharacterCode = -1;
	public boolean enableNumberToken = true;
	public boolean enableCommaToken = true;
	public boolean enableStringToken = true;
	public boolean enableInternalFunctionToken = true;
	public boolean enableRelationalOperatorToken = true;
	/**
	 * With this set, a single-quoted text becomes a string token, and a doubled quote inside it
	 * stands for one quote.
	 */
	public boolean enableSingleApostropheString = true;
	public boolean enableDoubleApostropheString = true;
	/**
	 * When true, '<' starts an HTML-like text instead of a comparison, because that branch is
	 * tested before the relational ones.
	 */
	public boolean enableHtmlString = false;
	public boolean enableTrue = true;
	public boolean enableFalse = true;
	public boolean enableNull = true;
	/**
	 * When true, AND, NOT, OR, TRUE, FALSE, NULL and the extra words match only when written in
	 * upper case.
	 */
	public boolean onlyBigLetters = false;

//---------------------------------------------------------------------------  
  
	public MyCalc(String extraNameCharacters) {  
		// A null set of extra name characters is replaced by an empty string, because the scanner
		// calls indexOf on it without a null check.
		this.extraNameCharacters = extraNameCharacters;
		if (extraNameCharacters == null) {
			this.extraNameCharacters = "";
		}
	}  

//---------------------------------------------------------------------------  

	public MyCalc(com.zalmelin.util.MyCalc sourceCalc, boolean clearTokens) {
		// The child shares the data store, row, name characters and both hooks with the source,
		// but it gets a new empty token list and the default flags and operator strings. Aggregate
		// functions build their per-row calculators this way.
		this.parentDataStore = sourceCalc.parentDataStore;
		this.parentDataStoreRow = sourceCalc.parentDataStoreRow;
		this.extraNameCharacters = sourceCalc.extraNameCharacters;
		if (extraNameCharacters == null) {
			extraNameCharacters = "";
		}
		this.myCalcFunctions = sourceCalc.myCalcFunctions;
		this.myCalcMerge = sourceCalc.myCalcMerge;
	}
	
//---------------------------------------------------------------------------  
  
	public void setExpression(String expStr) {
		// Passing row -1 means column names are looked up at row -1; a data store would be needed
		// to make that meaningful.
		setExpression(expStr, -1);
	}
	
//---------------------------------------------------------------------------  
  
	public void setExpression(String expStr, int parentDataStoreRow) {

		// Every index below refers to this trimmed copy, which is also the text quoted in error
		// messages.
		expStr = MyUtil.textTrim(expStr);
		
		int sLen = expStr.length();
		char c, nextc;

		// Starting as true lets a leading minus directly before a digit form a negative literal:
		// "-3+1" scans to -3, +, 1.
		boolean lastWasOperator = true;
		
		oldExpStr = expStr;
		
		boolean handled;
		int count;
		
		this.parentDataStoreRow = parentDataStoreRow;
		
		// Clearing the list lets one instance be reused for many expressions, which is how the
		// aggregate functions run the same child calculator on every row.
		tokens.removeAllElements();
		
		int i = 0;

		while (i < sLen) {
			
			c = expStr.charAt(i);
			if (i + 1 < sLen) {
				// One character of lookahead; a space stands in past the end, so two-character
				// operators at the end of the text are read as single ones.
				nextc = expStr.charAt(i + 1);
			} else {
				nextc = ' ';
			}
			// From here on i already points past c, so the inner loops start at the following
			// character and the keyword branches use i - 1 to get back to c.
			i++;

			handled = false;

			if (c == ' ') {
				
				handled = true;
				
			} else if (enableCommaToken && (c == ',')) {
				
				char[] cc = new char[1];
				cc[0] = c;
				// A comma ends an argument, so a minus right after it may begin a negative number,
				// as in f(1,-2).
				addCommaToken(new String(cc));
				lastWasOperator = true;
				handled = true;
				
			} else if (enableNumberToken && (isThisCharANumber(c) || ((c == '-') && isThisCharANumber(nextc) && lastWasOperator))) {
				
				boolean wasDot = false;
				
				StringBuilder numberStrBuf = new StringBuilder();
				numberStrBuf.append(c);
					
				// Digits and dots are taken greedily; letters stop the scan, so "12ab" becomes the
				// number 12 followed by the name ab.
				while (i < sLen) {
					c = expStr.charAt(i);
					if (isThisCharANumber(c)) {
						numberStrBuf.append(c);
					} else if (c == '.') {
						wasDot = true;
						numberStrBuf.append(c);
					} else {
						break;
					}
					i++;
				}

				// Any dot makes a Double, otherwise an Integer: "3.14" gives 3.14 and "12" gives
				// 12. Two dots, or a whole number outside the int range, make the constructor
				// throw NumberFormatException.
				if (wasDot) {
					Double parsedDouble = new Double(numberStrBuf.toString());
					addNumberToken(parsedDouble);
				} else {
					Integer parsedInt = new Integer(numberStrBuf.toString());
					addNumberToken(parsedInt);
				}
				
				lastWasOperator = false;
				handled = true;
				
			} else if (isThisCharAnOperator(c)) {
				
				if (c == '!') {
					// "!=" is stored as "<>", so both spellings compare the same way; when
					// relational operators are off it stays a plain '!' and the '=' is scanned
					// next.
					if (nextc == '=' && enableRelationalOperatorToken) {
						char[] cc = new char[2];
						cc[0] = '<';
						cc[1] = '>';
						i++;
						addOperatorToken(new String(cc));
					} else {
						addOperatorToken("!");
					}
				} else if (c == '&') {
					// "&&" and "||" collapse to the one-character forms, so C-style and
					// single-character logic behave alike.
					if (nextc == '&') {
						i++;
					}
					addOperatorToken("&");
				} else if (c == '|') {
					if (nextc == '|') {
						i++;
					}
					addOperatorToken("|");
					lastWasOperator = true;
					handled = true;
				} else {
					addOperatorToken("" + c);
				}
				
				// After any operator a minus directly before a digit starts a negative number.
				lastWasOperator = true;
				handled = true;
				
			} else if ((c == '(') || (c == ')')) {
				
				// Brackets are stored as operator tokens. After '(' a minus starts a negative
				// literal, but after ')' it means subtraction, as in "(1)-2".
				char[] cc = new char[1];
				cc[0] = c;
				addOperatorToken(new String(cc));
				lastWasOperator = (c == '(');
				handled = true;
		
			} else if ((c == '\'') && enableSingleApostropheString) {
				
				// Collects up to the closing quote. A doubled quote adds one quote and skips the
				// second, so 'it''s' gives it's. A missing closing quote takes the rest of the
				// text.
				StringBuilder stringStrBuf = new StringBuilder();
				
				while (i < sLen) {
					
					c = expStr.charAt(i);
					if (c == '\'') {
						
						char c2;
						if (i + 1 < sLen) {
							c2 = expStr.charAt(i + 1);
						} else {
							c2 = ' ';
						}
						if (c2 != '\'') {
							i++;
							break;
						} else {
							stringStrBuf.append(c);
							i++;
						}
						
					} else {
						stringStrBuf.append(c);
					}
					i++;
				}
				
				// With string tokens off, the quoted text becomes a function token, so quoting can
				// be used to write names that hold otherwise forbidden characters.
				if (enableStringToken) {
					addStringToken(stringStrBuf.toString());
				} else {
					addFunctionToken(stringStrBuf.toString());
				}
				
				lastWasOperator = false;
				handled = true;
				
			} else if ((c == '"') && enableDoubleApostropheString) {
				
				// Same scanning as the single-quote case, with "" standing for one double quote.
				StringBuilder stringStrBuf = new StringBuilder();
				
				while (i < sLen) {
					
					c = expStr.charAt(i);
					if (c == '"') {
						
						char c2;
						if (i + 1 < sLen) {
							c2 = expStr.charAt(i + 1);
						} else {
							c2 = ' ';
						}
						if (c2 != '"') {
							i++;
							break;
						} else {
							stringStrBuf.append(c);
							i++;
						}
						
					} else {
						stringStrBuf.append(c);
					}
					i++;
				}
				
				if (enableStringToken) {
					addStringToken(stringStrBuf.toString());
				} else {
					addFunctionToken(stringStrBuf.toString());
				}
				
				lastWasOperator = false;
				handled = true;
				
			} else if ((c == '<') && enableHtmlString) {
				
				// Keeps the leading '<' and stops after the first '>' not followed by another; a
				// doubled ">>" adds only one '>'. So "<b>x" yields "<b>" and then the name x.
				StringBuilder stringStrBuf = new StringBuilder("" + c);
				
				while (i < sLen) {
					
					c = expStr.charAt(i);
					if (c == '>') {
						
						char c2;
						if (i + 1 < sLen) {
							c2 = expStr.charAt(i + 1);
						} else {
							c2 = ' ';
						}
						if (c2 != '>') {
							stringStrBuf.append(c);
							i++;
							break;
						} else {
							stringStrBuf.append(c);
							i++;
						}
						
					} else {
						stringStrBuf.append(c);
					}
					i++;
				}
				
				addHtmlFunctionToken(stringStrBuf.toString());
				
				lastWasOperator = false;
				handled = true;
				
			} else if ((c == '=') && enableRelationalOperatorToken) {
				
				// "==" is accepted as a synonym of "=" and produces the same token.
				if (nextc == '=') {
					i++;
				}
				char[] cc = new char[1];
				cc[0] = c;
				addOperatorToken(new String(cc));
				lastWasOperator = true;
				handled = true;
				
			} else if ((c == '<') && enableRelationalOperatorToken) {
				
				// Checks the two-character forms first, so "<=" and "<>" never split into '<'
				// followed by another token.
				if (nextc == '=') {
					char[] cc = new char[2];
					cc[0] = c;
					cc[1] = nextc;
					i++;
					addOperatorToken(new String(cc));
				} else if (nextc == '>') {
					char[] cc = new char[2];
					cc[0] = c;
					cc[1] = nextc;
					i++;
					addOperatorToken(new String(cc));
				} else {
					char[] cc = new char[1];
					cc[0] = c;
					addOperatorToken(new String(cc));
				}
				lastWasOperator = true;
				handled = true;
				
			} else if ((c == '>') && enableRelationalOperatorToken) {
				
				if (nextc == '=') {
					char[] cc = new char[2];
					cc[0] = c;
					cc[1] = nextc;
					i++;
					addOperatorToken(new String(cc));
				} else {
					char[] cc = new char[1];
					cc[0] = c;
					addOperatorToken(new String(cc));
				}
				lastWasOperator = true;
				handled = true;
				
			} else if (c == 'a' || c == 'A') {
				// "AND" is recognised only with a trailing space and more text after it (i + 3 <
				// sLen). The four characters A, N, D and space are consumed. A failed match falls
				// through to the later checks and finally to name scanning, so "android" stays a
				// name.
				count = 3;
				if (i + count < sLen) {
					String candidateStr = expStr.substring(i - 1, i + count);
					if (candidateStr.toUpperCase().equals("AND ") && 
							(!onlyBigLetters || (onlyBigLetters && candidateStr.equals("AND ")))) {
						addOperatorToken("&");
						lastWasOperator = true;
						handled = true;
						i += count;
					}
				}
			} else if (c == 'n' || c == 'N') {
				// On a failed NOT match the same 'n' is tried again below as NULL, and after that
				// as a name.
				count = 3;
				if (i + count < sLen) {
					String candidateStr = expStr.substring(i - 1, i + count);
					if (candidateStr.toUpperCase().equals("NOT ") &&
							(!onlyBigLetters || (onlyBigLetters && candidateStr.equals("NOT ")))) {
						addOperatorToken("!");
						lastWasOperator = true;
						handled = true;
						i += count;
					}
				}
			} else if (c == 'o' || c == 'O') {
				// "OR " also needs text after the space; "or" at the very end of the expression is
				// read as a name.
				count = 2;
				if (i + count < sLen) {
					String candidateStr = expStr.substring(i - 1, i + count);
					if (candidateStr.toUpperCase().equals("OR ") &&
							(!onlyBigLetters || (onlyBigLetters && candidateStr.equals("OR ")))) {
						addOperatorToken("|");
						lastWasOperator = true;
						handled = true;
						i += count;
					}
				}
			} else if (((c == 'f') || (c == 'F')) && enableFalse) {
				count = 5;
				// Ensures all five letters exist before taking the substring, so a short tail such
				// as "fa" cannot throw.
				if ((i - 1 + count - 1) < sLen) {
					String candidateStr = expStr.substring(i - 1, i - 1 + count);
					if (candidateStr.toUpperCase().equals("FALSE") &&
							(!onlyBigLetters || (onlyBigLetters && candidateStr.equals("FALSE")))) {
						boolean ok = false;
						// The keyword counts only at the end of the text, or when the next
						// character is not a letter, '_' or an extra name character. So "falsey"
						// stays a name, while a digit does not block the match: "false1" gives
						// FALSE followed by 1.
						if (i - 1 + count >= sLen) {
							ok = true;
						} else {
							char c2 = expStr.charAt(i - 1 + count); 
							if (!(((c2 >= 'a') && (c2 <= 'z')) ||
									((c2 >= 'A') && (c2 <= 'Z')) ||
									(c2 == '_') ||
									(extraNameCharacters.indexOf(c2) != -1)
							)) {
								ok = true;
							}
						}
						if (ok) {
							addBooleanToken(new Boolean(false));
							lastWasOperator = false;
							handled = true;
							// The loop already advanced one character, so count - 1 more skips
							// exactly the keyword.
							i += count - 1;
						}
					}
				}
			} else if (((c == 't') || (c == 'T')) && enableTrue) {
				count = 4;
				if ((i - 1 + count - 1) < sLen) {
					String candidateStr = expStr.substring(i - 1, i - 1 + count);
					if (candidateStr.toUpperCase().equals("TRUE") &&
							(!onlyBigLetters || (onlyBigLetters && candidateStr.equals("TRUE")))) {
						boolean ok = false;
						if (i - 1 + count >= sLen) {
							ok = true;
						} else {
							char c2 = expStr.charAt(i - 1 + count); 
							if (!(((c2 >= 'a') && (c2 <= 'z')) ||
									((c2 >= 'A') && (c2 <= 'Z')) ||
									(c2 == '_') ||
									(extraNameCharacters.indexOf(c2) != -1)
							)) {
								ok = true;
							}
						}
						if (ok) {
							addBooleanToken(new Boolean(true));
							lastWasOperator = false;
							handled = true;
							i += count - 1;
						}
					}
				}
			}

			// Tried only when no earlier branch took c. The word plus a trailing space is compared
			// without regard to case, and onlyBigLetters instead demands the upper-case spelling;
			// the first character must still equal the configured word's first character exactly.
			if (!handled && (!"".equals(andPlusStr) && (c == andPlusStr.charAt(0)))) {
				count = andPlusStr.length();
				if (i + count < sLen) {
					String candidateStr = expStr.substring(i - 1, i + count);
					if (candidateStr.toUpperCase().equalsIgnoreCase(andPlusStr + " ") &&
							(!onlyBigLetters || (onlyBigLetters && candidateStr.equals(andPlusStr.toUpperCase() + " ")))) {
						addOperatorToken("&");
						lastWasOperator = true;
						handled = true;
						i += count;
					}
				}
			}
			
			if (!handled && (!"".equals(orPlusStr) && (c == orPlusStr.charAt(0)))) {
				count = orPlusStr.length();
				if (i + count < sLen) {
					String candidateStr = expStr.substring(i - 1, i + count); 
					if (candidateStr.toUpperCase().equalsIgnoreCase(orPlusStr + " ") &&
							(!onlyBigLetters || (onlyBigLetters && candidateStr.equals(orPlusStr.toUpperCase() + " ")))) {
						addOperatorToken("|");
						lastWasOperator = true;
						handled = true;
						i += count;
					}
				}
			}
			
			if (!handled && (!"".equals(notPlusStr) && (c == notPlusStr.charAt(0)))) {
				count = notPlusStr.length();
				if (i + count < sLen) {
					String candidateStr = expStr.substring(i - 1, i + count); 
					if (candidateStr.toUpperCase().equalsIgnoreCase(notPlusStr + " ") &&
							(!onlyBigLetters || (onlyBigLetters && candidateStr.equals(notPlusStr.toUpperCase() + " ")))) {
						addOperatorToken("!");
						lastWasOperator = true;
						handled = true;
						i += count;
					}
				}
			}
			
			// NULL becomes a number token holding null, which mergeTokens turns into a null result
			// for any operator it meets.
			if (!handled && ((c == 'n') || (c == 'N')) && enableNull) {
				count = 4;
				if ((i - 1 + count - 1) < sLen) {
					String candidateStr = expStr.substring(i - 1, i - 1 + count);
					if (candidateStr.toUpperCase().equals("NULL") &&
							(!onlyBigLetters || (onlyBigLetters && candidateStr.equals("NULL")))) {
						boolean ok = false;
						if (i - 1 + count >= sLen) {
							ok = true;
						} else {
							char c2 = expStr.charAt(i - 1 + count); 
							if (!(((c2 >= 'a') && (c2 <= 'z')) ||
									((c2 >= 'A') && (c2 <= 'Z')) ||
									(c2 == '_') ||
									(extraNameCharacters.indexOf(c2) != -1)
							)) {
								ok = true;
							}
						}
						if (ok) {
							addNumberToken(null);
							lastWasOperator = false;
							handled = true;
							i += count - 1;
						}
					}
				}
			}
			
			// Every character left unhandled starts a name. Letters, digits, '_', extra name
			// characters and codes above the threshold continue it, so a lone symbol such as '%'
			// becomes a one-character function token.
			if (!handled) {
				
				StringBuilder functionStrBuf = new StringBuilder();
				functionStrBuf.append(c);
					
				while (i < sLen) {
					c = expStr.charAt(i);
					if (((c >= 'a') && (c <= 'z')) || 
							((c >= 'A') && (c <= 'Z')) || 
							((c >= '0') && (c <= '9')) ||
							(c == '_') ||
							(extraNameCharacters.indexOf(c) != -1) ||
							((fromExtraNameCharacterCode != -1) && (c >= fromExtraNameCharacterCode))
					) {
						functionStrBuf.append(c);
					} else {
						break;
					}
					i++;
				}
				
				String functionStr = functionStrBuf.toString();
				int pos = -1;
				// Without a data store every name stays a function token; with one, a column hit
				// is replaced at once by that row's value.
				if (parentDataStore != null) {
					pos = parentDataStore.getColumnNumber(functionStr); 
				}

				if (pos != -1) {
					// Converted through addObjectToken, so a null cell becomes a null string token
					// and an unknown type becomes its toString text.
					Object obj = parentDataStore.getValueAt(parentDataStoreRow, functionStr);
					addObjectToken(obj);
				} else {
					addFunctionToken(functionStr);
				}
				
				// A name or value ends an operand, so a following minus is read as subtraction.
				lastWasOperator = false;
				
			}
			
		}
		
	}  
  
//---------------------------------------------------------------------------  
  
	public boolean isThisCharANumber(char ch) {

		// Only ASCII digits count; other numeric characters fall through to name scanning.
		if (ch >= '0' && ch <= '9') {
			return true;
		} else {
			return false;
		}
		
	}
	
//---------------------------------------------------------------------------  
  
	public boolean isThisCharAnOperator(char ch) {
		
		// Uses the configurable operatorsStr, so removing a character from it changes both the
		// scanner and the merge path choice.
		int num = operatorsStr.indexOf(ch);
		if (num == -1) {
			return false;
		} else {
			return true;
		}
		
	}
	
//---------------------------------------------------------------------------  
  
	public boolean isThisStringAnOperator(String str) {
		
		// Only one-character strings can pass, so "<=", "<>", "(" and ")" always fail and go to
		// the comparison branch of mergeTokens.
		if (str.length() == 1 && 
				operatorsStr.indexOf(str) != -1
				) {
			return true;
		} else {
			return false;
		}
		
	}
	
//---------------------------------------------------------------------------  
  
	public int getPriority(MyCalcToken operatorToken1, MyCalcToken operatorToken2) {

		// Returns 0 for equal levels, 1 when the first operator binds tighter and 2 when the
		// second does. A missing first operator counts as looser and a missing second as tighter.
		// Levels from tightest: '!', then * /, then + -, then the ordering comparisons, then = <>,
		// then &, then |. Example: ("+", "*") gives 2 and ("*", "+") gives 1.
		if (operatorToken1 == null && operatorToken2 == null) {
			return 0;
		}
		if (operatorToken1 == null) {
			return 2;
		}
		if (operatorToken2 == null) {
			return 1;
		}
		
		String str1 = operatorToken1.getOperator();
		String str2 = operatorToken2.getOperator();
		
		// An open bracket ranks below everything except '!', so an operator right after '(' is
		// never held back by the bracket; ("(", "(") counts as equal.
		if (str1.equals("(")) {
			if (str2.equals("(")) { return 0; }
			if (str2.equals("!")) { return 2; }
			if (str2.equals("*")) { return 1; }
			if (str2.equals("/")) { return 1; }
			if (str2.equals("+")) { return 1; }
			if (str2.equals("-")) { return 1; }
			if (str2.equals("<")) { return 1; }
			if (str2.equals(">")) { return 1; }
			if (str2.equals("<=")) { return 1; }
			if (str2.equals(">=")) { return 1; }
			if (str2.equals("=")) { return 1; }
			if (str2.equals("<>")) { return 1; }
			if (str2.equals("&")) { return 1; }
			if (str2.equals("|")) { return 1; }
		} else if (str1.equals("!")) {
			if (str2.equals("(")) { return 2; }
			if (str2.equals("!")) { return 0; }
			if (str2.equals("*")) { return 1; }
			if (str2.equals("/")) { return 1; }
			if (str2.equals("+")) { return 1; }
			if (str2.equals("-")) { return 1; }
			if (str2.equals("<")) { return 1; }
			if (str2.equals(">")) { return 1; }
			if (str2.equals("<=")) { return 1; }
			if (str2.equals(">=")) { return 1; }
			if (str2.equals("=")) { return 1; }
			if (str2.equals("<>")) { return 1; }
			if (str2.equals("&")) { return 1; }
			if (str2.equals("|")) { return 1; }
		} else if (str1.equals("*") || str1.equals("/")) {
			if (str2.equals("(")) { return 2; }
			if (str2.equals("!")) { return 2; }
			if (str2.equals("*")) { return 0; }
			if (str2.equals("/")) { return 0; }
			if (str2.equals("+")) { return 1; }
			if (str2.equals("-")) { return 1; }
			if (str2.equals("<")) { return 1; }
			if (str2.equals(">")) { return 1; }
			if (str2.equals("<=")) { return 1; }
			if (str2.equals(">=")) { return 1; }
			if (str2.equals("=")) { return 1; }
			if (str2.equals("<>")) { return 1; }
			if (str2.equals("&")) { return 1; }
			if (str2.equals("|")) { return 1; }
		} else if (str1.equals("+") || str1.equals("-")) {
			if (str2.equals("(")) { return 2; }
			if (str2.equals("!")) { return 2; }
			if (str2.equals("*")) { return 2; }
			if (str2.equals("/")) { return 2; }
			if (str2.equals("+")) { return 0; }
			if (str2.equals("-")) { return 0; }
			if (str2.equals("<")) { return 1; }
			if (str2.equals(">")) { return 1; }
			if (str2.equals("<=")) { return 1; }
			if (str2.equals(">=")) { return 1; }
			if (str2.equals("=")) { return 1; }
			if (str2.equals("<>")) { return 1; }
			if (str2.equals("&")) { return 1; }
			if (str2.equals("|")) { return 1; }
		} else if (str1.equals("<") || str1.equals(">") || str1.equals("<=") || str1.equals(">=")) {
			if (str2.equals("(")) { return 2; }
			if (str2.equals("!")) { return 2; }
			if (str2.equals("*")) { return 2; }
			if (str2.equals("/")) { return 2; }
			if (str2.equals("+")) { return 2; }
			if (str2.equals("-")) { return 2; }
			if (str2.equals("<")) { return 0; }
			if (str2.equals(">")) { return 0; }
			if (str2.equals("<=")) { return 0; }
			if (str2.equals(">=")) { return 0; }
			if (str2.equals("=")) { return 1; }
			if (str2.equals("<>")) { return 1; }
			if (str2.equals("&")) { return 1; }
			if (str2.equals("|")) { return 1; }
		} else if (str1.equals("=") || str1.equals("<>")) {
			if (str2.equals("(")) { return 2; }
			if (str2.equals("!")) { return 2; }
			if (str2.equals("*")) { return 2; }
			if (str2.equals("/")) { return 2; }
			if (str2.equals("+")) { return 2; }
			if (str2.equals("-")) { return 2; }
			if (str2.equals("<")) { return 2; }
			if (str2.equals(">")) { return 2; }
			if (str2.equals("<=")) { return 2; }
			if (str2.equals(">=")) { return 2; }
			if (str2.equals("=")) { return 0; }
			if (str2.equals("<>")) { return 0; }
			if (str2.equals("&")) { return 1; }
			if (str2.equals("|")) { return 1; }
		} else if (str1.equals("&")) {
			if (str2.equals("(")) { return 2; }
			if (str2.equals("!")) { return 2; }
			if (str2.equals("*")) { return 2; }
			if (str2.equals("/")) { return 2; }
			if (str2.equals("+")) { return 2; }
			if (str2.equals("-")) { return 2; }
			if (str2.equals("<")) { return 2; }
			if (str2.equals(">")) { return 2; }
			if (str2.equals("<=")) { return 2; }
			if (str2.equals(">=")) { return 2; }
			if (str2.equals("=")) { return 2; }
			if (str2.equals("<>")) { return 2; }
			if (str2.equals("&")) { return 0; }
			if (str2.equals("|")) { return 1; }
		} else if (str1.equals("|")) {
			if (str2.equals("(")) { return 2; }
			if (str2.equals("!")) { return 2; }
			if (str2.equals("*")) { return 2; }
			if (str2.equals("/")) { return 2; }
			if (str2.equals("+")) { return 2; }
			if (str2.equals("-")) { return 2; }
			if (str2.equals("<")) { return 2; }
			if (str2.equals(">")) { return 2; }
			if (str2.equals("<=")) { return 2; }
			if (str2.equals(">=")) { return 2; }
			if (str2.equals("=")) { return 2; }
			if (str2.equals("<>")) { return 2; }
			if (str2.equals("&")) { return 2; }
			if (str2.equals("|")) { return 0; }
		}
		
		// Pairs not listed, including any involving ")" as the second operator, return 1, which
		// lets the first operator merge.
		return 1;
		
	}
	
//---------------------------------------------------------------------------  
  
	/**
	 *  Calculates the expression 
	 *
	 *  @return the result
	 */
	public Object calculate() throws Throwable {
		
		int sumNum;
		MyCalcToken operatorToken, previousOperatorToken, nextOperatorToken, previousValueToken, nextValueToken;
		int pos = 0;
		MyCalcParam previousOperatorPos, nextOperatorPos, previousValuePos, nextValuePos;
		boolean lehet;
		int priority1, priority2;
		boolean merge;
		int num;
		Object result;
		
		do {
			// Token count at the start of a pass; the outer loop repeats only while a pass shrinks
			// the list, so a pass with no progress ends evaluation.
			sumNum = this.tokens.size();
			
			pos = 0;
			
			while (pos < tokens.size()) {
				
				// evaluate brackets until nothing changes
				do {
					// bracketEvaluate reports how far it moved the scan position back after
					// collapsing a group; it runs until nothing more can be collapsed at this
					// position.
					num = bracketEvaluate(pos);
					pos -= num;
					if (num != 0 && pos < 0) {
						pos = 0;
					}
				} while (num != 0);
				
				operatorToken = getToken(pos);
				// Only operators drive a merge; values, names and commas are stepped over.
				if (operatorToken == null || !operatorToken.isOperator()) {
					pos++;
					continue;
				}
				
				previousOperatorPos = new MyCalcParam();
				nextOperatorPos = new MyCalcParam();
				previousOperatorToken = getPreviousOperatorToken(pos, previousOperatorPos);
				nextOperatorToken = getNextOperatorToken(pos, nextOperatorPos);
				previousValuePos = new MyCalcParam();
				nextValuePos = new MyCalcParam();
				// The nearest operators and values on each side decide whether the current
				// operator may combine now.
				previousValueToken = getPreviousValueToken(pos, previousValuePos);
				nextValueToken = getNextValueToken(pos, nextValuePos);
				
				if (previousValueToken != null) {
					if (previousOperatorToken == null) {
						previousValueToken = null;
					} else if (previousValuePos.getInt() < previousOperatorPos.getInt()) {
						previousValueToken = null;
					} else if (previousOperatorToken.getOperator().equals("(")) {
						previousOperatorToken = null;
					}
				}
				
				if (nextValueToken != null) {
					if (nextOperatorToken == null) {
						nextValueToken = null;
					} else if (nextValuePos.getInt() > nextOperatorPos.getInt()) {
						nextValueToken = null;
					}
				}
				
				lehet = true;
				// Brackets are never merged directly. An operator whose next operator is '('
				// waits, because its right side is an unreduced group or function call: in
				// "2*(3+4)" the '*' waits until the bracket becomes 7.
				if (operatorToken.isBracketOperator()) {
					lehet = false;
				}
				if ((nextOperatorToken != null) && nextOperatorToken.isOpenBracketOperator()) {
					lehet = false;
				}
				
				if (lehet) {
					priority1 = getPriority(previousOperatorToken, operatorToken);
					priority2 = getPriority(operatorToken, nextOperatorToken);

					merge = false;
					// With nothing on the left, merge when this operator binds at least as tightly
					// as the next one. "2*3+4" merges 2*3 first, while in "1+2*3" the '+' waits.
					if (previousOperatorToken == null && nextOperatorToken != null) {
						if (priority2 == 0 || priority2 == 1) {
							merge = true;
						}
					} else if (previousOperatorToken != null && nextOperatorToken != null) {
						if (previousOperatorToken.isOpenBracketOperator() && nextOperatorToken.isCloseBracketOperator()) {
							merge = true;
						}
						// Equal levels on the left merge left to right, so "8-2-1" gives 6-1 = 5.
						// A tighter-than-left operator merges unless the right operator binds
						// tighter still: in "1+2*3" the '*' merges, giving 1+6.
						if (priority1 == 0 && priority2 == 0) {
							merge = true;
						} else if (priority1 == 2 && priority2 == 1) {
							merge = true;
						} else if (priority1 == 2 && priority2 == 0) {
							merge = true;
						} else if (priority1 == 0 && priority2 == 1) {
							merge = true;
						} else if (priority1 == 0 && priority2 == 0) {
							merge = true;
						}
					} else if (previousOperatorToken != null && nextOperatorToken == null) {
						// The last operator merges when it binds at least as tightly as its left
						// neighbour; a lone operator (final else) always merges.
						if (priority1 == 0 || priority1 == 2) {
							merge = true;
						}
					} else {
						merge = true;
					}
					
					if (merge) {
						
						if (operatorToken.getOperator().equals("!")) {
							 // For '!' the call position is one before the operator, because
							 // mergeTokens expects operator at pos + 1 and operand at pos + 2; the
							 // left neighbour is not used.
							 num = mergeTokens(pos - 1);
						} else {
							// A binary operator with no value before it, as in "*2", cannot form a
							// triple and is reported as a syntax error with the expression text.
							if (previousValuePos == null || previousValuePos.isNull()) {
								throw new MyCalcException(MyUtil.fordit("Syntax error") + ":\n      " + oldExpStr);
							}
							num = mergeTokens(previousValuePos.getInt());
						}
						
						if (num == 0) {
							// A failed merge, for example mismatched types, ends this pass; if the
							// pass made no other progress, the outer loop stops and the token
							// count check below raises the error.
							break;
						} else {
							// Stepping back and re-running bracketEvaluate lets a group that now
							// holds one value collapse at once: "(2+3)" becomes "(5)" and then 5.
							pos--;
							do {
								num = bracketEvaluate(pos);
								pos -= num;
							} while (num != 0);
						}
					}
				}
				
				pos++;
				
			}
		} while (sumNum != tokens.size());
		
		// Anything other than a single token means the expression could not be reduced. The
		// leftover tokens are printed, and the thrown message quotes the original text.
		if (tokens.size() != 1) {
			
			String expStr = "";
			for (int i = 0; i < tokens.size(); i++) {
				expStr += tokens.elementAt(i).toString() + " ";
			}			
			
			MyUtil.println("An error occurred during the processing of the following expression:" + expStr);
			
			throw new MyCalcException(getErrorOccurredString());
		}
		
		MyCalcToken token = (MyCalcToken) tokens.elementAt(0);
		
		// The result is the token's raw object; it may be null for NULL or for an empty column
		// value.
		result = token.getObject();
			
		return result;
	}
	
//---------------------------------------------------------------------------  
  
	public String getErrorOccurredString() {

		// The message text goes through MyUtil.fordit and then quotes the stored expression on an
		// indented line.
		String errorStr = MyUtil.fordit("An error occurred during the processing of the following expression");
		
		errorStr = errorStr + ":\n" +
			"     " + MyUtil.fordit("Expression:") + " " + oldExpStr + "\n";
		
		return errorStr;
	}
	
//---------------------------------------------------------------------------  
  
	public int bracketEvaluate(int pos) throws Throwable {
		
		int oldPos;
		MyCalcToken token, functionToken, token2;
		MyVector tokens2;
		int cnt, sumNum;
		MyCalcToken paramToken1, paramToken2, paramToken3;
		MyCalcToken p[];
		String str, functionStr;
		MyCalcToken token3;

		// Returns oldPos - pos: 0 when nothing was collapsed, otherwise how far the caller must
		// step back to reach the new result token.
		oldPos = pos;
		
		token = getToken(pos);
		int pos0 = -1;
		if (token != null) {
			// The position may point either at '(' itself or at the first value inside it; both
			// locate the same group at pos0.
			if (token.isValue()) {
				token2 = getToken(pos - 1);
				if (token2 != null && token2.isOpenBracketOperator()) {
					token = token2;
					pos0 = pos - 1;
				} else {
					token = null;
				}
			} else if (token.isOpenBracketOperator()) {
				pos0 = pos;
			}
		}
		
		cnt = -1;
		sumNum = 0;
		functionToken = null;
		paramToken1 = null;
		paramToken2 = null;
		paramToken3 = null;
		p = null;
		if (token != null && token.isOpenBracketOperator()) {
			// A function token directly before '(' makes this a call; otherwise the brackets are
			// only grouping.
			token2 = getToken(pos0 - 1);
			if (token2 != null && token2.isFunction()) {
				functionToken = token2;
			}
			int tempCnt = 0;
			int tempSumNum = 0;
			tokens2 = new MyVector();
			int i = pos0 + 1;
			// Accepts only '(' value , value ... ')' or '()'. sumNum counts every token after '('
			// up to and including ')', so "( 5 )" gives cnt 1 and sumNum 2. Any operator inside
			// stops the scan with cnt -1, leaving the group until its inner merges are done.
			while (i < tokens.size()) {
				token2 = getToken(i - 1);
				token3 = getToken(i);
				tempSumNum++;
				if (token3 == null) {
					break;
				} else if (token3.isCloseBracketOperator()) {
					if (token2 != null && (token2.isOpenBracketOperator() || token2.isValue())) {
						cnt = tempCnt;
						sumNum = tempSumNum;
					}
					break;
				} else if (token3.isValue()) {
					if (token2 == null || (!token2.isOpenBracketOperator() && !token2.isComma())) {
						break;
					}
					tempCnt++;
					tokens2.add(token3);
				} else if (!token3.isComma()) {
					break;
				} else if (token2 == null || !token2.isValue()) {
					break;
				}
				i++;
			}
			if (cnt >= 0) {
				p = new MyCalcToken[cnt];
			} else {
				p = new MyCalcToken[0];
			}
			if (cnt > 0) {
				for (int j = 0; j < tokens2.size(); j++) {
					p[j] = (MyCalcToken) tokens2.get(j);
				}
				if (cnt >= 1) { paramToken1 = p[0]; }
				if (cnt >= 2) { paramToken2 = p[1]; }
				if (cnt >= 3) { paramToken3 = p[2]; }
			}
		}
		
		if (cnt != -1) {
			
			if (functionToken != null && functionToken.isFunction()) {
				
				functionStr = functionToken.getFunction().toUpperCase();
				
				MyCalcResult calcResult = new MyCalcResult();
				// The first argument is copied into the typed field that matches it, so
				// single-argument functions work on calcResult instead of on the token. A null
				// first argument is left out.
				if (!(cnt == 0) && !paramToken1.isNull()) {
					if (paramToken1.isNumber()) {
						calcResult.newNumber = paramToken1.getNumber().doubleValue();
					} else if (paramToken1.isString()) {
						calcResult.newString = paramToken1.getString();
					} else if (paramToken1.isDate()) {
						calcResult.newDate = paramToken1.getDate();
					} else if (paramToken1.isTimestamp()) {
						calcResult.newTimestamp = paramToken1.getTimestamp();
					} else if (paramToken1.isBoolean()) {
						calcResult.newBoolean = paramToken1.getBoolean();
					}
				}
				// Each branch that cannot handle the call clears known, which hands the call to
				// myCalcFunctions below.
				calcResult.known = true;
				
				// With internal functions off, every call goes to myCalcFunctions.
				if (!enableInternalFunctionToken) {
					
					calcResult.known = false;
					
				} else if (cnt == 0) {

					if (functionStr.equals("RANDOM")) {

						calcResult.newNumber = Math.random();
						
					} else if (functionStr.equals("COUNT")) {
						
						calcResult.newNumber = 0;
						if (parentDataStore != null) {
							// COUNT() is the row count of the data store, and 0 when no store is
							// set.
							calcResult.newNumber = parentDataStore.getRowCount();
						}
						
					} else {
						
						calcResult.known = false;
						
					}
						
				
				} else if (cnt == 1) {
						
					if (paramToken1.isNumber()) {
						
						if (functionStr.equals("SQRT")) {

							// A whole result later becomes an Integer: SQRT(16) gives 4, while
							// SQRT(2) stays a Double.
							calcResult.newNumber = Math.sqrt(calcResult.newNumber);
							
						} else if (functionStr.equals("SIN")) {

							calcResult.newNumber = Math.sin(calcResult.newNumber);
							
						} else if (functionStr.equals("COS")) {

							calcResult.newNumber = Math.cos(calcResult.newNumber);
							
						} else if (functionStr.equals("TAN")) {

							calcResult.newNumber = Math.tan(calcResult.newNumber);
							
						} else if (functionStr.equals("ASIN")) {

							calcResult.newNumber = Math.asin(calcResult.newNumber);
							
						} else if (functionStr.equals("ACOS")) {

							calcResult.newNumber = Math.acos(calcResult.newNumber);
							
						} else if (functionStr.equals("ATAN")) {

							calcResult.newNumber = Math.atan(calcResult.newNumber);
							
						} else if (functionStr.equals("EXP")) {

							calcResult.newNumber = Math.exp(calcResult.newNumber);
							
						} else if (functionStr.equals("LOG")) {

							calcResult.newNumber = Math.log(calcResult.newNumber);
							
						} else if (functionStr.equals("CEIL")) {

							calcResult.newNumber = Math.ceil(calcResult.newNumber);
							
						} else if (functionStr.equals("FLOOR")) {

							calcResult.newNumber = Math.floor(calcResult.newNumber);
							
						} else if (functionStr.equals("RINT")) {

							calcResult.newNumber = Math.rint(calcResult.newNumber);
							
						} else if (functionStr.equals("ROUND")) {

							// With one argument, Math.round gives the nearest whole number, and
							// the final conversion makes it an Integer when it fits.
							calcResult.newNumber = Math.round(calcResult.newNumber);
							
						} else if (functionStr.equals("ABS")) {

							calcResult.newNumber = Math.abs(calcResult.newNumber);
							
						} else if (functionStr.equals("TOSTRING") || functionStr.equals("STRING")) {
							
							// Uses the Number's own text, so TOSTRING(22) gives "22" and
							// TOSTRING(2.5) gives "2.5".
							calcResult.newString = paramToken1.getNumber().toString();
							calcResult.resultIsString = true;
							
						} else if (functionStr.equals("CHAR") || functionStr.equals("CHARACTER")) {
							
							// The number is cut to int and then to char, so CHAR(113) gives "q".
							Character ch = new Character( (char)paramToken1.getNumber().intValue() );
							calcResult.newString = ch + "";
							calcResult.resultIsString = true;
							
						} else {
							
							calcResult.known = false;
							
						}
						
					} else if (paramToken1.isString()) {
						
						if (functionStr.equals("LEN")) {

							calcResult.newNumber = calcResult.newString.length();
							
						} else if (functionStr.equals("LENGTH")) {

							calcResult.newNumber = calcResult.newString.length();
							
						} else if (functionStr.equals("UPPER") || functionStr.equals("TOUPPERCASE")) {
							
							calcResult.newString = calcResult.newString.toUpperCase();
							calcResult.resultIsString = true;
							
						} else if (functionStr.equals("LOWER") || functionStr.equals("TOLOWERCASE")) {
							
							calcResult.newString = calcResult.newString.toLowerCase();
							calcResult.resultIsString = true;
							
						} else if (functionStr.equals("TRIM") || functionStr.equals("ALLTRIM")) {
							
							calcResult.newString = calcResult.newString.trim();
							calcResult.resultIsString = true;
							
						} else if (functionStr.equals("INT") || functionStr.equals("TOINT")) {
			
							calcResult.newNumber = MyUtil.stringToInt(calcResult.newString);
							
						} else if (functionStr.equals("DOUBLE") || functionStr.equals("TODOUBLE") || functionStr.equals("DEC")) {
			
							calcResult.newNumber = MyUtil.stringToDouble(calcResult.newString);
							
						} else if (functionStr.equals("DATE") || functionStr.equals("TODATE") || functionStr.equals("TO_DATE")) {
			
							// java.sql.Date.valueOf accepts only year-month-day text and throws
							// IllegalArgumentException for anything else; Timestamp.valueOf below
							// also needs a time part.
							calcResult.newDate = java.sql.Date.valueOf(calcResult.newString);
							calcResult.resultIsDate = true;
							
						} else if (functionStr.equals("DATETIME") || functionStr.equals("TODATETIME") || functionStr.equals("TO_DATETIME")
								|| functionStr.equals("TIMESTAMP") || functionStr.equals("TOTIMESTAMP") || functionStr.equals("TO_TIMESTAMP")) {
			
							calcResult.newTimestamp = java.sql.Timestamp.valueOf(calcResult.newString);
							calcResult.resultIsTimestamp = true;
							
						} else if (functionStr.equals("SUM") || functionStr.equals("AVG")) {
							
							// The string argument is itself an expression, evaluated once per
							// data-store row by a child calculator. A store must be set, because
							// the loop reads its row count directly.
							MyCalc myCalc2 = new MyCalc(this, true);
							
							String expStr = calcResult.newString;
							double resultOfSum = 0;
							int resultCount = 0;
							for (int nextRow = 0; nextRow < parentDataStore.getRowCount(); nextRow++) {
								myCalc2.setExpression(expStr, nextRow);
								Object obj = myCalc2.calculate();
								// Null row results add nothing to the sum but still count toward
								// AVG: rows giving 2, null and 4 yield SUM 6 and AVG 6/3 = 2.
								if (obj != null) {
									if (obj instanceof Number) {
										Number result = (Number)obj;
										resultOfSum += result.doubleValue();
									} else {
										// Any non-null, non-numeric row result stops the aggregate
										// with an exception that names the result and its class.
										throw new MyCalcException(MyUtil.fordit("This is not a numeric expression") + ":\n   " + expStr + "\n" + 
											MyUtil.fordit("Result:") + obj + "\n" + 
											MyUtil.fordit("Type:") + obj.getClass());
									}
								}
								resultCount++;
							}
							myCalc2 = null;
							
							if (functionStr.equals("SUM")) {

								calcResult.newNumber = resultOfSum;
								
							} else if (functionStr.equals("AVG")) {

								// An empty store gives AVG 0 instead of dividing by zero.
								if (resultCount == 0) {
									calcResult.newNumber = 0;
								} else {
									calcResult.newNumber = resultOfSum / (double) resultCount;
								}
								
							}
							
								
						} else if (functionStr.equals("MAX") || functionStr.equals("MIN")) {
																
								MyCalc myCalc2 = new MyCalc(this, true);
								
								String expStr = calcResult.newString;
								Object result = null;
								// Null row values are skipped. Ordering comes from MyUtil.compare,
								// and because the test is strict, the first of equal extremes is
								// kept.
								for (int nextRow = 0; nextRow < parentDataStore.getRowCount(); nextRow++) {
									myCalc2.setExpression(expStr, nextRow);
									Object obj = myCalc2.calculate();
									if (obj != null) {
										if (result == null) {
											result = obj;
										} else {
											int cmp = MyUtil.compare(obj, result);
											if (functionStr.equals("MAX")) {
												if (cmp > 0	) {
													result = obj;
												}
											} else {
												if (cmp < 0	) {
													result = obj;
												}
											}
										}
									}
								}
								
								// The result keeps its type: numbers, booleans, dates and
								// timestamps map to the matching result fields, and anything else
								// becomes its text.
								if (result != null) {
									
									if (result instanceof Number) {
										calcResult.newNumber = ((Number)result).doubleValue();
									} else if (result instanceof Boolean) {
										calcResult.newBoolean = ((Boolean)result).booleanValue();
										calcResult.resultIsBoolean = true;
									} else if (result instanceof java.sql.Date) {
										calcResult.newDate = (java.sql.Date)result;
										calcResult.resultIsDate = true;
									} else if (result instanceof java.sql.Timestamp) {
										calcResult.newTimestamp = (java.sql.Timestamp)result;
										calcResult.resultIsTimestamp = true;
									} else {
										calcResult.newString = result.toString();
										calcResult.resultIsString = true;
									}
									
								}
								
						} else if (functionStr.equals("NEXT") || functionStr.equals("PREV") || functionStr.equals("PREVIOUS")) {
							
							int pos2 = -1;
							if (parentDataStore != null) {
								// The argument is a column name, not an expression; an unknown
								// column leaves the call unresolved.
								pos2 = parentDataStore.getColumnNumber(calcResult.newString); 
							}
							
							if (pos2 == -1) {
								
								calcResult.known = false;
								
							} else {
								
								int n2 = parentDataStoreRow;
								if (functionStr.equals("NEXT")) {
									n2++;
								} else {
									n2--;
								}
								
								str = MyDataStore.getShortColumnType(parentDataStore.getColumnDbType(pos2));
								// Outside the table, for example PREV on row 0, the result is a
								// default chosen by the column's short type code: "" for S, 0 for
								// N and a null timestamp for D. Other codes leave the call
								// unresolved.
								if (n2 < 0 || n2 >= parentDataStore.getRowCount()) {
									if ("S".equals(str)) {
										calcResult.newString = "";
										calcResult.resultIsString = true;
									} else if ("N".equals(str)) {
										calcResult.newNumber = 0;
									} else if ("D".equals(str)) {
										calcResult.newTimestamp = null;
										calcResult.resultIsTimestamp = true;
									} else {
										calcResult.known = false;
									}
								} else {
									
									Object obj = parentDataStore.getValueAt(n2, pos2);
									
									if ("S".equals(str)) {
										calcResult.newString = obj + "";
										calcResult.resultIsString = true;
									} else if ("N".equals(str)) {
										// A numeric cell is assumed non-null and Number; a D
										// column is read as a Timestamp.
										calcResult.newNumber = ((Number)obj).doubleValue();
									} else if ("D".equals(str)) {
										calcResult.newTimestamp = (Timestamp)obj;
										calcResult.resultIsTimestamp = true;
									} else {
										calcResult.known = false;
									}
									
								}
							
							}
							
						} else {
							
							calcResult.known = false;
							
						}

					} else if (paramToken1.isDate()) {
						
						if (functionStr.equals("YEAR")) {

							// These are the java.util.Date getters: YEAR counts years since 1900,
							// MONTH counts from 0, DAY gives the weekday with 0 for Sunday, and
							// TIME gives milliseconds since the epoch.
							calcResult.newNumber = (double)calcResult.newDate.getYear();
							
						} else if (functionStr.equals("MONTH")) {

							calcResult.newNumber = (double)calcResult.newDate.getMonth();
							
						} else if (functionStr.equals("DAY")) {

							calcResult.newNumber = (double)calcResult.newDate.getDay();
							
						} else if (functionStr.equals("HOURS")) {

							calcResult.newNumber = (double)calcResult.newDate.getHours();
							
						} else if (functionStr.equals("MINUTES")) {

							calcResult.newNumber = (double)calcResult.newDate.getMinutes();
							
						} else if (functionStr.equals("SECONDS")) {

							calcResult.newNumber = (double)calcResult.newDate.getSeconds();
							
						} else if (functionStr.equals("TIME")) {

							calcResult.newNumber = (double)calcResult.newDate.getTime();
							
						} else if (functionStr.equals("TOSTRING") || functionStr.equals("STRING")) {

							calcResult.newString = paramToken1.getDate().toString();
							calcResult.resultIsString = true;
							
						} else {
							
							calcResult.known = false;
							
						}

					} else if (paramToken1.isTimestamp()) {
						
						if (functionStr.equals("YEAR")) {

							// Same getter meanings as for dates: years since 1900, months from 0
							// and weekday for DAY.
							calcResult.newNumber = (double)calcResult.newTimestamp.getYear();
							
						} else if (functionStr.equals("MONTH")) {

							calcResult.newNumber = (double)calcResult.newTimestamp.getMonth();
							
						} else if (functionStr.equals("DAY")) {

							calcResult.newNumber = (double)calcResult.newTimestamp.getDay();
							
						} else if (functionStr.equals("HOURS")) {

							calcResult.newNumber = (double)calcResult.newTimestamp.getHours();
							
						} else if (functionStr.equals("MINUTES")) {

							calcResult.newNumber = (double)calcResult.newTimestamp.getMinutes();
							
						} else if (functionStr.equals("SECONDS")) {

							calcResult.newNumber = (double)calcResult.newTimestamp.getSeconds();
							
						} else if (functionStr.equals("TIME")) {

							calcResult.newNumber = (double)calcResult.newTimestamp.getTime();
							
						} else if (functionStr.equals("TOSTRING") || functionStr.equals("STRING")) {

							calcResult.newString = paramToken1.getTimestamp().toString();
							calcResult.resultIsString = true;
							
						} else {
							
							calcResult.known = false;
							
						}

					} else {
						
						calcResult.known = false;
						
					}

				} else if (cnt == 2) {

					if (paramToken1.isString() && paramToken2.isString()) {
						
						if (functionStr.equals("INDEXOF") || functionStr.equals("CHARINDEX") || functionStr.equals("POS")) {

							// Returns -1 when the second string does not occur; INDEXOF('abc','c')
							// gives 2.
							calcResult.newNumber = calcResult.newString.indexOf(paramToken2.getString());
							
						} else if (functionStr.equals("LASTINDEXOF")) {

							calcResult.newNumber = calcResult.newString.lastIndexOf(paramToken2.getString());
							
						} else if (functionStr.equals("SUMWHERE") || functionStr.equals("AVGWHERE")) {
							
							// Two child calculators run per row: the second argument is the row
							// filter and the first the value. Only rows whose filter is true are
							// evaluated and counted.
							MyCalc myCalc2 = new MyCalc(this, true);
							MyCalc wMyCalc = new MyCalc(this, true);
							
							String expStr = calcResult.newString;
							String whereExpStr = paramToken2.getString();
							Object objOk;
							double resultOfSum = 0;
							int resultCount = 0;
							for (int nextRow = 0; nextRow < parentDataStore.getRowCount(); nextRow++) {
								wMyCalc.setExpression(whereExpStr, nextRow);
								objOk = wMyCalc.calculate();
								// A null filter counts as false, and a non-Boolean filter result
								// skips the row without an error.
								if (objOk == null) {
									objOk = new Boolean(false);
								}
								if (objOk instanceof Boolean) {
									if (((Boolean)objOk).booleanValue() == true) {
										myCalc2.setExpression(expStr, nextRow);
										Object obj = myCalc2.calculate();
										if (obj != null) {
											if (obj instanceof Number) {
												Number result = (Number)obj;
												resultOfSum += result.doubleValue();
											} else {
												throw new MyCalcException(MyUtil.fordit("This is not a numeric expression") + ":\n   " + expStr + "\n" + 
													MyUtil.fordit("Result:") + obj + "\n" + 
													MyUtil.fordit("Type:") + obj.getClass());
											}
										}
										resultCount++;
									}
								}
							}
							myCalc2 = null;
							
							if (functionStr.equals("SUMWHERE")) {

								calcResult.newNumber = resultOfSum;
								
							} else if (functionStr.equals("AVGWHERE")) {

								// No matching rows gives AVGWHERE 0.
								if (resultCount == 0) {
									calcResult.newNumber = 0;
								} else {
									calcResult.newNumber = resultOfSum / (double) resultCount;
								}
								
							}
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else if (paramToken1.isNumber() && paramToken2.isNumber()) {
						
						if (functionStr.equals("ROUND")) {

							// Rounds the first number to the number of places given by the second,
							// through MyUtil.round.
							calcResult.newNumber = MyUtil.round(calcResult.newNumber, paramToken2.getNumber().intValue());
							
						} else if (functionStr.equals("COUNTRANGE")) {
								
							calcResult.newNumber = 0;
							if (parentDataStore != null) {
								// Limits are clamped to the table: with 10 rows, COUNTRANGE(-2, 3)
								// becomes rows 0..3 and gives 4. Only the upper limit is capped at
								// the last row and only the lower one is raised to 0.
								int from = paramToken1.getNumber().intValue();
								if (from < 0) {
									from = 0;
								}
								int to = paramToken2.getNumber().intValue();
								if (to > parentDataStore.getRowCount() - 1) {
									to = parentDataStore.getRowCount() - 1;
								}
	
								rangeCalc(functionStr, "", from, to, calcResult);
							}
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else if (paramToken1.isString() && paramToken2.isNumber()) {
							
						if (functionStr.equals("LEFT")) {
							
							calcResult.newString = MyUtil.left(calcResult.newString, paramToken2.getNumber().intValue());
							calcResult.resultIsString = true;
							
						} else if (functionStr.equals("RIGHT")) {
							
							calcResult.newString = MyUtil.right(calcResult.newString, paramToken2.getNumber().intValue());
							calcResult.resultIsString = true;
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else {
						
						calcResult.known = false;
						
					}

				} else if (cnt == 3) {
						
					if (paramToken1.isString() && paramToken2.isNumber() && paramToken3.isNumber()) {
							
						if (functionStr.equals("MID")) {
							
							// MID takes a start and a length, SUBSTRING a start and an end that is
							// not included: SUBSTRING('korte',1,3) gives "or" and MID('korte',1,3)
							// gives "ort". Indexes outside the string throw
							// StringIndexOutOfBoundsException.
							calcResult.newString = calcResult.newString.substring(paramToken2.getNumber().intValue(), paramToken2.getNumber().intValue() + paramToken3.getNumber().intValue());
							calcResult.resultIsString = true;
							
						} else if (functionStr.equals("SUBSTRING")) {
							
							calcResult.newString = calcResult.newString.substring(paramToken2.getNumber().intValue(), paramToken3.getNumber().intValue());
							calcResult.resultIsString = true;
							
						} else if (functionStr.equals("SUMRANGE") || functionStr.equals("AVGRANGE")) {
							
							// Row limits are inclusive and clamped like COUNTRANGE, so
							// SUMRANGE('a',1,5) sums rows 1 to 5 when they exist.
							int from = paramToken2.getNumber().intValue();
							if (from < 0) {
								from = 0;
							}
							int to = paramToken3.getNumber().intValue();
							if (to > parentDataStore.getRowCount() - 1) {
								to = parentDataStore.getRowCount() - 1;
							}

							rangeCalc(functionStr, calcResult.newString, from, to, calcResult);
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else if (paramToken1.isString() && paramToken2.isString() && paramToken3.isString()) {
							
						if (functionStr.equals("REPLACEFIRST")) {
							
							// The second and third arguments follow String.replaceFirst/replaceAll
							// rules, so the pattern is a regular expression and '$' in the
							// replacement refers to a group.
							calcResult.newString = calcResult.newString.replaceFirst(paramToken2.getString(), paramToken3.getString());
							calcResult.resultIsString = true;
							
						} else if (functionStr.equals("REPLACEALL")) {
							
							calcResult.newString = calcResult.newString.replaceAll(paramToken2.getString(), paramToken3.getString());
							calcResult.resultIsString = true;
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else if (paramToken1.isBoolean() && paramToken2.isNumber() && paramToken3.isNumber()) {
							
						// IF needs both branches to have the same type as each other: IF(true, 1,
						// 2) gives 1, but IF(true, 1, 'a') matches no branch and goes to the
						// extension hook.
						if (functionStr.equals("IF")) {
							
							if (calcResult.newBoolean) {
								calcResult.newNumber = paramToken2.getNumber().doubleValue();
							} else {
								calcResult.newNumber = paramToken3.getNumber().doubleValue();
							}
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else if (paramToken1.isBoolean() && paramToken2.isString() && paramToken3.isString()) {
							
						if (functionStr.equals("IF")) {
							
							if (calcResult.newBoolean) {
								calcResult.newString = paramToken2.getString();
							} else {
								calcResult.newString = paramToken3.getString();
							}
							calcResult.resultIsString = true;
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else if (paramToken1.isBoolean() && paramToken2.isDate() && paramToken3.isDate()) {
							
						if (functionStr.equals("IF")) {
							
							if (calcResult.newBoolean) {
								calcResult.newDate = paramToken2.getDate();
							} else {
								calcResult.newDate = paramToken3.getDate();
							}
							calcResult.resultIsDate = true;
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else if (paramToken1.isBoolean() && paramToken2.isTimestamp() && paramToken3.isTimestamp()) {
							
						if (functionStr.equals("IF")) {
							
							if (calcResult.newBoolean) {
								calcResult.newTimestamp = paramToken2.getTimestamp();
							} else {
								calcResult.newTimestamp = paramToken3.getTimestamp();
							}
							calcResult.resultIsTimestamp = true;
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else if (paramToken1.isBoolean() && paramToken2.isBoolean() && paramToken3.isBoolean()) {
							
						if (functionStr.equals("IF")) {
							
							if (calcResult.newBoolean) {
								calcResult.newBoolean = paramToken2.getBoolean();
							} else {
								calcResult.newBoolean = paramToken3.getBoolean();
							}
							calcResult.resultIsBoolean = true;
							
						} else {
							
							calcResult.known = false;
							
						}
					
					} else {
						
						calcResult.known = false;
						
					}

				}
				
				
				// The hook gets the full argument array p, so it can serve any argument count,
				// including those above three that the built-in table never handles.
				if (!calcResult.known && myCalcFunctions != null) {
				
					myCalcFunctions.evaluateFunction(this, functionStr, cnt, p, calcResult);
				
				}
				
				if (calcResult.known) {

					// Deletes the arguments, commas and ')' (sumNum tokens), then '(', and writes
					// the result over the function token: [sqrt, (, 16, )] becomes [4].
					for (int i = 1; i <= sumNum; i++) {
						tokens.removeElementAt(pos0 + 1);
					}
					tokens.removeElementAt(pos0);
					
					pos = pos0 - 1;
					
					MyCalcToken newToken = new MyCalcToken();
					// Result flags are checked in a fixed order, so null number first, then
					// string, date, timestamp, boolean, set and map, with the number as the
					// default.
					if (calcResult.newNumberIsNull) {
						newToken.setNumber(null);
					} else if (calcResult.newBooleanIsNull) {
						token.setBoolean(null);
					} else if (calcResult.resultIsString) {
						newToken.setString(calcResult.newString);
					} else if (calcResult.resultIsDate) {
						newToken.setDate(calcResult.newDate);
					} else if (calcResult.resultIsTimestamp) {
						newToken.setTimestamp(calcResult.newTimestamp);
					} else if (calcResult.resultIsBoolean) {
						newToken.setBoolean(new Boolean(calcResult.newBoolean));
					} else if (calcResult.resultIsHashSet) {
						newToken.setHashSet(calcResult.newHashSet);
					} else if (calcResult.resultIsHashMap) {
						newToken.setHashMap(calcResult.newHashMap);
					} else {
						// Whole values are stored as Integer: 6.0 gives 6. Values outside the int
						// range, such as 3e10, stay Double because the cast does not round-trip.
						if (isIntegerDouble(calcResult.newNumber)) {
							newToken.setNumber(new Integer((int)calcResult.newNumber));
						} else {
							newToken.setNumber(new Double(calcResult.newNumber));
						}
					}
					tokens.setElementAt(newToken, pos0 - 1);
				
				}
				
			} else {
				
				// A plain group without a function: "()" is removed entirely; for "(5)" the two
				// tokens removed are the brackets around the value.
				if (cnt == 0) {
					tokens.removeElementAt(pos0 + 1);
					tokens.removeElementAt(pos0);
					pos = pos0 - 1;
				} else {
					tokens.removeElementAt(pos0 + 2);
					tokens.removeElementAt(pos0);
					pos = pos0 - 1;
				}
				
			}
			
		}
		
		return (oldPos - pos);
		
	}
	
//---------------------------------------------------------------------------  
  
		public void rangeCalc(String functionStr, String expStr, int from, int to, MyCalcResult calcResult) throws Throwable {
			
			// Always resolved; the caller has already clamped from and to to the table.
			calcResult.known = true;
			
			if (functionStr.equals("COUNTRANGE")) {
				
				// Counts rows in the inclusive range: 0..3 gives 4, and a range that is empty
				// after clamping, such as 0..-1, gives 0.
				calcResult.newNumber = to - from + 1;
				
			} else {

				MyCalc myCalc2 = new MyCalc(this, true);
				
				double resultOfSum = 0;
				int resultCount = 0;
				// Same per-row rules as SUM/AVG: a null row result adds nothing but counts toward
				// the average, and a non-numeric one throws.
				for (int nextRow = from; nextRow <= to; nextRow++) {
					myCalc2.setExpression(expStr, nextRow);
					Object obj = myCalc2.calculate();
					if (obj != null) {
						if (obj instanceof Number) {
							Number result = (Number)obj;
							resultOfSum += result.doubleValue();
						} else {
							throw new MyCalcException(MyUtil.fordit("This is not a numeric expression") + ":\n   " + expStr + "\n" + 
								MyUtil.fordit("Result:") + obj + "\n" + 
								MyUtil.fordit("Type:") + obj.getClass());
						}
					}
					resultCount++;
				}
				myCalc2 = null;
				
				if (functionStr.equals("SUMRANGE")) {

					calcResult.newNumber = resultOfSum;
					
				} else if (functionStr.equals("AVGRANGE")) {

					if (resultCount == 0) {
						calcResult.newNumber = 0;
					} else {
						calcResult.newNumber = resultOfSum / (double) resultCount;
					}
					
				}
				
			}	
		}
	
//---------------------------------------------------------------------------  
  
	public int mergeTokens(int pos) {
		
		// pos is the left operand, pos + 1 the operator and pos + 2 the right operand. num stays 3
		// for a binary merge and becomes 2 for unary '!'. Returns 1 when the list was changed, 0
		// when the types are not supported.
		int num = 3;
		
		MyCalcToken token0 = getToken(pos);
		MyCalcToken token = getToken(pos + 1);
		MyCalcToken token2 = getToken(pos + 2);
		String str = token.getOperator();
		
		MyCalcResult calcResult = new MyCalcResult();
		
		// Characters from operatorsStr take the arithmetic/logical path; everything else is
		// treated as a comparison.
		if (isThisStringAnOperator(str)) {
			
			if (myCalcMerge != null) {
				
				// The hook sees the raw triple first; a result it marks known replaces the
				// built-in rules entirely.
				myCalcMerge.evaluateMerge(this, token0, token, token2, calcResult);
				
			}

			if (!calcResult.known) {

				calcResult.known = true;
				
				if (str.equals("!")) {
					num = 2;
				}
				
				if (num == 2) {
					
					// '!' negates a boolean or asks a set or map for its not(); any other operand
					// type leaves the merge unresolved.
					if (token2 == null) {
						calcResult.known = false;
					} else if (token2.isBoolean()) {
						calcResult.resultIsBoolean = true;
						boolean value = token2.getBoolean();
						if (str.equals("!")) {
							calcResult.newBoolean = !value;
						} else {
							calcResult.known = false;
						}
					} else if (token2.isHashSet()) {
						calcResult.resultIsHashSet = true;
						MyHashSet value = null;
						if (token2.isHashSet()) {
							value = token2.getHashSet();
						}
						if (str.equals("!")) {
							calcResult.newHashSet = value.not();
						} else {
							calcResult.known = false;
						}
					} else if (token2.isHashMap()) {
						calcResult.resultIsHashMap = true;
						MyHashMap value = null;
						if (token2.isHashMap()) {
							value = token2.getHashMap();
						}
						if (str.equals("!")) {
							calcResult.newHashMap = value.not();
						} else {
							calcResult.known = false;
						}
					} else {
						calcResult.known = false;
					}
					
				} else {
					
					// A null operand on either side gives a null number whatever the operator, so
					// NULL + 1 and NULL * 2 both yield null.
					if (token0.isNull() || (token2 != null && token2.isNull())) {
						calcResult.newNumberIsNull = true;
					} else {
						if (token2 == null) {
							calcResult.known = false;
						} else if (token0.isBoolean() && token2.isBoolean()) {
							calcResult.resultIsBoolean = true;
							boolean previousBoolean = false;
							boolean nextBoolean = false;
							previousBoolean = token0.getBoolean();
							nextBoolean = token2.getBoolean();
							if (str.equals("&")) {
								calcResult.newBoolean = previousBoolean && nextBoolean;
							} else if (str.equals("|")) {
								calcResult.newBoolean = previousBoolean || nextBoolean;
							} else {
								calcResult.known = false;
							}
						} else if (token0.isNumber() && token2.isNumber()) {
							// Arithmetic is done in double: 7/2 gives 3.5, 6/2 gives 3.0, stored
							// as Integer 3, and 1/0 gives Infinity, which stays a Double.
							double previousNumber = token0.getNumber().doubleValue();
							double nextNumber = token2.getNumber().doubleValue();
							if (str.equals("*")) {
								calcResult.newNumber = previousNumber * nextNumber;
							} else if (str.equals("/")) {
								calcResult.newNumber = previousNumber / nextNumber;
							} else if (str.equals("+")) {
								calcResult.newNumber = previousNumber + nextNumber;
							} else if (str.equals("-")) {
								calcResult.newNumber = previousNumber - nextNumber;
							} else {
								calcResult.known = false;
							}
						} else if (token0.isString() && token2.isString()) {
							// Strings only concatenate with '+'. A number on either side is turned
							// into text first: 1 + 'a' gives "1a" and 2.5 + 'x' gives "2.5x".
							calcResult.resultIsString = true;
							String previousString = token0.getString();
							String nextString = token2.getString();
							if (str.equals("+")) {
								calcResult.newString = previousString + nextString;
							} else {
								calcResult.known = false;
							}
						} else if (token0.isNumber() && token2.isString()) {
							calcResult.resultIsString = true;
							String previousString = token0.getNumber() + "";
							String nextString = token2.getString();
							if (str.equals("+")) {
								calcResult.newString = previousString + nextString;
							} else {
								calcResult.known = false;
							}
						} else if (token0.isString() && token2.isNumber()) {
							calcResult.resultIsString = true;
							String previousString = token0.getString();
							String nextString = token2.getNumber() + "";
							if (str.equals("+")) {
								calcResult.newString = previousString + nextString;
							} else {
								calcResult.known = false;
							}
						} else if (token0.isHashSet() && token2.isHashSet()) {
							calcResult.resultIsHashSet = true;
							MyHashSet previousHashSet = null;
							MyHashSet nextHashSet = null;
							if (token0.isHashSet() || token2.isHashSet()) {
								previousHashSet = token0.getHashSet();
								nextHashSet = token2.getHashSet();
							}
							// Sets and maps combine through their own and/or methods; arithmetic
							// operators are not supported for them.
							if (str.equals("&")) {
								calcResult.newHashSet = previousHashSet.and(nextHashSet);
							} else if (str.equals("|")) {
								calcResult.newHashSet = previousHashSet.or(nextHashSet);
							} else {
								calcResult.known = false;
							}
						} else if (token0.isHashMap() && token2.isHashMap()) {
							calcResult.resultIsHashMap = true;
							MyHashMap previousHashMap = null;
							MyHashMap nextHashMap = null;
							if (token0.isHashMap() || token2.isHashMap()) {
								previousHashMap = token0.getHashMap();
								nextHashMap = token2.getHashMap();
							}
							if (str.equals("&")) {
								calcResult.newHashMap = previousHashMap.and(nextHashMap);
							} else if (str.equals("|")) {
								calcResult.newHashMap = previousHashMap.or(nextHashMap);
							} else {
								calcResult.known = false;
							}
						} else {
							calcResult.known = false;
						}
					}	
				}
			}
			
			if (calcResult.known) {
				// A binary merge removes the operator and right operand and writes the result at
				// pos. A unary merge removes '!' and writes the result into the operand's old
				// slot, leaving token pos untouched: [a, &, !, true] becomes [a, &, false].
				if (num == 3) {
					tokens.removeElementAt(pos + 2);
					tokens.removeElementAt(pos + 1);
				} else if (num == 2) {
					tokens.removeElementAt(pos + 1);
				}
				MyCalcToken newToken = new MyCalcToken();
				if (calcResult.newNumberIsNull) {
					newToken.setNumber(null);
				} else if (calcResult.resultIsString) {
					newToken.setString(calcResult.newString);
				} else if (calcResult.resultIsBoolean) {
					newToken.setBoolean(new Boolean(calcResult.newBoolean));
				} else if (calcResult.resultIsHashSet) {
					newToken.setHashSet(calcResult.newHashSet);
				} else if (calcResult.resultIsHashMap) {
					newToken.setHashMap(calcResult.newHashMap);
				} else {
					if (isIntegerDouble(calcResult.newNumber)) {
						newToken.setNumber(new Integer((int)calcResult.newNumber));
					} else {
						newToken.setNumber(new Double(calcResult.newNumber));
					}
				}
				if (num == 3) {
					tokens.setElementAt(newToken, pos);
				} else {
					tokens.setElementAt(newToken, pos + 1);
				}
				return 1;
			}
		} else {
			
			if (myCalcMerge != null) {
				
				myCalcMerge.evaluateMerge(this, token0, token, token2, calcResult);
				
			}

			if (!calcResult.known) {

				calcResult.known = true;
				
				// Comparisons work on the raw objects through MyUtil.compare, so their type
				// handling is decided there, not here.
				Object token0Object = token0.getObject();
				Object token2Object = token2.getObject();
				
				if (str.equals("<")) {
					calcResult.resultIsBoolean = true;
					calcResult.newBoolean = MyUtil.compare(token0Object, token2Object) < 0;
				} else if (str.equals(">")) {
					calcResult.resultIsBoolean = true;
					calcResult.newBoolean = MyUtil.compare(token0Object, token2Object) > 0;
				} else if (str.equals("<=")) {
					calcResult.resultIsBoolean = true;
					calcResult.newBoolean = MyUtil.compare(token0Object, token2Object) <= 0;
				} else if (str.equals(">=")) {
					calcResult.resultIsBoolean = true;
					calcResult.newBoolean = MyUtil.compare(token0Object, token2Object) >= 0;
				} else if (str.equals("=")) {
					calcResult.resultIsBoolean = true;
					calcResult.newBoolean = MyUtil.compare(token0Object, token2Object) == 0;
				} else if (str.equals("<>")) {
					calcResult.resultIsBoolean = true;
					calcResult.newBoolean = MyUtil.compare(token0Object, token2Object) != 0;
				} else {
					calcResult.known = false;
				}
				
			}
				
			if (calcResult.known) {	
				
				tokens.removeElementAt(pos + 2);
				tokens.removeElementAt(pos + 1);
				
				MyCalcToken newToken = new MyCalcToken();
				// Only a boolean result is copied into the new token on this path; other result
				// fields set by the hook are not read here.
				if (calcResult.resultIsBoolean) {
					if (calcResult.newBooleanIsNull) {
						newToken.setBoolean(null);
					} else {
						newToken.setBoolean(new Boolean(calcResult.newBoolean));
					}
				}
				tokens.setElementAt(newToken, pos);
				return 1;
				
			}
			
		}
		
		return 0;
		
	}
	
//---------------------------------------------------------------------------  
  
	public MyCalcToken getPreviousOperatorToken(int pos0, MyCalcParam p) {
		
		MyCalcToken result = null;
		MyCalcToken token;

		// Scans left for the nearest operator token, brackets included, and stores its index in p;
		// p is left unchanged when there is none.
		for (int i = pos0 - 1; i >= 0; i--) {
			token = getToken(i);
			if (token.isOperator()) {
				result = token;
				p.setInt(i);
				break;
			}
		}
		
		return result;
	}
	
//---------------------------------------------------------------------------  
  
	public MyCalcToken getNextOperatorToken(int pos0, MyCalcParam p) {
	
		MyCalcToken result = null;
		MyCalcToken token;

		// Scans right for the nearest operator token and stores its index in p; p is not touched
		// when none is found.
		for (int i = pos0 + 1; i < tokens.size(); i++) {
			token = getToken(i);
			if (token.isOperator()) {
				result = token;
				p.setInt(i);
				break;
			}
		}
		
		return result;
	}
	
//---------------------------------------------------------------------------  
  
	public MyCalcToken getPreviousValueToken(int pos0, MyCalcParam p) {
		
		MyCalcToken result = null;
		MyCalcToken token;

		// Finds the nearest value on the left, which calculate uses as the left operand of a
		// binary merge.
		for (int i = pos0 - 1; i >= 0; i--) {
			token = getToken(i);
			if (token.isValue()) {
				result = token;
				p.setInt(i);
				break;
			}
		}
		
		return result;
		
	}
	
//---------------------------------------------------------------------------  
  
	public MyCalcToken getNextValueToken(int pos0, MyCalcParam p) {
		
		MyCalcToken result = null;
		MyCalcToken token;

		// Scans right for the nearest value token and stores its index in p; p is not touched when
		// there is none.
		for (int i = pos0 + 1; i < tokens.size(); i++) {
			token = getToken(i);
			if (token.isValue()) {
				result = token;
				p.setInt(i);
				break;
			}
		}
		
		return result;
	}
	
//---------------------------------------------------------------------------  
  
	public MyCalcToken getToken(int pos) {
		
		// Out-of-range positions give null instead of throwing, which lets callers look one step
		// before index 0 or past the end.
		if (pos < 0) {
			return null;
		}
		
		if (pos >= tokens.size()) {
			return null;
		}
		
		MyCalcToken token = (MyCalcToken)tokens.elementAt(pos);
		return token;
	}
	
//---------------------------------------------------------------------------  
  
	public void addToken(MyCalcToken token) {
		
		tokens.addElement(token);
	}
	
//---------------------------------------------------------------------------  
  
	public void addNumberToken(Number value) {
	
		MyCalcToken token = new MyCalcToken();
		token.setNumber(value);
		addToken(token);
	}
	
//---------------------------------------------------------------------------  
  
	public void addStringToken(String value) {
	
		MyCalcToken token = new MyCalcToken();
		token.setString(value);
		addToken(token);
	}
	
//---------------------------------------------------------------------------  
  
	public void addBooleanToken(Boolean value) {
	
		MyCalcToken token = new MyCalcToken();
		token.setBoolean(value);
		addToken(token);
	}
	
//---------------------------------------------------------------------------  
  
	public void addOperatorToken(String value) {
	
		MyCalcToken token = new MyCalcToken();
		token.setOperator(value);
		addToken(token);
	}
	
//---------------------------------------------------------------------------  
  
	public void addCommaToken(String value) {
	
		MyCalcToken token = new MyCalcToken();
		token.setComma(value);
		addToken(token);
	}
	
//---------------------------------------------------------------------------  
  
	public void addFunctionToken(String value) {
	
		MyCalcToken token = new MyCalcToken();
		token.setFunction(value);
		addToken(token);
	}
	
//---------------------------------------------------------------------------  
  
	public void addHtmlFunctionToken(String value) {
	
		MyCalcToken token = new MyCalcToken();
		token.setHtmlFunction(value);
		addToken(token);
	}
	
//---------------------------------------------------------------------------  
  
	public void addObjectToken(Object value) {
	
		MyCalcToken token = new MyCalcToken();
		// The value's runtime type picks the token type. Null becomes a null string token, and any
		// other class is stored as its toString text, so later merges treat it as a string.
		if (value instanceof Boolean) {
			token.setBoolean((Boolean)value);
		} else if (value instanceof Number) {
			token.setNumber((Number)value);
		} else if (value instanceof java.sql.Date) {
			token.setDate((java.sql.Date)value);
		} else if (value instanceof java.sql.Timestamp) {
			token.setTimestamp((java.sql.Timestamp)value);
		} else if (value == null) {
			token.setString(null);
		} else {
			token.setString(value.toString());
		}
		addToken(token);
	}
	
//---------------------------------------------------------------------------  

	public static boolean isIntegerDouble(double d) {
		// True when the double survives a round-trip through int: 4.0 is true and 4.5 is false.
		// NaN, infinities and values beyond the int range are false, because the cast saturates or
		// gives 0.
		int i = (int) d;
		if (d == (double) i) {
			return true;
		}
		return false;
	}
	
//---------------------------------------------------------------------------  

	public boolean isEmpty() {
		// True before any setExpression call and after scanning a blank or all-space expression.
		if (tokens.size() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
}
