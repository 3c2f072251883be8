package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.transliteration.MyUnicodeInterface;
import com.zalmelin.util.MyUtil;

import javax.swing.text.StyleConstants;

/**
 * Builds the HTML sample inflection table for a non-verb word, based on its
 * prefix, person, case, number, gender and suffix.
 */
public final class MyDecline implements MyUnicodeInterface {

    /**
     * Returns an HTML fragment holding a sample inflection table chosen by prefixStr, with the
     * cell that matches the given codes in bold. Output is produced only for "P-", "T-", "A-",
     * "R-", and for "N-" combined with gender "M", "F" or "N". Any other input, including a null
     * prefix, yields an empty string. A null person, case, number or gender does not throw,
     * because concatenation turns it into "null" and the key then matches no cell.
     */
    public String getDeclineNonVerb(String prefixStr, String personStr,
                                    String caseStr, String numberStr, String genderStr, String suffixStr) {

        // This accumulates the whole fragment and stays empty when no branch below matches.
        String retStr = "";
        String boldStart = "", boldEnd = "";
        String fontFamilyStartStr = "";
        String fontFamilyEndStr = "";

        // The lookup follows a chain of fields from BibleUtil, and a null anywhere along it throws
        // NullPointerException before any HTML is built. The table text takes the same font family
        // as the verse text attributes.
        String fontFamily = StyleConstants.getFontFamily(BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleVerseAttr);
        String tdStartStr = "<td>";
        String tdEndStr = "</td>";

        String langStr = MyLanguageUtil.getCurLanguageCode();//"en", vagyis"hu"

        // getCurLanguageCode must not return null, because equals is called on its result. At most
        // one of these two flags is true. In the tables that have translations, they decide
        // whether each Greek cell gets a translated cell beside it. For any other language, only
        // the Greek cells are written, so rows are shorter.
        boolean angol = langStr.equals("en");
        boolean magyar = langStr.equals("hu");

        // With an empty family no font tag is written anywhere. fontFamilyEndStr keeps its initial
        // empty value, and the cell delimiters stay plain.
        if (fontFamily == "" || "".equals(fontFamily)) {
            fontFamilyStartStr = "";
        } else {
            // Example: the family "Serif" gives <font face="Serif" >, and the space before the
            // closing bracket is part of the output.
            fontFamilyStartStr = "<font" + " " + "face=" + "\""
                    + fontFamily + "\"" + " " + ">";
            fontFamilyEndStr = "</font>";

            // The font tag opens right after <td> and closes right before </td>, so it nests
            // inside each cell. The outer wrapper written before the caption is kept as well, so
            // the caption and every cell carry the family.
            tdStartStr += fontFamilyStartStr;
            tdEndStr = fontFamilyEndStr + tdEndStr;
        }

        // Pronoun table: one row per case and number. For each of the three persons there is a
        // Greek cell, followed by its translation for "en" or "hu". A row therefore has 4 cells
        // with no translation language and 7 with one.
        if ("P-".equals(prefixStr)) {
            // This opens the outer wrapper, which is closed by fontFamilyEndStr after </table>.
            // Both strings are empty when no font is set.
            retStr += fontFamilyStartStr;
            retStr += MyUtil.fordit("Sample inflection:") + "<br>";
            // Non-breaking spaces are used because HTML collapses runs of ordinary spaces.
            retStr += "&nbsp;&nbsp;&nbsp;";
            retStr += "<table" + " " + "border=\"1\" cellpadding=\"3\"" + ">";
            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Nom." + tdEndStr;

                // The markers are cleared before every cell. Without this, the bold from a
                // matching cell would carry over into the following cells of the same row and into
                // later rows.
                boldStart = "";
                boldEnd = "";
                // The key is person + case + number joined with no separator, so only the combined
                // string is compared. For example, person "1", case "N" and number "S" give "1NS",
                // which bolds the first-person nominative singular cell and its translation. Each
                // code is therefore expected to be one character long.
                if ("1NS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // The Greek cell and its translation share the same markers, so both are
                // highlighted together.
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
                // This cell holds three forms separated by ", ", and the single key bolds all of
                // them at once.
                retStr += tdStartStr + boldStart + "αυτος" + ", " + "αυτη" + ", " + "αυτο" + boldEnd + tdEndStr;
                if (angol) {
                    retStr += tdStartStr + boldStart + "he, she, it" + boldEnd + tdEndStr;
                }
                if (magyar) {
                    retStr += tdStartStr + boldStart + "ő, az" + boldEnd + tdEndStr;
                }
            }
            retStr += "</tr>";

            // Every branch uses the same row order: singular nominative, accusative, genitive and
            // dative, then the plural in the same case order.
            retStr += "<tr>";
            {
                retStr += tdStartStr + "Sg. Acc." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("1AS".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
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

            retStr += "<tr>";
            {
                retStr += tdStartStr + "Pl. Nom." + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("1NP".equals(personStr + caseStr + numberStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // The leading ‘ is part of the displayed Greek text and plays no part in the key
                // comparison.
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

            // The table is closed first and the outer font tag second, the reverse of the order in
            // which they were opened.
            retStr += "</table>";
            retStr += fontFamilyEndStr;

        } else if ("T-".equals(prefixStr)) {
            retStr += fontFamilyStartStr;
            retStr += MyUtil.fordit("Sample inflection:") + "<br>";
            retStr += "&nbsp;&nbsp;&nbsp;";
            retStr += "<table" + " " + "border=\"1\" cellpadding=\"3\"" + ">";
            retStr += "<tr>";
            {
                // This empty corner cell keeps the gender headers above their columns, since every
                // later row starts with a label cell.
                retStr += tdStartStr + tdEndStr;
                // The gender headers and the caption pass through MyUtil.fordit, while row labels
                // such as "Sg. Nom." are fixed strings.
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
                // The key here is case + number + gender, and the person argument is ignored. For
                // example, case "G", number "S" and gender "F" give "GSF", which bolds the
                // feminine genitive singular cell.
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
                // For example, case "A", number "P" and gender "M" give "APM", which bolds the
                // accusative plural row.
                if ("NSM".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                // The article and the noun share one cell, so the bold covers both words.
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
                retStr += tdStartStr + boldStart + "τω" + boldEnd + " " + "ανθρωπω" + tdEndStr;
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
                retStr += tdStartStr + boldStart + "‘" + "ος" + tdEndStr;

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
                retStr += tdStartStr + boldStart + "‘" + "ον" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ην" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("ASN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ο" + tdEndStr;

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
                retStr += tdStartStr + boldStart + "‘" + "ου" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ης" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ου" + tdEndStr;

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
                retStr += tdStartStr + boldStart + "‘" + "ω" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "η" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DSN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ω" + tdEndStr;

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
                retStr += tdStartStr + boldStart + "‘" + "οι" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αι" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("NPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "α" + tdEndStr;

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
                retStr += tdStartStr + boldStart + "‘" + "ους" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ας" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("APN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "α" + tdEndStr;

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
                retStr += tdStartStr + boldStart + "‘" + "ων" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ων" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("GPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "ων" + tdEndStr;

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
                retStr += tdStartStr + boldStart + "‘" + "οις" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPF".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "αις" + tdEndStr;

                boldStart = "";
                boldEnd = "";
                if ("DPN".equals(caseStr + numberStr + genderStr)) {
                    boldStart = "<b>";
                    boldEnd = "</b>";
                }
                retStr += tdStartStr + boldStart + "‘" + "οις" + tdEndStr;

            }
            retStr += "</tr>";

            retStr += "</table>";
            retStr += fontFamilyEndStr;

        }

        // The fragment has no surrounding html or body element; it holds only the caption and the
        // table.
        return retStr;
    } //getDeclineNonVerb
}
