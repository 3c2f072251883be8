/*
 * Transliterates Greek and Hebrew Unicode text into Latin letters, with a Latin-letter variant and
 * a Hungarian-spelling variant of each. It also has helpers that list Hebrew character names and
 * that move a mark character to the front of each word. Each public text method trims the input,
 * splits it into words, converts each word and rejoins the results with single spaces. Every word
 * conversion first passes the word through preConverter.convertWordMore and builds its Latin text
 * with charConverter.toLatin, so the matching _init method must configure these two shared
 * converters on the instance first. The Hebrew word path also splits a word into letter-led
 * segments, doubles dagesh-marked consonants, merges vowelless segments and converts segment by
 * segment.
 */
package com.zalmelin.transliteration;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Vector;

/**
 * Ez a class nemis egy singleton.
 */
public class MyUnicodeTransliteration implements MyUnicodeInterface {
    public String heberMassalhangzok = "";
    public String hosszuHeberMaganhangzok = "";
    /**
     * Short vowel points: a segment with a bgdkft letter is doubled, keeping its dagesh, only when
     * the character before the consonant is one of these.
     */
    public String rovidHeberMaganhangzok = "";
    /**
     * Letters whose presence anywhere in a segment switches the doubling pass to the short-vowel
     * rule.
     */
    public String bgdkft = "";
    public String heberAtirasEgyeb = "";
    public String heberEgyeb = "";
    /**
     * charConverter produces Latin text through toLatin and prunes Greek words through
     * removeCharsNotIn2; preConverter is used only for convertWordMore on each word before
     * charConverter runs.
     */
    public MyUnicodeConverter charConverter;
    public MyUnicodeConverter preConverter;
    
    /**
     * Fills the character sets and creates both converters but configures neither, so a conversion
     * needs one of the _init methods first.
     */
    public MyUnicodeTransliteration() {
        super();
        
        this.heberMassalhangzok= "\u05D0\u05D1\u05D2\u05D3\u05D4\u05D5\u05D6\u05D7\u05D8\u05D9\u05DA\u05DB\u05DC\u05DD\u05DE\u05DF\u05E0\u05E1\u05E2\u05E3\u05E4\u05E5\u05E6\u05E7\u05E8\u05E9\u05EA"; // héber mássalhangzók
        rovidHeberMaganhangzok= "\u05B1\u05B2\u05B4\u05B6\u05B7\u05BB"; // rövid magánhangzók
        hosszuHeberMaganhangzok= "\u05B3\u05B5\u05B8\u05B9"; // hosszú magánhangzók
        bgdkft= "\u05D1\u05D2\u05D3\u05DB\u05E4\u05EA";

        heberAtirasEgyeb= "\u05B0\u05BC\u05BD\u05BE\u05C1\u05C2"+"\u05AB";
        heberEgyeb= "\u05B0\u05BC\u05BD\u05BE\u05BF\u05C0\u05C1\u05C2\u05C3\u05F0\u05F1\u05F2\u05F3\u05F4"+"\u05AB";
        
        charConverter= new MyUnicodeConverter();
        preConverter= new MyUnicodeConverter();
    }

    /**
     * Makes the same two calls as greekToHungarianTransliteration_init, so either one prepares an
     * instance for both Greek outputs.
     */
    public void greekToLatinTransliteration_init() {
        this.preConverter.doubleCharGreekToSimpleCharGreek_init();

        this.charConverter.baseLatinToBaseGreek_init(false);
    }

    /**
     * <b>Előzőleg meg kell hívni a greekToLatinTransliteration_init() metódust.</b>
     * @param unicode Görög unicode input.
     * @return Latin betűs átírás.
     * @see #greekToLatinTransliteration_init()
     */
    public String greekToLatinTransliteration(String unicode) {
        unicode= unicode.trim();
        // Splits the trimmed text on spaces and joins the word results with one space between
        // words and none after the last.
        MyVector unicodeSzavaiV= MyUtil.tokenize(unicode, " ");
        StringBuilder latinSb= new StringBuilder("");
        for (int i= 0; i < unicodeSzavaiV.size(); i++) {
            String unicodeSzo = (String) unicodeSzavaiV.elementAt(i);

            String latinSzo= greekToLatinWordTransliteration(unicodeSzo);
            
            latinSb.append(latinSzo);
            
            if(i!=unicodeSzavaiV.size()-1) {
                latinSb.append(" ");
            }
        }
        String transliteralt= latinSb.toString();
        return transliteralt;
    }
    
