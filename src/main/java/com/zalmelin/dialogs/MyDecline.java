/*
 * Turns a short morphology code into HTML display text and appends a sample inflection table in
 * which the form matching the code is shown in bold. getMorphText first checks a list of fixed
 * codes. It then splits any other code starting with "V-" into tense, voice, mood, person or case,
 * number and gender, and splits every remaining code into prefix, person, case, number, gender and
 * suffix. Each recognised field adds one line of English text, with a Hungarian gloss when the
 * language code is "hu". The split fields then go to getDeclineVerb or getDeclineNonVerb, which
 * pick a fixed table from those fields. Both table builders read the current language code and the
 * verse font family on every call and keep no state between calls, and the two nested classes only
 * hold the same field strings.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.transliteration.MyUnicodeInterface;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyUtil;
import javax.swing.text.StyleConstants;

/**
 * Turns a short morphology code into display text whose lines are separated by "<br>". Every line
 * gives the English meaning, followed by a Hungarian gloss only when the current language code is
 * exactly "hu".
 *
 * Builds the HTML sample inflection table for a non-verb word, based on its
 * prefix, person, case, number, gender and suffix.
 *
 * Builds HTML sample-inflection tables from parse codes. It has no fields; the output depends only
 * on the arguments, the current language and the verse font.
 */
public final class MyDecline implements MyUnicodeInterface{

