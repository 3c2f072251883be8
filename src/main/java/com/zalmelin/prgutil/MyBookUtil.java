/*
 * Converts between the 66 Bible book numbers and their names, builds a forgiving lookup from typed
 * names to book numbers, gives chapter counts, and cuts free text into plain pieces and parsed
 * verse references. Control starts in splitToVerseRef, which tries each token as a book name
 * through searchInBookHashMap. On first use, that lookup builds bookHashMap with getBookHashMap,
 * which asks getBookName for four spellings of every book. getBookName fills the second shared
 * cache, shortBookNameV, with translated short names. All members are static, so both caches are
 * shared by every caller.
 */
package com.zalmelin.prgutil;

import com.zalmelin.db.VerseParam;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.HashMap;

/**
 * Holds only static members, so callers share the two caches below rather than working through an
 * instance.
 */
public class MyBookUtil {

    /**
     * Lookup from a normalized name to a book number. Keys are lower case with spaces and dots
     * removed, and values are Integer book numbers 1 to 66 or -1. searchInBookHashMap assigns it
     * only while it is still null, so it reflects the language that MyLanguageUtil reported when
     * it was first built.
     */
    public static HashMap bookHashMap;
    /**
     * Cache of translated short names, read and written by getBookName at index p_book-1, so book
     * 1 sits at slot 0 and book 66 at slot 65. A null slot means the name has not been computed
     * yet. This class only reads and sets slots, so the list must already exist with 66 slots
     * before getBookName is called with both flags true.
     */
    public static MyVector shortBookNameV;
    
    public static int searchInBookHashMap(String p_BookName) {
        // The first call pays for building the whole map through getBookHashMap, and later calls
        // reuse it.
        if (bookHashMap==null) bookHashMap =getBookHashMap();        
        p_BookName=p_BookName.toLowerCase();
        
        // The numeral test runs on an upper-cased copy, but the substring is cut from the
        // lower-cased text, so "III Jn" becomes "3 jn". The space in each prefix keeps a name that
        // merely starts with I, such as "Isa", from being rewritten. The tests cannot catch each
        // other's input: "II x" does not start with "I " because its second character is not a
        // space.
        if (p_BookName.toUpperCase().startsWith("I ")) {
            p_BookName="1 "+(p_BookName.substring(2));
        }
        else if (p_BookName.toUpperCase().startsWith("II ")) {
            p_BookName="2 "+(p_BookName.substring(3));
        }
        else if (p_BookName.toUpperCase().startsWith("III ")) {
            p_BookName="3 "+(p_BookName.substring(4));
        }
        else if (p_BookName.toUpperCase().startsWith("IV ")) {
            p_BookName="4 "+(p_BookName.substring(3));
        }
        // Spaces and dots are stripped only after the numeral rewrite, because that rewrite
        // depends on the space after the numeral. "1 Tim." therefore becomes "1tim", which matches
        // the key built from the short name "1Tim".
        p_BookName = MyUtil.replaceAll(p_BookName, " ", "");
        p_BookName = MyUtil.replaceAll(p_BookName, ".", "");
        
        Integer bookNumber = null;
        // A missing key gives null and so -1. Keys stored with the value -1, such as the words
        // added for the "hu" language in getBookHashMap, also return -1, so callers cannot tell
        // them from a missing name. A normalized name of zero or one character never finds an
        // entry, because getBookHashMap drops names shorter than two characters and its direct
        // entries are all longer.
        bookNumber = (Integer) bookHashMap.get(p_BookName);
        if (bookNumber!=null) return bookNumber.intValue();        
        return -1;
    }