    /**
     * <b>Előzőleg meg kell hívni a greekToLatinTransliteration_init() metódust.</b>
     * @param unicode Egy görög szó unicode inputja.
     * @return A szó latin betűs átírása.
     */
    public String greekToLatinWordTransliteration(String unicode) {
        // A word containing VAR1 or VAR2 is returned as given and skips every conversion step
        // below.
        if ((unicode.indexOf("VAR1") != -1) || (unicode.indexOf("VAR2") != -1)) {
            return unicode;
        }

        unicode= preConverter.convertWordMore(unicode);
        // oldUnicode keeps the word as it was before pruning, so the mark check and the capital
        // check below still see its original leading characters.
        String oldUnicode= unicode;
        unicode= charConverter.removeCharsNotIn2(unicode);
        String latin= charConverter.toLatin(unicode);
        // Lowercasing drops capitals here; the first letter is capitalised again from oldUnicode
        // at the end.
        latin= latin.toLowerCase();
        latin= MyUtil.replaceAll(latin, "\u2018", ""); latin= MyUtil.replaceAll(latin, "\u2019", "");

        latin= MyUtil.replaceAll(latin, "h", "\u0113"); // éta
        latin= MyUtil.replaceAll(latin, "c", "kh"); // khi
        latin= MyUtil.replaceAll(latin, "f", "ph");
        latin= MyUtil.replaceAll(latin, "j", "s");
        latin= MyUtil.replaceAll(latin, "q", "th");
        latin= MyUtil.replaceAll(latin, "w", "\u014D");
        latin= MyUtil.replaceAll(latin, "y", "ps");
        // hehezetes szó elé "h" kerül (kivéve rhó esetén)
        if (((oldUnicode.indexOf("\u2018") != -1) || (oldUnicode.indexOf("\u0314") != -1))
                && (oldUnicode.startsWith("\u03C1") == false) && (oldUnicode.startsWith("\u03A1") == false)
                && (oldUnicode.startsWith("\u2018\u03C1") == false) && (oldUnicode.startsWith("\u0314\u03C1") == false)
                && (oldUnicode.startsWith("\u2018\u03A1") == false) && (oldUnicode.startsWith("\u0314\u03A1") == false)) {
            latin= "h"+latin;
        }

        // Capitalises the first Latin letter when the first character of oldUnicode is uppercase.
        // The length check on latin prevents substring from running on an empty result.
        if(oldUnicode.length()!=0) {
            char firstCh= oldUnicode.charAt(0);
            if(Character.isUpperCase(firstCh) && (latin.length()!=0)) {
                latin=latin.substring(0,1).toUpperCase()+latin.substring(1);
            }
        }
        
        return latin;
    }
    
    /**
     * Görög szöveg magyar átírása egy új példánnyal.
     * @param input
     * @return
     */
    public static String greekDisplayHelp(String input) {
        // Builds and configures a fresh instance on every call, so no converter state is shared
        // between calls.
        MyUnicodeTransliteration uni= new MyUnicodeTransliteration();
        uni.greekToHungarianTransliteration_init();
        String output= uni.greekToHungarianTransliteration(input);
        return output;
    }

    /**
     * Is: greekToLatinTransliteration_init(), only others.
     */
    public void greekToHungarianTransliteration_init() {
        // Same two calls as greekToLatinTransliteration_init.
        this.preConverter.doubleCharGreekToSimpleCharGreek_init();

        this.charConverter.baseLatinToBaseGreek_init(false);
    }

    public String greekToHungarianTransliteration(String unicode) {
        unicode= unicode.trim();
        // Splits on spaces only and rejoins the words with single spaces.
        MyVector unicodeSzavaiV= MyUtil.tokenize(unicode, " ");
        StringBuilder latinSb= new StringBuilder("");
        for (int i= 0; i < unicodeSzavaiV.size(); i++) {
            String unicodeSzo = (String) unicodeSzavaiV.elementAt(i);

            String latinSzo= this.greekToHungarianWordTransliteration(unicodeSzo);
            
            latinSb.append(latinSzo);
            
            if(i!=unicodeSzavaiV.size()-1) {
                latinSb.append(" ");
            }
        }
        String transliteralt= latinSb.toString();
        return transliteralt;
    }
    
