/*
 * Supplies help data for SQL scalar functions written in the JDBC escape form {fn NAME(...)}, in
 * four categories: numeric, string, system and time/date. Each getter builds its category on its
 * first call as a list of three-part entries: the function name, a one-sentence description and a
 * syntax template. It stores that list in its own field and returns the same object on every later
 * call. The SQLSCALAR_ constants 0, 1 and 2 follow the order in which each entry's parts are
 * added. Each getter touches only its own field, so the four can be called in any order.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyVector;

/**
 * Final, so the getters cannot be overridden. The caches belong to each instance, so two MySQLText
 * objects build and hold separate copies of every list.
 */
public final class MySQLText {

    /**
     * Connection supplied to the constructor and held for the life of this object.
     */
    private MyCon myCon;

    /**
     * Per-category caches. Each stays null until its getter first runs, then holds the finished
     * list for good. The fields share their getters' names, which Java allows because fields and
     * methods are looked up separately.
     */
    private MyVector getNumericFunctions = null;
    private MyVector getStringFunctions = null;
    private MyVector getSystemFunctions = null;
    private MyVector getTimeDateFunctions = null;

    /**
     * Positions of the three parts of each entry, matching the order of the addElement calls in
     * every getter: name (0), description (1), syntax template (2). Reordering those calls without
     * changing these values would make callers show the wrong part.
     */
    public static final int SQLSCALAR_TYPE = 0;
    public static final int SQLSCALAR_TEXT = 1;
    public static final int SQLSCALAR_SYNTAX = 2;

    /**
     * Stores the connection only; no list is built until one of the getters is called.
     */
    public MySQLText(MyCon con) {
        this.myCon = con;
    }