    /**
     * Builds a fresh map from normalized names to book numbers in five stages. First come up to
     * eight spellings per book: translated and untranslated, short and long, each with and without
     * accents. Then come fixed extra abbreviations, then prefixes of every spelling. One pass then
     * keeps the first entry for each key, and finally direct entries overwrite whatever is there.
     * Because only the first entry for a key survives, the order in which names are added decides
     * which book an ambiguous abbreviation means.
     */
    public static HashMap getBookHashMap() {
        HashMap retMap = new HashMap();
        // One list per spelling: 1 is translated short, 2 translated long, 3 untranslated short
        // and 4 untranslated long, each with a "wa" twin for the accent-free form. Each list gets
        // one entry per book in book order, and the later loops read them with get(bb), which
        // pairs position bb with book bb. A null entry marks a spelling dropped as a duplicate.
        MyVector bookName1V = new MyVector(66).addAgain(-1);
        MyVector bookName1waV = new MyVector(66).addAgain(-1);
        MyVector bookName2V = new MyVector(66).addAgain(-1);
        MyVector bookName2waV = new MyVector(66).addAgain(-1);
        MyVector bookName3V = new MyVector(66).addAgain(-1);
        MyVector bookName3waV = new MyVector(66).addAgain(-1);
        MyVector bookName4V = new MyVector(66).addAgain(-1);
        MyVector bookName4waV = new MyVector(66).addAgain(-1);

        // Length of the longest spelling seen, counted over the four accented forms after spaces
        // are removed. It is the upper bound of the loop that adds prefixes of five or more
        // characters.
        int maxLen = 0;
        String s, s1, s2, s3;

        for (int bb = 1; bb <= 66; bb++) {
            // Holds the spellings already recorded for this book. Each later form is set to null
            // when it equals one of them, so a book keeps only its distinct spellings. The test is
            // exact and case-sensitive; forms that differ only in case merge later, when the keys
            // are lower-cased. Null values are added to validV as well but never become keys.
            MyVector validV = new MyVector(8);
            // The translated short name comes first, so it is the only form not checked against
            // validV. For book 8, the untranslated short and long names are both "Ruth", so in the
            // fourth block the long form is already present and is stored as null.
            s = MyBookUtil.getBookName(bb, true, true);
            s = MyUtil.replaceAll(s, " ", "");
            bookName1V.add(s);
            validV.add(s);
            if (s!=null) 
                if (maxLen<s.length()) maxLen=s.length();
            
            // The accent-free twin is dropped when it equals a form already recorded, for instance
            // when removing accents leaves the name unchanged.
            s1=MySearching.withoutAccents(s);            
            if (validV.contains(s1)) s1=null;            
            bookName1waV.add(s1);
            validV.add(s1);

            // Translated long name, with spaces removed so that a multi-word name becomes a single
            // word, just as the input is normalized in searchInBookHashMap.
            s = MyBookUtil.getBookName(bb, true, false);
            s = MyUtil.replaceAll(s, " ", "");
            if (validV.contains(s)) s=null;            
            bookName2V.add(s);
            validV.add(s);
            if (s!=null) 
                if (maxLen<s.length()) maxLen=s.length();
            
            s2=MySearching.withoutAccents(s);            
            if (validV.contains(s2)) s2=null;            
            bookName2waV.add(s2);
            validV.add(s2);

            // Untranslated short name. With p_translate false, getBookName returns the built-in
            // literal, for example "1Sam" for book 9, and does not touch the cache.
            s = MyBookUtil.getBookName(bb, false, true);
            s = MyUtil.replaceAll(s, " ", "");
            if (validV.contains(s)) s=null;            
            bookName3V.add(s);
            validV.add(s);
            if (s!=null) 
                if (maxLen<s.length()) maxLen=s.length();
            
            s3=MySearching.withoutAccents(s);            
            if (validV.contains(s3)) s3=null;            
            bookName3waV.add(s3);
            validV.add(s3);

            // Untranslated long name. "1 Samuel" becomes "1Samuel" and "Song of Solomon" becomes
            // "SongofSolomon" once the spaces are removed.
            s = MyBookUtil.getBookName(bb, false, false);
            s = MyUtil.replaceAll(s, " ", "");
            if (validV.contains(s)) s=null;            
            bookName4V.add(s);
            validV.add(s);
            if (s!=null) 
                if (maxLen<s.length()) maxLen=s.length();
            
            s1=MySearching.withoutAccents(s);            
            if (validV.contains(s1)) s1=null;            
            bookName4waV.add(s1);
            validV.add(s1);
        }
        
        // Two parallel lists: entry j of bookNameV is a name and entry j of bookNumberV is its
        // book number. Every addition must append exactly one element to each, or all later pairs
        // shift; the collection pass reads both at the same index.
        MyVector bookNameV = new MyVector();
        MyVector bookNumberV = new MyVector();
        // Full spellings go in first, book by book, in the order short, short accent-free, long,
        // long accent-free, then the untranslated pair. Since the first entry for a key wins, any
        // full spelling outranks every extra abbreviation and prefix added below. Among full
        // spellings, a lower book number outranks a higher one.
        for (int bb = 1; bb <= 66; bb++) {
            s = (String) bookName1V.get(bb);
            if (s!=null) {
                bookNameV.add(s);
                bookNumberV.add(new Integer(bb));            
            }
            s = (String) bookName1waV.get(bb);
            if (s!=null) {
                bookNameV.add(s);
                bookNumberV.add(new Integer(bb));            
            }

            s = (String) bookName2V.get(bb);
            if (s!=null) {
                bookNameV.add(s);
                bookNumberV.add(new Integer(bb));            
            }
            s = (String) bookName2waV.get(bb);
            if (s!=null) {
                bookNameV.add(s);
                bookNumberV.add(new Integer(bb));            
            }

            s = (String) bookName3V.get(bb);
            if (s!=null) {
                bookNameV.add(s);
                bookNumberV.add(new Integer(bb));            
            }
            s = (String) bookName3waV.get(bb);
            if (s!=null) {
                bookNameV.add(s);
                bookNumberV.add(new Integer(bb));            
            }

            s = (String) bookName4V.get(bb);
            if (s!=null) {
                bookNameV.add(s);
                bookNumberV.add(new Integer(bb));            
            }
            s = (String) bookName4waV.get(bb);
            if (s!=null) {
                bookNameV.add(s);
                bookNumberV.add(new Integer(bb));                        
            }
        }
        //special szavak
        if (MyLanguageUtil.getCurLanguageCode().equals("hu")) {
            // Extra names used only when the current language code is "hu". They come after all
            // full spellings, so they only take effect for keys that no full spelling produced.
            bookNameV.add("Ésa");
            bookNumberV.add(new Integer(23));
            bookNameV.add("Siral");
            bookNumberV.add(new Integer(25));
            bookNameV.add("Sir");
            bookNumberV.add(new Integer(25));
            
            bookNameV.add("Csel");
            bookNumberV.add(new Integer(44));
            bookNameV.add("Csel");
            bookNumberV.add(new Integer(44));
            
            // The digit stays in front with no space, matching how searchInBookHashMap turns input
            // such as "1 Tess" into "1tess".
            bookNameV.add("1Tesszalonika");
            bookNumberV.add(new Integer(52));
            bookNameV.add("1Tess");
            bookNumberV.add(new Integer(52));
            bookNameV.add("2Tesszalonika");
            bookNumberV.add(new Integer(53));
            bookNameV.add("2Tess");
            bookNumberV.add(new Integer(53));

            bookNameV.add("1Mz");
            bookNumberV.add(new Integer(1));
            bookNameV.add("2Mz");
            bookNumberV.add(new Integer(2));
            bookNameV.add("3Mz");
            bookNumberV.add(new Integer(3));
            bookNameV.add("4Mz");
            bookNumberV.add(new Integer(4));
            bookNameV.add("5Mz");
            bookNumberV.add(new Integer(5));

            bookNameV.add("Héber");
            bookNumberV.add(new Integer(58));
            bookNameV.add("Héb");
            bookNumberV.add(new Integer(58));
            
            bookNameV.add("1Pt");
            bookNumberV.add(new Integer(60));
            bookNameV.add("2Pt");
            bookNumberV.add(new Integer(61));
        }        
        else if (MyLanguageUtil.getCurLanguageCode().equals("es")){
            // Extra names for the "es" language code, with the same priority as the "hu" block.
            bookNameV.add("Ezq");
            bookNumberV.add(new Integer(26));            
            bookNameV.add("Prv");
            bookNumberV.add(new Integer(20));            
        }

        //common keys
        bookNameV.add("Mr");
        bookNumberV.add(new Integer(41));            
        // Abbreviations added from here on apply in every language. They rank below all full
        // spellings and the language-specific extras, but above every generated prefix.
        bookNameV.add("Mrk");
        bookNumberV.add(new Integer(41));            

        bookNameV.add("Tts");
        bookNumberV.add(new Integer(56));            
        bookNameV.add("Plpns");
        bookNumberV.add(new Integer(50));            
        bookNameV.add("Prvbs");
        bookNumberV.add(new Integer(20));            
        bookNameV.add("Sng");
        bookNumberV.add(new Integer(22));            
        bookNameV.add("Phlm");
        bookNumberV.add(new Integer(57));            
        bookNameV.add("Jna");
        bookNumberV.add(new Integer(32));            
        // This entry contains spaces. The collection pass removes them, so the key becomes
        // "revelationofjohn".
        bookNameV.add("Revelation of John");
        bookNumberV.add(new Integer(66));            
        
        // prefixes of the names, 4 down to 2 characters
		for (int lenn = 4; lenn >= 2; lenn--) {
			// Prefixes of four, then three, then two characters are generated, each length
			// visiting books in number order. So for a prefix shared by several books, the lowest
			// book number whose spelling is long enough claims it. For example, at length 2 the
			// untranslated short name "Josh" of book 6 yields "Jo" before "Job", "Joel", "Jonah"
			// or "John" are reached. "jo" therefore points to book 6, unless an earlier entry
			// already produced that key.
			for (int bb = 1; bb <= 66; bb++) {
				s = (String) bookName1V.get(bb);
				if (s != null) {
					// Only spellings strictly longer than lenn contribute. A spelling of exactly
					// lenn characters is already present in full, and a shorter one has no prefix
					// of that length. For "Gen" this adds "Ge" at length 2 and nothing at lengths
					// 3 and 4.
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName1waV.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName2V.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName2waV.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName3V.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName3waV.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName4V.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName4waV.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}
			}
		}        
        // longer prefixes, from the longest name down to 5 characters
		for (int lenn = maxLen; lenn >= 5; lenn--) {
			// Lengths from maxLen down to 5 complete the set. Together with the loop above, each
			// spelling of length L contributes its prefixes of every length from 2 to L-1,
			// provided L is no more than maxLen. These run after the shorter prefixes, so they
			// rank last among all generated entries.
			for (int bb = 1; bb <= 66; bb++) {
				s = (String) bookName1V.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName1waV.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName2V.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName2waV.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName3V.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName3waV.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName4V.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}

				s = (String) bookName4waV.get(bb);
				if (s != null) {
					if ((s.length() != lenn) && (s.length() >= lenn)) {
						s=s.substring(0,lenn);
						bookNameV.add(s);
						bookNumberV.add(new Integer(bb));
					}
				}
			}
		}

        // the first occurrence of a key wins
        for (int j = 0; j < bookNameV.size(); j++) {
            // Each name is normalized as searchInBookHashMap normalizes its input, except for the
            // numeral step: lower case, spaces and dots removed. The untranslated names already
            // use digits, such as "1Sam", which is the form that the numeral step produces on the
            // input side.
            String name = (String) bookNameV.get(j);
            int number = ((Integer) bookNumberV.get(j)).intValue();
            name = name.toLowerCase();
            name = MyUtil.replaceAll(name, " ", "");                        
            name = MyUtil.replaceAll(name, ".", "");                        
            // One-character keys are dropped, so a single letter or digit never resolves to a
            // book. This is also what keeps a bare chapter number such as "1" in splitToVerseRef
            // from being taken as a book name.
            if (name.length()>1) {
                // Only the first name for a key is kept; later duplicates are skipped. Example: at
                // length 3, "Jud" is generated from book 7's "Judg" before book 65's "Jude" is
                // reached, so "jud" ends up with 7 unless an earlier entry claimed it. The direct
                // entry further down sets it to 7 in any case.
                if (!retMap.containsKey(name)) {
                    retMap.put(name, new Integer(number));
                }
                
            }
        }
        