    /**
    * Returns a text describing the morphology code
    * 
    * @param  abbr       short morphology code
    * @return String     long description of the morphology code
    */    
    public String getMorphText(String abbr) {
        // The result is built by appending to this string, so every description starts with a
        // single space before the first code, and each later line starts with "<br>" and a space.
        // Any code that is neither a fixed code nor a verb code ends up in the non-verb branch,
        // which always appends "<br><br>" and then whatever table string comes back.
        String morphText = "";
        // The language code is read once here and reused by every branch below. getDeclineVerb and
        // getDeclineNonVerb read it again themselves, so each of the three sees the value that is
        // current at its own call.
        final String language = MyLanguageUtil.getCurLanguageCode();
        // Only the exact lowercase code "hu" adds the bracketed Hungarian glosses; any other code,
        // including "en", gets English text alone. The table builders instead test "en" and "hu"
        // separately, so a third language gets English descriptions but tables without any
        // translation column.
        final boolean isHungarian = language.equals("hu");     

        // The fixed codes are compared with String.equals, so matching is exact and
        // case-sensitive, and a null code throws a NullPointerException here. A fixed code returns
        // only its single description, with no "<br><br>" and no sample table. ADV is the one
        // fixed code that has no Hungarian gloss.
        if (abbr.equals("ADV")) {
            morphText = morphText + " " + abbr + ": " +"ADVerb or adverb and particle combined";
        } else if (abbr.equals("CONJ")) {
            // Most fixed codes put the Hungarian gloss on a new line by starting it with "<br>",
            // so in Hungarian the description becomes two lines.
            morphText = morphText + " " + abbr + ": " +"CONJunction or conjunctive particle";
            morphText += isHungarian ? "<br>  (Kötőszó vagy összekötő szócska)" : "";
        } else if (abbr.equals("COND")) {
            morphText = morphText + " " + abbr + ": " +"CONDitional particle or conjunction";
            morphText += isHungarian ? "<br>  (Feltételes szócska vagy kötőszó)" : "";
        } else if (abbr.equals("PRT") || abbr.equals("PRT-N")) {
            morphText = morphText + " " + abbr + ": " +"PaRTicle, disjunctive particle";
            morphText += isHungarian ? "<br>  (Szócska, szétválasztó szócska)" : "";
        } else if (abbr.equals("PREP")) {
            // Unlike most fixed codes, PREP and INJ append their Hungarian gloss on the same line
            // with no "<br>", so in Hungarian their description stays a single line.
            morphText = morphText + " " + abbr + ": " +"PREPosition";
            morphText += isHungarian ? "  (Elöljáró szó)" : "";
        } else if (abbr.equals("INJ")) {
            morphText = morphText + " " + abbr + ": " +"INterJection";
            morphText += isHungarian ? "  (Indulatszó)" : "";
        } else if (abbr.equals("ARAM")) {
            // ARAM and HEB mark transliterated words. Like the other fixed codes they return
            // before any parsing, so no field lines and no table follow.
            morphText = morphText + " " + abbr + ": " +"ARAMaic transliterated word (indeclinable)";
            morphText += isHungarian ? "<br>  (Arámiból átírt szó (nem ragozható))" : "";
        } else if (abbr.equals("HEB")) {
            morphText = morphText + " " + abbr + ": " +"HEBrew transliterated word (indeclinable)";
            morphText += isHungarian ? "<br>  (Héberből átírt szó (nem ragozható) )" : "";
        } else if (abbr.equals("N-PRI")) {
            morphText = morphText + " " + abbr + ": " +"Indeclinable PRoper Noun";
            morphText += isHungarian ? "<br>  (Nem ragozható Tulajdonnév)" : "";
        } else if (abbr.equals("A-NUI")) {
            morphText = morphText + " " + abbr + ": " +"Indeclinable NUmeral (Adjective)";
            morphText += isHungarian ? "<br>  (Nem ragozható Számnév (Melléknév))" : "";
        } else if (abbr.equals("N-LI")) {
            morphText = morphText + " " + abbr + ": " +"Indeclinable Letter (Noun)";
            morphText += isHungarian ? "<br>  (Nem ragozható Betűsor (szöveg, felirat) (Főnév))" : "";
        } else if (abbr.equals("N-OI")) {
            morphText = morphText + " " + abbr + ": " +"Indeclinable Noun of Other type";
            morphText += isHungarian ? "<br>  (Egyéb típusú Nem ragozható Főnév)" : "";
        } else if (abbr.startsWith("V-")) {
            // verbs
            String tenseStr = ""; // the "tense" field of the morphology code 
            String voiceStr = ""; // the "voice" field of the morphology code 
            String moodStr = ""; // the "mood" field of the morphology code
            String personStr = ""; // the "person" field of the morphology code
            String caseStr = ""; // the "caSe" field of the morphology code
            String numberStr = ""; // the "number" field of the morphology code            
            String genderStr = ""; // the "gender" field of the morphology code
            int j = 2; // after "V-": tense (optionally prefixed by 2) + voice + mood + separator + person or case + number (+ gender after a case)
            // Every read is guarded by a length check, so a short code leaves the remaining fields
            // empty instead of throwing, while j keeps advancing. For "V-P" only tenseStr becomes
            // "P" and every later field stays "". Empty fields match no branch below, so they add
            // no line.
            if (abbr.length() >= j+1) {
                tenseStr = abbr.substring(j,j+1);
            }
            j++;
            // A leading "2" marks a second tense and pulls in the next character as well, which
            // shifts every later field one place to the right. Tracing "V-2AAI-3S": tenseStr
            // becomes "2A" and j moves to 4, so voice is "A", mood is "I", the separator at index
            // 6 is skipped, person is "3" and number is "S".
            if (tenseStr.equals("2")) {
                if (abbr.length() >= j+1) {
                    tenseStr += abbr.substring(j,j+1);
                }
                j++;
            }
            // Voice is read at the cursor whether or not a second tense was found. A code with a
            // missing letter therefore shifts all later fields instead of failing.
            if (abbr.length() >= j+1) {
                voiceStr = abbr.substring(j,j+1);
            }
            j++;
            if (abbr.length() >= j+1) {
                moodStr = abbr.substring(j,j+1);
            }
            // The cursor steps past the mood, and the next increment skips the separator slot
            // without checking that it holds a "-". Any character in that slot is ignored.
            j++;
            // skip the separator
            j++;
            // This slot holds either a person digit or, for participles and similar forms, a case
            // letter. Tracing "V-PAI-3S": tense "P" is at index 2, voice "A" at 3, mood "I" at 4,
            // the separator at 5 is skipped, person "3" is at 6 and number "S" at 7.
            // getDeclineVerb then gets the key "PAI" and the bold key "S3".
            if (abbr.length() >= j+1) {
                personStr = abbr.substring(j,j+1);
            }
            j++;
            // Only the digits 1, 2 and 3 count as a person. After a person only the number
            // follows, so genderStr stays empty and finite forms never show a gender line.
            if (personStr.equals("1") || personStr.equals("2") || personStr.equals("3")) {
                if (abbr.length() >= j+1) {
                    numberStr = abbr.substring(j,j+1);
                }
                j++;           
            } else {
                // no person: this position holds the case
                caseStr = personStr;
                // personStr is cleared so the person block below prints nothing for this form.
                // Tracing "V-PAP-NSM": index 6 holds "N", which becomes caseStr, number "S" is
                // read at 7 and gender "M" at 8. getDeclineVerb then sees the key "PAP-N" and
                // bolds its "SM" row. For an infinitive such as "V-PAN" the slot lies past the
                // end, so case, number and gender all stay empty.
                personStr = "";
                if (abbr.length() >= j+1) {
                    numberStr = abbr.substring(j,j+1);
                }
                j++;
                // Gender is only read on this case path, one character after the number. Anything
                // after it is never read by the verb parser.
                if (abbr.length() >= j+1) {
                    genderStr = abbr.substring(j,j+1);
                }
                j++;                 
            }

            // The heading always shows the literal "V-" instead of the full code. One line follows
            // for each recognised field. Only one of caseStr and personStr can be non-empty, so at
            // most one of the case and person blocks adds a line.
            morphText = morphText + " " + "V-" + ": " +"Verb "; 
            morphText += isHungarian ? "  (Ige)" : "";    
        
            // Tense letters are matched exactly, so a letter not listed, or a second tense such as
            // "2P", adds no tense line. The second-tense forms "2F", "2R" and "2L" get English
            // text only even when isHungarian is true, while "2A" has a Hungarian gloss.
            if (tenseStr.equals("P")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"Present ";
                morphText += isHungarian ? "  (Jelen idő)" : "";
            } else if (tenseStr.equals("I")) {           
                morphText = morphText + "<br> " + tenseStr + ": " +"Imperfect ";
                morphText += isHungarian ? "  (Befejezetlen vagy Folyamatos (Múlt Idő))" : "";
            } else if (tenseStr.equals("F")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"Future ";
                morphText += isHungarian ? "  (Jövő idő)" : "";
            } else if (tenseStr.equals("2F")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"Second Future ";
            } else if (tenseStr.equals("A")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"Aorist ";
                morphText += isHungarian ? "  (Aorisztosz)" : "";
            } else if (tenseStr.equals("2A")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"Second Aorist ";
                morphText += isHungarian ? "  (Második aorisztosz)" : "";
            } else if (tenseStr.equals("R")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"peRfect ";
                morphText += isHungarian ? "  (Befejezett (Perfektum))" : "";
            } else if (tenseStr.equals("2R")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"Second peRfect ";
            } else if (tenseStr.equals("L")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"pLuperfect ";
                morphText += isHungarian ? "  (Régmúlt)" : "";
            } else if (tenseStr.equals("2L")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"Second pLuperfect ";
            } else if (tenseStr.equals("X")) {  
                morphText = morphText + "<br> " + tenseStr + ": " +"no tense stated (adverbial imperative) ";
                morphText += isHungarian ? "  (nincs jelezve (vagy nem állapítható meg) igeidő (határozószói felszólító mód))" : "";
            }

            // Voice letters are matched exactly and unknown letters add nothing. The same letter
            // means different things in different fields: "P" is Present as a tense, Passive as a
            // voice and Participle as a mood. That is why each block tests only its own variable.
            if (voiceStr.equals("A")) {  
                morphText = morphText + "<br> " + voiceStr + ": " +"Active ";
                morphText += isHungarian ? "  (Cselekvő)" : "";
            } else if (voiceStr.equals("M")) {  
                morphText = morphText + "<br> " + voiceStr + ": " +"Middle ";
                morphText += isHungarian ? "  (Mediális)" : "";
            } else if (voiceStr.equals("P")) {  
                morphText = morphText + "<br> " + voiceStr + ": " +"Passive ";
                morphText += isHungarian ? "  (Szenvedő)" : "";
            } else if (voiceStr.equals("E")) {  
                morphText = morphText + "<br> " + voiceStr + ": " +"Either middle or passive ";
                morphText += isHungarian ? "  (Mediális vagy szenvedő)" : "";
            } else if (voiceStr.equals("D")) {  
                // Voices E, D, O, Q and X appear in no table key in getDeclineVerb, so such forms
                // get their description lines but no table. Voice N appears only in the key "PNI".
                morphText = morphText + "<br> " + voiceStr + ": " +"middle Deponent ";
                morphText += isHungarian ? "  (Mediális megjelenésű (de cselekvő ige))" : "";
            } else if (voiceStr.equals("O")) {  
                morphText = morphText + "<br> " + voiceStr + ": " +"passive depOnent ";
                morphText += isHungarian ? "  (Szenvedő megjelenésű (de cselekvő ige))" : "";
            } else if (voiceStr.equals("N")) {  
                morphText = morphText + "<br> " + voiceStr + ": " +"middle or passive depoNent ";
                morphText += isHungarian ? "  (Mediális vagy Szenvedő megjelenésű (de cselekvő ige))" : "";
            } else if (voiceStr.equals("Q")) {  
                morphText = morphText + "<br> " + voiceStr + ": " +"impersonal active ";
                morphText += isHungarian ? "  (személytelen cselekvő)" : "";
            } else if (voiceStr.equals("X")) {  
                morphText = morphText + "<br> " + voiceStr + ": " +"no voice stated ";
                morphText += isHungarian ? "  (nincs jelezve (vagy nem állapítható meg) igealak)" : "";
            }

            // The mood chain, like the others, adds nothing for an unknown letter. Only moods I,
            // S, M, N and P appear in table keys, so optative "O" and imperative-sense participle
            // "R" forms never get a sample table.
            if (moodStr.equals("I")) {  
                morphText = morphText + "<br> " + moodStr + ": " +"Indicative ";
                morphText += isHungarian ? "  (Kijelentő mód)" : "";
            } else if (moodStr.equals("S")) {  
                morphText = morphText + "<br> " + moodStr + ": " +"Subjunctive ";
                morphText += isHungarian ? "  (Kötőmód)" : "";
            } else if (moodStr.equals("O")) {  
                morphText = morphText + "<br> " + moodStr + ": " +"Optative ";
                morphText += isHungarian ? "  (Óhajtó)" : "";
            } else if (moodStr.equals("M")) {  
                morphText = morphText + "<br> " + moodStr + ": " +"iMperative ";
                morphText += isHungarian ? "  (Felszólító mód)" : "";
            } else if (moodStr.equals("N")) {  
                // An infinitive code ends right after the mood, so person, case, number and gender
                // stay empty. The table key alone then picks a one-row table that is always bold.
                morphText = morphText + "<br> " + moodStr + ": " +"iNfinitive ";
                morphText += isHungarian ? "  (Főnévi igenév)" : "";
            } else if (moodStr.equals("P")) {  
                morphText = morphText + "<br> " + moodStr + ": " +"Participle ";
                morphText += isHungarian ? "  (Melléknévi igenév)" : "";
            } else if (moodStr.equals("R")) {  
                morphText = morphText + "<br> " + moodStr + ": " +"impeRative-sense participle ";
                morphText += isHungarian ? "  (Felszólító (mód) jelentésű Melléknévi igenév)" : "";
            }

            // A case line appears only when the slot after the separator held a non-digit. The
            // nominative label here carries a "5-case system only" note that the non-verb
            // nominative line does not have.
            if (caseStr.equals("N")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Nominative (5-case system only!) ";
                morphText += isHungarian ? "  (Alanyeset (csak az 5 esetes rendszer))" : "";
            } else if (caseStr.equals("G")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Genitive ";
                morphText += isHungarian ? "  (Brtokos eset)" : "";
            } else if (caseStr.equals("D")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Dative ";
                morphText += isHungarian ? "  (Részeshatározó eset)" : "";
            } else if (caseStr.equals("A")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Accusative ";
                morphText += isHungarian ? "  (Tárgyeset)" : "";
            } else if (caseStr.equals("V")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Vocative ";
                morphText += isHungarian ? "  (Megszólító)" : "";
            }

            // Person lines appear only for finite forms, because the case path cleared personStr
            // before this point.
            if (personStr.equals("1")) {  
                morphText = morphText + "<br> " + personStr + ": " +"First person ";
                morphText += isHungarian ? "  (Első személy)" : "";
            } else if (personStr.equals("2")) {  
                morphText = morphText + "<br> " + personStr + ": " +"Second person ";
                morphText += isHungarian ? "  (Második személy)" : "";
            } else if (personStr.equals("3")) {  
                morphText = morphText + "<br> " + personStr + ": " +"Third person ";
                morphText += isHungarian ? "  (Harmadik személy)" : "";
            }

            // Number comes from either path: right after the person digit, or right after the case
            // letter.
            if (numberStr.equals("S")) {  
                morphText = morphText + "<br> " + numberStr + ": " +"Singular ";
                morphText += isHungarian ? "  (Egyes szám)" : ""; 
            } else if (numberStr.equals("P")) {  
                morphText = morphText + "<br> " + numberStr + ": " +"Plural ";
                morphText += isHungarian ? "  (Többes szám)" : ""; 
            }

            // Gender lines can only appear on the case path, because the person path never sets
            // genderStr.
            if (genderStr.equals("M")) {  
                morphText = morphText + "<br> " + genderStr + ": " +"Masculine ";
                morphText += isHungarian ? "  (Hímnem)" : "";
            } else if (genderStr.equals("F")) {  
                morphText = morphText + "<br> " + genderStr + ": " +"Feminine ";
                morphText += isHungarian ? "  (Nőnem)" : "";
            } else if (genderStr.equals("N")) {  
                morphText = morphText + "<br> " + genderStr + ": " +"Neuter ";
                morphText += isHungarian ? "  (Semleges nem)" : "";
            }
            // Two breaks separate the description from the table. The tense string is passed as
            // parsed, so a second tense such as "2A" forms keys like "2AAI" that match no table
            // branch. The builder then returns an empty string, and the text ends with the two
            // breaks alone.
            morphText += "<br><br>" + getDeclineVerb(tenseStr, voiceStr, moodStr, personStr, caseStr, numberStr, genderStr); 

        } else {
            // non verbs
            String prefixStr = ""; // the word class part up to and including '-', such as N- (Noun), A- (Adjective), RA- (Relative pronoun) etc.
            String personStr = ""; // the "person" field of the morphology code
            String caseStr = ""; // the "caSe" field of the morphology code
            String numberStr = ""; // the "number" field of the morphology code            
            String genderStr = ""; // the "gender" field of the morphology code
            String suffixStr = ""; // additional characteristics of the word, may be empty or any one of: S, C, ABB, I, N, ATT, P 
            int j = 0; // layout: prefix(N-, A-, RA- etc.) + optional person(1,2,3) + case(N,G,D,A,V) + number(S,P) + gender(M,F,N,-) + suffix, for example RA-NFS
            // The first character is taken before the loop, whatever it is. A code starting with
            // "-" therefore keeps that dash, and the loop then collects characters up to the next
            // dash.
            if (abbr.length() >= j+1) {
                prefixStr = abbr.substring(j,j+1);
            }
            j++;
            // The loop appends characters up to and including the first "-" and stops with j on
            // that dash. For "N-GSM" the loop appends the "-" at index 1 and breaks, giving
            // prefixStr "N-". If there is no dash at all, the whole code becomes the prefix, j
            // ends at the length and every later field stays empty.
            for (; j < abbr.length(); j++) {
                char ch = abbr.charAt(j);
                prefixStr += ch;
                if (ch=='-') break;
            }
            // This increment steps past the dash so the next slot can be read. When the loop ran
            // off the end, j is already past the string and the length checks keep the remaining
            // fields empty.
            j++;
            // The first slot after the prefix is read as a case and is reinterpreted as a person
            // below if it is a digit. For "N-GSM" caseStr is "G", number "S" is read at index 3
            // and gender "M" at index 4.
            if (abbr.length() >= j+1) {
                caseStr = abbr.substring(j,j+1);
            }
            j++;
            // Only '1', '2' and '3' are taken as a person here.
            if (caseStr.equals("1") || caseStr.equals("2") || caseStr.equals("3")) {
                // person field present, the case follows it
                personStr = caseStr;
                // With a person present every later field shifts one place to the right. Tracing
                // "P-1GS": the slot gives "1", which moves into personStr, case "G" is read at
                // index 3 and number "S" at index 4, and gender stays empty because the code ends
                // there.
                if (abbr.length() >= j+1) {
                    caseStr = abbr.substring(j,j+1);
                }
                j++;                 
            }
            if (abbr.length() >= j+1) {
                numberStr = abbr.substring(j,j+1);
            }
            j++;        
            if (abbr.length() >= j+1) {
                genderStr = abbr.substring(j,j+1);
            }
            j++;             
            // A "-" in the gender slot means no gender, so it becomes an empty string here. The
            // cursor has already moved past that slot either way, so the suffix read below is
            // unaffected.
            genderStr = genderStr.equals("-") ? "" : genderStr;
            // Everything after the gender slot becomes the suffix, which may still start with "-".
            // Tracing "A-NSM-C": case "N", number "S" and gender "M" fill indices 2 to 4, and the
            // suffix is "-C", whose dash is removed further down before matching.
            if (abbr.length() >= j+1) {
                suffixStr = abbr.substring(j);
            }

            // Prefixes are matched exactly, including the trailing dash. A prefix that is not
            // listed adds no heading line, but the person, case, number, gender and suffix lines
            // below still appear if their letters match.
            if (prefixStr.equals("N-")) {  
                morphText = morphText + " " + prefixStr + ": " +"Noun ";
                morphText += isHungarian ? "  (Főnév)" : "";
            } else if (prefixStr.equals("A-")) {  
                morphText = morphText + " " + prefixStr + ": " +"Adjective ";
                morphText += isHungarian ? "  (Melléknév)" : "";
            } else if (prefixStr.equals("R-") || prefixStr.equals("RA-") || prefixStr.equals("RD-") || prefixStr.equals("RI-") || prefixStr.equals("RP-") || prefixStr.equals("RR-") || prefixStr.equals("RX-")) {  
                morphText = morphText + " " + prefixStr + ": " +"Relative pronoun ";
                morphText += isHungarian ? "  (Vonatkozó névmás)" : "";
            } else if (prefixStr.equals("C-")) {  
                // Reciprocal, demonstrative, correlative, interrogative, indefinite, reflexive and
                // possessive pronouns get a heading here but have no branch in getDeclineNonVerb,
                // so an empty table string follows their description.
                morphText = morphText + " " + prefixStr + ": " +"reCiprocal pronoun ";
                morphText += isHungarian ? "  (Kölcsönös névmás)" : "";
            } else if (prefixStr.equals("D-")) {  
                morphText = morphText + " " + prefixStr + ": " +"Demonstrative pronoun ";
                morphText += isHungarian ? "  (Mutató névmás)" : "";
            } else if (prefixStr.equals("T-")) {  
                morphText = morphText + " " + prefixStr + ": " +"definite article ";
                morphText += isHungarian ? "  (Határozott névelő)" : "";
            } else if (prefixStr.equals("K-")) {  
                morphText = morphText + " " + prefixStr + ": " +"correlative pronoun ";
                morphText += isHungarian ? "  (Viszonos névmás)" : "";
            } else if (prefixStr.equals("I-")) {  
                morphText = morphText + " " + prefixStr + ": " +"Interrogative pronoun ";
                morphText += isHungarian ? "  (Kérdő névmás)" : "";
            } else if (prefixStr.equals("X-")) {  
                morphText = morphText + " " + prefixStr + ": " +"indefinite pronoun ";
                morphText += isHungarian ? "  (Határozatlan névmás)" : "";
            } else if (prefixStr.equals("Q-")) {  
                morphText = morphText + " " + prefixStr + ": " +"correlative or interrogative pronoun ";
                morphText += isHungarian ? "  (Viszonos vagy kérdő névmás)" : "";
            } else if (prefixStr.equals("F-")) {  
                morphText = morphText + " " + prefixStr + ": " +"reFlexive pronoun (person 1,2,3 added) ";
                // Reflexive and possessive pronouns show a person only when the code carries a
                // digit. Unlike "P-", they get no default person.
                morphText += isHungarian ? "  (Visszaható névmás (1.,2.,3. személy hozzáadva))" : "";
            } else if (prefixStr.equals("S-")) {  
                morphText = morphText + " " + prefixStr + ": " +"poSsessive pronoun (person 1,2,3 added) ";
                morphText += isHungarian ? "  (Birtokos névmás (1.,2.,3. szamély hozzáadva))" : "";
            } else if (prefixStr.equals("P-")) {  
                morphText = morphText + " " + prefixStr + ": " +"Personal pronoun (person 1,2,3 added) ";
                morphText += isHungarian ? "  (Személyes névmás (1.,2.,3. személy hozzáadva))" : "";
                // A personal pronoun coded without a digit is treated as third person. This runs
                // before both the person block and the table call, so "P-GSM" prints a Third
                // person line and getDeclineNonVerb bolds the "3GS" cell.
                if (personStr.equals("")) {
                    personStr = "3";
                }
            }

            // For non-verbs, person comes from the code only as '1', '2' or '3', or from the "P-"
            // default above.
            if (personStr.equals("1")) {  
                morphText = morphText + "<br> " + personStr + ": " +"First person ";
                morphText += isHungarian ? "  (Első személy)" : "";
            } else if (personStr.equals("2")) {  
                morphText = morphText + "<br> " + personStr + ": " +"Second person ";
                morphText += isHungarian ? "  (Második személy)" : "";
            } else if (personStr.equals("3")) {  
                morphText = morphText + "<br> " + personStr + ": " +"Third person ";
                morphText += isHungarian ? "  (Harmadik személy)" : "";
            }

            // Only exact single letters match here. A second digit left in this slot, as in
            // "P-12S" where "1" became the person and "2" was read as the case, adds no case line.
            if (caseStr.equals("N")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Nominative ";
                morphText += isHungarian ? "  (Alanyeset)" : "";
            } else if (caseStr.equals("V")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Vocative ";
                morphText += isHungarian ? "  (Megszólító)" : "";
            } else if (caseStr.equals("G")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Genitive ";
                morphText += isHungarian ? "  (Birtokos eset)" : "";
            } else if (caseStr.equals("D")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Dative ";
                morphText += isHungarian ? "  (Részeshatározó eset)" : "";
            } else if (caseStr.equals("A")) {  
                morphText = morphText + "<br> " + caseStr + ": " +"Accusative ";
                morphText += isHungarian ? "  (Tárgyeset)" : "";
            }

            // Number comes right after the case, or after the person and case when a person digit
            // was present.
            if (numberStr.equals("S")) {  
                morphText = morphText + "<br> " + numberStr + ": " +"Singular ";
                morphText += isHungarian ? "  (Egyes szám )" : "";
            } else if (numberStr.equals("P")) {  
                morphText = morphText + "<br> " + numberStr + ": " +"Plural ";
                morphText += isHungarian ? "  (Többes szám)" : "";
            }

            // An empty gender, including a "-" cleared by the parser, matches none of these
            // branches and adds no line.
            if (genderStr.equals("M")) {  
                morphText = morphText + "<br> " + genderStr + ": " +"Masculine ";
                morphText += isHungarian ? "  (Hímnen)" : "";
            } else if (genderStr.equals("F")) {  
                morphText = morphText + "<br> " + genderStr + ": " +"Feminine ";
                morphText += isHungarian ? "  (Nőnem)" : "";
            } else if (genderStr.equals("N")) {  
                morphText = morphText + "<br> " + genderStr + ": " +"Neuter ";
                morphText += isHungarian ? "  (Semleges nem)" : "";
            }

            // A suffix written after a dash, as in "A-NSM-C", arrives as "-C". Only the first dash
            // is removed, so "-C" becomes "C", while a suffix written straight after the gender,
            // such as the "C" in "A-NSMC", needs no stripping.
            if (suffixStr.startsWith("-")) {
                suffixStr = suffixStr.substring(1);
            }
            // Suffixes are compared as whole strings, so a combined suffix such as "S-I" matches
            // none of them and adds no line.
            if (suffixStr.equals("S")) {  
                // S here is the superlative suffix, while the same letter in the number slot means
                // singular. Position alone decides which, so "A-NSM-S" gives both a Singular line
                // and a Superlative line.
                morphText = morphText + "<br> " + suffixStr + ": " +"Superlative (used only with adjectives and some adverbs) ";
                morphText += isHungarian ? "  (Felsőfok (csak melléknevek és néha határozószók esetén használják))" : "";
            } else if (suffixStr.equals("C")) {  
                morphText = morphText + "<br> " + suffixStr + ": " +"Comparative (used only with adjectives and some adverbs) ";
                morphText += isHungarian ? "  (Középfok (csak melléknevek és néha határozószók esetén használják))" : "";
            } else if (suffixStr.equals("ABB")) {  
                morphText = morphText + "<br> " + suffixStr + ": " +"ABBreviated form (used only with various numerals) ";
                morphText += isHungarian ? "  (Rövid(ített) alak (csak különböző számnevek esetén használják))" : "";
            } else if (suffixStr.equals("I")) {  
                morphText = morphText + "<br> " + suffixStr + ": " +"Interrogative ";
                morphText += isHungarian ? "  (Kérdőszó)" : "";
            } else if (suffixStr.equals("N")) {  
                morphText = morphText + "<br> " + suffixStr + ": " +"Negative (used only with particles as PRT-N) ";
                morphText += isHungarian ? "  (Tagadószó (csak olyan szócskákkal használják, mint PRT-N))" : "";
            } else if (suffixStr.equals("C")) {  
                morphText = morphText + "<br> " + suffixStr + ": " +"Contracted form, or two words merged by crasis ";
                morphText += isHungarian ? "  (Összevont alak, vagy két szó egyesítése szóösszevonás által)" : "";
            } else if (suffixStr.equals("ATT")) {  
                morphText = morphText + "<br> " + suffixStr + ": " +"ATTic Greek form ";
                morphText += isHungarian ? "  (Attikai Görög alak)" : "";
            } else if (suffixStr.equals("P")) {  
                morphText = morphText + "<br> " + suffixStr + ": " +"Particle attached (with relative pronoun) ";
                morphText += isHungarian ? "  (Szócska hozzákapcsolva (Vonatkozó névmással))" : "";
            }
            // The parsed fields go to the table builder, including the default person set for "P-"
            // and the emptied gender. An unknown prefix gives an empty table string, so the text
            // then ends with the two breaks. An empty code reaches this point with every field
            // empty and returns just "<br><br>".
            morphText += "<br><br>" + getDeclineNonVerb(prefixStr, personStr, caseStr, numberStr, genderStr, suffixStr);
        }

        return morphText;
    }


