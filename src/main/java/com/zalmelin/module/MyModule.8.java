package com.zalmelin.module;

/**
 * Fills the catalogue fields of one module from its code. Each init method handles its own group
 * of codes and then passes the same code on to the next group: cross references, then ebooks, then
 * audio.
 */
public class MyModule extends MyModuleBase implements Cloneable {
    
    public boolean isCrossRef;
    public boolean isEbook;
    public boolean isBible;

    /**
     * Sets the cross-reference fields when aModuleCode is "RefNave" or "RefKG", then always calls
     * myInitEbook, even after a match. A code that matches nowhere leaves every field as it was. A
     * null code throws a NullPointerException at the first equals call.
     */
    public void myInitCrossRef(String aModuleCode) {
        // equals is exact and case-sensitive, so "refnave" or a code with extra spaces matches no
        // branch here.
        if (aModuleCode.equals("RefNave")) {
            
            moduleName = "Cross reference (Nave's)";
            // This appends and does not assign, so any text already in moduleDescription stays in
            // front. Each call that matches adds the block again.
            moduleDescription += "Cross reference system (Based on Nave's Topical Bible references)" + "<br>";
            moduleDescription += "<br>";
            moduleDescription += "The cross references point at the coherences of the Bible verses. " + "<br>";
            moduleDescription += "It can be used to study the Word very well. "
            + "The plug-in will show the other verses related to a specific Word "
            + "that could be found as a result of a larger and/or smaller research work." + "<br>";
            
            moduleDescription += "<br>";
            moduleDescription += "Source: Nave's Topical Bible" + "<br>";
            moduleDescription += "<br>";
            
            // The Hungarian text is cleared first, so it is replaced on every call, unlike the
            // English description.
            moduleDescriptionAltHu = "";
            moduleDescriptionAltHu += "Kereszthivatkozási rendszer a Nave's lexikon hivatkozásai alapján" + "<br>";
            moduleDescriptionAltHu += "<br>";
            moduleDescriptionAltHu += "A kereszthivatkozások rámutatnak a Biblia versei közötti összefüggésekre." + "<br>";
            moduleDescriptionAltHu += "Jól használható az Ige tanulmányozásához. "
            + "Kényelmesen és gyorsan mutatják meg az adott igehellyel kapcsolatos egyéb verseket is, "+
            "amelyeket csak kisebb-nagyobb kutatómunka eredményeként tudnánk megtalálni. Nagyon sok olyan igehely hivatkozást is tartalmaz, amely hivatkozások a Károli Bibliából hiányoztak." + "<br>";
            
            moduleDescriptionAltHu += "<br>";
            moduleDescriptionAltHu += "Forrás: Nave's Topical Bible" + "<br>";
            moduleDescriptionAltHu += "<br>";
            
            // These flags are set only when a code matches. A non-matching code never clears a
            // true value left from earlier.
            isBible = false;
            isCrossRef = true;
            
            lang = "en";
            downloadSize = "1.1 MB";
            author = "Peter Sample";
            
            isFree = false;
            sharewareType = "CROSSREF";
            // This must stay after the moduleName assignment, because it copies the name's current
            // value.
            sharewareName = moduleName;
            trialDays = 10;
            trialDaysNewPrgVersion = 3;
            
            // This is built from the moduleCode field, not the aModuleCode parameter, so the image
            // name follows whatever that field holds when this runs. For example, "RefNave" gives
            // "RefNave.jpg".
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
            
        }       else if (aModuleCode.equals("RefKG")) {
            
            moduleName = "Kereszthivatkozás rendszer (Károli Gáspár Biblia alpján)";
            moduleDescription += "Cross reference system (Based on Gaspar Karoli's references)" + "<br>";
            moduleDescription += "<br>";
            moduleDescription += "The cross references point at the coherences of the Bible verses. " + "<br>";
            moduleDescription += "It can be used to study the Word very well. "
            + "The plug-in will show the other verses related to a specific Word "
            + "that could be found as a result of a larger and/or smaller research work." + "<br>";
            
            moduleDescription += "<br>";
            moduleDescription += "Source: Karoli Gaspar Bible" + "<br>";
            moduleDescription += "<br>";
            
            moduleDescriptionAltHu = "";
            moduleDescriptionAltHu += "Kereszthivatkozási rendszer a Károli Gáspár fordítású Biblia hivatkozásai alapján" + "<br>";
            moduleDescriptionAltHu += "<br>";
            moduleDescriptionAltHu += "A kereszthivatkozások rámutatnak a Biblia versei közötti összefüggésekre." + "<br>";
            moduleDescriptionAltHu += "Jól használható az Ige tanulmányozásához. "
            + "Kényelmesen és gyorsan mutatják meg az adott igehellyel kapcsolatos egyéb verseket is, "+
            "amelyeket csak kisebb-nagyobb kutatómunka eredményeként tudnánk megtalálni." + "<br>";
            
            moduleDescriptionAltHu += "<br>";
            moduleDescriptionAltHu += "Forrás: Károli Gáspár Biblia" + "<br>";
            moduleDescriptionAltHu += "<br>";
            
            moduleDescription += "<br>";
            moduleDescription += "";
            moduleDescription += "<br>";
            
            isBible = false;
            isCrossRef = true;
            
            lang = "hu";
            downloadSize = "0.8 MB";
            author = "Peter Sample";
            
            isFree = false;
            sharewareType = "CROSSREF";
            sharewareName = moduleName;
            trialDays = 10;
            trialDaysNewPrgVersion = 3;
            
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
            
        }
        
        // continue with the ebook modules
        myInitEbook(aModuleCode);
        
    }
    