    public String greekToHungarianWordTransliteration(String unicode) {
        if ((unicode.indexOf("VAR1") != -1) || (unicode.indexOf("VAR2") != -1)) {
            return unicode;
        }

        // Runs the same pre-conversion, pruning, toLatin and mark-stripping steps as
        // greekToLatinWordTransliteration; only the respelling below differs.
        unicode= this.preConverter.convertWordMore(unicode);
        String oldUnicode= unicode;
        unicode= this.charConverter.removeCharsNotIn2(unicode);
        String latin= this.charConverter.toLatin(unicode);
        latin= latin.toLowerCase();
        latin= MyUtil.replaceAll(latin, "\u2018", ""); latin= MyUtil.replaceAll(latin, "\u2019", "");

        latin= MyUtil.replaceAll(latin, "h", "\u00E9"); // éta
        latin= MyUtil.replaceAll(latin, "c", "kh"); // khi
        
        // Order matters here: j becomes s before s becomes sz, so both end as sz. y becomes psz
        // only after the s step, because running it earlier would give pszz.
        latin= MyUtil.replaceAll(latin, "j", "s");
        latin= MyUtil.replaceAll(latin, "q", "th");
        latin= MyUtil.replaceAll(latin, "u", "\u00FC");
        latin= MyUtil.replaceAll(latin, "w", "\u00F3");
        latin= MyUtil.replaceAll(latin, "z", "dz");
        latin= MyUtil.replaceAll(latin, "s", "sz");
        latin= MyUtil.replaceAll(latin, "y", "psz");
        // kettőshangzók
        latin= MyUtil.replaceAll(latin, "a\u00FC", "au");
        latin= MyUtil.replaceAll(latin, "e\u00FC", "eu");
        latin= MyUtil.replaceAll(latin, "\u00E9\u00FC", "\u00E9u");
        latin= MyUtil.replaceAll(latin, "o\u00FC", "\u00FA");
        latin= MyUtil.replaceAll(latin, "f", "ph");
        // Collapses the doubling the s step creates when two s letters meet: "ss" becomes "szsz"
        // above, then "ssz" here.
        latin= MyUtil.replaceAll(latin, "szsz", "ssz");
        // hehezetes szó elé "h" kerül (kivéve rhó esetén)
        if (((oldUnicode.indexOf("\u2018") != -1) || (oldUnicode.indexOf("\u0314") != -1))
                && (oldUnicode.startsWith("\u03C1") == false) && (oldUnicode.startsWith("\u03A1") == false)
                && (oldUnicode.startsWith("\u2018\u03C1") == false) && (oldUnicode.startsWith("\u0314\u03C1") == false)
                && (oldUnicode.startsWith("\u2018\u03A1") == false) && (oldUnicode.startsWith("\u0314\u03A1") == false)) {
            latin= "h"+latin;
        }

        // Both length checks come first, so charAt and substring never run on an empty string.
        if(oldUnicode.length()!=0&&latin.length()!=0) {
            char firstCh= oldUnicode.charAt(0);
            if(Character.isUpperCase(firstCh)) {
                latin=latin.substring(0,1).toUpperCase()+latin.substring(1);
            }
        }
        
        return latin;
    }

    /**
     * Is: hebrewToLatinTransliteration_init(), only others.
     */
    public void hebrewToHungarianTransliteration_init() {
        // Same two calls as hebrewToLatinTransliteration_init; either one must run before a Hebrew
        // conversion.
        this.preConverter.doubleCharHebrewToSimpleCharHebrew_init(false);

        this.charConverter.hebrewTransliteration_init();
    }
    
    /**
     * Meghívja a hebrewToLatinTransliteration-t, 
     * és az eredményt magyar betűkre alakítja.
     * 
     * @param heber Héber input.
     * @return Héber output (magyarra alakítva).
     */
    public String hebrewToHungarianTransliteration(String heber) {
        String latin= hebrewToLatinTransliteration(heber);
        latin= MyUtil.replaceAll(latin, "\u00EE", "\u00ED");
        latin= MyUtil.replaceAll(latin, "\u0113", "\u00E9");
        latin= MyUtil.replaceAll(latin, "\u0101", "\u00E1");
        latin= MyUtil.replaceAll(latin, "\u014D", "\u00F3");
        latin= MyUtil.replaceAll(latin, "\u00FB", "\u00FA");
        latin= MyUtil.replaceAll(latin, "w", "v");
        latin= MyUtil.replaceAll(latin, "y", "j");
        latin= MyUtil.replaceAll(latin, "\u1E63", "c"); // tsadi
        return latin;
    }

