/*
 * Reads stored registration records from a properties file in the user's config directory, checks
 * each stored field against a separately stored checksum, and collects the records that pass into
 * recordV. loadReg first scans every property key to find the distinct shareware/version pairs,
 * then, for each pair, builds the key names with the SYSTEM_*_Str helpers and reads and decrypts
 * each value with its own fixed key through getPropertyBase64. A pair is dropped as soon as one
 * field fails its checksum. It is also dropped if the combined parameter checksum fails or if the
 * record was not registered on this host with an e-mail address. The static path helpers cache the
 * file paths on first use.
 */
package com.zalmelin.reg;

import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.text.ParseException;

/**
 * Keeps both the loaded property set and the list of accepted registration records, so loadReg
 * must run before recordV holds anything.
 */
public class MyRegOld
{
    /**
     * Property set that loadReg fills from the user config file; its codeDS rows are scanned for
     * keys, and getPropertyBase64 reads the encrypted values from it.
     */
    public MyProperties   sysRegProperties  = new MyProperties(true);

    /**
     * Replaces the instance created by the field initializer with a new, empty property set;
     * nothing is loaded until loadReg is called.
     */
    public MyRegOld()
    {
        sysRegProperties = new MyProperties(true);
    }

    /**
     * Fills recordV with one MyRegRecord per shareware/version pair whose fields all pass their
     * checksums and which carries an e-mail address and this machine's host name. recordV is
     * declared below this method and is only appended to here, never cleared, so a second call
     * adds the accepted records again.
     */
    public void loadReg()
    {
        // The file read is the one under the user home config directory (sysRegUserStr), not the
        // run config path built by sysRegRunStr.
        BibleUtil.loadSysProperties(sysRegProperties, MyRegOld.sysRegUserStr(), 
        		BibleUtil.propertiesStr());

        // These three vectors grow in step: index i of sharewareV and versionV together form entry
        // i of sharewareVersionV, which is used only to spot pairs already seen.
        MyVector          sharewareV        = new MyVector();
        MyVector          versionV          = new MyVector();
        MyVector          sharewareVersionV = new MyVector();
        // Each row of codeDS is one stored property; only its KEY column is used here, to discover
        // which shareware/version pairs exist.
        for (int i = 0; i < sysRegProperties.codeDS.getRowCount(); i++) {
            String key = sysRegProperties.codeDS.getStringValueAt(i, "KEY");
            // Splits the key on underscores, so a key built by the SYSTEM_*_Str helpers such as
            // "PRG_30_MDT" gives ["PRG", "30", "MDT"]; a shareware name that itself contains an
            // underscore yields more than three tokens and is never discovered.
            MyVector   v   = MyUtil.tokenize(key, "_");
            // csak a <shareware>_<verzio>_<mezo> alaku kulcsokat vesszuk figyelembe
            if (v.size() == 3) {
            }
            else {
                // Keys with fewer or more than three tokens are skipped without further checks.
                continue;
            }
            // The middle token must consist only of digits and dots, so "PRG_30_MDT" and
            // "PRG_3.0_MDT" pass, while a key like "PRG_X_MDT" is ignored.
            if (!MyUtil.isConsistOf((String)v.get(1), "0123456789.")) {
                continue;
            }
            // Every field of one pair has its own key (MDT, MDTC, LDT, ...), so the same pair
            // turns up many times; only the first key of a pair adds it. The check uses the
            // version text as written in the key, before any conversion.
            if (sharewareVersionV.contains(v.get(0) + "_" + v.get(1))) {
                continue;
            }
            String shareware = (String)v.get(0);
            String version   = (String)v.get(1);
            boolean lehet    = true;
            // The flag is set to true just above, so every pair that reaches this point is
            // recorded.
            if (lehet) {
                sharewareV.add(shareware);
                versionV.add(version);
                sharewareVersionV.add(shareware + "_" + version);
            }
        }
        // Second pass: each discovered pair is loaded field by field, and any checksum mismatch
        // skips straight to the next pair, so no partly loaded record is ever added to recordV.
        for (int i = 0; i < sharewareV.size(); i++) {
            String shareware = (String)sharewareV.get(i);
            String version   = (String)versionV.get(i);
            // Normalises the version to at most two digits without dots, e.g. "3.0" becomes "30";
            // the key helpers convert again, which leaves an already converted value unchanged.
            version = getSharewareVersionNumberConvert(version);
            // The record starts from the raw shareware token and is filled only while each field's
            // checksum matches.
            MyRegRecord record = new MyRegRecord(shareware);
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // MaxDate betöltése
            String   maxDateStr          = getPropertyMaxDate(shareware, version);
            // Each field comes with a checksum stored under its own key and decrypted with its own
            // password; the decrypted checksum text is turned into an int and compared with
            // MyUtil.stringSum of the decrypted value.
            String   maxDateCRCStr       = getPropertyMaxDateCRC(shareware, version);
            int      checkCRC1           = MyUtil.stringToInt(maxDateCRCStr);
            int      checkCRC2           = MyUtil.stringSum(maxDateStr);
            // A mismatch discards the whole pair, not just this field; all later fields are
            // neither read nor checked.
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            try {
                // A date that passed its checksum but cannot be parsed does not reject the record;
                // maxDate is left null instead.
                record.maxDate = MyUtil.getInstallDateTime(maxDateStr);
            }
            catch (ParseException e) {
                // Callers of recordV must therefore allow maxDate to be null.
                record.maxDate = null;
            }
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // LastDate betöltése
            String   lastDateStr         = getPropertyLastDate(shareware, version);
            String   lastDateCRCStr      = getPropertyLastDateCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(lastDateCRCStr);
            checkCRC2                    = MyUtil.stringSum(lastDateStr);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            try {
                // Same rule as maxDate: an unparsable lastDate leaves the field null but keeps the
                // record.
                record.lastDate = MyUtil.getInstallDateTime(lastDateStr);
            }
            catch (ParseException e) {
                record.lastDate = null;
            }
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // Host név betöltése
            String   hostStr             = getPropertyHost(shareware, version);
            String   hostCRCStr          = getPropertyHostCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(hostCRCStr);
            checkCRC2                    = MyUtil.stringSum(hostStr);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            // Stored as host1; the final filter compares it with the current machine's host name.
            record.host1 = hostStr;
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // UserName betöltése
            String   userNameStr         = getPropertyUserName(shareware, version);
            String   userNameCRCStr      = getPropertyUserNameCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(userNameCRCStr);
            checkCRC2                    = MyUtil.stringSum(userNameStr);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            record.userName = userNameStr;
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // UserEmail betöltése
            String   userEmailStr        = getPropertyUserEmail(shareware, version);
            String   userEmailCRCStr     = getPropertyUserEmailCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(userEmailCRCStr);
            checkCRC2                    = MyUtil.stringSum(userEmailStr);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            record.userEmail = userEmailStr;
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // Suspended betöltése
            String   suspendedStr        = getPropertySuspended(shareware, version);
            String   suspendedCRCStr     = getPropertySuspendedCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(suspendedCRCStr);
            checkCRC2                    = MyUtil.stringSum(suspendedStr);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            // Case-insensitive: "yes", "Yes" and "YES" all mark the record as suspended, and any
            // other text leaves it not suspended.
            record.suspended = "YES".equals(suspendedStr.toUpperCase());
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // Days betöltése
            String   daysStr             = getPropertyDays(shareware, version);
            String   daysCRCStr          = getPropertyDaysCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(daysCRCStr);
            checkCRC2                    = MyUtil.stringSum(daysStr);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            // The checksum is computed over the text, so the text is only converted to an int
            // after it has been verified.
            record.days = MyUtil.stringToInt(daysStr);
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // StartDays betöltése
            String   startDaysStr        = getPropertyStartDays(shareware, version);
            String   startDaysCRCStr     = getPropertyStartDaysCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(startDaysCRCStr);
            checkCRC2                    = MyUtil.stringSum(startDaysStr);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            // startDays is covered only by its own checksum; it does not take part in the combined
            // parameter string checked below.
            record.startDays = MyUtil.stringToInt(startDaysStr);
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // Counter betöltése
            String   counterStr          = getPropertyCounter(shareware, version);
            String   counterCRCStr       = getPropertyCounterCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(counterCRCStr);
            checkCRC2                    = MyUtil.stringSum(counterStr);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            // counter, like startDays, maxProgramVersion, string1 and string2, is protected only
            // by its own field checksum and not by the combined check.
            record.counter = MyUtil.stringToInt(counterStr);
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // Max Program Version betöltése
            String   maxVersionStr       = getPropertyMaxProgramVersion(shareware, version);
            String   maxVersionCRCStr    = getPropertyMaxProgramVersionCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(maxVersionCRCStr);
            checkCRC2                    = MyUtil.stringSum(maxVersionStr);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            // Kept as text, unlike days and counter, so its format is whatever was stored.
            record.maxProgramVersion = maxVersionStr;
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // String1 betöltése
            String   string1Str          = getPropertyString1(shareware, version);
            String   string1CRCStr       = getPropertyString1CRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(string1CRCStr);
            checkCRC2                    = MyUtil.stringSum(string1Str);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            record.string1Str = string1Str;
            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // String2 betöltése
            String   string2Str          = getPropertyString2(shareware, version);
            String   string2CRCStr       = getPropertyString2CRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(string2CRCStr);
            checkCRC2                    = MyUtil.stringSum(string2Str);
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            record.string2Str = string2Str;

            // ----------------------------------------------------------
            // ----------------------------------------------------------
            // Az összegzett paraméterek ellenőrzése
            String paramStr = getParamString(shareware, version, maxDateStr, 
            		lastDateStr, suspendedStr, daysStr, hostStr, userNameStr, userEmailStr);
            // The combined check covers shareware, version, maxDate, lastDate, suspended, days,
            // host, userName and userEmail joined in that order. The stored checksum must have
            // been computed over exactly the same order and separators, or every record of the
            // pair fails here.
            String   paramCRCStr         = getPropertyParamCRC(shareware, version);
            checkCRC1                    = MyUtil.stringToInt(paramCRCStr);
            checkCRC2                    = MyUtil.stringSum(paramStr);
            // A record can pass every single-field check and still be dropped here if the stored
            // combined checksum disagrees.
            if (checkCRC1 != checkCRC2) {
                continue;
            }
            
            // ------------------------------------------------------------------------
            // ------------------------------------------------------------------------
            // ------------------------------------------------------------------------
            // Ellenőrzések véget értek
            // ------------------------------------------------------------------------
            // ------------------------------------------------------------------------

            if ("PRG".equals(shareware)) {
            	// On Android any "PRG" record has its shareware type replaced; elsewhere this
            	// happens only for converted version "30", and other PRG versions keep the raw
            	// "PRG" value.
            	if (BibleUtil.isAndroid()) {
                    record.shareware =  MyModule.getPrgSharewareType();
            	}
                else {
                    if ("30".equals(version)) {
                        record.shareware =  MyModule.getPrgSharewareType();
                    }

                }
            }
            // csak az e-mail címmel rendelkező, ezen a gépen regisztrált rekordot vesszük fel
            if ((!"".equals(record.userEmail)) && 
                (!"".equals(record.host1) && record.host1.equalsIgnoreCase(MyUtil.getHostName()))) {
                // Records without an e-mail address, without a host, or with a host that differs
                // from MyUtil.getHostName() (ignoring case) are silently left out.
                recordV.add(record);
            }
        }
    }
    
// **********************************************************

