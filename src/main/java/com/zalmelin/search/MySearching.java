/*
 * Runs a word search over a Bible or dictionary module and collects the matching rows into a
 * result table. The constructor turns the query text into a MyCalc expression and rewrites its
 * tokens so that every search term becomes a numbered placeholder. It then asks each involved
 * database to fill the terms' row maps and evaluates the expression, with this object acting as
 * the calculator's merge and function hook. evaluateFunction joins the words of a string term, and
 * evaluateMerge narrows an AND by a verse distance with help from getDistanceNumbers; the
 * resulting row set is sorted and written into foundDS. The static helpers build empty or preset
 * result tables, give the separator set used to split terms, find a verse in a result table, and
 * fold accented letters.
 */
package com.zalmelin.search;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbFile;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDbWord;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyCalc;
import com.zalmelin.util.MyCalcFunctions;
import com.zalmelin.util.MyCalcMerge;
import com.zalmelin.util.MyCalcResult;
import com.zalmelin.util.MyCalcToken;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements both MyCalcMerge and MyCalcFunctions so that the MyCalc built in the constructor
 * calls back into evaluateMerge and evaluateFunction. All search work happens inside the
 * constructor; afterwards the public fields hold the parsed keys and the results.
 */
public class MySearching implements MyCalcMerge, MyCalcFunctions {
    public String searchKeys;
    public MySearchKey[] keysArray;
    public MySearchParam searchParam;
    /**
     * Row ids of the whole searched range, which is either everything or one side of the row
     * returned by searchStartRowID(40, 1). Every key map and every merged map points to it through
     * its own fullIntervallHashMap field.
     */
    public MyHashMap fullIntervallHashMap;
    /**
     * Result table built by getSearchDatastore; it stays null if the constructor returns early
     * because no database was given.
     */
    public MyDataStore foundDS;
    public MyDb origSearchDb;
    /**
     * Separators that never form a search term: when a key is split at delimiters, pieces made of
     * these characters are dropped.
     */
    public static final String initNonSearchableDelimsStr = " ,.;/\\+%=|$#&@*\r\n\t\u00a0"; // NBSP: 160 = &nbsp;
    /**
     * Delimiters that stay searchable: a key split at one of these keeps the character as its own
     * term, and a string term that is just one of them is searched as that character.
     */
    public static final String initSearchableDelimsStr = "-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387";
    /**
     * Both sets together; evaluateFunction skips one-character words from this set when it matches
     * a phrase word by word.
     */
    public static final String initSearchDelimsStr = initNonSearchableDelimsStr + initSearchableDelimsStr;
    /**
     * Set to false when sharewareEnableCheck refuses a multi-term, Strong-number or wildcard
     * search; the databases are then not searched and foundDS stays empty.
     */
    public boolean isCheckSharewareOk = true;
    public boolean isBible;

    /**
     * Drops references so the object can be released. Each clear or finalize call is guarded, so
     * this also works after an early constructor return, when the map and the table are still
     * null.
     */
    public void myFinalize() throws Throwable {
        this.searchKeys = null;
        this.keysArray = null;
        this.searchParam = null;
        if (this.fullIntervallHashMap != null) {
            this.fullIntervallHashMap.clear();
        }
        this.fullIntervallHashMap = null;
        if (this.foundDS != null) {
            this.foundDS.finalize();
        }
        this.foundDS = null;
        this.origSearchDb = null;
        super.finalize();
    }

    /**
     * Uses an empty query and a default MySearchParam. With an empty query the expression is not
     * evaluated, so no search hits are added, although the range map is still filled.
     */
    public MySearching(boolean isBible, MyDb origSearchDb) throws Throwable {
        this(isBible, origSearchDb, "", new MySearchParam());
    }

