package com.zalmelin.dialogs;

import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.transliteration.MyUnicodeInterface;

/**
 * Turns a short morphology code into display text whose lines are separated by "<br>". Every line
 * gives the English meaning, followed by a Hungarian gloss only when the current language code is
 * exactly "hu".
 */
public final class MyDecline implements MyUnicodeInterface{

    /**
    * Returns a text describing the morphology code
    * 
    * @param  abbr       short morphology code
    * @return String     long description of the morphology code
    */    
    public String getMorphText(String abbr) {
        // Each branch starts its first line with a space, so every non-empty heading line begins
        // with " ".
        String morphText = "";
        // The language is read once per call, so all lines of one result share the same language
        // choice. It must not be null, because equals is called on it.
        final String language = MyLanguageUtil.getCurLanguageCode();
        // Any other code, including regional forms of Hungarian, gets the English text only.
        final boolean isHungarian = language.equals("hu");     

        // abbr must not be null. Whole codes that are never split into fields are matched exactly
        // here, before the "V-" prefix test. Anything not matched that also lacks the "V-" prefix
        // falls through to the non-verb parser at the end.
        if (abbr.equals("ADV")) {
            morphText = morphText + " " + abbr + ": " +"ADVerb or adverb and particle combined";
        } else if (abbr.equals("CONJ")) {
            morphText = morphText + " " + abbr + ": " +"CONJunction or conjunctive particle";
            morphText += isHungarian ? "<br>  (Kötőszó vagy összekötő szócska)" : "";
        } else if (abbr.equals("COND")) {
            morphText = morphText + " " + abbr + ": " +"CONDitional particle or conjunction";
            morphText += isHungarian ? "<br>  (Feltételes szócska vagy kötőszó)" : "";
        } else if (abbr.equals("PRT") || abbr.equals("PRT-N")) {
            morphText = morphText + " " + abbr + ": " +"PaRTicle, disjunctive particle";
            morphText += isHungarian ? "<br>  (Szócska, szétválasztó szócska)" : "";
        } else if (abbr.equals("PREP")) {
            morphText = morphText + " " + abbr + ": " +"PREPosition";
            morphText += isHungarian ? "  (Elöljáró szó)" : "";
        } else if (abbr.equals("INJ")) {
            morphText = morphText + " " + abbr + ": " +"INterJection";
            morphText += isHungarian ? "  (Indulatszó)" : "";
        } else if (abbr.equals("ARAM")) {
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
            // Every field is read only if the code is long enough, but j advances either way, so a
            // short code leaves the later fields empty and they produce no line. For example,
            // "V-PAI-3S" gives tense P, voice A, mood I, then the separator at index 5, person 3
            // and number S. "V-2AAP-NSM" gives tense "2A", voice A, mood P, separator, then case
            // N, number S and gender M.
            int j = 2; // after "V-": tense (optionally prefixed by 2) + voice + mood + separator + person or case + number (+ gender after a case)
            if (abbr.length() >= j+1) {
                tenseStr = abbr.substring(j,j+1);
            }
            j++;
            // A leading '2' joins the next character into a two-letter tense such as "2A". This
            // shifts every later field one position to the right.
            if (tenseStr.equals("2")) {
                if (abbr.length() >= j+1) {
                    tenseStr += abbr.substring(j,j+1);
                }
                j++;
            }
            if (abbr.length() >= j+1) {
                voiceStr = abbr.substring(j,j+1);
            }
            j++;
            if (abbr.length() >= j+1) {
                moodStr = abbr.substring(j,j+1);
            }
            j++;
            // skip the separator
            j++;
            if (abbr.length() >= j+1) {
                personStr = abbr.substring(j,j+1);
            }
            j++;
            // Only '1', '2' or '3' count as a person. Any other character, or none at all, is
            // taken as a case, and then both number and gender are read. So a code like "V-PAN"
            // ends with person, case, number and gender all empty.
            if (personStr.equals("1") || personStr.equals("2") || personStr.equals("3")) {
                if (abbr.length() >= j+1) {
                    numberStr = abbr.substring(j,j+1);
                }
                j++;           
            } else {
                // no person: this position holds the case
                caseStr = personStr;
                personStr = "";
                if (abbr.length() >= j+1) {
                    numberStr = abbr.substring(j,j+1);
                }
                j++;
                if (abbr.length() >= j+1) {
                    genderStr = abbr.substring(j,j+1);
                }
                j++;                 
            }

            // The heading always shows "V-", not the full code. The following lines show each
            // field letter on its own.
            morphText = morphText + " " + "V-" + ": " +"Verb "; 
            morphText += isHungarian ? "  (Ige)" : "";    
        
            // A tense letter not listed below adds no line. Its raw value is still passed on at
            // the end.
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
                // The second-series tenses "2F", "2R" and "2L" get no Hungarian gloss.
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
                morphText = morphText + "<br> " + moodStr + ": " +"iNfinitive ";
                morphText += isHungarian ? "  (Főnévi igenév)" : "";
            } else if (moodStr.equals("P")) {  
                morphText = morphText + "<br> " + moodStr + ": " +"Participle ";
                morphText += isHungarian ? "  (Melléknévi igenév)" : "";
            } else if (moodStr.equals("R")) {  
                morphText = morphText + "<br> " + moodStr + ": " +"impeRative-sense participle ";
                morphText += isHungarian ? "  (Felszólító (mód) jelentésű Melléknévi igenév)" : "";
            }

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

            // Person and case never both have a value here, because the parser fills only one of
            // them.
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

            if (numberStr.equals("S")) {  
                morphText = morphText + "<br> " + numberStr + ": " +"Singular ";
                morphText += isHungarian ? "  (Egyes szám)" : ""; 
            } else if (numberStr.equals("P")) {  
                morphText = morphText + "<br> " + numberStr + ": " +"Plural ";
                morphText += isHungarian ? "  (Többes szám)" : ""; 
            }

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
            // The parsed fields, including empty ones, are passed on after a blank line. The order
            // of the arguments must match the parameter order of getDeclineVerb.
            morphText += "<br><br>" + getDeclineVerb(tenseStr, voiceStr, moodStr, personStr, caseStr, numberStr, genderStr); 

        } else {
            // non verbs
            String prefixStr = ""; // the word class part up to and including '-', such as N- (Noun), A- (Adjective), RA- (Relative pronoun) etc.
            String personStr = ""; // the "person" field of the morphology code
            String caseStr = ""; // the "caSe" field of the morphology code
            String numberStr = ""; // the "number" field of the morphology code            
            String genderStr = ""; // the "gender" field of the morphology code
            String suffixStr = ""; // additional characteristics of the word, may be empty or any one of: S, C, ABB, I, N, ATT, P 
            // For example, "N-GSM" gives prefix "N-", case G, number S and gender M. "P-1GS" gives
            // prefix "P-", person 1, case G, number S and no gender. "A-NSM-S" gives prefix "A-",
            // case N, number S, gender M and suffix "-S".
            int j = 0; // layout: prefix(N-, A-, RA- etc.) + optional person(1,2) + case(N,G,D,A,V) + number(S,P) + gender(M,F,N,-) + suffix, for example RA-NFS
            // The first character is taken without checking it. The loop below then copies
            // characters from index 1 up to and including the first '-'.
            if (abbr.length() >= j+1) {
                prefixStr = abbr.substring(j,j+1);
            }
            j++;
            // If there is no '-', the prefix becomes the whole code and j ends at the code's
            // length. Every later field then stays empty.
            for (; j < abbr.length(); j++) {
                char ch = abbr.charAt(j);
                prefixStr += ch;
                if (ch=='-') break;
            }
            // The loop breaks with j still on the '-', so this step moves past it.
            j++;
            if (abbr.length() >= j+1) {
                caseStr = abbr.substring(j,j+1);
            }
            j++;
            // Only '1' and '2' are taken as a person here. A '3' in this position stays as the
            // case and matches no case line.
            if (caseStr.equals("1") || caseStr.equals("2")) {
                // person field present, the case follows it
                personStr = caseStr;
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
            // A '-' placeholder in the gender position means no gender, so no gender line is
            // produced. j was already advanced past that position.
            genderStr = genderStr.equals("-") ? "" : genderStr;
            if (abbr.length() >= j+1) {
                // The suffix is everything that remains and may start with '-'. That leading '-'
                // is removed before the suffix is matched below.
                suffixStr = abbr.substring(j);
            }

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
                morphText += isHungarian ? "  (Visszaható névmás (1.,2.,3. személy hozzáadva))" : "";
            } else if (prefixStr.equals("S-")) {  
                morphText = morphText + " " + prefixStr + ": " +"poSsessive pronoun (person 1,2,3 added) ";
                morphText += isHungarian ? "  (Birtokos névmás (1.,2.,3. szamély hozzáadva))" : "";
            } else if (prefixStr.equals("P-")) {  
                morphText = morphText + " " + prefixStr + ": " +"Personal pronoun (person 1,2,3 added) ";
                morphText += isHungarian ? "  (Személyes névmás (1.,2.,3. személy hozzáadva))" : "";
                // A personal pronoun with no person digit defaults to third person. This must run
                // before the person lines below and before the fields are passed on, so that both
                // see "3".
                if (personStr.equals("")) {
                    personStr = "3";
                }
            }

            // For non-verbs, person comes from the code only as '1' or '2', or from the "P-"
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

            if (numberStr.equals("S")) {  
                morphText = morphText + "<br> " + numberStr + ": " +"Singular ";
                morphText += isHungarian ? "  (Egyes szám )" : "";
            } else if (numberStr.equals("P")) {  
                morphText = morphText + "<br> " + numberStr + ": " +"Plural ";
                morphText += isHungarian ? "  (Többes szám)" : "";
            }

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

            // Only one leading '-' is removed. The rest must then match a suffix exactly.
            if (suffixStr.startsWith("-")) {
                suffixStr = suffixStr.substring(1);
            }
            // Suffixes are matched as whole strings. An unknown or combined suffix adds no line
            // but is still passed on.
            if (suffixStr.equals("S")) {  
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
            // The prefix includes its trailing '-', and the suffix has had its leading '-' removed
            // by this point.
            morphText += "<br><br>" + getDeclineNonVerb(prefixStr, personStr, caseStr, numberStr, genderStr, suffixStr);
        }

        // With an empty abbr, no heading or field line is produced. The result is then only the
        // blank line and the text from getDeclineNonVerb.
        return morphText;
    }
}