    public void hebrewToLatinTransliteration_init() {
        this.preConverter.doubleCharHebrewToSimpleCharHebrew_init(false);

        this.charConverter.hebrewTransliteration_init();
    }

    /**
     * Szavanként meghívja a hebrewToLatinWordTransliteration-t.
     */
    public String hebrewToLatinTransliteration(String unicode) {
        unicode= unicode.trim();
        // Splits on spaces and tabs, unlike the Greek methods, which split on spaces only.
        MyVector unicodeSzavaiV= MyUtil.tokenize(unicode, " \t");
        StringBuilder latinSb= new StringBuilder("");
        for (int i= 0; i < unicodeSzavaiV.size(); i++) {
            String unicodeSzo = (String) unicodeSzavaiV.elementAt(i);

            String latinSzo= this.hebrewToLatinWordTransliteration(unicodeSzo);
            
            latinSb.append(latinSzo);
            
            if(i!=unicodeSzavaiV.size()-1) {
                latinSb.append(" ");
            }
        }
        String transliteralt= latinSb.toString();
        return transliteralt;
    }
    
    /**
     * Egy héber szó latin betűs átírása szótagokra bontással.
     */
    private String hebrewToLatinWordTransliteration(String heberStr) {
        // csak az átíráshoz szükséges karakterek maradnak meg
        StringBuilder valueSb= new StringBuilder(heberStr.length());
        for (int j= 0; j < heberStr.length(); j++) {
            char ch= heberStr.charAt(j);
            if (this.heberMassalhangzok.indexOf(ch) != -1) {
                valueSb.append(ch);
            } else if (this.rovidHeberMaganhangzok.indexOf(ch) != -1) {
                valueSb.append(ch);
            } else if (this.hosszuHeberMaganhangzok.indexOf(ch) != -1) {
                valueSb.append(ch);
            } else if (this.heberAtirasEgyeb.indexOf(ch) != -1) {
                valueSb.append(ch);
            }
        }
        heberStr= valueSb.toString();

        heberStr= this.preConverter.convertWordMore(heberStr);
        // szotagV holds the segment strings and tulajdonsagV holds a parallel tag string per
        // segment. Every add, insert and remove below touches both lists at the same index, so
        // their sizes stay equal.
        MyVector szotagV= new MyVector();
        MyVector tulajdonsagV= new MyVector();
        String tempStr= "";
        String tulajdonsagStr= "";
        boolean elozoMeteg= false;
        boolean voltHangsulyos= false;
        for (int i= 0; i < heberStr.length(); i++) {
            char ch= heberStr.charAt(i);
            boolean isMaqaf= false;
            // The maqaf tag is added to the tags of the segment still being built, so it lands on
            // the segment before the maqaf. If that segment is empty, the reset below discards the
            // tag.
            if (ch == "\u05BE".charAt(0)) {
                isMaqaf= true;
                tulajdonsagStr += "_MAQAF_";
            }
            boolean isMeteg= false;
            if (ch == "\u05BD".charAt(0)) {
                isMeteg= true;
                tulajdonsagStr += "_METEG_";
            }
            // Each letter closes the current segment and opens a new one holding itself; maqaf and
            // meteg close it without opening one. Example: bet, qamats, resh give the segments
            // bet+qamats and resh.
            if (((ch >= '\u05D0') && (ch <= '\u05EA')) || isMaqaf || isMeteg) {
                if (!"".equals(tempStr)) {
                    szotagV.add(tempStr);
                    tulajdonsagV.add(tulajdonsagStr);
                }
                tempStr= "";
                tulajdonsagStr= "";
                if ((!isMaqaf) && (!isMeteg)) {
                    tempStr= ""+ch;
                }
            } else {
                // The stress mark adds no character; it only tags the segment being built.
                if(ch == "\u05AB".charAt(0)) {
                    // hangsúlyjel
                    tulajdonsagStr += "_HANGSULYOS_";
                    voltHangsulyos= true;
                } else {
                    tempStr += ch;
                    // A point right after a meteg would otherwise open a segment without a letter,
                    // so it is appended to the previous segment and tempStr is cleared.
                    if(elozoMeteg && (ch >= '\u05B0') && (ch <= '\u05BC')) {
                        // meteg utáni pont az előző szótaghoz kerül
                        szotagV.set(szotagV.size()-1, szotagV.get(szotagV.size()-1)+tempStr);
                        tempStr= "";
                    }
                }
            }
            elozoMeteg= isMeteg;
        }
        // When no stress mark appeared anywhere in the word, the last segment is tagged as
        // stressed. A word ending in a maqaf gets no such default, because tempStr is empty then.
        if (!"".equals(tempStr)) {
            if(voltHangsulyos==false) {
                tulajdonsagStr += "_HANGSULYOS_";
            }
            szotagV.add(tempStr);
            tulajdonsagV.add(tulajdonsagStr);
        }
                
        // dagesh miatti kettőzés: a mássalhangzó sheva-val az előző szótag végére is bekerül
        for (int i= 1; i < szotagV.size(); i++) {
            String elozoSzotagStr= (String) szotagV.get(i-1);
            String szotagStr= (String) szotagV.get(i);
            // The dagesh must follow at least one character, which is taken as the consonant. A
            // shin or sin dot in that place is stepped over and kept in massalhangzojaPluszStr.
            int pos= szotagStr.indexOf("\u05BC");
            int massalhangzoPos= -1;
            if ((pos != -1) && (pos >= 1)) {
                massalhangzoPos= pos - 1;
                String massalhangzojaStr= ""+szotagStr.charAt(massalhangzoPos);
                String massalhangzojaPluszStr= ""; // pl. a "\u05C1" shinDot or sinDot.
                if ((pos-2 >= 0) && (massalhangzojaStr.equals("\u05C1") || massalhangzojaStr.equals("\u05C2"))) {
                    massalhangzojaPluszStr= massalhangzojaStr;
                    --massalhangzoPos;
                    massalhangzojaStr= ""+szotagStr.charAt(massalhangzoPos);
                }
                
                // Any bgdkft letter in the segment sets voltBgdkft, whether or not it carries the
                // dagesh; pos is reused as a scratch index here.
                boolean voltBgdkft= false;
                for (int j= 0; j < bgdkft.length(); j++) {
                    pos= szotagStr.indexOf(bgdkft.charAt(j));
                    if (pos != -1) {
                        voltBgdkft= true;
                        break;
                    }
                }
                boolean duplaz= false;
                boolean dageshselDuplaz= false;
                // The cases are checked in this order. A segment of only vav plus dagesh never
                // doubles. A dagesh-marked vav doubles when the character before it is not a
                // letter; at a segment start, that character is the previous segment's last one. A
                // bgdkft segment doubles, keeping its dagesh, only after a short vowel. Any other
                // letter always doubles.
                if(szotagStr.equals("\u05D5\u05BC")) {
                    // shuruq: nincs kettőzés
                } else if (massalhangzojaStr.equals("\u05D5")) { // vav
                    String massalhangzojaElottiStr= "";
                    if (massalhangzoPos-1 >= 0) {
                        massalhangzojaElottiStr= ""+szotagStr.charAt(massalhangzoPos-1);
                    } else {
                        massalhangzojaElottiStr= ""+elozoSzotagStr.charAt(elozoSzotagStr.length()-1);
                    }
                    if(("".equals(massalhangzojaElottiStr)) || (heberMassalhangzok.indexOf(massalhangzojaElottiStr) == -1)) {
                        duplaz= true;
                    }
                } else if(voltBgdkft) {
                    String massalhangzojaElottiStr= "";
                    if (massalhangzoPos-1 >= 0) {
                        massalhangzojaElottiStr= ""+szotagStr.charAt(massalhangzoPos-1);
                    } else {
                        massalhangzojaElottiStr= ""+elozoSzotagStr.charAt(elozoSzotagStr.length()-1);
                    }
                    if(rovidHeberMaganhangzok.indexOf(massalhangzojaElottiStr) != -1) {
                        duplaz= true;
                        dageshselDuplaz= true;
                    }
                } else {
                    duplaz= true;
                }
                                
                if(duplaz) {
                    if(dageshselDuplaz==false) {
                        szotagStr= MyUtil.replaceAll(szotagStr, "\u05BC", ""); // dagesh
                    }
                    
                    szotagV.set(i, szotagStr);
                    if(dageshselDuplaz==true) {
                        tulajdonsagV.set(i, (String) tulajdonsagV.get(i)+"_DAGESHVOLTDUPLAZVA_");
                    }
                    String segeds= massalhangzojaStr+massalhangzojaPluszStr;
                    if(dageshselDuplaz==true) {
                        segeds += "\u05BC";
                    }
                    segeds += "\u05B0"; // sheva
                    szotagV.add(i, segeds);
                    tulajdonsagV.add(i, "_DAGESHMIATTDUPL\u00C1Z_");
                    // Steps past the segment that the insert shifted to i+1, so it is not examined
                    // a second time.
                    ++i;
                }
                
            }
        }

        // most a szótagokat összevonom:
        for (int i= 0; i < szotagV.size(); i++) {
            String prevTulajdonsagStr= "";
            boolean isPrevMaqaf= false;
            boolean isPrevMeteg= false;
            String prevSzotagStr= "";
            String prevUtolsoBetuStr= "";
            if (i != 0) {
                prevTulajdonsagStr= (String) tulajdonsagV.get(i-1);
                isPrevMaqaf= (prevTulajdonsagStr.indexOf("_MAQAF_") != -1);
                isPrevMeteg= (prevTulajdonsagStr.indexOf("_METEG_") != -1);    
                prevSzotagStr= (String) szotagV.get(i-1);
                prevUtolsoBetuStr= ""+heberUtolsoBetu(prevSzotagStr, "");
            }
            
            tulajdonsagStr= (String) tulajdonsagV.get(i);
            boolean isMaqaf= (tulajdonsagStr.indexOf("_MAQAF_") != -1);
            boolean isMeteg= (tulajdonsagStr.indexOf("_METEG_") != -1);
            String szotag= (String) szotagV.get(i);
            String szotagUtolsoBetuStr= ""+heberUtolsoBetu(szotag, "");
            
            boolean vanBenneMaganhangzo= false;
            String segeds= hosszuHeberMaganhangzok+rovidHeberMaganhangzok;
            for (int j= 0; j < segeds.length(); j++) {
                if (szotag.indexOf(segeds.charAt(j)) != -1) {
                    vanBenneMaganhangzo= true;
                    break;
                }
            }
            if (szotag.indexOf("\u05D5\u05BC") != -1) {
                vanBenneMaganhangzo= true;
            }
            
            boolean osszevonElozovel= false;

            // A segment that is a single character after dagesh and shin or sin dots are removed
            // is merged into the previous one, unless the previous segment carries _MAQAF_.
            // Example: bet+qamats, resh becomes bet+qamats+resh, with both tag strings
            // concatenated.
            if (i != 0) {
                if (!isPrevMaqaf) {
                    String szotagStr2= szotag;
                    szotagStr2= MyUtil.replaceAll(szotagStr2, "\u05BC", ""); // dagesh.
                    szotagStr2= MyUtil.replaceAll(szotagStr2, "\u05C2", ""); // sin_dot.
                    szotagStr2= MyUtil.replaceAll(szotagStr2, "\u05C1", ""); // shin_dot
                    if(szotagStr2.length()==1) {
                        osszevonElozovel= true;
                    }
                }
                if(osszevonElozovel) {
                    szotagV.set(i-1, prevSzotagStr+szotag);
                    tulajdonsagV.set(i-1, prevTulajdonsagStr+tulajdonsagStr);
                    szotagV.remove(i);
                    tulajdonsagV.remove(i);
                    // Stepping back keeps the loop on the element that slid into index i after the
                    // removal.
                    --i;
                }
            }
        }

        String kiejtes= "";
        // szótagonkénti algoritm:
        for(int i= 0; i < szotagV.size(); i++) {
            String szotag= (String) szotagV.get(i);
            String tulajdonsag= (String) tulajdonsagV.get(i);
            // ch is the last character ignoring sheva and dots. heberUtolsoBetu returns a space
            // when nothing else is left, so such a segment counts as open.
            char ch= heberUtolsoBetu(szotag, "\u05B0\u05C1\u05C2"); // utolsó betű sheva és pontok nélkül
            char zartCh= heberUtolsoBetu(szotag, "\u05C1\u05C2");
            boolean zartSzotag= false; // mássalhangzóra végződik
            if((ch >= '\u05D0') && (ch <= '\u05EA')) {
                zartSzotag= true;
            }

            boolean hagsulyos= (tulajdonsag.indexOf("_HANGSULYOS_") != -1);
            boolean svaKiejt= false;
            // A sheva is kept for toLatin unless the segment was inserted by doubling. Its sheva
            // is dropped, so that segment writes only its consonant.
            int svaPos= szotag.indexOf("\u05B0");
            if (svaPos != -1) {
                svaKiejt= true;
                if (tulajdonsag.indexOf("_DAGESHMIATTDUPL\u00C1Z_") != -1) {
                    svaKiejt= false;
                }
            }

            boolean qamats_o= false;
            if ((!hagsulyos) && zartSzotag) { // nem hangsúlyos zárt szótag
                qamats_o= true;
            }

            if((i+1)<=szotagV.size()-1) {
                String kovetkezoSzotag= (String) szotagV.get(i+1);
                if (kovetkezoSzotag.indexOf("\u05BC") != -1) { // a következő szótagban dagesh van
                    qamats_o= true;
                }
            }

            if(svaKiejt==false) {
                szotag= MyUtil.replaceAll(szotag, "\u05B0", ""); // sva
            }

            // Only in the last segment, a final patah after tsadi, he or het is moved before that
            // letter. A segment ending in sheva loses it, and replaceAll removes every other sheva
            // in that segment too.
            if(i==szotagV.size()-1) {
                // szóvégi patah a mássalhangzó elé kerül
                if(szotag.endsWith("\u05E6\u05B7")) {
                    szotag= MyUtil.replaceAll(szotag, "\u05E6\u05B7", "\u05B7\u05E6");
                }
                if(szotag.endsWith("\u05D4\u05B7")) {
                    szotag= MyUtil.replaceAll(szotag, "\u05D4\u05B7", "\u05B7\u05D4");
                }
                if(szotag.endsWith("\u05D7\u05B7")) {
                    szotag= MyUtil.replaceAll(szotag, "\u05D7\u05B7", "\u05B7\u05D7");
                }
                if(szotag.endsWith("\u05B0")) { // szóvégi sva nem ejtendő
                    szotag= MyUtil.replaceAll(szotag, "\u05B0", "");
                }

            }
            
            // Converted segments are concatenated without separators. A hyphen follows a segment
            // tagged _MAQAF_, but only once some output exists.
            kiejtes += charConverter.toLatin(szotag);
            
            if((tulajdonsag.indexOf("_MAQAF_") != -1) && (!"".equals(kiejtes))) {
                kiejtes += "-";
            }
        }
        
        return kiejtes;
    }