        // For the "hu" language these words are stored with -1. Because these puts come after the
        // collection pass, they replace any book that a generated prefix gave them, so
        // searchInBookHashMap reports them as unknown.
        if (MyLanguageUtil.getCurLanguageCode().equals("hu")) {
            retMap.put("levél", new Integer(-1));
            retMap.put("level", new Integer(-1));
            retMap.put("levele", new Integer(-1));
        }
 
        // Every put from here on overwrites any existing entry with the same key, unlike the
        // collection pass, so these fixed abbreviations win over any spelling or prefix. They
        // bypass the normalization loop, so they are written already normalized: lower case, with
        // no spaces or dots.
        retMap.put("gn", new Integer(1));//genesis
        retMap.put("nm", new Integer(4));//numbers
        retMap.put("dt", new Integer(5));//deuteronomy
        retMap.put("rt", new Integer(8));//ruth
        retMap.put("1sm", new Integer(9));
        retMap.put("2sm", new Integer(10));
        retMap.put("jud", new Integer(7));
        retMap.put("jd", new Integer(65));
        retMap.put("rv", new Integer(66));
        retMap.put("jdg", new Integer(7));//judges
        retMap.put("sol", new Integer(22));//song of solomon
        
        // Keys with the number after the letters, such as "co1" or "jo2", cover a reference style
        // that neither the digit-first names nor the Roman numeral rewrite produce.
        retMap.put("co1", new Integer(46));//1korinthus
        retMap.put("co2", new Integer(47));//2korinthus

        retMap.put("th1", new Integer(52));
        retMap.put("th2", new Integer(53));
        retMap.put("ti1", new Integer(54));//1timoteus
        retMap.put("ti2", new Integer(55));
        retMap.put("plm", new Integer(57));
        retMap.put("pe1", new Integer(60));//1peter
        retMap.put("pe2", new Integer(61));
        retMap.put("jo1", new Integer(62));
        retMap.put("jo2", new Integer(63));
        retMap.put("jo3", new Integer(64));
        retMap.put("jde", new Integer(65));

        //magyar
        retMap.put("ter", new Integer(1));
        // These entries are not tied to a language code, so they apply in every language. "lev"
        // maps to 3 even when the "hu" block set "levél", "level" and "levele" to -1, because
        // those are different keys.
        retMap.put("kiv", new Integer(2));
        retMap.put("lev", new Integer(3));
        retMap.put("szám", new Integer(4));
        retMap.put("mtörv", new Integer(5));
        
        //magyar de lehet egyeb nyelven is
        retMap.put("ekklesiastes", new Integer(21));
        // Both spellings map to 21 regardless of the current language, overriding any prefix that
        // pointed elsewhere.
        retMap.put("ekkl", new Integer(21));

        // The remaining entries are single fixed keys with the same overwrite priority as the rest
        // of this block.
        retMap.put("iob", new Integer(18));//job

        retMap.put("rth", new Integer(8));
   