    /**
     * Returns the 23 numeric functions in alphabetical order, ABS to TRUNCATE. The null check
     * means the build runs on the first call only, and later calls skip straight to the return.
     */
    public MyVector getNumericFunctions() {
        if (getNumericFunctions == null) {
            // Outer list being filled; it becomes the cache only after the last entry is appended.
            MyVector vissza = new MyVector();
            // Scratch variables reused by every block below: each block overwrites them, wraps
            // them in a new entry and appends that entry.
            MyVector elem;
            String tag;
            String txt;
            String syntax;

            // Every block repeats the same steps: set the name, description and syntax, then build
            // and append the entry. To add a function, copy a block into its alphabetical place so
            // the list order stays sorted.
            tag = "ABS";
            txt = "Returns the absolute, positive value of the given <numeric expression>.";
            syntax = "{fn ABS( <numeric-expression> )}";
            // A fresh vector per entry is required. Reusing one object would make every row of the
            // outer list the same entry, all showing the last function's text.
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            // ABS becomes entry 0 of the outer list. Each later block appends after it, so
            // TRUNCATE ends up as entry 22.
            vissza.addElement(elem);

            // ACOS, ASIN and ATAN use a float-expression placeholder rather than ABS's
            // numeric-expression one, which tells the user what argument type to supply.
            tag = "ACOS";
            txt = "Returns the arc-cosine in radians of a given angle.";
            syntax = "{fn ACOS( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "ASIN";
            txt = "Returns the arc-sine in radians of the sine of an angle.";
            syntax = "{fn ASIN( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "ATAN";
            txt = "Returns the arc-tangent in radians of the tangent of an angle.";
            syntax = "{fn ATAN( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "CEILING";
            txt = "Returns the smallest integer greater than or equal to a given <numeric expression>.";
            syntax = "{fn CEILING( <numeric-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "COS";
            txt = "Returns the cosine in radians of an angle.";
            syntax = "{fn COS( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "COT";
            txt = "Returns the cotangent in radians of an angle.";
            syntax = "{fn COT( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // DEGREES (entry 7) and RADIANS (entry 15) convert in opposite directions. Each
            // description names the unit of its input: radians for DEGREES, degrees for RADIANS.
            tag = "DEGREES";
            txt = "Returns the number of degrees converted from <numeric expression> radians.";
            syntax = "{fn DEGREES( <numeric expression> ) }";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "EXP";
            txt = "Returns the exponential value of a given <float expression>";
            syntax = "{fn EXP( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "FLOOR";
            txt = "Returns the largest integer less than or equal to a given <numeric expression>.";
            syntax = "{fn FLOOR( <numeric-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // LOG is the natural logarithm and LOG10 the base-10 one. LOG10 sorts directly after
            // LOG, so they sit at entries 10 and 11.
            tag = "LOG";
            txt = "Returns the natural logarithm of a given <float expression>.";
            syntax = "{fn LOG( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "LOG10";
            txt = "Returns the base-10 logarithm of a given <float expression>.";
            syntax = "{fn LOG10( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // MOD is the first two-argument entry. The syntax puts the dividend before the
            // divisor, so MOD(7, 3) reads as 7 divided by 3.
            tag = "MOD";
            txt = "Returns the modulus (remainder) of a whole number divided by another.";
            syntax = "{fn MOD( <dividend>, <divisor> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "PI";
            txt = "Returns the constant value of PI.";
            syntax = "{fn PI(\u0029}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "POWER";
            txt = "Returns the value of a given <numeric expression> raised to the specified <power>.";
            syntax = "{fn POWER( <numeric-expression>, <power> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "RADIANS";
            txt = "Returns the number of radians converted from <numeric expression> degrees.";
            syntax = "{fn RADIANS( <numeric-expression> ) }";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // The square brackets in the syntax mark the seed as optional, matching the word
            // optional in the description.
            tag = "RAND";
            txt = "Returns a random floating point value between 0.0 and 1.0 using <integer expression> as an optional integer seed.";
            syntax = "{fn RAND([<integer-expression>]) }";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "ROUND";
            // ROUND and TRUNCATE both take a count of decimal places as their second argument.
            // Both descriptions note that a negative count works to the left of the decimal point.
            txt = "Returns <numeric expression> rounded to <integer expression> places right of the decimal point. If <integer expression> is negative, <numeric expression> is rounded to <integer expression> places to the left of the decimal point.";
            syntax = "{fn ROUND( <numeric-expression>, <integer-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "SIGN";
            txt = "Returns the sign of a given <numeric expression>. If <numeric expression> is negative, SIGN returns -1. If <numeric expression> is 0, then the result is 0. If <numeric expression> is positive, then the result is 1.";
            syntax = "{fn SIGN( <numeric-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "SIN";
            txt = "Returns the sine in radians of an angle.";
            syntax = "{fn SIN( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "SQRT";
            txt = "Returns the square root of a given <float expression>.";
            syntax = "{fn SQRT( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "TAN";
            txt = "Returns the tangent in radians of an angle.";
            syntax = "{fn TAN( <float-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "TRUNCATE";
            txt = "Truncates a <numeric expression> a specified number of <places> after the decimal point. If <places> is negative, then truncation occurs to the left of the decimal point.";
            syntax = "{fn TRUNCATE( <numeric-expression>, <places> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // The cache is set only after all 23 entries are appended, so a complete list is the
            // only thing ever stored here. No lock guards the null check: two threads entering
            // together could each build a list, and the later assignment would replace the earlier
            // one with identical content.
            getNumericFunctions = vissza;
        }
        // Every call after the first returns this same object, not a copy, so any change a caller
        // makes to it is seen by all later callers.
        return getNumericFunctions;
    }