    /**
     * Sets the ebook fields for the listed codes, then always calls myInitAudio. Codes here may
     * contain spaces, such as "Smith Bible Atlas". These branches never touch isFree, the
     * shareware fields or the trial days, so those keep their earlier values.
     */
    public void myInitEbook(String aModuleCode) {
        if (aModuleCode.equals("Finney")) {
            
            moduleName = "Sermons on Gospel Themes by Charles G. Finney (1792-1875)";
            moduleDescription += "Date: 2002-07-11" + "<br>";
            moduleDescription += " Published by Christian Classics Ethereal Library" + "<br>";
            moduleDescription += " Original source by" + "<br>";
            moduleDescription += " Converted to Sword module format by Daniel Hofer (dhofer@mail.example)" + "<br>";
            moduleDescription += "<br>";
            
            moduleDescription += "Distribution license: Public Domain" + "<br>";
            moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
            
            // isCrossRef is not reset here. Only the code decides which group's flags become true.
            isBible = false;
            isEbook = true;
            lang = "en";
            downloadSize = "0.4 MB";
            
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
            
            author = "Charles G. Finney";
            
        }       else if (aModuleCode.equals("Josephus")) {
            
            moduleName = "Josephus: The Complete Works";
            moduleDescription += "Josephus: The Complete Works, translated by William Whiston" + "<br>";
            
            moduleDescription += "<br>";
            moduleDescription += "Distribution license: Public Domain" + "<br>";
            moduleDescription += "TextSource: CCEL" + "<br>";
            moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
            
            isBible = false;
            isEbook = true;
            lang = "en";
            downloadSize = "2.3 MB";
            
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
            
            author = "";
            
        }       else if (aModuleCode.equals("Pilgrim")) {
            
            moduleName = "The Pilgrim's Progress by John Bunyan (1628-1688)";
            moduleDescription += "The Pilgrim's Progress by John Bunyan (1628-1688)" + "<br>";
            moduleDescription += " Published by Grand Rapids, MI: Christian Classics Ethereal Library ccel@www.ccel.org" + "<br>";
            moduleDescription += " Original source by Logos Research Systems, Inc. http://www.logos.com" + "<br>";
            moduleDescription += " Converted to Sword module format by Daniel Hofer (dhofer@mail.example)" + "<br>";
            moduleDescription += "<br>";
            
            moduleDescription += "Distribution license: Public Domain" + "<br>";
            moduleDescription += "TextSource: CCEL" + "<br>";
            moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
            
            isBible = false;
            isEbook = true;
            lang = "en";
            downloadSize = "0.3 MB";
            
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
            
            author = "John Bunyan";
            
        }       else if (aModuleCode.equals("Westminster")) {
            
            moduleName = "Westminster Confession & Catechisms";
            moduleDescription += "This module contains the Westminster Confession of Faith (1646), the Westminster Shorter Catechism (1647), and the Westminster Larger Catechism (1647)." + "<br>";
            moduleDescription += " Each was obtained from www.reformed.org on January 6, 2011. We thank Tom Brenner of the Center for Reformed Theology and Apologetics for providing these editions and Mark Fennel for typing and formatting the WCF." + "<br>";
            moduleDescription += "<br>";
            
            moduleDescription += "Distribution license: Public Domain" + "<br>";
            moduleDescription += "TextSource: http://www.reformed.org/" + "<br>";
            moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
            
            isBible = false;
            isEbook = true;
            lang = "en";
            downloadSize = "0.8 MB";
            
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
            
            author = "";
            
        }       else if (aModuleCode.equals("American Bible Society Maps")) {
            
            moduleName = "Bible Maps From the American Bible Society";
            moduleDescription += "The following maps are in the public domain. They were published in 1888 by the American Bible Society." + "<br>";
            moduleDescription += "<br>";
            
            isBible = false;
            isEbook = true;
            lang = "en";
            downloadSize = "2.4 MB";
            // Only the three map modules set downloadUrl here. Every other branch leaves it
            // unchanged.
            downloadUrl = "download/Ebook-AmericanBibleSocietyMaps.zip";
            
            // The code contains spaces, so the image name is given as a fixed string and not built
            // from moduleCode.
            smallImageUrl = "AmericanBibleSocietyMaps.jpg";
            largeImageUrl = "AmericanBibleSocietyMaps.jpg";
            
            author = "American Bible Society";
            
        }       else if (aModuleCode.equals("Smith Bible Atlas")) {
            
            // This branch and the "Jewish History Maps" branch set no image names, so both image
            // URL fields keep whatever values they already had.
            moduleName = "Smith Bible Atlas";
            moduleDescription += "Probably the best, high resultion maps illustrating the Bible now in the public domain." + "<br>";
            moduleDescription += "<br>";
            
            isBible = false;
            isEbook = true;
            lang = "en";
            downloadSize = "3.0 MB";
            downloadUrl = "download/Ebook-SmithBibleAtlas.zip";
            
            author = "";
            
        }       else if (aModuleCode.equals("Jewish History Maps")) {
            
            moduleName = "Jewish History Maps Illustrations";
            moduleDescription += "These are a series of maps illustrating different aspects of Jewish cultural and political history ranging from the Old Testament Era to the modern Israel. Images include topographic maps, boundaries for ancient kingdoms, locations of Jewish populations, medieval maps and maps showing the changing boundaries of the modern Israeli state and Palestine." + "<br>";
            moduleDescription += "<br>";
            
            moduleDescription += "Source: http://tlt.its.psu.edu/mto/jewishmap/images.html" + "<br>";
            moduleDescription += "<br>";
            
            isBible = false;
            isEbook = true;
            lang = "en";
            downloadSize = "0.7 MB";
            downloadUrl = "download/Ebook-JewishHistoryMaps.zip";
        
            author = "";
            
        }       else if (aModuleCode.equals("CSSA")) {
            
            moduleName = "The Complete Sunday School Atlas";
            // This description is one HTML string of paragraph tags. It is appended as it is, with
            // no escaping.
            moduleDescription += "<p> THE COMPLETE</p><p><strong> </p></strong><p> Sunday School Atlas</p><p> </p><p> </p><p> Bible History Pictured in Geographic Form</p><p> Thirty-Two Maps in Color</p><p> </p><p> </p><p> Prepared by</p><p><strong> Rev. Milton S. Littlefield</p></strong><p> and Edited by</p><p><strong> Rev. Wm. Walter Smith, M.D.</p></strong><p> </p><p> </p><p> PUBLISHED FOR</p><p> </p><p><strong><em> The New York Sunday School Commission, Inc.</p></em></strong><p><strong> </p></strong><p> BY THE YOUNG CHURCHMAN CO.</p><p> </p><p> MILWAUKEE, WIS.</p><p> </p><p> </p><p> </p><p> MAPS COPYRIGHT BY</p><p> </p><p> WM. WALTER SMITH</p><p> </p><p> 1910</p><p></p><br>";
            moduleDescription += "<br>";
            
            isBible = false;
            isEbook = true;
            lang = "en";
            downloadSize = "7.5 MB";
            
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
            
            author = "" ;
            
        }
        
        // continue with the audio modules
        myInitAudio(aModuleCode);
        
    }

}
