package com.zalmelin.module;
import com.zalmelin.util.MyUtil;

/**
 * Module metadata with one flag per content type; more than one flag may be true, and the first
 * one checked wins when folders are derived below.
 */
public class MyModule extends MyModuleBase implements Cloneable {
	public boolean isBible, isDict, isCmt, isCrossRef, isEbook, isAudioBible, isTransl, isMap;

	/**
	 * Fills in the name, description, size and type of one of four map modules by code; any other
	 * code changes nothing here except the derived download and image URLs below. A null code
	 * throws from equals.
	 */
	public void myInitMap(String code) {		
		if (code.equals("BibleMaps")) {					
			moduleName = "Bible Maps";	
			moduleNameAltHu = "Bibliai Térképek";	
			
			// Descriptions are appended to whatever moduleDescription already holds; only the
			// Hungarian text of this module is reset first.
			moduleDescription += "You can see the current chapter of Bible in parallel with the maps, cities and places. "+
			"Approximately 1,000 known historic sites are in the database, as well as aerial relief, contemporary urban places and country boundaries.<br>";
			moduleDescription += "<br>";			
			moduleDescription += "A collection of Biblical places and historical boundary lines.<br>";
			moduleDescription += "<br>";			
			moduleDescription += "Mainly used source materials:<br>";
			moduleDescription += "- Bible Geocoding - http://www.openbible.info/ <br>";			
			moduleDescription += "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Other sources of information:<br>";
			moduleDescription += "- Morrish Bible Dictionary - http://stempublishing.com/dictionary/<br>";
			moduleDescription += "- International Standard Bible Encyclopedia<br>";	
			moduleDescription += "- The Macmillan Bible Atlas - Johanan Aharoni, Michael Avi-Yonah, Anson F.Rainey, Ze'ev Safrai<br>";
			moduleDescription += "- Easton's 1897 Bible Dictionary<br>";
			moduleDescription += "- American Bible Society Maps<br>";
			moduleDescription += "- The Complete Sunday School Atlas<br>";
			moduleDescription += "- Smith Bible Atlas<br>";			 
			moduleDescription += "<br>";
			moduleDescription += "<br>";
			moduleDescription += "<br>";
			moduleDescription += "<br>";		
			
			moduleDescriptionAltHu = "";		
			moduleDescriptionAltHu += "Bibliai helyek és történelmi határvonalak gyűjteménye. Ez a modul a legfontosabb össztevője a Biblia-Felfedező program térkép megjelenítő rendszerének. A program az itt szereplő adatok alapján tudja megjeleníteni a fejezetekben előforduló Bibliai helyeket, hozzájuk tartozó történelmi határvonalakat, eseményeket.<br>";
			moduleDescriptionAltHu += "<br>";			
			moduleDescriptionAltHu += "<br>";
			moduleDescriptionAltHu += "Felhasznált fő forrásanyag:<br>";
			moduleDescriptionAltHu += "<br>";
			moduleDescriptionAltHu += "- Bible Geocoding - http://www.openbible.info/ <br>";
			moduleDescriptionAltHu += "<br>";
			moduleDescriptionAltHu += "Egyéb információs források:<br>";
			moduleDescriptionAltHu += "- Morrish Bible Dictionary - http://stempublishing.com/dictionary/<br>";
			moduleDescriptionAltHu += "- International Standard Bible Encyclopedia<br>";
			moduleDescriptionAltHu += "- Easton's 1897 Bible Dictionary<br>";
			moduleDescriptionAltHu += "- American Bible Society Maps<br>";
			moduleDescriptionAltHu += "- The Complete Sunday School Atlas<br>";
			moduleDescriptionAltHu += "- Smith Bible Atlas<br>";			
			moduleDescriptionAltHu += "- The Macmillan Bible Atlas - Johanan Aharoni, Michael Avi-Yonah, Anson F.Rainey, Ze'ev Safrai<br>";					
			
			// Only isBible is cleared; if isDict, isCmt, isEbook, isCrossRef, isAudioBible or
			// isTransl were already true, that flag still outranks isMap below.
			isBible = false;
			isMap = true;			
			lang = "en";					
			downloadSize = "0.2 MB";
			author = "Peter Sample";
			// Only this map module sets the shareware and trial fields; the other map codes leave
			// them as they were.
			isFree = false;
			sharewareType = "BibleMaps";
			sharewareName = moduleName;
			trialDays = 10; 
			trialDaysNewPrgVersion = 3;
			
			// Built from the moduleCode field, not the code parameter.
			smallImageUrl = moduleCode+".jpg";
			largeImageUrl = moduleCode+".jpg";
		}  else if (code.equals("Countries")) {					
			moduleName = "Countries 2012";	
			moduleNameAltHu = "Országok 2012";	
			
			moduleDescription += "Countries, boundary lines, coastlines, rivers, lakes, populated places in year 2012.<br>";
			moduleDescription += "<br>";			
			moduleDescription += "<br>";
			moduleDescription += "Source: http://www.naturalearthdata.com<br>";			
			moduleDescription += "<br>";
			moduleDescription += "License: http://www.naturalearthdata.com/about/terms-of-use/<br>";
			moduleDescription += "<br>";						
			moduleDescription += "All versions of Natural Earth raster + vector map data found on this website are in the public domain. You may use the maps in any manner, including modifying the content and design, electronic dissemination, and offset printing. The primary authors, Tom Patterson and Nathaniel Vaughn Kelso, and all other contributors renounce all financial claim to the maps and invites you to use them for personal, educational, and commercial purposes.<br>";
			moduleDescription += "<br>";						
			moduleDescription += "No permission is needed to use Natural Earth. Crediting the authors is unnecessary.<br>";
			moduleDescription += "<br>";						
			moduleDescription += "However, if you wish to cite the map data, simply use one of the following.<br>";
			moduleDescription += "<br>";						
			moduleDescription += "Short text: Made with Natural Earth.<br>";
			moduleDescription += "<br>";						
			moduleDescription += "Long text: Made with Natural Earth. Free vector and raster map data @ naturalearthdata.com.<br>";
			moduleDescription += "<br>";										
	
			isBible = false;
			isMap = true;			
			lang = "en";					
			downloadSize = "4.0 MB";
			author = "naturalearthdata.com";
			
			smallImageUrl = moduleCode+".jpg";
			largeImageUrl = moduleCode+".jpg";
		} else if (code.equals("NASABlueMarble")) {					
			moduleName = "Satellite - NASA Blue Marble";	
			moduleNameAltHu = "Műhold - NASA Blue Marble";	
			
			moduleDescription += "Background map images for Bible-Discovery map viewer.<br>";
			moduleDescription += "NASA satellite images of our home planet<br>";
			moduleDescription += "<br>";	
			moduleDescription += "Source: http://visibleearth.nasa.gov<br>";
			moduleDescription += "<br>";						
			moduleDescription += "License: http: //visibleearth.nasa.gov/useterms.php<br>";
			moduleDescription += "<br>";		
			moduleDescription += "NASA Terms of Use<br>";
			moduleDescription += "<br>";		
			moduleDescription += "For all non-private uses, NASA's Terms Of Use are as follows:<br>";
			moduleDescription += "<br>";														
			moduleDescription += "1. The imagery is free of licensing fees<br>";
			moduleDescription += "2. NASA requires that they be provided a credit as the owners of the imagery<br>";
			moduleDescription += "<br>";
			moduleDescription += "Visible Earth Addendum<br>";	
			moduleDescription += "<br>";								
			moduleDescription += "Beyond the NASA Terms, the Visible Earth team requests, but does not require:<br>";
			moduleDescription += "<br>";								
			moduleDescription += "1. The Visible Earth be provided a credit as the location that the imagery was found at<br>";
			moduleDescription += "2. A URL be provided, either to the Visible Earth (http://visibleearth.nasa.gov/) or to the page providing the link to the used image.<br>";
			moduleDescription += "<br>";	
			moduleDescription += "<br>";										
	
			isBible = false;
			isMap = true;			
			lang = "en";					
			downloadSize = "18.2 MB";
			author = "NASA";
			
			smallImageUrl = moduleCode+".jpg";
			largeImageUrl = moduleCode+".jpg";
		} else if (code.equals("MapQuestOpenAerial")) {					
			moduleName = "Satellite - Map Quest Open Aerial";	
			moduleNameAltHu = "Műhold -  Map Quest Open Aerial";	
			
			moduleDescription += "Background map images for Bible-Discovery map viewer.<br>";
			moduleDescription += "MapQuest, Inc. offers online, mobile, business and developer solutions that help people discover and explore where they would like to go, how to get there and what to do along the way and  at your destination.<br>";
			moduleDescription += "<br>";	
			moduleDescription += "Source: http://mapquest.com/<br>";
			moduleDescription += "<br>";						
			moduleDescription += "License: http://info.mapquest.com/attributions/ <br>";
			moduleDescription += "<br>";		
	
			isBible = false;
			isMap = true;			
			lang = "en";					
			downloadSize = "22.9 MB";
			author = "mapquest.com";
			
			smallImageUrl = moduleCode+".jpg";
			largeImageUrl = moduleCode+".jpg";
		} 
		
		// A download URL already set is kept. With an empty moduleCode, or no type flag set, it
		// stays as it was. The flags are checked in this order, so with isMap alone and moduleCode
		// "Countries" the result is "download/Map-Countries.zip".
		if (MyUtil.isEmpty(moduleCode)==false && downloadUrl==null) {		
			if (isBible) {
				downloadUrl = "download/Bible-"+moduleCode +".zip";			
			} else if (isDict) {
				downloadUrl = "download/Dict-"+moduleCode +".zip";
			} else if (isCmt) {
				downloadUrl = "download/Commentary-"+moduleCode +".zip";		
			} else if (isEbook) {
				downloadUrl = "download/Ebook-"+moduleCode +".zip";
			} else if (isCrossRef) {
				downloadUrl = "download/Reference-"+moduleCode +".zip";
			} else if (isAudioBible) {
				downloadUrl = "download/Audio-"+moduleCode +".zip";
			} else if (isTransl) {
				downloadUrl = "download/Transl-"+moduleCode +".zip";
			} else if (isMap) {
				downloadUrl = "download/Map-"+moduleCode +".zip";
			}			
		}

		// Relative image names get the absolute module image folder of their type
		if (MyUtil.isEmpty(smallImageUrl)==false && smallImageUrl.indexOf("http:")==-1) {			
			// Any name containing "http:" is treated as already absolute and left alone. Map
			// modules have no folder of their own and go to the "other" folders. The large image
			// is prefixed whenever the small one is, whatever its own value. The two sizes go to
			// the 55x80 and 170x250 folders of the same type.
			if (isBible) {
				smallImageUrl = "http://www.modules.example/download/module/bible_55x80/"+smallImageUrl;		
				largeImageUrl = "http://www.modules.example/download/module/bible_170x250/"+largeImageUrl;		
			} else if (isDict) {
				smallImageUrl = "http://www.modules.example/download/module/dict_55x80/"+smallImageUrl;		
				largeImageUrl = "http://www.modules.example/download/module/dict_170x250/"+largeImageUrl;		
			} else if (isCmt) {
				smallImageUrl = "http://www.modules.example/download/module/cmt_55x80/"+smallImageUrl;		
				largeImageUrl = "http://www.modules.example/download/module/cmt_170x250/"+largeImageUrl;		
			} else if (isEbook) {
				smallImageUrl = "http://www.modules.example/download/module/ebook_55x80/"+smallImageUrl;		
				largeImageUrl = "http://www.modules.example/download/module/ebook_170x250/"+largeImageUrl;	
			} else {
				smallImageUrl = "http://www.modules.example/download/module/other_55x80/"+smallImageUrl;		
				largeImageUrl = "http://www.modules.example/download/module/other_170x250/"+largeImageUrl;		
			}			
		}			
	}
}