    /**
     * Returns the 20 string functions, ASCII to UCASE, built once and cached in the same way as
     * the numeric list.
     */
    public MyVector getStringFunctions() {
        if (getStringFunctions == null) {
            MyVector vissza = new MyVector();
            MyVector elem;
            String tag;
            String txt;
            String syntax;

            tag = "ASCII";
            txt = "Returns the ASCII code value of the leftmost character of a <string expression> as an integer.";
            syntax = "{fn ASCII( <string-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "BIT_LENGTH";
            txt = "Returns the number of bits in a character or binary expression.";
            syntax = "{fn BIT_LENGTH( <string-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "CHAR";
            // The stated range of 0 to 255 is help text only; nothing here checks a value a user
            // enters.
            txt = "Returns the character that has the ASCII code value specified in a <code value>. <Code value> is an integer from 0 through 255.";
            syntax = "{fn CHAR( <code-value> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "CHAR_LENGTH";
            txt = "Returns the length of the <string expression>.";
            syntax = "{fn CHAR_LENGTH( <string-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // The template offers exactly two arguments, numbered 1 and 2 in the placeholders.
            tag = "CONCAT";
            txt = "Returns a string that is the result of concatenating two <string expressions>.";
            syntax = "{fn CONCAT( <string-expression1>, <string-expression2> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "DIFFERENCE";
            txt = "Returns an integer value that indicates the difference between the soundex values for two <string expressions>.";
            syntax = "{fn DIFFERENCE( <string-expression1>, <string-expression2> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "INSERT";
            // The longest string template, with four arguments: the source string, then the start
            // and length of the part to delete, then the string inserted at that start.
            txt = "Returns a character string where <length> characters have been deleted from <string expression1> beginning at character position <start> and where <string expression2> has been inserted into <string expression1>, beginning at character position <start>";
            syntax = "{fn INSERT( <string-expression1>, <start>, <length>, <string-expression2> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "LCASE";
            txt = "Converts all upper-case characters in a <string expression> to lower case.";
            syntax = "{fn LCASE( <string-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "LEFT";
            txt = "Returns a specified number of characters from the beginning of a <string expression>.";
            syntax = "{fn LEFT( <string-expression>, <count> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // LENGTH and CHAR_LENGTH are separate entries. Only LENGTH's description says that
            // trailing blanks are excluded.
            tag = "LENGTH";
            txt = "Returns the number of characters in a <string expression>, excluding trailing blanks.";
            syntax = "{fn LENGTH( <string-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "LOCATE";
            // The search string comes first and the searched string second. The bracketed start
            // may be left out, in the same way as RAND's seed.
            txt = "Returns the starting position of the first occurrence of <string expression1> within <string expression2>. If the optional <start> argument is present, the search begins at that position in <string expression2>. If <string expression1> is not found then 0 is returned.";
            syntax = "{fn LOCATE( <string-expression1>, <string-expression2>[,<start>])}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "LTRIM";
            txt = "Returns the characters of <string expression> with leading blanks removed.";
            syntax = "{fn LTRIM( <string-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "REPEAT";
            txt = "Returns a string composed of <string expression> repeated <count> times.";
            syntax = "{fn REPEAT( <string-expression>, <count> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // Three arguments in the order: string searched, string to find, replacement.
            tag = "REPLACE";
            txt = "Search <string expression1> for occurrences of <string expression2> and replace with <string expression3>";
            syntax = "{fn REPLACE( <string-expression1>, <string-expression2>, <string-expression3> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "RIGHT";
            txt = "Returns a specified number of characters from the end of a <string expression>.";
            syntax = "{fn RIGHT( <string-expression>, <count> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "RTRIM";
            txt = "Returns the characters of <string expression> with trailing blanks removed.";
            syntax = "{fn RTRIM( <string-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "SOUNDEX";
            txt = "Returns a string expression that is the same for strings that have the same pronunciation.";
            syntax = "{fn SOUNDEX( <string-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "SPACE";
            txt = "Returns a specified number of spaces.";
            syntax = "{fn SPACE( <count> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "SUBSTRING";
            txt = "Returns a character string that is derived from <string expression> beginning at the character position specified by <start> for <length> characters.";
            syntax = "{fn SUBSTRING( <string-expression>, <start>, <length> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "UCASE";
            txt = "Returns a string equal to that in <string expression> with all lowercase characters converted to uppercase.";
            syntax = "{fn UCASE( <string-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // Stored once all 20 entries are appended, ASCII at position 0 through UCASE at 19.
            getStringFunctions = vissza;
        }
        // Later calls return this cached object unchanged.
        return getStringFunctions;
    }

    /**
     * Returns the four system functions, CONVERT, DATABASE, IFNULL and USER, built once and cached
     * like the other categories.
     */
    public MyVector getSystemFunctions() {
        if (getSystemFunctions == null) {
            MyVector vissza = new MyVector();
            MyVector elem;
            String tag;
            String txt;
            String syntax;

            tag = "CONVERT";
            // The allowed target types appear only in this description. The syntax shows a generic
            // data-type placeholder, so a view that shows only the template would not reveal the
            // five keywords.
            txt = "Converts a given <expression> to a specified <data type>. Valid values of data type are the following keywords: SQL_DATE, SQL_INTEGER, SQL_TIME, SQL_TIMESTAMP, SQL_VARCHAR";
            syntax = "{fn CONVERT( <expression>, <data-type> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "DATABASE";
            txt = "Returns the character string name of the currently open database.";
            syntax = "{fn DATABASE(\u0029 }";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "IFNULL";
            txt = "If <expression1> if null, <expression2> is returned. If <expression1> is not null, <expression1> is returned.";
            syntax = "{fn IFNULL( <expression1>, <expression2> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // USER, like DATABASE, takes no arguments and is the last of the four entries.
            tag = "USER";
            txt = "Returns the user name in the DBMS.";
            syntax = "{fn USER(\u0029}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // Assigned after all four entries are in place.
            getSystemFunctions = vissza;
        }
        return getSystemFunctions;
    }