    public MyVector       recordV           = new MyVector();

    /**
     * Formats a version as "<digit>.<digit>" after normalising it; for example "3.0.1" becomes
     * "30" and then "3.0", and "10" becomes "1.0".
     */
    public static String getSharewareVersionWithDot(String versionStr)
    {
        versionStr = getSharewareVersionNumberConvert(versionStr);
        String regVersionStr = versionStr;
        if (regVersionStr.length() >= 2)
        {
           // Only the first two characters are used, which the conversion above already
           // guarantees; a one-character result such as "3" is returned without a dot.
           regVersionStr = regVersionStr.substring(0, 1) + 
                           "." + regVersionStr.substring(1, 2);
        }
        return regVersionStr;
    }

    /**
     * Normalises a version string for use in key names: the dots are removed and at most the first
     * two characters are kept, so "3.0.1" gives "30" and "30" stays "30". This makes "3.0" and
     * "30" map to the same stored keys.
     */
    public static String getSharewareVersionNumberConvert(String versionStr)
    {
        String regVersionStr = versionStr;
        // eltavolitjuk az osszes pontot
        regVersionStr = MyUtil.replaceAll(regVersionStr, ".", "");
        // csak az elso 2 szamjegyet vesszuk
        regVersionStr = MyUtil.left(regVersionStr, 2);
        return regVersionStr;
    }
    