    /**
     * Builds one fixed HTML table for the word class in prefixStr and bolds the cells whose key
     * matches the parsed fields. Personal pronouns are keyed on person, case and number; the
     * article, adjectives and the relative pronoun are keyed on case, number and gender. Nouns
     * pick one of three model words by gender alone, so a noun with an empty or other gender gets
     * no table. A prefix without a branch leaves retStr empty.
     */
    public String getDeclineNonVerb(String prefixStr, String personStr,
                                    String caseStr, String numberStr, String genderStr, String suffixStr) {

        // retStr collects the whole table. boldStart and boldEnd are reset before every cell group
        // so that only the group whose key matches gets the <b> tags.
        String retStr = "";
        String boldStart = "", boldEnd = "";
        String fontFamilyStartStr = "";
        String fontFamilyEndStr = "";

        // The font family comes from the attribute set used for the verse text, so the table
        // renders in the same font as the verses. StyleConstants.getFontFamily returns
        // "Monospaced" when the attribute is not set.
        String fontFamily = StyleConstants.getFontFamily(BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleVerseAttr);
        String tdStartStr = "<td>";
        String tdEndStr = "</td>";

        String langStr = MyLanguageUtil.getCurLanguageCode();//"en", vagyis"hu"

        // Each row carries one translation column for each matching language: "en" adds English
        // cells and "hu" adds Hungarian cells. For any other code only the row label and the Greek
        // cells appear. The article, adjective and relative-pronoun tables have no translation
        // cells at all.
        boolean angol = langStr.equals("en");
        boolean magyar = langStr.equals("hu");

        // With no font family, fontFamilyEndStr keeps its initial empty value and the cell tags
        // stay plain.
        if (fontFamily == "" || "".equals(fontFamily)) {
            fontFamilyStartStr = "";
        } else {
            // For a family named Serif this produces <font face="Serif" >, with a space before the
            // closing bracket.
            fontFamilyStartStr = "<font" + " " + "face=" + "\""
                    + fontFamily + "\"" + " " + ">";
            fontFamilyEndStr = "</font>";

            // Each cell opens the font after <td> and closes it before </td>, so the tags nest
            // correctly. Every branch also wraps the whole table in the same font tag.
            tdStartStr += fontFamilyStartStr;
            tdEndStr = fontFamilyEndStr + tdEndStr;
        }

        // Personal pronoun table: eight rows, singular then plural, each in the order nominative,
        // accusative, genitive, dative, with first, second and third person groups across. A group
        // is bold when person, case and number together form its key, so gender plays no part. For
        // example "P-1GS" bolds the first-person group in the singular genitive row.
        if ("P-".equals(prefixStr)) {
            retStr += fontFamilyStartStr;
            // The caption goes through MyUtil.fordit. Three non-breaking spaces then indent the
            // table that follows.
            retStr += MyUtil.fordit("Sample inflection:") + "<br>";
            retStr += "&nbsp;&nbsp;&nbsp;";
            retStr += "<table" + " " + "border=\"1\" cellpadding=\"3\"" + ">";
            retStr += "<tr>";
            {
                // Row labels are never bold and are not passed through MyUtil.fordit; only the
                // Greek and translation cells of the matching person are bolded.
                retStr += tdStartStr + "Sg. Nom." + tdEndStr;

                // The markers are reset before each person group, so at most one group in the
                // table is bold. A key with an empty field, such as "3G" when the number is
                // missing, bolds nothing.
                boldStart = "";
                boldEnd = "";
                if ("1NS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // The Greek cell and its translation cells reuse the same markers, so a matching
                // group is bold across all of its columns.
                retStr += tdStartStr + boldStart + "εγω" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "I" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "én" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("2NS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "συ" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "you" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "te" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("3NS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // The third-person cell lists masculine, feminine and neuter forms together, which
                // is why the bold key for this table leaves out gender.
                retStr += tdStartStr + boldStart + "αυτος" + ", " + "αυτη" + ", " + "αυτο" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "he, she, it" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "ő, az" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("1AS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // The two first-person accusative forms are joined with a bare comma, while the
                // other multi-form cells use a comma and a space.
                retStr += tdStartStr + boldStart + "εμε" + "," + "με" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "me" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "engem" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("2AS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "σε" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "you" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "téged" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("3AS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "αυτον" + ", " + "αυτην" + ", " + "αυτο" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "him, her, it" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "őt, azt" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("1GS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // The genitive cells list a longer and a shorter first-person form. Both sit in
                // one cell and are bolded together.
                retStr += tdStartStr + boldStart + "εμου" + ", " + "μου" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "my" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "enyém" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("2GS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "σου" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "your" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "tied" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("3GS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "αυτου" + ", " + "αυτης" + ", " + "αυτου" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "his, her, its" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "övé, azé" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("1DS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "εμοι" + ", " + "μοι" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for me" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "nekem" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("2DS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "σοι" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for you" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "neked" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("3DS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "αυτω" + ", " + "αυτη" + ", " + "αυτω" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for him, for her, for it" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "neki, annak" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            // The plural rows start here with the same person order. Their first- and
            // second-person Greek cells begin with a "‘" character before the form.
            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("1NP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ημεις" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "we" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "mi" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("2NP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "υμεις" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "you" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "ti" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("3NP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "αυτοι" + ", " + "αυται" + ", " + "αυτα" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "they" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "ők, azok" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("1AP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ημας" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "us" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "minket" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("2AP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "υμας" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "you" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "titeket" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("3AP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "αυτους" + ", " + "αυτας" + ", " + "αυτα" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "them" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "őket, azokat" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("1GP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ημων" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "our" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "mienk" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("2GP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "υμων" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "your" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "tietek" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("3GP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // All three third-person genitive plural forms are the same, yet the cell still
                // lists three, keeping the masculine, feminine, neuter layout of the other
                // third-person cells.
                retStr += tdStartStr + boldStart + "αυτων" + ", " + "αυτων" + ", " + "αυτων" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "their" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "övéké, azoké" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("1DP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ημιν" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for us" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "nekünk" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("2DP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "υμιν" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for you" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "nektek" + boldEnd + tdEndStr;
                }

                boldStart = "";
                boldEnd = "";
                if ("3DP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "αυτοις" + ", " + "αυταις" + ", " + "αυτοις" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for them" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "nekik, azoknak" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            // The table closes before the outer font tag, in the reverse order of opening.
            retStr += "</table>";
            retStr += fontFamilyEndStr;

        } else if ("T-".equals(prefixStr)) {
            retStr += fontFamilyStartStr;
            retStr += MyUtil.fordit("Sample inflection:") + "<br>";
            retStr += "&nbsp;&nbsp;&nbsp;";
            retStr += "<table" + " " + "border=\"1\" cellpadding=\"3\"" + ">";
            retStr += "<tr>";
            {
                // The empty first header cell sits above the row labels; the three gender names
                // pass through MyUtil.fordit.
                retStr += tdStartStr + tdEndStr;
                retStr += tdStartStr + MyUtil.fordit("Masculine") + tdEndStr;
                retStr += tdStartStr + MyUtil.fordit("Feminine") + tdEndStr;
                retStr += tdStartStr + MyUtil.fordit("Neuter") + tdEndStr;
            }
            retStr += "</tr>";

            // In every row of this table each gender cell has its own key, so only one cell is
            // ever bold even where two genders share the same form.
            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ο" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "η" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "το" + boldEnd + tdEndStr;
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τον" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "την" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "το" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "του" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "της" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "του" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τω" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τη" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τω" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "οι" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αι" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τα" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τους" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τας" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τα" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            // All three genitive plural cells hold the same form, but each is still bolded only by
            // its own gender key.
            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "των" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "των" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "των" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τοις" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "ταις" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τοις" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "</table>";
            retStr += fontFamilyEndStr;

        } else if ("N-".equals(prefixStr) && "M".equals(genderStr)) {
            retStr += fontFamilyStartStr;
            retStr += MyUtil.fordit("Sample inflection:") + "<br>";
            retStr += "&nbsp;&nbsp;&nbsp;";
            retStr += "<table" + " " + "border=\"1\" cellpadding=\"3\"" + ">";
            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ο" + " " + "ανθρωπος" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "(the) man" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "(az) ember" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // The singular accusative and later English cells leave out the bracketed article
                // shown only in the nominative row.
                retStr += tdStartStr + boldStart + "τον" + " " + "ανθρωπον" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "man" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "embert" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "του" + " " + "ανθρωπου" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "man’s" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "emberé, embernek a .." + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τω" + " " + "ανθρωπω" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for man" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "embernek, ember részére" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "οι" + " " + "ανθρωποι" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "men" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "emberek" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τους" + " " + "ανθρωπους" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "men" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "embereket" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "των" + " " + "ανθρωπων" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "men’s" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "embereké, embereknek a .." + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τοις" + " " + "ανθρωποις" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for men" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "embereknek, emberek részére" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "</table>";
            retStr += fontFamilyEndStr;

        } else if ("N-".equals(prefixStr) && "F".equals(genderStr)) {
            retStr += fontFamilyStartStr;
            retStr += MyUtil.fordit("Sample inflection:") + "<br>";
            retStr += "&nbsp;&nbsp;&nbsp;";
            retStr += "<table" + " " + "border=\"1\" cellpadding=\"3\"" + ">";
            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "η" + " " + "καρδια" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "(the) heart" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "(a) szív" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "την" + " " + "καρδιαν" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "heart" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "szívet" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "της" + " " + "καρδιας" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "heart’s" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "szívé, szívnek a .." + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τη" + " " + "καρδια" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for heart" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "szívnek, szív részére" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αι" + " " + "καρδιαι" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "hearts" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "szívek" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τας" + " " + "καρδιας" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "hearts" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "szíveket" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "των" + " " + "καρδιων" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "hearts’" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "szíveké, szíveknek a .." + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "ταις" + " " + "καρδιαις" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for hearts" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "szíveknek, szívek részére" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "</table>";
            retStr += fontFamilyEndStr;

        } else if ("N-".equals(prefixStr) && "N".equals(genderStr)) {
            retStr += fontFamilyStartStr;
            retStr += MyUtil.fordit("Sample inflection:") + "<br>";
            retStr += "&nbsp;&nbsp;&nbsp;";
            retStr += "<table" + " " + "border=\"1\" cellpadding=\"3\"" + ">";
            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // Neuter nominative and accusative share the same Greek form, but the case letter
                // in the key decides which row is bold.
                retStr += tdStartStr + boldStart + "το" + " " + "εργον" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "(the) deed" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "(a) cselekedet" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "το" + " " + "εργον" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "deed" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "cselekedetet" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "του" + " " + "εργου" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "deed’s" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "cselekedeté, cselekedetnek a .." + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τω" + " " + "εργω" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for deed" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "cselekedetnek, cselekedet részére" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τα" + " " + "εργα" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "deeds" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "cselekedetek" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τα" + " " + "εργα" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "deeds" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "cselekedeteket" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "των" + " " + "εργων" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "deeds’" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "cselekedeteké, cselekedeteknek a .." + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "τοις" + " " + "εργοις" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "for deeds" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "cselekedeteknek, cselekedetek részére" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            retStr += "</table>";
            retStr += fontFamilyEndStr;

        } else if ("A-".equals(prefixStr)) {
            retStr += fontFamilyStartStr;
            retStr += MyUtil.fordit("Sample inflection:") + "<br>";
            retStr += "&nbsp;&nbsp;&nbsp;";
            retStr += "<table" + " " + "border=\"1\" cellpadding=\"3\"" + ">";
            retStr += "<tr>";
            {
                retStr += tdStartStr + tdEndStr;
                retStr += tdStartStr + MyUtil.fordit("Masculine") + tdEndStr;
                retStr += tdStartStr + MyUtil.fordit("Feminine") + tdEndStr;
                retStr += tdStartStr + MyUtil.fordit("Neuter") + tdEndStr;
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιος" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγια" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιον" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιον" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιαν" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιον" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιου" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιας" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιου" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιω" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγια" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιω" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιοι" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιαι" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγια" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιους" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιας" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγια" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιων" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιων" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιων" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιοις" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιαις" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αγιοις" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "</table>";
            retStr += fontFamilyEndStr;

        } else if ("R-".equals(prefixStr)) {
            retStr += fontFamilyStartStr;
            retStr += MyUtil.fordit("Sample inflection:") + "<br>";
            retStr += "&nbsp;&nbsp;&nbsp;";
            retStr += "<table" + " " + "border=\"1\" cellpadding=\"3\"" + ">";
            retStr += "<tr>";
            {
                retStr += tdStartStr + tdEndStr;
                retStr += tdStartStr + MyUtil.fordit("Masculine") + tdEndStr;
                retStr += tdStartStr + MyUtil.fordit("Feminine") + tdEndStr;
                retStr += tdStartStr + MyUtil.fordit("Neuter") + tdEndStr;
            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ος" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "η" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ο" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ον" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ην" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ο" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ου" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ης" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ου" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ω" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "η" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ω" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "οι" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αι" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "α" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ους" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ας" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "α" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Gen." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ων" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ων" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ων" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Dat." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "οις" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αις" + boldEnd + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "οις" + boldEnd + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "</table>";
            retStr += fontFamilyEndStr;

        }

        // An empty string comes back for every prefix without a branch, for example "D-" or "RA-",
        // and for nouns whose gender is not M, F or N.
        return retStr;
    } //getDeclineNonVerb


  /**
   * Mutable holder with one public field for each parsed verb field, matching the parameters of
   * getDeclineVerb. Every field starts as an empty string, and an empty field passed to
   * getDeclineVerb matches no key, just like a missing code letter.
   */
  public static class MyDeclineMenuVerbTag {
    public String tenseStr="";
    public String voiceStr="";
    public String moodStr="";
    public String personStr="";
    public String caseStr="";
    public String numberStr="";
    public String genderStr="";
  }


  /**
   * Mutable holder with one public field for each parsed non-verb field, matching the parameters
   * of getDeclineNonVerb. Every field starts as an empty string, so an unset field, if passed on,
   * bolds nothing.
   */
  public static class MyDeclineMenuNonVerbTag {
    public String prefixStr="";
    public String personStr="";
    public String caseStr="";
    public String numberStr="";
    public String genderStr="";
    public String suffixStr="";
  }

  /**
   * Builds one sample table for the verb form whose tense, voice and mood are joined into a key,
   * using model verbs whose forms are written as escaped strings. Finite forms bold the row whose
   * number plus person matches, and participles bold by number plus gender and also need
   * nominative case. Infinitives show a single row that is always bold. Keys with no branch, such
   * as any second-tense key, give an empty string.
   */
  public String getDeclineVerb(
      String tenseStr,
      String voiceStr,
      String moodStr,
      String personStr,
      String caseStr,
      String numberStr,
      String genderStr
      ) {
    // The locals mirror those of getDeclineNonVerb. fontStartStr and fontEndStr stay empty unless
    // a verse font family is found.
    String retStr=""; String boldStart=""; String boldEnd=""; String fontStartStr="";
    String fontEndStr="";
    String fontNameVF="";
    String tdStartStr="<td>";
    String tdEndStr="</td>";

    // The language code is read again on each call. Only "en" and "hu" add translation cells, and
    // other codes leave just the label and form columns.
    String lang=MyLanguageUtil.getCurLanguageCode();
    boolean hungarian=false;
    boolean english=false;
    english=lang.equals("en");
    hungarian=lang.equals("hu");

    // the table cells use the font of the bible verses
    fontNameVF = StyleConstants.getFontFamily(BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleVerseAttr);
    // The double test treats an empty family name as no font. Otherwise each cell gets the font
    // tag inside <td> and the closing tag before </td>, and the whole table is wrapped in the same
    // tag.
    if (!((fontNameVF=="") || ("".equals(fontNameVF)))) {
      fontStartStr="<font face=\""+fontNameVF+"\" "+">";
      fontEndStr="</font>";
      tdStartStr+=fontStartStr;
      tdEndStr=fontEndStr+tdEndStr;
    }

    // the row matching the given number and person (or gender) is shown in bold
    if ("PAI".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";
      boldStart="";
      boldEnd="";
      // The bold key puts the number first and then the person, so "V-PAI-1P" gives "P1" and bolds
      // the first-person plural row. Six rows, singular 1 to 3 and then plural 1 to 3, are always
      // emitted, and at most one of them can be bold.
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      // Each escaped form has a hyphen between a part repeated in every row and the part that
      // varies from row to row.
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hiszek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      // Each row resets the markers first. Without this reset a bold match in one row would carry
      // into every later row.
      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03b9\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hiszel"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hisz"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hisz\u00fcnk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hisztek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03c5\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hisznek"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("IAI".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hittem"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hitt\u00e9l"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hitt"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hitt\u00fcnk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hittetek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hittek"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("PAS".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that I believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgyek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b7\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgy\u00e9l"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b7"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that he, she believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgyen"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that we believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgy\u00fcnk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b7\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgyetek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that they believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy higgyenek"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("PAN".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="<b>";
      boldEnd="</b>";
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03b5\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"to believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni"+boldEnd+tdEndStr;
      retStr+="</tr>";

      retStr+="</table>"+fontEndStr;
    } else if ("PAP-N".equals(tenseStr+voiceStr+moodStr+"-"+caseStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("SM".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"m."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c9\u03bd"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd\u03c4\u03bf\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believer, he who believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"h\u00edv\u0151, aki hisz"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("SF".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"f."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03c5\u03c3\u03b1"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03c5\u03c3\u03b7\u03c2"+boldEnd+tdEndStr;
      // The feminine and neuter rows end with an empty cell in place of a translation, added
      // whatever the language. When neither "en" nor "hu" is active these rows have one more cell
      // than the masculine row.
      retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("SN".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"n."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03bf\u03bd\u03c4\u03bf\u03c2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("FAI".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I shall believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fogok"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b5\u03b9\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you will believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fogsz"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b5\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she will believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fog"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we shall believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fogunk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b5\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you will believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fogtok"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03bf\u03c5\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they will believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hinni fognak"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAI".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhittem"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitted"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitte"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitt\u00fck"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitt\u00e9tek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhitt\u00e9k"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAS".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that I believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggyem"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b7\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggyed"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b7"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that he, she believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggye"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that we believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggy\u00fck"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b7\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that you believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggy\u00e9tek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03c9\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"that they believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hogy elhiggy\u00e9k"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAM".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"E/2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03bf\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believe it"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"hidd el"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"E/3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c4\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believe it"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"higgye el"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"T/2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believe it"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"higgy\u00e9tek el"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"T/3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c4\u03c9\u03c3\u03b1\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believe it"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"higgy\u00e9k el"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAN".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="<b>";
      boldEnd="</b>";
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"to believe"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elhinni"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AAP-N".equals(tenseStr+voiceStr+moodStr+"-"+caseStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("SM".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"m."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c2"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bd\u03c4\u03bf\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"believer, he who believes"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"elh\u00edv\u0151, aki elhisz"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("SF".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"f."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c3\u03b1"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03c3\u03b7\u03c2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("SN".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"n."+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bd"+", "+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03c3\u03b1\u03bd\u03c4\u03bf\u03c2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("RAI".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhittem"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1\u03c2"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitted"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she has fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitte"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitt\u00fck"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1\u03c4\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitt\u00e9tek"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03c0\u03b9\u03c3\u03c4\u03b5\u03c5-\u03ba\u03b1\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they have fully believed"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen elhitt\u00e9k"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if ("AMI".equals(tenseStr+voiceStr+moodStr)) {
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03bc\u03b7\u03bd"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I washed (myself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodtam"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03c9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you washed (yourself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodt\u00e1l"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03c4\u03bf"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she washed (himself, herself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodott"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03bc\u03b5\u03b8\u03b1"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we washed (ourselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodtunk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03c3\u03b8\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you washed (yourselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodtatok"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03c3\u03b1\u03bd\u03c4\u03bf"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they washed (themselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"megmosakodtak"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    } else if (!"PNI".equals(tenseStr+voiceStr+moodStr) && !"RPI".equals(tenseStr+voiceStr+moodStr)) {
      // Present passive indicative with six finite rows; "V-PPI-2S" bolds the "S2" row.
      if ("PPI".equals(tenseStr+voiceStr+moodStr)) {
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="";
        boldEnd="";
        if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03bf\u03bc\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"I get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatom"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b7"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"you get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatol"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b5\u03c4\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"he, she gets washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattat"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03bf\u03bc\u03b5\u03b8\u03b1"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"we get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatunk"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b5\u03c3\u03b8\u03b5"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"you get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattattok"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03bf\u03bd\u03c4\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"they get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatnak"+boldEnd+tdEndStr;
        retStr+="</tr>";
        retStr+="</table>"+fontEndStr;
      } else if ("PPN".equals(tenseStr+voiceStr+moodStr)) {
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="<b>";
        boldEnd="</b>";
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b5\u03c3\u03b8\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to get washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"mosattatni"+boldEnd+tdEndStr;
        retStr+="</tr>";

        retStr+="</table>"+fontEndStr;
      } else if ("API".equals(tenseStr+voiceStr+moodStr)) {
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="";
        boldEnd="";
        if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"I got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattattam"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c2"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"you got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattatt\u00e1l"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"he, she got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattatott"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"we got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattattunk"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c4\u03b5"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"you got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattattatok"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03b5-\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c3\u03b1\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"they got washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattattak"+boldEnd+tdEndStr;
        retStr+="</tr>";
        retStr+="</table>"+fontEndStr;
      } else if ("APS".equals(tenseStr+voiceStr+moodStr)) {
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="";
        boldEnd="";
        if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03c9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have myself washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattassam"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c2"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have yourself washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattass\u00e1l"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03b7"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have himself, herself washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattasson"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03c9\u03bc\u03b5\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have ourselves washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattassunk"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03b7\u03c4\u03b5"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have yourselves washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattassatok"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03c9\u03c3\u03b9\u03bd"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to have themselves washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"hogy megmosattassanak"+boldEnd+tdEndStr;
        retStr+="</tr>";
        retStr+="</table>"+fontEndStr;
      } else if ("APN".equals(tenseStr+voiceStr+moodStr)) {
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="<b>";
        boldEnd="</b>";
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"\u03bb\u03bf\u03c5-\u03b8\u03b7\u03bd\u03b1\u03b9"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"to get (vagy: to have) washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"megmosattatni"+boldEnd+tdEndStr;
        retStr+="</tr>";

        retStr+="</table>"+fontEndStr;
      } else if ("RPP-N".equals(tenseStr+voiceStr+moodStr+"-"+caseStr)) {
        retStr+=fontStartStr;
        retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
        retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

        boldStart="";
        boldEnd="";
        if ("SM".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"m."+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b5\u03bd\u03bf\u03c2"+boldEnd+tdEndStr;
        if (english) retStr+=tdStartStr+boldStart+"he who gets fully washed"+boldEnd+tdEndStr;
        if (hungarian) retStr+=tdStartStr+boldStart+"aki teljesen megmosattatik"+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("SF".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"f."+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b5\u03bd\u03b7"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
        retStr+="</tr>";

        boldStart="";
        boldEnd="";
        if ("SN".equals(numberStr+genderStr)) {boldStart="<b>";boldEnd="</b>";}
        retStr+="<tr>";
        retStr+=tdStartStr+boldStart+"n."+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b5\u03bd\u03bf\u03bd"+boldEnd+tdEndStr;
        retStr+=tdStartStr+boldStart+boldEnd+tdEndStr;
        retStr+="</tr>";
        retStr+="</table>"+fontEndStr;
      }
    } else {
      // PNI and RPI share the perfect middle sample table
      retStr+=fontStartStr;
      retStr+=MyUtil.fordit("Sample inflection:")+"<br>";
      retStr+="&nbsp;&nbsp;&nbsp;<table border=\"1\" cellpadding=\"3\">";

      boldStart="";
      boldEnd="";
      // In the shared table the bold row is still chosen by number plus person, so "V-RPI-3S" and
      // "V-PNI-3S" both bold the third-person singular row.
      if ("S1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"I have fully washed (myself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodtam"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03c3\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you have fully washed (yourself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodt\u00e1l"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("S3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Sg. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03c4\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"he, she has fully washed (himself, herself)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodott"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P1".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 1"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bc\u03b5\u03b8\u03b1"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"we have fully washed (ourselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodtunk"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P2".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 2"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03c3\u03b8\u03b5"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"you have fully washed (yourselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodtatok"+boldEnd+tdEndStr;
      retStr+="</tr>";

      boldStart="";
      boldEnd="";
      if ("P3".equals(numberStr+personStr)) {boldStart="<b>";boldEnd="</b>";}
      retStr+="<tr>";
      retStr+=tdStartStr+boldStart+"Pl. 3"+boldEnd+tdEndStr;
      retStr+=tdStartStr+boldStart+"\u03bb\u03b5\u03bb\u03bf\u03c5-\u03bd\u03c4\u03b1\u03b9"+boldEnd+tdEndStr;
      if (english) retStr+=tdStartStr+boldStart+"they have fully washed (themselves)"+boldEnd+tdEndStr;
      if (hungarian) retStr+=tdStartStr+boldStart+"teljesen megmosakodtak"+boldEnd+tdEndStr;
      retStr+="</tr>";
      retStr+="</table>"+fontEndStr;
    }

    // An empty string comes back whenever no branch matched, and getMorphText then appends it
    // after its two breaks.
    return retStr;
  }
}