    /**
     * Returns the 17 date and time functions, CURDATE to YEAR, built once and cached like the
     * others.
     */
    public MyVector getTimeDateFunctions() {
        if (getTimeDateFunctions == null) {
            MyVector vissza = new MyVector();
            MyVector elem;
            String tag;
            String txt;
            String syntax;

            tag = "CURDATE";
            txt = "Returns the current date.";
            syntax = "{fn CURDATE(\u0029}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "CURTIME";
            txt = "Returns the current time.";
            syntax = "{fn CURTIME(\u0029}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "DAYNAME";
            txt = "Returns a character string containing the name of the day in a given <date expression>.";
            syntax = "{fn DAYNAME( <date-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // The numeric ranges in these descriptions (1 to 31, 1 to 7, 1 to 366, 0 to 23, 0 to
            // 59, 1 to 12, 1 to 4, 1 to 53) are help text only; no code here checks values against
            // them.
            tag = "DAYOFMONTH";
            txt = "Returns an integer from 1 to 31 that corresponds to the day of the month in a given <date expression>";
            syntax = "{fn DAYOFMONTH( <date-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "DAYOFWEEK";
            txt = "Returns an integer from 1 to 7 that corresponds to the day of the week in a given <date expression>.";
            syntax = "{fn DAYOFWEEK( <date-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "DAYOFYEAR";
            txt = "Returns an integer from 1 to 366 that corresponds to the day of the year in a given <date expression>";
            syntax = "{fn DAYOFYEAR( <date-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "HOUR";
            txt = "Returns an integer from 0 to 23 that corresponds to the hour component in a given <date-time expression>.";
            syntax = "{fn HOUR( <date-time-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "MINUTE";
            txt = "Returns an integer from 0 to 59 that corresponds to the minute component in a given <date-time expression>.";
            syntax = "{fn MINUTE( <date-time-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "MONTH";
            txt = "Returns an integer from 1 to 12 that corresponds to the month in a given <date expression>.";
            syntax = "{fn MONTH(date-expression)}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "MONTHNAME";
            txt = "Returns a character string containing the name of the month in a given <date expression>.";
            syntax = "{fn MONTHNAME( <date-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "NOW";
            txt = "Returns the current date and time.";
            syntax = "{fn NOW(\u0029}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "QUARTER";
            txt = "Returns an integer from 1 to 4 that corresponds to the quarter of the year in a given <date expression>.";
            syntax = "{fn QUARTER( <date-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "SECOND";
            txt = "Returns an integer from 0 to 59 that corresponds to the second component in a given <date-time expression>.";
            syntax = "{fn SECOND( <date-time-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // The interval type comes first and the timestamp last. The allowed type keywords are
            // listed only in the TIMESTAMPDIFF description that follows.
            tag = "TIMESTAMPADD";
            txt = "Returns the timestamp calculated by adding a certain <number> of intervals of a certain <type> to a specified <timestamp expression>";
            syntax = "{fn TIMESTAMPADD( <type>, <number>, <timestamp-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "TIMESTAMPDIFF";
            // The longest description in the class: it lists the nine SQL_TSI_ interval keywords
            // that the type argument accepts.
            txt = "Returns the integer value representing the number of intervals of a certain <type> by which one timestamp is greater than another. Valid values of interval are the following keywords: SQL_TSI_FRAC_SECOND, SQL_TSI_SECOND, SQL_TSI_MINUTE, SQL_TSI_HOUR, SQL_TSI_DAY, SQL_TSI_WEEK, SQL_TSI_MONTH, SQL_TSI_QUARTER, SQL_TSI_YEAR";
            syntax = "{fn TIMESTAMPDIFF( <type>, <timestamp-expression1>, <timestamp-expression2> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "WEEK";
            txt = "Returns an integer from 1 to 53 that corresponds to the week of the year in a given <date expression>.";
            syntax = "{fn WEEK( <date-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            tag = "YEAR";
            txt = "Returns an integer that indicates the year in a given <date expression>.";
            syntax = "{fn YEAR( <date-expression> )}";
            elem = new MyVector();
            elem.addElement(tag);
            elem.addElement(txt);
            elem.addElement(syntax);
            vissza.addElement(elem);

            // Assigned after YEAR, the 17th entry, so only a complete time/date list is stored.
            getTimeDateFunctions = vissza;

        }
        // Every later call returns this same cached object.
        return getTimeDateFunctions;
    }

}