    // ****************************************
    // ****************************************
    // ****************************************
    // Jelszavak az egyes property-k titkositasahoz
    private String getPropertyMaxDatePw()
    {
        // Each stored field and each checksum has its own fixed key. Values are decrypted with
        // these exact strings, so changing one means entries written earlier no longer decode to
        // text that matches their checksums, and those records are dropped by loadReg.
        return 
              String.valueOf("bKt") +
              String.valueOf(".un_") +
              String.valueOf("23");
    }
    private String getPropertyMaxDateCRCPw()
    {
        return 
              String.valueOf("u") +
              String.valueOf("8,iP") +
              String.valueOf("S") +
              String.valueOf("5io");
    }
    // ****************************************
    // ****************************************
    private String getPropertyLastDatePw()
    {
        return 
              String.valueOf("fbWt") +
              String.valueOf(".un") +
              String.valueOf("42");
    }
    private String getPropertyLastDateCRCPw()
    {
        return 
              String.valueOf("u") +
              String.valueOf("h8,i") +
              String.valueOf("P") +
              String.valueOf("S") +
              String.valueOf("9o");
    }
    // ****************************************
    // ****************************************
    private String getPropertyHostPw()
    {
        // The host field has its own key; the host check in loadReg depends on this value decoding
        // correctly.
        return 
              String.valueOf("y") +
              String.valueOf("2") +
              String.valueOf("A") +
              String.valueOf("z") +
              String.valueOf("8") +
              String.valueOf("R") +
              String.valueOf("2") +
              String.valueOf("L") +
              String.valueOf("t");
    }
    private String getPropertyHostCRCPw()
    {
        return 
              String.valueOf("T") +
              String.valueOf("z") +
              String.valueOf("R") +
              String.valueOf("u") +
              String.valueOf("4") +
              String.valueOf("d") +
              String.valueOf("g") +
              String.valueOf("f") +
              String.valueOf("4");
    }
    // ****************************************
    // ****************************************
    private String getPropertyUserNamePw()
    {
        return 
              String.valueOf("X") +  
              String.valueOf("C") +
              String.valueOf("45") +
              String.valueOf("y") +
              String.valueOf("9") +
              String.valueOf("E") +
              String.valueOf("R") +
              String.valueOf("t");
    }
    private String getPropertyUserNameCRCPw()
    {
        return 
              String.valueOf("jU") +  
              String.valueOf("5") +
              String.valueOf("AM") +
              String.valueOf("t") +
              String.valueOf("rz") +
              String.valueOf("j");
    }
    // ****************************************
    // ****************************************
    private String getPropertyUserEmailPw()
    {
        // Key for the e-mail field; a record whose e-mail decodes to an empty string is not added
        // to recordV.
        return 
              String.valueOf("ERp") +  
              String.valueOf("x") +
              String.valueOf("@") +
              String.valueOf("c") +
              String.valueOf("GL") +
              String.valueOf("o") +
              String.valueOf("m");
    }
    private String getPropertyUserEmailCRCPw()
    {
        return 
              String.valueOf("dr") +  
              String.valueOf("tW2") +
              String.valueOf("8z9") +
              String.valueOf("Ub") +
              String.valueOf("t");
    }
    // ****************************************
    // ****************************************
    private String getPropertySuspendedPw()
    {
        return 
              String.valueOf("f") +  
              String.valueOf("g") +
              String.valueOf("j") +
              String.valueOf("l") +
              String.valueOf(",") +
              String.valueOf("k") +
              String.valueOf("j");
    }
    private String getPropertySuspendedCRCPw()
    {
        return 
              String.valueOf("54") +  
              String.valueOf("ztz") +
              String.valueOf("dg");
    }
    // ****************************************
    // ****************************************
    private String getPropertyDaysPw()
    {
        return 
              String.valueOf("325") +  
              String.valueOf("g") +
              String.valueOf("h");
    }
    private String getPropertyDaysCRCPw()
    {
        return 
              String.valueOf("23") +  
              String.valueOf("5") +
              String.valueOf("hf") +
              String.valueOf("g");
    }