    private char heberUtolsoBetu(String str, String nemKellFigyelembeVenni) {
        for(int i= str.length()-1; i >= 0; --i) {
            char ch= str.charAt(i);
            if(ch=='\u00ED') {
                // kihagyva
            } else if(nemKellFigyelembeVenni.indexOf(ch) == -1) {
                return ch;
            }
        }
        return ' ';
    }

    private char heberUtolsoIlyenBetu(String str, String eztKellFigyelni) {
        for(int i= str.length()-1; i >= 0; --i) {
            char ch= str.charAt(i);
            if(ch=='\u00ED') {
                // kihagyva
            } else if(eztKellFigyelni.indexOf(ch) != -1) {
                return ch;
            }
        }
        return ' ';
    }

    /**
     * A héber karakterek nevét írja ki.
     * @param unicodeHebrew
     */
    public static String heberKiirasiSegitseg(String unicodeHebrew) {
        // A fresh instance gets a charConverter loaded only with the label table below, and the
        // whole input runs through toLatin with it.
        MyUnicodeTransliteration uni= new MyUnicodeTransliteration();
        uni.heberKiirasiSegitseg_init();
        String largeLatin= uni.charConverter.toLatin(unicodeHebrew);
        return largeLatin;
    }
        
    
    public void heberKiirasiSegitseg_init() {
        // Starting from a new Vector drops any entries already in charConverter.convertV on this
        // instance. Each entry pairs a label, with two leading spaces, with one Hebrew letter,
        // final form, vowel point, mark or punctuation character.
        this.charConverter.convertV= new Vector<>();

        charConverter.convertV_add("  alef", "\u05D0");
        charConverter.convertV_add("  bet", "\u05D1"); 
        charConverter.convertV_add("  gimel", "\u05D2"); 
        charConverter.convertV_add("  dalet", "\u05D3"); 

        charConverter.convertV_add("  he", "\u05D4");
        charConverter.convertV_add("  vav", "\u05D5");
        charConverter.convertV_add("  zayin", "\u05D6");
        charConverter.convertV_add("  het","\u05D7"); 
        
        charConverter.convertV_add("  tet","\u05D8"); 
        charConverter.convertV_add("  yod", "\u05D9");

        charConverter.convertV_add("  final_kaf", "\u05DA");
        charConverter.convertV_add("  kaf", "\u05DB");
        charConverter.convertV_add("  lamed", "\u05DC");
        
        charConverter.convertV_add("  final_mem", "\u05DD");
        charConverter.convertV_add("  mem", "\u05DE");

        charConverter.convertV_add("  final_nun", "\u05DF");
        charConverter.convertV_add("  nun", "\u05E0");

        charConverter.convertV_add("  samekh", "\u05E1");

        charConverter.convertV_add("  ayin", "\u05E2");

        charConverter.convertV_add("  final_pe", "\u05E3");
        charConverter.convertV_add("  pe", "\u05E4");
        charConverter.convertV_add("  final_tsadi", "\u05E5");
        charConverter.convertV_add("  tsadi", "\u05E6");
        charConverter.convertV_add("  qof","\u05E7");
        charConverter.convertV_add("  resh", "\u05E8");
        charConverter.convertV_add("  shin", "\u05E9");
        charConverter.convertV_add("  tav","\u05EA");

        charConverter.convertV_add("  sheva", "\u05B0");

        charConverter.convertV_add("  hataf_segol", "\u05B1");
        charConverter.convertV_add("  hataf_patah","\u05B2");

        charConverter.convertV_add("  hataf_qamats", "\u05B3");
        charConverter.convertV_add("  hiriq", "\u05B4");
        charConverter.convertV_add("  tsere","\u05B5");

        charConverter.convertV_add("  segol","\u05B6" );
        charConverter.convertV_add("  patah", "\u05B7");

        charConverter.convertV_add("  qamats", "\u05B8");
        charConverter.convertV_add("  holam", "\u05B9");
        charConverter.convertV_add("  qubuts","\u05BB");
        
        charConverter.convertV_add("  dagesh", "\u05BC");
        charConverter.convertV_add("  meteg", "\u05BD");
        charConverter.convertV_add("  puntuation_maqaf",  "\u05BE");
        charConverter.convertV_add("  rafe", "\u05BF");
        charConverter.convertV_add("  punctuation_paseq", "\u05C0");
        charConverter.convertV_add("  shin_dot", "\u05C1");
        charConverter.convertV_add("  sin_dot", "\u05C2");
        charConverter.convertV_add("  punctuation_sof_pasuq", "\u05C3");

        charConverter.convertV_add("  ligature_yiddish_double_vav", "\u05F0");
        charConverter.convertV_add("  ligature_yiddish_vav_yod", "\u05F1");
        charConverter.convertV_add("  ligature_yiddish_double_yod", "\u05F2");
        charConverter.convertV_add("  puctation_geresh", "\u05F3");
        charConverter.convertV_add("  puctation_gershayim", "\u05F4");
    }
    
