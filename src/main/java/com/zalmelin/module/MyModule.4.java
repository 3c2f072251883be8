package com.zalmelin.module;

/**
 * Initialisation that fills in the module's fields according to its code.
 */
public class MyModule extends MyModuleBase implements Cloneable {

    /** NET Bible module init */
    public void myInitNET(String code) {
        // code must not be null. Codes other than these two leave every field as it was.
        if (code.equals("NET")) {
            moduleName = "New English Translation - NET Bible with full notes";

            // Text is appended, so any description already set stays in front of it.
            moduleDescription = moduleDescription
                    + "The NET Bible is a modern English version, with 60,932 footnotes that help explain the translation. "
                    + "It's an entirely new way of looking at translation, that the translators themselves justify the words "
                    + "they choose and provide bibliographic, linguistic and textual support for those words.<br>";
            moduleDescription = moduleDescription + "<br>";
            moduleDescription = moduleDescription + "NET Bible® copyright ©1996-2006 by Biblical Studies Press, L.L.C. "
                    + "http://netbible.com All rights reserved.<br>";
            moduleDescription = moduleDescription + "<br>";
            moduleDescription = moduleDescription + "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";

            lang = "en";
            author = "Bible.org";

            isFree = false;
            sharewareType = "NET";
            downloadSize = "16.3 MB";

            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";

            // Must follow the moduleName assignment so it copies the full display name.
            sharewareName = moduleName;
            trialDays = 0;
            trialDaysNewPrgVersion = 0;

            minimumProgramVersion = "3.6.0";

            minimumAndroidProgramVersion = "2.2.0";
        } else if (code.equals("NETFree")) {
            moduleName = "New English Translation - NET Bible without notes";

            moduleDescription = moduleDescription
                    + " The NET Bible is a modern English version. "
                    + "It's an entirely new way of looking at translation, that the translators themselves justify the words "
                    + "they choose and provide bibliographic, linguistic and textual support for those words.<br>";
            moduleDescription = moduleDescription + "<br>";
            moduleDescription = moduleDescription + "NET Bible® copyright ©1996-2006 by Biblical Studies Press, L.L.C. "
                    + "http://netbible.com All rights reserved.<br>";
            moduleDescription = moduleDescription + "<br>";
            moduleDescription = moduleDescription + "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";

            lang = "en";
            author = "Bible.org";

            // isFree, sharewareType and the trial-day fields are not set here, so they keep
            // whatever values they held before.
            downloadSize = "3.9 MB";

            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";

            sharewareName = moduleName;

            minimumProgramVersion = "3.6.0";

            minimumAndroidProgramVersion = "2.2.0";
        }

        // Runs for every code, including ones neither branch matched.
        myInitOther(code);

    }

}