    // ****************************************
    // ****************************************
    private String getPropertyStartDaysPw()
    {
        return  
              String.valueOf("4d") +  
              String.valueOf("g") +
              String.valueOf("j");
    }
    private String getPropertyStartDaysCRCPw()
    {
        return 
              String.valueOf("3j") +  
              String.valueOf("k") +
              String.valueOf("d") +
              String.valueOf("4");
    }
    // ****************************************
    // ****************************************
    private String getPropertyCounterPw()
    {
        return 
              String.valueOf("hjk") +  
              String.valueOf("4");
    }
    private String getPropertyCounterCRCPw()
    {
        return 
              String.valueOf("dkjl") +  
              String.valueOf("4");
    }
    // ****************************************
    // ****************************************
    private String getPropertyMaxProgramVersionPw()
    {
        return 
              String.valueOf("fjk") +  
              String.valueOf("l") +
              String.valueOf("t");
    }
    private String getPropertyMaxProgramVersionCRCPw()
    {
        return 
              String.valueOf("s") +  
              String.valueOf("b") +
              String.valueOf("2");
    }
    // ****************************************
    // ****************************************
    private String getPropertyString1Pw()
    {
        return 
              String.valueOf("j") +  
              String.valueOf(".l.d");
    }
    private String getPropertyString1CRCPw()
    {
        return 
              String.valueOf("jkk") +  
              String.valueOf("ke");
    }
    // ****************************************
    // ****************************************
    private String getPropertyString2Pw()
    {
        return 
              String.valueOf("h") +
              String.valueOf("k") +
              String.valueOf(",") +
              String.valueOf(".");
    }
    private String getPropertyString2CRCPw()
    {
        return 
              String.valueOf("h") +  
              String.valueOf("k") +
              String.valueOf("ew") +
              String.valueOf("4");
    }
    // ****************************************
    // ****************************************
    private String getPropertyParamCRCPw()
    {
        // The combined parameter checksum has a key but no value field of its own; the value it is
        // checked against is rebuilt by getParamString.
        return 
              String.valueOf("w") +
              String.valueOf("8") +
              String.valueOf("U") +
              String.valueOf("t");
    }
    // ****************************************
    private String SYSTEM_MAXDATE_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        // Builds keys of the form <shareware>_<version>_<suffix>, e.g. "PRG" with "3.0" gives
        // "PRG_30_MDT". Each suffix is a single underscore-free token, so every generated key
        // splits into exactly the three tokens that loadReg's discovery loop requires.
        return shareware + "_" + version + "_MDT";
    }
    private String SYSTEM_MAXDATECRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        // Each checksum key adds a trailing "C" to its field's suffix (MDT and MDTC); the two are
        // read with different passwords.
        return shareware + "_" + version + "_MDTC";
    }
    // ****************************************
    private String SYSTEM_LASTDATE_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_LDT";
    }
    private String SYSTEM_LASTDATECRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_LDTC";
    }
    // ****************************************
    private String SYSTEM_HOST_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_HOS";
    }
    private String SYSTEM_HOSTCRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_HOSC";
    }
    // ****************************************
    private String SYSTEM_USERNAME_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_UN";
    }
    private String SYSTEM_USERNAMECRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_UNC";
    }
    // ****************************************
    private String SYSTEM_USEREMAIL_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_UE";
    }
    private String SYSTEM_USEREMAILCRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_UEC";
    }
    // ****************************************
    private String SYSTEM_SUSPENDED_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_SUS";
    }
    private String SYSTEM_SUSPENDEDCRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_SUSC";
    }
    // ****************************************
    private String SYSTEM_DAYS_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_DY";
    }
    private String SYSTEM_DAYSCRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_DYC";
    }
    // ****************************************
    private String SYSTEM_STARTDAYS_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_SY";
    }
    private String SYSTEM_STARTDAYSCRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_SYC";
    }
    // ****************************************
    private String SYSTEM_COUNTER_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_CO";
    }
    private String SYSTEM_COUNTERCRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_COC";
    }
    // ****************************************
    private String SYSTEM_MAXVERSION_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_VV";
    }
    private String SYSTEM_MAXVERSIONCRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_VVC";
    }
    // ****************************************
    private String SYSTEM_STRING1_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_S1";
    }
    private String SYSTEM_STRING1CRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_S1C";
    }
    // ****************************************
    private String SYSTEM_STRING2_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_S2";
    }
    private String SYSTEM_STRING2CRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        return shareware + "_" + version + "_S2C";
    }
    // ****************************************
    private String SYSTEM_PARAMCRC_Str(String shareware, String version)
    {
        version = getSharewareVersionNumberConvert(version);
        // Key for the checksum of the combined string from getParamString; there is no matching
        // value key.
        return shareware + "_" + version + "_PARC";
    }


    /**
     * Looks up the stored encrypted Base64 text by key, using "" when the key is absent, and
     * decrypts it with the given password; every field and checksum read in loadReg goes through
     * this method.
     */
    private String getPropertyBase64(String propertyName, String textPasswStr)
    {
        String textEncryptedBase64Str = sysRegProperties.getProperty(propertyName, "");
        // The result is what loadReg feeds into the checksum comparisons and then copies into the
        // record.
        String textStr                = MyUtil.encryptedBase64StringToString(textEncryptedBase64Str, textPasswStr);
        return textStr;
    }
    
    // --------------------------
    // --------------------------
    private String getPropertyMaxDate(String shareware, String version)
    {
        // The field getters differ only in key name and password; each value and checksum pair
        // must use matching key helpers and passwords, or the checksum comparison in loadReg
        // fails.
        return getPropertyBase64(SYSTEM_MAXDATE_Str(shareware, version), getPropertyMaxDatePw());
    }
    private String getPropertyMaxDateCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_MAXDATECRC_Str(shareware, version), getPropertyMaxDateCRCPw());
    }
    // --------------------------
    private String getPropertyLastDate(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_LASTDATE_Str(shareware, version), getPropertyLastDatePw());
    }
    private String getPropertyLastDateCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_LASTDATECRC_Str(shareware, version), getPropertyLastDateCRCPw());
    }
    // --------------------------
    private String getPropertyHost(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_HOST_Str(shareware, version), getPropertyHostPw());
    }
    private String getPropertyHostCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_HOSTCRC_Str(shareware, version), getPropertyHostCRCPw());
    }
    // --------------------------
    private String getPropertyUserName(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_USERNAME_Str(shareware, version), getPropertyUserNamePw());
    }
    private String getPropertyUserNameCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_USERNAMECRC_Str(shareware, version), getPropertyUserNameCRCPw());
    }
    // --------------------------
    private String getPropertyUserEmail(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_USEREMAIL_Str(shareware, version), getPropertyUserEmailPw());
    }
    private String getPropertyUserEmailCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_USEREMAILCRC_Str(shareware, version), getPropertyUserEmailCRCPw());
    }
    // --------------------------
    private String getPropertySuspended(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_SUSPENDED_Str(shareware, version), getPropertySuspendedPw());
    }
    private String getPropertySuspendedCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_SUSPENDEDCRC_Str(shareware, version), getPropertySuspendedCRCPw());
    }
    // --------------------------
    private String getPropertyDays(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_DAYS_Str(shareware, version), getPropertyDaysPw());
    }
    private String getPropertyDaysCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_DAYSCRC_Str(shareware, version), getPropertyDaysCRCPw());
    }
    // --------------------------
    private String getPropertyStartDays(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_STARTDAYS_Str(shareware, version), getPropertyStartDaysPw());
    }
    private String getPropertyStartDaysCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_STARTDAYSCRC_Str(shareware, version), getPropertyStartDaysCRCPw());
    }
    // --------------------------
    private String getPropertyCounter(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_COUNTER_Str(shareware, version), getPropertyCounterPw());
    }
    private String getPropertyCounterCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_COUNTERCRC_Str(shareware, version), getPropertyCounterCRCPw());
    }
    // --------------------------
    private String getPropertyMaxProgramVersion(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_MAXVERSION_Str(shareware, version), getPropertyMaxProgramVersionPw());
    }
    private String getPropertyMaxProgramVersionCRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_MAXVERSIONCRC_Str(shareware, version), getPropertyMaxProgramVersionCRCPw());
    }
    // --------------------------
    private String getPropertyString1(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_STRING1_Str(shareware, version), getPropertyString1Pw());
    }
    private String getPropertyString1CRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_STRING1CRC_Str(shareware, version), getPropertyString1CRCPw());
    }
    // --------------------------
    private String getPropertyString2(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_STRING2_Str(shareware, version), getPropertyString2Pw());
    }
    private String getPropertyString2CRC(String shareware, String version)
    {
        return getPropertyBase64(SYSTEM_STRING2CRC_Str(shareware, version), getPropertyString2CRCPw());
    }
    // --------------------------
    private String getPropertyParamCRC(String shareware, String version)
    {
        // Returns the stored checksum that loadReg compares with MyUtil.stringSum of
        // getParamString's result.
        return getPropertyBase64(SYSTEM_PARAMCRC_Str(shareware, version), getPropertyParamCRCPw());
    }
    // ****************************************
    private String getParamString(String shareware, String version, 
                                  String maxDateStr, String lastDateStr,
                                  String suspendedStr, String daysStr,
                                  String hostStr,
                                  String userNameStr,
                                  String userEmailStr)
    {
        // The version is normalised here as well, so the combined string always holds the
        // two-digit form such as "30", whatever form the caller passes.
        version = getSharewareVersionNumberConvert(version);
        // The joined layout is
        // "PRG_30_<maxDate>_<lastDate>_<suspended>_<days>_<host>_<userName>_<userEmail>". Both the
        // field order and the underscore separators feed the checksum, so reordering these terms
        // breaks the match with every stored record.
        return shareware + "_" + version + "_" +
               maxDateStr + "_" +
               lastDateStr + "_" +
               suspendedStr + "_" +
               daysStr + "_" +
               hostStr + "_" +
               userNameStr + "_" +
               userEmailStr;
    }




        /**
         * Static cache for the run config path; it is shared by all instances and set once per
         * class load.
         */
        private static String sysRegStr     = null;
        /**
         * Builds the file path on the first call by appending the characters from the
         * MyUtil.char_* calls to BibleUtil.getRunConfigDirPath(), then returns the cached value. A
         * later change to that directory is not picked up.
         */
        public String sysRegRunStr()
        {
            if (sysRegStr == null) {
                StringBuilder sb = new StringBuilder();
                sb.append(MyUtil.char_s());
                sb.append(MyUtil.char_y());
                sb.append(MyUtil.char_s());
                sb.append(MyUtil.char_R());
                sb.append(MyUtil.char_e());
                sb.append(MyUtil.char_g());
                // The directory path is read only once, at the moment the cache is filled.
                sysRegStr = BibleUtil.getRunConfigDirPath() + sb.toString();
            }
            return sysRegStr;
        }

        /**
         * Separate static cache for the user home variant, so the two paths never overwrite each
         * other.
         */
        private static String sysRegPlusStr = null;
        /**
         * Static and lazily cached like sysRegRunStr but based on
         * BibleUtil.getUserHomeConfigDirPath(); this is the path loadReg reads from, and it can be
         * called before any instance exists.
         */
        public static String sysRegUserStr()
        {
            if (sysRegPlusStr == null) {
                StringBuilder sb = new StringBuilder();
                sb.append(MyUtil.char_s());
                sb.append(MyUtil.char_y());
                sb.append(MyUtil.char_s());
                sb.append(MyUtil.char_R());
                sb.append(MyUtil.char_e());
                sb.append(MyUtil.char_g());
                // Uses the same file name as sysRegRunStr, placed under the user home config
                // directory instead of the run config directory.
                sysRegPlusStr = BibleUtil.getUserHomeConfigDirPath() + sb.toString();
            }
            return sysRegPlusStr;
        }



}