    /**
     * Szavanként a hehezet-jelet a szó elejére teszi.
     * @param latin
     * @return
     */
    public static String hehezetetElejere(String latin) {
        // Trims, splits on spaces, applies hehezetetElejereSzo to each word and rejoins the words
        // with single spaces.
        latin= latin.trim();
        MyVector szavaiV= MyUtil.tokenize(latin, " ");
        StringBuilder outputSb= new StringBuilder("");
        for (int i= 0; i < szavaiV.size(); i++) {
            String szo = (String) szavaiV.elementAt(i);

            szo= MyUnicodeTransliteration.hehezetetElejereSzo(szo);
            
            outputSb.append(szo);
            
            if(i!=szavaiV.size()-1) {
                outputSb.append(" ");
            }
        }
        String ref= outputSb.toString();
        return ref;
    }

    /**
     * Egy szóban a hehezet-jelet a szó elejére teszi.
     * @return
     */
    public static String hehezetetElejereSzo(String script) {
        if(script.indexOf("\u2018") != -1) {
            script= "\u2018"+MyUtil.replaceAll(script, "\u2018", "");
        } else if(script.indexOf("\u0314") != -1) {
            script= "\u0314"+MyUtil.replaceAll(script, "\u0314", "");
        } else if(script.indexOf("\u2019") != -1) {
            script= "\u2019"+MyUtil.replaceAll(script, "\u2019", "");
        } else if(script.indexOf("\u0313") != -1) {
            script= "\u0313"+MyUtil.replaceAll(script, "\u0313", "");
        }
        
        return script;
    }
}