        // searchInBookHashMap stores the result in bookHashMap only while that field is null. A
        // direct call to this method builds a new map but does not replace the cached one.
        return retMap;
     }    

    /**
     * Shortcut for the translated short name, which is served from shortBookNameV after the first
     * call for a given book.
     */
    public static String getBookName(int p_book) {
        return getBookName(p_book, true, true);
    }

    /**
     * Returns a book's short or long name, either translated through MyUtil.fordit or left as the
     * built-in literal. Numbers outside 1 to 66 give "*". Only the translated short form is
     * cached; the other three combinations are worked out again on every call.
     */
    public static String getBookName(int p_book, boolean p_shortFlag, boolean p_translate) {
        if (p_book < 1)
            return "*";
        if (p_book > 66)
            return "*";
        // The cache is read only when both flags are true, which is also the only case that writes
        // it at the end. The empty branch sends every other combination straight to building the
        // name.
        if (!(p_shortFlag && p_translate)){            
        }
        else {
            // The range checks above keep the index p_book-1 between 0 and 65. A null slot falls
            // through, and the name is computed and stored below.
            String str = (String)shortBookNameV.get(p_book-1);
            if (str!=null) return str;
        }
        // Fallback for a number without a branch. Every number from 1 to 66 has a branch, and
        // other numbers have already returned "*", so this value is always replaced.
        String retStr = "---";
        // Each branch pairs a built-in short form with a long form. Where the two are the same, as
        // for "Ruth", "Job" or "Jude", getBookHashMap later drops the repeated spelling.
        if (p_book == 1) {
            if (p_shortFlag)
                retStr = "Gen";
            else
                retStr = "Genesis";
        }
        else if (p_book == 2) {
            if (p_shortFlag)
                retStr = "Ex";
            else
                retStr = "Exodus";
        }
        else if (p_book == 3) {
            if (p_shortFlag)
                retStr = "Lev";
            else
                retStr = "Leviticus";
        }
        else if (p_book == 4) {
            if (p_shortFlag)
                retStr = "Num";
            else
                retStr = "Numbers";
        }
        else if (p_book == 5) {
            if (p_shortFlag)
                retStr = "Deut";
            else
                retStr = "Deuteronomy";
        }
        else if (p_book == 6) {
            if (p_shortFlag)
                retStr = "Josh";
            else
                retStr = "Joshua";
        }
        else if (p_book == 7) {
            if (p_shortFlag)
                retStr = "Judg";
            else
                retStr = "Judges";
        }
        else if (p_book == 8) {
            if (p_shortFlag)
                retStr = "Ruth";
            else
                retStr = "Ruth";
        }
        else if (p_book == 9) {
            if (p_shortFlag)
                retStr = "1Sam";
            else
                retStr = "1 Samuel";
        }
        else if (p_book == 10) {
            if (p_shortFlag)
                retStr = "2Sam";
            else
                retStr = "2 Samuel";
        }
        else if (p_book == 11) {
            if (p_shortFlag)
                retStr = "1Kgs";
            else
                retStr = "1 Kings";
        }
        else if (p_book == 12) {
            if (p_shortFlag)
                retStr = "2Kgs";
            else
                retStr = "2 Kings";
        }
        else if (p_book == 13) {
            if (p_shortFlag)
                retStr = "1Chr";
            else
                retStr = "1 Chronicles";
        }
        else if (p_book == 14) {
            if (p_shortFlag)
                retStr = "2Chr";
            else
                retStr = "2 Chronicles";
        }
        else if (p_book == 15) {
            if (p_shortFlag)
                retStr = "Ezra";
            else
                retStr = "Ezra";
        }
        else if (p_book == 16) {
            if (p_shortFlag)
                retStr = "Neh";
            else
                retStr = "Nehemiah";
        }
        else if (p_book == 17) {
            if (p_shortFlag)
                retStr = "Esth";
            else
                retStr = "Esther";
        }
        else if (p_book == 18) {
            if (p_shortFlag)
                retStr = "Job";
            else
                retStr = "Job";
        }
        else if (p_book == 19) {
            if (p_shortFlag)
                retStr = "Pss";
            else
                retStr = "Psalms";
        }
        else if (p_book == 20) {
            if (p_shortFlag)
                retStr = "Prov";
            else
                retStr = "Proverbs";
        }
        else if (p_book == 21) {
            if (p_shortFlag)
                retStr = "Eccl";
            else
                retStr = "Ecclesiastes";
        }
        else if (p_book == 22) {
            if (p_shortFlag)
                retStr = "Song";
            else
                retStr = "Song of Solomon";
        }
        else if (p_book == 23) {
            if (p_shortFlag)
                retStr = "Isa";
            else
                retStr = "Isaiah";
        }
        else if (p_book == 24) {
            if (p_shortFlag)
                retStr = "Jer";
            else
                retStr = "Jeremiah";
        }
        else if (p_book == 25) {
            if (p_shortFlag)
                retStr = "Lam";
            else
                retStr = "Lamentations";
        }
        else if (p_book == 26) {
            if (p_shortFlag)
                retStr = "Eze";
            else
                retStr = "Ezekiel";
        }
        else if (p_book == 27) {
            if (p_shortFlag)
                retStr = "Dan";
            else
                retStr = "Daniel";
        }
        else if (p_book == 28) {
            if (p_shortFlag)
                retStr = "Hos";
            else
                retStr = "Hosea";
        }
        else if (p_book == 29) {
            if (p_shortFlag)
                retStr = "Joel";
            else
                retStr = "Joel";
        }
        else if (p_book == 30) {
            if (p_shortFlag)
                retStr = "Amos";
            else
                retStr = "Amos";
        }
        else if (p_book == 31) {
            if (p_shortFlag)
                retStr = "Ob";
            else
                retStr = "Obadiah";
        }
        else if (p_book == 32) {
            if (p_shortFlag)
                retStr = "Jonah";
            else
                retStr = "Jonah";
        }
        else if (p_book == 33) {
            if (p_shortFlag)
                retStr = "Mic";
            else
                retStr = "Micah";
        }
        else if (p_book == 34) {
            if (p_shortFlag)
                retStr = "Nh";
            else
                retStr = "Nahum";
        }
        else if (p_book == 35) {
            if (p_shortFlag)
                retStr = "Hab";
            else
                retStr = "Habakkuk";
        }
        else if (p_book == 36) {
            if (p_shortFlag)
                retStr = "Zeph";
            else
                retStr = "Zephaniah";
        }
        else if (p_book == 37) {
            if (p_shortFlag)
                retStr = "Hag";
            else
                retStr = "Haggai";
        }
        else if (p_book == 38) {
            if (p_shortFlag)
                retStr = "Zech";
            else
                retStr = "Zechariah";
        }
        else if (p_book == 39) {
            if (p_shortFlag)
                retStr = "Mal";
            else
                retStr = "Malachi";
        }
        else if (p_book == 40) {
            if (p_shortFlag)
                retStr = "Mt";
            else
                retStr = "Matthew";
        }
        else if (p_book == 41) {
            if (p_shortFlag)
                retStr = "Mk";
            else
                retStr = "Mark";
        }
        else if (p_book == 42) {
            if (p_shortFlag)
                retStr = "Lk";
            else
                retStr = "Luke";
        }
        else if (p_book == 43) {
            if (p_shortFlag)
                retStr = "Jn";
            else
                retStr = "John";
        }
        else if (p_book == 44) {
            if (p_shortFlag)
                retStr = "Acts";
            else
                retStr = "Acts";
        }
        else if (p_book == 45) {
            if (p_shortFlag)
                retStr = "Rom";
            else
                retStr = "Romans";
        }
        else if (p_book == 46) {
            if (p_shortFlag)
                retStr = "1Cor";
            else
                retStr = "1 Corinthians";
        }
        else if (p_book == 47) {
            if (p_shortFlag)
                retStr = "2Cor";
            else
                retStr = "2 Corinthians";
        }
        else if (p_book == 48) {
            if (p_shortFlag)
                retStr = "Gal";
            else
                retStr = "Galatians";
        }
        else if (p_book == 49) {
            if (p_shortFlag)
                retStr = "Eph";
            else
                retStr = "Ephesians";
        }
        else if (p_book == 50) {
            if (p_shortFlag)
                retStr = "Php";
            else
                retStr = "Philippians";
        }
        else if (p_book == 51) {
            if (p_shortFlag)
                retStr = "Col";
            else
                retStr = "Colossians";
        }
        else if (p_book == 52) {
            if (p_shortFlag)
                retStr = "1Thes";
            else
                retStr = "1 Thessalonians";
        }
        else if (p_book == 53) {
            if (p_shortFlag)
                retStr = "2Thes";
            else
                retStr = "2 Thessalonians";
        }
        else if (p_book == 54) {
            if (p_shortFlag)
                retStr = "1Tim";
            else
                retStr = "1 Timothy";
        }
        else if (p_book == 55) {
            if (p_shortFlag)
                retStr = "2Tim";
            else
                retStr = "2 Timothy";
        }
        else if (p_book == 56) {
            if (p_shortFlag)
                retStr = "Tit";
            else
                retStr = "Titus";
        }
        else if (p_book == 57) {
            if (p_shortFlag)
                retStr = "Phm";
            else
                retStr = "Philemon";
        }
        else if (p_book == 58) {
            if (p_shortFlag)
                retStr = "Heb";
            else
                retStr = "Hebrews";
        }
        else if (p_book == 59) {
            if (p_shortFlag)
                retStr = "Jas";
            else
                retStr = "James";
        }
        else if (p_book == 60) {
            if (p_shortFlag)
                retStr = "1Pet";
            else
                retStr = "1 Peter";
        }
        else if (p_book == 61) {
            if (p_shortFlag)
                retStr = "2Pet";
            else
                retStr = "2 Peter";
        }
        else if (p_book == 62) {
            if (p_shortFlag)
                retStr = "1Jn";
            else
                retStr = "1 John";
        }
        else if (p_book == 63) {
            if (p_shortFlag)
                retStr = "2Jn";
            else
                retStr = "2 John";
        }
        else if (p_book == 64) {
            if (p_shortFlag)
                retStr = "3Jn";
            else
                retStr = "3 John";
        }
        else if (p_book == 65) {
            if (p_shortFlag)
                retStr = "Jude";
            else
                retStr = "Jude";
        }
        else if (p_book == 66) {
            if (p_shortFlag)
                retStr = "Rev";
            else
                retStr = "Revelation";
        }

        // the prefix keeps the short and the long name apart in the translation
        if (p_shortFlag) {
            // For book 8 both literals are "Ruth", so the keys passed on are "01_Ruth" and
            // "02_Ruth". This lets the short and long translations differ even though the built-in
            // text is the same.
            retStr = "01_"+retStr;
        } else {
            retStr = "02_"+retStr;
        }        
        // Only when p_translate is set is the prefixed text passed to MyUtil.fordit, and its
        // result replaces retStr as returned.
        if (p_translate) retStr = MyUtil.fordit(retStr);
        // The prefix is removed only if it is still at the start, as with p_translate false or
        // when MyUtil.fordit gives back its input. If it returns "01_Gen", the result is "Gen"; a
        // returned value without the prefix is kept whole. The short case checks only for "01_"
        // and the long case only for "02_".
        if (p_shortFlag) {
            if (retStr.startsWith("01_")) retStr = retStr.substring(3);
        } else {
            if (retStr.startsWith("02_")) retStr = retStr.substring(3);
        }
        // Stores the final translated short name at slot p_book-1, so the check near the top
        // returns it on the next call for the same book.
        if (p_shortFlag && p_translate) {
            shortBookNameV.set(p_book-1,retStr) ;
        }
        
        return retStr;
    }

    /**
     * Formats a reference with the translated short book name and no version suffix.
     */
    public static String getBookName(int p_book, int p_chapter, int p_verse) {
        return getBookName(p_book, p_chapter, p_verse, true, "");
    }

    /**
     * Builds display text of the form "name chapter:verse version", leaving out each part that is
     * missing: a book below 1, a chapter or verse below 1, or an empty version name. Example: (1,
     * 3, 16, true, "") gives the translated short name of book 1 followed by " 3:16".
     */
    public static String getBookName(
        int p_book,
        int p_chapter,
        int p_verse,
        boolean p_shortFlag,
        String p_versionName) {
        // The book part always asks for the translated form; p_shortFlag only chooses between
        // short and long. A book number above 66 passes this test and contributes "* ", because
        // getBookName returns "*" for it.
        String retStr = "";
        if (p_book >= 1)
            retStr += getBookName(p_book, p_shortFlag, true) + " ";
        else
            retStr += "";
        if (p_chapter >= 1)
            retStr += p_chapter;
        else
            retStr += "";
        // The colon is written together with the verse, so a verse with no chapter gives "name
        // :5".
        if (p_verse >= 1)
            retStr += ":" + p_verse;
        else
            retStr += "";
        // An empty version name adds nothing. Any other value is appended after a single space.
        if ("".equals(p_versionName))
            retStr += "";
        else
            retStr += " " + p_versionName;
        return retStr;
    }
    
    /**
     * Returns the number of chapters in a book, for example 150 for book 19 and 1 for books 31,
     * 57, 63, 64 and 65. Any number outside 1 to 66 yields 0.
     */
    public static int getBookChapterCount(int p_book) {
        int retInt = 0;

        // The nested tests compare p_book with each value from 1 to 66 in turn. At most one
        // assignment runs, and if none matches, retInt keeps 0.
        if (p_book == 1)
            retInt = 50;
        else
            if (p_book == 2)
                retInt = 40;
            else
                if (p_book == 3)
                    retInt = 27;
                else
                    if (p_book == 4)
                        retInt = 36;
                    else
                        if (p_book == 5)
                            retInt = 34;
                        else
                            if (p_book == 6)
                                retInt = 24;
                            else
                                if (p_book == 7)
                                    retInt = 21;
                                else
                                    if (p_book == 8)
                                        retInt = 4;
                                    else
                                        if (p_book == 9)
                                            retInt = 31;
                                        else
                                            if (p_book == 10)
                                                retInt = 24;
                                            else
                                                if (p_book == 11)
                                                    retInt = 22;
                                                else
                                                    if (p_book == 12)
                                                        retInt = 25;
                                                    else
                                                        if (p_book == 13)
                                                            retInt = 29;
                                                        else
                                                            if (p_book == 14)
                                                                retInt = 36;
                                                            else
                                                                if (p_book == 15)
                                                                    retInt = 10;
                                                                else
                                                                    if (p_book == 16)
                                                                        retInt = 13;
                                                                    else
                                                                        if (p_book == 17)
                                                                            retInt = 10;
                                                                        else
                                                                            if (p_book == 18)
                                                                                retInt = 42;
                                                                            else
                                                                                if (p_book == 19)
                                                                                    retInt = 150;
                                                                                else
                                                                                    if (p_book == 20)
                                                                                        retInt = 31;
                                                                                    else
                                                                                        if (p_book == 21)
                                                                                            retInt = 12;
                                                                                        else
                                                                                            if (p_book == 22)
                                                                                                retInt = 8;
                                                                                            else
                                                                                                if (p_book == 23)
                                                                                                    retInt = 66;
                                                                                                else
                                                                                                    if (p_book == 24)
                                                                                                        retInt = 52;
                                                                                                    else
                                                                                                        if (p_book == 25)
                                                                                                            retInt = 5;
                                                                                                        else
                                                                                                            if (p_book == 26)
                                                                                                                retInt = 48;
                                                                                                            else
                                                                                                                if (p_book == 27)
                                                                                                                    retInt = 12;
                                                                                                                else
                                                                                                                    if (p_book == 28)
                                                                                                                        retInt = 14;
                                                                                                                    else
                                                                                                                        if (p_book == 29)
                                                                                                                            retInt = 3;
                                                                                                                        else
                                                                                                                            if (p_book == 30)
                                                                                                                                retInt = 9;
                                                                                                                            else
                                                                                                                                if (p_book == 31)
                                                                                                                                    retInt = 1;
                                                                                                                                else
                                                                                                                                    if (p_book == 32)
                                                                                                                                        retInt = 4;
                                                                                                                                    else
                                                                                                                                        if (
                                                                                                                                            p_book
                                                                                                                                                == 33)
                                                                                                                                            retInt = 7;
                                                                                                                                        else
                                                                                                                                            if (
                                                                                                                                                p_book
                                                                                                                                                    == 34)
                                                                                                                                                retInt = 3;
                                                                                                                                            else
                                                                                                                                                if (
                                                                                                                                                    p_book
                                                                                                                                                        == 35)
                                                                                                                                                    retInt = 3;
                                                                                                                                                else
                                                                                                                                                    if (
                                                                                                                                                        p_book
                                                                                                                                                            == 36)
                                                                                                                                                        retInt = 3;
                                                                                                                                                    else
                                                                                                                                                        if (
                                                                                                                                                            p_book
                                                                                                                                                                == 37)
                                                                                                                                                            retInt = 2;
                                                                                                                                                        else
                                                                                                                                                            if (
                                                                                                                                                                p_book
                                                                                                                                                                    == 38)
                                                                                                                                                                retInt = 14;
                                                                                                                                                            else
                                                                                                                                                                if (
                                                                                                                                                                    p_book
                                                                                                                                                                        == 39)
                                                                                                                                                                    retInt = 4;
                                                                                                                                                                else
                                                                                                                                                                    if (
                                                                                                                                                                        p_book
                                                                                                                                                                            == 40)
                                                                                                                                                                        retInt = 28;
                                                                                                                                                                    else
                                                                                                                                                                        if (
                                                                                                                                                                            p_book
                                                                                                                                                                                == 41)
                                                                                                                                                                            retInt = 16;
                                                                                                                                                                        else
                                                                                                                                                                            if (
                                                                                                                                                                                p_book
                                                                                                                                                                                    == 42)
                                                                                                                                                                                retInt = 24;
                                                                                                                                                                            else
                                                                                                                                                                                if (
                                                                                                                                                                                    p_book
                                                                                                                                                                                        == 43)
                                                                                                                                                                                    retInt = 21;
                                                                                                                                                                                else
                                                                                                                                                                                    if (
                                                                                                                                                                                        p_book
                                                                                                                                                                                            == 44)
                                                                                                                                                                                        retInt = 28;
                                                                                                                                                                                    else
                                                                                                                                                                                        if (
                                                                                                                                                                                            p_book
                                                                                                                                                                                                == 45)
                                                                                                                                                                                            retInt = 16;
                                                                                                                                                                                        else
                                                                                                                                                                                            if (
                                                                                                                                                                                                p_book
                                                                                                                                                                                                    == 46)
                                                                                                                                                                                                retInt = 16;
                                                                                                                                                                                            else
                                                                                                                                                                                                if (
                                                                                                                                                                                                    p_book
                                                                                                                                                                                                        == 47)
                                                                                                                                                                                                    retInt = 13;
                                                                                                                                                                                                else
                                                                                                                                                                                                    if (
                                                                                                                                                                                                        p_book
                                                                                                                                                                                                            == 48)
                                                                                                                                                                                                        retInt = 6;
                                                                                                                                                                                                    else
                                                                                                                                                                                                        if (
                                                                                                                                                                                                            p_book
                                                                                                                                                                                                                == 49)
                                                                                                                                                                                                            retInt = 6;
                                                                                                                                                                                                        else
                                                                                                                                                                                                            if (
                                                                                                                                                                                                                p_book
                                                                                                                                                                                                                    == 50)
                                                                                                                                                                                                                retInt = 4;
                                                                                                                                                                                                            else
                                                                                                                                                                                                                if (
                                                                                                                                                                                                                    p_book
                                                                                                                                                                                                                        == 51)
                                                                                                                                                                                                                    retInt = 4;
                                                                                                                                                                                                                else
                                                                                                                                                                                                                    if (
                                                                                                                                                                                                                        p_book
                                                                                                                                                                                                                            == 52)
                                                                                                                                                                                                                        retInt = 5;
                                                                                                                                                                                                                    else
                                                                                                                                                                                                                        if (
                                                                                                                                                                                                                            p_book
                                                                                                                                                                                                                                == 53)
                                                                                                                                                                                                                            retInt = 3;
                                                                                                                                                                                                                        else
                                                                                                                                                                                                                            if (
                                                                                                                                                                                                                                p_book
                                                                                                                                                                                                                                    == 54)
                                                                                                                                                                                                                                retInt = 6;
                                                                                                                                                                                                                            else
                                                                                                                                                                                                                                if (
                                                                                                                                                                                                                                    p_book
                                                                                                                                                                                                                                        == 55)
                                                                                                                                                                                                                                    retInt = 4;
                                                                                                                                                                                                                                else
                                                                                                                                                                                                                                    if (
                                                                                                                                                                                                                                        p_book
                                                                                                                                                                                                                                            == 56)
                                                                                                                                                                                                                                        retInt = 3;
                                                                                                                                                                                                                                    else
                                                                                                                                                                                                                                        if (
                                                                                                                                                                                                                                            p_book
                                                                                                                                                                                                                                                == 57)
                                                                                                                                                                                                                                            retInt = 1;
                                                                                                                                                                                                                                        else
                                                                                                                                                                                                                                            if (
                                                                                                                                                                                                                                                p_book
                                                                                                                                                                                                                                                    == 58)
                                                                                                                                                                                                                                                retInt = 13;
                                                                                                                                                                                                                                            else
                                                                                                                                                                                                                                                if (
                                                                                                                                                                                                                                                    p_book
                                                                                                                                                                                                                                                        == 59)
                                                                                                                                                                                                                                                    retInt = 5;
                                                                                                                                                                                                                                                else
                                                                                                                                                                                                                                                    if (
                                                                                                                                                                                                                                                        p_book
                                                                                                                                                                                                                                                            == 60)
                                                                                                                                                                                                                                                        retInt = 5;
                                                                                                                                                                                                                                                    else
                                                                                                                                                                                                                                                        if (
                                                                                                                                                                                                                                                            p_book
                                                                                                                                                                                                                                                                == 61)
                                                                                                                                                                                                                                                            retInt = 3;
                                                                                                                                                                                                                                                        else
                                                                                                                                                                                                                                                            if (
                                                                                                                                                                                                                                                                p_book
                                                                                                                                                                                                                                                                    == 62)
                                                                                                                                                                                                                                                                retInt = 5;
                                                                                                                                                                                                                                                            else
                                                                                                                                                                                                                                                                if (
                                                                                                                                                                                                                                                                    p_book
                                                                                                                                                                                                                                                                        == 63)
                                                                                                                                                                                                                                                                    retInt = 1;
                                                                                                                                                                                                                                                                else
                                                                                                                                                                                                                                                                    if (
                                                                                                                                                                                                                                                                        p_book
                                                                                                                                                                                                                                                                            == 64)
                                                                                                                                                                                                                                                                        retInt = 1;
                                                                                                                                                                                                                                                                    else
                                                                                                                                                                                                                                                                        if (
                                                                                                                                                                                                                                                                            p_book
                                                                                                                                                                                                                                                                                == 65)
                                                                                                                                                                                                                                                                            retInt = 1;
                                                                                                                                                                                                                                                                        else
                                                                                                                                                                                                                                                                            if (
                                                                                                                                                                                                                                                                                p_book
                                                                                                                                                                                                                                                                                    == 66)
                                                                                                                                                                                                                                                                                retInt = 22;
        // Callers can read 0 as "no such book", since every book from 1 to 66 has at least one
        // chapter.
        return retInt;
    }

    /**
     * Splits text into plain parts and references, with "0" never accepted as a chapter and no
     * default book.
     */
    public static MyVector splitToVerseRef(String p_content) {
        return splitToVerseRef(p_content, false);
    }

    /**
     * Same as the three-argument form with no default book. p_oneZeroChapterOK lets the token "0"
     * count as a chapter number.
     */
    public static MyVector splitToVerseRef(String p_content, boolean p_oneZeroChapterOK) {
        return splitToVerseRef(p_content, p_oneZeroChapterOK, 0);
    }

    /**
     * Walks the text token by token and returns, in text order, plain String pieces and VerseParam
     * objects for the references found. A reference starts at a recognized book name, or at a bare
     * "chapter:verse" when p_defaultBook is above 0. It then collects its chapter, verse and
     * optional range end, and is emitted once a later token or the verse itself closes it. A
     * reference that never gets a chapter goes back into the plain text. Example: "Gen 1:3-5"
     * yields one VerseParam with text "Gen 1:3-5", book 1, chapter 1, verses 3 to 5 and end
     * chapter 1.
     */
    public static MyVector splitToVerseRef(String p_content, boolean p_oneZeroChapterOK, int p_defaultBook) {
    	MyVector retV = new MyVector();
		// A run of punctuation characters, appended below to the separator set.
		String s = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~\u00A0";
		// Separator characters for the tokenizer, including whitespace and several characters
		// written as Unicode escapes. The loop below relies on separators coming back as tokens of
		// their own, because it compares tokens with " ", ":", "-", "," and ".".
		String otherDelim = " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387";
        
        otherDelim += s;
        
        // The token list is edited while it is walked: the "ff"/"f" handling inserts a token after
        // position i, so the list can grow during the loop.
        MyVector v2 = MyUtil.tokenizeWithDelims(p_content, otherDelim, false);
        // otherTempSb gathers plain text not yet emitted, and refTempSb gathers the source text of
        // the reference being built. Plain text is flushed to retV only just before a VerseParam
        // is added, or at the end, so adjacent plain text comes out as one String.
        StringBuilder otherTempSb = new StringBuilder();
        StringBuilder refTempSb = new StringBuilder();
        String tag;
        // State of the reference in progress. lastBook is -1 while no book context is active, and
        // lastChapter and the verse values are 0 until seen. lastChapter_isZeroNumberString marks
        // a chapter written as "0", which only p_oneZeroChapterOK allows.
        int lastBook = -1;
        int lastChapter = 0;
        boolean lastChapter_isZeroNumberString=false;
        int lastVerseStart = 0;
        int lastVerseEnd = 0;
        int num;
        int book;
        // The body can also move i forward when it consumes several tokens at once: a book name
        // spread over tokens, a "." or "_" after a book, or a verse range.
        for (int i = 0; i < v2.size(); i++) {
            tag = (String) v2.get(i);
            // The rest of the loop treats num 0 as "not a number", which is why the token "0"
            // needs the separate isZeroNumberString flag.
            num = MyUtil.stringToInt(tag);

            //előfordul a 23ff 
            //vagy a 23f
            if ((num == 0) && (lastBook > 0)&& (lastChapter > 0)) {
                // Inside a reference that already has a book and a chapter, a number with a
                // trailing "ff" or "f" is split in two. For "23ff", the token list goes from
                // "23ff" to "23", "ff" and num becomes 23. The number is then parsed as usual, and
                // the suffix is handled on the next pass.
                if ((tag.length() > 2)
                    && (tag.endsWith("ff") || tag.endsWith("FF"))) {
                    String t1 = tag.substring(0, tag.length() - 2);
                    int t1n = MyUtil.stringToInt(t1);
                    // The split happens only when what remains is a positive number, so a word
                    // ending in "f" or "ff" is left as it is.
                    if (t1n > 0) {
                        String t2 = tag.substring(tag.length() - 2);
                        num = t1n;
                        tag = t1;
                        v2.setElementAt(t1, i);
                        v2.insertElementAt(t2, i + 1);
                    }
                } else if ((tag.length() > 1)
                    && (tag.endsWith("f") || tag.endsWith("F"))) {
                    String t1 = tag.substring(0, tag.length() - 1);
                    int t1n = MyUtil.stringToInt(t1);
                    if (t1n > 0) {
                        String t2 = tag.substring(tag.length() - 1);
                        num = t1n;
                        tag = t1;
                        v2.setElementAt(t1, i);
                        v2.insertElementAt(t2, i + 1);
                    }
                }

            }
            // isZeroNumberString is true only for the exact token "0", and only when
            // p_oneZeroChapterOK is set. Otherwise "0" behaves like any other non-number.
            boolean isZeroNumberString=false;
            if (p_oneZeroChapterOK) {isZeroNumberString=tag.equals("0");} 
            // book
            book = searchInBookHashMap(tag);
            
            // a book name may span several tokens, e.g. "1 Tim" or "II Kings"
            if (
                (book==-1) 
                &&
                (num != 0 || "I".equals(tag) || "II".equals(tag) || "III".equals(tag) || isZeroNumberString)
                )
            {
                // A book name may span tokens. When the token alone is not a book but is a number
                // or the numeral I, II or III, up to three following tokens are joined to it. A
                // space, no-break space or dot between them is turned into a plain space. The join
                // goes past the first following token only if that token was such a separator.
                // Example: "II", " ", "Kings" joins to "II Kings", which searchInBookHashMap reads
                // as "2kings".
                String t = tag;
                int snum=0;
                boolean megkell = false;
                // snum counts how many following tokens were joined, so that i can skip them when
                // a book is found.
                if (i + 1 < v2.size()) {
                    snum++;
                    String t1 = (String) v2.get(i + 1);
                    if (t1.equals(" ")||t1.equals("\u00A0")||t1.equals(".")){
                    	megkell=true;
                    	t1=" ";
                    }
                    t += t1;
                } 
                // The second token is joined only when the first was a separator, so a number
                // followed directly by ":" is tried only as the two-token text, such as "1:".
                if (megkell && i + 2 < v2.size()) {
                    snum++;
                    String t1 = (String) v2.get(i + 2);
                    if (t1.equals(" ")||t1.equals("\u00A0")||t1.equals(".")){
                    	megkell=true;
                    	t1=" ";
                    }
                    t += t1;
                } 
                // tShort keeps the three-token form, such as "1 Tim", before a fourth token is
                // added.
                String tShort = t;
                if (megkell && i + 3 < v2.size()) {
                    snum++;
                    String t1 = (String) v2.get(i + 3);
                    if (t1.equals(" ")||t1.equals("\u00A0")||t1.equals(".")){
                    	megkell=true;
                    	t1=" ";
                    }
                    t += t1;
                } 
                // The longest join is tried first, and if four tokens fail, the three-token form
                // is tried next. Example: for "1", " ", "Tim", ":", when "1 Tim:" is not a key,
                // tShort "1 Tim" is looked up as "1tim". Only the space and "Tim" are then
                // consumed, leaving ":" for the next pass.
                int book2 = searchInBookHashMap(t);
                if (book2==-1 && snum==3) {
                    book2 = searchInBookHashMap(tShort);
                    if (book2!=-1) {
                        snum=2;
                        t=tShort;
                    }
                }
                // On a match, the joined text replaces tag, so the reference text keeps the
                // spacing of the source, with a joining dot shown as a space.
                if (book2!=-1) {
                    book=book2;
                    i+=snum;
                    tag=t;
                }
            }

            // A recognized book name closes any reference in progress and starts a new one.
            if (book != -1) {
                if (refTempSb.length() > 0) {
                    // The pending reference is emitted only if it got a chapter, or a "0" chapter
                    // when allowed. A book name with no number after it, as in "Gen Exodus", is
                    // moved back into the plain text instead.
                    if (lastChapter > 0 ||  lastChapter_isZeroNumberString) {
                            //vers biztos egy igei utalas
                            if (otherTempSb.length() > 0) {
                                // Plain text gathered so far goes out first, so retV keeps the
                                // order of the source.
                                retV.add(otherTempSb.toString());
								otherTempSb.setLength(0);
                            }
                            
                            // single-chapter books: a lone number is the verse
                            if ((lastBook == 31 ||//abdiasz
                            		lastBook==57 ||//filemon
                            		lastBook==63 ||//2janos
                            		lastBook==64 ||//3janos
                            		lastBook==65   //juda
                        		)
                        		&&
                        		lastChapter>0
                        		&&
                        		lastVerseStart==0
                        		)
                        	{
                        		// Example: "Jude 3" first stores 3 as the chapter. Since no verse
                        		// followed, it becomes chapter 1, verse 3.
                        		lastVerseStart=lastChapter;
                        		lastChapter=1;
                        	}
                            
                            // The end chapter is set only when an end verse exists, so a single
                            // verse carries 0 for both end values.
                            VerseParam verseParam = 
                                new VerseParam(
                                    refTempSb.toString(),
                                    lastBook,
                                    lastChapter,
                                    lastVerseStart,
                                    lastVerseEnd==0?0:lastChapter,
                                    lastVerseEnd);
                            retV.add(verseParam);
                    } else {
                       otherTempSb.append(refTempSb.toString());
                    }
                }
                // The state is cleared before the new book is stored, so no chapter or verse of
                // the previous book carries over.
                refTempSb.setLength(0);
                lastBook = book;
                lastChapter = 0;
                lastChapter_isZeroNumberString=false;
                lastVerseStart = 0;
                lastVerseEnd = 0;
                refTempSb.append(tag);

                // A "." or "_" directly after the book name is taken into the reference, as in
                // "Gen.". Without this, a "_" would reach the branch that closes the reference.
                if (i + 1 < v2.size()) {
                    String tmp = (String) v2.get(i + 1);
                    if (tmp.equals(".") || tmp.equals("_")) {
                        i++;
                        refTempSb.append(tmp);
                    }
                }
            } else if (lastBook > 0) {
                // Numbers from 1 to 199, or "0" when allowed, are read as a chapter or verse.
                // Larger numbers fall through to the last branch and end the reference.
                if ((num > 0 && num < 200)||isZeroNumberString){
                    // a number followed by a colon starts a new chapter
                    boolean colonAppeared=false;
                    // Once a chapter is known, a further number is a new chapter only if the next
                    // token other than a space is ":". In "Gen 1:3, 5:2" the "5" is followed by
                    // ":" and becomes chapter 5, while in "Gen 1:3, 5" it becomes verse 5 of
                    // chapter 1.
                    if	(lastChapter!=0 || lastChapter_isZeroNumberString){
						for (int j = i + 1; j < v2.size(); j++) {
							String tag2 = (String) v2.get(j);
							if (tag2.equals(" ")||tag2.equals("\u00A0")) {
								continue;
							} else {
								if (tag2.equals(":")){
									colonAppeared=true;
								}
								break;	
							}
						}    	
                    }
                    // With no chapter yet, the number becomes the chapter without any look-ahead,
                    // so in "Gen 1" the 1 is a chapter.
                    if	(!(lastChapter!=0 || lastChapter_isZeroNumberString) || colonAppeared){
                        lastChapter = num;
                        lastChapter_isZeroNumberString=isZeroNumberString;
                        refTempSb.append(tag);
                    }else{

                    // Otherwise the number is the first verse, and the scan below looks for a
                    // range end of the form "-N" or "-C:V".
                    refTempSb.append(tag);
                    lastVerseStart = num;
					int lastChapterEnd=0;
					StringBuilder tempSb2 = new StringBuilder();
					boolean dashAppeared=false;					
					// Spaces are skipped. The first "-" is noted and a second one stops the scan,
					// as does any token that is neither a space, a dash nor a positive number.
					// tempSb2 collects the scanned tokens so they can be added to the reference
					// text once a range end is found.
					for (int j = i + 1; j < v2.size(); j++) {
						String tag2 = (String) v2.get(j);
						int num2=MyUtil.stringToInt(tag2);
						tempSb2.append(tag2);						
						if (tag2.equals(" ")||tag2.equals("\u00A0")) {
							continue;
						} else {
							if (tag2.equals("-")){
								if (!dashAppeared){
									dashAppeared=true;
									continue;
								}
								else{
									break;	
								}								
							}
							else if (num2 > 0) {
								// After the dash, a number followed by ":" and another positive
								// number, with at most one space token before and after the colon,
								// is a chapter:verse end. Otherwise the number is the end verse in
								// the same chapter. Example: in "Gen 1:3-2:4" the end is chapter
								// 2, verse 4, and i jumps to the "4" token.
								if (dashAppeared){
									// range end: either a verse or chapter:verse
									boolean colonAppeared2=false;
									boolean nextNumberAppeared=false;
									int k=0;
									int nextNumber=0;
									// k walks ahead from the number after the dash, skipping at
									// most one space token before the colon and one after it.
									k=j+1;
									if (k < v2.size()){
										tag2 = (String) v2.get(k);
										if (tag2.equals(" ")||tag2.equals("\u00A0")) {
											k++;
											if (k < v2.size()){										
												tag2 = (String) v2.get(k);													
											}
									    } 
										if (":".equals(tag2)){
											colonAppeared2=true;
										}
									}
									// The verse after the colon is read only once a colon is
									// found; if that token is not a positive number, the dash
									// number is treated as a plain end verse.
									if (colonAppeared2){
										k++;
										if (k < v2.size()){
											tag2 = (String) v2.get(k);
											if (tag2.equals(" ")||tag2.equals("\u00A0")) {
												k++;
												if (k < v2.size()){										
													tag2 = (String) v2.get(k);													
												}
										    } 
										    nextNumber=MyUtil.stringToInt(tag2);
										    if (nextNumber>0){
												nextNumberAppeared=true;	
										    }
										}
									}
									
									if (colonAppeared2 && nextNumberAppeared){
										// i moves to the last consumed token, and the tokens up to
										// it are added to tempSb2, so the reference text reads
										// "3-2:4".
										i=k;
										lastChapterEnd=num2;
										lastVerseEnd=nextNumber;
										for (int j2=j+1;j2<=k;j2++){											
											tag2 = (String) v2.get(j2);
											tempSb2.append(tag2);
										}
										refTempSb.append(tempSb2.toString());
										break;	
									}
									else{
										// A plain end verse keeps the current chapter as the end
										// chapter, so "Gen 1:3-5" ends at chapter 1, verse 5.
										i=j;
										lastChapterEnd=lastChapter;
										lastVerseEnd=num2;
										refTempSb.append(tempSb2.toString());
										break;
									}								
								}
							}
							else {
								break;	
							}								
						}
					}
   	
                    
                    //vers biztos egy igei utalas
                    if (refTempSb.length() > 0) {
                        // The verse reference is emitted at once rather than waiting for a closing
                        // token. That is why lastChapter stays set afterwards, and a following
                        // bare number is read as another verse of the same chapter.
                        if (lastChapter > 0 || lastChapter_isZeroNumberString){
                            if (otherTempSb.length() > 0) {
                                retV.add(otherTempSb.toString());
                                otherTempSb.setLength(0);
                            }
                            
                            // Single-chapter books get the same chapter-to-verse adjustment as
                            // elsewhere, applied to the range end as well.
                            if (lastBook == 31 ||//abdiasz
                            		lastBook==57 ||//filemon
                            		lastBook==63 ||//2janos
                            		lastBook==64 ||//3janos
                            		lastBook==65   //juda
                            		)
                            		{
                            		if (lastChapter>0 && lastVerseStart==0){
                            			lastVerseStart=lastChapter;
                            			lastChapter=1;
                            		}
                            		if (lastChapterEnd>0 && lastVerseEnd==0){
                            			lastVerseEnd=lastChapterEnd;
                            			lastChapterEnd=1;
                            		}
                            		}

                            // Unlike the other emitting branches, this one passes lastChapterEnd
                            // from the range scan, which stays 0 when no range was found.
                            VerseParam verseParam =
                                new VerseParam(
                                    refTempSb.toString(),
                                    lastBook,
                                    lastChapter,
                                    lastVerseStart,
                                    lastChapterEnd,
                                    lastVerseEnd);
                            retV.add(verseParam);
                        } else {
                            otherTempSb.append(refTempSb.toString());
                        }
                    }
                    // Verse values are cleared, but lastBook and lastChapter are kept for any
                    // following verse or chapter.
                    refTempSb.setLength(0);
                    lastVerseStart = 0;
                    lastVerseEnd = 0;
                }
                } else if (tag.equals(":")) {
                    // A colon clears the verse values so the next number starts fresh. It joins
                    // the reference text when a reference is open, and the plain text otherwise.
                    lastVerseStart = 0;
                    lastVerseEnd = 0;

                    if (refTempSb.length() > 0) {
                        refTempSb.append(tag);
                    } else {
                        otherTempSb.append(tag);
                    }
                } else if (
                    tag.equals(" ") || tag.equals("\u00A0")|| tag.equals(",")||tag.equals(".")) {
                    // Spaces, commas and dots never close a reference; they go into whichever
                    // buffer is open. In "Gen 1:3, 5", the book and chapter therefore survive the
                    // comma.
                    if (refTempSb.length() > 0) {
                        refTempSb.append(tag);
                    } else {
                        otherTempSb.append(tag);
                    }
                } else {
                    // Any other token ends the reference in progress: it is emitted if it has a
                    // chapter, and otherwise folded into the plain text.
                    if (refTempSb.length() > 0) {
                        
                        if (lastChapter > 0 || lastChapter_isZeroNumberString) {

                            if (otherTempSb.length() > 0) {
                                retV.add(otherTempSb.toString());
                                otherTempSb.setLength(0);
                            }
                                                    
                            if (lastBook == 31 ||//abdiasz
                            		lastBook==57 ||//filemon
                            		lastBook==63 ||//2janos
                            		lastBook==64 ||//3janos
                            		lastBook==65   //juda
                            		)
                            		{
                            		if (lastChapter>0 && lastVerseStart==0){
                            			lastVerseStart=lastChapter;
                            			lastChapter=1;
                            		}
                            		}
                            
                            VerseParam verseParam =
                                new VerseParam(
                                    refTempSb.toString(),
                                    lastBook,
                                    lastChapter,
                                    lastVerseStart,
                                    lastVerseEnd==0?0:lastChapter,
                                    lastVerseEnd);
                            retV.add(verseParam);
                        } else {
                            otherTempSb.append(refTempSb.toString());
                        }
                    }
                    refTempSb.setLength(0);
                    // The book context survives a short interruption. It is dropped only when more
                    // than 10 characters of plain text are pending or the token is a parenthesis.
                    // In "Gen 1:3 and 5:2", assuming "and" is not itself a key, book 1 is kept, so
                    // "5:2" still becomes a reference to it.
                    if (otherTempSb.length() > 10
                    	|| tag.equals("(")||tag.equals(")")) {
                        lastBook = -1;
                    }
                    // Chapter and verse always reset here, so a number after the interruption
                    // starts a new chapter, as with "5" in the example above.
                    lastChapter = 0;
                    lastChapter_isZeroNumberString=false;
                    lastVerseStart = 0;
                    lastVerseEnd = 0;
                    otherTempSb.append(tag);
                }
            } else if (lastBook==-1 && p_defaultBook>0 && num > 0) {
            		// "chapter:verse" without a book name refers to the default book
            		boolean colonAppeared=false;
            		// With no book context, a number directly followed by ":" and a positive
            		// number starts a reference to p_defaultBook. The colon must be the very next
            		// token, so "3 : 16" written with spaces does not qualify. Example: with
            		// p_defaultBook 43, "3:16" gives a VerseParam for book 43, chapter 3, verse
            		// 16.
            		String next_tag=null;
            		int next_number=0;
            		if	(i+1<=v2.size()-1){
            			String tt=(String) v2.get(i+1); 
            			if (":".equals(tt)){
            				colonAppeared=true;
            				if	(i+2<=v2.size()-1){
            					next_tag=(String) v2.get(i+2);
            					next_number=MyUtil.stringToInt(next_tag);
            				}  
            			}
            		}
            		// Only lastBook and lastChapter are set here. The colon and the verse are read
            		// on the following passes by the branches above.
            		if	(colonAppeared && next_number > 0 ){
            			lastBook=p_defaultBook;
                        lastChapter = num;
                        refTempSb.append(tag);
            		}else{
                    otherTempSb.append(tag);            			
            		}
            }else {
                // A token with no book context that does not start a default-book reference is
                // plain text, numbers included.
                otherTempSb.append(tag);
            }
        }
        // After the last token, an open reference is emitted or folded into the plain text.
        if (refTempSb.length() > 0) {
            // This test differs from the ones inside the loop: with p_oneZeroChapterOK set, a
            // trailing book name with no chapter is still emitted, with chapter 0.
            if (lastChapter > 0 || p_oneZeroChapterOK) {
                if (otherTempSb.length() > 0) {
                    retV.add(otherTempSb.toString());
                    otherTempSb.setLength(0);
                }
                
                // Same single-chapter adjustment as inside the loop: text ending in "Jude 3"
                // yields chapter 1, verse 3.
                if (lastBook == 31 ||//abdiasz
                		lastBook==57 ||//filemon
                		lastBook==63 ||//2janos
                		lastBook==64 ||//3janos
                		lastBook==65   //juda
                		)
                		{
                		if (lastChapter>0 && lastVerseStart==0){
                			lastVerseStart=lastChapter;
                			lastChapter=1;
                		}
                		}
                
                VerseParam verseParam =
                    new VerseParam(
                        refTempSb.toString(),
                        lastBook,
                        lastChapter,
                                    lastVerseStart,
                                    lastVerseEnd==0?0:lastChapter,
                                    lastVerseEnd);
                retV.add(verseParam);
            } else {
                otherTempSb.append(refTempSb.toString());
            }
        }
        
        // Remaining plain text becomes the last element of the result.
        if (otherTempSb.length() > 0) {
            retV.add(otherTempSb.toString());
            otherTempSb.setLength(0);
        }

        return retV;
    }
}