    /**
     * When origSearchDb is given, isBible must match its type, because it is cast to MyBibleDb or
     * MyDictDb without a check. A null origSearchDb returns right after the first three fields are
     * stored, which leaves keysArray, foundDS and the range map null. An unknown module tag or a
     * failed evaluation throws IllegalArgumentException with the calculator's error text.
     */
    public MySearching(boolean isBible, MyDb origSearchDb, String searchKeys, MySearchParam searchParam) throws Throwable {
        MyBibleDb bibleOrigSearchDb;
        MyVector htmlParametersV;
        MyDb searchDb;
        this.isBible = isBible;
        this.searchKeys = searchKeys;
        this.searchParam = searchParam;
        if (origSearchDb == null) {
            return;
        }
        // Copies the query and the module code into the parameter object before it is handed to
        // each database's search.
        searchParam.searchKeys = searchKeys;
        if (isBible) {
            searchParam.bibleType = ((MyBibleDb) origSearchDb).getBibleModuleCode();
        } else {
            searchParam.dictType = ((MyDictDb) origSearchDb).getDictModuleCode();
        }
        this.origSearchDb = origSearchDb;
        searchDb = origSearchDb;
        bibleOrigSearchDb = null;
        // bibleOrigSearchDb stays null for a dictionary; later steps test it to choose the
        // Bible-only paths: the interval, the row conversion and the verse columns.
        if (searchDb instanceof MyBibleDb) {
            bibleOrigSearchDb = (MyBibleDb) searchDb;
        }
        int itemMinRowId = 0;
        int itemMaxRowId = searchDb.getItemMaxId();
        int startOfNewTestament = -1;
        // Interval: OLD ends one row before the row that searchStartRowID(40, 1) returns, NEW
        // starts at that row, and ENTIRE or any other value keeps 0..getItemMaxId(). If the lookup
        // gives -1, OLD and NEW also keep the full range. Example: a result of 23146 with OLD
        // gives rows 0..23145.
        if (bibleOrigSearchDb != null) {
            startOfNewTestament = ((MyBibleDb) searchDb).searchStartRowID(40, 1);
            if (!"ENTIRE".equals(searchParam.searchInterval)) {
                if ("OLD".equals(searchParam.searchInterval)) {
                    if (startOfNewTestament != -1) {
                        itemMaxRowId = startOfNewTestament - 1;
                    }
                } else {
                    if ("NEW".equals(searchParam.searchInterval) && startOfNewTestament != -1) {
                        itemMinRowId = startOfNewTestament;
                    }
                }
            }
        }
        // Filled before parsing, because every key map created below and every merged map refers
        // to it.
        this.fullIntervallHashMap = new MyHashMap();
        searchDb.searchingFillHashMap(this.fullIntervallHashMap, itemMinRowId, itemMaxRowId);
        // Sets up the tokenizer for search syntax. The regex and wildcard characters are added as
        // extra name characters, only &, | and ! are operators, and numbers, commas, relational
        // operators and true/false/null are not tokens. HTML strings are enabled, so tags arrive
        // as HTML-function tokens. The three strings set below are accepted as word alternatives
        // to those operators.
        MyCalc calc = new MyCalc(null);
        calc.myCalcMerge = this;
        calc.extraNameCharacters = "<>=*?+[].\\$^{,}";
        calc.operatorsStr = "&|!";
        calc.fromExtraNameCharacterCode = 65;
        calc.enableNumberToken = false;
        calc.enableCommaToken = false;
        calc.enableInternalFunctionToken = false;
        calc.enableRelationalOperatorToken = false;
        calc.enableHtmlString = true;
        calc.myCalcFunctions = this;
        calc.enableTrue = false;
        calc.enableFalse = false;
        calc.enableNull = false;
        calc.onlyBigLetters = true;
        calc.andPlusStr = "ÉS";
        calc.orPlusStr = "VAGY";
        calc.notPlusStr = "NEM";
        calc.setExpression(searchKeys);
        // Separator set used to split terms; wildcard characters and quote marks are excluded from
        // it so that they stay inside a word.
        String str = getSearchSeparators();
        String segeds;
        int m;
        MyCalcToken token3;
        int k;
        // db counts the keys created so far and numbers the @NNN@ placeholders; dbV lists the
        // databases to search, starting with the module itself.
        int db = 0;
        // Collects tag tokens seen since the last operator or key. It is attached to the next
        // operator (verse distance) or the next key (module code) and then replaced by a fresh
        // vector.
        htmlParametersV = new MyVector();
        MyVector v = new MyVector();
        MyVector dbV = new MyVector();
        dbV.add(searchDb);
        int i;
        // Rewrites calc.tokens in place, and every change is balanced by adjusting i. After a
        // removal or replacement, i-- makes the loop revisit the token now at i; after an inserted
        // &, i++ steps past it so the current token is not seen twice.
        for (i = 0; i < calc.tokens.size(); i++) {
            MyCalcToken token = (MyCalcToken) calc.tokens.get(i);
            MyVector tokenElemV;
            // A string term becomes #WORD#( w1 , w2 , ... ), with one function token per word
            // split by str. Example: the string term king david becomes #WORD# ( king , david ).
            // Later passes turn the word tokens into keys, and the commas stop the adjacency rule
            // below from putting & between them.
            if (token.isString()) {
                tokenElemV = MyUtil.tokenize(token.getString(), str);
                String tempStr;
                // A string that is just one searchable delimiter is searched as that character. ?
                // and { are wrapped as [?] and [{], a bracket form that regex syntax reads as the
                // literal character.
                if (token.toString().length() == 1 && initSearchableDelimsStr.indexOf(token.toString()) != -1) {
                    tokenElemV.removeAllElements();
                    tempStr = token.toString();
                    if (tempStr.equals("?")) {
                        tempStr = "[?]";
                    } else {
                        if (tempStr.equals("{")) {
                            tempStr = "[{]";
                        }
                    }
                    tokenElemV.add("" + tempStr);
                }
                calc.tokens.remove(i);
                m = i;
                token3 = new MyCalcToken();
                token3.setFunction("#WORD#");
                calc.tokens.add(m, token3);
                m++;
                token3 = new MyCalcToken();
                token3.setOperator("(");
                calc.tokens.add(m, token3);
                m++;
                for (k = 0; k < tokenElemV.size(); k++) {
                    if (k != 0) {
                        token3 = new MyCalcToken();
                        token3.setComma(",");
                        calc.tokens.add(m, token3);
                        m++;
                    }
                    segeds = (String) tokenElemV.get(k);
                    token3 = new MyCalcToken();
                    token3.setFunction(segeds);
                    calc.tokens.add(m, token3);
                    m++;
                }
                token3 = new MyCalcToken();
                token3.setOperator(")");
                calc.tokens.add(m, token3);
                m++;
                // Revisits position i, which now holds the #WORD# token, so that the adjacency
                // check can put & before it.
                i--;
            } else {
                // A tag token is removed from the stream and kept in htmlParametersV. After a
                // <verse or <vers tag an & is inserted unless one already follows, so the verse
                // distance lands on an AND operator. The removal then shifts that & to position i,
                // and i-- makes the loop visit it next. A verse tag at the very end gets no
                // operator.
                if (token.isHtmlFunction()) {
                    htmlParametersV.add(token.getFunction());
                    if ((token.getFunction().toLowerCase().startsWith("<verse ") || token.getFunction().toLowerCase().startsWith("<vers ")) && i + 1 <= calc.tokens.size() - 1) {
                        MyCalcToken tokenNext = (MyCalcToken) calc.tokens.get(i + 1);
                        if (!tokenNext.isOperator() || !tokenNext.getOperator().equals("&")) {
                            token3 = new MyCalcToken();
                            token3.setOperator("&");
                            calc.tokens.add(i + 1, token3);
                        }
                    }
                    calc.tokens.remove(i);
                    i--;
                } else {
                    // Pending tags go to the operator, and evaluateMerge reads them back from
                    // tag1.
                    if (token.isOperator()) {
                        if (htmlParametersV.size() > 0) {
                            token.tag1 = htmlParametersV;
                            htmlParametersV = new MyVector();
                        }
                        // A ! at the end of the expression has no operand, so it is turned into a
                        // search term for the character itself.
                        if (token.getOperator().equals("!")) {
                            if (i == calc.tokens.size() - 1) {
                                token.myInit();
                                token.setFunction("!");
                            }
                        }
                    }
                    // A term that contains delimiters is replaced by its pieces from
                    // tokenizeWithDelims, leaving out pieces that are non-searchable delimiters;
                    // continue with i-- then reprocesses the first piece. Example: if a-b yields
                    // a, -, b, the tokens become a - b, and the adjacency rule then joins them as
                    // a & - & b.
                    if (token.isFunction()) {
                        if (!token.getFunction().equals("#WORD#")) {
                            String segedKey = token.getFunction();
                            MyVector delimTokenV = MyUtil.tokenizeWithDelims(segedKey, str, false);
                            if (segedKey.equals("?")) {
                                segedKey = "[?]";
                                token.setFunction(segedKey);
                            } else {
                                if (segedKey.equals("{")) {
                                    segedKey = "[{]";
                                    token.setFunction(segedKey);
                                }
                            }
                            if (delimTokenV.size() != 1 && !segedKey.equals("[?]") && !segedKey.equals("[{]")) {
                                calc.tokens.remove(i);
                                m = i;
                                for (k = 0; k < delimTokenV.size(); k++) {
                                    segeds = (String) delimTokenV.get(k);
                                    if (initNonSearchableDelimsStr.indexOf(segeds) == -1) {
                                        token3 = new MyCalcToken();
                                        token3.setFunction(segeds);
                                        calc.tokens.add(m, token3);
                                        m++;
                                    }
                                }
                                i--;
                                continue;
                            }
                        }
                    }
                    // Each remaining term becomes a MySearchKey and its token is replaced by a
                    // placeholder numbered from 000, so the third key gets @002@. The key is first
                    // upper-cased and stripped of commas, periods, semicolons and colons.
                    if (token.isFunction() && !token.getFunction().equals("#WORD#")) {
                        String segedKey = token.getFunction().toUpperCase();
                        segedKey = MyUtil.replaceAll(segedKey, ",", "");
                        segedKey = MyUtil.replaceAll(segedKey, ".", "");
                        segedKey = MyUtil.replaceAll(segedKey, ";", "");
                        segedKey = MyUtil.replaceAll(segedKey, ":", "");
                        MySearchKey searchKey = new MySearchKey(segedKey);
                        searchKey.db = origSearchDb;
                        token.setFunction("@" + MyUtil.strZero(db, 3) + "@");
                        searchKey.itemFoundRowHashMap = new MyHashMap();
                        searchKey.wordIdHashMap = new MyHashMap();
                        // All key maps share the range map.
                        searchKey.itemFoundRowHashMap.fullIntervallHashMap = this.fullIntervallHashMap;
                        // A pending tag must name a known Bible code. The text between the tag's
                        // first and last characters, which must contain no space, is compared
                        // case-insensitively with MyDbUtil.bibleCodeV. The matching entry of
                        // MyDbUtil.bibleV becomes the key's database and is added to dbV once. The
                        // loop ends at the first tag, either with a match or by throwing for a tag
                        // with a space or an unknown code.
                        if (htmlParametersV.size() > 0) {
                            searchKey.htmlParametersV = htmlParametersV;
                            for (k = 0; k < htmlParametersV.size(); k++) {
                                segeds = (String) htmlParametersV.get(k);
                                segeds = segeds.substring(1, segeds.length() - 1);
                                boolean kezelve = false;
                                if (segeds.indexOf(" ") == -1) {
                                    for (m = 0; m < MyDbUtil.bibleCodeV.size(); m++) {
                                        String dbType = (String) MyDbUtil.bibleCodeV.get(m);
                                        if (dbType != null && dbType.equalsIgnoreCase(segeds)) {
                                            break;
                                        }
                                    }
                                    if (m < MyDbUtil.bibleCodeV.size()) {
                                        searchKey.db = (MyDb) MyDbUtil.bibleV.get(m);
                                        if (!dbV.contains(searchKey.db)) {
                                            dbV.add(searchKey.db);
                                        }
                                        kezelve = true;
                                        break;
                                    }
                                }
                                if (!kezelve) {
                                    throw new IllegalArgumentException(calc.getErrorOccurredString());
                                }
                            }
                        }
                        // The language flags come from the key's own Bible when both it and the
                        // searched module are Bibles, and from the searched module otherwise; they
                        // stay false for a dictionary.
                        searchDb = origSearchDb;
                        if (!(bibleOrigSearchDb == null || searchKey.db == null || !(searchKey.db instanceof MyBibleDb))) {
                            searchDb = searchKey.db;
                        }
                        boolean isHebrewDb = false;
                        boolean isGreekDb = false;
                        if (!(searchDb == null || !(searchDb instanceof MyBibleDb))) {
                            isHebrewDb = ((MyBibleDb) searchDb).isHebrewLanguage();
                            isGreekDb = ((MyBibleDb) searchDb).isGreekLanguage();
                        }
                        // Strong-number detection: a leading H or G is recorded and removed, and
                        // the rest counts as a number when it parses to non-zero or is literally
                        // 0. Example: H430 gives keyNumber 430 with type H, and 7225 gives
                        // keyNumber 7225 with no type. keyStrongTypeHG keeps the letter even when
                        // the rest is not a number.
                        searchKey.keyIsStrong = false;
                        searchKey.keyStrongTypeHG = "";
                        String keyNumberStr = searchKey.key;
                        int keyNumber;
                        if (keyNumberStr.toUpperCase().startsWith("H")) {
                            keyNumberStr = keyNumberStr.substring(1);
                            searchKey.keyStrongTypeHG = "H";
                        } else {
                            if (keyNumberStr.toUpperCase().startsWith("G")) {
                                keyNumberStr = keyNumberStr.substring(1);
                                searchKey.keyStrongTypeHG = "G";
                            }
                        }
                        keyNumber = MyUtil.stringToInt(keyNumberStr);
                        if (keyNumber != 0 || "0".equals(keyNumberStr)) {
                            searchKey.keyIsStrong = true;
                            searchKey.keyNumber = keyNumber;
                        } else {
                            searchKey.keyIsStrong = false;
                        }
                        // Only text keys go through getConvertedString with the language flags. A
                        // key that converts to nothing is replaced by four U+FFFF characters, so
                        // it does not become an empty pattern, or just .* in word-start mode.
                        if (!searchKey.keyIsStrong) {
                            String tempKey = MySearchKey.getConvertedString(searchParam, searchKey.key, isHebrewDb, isGreekDb);
                            searchKey.key = tempKey;
                            if (searchKey.key.length() == 0) {
                                searchKey.key = "\uffff\uffff\uffff\uffff";
                            }
                        }
                        String tempStr2;
                        // Chooses the pattern by match mode. Exact mode and Strong numbers use the
                        // key as it is, word start appends .*, and word portion puts .* on both
                        // sides; a key ending in $ gets no trailing .*. Example: word portion with
                        // the key ABC gives .*ABC.*. When none of the modes is set, the pattern is
                        // left as it was.
                        if (searchParam.isWordExact() || searchKey.keyIsStrong) {
                            searchKey.pattern = MyUtil.myRegularExpressionPattern(searchKey.key);
                        } else {
                            if (searchParam.isWordStart()) {
                                tempStr2 = searchKey.key;
                                if (!tempStr2.endsWith("$")) {
                                    tempStr2 += ".*";
                                }
                                searchKey.pattern = MyUtil.myRegularExpressionPattern(tempStr2);
                            } else {
                                if (searchParam.isWordPortion()) {
                                    tempStr2 = ".*" + searchKey.key;
                                    if (!tempStr2.endsWith("$")) {
                                        tempStr2 += ".*";
                                    }
                                    searchKey.pattern = MyUtil.myRegularExpressionPattern(tempStr2);
                                }
                            }
                        }
                        // Set when the key holds any regex character, so bracketed keys such as
                        // [?] count as wildcards too.
                        searchKey.containsWildcard = false;
                        for (k = 0; k < "*?+[].\\$^{,}".length(); k++) {
                            if (searchKey.key.indexOf("*?+[].\\$^{,}".charAt(k)) != -1) {
                                searchKey.containsWildcard = true;
                                break;
                            }
                        }
                        v.add(searchKey);
                        htmlParametersV = new MyVector();
                        db++;
                    }
                    // Implicit AND: an & is inserted before the current token wherever two
                    // operands meet. That covers a function after a function, a ( or ! after a
                    // function, and a function, ( or ! after a ). A ( after #WORD# is the
                    // exception, because that is its own parameter list. Example: love god becomes
                    // @000@ & @001@.
                    if (i > 0) {
                        MyCalcToken tokenPrev = (MyCalcToken) calc.tokens.get(i - 1);
                        if (!(token.isFunction() && tokenPrev.isFunction()) && !(token.getOperator().equals("(") && tokenPrev.isFunction() && !tokenPrev.getFunction().equals("#WORD#")) && !(token.getOperator().equals("!") && tokenPrev.isFunction()) && !(token.isFunction() && tokenPrev.getOperator().equals(")")) && !(token.getOperator().equals("(") && tokenPrev.getOperator().equals(")")) && !(token.getOperator().equals("!") && tokenPrev.getOperator().equals(")"))) {
                        } else {
                            token3 = new MyCalcToken();
                            token3.setOperator("&");
                            calc.tokens.add(i, token3);
                            i++;
                        }
                    }
                }
            }
        }
        // The column layout matches the row vectors added at the end of the constructor.
        this.foundDS = getSearchDatastore(isBible);
        int xkeyCount = v.size();
        this.keysArray = new MySearchKey[xkeyCount];
        for (i = 0; i < xkeyCount; i++) {
            MySearchKey searchKey = (MySearchKey) v.get(i);
            this.keysArray[i] = searchKey;
        }
        // A search with more than one key, or with any Strong-number or wildcard key, needs
        // sharewareEnableCheck to agree. If it refuses, the constructor returns before searching,
        // with foundDS empty and isCheckSharewareOk false.
        this.isCheckSharewareOk = true;
        boolean needCheckShareware = false;
        if (this.keysArray.length > 1) {
            needCheckShareware = true;
        }
        i = 0;
        while (i < this.keysArray.length) {
            if (this.keysArray[i].keyIsStrong) {
                needCheckShareware = true;
            }
            if (this.keysArray[i].containsWildcard) {
                needCheckShareware = true;
            }
            i++;
        }
        if (needCheckShareware && !BibleUtil.zalmeLin.sharewareEnableCheck(MyUtil.fordit("Only simple searches are permitted in the basic version"), null)) {
            this.isCheckSharewareOk = false;
            return;
        }
        // Each database, meaning the module plus any named by tags, receives the whole key array
        // together with searchParam.
        for (i = 0; i < dbV.size(); i++) {
            searchDb = (MyDb) dbV.get(i);
            searchDb.search(searchParam, this.keysArray);
        }
        // Keys searched in another Bible hold hits as that Bible's row ids, so they are mapped
        // into the searched module's row ids with convertRowIdToAnotherBible. When two rows map to
        // the same target, the first one iterated keeps its value.
        if (!(bibleOrigSearchDb == null)) {
            for (i = 0; i < xkeyCount; i++) {
                if (!(this.keysArray[i].db == null || this.keysArray[i].db == this.origSearchDb)) {
                    Iterator iter;
                    MyHashMap newHashMap = new MyHashMap();
                    newHashMap.fullIntervallHashMap = this.keysArray[i].itemFoundRowHashMap.fullIntervallHashMap;
                    iter = this.keysArray[i].itemFoundRowHashMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        Integer rowNumberInt = (Integer) entry.getKey();
                        rowNumberInt = new Integer(((MyBibleDb) this.keysArray[i].db).convertRowIdToAnotherBible(rowNumberInt, (MyBibleDb) this.origSearchDb));
                        if (!newHashMap.containsKey(rowNumberInt)) {
                            newHashMap.put(rowNumberInt, entry.getValue());
                        }
                    }
                    this.keysArray[i].itemFoundRowHashMap = newHashMap;
                }
            }
        }
        // Binds each placeholder token, in order, to the hit map of the key created for it, and
        // keeps the key in tag1 for evaluateFunction. This works because the placeholders were
        // numbered in the same left-to-right order; #WORD# tokens are skipped because they have no
        // key.
        searchDb = this.origSearchDb;
        db = 0;
        for (i = 0; i < calc.tokens.size(); i++) {
            MyCalcToken token = (MyCalcToken) calc.tokens.get(i);
            if (token.isFunction() && !token.getFunction().equals("#WORD#")) {
                MyHashMap tempHashMap = this.keysArray[db].itemFoundRowHashMap;
                token.setHashMap(tempHashMap);
                token.tag1 = this.keysArray[db];
                db++;
            }
        }
        // An empty query or an empty expression yields an empty map. Otherwise calculate() drives
        // evaluateFunction and evaluateMerge and must return a hash map; anything else throws with
        // the calculator's error text.
        MyHashMap unionHashMap = new MyHashMap();
        if (!("".equals(searchKeys) || calc.isEmpty())) {
            Object obj = calc.calculate();
            if (obj instanceof HashMap) {
                unionHashMap = (MyHashMap) obj;
            } else {
                throw new IllegalArgumentException(calc.getErrorOccurredString());
            }
        }
        // Each result entry is a row id plus an optional vector of rows tied to it by a
        // verse-distance AND. All of them are hits, so both go into the set, and sorting puts the
        // set in ascending row-id order.
        MyHashSet unionHashSet = new MyHashSet();
        Iterator iter = unionHashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Integer origNum = (Integer) entry.getKey();
            unionHashSet.add(origNum);
            MyVector plusV = (MyVector) entry.getValue();
            if (plusV != null) {
                for (k = 0; k < plusV.size(); k++) {
                    Integer objPlus = (Integer) plusV.get(k);
                    unionHashSet.add(objPlus);
                }
            }
        }
        Object[] objs = unionHashSet.toArray();
        Arrays.sort(objs);
        // Column indexes are looked up once for the per-row reads below; they stay -1 for a
        // dictionary, where they are not used.
        int nBOOK = -1;
        int nCHAPTER = -1;
        int nVERSE = -1;
        if (bibleOrigSearchDb != null) {
            nBOOK = bibleOrigSearchDb.itemDS.getColumnNumber("BOOK");
            nCHAPTER = bibleOrigSearchDb.itemDS.getColumnNumber("CHAPTER");
            nVERSE = bibleOrigSearchDb.itemDS.getColumnNumber("VERSE");
        }
        String bibleType = null;
        if (isBible) {
            bibleType = ((MyBibleDb) this.origSearchDb).getBibleModuleCode();
        }
        this.foundDS.rowDatas.ensureCapacity(objs.length + 1);
        // Dictionary searches also look up the keys as headwords: each key and, when not already
        // listed, all keys joined with spaces. Example: the keys ABC and DEF are looked up as ABC,
        // DEF and ABC DEF. For a commentary a key must parse as a verse reference with a chapter
        // above 0, and for a Hebrew or Greek dictionary it must be a Strong number. Found ids are
        // added as rows ahead of the search hits.
        if (!isBible) {
            MyVector lookupV = new MyVector();
            String allStr = "";
            for (i = 0; i < xkeyCount; i++) {
                MySearchKey searchKey = (MySearchKey) v.get(i);
                lookupV.add(searchKey.key);
                if (!"".equals(allStr)) {
                    allStr = allStr + " ";
                }
                allStr = allStr + searchKey.key;
            }
            lookupV.addUnique(allStr);
            for (i = 0; i < lookupV.size(); i++) {
                String key = (String) lookupV.get(i);
                boolean lehet = true;
                if (((MyDictDb) this.origSearchDb).isCommentary()) {
                    VerseParam verseParam = new VerseParam();
                    verseParam.setVerseParamText(key, true);
                    if (verseParam.chapter <= 0) {
                        lehet = false;
                    }
                } else {
                    if (((MyDictDb) this.origSearchDb).isHebrewOrGreek() && !BibleUtil.isStrongNumber(key)) {
                        lehet = false;
                    }
                }
                if (lehet) {
                    int dictID = ((MyDictDb) this.origSearchDb).lookupDictID(key);
                    if (dictID != -1) {
                        MyVector newRowV = new MyVector(5);
                        newRowV.add(new Integer(dictID));
                        newRowV.add(null);
                        newRowV.add(((MyDictDb) this.origSearchDb).getDictModuleCode());
                        this.foundDS.addRow(newRowV);
                    }
                }
            }
        }
        // Adds one row per hit in the layout of getSearchDatastore. Bible rows read book, chapter
        // and verse from the module's item table at that row id and leave TEXT null; dictionary
        // rows hold the row id, a null TEXT and the module code.
        for (int objIdx = 0; objIdx < objs.length; objIdx++) {
            MyVector newRowV;
            Integer rowNumberInt = (Integer) objs[objIdx];
            int rowNumber = rowNumberInt.intValue();
            if (isBible) {
                Integer book = bibleOrigSearchDb.itemDS.getIntegerValueAt(rowNumber, nBOOK);
                Integer chapter = bibleOrigSearchDb.itemDS.getIntegerValueAt(rowNumber, nCHAPTER);
                Integer verse = bibleOrigSearchDb.itemDS.getIntegerValueAt(rowNumber, nVERSE);
                String segeds2 = null;
                newRowV = new MyVector(6);
                newRowV.add(book);
                newRowV.add(chapter);
                newRowV.add(verse);
                newRowV.add(segeds2);
                newRowV.add(rowNumberInt);
                newRowV.add(bibleType);
                this.foundDS.addRow(newRowV);
            } else {
                newRowV = new MyVector(5);
                newRowV.add(new Integer(rowNumber));
                newRowV.add(null);
                newRowV.add(((MyDictDb) this.origSearchDb).getDictModuleCode());
                this.foundDS.addRow(newRowV);
            }
        }
    }

    /**
     * Creates an empty result table in one of two layouts: BOOK, CHAPTER, VERSE, TEXT, ROWID,
     * BIBLETYPE for a Bible, or ROWID, TEXT, DICTTYPE for a dictionary. Callers that add rows must
     * supply the values in this column order.
     */
    public static MyDataStore getSearchDatastore(boolean isBible) {
        MyDataStore foundDS = new MyDataStore();
        if (isBible) {
            foundDS.addColumn("BOOK", "BOOK", Integer.class, new Integer(2), new Integer(12));
            foundDS.addColumn("CHAPTER", "CHAPTER", Integer.class, new Integer(2), new Integer(12));
            foundDS.addColumn("VERSE", "VERSE", Integer.class, new Integer(2), new Integer(12));
            foundDS.addColumn("TEXT", "TEXT", String.class, new Integer(12), new Integer(12));
            foundDS.addColumn("ROWID", "ROWID", Integer.class, new Integer(2), new Integer(12));
            foundDS.addColumn("BIBLETYPE", "BIBLETYPE", String.class);
        } else {
            foundDS.addColumn("ROWID", "ROWID", Integer.class, new Integer(2), new Integer(12));
            foundDS.addColumn("TEXT", "TEXT", String.class, new Integer(12), new Integer(12));
            foundDS.addColumn("DICTTYPE", "DICTTYPE", String.class);
        }
        return foundDS;
    }

    /**
     * Builds a Bible-layout table from a vector of VerseParam, one row per element, with book,
     * chapter and verse filled and TEXT, ROWID and BIBLETYPE null. Every element must be a
     * VerseParam or the cast fails, and an empty vector gives an empty table.
     */
    public static MyDataStore getSearchDatastore(MyVector verseParamV) {
        MyDataStore foundDS = getSearchDatastore(true);
        int size = verseParamV.size();
        for (int i = 0; i < size; i++) {
            MyVector newRowV;
            VerseParam verseParam = (VerseParam) verseParamV.get(i);
            newRowV = new MyVector(6);
            newRowV.add(new Integer(verseParam.book));
            newRowV.add(new Integer(verseParam.chapter));
            newRowV.add(new Integer(verseParam.verse));
            newRowV.add(null);
            newRowV.add(null);
            newRowV.add(null);
            foundDS.addRow(newRowV);
        }
        return foundDS;
    }

    /**
     * Returns the full delimiter set without the wildcard and regex characters * ? + . [ ] $ and
     * without apostrophes and quote marks, so that these stay inside a term when it is split. The
     * comma, the backslash, { and } are still separators.
     */
    public static String getSearchSeparators() {
        String searchSeparatorsStr = initSearchDelimsStr;
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "*", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "?", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "+", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, ".", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "[", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "]", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "$", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "'", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "\"", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "\u2018", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "\u0314", "");
        searchSeparatorsStr = MyUtil.replaceAll(searchSeparatorsStr, "\u2019", "");
        return MyUtil.replaceAll(searchSeparatorsStr, "\u0313", "");
    }

    /**
     * Returns the groups of rows that can join origNum under a verse-distance AND. The window is
     * origNum-d..origNum+d for an empty direction, and only its lower or upper half for - or +,
     * with the lower end clamped at 0. The rows in origPlusV, already joined to origNum, narrow
     * the window so that every member stays within d of each: max becomes the smallest num+d and
     * min the largest num-d.
     */
    public MyVector getDistanceNumbers(int origNum, MyVector origPlusV, int verseDistance, String verseDistanceDirection, MyHashMap nextHashMap) {
        MyVector retV = new MyVector();
        int min = origNum;
        int max = origNum;
        if ("".equals(verseDistanceDirection) || "-".equals(verseDistanceDirection)) {
            min = origNum - verseDistance;
        }
        if ("".equals(verseDistanceDirection) || "+".equals(verseDistanceDirection)) {
            max = origNum + verseDistance;
        }
        if (min < 0) {
            min = 0;
        }
        if (origPlusV != null) {
            for (int i = 0; i < origPlusV.size(); i++) {
                int num = ((Integer) origPlusV.get(i)).intValue();
                if (num + verseDistance < max) {
                    max = num + verseDistance;
                }
                if (num - verseDistance > min) {
                    min = num - verseDistance;
                }
            }
        }
        // Example: origNum 10, distance 2, no direction and origPlusV [9] give a window that
        // starts as 8..12 and is narrowed by 9 to 8..11. If nextHashMap holds 11 with no joined
        // rows, the group is [11, 10, 9]. The capacity is only a starting size, and a window
        // narrowed past empty adds no rows.
        MyVector distanceV = new MyVector((verseDistance * 2) + 1);
        for (int i = min; i <= max; i++) {
            distanceV.add(new Integer(i));
        }
        int i = 0;
        while (true) {
            boolean lehet;
            int j;
            MyVector v;
            if (i < distanceV.size()) {
                Integer distanceObj = (Integer) distanceV.get(i);
                if (nextHashMap.containsKey(distanceObj)) {
                    MyVector plusV = (MyVector) nextHashMap.get(distanceObj);
                    lehet = true;
                    // Rejects the candidate if any row already tied to it lies outside the window,
                    // because the group would then span more than the distance.
                    if (plusV != null) {
                        j = 0;
                        while (j < plusV.size()) {
                            int num2 = ((Integer) plusV.get(j)).intValue();
                            if (num2 > max || num2 < min) {
                                lehet = false;
                                break;
                            } else {
                                j++;
                            }
                        }
                    }
                    if (lehet) {
                        if (plusV == null) {
                            v = new MyVector();
                        } else {
                            // Works on a clone rather than on the vector stored in nextHashMap.
                            v = (MyVector) plusV.clone();
                        }
                        if (!v.contains(distanceObj)) {
                            v.add(distanceObj);
                        }
                        if (!v.contains(new Integer(origNum))) {
                            v.add(new Integer(origNum));
                        }
                        if (origPlusV != null) {
                            for (j = 0; j < origPlusV.size(); j++) {
                                if (!v.contains(origPlusV.get(j))) {
                                    v.add(origPlusV.get(j));
                                }
                            }
                        }
                        retV.add(v);
                    }
                }
                i++;
            } else {
                return retV;
            }
        }
    }

    /**
     * Called by MyCalc for a binary operator between two results, and only two hash-map operands
     * are handled here. An operator with no tags is reported with known false. An operator that
     * carries tags must be & with a <verse> or <vers> tag that has an attribute; otherwise this
     * throws with the calculator's error text.
     */
    @Override
    public void evaluateMerge(MyCalc calc, MyCalcToken previousToken, MyCalcToken operatorToken, MyCalcToken nextToken, MyCalcResult calcTemp) {
        MyHashMap newHashMap;
        if (!(previousToken == null || operatorToken == null || nextToken == null)) {
            String operatorStr = operatorToken.getOperator();
            if (previousToken.isHashMap() && nextToken.isHashMap()) {
                calcTemp.resultIsHashMap = true;
                MyHashMap previousHashMap = null;
                MyHashMap nextHashMap = null;
                if (previousToken.isHashMap() || nextToken.isHashMap()) {
                    previousHashMap = previousToken.getHashMap();
                    nextHashMap = nextToken.getHashMap();
                }
                // Reads the first attribute name of each verse tag: a + or - sets the direction
                // and is removed, and the rest is the distance, made positive. Example: an
                // attribute name of +3 gives direction + and distance 3, and 2 gives both
                // directions with distance 2. If the name holds both signs, - wins. A later verse
                // tag in the list overrides the distance of an earlier one.
                if (operatorToken.tag1 != null) {
                    boolean kezelve = false;
                    if (operatorStr.equals("&")) {
                        MyVector htmlV = (MyVector) operatorToken.tag1;
                        int verseDistance = 0;
                        String verseDistanceDirection = "";
                        int wordDistance = 0;
                        for (int i = 0; i < htmlV.size(); i++) {
                            MyHtmlElement elem;
                            MyHTMLParser parser = new MyHTMLParser();
                            parser.parse((String) htmlV.get(i));
                            while (parser.hasNext()) {
                                elem = parser.next();
                                if (!elem.isText) {
                                    if (!(elem.tagName.equalsIgnoreCase("verse") || elem.tagName.equalsIgnoreCase("vers"))) {
                                        continue;
                                    } else if (elem.getAttributeCount() > 0) {
                                        MyHtmlElementAttribute attr = elem.getAttributeAtIndex(0);
                                        String attrName = attr.attrName;
                                        if (attrName.indexOf("+") != -1) {
                                            verseDistanceDirection = "+";
                                            attrName = MyUtil.replaceAll(attrName, "+", "");
                                        }
                                        if (attrName.indexOf("-") != -1) {
                                            verseDistanceDirection = "-";
                                            attrName = MyUtil.replaceAll(attrName, "-", "");
                                        }
                                        verseDistance = MyUtil.stringToInt(attrName);
                                        verseDistance = Math.abs(verseDistance);
                                        kezelve = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // A distance of 0 does not set calcTemp.known. Otherwise every row of the
                        // left map is paired with groups from getDistanceNumbers against the right
                        // map. Each group is stored under its first member that is not yet a key
                        // in the new map, with the other members as its value, or null when none
                        // are left. A group whose members are all keys already is dropped.
                        // Example: the group [11, 10, 9] with no keys yet becomes 11 mapped to
                        // [10, 9].
                        if (verseDistance != 0) {
                            newHashMap = new MyHashMap();
                            newHashMap.fullIntervallHashMap = previousHashMap.fullIntervallHashMap;
                            Iterator iter = previousHashMap.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                Integer origObj = (Integer) entry.getKey();
                                MyVector origPlusV = (MyVector) entry.getValue();
                                MyVector origV = getDistanceNumbers(origObj.intValue(), origPlusV, verseDistance, verseDistanceDirection, nextHashMap);
                                for (int i2 = 0; i2 < origV.size(); i2++) {
                                    MyVector v = (MyVector) origV.get(i2);
                                    int j = 0;
                                    while (j < v.size()) {
                                        Integer objNum = (Integer) v.get(j);
                                        if (newHashMap.containsKey(objNum)) {
                                            j++;
                                        } else {
                                            v.remove((Object) objNum);
                                            if (v.size() == 0) {
                                                v = null;
                                            }
                                            newHashMap.put(objNum, v);
                                            break;
                                        }
                                    }
                                }
                            }
                            calcTemp.known = true;
                            calcTemp.newHashMap = newHashMap;
                        }
                    }
                    if (!kezelve) {
                        throw new IllegalArgumentException(calc.getErrorOccurredString());
                    }
                } else {
                    calcTemp.known = false;
                }
            }
        }
    }

    /**
     * No named functions are listed. #WORD# and the placeholders are resolved through
     * evaluateFunction and the bound hash maps instead.
     */
    @Override
    public MyVector getAvailableFunctionMainCodes() {
        MyVector v = new MyVector();
        return v;
    }

    /**
     * Empty, matching the empty code list.
     */
    @Override
    public MyVector getAvailableFunctionMainCodeComments() {
        MyVector v = new MyVector();
        return v;
    }

    /**
     * Empty for any main code.
     */
    @Override
    public MyVector getAvailableFunctionCodes(String mainCode) {
        MyVector v = new MyVector();
        return v;
    }

    /**
     * Empty for any main code.
     */
    @Override
    public MyVector getAvailableFunctionComments(String mainCode) {
        MyVector v = new MyVector();
        return v;
    }

    /**
     * Handles only #WORD#, which the constructor produces from string terms. Any other name leaves
     * calcResult untouched, and so does #WORD# with no parameters or a module that is neither
     * MyDbSQL nor MyDbFile. The parameter maps are combined pairwise with and() before the
     * per-module step.
     */
    @Override
    public void evaluateFunction(MyCalc calc, String function, int paramCount, MyCalcToken[] paramTokens, MyCalcResult calcResult) throws Throwable {
        MyHashMap tempHashMap;
        int i;
        if (function.equals("#WORD#")) {
            Iterator iter;
            Map.Entry entry;
            MyHashMap newHashMap = new MyHashMap();
            newHashMap.fullIntervallHashMap = this.fullIntervallHashMap;
            if (paramTokens.length != 0) {
                tempHashMap = paramTokens[0].getHashMap();
                for (i = 1; i < paramTokens.length; i++) {
                    tempHashMap = paramTokens[i].getHashMap().and(tempHashMap);
                }
                Object key;
                Integer rowNumberInt;
                // For an SQL module every row in the combined map is a hit, with no word-order
                // check.
                if (this.origSearchDb instanceof MyDbSQL) {
                    iter = tempHashMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        entry = (Map.Entry) iter.next();
                        key = entry.getKey();
                        rowNumberInt = (Integer) key;
                        newHashMap.put(rowNumberInt, null);
                    }
                    calcResult.resultIsHashMap = true;
                    calcResult.newHashMap = newHashMap;
                    calcResult.known = true;
                    return;
                } else if (this.origSearchDb instanceof MyDbFile) {
                    iter = tempHashMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        entry = (Map.Entry) iter.next();
                        key = entry.getKey();
                        rowNumberInt = (Integer) key;
                        int rowNumber = rowNumberInt.intValue();
                        MyVector wordArray = ((MyDbFile) this.origSearchDb).getWordIdListOfItemId(rowNumber);
                        int wordArrayLength = wordArray.size();
                        for (int word = 0; word < wordArrayLength; word++) {
                            int wordNumber = ((Integer) wordArray.get(word)).intValue();
                            boolean ok = false;
                            // tag1 holds the MySearchKey bound in the constructor, and its
                            // wordIdHashMap is the set of word ids tested here.
                            if (((MySearchKey) paramTokens[0].tag1).wordIdHashMap.containsKey(new Integer(wordNumber))) {
                                int word2 = word + 1;
                                int keyNumber = 1;
                                while (keyNumber < paramTokens.length && word2 < wordArrayLength) {
                                    String wordStr;
                                    wordNumber = ((Integer) wordArray.get(word2)).intValue();
                                    if (wordNumber == 0) {
                                        wordStr = " ";
                                    } else {
                                        MyDbWord dbWord = ((MyDbFile) this.origSearchDb).getWord(wordNumber);
                                        wordStr = dbWord.word;
                                    }
                                    if (wordStr.length() == 1 && initSearchDelimsStr.indexOf(wordStr) != -1) {
                                        word2++;
                                    } else if (((MySearchKey) paramTokens[keyNumber].tag1).wordIdHashMap.containsKey(new Integer(wordNumber))) {
                                        word2++;
                                        keyNumber++;
                                    } else {
                                        break;
                                    }
                                }
                                // All keys matched in order only when keyNumber reaches the
                                // parameter count; running out of words first leaves it lower.
                                if (keyNumber == paramTokens.length) {
                                    ok = true;
                                }
                            }
                            // One matching position is enough: the row is added and the scan moves
                            // on to the next row.
                            if (ok) {
                                newHashMap.put(rowNumberInt, null);
                                break;
                            }
                        }
                    }
                    calcResult.resultIsHashMap = true;
                    calcResult.newHashMap = newHashMap;
                    calcResult.known = true;
                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Linear scan that returns the first row with the given book, chapter and verse, or -1. The
     * table must have the Bible layout with non-null BOOK, CHAPTER and VERSE cells, because each
     * one is unboxed.
     */
    public static int indexOf(MyDataStore ds, int wantedBook, int wantedChapter, int wantedVerse) {
        for (int i = 0; i < ds.getRowCount(); i++) {
            int book = ds.getIntegerValueAt(i, "BOOK").intValue();
            int chapter = ds.getIntegerValueAt(i, "CHAPTER").intValue();
            int verse = ds.getIntegerValueAt(i, "VERSE").intValue();
            if (book == wantedBook && chapter == wantedChapter && verse == wantedVerse) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches this object's own results, so foundDS must be set; that is not the case after a
     * constructor that returned early.
     */
    public int indexOf(int wantedBook, int wantedChapter, int wantedVerse) {
        return indexOf(this.foundDS, wantedBook, wantedChapter, wantedVerse);
    }

    /**
     * For bibleLang hu only, folds accented vowels onto the acute and double-acute forms. Grave,
     * circumflex, umlaut, ring, macron, breve and similar marks mostly become the acute form,
     * while circumflex or tilde O and U become the double-acute form. Examples: Ô becomes Ő, â
     * becomes á, and Æ becomes Á. Any other language returns the text unchanged, while for hu the
     * text must not be null.
     */
    public static String fixAccents(String bibleLang, String text) {
        StringBuilder str;
        if ("hu".equals(bibleLang)) {
            str = new StringBuilder(text);
            str = MyUtil.replaceAll(str, "À", "Á");
            str = MyUtil.replaceAll(str, "Á", "Á");
            str = MyUtil.replaceAll(str, "Â", "Á");
            str = MyUtil.replaceAll(str, "Ã", "Á");
            str = MyUtil.replaceAll(str, "Ä", "Á");
            str = MyUtil.replaceAll(str, "Å", "Á");
            str = MyUtil.replaceAll(str, "Æ", "Á");
            str = MyUtil.replaceAll(str, "È", "É");
            str = MyUtil.replaceAll(str, "É", "É");
            str = MyUtil.replaceAll(str, "Ê", "É");
            str = MyUtil.replaceAll(str, "Ë", "É");
            str = MyUtil.replaceAll(str, "Ì", "Í");
            str = MyUtil.replaceAll(str, "Í", "Í");
            str = MyUtil.replaceAll(str, "Î", "Í");
            str = MyUtil.replaceAll(str, "Ï", "Í");
            str = MyUtil.replaceAll(str, "Ò", "Ó");
            str = MyUtil.replaceAll(str, "Ó", "Ó");
            str = MyUtil.replaceAll(str, "Ô", "Ő");
            str = MyUtil.replaceAll(str, "Õ", "Ő");
            str = MyUtil.replaceAll(str, "Ù", "Ú");
            str = MyUtil.replaceAll(str, "Ú", "Ú");
            str = MyUtil.replaceAll(str, "Û", "Ű");
            str = MyUtil.replaceAll(str, "à", "á");
            str = MyUtil.replaceAll(str, "á", "á");
            str = MyUtil.replaceAll(str, "â", "á");
            str = MyUtil.replaceAll(str, "ã", "á");
            str = MyUtil.replaceAll(str, "ä", "á");
            str = MyUtil.replaceAll(str, "å", "á");
            str = MyUtil.replaceAll(str, "æ", "á");
            str = MyUtil.replaceAll(str, "è", "é");
            str = MyUtil.replaceAll(str, "é", "é");
            str = MyUtil.replaceAll(str, "ê", "é");
            str = MyUtil.replaceAll(str, "ë", "é");
            str = MyUtil.replaceAll(str, "ì", "í");
            str = MyUtil.replaceAll(str, "í", "í");
            str = MyUtil.replaceAll(str, "î", "í");
            str = MyUtil.replaceAll(str, "ï", "í");
            str = MyUtil.replaceAll(str, "ò", "ó");
            str = MyUtil.replaceAll(str, "ó", "ó");
            str = MyUtil.replaceAll(str, "ô", "ő");
            str = MyUtil.replaceAll(str, "õ", "ő");
            str = MyUtil.replaceAll(str, "ù", "ú");
            str = MyUtil.replaceAll(str, "ú", "ú");
            str = MyUtil.replaceAll(str, "û", "ű");

            str = MyUtil.replaceAll(str, "Ā", "Á");
            str = MyUtil.replaceAll(str, "Ă", "Á");
            str = MyUtil.replaceAll(str, "Ą", "Á");
            str = MyUtil.replaceAll(str, "ā", "á");
            str = MyUtil.replaceAll(str, "ă", "á");
            str = MyUtil.replaceAll(str, "ą", "á");
            str = MyUtil.replaceAll(str, "Ē", "É");
            str = MyUtil.replaceAll(str, "Ĕ", "É");
            str = MyUtil.replaceAll(str, "Ė", "É");
            str = MyUtil.replaceAll(str, "Ę", "É");
            str = MyUtil.replaceAll(str, "Ě", "É");
            str = MyUtil.replaceAll(str, "ē", "é");
            str = MyUtil.replaceAll(str, "ĕ", "é");
            str = MyUtil.replaceAll(str, "ė", "é");
            str = MyUtil.replaceAll(str, "ę", "é");
            str = MyUtil.replaceAll(str, "ě", "é");
            str = MyUtil.replaceAll(str, "Ĩ", "Í");
            str = MyUtil.replaceAll(str, "Ī", "Í");
            str = MyUtil.replaceAll(str, "Ĭ", "Í");
            str = MyUtil.replaceAll(str, "Į", "Í");
            str = MyUtil.replaceAll(str, "İ", "Í");
            str = MyUtil.replaceAll(str, "ĩ", "í");
            str = MyUtil.replaceAll(str, "ī", "í");
            str = MyUtil.replaceAll(str, "ĭ", "í");
            str = MyUtil.replaceAll(str, "į", "í");
            str = MyUtil.replaceAll(str, "ı", "í");
            str = MyUtil.replaceAll(str, "Ō", "Ő");
            str = MyUtil.replaceAll(str, "Ŏ", "Ő");
            str = MyUtil.replaceAll(str, "Ő", "Ő");
            str = MyUtil.replaceAll(str, "ō", "ő");
            str = MyUtil.replaceAll(str, "ŏ", "ő");
            str = MyUtil.replaceAll(str, "ő", "ő");
            str = MyUtil.replaceAll(str, "Ũ", "Ű");
            str = MyUtil.replaceAll(str, "Ū", "Ű");
            str = MyUtil.replaceAll(str, "Ŭ", "Ű");
            str = MyUtil.replaceAll(str, "Ů", "Ű");
            str = MyUtil.replaceAll(str, "Ű", "Ű");
            str = MyUtil.replaceAll(str, "Ų", "Ű");
            str = MyUtil.replaceAll(str, "ũ", "ű");
            str = MyUtil.replaceAll(str, "ū", "ű");
            str = MyUtil.replaceAll(str, "ŭ", "ű");
            str = MyUtil.replaceAll(str, "ů", "ű");
            str = MyUtil.replaceAll(str, "ű", "ű");
            str = MyUtil.replaceAll(str, "ų", "ű");
            return str.toString();
        }
        return text;
    }

    /**
     * Returns null for null. Otherwise it reduces accented Latin letters to their base letter (Ő
     * to O, ä to a, Æ to A) and removes apostrophes, the ʿ mark and the combining macron. It also
     * maps ə and a few letters with a dot or line below to plain letters, for example ḥ to h.
     */
    public static String withoutAccents(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder str = new StringBuilder(text);
        str = MyUtil.replaceAll(str, "á", "a");
        str = MyUtil.replaceAll(str, "á", "a");
        str = MyUtil.replaceAll(str, "Á", "A");
        str = MyUtil.replaceAll(str, "é", "e");
        str = MyUtil.replaceAll(str, "É", "E");
        str = MyUtil.replaceAll(str, "í", "i");
        str = MyUtil.replaceAll(str, "Í", "I");
        str = MyUtil.replaceAll(str, "ó", "o");
        str = MyUtil.replaceAll(str, "Ó", "O");
        str = MyUtil.replaceAll(str, "ö", "o");
        str = MyUtil.replaceAll(str, "Ö", "O");
        str = MyUtil.replaceAll(str, "ő", "o");
        str = MyUtil.replaceAll(str, "ô", "o");
        str = MyUtil.replaceAll(str, "Ő", "O");
        str = MyUtil.replaceAll(str, "ú", "u");
        str = MyUtil.replaceAll(str, "Ú", "U");
        str = MyUtil.replaceAll(str, "ü", "u");
        str = MyUtil.replaceAll(str, "Ü", "U");
        str = MyUtil.replaceAll(str, "ű", "u");
        str = MyUtil.replaceAll(str, "Ű", "U");
        str = MyUtil.replaceAll(str, "À", "A");
        str = MyUtil.replaceAll(str, "Á", "A");
        str = MyUtil.replaceAll(str, "Â", "A");
        str = MyUtil.replaceAll(str, "Ã", "A");
        str = MyUtil.replaceAll(str, "Ä", "A");
        str = MyUtil.replaceAll(str, "Å", "A");
        str = MyUtil.replaceAll(str, "Æ", "A");
        str = MyUtil.replaceAll(str, "È", "E");
        str = MyUtil.replaceAll(str, "É", "E");
        str = MyUtil.replaceAll(str, "Ê", "E");
        str = MyUtil.replaceAll(str, "Ë", "E");
        str = MyUtil.replaceAll(str, "Ì", "I");
        str = MyUtil.replaceAll(str, "Í", "I");
        str = MyUtil.replaceAll(str, "Î", "I");
        str = MyUtil.replaceAll(str, "Ï", "I");
        str = MyUtil.replaceAll(str, "Ò", "O");
        str = MyUtil.replaceAll(str, "Ó", "O");
        str = MyUtil.replaceAll(str, "Ô", "O");
        str = MyUtil.replaceAll(str, "Õ", "O");
        str = MyUtil.replaceAll(str, "Ö", "O");
        str = MyUtil.replaceAll(str, "Ù", "U");
        str = MyUtil.replaceAll(str, "Ú", "U");
        str = MyUtil.replaceAll(str, "Û", "U");
        str = MyUtil.replaceAll(str, "Ü", "U");
        str = MyUtil.replaceAll(str, "à", "a");
        str = MyUtil.replaceAll(str, "á", "a");
        str = MyUtil.replaceAll(str, "â", "a");
        str = MyUtil.replaceAll(str, "ã", "a");
        str = MyUtil.replaceAll(str, "ä", "a");
        str = MyUtil.replaceAll(str, "å", "a");
        str = MyUtil.replaceAll(str, "æ", "a");
        str = MyUtil.replaceAll(str, "è", "e");
        str = MyUtil.replaceAll(str, "é", "e");
        str = MyUtil.replaceAll(str, "ê", "e");
        str = MyUtil.replaceAll(str, "ë", "e");
        str = MyUtil.replaceAll(str, "ì", "i");
        str = MyUtil.replaceAll(str, "í", "i");
        str = MyUtil.replaceAll(str, "î", "i");
        str = MyUtil.replaceAll(str, "ï", "i");
        str = MyUtil.replaceAll(str, "ò", "o");
        str = MyUtil.replaceAll(str, "ó", "o");
        str = MyUtil.replaceAll(str, "ô", "o");
        str = MyUtil.replaceAll(str, "õ", "o");
        str = MyUtil.replaceAll(str, "ö", "o");
        str = MyUtil.replaceAll(str, "ù", "u");
        str = MyUtil.replaceAll(str, "ú", "u");
        str = MyUtil.replaceAll(str, "û", "u");
        str = MyUtil.replaceAll(str, "ü", "u");

        str = MyUtil.replaceAll(str, "Ā", "A");
        str = MyUtil.replaceAll(str, "Ă", "A");
        str = MyUtil.replaceAll(str, "Ą", "A");
        str = MyUtil.replaceAll(str, "ā", "a");
        str = MyUtil.replaceAll(str, "ă", "a");
        str = MyUtil.replaceAll(str, "ą", "a");
        str = MyUtil.replaceAll(str, "Ē", "E");
        str = MyUtil.replaceAll(str, "Ĕ", "E");
        str = MyUtil.replaceAll(str, "Ė", "E");
        str = MyUtil.replaceAll(str, "Ę", "E");
        str = MyUtil.replaceAll(str, "Ě", "E");
        str = MyUtil.replaceAll(str, "ē", "e");
        str = MyUtil.replaceAll(str, "ĕ", "e");
        str = MyUtil.replaceAll(str, "ė", "e");
        str = MyUtil.replaceAll(str, "ę", "e");
        str = MyUtil.replaceAll(str, "ě", "e");
        str = MyUtil.replaceAll(str, "Ĩ", "I");
        str = MyUtil.replaceAll(str, "Ī", "I");
        str = MyUtil.replaceAll(str, "Ĭ", "I");
        str = MyUtil.replaceAll(str, "Į", "I");
        str = MyUtil.replaceAll(str, "İ", "I");
        str = MyUtil.replaceAll(str, "ĩ", "i");
        str = MyUtil.replaceAll(str, "ī", "i");
        str = MyUtil.replaceAll(str, "ĭ", "i");
        str = MyUtil.replaceAll(str, "į", "i");
        str = MyUtil.replaceAll(str, "ı", "i");
        str = MyUtil.replaceAll(str, "Ō", "O");
        str = MyUtil.replaceAll(str, "Ŏ", "O");
        str = MyUtil.replaceAll(str, "Ő", "O");
        str = MyUtil.replaceAll(str, "ō", "o");
        str = MyUtil.replaceAll(str, "ŏ", "o");
        str = MyUtil.replaceAll(str, "ő", "o");
        str = MyUtil.replaceAll(str, "Ũ", "U");
        str = MyUtil.replaceAll(str, "Ū", "U");
        str = MyUtil.replaceAll(str, "Ŭ", "U");
        str = MyUtil.replaceAll(str, "Ů", "U");
        str = MyUtil.replaceAll(str, "Ű", "U");
        str = MyUtil.replaceAll(str, "Ų", "U");
        str = MyUtil.replaceAll(str, "ũ", "u");
        str = MyUtil.replaceAll(str, "ū", "u");
        str = MyUtil.replaceAll(str, "ŭ", "u");
        str = MyUtil.replaceAll(str, "ů", "u");
        str = MyUtil.replaceAll(str, "ű", "u");
        str = MyUtil.replaceAll(str, "ų", "u");

        str = MyUtil.replaceAll(str, "ə", "e");
        str = MyUtil.replaceAll(str, "ệ", "e"); // Vietnamese
        str = MyUtil.replaceAll(str, "ḇ", "b");
        str = MyUtil.replaceAll(str, "ḡ", "g");
        str = MyUtil.replaceAll(str, "ḥ", "h");
        str = MyUtil.replaceAll(str, "ṭ", "t");
        str = MyUtil.replaceAll(str, "ʿ", "");
        str = MyUtil.replaceAll(str, "'", "");
        str = MyUtil.replaceAll(str, "ḵ", "k");
        str = MyUtil.replaceAll(str, "ḏ", "d");
        str = MyUtil.replaceAll(str, "\u0304", "");
        str = MyUtil.replaceAll(str, "ś", "s");
        str = MyUtil.replaceAll(str, "š", "s");
        str = MyUtil.replaceAll(str, "ṯ", "t");
        return str.toString();
    }
}
