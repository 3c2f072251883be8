/*
 * Keeps shareware registration state for the program and its plug-in modules in the shared static
 * myReg store, and checks the product numbers and registration codes that users type in. It caches
 * the freeware or shareware mode read from the system properties, creates trial records for the
 * program and for each shareware database that has none, and lists either the installed records or
 * all records. Product numbers, computer checksums and registration codes all come from a weighted
 * sum of character codes that getSecretStr turns into six digits with three checksum letters. The
 * constructor assigns myReg, and the static record methods dereference it, so an instance must be
 * created before they are called.
 */
package com.zalmelin.reg;

import com.zalmelin.db.MyDb;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class MyRegUtil {

    /**
     * Stored as maxProgramVersion in every trial record that addSharewares creates.
     */
    public static final String programVersion = "4.1.0";
    /**
     * When true, new trial records get longer periods: 30 days instead of 10 for the program, and
     * twice the database's unregistered days for modules.
     */
    public static boolean CD_VERSION = false;
    public static MyReg myReg;

    public MyRegUtil() {
        myReg = new MyReg();
    }

    public static String getProgramVersion() {
        // Only one trailing ".0" is removed, so "4.1.0" becomes "4.1" and "4.0.0" becomes "4.0".
        if (programVersion.endsWith(".0")) {
            return programVersion.substring(0, programVersion.length() - 2);
        } else {
            return programVersion;
        }
    }

    public static String getPrgRegMode() throws Throwable {
        // SFMODE defaults to "FW", so the program counts as freeware until the property is set.
        return BibleUtil.sysDataProperties.getProperty("SFMODE", "FW");
    }

    private static void setPrgRegMode(String textStr) throws Throwable {
        BibleUtil.sysDataProperties.setProperty("SFMODE", textStr);
    }

    public static MyRegRecord getPrgRecord() {
        // The record is keyed by the program's shareware type and may be null before addSharewares
        // has created it, which is why isPrgRegistered checks for null.
        MyRegRecord record = myReg.getRecord(MyModule.getPrgSharewareType());
        return record;
    }

    public static void setPrgRegModeFreeware() throws Throwable {
        setPrgRegMode("FW");
        // Clears the cache so that the next call to isPrgRegModeShareware reads the property
        // again.
        isPrgRegModeShareware = null;
    }

    public static void setPrgRegModeShareware() throws Throwable {
        setPrgRegMode("SW");
        isPrgRegModeShareware = null;
    }
    /**
     * Lazy cache for the mode. Null means the property has not been read since the last change.
     */
    private static Boolean isPrgRegModeShareware = null;

    public static boolean isPrgRegModeShareware() throws Throwable {
        if (isPrgRegModeShareware == null) {
            String regModeStr = getPrgRegMode();
            // Only an exact "SW" counts as shareware. Any other value, including the default "FW",
            // gives false.
            if ("SW".equals(regModeStr)) {
                isPrgRegModeShareware = new Boolean(true);
            } else {
                isPrgRegModeShareware = new Boolean(false);
            }
        }
        return isPrgRegModeShareware;
    }

    public static boolean isPrgRegistered() {
        MyRegRecord record = getPrgRecord();
        if (record != null && myReg.isRegistered(record)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getSharewareName(String shareware) throws Throwable {
        return getSharewareName(shareware, BibleUtil.isAndroid(), MyModule.getPrgSharewareRegLevel());
    }

    public static String getSharewareName(String shareware, int reglevel) throws Throwable {
        return getSharewareName(shareware, BibleUtil.isAndroid(), reglevel);
    }

    /**
     * Falls back to the shareware string itself when no non-empty name is found. A type that
     * matches the program on the given platform, or on the platform opposite to
     * BibleUtil.isAndroid(), takes the program module's name. Any other type takes the name of a
     * downloaded module description.
     */
    public static String getSharewareName(String shareware, boolean isAndroid, int reglevel) throws Throwable {
        String name = shareware;
        if (MyModule.getPrgSharewareType(isAndroid).equals(shareware)) {
            MyModule module = MyModule.getPrgModule(isAndroid, reglevel);
            if (!MyUtil.isEmpty(module.sharewareName)) {
                name = module.sharewareName;
            }
        } else if (MyModule.getPrgSharewareType(!BibleUtil.isAndroid()).equals(shareware)) {
            MyModule module = MyModule.getPrgModule(!BibleUtil.isAndroid(), reglevel);
            if (!MyUtil.isEmpty(module.sharewareName)) {
                name = module.sharewareName;
            }
        } else {
            // Collects the module codes of the local databases of this type, so that the default
            // site loads module XML for exactly those modules.
            MyDownloadSite site = MyDownloadSite.getDefSite();
            MyVector sharewareDbV = MyDbUtil.getDbsForShareware(shareware);
            MyVector loadModuleCodeV = new MyVector(sharewareDbV.size());
            for (int i = 0; i < sharewareDbV.size(); i++) {
                MyDb db = (MyDb) sharewareDbV.get(i);
                loadModuleCodeV.add(db.getDbModuleCode());
            }
            site.loadModuleXML(loadModuleCodeV);
            site.fillIfEmpty();
            MyVector sharewareV = site.getModulesForShareware(shareware);
            if (sharewareV.size() > 0) {
                // volt records that a name was found, so the later fallbacks are skipped.
                boolean volt = false;
                for (int i = 0; i < sharewareV.size(); i++) {
                    MyModule module = (MyModule) sharewareV.get(i);
                    if (!MyUtil.isEmpty(module.sharewareName) && MyLanguageUtil.getCurLanguageCode().equals(module.lang)) {
                        name = module.sharewareName;
                        volt = true;
                        break;
                    }
                }
                // If no module has a name in the current language, the English module name is
                // used.
                if (!volt) {
                    for (int i = 0; i < sharewareV.size(); i++) {
                        MyModule module = (MyModule) sharewareV.get(i);
                        if (!MyUtil.isEmpty(module.sharewareName) && "en".equals(module.lang)) {
                            name = module.sharewareName;
                            volt = true;
                            break;
                        }
                    }
                }
                // Last fallback: the first listed module, used only if its name is not empty.
                if (!volt) {
                    MyModule module = (MyModule) sharewareV.get(0);
                    if (!MyUtil.isEmpty(module.sharewareName)) {
                        name = module.sharewareName;
                    }
                }
            }
        }
        return name;
    }

    /**
     * Creates a trial record, dated now and with a zero counter and empty user fields, for the
     * program and for each shareware database whose type has no record yet. Types that already
     * have a record are skipped, so calling this again never resets a running trial.
     */
    public void addSharewares() throws Throwable {
        Date curDate = new Date();

        String regProdNumber2 = "";
        //program
        if (!myReg.isExistShareware(MyModule.getPrgSharewareType())) {
            String shareware = MyModule.getPrgSharewareType();
            // With true, getRecord is expected to return a usable record even though the type does
            // not exist yet, because its fields are written straight away.
            MyRegRecord record = (MyRegRecord) myReg.getRecord(shareware, true);
            record.maxDate = curDate;
            record.lastDate = curDate;
            record.suspended = false;
            record.days = 10;
            if (CD_VERSION) {
                record.days = 30;
            }
            record.host1 = MyUtil.getHostName();
            record.host2 = MyUtil.getHostName2();
            record.productNumber = "";
            record.userName = "";
            record.userEmail = "";
            // startDays keeps the initial trial length next to days.
            record.startDays = record.days;
            record.counter = 0;
            record.maxProgramVersion = programVersion;
            record.string1Str = regProdNumber2;
            record.string2Str = "";
            // The record goes through correctRecord before updateRecord stores it under its
            // shareware type.
            myReg.correctRecord(record);
            myReg.updateRecord(shareware);
        }

        //modulok
        MyVector v = MyDbUtil.getDbs();
        for (int i = 0; i < v.size(); i++) {
            MyDb db = (MyDb) v.get(i);
            String shareware = db.getSharewareType();
            // Only databases marked as shareware modules get a record. Several databases with the
            // same type share one record, because the existence check blocks a second one.
            if (db.isSharewareModule() && !myReg.isExistShareware(shareware)) {
                MyRegRecord record = (MyRegRecord) myReg.getRecord(shareware, true);
                record.maxDate = curDate;
                record.lastDate = curDate;
                record.suspended = false;
                record.days = db.getSharewareUnregDays();
                if (CD_VERSION) {
                    // For example, a database with 15 unregistered days gets 30 days in the CD
                    // version.
                    record.days = 2 * db.getSharewareUnregDays();
                }
                record.host1 = MyUtil.getHostName();
                record.host2 = MyUtil.getHostName2();
                record.productNumber = "";
                record.userName = "";
                record.userEmail = "";
                record.startDays = record.days;
                record.counter = 0;
                record.maxProgramVersion = programVersion;
                record.string1Str = regProdNumber2;
                record.string2Str = "";
                myReg.correctRecord(record);
                myReg.updateRecord(shareware);
            }
        }
    }
    /**
     * Filled once by getInstalledRecords and never cleared in this class, so records added later
     * are not seen until the field is set back to null.
     */
    public static MyVector installedRecordsV = null;

    /**
     * Puts the program's record first, then the records of installed shareware databases. Null
     * records and duplicates from databases that share a type are skipped.
     */
    public static MyVector getInstalledRecords() throws Throwable {
        if (installedRecordsV == null) {
            MyVector v = new MyVector();

            //program
            String shareware = MyModule.getPrgSharewareType();
            MyRegRecord record = myReg.getRecord(shareware);
            if (record != null && !v.contains(record)) {
                v.add(record);
            }

            //modulok
            MyVector dbV = MyDbUtil.getDbs();
            for (int i = 0; i < dbV.size(); i++) {
                MyDb db = (MyDb) dbV.get(i);
                if (db != null && db.isSharewareModule()) {
                    String shareware1 = db.getSharewareType();
                    MyRegRecord record1 = (MyRegRecord) myReg.getRecord(shareware1);
                    if (record1 != null && !v.contains(record1)) {
                        v.add(record1);
                    }
                }
            }

            installedRecordsV = v;
        }

        return installedRecordsV;
    }

    /**
     * Not cached, unlike getInstalledRecords. It lists every record in myReg, sorts them, then
     * moves the program's record to the front.
     */
    public static MyVector getAllRecords() {
        MyVector v = new MyVector();

        Iterator entries = myReg.recordHashMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            v.add(entry.getValue());
        }

        MyUtil.sortVectorOneDimension(v, true);

        MyRegRecord prgRec = getPrgRecord();
        if (v.contains(prgRec)) {
            v.remove(prgRec);
            v.insertElementAt(prgRec, 0);
        }

        return v;
    }

    public static String checkEmail(String emailStr, String language) {
        if (MyUtil.isEmpty(emailStr)) {
            return MyUtil.fordit("You must fill in the e-mail field.");
        }
        if (emailStr.indexOf("@") == -1) {
            return MyUtil.fordit("The e-mail field must contain a @ character.");
        }
        if (emailStr.indexOf(".") == -1) {
            return MyUtil.fordit("The e-mail field must contain a . character.");
        }
        if (emailStr.indexOf(" ") != -1) {
            return MyUtil.fordit("There is a wrong character in the e-mail field.");
        }
        return "";
    }

    /**
     * Shows an error with msgError and returns false at the first failed check. The prefix plus
     * "-" must map to at least one shareware type. An 8-character number starting with "CD" is
     * checked with the old two-digit checksum. Any other number must equal exactly what
     * getSecretStr rebuilds from its six digits.
     */
    public static boolean isProductNumberOk(String cdNumberStr) {
        if (MyUtil.isEmpty(cdNumberStr)) {
            MyUtil.msgError(MyUtil.fordit("You must fill in this field.") + " - " + MyUtil.fordit("Product number:"));
            return false;
        }
        if (cdNumberStr.length() < 6) {
            MyUtil.msgError(MyUtil.fordit("This product number is not valid or has an incorrect format!"));
            return false;
        }
        String elejeStr = "";
        String vegeStr = "";
        // For "XY-12A-34B-56C", pos is 2, so elejeStr is "XY" and vegeStr is "-12A-34B-56C", which
        // keeps the dash. With no dash, the first two characters form the prefix.
        int pos = cdNumberStr.indexOf("-");
        if (pos != -1) {
            elejeStr = cdNumberStr.substring(0, pos);
            vegeStr = cdNumberStr.substring(pos);
        } else {
            elejeStr = cdNumberStr.substring(0, 2);
            vegeStr = cdNumberStr.substring(2);
        }

        //Prefix-----------------
        MyRegWebProductNumber.SharewareTypes sharewareTypes = getSharewareTypes(elejeStr + "-");
        if (sharewareTypes.sharewareTypeV.size() == 0) {
            MyUtil.msgError(MyUtil.fordit("This product number has an incorrect format!"));
            return false;
        }
        //Secret------------
        //CD
        if (cdNumberStr.startsWith("CD") && cdNumberStr.length() == 8) {
            // For example, with "CD0001" plus two digits, the last two characters must equal
            // getOldCDNumberCheckSumStr("CD0001").
            String vege2Str = MyUtil.right(cdNumberStr, 2);
            String generaltVege2Str = getOldCDNumberCheckSumStr(cdNumberStr.substring(0, 6));
            if (!vege2Str.equals(generaltVege2Str)) {
                MyUtil.msgError(MyUtil.fordit("This product number is not valid or has an incorrect format!"));
                return false;
            }
        } else {
            String segeds = "";
            // A tail shorter than 12 characters leaves segeds empty, so the comparison below
            // fails.
            if (vegeStr.length() >= 12) {
                // From "-12A-34B-56C" this takes "12", "34" and "56", giving 123456.
                // getSecretStr("XY", 123456) must then rebuild the whole input, checksum letters
                // included.
                segeds = vegeStr.substring(1, 3) + vegeStr.substring(5, 7) + vegeStr.substring(9, 11);
                int segedi = MyUtil.stringToInt(segeds);
                segeds = getSecretStr(elejeStr, segedi);
            }
            if (!cdNumberStr.equals(segeds)) {
                MyUtil.msgError(MyUtil.fordit("This product number is not valid or has an incorrect format!"));
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false after showing a message unless the code starts with "REG" and equals
     * getRegCodeStr(product number, computer checksum, true). The length message appears only when
     * the product number is not 8 characters long and the code is not 15 characters long.
     */
    public static boolean isRegCodeOk(String cdNumberStr, String computerCheckSumStr, String cdRegCodeStr) {

        if ("".equals(cdRegCodeStr)) {
            MyUtil.msgError(MyUtil.fordit("You must fill in this field.") + " - " + MyUtil.fordit("Product number:"));
            return false;
        }
        if (!"REG".equals(MyUtil.left(cdRegCodeStr, 3))) {
            MyUtil.msgError(MyUtil.fordit("The registration code must begin with 'REG' characters!"));
            return false;
        }
        if (cdNumberStr.length() != 8 && cdRegCodeStr.length() != 15) {
            MyUtil.msgError(MyUtil.fordit("The registration code has to be made up of 15 characters!"));
            return false;
        }
        String generaltCDRegCheckSumStr = getRegCodeStr(cdNumberStr, computerCheckSumStr, true);
        if (!cdRegCodeStr.equals(generaltCDRegCheckSumStr)) {
            MyUtil.msgError(MyUtil.fordit("The registration code is incorrect or it does not belong to the given product number and verification value!"));
            MyUtil.msgInfo(MyUtil.fordit("Please, verify if the filling in of your data was correct!"));
            return false;
        }
        return true;
    }

    public static String fixCDNumber(String cdNumberStr) {
        cdNumberStr = cdNumberStr.trim().toUpperCase();
        int pos = cdNumberStr.indexOf("-");
        if (pos != -1) {
            String cdNumber2Str = "";
            MyVector tags = MyUtil.tokenizeWithDelims(cdNumberStr, "-", false);
            for (int i = 0; i < tags.size(); i++) {
                String tag = (String) tags.get(i);
                if (i != 0) {
                    if (tag.length() == 3) {
                        String tag0 = tag.charAt(0) + "";
                        String tag1 = tag.charAt(1) + "";
                        String tag2 = tag.charAt(2) + "";
                        if (tag0.equals("O")) {
                            tag0 = "0";
                        }
                        if (tag0.equals("I")) {
                            tag0 = "1";
                        }
                        if (tag0.equals("L")) {
                            tag0 = "1";
                        }

                        if (tag1.equals("O")) {
                            tag1 = "0";
                        }
                        if (tag1.equals("I")) {
                            tag1 = "1";
                        }
                        if (tag1.equals("L")) {
                            tag1 = "1";
                        }

                        if (tag2.equals("0")) {
                            tag2 = "O";
                        }
                        if (tag2.equals("1")) {
                            tag2 = "I";
                        }

                        tag = tag0 + tag1 + tag2;
                    }
                }
                cdNumber2Str += tag;
            }
            cdNumberStr = cdNumber2Str;
        }
        return cdNumberStr;
    }

    public static MyRegWebProductNumber.SharewareTypes getSharewareTypes() throws Throwable {
        // The product number comes from the CDNUM property. A missing property becomes an empty
        // string in the overload below.
        String cdNumberStr = BibleUtil.sysDataProperties.getProperty("CDNUM");
        return getSharewareTypes(cdNumberStr);
    }

    public static MyRegWebProductNumber.SharewareTypes getSharewareTypes(String cdNumberStr) {
        if (cdNumberStr == null) {
            cdNumberStr = "";
        }
        cdNumberStr = cdNumberStr.toUpperCase();
        return MyRegWebProductNumber.getSharewareTypes(cdNumberStr);
    }

    /**
     * Joins the computer checksum and the RANDOM property with a dot. A missing RANDOM leaves a
     * trailing dot.
     */
    public static String getUniqueRandomStr() {
        String randomStr = BibleUtil.sysDataProperties.getProperty("RANDOM");
        if (randomStr == null) {
            randomStr = "";
        }
        String pcId = getComputerCheckSumStr() + "." + randomStr;
        return pcId;
    }

    public static String getComputerCheckSumStr() {
        return getComputerCheckSumStr(MyUtil.getHostName());
    }

    public static String getComputerCheckSumStr(String text) {
        // The host name is padded with a fixed filler and cut to 20 characters, so an empty name
        // still gives 20 characters, and a longer name counts only its first 20.
        text = MyUtil.left(text + "12y32e67h37k95lv14bn75z", 20);
        int vissza = 0;
        int[] pw;
        int len = text.length();
        int[] pw_const = new int[]{5573, 34, 275, 8913, 176, 35, 211, 522, 418, 3345};
        pw = pw_const;
        // Each character code is multiplied by a weight that repeats every 10 positions.
        for (int i = 0; i < len; i++) {
            int textb = (int) text.charAt(i);
            vissza += textb * pw[i % 10];
        }
        // The mask keeps the sum at or below 999999, so it fits the six digits that getSecretStr
        // pads to. The result has the form "V-12A-34B-56C".
        vissza = vissza & 0xf423f;
        return getSecretStr("V", vissza);
    }

    /**
     * Adds (character code + 55) times (position mod 4 + 55), takes the sum mod 99 and pads it to
     * two digits, so the result is always "00" to "98".
     */
    public static String getOldCDNumberCheckSumStr(String text) {
        int vissza = 0;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            int textb = (int) text.charAt(i);
            vissza += (textb + 55) * (i % 4 + 55);
        }
        vissza = vissza % 99;
        return MyUtil.padL("" + vissza, 2, "0");
    }

    public static String getCheckSumStr(String text) {
        int vissza = 0;
        int[] pw;
        int len = text.length();
        int[] pw_const = new int[]{22, 36, 272, 19, 3, 111, 375, 91, 46, 911};
        pw = pw_const;
        for (int i = 0; i < len; i++) {
            int textb = (int) text.charAt(i);
            vissza += textb * pw[i % 10];
        }
        // The mask keeps the value at or below 999, so padding gives exactly three digits. Each
        // digit maps to a letter from A to J, for example 047 becomes "AEH".
        vissza = vissza & 0x3e7;
        String iStr = MyUtil.padL("" + vissza, 3, "0");
        int digit0 = iStr.charAt(0) - '0';
        int digit1 = iStr.charAt(1) - '0';
        int digit2 = iStr.charAt(2) - '0';
        return (char) (digit0 + 'A') + "" + (char) (digit1 + 'A') + "" + (char) (digit2 + 'A');
    }

    /**
     * Builds an old-format number, for example prefix "CD" with i = 1 gives "CD0001" followed by
     * its two checksum digits, which is the 8-character form that isProductNumberOk accepts.
     */
    public static String getTestOldCDNumberStr(String prefixStr, int i) {
        String numberStr = prefixStr + MyUtil.padL("" + i, 4, "0");
        numberStr += getOldCDNumberCheckSumStr(numberStr);
        return numberStr;
    }

    /**
     * The checksum covers the prefix as well as the digits, so changing either one changes the
     * letters. For example, prefix "XY", i = 123456 and checksum "ABC" give "XY-12A-34B-56C". A
     * value above 999999 pads to more than six digits, and only the first six appear.
     */
    public static String getSecretStr(String prefixStr, int i) {
        String iStr = MyUtil.padL("" + i, 6, "0");
        String checkSumStr = getCheckSumStr(prefixStr + iStr);
        String secretStr = prefixStr + "-" + iStr.substring(0, 2) + checkSumStr.substring(0, 1);
        secretStr += "-" + iStr.substring(2, 4) + checkSumStr.substring(1, 2);
        secretStr += "-" + iStr.substring(4, 6) + checkSumStr.substring(2, 3);
        return secretStr;
    }

    /**
     * Uses the same scheme as getComputerCheckSumStr, but with one of two weight tables chosen by
     * is3x and the prefix "REG". This always yields 15 characters, for example "REG-12A-34B-56C",
     * which matches the length isRegCodeOk expects.
     */
    private static String getRegCodeStr(String text, boolean is3x) {
        text = MyUtil.left(text + "12y32e67h37k95lv14bn75z", 20);
        int vissza = 0;
        int[] pw;
        int len = text.length();
        int[] pw_const3x = new int[]{1200, 510, 1380, 99, 4215, 56, 88, 99, 4801, 576};
        int[] pw_constnot3x = new int[]{3756, 77, 5785, 679, 2589, 77, 76, 7432, 88, 954};
        if (is3x) {
            pw = pw_const3x;
        } else {
            pw = pw_constnot3x;
        }
        for (int i = 0; i < len; i++) {
            int textb = (int) text.charAt(i);
            vissza += textb * pw[i % 10];
        }
        vissza = vissza & 0xf423f;
        return getSecretStr("REG", vissza);
    }

    public static String getRegCodeStr(String cdNumberStr, String computerCheckSumStr, boolean is3x) {
        // Only the first 20 characters of the combined text count. With a 14-character product
        // number such as "XY-12A-34B-56C", only the first 6 characters of the computer checksum
        // affect the code.
        String textStr = cdNumberStr + computerCheckSumStr;
        textStr = getRegCodeStr(textStr, is3x);
        return textStr;
    }

    public String badRegCode() {
        return MyUtil.fordit("Invalid registration code.");
    }

    public String badVersionRegCode(String regVersionFullStr, String regModuleVersionFullStr) {
        // Puts the module's current version and the registration code's version on two lines.
        return MyUtil.fordit("Current version of module:") + " " + regModuleVersionFullStr + "\n" + MyUtil.fordit("Version of registration code:") + " " + regVersionFullStr;
    }

    /**
     * These message methods return user-facing strings translated through fordit.
     */
    public String thankYouForPurchasing() {
        return MyUtil.fordit("Thank you for purchasing this Bible-Discovery shareware plug-in.");
    }

    public String Remaining_number_of_days_until_probation_period_is_over() {
        return MyUtil.fordit("Days remaining from the trial period:");
    }

    public String Sorry_but_the_probation_period_of_this_module_is_over() {
        return MyUtil.fordit("Sorry, the trial period of this plug-in has expired.");
    }

    public String This_plug_in_has_been_suspended() {
        return MyUtil.fordit("This plug-in is turned off. You can turn on this plug-in from the menu.");
    }
}
