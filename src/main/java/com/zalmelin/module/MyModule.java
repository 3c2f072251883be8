package com.zalmelin.module;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.util.MyUtil;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyVector;
import java.io.File;
import java.util.Date;

/**
 * Holds the display and download details of one module: code, name, HTML description, language,
 * size, image names and type flags. myInit fills these from a fixed list of codes. The MyDb
 * constructor falls back to the database's own values when the code is not in that list.
 *
 * Holds the catalogue details of one module: name, HTML description, language, download size,
 * image names, author and the Strong flag. The fields other than isWithStrong are not declared
 * here. Implementing Cloneable is what lets Object.clone copy an instance instead of throwing
 * CloneNotSupportedException.
 *
 * Adds two type flags to the base module and fills in the display, licensing and download fields
 * for a fixed set of module codes. Every string and number assigned here is a literal, so changing
 * a value means editing the branch for that code.
 *
 * Initialisation that fills in the module's fields according to its code.
 *
 * Holds the catalogue data for one module. The fields assigned below are not declared here and are
 * used as they come from MyModuleBase.
 *
 * Holds catalogue metadata for one module. For dictionary codes, myInitDict fills the inherited
 * descriptive fields and the two kind flags below.
 *
 * Metadata for one module. myInitCmt fills the fields for commentary modules, keyed by a fixed set
 * of code strings.
 *
 * Fills the catalogue fields of one module from its code. Each init method handles its own group
 * of codes and then passes the same code on to the next group: cross references, then ebooks, then
 * audio.
 *
 * Module metadata with one flag per content type; more than one flag may be true, and the first
 * one checked wins when folders are derived below.
 *
 * This class builds the module entry that describes the base program itself, in the current
 * interface language.
 *
 * The is* flags below mark which kind a module is. isModuleInstalled() uses them to choose the
 * installed-code list to search.
 *
 * The type flags are meant to be exclusive. setDbXMLtype keeps them so by clearing all of them
 * before setting one.
 */
public class MyModule  extends MyModuleBase implements java.lang.Cloneable {

/**
 * Type flags. In this class only isBible, isCmt, isEbook and isDict are ever assigned, and only to
 * true.
 *
 * isBible:
 * Java defaults this field to false on a new instance. Only the dictionary branch below
 * assigns it, so every other code leaves it at whatever value it already holds.
 *
 * isDict:
 * Defaults to false like isBible. Only the dictionary branch sets it to true.
 *
 * isBible:
 * Every dictionary branch of myInitDict sets this to false. A code matching no branch leaves
 * it as it was.
 *
 * isDict:
 * Every dictionary branch of myInitDict sets this to true, always together with isBible =
 * false. An unmatched code leaves it unchanged.
 *
 * isBible:
 * Every branch of myInitCmt sets isBible to false and isCmt to true. A code that matches no
 * branch leaves both flags as they were.
 *
 * isPrg:
 * True only for the descriptor built by getPrgModuleAndroid. Nothing in this class sets it
 * otherwise.
 */
public boolean isBible, isDict,isCmt , isCrossRef, isEbook,
   	isAudioBible, isTransl, isMap, isPrg;
   	           
	/**
	 * Starts as null. Nothing in this class assigns it.
	 */
	public String moduleType = null; // ha ebben van valami, akkor ezt kell adni az isBible stb. b. helyett
	
	/**
	 * Starts false. myInit never sets it back to false, and only some branches set it to true.
	 *
	 * This field starts false, and myInit2 only ever sets it to true: for OSHB, RST, RWebster,
	 * SpaTDP, Tisch, TR, WHNU, Antoniades and SpaRV1909. Nothing in this class sets it back to
	 * false. An instance initialised twice keeps a true from the earlier call, even if the second
	 * code has no such flag.
	 */
	public boolean isWithStrong=false;
	
	/**
	 * This constructor never calls myInit, so fields keep their declared defaults and are not
	 * reset to empty strings.
	 */
	public MyModule(){
	}
	

	/**
	 * With a null db, myInit is not called. Only the fallback block below can then fill the
	 * fields.
	 */
	public MyModule(MyDb db) throws Throwable {
		if (db != null) {
			myInit (db.getDbModuleCode()); 
		}
		// An empty name here means myInit did not recognise the code, or was skipped. In that case
		// name, description and language are taken from the database instead.
		if (MyUtil.isEmpty(this.moduleName)) {
	     	// This replaces the code set by myInit with the value from getModuleCode, which is a
	     	// different getter from the getDbModuleCode used above.
	     	this.moduleCode= db.getModuleCode();
	       	this.moduleName = db.getModuleName();
	       	// For modules not in myInit's list, the license text serves as the description.
	       	this.moduleDescription = db.getLicenseText();
	       	this.lang =db.getLanguage();
			// MyBibleDb is tested first. For a MyDictDb the commentary test runs before the ebook
			// test, so a database that answers true to both is flagged only as a commentary.
			if (db instanceof MyBibleDb) {
				this.isBible= true;
			} else  	if (db instanceof MyDictDb) {
				if (((MyDictDb)   db).isCommentary()) {
					this.isCmt= true;
				} else  	if (((MyDictDb)   db).isEbook()) {
					this.isEbook= true;
				} else {
					// A MyDictDb that is neither a commentary nor an ebook counts as a dictionary.
					// A database of any other type sets none of the flags in this block.
					this.isDict= true;
				}
			}
		}
     }

	// constructor always with Module Code ...
	 public MyModule(String moduleCode ) {
		 // An empty code still clears the text fields and sets isBible, but skips the list of
		 // codes and myInit2.
		 myInit(moduleCode);
	 }
	 		    
	 // fills name, description and download data of a known module code
	 public void myInit (String mc) {
		    // Set before the branches because the image file names below are built from it.
		    moduleCode=mc;
	        // These are cleared so that an unknown code ends up with empty strings instead of the
	        // previous module's text. The MyDb constructor takes an empty moduleName to mean the
	        // code was not recognised.
	        moduleShortName= "";
			moduleName = "";
			// Every branch builds the description with +=, so it must start from "" here. Without
			// this reset, the text from an earlier call would stay in front of the new one.
			moduleDescription = "";
			lang = "";
			// Every code listed below is a Bible, so no branch sets a type flag of its own.
			isBible=true; // default value
			// An empty code returns here, skipping both the list of codes and myInit2.
			if (MyUtil.isEmpty(mc)) {
				return;
			}
			// Codes are compared with String.equals, which is exact and case-sensitive, so "hun"
			// or "KJV " matches nothing. The first equal code wins. A code repeated further down
			// would have its branch never reached. An unmatched code keeps only the reset values
			// and then goes on to myInit2.
			if (mc.equals("HUN")) {
	        	 moduleName= "Károli Gáspár fordítású Biblia";
	        	 // The description is an HTML fragment. Lines end in <br>, and runs of &nbsp;
	        	 // indent the contact block.
	        	 moduleDescription += "Károli Gáspár fordítású Biblia szövege szabadon másolható, terjeszthető.<br>";
	        	 moduleDescription += "<br>";
	        	 moduleDescription += "A fordítás szavaihoz Strong számok lettek rendelve. " +
                     "A számozás Minta Márton tulajdonát képezi, minden jog fenntartva. <br>";
	        	 moduleDescription += "A számozásnak a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele" +
                       " a következő címen keresztül lehetséges:<br>";
	         	 moduleDescription += "&nbsp;&nbsp;&nbsp;Minta Márton<br>";
	        	 moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;info@strongszam.example<br>";
	        	 moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.strongszam.example/<br>";
	        	 moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.bibleapp.example/<br>";
	             moduleDescription += "<br>";

	        	 lang="hu";
	        	// This is one of the branches that set isWithStrong. The others are Byz, ChiUn,
	        	// ChiUns, Elzevir, GerLut, GerElb1871, GerElb1905, GerSch1951, KJV and LXX. Every
	        	// other code leaves the flag as it was.
	        	isWithStrong=true;
	        	 // downloadSize is display text with a unit, not a number. Nothing in this method
	        	 // parses it.
	        	 downloadSize="6.0 MB";
	        	 // Image names are derived from the code, so "HUN" gives "HUN.jpg" for both sizes.
	        	 // Branches that skip these two lines leave both image fields untouched.
	        	 this.smallImageUrl = moduleCode+".jpg";
	        	 this.largeImageUrl = moduleCode+".jpg";
	        	 author="Károli Gáspár";
			}
			else   
			if (mc.equals("AraSVD")) { 
		         moduleName= "Smith & Van Dyke Arabic Bible";
		         moduleDescription += "Arabic Bible<br>";
		         moduleDescription += "Translated by Smith & Van Dyke, 1865.<br>";
		        moduleDescription += "Imported from the CrossWire Bible Society's \"The Sword Project\" Bible Modules.<br>";
		         moduleDescription += "<br>";
		         moduleDescription += "Translated by Smith & Van Dyke, 1865.<br>";
		         moduleDescription += "Electronic text courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
		         moduleDescription += "Distribution license: Public Domain<br>";
		         moduleDescription += "Source: http://www.unboundbible.org/<br>";
		         moduleDescription += "Text source: http://www.crosswire.org/sword/<br>";
					lang="ar";

					downloadSize="2.7 MB";
	        	 this.smallImageUrl = moduleCode+".jpg";
	        	 this.largeImageUrl = moduleCode+".jpg";
		         author = "Smith and Van Dyke";
		} else    
			if (mc.equals("PorAA")) { 
	         moduleName= "Portuguese Joao Ferreira de Almeida Atualizada";
	         moduleDescription += "Imported from the CrossWire Bible Society's \"The Sword Project\" Bible Modules.<br>";
	         moduleDescription += "<br>";
	         moduleDescription += "courtesy Unbound Bible (http://unbound.biola.edu/)<br>";
	         moduleDescription += "Source: http://www.unboundbible.org/<br>";
	         moduleDescription += "Text source: http://www.crosswire.org/sword/<br>";
				lang="pt";
				downloadSize="3.4 MB";

	        	 this.smallImageUrl = moduleCode+".jpg";
	        	 this.largeImageUrl = moduleCode+".jpg";
	         author = "Joao Ferreira";
	}
    else    
	if (mc.equals("Romani")) { 
     moduleName= "Romani";
     moduleDescription += "E Lashi Viasta<br>";
	moduleDescription += "Ruth Modrow, murhe zhutitoria:<br>";
	moduleDescription += "Toshat Demeter, Stevo Demeter, Loulou Demeter, ay vi o Fardi zhutisardya le vorbensa<br>";
	moduleDescription += "© copywritten 1984 - Ruth Modrow<br>";
	moduleDescription += "Ramosardya pe rhertia pala IGP, Inc<br>";
	moduleDescription += "Te si vare kon kay mangel te kerel may klishki te del kal rhom, sai. Numa te na bichin le le lovenge. "+
            "Shoxar me chi lem love pala le klishki. Ke o Del ay vi me mangas le rhom te jinen/ramon ay ashunen e Vorba le Devleski.<br>";
     moduleDescription += "Source: http://www.unboundbible.org/<br>";
		// This branch stores "??" as its language.
		lang="??";

		// This branch sets a size but no image names.
		downloadSize="0.8 MB";
         author = "Ruth Modrow";
	}
    else    
	if (mc.equals("SZPA")) { 
	         moduleName= "Szent Pál Akadémia Biblia fordítása";
	        moduleDescription += "A Szent Pál Akadémia fordítása nem véglegesített, hanem ideiglenes változat, amely továbbra is folyamatos átdolgozás alatt áll." +
         		" A Mű a Szent Pál Akadémia tulajdona. Minden jog fenntartva.<br>";
	        moduleDescription += "<br>";
	        moduleDescription += "SZERZŐI JOG<br>";
	        moduleDescription += "A Művet szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és " +
         			"egyezmények védik. A Mű – beleértve minden másolatot – a Szent Pál Akadémia tulajdonát képezi. A Műre csupán licensz jogot biztosítunk, " +
         			"azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licensz anyagból áll.<br>";
	        moduleDescription += "<br>";
	        moduleDescription += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicenszbe adni, továbbá " +
         			"szétbontani illetve visszafejteni.<br>";
	        moduleDescription += "<br>";
	        moduleDescription += "Szent Pál Akadémia nem kizárólagos licensz jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi " +
         			"célokra használja.<br>";
	        moduleDescription += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló-, illetve márkajelzés eltávolítása vagy elfedése.<br>";
	        moduleDescription += "<br>";
	        moduleDescription += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele " +
         			"a következő címen keresztül lehetséges.<br>";
	        moduleDescription += "Köszönettel:<br>";
	        moduleDescription += "<br>";
	        moduleDescription += "&nbsp;&nbsp;&nbsp;Szent Pál Akadémia<br>";
	        moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;titkarsag@szpa.hu<br>";
	        moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.szpa.hu/<br>";
		    lang="hu";
		    // This is the only branch that sets downloadUrl. The path is relative and built from
		    // the code, giving "download2/Biblia-SZPA.zip".
		    this.downloadUrl="download2/Biblia-"+moduleCode+".zip";
			downloadSize="1.3 MB";
	         author = "Szent Pál Akadémia";
			// This is the only code in the list marked as not free. The shareware fields that
			// follow belong to this setting.
			this.isFree=false;
			this.sharewareType = "SZPA"; 
			// This copies moduleName, so it must stay after the name assignment at the top of this
			// branch. Moved above it, it would copy "".
			this.sharewareName=moduleName;
			// Both trial periods are set to zero days.
			this.trialDays=0;
			this.trialDaysNewPrgVersion=0;
	}
    else    
	if (mc.equals("ACV")) { 
     moduleName= "A Conservative Version";
     moduleDescription += "A Conservative Version (ACV) was translated by Dr. Walter L. Porter. The ACV is in the public domain.<br> " +
             "The translation can be accessed online at http://www.stillvoices.org.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://www.stillvoices.org<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="3.3 MB";
     author = "Dr. Walter L. Porter";
	}
    else    
	if (mc.equals("AKJV")) { 
     moduleName= "American King James Version";
     // The lines of this description end in "\n" up to the last one, which ends in "<br>". The two
     // line endings are mixed within this single description.
     moduleDescription += "American King James Version\n";
moduleDescription += " Produced by Stone Engelbrite\n";
moduleDescription += "\n";
moduleDescription += " This is a new translation of the Bible, based on the original King James Version. It is a simple word for word update from the King James English. I have taken care to change nothing doctrinely, but to simply update the spelling and vocabulary. I have not changed the grammar because that could alter it doctrinely.\n";
moduleDescription += "\n";
moduleDescription += " I am hereby putting the American King James version of the Bible into the public domain on November 8, 1999.\n";
moduleDescription += "\n";
moduleDescription += "       Michael Peter (Stone) Engelbrite\n";
moduleDescription += "\n";
moduleDescription += " You may use it in any manner you wish: copy it, sell it, modify it, etc.\n";
moduleDescription += " You can't copyright it or prevent others from using it.\n";
moduleDescription += " You can't claim that you created it, because you didn't.\n";
moduleDescription += " Visit http://www.inspiredidea.com/akj.htm for more information.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Copyrighted; Free non-commercial distribution<br>";
     moduleDescription += "Text source: http://www.inspiredidea.com/home/akj<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="3.3 MB";

	 this.smallImageUrl = moduleCode+".jpg";
	 this.largeImageUrl = moduleCode+".jpg";
     author = "Stone Engelbrite";
	}
    else    
	if (mc.equals("Alb")) { 
     moduleName= "Albanian Bible";
     moduleDescription += "Albanian Bible<br>";
     moduleDescription += " Courtesy the Unbound Bible<br>";
moduleDescription += " (http://unbound.biola.edu/)<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://unbound.biola.edu/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="sq";
	downloadSize="3.6 MB";
	 this.smallImageUrl = moduleCode+".jpg";
	 this.largeImageUrl = moduleCode+".jpg";
     // The empty author is assigned explicitly, so no earlier value remains for this code.
     author = "";
	}
    else    
	if (mc.equals("Aleppo")) { 
     moduleName= "Aleppo Codex";
     moduleDescription += "The Aleppo Codex without Vowel Points or Punctuation<br>";
     moduleDescription += " Based on the electronic edition at http://www.mechon-mamre.org<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://www.mechon-mamre.org/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="he";
	downloadSize="2.0 MB";
	 this.smallImageUrl = moduleCode+".jpg";
	 this.largeImageUrl = moduleCode+".jpg";

     author = "";
 	}
     else    
	if (mc.equals("ASV")) { 
     moduleName= "American Standard Version (1901)";
     moduleDescription += "The American Standard Version (ASV) of the Holy Bible is in the Public Domain. Please " +
     		"feel free to copy it, give it away, memorize it, publish it, sell it, or whatever God leads you to do with it.<br><br>";
moduleDescription += " The American Standard Version of 1901 is an Americanization of the English Revised Bible, which " +
		"is an update of the KJV to less archaic spelling and greater accuracy of translation. It has been called " +
		"\"The Rock of Biblical Honesty.\" It is the product of the work of over 50 Evangelical Christian scholars.<br><br>";
moduleDescription += " While the ASV retains many archaic word forms, it is still more understandable to the modern reader than " +
		"the KJV in many passages. The ASV also forms the basis for several modern English translations, including " +
		"the World English Bible (http://www.eBible.org/bible/WEB), which is also in the Public Domain. The ASV uses " +
		"\"Jehovah\" for God's proper name. While the current consensus is that this Holy Name was more likely pronounced " +
		"\"Yahweh,\" it is refreshing to see this rendition instead of the overloading of the word \"Lord\" that the KJV, " +
		"NASB, and many others do.<br><br>";
moduleDescription += " Pronouns referring to God are not capitalized in the ASV, as they are not in the NIV and some " +
		"others, breaking the tradition of the KJV. Since Hebrew has no such thing as tense, and the oldest Greek manuscripts " +
		"are all upper case, anyway, this tradition was based only on English usage around 1600, anyway. Not capitalizing these " +
		"pronouns solves some translational problems, such as the coronation psalms, which refer equally well to an earthly " +
		"king and to God.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://www.ebible.org/bible/asv/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="3.7 MB";
	 this.smallImageUrl = moduleCode+".jpg";
	 this.largeImageUrl = moduleCode+".jpg";
     author = "";
	}
    else    
	if (mc.equals("BasHautin")) { 
     moduleName= "1571 Navarro-Labourdin Basque NT";
     moduleDescription += "1571 Navarro-Labourdin Basque NT<br>";
     moduleDescription += " Translated, and published on August 22, 1571, by Pierre Hautin.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://www.vc.ehu.es/gordailua/testamentu.htm<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="eu";
	downloadSize="0.9 MB";

     author = "Pierre Hautin";
	}
    else    
	if (mc.equals("BurJudson")) { 
     moduleName= "1835 Judson Burmese Bible";
     moduleDescription += "1835 Judson Burmese Bible<br>";
moduleDescription += " By default, this module requires the Padauk font, available from http://scripts.sil.org/Padauk<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://unbound.biola.edu/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="my";
	downloadSize="4.5 MB";

	 this.smallImageUrl = moduleCode+".jpg";
	 this.largeImageUrl = moduleCode+".jpg";
     author = "Adoniram Judson";
	}
    else    
	if (mc.equals("BBE")) { 
     moduleName= "Bible in Basic English (1949/1964)";
     moduleDescription += "1949/1964 Bible in Basic English<br>";
moduleDescription += " Public Domain -- Copy Freely<br>";
moduleDescription += "<br>";
moduleDescription += " The Bible In Basic English was printed in 1965 by Cambridge Press in England." +
		"  Published without any copyright notice and distributed in America, "+
		 "this work fell immediatly and irretrievably into the Public Domain in the United States according to the "+
		 "UCC convention of that time.  A call to Cambridge prior to placing this work in etext resulted in an "+
		 "admission of this fact.<br><br>";
moduleDescription += " For more information about the text, see the file BBE.DOC which contains the printed introduction page.<br><br>";
moduleDescription += " The most current and correct copies of these files can be obtained from the following.  If "+
		 "any errors are located, please ensure you have the latest files, and if so, we would appreciate being informed of the error.<br><br>";
moduleDescription += "         The Bible Foundation<br>";
moduleDescription += "        http://www.bf.org<br><br>";
moduleDescription += " Or by contacting:<br>";
moduleDescription += "         Sam Sample<br>";
moduleDescription += "         100 Example Street<br>";
moduleDescription += "      Exampleville, XX, 00000<br>";
moduleDescription += "       555-0100 (voice)<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://www.bf.org/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="3.4 MB";

	 this.smallImageUrl = moduleCode+".jpg";
	 this.largeImageUrl = moduleCode+".jpg";
     author = "Cambridge Press";
 	}
     else    
	if (mc.equals("Byz")) { 
     moduleName= "The New Testament in the Original Greek: Byzantine Textform 2005";
     moduleDescription += "<p>The New Testament in the Original Greek: Byzantine Textform 2005, edited by Maurice A. Robinson and William G. Pierpont</p>"+
"<p> This is the edition by Pierpont and Robinson of a Majority, or Byzantine, text of the NT. It is similar to an earlier production"+
     	" of Hodges and Farstad in being based on von Soden's apparatus, but without their stemmatic reconstruction of the Apocalypse and the Pericope Adulterae.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Creative Commons: by-nc-sa<br>";
     moduleDescription += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="grc";
	downloadSize="2.0 MB";

	 this.smallImageUrl = moduleCode+".jpg";
	 this.largeImageUrl = moduleCode+".jpg";
     author = "Maurice A. Robinson and William G. Pierpont";
	 // Tagged as having Strong numbers, like the other branches listed at the HUN entry.
	 isWithStrong=true;

	}
    else    
	if (mc.equals("BWE")) { 
     moduleName= "Bible in Worldwide English";
     moduleDescription += "The Bible in Worldwide English (BWE)<br>";
moduleDescription += " This New Testament was originally prepared by Annie Cressman, who died in 1993. She was a Canadian Bible teacher in Liberia in West Africa. Whilst teaching students in a Bible School where the language used was English, she found that she was spending more time explaining the meaning of the English than she was teaching the Bible itself. So she decided to write this simple version in easy English so that her students could easily understand.<br><br>";
moduleDescription += " In 1959 the Full Gospel Publishing House in Toronto, Canada, printed a trial edition of the Gospel of Mark. A further edition was published in 1962 by the American Bible Society. The whole New Testament was first published by SOON Publications in India in 1969 in hardback form. This was assisted by Operation Mobilisation (OM) and was reprinted in 1971.<br><br>";
moduleDescription += " The vision to reprint a new edition of the whole New Testament has now been carried out by SOON in conjunction with EPH and OM. Where a change to more modern words has been made, this has been kept in line with the the Authorised Version.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="0.9 MB";
         author = "Annie Cressman";
	}
    else    
	if (mc.equals("Calo")) { 
     moduleName= "El Evangelio segun S. Lucas, traducido al Romaní, ó dialecto de los Gitanos de Espana";
     moduleDescription += "Chamorro: Y Santa Biblia: Y Cuatro Ebangelio Sija Yan Y Checho Y Apostoles Sija Gui Testamento Nuebo Y Se\u0144otta Yan Y Satbadotta "+
     	"Si Jesucristo Yan Y Salmo Sija (1908)<br>";
moduleDescription += " The Chamorro language is the native and an official language of the US Territory of Guam and the Commonwealth of the Northern Mariana Islands (in political union with the United States of America).<br><br>";
moduleDescription += " Formally titled  Chamorro and English Scriptures: Y Cuatro Ebangelio Sija Yan Y Checho Y Apostoles Sija Gui Testamento Nuebo Y Se\u0144otta Yan Y Satbadotta Si Jesucristo Yan Y Salmo Sija, the 1908 Chamorro Bible is composed of six books in diglot format (Chamorro on the left page and English on the right page): San Mateo, San Marcos, San Lucas, San Juan, Y Checho Y Apostoles Sija, and Y Salmo Sija (Saint Matthew, Saint Mark, Saint Luke, Saint John, The Acts of the Apostles, and The Psalms).  In 1908, about 1000 copies were printed by the American Bible Society.  Outside of libraries, very few are known to exist (as of this writing, one).<br><br>";
moduleDescription += " San Mateo, San Marcos, San Lucas, San Juan, Y Checho Y Apostoles Sija, and Y Salmo Sija were translated in the early 1900's by Francis Marion Price, missionary of the American Board of Commissioners for Foreign Missions (ABCFM), assisted by five currently unidentified Chamorros in Guam.  According to Chamorro Scriptures for the Island of Guam (Bible Society Record, July 1908, Volume 53, Number 7, American Bible Society, New York, New York, USA), the \"translations were made from the Westcott-Hort Greek Testament\".  Francis Marion Price and his wife Sarah Jane Price (maiden name, Freeborn) were Guam's first Protestant missionaries.  Prior to their Guam assignment they worked in China and Truk (Chuuk), Caroline Islands.<br><br>";
moduleDescription += " The 1908 Chamorro Bible is an important part of Chamorro history. Its background, surprising discovery, and reemergence are documented at http://ChamorroBible.org, the official home for the 2001-2002 Chamorro Bible Project. On January 28th, 2004, the Chamorro Bible was officially and publicly honored by I Mina'Bente Siete Na Liheslaturan Gu\u013ahan - The 27th Guam Legislature (http://ChamorroBible.org/chamorrobibleproject/the-27th-guam-legislature) with the presentation of three full legislative session (LS) resolutions: Resolution No. 87(LS), Resolution No. 88(LS), and Resolution No. 89(LS).  They also acknowledge the translation team and others more recently involved with the 1908 Chamorro Bible. You can read the text of each resolution at http://ChamorroBible.org. The Internet site http://RleneLive.com is another important source of Chamorro Bible research documented in articles, photographs, and audio.<br><br>";
moduleDescription += " As part of the CrossWire Bible Society's (http://CrossWire.org) SWORD distribution, the Chamorro Bible is again making history: It is the first time these Scriptures are part of a Bible study software package.  The layout of each chapter or Psalm is similar to the PDF, RTF, and HTML formats, including, retaining the paragraph marks (\u00b6) and the \"Red Letter\" markup (the words of Jesus Christ, Jesuscristo in Chamorro, are colored red).  ChamorroBible.org holds the latest and official electronic texts, as well as the historic audio recordings of the 1908 Chamorro Bible.<br><br>";
moduleDescription += " Jesuscristo says, \"Aligao y tinigue sija sa y jinasonmiyo iya g\u00fciya nae inguaja y lin\u00e2l\u00e2 na taejinecog; ya sija todo ufanmannae testimonio nu guajo\", \"Todo y ninasi\u0144a manaeyo, gui langet yan y tano.  Fanjanao, ya fannaquilisyano todo y nasion sija, tagpange sija pot y naan y Tata, yan y Laji\u0144a, yan y Espiritu Santo: Fanag\u00fce sija, na ujaadaje todosija ni jutago jamyo; sa estag\u00fce jugagaegueja guiya jamyo todo y jaane, asta y jinecog y tano. Amen.\"  Juan 5:39; Mateo 28:18-20.<br><br>";
moduleDescription += " Editor, ChamorroBible.org<br>";
moduleDescription += " Thursday, February 19, 2004 ChST (Chamorro Standard Time)<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: Project Gutenberg<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="rmq";
	      // This is the same author field that the other branches assign without "this.". This
	      // branch sets no downloadSize, so it keeps the value from before the call.
	      this.author = "";
	}
    else    
	if (mc.equals("Chamorro")) { 
     moduleName= "Chamorro: Y Santa Biblia (1908)";
     moduleDescription += "Chamorro: Y Santa Biblia: Y Cuatro Ebangelio Sija Yan Y Checho Y Apostoles Sija Gui Testamento Nuebo Y Se??a Yan Y Satbadotta "+
     	"Si Jesucristo Yan Y Salmo Sija (1908)<br>";
moduleDescription += " The Chamorro language is the native and an official language of the US Territory of Guam and the Commonwealth of the Northern Mariana Islands (in political union with the United States of America).<br><br>";
moduleDescription += " Formally titled  Chamorro and English Scriptures: Y Cuatro Ebangelio Sija Yan Y Checho Y Apostoles Sija Gui Testamento Nuebo Y Se??a Yan Y Satbadotta Si Jesucristo Yan Y Salmo Sija, the 1908 Chamorro Bible is composed of six books in diglot format (Chamorro on the left page and English on the right page): San Mateo, San Marcos, San Lucas, San Juan, Y Checho Y Apostoles Sija, and Y Salmo Sija (Saint Matthew, Saint Mark, Saint Luke, Saint John, The Acts of the Apostles, and The Psalms).  In 1908, about 1000 copies were printed by the American Bible Society.  Outside of libraries, very few are known to exist (as of this writing, one).<br><br>";
moduleDescription += " San Mateo, San Marcos, San Lucas, San Juan, Y Checho Y Apostoles Sija, and Y Salmo Sija were translated in the early 1900's by Francis Marion Price, missionary of the American Board of Commissioners for Foreign Missions (ABCFM), assisted by five currently unidentified Chamorros in Guam.  According to Chamorro Scriptures for the Island of Guam (Bible Society Record, July 1908, Volume 53, Number 7, American Bible Society, New York, New York, USA), the \"translations were made from the Westcott-Hort Greek Testament\".  Francis Marion Price and his wife Sarah Jane Price (maiden name, Freeborn) were Guam's first Protestant missionaries.  Prior to their Guam assignment they worked in China and Truk (Chuuk), Caroline Islands.<br><br>";
moduleDescription += " The 1908 Chamorro Bible is an important part of Chamorro history. Its background, surprising discovery, and reemergence are documented at http://ChamorroBible.org, the official home for the 2001-2002 Chamorro Bible Project. On January 28th, 2004, the Chamorro Bible was officially and publicly honored by I Mina'Bente Siete Na Liheslaturan Gu?n - The 27th Guam Legislature (http://ChamorroBible.org/chamorrobibleproject/the-27th-guam-legislature) with the presentation of three full legislative session (LS) resolutions: Resolution No. 87(LS), Resolution No. 88(LS), and Resolution No. 89(LS).  They also acknowledge the translation team and others more recently involved with the 1908 Chamorro Bible. You can read the text of each resolution at http://ChamorroBible.org. The Internet site http://RleneLive.com is another important source of Chamorro Bible research documented in articles, photographs, and audio.<br><br>";
moduleDescription += " As part of the CrossWire Bible Society's (http://CrossWire.org) SWORD distribution, the Chamorro Bible is again making history: It is the first time these Scriptures are part of a Bible study software package.  The layout of each chapter or Psalm is similar to the PDF, RTF, and HTML formats, including, retaining the paragraph marks (\u00b6) and the \"Red Letter\" markup (the words of Jesus Christ, Jesuscristo in Chamorro, are colored red).  ChamorroBible.org holds the latest and official electronic texts, as well as the historic audio recordings of the 1908 Chamorro Bible.<br><br>";
moduleDescription += " Jesuscristo says, \"Aligao y tinigue sija sa y jinasonmiyo iya g?ae inguaja y lin? na taejinecog; ya sija todo ufanmannae testimonio nu guajo\", \"Todo y ninasi??anaeyo, gui langet yan y tano.  Fanjanao, ya fannaquilisyano todo y nasion sija, tagpange sija pot y naan y Tata, yan y Laji??yan y Espiritu Santo: Fanag?a, na ujaadaje todosija ni jutago jamyo; sa estag?agaegueja guiya jamyo todo y jaane, asta y jinecog y tano. Amen.\"  Juan 5:39; Mateo 28:18-20.<br><br>";
moduleDescription += " Editor, ChamorroBible.org<br>";
moduleDescription += " Thursday, February 19, 2004 ChST (Chamorro Standard Time)<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Copyrighted; Freely distributable<br>";
     moduleDescription += "Text source: Project Gutenberg<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="0.7 MB";
	       author = "";
	}
    else    
	if (mc.equals("Che1860")) { 
     moduleName= "Cherokee New Testament (1860)";
     moduleDescription += "Cherokee New Testament, published in 1860 by the American Bible Society. This electronic edition is still " +
     		"undergoing proofreading and was produced by www.cherokeenewtestament.org. This module is based on the May 13, 2009 version. " +
     		"The text is also available in facsimile at http://books.google.com/books?id=v0MTAAAAYAAJ&oe=UTF-8.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Copyrighted; Freely distributable<br>";
     moduleDescription += "Text source: http://www.cherokeenewtestament.org/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="chr";

		downloadSize="0.9 MB";
	        author = "American Bible Society";
		}
    else    
	if (mc.equals("ChiUn")) { 
     moduleName= "Chinese Union Version Traditional";
     moduleDescription += "CHINESE UNION VERSION Traditional<br>";
moduleDescription += " Original courtesy bible.fhl.net <br>";
moduleDescription += " 1.0 11/23/2002 made Sword module, C. Steve Tang<br>";
moduleDescription += "  2.0 11/23/2003 corrections, compressed, C. Steve Tang & Beling Chang<br>";
     moduleDescription += "<br>";
     moduleDescription += "Text source: C. Steve Tange; http://ubound.biola.edu/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="zh";
	downloadSize="5.4 MB";
        author = "";
 // Tagged as having Strong numbers.
 isWithStrong=true;

		}
    else    
	if (mc.equals("ChiUns")) { 
     moduleName= "Chinese Union Version Simplified";
     moduleDescription += "CHINESE UNION VERSION Simplified<br>";
moduleDescription += " Original courtesy bible.fhl.net <br>";
moduleDescription += "  1.0 11/23/2002 made Sword module, C. Steve Tang<br>";
moduleDescription += "  2.0 11/23/2003 corrections, compressed, C. Steve Tang & Beling Chang<br>";
     moduleDescription += "<br>";
     moduleDescription += "Text source: C. Steve Tange; http://ubound.biola.edu/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="zh";
	downloadSize="5.4 MB";
        author = "";

 // Tagged as having Strong numbers.
 isWithStrong=true;

		}
    else    
	if (mc.equals("Cro")) { 
     moduleName= "Croatian Bible";
     moduleDescription += "Croatian Bible<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://unbound.biola.edu/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="hr";
	downloadSize="3.5 MB";
        author = "";
		}
    else    
	if (mc.equals("CzeBKR")) { 
	     moduleName= "Czech Bible Kralicka";
	     moduleDescription += "Czech Bible Kralicka: Bible svata aneb vsecka svata pisma<br>";
	moduleDescription += " Stareho i Noveho Zakona podle posledniho vydani kralickeho z roku 1613.<br>";
		     moduleDescription += "<br>";
		     moduleDescription += "Distribution license: Public Domain<br>";
		     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			lang="cs";
		downloadSize="3.4 MB";
		this.smallImageUrl = moduleCode+".jpg";
		this.largeImageUrl = moduleCode+".jpg";
	        author = "";
			}
    else    
	if (mc.equals("Dan1871")) { 
     moduleName= "Dansk Bibel (1871)";
     moduleDescription += "Revisions of Bishop Hans Svane's 1647 Revision of Bishop Hans Poulsen Resen\u2019s Translation of 1607.<br><br>";
     moduleDescription += " Text from an OCR of The Danish Bible Society's printed edition from 1871.<br><br>";
moduleDescription += " New Testament 1819 revision during the reign of King Frederik VI.<br><br>";
moduleDescription += " Old Testament 1871 revision by the Danish Bible Society during the reign of King Christian IX.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://web.mac.com/onlinebible/Downloads/downloads.html<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="da";
	downloadSize="3.5 MB";

     author = "Bishop Hans Poulsen Resen";
	}
    else    
	if (mc.equals("Darby")) { 
     moduleName= "Darby Bible (1889)";
     moduleDescription += "A literal translation of the Old Testament (1890) and the New Testament  (1884)<br>";
moduleDescription += " By John Nelson Darby (1800-82)<br><br>";
moduleDescription += " Printed copy available from, Bible Truth Publishers,<br>";
moduleDescription += " P.O. Box, 649, Addison, Illinois, 60101.<br>";
moduleDescription += " Public Domain - Copy Freely<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="3.3 MB";

	this.author = "John Nelson Darby";
	}
    else    
	if (mc.equals("DRC")) { 
     moduleName= "Douay-Rheims Bible, Challoner Revision";
     moduleDescription += "THE HOLY BIBLE<br>";
moduleDescription += " TRANSLATED FROM THE LATIN VULGATE<br>";
moduleDescription += " DILIGENTLY COMPARED WITH THE HEBREW, GREEK, AND OTHER EDITIONS IN DIVERS LANGUAGES<br>";
moduleDescription += " THE OLD TESTAMENT<br>";
moduleDescription += " FIRST PUBLISHED BY THE ENGLISH COLLEGE AT DOUAY, A.D. 1609<br>";
moduleDescription += " AND<br>";
moduleDescription += " THE NEW TESTAMENT<br>";
moduleDescription += " FIRST PUBLISHED BY THE ENGLISH COLLEGE AT RHEIMS, A.D. 1582<br>";
moduleDescription += " WITH ANNOTATIONS, REFERENCES, AND AN HISTORICAL AND CHRONOLOGICAL " +
			"INDEX<br><br>";
moduleDescription += " THE WHOLE REVISED AND DILIGENTLY COMPARED WITH THE LATIN VULGATE BY " +
			"BISHOP RICHARD CHALLONER, A.D.<br>";
moduleDescription += " 1749-1752<br>";
moduleDescription += " PUBLISHED WITH THE APPROBATION OF<br>";
moduleDescription += " HIS EMINENCE JAMES CARDINAL GIBBONS<br>";
moduleDescription += " ARCHBISHOP OF BALTIMORE<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://www.homepages.example/drbible.html<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="3.3 MB";
	 this.smallImageUrl = moduleCode+".jpg";
	 this.largeImageUrl = moduleCode+".jpg";
         author = "";

	}
    else    
	if (mc.equals("DutSVV")) { 
     moduleName= "Dutch Statenvertaling";
     moduleDescription += "BIJBEL<br>";
     moduleDescription += "<br>";
moduleDescription += " DAT IS<br>";
moduleDescription += " DE GANSE HEILIGE SCHRIFT<br>";
     moduleDescription += "<br>";
moduleDescription += " BEVATTENDE AL DE KANONIEKE BOEKEN<br>";
moduleDescription += " VAN HET<br>";
     moduleDescription += "<br>";
moduleDescription += " OUDE EN NIEUWE TESTAMENT<br>";
     moduleDescription += "<br>";
moduleDescription += " DOOR LAST VAN DE HOOG-MOGENDE HEREN STATEN-GENERAAL DER VERENIGDE NEDERLANDEN EN VOLGENS HET " +
			"BESLUIT VAN DE SYNODE NATIONAAL GEHOUDEN TE DORDRECHT IN DE JAREN 1618 EN 1619 UIT DE " +
			"OORSPRONKELIJKE TALEN IN ONZE NEDERLANDSE TAAL GETROUWELIJK OVERGEZET<br><br>";
     moduleDescription += " Based on electronic edition from http://www.coas.nl/bijbel<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://www.coas.nl/bijbel<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="nl";
	downloadSize="3.6 MB";

        author = "";
	}
    else    
	if (mc.equals("Elzevir")) { 
     moduleName= "Elzevir Textus Receptus (1624)";
     moduleDescription += "<p>1624 Elzevir TR, edited by Abraham and Bonaventure Elzevir.</p>"  +
"<p>Transcription by Maurice Robinson. Strong's numbers & morphological tags added by Rick Brannan.</p>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Creative Commons: by-nc-sa<br>";
     moduleDescription += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="grc";

	downloadSize="1.9 MB";
        author = "Abraham and Bonaventure Elzevir, Maurice Robinson, Rick Brannan";
		 // Tagged as having Strong numbers.
		 isWithStrong=true;

	}
    else    
	if (mc.equals("Esperanto")) { 
         moduleName= "Esperanto Londona Biblio";
         moduleDescription += "1926 Londona Biblio in Esperanto. " +
         		"Old Testament by Ludvic Lazarus Zamenhof (1910). " +
         		"Full text published in 1926 by the British & Foreign Bible Society.<br>";
         moduleDescription += "<br>";
         moduleDescription += "Distribution license: Public Domain<br>";
         moduleDescription += "Text source: http://www.homepages.example/kbiblio.htm, http://esperanto.pl<br>";
         moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="eo";
        author = "Ludvic Lazarus Zamenhof";
	downloadSize="3.6 MB";
 		}
    else    
	if (mc.equals("Est")) { 
     moduleName= "Estonian Bible";
     moduleDescription += "Estonian Bible<br>";
     moduleDescription += " from http://etekstid.home.dk3.com/<br>";
moduleDescription += " Copyright status unknown.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Text source: http://etekstid.home.dk3.com/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="et";

	downloadSize="1.2 MB";
        author = "";
		}
    else    
	if (mc.equals("Etheridge")) { 
     moduleName= "The Peschito Syriac New Testament: Translated into English by John Wesley Etheridge";
     moduleDescription += "The Peschito Syriac New Testament by J.W. Etheridge, comprising:<br>";
moduleDescription += " The Syrian Churches: their Early History, Liturgies, and Literature. With a literal Translation of the Four Gospels, from the Peschito, etc. 1846<br>";
moduleDescription += " and<br>";
moduleDescription += " The Apostolical Acts and Epistles fromt he Peschito or Ancient Syriac: to which are added, the remaining epistles and the Book of Revelation, after a later syrian text, etc. 1849.<br>";
     moduleDescription += "<br>";
     moduleDescription += "Distribution license: Public Domain<br>";
     moduleDescription += "Text source: http://www.peshito.com/<br>";
     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="0.9 MB";
    	 this.smallImageUrl = moduleCode+".jpg";
   	     this.largeImageUrl = moduleCode+".jpg";

     author = "J.W. Etheridge";
		}
        else    
        	if (mc.equals("FinBiblia")) { 
        moduleName= "Fineish Biblia (1776)";
        moduleDescription += "Biblia, Se on: Koko Pyhä Raamattu, Suomeksi.<br>";
         moduleDescription += " Vuoden 1776 kirkkoraamattu.<br>";
moduleDescription += "<br>";
moduleDescription += " Finnish Bible published in 1776.<br>";
moduleDescription += "<br>";
moduleDescription += " In public domain.<br>";
moduleDescription += "<br>";
moduleDescription += " SWORD version by Kalle Esimerkki (kalle at mail dot example)<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="fi";
    	 this.smallImageUrl = moduleCode+".jpg";
   	     this.largeImageUrl = moduleCode+".jpg";

	downloadSize="3.2 MB"; 
	        author = "";
	}
    else    
	if (mc.equals("FinPR")) { 
	     moduleName= "Finnish Pyhä Raamattu (1933/1938)";
	     moduleDescription += "Vanha Testamentti XI yleisen Kirkolliskokouksen vuonna 1933 käytäntöön ottama suomennos.<br>";
		moduleDescription += " Uusi Testamentti XII yleisen Kirkolliskokouksen vuonna 1938 käytäntöön ottama suomennos.<br>";
	moduleDescription += "<br>";
		moduleDescription += " Finnish Bible authorized by Evangelical Lutheran Church of Finland in 1933 (OT) and 1938 (NT).<br>";
	moduleDescription += "<br>";
		moduleDescription += " In public domain.<br>";
	moduleDescription += "<br>";
		moduleDescription += " SWORD version by St.Publishare Netherlands 17/11/93<br>";
	moduleDescription += "<br>";
		moduleDescription += " Version 1.1 by Kalle Esimerkki (kalle at mail dot example)<br>";
	moduleDescription += "<br>";
		     moduleDescription += "Distribution license: Public Domain<br>";
		     moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			lang="fi";
		downloadSize="3.3 MB";
	       		  author = "";
			}
    else    
        if (mc.equals("FreDarby")) { 
        moduleName= "French Darby Bible";
        moduleDescription += "Darby's Holy Scriptures, A New Translation from the Original Languages was published originally in two parts: "+
         		"the New Testament (1884) and the New Testament (1890). These are English translations of a collation done on his earlier German and " +
         		"French translations. Both are posthumous, as John Nelson Darby himself died in 1882. " +
         		"This current e-text reflects the even more recent Guildford/London edition of 1961.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Source: http://www.bibledatabase.org/<br>";
		lang="fr";
	downloadSize="3.7 MB";
	        author = "John Nelson Darby";
	}
    else    
        if (mc.equals("FreDarby2006")) { 
        moduleName= "French Darby Bible 2006";
        moduleDescription += "Le texte de la Préface de l'édition de 1872 du Nouveau Testament donne des indications sur la traduction J.N.Darby, " +
         		"comment elle a été faite, quels textes originaux grecs ont été accessibles, quelle est leur valeur relative et comment ils ont été utilisés.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Contributors: http://www.stempublishing.com/authors/Biographies/jndarby.html<br>";
        moduleDescription += "Coverage: provide the bible to the nations of the world<br>";
        moduleDescription += "Source: http://www.bibliquest.org/Bible/BibleJNDhtm-Bible.htm<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="fr";
		// This branch sets no downloadSize, so it keeps the value from before the call.
		author = "";
	}
    else    
        if (mc.equals("FreOstv1996")) { 
        moduleName= "La Bible J.F. Ostervald 1996";
        moduleDescription += "J.F. Ostervald et son équipe a révisé la Bible d'Olivétan (1535), cette révision a été editée la première fois en 1744. " +
         		"Version présentée Il s'agit de la version révisée en 1996.  Jean Frederic Ostervald, " +
         		"Swiss Protestant divine was born at Neuchatel on November 25, 1663. He was educated at Zurich and at Saumur. " +
         		"Studied theology at Orleans under Claude Pajon at Paris under Jean Claude and at Geneva " +
         		"under Louis Tronchin and was ordained to the ministry in 1683. Bagster's 1831 London Polygot which included eight " +
         		"languages and one of those was the French version by Ostervald.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Creator: TextFactory<br>";
        moduleDescription += "Contributors: Louange.org<br>";
        moduleDescription += "Coverage: Free Bible for all<br>";
        moduleDescription += "Rights: Public Domain<br>";
        moduleDescription += "Source: http://unbound.biola.edu/index.cfm?method=downloads.showDownloadMain<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="fr";
	downloadSize="3.8 MB";
    		author = "Jean Frederic Ostervald";
		}
    else    
        if (mc.equals("FreBDC")) { 
        moduleName= "Bible Pirot-Clamer";
        moduleDescription += "La Sainte Bible commencée sous la direction de Louis Pirot ; continuée sous la direction de Albert Clamer, " +
         		"avec le concours de professeurs d'universités et de grands séminaires.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Coverage: provide the bible to the nations of the world<br>";
        moduleDescription += "Source: PirotClamer.txt<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="fr";
	downloadSize="3.8 MB";
    		author = "Louis Pirot, Albert Clamer";
		}
    else    
        if (mc.equals("FreBZKH")) { 
        moduleName= "La Bible de Zadoc Khan";
        moduleDescription += "Zadoc Kahn naît à Mommenheim en Alsace le 18 février 1839. Son père est un simple colporteur mais sa mère est la fille du rabbin " +
         		"Isaac Weyl de Wintzheim, et la petite-fille du rabbin  Jacob Meyer qui avait participé au Sanhédrîn réuni par Napoléon en tant que grand " +
         		"rabbin du Bas-Rhin. Il fréquent d'abord l'école élémentaire israélite de son lieu natal dirigée par l'instituteur Michel Korb. A onze ans, " +
         		"ses parents l'envoient à Bischheim chez Reb Itzig Baer et ensuite à Brumath chez le rabbin Salomon Lévy, puis à partir de 1856, à l'École " +
         		"rabbinique de Metz, dont il est diplômé en 1862. Il dirige ensuite le cours préparatoire de l'École rabbinique de Paris, avant de devenir " +
         		"l'assistant du grand rabbin de Paris,  Lazare Isidor, auquel il succédera en 1868, avec une dispense d'âge. Il sera nommé grand rabbin de " +
         		"France en 1889.En 1880, Zadoc Kahn soutient la création de la Société des Etudes juives, qu'il préside, et dont l'organe, la Revue des " +
         		"études juives, une revue savante qui devient le périodique le plus réputé de l'époque pour l'étude du judaïsme (il fait encore autorité " +
         		"aujourd'hui).<br>Il est aussi à l'origine de la traduction en français de la Bible dite \"du Rabbinat\" qui prévaut toujours, ainsi que de " +
         		"la Bible de la jeunesse, toutes deux parues en 1899.<br>     http://judaisme.sdv.fr/histoire/rabbins/zadoc/zadoc.htm<br>";
        moduleDescription += "<br>";
        moduleDescription += "Coverage: provide the bible to the nations of the world<br>";
        moduleDescription += "Source: Bible Zadoc Kahn.txt<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="fr";
	downloadSize="3.0 MB";
    		author = "Zadoc Khan";
		}
    else    
        if (mc.equals("FreLSG")) { 
        moduleName= "French Louis Segond (1910)";
        moduleDescription += "Version Louis Segond 1910 (LSG)<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Source: http://www.bibledatabase.org/<br>";
		lang="fr";
	downloadSize="3.7 MB";
  	 this.smallImageUrl = moduleCode+".jpg";
  	 this.largeImageUrl = moduleCode+".jpg";
    		author = "Louis Segond";
		}
    else    
        if (mc.equals("FreMartin")) { 
        moduleName= "French Bible Martin (1744)";
        moduleDescription += "La Sainte Bible, Version David Martin 1744: Cette Bible est basée sur le Textus Receptus et est tres fidele. " +
         		"C'est une Bible d'étude idéal, bien qu'elle contienne quelques vieux mots français. Pour plus d'infos, aller sur le site: www.biblemartin.com.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: http://www.biblemartin.com/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="fr";
	downloadSize="4.2 MB";
    		author = "David Martin";
		}
    else    
        if (mc.equals("FrePGR")) { 
        moduleName= "Bible Perret-Gentil et Rilliet";
        moduleDescription += "Ancien Testament Perret-Gentil (1861), Nouveau Testament Rilliet (1858). Jean Exemple http://theotex.org - Lorient - France<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="fr";
	downloadSize="4.2 MB";
  	 this.smallImageUrl = moduleCode+".jpg";
  	 this.largeImageUrl = moduleCode+".jpg";
    		author = "Perret-Gentil, Rilliet";
		}
    else    
        if (mc.equals("FreBBB")) { 
        moduleName= "French Bible Bovet Bonnet (1900)";
        // This description also uses "\n" inside the text and ends with "<br>".
        moduleDescription += "Version Bible Bovet Bonnet, from the Annotated Bible 1900 (BBB) (c) Jean Exemple " +
         		"http://www.frenchbible.example - Lorient - France\n" +
         		" FreBBB  Version 1.0 (june 2008)\n" +
         		"\n" +
         		" EN: This Sword Bible module provides the french translation of the OT by Félix Bovet (1824-1903), and of the NT by " +
         		"Louis Bonnet (1805-1892). They both are extracted from a well known commentary in France and Switzerland, still very " +
         		"appreciated today : \"La Bible annotée\".\n" +
         		"\n" +
         		" For practical reasons the verses reference have been modified to match the KJV one.\n" +
         		"\n" +
         		" FR: Ce module Sword FreBBB est composé de la traduction française de Félix Bovet (1824-1903)" +
         		"  pour l'Ancien Testament,  et de Louis Bonnet pour le Nouveau. Elles sont extraites de l'ouvrage bien connu : " +
         		"\"La Bible annotée\". Toutes les deux réunissent des qualités d'exactitude et d'expression qui les rendent " +
         		"agréables à lire par elles-mêmes, indépendamment de leurs notes.\n" +
         		"\n" +
         		" Afin de faciliter l'intégration aux logiciels bibliques, la numération des versets est celle de la King James.\n" +
         		" Jean Exemple\n" +
         		" jean.exemple@mail.example\n" +
         		" http://www.frenchbible.example<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="fr";
	downloadSize="3.7 MB";
    	author = "Bovet Bonnet";
		}
    else    
        if (mc.equals("Geneva1599")) { 
        moduleName= "Geneva Bible (1599)";
        moduleDescription += "1599 Geneva Bible<br>";
moduleDescription += " Electronic edition edited by Mark Langley.<br>";
        moduleDescription += "<br>";
        moduleDescription += "<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="3.5 MB";
  	 this.smallImageUrl = moduleCode+".jpg";
  	 this.largeImageUrl = moduleCode+".jpg";

         author = "";
		}
    else    
        if (mc.equals("GerAlbrecht")) { 
        moduleName= "German Albrecht Neues Testament und Psalmen";
        moduleDescription += "Ludwig Albrecht Neues Testament und Psalmen (1926)<br>";
moduleDescription += " L. Albrecht studierte in Göttingen und Straßburg und wirkte in Scharnebeck bei Lüneburg im Dienst der ev.-luth. Landeskirche Hannovers. 1889 legte er sein Pfarramt nieder und arbeitete seitdem in den katholisch-apostolischen Gemeinden, zuletzt in Bremen. Da er außer Türkisch und Russisch alle europäischen Sprachen beherrschte, galt sein Wirken besonders dem Ausland. Bekannt wurde L. Albrecht durch seine Übersetzung des Neuen Testaments.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: http://www.runge-idstein.de/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="de";
	downloadSize="2.2 MB";
        author = "Ludwig Albrecht";
		}
    else    
        if (mc.equals("GerLut")) { 
        moduleName= "German Luther Bibel (1912)";
        moduleDescription += "1912 Lutherbibel<br>";
moduleDescription += "<br>";
moduleDescription += "Die Lutherbibel (Abk. LB) ist eine Übersetzung des Alten und Neuen Testaments der Bibel aus der " +
		"althebräischen, der aramäischen bzw. der altgriechischen Sprache in die deutsche Sprache (Frühneuhochdeutsch). " +
		"Die Übersetzung wurde von Martin Luther unter Mitarbeit weiterer Theologen (insbesondere Philipp Melanchthons) angefertigt. " +
		"Im September 1522 war eine erste Auflage des Neuen Testamentes fertig (daher auch die Bezeichnung Septembertestament), 1534 " +
		"eine vollständige Bibel.<br>";
moduleDescription += "<br>";
moduleDescription += "In der Evangelischen Kirche (EKD), wie auch in der Neuapostolischen Kirche, " +
		"ist die Lutherübersetzung in der revidierten Fassung von 1984 der zum gottesdienstlichen " +
		"Gebrauch benutzte Bibeltext und wird auch in den liturgischen Büchern verwendet.<br>";
moduleDescription += "<br>";
moduleDescription += "Erste vereinheitlichte Revisionen der Lutherbibel<br>";
moduleDescription += "<br>";
moduleDescription += "Jahrhundertelang wurde die Bibel von den Druckern und Bibelgesellschaften nach eigenem " +
		"Gutdünken modernisiert, so dass es Ende des 19. Jahrhunderts notwendig wurde, in Zukunft einen einheitlichen, " +
		"revidierten Text zu verbreiten.<br>";
moduleDescription += "<br>";
moduleDescription += "Es ging dabei auch um die Rechtschreibung: Da die Bibel nach Luthers Übersetzung als Schulbuch diente, " +
		"sollte der Schüler in ihr nichts lesen, was der Lehrer ihm beim Diktat als Fehler anstreichen würde. In den Jahren 1861 und 1863 wurden " +
		"daher Grundsätze für die Feststellung eines einheitlichen Bibeltextes vereinbart und zehn Theologen mit der Revision des Neuen Testaments " +
		"beauftragt. 1867 wurde probeweise ein Neues Testament herausgegeben; das Neue Testament war 1870 endgültig fertiggestellt. Jedoch gab es " +
		"erst 1883 eine \u201eProbebibel\u201c der Gesamtausgabe. 1892 wurde die erste \u201ekirchenamtliche\u201c Revision (Durchsicht) für abgeschlossen erklärt, " +
		"im Jahre 1912 die zweite.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="de";
	downloadSize="5.4 MB";
  	 this.smallImageUrl = moduleCode+".jpg";
  	 this.largeImageUrl = moduleCode+".jpg";

        author = "Martin Luther";
        	 // Tagged as having Strong numbers.
        	 isWithStrong=true;

		}
    else    
        if (mc.equals("GerLut1545")) { 
        moduleName= "German Luther Übersetzung von 1545 (moderne Rechtschreibung)";
        moduleDescription += "<p>1545 Luther Bibelübersetzung</p>" +
         		"<p>License: Public Domain -- copy freely</p>" +
         		"<p></p>" +
         		"<p>Made available in electronic format by Hans Beispiel (hans.beispiel@mail.example) at http://www.luther-bibel-1545.de.</p>";
        moduleDescription += "<br>";
moduleDescription += "Die Lutherbibel (Abk. LB) ist eine Übersetzung des Alten und Neuen Testaments der Bibel aus der " +
		"althebräischen, der aramäischen bzw. der altgriechischen Sprache in die deutsche Sprache (Frühneuhochdeutsch). " +
		"Die Übersetzung wurde von Martin Luther unter Mitarbeit weiterer Theologen (insbesondere Philipp Melanchthons) angefertigt. " +
		"Im September 1522 war eine erste Auflage des Neuen Testamentes fertig (daher auch die Bezeichnung Septembertestament), 1534 " +
		"eine vollständige Bibel.<br>";
moduleDescription += "<br>";
moduleDescription += "In der Evangelischen Kirche (EKD), wie auch in der Neuapostolischen Kirche, " +
		"ist die Lutherübersetzung in der revidierten Fassung von 1984 der zum gottesdienstlichen " +
		"Gebrauch benutzte Bibeltext und wird auch in den liturgischen Büchern verwendet.<br>";
moduleDescription += "<br>";
moduleDescription += "Auf dem Rückweg vom Reichstag zu Worms (1521) nach Wittenberg wurde Martin Luther angeblich entführt. " +
		"Tatsächlich hatte ihn sein Kurfürst Friedrich der Weise von Sachsen auf die Wartburg in Sicherheit gebracht. " +
		"Untergetaucht als \u201eJunker Jörg\u201c, begann Luther mit der Übersetzung der Bibel. Im September 1522 wurde das " +
		"übersetzte Neue Testament (\u201eSeptembertestament\u201c) in der hohen Auflage von 3000 Exemplaren von Melchior Lotter in " +
		"Wittenberg gedruckt und von Lucas Cranach und Christian Döring verlegt. Trotz des hohen Preises von eineinhalb " +
		"Gulden war die Auflage innerhalb von drei Monaten vergriffen und so wurde bereits im Dezember 1522 die zweite " +
		"Auflage mit verbessertem Text und korrigierten Bildern gedruckt (\u201eDezembertestament\u201c).<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: www.luther-bibel-1545.de/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="de";
	downloadSize="3.6 MB";

        author = "Martin Luther";
		}
    else    
        if (mc.equals("GerTafel")) { 
        moduleName= "German Tafelbibel (1911)";
        moduleDescription += "Die Bibel - Übersetzung von Johann Friedrich Leonhard Tafel<br>";
moduleDescription += " Die vorliegende Neuausgabe ist eine Abschrift der Übersetzung von Dr. Leonhard Tafel, revidiert von Ludwig H. Tafel, dritte Ausgabe 1911, und wurde auf ihre Vollständigkeit überprüft. Es wurde die Rechtschreibregel der heutigen Zeit (noch vor der Rechtschreibreform 1998) angewendet, ohne den Stil der Sprache zu verändern.<br><br>";
moduleDescription += " Der zweite Band enthält die übrigen, sogenannten Hagiographen oder heiligen Bücher: die Bücher Hiob, Sprichwörter, Hohelied, Prediger, Ruth, Chronika, Esra, Nehemia, Esther und die Apokryphen. Gegenwärtige, dritte Ausgabe enthält die Hagiographen und Apokryphen nicht.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: Zefania<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="de";
	downloadSize="3.5 MB";

        author = "Johann Friedrich Leonhard Tafel";
		}
    else    
        if (mc.equals("GerTextbibel")) { 
        moduleName= "German Textbibel AT (1906)";
        moduleDescription += "Emil Kautzsch (AT), *4.9.1841 Plauen (Sachsen),\u20207.5.1910 Halle, prot., Deutscher, ab 1875 " +
         		"Ehrenbürger von Basel. Sohn des Karl Friedrich, Lehrers und Pfarrers. ? 1866 Helene Michaelis. K. studierte " +
         		"1859-63 Theologie und oriental. Sprachen in Leipzig (1863 Dr. phil., 1868 lic. theol.), wo er 1869 PD und " +
         		"1871 ao. Professor wurde. Ab 1872 arbeitete er als o. Prof. für Altes Testament in Basel " +
         		"(hier auch Universitätsrektor). In Basel gehörte er ferner dem Kirchenrat an. 1880 wechselte er an die Univ. " +
         		"Tübingen, 1888 an die Univ. Halle. K. wirkte als Herausgeber einer wissenschaftlich kommentierten Übersetzung des " +
         		"Alten Testaments sowie der alttestamentl. Apokryphen und Pseudoepigrafien.<br>" +
         		" Based on the Zefania XML text, prepared by Karl M. Muster kmuster AT mail DOT example.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: Zefania<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="de";
	downloadSize="3.1 MB";
        author = "";

		}
    else    
        if (mc.equals("GerDNTF")) { 
        moduleName= "Daut niee Testamente en de Psalme";
        moduleDescription += "Johann Friesen verwendete für diese Bibel die Rechtschreibung von J.Thissen (Plattdeutschet Wörterbuch). Diese Datei darf nur im vorliegenden Format verwendet werden, es dürfen keine Textänderungen vorgenommen werden. Das Copyright liegt beim Autor.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Source: Johann Friesen<br>";
        moduleDescription += "Creator: Martin Link<br>";
        moduleDescription += "Contributors: Johann Friesen<br>";
        moduleDescription += "Publisher: FBSG<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="nds";
		// This branch sets no downloadSize, so it keeps the value from before the call.
		author = "Johann Friesen";
		}
    else    
        if (mc.equals("GerReimerNT")) { 
        moduleName= "Reimer NT 2001";
        moduleDescription += "Bei diesem Plattdeutsch handelt es sich nicht um das Plattdeutsch das im Norden Deutschlands gesprochen wird. Es hat Ähnlichkeiten, aber es ist das Plattdeutsch, welches in vielen Menonitenkolonien Südamerikas und Kanadas gesprochen wird. <br>Plattdeutsche christliche Radiosendungen kann man auch unter www.andenstimme.org anhören.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Source: http://www.bibelgateway.com<br>";
        moduleDescription += "Creator: Martin Link<br>";
        moduleDescription += "Contributors: Elmer Reimer<br>";
        moduleDescription += "Publisher: FBSG<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="nds";
	downloadSize="0.9 MB";
        author = "Elmer Reimer";
		}
    else    
        if (mc.equals("GerElb1871")) { 
        moduleName= "Elberfelder 1871 mit Strongs im NT";
        moduleDescription += "Die Elberfelder Bibel ist eine bedeutende deutsche Bibelübersetzung, die erstmals 1855 " +
         		"(Neues Testament) bzw. 1871 (Altes Testament) erschien. Sie konnte zwar nie die gleiche Verbreitung wie die " +
         		"Lutherbibel finden, hat aber im Laufe der Zeit wegen ihrer begriffsnahen Übersetzungsweise und Texttreue viele " +
         		"Freunde gewonnen. Die Wörtlichkeit der Übersetzung hat in ihr Vorrang vor sprachlicher Schönheit. Damit wurde " +
         		"sie zum Vorbild für viele weitere Übersetzungen.<br>";
        moduleDescription += "<br>";
moduleDescription += "Der Name bürgerte sich ein, weil ein großer Teil der Übersetzungsarbeit in Elberfeld (seit 1. August 1929 ein " +
		"Stadtteil von Wuppertal) stattfand. Initiatoren der Übersetzung waren Julius Anton von Poseck, Carl Brockhaus und John Nelson Darby. Damit stand die " +
		"Elberfelder Bibel anfangs in enger Verbindung mit der Brüderbewegung und dem Dispensationalismus..<br>";
moduleDescription += "<br>";
moduleDescription += "Textgrundlage.<br>";
moduleDescription += "<br>";
moduleDescription += "Die Elberfelder Übersetzung war eine der ersten deutschen Bibelübersetzungen, die im " +
		"Neuen Testament mit dem Textus receptus grundsätzlich brach und neue Erkenntnisse der Textkritik widerspiegelte. So wurden " +
		"die im 19. Jahrhundert entdeckten oder erstmals publizierten Codices der alexandrinischen Linie (z. B. Codex Sinaiticus und " +
		"Codex Vaticanus) sogleich in der Übersetzung eingearbeitet. Die beiden heutigen Fassungen verwenden im Neuen Testament die " +
		"textkritische Edition des Novum Testamentum Graece von Eberhard Nestle und Kurt Aland. Das Alte Testament basiert auf dem " +
		"masoretischen Text.<br>";
        moduleDescription += "<br>";
        moduleDescription += "<br>";
        moduleDescription += "Creator: Herbert Meier<br>";
        moduleDescription += "Contributors: BWS<br>";
        moduleDescription += "Coverage: provide the bible to the world<br>";
        moduleDescription += "Rights: public domain<br>";
        moduleDescription += "Publisher: World Wide Bible Distribution<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
	downloadSize="4.6 MB";
        author = "";
        	 // Tagged as having Strong numbers.
        	 isWithStrong=true;

		}
    else    
        if (mc.equals("GerElb1905")) { 
        moduleName= "Elberfelder 1905 mit Strongs";
        moduleDescription += "Die Elberfelderbibel von 1905 mit Strongs<br>";
moduleDescription += "<br>";
moduleDescription += "Die Elberfelder Bibel ist eine bedeutende deutsche Bibelübersetzung, die erstmals 1855 (Neues Testament) bzw. 1871 (Altes " +
		"Testament) erschien. Sie konnte zwar nie die gleiche Verbreitung wie die Lutherbibel finden, hat aber im Laufe der Zeit wegen ihrer begriffsnahen Übersetzungsweise " +
		"und Texttreue viele Freunde gewonnen. Die Wörtlichkeit der Übersetzung hat in ihr Vorrang vor sprachlicher Schönheit. Damit wurde sie zum Vorbild für viele weitere Übersetzungen.<br>";
moduleDescription += "<br>";
moduleDescription += "Der Name bürgerte sich ein, weil ein großer Teil der Übersetzungsarbeit in Elberfeld (seit 1. August 1929 ein Stadtteil von Wuppertal) stattfand. " +
		"Initiatoren der Übersetzung waren Julius Anton von Poseck, Carl Brockhaus und John Nelson Darby. Damit stand die Elberfelder Bibel anfangs in enger Verbindung mit " +
		"der Brüderbewegung und dem Dispensationalismus..<br>";
moduleDescription += "<br>";
moduleDescription += "Textgrundlage.<br>";
moduleDescription += "<br>";
moduleDescription += "Die Elberfelder Übersetzung war eine der ersten deutschen Bibelübersetzungen, die im Neuen Testament mit dem Textus receptus grundsätzlich brach und neue " +
		"Erkenntnisse der Textkritik widerspiegelte. So wurden die im 19. Jahrhundert entdeckten oder erstmals publizierten Codices der alexandrinischen Linie (z. B. " +
		"Codex Sinaiticus und Codex Vaticanus) sogleich in der Übersetzung eingearbeitet. Die beiden heutigen Fassungen verwenden im Neuen Testament die textkritische " +
		"Edition des Novum Testamentum Graece von Eberhard Nestle und Kurt Aland. Das Alte Testament basiert auf dem masoretischen Text.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Source: http://www.bibelkommentare.de<br>";
        moduleDescription += "Subject: Heilige Schrift<br>";
        moduleDescription += "Rights: We believe that this Bible is found in the Public Domain.<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
		downloadSize="5.2 MB";
		author = "";
   	 	// Tagged as having Strong numbers.
   	 	isWithStrong=true;

		}
    else    
        if (mc.equals("GerFB2004")) { 
        moduleName= "FreeBible2004";
        moduleDescription += "Die FreeBible von 2004<br>";
        moduleDescription += "<br>";
        moduleDescription += "Creator: Peter Muster (peter AT muster.example)<br>";
        moduleDescription += "Publisher: Peter Muster and Revision by Anna Beispiel (anna AT beispiel.example)<br>";
        moduleDescription += "Coverage: A Bible for every Family on the World.<br>";
        moduleDescription += "Rights: See FreeBible2004 Homepage (see http://www.flagsoft.ch/fb2004).<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
		// This branch sets no downloadSize, so it keeps the value from before the call.
		author = "";
		}
    else    
        if (mc.equals("GerKNT")) { 
        moduleName= "Konkordantes NT";
        moduleDescription += "Konkordantes NT schafft den Spagat zwischen Lesbarkeit und Originalgetreue Übersetzungen durch das Verwenden von Typografischen Eigenarten.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Creator: Bibelforscher<br>";
        moduleDescription += "Contributors: Adolph Ernst Knoch<br>";
        moduleDescription += "Coverage: provide the bible to the world<br>";
        moduleDescription += "Rights: Adolph Ernst Knoch<br>";
        moduleDescription += "Publisher: bible unlimited<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
	downloadSize="1.1 MB";
        author = "Adolph Ernst Knoch";
		}
    else    
        if (mc.equals("GerSch1951")) { 
        moduleName= "Schlachter Bibel 1951 with Strong";
        moduleDescription += "Die Bibel - Übersetzung von Franz Eugen Schlachter<br>";
        moduleDescription += "<br>";
        moduleDescription += "Creator: Anna Beispiel<br>";
        moduleDescription += "Contributors: http://www.churchmail.de/, Genfer Bibelgesellschaft<br>";
        moduleDescription += "Coverage: provide the Bible to the nations of the world<br>";
        moduleDescription += "Rights: We believe that this Bible is found in the Public Domain.<br>";
        moduleDescription += "Publisher: FREE BIBLE SOFTWARE GROUP<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
	downloadSize="5.1 MB";
		author = "Franz Eugen Schlachter";
		 // Tagged as having Strong numbers.
		 isWithStrong=true;

		}
    else    
        if (mc.equals("GerMeng1939")) { 
        moduleName= "Menge-Bibel";
        moduleDescription += "Die vorliegende elektronische Ausgabe gibt die letzte von Menge bearbeitete Textfassung von 1939 inklusive der Apokryphen wieder.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Creator: The Free Bible Group<br>";
        moduleDescription += "Contributors: http://www.dbg.de/<br>";
        moduleDescription += "Coverage: provide the bible to the nations of the world<br>";
        moduleDescription += "Rights: Public Domain<br>";
        moduleDescription += "Publisher: The Free Bible Group<br>";
        moduleDescription += "Source: Visit Bible Resources Archiv: http://zefania.blogspot.com<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
	downloadSize="4.3 MB";
		author = "";

		}
    else    
        if (mc.equals("GerAMNT")) { 
        moduleName= "Abraham Meister NT";
        moduleDescription += "Abraham Meister NT<br>";
        moduleDescription += "<br>";
        moduleDescription += "Abraham Meister (* 21. Dezember 1901 in Ronsdorf; \u2020 16. November 1990 in Wuppertal) war ein deutscher " +
         		"evangelischer Theologe evangelikaler Prägung, Dozent an Bibelseminaren und Bibelübersetzer. Seine Übersetzung des Neuen Testaments " +
         		"erschien 1989 in einer Hexapla.<br>";
moduleDescription += "Meister arbeitete am Lukasevangelium der Wuppertaler Studienbibel mit und schrieb in der Lutherbibel erklärt den Kommentar zum 2. Buch Mose. Er ist der Urheber von Fritz Rieneckers Lexikon zur Bibel. Er dozierte Exegese des Alten und Neuen Testaments am Wuppertaler Bibelseminar und war auch als Dozent an der Bibelschule in Breckerfeld tätig. Er war Mitarbeiter der Zeitschrift Bibel und Gemeinde des Bibelbundes; seine Themen waren Judentum, Textfragen, Dogmengeschichte und Dogmatik. Er übersetzte die ganze Bibel ins Deutsche, wovon aber nur das Neue Testament in einer Hexapla herauskam. Er verfasste über 40'000 biblische Studien, exegetische Kommentare zu fast allen biblischen Büchern, eine vollständige Systematik, zahlreiche Predigtentwürfe und einige kirchengeschichtliche Biographien, wie zu Ignatius von Antiochien, Augustinus, Johannes Chrysostomos, Theodor von Mopsuestia, Thomas von Aquin, Savonarola, Martin Bucer und Johann von Staupitz.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Contributors: Sermon Online<br>";
        moduleDescription += "Rights: unbekannt<br>";
        moduleDescription += "Publisher: nobody<br>";
        moduleDescription += "Source: http://www.sermon-online.de/search.pl?id=11898<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
		downloadSize="0.9 MB";
		author = "Abraham Meister";

		}
    else    
        if (mc.equals("GerAlbrecht1926")) { 
        moduleName= "Albrecht Bibel 1926";
        moduleDescription += "Neues Testament<br>";
        moduleDescription += "<br>";
        moduleDescription += "Creator: H.J.H.<br>";
        moduleDescription += "Contributors: 1926 - Ludwig Albrecht<br>";
        moduleDescription += "Coverage: provide the bible to the world<br>";
        moduleDescription += "Rights: © Ludwig Albrecht<br>";
        moduleDescription += "Publisher: FREE BIBLE SOFTWARE GROUP<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
		// This branch sets no downloadSize, so it keeps the value from before the call.
		author = "Ludwig Albrecht";
		}
    else    
        if (mc.equals("GerReinhardt")) { 
        moduleName= "Reinhardt 1910 Evangelien";
        moduleDescription += "Reinhardt, Ludwig<br>Missionar (in Indien), Pfarrer in der Schweiz, Verleger, Schriftsteller, öffentlicher Redner<br>Vorwort (1877):Wenn die Sprache zuweilen holperig scheint, so ist dies wohl in der Regel durch den griechischen Urtext bedingt,<br>denn der Treue wurde die Glätte der Sprache willig geopfert.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Contributors: MR/TM<br>";
        moduleDescription += "Rights: Public Domain<br>";
        moduleDescription += "Publisher: Transcontinental Bible Network<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
	downloadSize="0.4 MB";
		author = "";
		}
    else    
        if (mc.equals("GerGREB")) { 
        moduleName= "Johannes Greber 1936 NT";
        moduleDescription += "Johannes Greber wurde am 2. Mai 1874 in Wenigerath Kreis Bernkastel geboren. " +
         		"Er studierte für das Priesteramt in Trier und wurde im Jahre 1900 zum Priester geweiht.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Contributors: The Sword Project<br>";
        moduleDescription += "Rights: unknown<br>";
        moduleDescription += "Publisher: FREE BIBLE SOFTWARE GROUP<br>";
        moduleDescription += "Source: ftp://ftp.crosswire.org/pub/sword/betaraw.<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
	downloadSize="1.1 MB";
		author = "Johannes Greber";
		}
    else    
        if (mc.equals("GerIlgrde")) { 
        moduleName= "Interlinearübersetzung";
        moduleDescription += "Interlinear Übersetzungen = Wort für Wort Übersetzung Griechisch nach Deutsch<br>" +
         		"-- AT fehlt --<br>" +
         		"Mt 17:21     fehlt<br>" +
         		"Mt 18:11     fehlt<br>" +
         		"Mt 23:14     fehlt<br>" +
         		"Mr 2:2   doppelter Vers?<br>" +
         		"Mr 7:16  fehlt<br>" +
         		"Mr 9:44  fehlt<br>" +
         		"Mr 9:46  fehlt<br>" +
         		"Mr 11:26     fehlt<br>" +
         		"Mr 15:28     fehlt<br>" +
         		"Lu 17:36     fehlt<br>" +
         		"Lu 23:17     fehlt<br>" +
         		"Joh 5:4  fehlt<br>" +
         		"Apg 8:37     fehlt<br>" +
         		"Apg 15:34    fehlt<br>" +
         		"Apg 19:41    fehlt<br>" +
         		"Apg 24:7     fehlt<br>" +
         		"Apg 28:29    fehlt<br>" +
         		"Rö 16:24     fehlt<br>" +
         		"1Kor 14:3    doppelter Vers?<br>" +
         		"2Kor 13:14   fehlt<br>" +
         		"Ga 2:1   doppelter Vers?<br>" +
         		"3Jo 1:15     darf es nicht geben<br>" +
         		"Off 6:3  doppelter Vers?<br>" +
         		"Off 12:18    darf es nicht geben<br>";
        moduleDescription += "<br>";
        moduleDescription += "Creator: OLB - Bibelkonverter Version 2.8.04; (http://www.runge-idstein.de/OLB)<br>";
        moduleDescription += "Contributors: AL<br>";
        moduleDescription += "Rights: unknown<br>";
        moduleDescription += "Publisher: TheTextFactory<br>";
        moduleDescription += "Source: http://bibel.myvnc.com/<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
		// This branch sets image names but no downloadSize. downloadSize keeps the value from
		// before the call.
		author = "";
		}
    else    
        if (mc.equals("GerZürcher")) { 
        moduleName= "Zürcher Bibel 1931";
        moduleDescription += "Die Ursprünge der Zürcher Bibel gehen auf die Reformation in Zürich unter Ulrich Zwingli zurück (1531). " +
         		"Die Zürcher Bibel von 1931 gehört zu den strukturtreuen Übersetzungen und legt dabei grossen Wert auf philologische Genauigkeit. " +
         		"Bezüglich Texttreue wird sie bei Vergleichen von Bibelübersetzungen meist nahe bei der Elberfelder Bibel gesehen und oft " +
         		"etwas lesbarer als diese beschrieben.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Coverage: provide the bible to the nations of the world<br>";
        moduleDescription += "Source: ZÜRCHER.bbl<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
		 // A fixed file name is used here instead of moduleCode+".jpg", which would give
		 // "GerZürcher.jpg" with the umlaut in it.
		 this.smallImageUrl = "GerZurcher.jpg";
		 this.largeImageUrl = "GerZurcher.jpg";
		// This branch sets no downloadSize, so it keeps the value from before the call.
		author = "";
		}
    else    
        if (mc.equals("GerVLX3")) { 
        moduleName= "Volxbibel 3.0";
        moduleDescription += "Inspiriert durch die Arbeit mit Jugendlichen in einem Kölner Jugendzentrum, begann Martin Dreyer, der Gründer der Jesus Freaks, einige Bibeltexte in die Alltagssprache der Jugendlichen zu übertragen. Im Laufe des Jahres 2004 wurde daraus die Volxbibel als ganzes Neues Testament verfasst.<br>Die Volxbibel wurde zuerst, insbesondere von ihrem Autor, als Bibelübersetzung bezeichnet. Nach starker Kritik wird jetzt meistens die Bezeichnung freie Übersetzung oder Bibelübertragung verwendet. Ursprünglich sollte die Volxbibel im R. Brockhaus Verlag veröffentlicht werden. Wegen der Proteste wurde schließlich dafür ein eigener Verlag in der Stiftung Christliche Medien (SCM) gegründet, der Volxbibel-Verlag<br><br>Die Volxbibel orientiert sich am allgemeinen Sprachwandel. Das Hauptziel ist, dass die Sprache der Volxbibel der Umgangssprache von Jugendlichen entspricht, die keine christliche Sozialisation erfahren haben. Darum werden alle religiösen Fachbegriffe umschrieben.<br>Dazu sollen alle Texte in Form eines Wikis laufend überarbeitet und aktualisiert werden. An diesem \u201eWork in Progress\u201d darf sich jeder beteiligen, der sich für die Übertragungsarbeit interessiert. Sprachliche, historische oder theologische Kenntnisse werden genau so wenig vorausgesetzt wie genaue Kenntnis der Bibel. In der Regel entstehen die Texte durch Neuformulierungen vorhandener deutscher Übersetzungen.<br>Die im Volxbibel-Wiki gemachten Vorschläge werden so lange bearbeitet, bis in der Diskussion eine Einigung erzielt wurde. Vor dem Druck werden die gemachten Änderungen noch einmal von Theologen und dem Initiator Martin Dreyer in letzter Instanz geprüft und fließen gegebenenfalls in die nächste Print-Ausgabe ein.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Creator: http://www.zefania.de<br>";
        moduleDescription += "Contributors: Martin Dreyer und andere<br>";
        moduleDescription += "Rights: Copyright by Martin Dreyer und der Community<br>";
        moduleDescription += "Publisher: Nobody<br>";
        moduleDescription += "Source: http://wiki.volxbibel.com/index.php/Spezial:Export<br>";
        moduleDescription += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
		lang="de";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
		// This branch sets no downloadSize, so it keeps the value from before the call.
		author = "Martin Dreyer";
		}
    else    
        if (mc.equals("Godbey")) { 
        moduleName= "1902 William Baxter Godbey NT";
        moduleDescription += "1902 William Baxter Godbey NT<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: http://www.e-swordfiles.com/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";

			downloadSize="0.8 MB";
        author = "William Baxter Godbey";
		}
    else    
        if (mc.equals("Haitian")) { 
        moduleName= "Haitian Creole Bible";
        moduleDescription += "Haitian Creole Bible<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="ht";
	downloadSize="3.8 MB";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
		author = "";
		}
    else    
        if (mc.equals("HebModern")) { 
        moduleName= "Modern Hebrew Bible";
        moduleDescription += "Modern Hebrew Bible<br>";
        moduleDescription += " Electronic text courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
        moduleDescription += "<br>";
        moduleDescription += "Text source: http://unbound.biola.edu/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="he";
	downloadSize="2.5 MB";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
		author = "";
		}
    else    
        if (mc.equals("HNV")) { 
        moduleName= "Hebrew Names Version of the World English Bible";
        moduleDescription += "The Hebrew Names Version of The World English Bible (WEB)<br>";
        moduleDescription += "<br>";
        moduleDescription += " Public Domain<br>";
        moduleDescription += "<br>";
        moduleDescription += " The World English Bible is a 1997 revision of the American Standard Version of the Holy Bible, " +
         		"first published in 1901. It is in the Public Domain. Please feel free to copy and distribute it freely.<br>";
        moduleDescription += "<br>";
        moduleDescription += " Thank you to John Q. Sample for making this work available.  For the latest information, " +
         		"to report corrections, or for other correspondence:<br>";
        moduleDescription += "<br>";
        moduleDescription += " \tJohn Q. Sample<br>";
        moduleDescription += " \thttp://www.ebible.org/bible<br>";
        moduleDescription += " \tjqs@mail.example<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: http://www.ebible.org/bible/hnv/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
    		lang="en";
	downloadSize="3.3 MB";
        author = "";
		}
    else    
        if (mc.equals("HunUj")) { 
        moduleName= "The New Translation Bible of the Hungarian Bible Society (Magyar Bibliatarsulat Ujforditasu Bibliaja)";
        moduleDescription += "A modult Szabo Kristof Imre keszitette. (A versszamozast a KJV-hez igazitottam, ez kb. 30-40  foleg Oszovetsegi igehelyet erint.)<br>";
        moduleDescription += "Copyright Holder: Hungarian Bible society<br>";
        moduleDescription += "Copyright Contact Name: Hungarian Bible society<br>";
        moduleDescription += "Copyright Contact Address: Hungarian Bible Society, H-1113 Budapest,   Bocskai út 35.<br>";
        moduleDescription += "CopyrightContactNotes=Tel.: 36-1 386-8267; 36-1 386-8277,   Tel./Fax: 36-1 466-9392<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to CrossWire<br>";
        moduleDescription += "Text source: http://www.kereszteny.hu/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
    		lang="hu";
	downloadSize="3.6 MB";
        author = "Magyar Bibliatarsulat";
		}
    else    
        if (mc.equals("Icelandic")) { 
        moduleName= "Icelandic Bible";
        moduleDescription += "This text is in the public domain, downloaded from http://www.unboundbible.org<br>";
        moduleDescription += "<br>";
        moduleDescription += "Text source: http://unbound.biola.edu/<br>";
        moduleDescription += "Source: http://www.unboundbible.org<br>";
		lang="is";
	downloadSize="3.5 MB";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
		author = "";
		}
    else    
        if (mc.equals("ItaDio")) { 
        moduleName= "Italian Giovanni Diodati Bibbia 1649";
        moduleDescription += "1649 Italian Giovanni Diodati Bibbia<br>";
        moduleDescription += " From Online Bible (http://www.onlinebible.net/)<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: OLB<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
    		lang="it";
	downloadSize="3.7 MB";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
		author = "Giovanni Diodati";
		}
    else    
        if (mc.equals("ItaRive")) { 
        moduleName= "Italian Riveduta Bibbia (1927)";
        moduleDescription += "1927 Italian Riveduta Bibbia<br>";
        moduleDescription += " From Online Bible (http://www.onlinebible.net/)<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: OLB<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="it";
		downloadSize="3.7 MB";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
		author = "";
		}
    else    
        if (mc.equals("JPS")) { 
        moduleName= "Jewish Publication Society Old Testament";
        moduleDescription += "The Holy Scriptures (Old Testament), by the Jewish Publication Society. Electronic edition by Larry Nelson.<br>";
        moduleDescription += "<br>";
        moduleDescription += "A new translation of the Old Testament prepared by a committee of the Jewish Publication Society under the direction of Harry M. Orlinsky (born 1908), Harold L. Ginsberg (born 1903), and Ephraim A. Speiser (1902-1965). A partially revised edition was issued in 1985.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="en";
	downloadSize="2.6 MB";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";

		author = "Jewish Publication Society";
		}
    else    
        if (mc.equals("Kekchi")) { 
        moduleName= "Kekchi Bible";
        moduleDescription += "Kekchi Bible from the OLB \"Ketchi\" module<br>";
        moduleDescription += " Further information is unknown.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to CrossWire<br>";
        moduleDescription += "Text source: OLB<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="x-E-KEK";
	downloadSize="3.9 MB";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";
		author = "";
		}
    else    
        if (mc.equals("KJV")) { 
        moduleName= "King James Version (1769) with Strongs Numbers and Morphology";
        moduleDescription += "This is the King James Version of the Holy Bible (also known as the Authorized Version) " +
         		"with embedded Strong's Numbers.  The rights to the base text are held by the Crown of England.  The Strong's " +
         		"numbers in the OT were obtained from The Bible Foundation: http://www.bf.org.  The NT Strong's data was " +
         		"obtained from The KJV2003 Project at CrossWire: http://www.crosswire.org.  These mechanisms provide a " +
         		"useful means for looking up the exact original language word in a lexicon that is keyed to Strong's numbers.<br><br>";
moduleDescription += " Special thanks to the volunteers at Bible Foundation for keying the Hebrew/English data and of Project KJV2003 for working toward the completion of synchronizing the English phrases to the Stephanas Textus Receptus, and to Dr. Maurice Robinson for providing the base Greek text with Strong's and Morphology.  We are also appreciative of formatting markup that was provided by John Q. Sample at http://www.ebible.org.  Their time and generosity to contribute such for the free use of the Body of Christ is a great blessing and this derivitive work could not have been possible without these efforts of so many individuals.  It is in this spirit that we in turn offer the KJV2003 Project text freely for any purpose.  Any copyright that might be obtained for this effort is held by CrossWire Bible Society (c) 2003 and CrossWire Bible Society hereby grants a general public license to use this text for any purpose.<br>";
moduleDescription += " Inquiries and comments may be directed to:<br><br>";
moduleDescription += "        CrossWire Bible Society<br>";
moduleDescription += "        kjv2003@crosswire.org<br>";
moduleDescription += "        http://www.crosswire.org<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: General public license for distribution for any purpose<br>";
        moduleDescription += "Text source: bf.org, eBible.org, crosswire.org<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
    		lang="en";
	downloadSize="6.9 MB";
         this.smallImageUrl = moduleCode+".jpg";
         this.largeImageUrl = moduleCode+".jpg";
        author = "King James, CrossWire Bible Society";

		 // Tagged as having Strong numbers.
		 isWithStrong=true;

		}
    else    
        if (mc.equals("KLV")) { 
        moduleName= "Klingon Language Version of the World English Bible";
        moduleDescription += "Hegh tI, 'ej ngab tI naH,<br>";
moduleDescription += " 'ach reH taHtaH joH'a'ma' mu'<br>";
moduleDescription += " The grass withers, the flower fades;<br>";
moduleDescription += " but the word of our God stands forever. Isaiah 40:8<br><br>";
moduleDescription += " A project of the Universal Translator Assistant Project (http://www.mrklingon.org) " +
			"the Klingon Language Version is an experimental relexification of the WEB."+
			"  It is not properly a translation, but a demonstration of what "+
			"a tlhIngan Hol (Klingon Language) Bible would look like.<br><br>";
moduleDescription += " Sam Q. Example<br>";
moduleDescription += " sam@mail.example<br>";
moduleDescription += " http://klv.mrklingon.org<br><br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: http://klv.mrklingon.org/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="tlh";
		// This branch sets no downloadSize, so it keeps the value from before the call.
		author = "";
		}
    else    
        if (mc.equals("KorRV")) { 
        // The name is stored in Hangul, so it depends on the source encoding noted at the first
        // branch.
        moduleName= "개역성경";
        moduleDescription += "Korean Revised Version 1952/1961 from Wikisource<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: Wikisource<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="ko";
	downloadSize="2.8 MB";
		author = "";
		}
    else    
        if (mc.equals("Korean")) { 
        moduleName= "Korean Bible";
        moduleDescription += "Korean Bible<br>";
        moduleDescription += " Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
        moduleDescription += "<br>";
        moduleDescription += "Text source: http://unbound.biola.edu/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
		lang="ko";
	downloadSize="2.9 MB";
		author = "";
		}
    else    
        if (mc.equals("Leeser")) { 
        moduleName= "1853 Leeser Old Testament";
        moduleDescription += "1853 The Twenty-Two Books of the Holy Scriptures<br><br>";
moduleDescription += " The first English translation of the Jewish Bible "+
		"published in America in 1853 by Rabbi Isaac Leeser.<br><br>";
moduleDescription += " Verses where the Leeser verse numbering differs from the KJV and other English "+
		"versions are prefixed with the Leeser (chapter:verse) reference at the beginning of the verse. "+
		"Italics are used to indicate words supplied by the translator.<br>";
        moduleDescription += "<br>";
        moduleDescription += "Distribution license: Public Domain<br>";
        moduleDescription += "Text source: http://www.zefania.de/<br>";
        moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
    		lang="en";
	downloadSize="2.7 MB";
		 this.smallImageUrl = moduleCode+".jpg";
		 this.largeImageUrl = moduleCode+".jpg";

		author = "Isaac Leeser";
		}
    else    
        if (mc.equals("LXX")) { 
        moduleName= "Septuagint, Morphologically Tagged Rahlfs'";
        moduleDescription += "<br>d The Analytic Septuagint was prepared by Steve Amato of the<br>";
moduleDescription += " Boston Christian Bible Study Resources<br>";
moduleDescription += " http://www.bcbsr.com<br><br>";
moduleDescription += " Morphology was included from the LXXM (see below)<br>";
moduleDescription += " The The Analytic Septuagint is not to be used,<br>";
moduleDescription += " either directly or indirectly, for commercial purposes<br>";
moduleDescription += " without prior written consent of Steve Amato<br>";
moduleDescription += " and the legal authors and developers of the morphology<br>";
moduleDescription += " of the LXXM identified below.<br><br>";
moduleDescription += "    The LXXM = The morphologically analyzed text of CATSS LXX<br>";
moduleDescription += "    prepared by CATSS under the direction of R. Kraft (Philadelphia team)<br><br>";
moduleDescription += "    The CATSS LXX = The computer form prepared by the TLG<br>";
moduleDescription += "    (Thesaurus  Linguae Graecae) Project directed by T. Brunner<br>";
moduleDescription += "     at the University of California, Irvine, with further verification<br>";
moduleDescription += "    and adaptation (in process) by CATSS towards conformity with<br>";
moduleDescription += "    the individual G\u00dcttingen editions that have appeared since 1935.<br><br>";
moduleDescription += "    The LXX = Septuaginta, ed. A. Rahlfs<br>";
moduleDescription += "    (Stuttgart: W\u010drttembergische Bibelanstalt, 1935; repr. in 9th ed., 1971).<br><br>";
moduleDescription += "    Greek Septuagint Version 270 BC<br>";
		moduleDescription += "<br>";
		moduleDescription += "Distribution license: Public Domain<br>";
		moduleDescription += "Text source: Steve Amato<br>";
		moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			lang="grc";
			downloadSize="4.9 MB";
		   		 this.smallImageUrl = moduleCode+".jpg";
		   		 this.largeImageUrl = moduleCode+".jpg";

   		author = "Steve Amato";
   		 // Tagged as having Strong numbers. This is the last code in the list, and unmatched codes
   		 // continue to myInit2.
   		 isWithStrong=true;
    }
        // Runs for every non-empty code, whether or not it matched a branch above. It runs after
        // the chain, so any field it assigns overrides the value set here.
        myInit2(mc);
	}

  // Fills in the name, description, language, size, images and author of the module with the given code,
  // then passes the code on to myInitMyBible.
  public void myInit2(String s)
  {
     // The code is compared with equals, so a match must be exact and case-sensitive: "rst" or
     // "RST " reaches no branch. A null code throws NullPointerException here, before any field
     // has changed. Branches are tried from top to bottom and the first match wins. A code
     // repeated in a later branch would therefore never be reached. There are 77 codes, so "IMIT"
     // is found only after 76 failed comparisons. A code that matches nothing leaves every field
     // untouched and still reaches myInitMyBible at the end.
     if( s.equals("Mal1865")) {
        this.moduleName = "Malagasy Bible (1865)";
        // Every branch appends to moduleDescription with += instead of assigning it. Text already
        // in the field stays in front, and calling myInit2 twice with the same code repeats the
        // whole block. Each chain of literals joined with + is a compile-time constant expression.
        // Only the append itself does work at run time.
        this.moduleDescription += "La Bible Malagache<br>" +
          " Malagasy Bible (1865)<br>"+
          " La premiere Bible malgache a été éditée en 1835, traduite par"+
          " le missionnaire britannique David Griffith de la London Missionary"+
          " Society. Elle a subi sa toute premiere correction entre 1865"+
          " et 1866.<br>" +
          "";
        // The lone <br> after each branch's own text leaves a blank line before the label lines
        // that follow. Most branches repeat this pattern.
        this.moduleDescription +=  "<br>" ;
        // License and source are recorded only as labelled text lines inside the description; no
        // separate field holds them. Not every branch writes every label, so no code can count on
        // finding "Distribution license:" in a description.
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://www.biblafrique.org/Malagasy/Bible/BibleMalagasyHtm-Bible.zip<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        // lang holds a short language code. Both two-letter and three-letter forms occur here,
        // such as "mg", "syr" and "grc", and Uma uses a longer value. Code reading this field
        // cannot assume a fixed length.
        this.lang = "mg";
        // downloadSize is display text that carries its unit, not a number. Anything that needs a
        // byte count would have to parse "4.0 MB". The ManxGaelic, PotLykins and RusMakarij
        // branches never set it, so for those codes it keeps whatever value it had before.
        this.downloadSize = "4.0 MB";
        // Both image fields are built from moduleCode, not from the argument s, so they follow
        // whatever moduleCode already holds. With moduleCode "Mal1865" both become "Mal1865.jpg",
        // and small and large name the same file. A branch that omits these two lines leaves both
        // fields at their previous values rather than clearing them.
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        // author is free display text. Branches that assign "" overwrite any earlier author; they
        // do not leave it as it was.
        this.author = "David Griffith";
     }
     else if( s.equals("ManxGaelic")) {
        this.moduleName = "Manx Gaelic Scripture Portions";
        this.moduleDescription += "Gaelic Scripture Portions (Manx Gaelic)<br>" +
          " The Manx Gaelic Scripture portions were found at:"+
          " http://manx-gaelic.example/menu.html#BIB.<br>"+
          " They include Esther, Jonah, Matthew, Luke, and John."+
          " This looks like it has been scanned in, so there are probably"+
          " a few spelling errors. Manx was spoken on the Isle of Man in"+
          " Great Britain. The Ethnologue lists Manx as having no native"+
          " speakers.<br>" +
          " Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: OLB<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "gv";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Manx Gaelic";
     }
     else if( s.equals("Montgomery")) {
        this.moduleName = "Montgomery New Testament";
        this.moduleDescription += "Montgomery New Testament (1924) by Helen Barrett Montgomery<br>" +
          " This is the only modem speech translation of"+
          " the New Testament produced by a woman. Helen Barrett"+
          " Montgomery's translation is marked by a conversational"+
          " style, with the text arranged into paragraphs.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "0.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Helen Barrett Montgomery";
     }
     else if( s.equals("Murdock")) {
        this.moduleName = "James Murdock's Translation of the Syriac Peshitta";
        this.moduleDescription += "A Literal Translaiton from the Syriac Peshito Version.<br>" +
          " BY JAMES MURCOCK, D.D.<br>"+
          " Published 1852<br><br>"+
          " See appendix file for additional information<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://www.peshito.com/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "0.8 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "James Murdock";
     }
     else if( s.equals("Noyes")) {
        this.moduleName = "1869 Noyes Translation";
        // The blank lines inside this chain fall between + operands and add nothing to the string.
        // The <br><br> pairs are what separate the paragraphs.
        this.moduleDescription += "A translation of the Greek New Testament of Tischendorf into"+
          " English by George R. Noyes, originally published in 1869 by the"+
          " American Unitarian Association. The Old Testament portion is limited"+
          " to the books of Job through Malachi.<br><br>"+

          " In most Bible texts, italics are used to indicate words"+
          " supplied by the translator. In this translation italics are"+
          " instead used to indicate emphasis. Explanatory comments"+
          " provided by the translator as well as readings with limited"+
          " manuscript evidence are enclosed in square brackets \"[ ]\".<br><br>"+

          " The reader will note that in the middle of many verses words"+
          " are capitalized which otherwise would be grammatically"+
          " incorrect. Noyes used a \"poetic structure\" for many of"+
          " his verses. Each line of the verse began with a capital. In restructuring these multi-line verses into single"+
          " line verses the original capitalization was retained.<br>"+
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://www.zefania.de/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "1.9 MB";
        this.author = "George R. Noyes";
     }
     else if( s.equals("Norsk")) {
        this.moduleName = "Norsk Bibelen";
        this.moduleDescription += "Norwagian Bible 1906 / 1930. Betha release. <br><br>"+
          " Text scanned and proofed by J. Sample and co-workers. ASCII files released for public use. Please report all errors you find in the text."+

          " <br><br> ASCII files processed for Online Bible by Stg. Publishare - Netherlands."+

          "<br>" ;
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: OLB<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "no";
        this.downloadSize = "3.7 MB";
        this.author = "";
     }
     else if( s.equals("OSHB")) {
        this.moduleName = "Open Scriptures Hebrew Bible";
        this.moduleDescription += "This text is based on the Westminster Leningrad Codex, tagged with Strong's numbers, and maintained by OpenScriptures.org." +
          " OpenScriptures is currently adding morphology tagging. To contribute to this effort or follow its progress, see https://groups.google.com/forum/#!forum/openscriptures-hb."+

          "<br>" ;
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://github.com/openscriptures/morphhb/tree/master/wlc/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "he";
        this.downloadSize = "5.0 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "OpenScriptures.org";
        // Sets the flag after the text fields. Leaving this line out would keep the default false,
        // not clear a true left by an earlier call.
        this.isWithStrong = true;
     }
     else if( s.equals("Peshitta")) {
        this.moduleName = "Syriac Peshitta";
        this.moduleDescription += "The text is that published by the British and Foreign"+
          " Bible Society in 1905<br>"+
          " Public Domain<br>"+
          " Courtesy Chris Example"+
          " http://syriac-text.example/syriac/<br>" ;
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://syriac-text.example/syriac/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "syr";
        this.downloadSize = "0.7 MB";
        this.author = "";
     }
     else if( s.equals("PolGdanska")) {
        this.moduleName = "Polish Biblia Gdanska (1881)";
        this.moduleDescription += "1881 Biblia Gdanska<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://www.biblia.elblag.net/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "pl";
        this.downloadSize = "3.4 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("PotLykins")) {
        this.moduleName = "1833 Potawatomi Matthew and Acts";
        this.moduleDescription += "1833 Potawatomi Matthew and Acts, Lykins translation<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://unbound.bible.edu/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "pot";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("RKJNT")) {
        this.moduleName = "Revised King James New Testament";
        this.moduleDescription += "Revised King James New Testament, 2000 Edition, edited by Brad Haugaard.<br>"+
          " Welcome to the 2000 edition of the Revised King James New"+
          " Testament! As in the 1998 edition, I've tried to maintain the"+
          " feel of the King James Version, frequently using British"+
          " spellings, and including much of the KJV syntax and even some"+
          " antiquated words. I've used the masculine in the old,"+
          " gender-inclusive sense. Brackets [ ] enclose passages that are"+
          " generally omitted in modern translations. The RKJ New"+
          " Testament was developed using various modern translations. I"+
          " did not return to the original languages in developing it.<br>"+
          " The only change to the 2000 edition is that I've included -"+
          " marked by brackets - virtually all passages and words from the"+
          " King James Version that are generally omitted in modern"+
          " translations. The 1998 version included only more notable"+
          " passages.<br>"+
          " Since one of my goals was to make a modern translation of the"+
          " New Testament widely and inexpensively available, I am placing"+
          " the 2000 version of the Revised King James New Testament in"+
          " the public domain. I make no copyright claim for it. You are"+
          " only answerable to God for how you use it.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://rkjnt.example/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "0.8 MB";
        this.author = "Brad Haugaard";
     }
     else if( s.equals("RNKJV")) {
        this.moduleName = "Restored Name King James Version";
        this.moduleDescription += "Restored Name King James Version<br>"+

          " The RNKJV uses the KJV but restores the names of God to their"+
          " original forms.  For example, where the KJV renders"+
          " yod-he-vav-he (YWHW) \"the LORD\", the RNKJV renders it"+
          " yod-he-vav-he.  Similarly, other Hebrew names like \"Elohim\""+

          " (God/Mighty One(s)) are left in their Hebrew form.  The Greek"+

          " work \"Iesous\" (Jesus) is also restored to its Hebrew/Aramaic"+
          " form: \"Yahushua\".<br><br>"+
          " Visit http://www.eliyah.com/ for more information.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://www.eliyah.com/Scripture/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.5 MB";
        this.author = "";
     }
     else if( s.equals("RomCor")) {
        this.moduleName = "Romanian Cornilescu Version";
        this.moduleDescription += "Cornilescu Version of the Romanian Bible<br>" +
          " Copyright Status - Unknown<br>"+
          " Publisher - Unknown<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Text source: OLB<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "ro";
        this.downloadSize = "3.5 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Dumitru Cornilescu";
     }
     else if( s.equals("Rotherham")) {
        this.moduleName = "The Emphasized Bible by J. B. Rotherham";
        this.moduleDescription += "The Bible text designated Rotherham is from The Emphasized"+
          " Bible by J.B.  Rotherham, originally published by"+
          " Samuel Bagster and Sons in 1902. The electronic text is by"+
          " Terry Sample, Box 0000, Sampletown, CA 00000.<br>"+
          " Comparisons made against printed edition at the Internet Archive: http://www.archive.org/search.php?query=creator%3A%22Rotherham%2C%20Joseph%20Bryant%2C%201828-1910%22<br>"+
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.8 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "J. B. Rotherham";
     }
     else if( s.equals("RST")) {
        this.moduleName = "Russian Synodal Translation";
        this.moduleDescription += "1876 Russian Synodal Translation<br>"+
          " The electronic edition comes from Sergej A. Fedosov's Slavic Bible for Windows (http://come.to/sbible)<br>"+
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: Slavic Bible http://come.to/sbible<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "ru";
        this.downloadSize = "5.1 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
        // The flag is set last here as well, and it is never reset anywhere in this method.
        this.isWithStrong = true;
     }
     else if( s.equals("RusMakarij")) {
        this.moduleName = "The Pentateuch of Moses in Russian";
        this.moduleDescription += "The Pentateuch of Moses in Russian (archimandrite Makarij translation) or 1825<br>"+
          " The electronic edition comes from Sergej A. Fedosov's Slavic Bible for Windows (http://come.to/sbible)<br>"+
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: Slavic Bible http://come.to/sbible<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "ru";
        this.author = "";
     }
     else if( s.equals("RWebster")) {
        this.moduleName = "Revised Webster Version (1833)";
        this.moduleDescription += "Revised 1833 Webster Version with Strong's numbers<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "5.3 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
        // A true set here stays true on this instance for any later call.
        this.isWithStrong = true;
     }
     else if( s.equals("ScotsGaelic")) {
        this.moduleName = "Scots Gaelic Gospel of Mark";
        this.moduleDescription += "Gaelic Gospel of Mark (Scots Gaelic)<br>"+
          " The Gospel of Mark in Gaelic is largely based on the"+
          " Gospel of Mark in Ewen MacEachan's New Testament. The New Testament was produced in 1875 from a manuscript left by"+
          " Father MacEachan. Archaic language has been replaced"+
          " by modern words and idioms. We found"+
          " the Gospel of Mark in Gaelic at:"+
          " http://gaelic-mark.example/mkg1.htm<br>"+
          " Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>"+
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://unbound.biola.edu/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "sco";
        this.downloadSize = "0.1 MB";
        this.author = "";
     }
     else if( s.equals("SpaRV")) {
        this.moduleName = "Spanish Reina-Valera (1909)";
        this.moduleDescription += "La Reina-Valera, también llamada Biblia de Casiodoro de Reina"+
          " o Biblia del Oso, es una de las primeras traducciones de la Biblia al"+
          " castellano. La obra fue hecha a partir de la traducción de los textos originales"+
          " en hebreo y griego y fue publicada en Basilea, Suiza, el 28 de septiembre de 1569."+
          " Su traductor fue Casiodoro de Reina, religioso español convertido al protestantismo."+
          " Recibe el sobrenombre de Reina-Valera por haber"+
          " hecho Cipriano de Valera la primera revisión de ella en 1602.<br>"+

          "" ;
        this.moduleDescription +=  "<br>" ;
        // A second append to the same field. The first paragraph's text stays in front of this
        // one.
        this.moduleDescription += "La Biblia de Reina refleja la belleza literaria del llamado"+
          " Siglo de Oro de la literatura castellana. En Historia de los heterodoxos"+
          " españoles, el erudito católico Marcelino Menéndez Pelayo alabó"+
          " desde un punto de vista literario a la Biblia del Oso, a la que"+
          " consideró estar mejor escrita que las versiones católicas de Felipe Scío"+
          " de San Miguel (1793) y Félix Torres Amat (1825).<br>" ;
         this.moduleDescription +=  "<br>" ;

        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: OLB<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "es";
        this.downloadSize = "3.5 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("SpaSEV")) {
        this.moduleName = "Spanish Sagradas Escrituras Version Antigua (1569)";
        this.moduleDescription += "Las 1569 Sagradas Escrituras Version Antigua<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: OLB<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "es";
        this.downloadSize = "3.3 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Sagradas Escrituras";
     }
     else if( s.equals("SpaTDP")) {
        this.moduleName = "Spanish Traducción de dominio público (Mateo a Romanos)";
        this.moduleDescription += "Traducción de dominio público, abierta a mejoras de los Evangelios<br>"+
          " Esta traducción se basa especialmente en la biblia World"+
          " English Bible - WEB (http://www.ebible.org). Así como la biblia World English Bible, esta traducción y sus fuentes se liberan al dominio público. En particular están permitidos por siempre el uso ilimitado, la redistribución, reproducción y retransmisión por cualquier medio conocido o por conocer así como su modificación. Nosotros, los traductores, no ofrecemos garantía alguna, sólo quisiéramos hacer la voluntad de Dios (aunque no estamos seguros de estar haciéndola bien). Sin los conocimientos, ni autoridad que requiere una traducción de un texto inspirado por Dios, nos atrevimos a comenzar porque no habíamos encontrado una versión de este texto en espanol y de dominio público. Probablemente al traducir hemos introducido errores y eventualmente la versión en la que nos basamos también tenga (aunque hemos procurado comparar con otras traducciones). Quien movido por su fe en Jesús desee mejorar esta traducción está cordialmente invitados al grupo virtual evangelios-dp http://groups.yahoo.com/group/evangelios-dp Puede buscar actualizaciones o citar como fuente de la traducción: http://de.geocities.com/nuestroamigojesus/bdp Lo invitamos a difundir esta traducción, a mejorarla pero sobre todo a colaborar en la construcción del Reino de Dios que creemos se logra haciendo la voluntad de Dios, siguiendo a Jesús.<br>"+
          "<br> Via CVS, retrieved 2008-06-10<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://sourceforge.net/projects/structio/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "es";
        this.downloadSize = "0.8 MB";
        this.author = "";
        // Even in a branch with no images, the flag is set independently of the other fields.
        this.isWithStrong = true;
     }
     else if( s.equals("SpaVNT")) {
        this.moduleName = "Spanish 1858 Reina Valera New Testament";
        this.moduleDescription += "El NUEVO TESTAMENTO DE NUESTRO SE\u0143OR JESU-CRISTO<br>"+
          " QUE CONTIENE LOS ESCRITOS EVANGÉLICOS Y APOSTÓLICOS"+
          " ANTIGUA VERSION DE CIPRIANO DE VALERA REVISADA<br>"+
          " Con arreglo al original griego.<br>"+
          " MADRID SE HALLA EN EL DEPÓSITO CENTRAL DE LA SOCIEDAD"+
          " BÍBLICA B. Y E.<br>"+
          " Calle de Preciados, número 46. 1884 EL SANTO EVANGELIO"+
          " DE NUESTRO SE\u0143OR JESU-CRISTO SEGUN SAN MATEO.<br><br>"+

          "    Thank you to Alex Sample for making this work"+
          " available.<br><br>"+

          " This New Testament text (Valera 1858) was downloaded from"+
          " The Word of God in Spanish: Valera 1909 web"+
          " site. (http://valera1909.example/word.html)  This text is not"+
          " copyrighted, you are free to distribute it as you wish.  We"+
          " only ask out of respect for the work we invested in bringing"+
          " you this text (Finding, scanning, and proofing.), that you"+
          " leave this notice and the following introduction ([see the file"+
          " intro.rtf]) in any copies that you might make publish on the"+
          " Internet.  If you have any questions or comments please"+
          " contact: valera-contact@mail.example<br><br>"+

          "  Este texto del Nuevo Testamento (Valera 1858) fue bajado"+
          " del la pagina de web: La Palabra de Dios en Espa\u0144ol:"+
          " Valera 1909. (http://valera1909.example/word.html)  Este"+
          " texto no tiene derechos reservados, puedes distribuirlo como"+
          " quieres.  Solamente pedimos que por respeto del trabajo que"+
          " invertimos en dándote este texto (Encontrando, escaneando, y"+
          " corrigiendo.), que dejes esta noticia y la siguiente"+
          " introducción (FILE: intro.rtf) en cualquier copia que"+
          " publicas sobre el Internet.  Si tienes cualquier pregunta o"+
          " comentario por favor escribe a: valera-contact@mail.example.<br>"+
          "" ;
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: Unbound Bible<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "es";
        this.downloadSize = "0.8 MB";
        this.author = "";
     }
     else if( s.equals("Swahili")) {
        this.moduleName = "Swahili New Testament";
        this.moduleDescription +=
          "" +
          "Public Domain<br>"+
          " Swahili New Testament<br><br>"+
          " PLEASE MAKE COPIES FOR YOUR FRIENDS, NO ROYALTY DUE.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: OLB<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "sw";
        this.downloadSize = "0.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("Swe1917")) {
        this.moduleName = "Swedish Bible (1917)";
        this.moduleDescription += "BIBELN eller DEN HELIGA SKRIFT<br>"+
          " inneh\u013allande<br>" +
          " NYA TESTAMENTETS KANONISKA BÖCKER<br>" +
          " i överensstämmelse med den av<br>" +
          " KONUNGEN \u0139R 1917<br>" +
          " gillade och stadfästa översättningen<br>" +
          " This is release 3.7 from Projekt Runeberg (http://www.lysator.liu.se/runeberg/) of the Bible. That release was made 1999-04-09. It contains the full text of the"+
          " Bible, and all of it has been spell-checked.<br>"+
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "sv";
        this.downloadSize = "4.1 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("SweFolk1998")) {
        this.moduleName = "Svenska Folkbibeln (1998)";
        this.moduleDescription += "SVENSKA FOLKBIBELN 98<br><br>"+

          " Gamla testamentet, Copyright (C) 1998, Stiftelsen Svenska Folkbibeln, Stockholm<br>"+
          " Nya testamentet, Copyright (C) 1996, 1998, Stiftelsen Svenska Folkbibeln, Stockholm,"+
          " och Stiftelsen Biblicum, Ljungby<br><br>"+

          " Stiftelsen Svenska Folkbibeln tillhandahåller sin översättning"+
          " av Bibeln i elektronisk form utan kostnad. Stöd oss gärna i"+
          " vårt fortsatta arbete att förmedla Guds ord till Sverige -"+
          " mer detaljer och diverse nedladdningar finner du på"+
          " www.folkbibeln.com.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.moduleDescription +=  "<br>" ;
        this.lang = "sv";
        this.downloadSize = "3.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Stiftelsen Svenska Folkbibeln";
     }
     else if( s.equals("Tagalog")) {
        this.moduleName = "Tagalog (John & James)";
        this.moduleDescription += "The Gospel According to John<br>"+
          " and the Epistle of James in Tagalog<br>" +
          " Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://unbound.biola.edu/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "tl";
        this.downloadSize = "0.1 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("TagAngBiblia")) {
        this.moduleName = "Philippine Bible Society (1905)";
        this.moduleDescription += "Philippine Bible Society (1905)<br>"+
          " in Tagalog (national language of the"+
          " Philippines)<br>"+
          " Bible is reconized by its title (Ang Biblia) or"+
          " (Ang Dating Biblia)<br>"+
          " This Bible is now Public Domain.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: Typed from the Ang Biblia Tagalog by Sam & Kim Example.<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "tl";
        this.downloadSize = "3.6 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("Tisch")) {
        this.moduleName = "Tischendorf's Eighth Edition GNT";
        this.moduleDescription += "                    Tischendorf's 8th edition Greek New Testament<br>"+
          "                    with morphological tags<br>"+
          "                          Version 1.5<br>" +
          "<br>" +
          "           Based on G. Clint Yale's Tischendorf text<br>"+
          "                and on Dr. Maurice A. Robinson's<br>"+
          "                    Public Domain Westcott-Hort text<br>" +
          "<br>" +
          "                        Edited by Ulrik Petersen<br>" +
          "<br>" +
          "                     This text and its analysis are<br>"+
          "                   in the Public Domain. Copy freely.<br>" +
          "<br>" +
          "<br>" +
          "Introduction<br>" +
          "============<br>" +
          "<br>" +
          "The present work is Tischendorf's 8th edition of the Greek New Testament, augmented with morphological tags, Strong's numbers, and lemmas.<br>"+
          "<br>" +
          "Even though I am designated as the editor, the bulk of the work in the preparation of this text was done by two other men, namely G. Clint Yale and Maurice A. Robinson.  Thus they deserve most of the credit for the existence of this work.  Clint Yale provided the base Tischendorf text, while Dr. Robinson provided a fully parsed and lemmatized Westcott-Hort text (with some errors that were mutually corrected in the preparation of this edition).  I heartily thank them both.<br>" +
          "<br>" +
          "<br>" +
          "Preparation of the text<br>" +
          "=======================<br>" +
          "<br>" +
          "Clint Yale has published two Tischendorf texts.  The first was published in the Public Domain on the Internet in 1997, and only contained the text -- without diacritics, punctuation, or apparatus. Mr. Yale's second Tischendorf text was published later, and contained both diacritics, punctuation, and Tischendorf's apparatus.<br>" +
          "<br>" +
          "The basis of the present work was originally Mr. Yale's Public Domain 1997 Tischendorf text, since most of the analysis was carried out using that text.  However, during the last stages of preparation of the text, Mr. Yale very graciously permitted me to distribute, in the Public Domain, an accentuated version based on his later Tischendorf, for which I am very grateful.  The Greek NT community owes him a debt of gratitude for this generosity.<br>" +
          "<br>" +
          "The text has been corrected (though not thoroughly checked) against a facsimile copy of Tischendorf.  The text thus mostly conforms with the printed Tischendorf.  Even in cases of clear typographical errors, the text has been retained as it was printed.  As Mr. Yale notes in the introduction to his later Tischendorf edition, the printed version was \"typographically challenged\".  Having dealt with the text in detail, I can only confirm Mr. Yale's judgment on this account.<br>" +
          "<br>" +
          "<br>" +
          "Preparation of the analysis<br>" +
          "===========================<br>" +
          "<br>" +
          "Westcott-Hort and Tischendorf's 8th edition share a large percentage of common text.  Therefore, the decision was made to base the morphological analysis and lemmatization on Dr. Robinson's Public Domain Westcott-Hort text.<br>" +
          "<br>" +
          "A computer program was written to port over as much as possible of Dr. Robinson's Westcott-Hort analysis, with manual analyses being added where necessary.  Only about 10740 words could not be ported over directly.  Of these, only about 900 words needed manual analyses, while about another 300 word-forms were merely differences in spelling.  An analytical lexicon totalling about 290 word-forms was developed for those forms which were peculiar to Tischendorf, or which needed other special attention.  For the rest, an analytical lexicon was constructed automatically from the Westcott-Hort text, which was then utilized in giving parses and Strong's numbers to forms which had a unique analysis in that lexicon.<br>" +
          "<br>" +
          "After the analysis was complete, numerous consistency-checks were made on the analysis.  Grammatical relations such as agreement were checked using the linguistic search engine \"Emdros\", with subsequent manual checking and correction of the cases where agreement had been broken by the process of porting the tags over from the Westcott-Hort text.<br>" +
          "After this, all instances of ambiguity in either the lemma or the parsing of a word were checked, numbering about 1030.  In checking these instances, linguistic searches were again run in cases that were not attributable to genuine morphological ambiguity. If it turned out that there was a mistake, it was corrected, and the search was run again to ensure that the error was gone.  After that, searches were run on all individual parts of speech (except verbs and nouns), listing all unique forms, their Strong's number, and their lemma.<br>" +
          "The surface forms were compared to the lemmas, and irregularities were weeded out.<br>" +
          "<br>" +
          "Whenever a word-form was found which seemed not to be correct Greek, it was checked against the facsimile, and corrected if necessary.<br>" +
          "<br>" +
          "Finally, all neuter nouns which were present either as nominative or accusative, but not both, were carefully checked to ensure that the correct case had been assigned.<br>" +
          "<br>" +
          "<br>" +
          "Assignment of lemmas<br>" +
          "====================<br>" +
          "<br>" +
          "Two lemmas are provided: One conforms to Strong's dictionary, while the other mostly conforms to Friberg, Friberg, and Miller's ANLEX. ANLEX represents more than a century's worth of additional scholarship compared to Strong's dictionary.  This and other factors entail that ANLEX has, in some respects, a more fine-grained lemma-division than Strong's.<br>" +
          "<br>" +
          "Now, the lemmas were added automatically, based solely on the assigned Strong's number.  Therefore, in a few cases, a distinction which ANLEX makes is lost, since it was not made by Strong.  One such example is H)=XOS which in ANLEX is two lemmas, one being masculine and the other being neuter.  In Strong's dictionary, there is only one lemma, hence only one number, and hence, since the lemmas are based on the Strong's number, the distinction is lost.<br>" +
          "<br>" +
          "The process was carried out with constant reference to a number of grammars and lexica, including BDAG, Thayer, Strong's, Abbott-Smith, Perschbacher, Liddell-Scott, and last, but not least, Friberg, Friberg and Miller's ANLEX.  Blass-Debrunner-Rehkopf and Blass-Debrunner-Funk were consulted on occasion, as were a number of introductory grammars.<br>" +
          "<br>" +
          "During the process described above, the editor had much pleasant interaction both with Professor Robinson and with Mr. Yale, resulting in mutual correction of our respective databases.  All remaining errors are, of course, my own responsibility.<br>" +
          "<br>" +
          "<br>" +
          "Feedback<br>" +
          "========<br>" +
          "<br>" +
          "The editor welcomes feedback and suggestions for improvement.  He can be reached via electronic mail:<br>" +
          "<br>" +
          "tisch-editor<write-the-sign>mail.example<br>" +
          "<br>" +
          "<br>" +
          "Website<br>" +
          "=======<br>" +
          "<br>" +
          "This text has a website:<br>" +
          "<br>" +
          "http://morphgnt.org/projects/tischendorf<br>" +
          "<br>" +
          "<br>" +
          "<br>" +
          "Ulrik Petersen<br>" +
          "Aalborg, March 2006<br>" +
          "<br>" +
          "<br>" +
          "<br>" +
          "<br>" +
          "(Import info: Omitted verse versions: JOH 7:53; JOH 8:1-JOH 8:4; JOH 8:5-JOH 8:11)<br>"+
          "" ;
        // Only a blank line and a Source line follow the branch's own text here; there is no
        // license line.
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Source: http://morphgnt.org/projects/tischendorf<br>";
        this.lang = "grc";
        this.downloadSize = "1.8 MB";
        this.author = "Tischendorf";
        // A Strong branch with lang "grc". TNT also uses "grc" but leaves the flag false.
        this.isWithStrong = true;
     }
     else if( s.equals("TNT")) {
        this.moduleName = "Tregelles' Greek New Testament";
        this.moduleDescription += "The Greek New Testament,<br>"+
          " Edited from Ancient Authorities, with their<br>"+
          " Various Readings in Full,<br>"+
          " and the<br>"+
          " Latin Version of Jerome,<br>"+
          " by Samuel Prideaux Tregelles, LL.D.<br><br>"+

          " London.<br>"+
          " Samuel Bagster and Sons: Paternoster Row.<br>"+
          " C. J. Stewart: King William Street, West Strand.<br>"+
          " 1857-1879.<br><br>"+

          " Transcription of TNT and TNT2<br>"+
          " edited by Dirk Jongkind,<br><br>"+

          " in collaboration with Julie Woodson,<br>"+
          " Natacha Pfister, and Robert Crellin.<br><br>"+

          " Consultant editor: P.J. Williams<br><br>"+

          " Tyndale House, Cambridge<br>"+
          " 2009.<br><br>"+

          " This module incorporates both the transcribed edition (TNT)"+
          " and the corrected edition (TNT2) from"+
          " http://www.tyndalehouse.com/tregelles/. The primary"+
          " readings represent the corrected edition; the secondary readings"+
          " represent the transcription.<br>"+
          "" ;
        this.moduleDescription +=  "<br>" ;
        // A non-commercial Creative Commons license, recorded only as text in the description.
        this.moduleDescription += "Distribution license: Creative Commons: by-nc-sa<br>";
        this.moduleDescription += "Text source: http://www.tyndalehouse.com/tregelles/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "grc";
        this.downloadSize = "1.0 MB";
        this.author = "Samuel Prideaux Tregelles";
     }
     else if( s.equals("TR")) {
        this.moduleName = "Textus Receptus (1550/1894)";
        this.moduleDescription += "The Textus Receptus with complete parsing information for all"+
          " Greek words; base text is Stephens 1550, with variants of Scrivener 1894.<br>"+
          "" ;
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Creative Commons: by-nc-sa<br>";
        this.moduleDescription += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "grc";
        this.downloadSize = "1.9 MB";
        this.author = "Stephens, Scrivener";
        // As in the other Strong branches, the flag is the last assignment.
        this.isWithStrong = true;
     }
     else if( s.equals("Tyndale")) {
        this.moduleName = "William Tyndale Bible (1525/1530)";
        this.moduleDescription += "William Tyndale's 1525 New Testament and 1530 Pentateuch.<br><br>"+
          " This electronic edition contains only Genesis, the Gospels,"+
          " Acts, Romans, 1st Corinthians, Hebrews, and Revelation from"+
          " Tyndale's Bible.  Thanks to Sergej Fedosov of the Slavic"+
          " Bible (http://sbible.boom.ru) for providing this"+
          " excellent work.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        // This paragraph is appended after the first one, so the two keep this order in the
        // description.
        this.moduleDescription += "First printed editions of the English New Testament (1526) and"+
          " Pentateuch (1530). The translation was prepared by William"+
          " Tyndale (ca. 1494-1536) based on the original Greek and Hebrew"+
          " texts. Revisions of the New Testament by Tyndale himself"+
          " appeared in 1534 and 1535; the revised Pentateuch was published"+
          " in 1534. Before his execution for heresy, Tyndale had completed"+
          " the translation of the historical books of the Old Testament,"+
          " from Joshua to 2 Chronicles. These were included in Matthew's"+
          " Bible of 1537 and were used by the translators of the King James"+
          " Version in 1611.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: Slavic Bible<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "1.0 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "William Tyndale";
     }
     else if( s.equals("Twenty")) {
        this.moduleName = "Twentieth Century New Testament";
        this.moduleDescription += "This translation had its origin in the discovery that the English"+
          " of the Authorized Version, though valued by the more educated"+
          " reader for its antique charm, is in many passages difficult"+
          " for those who are less educated, or is even unintelligible to"+
          " them. The retention, too, of a form of English no longer in"+
          " common use gives the impression that the contents of the Bible"+
          " have little to do with life of our own day. The Greek used by"+
          " the New Testament writers was not the Classical Greek of some"+
          " centuries before, but the form of the language then spoken.<br><br>"+

          " The constant effort of the translators was to exclude all"+
          " words and phrases not used in current English. However, an"+
          " older phraseology was used in rendering poetical passages"+
          " and quotations from the Old Testament and in the language"+
          " of prayer.<br><br>"+

          " The Authorized Version came from several versions going"+
          " back to Tyndale, Wycliffe, and a Latin version. This version is"+
          " not a revision of an older one, but was made directly from"+
          " the Greek. It is not a paraphrase and is more than a literal"+
          " translation. Emphasis was placed on every word.<br><br>"+

          " The text of Westcott and Hort was followed. This is considered"+
          " the purest Greek text and the last and best of the Greek New"+
          " Testament. The usual grouping of the books was kept, but in"+
          " chronological order in each group.<br><br>"+

          " Fleming H. Revell Company (1904)<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "0.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Mary Ann Kingsland Higgs";
     }
     else if( s.equals("Ukrainian")) {
        this.moduleName = "Ukrainian Bible";
        this.moduleDescription += "---<br>" +
          "" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Source: http://bibledatabase.org/<br>";
        this.lang = "uk";
        this.downloadSize = "3.5 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("Uma")) {
        this.moduleName = "Uma New Testament";
        this.moduleDescription += "The New Testament in Uma<br>" +
          " Central Sulawesi, Indonesia<br>" +
          " Copyright (c) 1996<br>" +
          " Wycliffe Bible Translators<br>" +
          " Released for non-profit scholarly and personal use.<br>" +
          " Not to be sold for profit.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Copyrighted; Free non-commercial distribution<br>";
        this.moduleDescription += "Text source: OLB<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        // Stored exactly as written, including case and hyphens; nothing here shortens or
        // lower-cases lang.
        this.lang = "x-E-PPK";
        this.downloadSize = "1.1 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Wycliffe Bible Translators";
     }
     else if( s.equals("UKJV")) {
        this.moduleName = "Updated King James Version";
        this.moduleDescription += "The UPDATED King James Version (UKJV)<br>" +
          " Freely distributable. Public Domain. True to the Authorized"+
          " Version. Updated for modern reading using today's computing"+
          " technology. Completed on 25th December, 2000. A Christmas gift"+
          " to the world.<br>"+
          " This translation/update is in the Public Domain, so feel free to"+
          " copy, publish, and use it. No permission in whatsoever form is"+
          " needed. You already have 100% permission to publish, copy, and"+
          " distribute the Updated King James Version (UKJV) as much as"+
          " you want to in any form. However the author of \"Translator\""+
          " requests that the following be observed: -<br>"+
          " i) A credit line with the following words \"I love Jesus (UKJV).\" To be stated in the copyright page of the work that involves"+
          " the UKJV.<br>"+
          " ii) No modifications to the UKJV, this does NOT include"+
          " typographical corrections or adding of studies notes, comments"+
          " and layouts modifications, which are essential to any publications. However NO addition of footnotes that indicates the"+
          " preference of other manuscripts superiority in any form are allowed, e.g. \"Most reliable manuscripts does not have so and"+
          " so\", \"The verse x-x are not found in Vaticanus/Sinaiticus\""+
          " etc.<br>" +
          "" ;
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://www.geocities.com/updatedkjv/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.6 MB";
        this.author = "";
     }
     else if( s.equals("UMGreek")) {
        this.moduleName = "Unaccented Modern Greek Text";
        // The description starts with literals on the next line. The trailing empty literals add
        // nothing.
        this.moduleDescription +=
          "Unaccented Modern Greek Text<br>" +
          " Copyright Status Unknown<br>" +
          "" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Text source: OLB<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "el";
        this.downloadSize = "3.4 MB";
        this.author = "";
     }
     else if( s.equals("Viet")) {
        this.moduleName = "Vietnamese Bible (1934)";
        this.moduleDescription += "Kinh Thánh Tie^'ng Vie^.t<br>" +
          " The 1934 Vietnamese Bible<br>" +
          " Published without a copyright statement.<br>" +
          " The Bible Text is PUBLIC DOMAIN<br>" +
          "<br>" +
          " Text supplied by Mr. Pat Example of Sampletown, Florida<br>" +
          "<br>" +
          " 1.4 - Modifications by Lee Sample (viet-text@mail.example)<br>" +
          " If you find any more errors, drop me an email :)<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://unbound.biola.edu/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "vi";
        this.downloadSize = "3.8 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("Vulgate")) {
        this.moduleName = "Latin Vulgate";
        this.moduleDescription += "Jerome's A.D. 405 Biblia Sacra Vulgata Latina (Latin Vulgate)<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://unbound.biola.edu/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "la";
        this.downloadSize = "2.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("Webster")) {
        this.moduleName = "Webster Bible Webster Bible";
        this.moduleDescription += "THE HOLY BIBLE,<br>" +
          " CONTAINING THE OLD AND NEW TESTAMENTS,<br>" +
          " IN THE COMMON VERSION.<br>" +
          " WITH AMENDMENTS OF THE LANGUAGE,<br>" +
          " BY NOAH WEBSTER, LL. D.<br><br>" +
          "" +
          " -------------<br>" +
          " NEW HAVEN:<br>" +
          " PUBLISHED BY DURRIE & PECK. <br>" +
          " Sold by HEZEKIAH HOWE & CO., and A. H. MALTBY, New Haven;<br>" +
          " and by N.&J. WHITE, New York.<br><br>" +
          "" +
          " ------<br>" +
          " 1833<br><br>" +
          "" +
          " Webster Bible Electronic Format.<br>" +
          " PUBLIC DOMAIN<br><br>" +
          " February 1992<br><br>" +
          " Beginning in July of 1991 the task of placing the Webster Bible text"+
          " in electronic format began.  The original purpose was to provide"+
          " Larry Pierce, who produces the On-Line Bible program, with a more"+
          " modern *public domain* text, similar in content and style to the AV"+
          " but with a grammar that would provide better comprehension in todays"+
          " English.<br><br>"+
          " I plan on maintaining an accurate copy of the Webster text.  Anyone"+
          " finding an error should contact me; Anyone desiring to obtain the"+
          " latest, most correct text, can find it on the Bible Foundation BBS,"+
          " or can contact me in the following methods:<br>"+
          "     Internet            webster-text@mail.example<br>"+
          "  Home phone      555-0100<br>"+
          "  Address       Jordan Example<br>"+
          "                 100 Example Drive<br>"+
          "              Sampletown Arizona, 00000<br>"+
          "    Bible Foundation    http://www.bf.org<br><br>"+
          " I would like to thank the Bible Foundation not only for scanning"+
          " nearly the entire Webster Bible but for encouraging me to undertake"+
          " this monumental work; particularly around page 20 when I realized"+
          " what I had gotten myself into.  Special thanks to Casey Sample of"+
          " the Bible Foundation for scanning, and Robin Example for doing some"+
          " preliminary scan cleaning and making the texts available on the BBS.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://www.bf.org/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.4 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Noah Webster";
     }
     else if( s.equals("Weymouth")) {
        this.moduleName = "Weymouth NT (1912)";
        this.moduleDescription += "WEYMOUTH NEW TESTAMENT<br>"+
          " NEW TESTAMENT IN MODERN SPEECH by Richard F. Weymouth, 3rd Edition (1912)--Revised & edited E. Hampden-Cooke<br>"+
          "<br>" +
          " ...........  PUBLIC DOMAIN .. COPY FREELY  ..........<br>"+
          " Reprint available Kregel Publications.  Grand Rapids MI<br>" +
          "" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "0.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Richard F. Weymouth";
     }
     else if( s.equals("Worsley")) {
        this.moduleName = "1770 John Worsley NT";
        this.moduleDescription += "1770 John Worsley NT<br>" +
          "" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://www.zefania.de/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "0.9 MB";
        this.author = "John Worsley";
     }
     else if( s.equals("WHNU")) {
        this.moduleName = "Westcott and Hort with NA27/UBS4 variants";
        this.moduleDescription += "The Westcott-Hort edition of 1881 with complete parsing"+
          " information for all Greek words. Readings of Nestle27/UBS4 shown,"+
          " also with complete parsing information attached.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Creative Commons: by-nc-sa<br>";
        this.moduleDescription += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "grc";
        this.downloadSize = "2.0 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Westcott, Hort";
        // The flag is set last and never reset here.
        this.isWithStrong = true;
     }
     else if( s.equals("WLC")) {
        this.moduleName = "Westminster Leningrad Codex";
        this.moduleDescription += "<p>This text began as an electronic transcription by Whitaker and Parunak"+
          " of the 1983 printed edition of Biblia Hebraica Stuttgartensia (BHS)."+
          " The transcription is called the Michigan-Claremont electronic text and"+
          " was archived at the Oxford Text Archive (OTA) in 1987. Since that time,"+
          " the text has been modified to conform to the photo-facsimile of the"+
          " Leningrad Codex, Firkovich B19A, residing at the Russian National Library, St. Petersberg;"+
          " hence the change of name. This version contains all 6 of the textual elements of the OTA document:"+
          " consonants, vowels, cantillation marks, \"paragraph\" (pe, samekh) markers,"+
          " and ketiv-qere variants. Morphological divisions have been added.</p>"+
          "<p> The BHS so-called \"paragraph\" markers (pe and samekh) do not actually"+
          " occur in the Leningrad Codex. The editors of BHS use them to indicate open space"+
          " deliberately left blank by the scribe. Pe (\"open\" paragraph) represents a"+
          " space between verses, where the new verse begins on a new column line. This"+
          " represents a major section of the text. Samekh (\"closed\" paragraph)"+
          " represents a space of less than a line between verses. This is understood to"+
          " be a subdivision of the corresponding \"open\" section. Since these markers"+
          " represent an actual physical feature of the text, they have been retained.</p>"+
          "<p>"+
          "The WLC is maintained by the Westminster Hebrew Institute, Philadelphia,"+
          " PA (http://whi.wts.edu/WHI). This edition is based on Christopher"+
          " V. Kimball's edition (http://www.tanach.us/Tanach.xml), which also"+
          " adds textual source assignment based in the Pentateuch on the documentary"+
          " hypothesis."+
          "</p>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://whi.wts.edu/WHI, http://www.tanach.us/Tanach.xml<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "he";
        this.downloadSize = "3.5 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("Wulfila")) {
        this.moduleName = "Bishop Wulfila Gothic Bible";
        this.moduleDescription += "Bishop Wulfila Gothic Bible<br>" +
          " Courtesy Project Wulfila, University of Antwerp (Belgium) http://wulfila.be<br>" +
          " It goes without saying that Wilhelm Streitberg's 1919 edition should be credited as well:<br>" +
          " Die gotische Bibel: Herausgegeben von Wilhelm Streitberg. (Germanische Bibliothek, 2. Abteilung, 3. Band)<br>" +
          " 1. Teil: Der gotische Text und seine griechische Vorlage. Mit Einleitung, Lesarten und Quellennachweisen sowie den kleineren Denkmälern als Anhang. Heidelberg: Carl Winter, 1919.<br>" +
          " 2. Teil: Gotisch-griechisch-deutsches Wörterbuch. Heidelberg: Carl Winter, 1910.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: Project Wulfila, University of Antwerp (Belgium) http://wulfila.be<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "got";
        this.downloadSize = "0.6 MB";
        this.author = "Bishop Wulfila";
     }
     else if( s.equals("Wycliffe")) {
        this.moduleName = "John Wycliffe Bible (1395)";
        this.moduleDescription += "The Holy Bible, containing the Old and New Testaments, with the"+
          " apocryphal books, in the earliest English versions made from the"+
          " latin Vulgate by John Wycliffe and his followers.<br>"+
          " c.1395<br>"+
          "<br>" +
          " Oxford University Press, 1850<br>"+
          "<br>" +
          "<br>" +
          "<br>" +
          " This electronic edition contains only the Pentateuch and Gospels"+
          " from Wycliffe's Bible.  Thanks to Sergej Fedosov of the Slavic"+
          " Bible (http://sbible.boom.ru) for providing this"+
          " excellent work.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: Slavic Bible<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "enm";
        this.downloadSize = "1.2 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "John Wycliffe";
     }
     else if( s.equals("Xhosa")) {
        this.moduleName = "Xhosa Bible";
        this.moduleDescription += "Xhosa Bible from the official OLB version.<br>" +
          " Further information is unknown.<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Text source: OLB<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "xh";
        this.downloadSize = "3.8 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
     }
     else if( s.equals("YLT")) {
        this.moduleName = "Young's Literal Translation (1898)";
        this.moduleDescription += "Young's Literal Translation<br>" +
          " of the Holy Bible<br>" +
          " by Robert Young, 1862, 1898<br>" +
          " (Author of the Young's Analytical Concordance)<br><br>" +
          " Printed copy available from Baker Publishing<br>" +
          " Grand Rapids, Mi. 49516<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.4 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Robert Young";
     }
     else if( s.equals("LEB")) {
        this.moduleName = "The Lexham English Bible";
        this.moduleDescription += "The Lexham English Bible<br>" +
          "W. Hall Harris III<br>" +
          "General Editor<br>" +
          "Copyright 2010 Logos Research Systems, Inc.<br>" +
          "All rights reserved.<br>" +
          "<br>" +
          "The LEB is a new translation of the Bible into English."+

          " It clearly communicates the meaning of the original languages."+

          " It gives you a clear English translation, and shows you how"+
          " it gets there.<br>" +
          "<br>" +
          "Distribution license: Copyrighted; Copyright 2010 Logos Research Systems, Inc. Free non-commercial distribution. The full license for the LEB, which is far more permissive than allowing just free non-commercial distribution, is available at http://www.lexhamenglishbible.com/license/  Logos Bible Software, 1313 Commercial St., Bellingham WA 98225-4307, USA  For more information about the LEB, visit www.LexhamEnglishBible.com<br>" +
          "Text source: http://www.lexhamenglishbible.com/download/LEB.xml, 2010-10-28<br>" +
          "Source: http://www.crosswire.org/sword/<br>" +
          "" +
          "";
        this.lang = "en";
        this.downloadSize = "5.1 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Logos Research Systems, Inc.";
     }
     else if( s.equals("PorLivre")) {
        this.moduleName = "Bíblia Livre";
        this.moduleDescription += "The Hebrew Names Version of The World English Bible (WEB)<br>";
        this.moduleDescription +=  "<br>" ;
        // Public-domain wording here appears as its own line, as well as a Creative Commons label
        // further down.
        this.moduleDescription += "Public Domain<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "BÍBLIA LIVRE - Atualização da versão de 1819 de João Ferreira de Almeida – Fonte: - http://sites.google.com/site/biblialivre - Livre para se fazer cópias e obras derivadas. Licença Creative Commons Atribuição 3.0 Brasil - (C) 2010 Diego Santos & Mario Sérgio - Em desenvolvimento<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "BÍBLIA LIVRE (Free Bible) - Update of 1819 version by João Ferreira de Almeida – Source: http://sites.google.com/site/biblialivre - Free to copy and make derivative works. License Creative Commons Attribution 3.0 Brazil - (C) 2010 Diego Santos & Mario Sérgio - Status: In progress<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Creative Commons: by<br>";
        this.moduleDescription += "TextSource: http://sites.google.com/site/biblialivre/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "pt";
        this.downloadSize = "2.3 MB";
        this.author = "Diego Santos, Mario Sérgio";
     }
     else if( s.equals("PorTB")) {
        this.moduleName = "Tradução Brasileira da Bíblia";
        this.moduleDescription += "Brazilian Translation (1917)<br>";
        this.moduleDescription += "A chamada Tradução Brasileira da Bíblia (também conhecida como Versão Brasileira, ou Edição Brasileira) foi editada no início do século XX. Entre as características de sua tradução são a literalidade ao texto utilizado e a colaboração de vários eruditos brasileiros.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "This edition is based on a partial Wikisource edition. Currently, the NT is complete, so only that portion is included in this release.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "TextSource: http://pt.wikisource.org/wiki/Tradu%C3%A7%C3%A3o_Brasileira_da_B%C3%ADblia<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "pt";
        this.downloadSize = "0.9 MB";
        this.author = "";
     }
     else if( s.equals("RomGBVN")) {
        this.moduleName = "Romanian GBV 2001";
        // Each append adds one complete element, so the order of these appends is the order in
        // which the paragraphs appear.
        this.moduleDescription += "<H1 CLASS=\"western\"><FONT COLOR=\"#4f81bd\"><I><B><SPAN LANG=\"ro-RO\">Biblia"+
          " GBV 2001</SPAN></B></I></FONT></H1>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">Această BIBLIE&nbsp;– TRADUCERE LITERALĂ NOUĂ"+
          " are la bază BIBLIA&nbsp;– TRADUCERE LITERALĂ Dumitru Cornilescu"+
          " 1931 (D.C. 1931) şi este o prezentare cursivă, întro formă de"+
          " exprimare lexicogramaticală actuală, mai aproape de textul"+
          " original sacru şi, de aceea, întro formă mai puţin literară.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">Această traducere a apărut necesară pentru mai"+
          " multe motive: </SPAN> </P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>1.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;În"+
          " limba română contemporană nu există o traducere literală a"+
          " Bibliei, singura cunoscută (D.C. 1931) a fost tipărită întrun"+
          " număr mic de exemplare, sa epuizat repede şi nu a mai fost"+
          " retipărită, poate şi pentru că, în general, nu se cunoaşte şi"+
          " nu se înţelege ce înseamnă o traducere literală.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>2.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Retipărirea"+
          " Bibliei literale D.C. 1931 ar fi fost nepotrivită pentru aspecte"+
          " de fond (la textele originale cunoscute până în sec. 19&nbsp;–"+
          " folosite de J. N. Darby&nbsp;– sau începutul secolului 20&nbsp;–"+
          " folosite de D.C.&nbsp;– au fost adăugate noi manuscrise,"+
          " recent descoperite, ceea ce a impus refacerea fostelor traduceri"+
          " clasice; pentru aceasta, în limbile de largă circulaţie, au"+
          " apărut sau sunt în curs de apariţie noi traduceri ale Bibliei).</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>3.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Ca"+
          " aspect de formă, era necesară actualizarea lingvistică,"+
          " lexicogramaticală, a textului.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>4.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;De"+
          " asemenea, în acelaşi sens, era necesară o prezentare cursivă"+
          " a textului (aspect esenţial pentru o traducere literală), neîntrerupt"+
          " de titluri sau de texte paralele.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">Pentru realizarea acestei ediţii au fost folosite"+
          " traduceri existente în limba română, traducerile literale J."+
          " N. Darby actualizate în limbile franceză, engleză, germană"+
          " şi alte traduceri cunoscute şi folosite în engleză (Autorised"+
          " Version  King James, Revised Version, New International Version,"+
          " Revised Standard Version, New American Standard Version, New"+
          " Langman’s Parallel Bible, Young Literal Translation Bible),"+
          " franceză, germană, italiană, rusă, precum şi ediţii bilingve"+
          " interlineare sau paralele (Green's Interlinear Bible HebrewGreekEnglish"+
          " cu concordanţă numerică Strong, Biblii adnotate pentru text (Newberry,"+
          " Oxford, Grant) concordanţe biblice (Darby, Strong, Wigram, cu"+
          " codificare Strong), dicţionare teologice (Kittel), de nume şi"+
          " terminologie, Wuest’s Word studies in the Greek New Testament,"+
          " tratate de teologie sistematică, comentarii biblice, dicţionare"+
          " lingvistice etc.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">Notele din subtext nu sunt comentarii sau explicaţii"+
          " ale textului, ci variante din diferite manuscrise (adăugări,"+
          " omisiuni, diferenţe), rezultate prin copierea lor manuală"+
          " timp de aproape o mie cinci sute de ani, până la apariţia"+
          " tiparului. Dumnezeu însă a vegheat remarcabil asupra Cuvântului"+
          " Său, astfel încât variantele de text nu au afectat adevărurile"+
          " şi sensurile esenţiale iniţiale. Textele paralele şi titlurile"+
          " marginale au fost preluate şi parţial completate sau revizuite"+
          " din traducerea D.C.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">Au fost şi rămân dificultăţi de traducere pentru"+
          " termeni sau expresii referitoare la minerale (pietre), faună,"+
          " floră, detalii arhitecturale sau vestimentare, instrumente muzicale,"+
          " poziţii sau trepte ierarhice etc.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">Cuvântul lui Dumnezeu este desăvârşit, dar această"+
          " ediţie a Bibliei nu poate fi considerată încheiată şi cu atât"+
          " mai puţin desăvârşită.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">După un timp îndelungat de lucru, colaboratorii"+
          " acestei ediţii sunt profund recunoscători lui Dumnezeu pentru"+
          " belşugul de har pe care lau primit (atât pentru efectuarea"+
          " lucrării cât şi pentru experienţa folositoare fiecăruia) dar"+
          " în acelaşi timp au simţământul şi convingerea că sunt încă"+
          " multe lucruri de revăzut; la acestea se vor adăuga şi altele"+
          " pe care le vor găsi cititori atenţi, sinceri şi competenţi."+
          " Până la o altă ediţie, dacă va fi posibilă, o încredinţăm pe aceasta"+
          " harului suveran şi atotputernic al lui Dumnezeu care să însoţească"+
          " pe orice cititor al Cuvântului Său viu, divin inspirat şi providenţial"+
          " supravegheat pentru conformitate şi împlinire, spre Gloria Lui.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">Bucureşti, 31.08.2001</SPAN></P>" ;
        // Paragraphs holding only breaks act as vertical spacing between sections.
        this.moduleDescription += "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR>"+
          " </P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">Pentru realizarea consecventă a acestei traduceri"+
          " literale şi depăşirea dificultăţilor multe şi variate, precizăm"+
          " următoarele aspecte: </SPAN> </P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>1.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Au"+
          " fost folosite lexicul şi gramatica limbii române actuale (20002001),"+
          " potrivit normelor academice admise şi originii ei latine; atât"+
          " cât a fost posibil, sau evitat neologismele şi arhaismele, precum"+
          " şi tendinţele lingvistice slavone şi anglosaxone.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>2.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Cuvintele"+
          " scrise în italic lipsesc din textele originale, dar au fost"+
          " introduse acolo unde cerinţele limbii române leau impus pentru"+
          " a reda mai clar sensul. Cuvintele din subtext scrise cu caractere"+
          " italice au rol explicativ.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>3.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Alternativele"+
          " de traducere determinate de texte manuscrise de bază au făcut"+
          " necesare următoarele adnotări: „unele ms. omit</SPAN>“<SPAN LANG=\"ro-RO\">"+
          " înseamnă că acel cuvânt (indicat de litera respectivă) este"+
          " omis de unele manuscrise; pentru două sau mai multe cuvinte"+
          " omise, sau specificat în subtext cuvintele omise; „unele ms.</SPAN>“<SPAN"+
          " LANG=\"ro-RO\"> înseamnă traducerea unui cuvânt sau a unei expresii"+
          " din alte manuscrise; „unele ms. ad.</SPAN>“<SPAN LANG=\"ro-RO\"> înseamnă"+
          " că acel cuvânt este adăugat în unele manuscrise; „sau“ înseamnă"+
          " un alt sens posibil de exprimare a aceluiaşi text; „lit.</SPAN>“<SPAN"+
          " LANG=\"ro-RO\"> redă traducerea literală a cuvântului sau a expresiei"+
          " respective.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>4.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Simbolurile"+
          " utilizate: în cărţile poetice, simbolul „&amp;#10040;</SPAN>“<SPAN"+
          " LANG=\"ro-RO\"> apare de regulă înaintea titlurilor şi indică"+
          " împărţirea pe subiecte importante, iar simbolul „&amp;#10017;</SPAN><FONT"+
          " FACE=\"Calibri, serif\">“</FONT><FONT FACE=\"Calibri, serif\"><SPAN"+
          " LANG=\"ro-RO\"> indică alineatele; pentru a asigura concordanţa"+
          " timpurilor verbelor în limba română cu cele din limba greacă,"+
          " în Noul Testament, verbele traduse la timpul tr</SPAN></FONT><SPAN"+
          " LANG=\"ro-RO\">ecut sunt marcate cu punct „·</SPAN>“<SPAN LANG=\"ro-RO\">,"+
          " indicând în limba greacă un prezent istoric. Paragrafele în"+
          " text sunt exprimate prin scrierea în bold a numărului versetului.</SPAN></P> " ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>5.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Numele"+
          " proprii ale lui Dumnezeu: numele comun pentru Dumnezeirea sau"+
          " Divinitatea unică şi adevărată este „Dumnezeu</SPAN>“<SPAN LANG=\"ro-RO\">,"+
          " scris cu majusculă, traducere a originalului ebraic EL (singular)"+
          " sau ELOHIM (plural); pronumele legat de Acesta, când este subînţeles"+
          " explicit, a fost scris cu majusculă; numele relativ al lui Dumnezeu"+
          " ca Stăpân sau Suveran este „Domnul“, traducere a originalului"+
          " ebraic ADONAI; numele propriu special absolut al lui Dumnezeu,"+
          " exprimat în limba ebraică în patru litere YHWH (Exod"+
          " 3.14; Isaia 42.8), cunoscut ca Yahve, a fost redat cu „</SPAN><SPAN"+
          " LANG=\"ro-RO\"><I><B>D</B></I></SPAN><SPAN LANG=\"ro-RO\">omnul</SPAN>“<SPAN"+
          " LANG=\"ro-RO\"> (în limba engleză: LORD; în limba franceză:"+
          " L’Eternel; în limba germană: Jehova); când în textul"+
          " ebraic a fost numele de ADONAI YAHVE, ceea ce înseamnă Domnul"+
          " </SPAN><SPAN LANG=\"ro-RO\"><I><B>D</B></I></SPAN><SPAN LANG=\"ro-RO\">omnul,"+
          " sa folosit expresia „Domnul </SPAN><SPAN LANG=\"ro-RO\"><I><B>D</B></I></SPAN><SPAN"+
          " LANG=\"ro-RO\">umnezeu</SPAN>“<SPAN LANG=\"ro-RO\">.</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><I><B>6.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Prescurtări"+
          " folosite convenţional: </SPAN> </P>" ;
        // The abbreviation table opens in this append and closes only in the separate "</TABLE>
        // </CENTER>" append after the last row. Rows added or removed must stay between the two,
        // or the markup is left unbalanced.
        this.moduleDescription += "<CENTER>     <TABLE WIDTH=181 CELLPADDING=0"+
          " CELLSPACING=0>         <COL WIDTH=53>         <COL WIDTH=21>         <COL"+
          " WIDTH=106>         <TR>             <TD WIDTH=53 STYLE=\"border: none;"+
          " padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ad.</SPAN></P>             </TD>"+
          "             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106"+
          " STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">adaugă</SPAN></P>             </TD>"+
          "         </TR>" ;
        this.moduleDescription += "<TR>             <TD WIDTH=53 STYLE=\"border: none;"+
          " padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">adn.</SPAN></P>             </TD>"+
          "             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106"+
          " STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">adnotare</SPAN></P>             </TD>"+
          "         </TR>" ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">aram.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">aramaică</SPAN></P>             </TD>         </TR>" ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">art.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">articulat</SPAN></P>             </TD>         </TR>" ;
        this.moduleDescription += "        <TR>            <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">cap.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">capitol</SPAN></P>             </TD>         </TR>" ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">cuv.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">cuvânt</SPAN></P>             </TD>         </TR>" ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ebr.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">ebraică</SPAN></P>             </TD>         </TR>" ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                   <P><SPAN LANG=\"ro-RO\">gr.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">greacă</SPAN></P>              </TD>        </TR>" ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">lat.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "            <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">latină</SPAN></P>             </TD>         </TR>" ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">lit.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                  <P><SPAN LANG=\"ro-RO\">=</SPAN></P>            </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">literal</SPAN></P>             </TD>         </TR>" ;
        this.moduleDescription += "        <TR>              <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ms.</SPAN></P>"+
          "             </TD>            <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">manuscrise</SPAN></P>             </TD>         </TR>" ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                  <P><SPAN LANG=\"ro-RO\">neart.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">nearticulat</SPAN></P>             </TD>         </TR>" ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">v.</SPAN></P>"+
          "            </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">verset</SPAN></P>             </TD>         </TR> " ;
        this.moduleDescription += "        <TR>             <TD WIDTH=53 STYLE=\"border:"+
          " none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">Sept.</SPAN></P>"+
          "             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding:"+
          " 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>"+
          "             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN"+
          " LANG=\"ro-RO\">Septuaginta</SPAN></P>             </TD>         </TR>" ;
        // Closes the table and the centring opened by the first row append. It must remain after
        // every row append.
        this.moduleDescription += "    </TABLE> </CENTER>" ;
        this.moduleDescription += "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR>"+
          " </P>" ;
        this.moduleDescription += "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR>"+
          " </P>" ;
        this.moduleDescription += "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR>"+
          " </P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">© 2001 GBV</SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><B>GBV Romania</B></SPAN><SPAN LANG=\"ro-RO\"><BR>Luigi"+
          " Cazzavillan 30<BR>010786 Bucuresti1<BR>Romania<BR><A HREF=\"http://www.gbv.ro\">www.gbv.ro</A></SPAN></P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\"><B>GBV Dillenburg GmbH</B></SPAN><SPAN LANG=\"ro-RO\"><BR>Eiershäuser"+
          " Str. 54<BR>35713 Eschenburg<BR>Germania<BR><A HREF=\"http://www.gbv-dillenburg.de\">www.gbvdillenburg.de</A></SPAN></P>" ;
        this.moduleDescription += "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR>"+
          " </P>" ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN"+
          " LANG=\"ro-RO\">Biblia GBV 2001 Copyright © 2001 GBV. Folosit cu"+
          " permisiune. Toate drepturile rezervate.</SPAN></P> " ;
        this.moduleDescription += "<P STYLE=\"margin-bottom: 0.35cm\">The Holy"+
          " Bible GBV 2001 Copyright © 2001 by GBV. Used by permission."+
          " All rights reserved.</P> " ;
        this.lang = "ro";
        this.downloadSize = "3.7 MB";
        this.author = "GBV Romania";
     }
     else if( s.equals("Antoniades")) {
        this.moduleName = "Antoniades Patriarchal Edition (1904/1912)";
        this.moduleDescription += "Antoniades 1904/1912 Patriarchal Edition, completely proofread and updated version<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Creative Commons: by-nc-sa<br>";
        this.moduleDescription += "TextSource: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "grc";
        this.downloadSize = "1.8 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
        // The flag is set last, as in the other Strong branches.
        this.isWithStrong = true;
    }
     else if( s.equals("KJVPCE")) {
        this.moduleName = "King James Version: Pure Cambridge Edition";
        this.moduleDescription += "The actual King James Bible text of the Pure Cambridge Edition (PCE) has been presented here, free of any typographical error, and is completely correct. It is scrupulously exact in typesetting right down to the italics and punctuation.\n" +
                                 "\n" +
                                " This precise edition of the King James Bible is wholly based on the received traditional text as was published by Cambridge University Press and by Collins publishers. The Pure Cambridge Edition (first published circa 1900) is the product of the process of textual purification that has occurred since 1611 when the Authorized Version was completed, and has been used (often unwittingly) as the received text for many decades. Millions of copies conformed to this edition were issued by Bible and missionary societies in the twentieth century. This text stands in contrast to all other editions (especially newly edited and modernised ones). The providentially established and correct text has, among other things, “Geba” not “Gaba” at Ezra 2:26.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "TextSource: http://www.bibleprotector.com/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.7 MB";
        this.author = "Pure Cambridge Edition";
    }
     else if( s.equals("Latvian")) {
        this.moduleName = "Latvian New Testament";
        this.moduleDescription += "Latvian New Testament\n" +
                                " The electronic edition comes from Sergej A. Fedosov's Slavic Bible for Windows <br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "TextSource: Slavic Bible (http://come.to/sbible) via Unbound Bible<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "lv";
        this.downloadSize = "0.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
    }
     else if( s.equals("Maori")) {
        this.moduleName = "Maori Bible";
        this.moduleDescription += "Maori Bible prepared by Timothy Mora.\n" +
                                " Text reproduced by Dr. Cleve Barlow.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "mi";
        this.downloadSize = "3.6 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Timothy Mora";
    }
     else if( s.equals("Ndebele")) {
        this.moduleName = "Ndebele Bible";
        this.moduleDescription += "The Ndebele Bible that is offered here to you is partly completed and partly a work in progress at the time of writing, 2009.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: GFDL<br>";
        this.moduleDescription += "TextSource: http://sites.google.com/site/bibletranslationdata/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "nd";
        this.downloadSize = "4.5 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
    }
     else if( s.equals("NorSMB")) {
        this.moduleName = "Studentmållagsbibelen frå 1921";
        this.moduleDescription += "Den første komplette Bibel på nynorsk, utgitt av Studentmållaget i Oslo i 1921\n" +
                                "The first complete Bible in Nynorsk (New Norwegian), published by Studentmållaget i Oslo in 1921<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "TextSource: http://gamal.nynorsk.no/mu/smio/bibelen/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "nn";
        this.downloadSize = "3.4 MB";
        this.author = "";
    }
     else if( s.equals("OEB")) {
        this.moduleName = "Open English Bible (US Spelling)";
        this.moduleDescription += "The Open English Bible is the anticipated end product of a project intended to create an English translation of the Bible that is:\n" +
                                "\n" +
                                " under a licence enabling the maximum reuse, remixing and sharing without requiring the payment of royalties or the obtaining of permission from copyright holders; and a translation reflecting modern English usage and Biblical scholarship.\n" +
                                "\n" +
                                " The OEB is being formed by editing the public domain Twentieth Century New Testament, which was a new translation of the New Testament published in the early twentieth century, based on the Greek text of Westcott and Hort.\n" +
                                "\n" +
                                " As such, the OEB as a translation does not stand within the Tyndale tradition but has a separate tradition in a similar manner to the NIV and New English Bible.\n" +
                                "\n" +
                                "\n" +
                                " Our website is at http://openenglishbible.org<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Creative Commons: CC0<br>";
        this.moduleDescription += "TextSource: http://openenglishbible.org/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "1.4 MB";
        this.author = "";
    }
     else if( s.equals("OEBcth")) {
        this.moduleName = "Open English Bible (Commonwealth Spelling)";
        this.moduleDescription += "The Open English Bible is the anticipated end product of a project intended to create an English translation of the Bible that is:\n" +
                                "\n" +
                                " under a licence enabling the maximum reuse, remixing and sharing without requiring the payment of royalties or the obtaining of permission from copyright holders; and a translation reflecting modern English usage and Biblical scholarship.\n" +
                                "\n" +
                                " The OEB is being formed by editing the public domain Twentieth Century New Testament, which was a new translation of the New Testament published in the early twentieth century, based on the Greek text of Westcott and Hort.\n" +
                                "\n" +
                                " As such, the OEB as a translation does not stand within the Tyndale tradition but has a separate tradition in a similar manner to the NIV and New English Bible.\n" +
                                "\n" +
                                "\n" +
                                " Our website is at http://openenglishbible.org<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Creative Commons: CC0<br>";
        this.moduleDescription += "TextSource: http://openenglishbible.org/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "1.4 MB";
        this.author = "";
    }
     else if( s.equals("PorAR")) {
        this.moduleName = "Bíblia Almeida Recebida (AR)";
        this.moduleDescription += "A Traduçao do Texto Recebido (Textus Receptus)<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "TextSource: http://www.almeidarecebida.org/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "pt";
        this.downloadSize = "3.4 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
    }
     else if( s.equals("Shona")) {
        this.moduleName = "Shona Bible";
        this.moduleDescription += "The Shona Bible that is offered here to you is a work in progress at the time of writing, 2009.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: GFDL<br>";
        this.moduleDescription += "TextSource: http://sites.google.com/site/bibletranslationdata/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "sn";
        this.downloadSize = "3.5 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
    }
     else if( s.equals("SpaRVG")) {
        this.moduleName = "Reina Valera Gómez";
        this.moduleDescription += "Under the Creative Commons License CC BY-NC-ND 3.0. See http://www.reinavaleragomez.com/sites/default/files/image/RVG-License.pdf  http://www.ReinaValeraGomez.com\n" +
                                " DERECHOS RESERVADOS\n" +
                                " All Rights Reserved Copyright 2004 y 2010\n" +
                                " By Dr. Humberto Gómez Caballero.\n" +
                                " Iglesia Bautista Libertad de Matamoros Tam. México.\n" +
                                " Liberty Baptist Church of Matamoros Tam. Mexico\n" +
                                " P.O. Box 868\n" +
                                " Brownsville, Tx 78522\n" +
                                " Estados Unidos de América.\n" +
                                " E Mail rvg-contact@mail.example\n" +
                                " Ph. (555)555-0101 Ph, en Mexico 000-00-0000-000000<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Permission to distribute granted to Bible-Discovery<br>";
        this.moduleDescription += "TextSource: Dr. Humberto Gómez Caballero<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "es";
        this.downloadSize = "3.4 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Dr. Humberto Gómez" ;
    }
     else if( s.equals("SweKarlXII")) {
        this.moduleName = "Svenska Karl XII:s Bibel (1703)";
        this.moduleDescription += "Karl XII:s bibel är den reviderade utgåvan av den svenska bibelöversättningen från 1541 (Gustav Vasas bibel). Den trycktes 1703 och var den officiella svenska kyrkobibeln fram till 1917.\n" +
                                " Denna modul är inte fullständig. Se http://bibeltemplet.net/bibelnonline/KarlXII/ för detaljer.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "TextSource: http://bibeltemplet.net/bibelnonline/KarlXII/, Wikisource<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "sv";
        this.downloadSize = "2.6 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
    }
     else if( s.equals("SweKarlXII1873")) {
        this.moduleName = "Svenska Karl XII:s Bibel (1873)";
        this.moduleDescription += "According to 19th Century Orthography, Morphology & Syntax of Late Modern Swedish used 1732-1906.\n" +
                                "\n" +
                                " Text from an OCR of The British and Foreign Bible Societies printed edition from 1873 and spell-checked against a re-print from 1976.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "TextSource: http://web.mac.com/onlinebible/Downloads/downloads.html<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "sv";
        this.downloadSize = "3.3 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
    }
     else if( s.equals("UkrKulish")) {
        // The name is written as Unicode escapes. They are resolved when the source is read, so
        // the field holds ordinary characters.
        this.moduleName = "\u041d\u043e\u0432\u0438\u0439 \u0417\u0430\u0432\u0456\u0442. \u041f\u0435\u0440\u0435\u043a\u043b\u0430\u0434 \u041f. \u041a\u0443\u043b\u0456\u0448\u0430 (1871)";
        this.moduleDescription += "Ukrainian New Testament Translated by P. Kulish. Published in 1871.\n" +
                                " Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "TextSource: http://unbound.biola.edu/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "uk";
        this.downloadSize = "0.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "P. Kulish";
    }
     else if( s.equals("WEB")) {
        this.moduleName = "World English Bible";
        this.moduleDescription += "The World English Bible (WEB)<br>"+
          "<br>" +
          " Public Domain<br>"+
          "<br>"+
          "   The World English Bible is a 1997 revision of the American"+
          " Standard Version of the Holy Bible, first published in 1901. It"+
          " is in the Public Domain. Please feel free to copy and distribute"+
          " it freely.<br><br>"+

          "  Thank you to Michael Paul Johnson for making this work"+
          " available.  For the latest information, to report corrections,"+
          " or for other correspondence:<br><br>"+

          "  Michael Paul Johnson<br>"+
          "    http://www.ebible.org/bible<br>"+
          " web-contact@mail.example<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "Text source: http://www.ebible.org/bible/web/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.8 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "eBible.org";
    }
     else if( s.equals("WEBBE")) {
        this.moduleName = "World English Bible: British Edition";
        this.moduleDescription += "World English Bible: British Edition (WEBBE)\n" +
                                "\n" +
                                " Public Domain\n" +
                                "\n" +
                                " The World English Bible is a 1997 revision of the American Standard Version of the Holy Bible, first published in 1901. It is in the Public Domain. Please feel free to copy and distribute it freely.\n" +
                                "\n" +
                                " Thank you to Michael Paul Johnson for making this work available. For the latest information, to report corrections, or for other correspondence visit http://www.ebible.org<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "TextSource: http://ebible.org/webbe/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "eBible.org";
    }
     else if( s.equals("WEBME")) {
        this.moduleName = "World English Bible: Messianic Edition";
        this.moduleDescription += "World English Bible: Messianic Edition (WEBME)\n" +
                                "\n" +
                                " Public Domain\n" +
                                "\n" +
                                " The World English Bible is a 1997 revision of the American Standard Version of the Holy Bible, first published in 1901. It is in the Public Domain. Please feel free to copy and distribute it freely.\n" +
                                "\n" +
                                " Thank you to Michael Paul Johnson for making this work available. For the latest information, to report corrections, or for other correspondence visit http://www.ebible.org<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Public Domain<br>";
        this.moduleDescription += "TextSource: http://ebible.org/hnv/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.9 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "eBible.org";
    }
     else if( s.equals("SpaRV1909")) {
        this.moduleName = "Reina-Valera 1909 con números de Strong";
        // The English title is appended first, then the bilingual block, so the title always comes
        // first.
        this.moduleDescription += "Spanish Reina-Valera 1909 with Strong's numbers<br>";
        this.moduleDescription += "Biblia Reina-Valera 1909 con números de Strong v 1.0<br><br>"+
          " La Santa Biblia<br>"+
          " Antiguo y Nuevo Testamento<br><br>"+

          " Antigua versión de Casiodoro de Reina (1569), revisada por Cipriano de"+
          " Valera (1602) y cotejada posteriormente con diversas traducciones, y con"+
          " los textos hebreo y griego.<br><br>"+

          " Sociedad Bíblica Americana<br>"+
          " Sociedad Bíblica Británica y Extranjera<br><br>"+

          " El texto de la Reina-Valera 1909 es de dominio público.<br>"+
          " Las etiquetas con los números de Strong han sido editadas por Rubén Gómez.<br><br>"+

          " Los números de Strong se actualizarán periódicamente. Por favor, informe de cualquier"+
          " error u omisión al editor de la obra:<br>"+
          " rvs-editor{at}mail{dot}example<br><br><br>"+
          "Spanish Reina-Valera 1909 Bible with Strong's numbers v 1.0<br><br>"+

          " La Santa Biblia<br>"+
          " Antiguo y Nuevo Testamento<br><br>"+

          " Antigua versión de Casiodoro de Reina (1569), revisada por Cipriano de"+
          " Valera (1602) y cotejada posteriormente con diversas traducciones, y con"+
          " los textos hebreo y griego.<br><br>"+

          " Sociedad Bíblica Americana<br>"+
          " Sociedad Bíblica Británica y Extranjera<br><br>"+

          " The text of Reina-Valera 1909 is in the public domain.<br>"+
          " Strong's numbers tagging developed by Rubén Gómez.<br><br>"+

          " Periodic updates will be made to the Strong's numbers tagging. Please report any typos or omissions"+
          " to the editor:<br><br>"+
          " rvs-editor{at}mail{dot}example<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
        this.moduleDescription += "Text source: http://www.BSReview.org<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "es";
        this.downloadSize = "5.4 MB";
        this.author = "";
        // The flag is set last, as in the other Strong branches.
        this.isWithStrong = true;
    }
     else if( s.equals("EMTV")) {
        this.moduleName = "English Majority Text Version, 2011 Edition with Greek Explanatory Notes";
        this.moduleDescription += "English Majority Text Translation of the Holy Bible (EMTV)<br>"+
          " Copyright © 2002 By Paul W. Esposito<br>"+
          " Used by permission of the copyright holder<br>"+
          " Courtesy of Stauros Ministries.<br><br>"+
          " The Byzantine Majority New Testament draws from the work of both Dr.’s Hodges and Farstad,"+
          " and their text, “The Greek New Testament According to the Majority Text,” as well as from Dr."+
          " Wilbur Pickering, ThM. PhD., and this edition has incorporated his hard work in the field of producing evidence"+
          " of just what does constitute a majority reading, and, as a result of his work, and the work of others, John 7:53-8:11,"+
          " the book of Revelation reflect these variant readings.<br><br>"+
          " Also, I'm Drew Example and I assembled this electronic version,"+
          " if you find any mistakes compared to the latest printed EMTV please let me know at"+
          " emtv-text@mail.example so that I can correct it. Thank you and Grace to you<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
        this.moduleDescription += "Text source: http://majoritytext.com/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "1.1 MB";
        this.author = "Paul W. Esposito";
    }
     else if( s.equals("TS1998")) {
        this.moduleName = "The Scriptures 1998 by Institute for Scripture Research";
        this.moduleDescription += "Institute for Scripture Research - The Scriptures 1998<br><br>"+
          " Please note that The Scriptures 1998 is not in the public domain.<br><br>"+

          " Portions from The Scriptures may be quoted freely in any format, provided that:<br><br>"+

          " The text of The Scriptures may be quoted at any one time up to and inclusive of one hundred (100) verses without express written permission from the Institute for Scripture Research, providing the verses do not amount to a complete book of The Scriptures nor do the verses quoted account for more than 10% of the total work in which they are quoted.<br><br>"+

          " Notice of copyright must appear on the title or copyright page of the work as follows:<br><br>"+

          " \"Scripture taken from The Scriptures, Copyright by Institute for Scripture Research. Used by permission\".<br><br>"+

          " When quotations from The Scriptures are used in media, such as bulletins, orders of service, posters, transparencies or similar media, the abbreviation The Scriptures (ISR) may be used at the end of the quotation.<br><br>"+

          " The following conditions apply when quoting from The Scriptures:<br><br>"+

          " * No change whatsoever is made to the text.<br>"+
          " * The quotation from The Scriptures is quoted in context.<br><br>"+

          " Quotations in excess of the above limitations, or other permission requests, must be directed to and approved in writing by<br>"+
          " Institute for Scripture Research<br>"+
          " P. O. Box 1830<br>"+
          " Northriding 2162<br>"+
          " Republic of South Africa<br><br>"+
          "" ;
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Copyright: Please refer to the copyright notice in the Preface of The Scriptures, 1998-2010, by Institute for Scripture Research.<br>";
        this.moduleDescription += "Copyright Contact Name: Institute for Scripture Research http://www.messianic.co.za<br>";
        this.moduleDescription += "Copyright Contact Address: P.O. Box 1830, Northriding, 2162. Republic of South Africa<br>";
        this.moduleDescription += "Copyright Contact Email: isr@messianic.co.za<br>";
        // This blank line separates the contact lines from the usual license and source labels.
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
        this.moduleDescription += "Text source: http://www.messianic.co.za<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "en";
        this.downloadSize = "3.7 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "Institute for Scripture Research";
    }
     else if( s.equals("ThaiKJV")) {
        this.moduleName = "Thai King James Version";
        this.moduleDescription += "Thai translation of the King James Version<br>" +
                                " from http://thaipope.org/webbible/index.html<br>" +
                                " Permission granted to the CrossWire Bible Society to use and distribute the Thai"+
                                " KJV with the SWORD Project by Philip Pope.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
        this.moduleDescription += "Text source: http://thaipope.org/webbible/<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "th";
        this.downloadSize = "4.5 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
    }
     else if( s.equals("SomKQA")) {
        this.moduleName = "Kitaabka Quduuska Ah (Somali Bible)";
        this.moduleDescription += "Kitaabka Quduuska<br><br><br>"+
          "Somali Bible<br>" +
          "";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "so";
        this.downloadSize = "4.0 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "";
    }
     else if( s.equals("Lithuanian")) {
        this.moduleName = "Lithuanian Bible";
        this.moduleDescription += "Lithuanian Bible<br>" +
                                " This translation is copyrighted by the Church \"Tikejimo Zodis\"<br>" +
                                " All Rights Reserved.<br>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "CopyrightHolder: The Church 'Tikejimo Zodis'<br>";
        this.moduleDescription += "CopyrightContactName: Morgan Sample<br>";
        this.moduleDescription += "CopyrightContactAddress: Giluzio g. 15, Vilnius LT-06202, Lithuania<br>";
        this.moduleDescription += "CopyrightContactEmail: lt-contact@mail.example<br>";
        this.moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
        this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
        this.lang = "lt";
        this.downloadSize = "3.0 MB";
        this.smallImageUrl = moduleCode + ".jpg";
        this.largeImageUrl = moduleCode + ".jpg";
        this.author = "The Church 'Tikejimo Zodis'";
    }
     else if( s.equals("CzeCSP")) {
        this.moduleName = "Czech Český studijní překlad";
        this.moduleDescription += "<p>Czech Český studijní překlad: Bible</p>" +
                                "<p>Český studijní překlad z r. 2009</p>";
       this.moduleDescription +=  "<br>" ;
       this.moduleDescription += "Copyright Holder: Nakladatelství KMS, s.r.o<br>";
       this.moduleDescription += "Copyright Contact Email: office at biblecsp dot cz<br>";
       this.moduleDescription += "Text Source: http://www.biblecsp.cz/ (original XML text from the translators)<br>";
       this.moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
       this.moduleDescription +=  "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
       this.lang = "cs";
       this.downloadSize = "7.6 MB";
       this.smallImageUrl = moduleCode + ".jpg";
       this.largeImageUrl = moduleCode + ".jpg";
       this.author = "Nakladatelství KMS, s.r.o";
     }

     else if( s.equals("MonKJV")) {
        this.moduleName = "Mongolian King James Version";
        this.moduleDescription += "<p>Mongolian King James Version</p>" +
                                "<p>New Testament</p>" +
                                "<p> Copyright © 2011-2012 Mongolian Team</p>" +
                                "<p> Post Box 1167, Central Post Office , UlaanBaatar 15160, Mongolia</p>" +
                                "<p> Tel: 9919-8221</p>" +
                                "<p> http://www.mongolianteam.org/</p>";
       this.moduleDescription +=  "<br>" ;
       this.moduleDescription += "Text Source: http://www.mongolianteam.org/<br>";
       this.moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
       this.lang = "mn";
       this.downloadSize = "0.9 MB";
       this.author = "Mongolian Team";
     }

     else if( s.equals("IMIT")) {
        this.moduleName = "IMIT Biblia";
        this.moduleDescription += "<p>1898–1907 között jelentette meg az Izraelita Magyar Irodalmi"+
          " Társulat (IMIT) a Biblia-fordítását, az ún. IMIT Szentírást négy kötetben. A fordítás"+
          " korabeli irodalmi, bibliatudományi és vallásgyakorlati jelentőségét nem lehet"+
          " eléggé hangsúlyozni. A kor legkiválóbb magyarországi tudós rabbijainak fordításait"+
          " szöveghűség szempontjából Krausz Sámuel, magyar nyelvhelyességét pedig Bánóczi"+
          " József gondozta, ellenőrizte. (Héber szöveggel bővített reprint kiadása 1994-ben"+
          " jelent meg.) Az IMIT Szentírás I. kötetének, a Tórának fordítója Bernstein Béla"+
          " nyíregyházi status-quo főrabbi volt. Az ő nevét azért emeltük ki a többi"+
          " fordító közül, mert Tóra-szövegét átdolgozta „iskolai használatra”, és párhuzamos"+
          " héber szöveggel 1902–1922 között hat kiadásban bocsátotta a zsidó hitoktatás"+
          " céljára.</p>";
        this.moduleDescription +=  "<br>" ;
        this.moduleDescription += "Szöveg forrása: <a href=\"http://www.zsido.com/\">http://www.zsido.com/</a><br>";
        this.moduleDescription += "Felhasználási licenc: a http://www.zsido.com/ honlap verziónak átkonvertálását és a Biblia-Felfedezőn belüli használatot az Egységes Magyarországi Izraelita Hitközség engedélyezte<br>";
       // Sets lang, size, images and author, like the other branches with images.
       this.lang = "hu";
       this.downloadSize = "2.5 MB";
       this.smallImageUrl = moduleCode + ".jpg";
       this.largeImageUrl = moduleCode + ".jpg";
       this.author = "Dr. Bernstein Béla";
     }

      // This call runs for every code, whether or not a branch matched. It runs after all the
      // assignments above, so anything it writes to the same fields replaces what this method set.
      // It receives the raw argument s, not moduleCode, so the two can differ if moduleCode was
      // set to something else beforehand.
      myInitMyBible(s);
  }

    /**
     * Bible modules of the catalogue that neither myInit nor myInit2 describes (all listed by
     * getBibleTypes). Only name, description, language and, where the code names one, author are
     * set; size, images and licence text come from the download site. Like the other myInit*
     * methods it appends to moduleDescription and always passes the code on, here to
     * myInitLockman.
     */
    public void myInitMyBible(String code) {
        // code must not be null. Codes other than these leave every field as it was.
        if (code.equals("ArmWestern")) {
            moduleName = "Western Armenian Bible";
            moduleDescription += "Western Armenian Bible<br>";
            lang = "hy";
        } else if (code.equals("CatBEC")) {
            moduleName = "Bíblia Evangèlica Catalana";
            moduleDescription += "Catalan Bible: Bíblia Evangèlica Catalana<br>";
            lang = "ca";
        } else if (code.equals("CebBugna")) {
            moduleName = "Cebuano Bible (Bugna)";
            moduleDescription += "Cebuano Bible (Bugna)<br>";
            lang = "ceb";
        } else if (code.equals("CKJVG/S")) {
            moduleName = "Chinese King James Version (Shen) Simplified";
            moduleDescription += "Chinese King James Version, Shen edition, Simplified<br>";
            lang = "zh";
        } else if (code.equals("CKJVG/T")) {
            moduleName = "Chinese King James Version (Shen) Traditional";
            moduleDescription += "Chinese King James Version, Shen edition, Traditional<br>";
            lang = "zh";
        } else if (code.equals("CKJVSD/S")) {
            moduleName = "Chinese King James Version (Shangdi) Simplified";
            moduleDescription += "Chinese King James Version, Shangdi edition, Simplified<br>";
            lang = "zh";
        } else if (code.equals("CKJVSD/T")) {
            moduleName = "Chinese King James Version (Shangdi) Traditional";
            moduleDescription += "Chinese King James Version, Shangdi edition, Traditional<br>";
            lang = "zh";
        } else if (code.equals("CzeB21")) {
            moduleName = "Czech Bible 21";
            moduleDescription += "Czech Bible 21 (B21)<br>";
            lang = "cs";
        } else if (code.equals("GerBengel")) {
            moduleName = "German Bengel Neues Testament";
            moduleDescription += "German Bengel Neues Testament<br>";
            lang = "de";
            author = "Johann Albrecht Bengel";
        } else if (code.equals("GreVamvas")) {
            moduleName = "Greek Vamvas Bible";
            moduleDescription += "Modern Greek Bible translated by Neophytos Vamvas<br>";
            lang = "el";
            author = "Neophytos Vamvas";
        } else if (code.equals("IndBaru")) {
            moduleName = "Indonesian Terjemahan Baru";
            moduleDescription += "Indonesian Bible: Terjemahan Baru<br>";
            lang = "id";
        } else if (code.equals("IndLama")) {
            moduleName = "Indonesian Terjemahan Lama";
            moduleDescription += "Indonesian Bible: Terjemahan Lama<br>";
            lang = "id";
        } else if (code.equals("IndSeha")) {
            moduleName = "Indonesian Bahasa Indonesia Sehari-hari";
            moduleDescription += "Indonesian Bible: Bahasa Indonesia Sehari-hari<br>";
            lang = "id";
        } else if (code.equals("PolNBG")) {
            moduleName = "Polish Nowa Biblia Gdańska";
            moduleDescription += "Polish Bible: Nowa Biblia Gdańska<br>";
            lang = "pl";
        } else if (code.equals("PolPUBG")) {
            moduleName = "Polish Uwspółcześniona Biblia Gdańska";
            moduleDescription += "Polish Bible: Uwspółcześniona Biblia Gdańska<br>";
            lang = "pl";
        } else if (code.equals("PorJFA-RA")) {
            moduleName = "Portuguese João Ferreira de Almeida Revista e Atualizada";
            moduleDescription += "Portuguese Bible: João Ferreira de Almeida, Revista e Atualizada<br>";
            lang = "pt";
            author = "João Ferreira de Almeida";
        } else if (code.equals("PorJFA-RA(Br)")) {
            moduleName = "Portuguese João Ferreira de Almeida Revista e Atualizada (Brasil)";
            moduleDescription += "Portuguese Bible: João Ferreira de Almeida, Revista e Atualizada (Brasil)<br>";
            lang = "pt";
            author = "João Ferreira de Almeida";
        } else if (code.equals("PorJFA-RC")) {
            moduleName = "Portuguese João Ferreira de Almeida Revista e Corrigida";
            moduleDescription += "Portuguese Bible: João Ferreira de Almeida, Revista e Corrigida<br>";
            lang = "pt";
            author = "João Ferreira de Almeida";
        } else if (code.equals("SerDK")) {
            moduleName = "Serbian Bible Daničić-Karadžić";
            moduleDescription += "Serbian Bible translated by Đuro Daničić and Vuk Karadžić<br>";
            lang = "sr";
            author = "Đuro Daničić, Vuk Karadžić";
        } else if (code.equals("SerDS")) {
            moduleName = "Serbian Bible (DS)";
            moduleDescription += "Serbian Bible (DS)<br>";
            lang = "sr";
        }

        // Runs for every code, including ones no branch matched.
        myInitLockman(code);
    }

    /**
     * Sets this instance's metadata from the given code. The code must not be null, because the
     * first equals call would throw a NullPointerException. Matching is exact and case-sensitive,
     * so a lower-case or padded code matches no branch here. For such a code this method changes
     * nothing and only passes the code on at the end. The description is appended to, never
     * replaced, so calling this twice on one instance repeats the whole text.
     */
    public void myInitLockman(String module_code) {
        // Both codes share this branch because they share almost all of the text and settings. The
        // inner checks on the same argument pick out the few differences.
        if (module_code.equals("NASB") || module_code.equals("NASB+")) {
            // The name has to be set before line 167 copies it into sharewareName. If the name
            // were set later, sharewareName would keep the old value.
            if (module_code.equals("NASB"))
                moduleName = "New American Standard Bible";
            else
                moduleName = "New American Standard Bible with Strong's Numbers";
            // Each += appends to the existing moduleDescription instead of replacing it. If the
            // field is null at this point, Java string concatenation starts the result with the
            // text "null".
            moduleDescription += "Originally produced in 1971, the NASB is widely embraced and trusted as a literal English translation. Today, the updated NASB offers increased clarity and readability for greater understanding and smoother reading while maintaining accuracy. The NASB speaks with fresh power to each generation, to give wisdom that leads to salvation so that men and women may serve Christ for the glory of God.<br>";
            moduleDescription += "<br>";
            moduleDescription += "The NASB has been produced with the conviction that the words of Scripture, as originally penned in the Hebrew, Aramaic, and Greek, were inspired by God. You can be assured that, instead of telling the reader what to think, the NASB provides the most precise translation with which to conduct a personal journey through the Word of God. Discover what the original text says, word-for-word.<br>";
            moduleDescription += "This Bible includes red-letter support for the words of Jesus in the gospels.<br>";
            // Only the plain code gets this extra paragraph, which points to the "+" code. It is
            // appended before the blank lines and the notice block, so it shows ahead of them.
            if (module_code.equals("NASB")) {
                moduleDescription += "<br>";
                moduleDescription += "This version does not include Strong's numbers, but if you are interested in a Bible that includes Strong's numbers, <b>try NASB+ with Strong's Numbers</b> also available from Bible-Discovery. Upgrade is not available.<br>";
            }
            moduleDescription += "<br>";
            moduleDescription += "<br>";

            // From here to the end of the description, both codes get the same fixed text. An edit
            // here changes what both codes show.
            moduleDescription += "<center><h1>NEW AMERICAN STANDARD BIBLE</h1></center>";
            moduleDescription += "<center>Copyright (C) 1960,1962,1963,1968,1971,1972,1973,1975,1977,1995 by</center><br>";
            moduleDescription += "<center>THE LOCKMAN FOUNDATION</center><br>";
            moduleDescription += "<center>A Corporation Not for Profit</center><br>";
            moduleDescription += "<center>LA HABRA, CA</center><br>";
            moduleDescription += "<center>All Rights Reserved</center><br>";
            moduleDescription += "<center>http://www.lockman.org</center><br>";
            moduleDescription += "<br>";
            moduleDescription += "The \"NASB,\" \"NAS,\" \"New American Standard Bible,\" and \"New American Standard\" trademarks are registered in the United States Patent and<br>";
            moduleDescription += "Trademark Office by The Lockman Foundation.  Use of these trademarks<br>";
            moduleDescription += "requires the permission of The Lockman Foundation.<br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>PERMISSION TO QUOTE</h2></center>";
            moduleDescription += "<br>";

            moduleDescription += "<p>The text of the New American Standard Bible(R) may be quoted and/or reprinted up to and inclusive of five hundred (500) verses without express written permission of The Lockman Foundation, providing the verses do not amount to a complete book of the Bible nor do the verses quoted account for more than 25% of the total work in which they are quoted.</p>";
            moduleDescription += "<p>Notice of copyright must appear on the title or copyright page of the work as follows:</p>";
            moduleDescription += "<p>\"Scripture taken from the NEW AMERICAN STANDARD BIBLE(R), Copyright (C) 1960,1962,1963,1968,1971,1972,1973,1975,1977,1995 by The Lockman Foundation.  Used by permission.\"</p>";
            moduleDescription += "<p>When quotations from the NASB(R) text are used in not-for-sale media, such as church bulletins, orders of service, posters, transparencies or similar media, the abbreviation (NASB) may be used at the end of the quotation.</p>";
            moduleDescription += "<p>This permission to quote is limited to material which is wholly manufactured in compliance with the provisions of the copyright laws of the United States of America.  The Lockman Foundation may terminate this permission at any time.</p>";
            moduleDescription += "<p>Quotations and/or reprints in excess of the above limitations, or other permission requests, must be directed to and approved in writing by The Lockman Foundation, PO Box 2279, La Habra, CA 90632-2279 (714)879-3055.</p>";
            moduleDescription += "http://www.lockman.org.<br>";
            moduleDescription += "<br>";
            moduleDescription += "Printed in the United States of America<br>";
            moduleDescription += "<br>";
            moduleDescription += "1 2 3 4 5 6 7 8 9 / 00 99 98 97 96 95<br>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";

            moduleDescription += "<center><h2>FOREWORD</h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>SCRIPTURAL PROMISE</h2></center>";
            moduleDescription += "<br>";
            // This literal, like many below, holds typographic quotes and accented letters. The
            // source file has to be compiled with the same character encoding it is saved in, or
            // these characters come out garbled at runtime.
            moduleDescription += "<b><i>“The grass withers, the flower fades, but the word of our God stands forever.”</i></b> - Isaiah 40:8<br>";
            moduleDescription += "<br>";
            moduleDescription += "<p>   The New American Standard Bible has been produced with the conviction that the words of Scripture as originally penned in the Hebrew, Aramaic, and Greek were inspired by God.  Since they are the eternal Word of God, the Holy Scriptures speak with fresh power to each generation, to give wisdom that leads to salvation, that men may serve Christ to the glory of God.</p>";
            moduleDescription += "<p>   The purpose of the Editorial Board in making this translation was to adhere as closely as possible to the original languages of the Holy Scriptures, and to make the translation in a fluent and readable style according to current English usage.</p>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";

            moduleDescription += "<center><h2>THE FOURFOLD AIM OF THE LOCKMAN FOUNDATION</h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "1.  These publications shall be true to the original Hebrew, Aramaic, and Greek.<br>";
            moduleDescription += "2.  They shall be grammatically correct.<br>";
            moduleDescription += "3.  They shall be understandable.<br>";
            moduleDescription += "4.  They shall give the Lord Jesus Christ His proper place, the place which the Word gives Him; therefore, no work will ever be personalized.<br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>PREFACE TO THE NEW AMERICAN STANDARD BIBLE</h2></center>";
            moduleDescription += "<br>";

            moduleDescription += "<p>   In the history of English Bible translations, the King James Version is the most prestigious.  This time-honored version of 1611, itself a revision of the Bishops' Bible of 1568, became the basis for the English Revised Version appearing in 1881 (New Testament) and 1885 (Old Testament).  The American counterpart of this last work was published in 1901 as the American Standard Version. The ASV, a product of both British and American scholarship, has been highly regarded for its scholarship and accuracy.  Recognizing the values of the American Standard Version, The Lockman Foundation felt an urgency to preserve these and other lasting values of the ASV by incorporating recent discoveries of Hebrew and Greek textual sources and by rendering it into more current English. Therefore, in 1959 a new translation project was launched, based on the time-honored principles of translation of the ASV and KJV. The result is the New American Standard Bible.</p>";

            moduleDescription += "<p>   Translation work for the NASB was begun in 1959.  In the preparation of this work numerous other translations have been consulted along with the linguistic tools and literature of biblical scholarship.  Decisions about English renderings were made by consensus of a team composed of educators and pastors.  Subsequently, review and evaluation by other Hebrew and Greek scholars outside the Editorial Board were sought and carefully considered.</p>";

            moduleDescription += "<p>   The Editorial Board has continued to function since publication of the complete Bible in 1971.  This edition of the NASB represents revisions and refinements recommended over the last several years as well as thorough research based on modern English usage.</p>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>PRINCIPLES OF TRANSLATION</h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "<p>MODERN ENGLISH USAGE: The attempt has been made to render the grammar and terminology in contemporary English.  When it was felt that the word-for-word literalness was unacceptable to the modern reader, a change was made in the direction of a more current English idiom.  In the instances where this has been done, the more literal rendering has been indicated in the notes.  There are a few exceptions to this procedure.  In particular, frequently “And” is not translated at the beginning of sentences because of differences in style between ancient and modern writing.  Punctuation is a relatively modern invention, and ancient writers often linked most of their sentences with “and” or other connectives.  Also, the Hebrew idiom “answered and said” is sometimes reduced to “answered” or “said” as demanded by the context. For current English the idiom “it came about that” has not been translated in the New Testament except when a major transition is needed.</p>";

            moduleDescription += "<p>ALTERNATIVE READINGS: In addition to the more literal renderings, notations have been made to include alternate translations, reading of variant manuscripts and explanatory equivalents of the text.  Only such notations have been used as have been felt justified in assisting the reader's comprehension of the terms used by the original author.</p>";

            moduleDescription += "<p>HEBREW TEXT: In the present translation the latest edition of Rudolf Kittel's BIBLIA HEBRAICA has been employed together with the most recent light from lexicography, cognate languages, and the Dead Sea Scrolls.</p>";

            moduleDescription += "<p>HEBREW TENSES: Consecution of tenses in Hebrew remains a puzzling factor in translation.  The translators have been guided by the requirements of a literal translation, the sequence of tenses, and the immediate and broad contexts.</p>";

            // Tags such as <IT> and <CS> are not standard HTML. They are appended as they stand,
            // and how they look depends on whatever renders the description.
            moduleDescription += "<p>THE PROPER NAME OF GOD IN THE OLD TESTAMENT: In the Scriptures, the name of God is most significant and understandably so.  It is inconceivable to think of spiritual matters without a proper designation for the Supreme Deity.  Thus the most common name for the Deity is God, a translation of the original <IT>Elohim</IT>.  One of the titles for God is Lord, a translation of <IT>Adonai</IT>.  There is yet another name which is particularly assigned to God as His special or proper name, that is, the four letters YHWH (Exodus 3:14 and Isaiah 42:8).  This name has not been pronounced by the Jews because of reverence for the great sacredness of the divine name.  Therefore, it has been consistently translated L<CS>ORD</CS>.  The only exception to this translation of YHWH is when it occurs in immediate proximity to the word Lord, that is, <IT>Adonai</IT>.  In that case it is regularly translated G<CS>OD</CS> in order to avoid confusion.</p>";

            moduleDescription += "<p>  It is known that for many years YHWH has been transliterated as Yahweh, however no complete certainty attaches to this pronunciation.</p>";

            moduleDescription += "<p>GREEK TEXT: Consideration was given to the latest available manuscripts with a view to determining the best Greek text. In most instances the 26th edition of Eberhard Nestle's NOVUM TESTAMENTUM GRAECE was followed.</p>";

            moduleDescription += "<p>GREEK TENSES: A careful distinction has been made in the treatment of the Greek aorist tense (usually translated as the English past, “He did”) and the Greek imperfect tense (normally rendered either as English past progressive, “He was doing”; or, if inceptive, as “He began to do” or “He started to do”; or else if customary past, as “He used to do”).  “Began” is italicized if it renders an imperfect tense, in order to distinguish it from the Greek verb for “begin.” In some contexts the difference between the Greek imperfect and the</p>";

            moduleDescription += "<p>English past is conveyed better by the choice of vocabulary or by other words in the context, and in such cases the Greek imperfect may be rendered as a simple past tense (e.g. “had an illness for many years” would be preferable to “was having an illness for many years” and would be understood in the same way).</p>";

            moduleDescription += "<p>On the other hand, not all aorists have been rendered as English pasts (“He did”), for some of them are clearly to be rendered as English perfects (“He has done”), or even as past perfects (“He had done”), judging from the context in which they occur.  Such aorists have been rendered as perfects or past perfects in this translation.</p>";

            moduleDescription += "<p>As for the distinction between aorist and present imperatives, the translators have usually rendered these imperatives in the customary manner, rather than attempting any such fine distinction as “Begin to do!” (for the aorist imperative), or, “Continually do!” (for the present imperative).</p>";

            moduleDescription += "<p>As for sequence of tenses, the translators took care to follow English rules rather than Greek in translating Greek presents, imperfects and aorists.  Thus, where English says, “We knew that he was doing,” Greek puts it, “We knew that he does”; similarly, “We knew that he had done” is the Greek, “We knew that he did.” Likewise, the English, “When he had come, they met him,” is represented in Greek by, “When he came, they met him.” In all cases a consistent transfer has been made from the Greek tense in the subordinate clause to the appropriate tense in English.</p>";

            moduleDescription += "<p>In the rendering of negative questions introduced by the particle <IT>me-</IT> (which always expects the answer “No”) the wording has been altered from a mere, “Will he not do this?” to a more accurate, “He will not do this, will he?”</p>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>THE LOCKMAN FOUNDATION</h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>EXPLANATION OF GENERAL FORMAT</h2></center>";
            moduleDescription += "<br>";

            moduleDescription += "<p>NOTES AND CROSS REFERENCES are placed in a column adjoining the text on the page and listed under verse numbers to which they refer. Superior numbers refer to literal renderings, alternate translations, or explanations.  Superior letters refer to cross references.  Cross references in italics are parallel passages.</p>";

            moduleDescription += "<p>PARAGRAPHS are designated by bold face verse numbers or letters.</p>";

            moduleDescription += "<p>QUOTATION MARKS are used in the text in accordance with modern English usage.</p>";

            moduleDescription += "<p>“THOU,” “THEE” AND “THY” are not used in this edition and have been rendered as “YOU” and “YOUR.”</p>";

            moduleDescription += "<p>PERSONAL PRONOUNS are capitalized when pertaining to Deity.</p>";

            moduleDescription += "<p>ITALICS are used in the text to indicate words which are not found in the original Hebrew, Aramaic, or Greek but implied by it.  Italics are used in the marginal notes to signify alternate readings for the text. Roman text in the marginal alternate readings is the same as italics in the Bible text.</p>";

            moduleDescription += "<p>SMALL CAPS in the New Testament are used in the text to indicate Old Testament quotations or obvious references to Old Testament texts. Variations of Old Testament wording are found in New Testament citations depending on whether the New Testament writer translated from a Hebrew text, used existing Greek or Aramaic translations, or paraphrased the material.  It should be noted that modern rules for the indication of direct quotation were not used in biblical times; thus, the ancient writer would use exact quotations or references to quotation without specific indication of such.</p>";

            moduleDescription += "<p>ASTERISKS are used to mark verbs that are historical presents in the Greek which have been translated with an English past tense in order to conform to modern usage.  The translators recognized that in some contexts the present tense seems more unexpected and unjustified to the English reader than a past tense would have been.  But Greek authors frequently used the present tense for the sake of heightened vividness, thereby transporting their readers in imagination to the actual scene at the time of occurrence.  However, the translators felt that it would be wise to change these historical presents to English past tenses.</p>";
            moduleDescription += "<br>";

            moduleDescription += "<center><h2>ABBREVIATIONS AND SPECIAL MARKINGS:</h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "Aram      = Aramaic<br>";
            moduleDescription += " DSS      = Dead Sea Scrolls<br>";
            moduleDescription += "  Gr      = Greek translation of O.T. (Septuagint or LXX) or Greek text of N.T.<br>";
            moduleDescription += " Heb      = Hebrew text, usually Masoretic<br>";
            moduleDescription += " Lat      = Latin<br>";
            moduleDescription += " M.T.     = Masoretic text<br>";
            moduleDescription += " Syr      = Syriac<br>";
            moduleDescription += " Lit      = A literal translation<br>";
            moduleDescription += "  Or      = An alternate translation justified by the Hebrew, Aramaic, or Greek<br>";
            moduleDescription += "  [ ]     = In text, brackets indicate words probably not in the  original writings<br>";
            moduleDescription += "  [ ]     = In margin, brackets indicate references to a name, place or thing similar to, but not identical with that in the text<br>";
            moduleDescription += "  cf      = compare<br>";
            moduleDescription += "f, ff     = following verse or verses<br>";
            moduleDescription += "mg = Refers to a marginal reading on another verse<br>";
            moduleDescription += "ms, mss   = manuscript, manuscripts<br>";
            moduleDescription += "v, vv     = verse, verses<br>";

            // These fields are set only after the description is complete. The two codes differ
            // only in the shareware type, download size, image names and download URL.
            lang = "en";
            author = "The Lockman Foundation";
            isFree = false;
            // For the plain code, the image name is built from the moduleCode field, not from the
            // module_code argument. This method never assigns moduleCode, so it must already hold
            // a value. For example, if moduleCode holds "ABC", both image names become "ABC.jpg".
            if (module_code.equals("NASB")) {
                sharewareType = "NASB";
                downloadSize = "5.9 MB";
                smallImageUrl = moduleCode + ".jpg";
                largeImageUrl = moduleCode + ".jpg";
            } else {
                downloadUrl = "download/Bible-NASBS.zip";
                sharewareType = "NASBS";
                downloadSize = "10.7 MB";
                // Unlike the plain code, this name is a fixed literal and does not depend on
                // moduleCode.
                smallImageUrl = "NASBS.jpg";
                largeImageUrl = "NASBS.jpg";
            }
            // Copies the name chosen at the start of this branch. This is why the name assignment
            // has to come first.
            sharewareName = moduleName;
            // The trial days and minimum versions are repeated as literals in all four branches.
            // Changing them in one branch leaves the others unchanged.
            trialDays = 10;
            trialDaysNewPrgVersion = 3;
            minimumProgramVersion = "3.6.0";
            minimumAndroidProgramVersion = "2.2.0";
        }

        // This is a separate if, not an else-if. All four codes tested in this method are
        // different exact strings, so at most one branch runs for any argument, and the order of
        // the branches does not change the result.
        if (module_code.equals("LBLA")) {
            // As in the first branch, the description below is appended to the current text, not
            // replaced.
            moduleName = "La Biblia de las Américas";

            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h1>LA BIBLIA DE LAS AMERICAS</h1></center>";
            moduleDescription += "<center>(c) Copyright 1986, 1995, 1997 by The Lockman Foundation</center>";
            moduleDescription += "<center>La Habra, California 90631</center>";
            moduleDescription += "<center>Sociedad no comercial</center>";
            moduleDescription += "<center>A Corporation Not for Profit</center>";
            moduleDescription += "<center>Derechos Reservados</center>";
            moduleDescription += "<center>All Rights Reserved</center>";
            moduleDescription += "<center>http://www.lbla.com</center>";
            moduleDescription += "<center>http://www.lockman.org (English)</center>";
            moduleDescription += "<br>";
            moduleDescription += "\"LBLA\" y \"La Biblia de las Américas\" son marcas registradas por The Lockman Foundation en la Oficina de Patentes y Marcas Registradas en los Estados Unidos de América (United States<br>";
            moduleDescription += "Patent and Trademark Office).  El uso de estas marcas registradas requiere el permiso de The Lockman Foundation.<br>";
            moduleDescription += "<br>";
            moduleDescription += "Quedan reservados en todos los países los derechos de reproducción y adaptación. International Copyright Secured<br>";
            moduleDescription += "<br>";
            moduleDescription += "Permiso para citar, por favor visite www.NBLH.org o www.Lockman.org<br>";

            moduleDescription += "<br>";
            moduleDescription += "<br>";
            // The non-standard tags in this heading are passed through unchanged, like the ones in
            // the first branch.
            moduleDescription += "<center><h2><IT><TB>Promesa  de las Escrituras<RM></h2></center>";

            moduleDescription += "<b><i>“Sécase la hierba, marchítase la flor, mas la palabra del Dios nuestro permanece para siempre.”</i></b> - Isaías 40:8<br>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2><TB>PREFACIO<RM></h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "<p>    LA BIBLIA DE LAS AMERICAS es una traducción fiel de las Sagradas Escrituras según fueron escritas originalmente en hebreo, arameo y griego. Se ha producido con el propósito de ofrecer al mundo de habla hispana la riqueza y el poder de la Palabra de Dios en forma tal que sea un verdadero tesoro devocional y un instrumento práctico de estudio.</p>";

            moduleDescription += "<p>   Esta versíon es producto de la intensa labor y dedicación de un considerable número de eruditos de distintas denominaciones cristianas, representantes de varios países de Hispanoamérica, de España y de los Estados Unidos. Se publica con la firme convicción de que las Sagradas Escrituras, según fueron escritas en los idiomas originales, fueron inspiradas por Dios, y puesto que son su eterna Palabra, hablan con renovado poder a cada generación para impartir la sabiduría que lleva a la salvación en Cristo, equipando al creyente para disfrutar de una vida abundante y feliz en la tierra, y constituyéndolo en testimonio viviente de la verdad para la gloria eterna de Dios.</p>";

            moduleDescription += "<p>   El Comité Editorial ha observado dos principios básicos: En primer lugar, ha tratado de ceñirse en todo lo posible a los idiomas originales de las Sagradas Escrituras, y en segundo lugar, ha observado las reglas de la gramática moderna en una dimensión continental contemporánea, usando un estilo ágil y ameno, procurando mantener la mayor belleza literaria. LA BIBLIA DE LAS AMERICAS se ofrece en la seguridad de que los que buscan el mensaje y el conocimiento de las Sagradas Escrituras, hallarán aquí una traducción clara y fidedigna de la verdad revelada por Dios en su Palabra.</p>";

            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "LAS CUATRO NORMAS BASICAS<br>";
            moduleDescription += "de las publicaciones de la <br>";
            moduleDescription += "FUNDACION BIBLICA LOCKMAN<br>";
            moduleDescription += "<br>";
            moduleDescription += "1.  Serán fieles a los originales hebreo, arameo y griego.<br>";
            moduleDescription += "2.  Serán gramaticalmente correctas.<br>";
            moduleDescription += "3.  Estarán escritas en un lenguaje comprensible para todos.<br>";
            moduleDescription += "4.  Darán al Señor Jesucristo el lugar que le corresponde, el lugar que la Palabra de Dios le da.<br>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>FORMATO GENERAL</h2></center>";
            moduleDescription += "<br>";

            moduleDescription += "PARRAFOS. Se indican con el signo P y  números o letras en negrita.<br>";
            moduleDescription += "<br>";

            moduleDescription += "<p>PUNTUACION Y SIMBOLOS ORTOGRAFICOS. Se usan de acuerdo con las normas editoriales contemporáneas. El diálogo se introduce con dos puntos. Las comillas se usan para indicar citas internas.</p>";

            moduleDescription += "<p>MAYUSCULAS PARA INDICAR DEIDAD. El pronombre personal El (con mayúscula) se refiere siempre a la Deidad. También se usan mayúsculas en los sustantivos referentes a la Deidad, que normalmente no las requieren. Véase Apoc. 5:5,6.</p>";

            moduleDescription += "<p>MAYUSCULAS PARA INDICAR CITAS. En el Nuevo Testamento se escriben en mayúscula las palabras que son citas del Antiguo Testamento.</p>";

            moduleDescription += "<p>BASTARDILLA. Se usa en el texto para indicar palabras que no aparecen en los manuscritos originales, pero que están lógicamente implícitas, o que se añaden para completar el sentido.</p>";

            moduleDescription += "<p>NOTAS. Se enumeran consecutivamente dentro del versículo y en el margen. Las notas son aclaratorias y no contienen interpretaciones teológicas. Indican equivalencias, explicaciones, otras posibles traducciones del mismo texto y traducciones literales que en el texto resultarían ambiguas.</p>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>PRINCIPIOS DE TRADUCCION</h2></center>";
            moduleDescription += "<br>";

            moduleDescription += "<p>En el texto de LA BIBLIA DE LAS AMERICAS se ha procurado usar la gramática y terminología del español moderno. Algunos términos bíblicos, universalmente apreciados y aceptados en su forma arcaica, se han preservado en toda su belleza si expresan el sentido del idioma original.</p>";

            moduleDescription += "<p>En casos en que una traducción literal oscureciera notablemente el significado al lector moderno, la expresión se ha aclarado en lenguaje contemporáneo. En estos casos la traducción literal se ha indicado mediante una nota numerada en el margen.</p>";

            moduleDescription += "<p>Los pasajes que están escritos en forma poética en los textos de los idiomas originales, están escritos en esa forma en esta versión.</p>";

            moduleDescription += "<p>TEXTO HEBREO. En la traducción del Antiguo Testamento se ha usado la <IT>Biblia Hebraica Stuttgartensia<RM> en la que se ha revisado por completo el aparato crítico de la <IT>Biblia Hebraica<RM> de Kittel.</p>";

            moduleDescription += "<p>Para la traducción de los tiempos de los verbos hebreos, se ha tomado en consideración la secuencia de los tiempos, el contexto inmediato, todo el pasaje en conjunto y si está escrito en prosa o en poesía, tratando siempre de ser lo más fiel posible al original.</p>";

            moduleDescription += "<p>EL NOMBRE DE DIOS. Para el nombre de Dios hay varias palabras en hebreo: uno de los más comunes es “Elohim” traducido “Dios”; otro es “Adonai” traducido “Señor”; pero el nombre asignado a Dios como su nombre especial o su nombre propio, tiene en hebreo estas cuatro letras “YHWH”. Este no era pronunciado por los hebreos debido a la reverencia que tenían a lo sagrado de este nombre de la divinidad, y lo sustituían por otro de los nombres de Dios. La versión griega del Antiguo Testamento, conocida como la <IT>Septuaginta <RM>(LXX), o versión de los Setenta, traduce “YHWH” generalmente por 'Kurios' (Señor), y la <IT>Vulgata Latina,<RM> que tuvo también una gran influencia en la traducción de la Biblia a muchos idiomas, lo traduce por “Dominus” (Señor). En LA BIBLIA DE LAS AMERICAS hemos usado el nombre de “S<CS>EÑOR<RM>” (todo en mayúsculas) para traducir el tetragrámaton. Cuando este nombre ocurre junto al nombre hebreo “Adonai” (Señor) entonces “YHWH” es traducido “DIOS” (todo en mayúsculas) con la nota correspondiente. Algunas versiones traducen este nombre por “Jehová” y otras por “Yavé” o “Yahveh”.</p>";

            moduleDescription += "<p>TEXTO GRIEGO. Se ha prestado gran atención a los últimos manuscritos descubiertos para determinar el mejor texto posible. En general se ha seguido el texto del <IT>Novum Testamentum Graece<RM> de Nestle-Aland en su vigésima sexta edición.</p>";

            moduleDescription += "<p>En cuanto a las voces, modos y tiempos del griego que no tienen equivalencias exactas en castellano, los editores se han guiado por las reglas de la gramática española moderna al traducir los verbos. La fuerza y el sentido cronológico de los tiempos se han respetado consistentemente prestando cuidadosa atención al contexto.</p>";

            moduleDescription += "<p>Los asteriscos (*) se ponen en el Nuevo Testamento en aquellos verbos que en griego indican el presente histórico, pero que se han traducido en esta versión en tiempo pasado de acuerdo con el contexto. En el Antiguo Testamento los asteriscos se usan en algunos subtítulos del libro de los Salmos para hacer llamadas aclaratorias en el margen.</p>";

            moduleDescription += "<p>PASAJES PARALELOS. Tanto en el Antiguo como en el Nuevo Testamento los pasajes paralelos han sido cuidadosamente revisados, manteniéndose la unidad de estilo y expresión de cada pasaje.</p>";
            moduleDescription += "<br>";

            // This branch sets neither downloadUrl nor the isBible and isDict flags, so all three
            // keep their earlier values.
            lang = "es";
            // The download size is display text that includes its unit. It is not a number, so
            // nothing here can do arithmetic on it.
            downloadSize = "5.9 MB";
            author = "The Lockman Foundation";
            isFree = false;
            sharewareType = "LBLA";
            sharewareName = moduleName;

            // Both image names come from the moduleCode field, with ".jpg" added, just as for the
            // plain code in the first branch.
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";

            // These values are identical to those in the other branches. They are kept as separate
            // literals, not shared constants.
            trialDays = 10;
            trialDaysNewPrgVersion = 3;
            minimumProgramVersion = "3.6.0";
            minimumAndroidProgramVersion = "2.2.0";

        } // end of if (module_code.equals("LBLA"))

        // This branch follows the same pattern as the one before it: set the name, append the
        // description, then set the fields. It also leaves downloadUrl, isBible and isDict
        // untouched.
        if (module_code.equals("NBLH")) {
            moduleName = "Nueva Biblia Latinoamericana de Hoy";

            moduleDescription += "<br>";
            moduleDescription += "<center><h2>Nueva Biblia Latinoamericana de Hoy</h2></center>";
            moduleDescription += "<center>Copyright (c) 2005 por The Lockman Foundation</center>";
            moduleDescription += "<center>La Habra, California 90631</center>";
            moduleDescription += "<center>Sociedad no comercial</center>";
            moduleDescription += "<center>Derechos Reservados</center>";
            moduleDescription += "<center>www.NBLH.org (Español) www.lockman.org (English)</center>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "Texto derivado de LA BIBLIA DE LAS AMERICAS Copyright (c) 1986, 1995, 1997 por The Lockman Foundation<br>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "\"NBLH\" y \"Nueva Biblia Latinoamericana de Hoy\" son marcas por The Lockman Foundation. El uso de estas marcas requiere el permiso de The Lockman Foundation.<br>";
            moduleDescription += "<br>";
            moduleDescription += "Quedan reservados en todos los países los derechos de reproducción y adaptación.<br>";
            moduleDescription += "<br>";
            moduleDescription += "Permiso para citar, por favor visite www.NBLH.org o www.Lockman.org<br>";

            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>Promesa de las Escrituras</h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "<b><i>“Se seca la hierba, se marchita la flor, Pero la palabra de nuestro Dios permanece para siempre.”</i></b> - Isaías 40:8<br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>Prefacio</h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "<p>La Nueva Biblia Latinoamericana de Hoy, con amplificaciones y referencias, es una traducción fiel de las Sagradas Escrituras según fueron escritas originalmente en Hebreo, Arameo y Griego. Se ha producido con el propósito de ofrecer al mundo de habla Hispana la riqueza y el poder de la Palabra de Dios en forma tal que sea un verdadero tesoro devocional y un instrumento práctico de estudio.</p>";
            moduleDescription += "<p>Esta nueva versión es producto de la intensa labor y dedicación de un considerable número de eruditos de distintas denominaciones Cristianas, representantes de varios países de la América Latina y los Estados Unidos. Se publica con la firme convicción de que las Sagradas Escrituras, según fueron escritas en los idiomas originales, fueron inspiradas por Dios, y puesto que son Su eterna Palabra, hablan con renovado poder a cada generación para impartir la sabiduría que lleva a la salvación en Cristo, equipando al creyente para disfrutar de una vida abundante y feliz en la tierra, y constituyéndolo en testimonio viviente de la verdad para la gloria eterna de Dios.</p>";
            moduleDescription += "<p>El Comité Editorial ha observado cuatro principios básicos. Ha tratado de ceñirse en todo lo posible a los idiomas originales de las Sagradas Escrituras y ha observado las reglas de la gramática usando un estilo ágil y ameno, procurando mantener su belleza literaria. La Nueva Biblia Latinoamericana de Hoy se ofrece en la seguridad de que los que buscan el mensaje y el conocimiento de las Sagradas Escrituras, hallarán aquí una traducción clara y fiel de la verdad revelada por Dios en Su Palabra. Ninguna obra de traducción será personalizada.</p>";
            moduleDescription += "<br>";
            moduleDescription += "Las Cuatro Normas Básicas de las Publicaciones de The Lockman Foundation<br>";
            moduleDescription += "<br>";
            moduleDescription += "1. Serán fieles a los idiomas originales Hebreo, Arameo y Griego.<br>";
            moduleDescription += "2. Serán gramaticalmente correctas.<br>";
            moduleDescription += "3. Estarán escritas en un lenguaje comprensible para todos.<br>";
            moduleDescription += "4. Darán al Señor Jesucristo el lugar que Le corresponde, el lugar que la Palabra de Dios Le da.<br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>Principios de Traducción</h2></center>";
            moduleDescription += "<br>";

            moduleDescription += "<p>En el texto de la Nueva Biblia Latinoamericana de Hoy se ha procurado usar la gramática y terminología del Español contemporáneo.</p>";

            moduleDescription += "<p>Los pasajes que están escritos en forma poética en los textos de los idiomas originales se han escrito igualmente en forma poética en esta versión.</p>";

            moduleDescription += "<p>TEXTO HEBREO. En la traducción del Antiguo Testamento se ha usado la Biblia Hebraica Stuttgartensia en la que se ha revisado por completo el aparato crítico de la Biblia Hebraica de Kittel.</p>";

            moduleDescription += "<p>Para la traducción de los tiempos de los verbos Hebreos, se ha tomado en consideración la secuencia de los tiempos, el contexto inmediato, todo el pasaje en conjunto y si está escrito en prosa o en poesía, tratando siempre de ser lo más fiel posible al original.</p>";

            moduleDescription += "<p>EL NOMBRE DE DIOS. Para el nombre de Dios hay varias palabras en Hebreo: uno de los más comunes es “Elohim” traducido “Dios”; otro es “Adonai” traducido “Señor”; pero el nombre asignado a Dios como Su nombre especial o Su nombre propio tiene en Hebreo estas cuatro letras “YHWH”. Este no era pronunciado por los Hebreos debido a la reverencia que tenían a lo sagrado de este nombre de la divinidad, y lo sustituían por otro de los nombres de Dios. La versión Griega del Antiguo Testamento, conocida como la Septuaginta (LXX), o versión de los Setenta, traduce “YHWH” generalmente por “Kurios” (Señor), y la Vulgata Latina, que tuvo también una gran influencia en la traducción de la Biblia a muchos idiomas, lo traduce por “Dominus” (Señor). En la Nueva Biblia Latinoamericana de Hoy hemos usado el nombre de “SEÑOR” (todo en mayúsculas) para traducir el tetragrámaton YHWH. Cuando este nombre ocurre junto al nombre Hebreo “Adonai” (Señor) entonces “YHWH” es traducido “DIOS” (todo en mayúsculas). Algunas versiones traducen este nombre por “Jehová” y otras por “Yavé” o “Yahveh.”</p>";

            moduleDescription += "<p>TEXTO GRIEGO. Se ha prestado gran atención a los últimos manuscritos descubiertos para determinar el mejor texto posible. En general se ha seguido el texto del Novum Testamentum Graece de Nestle-Aland en su vigésima séptima edición.</p>";

            moduleDescription += "<p>En cuanto a las voces, modos y tiempos del Griego que no tienen equivalencias exactas en Español, los editores se han guiado por las reglas de la gramática Española contemporánea al traducir los verbos. La fuerza y el sentido cronológico de los tiempos se han respetado consistentemente prestando cuidadosa atención al contexto.</p>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>Formato General</h2></center>";
            moduleDescription += "<br>";

            moduleDescription += "<p>PARRAFOS. Se indican con números o letras en negrita.</p>";

            moduleDescription += "<p>PUNTUACION Y SIMBOLOS ORTOGRAFICOS. Se usan de acuerdo con las normas editoriales contemporáneas. El diálogo se introduce con comillas.</p>";

            moduleDescription += "<p>USO DE USTEDES. El pronombre “ustedes” se usa en lugar de “vosotros” en esta edición.</p>";

            moduleDescription += "<p>MAYUSCULAS PARA INDICAR DEIDAD. En esta edición se usan mayúsculas para destacar los pronombres en sus diversas formas que se refieren a la Deidad. También se usan mayúsculas en los sustantivos referentes a la Deidad. Véase Juan 1:1-5; Apoc. 5:5,6.</p>";

            moduleDescription += "<p>MAYUSCULAS PARA INDICAR CITAS. En el Nuevo Testamento se escriben en mayúscula las palabras que son citas del Antiguo Testamento.</p>";
            moduleDescription += "<br>";

            moduleDescription += "<p>MAYUSCULAS PARA LOS GENTILICIOS. Siguiendo la tradición de las primeras ediciones de Reina y Valera se usa mayúscula en los nombres gentilicios.</p>";

            moduleDescription += "<p>MAYUSCULAS EN POESIA. Siguiendo el estilo de algunas versiones, cada línea de poesía comienza con mayúscula.</p>";

            moduleDescription += "<p>BASTARDILLA. Se usa en el texto para indicar palabras que no aparecen en el original Hebreo, Arameo o Griego pero que están lógicamente implícitas.</p>";

            moduleDescription += "<p>SUBTITULOS. Se han redactado cuidadosamente, haciéndolos didácticos y descriptivos, teniendo siempre en cuenta que pueden servir de ayuda para el estudio y la predicación.</p>";

            moduleDescription += "<p>NOTAS Y REFERENCIAS. Notas de traducción se indican en el texto con números en voladita con la nota al pie de la página. Las referencias al final del versículo se indican en el texto con letras en voladita.</p>";

            moduleDescription += "<p>PARENTESIS. Se usan paréntesis para ampliar el significado de algunas palabras en la traducción del texto original.</p>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h2>Tabla de Abreviaturas</h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "a.C.    =   antes de Cristo<br>";
            moduleDescription += "aprox.  =   aproximadamente<br>";
            moduleDescription += "Aram.   =   Arameo<br>";
            moduleDescription += "A.T.    =   Antiguo Testamento<br>";
            moduleDescription += "cap.    =   capítulo(s)<br>";
            moduleDescription += "cm  =   centímetro(s)<br>";
            moduleDescription += "coment. =   comentario(s)<br>";
            moduleDescription += "cp. =   compare<br>";
            moduleDescription += "d.C.    =   después de Cristo<br>";
            moduleDescription += "ej. =   ejemplo<br>";
            moduleDescription += "Gr. =   Griego<br>";
            moduleDescription += "Heb.    =   Hebreo<br>";
            moduleDescription += "i.e.    =   es decir<br>";
            moduleDescription += "km  =   kilómetro(s)<br>";
            moduleDescription += "lit.    =   literalmente<br>";
            moduleDescription += "ms., mss.   =   manuscrito(s)<br>";
            moduleDescription += "M.M.M.  =   Manuscritos del Mar Muerto<br>";
            moduleDescription += "marg.   =   margen<br>";
            moduleDescription += "m   =   metro(s)<br>";
            moduleDescription += "N.T.    =   Nuevo Testamento<br>";
            moduleDescription += "Sept.   =   Septuaginta, o LXX (versión Griega del Antiguo Testamento)<br>";
            moduleDescription += "sig.    =   siguiente(s)<br>";
            moduleDescription += "T.M.    =   Texto Masorético<br>";
            moduleDescription += "v.  =   véase<br>";
            moduleDescription += "vers.   =   versículo(s)<br>";
            moduleDescription += "<br>";

            moduleDescription += "<center><h2>Presentación de la Nueva Biblia Latinoamericana de Hoy</h2></center>";
            moduleDescription += "<br>";
            moduleDescription += "<p>Es con gran sentido de gratitud al Señor que la Junta Editorial de The Lockman Foundation tiene el placer de presentar al pueblo Hispano de la América Latina y los Estados Unidos la Nueva Biblia Latinoamericana de Hoy.</p>";

            moduleDescription += "<p>Se produce esta edición, siguiendo los principios de traducción tenidos en cuenta en LA BIBLIA DE LAS AMERICAS, al ver la necesidad de alcanzar a gran número de lectores Hispanos, incluyendo la creciente población Hispana de los Estados Unidos. </p>";

            moduleDescription += "<p>Esta Nueva Biblia Latinoamericana de Hoy es también una traducción fiel de las Sagradas Escrituras según fueron escritas en los idiomas originales, Hebreo, Arameo y Griego.</p>";

            moduleDescription += "<p>Esta edición se presenta como otra contribución a la traducción de las Sagradas Escrituras en nuestro lenguaje de hoy, y se han usado palabras y frases contemporáneas para facilitar la lectura. El pronombre “ustedes”, con sus verbos correspondientes, se usa en lugar de “vosotros”. El pronombre formal “usted” se ha usado en aquellas ocasiones en que una persona se dirige a otra superior.</p>";

            moduleDescription += "<p>Una breve introducción y un conciso bosquejo se han añadido para que ayuden al lector a ver en pocas palabras el contenido de cada libro de la Biblia. Las palabras entre paréntesis son para información sobre otros posibles significados de la palabra. Los valores de pesas y medidas se dan en el sistema métrico.</p>";

            moduleDescription += "<p>Al final de los versículos, el lector encontrará referencias que le ayudarán a comparar el pasaje que lee con otros similares. Miles de referencias se han distribuido a través de toda la Biblia. El uso de mayúsculas en muchos nombres y palabras tiene como fin destacar la importancia de esos términos en la lectura y el estudio del Texto Sagrado. (Véase “Mayúsculas” en el Formato General.)</p>";

            moduleDescription += "<p>La traducción original de LA BIBLIA DE LAS AMERICAS  fue efectuada por veintidós traductores y consultores y tomó quince años para completarse. Los nombres de los traductores originales de LBLA están disponibles en The Lockman Foundation.</p>";
            moduleDescription += "<br>";
            moduleDescription += "<p>Este  trabajo fue la base para la Nueva Biblia Latinoamericana de Hoy. The Lockman Foundation desea expresar su gratitud a todos los que contribuyeron a esta nueva obra bajo la dirección del Dr. Eduardo Hernández A., Traductor Jefe y Editor General.</p>";

            moduleDescription += "<p>Esta versión se ha hecho con el deseo de que el Mensaje de la Palabra de Dios sea presentado en forma tal que ayude a todo lector a estudiar y comprender Su Palabra, tanto el que lleva tiempo en el evangelio como aquél que recién comienza a andar en los caminos del Señor.</p>";

            moduleDescription += "<p>¡Que el Nombre del Señor sea siempre ensalzado y glorificado!</p>";
            moduleDescription += "<br>";
            moduleDescription += "THE LOCKMAN FOUNDATION<br>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";

            // The download size here is "5.8 MB", while the previous branch uses "5.9 MB". Each
            // branch carries its own literal.
            lang = "es";
            downloadSize = "5.8 MB";
            author = "The Lockman Foundation";
            isFree = false;
            sharewareType = "NBLH";
            sharewareName = moduleName;

            // The image names are derived from moduleCode in the same way as in the previous
            // branch.
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";

            trialDays = 10;
            trialDaysNewPrgVersion = 3;
            minimumProgramVersion = "3.6.0";
            minimumAndroidProgramVersion = "2.2.0";

        } // end of if (module_code.equals("NBLH"))

        // This is the only branch for a dictionary module, and the only one that assigns isBible
        // and isDict.
        if (module_code.equals("NASEC")) {
            // As in the other branches, sharewareName is copied from this name near the end, so
            // the name must be set first.
            moduleName = "New American Standard(r) Updated Edition Exhaustive Concordance of the Bible";

            moduleDescription += "<center><h1>New American Standard(r)<br>Updated Edition<br>Exhaustive Concordance of the Bible<br>with Hebrew-Aramaic and Greek Dictionaries</h1></center>";
            moduleDescription += "<br>";
            moduleDescription += "<center>Copyright (c) 1981, 1998 by The Lockman Foundation</center><br>";
            moduleDescription += "<center>All Rights Reserved</center><br>";
            moduleDescription += "<center>900 S Euclid St, La Habra, CA  90631, (714)879-3055</center><br>";
            moduleDescription += "<center>http://www.lockman.org</center><br>";
            moduleDescription += "<br>";
            moduleDescription += "<center><h3>Updated Edition</h3></center><br>";
            moduleDescription += "<center>ROBERT L.THOMAS,Th.D., GENERAL EDITOR Updated by W. DONWILKINS,Th.M., Ph.D. of The Lockman Foundation</center><br>";
            moduleDescription += "<br>";
            moduleDescription += "<center>Foundation Publications, Inc. Anaheim, California</center><br>";
            moduleDescription += "<br>";
            moduleDescription += "<br>";
            moduleDescription += "<b><i>“The grass withers, the flower fades, but the word of our God stands forever.”</i></b> - Isaiah 40:8<br>";
            moduleDescription += "<br>";

            moduleDescription += "<center><h2>PREFACE</h2></center>";
            moduleDescription += "<br>";

            moduleDescription += "<p>The most important tool for Bible study is a good concordance. It shows the reader where a particu- lar verse is found in the Bible, just as a good map shows the location of a particular place.All Bible concor- dances list the words of the Bible in alphabetical order along with references to the verses in which they are found.</p>";

            moduleDescription += "<p>Like maps, however, concordances vary in completeness; often many words and verses are omit- ted.The NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE lists every word which may be used to locate a verse* as well as complete references to all the verses in which that word occurs.The NEW AMERI- CAN STANDARD EXHAUSTIVE CONCORDANCE also notes the original Hebrew,Aramaic or Greek word from which the English word was translated. Abridged dictionaries of the original languages are provided which are based upon standard up-to-date reference works and give not only definitions but also English spellings of the words, translations and other useful information.</p>";

            moduleDescription += "<p>Because of its many features, the NEW AMERI- CAN STANDARD EXHAUSTIVE CONCORDANCE lends great flexibility to Bible study. Any verse in the NEW AMERICAN STANDARD BIBLE UPDATE may be found even when the reference is unknown to the reader. It is also possible to determine which verses in the Bible contain a certain word (e.g. ‘love’ or ‘God’).The Hebrew, Aramaic or Greek for any listed word may be traced to find its general meaning and the ways in which it is translated in the NEW AMERICAN STANDARD BIBLE UPDATE.All of this may be done through a convenient reference system which requires no knowledge of the original languages.This reference system is based on the same numbering system for Hebrew,Aramaic and Greek words as that of Strong’s Exhaustive Concordance of the Bible (King James Version).</p>";

            moduleDescription += "<p>Although other concordances listing the various words and their occurrences can be created for any Bible version, such an extensive reference system as that found in the NEW AMERICAN STANDARD EX- HAUSTIVE CONCORDANCE is most effective for a translation that is both accurate and literal.The NEW AMERICAN STANDARD BIBLE UPDATE meets these requirements.The NEW AMERICAN STANDARD BIBLE UPDATE, in addition to its smoothly-f lowing style, dignity, and readability, offers a word-for-word literalness which makes direct comparisons with the original languages possible.</p>";

            moduleDescription += "<p>The NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE, like the NEW AMERICAN STANDARD BIBLE, is the result of monumental effort.The original NEW AMERICAN STANDARD EXHAUSTIVE CONCOR- DANCE was the product of more than ten years of work, much of which involved matching the English words to the corresponding words in the original languages.The nature of this work required that it be done by hand, though computers were used in most other tasks. A great deal of time has more recently been spent in revising the NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE, in order to make it more consistent both with the NEW AMERICAN STANDARD BIBLE Updated Edition and with modern research on Biblical manuscripts and Greek etymology.</p>";

            moduleDescription += "<p>More than seventy dedicated people have faithfully worked on the project. Each staff member played a vital role whether as proofreader, assistant editor, language specialist, computer specialist, produc- tion coordinator, administrative assistant or in any of numerous other capacities.</p>";

            moduleDescription += "<p>All those who participated in this work share the hope that the NEW AMERICAN STANDARD EX- HAUSTIVE CONCORDANCE will enrich personal Bible study and help to open the door to the marvelous treasures in God’s Word.</p>";
            moduleDescription += "<br>";
            moduleDescription += "The Lockman Foundation<br>";
            moduleDescription += "<br>";
            moduleDescription += "<p>*Frequently occurring words which would not be of practical use in locating a reference are not included in the NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE. These words are: a, an, and, are, as, at, be, but, by, for, from, he, her, him, his, I, in, into, is, it, its, me, my, not, of, on, our, out, shall, she, that, the, their, them, they, to, unto, up, upon, us, was, we, were, with, you, your</p>";

            // Both flags are set explicitly. An instance that carried other flag values before
            // this call still ends up marked as a dictionary and not a Bible.
            isBible = false;
            isDict = true;
            lang = "en";
            // This branch sets its own download URL. The preceding two branches leave downloadUrl
            // as it was.
            downloadUrl = "download/Dict-NASEC.zip";
            downloadSize = "3.0 MB";
            author = "The Lockman Foundation";
            isFree = false;
            sharewareType = "NASEC";
            sharewareName = moduleName;
            // The image names come from the moduleCode field, not from the argument, as in the
            // other branches.
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";

            trialDays = 10;
            trialDaysNewPrgVersion = 3;
            minimumProgramVersion = "3.6.0";
            minimumAndroidProgramVersion = "2.2.0";

        } // end of if (module_code.equals("NASEC"))

        // This call runs for every argument: codes matched above, codes that match nothing, and
        // any other string. Because it comes last, any field it assigns overrides the value set by
        // the branches above.
        myInitNET(module_code);
    }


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

	
	/**
	 * Fills the description, language, licensing, trial and image fields for the module named by
	 * code, then always passes the same code to myInitDict. The code must not be null: the first
	 * test calls code.equals, so a null code throws NullPointerException before any field is
	 * touched or myInitDict runs.
	 */
	public void myInitOther(String code) {
		// The branches exclude one another, so at most one block of assignments runs per call. A
		// field that a branch does not assign keeps whatever value it held before the call.
		// moduleShortName is one such field: only the GerNGU branch assigns it.
		if (code.equals("GerSch2000")) {
			// moduleName has to be assigned before sharewareName further down, because that line
			// copies its current value. If this line moved below it, sharewareName would keep the
			// name from before the call.
			moduleName = "Schlachter 2000";
			// This appends rather than assigns. The text is added to whatever moduleDescription
			// already holds, so the field must be set before this call. Calling myInitOther twice
			// on one object repeats the whole description. If the field were null, Java string
			// concatenation would put the text "null" in front of the first line.
			moduleDescription += "Bibeltext der Schlacter<br>";
			moduleDescription += "<br>";
			moduleDescription += "Diese erneute Revision der Schlachter-Bibel von 1951 wurde 1995 von der Genfer Bibelgesellschaft in Auftrag gegeben und als „Schlachter 2000“ herausgegeben. Mitarbeiter dieser Revision waren für die direkte Textbearbeitung Rudolf Ebertshäuser (Lektor), Peter Toscan (Koordinator), Karl-Hermann Kauffmann (Revisionsleiter) und zeitweise für das Neue Testament anfänglich Herbert Jantzen (Grundtextspezialist Altgriechisch), bzw. für das Alte Testament Roger Liebi und Martin Heide (Spezialisten für Hebräisch, bzw. das Umfeld des Alten Testaments). Die Bearbeitungskommission tagte in der Regel in der Freien Brüdergemeinde in Albstadt. Weitere Mitarbeiter waren unter anderem Gottfried Maron (Parallelstellen), der frühere Präsident der Genfer Bibelgesellschaft, mit einem eigenen Team und Gottfried Wüthrich, der frühere Reisesekretär der Genfer Bibelgesellschaft, für die Tangenten zur alten Schlachter-Version. Die elektronische Bearbeitung erfolgte durch die Freie Brüdergemeinde Albstadt, Jürgen Oberwegner und Willi Welte, nachdem der Text der Schlachter-Ausgabe 1951 als Bearbeitungsgrundlage von den Allgäuer Gemeinden um Erwin Keck erfasst worden war. Drucktechnische Fragen wurden vom damaligen Präsidenten der Genfer Bibelgesellschaft, Paul André Eicher, koordiniert. 2003 wurde die Revision nach neun Jahren Bearbeitungszeit abgeschlossen.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Die revidierte Schlachter-Bibel benutzt ausschließlich die Grundtexte der Reformationszeit, das heißt den Textus receptus mit seinen Varianten als Grundlage.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Copyright © 2000 Genfer Bibelgesellschaft<br>";
			moduleDescription += "Wiedergegeben mit freundlicher Genehmigung. Alle Recte vorbehalten. <br>";
			moduleDescription += "<br>";
			// Every branch closes its description with this same distribution-license line.
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			// lang is a two-letter language code. Each branch sets it to the language its
			// description is written in: "de" here, "fr", "it" and "en" in the later branches.
			lang = "de";
			author = "Genfer Bibelgesellschaft";
			isFree = false;
			// sharewareType is written out in each branch, not derived from code. It usually
			// equals the code in upper case: "GerSch2000" gives "GERSCH2000" and "GerNGU" gives
			// "GERNGU". It is not always unique: ISV-Appendix also uses "ISV".
			sharewareType = "GERSCH2000";
			// downloadSize is display text that carries its unit, not a number. Comparing or
			// adding sizes would first mean parsing a string such as "4.4 MB".
			downloadSize = "4.4 MB";
			// The image names come from moduleCode, not from the code argument, so moduleCode must
			// already hold the right value when this runs. With moduleCode "ESV", both fields
			// become "ESV.jpg". In every branch the small and large image share one file name.
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			// This is a copy of the moduleName value set at the top of the branch. A later change
			// to moduleName does not update it.
			sharewareName = moduleName;
			// The trial values are set per branch, not shared. The first three branches use 10 for
			// trialDays and 3 for trialDaysNewPrgVersion; every later branch sets both to 0.
			// Changing one module's trial means editing only its branch.
			trialDays = 10;
			trialDaysNewPrgVersion = 3;
			// Both minimum version strings are the same in every branch, but each branch writes
			// its own copy. Raising the requirement for all modules means editing every branch.
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("GerNGU")) {
			// This is the only branch that sets moduleShortName. Its value contains the non-ASCII
			// "Ü", while the code it is matched by, "GerNGU", is plain ASCII. So the displayed
			// short name and the lookup key differ in spelling. For every other code,
			// moduleShortName keeps its earlier value.
			moduleShortName = "GerNGÜ";
			moduleName = "Neue Genfer Übersetzung";
			moduleDescription += "Bibeltext der Neuen Genfer Übersetzung — Neues Testament und Psalmen<br>";
			moduleDescription += "<br>";
			moduleDescription += "Die Neue Genfer Übersetzung (NGÜ) ist eine deutschsprachige Ausgabe des Neuen Testaments und der Psalmen. Sie übersetzt den Urtext im Sinne einer kommunikativen Bibelübersetzung, d.h. sie benutzt nach eigenen Angaben eine natürliche und zeitgemäße Sprache.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Die NGÜ baut auf dem Prinzip der funktional-äquivalenten Übersetzung auf, wie sie hauptsächlich der Sprachwissenschaftler Eugene Albert Nida entwickelt hat. Höchste Priorität der Übersetzer war die inhaltliche Genauigkeit, wobei zahlreiche Fußnoten eine wörtliche Übersetzung angeben oder auf Deutungsvarianten hinweisen.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Copyright © 2011 Genfer Bibelgesellschaft<br>";
			moduleDescription += "Wiedergegeben mit freundlicher Genehmigung. Alle Recte vorbehalten. <br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "de";
			author = "Genfer Bibelgesellschaft";
			isFree = false;
			sharewareType = "GERNGU";
			downloadSize = "2.1 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 10;
			trialDaysNewPrgVersion = 3;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("FreSG21")) {
			moduleName = "La Bible Segond 21";
			moduleDescription += "Texte biblique de la Bible Version Segond 21<br>";
			moduleDescription += "Copyright © 2007, Société Biblique de Genève<br>";
			moduleDescription += "Reproduit avec aimable autorisation. Tous droits réservés.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "fr";
			author = "Genfer Bibelgesellschaft";
			isFree = false;
			sharewareType = "FRESG21";
			downloadSize = "4.4 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 10;
			trialDaysNewPrgVersion = 3;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("ItaNR2006")) {
			moduleName = "Nuova Riveduta 2006";
			moduleDescription += "Testo biblico de La Sacra Bibbia Nuova Riveduta 2006 - versione standard<br>";
			moduleDescription += "Copyright © 2008, Società Biblica di Ginevra<br>";
			moduleDescription += "Usato con permesso. Tutti i diritti riservati.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "it";
			author = "Società Biblica di Ginevra";
			isFree = false;
			sharewareType = "ITANR2006";
			downloadSize = "4.5 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			// Both trial counts are 0 here, unlike the 10 and 3 used by the first three branches.
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("ISV")) {
			moduleName = "International Standard Version";
			// This branch builds the description from <p> elements with class names and inline
			// style attributes, not from <br>-separated lines. Whatever displays moduleDescription
			// has to accept block HTML with attributes.
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">The Holy Bible: International Standard Version</span><span style=\" font-size: 0.90em; vertical-align: super; color: #000000;\">®</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">U.S. English Imprint</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Release 2.0</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Copyright © 1996-2013 The ISV Foundation</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">ALL RIGHTS RESERVED INTERNATIONALLY.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\">&#160;</p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The trademarks “ISV,” “International Standard Version,” and the ISV triglyph device are registered in the United States Patent and Trademark Office by the ISV Foundation. Use of either trademark requires written permission of the ISV Foundation.</span></p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The ISV text may be quoted in any form (written, visual, electronic, or audio) up to and inclusive of five hundred (500) verses without the expressed written permission of the publisher, providing the verses quoted do not amount to a complete book of the Bible and do not account for more than 25 percent of the total text of the work in which they are quoted. Notices of copyright must appear on the title or copyright page of the work as follows:</span></p>";
			moduleDescription += "<p class=\"P_Text_body\"><a id=\"TOC_Abridged\"></a>Scripture taken from the Holy Bible: International Standard Version® Release 2.0. Copyright © 1996-2013 by the ISV Foundation. Used by permission of Davidson Press, LLC. ALL RIGHTS RESERVED INTERNATIONALLY.</p>";
			moduleDescription += "<p class=\"P_Text_body\">When quotations from the ISV text are used in non-commercial media, such as church bulletins, orders of service, sermon outlines, spread sheets, PowerPoint® presentations, transparencies, or other similar media, etc., a complete copyright notice is not required, but the initials (ISV) must appear at the end of each quotation, followed by the version number; e.g. (ISV 2.0).</p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Any commentary or other biblical reference work produced for commercial sale that uses the International Standard Version must obtain written permission for use of the ISV text. Permission requests for commercial use of the ISV, or for uses that exceed the above guidelines, must be directed to and approved in writing by Davidson Press, LLC.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\"><span style=\" font-size: 1.00em;\">Permission requests for non-commercial use of the ISV that exceed the above guidelines must be directed to and approved in writing by the ISV Foundation. Direct email inquiries to the ISV Foundation at info@isv.org or visit </span><span style=\" font-size: 1.00em;\"><a href=\"http://isv.org\">http://isv.org</a></span><span style=\" font-size: 1.00em;\">.</span></p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Printed in USA and published by Davidson Press, LLC. Please direct comments to Davidson Press at isv@davidsonpress.com. Please direct notices of errata to errata@isv.org. Visit our web site at </span><span style=\" font-size: 1.33em;\"><a href=\"http://davidsonpress.com\">http://davidsonpress.com</a></span><span style=\" font-size: 1.33em;\">.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\">Maps provided courtesy of Logos Bible Software (<a href=\"http://logos.com\">http://logos.com</a>). Frontispiece adapted by Larry Vilott for the Holy Bible: International Standard Version from the public domain frontispiece of a folio first edition of the Holy Bible: Authorized (King James) Version, first published circa 5 May 1611. Cover Design by Larry Vilott (copyright © 2001-2013 Davidson Press, LLC). Text Layout: Charles Welty. Ebook Formatting: Ted Cross. Braille Compatibility: Clyde Stout. Database Formatting: Seth Knorr. Typesetting Consulting: Paul Gardner-Stephen and Kieran Clancy. Proofreading: Ron Keyston, Jr.. Cover Graphic (ISBN 978-1-891833-20-5 and 978-1-891833-24-3 only): Sunset over Earth © 1993 Corel Corporation.</p>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "en";
			author = "The ISV Foundation";
			isFree = false;
			sharewareType = "ISV";
			downloadSize = "6.6 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("ISV-Appendix")) {
			moduleName = "International Standard Version - Appendix";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">The Holy Bible: International Standard Version</span><span style=\" font-size: 0.90em; vertical-align: super; color: #000000;\">®</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">U.S. English Imprint</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Release 2.0</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Copyright © 1996-2013 The ISV Foundation</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">ALL RIGHTS RESERVED INTERNATIONALLY.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\">&#160;</p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The trademarks “ISV,” “International Standard Version,” and the ISV triglyph device are registered in the United States Patent and Trademark Office by the ISV Foundation. Use of either trademark requires written permission of the ISV Foundation.</span></p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The ISV text may be quoted in any form (written, visual, electronic, or audio) up to and inclusive of five hundred (500) verses without the expressed written permission of the publisher, providing the verses quoted do not amount to a complete book of the Bible and do not account for more than 25 percent of the total text of the work in which they are quoted. Notices of copyright must appear on the title or copyright page of the work as follows:</span></p>";
			moduleDescription += "<p class=\"P_Text_body\"><a id=\"TOC_Abridged\"></a>Scripture taken from the Holy Bible: International Standard Version® Release 2.0. Copyright © 1996-2013 by the ISV Foundation. Used by permission of Davidson Press, LLC. ALL RIGHTS RESERVED INTERNATIONALLY.</p>";
			moduleDescription += "<p class=\"P_Text_body\">When quotations from the ISV text are used in non-commercial media, such as church bulletins, orders of service, sermon outlines, spread sheets, PowerPoint® presentations, transparencies, or other similar media, etc., a complete copyright notice is not required, but the initials (ISV) must appear at the end of each quotation, followed by the version number; e.g. (ISV 2.0).</p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Any commentary or other biblical reference work produced for commercial sale that uses the International Standard Version must obtain written permission for use of the ISV text. Permission requests for commercial use of the ISV, or for uses that exceed the above guidelines, must be directed to and approved in writing by Davidson Press, LLC.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\"><span style=\" font-size: 1.00em;\">Permission requests for non-commercial use of the ISV that exceed the above guidelines must be directed to and approved in writing by the ISV Foundation. Direct email inquiries to the ISV Foundation at info@isv.org or visit </span><span style=\" font-size: 1.00em;\"><a href=\"http://isv.org\">http://isv.org</a></span><span style=\" font-size: 1.00em;\">.</span></p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Printed in USA and published by Davidson Press, LLC. Please direct comments to Davidson Press at isv@davidsonpress.com. Please direct notices of errata to errata@isv.org. Visit our web site at </span><span style=\" font-size: 1.33em;\"><a href=\"http://davidsonpress.com\">http://davidsonpress.com</a></span><span style=\" font-size: 1.33em;\">.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\">Maps provided courtesy of Logos Bible Software (<a href=\"http://logos.com\">http://logos.com</a>). Frontispiece adapted by Larry Vilott for the Holy Bible: International Standard Version from the public domain frontispiece of a folio first edition of the Holy Bible: Authorized (King James) Version, first published circa 5 May 1611. Cover Design by Larry Vilott (copyright © 2001-2013 Davidson Press, LLC). Text Layout: Charles Welty. Ebook Formatting: Ted Cross. Braille Compatibility: Clyde Stout. Database Formatting: Seth Knorr. Typesetting Consulting: Paul Gardner-Stephen and Kieran Clancy. Proofreading: Ron Keyston, Jr.. Cover Graphic (ISBN 978-1-891833-20-5 and 978-1-891833-24-3 only): Sunset over Earth © 1993 Corel Corporation.</p>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "en";
			author = "The ISV Foundation";
			isFree = false;
			// This deliberately reuses "ISV", the same value as the ISV branch, so the two codes
			// share one sharewareType.
			sharewareType = "ISV";
			// The download size here differs from the ISV branch, even though the description and
			// type are the same.
			downloadSize = "4.4 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("ESV")) {
			moduleName = "English Standard Version";
			// This branch writes block elements (h1, h2, p) that each end in "\n". Quotation
			// marks, apostrophes and dashes are written as numeric character references instead of
			// typed characters. The closing distribution line still uses <br>, like the other
			// branches.
			moduleDescription += "<h1>License</h1>\n";
			moduleDescription += "<p>The ESV text may be quoted (in written, visual, or electronic form) up to and inclusive of one thousand (1,000) verses without express written permission of the publisher, providing that the verses quoted do not amount to a complete book of the Bible nor do the verses quoted account for 50 percent or more of the total text of the work in which they are quoted.</p>\n";
			moduleDescription += "<p>The ESV text may be quoted for audio use (audio cassettes, CDs, audio television) up to two hundred fifty (250) verses without express written permission of the publisher providing that the verses quoted do not amount to a complete book of the Bible nor do the verses quoted account for 50 percent or more of the total text of the work in which they are quoted.</p>\n";
			moduleDescription += "<p>The Holy Bible, English Standard Version ©2001 Crossway Bibles, a publishing ministry of Good News Publishers. All rights reserved.</p>\n";
			moduleDescription += "<p>This publication contains The Holy Bible, English Standard Version®, copyright ©2001 by Crossway Bibles, a publishing ministry of Good News Publishers. ESV Text Edition: 2007. The ESV® text has been reproduced in cooperation with and by permission of Good News Publishers. Unauthorized reproduction of this publication is prohibited.</p>\n";
			moduleDescription += "<p>The Holy Bible, English Standard Version (ESV) is adapted from the Revised Standard Version of the Bible, copyright Division of Christian Education of the National Council of the Churches of Christ in the U.S.A. All rights reserved.</p>\n";
			moduleDescription += "<p>English Standard Version, ESV, and the ESV logo are registered trademarks of Good News Publishers. Used by permission.</p>\n";
			moduleDescription += "<br>\n";
			moduleDescription += "<h1>Preface to the English Standard Version</h1>\n";
			moduleDescription += "<h2>The Bible</h2>\n";
			moduleDescription += "<p>&#8220;This Book [is] the most valuable thing that this world affords. Here is Wisdom; this is the royal Law; these are the lively Oracles of God.&#8221; With these words the Moderator of the Church of Scotland hands a Bible to the new monarch in Britain&#8217;s coronation service. These words echo the King James Bible translators, who wrote in 1611: &#8220;God&#8217;s sacred Word&#160;.&#160;.&#160;. is that inestimable treasure that excelleth all the riches of the earth.&#8221; This assessment of the Bible is the motivating force behind the publication of the English Standard Version.</p>\n";
			moduleDescription += "<h2>Translation Legacy</h2>\n";
			moduleDescription += "<p>The English Standard Version (ESV) stands in the classic mainstream of English Bible translations over the past half-millennium. The fountainhead of that stream was William Tyndale&#8217;s New Testament of 1526; marking its course were the King James Version of 1611 (KJV), the English Revised Version of 1885 (RV), the American Standard Version of 1901 (ASV), and the Revised Standard Version of 1952 and 1971 (RSV). In that stream, faithfulness to the text and vigorous pursuit of accuracy were combined with simplicity, beauty, and dignity of expression. Our goal has been to carry forward this legacy for a new century.</p>\n";
			moduleDescription += "<p>To this end each word and phrase in the ESV has been carefully weighed against the original Hebrew, Aramaic, and Greek, to ensure the fullest accuracy and clarity and to avoid under-translating or overlooking any nuance of the original text. The words and phrases themselves grow out of the Tyndale&#8211;King James legacy, and most recently out of the RSV, with the 1971 RSV text providing the starting point for our work. Archaic language has been brought to current usage and significant corrections have been made in the translation of key texts. But throughout, our goal has been to retain the depth of meaning and enduring language that have made their indelible mark on the English-speaking world and have defined the life and doctrine of the church over the last four centuries.</p>\n";
			moduleDescription += "<h2>Translation Philosophy</h2>\n";
			moduleDescription += "<p>The ESV is an &#8220;essentially literal&#8221; translation that seeks as far as possible to capture the precise wording of the original text and the personal style of each Bible writer. As such, its emphasis is on &#8220;word-for-word&#8221; correspondence, at the same time taking into account differences of grammar, syntax, and idiom between current literary English and the original languages. Thus it seeks to be transparent to the original text, letting the reader see as directly as possible the structure and meaning of the original.</p>\n";
			moduleDescription += "<p>In contrast to the ESV, some Bible versions have followed a &#8220;thought-for-thought&#8221; rather than &#8220;word-for-word&#8221; translation philosophy, emphasizing &#8220;dynamic equivalence&#8221; rather than the &#8220;essentially literal&#8221; meaning of the original. A &#8220;thought-for-thought&#8221; translation is of necessity more inclined to reflect the interpretive opinions of the translator and the influences of contemporary culture.</p>\n";
			moduleDescription += "<p>Every translation is at many points a trade-off between literal precision and readability, between &#8220;formal equivalence&#8221; in expression and &#8220;functional equivalence&#8221; in communication, and the ESV is no exception. Within this framework we have sought to be &#8220;as literal as possible&#8221; while maintaining clarity of expression and literary excellence. Therefore, to the extent that plain English permits and the meaning in each case allows, we have sought to use the same English word for important recurring words in the original; and, as far as grammar and syntax allow, we have rendered Old Testament passages cited in the New in ways that show their correspondence. Thus in each of these areas, as well as throughout the Bible as a whole, we have sought to capture the echoes and overtones of meaning that are so abundantly present in the original texts.</p>\n";
			moduleDescription += "<p>As an essentially literal translation, then, the ESV seeks to carry over every possible nuance of meaning in the original words of Scripture into our own language. As such, the ESV is ideally suited for in-depth study of the Bible. Indeed, with its emphasis on literary excellence, the ESV is equally suited for public reading and preaching, for private reading and reflection, for both academic and devotional study, and for Scripture memorization.</p>\n";
			moduleDescription += "<h2>Translation Principles and Style</h2>\n";
			moduleDescription += "<p>The ESV also carries forward classic translation principles in its literary style. Accordingly it retains theological terminology&#8212;words such as grace, faith, justification, sanctification, redemption, regeneration, reconciliation, propitiation&#8212;because of their central importance for Christian doctrine and also because the underlying Greek words were already becoming key words and technical terms in New Testament times.</p>\n";
			moduleDescription += "<p>The ESV lets the stylistic variety of the biblical writers fully express itself&#8212;from the exalted prose that opens Genesis, to the flowing narratives of the historical books, to the rich metaphors and dramatic imagery of the poetic books, to the ringing rhetorical indictments in the prophetic books, to the smooth elegance of Luke, to the profound simplicities of John, and the closely reasoned logic of Paul.</p>\n";
			moduleDescription += "<p>In punctuating, paragraphing, dividing long sentences, and rendering connectives, the ESV follows the path that seems to make the ongoing flow of thought clearest in English. The biblical languages regularly connect sentences by frequent repetition of words such as &#8220;and,&#8221; &#8220;but,&#8221; and &#8220;for,&#8221; in a way that goes beyond the conventions of literary English. Effective translation, however, requires that these links in the original be reproduced so that the flow of the argument will be transparent to the reader. We have therefore normally translated these connectives, though occasionally we have varied the rendering by using alternatives (such as &#8220;also,&#8221; &#8220;however,&#8221; &#8220;now,&#8221; &#8220;so,&#8221; &#8220;then,&#8221; or &#8220;thus&#8221;) when they better capture the sense in specific instances.</p>\n";
			moduleDescription += "<p>In the area of gender language, the goal of the ESV is to render literally what is in the original. For example, &#8220;anyone&#8221; replaces &#8220;any man&#8221; where there is no word corresponding to &#8220;man&#8221; in the original languages, and &#8220;people&#8221; rather than &#8220;men&#8221; is regularly used where the original languages refer to both men and women. But the words &#8220;man&#8221; and &#8220;men&#8221; are retained where a male meaning component is part of the original Greek or Hebrew. Likewise, the word &#8220;man&#8221; has been retained where the original text intends to convey a clear contrast between &#8220;God&#8221; on the one hand and &#8220;man&#8221; on the other hand, with &#8220;man&#8221; being used in the collective sense of the whole human race (see Luke 2:52). Similarly, the English word &#8220;brothers&#8221; (translating the Greek word <em>adelphoi</em>) is retained as an important familial form of address between fellow-Jews and fellow-Christians in the first century. A recurring note is included to indicate that the term &#8220;brothers&#8221; (<em>adelphoi</em>) was often used in Greek to refer to both men and women, and to indicate the specific instances in the text where this is the case. In addition, the English word &#8220;sons&#8221; (translating the Greek word <em>huioi</em>) is retained in specific instances because the underlying Greek term usually includes a male meaning component and it was used as a legal term in the adoption and inheritance laws of first-century Rome. As used by the apostle Paul, this term refers to the status of all Christians, both men and women, who, having been adopted into God&#8217;s family, now enjoy all the privileges, obligations, and inheritance rights of God&#8217;s children.</p>\n";
			moduleDescription += "<p>The inclusive use of the generic &#8220;he&#8221; has also regularly been retained, because this is consistent with similar usage in the original languages and because an essentially literal translation would be impossible without it.</p>\n";
			moduleDescription += "<p>In each case the objective has been transparency to the original text, allowing the reader to understand the original on its own terms rather than on the terms of our present-day culture.</p>\n";
			moduleDescription += "<h2>The Translation of Specialized Terms</h2>\n";
			moduleDescription += "<p>In the translation of biblical terms referring to God, the ESV takes great care to convey the specific nuances of meaning of the original Hebrew and Greek terms. First, concerning terms that refer to God in the Old Testament: God, the Maker of heaven and earth, introduced himself to the people of Israel with a special personal name, the consonants for which are YHWH (see Exodus 3:14&#8211;15). Scholars call this the &#8220;Tetragrammaton,&#8221; a Greek term referring to the four Hebrew letters YHWH. The exact pronunciation of YHWH is uncertain, because the Jewish people considered the personal name of God to be so holy that it should never be spoken aloud. Instead of reading the word YHWH, they would normally read the Hebrew word <em>&#8217;adonay</em> (&#8220;Lord&#8221;), and the ancient translations into Greek, Syriac, and Aramaic also followed this practice. When the vowels of the word <em>&#8217;adonay</em> are placed with the consonants of YHWH, this results in the familiar word <em>Jehovah</em> that was used in some earlier English Bible translations. As is common among English translations today, the ESV usually renders the personal name of God (YHWH) with the word <span class=\"small-caps\">Lord</span> (printed in small capitals). An exception to this is when the Hebrew word <em>&#8217;adonay</em> appears together with YHWH, in which case the two words are rendered together as &#8220;the Lord [in lower case] <span class=\"small-caps\">God</span> [in small capitals].&#8221; In contrast to the personal name for God (YHWH), the more general name for God in Old Testament Hebrew is <em>&#8217;elohim</em> and its related forms of <em>&#8217;el</em> or <em>&#8217;eloah</em>, all of which are normally translated &#8220;God&#8221; (in lower case letters). The use of these different ways to translate the Hebrew words for God is especially beneficial to the English reader, enabling the reader to see and understand the different ways that the <em>personal</em> name and the <em>general</em> name for God are both used to refer to the <em>One True God</em> of the Old Testament.</p>\n";
			moduleDescription += "<p>Second, in the New Testament, the Greek word <em>Christos</em> has been translated consistently as &#8220;Christ.&#8221; Although the term originally meant &#8220;anointed,&#8221; among Jews in New Testament times the term came to designate the Messiah, the great Savior that God had promised to raise up. In other New Testament contexts, however, especially among Gentiles, <em>Christos</em> (&#8220;Christ&#8221;) was on its way to becoming a proper name. It is important, therefore, to keep the context in mind in understanding the various ways that <em>Christos</em> (&#8220;Christ&#8221;) is used in the New Testament. At the same time, in accord with its &#8220;essentially literal&#8221; translation philosophy, the ESV has retained consistency and concordance in the translation of <em>Christos</em> (&#8220;Christ&#8221;) throughout the New Testament.</p>\n";
			moduleDescription += "<p>Third, a particular difficulty is presented when words in biblical Hebrew and Greek refer to ancient practices and institutions that do not correspond directly to those in the modern world. Such is the case in the translation of <em>&#8216;ebed</em> (Hebrew) and <em>doulos</em> (Greek), terms which are often rendered &#8220;slave.&#8221; These terms, however, actually cover a range of relationships that require a range of renderings&#8212;either &#8220;slave,&#8221; &#8220;bondservant,&#8221; or &#8220;servant&#8221;&#8212;depending on the context. Further, the word &#8220;slave&#8221; currently carries associations with the often brutal and dehumanizing institution of slavery in nineteenth-century America. For this reason, the ESV translation of the words <em>&#8216;ebed</em> and <em>doulos</em> has been undertaken with particular attention to their meaning in each specific context. Thus in Old Testament times, one might enter slavery either voluntarily (e.g., to escape poverty or to pay off a debt) or involuntarily (e.g., by birth, by being captured in battle, or by judicial sentence). Protection for all in servitude in ancient Israel was provided by the Mosaic Law. In New Testament times, a <em>doulos</em> is often best described as a &#8220;bondservant&#8221;&#8212;that is, as someone bound to serve his master for a specific (usually lengthy) period of time, but also as someone who might nevertheless own property, achieve social advancement, and even be released or purchase his freedom. The ESV usage thus seeks to express the nuance of meaning in each context. Where absolute ownership by a master is in view (as in Romans 6), &#8220;slave&#8221; is used; where a more limited form of servitude is in view, &#8220;bondservant&#8221; is used (as in 1 Corinthians 7:21&#8211;24); where the context indicates a wide range of freedom (as in John 4:51), &#8220;servant&#8221; is preferred. Footnotes are generally provided to identify the Hebrew or Greek and the range of meaning that these terms may carry in each case.</p>\n";
			moduleDescription += "<p>Fourth, it is sometimes suggested that Bible translations should capitalize pronouns referring to deity. It has seemed best not to capitalize deity pronouns in the ESV, however, for the following reasons: first, there is nothing in the original Hebrew and Greek manuscripts that corresponds to such capitalization; second, the practice of capitalizing deity pronouns in English Bible translations is a recent innovation, which began only in the mid-twentieth century; and, third, such capitalization is absent from the KJV Bible and the whole stream of Bible translations that the ESV seeks to carry forward.</p>\n";
			moduleDescription += "<p>A fifth specialized term, the word &#8220;behold,&#8221; usually has been retained as the most common translation for the Hebrew word <em>hinneh</em> and the Greek word <em>idou</em>. Both of these words mean something like &#8220;Pay careful attention to what follows! This is important!&#8221; Other than the word &#8220;behold,&#8221; there is no single word in English that fits well in most contexts. Although &#8220;Look!&#8221; and &#8220;See!&#8221; and &#8220;Listen!&#8221; would be workable in some contexts, in many others these words lack sufficient weight and dignity. Given the principles of &#8220;essentially literal&#8221; translation, it is important not to leave <em>hinneh</em> and <em>idou</em> completely untranslated, and so to lose the intended emphasis in the original languages. The older and more formal word &#8220;behold&#8221; has usually been retained, therefore, as the best available option for conveying the original sense of meaning.</p>\n";
			moduleDescription += "<h2>Textual Basis and Resources</h2>\n";
			moduleDescription += "<p>The ESV is based on the Masoretic text of the Hebrew Bible as found in <em>Biblia Hebraica Stuttgartensia</em> (2nd ed., 1983), and on the Greek text in the 1993 editions of the <em>Greek New Testament</em> (4th corrected ed.), published by the United Bible Societies (UBS), and <em>Novum Testamentum Graece</em> (27th ed.), edited by Nestle and Aland. The currently renewed respect among Old Testament scholars for the Masoretic text is reflected in the ESV&#8217;s attempt, wherever possible, to translate difficult Hebrew passages as they stand in the Masoretic text rather than resorting to emendations or to finding an alternative reading in the ancient versions. In exceptional, difficult cases, the Dead Sea Scrolls, the Septuagint, the Samaritan Pentateuch, the Syriac Peshitta, the Latin Vulgate, and other sources were consulted to shed possible light on the text, or, if necessary, to support a divergence from the Masoretic text. Similarly, in a few difficult cases in the New Testament, the ESV has followed a Greek text different from the text given preference in the UBS/Nestle-Aland 27th edition. Throughout, the translation team has benefited greatly from the massive textual resources that have become readily available recently, from new insights into biblical laws and culture, and from current advances in Hebrew and Greek lexicography and grammatical understanding.</p>\n";
			moduleDescription += "<h2>Textual Footnotes</h2>\n";
			moduleDescription += "<p>The footnotes that accompany the ESV text are an integral part of the ESV translation, informing the reader of textual variations and difficulties and showing how these have been resolved by the ESV translation team. In addition to this, the footnotes indicate significant alternative readings and occasionally provide an explanation for technical terms or for a difficult reading in the text.</p>\n";
			moduleDescription += "<h2>Publishing Team</h2>\n";
			moduleDescription += "<p>The ESV publishing team includes more than a hundred people. The fourteen-member Translation Oversight Committee has benefited from the work of more than fifty biblical experts serving as Translation Review Scholars and from the comments of the more than fifty members of the Advisory Council, all of which has been carried out under the auspices of the Good News Publishers Board of Directors. This hundred-plus-member team shares a common commitment to the truth of God&#8217;s Word and to historic Christian orthodoxy and is international in scope, including leaders in many denominations.</p>\n";
			moduleDescription += "<h2>To God&#8217;s Honor and Praise</h2>\n";
			moduleDescription += "<p>We know that no Bible translation is perfect or final; but we also know that God uses imperfect and inadequate things to his honor and praise. So to our triune God and to his people we offer what we have done, with our prayers that it may prove useful, with gratitude for much help given, and with ongoing wonder that our God should ever have entrusted to us so momentous a task.</p>\n";
			moduleDescription += "<p class=\"closing\"><em>Soli Deo Gloria!</em>&#8212;To God alone be the glory!</p>\n";
			moduleDescription += "<p class=\"signature\">The Translation Oversight Committee*</p>\n";
			moduleDescription += "<p>*A complete list of the Translation Oversight Committee, the Translation Review Scholars, and the Advisory Council, is available upon request from Crossway.</p>\n";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "en";
			author = "Crossway";
			isFree = false;
			sharewareType = "ESV";
			downloadSize = "5.5 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("CJB")) {
			moduleName = "Complete Jewish Bible";
			moduleDescription += "<p>Presenting the Word of God as a unified Jewish book, the Complete Jewish Bible (CJB) is a translation for Jews and non-Jews alike. It connects readers with the Jewishness of the Messiah. Names and key terms are returned to their original Hebrew and presented in easy-to-understand transliterations, enabling the reader to say them the way Yeshua (Jesus) did.</p>";
			moduleDescription += "<p>The CJB is a translation of the Bible into English by Dr. David H. Stern. It consists of Dr. Stern's revised translation of the Old Testament (Tanakh) plus his original Jewish New Testament (B'rit Hadashah) translation in one volume. It was published in its entirety in 1998 by Jewish New Testament Publications, Inc.</p>";
			moduleDescription += "<p>The Old Testament translation is a paraphrase of the public domain 1917 Jewish Publication Society version. The New Testament section is Dr. Stern's original translation from the ancient Greek.</p>";
			moduleDescription += "<p>Dr. Stern's purpose for producing the Complete Jewish Bible was \"to restore God’s Word to its original Jewish context and culture as well as be in easily read modern English.\"</p>";
			moduleDescription += "<p>The CJB follows the order and the names of the Old Testament books in the Jewish Bible, rather than those of typical Christian Bibles. It uses Hebrew names for people and places, such as Eliyahu for \"Elijah\", and Sha'ul for \"Saul.\" The work also incorporates Hebrew and Yiddish expressions, such as matzah for \"unleavened bread\" and mikveh for \"ritual immersion pool\".</p>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "en";
			author = "Messianic Jewish Publishers";
			isFree = false;
			sharewareType = "CJB";
			downloadSize = "4.2 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		}
		// This call is outside the if chain, so it runs for every code, matched or not. For a
		// matched code, the fields above are already set when it runs; moving the call before the
		// if chain would change that order.
		myInitDict(code);
	}

	/**
	 * Fills metadata for a dictionary module chosen by code. Matching uses exact, case-sensitive
	 * String.equals, so "strong_en" or "Vine  NT" match nothing. A null code throws
	 * NullPointerException at the first comparison, because equals is called on code itself. An
	 * unmatched code changes no field here but is still passed to myInitCmt. moduleDescription is
	 * only ever appended to with +=, so existing text stays in front. Calling this twice for the
	 * same code repeats the whole description. If moduleDescription is null when a branch runs,
	 * string concatenation turns it into the text "null" at the start.
	 */
	public void myInitDict(String code) {
		// Two codes share this branch. The image names below are literal rather than built from
		// moduleCode, so both codes get the same picture.
		if (code.equals("Strong_EN") || code.equals("Strong")) {
			moduleName = "Strong's Bible Dictionary";
			// The description is an HTML fragment built from <center>, <br>, <p> and &nbsp;
			// markup. Any literal < or & added to it must be written as an entity to display as
			// text.
			moduleDescription += "<center>Dictionaries of Hebrew and Greek Words taken from</center>" + "<br>";
			moduleDescription += "<center><h3>Strong's Exhaustive Concordance</h3></center>";
			moduleDescription += "<center>by James Strong, S.T.D., LL.D.</center>" + "<br>";
			moduleDescription += "<center>1890</center>" + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "<center>Public Domain -- Copy Freely</center>" + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "For a hundred years Strong's Dictionaries have been popular with Bible students.<br>";
			moduleDescription += "By assigning numbers to each unique word in the Old and New Testaments "
					+ "and listing each word with its number, Strong produced a standard, "
					+ "still used today, for referencing definitions. Bible students, with "
					+ "little or no knowledge of Greek and Hebrew, are able to use Strong's "
					+ "numbers to learn about the Greek and Hebrew of the Bible.<br>";
			moduleDescription += "<br>";
			moduleDescription += "ASCII e-text version:<br>";
			moduleDescription += "=====================<br>";
			moduleDescription += "<br>";
			moduleDescription += "The files for this e-text were produced by John Doe, "
					+ "jdoe@mail.example, in 1996, and download from  http://members.host.example/~texts, "
					+ "in February 1998. The files have been setup for importing into the Online Bible "
					+ "for DOS. But to make these files into generic text files, all that is needed is "
					+ "to replace the terms \"GREEK\" and \"HEBREW\" with \"Greek\" and \"Hebrew\" "
					+ "or the names of the appropriate files." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "The e-text has been changed from the printed version in three ways.<br>";
			moduleDescription += "<br>";
			moduleDescription += "1) A five digit Strong's word number with leading zeros has been placed "
					+ "before each entry.<br>";
			moduleDescription += "2) Where Strong provides the number of another word for etymology, a line "
					+ "with \"see GREEK for\" or \"see HEBREW for\" and the number, has been added after "
					+ "Strong's entry for the word. (This is for use after importing into the DOS version "
					+ "of Online Bible, but also provides a good way to programmatically add links.)<br>";
			moduleDescription += "3) The abbreviations used by Strong in the Greek dictionary, "
					+ "(not Hebrew) have been replaced by the abbreviated words.<br>";
			moduleDescription += "<br>";
			moduleDescription += "John Doe did a check of the e-text against a printed Strong's "
					+ "dictionary.<br>";
			moduleDescription += "The work seems clean but more proofreading is needed to certify it "
					+ "clean from errors.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Further info:<br>";
			moduleDescription += "=============<br>";
			moduleDescription += "<br>";
			moduleDescription += "If you are looking for Strong's that will self install into the "
					+ "Online Bible see:<br>";
			moduleDescription += "           John Doe<br>";
			moduleDescription += "           jdoe@mail.example<br>";
			moduleDescription += "           http://members.host.example/~texts<br>";
			moduleDescription += "<br>";
			moduleDescription += "If any errors are located, please ensure you have the latest files, "
					+ "and if so, we would appreciate being informed of the error.<br>";
			moduleDescription += "<br>";
			moduleDescription += "           Bible Foundation<br>";
			moduleDescription += "           bf@bf.org<br>";
			moduleDescription += "           http://www.bf.org/<br>";
			moduleDescription += "           or the e-text Library<br>";
			moduleDescription += "           http://www.bf.org/bfetexts.htm<br>";
			moduleDescription += "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
			// Each branch sets both flags explicitly. A module is never left marked as both kinds
			// or as neither after a match.
			isBible = false;
			isDict = true;
			author = "James Strong";
			lang = "en";
			// This is a relative path. Branches that set no downloadUrl keep whatever value the
			// field already holds.
			downloadUrl = "download/Dict-Strong-EN.zip";
			// This is display text with its unit, not a number. Nothing in this method parses or
			// compares it.
			downloadSize = "1.9 MB";
			// These are literal file names, unlike the moduleCode + ".jpg" form used by most other
			// branches. The "Strong" alias therefore gets "Strong_EN.jpg" and not "Strong.jpg".
			smallImageUrl = "Strong_EN.jpg";
			largeImageUrl = "Strong_EN.jpg";
		} else if (code.equals("Strong_HU")) {
			moduleName = "Újszövetségi Ógörög-Magyar Szótár";
			// moduleShortName is assigned only in this branch and in Strong_HU_HEB. Every other
			// code keeps its prior short name.
			moduleShortName = "Ógörög";
			moduleDescription += "Az ógörög-magyar szótár jól használható az Ige mélyebb tanulmányozásához, elemzéséhez. Az újszövetségi szavaknak eredeti görög jelentésárnyalatait és a személynevek jelentéseit tartalmazza.<br>";
			moduleDescription += "<br>";
			moduleDescription += "A Strong számok és a szótár segítségével pedig meg lehet tudni, hogy a Biblia fordítások magyar újszövetségi szavait mely görög szavakról fordították le.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Egy példa a használatára:<br>";
			moduleDescription += "A szótárban megkereshetjük pl. hogy milyen fajta örömről beszél a Biblia (kitörő öröm, újjongó öröm, nevetés, stb.) A megtalált szótár bejegyzéseket pedig továbbkereshetjük a Biblia versei között. Így attól függetlenül, hogy az adott görög szavakat hogyan ill. melyik magyar szóval fordították le, vagy milyen ragozású, meg tudjuk találni a Biblia verseiben.<br>";

			moduleDescription += "<br>";
			moduleDescription += "A modul a következőt tartalmazza:<br>";
			moduleDescription += "<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Ógörög-magyar szótár<br>";

			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Károli Biblia Újszövetségéhez Strong párosítás<br>";
			moduleDescription += "<br>";

			moduleDescription += "<br>";

			// Only the description text carries the credits here. The author field below is set
			// separately and is not derived from this text.
			moduleDescription += "A szótár első változatát dr. Nagy Gábor és dr. Szabó Judit fordította a Strong és a Thayer bibliai szótárak alapján. A végleges változatát dr. Kiss Anna munkája eredményeképp nyerte el, aki nem csak lektorálta, de jelentősen módosította is, felhasználva a legmodernebb angol és magyar szótárakat. Külön köszönet dr. Nagy Gábornak a szótár alapjainak lerakásáért.<br>";

			moduleDescription += "<br>";
			moduleDescription += "SZERZŐI JOG<br>";
			moduleDescription += "A teljes szótár dr. Kiss Anna és Minta Márton tulajdona. A Strong párosítás Minta Márton tulajdona. Minden jog fenntartva. A Műveket szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és egyezmények védik. A Mű – beleértve minden másolatot – dr. Kiss Anna és Minta Márton tulajdonát képezi. A Műre csupán licensz jogot biztosítunk, azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licensz anyagból áll.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicenszbe adni, továbbá szétbontani illetve visszafejteni.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Dr. Kiss Anna és Minta Márton nem kizárólagos licensz jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi célokra használja.<br>";
			moduleDescription += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló-, illetve márkajelzés eltávolítása vagy elfedése.<br>";
			moduleDescription += "<br>";
			moduleDescription += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges.<br>";
			moduleDescription += "Köszönettel:<br>";
			moduleDescription += "<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;Minta Márton<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;info@maker.example<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.maker.example/<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.maker-app.example/<br>";
			moduleDescription += "<br>";

			moduleDescription += "<br>";

			moduleDescription += "<br>";

			isBible = false;
			isDict = true;
			lang = "hu";
			downloadUrl = "download/Dict-Strong-HU.zip";
			downloadSize = "0.6 MB";
			author = "dr. Kiss Anna, Minta Márton";
			// This is one of only three branches that set isFree to false. The others are
			// Strong_HU_HEB and SZPA_LABJ. Every other branch leaves isFree untouched.
			isFree = false;
			// Each paid module uses its own sharewareType key: "STRONG" here, "HEBREW" and "SZPA"
			// in the other two. Reusing a key would give two modules the same value.
			sharewareType = "STRONG";
			// This copies the moduleName assigned at the top of this branch. It must stay after
			// that assignment, or it would copy whatever name the field held before.
			sharewareName = moduleName;
			// Both Hungarian paid branches use the same pair of values, 10 and 3. SZPA_LABJ sets
			// neither, so it keeps the prior values.
			trialDays = 10;
			trialDaysNewPrgVersion = 3;
			// This reads the moduleCode field, not the code parameter. The file name follows
			// whatever moduleCode holds: with moduleCode "Strong_HU" it is "Strong_HU.jpg". If
			// moduleCode is still null here, concatenation yields "null.jpg".
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
		} else if (code.equals("Strong_HU_HEB")) {
			// This branch mirrors Strong_HU field for field. It differs only in texts, download
			// path, size and sharewareType.
			moduleName = "Ószövetségi Óhéber-Magyar Szótár";
			moduleShortName = "Óhéber";
			moduleDescription += "A héber-magyar szótár jól használható az Ige mélyebb tanulmányozásához, elemzéséhez. Az ószövetségi szavaknak eredeti héber jelentésárnyalatait és a személynevek jelentéseit tartalmazza.<br>";
			moduleDescription += "<br>";
			moduleDescription += "A Strong számok és a szótár segítségével pedig meg lehet tudni, hogy a Biblia fordítások magyar ószövetségi szavait mely héber szavakról fordították le.<br>";

			moduleDescription += "<br>";
			moduleDescription += "A modul a következőt tartalmazza:<br>";
			moduleDescription += "<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Óhéber-magyar szótár<br>";

			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Károli Biblia Ószövetségéhez Strong párosítás<br>";
			moduleDescription += "<br>";

			// The description differs from Strong_HU here. This is text only; no field records the
			// difference.
			moduleDescription += "A szótár rész és a Károli Biblia Ószövetségéhez tartozó Strong párosítás még lektorálatlan kiadás. A vásárlással Önnek biztosítjuk a lektorált szótárat és a kész párosítást is, amikor az elkészül. A hírlevél olvasóknak az újításokról rendszeresen küldünk információkat.<br>";

			moduleDescription += "<br>";

			moduleDescription += "<br>";
			moduleDescription += "SZERZŐI JOG<br>";
			moduleDescription += "A teljes szótár dr. Kiss Anna és Minta Márton tulajdona. A Strong párosítás Minta Márton tulajdona. Minden jog fenntartva. A Művet szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és egyezmények védik. A Mű – beleértve minden másolatot – dr. Kiss Anna és Minta Márton tulajdonát képezi. A Műre csupán licensz jogot biztosítunk, azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licensz anyagból áll.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicenszbe adni, továbbá szétbontani illetve visszafejteni.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Dr. Kiss Anna és Minta Márton nem kizárólagos licensz jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi célokra használja.<br>";
			moduleDescription += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló-, illetve márkajelzés eltávolítása vagy elfedése.<br>";
			moduleDescription += "<br>";
			moduleDescription += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges.<br>";
			moduleDescription += "Köszönettel:<br>";
			moduleDescription += "<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;Minta Márton<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;info@maker.example<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.maker.example/<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.maker-app.example/<br>";
			moduleDescription += "<br>";

			moduleDescription += "<br>";

			moduleDescription += "<br>";

			isBible = false;
			isDict = true;
			lang = "hu";
			downloadUrl = "download/Dict-Strong-HU-HEB.zip";
			downloadSize = "1.1 MB";
			author = "dr. Kiss Anna, Minta Márton";
			isFree = false;
			// "HEBREW" keeps this module distinct from Strong_HU, which uses "STRONG" for the same
			// kind of setting.
			sharewareType = "HEBREW";
			// Same ordering rule as in Strong_HU: this must follow the moduleName assignment at
			// the top of the branch.
			sharewareName = moduleName;
			trialDays = 10;
			trialDaysNewPrgVersion = 3;
			// This is again built from the moduleCode field. For moduleCode "Strong_HU_HEB" it
			// gives "Strong_HU_HEB.jpg".
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
		} else if (code.equals("SZPA_LABJ")) {
			moduleName = "Lábjegyzet a Szent Pál Akadémia Biblia fordításához";
			moduleDescription += "A Mű a Szent Pál Akadémia tulajdona. Minden jog fenntartva.<br>";
			moduleDescription += "<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;Szent Pál Akadémia<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;titkarsag@szpa.hu<br>";
			moduleDescription += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.szpa.hu/<br>";
			isBible = false;
			isDict = true;
			author = "Szent Pál Akadémia";
			isFree = false;
			lang = "hu";
			sharewareType = "SZPA";
			// This copies the moduleName set at the top of this branch, so it must stay below that
			// line.
			sharewareName = moduleName;
		} else if (code.equals("Nave")) {
			moduleName = "Nave's Topical Bible";
			moduleDescription += "Public Domain -- Copy Freely<br>";
			moduleDescription += "<br>";
			moduleDescription += "Nave's Topics were originaly produced by Orville J. Nave, A.M., D.D., LL.D. "
					+ "while serving as a Chaplin in the United States Army.  He referred to this work as \"the "
					+ "result of fourteen years of delightful and untiring study of the Word of God.\"  Nave's "
					+ "topics were originally published in the early 1900's, and a photo-offset reproduction is "
					+ "currently published by Hendrickson, ISBN 0-917006-02-X.  The title page states that this "
					+ "work consists of 20,000+ topics and subtopics, and 100,000 references to the Scriptures.<br>";
			moduleDescription += "<br>";
			moduleDescription += "These topics were created from an existing electronic copy which was being sold "
					+ "commercially and contained so many errors as to render it nearly useless.  After contacting "
					+ "the business in question, and discussing the copyrightability of Public Domain material, "
					+ "they concurred that the actual data, seperate from the program and format they created, is "
					+ "Public Domain.  The text has since been passed through a series of programs searching for a "
					+ "variety of error patterns, as well as visual spot checking.  It is believed the present "
					+ "material is greater than 99% clean, although a printed copy should be consulted if questions "
					+ "arise. Great care was taken to remove any non-original material, resulting in completely "
					+ "Public Domain data original to Dr. Nave.<br>";
			moduleDescription += "<br>";
			// This text describes the downloaded data's layout only. Nothing in this method reads
			// or checks that format.
			moduleDescription += "The current format has been designed for programatic reference, placing 50 "
					+ "topics in a file, preceeding each topic with $$topic_number, surrounding the topic name "
					+ "with back-slashes, beginning each list of verse references with a # pound character, and "
					+ "terminating with a | vertical bar. References to other topics are prefixed with a "
					+ "» (ascii 175) double arrow followed by the topic number. It should be noted that "
					+ "it is possible to have the topic prefix followed by \"(n/a)\".  This is due to a very "
					+ "small number of topic references which were unable to be resolved. These topics are:<br>";
			moduleDescription += "<br>";
			moduleDescription += "   flail, forsaking God, gifts, gnat, implements, mathematics, "
					+ "messianic psalms, purse, proselytes, rhetoric, saffron, schism.<br>";
			moduleDescription += "   <br>";
			moduleDescription += "These topics are not listed in the printed edition and it is not "
					+ "apparent what Dr. Nave intended.  It should also be noted that a fair number "
					+ "of verse reference lists have the word \"with\" imbedded in order to tie one "
					+ "verse to the following verse(s).<br>";
			moduleDescription += "<br>";
			moduleDescription += "The most current and correct copies of these files can be obtained from the "
					+ "following.  If any errors are located, please ensure you have the latest files, and "
					+ "if so, we would appreciate being informed of the error.<br>";
			moduleDescription += "<br>";
			moduleDescription += "   Bible Foundation, http://www.bf.org<br>";
			moduleDescription += "           <br>";
			moduleDescription += "Or by contacting:<br>";
			moduleDescription += "   <br>";
			moduleDescription += "   Jane Roe<br>";
			moduleDescription += "   100 Main Street<br>";
			moduleDescription += "   Springfield, State, 00000<br>";
			moduleDescription += "   555-0100 (voice)<br>";
			moduleDescription += "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Orville J. Nave";
			downloadSize = "1.5 MB";
			// The image name comes from the moduleCode field. For moduleCode "Nave", both fields
			// become "Nave.jpg".
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
		} else if (code.equals("Easton")) {
			moduleName = "Easton's 1897 Bible Dictionary";
			moduleDescription += "Public Domain -- Copy Freely<br>";
			moduleDescription += "<br>";
			moduleDescription += "These Dictionary topics are from M.G. Easton M.A., "
					+ "D.D., Illustrated Bible Dictionary, Third Edition, published by Thomas Nelson, "
					+ "1897. Due to the nature of etext, the illustrated portions of the "
					+ "Dictionary have not been included.<br>";
			moduleDescription += "<br>";
			moduleDescription += "The current format has been designed for programatic reference, placing "
					+ "50 topics in a file, preceeding each topic with $$topic_number, surrounding the topic name "
					+ "with back-slashes, References to other topics are prefixed with a » (ascii 175) "
					+ "double arrow followed by the 8 byte topic number. It should be noted that it is possible to "
					+ "have the topic prefix followed by \"(n/a)\". This is due to a very small number "
					+ "of topic references which were unable to be resolved. These topics are:<br>";
			moduleDescription += "<br>";
			moduleDescription += "   Laadan, Land Laws, Vashni.<br>";
			moduleDescription += "<br>";
			moduleDescription += "These topics are not listed in the printed edition and it is not "
					+ "apparent what Mr. Easton intended.  The verse references have not been marked "
					+ "up or tagged for program usage.  It is hoped someone will do this work and make "
					+ "the resulting files available to the person(s) below.<br>";
			moduleDescription += "<br>";
			moduleDescription += "The most current and correct copies of these files can be obtained from the "
					+ "following.  If any errors are located, please ensure you have the latest files, and if "
					+ "so, we would appreciate being informed of the error.<br>";
			moduleDescription += "<br>";
			moduleDescription += "   The Bible Foundation BBS<br>";
			moduleDescription += "   602-789-7040 (14.4 kbs)<br>";
			moduleDescription += "<br>";
			moduleDescription += "Or by contacting:<br>";
			moduleDescription += "<br>";
			moduleDescription += "   Jane Roe<br>";
			moduleDescription += "   100 Main Street<br>";
			moduleDescription += "   Springfield, State, 00000<br>";
			moduleDescription += "   555-0100 (voice)<br>";
			moduleDescription += "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Matthew George Easton";
			downloadSize = "2.1 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
		} else if (code.equals("Thayer")) {
			moduleName = "Thayer's Greek Lexicon";
			moduleDescription += "This is a lexicon of Greek words keyed off of Strong's numbers.<br>";
			moduleDescription += "<br>";
			moduleDescription += "All of the original Greek words are arranged by the numbering "
					+ "system from Strong’s Exhaustive Concordance of the Bible. The Strong’s numbering "
					+ "system arranges most Greek words by their alphabetical order.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Joseph Henry Thayer";
			downloadSize = "1.2 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
		} else if (code.equals("BDB")) {
			moduleName = "Brown-Driver-Briggs Hebrew Lexicon";
			moduleDescription += "This is a lexicon of Hebrew words keyed off of Strong's numbers.<br>";
			moduleDescription += "<br>";
			moduleDescription += "The Brown–Driver–Briggs Hebrew Lexicon (or BDB) is a standard reference for "
					+ "Biblical Hebrew. It is organized by (Hebrew) alphabetical order of three letter roots. "
					+ "It is based on the Hebrew-German lexicon of Wilhelm Gesenius, translated by Edward "
					+ "Robinson. The chief editor was Francis Brown, with the co-operation of Samuel Rolles "
					+ "Driver and Charles Augustus Briggs, hence the name Brown-Driver-Briggs.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Since it first appeared in the early part of the twentieth century, BDB "
					+ "has been considered the finest and most comprehensive Hebrew lexicon available to the "
					+ "English-speaking student. BDB gives not only dictionary definitions for each word, but "
					+ "relates each word to its Old Testament usage and categorizes its nuances of meaning. <br>";
			moduleDescription += "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Brown, Driver, Briggs";
			downloadSize = "1.8 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
		} else if (code.equals("GreekHebrew")) {
			moduleName = "Greek to Hebrew Dictionary of Septuagint Words";
			moduleDescription += "This lexicon contains Greek words found in the Septuagint and also found "
					+ "in the NT. These are coded to Strong's. The lexicon also contains the equivalent "
					+ "Hebrew words which the Septuagint has translated. The Hebrew words are also coded "
					+ "to Strong's. The benefit is that one can find the in depth meaning of all these OT "
					+ "Hebrew words thus providing a link between the NT greek and OT Hebrew. (Due "
					+ "acknowledgment is given to Manual Greek Lexicon of the New Testament by Abbot-Smith "
					+ "and Hatch and Redpath Concordance to the Septuagint).<br>";
			moduleDescription += "By Pierre Leblanc<br>";
			moduleDescription += "Copyrighted; Free non-commercial distribution<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Pierre Leblanc";
			downloadSize = "0.4 MB";
		} else if (code.equals("HebrewGreek")) {
			moduleName = "Hebrew to Greek Dictionary of Septuagint Words";
			moduleDescription += "This lexicon contains Hebrew words found in the OT which are coded "
					+ "to Strong's and also contains equivalent Greek words which have translated these "
					+ "Hebrew words in the Septuagint. These greek words are also found in the NT and are "
					+ "coded to Strong's. The benefit is that by double clicking on the Strong's numbers "
					+ "while having the Online Bible Greek lexicon as a default, one can find the in depth "
					+ "meaning of all these Septuagint greek words thus providing a link between the OT "
					+ "Hebrew and NT Greek. (Due acknowledgment is given to Manual Greek Lexicon of the "
					+ "New Testament by Abbot-Smith and Hatch and Redpath Concordance to the Septuagint)<br>";
			moduleDescription += "By Pierre Leblanc<br>";
			moduleDescription += "Copyrighted; Free non-commercial distribution<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Pierre Leblanc";
			downloadSize = "0.4 MB";
		} else if (code.equals("Dodson")) {
			moduleName = "Dodson Greek-English Lexicon";
			// The whole description is one concatenated string. Its closing "<br>" lands after the
			// last </p>.
			moduleDescription += "<p>This Greek-to-English lexicon was compiled by John Jeffrey Dodson "
					+ "using the following public-domain sources:</p>"
					+ "<p></p>"
					+ "<p> [1] Abbott-Smith, G., A Manual Greek Lexicon of the New Testament, New York: "
					+ "Charles Scribner’s Sons, 1922.</p>"
					+ "<p> [2] Berry, George R., A New Greek-English Lexicon to the New Testament, "
					+ "New York: Hinds & Noble, 1897.</p>"
					+ "<p> [3] Souter, Alexander, A Pocket Lexicon to the Greek New Testament, Oxford: "
					+ "Clarendon Press, 1917.</p>"
					+ "<p> [4] Strong, J., Strong’s Exhaustive Concordance of the Bible, 1890.</p>"
					+ "<p></p>"
					+ "<p> The lexicon is hereby released by the copyright holder into the public domain. "
					+ "As such, it may be used for personal, academic, non-commercial, and/or commercial "
					+ "purposes.</p>"
					+ "<p></p>"
					+ "<p> Please report any corrections, suggestions, or improvements to "
					+ "the original copyright holder at: lexicon|write-the-sign|mail.example</p>" + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Public Domain<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			moduleDescription += "Text Source: http://greeklexicon.org/site_media/media/downloads/dodson.pdf<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Chris Placeholder, Pat Example";
			downloadSize = "2.0 MB";
		} else if (code.equals("BDBGlosses")) {
			moduleName = "BDB Glosses (Strong's)";
			// The link here is plain text inside a <p>, not an anchor element, so it shows as text
			// in HTML.
			moduleDescription += "<p>BDB Glosses keyed to Strong's numbers. This module is based on the OpenScripures Hebrew Lexicon project (https://github.com/openscriptures/HebrewLexicon). The project is a work in progress, and contributors are welcome to help fill out this digitized copy of the classic Brown Driver Briggs Lexicon:</p>"
					+ "<p></p>"
					+ "<p>Brown, Francis, S. R. Driver, and Charles A. Briggs. "
					+ "A Hebrew and English Lexicon of the Old Testament: With an Appendix "
					+ "Containing the Biblical Aramaic. Oxford: Clarendon, 1906.</p>" + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Public Domain<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			moduleDescription += "Text Source: https://github.com/openscriptures/HebrewLexicon<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Brown, Driver, Briggs";
			downloadSize = "2.0 MB";
		} else if (code.equals("MLStrong")) {
			moduleName = "An Intermediate Greek–English Lexicon Keyed to Strong's Numbers";
			moduleDescription += "<p>This lexicon is an abridgement of the Perseus Digital Library's "
					+ "edition of An Intermediate Greek–English Lexicon "
					+ "by Henry George Liddell and Robert Scott (Middle Liddell). "
					+ "The entries are keyed to Strong's numbers, and only those entries that "
					+ "match headwords found in Strong's Dictionary appear in this edition. "
					+ "Accordingly, many words from Strong's Dictionary do not appear here, " + "either because "
					+ "their headwords differ from those of Liddell & Scott or because they "
					+ "are proper nouns, which do not appear in Liddell & Scott.</p>" + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Creative Commons: by-sa<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			moduleDescription += "Text Source: CrossWire; based on text from Perseus<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Henry George Liddell and Robert Scott";
			downloadSize = "2.0 MB";
		} else if (code.equals("Torrey")) {
			moduleName = "R. A. Torrey's New Topical Textbook";
			moduleDescription += "These topical references are from R. A. Torrey's New Topical Textbook" + "<br>";
			moduleDescription += "published by Sword of the Lord Publishers, P.O. Box 1099, " + "<br>";
			moduleDescription += "Murfreesboro, TN, 37133.  No copyright notice appears on the book, and" + "<br>";
			moduleDescription += "it is a reprint of the original edition which is out of copyright." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "The most current and correct copies of these files can be obtained" + "<br>";
			moduleDescription += "from the following.  If any errors are located, please ensure you have" + "<br>";
			moduleDescription += "the latest files, and if so, we would appreciate being informed of the" + "<br>";
			moduleDescription += "error." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "   Bible Foundation, http://www.bf.org" + "<br>";
			moduleDescription += "           " + "<br>";
			moduleDescription += "Or by contacting: " + "<br>";
			moduleDescription += "   " + "<br>";
			moduleDescription += "   Jane Roe" + "<br>";
			moduleDescription += "   100 Main Street" + "<br>";
			moduleDescription += "   Springfield, State, 00000" + "<br>";
			moduleDescription += "   555-0100 (voice)" + "<br>";
			moduleDescription += "   " + "<br>";
			moduleDescription += "www.bf.org/" + "<br>";
			moduleDescription += "Distribution license: Public Domain" + "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "R. A. Torrey";
			downloadSize = "0.8 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
		} else if (code.equals("Smith")) {
			moduleName = "Smith's Bible Dictionary";
			moduleDescription += "Smith's Bible Dictionary by Dr. William Smith. (1884) Public domain." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Smith's Bible Dictionary, originally named A Dictionary of the Bible, was a 19th-century Bible dictionary containing upwards of four thousand entries that became named after its editor, William Smith. Its popularity was such that condensed dictionaries appropriated the title, \"Smith's Bible Dictionary\"." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "The original dictionary was published as a three volume set in 1863, in London and Boston, USA. This first edition was followed in 1893 by an expanded four volume version which was published in the United States as A dictionary of the Bible comprising its antiquities, biography, geography, and natural history, edited by Smith and J. M. Fuller." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "William Smith";
			downloadSize = "2.1 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
		} else if (code.equals("ISBE")) {
			moduleName = "International Standard Bible Encyclopedia";
			moduleDescription += "THE INTERNATIONAL STANDARD BIBLE ENCYCLOPEDIA " + "<br>";
			moduleDescription += "James Orr, M.A., D.D. General Editor  " + "<br>";
			moduleDescription += "John L. Nuelsen, D.D., LL.D. Edgar Y. Mullins, D.D., LL.D. Assistant Editors  "
					+ "<br>";
			moduleDescription += "Morris O. Evans, D.D., PhD. Managing Editor  " + "<br>";
			moduleDescription += "Melvin Grove Kyle, D.D., JJ.D. Revising Editor  " + "<br>";
			moduleDescription += "Copyright, 1939, by Wm. B. Eerdmans Publishing Co. (now in public domain)" + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Public Domain" + "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Wm. B. Eerdmans Publishing Co.";
			downloadSize = "16.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
		} else if (code.equals("KJVD")) {
			moduleName = "King James Dictionary";
			moduleDescription += "King James Dictionary" + "<br>";
			moduleDescription += "The King James Bible has stood it's ground for nearly 400 years. However, during that time the English language has changed. With it has changed the meaning of some words used in the KJV. Here are over 800 words whose definitions have changed since 1611. " + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Source: http://bible.crosswalk.com/" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			// The empty string is assigned explicitly, replacing any author held before. Omitting
			// the line would keep the old value instead.
			author = "";
			downloadSize = "0.2 MB";
		} else if (code.equals("Robinson")) {
			moduleName = "Robinson's Morphological Analysis Codes";
			moduleDescription += "Produced in accordance with the key at http://www.byztxt.com/download/PARSINGS.TXT, on the basis of numerous Greek texts, and with significant editorial and corrective emendation." + "<br>";
			moduleDescription += "This text was first created by the CrossWire Bible Society in 2002, and recreated in 2009 using the more recent coding system and numerous additional Greek texts." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Distribution is permitted only in accordance with the terms of the Creative Commons Attribution-Share Alike 3.0 license (http://creativecommons.org/licenses/by-sa/3.0/). Modification and format shifting are permitted, but you must credit the CrossWire Bible Society and you may not prevent others from making use of your modifications (either by legal threat or by encrypting the text that you distribute) under the same terms." + "<br>";
			moduleDescription += "Creative Commons: by-sa" + "<br>";
			moduleDescription += "TextSource: CrossWire Bible Society" + "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "";
			downloadSize = "0.1 MB";
		} else if (code.equals("Hitchcock")) {
			moduleName = "Hitchcock's Bible Names";
			moduleDescription += "HITCHCOCK'S BIBLE NAMES DICTIONARY" + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "This dictionary is from \"Hitchcock's New and Complete Analysis of the Holy Bible,\" published in the late 1800s.  It contains well over 2,500 Bible and Bible-related proper names and their meanings which you can search using a word processor. Some Hebrew words of uncertain meaning have been left out.  It is out of copyright, so feel free to copy and distribute it. I pray it will help in your study of God's Word.<br>";
			moduleDescription += "<br>";
			moduleDescription += "-- BRH <br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Public Domain<br>";
			moduleDescription += "TextSource: CCEL<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Roswell Dwight Hitchcock";
			downloadSize = "0.1 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
		} else if (code.equals("Packard")) {
			moduleName = "Packard's Morphological Analysis Codes";
			moduleDescription += "Generated in accordance with the key included with CCAT and CATSS morphologically tagged works." + "<br>";
			moduleDescription += "Created by the CrossWire Bible Society in 2001. Use and distribute freely in any manner you wish, but please include this notice." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Creative Commons: by-sa" + "<br>";
			moduleDescription += "TextSource: CrossWire Bible Society" + "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "";
			downloadSize = "0.1 MB";
		} else if (code.equals("SAOA")) {
			moduleName = "Scripture Alphabet Of Animals";
			moduleDescription += "The Scripture Alphabet Of Animals. By Mrs. Harriet N. Cook" + "<br>";
			moduleDescription += "Published by The American Tract Society, 150 Nassau-street," + "<br>";
			moduleDescription += "New York, D. Fanshaw, Printer." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Entered according to Act of Congress, in the year 1842, by R.S. Cook, in the Clerk's Office of the District Court of the Southern District of New" + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Public Domain" + "<br>";
			moduleDescription += "TextSource: http://www.ccel.org/" + "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Mrs. Harriet N. Cook";
			downloadSize = "0.1 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
		} else if (code.equals("TCR")) {
			moduleName = "Thompson Chain Topics";
			moduleDescription += "Frank Thompson's 1934 \"The New Chain-Reference Bible\". Copyright May 24 1934, US. registration number A72501; not renewed; became public domain material in 1962. Spellings Anglicisied. Errors in cross-references corrected. Material keyed and proofed by Sam Mock. This material contains information that is a proper subset of the material distributed by B.B. Kirkbride under the trademark of \"Thompson Chain-References\". The errors in the cross-references that Kirkbide have been published in all their editions of the Thompson's Bibles have been corrected." + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Public Domain" + "<br>";
			moduleDescription += "Source: http://www.crosswire.org/sword/" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "Frank Thompson";
			downloadSize = "0.6 MB";
		} else if (code.equals("Morrish")) {
			moduleName = "Morrish Bible dictionary, A New and Concise Bible Dictionary";
			moduleDescription += "Originally published with the title 'A New and Concise Bible Dictionary by George Morrish (London)', the Morrish Bible Dictionary is more than a dictionary of Bible words." + "<br>";
			moduleDescription += "Features of the Morrish Bible Dictionary include:" + "<br>";
			moduleDescription += "- Definitions and explanations of almost 5,000 Bible terms, words, doctrines, places, and people." + "<br>";
			moduleDescription += "- A list of New Testament Synonyms and how they are used by the writers of the New Testament." + "<br>";
			moduleDescription += "- Introductions and overviews of each book of the Bible." + "<br>";
			moduleDescription += "- Thousands of Scripture references." + "<br>";
			moduleDescription += "- Many of the images found in the original version are also included" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "George Morrish";
			downloadSize = "16.1 MB";
		} else if (code.equals("Vine NT")) {
			moduleName = "Vine's Dictionary of New Testament Words";
			moduleDescription += "These Dictionary topics are from W.E. Vine's M.A., "
					+ "Expository Dictionary of New Testament Words published in 1940 "
					+ "and without copyright.<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "W.E. Vine";
			downloadSize = "3.3 MB";
			// This is one of the few public-domain branches that sets downloadUrl. Its file name
			// does not follow the code text.
			downloadUrl = "download/Dict-Vine.zip";
			smallImageUrl = "VineNT.jpg";
			largeImageUrl = "VineNT.jpg";
		} else if (code.equals("Vine OT")) {
			moduleName = "VINE'S COMPLETE Old Testament EXPOSITORY DICTIONARY";
			moduleDescription += "<p>VINE'S COMPLETE EXPOSITORY DICTIONARY Old Testament by W. E. Vine</p>" + "<p></p>" + "<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "W.E. Vine";
			downloadSize = "1.3 MB";
			// The path uses lower-case "Vineot", unlike the image name "VineOT.jpg" set below.
			// Both are literals and are not derived from one another.
			downloadUrl = "download/Dict-Vineot.zip";
			smallImageUrl = "VineOT.jpg";
			largeImageUrl = "VineOT.jpg";
		} else if (code.equals("Topical Bible")) {
			moduleName = "Today's Topical Bible - Bible Verses by Topic";
			moduleDescription += "This Bible is a mashup of the Yahoo! and ESV Bible web services. It searches the Internet for the topics that interest people, many of which you’d never find in a traditional topical Bible. Then it shows relevant verses.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Vote for or suggest verses that you think are especially relevant for a topic. Help improve it.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Searching for a word will automatically add it.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Please note that I didn’t come up with the list of topics or suggest the verses; people’s actual behavior has shaped them. I will moderate some of the more offensive topics, however.<br>";
			moduleDescription += "<br>";
			moduleDescription += "A Note of Caution<br>";
			moduleDescription += "<br>";
			moduleDescription += "Always check the context of a verse; that’s why the links are there. The context of a verse might put a very different slant on what the verse seems to say. The Bible isn’t a Magic 8-Ball or a fortune cookie, so don’t treat it like one, OK?<br>";
			moduleDescription += "<br>";
			moduleDescription += "Source: http://www.openbible.info/topics/<br>";
			isBible = false;
			isDict = true;
			lang = "en";
			author = "openbible.info";
			downloadSize = "9.2 MB";
			downloadUrl = "download/Dict-OpenBibleTopicalBible.zip";
		} else if (code.equals("BNF")) {
			moduleName = "Bibliai nevek és fogalmak";
			// Accented letters here are HTML numeric character references, such as &#243;. The
			// Hungarian branches above write the letters directly. Both render the same once the
			// fragment is shown as HTML.
			moduleDescription += "<p>A sz&#243;t&#225;r magyarorsz&#225;gi jogok tulajdonosa &#233;s a kiad&#225;s&#233;rt felel az </p>" 
					+ "<p> Evang&#233;liumi Kiad&#243; &#233;s Iratmisszi&#243;</p>" + "<p> 1066 Budapest, &#211; utca 16. </p>"
					+ "<p> Tel.: 06-1-311-5860 / Fax.: 06-1-275-0197  </p>"
					+ "<p> E-mail: rendeles@evangeliumikiado.hu</p>"
					+ "<p> www.evangeliumikiado.hu</p>" + "<p> A modult k&#233;sz&#237;tette: </p>" + "<p> Teszt Elek </p>"
					+ "<p> Tov&#225;bbi modulok&#233;rt l&#225;togass el a </p>"
					+ "<p> www.ktgymiskolc.hu/esword.php oldalra</p>" + "<br>";
			moduleDescription += "<br>";
			moduleDescription += "Biblia-Felfedezőben való publikáláshoz az engedélyt Próba Dániel adta: http://proba.example/<br>";
			moduleDescription += "Ezt a modult nem a Biblia-Felfedező honlapja tárolja, hanem a http://proba.example/ oldalról kerül letöltésre.<br>";
			isBible = false;
			isDict = true;
			lang = "hu";
			author = "Evangéliumi Kiadó";
			downloadSize = "1.2 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			// This is the only absolute URL in this method. Every other downloadUrl assigned here
			// is a relative path starting with "download/".
			downloadUrl = "http://www.proba.example/downloads/Dic-Bnf.zip";
		}

		// This sits outside the if-else chain, so it runs after every branch and also for codes
		// that matched none. Any field it assigns is written after the values set above, and its
		// value is the one that remains.
		myInitCmt(code);
	}
	
	/**
	 * Fills name, description, language, size, images, author and shareware data for a known
	 * commentary code. The match is exact and case-sensitive, so "tsk" matches nothing. A null
	 * code throws NullPointerException at the first equals, before any field changes. An unknown
	 * code changes no field here. myInitCrossRef is still called afterwards with the same code,
	 * whether or not a branch matched.
	 */
	public void myInitCmt(String code) {

				// All codes are distinct literals, so at most one branch runs and their order does
				// not matter.
				if (code.equals("Scofield")) {
					// moduleName is assigned before anything that reads it, because the shareware
					// branches copy it into sharewareName.
					moduleName="Scofield Reference Notes, 1917 Edition";
					// moduleDescription is appended to with +=, never assigned, so any text
					// already in the field stays in front. Calling this method twice for the same
					// object repeats the whole description. The text is an HTML fragment built
					// from <br> and <p> tags.
					moduleDescription+="Scofield Reference Notes, 1917 Edition<br>";
					moduleDescription+="Based on the version at http://bible.crosswalk.com/ with formatting changes and corrections.<br>";
					moduleDescription+="<br>";
					moduleDescription+="TextSource: http://bible.crosswalk.com/<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					// lang holds two-letter language codes: "en", "hu", "de", "nl" and "fr" in
					// this method.
					lang="en";
					// downloadSize is display text with a unit, such as "0.7 MB", not a number.
					downloadSize="0.7 MB";
					// The image names come from moduleCode, not from the code argument, so
					// moduleCode has to be set before this call. For example, moduleCode "TSK"
					// gives "TSK.jpg" for both the small and the large image.
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="Cyrus I. Scofield";
				} else if (code.equals("Scofield jegyzet")) {
					moduleName="Scofield magyarázó jegyzetek";
					moduleDescription+="Scofield magyarázó jegyzetek a Bibliához<br>";
					moduleDescription+="<br>";
					moduleDescription+="Scofield C. I. Magyarázó jegyzetek a Bibliához Evangéliumi Kiadó 1993<br>";
					moduleDescription+="<br>";
					moduleDescription+="Külön köszönet Minta Gábornak az engedélyért!<br>";
					moduleDescription+="<br>";
					moduleDescription+="Evangéliumi Kiadó és Iratmisszió<br>";
					moduleDescription+="1066 Budapest, Ó utca 16.<br>";
					moduleDescription+="rendeles@evangeliumikiado.hu<br>";
					moduleDescription+="(06-1-) 311-5860 (06-1-) 311-5860; 275-0197; 220-4324<br>";
					moduleDescription+="http://www.evangeliumikiado.hu<br>";
					moduleDescription+="<br>";
					moduleDescription+="A modult Példa Anna készítette<br>";
					moduleDescription+="<br>";
					moduleDescription+="Biblia-Felfedezőben való publikáláshoz az engedélyt Teszt Elemér adta: http://mirror-site.example/<br>";
					moduleDescription+="Ezt a modult nem a Biblia-Felfedező honlapja tárolja, hanem a http://mirror-site.example/ oldalról kerül letöltésre.<br>";
					moduleDescription+="2010-11.<br>";
					isBible=false;
					isCmt=true;
					lang="hu";
					downloadSize="1.0 MB";
					// Unlike the other branches, these two are fixed file names rather than
					// moduleCode plus ".jpg".
					smallImageUrl=  "Scofieldjegyzet.jpg";
					largeImageUrl=  "Scofieldjegyzet.jpg";
					// This is the only branch that sets an absolute download address. The paid
					// branches use relative "download/..." paths. Every other branch leaves
					// downloadUrl at whatever value it already had.
					downloadUrl="http://www.mirror-site.example/mobilbiblia/Cmt-Scof.zip";
					author="Evangéliumi Kiadó";
				} else if (code.equals("Wesley")) {
					moduleName="John Wesley's Notes on the Bible";
					moduleDescription+="Scofield Reference Notes, 1917 Edition<br>";
					moduleDescription+="John Wesley's Notes on the Bible<br>";
					moduleDescription+="Based on the electronic edition by Pat Sample and Lee Example, but with markup added in-house. Please share this work with a friend.<br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";

					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="3.6 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="John Wesley";
				} else if (code.equals("Barnes")) {
					moduleName="Barnes' New Testament Notes";
					moduleDescription+="Barnes' New Testament Notes<br>";
					moduleDescription+="<br>";
					moduleDescription+="Albert Barnes' New Testament Notes brings together 11 volumes of Barnes' notes on the entire New Testament into one volume. The purpose of Barnes' book is to illuminate and explain obscurities and difficulties in various parts of the text. Barnes achieves his purpose by providing brief notes on certain ideas, terms, and phrases.<br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";

					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="9.2 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="Albert Barnes";
				} else if (code.equals("A.Clarke")) {
					moduleName="Adam Clarke's Commentary on the Bible";
					moduleDescription+="Adam Clarke's 1810/1825 commentary and critical notes on the Bible<br>";
					moduleDescription+="<br>";
					moduleDescription+="Adam Clarke (b. 1760-1762, d. August 28, 1832) was a British Methodist theologian and biblical scholar. He is chiefly remembered for writing a commentary on the Bible which took him 40 years to complete and which was a primary Methodist theological resource for two centuries.<br>";
					moduleDescription+="<br>";
					moduleDescription+="That commentary, published as: \"The New Testament of our Lord and Saviour Jesus Christ. The text carefully printed from the most correct copies of the present Authorized Version. Including the marginal readings and parallel texts. With a Commentary and Critical Notes. Designed as a help to a better understanding of the sacred writings. By Adam Clarke, LL.D. F.S.A. M.R.I.A. With a complete alphabetical index. Royal Octavo Stereotype Edition.\" [In six volumes of approximately 1,000 pages each] \"New York, Published by J. Emory and B. Waugh, for the Methodist Episcopal Church, at the conference office, 13 Crosby-Street. J. Collord, Printer. 1831.\", may be the most comprehensive commentary on the Bible ever prepared by one man. By himself he produced nearly half as much material as the scores of scholars who collaborated on the twelve-volume The Interpreters’ Bible.<br>";
					moduleDescription+="<br>";
					moduleDescription+="As a theologian, Clarke reinforced the teachings of Methodist founder John Wesley. He taught that the Bible provides a complete interpretation of God's nature and will. He considered Scripture itself a miracle of God's grace that \"takes away the veil of darkness and ignorance.\" With such an understanding, Clarke was first and foremost a biblical theologian, often uneasy with purely systematic approaches to theology.<br>";
					moduleDescription+="<br>";

					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="19.5 MB";
					
					// The paid block appears only in the A.Clarke, J.Gill and M.Poole branches.
					// Each uses its own sharewareType value, and all use trialDays 10 and
					// trialDaysNewPrgVersion 3. No other branch touches isFree or the trial
					// fields, so they keep their earlier values.
					isFree=false;
					sharewareType="CLARKE";
					// This copies the moduleName assigned at the top of this branch. If the copy
					// moved above that assignment, it would take the previous module's name or an
					// unset value.
					sharewareName=moduleName;
					trialDays=10;
					trialDaysNewPrgVersion=3;

					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					// The path is relative, so whatever reads downloadUrl has to resolve it
					// against a base location.
					downloadUrl="download/Commentary-AClarke.zip";
					
					author="Adam Clarke";
					
				} else if (code.equals("MHC")) {
					moduleName="Matthew Henry's Complete Commentary on the Whole Bible";
					moduleDescription+="Matthew Henry's Complete Commentary on the Whole Bible<br>";
					moduleDescription+="Public Domain--Copy Freely.<br>";
					moduleDescription+="This text was prepared from the Christian Classics Ethereal Library located at www.ccel.org.<br>";
					moduleDescription+="Thanks also to Logos Research, Inc. for providing CCEL with their text of Matthew Henrey's Complete Commentary, from which this edition has been prepared.<br>";
					moduleDescription+="<br>";
					moduleDescription+="TextSource: http://www.ccel.org/<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="22.3 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="Matthew Henry";

				} else if (code.equals("MHCC")) {
					moduleName="Matthew Henry's Concise Commentary on the Whole Bible";
					moduleDescription+="Matthew Henry's Concise Commentary on the Whole Bible<br>";
					moduleDescription+="Public Domain--Copy Freely.<br>";
					moduleDescription+="This text matches the printed edition as published by Moody Press, 28th printing, no Copyright displayed. ISBN: 0-8024-5190-X. This text was created from an existing electronic copy, with roughly 1200 errors corrected. The current files can be found at:<br>";
					moduleDescription+="<br>";
					moduleDescription+="     The Bible Foundation,<br>";
					moduleDescription+="       http://www.bf.org<br>";
					moduleDescription+="<br>";
					moduleDescription+="<br>";
					moduleDescription+="       If any errors are located, please notify me at the above BBS, or at:<br>";
					moduleDescription+="<br>";
					moduleDescription+="<br>";
					moduleDescription+="    Sam Sample<br>";
					moduleDescription+="         100 Example St.<br>";
					moduleDescription+="  Sampletown, XX 00000<br>";
					moduleDescription+="    (555) 010-0000<br>";
					moduleDescription+="<br>";
					moduleDescription+="TextSource: http://www.ccel.org/<br>";
					moduleDescription+="Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="2.4 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="Matthew Henry";

				} else if (code.equals("TSK")) {
					moduleName="Treasury of Scripture Knowledge";
					moduleDescription+="Treasury of Scripture Knowledge: five-hundred thousand scripture references and parallel passages by Canne, Browne, Blayney, Scott, and others about 1880<br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="6.6 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="Canne, Browne, Blayney, Scott, and others";
				} else if (code.equals("MAK")) {
					moduleName="Jonas Beispiels Kommentar";
					moduleDescription+="Jonas Beispiels Kommentar zur Bibel<br>";
					moduleDescription+="Der Kommentar wurde von Jonas Beispiel geschrieben.<br>";
					moduleDescription+="Kontakt: jonas@beispiel-mail.example<br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="TextSource: Jonas Beispiel, jonas@beispiel-mail.example<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="de";
					// This branch sets no image names, so smallImageUrl and largeImageUrl keep
					// their earlier values. The same holds for Rieger, DTN, DutKant, Geneva,
					// QuotingPassages and FreCJE.
					downloadSize="0.7 MB";
					author="Jonas Beispiel";
				} else if (code.equals("Rieger")) {
					moduleName="Carl Heinrich Riegers Kommentar";
					moduleDescription+="Carl Heinrich Riegers<br>";
					moduleDescription+="Betrachtungen über das Neue Testament, die Psalmen und die zwölf kleinen Propheten<br>";
					moduleDescription+="<br>";
					moduleDescription+="License: Public Domain -- copy freely<br>";
					moduleDescription+="<br>";
					moduleDescription+="Book Sources:<br>";
					moduleDescription+="\"Betrachtungen über das Neue Testament zum Wachstum in der Gnade und Erkenntnis unseres HErrn und Heilandes JEsu Christi\". Stuttgart 1833 in Commission J: B. Müller. Zweyte unveränderte Auflage.<br>";
					moduleDescription+="\"Kurze Betrachtungen über die Psalmen und über die zwölf kleinen Propheten zur Beförderung des richtigen Verständnisses und der erbaulichen Anwendung des Bibelworts\". Stuttgart 1835.<br>";
					moduleDescription+="Made available in electronic format by Karl Muster (karl.muster@mail.example) at http://www.bible-text-site.example (HTML format; see here for the most recent versions). It was converted to SWORD format by Jonas Beispiel (jb@post-service.example)<br>";
					moduleDescription+="Please report any errors to the following address:<br>";
					moduleDescription+="<br>";
					moduleDescription+="Jonas Beispiel<br>";
					moduleDescription+="Musterstraße 1<br>";
					moduleDescription+="D-00000 Musterstadt<br>";
					moduleDescription+="Tel. +49 (0000) 0000<br>";
					moduleDescription+="e-mail jb@post-service.example <br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="TextSource: Jonas Beispiel<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="de";
					downloadSize="1.7 MB";
					author="Carl Heinrich Riegers";
				} else if (code.equals("DTN")) {
					moduleName="Darby Translation Notes";
					moduleDescription+="Notes to J.N. Darby's Translation of the Bible <br>";
					moduleDescription+="<br>";
					moduleDescription+="The Darby Bible (DBY, formal title The Holy Scriptures: A New Translation from the Original Languages by J. N. Darby) refers to the Bible as translated from Hebrew and Greek by John Nelson Darby. Darby published a translation of the New Testament in 1867, with revised editions in 1872 and 1884.<br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="0.8 MB";
					author="J.N. Darby";
				} else if (code.equals("DutKant")) {
					moduleName="Kanttekeningen Statenvertaling";
					moduleDescription+="Kanttekeningen Statenvertaling<br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="nl";
					downloadSize="8.0 MB";
					// An empty author string is set when no single author is given. Geneva and
					// FreCJE do the same.
					author="";
				} else if (code.equals("Geneva")) {
					moduleName="Geneva Bible Translation Notes";
					moduleDescription+="Geneva Bible Translation Notes<br>";
					moduleDescription+="<br>";
					moduleDescription+="The Geneva Bible is one of the most historically significant translations of the Bible into English, preceding the King James translation by 51 years. It was the primary Bible of 16th century Protestantism and was the Bible used by William Shakespeare[citation needed], Oliver Cromwell, John Knox, John Donne, and John Bunyan, author of Pilgrim's Progress.<br>";
					moduleDescription+="<br>";
					moduleDescription+="First editions of the Geneva Bible version: New Testament (1557) and the complete Bible (1560). It was prepared by a group of English exiles living in Geneva, including William Whittingham (ca. 1524-1579), who was the only translator of the 1557 New Testament, Anthony Gilby, Thomas Sampson, and others. The Geneva Bible attained immediate popularity, particularly among the Puritans and was the earliest English Bible in roman type. It was also the first to include verse divisions. Known as the \"Breeches Bible\" because of its wording of Genesis 3:7. At least 160 editions of the Geneva Bible were printed between 1560 and 1640.<br>";
					moduleDescription+="<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="3.6 MB";
					author="";
				} else if (code.equals("JFB")) {
					moduleName="Jamieson Fausset Brown Bible Commentary";
					moduleDescription+="Robert Jamieson, A. R. Fausset and David Brown<br>";
					moduleDescription+="Commentary Critical and Explanatory on the Whole Bible (1871) <br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="TextSource: CCEL<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="9.5 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="Robert Jamieson, A. R. Fausset and David Brown";
				} else if (code.equals("Lightfoot")) {
					moduleName="John Lightfoot Commentary";
					moduleDescription+="A Commentary on the New Testament from the Talmud and Hebraica<br>";
					moduleDescription+="by John Lightfoot<br>";
					moduleDescription+="(1602-1675)<br>";
					moduleDescription+="from http://philologos.org <br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="TextSource: http://philologos.org<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="1.1 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="John Lightfoot";
				} else if (code.equals("TFG")) {
					moduleName="The Fourfold Gospel and Commentary on Acts of Apostles";
					moduleDescription+="The Fourfold Gospel or A Harmony of the Four Gospels, by J. W. McGarvey, LL.D. and Philip Y. Pendleton, A.B..<br>";
					moduleDescription+="And, Commentary on Acts of Apostles, with Revised Edition of the Text, by J. W. McGarvey. (1863, 1882)<br>";
					moduleDescription+="Resulting in a complete chronological life of Christ, divided into titled sections and subdivisions, with comments injected in the text; especially designed for the use of Sunday-school teachers and advanced pupils.<br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="2.3 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="J. W. McGarvey, LL.D. and Philip Y. Pendleton, A.B.";
				} else if (code.equals("PNT")) {
					moduleName="The People's New Testament";
					moduleDescription+="<p>THE PEOPLE'S NEW TESTAMENT</p>";
					moduleDescription+="<p> THE COMMON AND REVISED VERSIONS, WITH REFERENCES AND COLORED MAPS.</p>";
					moduleDescription+="<p> WITH EXPLANATORY NOTES</p>";
					moduleDescription+="<p> BY B. W. JOHNSON</p>";
					moduleDescription+="<p> AUTHOR OF \"A VISION OF THE AGES,\" \"COMMENTARY ON JOHN,\"</p>";
					moduleDescription+="<p> \"INTERNATIONAL LESSON COMMENTARY,\" ETC.</p>";
					moduleDescription+="<br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="1.9 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="Barton W. JOHNSON";
				} else if (code.equals("QuotingPassages")) {
					moduleName="Scripture Passages Quoting Scripture";
					moduleDescription+="<p>This module contains a list of examples where scripture passages quote or allude to scripture. The cross references are based on a database compiled by Robin Sample, expanded and corrected by Casey Example.</p>";
					moduleDescription+="<br>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="0.1 MB";
					author="Robin Sample, Casey Example";
				} else if (code.equals("VWS")) {
					moduleName="Word Studies in the New Testament";
					moduleDescription+="<p>Marvin R. Vincent's Word Studies in the New Testament</p>";
					moduleDescription+="<p></p>";
					moduleDescription+="<p> Marvin Vincent's Word Studies has been treasured by generations of pastors and laypeople. Commenting on the meaning, derivation, and uses of significant Greek words and idioms, Vincent helps you incorporate the riches of the New Testament in your sermons or personal study without spending hours on tedious language work!</p>";
					moduleDescription+="<p></p>";
					moduleDescription+="<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="3.5 MB";
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="Marvin R. Vincent";
				} else if (code.equals("FreCJE")) {
					moduleName="Chaque jour les Écritures";
					moduleDescription+="Ce petit guide écrit par J. Koechlin a pour but d'accompagner la lecture quotidienne de la Bible seul ou en famille. Il est publié en cinq livres qui couvrent toute la Bible, et qui permettent de lire la Parole de Dieu en cinq années (un livre par année) :<br>" ;
					moduleDescription+=" * 1ère année : Genèse à Josué<br>" ;
					moduleDescription+=" * 2ème année : Juges à Esther<br>" ;
					moduleDescription+=" * 3ème année : Job - Psaumes Livre I - Proverbes 1 à 15 - Ésaïe - Matthieu - Jérémie - Marc<br>" ;
					moduleDescription+=" * 4ème année : Psaumes 42 à 89 - Ézéchiel - Luc à 2 Corinthiens<br>" ;
					moduleDescription+=" * 5ème année : Psaumes 90 à 150 - Proverbes 16 à Cantique - Daniel à Malachie - Galates à Apocalypse<br>" ;
					moduleDescription+="<br>" ;
					moduleDescription+=" Vous pouvez commander une version papier sur www.labonnesemence.com<br><br>" ;
					moduleDescription+=" © Bibles et Publications Chrétiennes<br>" ;
					moduleDescription+=" 30 rue Châteauvert<br>" ;
					moduleDescription+=" 26000 VALENCE<br>";
					moduleDescription+="<br>" ;
					moduleDescription+="Copyright: Bibles et Publications Chrétiennes - 26000 VALENCE FRANCE - www.labonnesemence.com<br>" ;
				    moduleDescription+="<br>" ;
					// The description is HTML, so literal angle brackets have to be written as
					// &lt; and &gt;.
					moduleDescription+="Distribution notes: Report errors to &lt;reader.contact(a)mail.example&gt;; 1) No content changes 2) Costless distribution 3) The name of the author of the book, the name and the address of the publisher <br>" ;
				    moduleDescription+="<br>" ;
				    moduleDescription+="Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>" ;
				    moduleDescription+="TextSource: http://bibliquest.org/Lecture_Journaliere-02.htm<br>" ;
				    moduleDescription+="Source: http://www.crosswire.org/sword/<br>" ;
				    isBible=false;
					isCmt=true;
					lang="fr";
					downloadSize="1.9 MB";
					author="";
				} else if (code.equals("J.Gill")) {
					moduleName="John Gill's Exposition of the Entire Bible";
					moduleDescription+="John Gill's Exposition of the Entire Bible (1690-1771)<br>";
					moduleDescription+="<br>";
					moduleDescription+="John Gill (23 November 1697 – 14 October 1771) was an English Baptist pastor, biblical scholar, and theologian who held to a firm Calvinistic soteriology.<br>";
					moduleDescription+="<br>";
					moduleDescription+="Dr. Gill read most extensively and was, probably, the most acclaimed Hebraist ever to adorn the Christian scene. However, he was a retiring peaceable man, but would enter into controversy when 'The Cause of God and Truth' was assailed and, in fact, wrote a definitive work under that very title. His best writing is, probably, his 'Exposition of the Song of Solomon'. However, his greatest work is certainly the monumental exposition of the Old and New Testament, that is, dealing with every single word in the Bible. No other Christian writer has ever succeeded in such a task, not Calvin, nor Henry, in fact no one before and no one since.<br>";
					moduleDescription+="<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="32.0 MB";
					// Same paid settings as the A.Clarke branch, with its own sharewareType and
					// download path.
					isFree=false;
					sharewareType="GILL";
					sharewareName=moduleName;
					trialDays=10;
					trialDaysNewPrgVersion=3;
					
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					downloadUrl="download/Commentary-JGill.zip";
					author="John Gill";
				
				} else if (code.equals("M.Poole")) {
					moduleName="English Annotations on the Holy Bible by Matthew Poole";
					moduleDescription+="English Annotations on the Holy Bible by Matthew Poole, 1685<br>";
					moduleDescription+="<br>";
					moduleDescription+="C. H. Spurgeon said of Poole's commentary: \"If I must have only one commentary, and had read Matthew Henry as I have, I do not know but what I should choose Poole. He is a very prudent and judicious commentator... not so pithy and witty by far as Matthew Henry, but he is perhaps more accurate, less a commentator, and more an expositor.\"<br>";
					moduleDescription+="<br>";
					moduleDescription+="Matthew Poole (1624-1679), English Nonconformist theologian, was born at York, educated at Emmanuel College, Cambridge, and from 1649 till the passing of the Act of Uniformity (1662) held the rectory of St Michael le Querne, London. Subsequent troubles led to his withdrawal to Holland, and he died at Amsterdam in 1679.<br>";
					moduleDescription+="<br>";
					isBible=false;
					isCmt=true;
					lang="en";
					downloadSize="15.3 MB";
					// Same paid settings as the A.Clarke branch, with its own sharewareType and
					// download path.
					isFree=false;
					sharewareType="POOLE";
					sharewareName=moduleName;
					trialDays=10;
					trialDaysNewPrgVersion=3;
					
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					downloadUrl="download/Commentary-MPoole.zip";
					author="Matthew Poole";
				} else if (code.equals("Burkitt")) {
					moduleName="Burkitt's Expository Notes"; 
					moduleDescription+="<p>Expository Notes with Practical Observations on the New Testament by William Burkitt</p>"; 
					moduleDescription+="<p>(Gospels published 1700, Acts to Revelation published 1703)</p>";
					moduleDescription+="<br>";
					moduleDescription+="Distribution license: Public Domain<br>";
					moduleDescription+="Source: http://www.crosswire.org/sword/<br>"; 
					isBible=false;
					isCmt=true; 
					lang="en"; 
					downloadSize="4.5 MB"; 
					smallImageUrl=moduleCode+ ".jpg";
					largeImageUrl=moduleCode+ ".jpg";
					author="William Burkitt"; 
				}

// cross refs
		myInitCrossRef(code);
	}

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

	//Audio Bible
	//code=modulecode
	public void myInitAudio(String code) {
		// code must not be null, since equals is called on it.
		if (code.equals("AudioBiblia.hu")) {
			moduleName = "AudioBiblia.hu internetes verzió importálásához segéd fájl";
			// Appends, so any description already set stays in front.
			moduleDescription += "Ez a fájl leíró az mp3 fájlokban található fejezetek és versek kezdő pozícióit határozza meg.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Forrás: www.AudioBiblia.hu<br>";
			isBible = false;
			isAudioBible = true;
			lang = "hu";
			downloadSize = "0.2 MB";
			author = "Nagy Péter";
		} else
		if (code.equals("AudioBiblia CD")) {
			moduleName = "AudioBiblia CD verzió importálásához segéd fájl";
			moduleDescription += "Ez a fájl leíró az mp3 fájlokban található fejezetek és versek kezdő pozícióit határozza meg.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Forrás: www.AudioBiblia.hu<br>";
			isBible = false;
			isAudioBible = true;
			lang = "hu";
			downloadSize = "0.1 MB";
			downloadUrl = "download/Audio-AudioBibliaCD.zip";
			author = "Nagy Péter";
		}
		
		// Runs for every code, matched or not, so one call covers audio and dictionary modules. A
		// code matching no branch leaves the fields unchanged.
		myInitTrans(code);
	}

	//MyTrans
	//code=modulecode
	public void myInitTrans(String code) {
		if (code.equals("ER_af_en") ||
			code.equals("ER_da_en") ||
			code.equals("ER_de_en") ||
			code.equals("ER_en_af") ||
			code.equals("ER_en_da") ||
			code.equals("ER_en_de") ||
			code.equals("ER_en_el") ||
			code.equals("ER_en_es") ||
			code.equals("ER_en_fi") ||
			code.equals("ER_en_fr") ||
			code.equals("ER_en_fy") ||
			code.equals("ER_en_is") ||
			code.equals("ER_en_it") ||
			code.equals("ER_en_la") ||
			code.equals("ER_en_nl") ||
			code.equals("ER_en_no") ||
			code.equals("ER_en_pap") ||
			code.equals("ER_en_pl") ||
			code.equals("ER_en_pt") ||
			code.equals("ER_en_ro") ||
			code.equals("ER_en_ru") ||
			code.equals("ER_en_sv") ||
			code.equals("ER_en_xesrn") ||
			code.equals("ER_eo_en") ||
			code.equals("ER_es_en") ||
			code.equals("ER_fi_en") ||
			code.equals("ER_fr_en") ||
			code.equals("ER_fy_en") ||
			code.equals("ER_hu_en") ||
			code.equals("ER_is_en") ||
			code.equals("ER_it_en") ||
			code.equals("ER_la_en") ||
			code.equals("ER_nl_en") ||
			code.equals("ER_no_en") ||
			code.equals("ER_pap_en") ||
			code.equals("ER_pl_en") ||
			code.equals("ER_pt_en") ||
			code.equals("ER_sv_en") ) {
			// Takes three characters so a three-letter code fits, and strips the underscore a
			// two-letter code leaves. For example, "ER_en_pap" gives "en_" then "en", and
			// "ER_pap_en" gives "pap".
			String lang1 = code.substring(3,6);
			lang1 = MyUtil.replaceAll(lang1, "_", "");
			
			// Searching from index 3 finds the separator after the first language whatever its
			// length. For example, "ER_pap_en" gives "en" and "ER_en_xesrn" gives "xesrn".
			String lang2 = code.substring(code.indexOf('_', 3) + 1);
			lang2 = MyUtil.replaceAll(lang2, "_", "");
			
			// the module's language is the non-English side of the pair
			lang = lang1;
			if ("en".equals(lang))
				lang = lang2;
			
			moduleName = lang1 + " -> " + lang2;
			moduleDescription += "Freeware data from Ergane. From Wordgumbo (http://www.wordgumbo.com/) - Without bad words";
			isBible = false;
			isTransl = true;
			author = "Ergane";
		} else
		if (code.equals("FD_af_en") ||
			code.equals("FD_da_en") ||
			code.equals("FD_en_af") ||	
			code.equals("FD_en_da") ||
			code.equals("FD_en_fi") ||
			code.equals("FD_de_en") ||
			code.equals("FD_en_de") ||
			code.equals("FD_en_es") ||
			code.equals("FD_en_fr") ||
			code.equals("FD_en_hu") ||
			code.equals("FD_en_it") ||
			code.equals("FD_en_la") ||
			code.equals("FD_en_nl") ||
			code.equals("FD_en_no") ||
			code.equals("FD_en_pt") ||
			code.equals("FD_en_sv") ||
			code.equals("FD_es_en") ||
			code.equals("FD_fr_en") ||
			code.equals("FD_hu_en") ||
			code.equals("FD_it_en") ||
			code.equals("FD_la_en") ||
			code.equals("FD_nl_en") ||
			code.equals("FD_no_en") ||
			code.equals("FD_pt_en") ||
			code.equals("FD_sv_en") ) {
			String lang1 = code.substring(3,6);
			lang1 = MyUtil.replaceAll(lang1, "_", "");
			
			// The fixed offset 5 holds only when the first language has two letters, as in every
			// FD code listed. For example, "FD_en_hu" gives "_hu", which is stripped to "hu".
			String lang2 = code.substring(5);
			lang2 = MyUtil.replaceAll(lang2, "_", "");
			
			// the module's language is the non-English side of the pair
			lang = lang1;
			if ("en".equals(lang))
				lang = lang2;
			
			moduleName = lang1 + " -> " + lang2;
			moduleDescription += "Freeware data from freedict.com. From Wordgumbo (http://www.wordgumbo.com/) - Without bad words";
			isBible = false;
			isTransl = true;
			author = "freedict.com";
		} 
		
		// Runs after the dictionary check for any code, matched or not.
		myInitMap(code);
	}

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

public static String getPrgSharewareType() {
	return getPrgSharewareType(BibleUtil.isAndroid());
}
/**
 * The type string must stay paired with the level from getPrgSharewareRegLevel for the same
 * platform.
 */
public static String getPrgSharewareType(boolean isAndroid) {
	if (isAndroid) return "ANDPRG2";
	return "PCPRG3";
}

public static int getPrgSharewareRegLevel() {
	return getPrgSharewareRegLevel(BibleUtil.isAndroid());
}
/**
 * Android uses level 2 and PC uses level 3. The PC builder then shows level 3 as 4.
 */
public static int getPrgSharewareRegLevel(boolean isAndroid) {
	if (isAndroid) return 2;
	return 3;
}

/**
 * The no-argument overloads take both the platform and the level from the running system.
 */
public static MyModule getPrgModule() {
	return getPrgModule(getPrgSharewareRegLevel());
}
public static MyModule getPrgModule(int reglevel) {
	return getPrgModule(BibleUtil.isAndroid(), reglevel);
}
/**
 * The platform flag picks the builder, and the level is passed through unchanged.
 */
public static MyModule getPrgModule(boolean isAndroid, int reglevel) {
	if (isAndroid) return getPrgModuleAndroid(reglevel);
	return getPrgModulePC(reglevel);
}

/*	PC/Mac verzio
 */
private static MyModule getPrgModulePC(int reglevel) {
	// The PC shareware level is 3, but the name shows the 4.x series, so 3 becomes 4 before any
	// text is built. With the default level 3, the name ends in " (v4.x)". Any other value stays
	// unchanged.
	if (reglevel == 3) reglevel = 4;

	//alapertek
	MyModule m = new MyModule();
	// The description starts empty because every branch builds it with +=. Leaving it null would
	// put the text "null" at the front.
	m.moduleDescription = "";
	m.isPrg = true;
	m.isFree = false;
	// The PC type is always used here, whatever platform is running, so this module matches the PC
	// shareware level.
	m.sharewareType = getPrgSharewareType(false);;
	m.moduleVersion = " ";
	// The language is read again for each branch test. A code other than es, de or hu, or a null
	// code, falls through to the English text.
	m.lang = MyLanguageUtil.getCurLanguageCode();
	m.author = "Peter Sample";

	//spanyol - nyelven
	if ("es".equals(MyLanguageUtil.getCurLanguageCode())) {
		m.moduleCode = "Bible-Discovery program extension";
		// The version suffix appears only for a level above 0. A level of 0 or less leaves the
		// bare name, with no "(v0.x)".
		m.moduleName = "Programa base Descubridor Bíblico" + (reglevel>0?" (v"+reglevel+".x)":"");
		m.moduleDescription += "<p>";
		m.moduleDescription += "Con la ayuda del programa se puede estudiar las Sagradas Escrituras fácil y eficazmente.<br />";
		m.moduleDescription += "<br>";
		// Every language branch puts the shared program info at the same place, after the intro
		// sentence.
		m.moduleDescription += MySharewareDialog.getPrgInfo();
		m.moduleDescription += "<br>";
		m.moduleDescription += "<br />";
		m.moduleDescription += "</p>";
	
		//Usage
		m.moduleDescription += "<h3>Uso:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>L</b>os números de serie de producto comprados no se caducan sino se pueden utilizar por tiempo ilimitado para las versiones del programa con número 4.x";
		m.moduleDescription += "Así el número de serie de producto incluye la descarga e instalación gratuita de todas las actualizaciones dentro de la versión 4.x.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";
	
		//Activation
		m.moduleDescription += "<h3>Cómo activar:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "Después de descargarlo, el programa tiene que ser activado con el número de serie de producto comprado (al igual que hay que activar también el sistema operativo Windows). Su modo es pedir un código (de registro) por internet o correo electrónico. El código activador tiene que ser tecleado en la ventana que aparece al iniciar el programa. El proceso es fácil y el programa explica los pasos detalladamente.";
		m.moduleDescription += "</p>";
	}

	//német - nyelven
	else if ("de".equals(MyLanguageUtil.getCurLanguageCode())) {
		m.moduleCode = "Bible-Discovery program extension";
		m.moduleName = "Bibel Entdecker (Bible-Discovery) Grundprogramm" + (reglevel>0?" (v"+reglevel+".x)":"");
		m.moduleDescription += "<p>";
		m.moduleDescription += "Mit Hilfe des Programms lässt sich die Heilige Schrift leicht und effektiv studieren.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += MySharewareDialog.getPrgInfo();
		m.moduleDescription += "<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";
	
		//Usage
		m.moduleDescription += "<h3>Nutzungsrecht:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>D</b>ie gekauften Produktseriennummern verjähren nicht, sie können beliebig lang  zur der mit der Ziffer 4 beginnenden Programmversion weiterverwendet werden.";
		m.moduleDescription += "So umfasst die Produktseriennummer die für Programmänderungen erforderlichen Downloads und Installationen für die gesamte 4-er Hauptversion.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";
	
		//Activation
		m.moduleDescription += "<h3>Aktivisierung:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "Nach der Installation ist eine Aktivierung mit der gekauften Produktnummer erforderlich (ähnlich wie beim Aktivieren des Windows-systems). Das bedeutet, dass per Internet oder per Email der (Registrations-)Code verlangt werden sollte. Dieser Aktivierungscode ist zu Programmbeginn im auftauchenden Fenster einzugeben. Der Ablauf ist einfach, das Programm erklärt alles genau Schritt für Schritt.";
		m.moduleDescription += "</p>";
	}

	//magyar - nyelven
	else if ("hu".equals(MyLanguageUtil.getCurLanguageCode())) {
		// Only the Hungarian branch has its own moduleCode. The other branches share one English
		// code.
		m.moduleCode = "Biblia-Felfedező kiegészítés";
		m.moduleName = "Alapprogram" + (reglevel>0?" (v"+reglevel+".x)":"") + " kényelmi- és Biblia tanulmányozási kiegészítése";
		m.moduleDescription += "<p>";
		m.moduleDescription += "Segítségével könnyen és hatékonyan lehet tanulmányozni a Szentírást.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += MySharewareDialog.getPrgInfo();
		m.moduleDescription += "<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";
	
		//Usage
		m.moduleDescription += "<h3>Használati jog:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>A</b> megvásárolt terméksorszámok nem évülnek el, azokat tetszőleges hosszú ideig fel lehet használni a 4-es számmal kezdődő program verziókhoz.";
		m.moduleDescription += "A terméksorszám így magában foglalja az összes 4-es főverziójú programmódosítás ingyenes letöltését és telepítését.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";

		//How many computers?
		m.moduleDescription += "<h3>Hány darab számítógépen használható?</h3>";
		m.moduleDescription += "<p>";
		// The computer-count section appears only in the Hungarian and fallback texts.
		m.moduleDescription += "<b>A</b>mennyiben Ön CD-t vagy valamely modul licenszet vásárolt, az feljogosítja Önt arra, hogy a CD-t vagy a modul licenszet 1 db otthoni számítógépen és még max. 1 db saját használatú munkahelyi számítógépen telepítse, regisztrálja és használja. <b>Tehát egyidejűleg nem 1, hanem max. 2 saját használatú számítógépen használhatja!</b><br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";

		//Activation
		m.moduleDescription += "<h3>Aktiválás:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>A</b> programot telepítés után aktiválni szükséges a megvásárolt terméksorszámmal (hasonlóképp mint ahogy a Windows operációs rendszert is aktiválni kell). Ez azt jelenti, hogy vagy Interneten keresztül vagy e-mailben (regisztráló) kódot kell kérni. CD-s verziónál SMS-ben is kérhető. Ezt az aktiváló kódot a program indulásánál megjelenő ablakban kell begépelni. A folyamata egyszerű, a program részletesen elmagyarázza a lépéseket. Ha mégis segítségre lenne szüksége, akkor a honlapon található <a href=\"http://www.sample-site.example/support.php\"> kapcsolat oldalon</a> keresztül segítünk!<br>";
		m.moduleDescription += "Számítógép újratelepítése után a programot és a modulokat szükséges újraregisztrálni. Tetszőleges számban újraregisztrálhat, figyelembe véve az előző pontokban leírt használati jogot!";
	}

	//egyeb - nyelven
	else {
		m.moduleCode = "Bible-Discovery program extension";
		m.moduleName = "Bible-Discovery program extension for PC/Mac" + (reglevel>0?" (v"+reglevel+".x)":"");
		m.moduleDescription += "<p>";
		m.moduleDescription += "Using this software you can easily and effectively study the Holy Scripture.<br />";
		m.moduleDescription += "<br>";
		m.moduleDescription += MySharewareDialog.getPrgInfo();
		m.moduleDescription += "<br>";
		m.moduleDescription += "<br />";
		m.moduleDescription += "</p>";
	
		//Usage
		m.moduleDescription += "<h3>Usage:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>T</b>he purchased serial number will not become obsolete, you can unlock all 4.x versions with it. This means that all the free downloads and installations of version 4.x updates are included in the serial number.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";

		//How many computers?
		m.moduleDescription += "<h3>How many computers can I use it on?</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "One license allows you to register and use the software on 2 different computers at the same time.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";

		//Activation
		m.moduleDescription += "<h3>Activation:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "The software should be activated by the purchased serial number (similarly to the activation of Windows). It means that an activation code should be requested via the Internet or via e-mail. This activation code should be entered in the dialog box when the software was started. The process is simple, the steps are explained in details in the software.";
		m.moduleDescription += "</p>";
	}

	//the shareware name is the module name
	m.sharewareName = m.moduleName;
	// Before this return, sharewareName is copied from moduleName after the language branches, so
	// it carries the same translated name and version suffix.
	return m;
}
	
	/**
	 * Builds the module descriptor for the Android program extension itself rather than for a
	 * content module. isFree is false and isPrg is true. All texts follow the current UI language
	 * at call time.
	 */
	private static MyModule getPrgModuleAndroid(int reglevel) {
		// Level 2 is shown as 3, so 2 and 3 give the same name suffix "(v3.x)". Zero or negative
		// levels give no suffix at all.
		if (reglevel==2) reglevel=3;
		MyModule ret=new MyModule();
		ret.moduleDescription="";
		ret.isFree=false;
		ret.isPrg=true;
		ret.sharewareType=MyModule.getPrgSharewareType(true);
		// The version is a single space rather than an empty string.
		ret.moduleVersion=" ";
		ret.lang=MyLanguageUtil.getCurLanguageCode();
    	ret.author="Example Author";
		// Only "hu" gets Hungarian texts. Every other language, including an unknown one, falls
		// through to English.
		if ("hu".equals(MyLanguageUtil.getCurLanguageCode())) {
	    	ret.moduleCode="Biblia-Felfedező kiegészítés";
    		ret.moduleName = "Biblia-Felfedező Android alapprogram "+(reglevel>0?(" (v"+reglevel+".x)"):"")+" kiegészítés";
    		// The description is HTML built by appending to the empty string set above. Each
    		// branch writes its own markup, so the two languages do not share a layout.
    		ret.moduleDescription+="Alapprogram kényelmi- és Biblia tanulmányozási kiegészítése. Az ingyenes alapprogram, amely Android-os készülékre, telefonon vagy tableten a Play Áruházból tölthető le Biblia-Felfedező néven.";
    		ret.moduleDescription+="Ez a kiegészítés pedig azokat a funkciókat teszi elérhetővé, amely kényelmesebb Biblia tanulmányozást tesznek lehetővé.";
    		ret.moduleDescription+="<h3>Használati jog:</h3>";
    		ret.moduleDescription+="<p>";
    		ret.moduleDescription+="A megvásárolt terméksorszámok nem évülnek el, azokat tetszőleges hosszú ideig fel lehet használni a 3-as számmal kezdődő program verziókhoz.";
    		ret.moduleDescription+="A terméksorszám így magában foglalja az összes 3-as főverziójú programmódosítás ingyenes letöltését és telepítését.<br>";
    		ret.moduleDescription+="<br>";   		
    		ret.moduleDescription+="</p>";
    		ret.moduleDescription+="<h3>Hány darab mobil készüléken használható?</h3>";
    		ret.moduleDescription+="<p>";
    		ret.moduleDescription+="2 db Android mobil készüléken. Ha új készüléket vásárol, akkor az előzőről kérjük vegye le.<br>";
    		ret.moduleDescription+="<br>";   		
    		ret.moduleDescription+="</p>";
    		ret.moduleDescription+="<h3>Aktiválás:</h3>";
    		ret.moduleDescription+="<p>";      
    		ret.moduleDescription+="A programot telepítés után aktiválni szükséges a megvásárolt terméksorszámmal<br>";
    		ret.moduleDescription+="Tetszőleges számban újraregisztrálhat, figyelembe véve az előző pontokban leírt használati jogot!";
    	}else {// EN
	    	ret.moduleCode="Bible-Discovery program extension";
	    	// The base text already ends in a space, so level 2 gives "Bible-Discovery program
	    	// extension for Android  (v3.x)" with two spaces before the bracket.
	    	ret.moduleName = "Bible-Discovery program extension for Android "+(reglevel>0?(" (v"+reglevel+".x)"):"");
	    	ret.moduleDescription+="<p>";
	    	ret.moduleDescription+="Extends the freeware basic program with comfort and Bible study functions.<br />";
	    	ret.moduleDescription+="<br />";
	    	ret.moduleDescription+="</p>";
	    	ret.moduleDescription+="<h3>Usage:</h3>";
	    	ret.moduleDescription+="<p>";
	    	ret.moduleDescription+="<br>";
	    	ret.moduleDescription+="<b>T</b>he purchased serial number will not become obsolete, you can unlock all 3.x versions with it. This means that all the free downloads and installations of version 3.x updates are included in the serial number.<br>";
	    	ret.moduleDescription+="<br />";
	    	ret.moduleDescription+="</p>";
	    	ret.moduleDescription+="<h3>How many phones/tablets can I use it on?</h3>";
	    	ret.moduleDescription+="<p>";
	    	ret.moduleDescription+="One license allows you to register and use the software on 2 different phones/tablets at the same time.<br>";
	    	ret.moduleDescription+="<br>";
	    	ret.moduleDescription+="</p>";
	    	ret.moduleDescription+="<h3>Activation:</h3>";
	    	ret.moduleDescription+="<p>";
	    	ret.moduleDescription+="<br>";
	      	ret.moduleDescription+="The software should be activated by the purchased serial number.";
	    	ret.moduleDescription+="</p>";
    	}
    	// This must stay after the language branch so the shareware name carries the same
    	// localized text and version suffix as the module name.
    	ret.sharewareName=ret.moduleName;
    	return ret;
		
	}	

	
	/**
	 * Uses the current UI language to pick Hungarian or English names.
	 */
	public static String getLangFordit(String shortLang) {
		String lang = MyLanguageUtil.getCurLanguageCode();
		return getLangFordit(shortLang, lang);
	}
	
	/**
	 * Maps a language code to its display name: Hungarian when lang is exactly "hu", English for
	 * any other lang. Matching is exact and case-sensitive, so "EN" is not found. A null shortLang
	 * throws at the first comparison. A null lang throws only once a known code other than "nds"
	 * matches.
	 */
	public static String getLangFordit(String shortLang, String lang) {
        if (shortLang.equals("hu")) { if (lang.equals("hu")) return "Magyar"; else return "Hungarian";
    	}else if (shortLang.equals("af")) { if (lang.equals("hu")) return "Afrikai"; else return "Afrikaans";
		}else if (shortLang.equals("ar")) { if (lang.equals("hu")) return "Arab"; else return "Arabic";
		}else if (shortLang.equals("ca")) { if (lang.equals("hu")) return "Katalán"; else return "Catalan";
		}else if (shortLang.equals("ceb")) { if (lang.equals("hu")) return "Cebuano"; else return "Cebuano";
		}else if (shortLang.equals("ch")) { if (lang.equals("hu")) return "Chamorro"; else return "Chamorro";
		}else if (shortLang.equals("chr")) { if (lang.equals("hu")) return "Cherokee"; else return "Cherokee";
		}else if (shortLang.equals("cs")) { if (lang.equals("hu")) return "Cseh"; else return "Czech";
		}else if (shortLang.equals("da")) { if (lang.equals("hu")) return "Dán"; else return "Danish";
		}else if (shortLang.equals("de")) { if (lang.equals("hu")) return "Német"; else return "German";
		}else if (shortLang.equals("el")) { if (lang.equals("hu")) return "Modern görög"; else return "Modern Greek";
		}else if (shortLang.equals("en")) { if (lang.equals("hu")) return "Angol"; else return "English";
		}else if (shortLang.equals("enm")) { if (lang.equals("hu")) return "Angol (Middle)"; else return "English (Middle)";
		}else if (shortLang.equals("eo")) { if (lang.equals("hu")) return "Eszperantó"; else return "Esperanto";
		}else if (shortLang.equals("es")) { if (lang.equals("hu")) return "Spanyol"; else return "Spanish";
		}else if (shortLang.equals("et")) { if (lang.equals("hu")) return "Észt"; else return "Estonian";
		}else if (shortLang.equals("eu")) { if (lang.equals("hu")) return "Baszk"; else return "Basque";
		}else if (shortLang.equals("fi")) { if (lang.equals("hu")) return "Finn"; else return "Finnish";
		}else if (shortLang.equals("fr")) { if (lang.equals("hu")) return "Francia"; else return "French";
		}else if (shortLang.equals("fy")) { if (lang.equals("hu")) return "Fríz"; else return "Frisian";
		}else if (shortLang.equals("grc")) { if (lang.equals("hu")) return "Görög"; else return "Greek";
		}else if (shortLang.equals("got")) { if (lang.equals("hu")) return "Gót"; else return "Gothic";
		}else if (shortLang.equals("he")) { if (lang.equals("hu")) return "Héber"; else return "Hebrew";
		}else if (shortLang.equals("hr")) { if (lang.equals("hu")) return "Horvát"; else return "Croatian";
		}else if (shortLang.equals("ht")) { if (lang.equals("hu")) return "Haiti"; else return "Haitian";
		}else if (shortLang.equals("hy")) { if (lang.equals("hu")) return "Örmény"; else return "Armenian";
		}else if (shortLang.equals("id")) { if (lang.equals("hu")) return "Indonéz"; else return "Indonesian";
		}else if (shortLang.equals("is")) { if (lang.equals("hu")) return "Izlandi"; else return "Icelandic";
		}else if (shortLang.equals("it")) { if (lang.equals("hu")) return "Olasz"; else return "Italian";
		}else if (shortLang.equals("ko")) { if (lang.equals("hu")) return "Koreai"; else return "Korean";
		}else if (shortLang.equals("la")) { if (lang.equals("hu")) return "Latin"; else return "Latin";
		}else if (shortLang.equals("lt")) { if (lang.equals("hu")) return "Litván"; else return "Lithuanian";
		}else if (shortLang.equals("lv")) { if (lang.equals("hu")) return "Lett"; else return "Latvian";
		}else if (shortLang.equals("mg")) { if (lang.equals("hu")) return "Madagaszkári"; else return "Malagasy";
		}else if (shortLang.equals("mi")) { if (lang.equals("hu")) return "Maori"; else return "Maori";
		}else if (shortLang.equals("mn")) { if (lang.equals("hu")) return "Mongol"; else return "Mongolian";
		}else if (shortLang.equals("my")) { if (lang.equals("hu")) return "Burmai"; else return "Burmese";
		}else if (shortLang.equals("nd")) { if (lang.equals("hu")) return "Ndebele"; else return "Ndebele";
		}else if (shortLang.equals("nl")) { if (lang.equals("hu")) return "Holland"; else return "Dutch";
		}else if (shortLang.equals("nn")) { if (lang.equals("hu")) return "Nynorsk"; else return "Nynorsk";
		}else if (shortLang.equals("nds")) {
			// This is the only branch that ignores lang. It returns a code pair rather than a
			// display name, in either language.
			return "de nds";
		}else if (shortLang.equals("no")) { if (lang.equals("hu")) return "Norvég"; else return "Norwegian";
		}else if (shortLang.equals("pl")) { if (lang.equals("hu")) return "Lengyel"; else return "Polish";
		}else if (shortLang.equals("por") || shortLang.equals("pt")) {  if (lang.equals("hu")) return "Portugál"; else return "Portuguese";
		}else if (shortLang.equals("ro")) { if (lang.equals("hu")) return "Román"; else return "Romanian";
		}else if (shortLang.equals("ru")) { if (lang.equals("hu")) return "Orosz"; else return "Russian";
		}else if (shortLang.equals("sco")) { if (lang.equals("hu")) return "Skót"; else return "Scots";
		}else if (shortLang.equals("sn")) { if (lang.equals("hu")) return "Shona"; else return "Shona";
		}else if (shortLang.equals("so")) { if (lang.equals("hu")) return "Szomáliai"; else return "Somali";
		}else if (shortLang.equals("sq")) { if (lang.equals("hu")) return "Albán"; else return "Albanian";
		}else if (shortLang.equals("sr")) { if (lang.equals("hu")) return "Szerb"; else return "Serbian";
		}else if (shortLang.equals("syr")) { if (lang.equals("hu")) return "Szír"; else return "Syriac";
		}else if (shortLang.equals("sv")) { if (lang.equals("hu")) return "Svéd"; else return "Swedish";
		}else if (shortLang.equals("sw")) { if (lang.equals("hu")) return "Szuahéli"; else return "Swahili";
		}else if (shortLang.equals("th")) { if (lang.equals("hu")) return "Thaiföldi"; else return "Thai";
		}else if (shortLang.equals("tl")) { if (lang.equals("hu")) return "Tagalog (Filipino)"; else return "Tagalog (Filipino)";
		}else if (shortLang.equals("uk")) { if (lang.equals("hu")) return "Ukrán"; else return "Ukrainian";
		}else if (shortLang.equals("vi")) { if (lang.equals("hu")) return "Vietnami"; else return "Vietnamese";
		}else if (shortLang.equals("xh")) { if (lang.equals("hu")) return "Xhosa"; else return "Xhosa";
		}else if (shortLang.equals("zh")) { if (lang.equals("hu")) return "Kínai"; else return "Chinese";
		}
	    // Any code not listed gives an empty string, never null, so callers must treat "" as
	    // "unknown".
	    return "";
	}

  /**
   * The entries are module codes passed to the MyModule constructor and compared with
   * equals/contains. They must match exactly, including case, spaces and punctuation such as "/"
   * or "+".
   */
  public static MyVector getBibleTypes() {
    MyVector v = new MyVector();
    v.add("ACV"); v.add("AKJV"); v.add("Alb"); v.add("Aleppo");
    v.add("Antoniades"); v.add("ArmWestern"); v.add("ASV");
    v.add("BasHautin");
    v.add("BBE"); v.add("BurJudson"); v.add("BWE");
    v.add("Byz");
    v.add("CatBEC"); v.add("CebBugna"); v.add("Chamorro"); v.add("Che1860");
    v.add("ChiUn"); v.add("ChiUns");
    v.add("CJB"); v.add("CKJVG/S"); v.add("CKJVG/T"); v.add("CKJVSD/S");
      v.add("CKJVSD/T"); v.add("Cro");
    v.add("CzeB21"); v.add("CzeBKR"); v.add("CzeCSP");
    v.add("Dan1871"); v.add("Darby"); v.add("DutSVV");
    v.add("Elzevir"); v.add("EMTV"); v.add("Esperanto"); v.add("Est"); v.add("ESV");
    v.add("Etheridge"); v.add("FinBiblia");
    v.add("FinPR"); v.add("FreBBB");
    v.add("FreBDC"); v.add("FreBZKH");
    v.add("FreDarby"); v.add("FreLSG"); v.add("FreMartin"); v.add("FreOstv1996"); v.add("FrePGR"); v.add("FreSG21");
    v.add("Geneva1599"); v.add("GerAlbrecht"); v.add("GerAMNT"); v.add("GerBengel"); v.add("GerElb1871");
      v.add("GerElb1905"); v.add("GerGREB");
    v.add("GerKNT"); v.add("GerLut");
    v.add("GerLut1545"); v.add("GerMeng1939"); v.add("GerNGU"); v.add("GerReinhardt"); v.add("GerReimerNT");
      v.add("GerSch2000"); v.add("GerTafel");
    v.add("GerTextbibel");
    v.add("Godbey"); v.add("GreVamvas");
      v.add("Haitian"); v.add("HebModern");
    v.add("HNV");
    v.add("HUN"); v.add("Icelandic");
    v.add("IMIT"); v.add("IndBaru");
    v.add("IndLama"); v.add("IndSeha");
    v.add("ISV"); v.add("ItaDio");
    v.add("ItaNR2006"); v.add("ItaRive"); v.add("JPS");
    v.add("KJV"); v.add("KJVPCE");
    v.add("KorRV"); v.add("Latvian");
    v.add("LBLA"); v.add("LEB");
    v.add("Lithuanian"); v.add("LXX"); v.add("Mal1865"); v.add("Maori"); v.add("MonKJV"); v.add("Montgomery");
      v.add("NASB"); v.add("NASB+");
    v.add("Ndebele"); v.add("NBLH"); v.add("NET");
    v.add("NETFree");
    v.add("Norsk"); v.add("NorSMB"); v.add("OEB");
    v.add("OEBcth"); v.add("OSHB");
    v.add("Peshitta"); v.add("PolGdanska"); v.add("PolNBG"); v.add("PolPUBG"); v.add("PorAR");
      v.add("PorJFA-RA");
    v.add("PorJFA-RA(Br)"); v.add("PorJFA-RC"); v.add("PorLivre");
      v.add("PorTB");
    v.add("RKJNT"); v.add("RNKJV");
    v.add("RomCor"); v.add("RomGBVN");
      v.add("Rotherham"); v.add("RST"); v.add("RWebster");
    v.add("ScotsGaelic"); v.add("SerDK"); v.add("SerDS"); v.add("Shona");
    v.add("SomKQA");
    v.add("SpaRV"); v.add("SpaRV1909");
    v.add("SpaRVG"); v.add("SpaSEV");
    v.add("SpaTDP"); v.add("SpaVNT");
      v.add("Swahili"); v.add("Swe1917"); v.add("SweFolk1998"); v.add("SweKarlXII"); v.add("SweKarlXII1873"); v.add("Tagalog"); v.add("TagAngBiblia"); v.add("ThaiKJV"); v.add("Tisch"); v.add("TNT"); v.add("TR");
      v.add("TS1998"); v.add("Twenty"); v.add("Tyndale");
    v.add("UKJV"); v.add("Ukrainian");
      v.add("UkrKulish"); v.add("UMGreek");
    v.add("Viet"); v.add("Vulgate"); v.add("WEB");
      v.add("WEBBE"); v.add("WEBME");
      v.add("Webster"); v.add("Weymouth"); v.add("WHNU"); v.add("WLC"); v.add("Worsley"); v.add("Wulfila");
      v.add("Wycliffe"); v.add("YLT");
    return v;
  }

  /**
   * Codes may contain spaces, e.g. "Topical Bible". They are compared as whole strings.
   */
  public static MyVector getDictTypes() {
    MyVector v = new MyVector();
    v.add("BDB"); v.add("BNF"); v.add("Easton");
    v.add("GreekHebrew");
    v.add("HebrewGreek"); v.add("Hitchcock"); v.add("ISBE"); v.add("KJVD");
      v.add("Morrish"); v.add("Nave"); v.add("Packard");
    v.add("Robinson");
    v.add("SAOA"); v.add("Smith"); v.add("Strong");
      v.add("Strong_HU"); v.add("Strong_HU_HEB");
      v.add("TCR");
    v.add("Thayer"); v.add("Topical Bible");
      v.add("Torrey");
    v.add("Vine NT"); v.add("Vine OT");
    return v;
  }
  public static MyVector getCmtTypes() {
    MyVector v = new MyVector();
    v.add("A.Clarke"); v.add("Burkitt"); v.add("Barnes");
      v.add("DTN");
    v.add("DutKant"); v.add("FreCJE");
      v.add("Geneva");
      v.add("J.Gill");
      v.add("JFB"); v.add("Lightfoot"); v.add("MAK"); v.add("M.Poole");
      v.add("MHC"); v.add("MHCC");
      v.add("PNT");
      v.add("QuotingPassages");
      v.add("Rieger"); v.add("Scofield"); v.add("Scofield jegyzet"); v.add("TFG");
      v.add("TSK");
      v.add("VWS"); v.add("Wesley");
    return v;
  }

  public static MyVector getEbookTypes() {
    MyVector v = new MyVector();
    v.add("American Bible Society Maps"); v.add("CSSA"); v.add("Finney"); v.add("Jewish History Maps"); v.add("Josephus"); v.add("Pilgrim"); v.add("Smith Bible Atlas"); v.add("Westminster");
    return v;
  }

  public static MyVector getCrossrefTypes() {
    MyVector v = new MyVector();
    v.add("RefKG"); v.add("RefNave");
    return v;
  }

  public static MyVector getAudioBibleTypes() {
    MyVector v = new MyVector();
    v.add("AudioBiblia CD"); v.add("AudioBiblia.hu");
    return v;
  }

  public static MyVector getTransTypes() {
    MyVector v = new MyVector();
    v.add("ER_af_en");
    v.add("ER_da_en");
    v.add("ER_de_en"); v.add("ER_en_af");
      v.add("ER_en_da");
      v.add("ER_en_de");
      v.add("ER_en_el"); v.add("ER_en_es");
      v.add("ER_en_fi"); v.add("ER_en_fr"); v.add("ER_en_fy");
      v.add("ER_en_is");
    v.add("ER_en_it");
    v.add("ER_en_la");
      v.add("ER_en_nl"); v.add("ER_en_no");
    v.add("ER_en_pap");
    v.add("ER_en_pl"); v.add("ER_en_pt");
      v.add("ER_en_ro"); v.add("ER_en_ru");
    v.add("ER_en_sv"); v.add("ER_en_xesrn");
    v.add("ER_eo_en");
    v.add("ER_es_en");
      v.add("ER_fi_en"); v.add("ER_fr_en"); v.add("ER_fy_en");
    v.add("ER_is_en");
    v.add("ER_it_en");
    v.add("ER_la_en"); v.add("ER_nl_en"); v.add("ER_no_en"); v.add("ER_pap_en"); v.add("ER_pl_en");
      v.add("ER_pt_en");
    v.add("ER_sv_en");
    v.add("FD_af_en");
    v.add("FD_da_en"); v.add("FD_de_en");
      v.add("FD_en_af");
      v.add("FD_en_da"); v.add("FD_en_de");
      v.add("FD_en_es");
    v.add("FD_en_fi"); v.add("FD_en_fr"); v.add("FD_en_hu");
      v.add("FD_en_it"); v.add("FD_en_la"); v.add("FD_en_nl");
      v.add("FD_en_no"); v.add("FD_en_pt"); v.add("FD_en_sv");
    v.add("FD_es_en"); v.add("FD_fr_en"); v.add("FD_hu_en");
      v.add("FD_it_en"); v.add("FD_la_en");
    v.add("FD_nl_en");
    v.add("FD_no_en"); v.add("FD_pt_en"); v.add("FD_sv_en");
    return v;
  }

  public static MyVector getMapTypes() {
    MyVector v = new MyVector();
    v.add("BibleMaps"); v.add("Countries"); v.add("NASABlueMarble"); v.add("MapQuestOpenAerial");
    return v;
  }

  /**
   * Only the first set flag, in the order below, is checked. With no flag set the result is false.
   */
  public boolean isModuleInstalled() throws Throwable {
    boolean bVolt = false;
    if (this.isPrg) {
      // For a program module, installed depends on the registration mode, not on a code list.
      if (MyRegUtil.isPrgRegModeShareware()) {
        bVolt = true;
      }
    }
    else if (this.isBible) {
      if (MyDbUtil.bibleCodeV.contains(this.moduleCode))
        bVolt = true;
    }
    else if (this.isDict) {
      if (MyDbUtil.dictCodeV.contains(this.moduleCode))
        bVolt = true;
    }
    else if (this.isCmt) {
      if (MyDbUtil.dictCodeV.contains(this.moduleCode))
        bVolt = true;
    }
    else if (this.isEbook) {
      if (MyDbUtil.dictCodeV.contains(this.moduleCode))
        bVolt = true;
    }
    else if (this.isCrossRef) {
      if (MyDbUtil.refCodeV.contains(this.moduleCode))
        bVolt = true;
    }
    else if (this.isAudioBible) {
      if (MyDbUtil.audioBibleCodeV.contains(this.moduleCode))
        bVolt = true;
    }
    else if (this.isTransl) {
      if (MyDbUtil.translCodeV.contains(this.moduleCode))
        bVolt = true;
    }
    else if (this.isMap) {
      if (MyDbUtil.mapCodeV.contains(this.moduleCode))
        bVolt = true;
    }
    return bVolt;
  }

  public static MyVector getAllDownloadableModuleTypes() throws Throwable {
    return getAllDownloadableModuleTypes(true, true, true, true, true, true);
  }
  /**
   * Groups are appended in a fixed order: Bibles, dictionaries, commentaries, ebooks,
   * cross-references, audio Bibles, translations, maps. addAll does not drop duplicates.
   */
  public static MyVector getAllDownloadableModuleTypes(boolean bible, boolean dictCmtEbook, boolean crossref, boolean audioBible, boolean transl, boolean map) throws Throwable {
    MyVector v = new MyVector();
    if (bible) {
      MyVector bibleTypesV = getBibleTypes();
      v.addAll(bibleTypesV);
    }
    if (dictCmtEbook) {
      MyVector dictTypesV = getDictTypes();
      v.addAll(dictTypesV);
      MyVector cmtTypesV = getCmtTypes();
      v.addAll(cmtTypesV);
      MyVector ebookTypesV = getEbookTypes();
      v.addAll(ebookTypesV);
    }
    if (crossref) {
      MyVector crossrefTypesV = getCrossrefTypes();
      v.addAll(crossrefTypesV);
    }
    if (audioBible) {
      MyVector audioBibleTypesV = getAudioBibleTypes();
      v.addAll(audioBibleTypesV);
    }
    if (transl) {
      MyVector transTypesV = getTransTypes();
      v.addAll(transTypesV);
    }
    if (map) {
      MyVector mapTypesV = getMapTypes();
      v.addAll(mapTypesV);
    }
    return v;
  }
  /**
   * Matching goes through getLangWithAlt(), so it depends on the current UI language. With
   * Hungarian selected, any module with a Hungarian alternative name counts as "hu", and modules
   * with no lang count as "en".
   */
  public static MyVector getAllDownloadableModuleTypes(String lang, boolean bible, boolean dictCmtEbook, boolean crossref, boolean audioBible, boolean transl, boolean map) throws Throwable {
    MyVector v = new MyVector();
    //-----------------------------------------------------------
    MyVector dbV = getAllDownloadableModuleTypes(bible, dictCmtEbook, crossref, audioBible, transl, map);
    for (int i = 0; i < dbV.size(); i++) {
      String type = (String)dbV.get(i);
      MyModule module = new MyModule(type);
      String lang2 = module.getLangWithAlt();
      // A null lang argument matches nothing and gives an empty result.
      if ((lang2 != null) && (lang2.equals(lang)))
        v.add(type);
    }
    //-----------------------------------------------------------
    return v;
  }
  /**
   * Builds a MyModule for every downloadable code and keeps the modules themselves, not their
   * codes.
   */
  public static MyVector getAllSharewareModules() throws Throwable {
    MyVector v = new MyVector();
    //-----------------------------------------------------------
    MyVector dbV = getAllDownloadableModuleTypes(true, true, true, true, true, true);
    for (int i = 0; i < dbV.size(); i++) {
      String type = (String)dbV.get(i);
      MyModule module = new MyModule(type);
      // A module counts as shareware when its sharewareType is not empty.
      if (!MyUtil.isEmpty(module.sharewareType))
        v.add(module);
    }
    //-----------------------------------------------------------
    return v;
  }
  /**
   * The result is a list of module codes with no duplicates, because every insertion uses
   * addUnique/addAllUnique. The language comes from the OS, not from the UI setting.
   */
  public static MyVector getRecommendedModuleTypes(MyDownloadSite site, boolean bible, boolean dictCmtEbook, boolean crossref, boolean transl, boolean map) throws Throwable {
    String osLang = MyLanguageUtil.getMainLanguage();
    MyVector v = new MyVector();
    if ("hu".equals(osLang)) {
      if (bible) {
        // For Hungarian, asking for Bibles also switches on dictionaries, commentaries,
        // cross-references and maps. The changed flags also drive the later fallback and map
        // steps.
        dictCmtEbook = true; crossref = true; map = true;
      }
      // Audio Bibles are never passed in here, whatever the caller wants.
      MyVector dbV = getAllDownloadableModuleTypes("hu", bible, dictCmtEbook, crossref, false, transl, map);
      //---amit nem ajanlunk a magyaroknak
      dbV.remove("MapQuestOpenAerial");
      dbV.remove("AudioBiblia CD"); dbV.remove("AudioBiblia.hu");
      dbV.remove("IMIT");
      //---
      v.addAllUnique(dbV);
      if (bible)
        v.addUnique("KJV");
      if (dictCmtEbook) {
        v.addUnique("Scofield jegyzet"); v.addUnique("BNF");
      }
      if (crossref)
        v.addUnique("RefNave");
    }
    else if ("de".equals(osLang)) {
      if (bible) {
        v.addUnique("GerElb1905"); v.addUnique("GerSch2000");
      }
      if (dictCmtEbook) {
        v.addUnique("BDB"); v.addUnique("Thayer"); v.addUnique("MAK"); v.addUnique("Rieger"); v.addUnique("Scofield");
      }
      if (crossref)
        v.addUnique("RefNave");
    }
    else if ("en".equals(osLang)) {
      if (bible) {
        v.addUnique("KJV"); v.addUnique("NASB+");
      }
      if (dictCmtEbook) {
        v.addUnique("ISBE"); v.addUnique("BDB"); v.addUnique("Thayer"); v.addUnique("Scofield");
      }
      if (crossref)
        v.addUnique("RefNave");
    }
    else if ("es".equals(osLang)) {
      if (bible) {
        v.addUnique("SpaRV"); v.addUnique("NBLH");
      }
      if (dictCmtEbook) {
        v.addUnique("BDB"); v.addUnique("Thayer");
      }
      if (transl) {
        v.addUnique("FD_en_es");
      }
      if (crossref)
        v.addUnique("RefNave");
    }
    else if ("fr".equals(osLang)) {
      if (bible) {
        v.addUnique("FreSG21"); v.addUnique("FreDarby");
      }
      if (dictCmtEbook) {
        v.addUnique("BDB"); v.addUnique("Thayer"); v.addUnique("FreCJE");
      }
      if (transl) {
        v.addUnique("FD_en_fr");
      }
      if (crossref)
        v.addUnique("RefNave");
    }
    else if ("it".equals(osLang)) {
      if (bible) {
        v.addUnique("ItaRive"); v.addUnique("ItaNR2006");
      }
      if (dictCmtEbook) {
        v.addUnique("BDB"); v.addUnique("Thayer"); v.addUnique("Scofield");
      }
      if (transl) {
        v.addUnique("FD_en_it");
      }
      if (crossref)
        v.addUnique("RefNave");
    }
    else if ("pt".equals(osLang)) {
      if (bible) {
        v.addUnique("PorAA"); v.addUnique("PorJFA-RA(Br)");
      }
      if (dictCmtEbook) {
        v.addUnique("BDB"); v.addUnique("Thayer"); v.addUnique("Scofield");
      }
      if (transl) {
        v.addUnique("ER_en_pt");
      }
      if (crossref)
        v.addUnique("RefNave");
    }
    else {
      //---
      MyVector dbV = getAllDownloadableModuleTypes(osLang, bible, dictCmtEbook, crossref, false, transl, map);
      dbV.remove("MapQuestOpenAerial"); v.addAllUnique(dbV);
      if (bible)
        v.addUnique("KJV");
      if (dictCmtEbook) {
        v.addUnique("BDB"); v.addUnique("Thayer"); v.addUnique("Scofield");
      }
      if (crossref)
        v.addUnique("RefNave");
    }
    //---
    if (v.size() == 0) {
      if (bible)
        v.addUnique("KJV");
      if (dictCmtEbook) {
        v.addUnique("BDB"); v.addUnique("Thayer"); v.addUnique("Scofield");
      }
      if (crossref)
        v.addUnique("RefNave");
    }
    //------------------------------------------------------------------------------------
    if (map) {
      v.addUnique("BibleMaps"); v.addUnique("Countries"); v.addUnique("NASABlueMarble");
    }
    //------------------------------------------------------------------------------------
    //--- amit mar letoltottunk, azt nem ajanljuk ujra
    MyVector dbV = MyDbUtil.getDbs(true, true);
    for (int i = 0; i < dbV.size(); i++) {
      MyDb db = (MyDb)dbV.get(i);
      if (db != null) {
        if (v.contains(db.getDbModuleCode())) {
          v.remove(db.getDbModuleCode());
          i--;
        }
      }
    }
    //--- skip modules whose download question was answered with NO
    for (int i = 0; i < v.size(); i++) {
      String moduleCode = (String)v.get(i);
      // The key is the fixed prefix plus the module code, e.g.
      // "QUESTION_MESSAGE_DOWNLOAD_4.1.0KJV". A missing entry counts as "YES", so the module stays
      // recommended.
      String propStr = "QUESTION_MESSAGE_DOWNLOAD_4.1.0"+moduleCode;
      String segeds = BibleUtil.sysDataProperties.getProperty(propStr, "YES");
      if ("NO".equals(segeds)) {
        // Stepping i back after removing from v keeps the element that slid into slot i from being
        // skipped.
        v.remove(moduleCode); i--;
      }
    }
    //--- amit mar letoltottunk, de van uj verzioja
    for (int i = 0; i < dbV.size(); i++) {
      MyDb db = (MyDb)dbV.get(i);
      if (db != null) {
        MyModule myModule = null;
        // The site's module list is used only when it is non-empty; otherwise the module is built
        // from its code alone.
        if ((site != null) && (site.downloadedModuleV != null) && (site.downloadedModuleV.size() > 0)) {
          myModule = site.getModule(db.getDbModuleCode());
        }
        if (myModule == null) {
          myModule = new MyModule(db.getDbModuleCode());
        }
        if (myModule.isThereANewerOne())
          v.addUnique(db.getDbModuleCode());
      }
    }
    //--- a regisztralt shareware-ekhez tartozo, meg nem letoltott modulok
    MyVector regV = MyRegUtil.getAllRecords();
    for (int i = 0; i < regV.size(); i++) {
      MyRegRecord record = (MyRegRecord)regV.get(i);
      if (MyRegUtil.myReg.isRegistered(record)) {
        //------------------------------------------------------------------------------------
        if ((site != null) && (site.downloadedModuleV != null) && (site.downloadedModuleV.size() > 0)) {
          MyVector v2 = site.getModulesForShareware(record.shareware);
          // The fallback applies only to "SZPA", only when the site lists no module for it, and
          // only if a module with that code is valid.
          if ((v2.size() == 0) && ("SZPA".equals(record.shareware))) {
            // fall back to the module named like the shareware itself
            MyModule module = new MyModule(record.shareware);
            if (module.isValid()) {
              v2.add(module);
            }
          }
          //------------------------------------------------------------------------------------
          for (int j = 0; j < v2.size(); j++) {
            MyModule myModuleByShareware = (MyModule)v2.get(j);
            boolean bVan = false;
            // Linear search over installed dbs, so only modules that are not yet installed are
            // added for a registered shareware.
            for (int k = 0; k < dbV.size(); k++) {
              MyDb db = (MyDb)dbV.get(k);
              if ((db != null) && (db.getDbModuleCode().equals(myModuleByShareware.moduleCode))) {
                bVan = true; break;
              }
            }
            if (!bVan)
              v.addUnique(myModuleByShareware.moduleCode);
          }
        }
      }
    }
    return v;
  }

  /**
   * The Hungarian check looks at moduleNameAltHu, not the short name, to decide whether a module
   * counts as Hungarian.
   */
  public String getLangWithAlt() {
    if (("hu".equals(MyLanguageUtil.getCurLanguageCode())) && (!MyUtil.isEmpty(this.moduleNameAltHu)))
      return "hu";
    else if (MyUtil.isEmpty(this.lang))
      return "en";
    else
      return this.lang;
  }
  
  /**
   * Falls back in order: Hungarian short name (only under the Hungarian UI), then short name, then
   * module code. An empty string counts as missing at each step.
   */
  public String getModuleShortNameWithAlt() {
    if (("hu".equals(MyLanguageUtil.getCurLanguageCode())) && (!MyUtil.isEmpty(this.moduleShortNameAltHu)))
      return this.moduleShortNameAltHu;
    else if (!MyUtil.isEmpty(this.moduleShortName))
      return this.moduleShortName;
    else
      return this.moduleCode;
  }

  /**
   * Without a Hungarian alternative, moduleName is returned as is, even when empty.
   */
  public String getModuleNameWithAlt() {
    if (("hu".equals(MyLanguageUtil.getCurLanguageCode())) && (!MyUtil.isEmpty(this.moduleNameAltHu)))
      return this.moduleNameAltHu;
    else
      return this.moduleName;
  }

  public String getModuleDescriptionWithAlt() {
    if (("hu".equals(MyLanguageUtil.getCurLanguageCode())) && (!MyUtil.isEmpty(this.moduleDescriptionAltHu)))
      return this.moduleDescriptionAltHu;
    else
      return this.moduleDescription;
  }

	
	/**
	 * An explicit moduleType wins over the flags. With no flag set the result is the empty string.
	 * If several flags were set, this check order decides, and it differs from the order in
	 * getZipNameStart and getFileNameEnd.
	 */
	public String getDbXMLtype() {
		if (!MyUtil.isEmpty(moduleType)) {
			return moduleType;
		}
		String dbXMLtype = "";
	    if (isBible) { dbXMLtype = "BIBLE"; }
	    else if (isDict) { dbXMLtype = "DICT"; }
	    else if (isCmt) { dbXMLtype = "CMT"; }
	    else if (isEbook) { dbXMLtype = "EBOOK"; }
	    else if (isCrossRef) { dbXMLtype = "REF"; }
	    else if (isMap) { dbXMLtype = "MAP"; }
	    else if (isTransl) { dbXMLtype = "TRANSL"; }
	    else if (isAudioBible) { dbXMLtype = "AUDIOBIBLE"; }

	    return dbXMLtype;
	}

	/**
	 * A null type leaves every flag as it was. Any other value clears all flags first, so an
	 * unknown or empty type leaves no flag set. Matching is exact and case-sensitive after
	 * trimming, and moduleType itself is not touched.
	 */
	public void setDbXMLtype(String type) {
		if (type == null) {
			return;
		}
		type = type.trim();
		isBible = false;
		isDict = false;
		isCmt = false;
		isEbook = false;
		isCrossRef = false;
		isMap = false;
		isTransl = false;
		isAudioBible = false;

	    if ("BIBLE".equals(type)) { isBible = true; }
	    else if ("DICT".equals(type)) { isDict = true; }
	    else if ("CMT".equals(type)) { isCmt = true; }
	    else if ("EBOOK".equals(type)) { isEbook = true; }
	    else if ("REF".equals(type)) { isCrossRef = true; }
	    else if ("MAP".equals(type)) { isMap = true; }
	    else if ("TRANSL".equals(type)) { isTransl = true; }
	    else if ("AUDIOBIBLE".equals(type)) { isAudioBible = true; }
	}

	public String getZipNameStart() {
	    if (isBible) { return "Bible-"; }
	    if (isDict) { return "Dict-"; }
	    if (isCmt) { return "Commentary-"; }
	    if (isEbook) { return "Ebook-"; }
	    if (isCrossRef) { return "Reference-"; }
	    if (isAudioBible) { return "Audio-"; }
	    if (isTransl) { return "Transl-"; }
	    if (isMap) { return "Map-"; }
	    return "";
	}
	/**
	 * Extension of the unpacked database file, used by getFileFileName in place of ".zip".
	 */
	public String getFileNameEnd() {
	    if (isBible) { return ".bbl"; }
	    if (isDict) { return ".dic"; }
	    if (isCmt) { return ".cmt"; }
	    if (isEbook) { return ".ebook"; }
	    if (isCrossRef) { return ".ref"; }
	    if (isAudioBible) { return ".audio"; }
	    if (isTransl) { return ".transl"; }
	    if (isMap) { return ".map"; }
	    return "";
	}
	
	/**
	 * Returns the latest of the unpacked file, the zip, the two images and the stored moduleDate.
	 * A missing file reads as the epoch, so it never wins over an existing one. The stored
	 * moduleDate can only move the result later.
	 */
	public Date getModuleLastDate() {
		String zipFileName = getZipFileName();
		File zipFile = new File(zipFileName);
		String fileFileName = getFileFileName();
		File fileFile = new File(fileFileName);
		Date fileDate = new Date(fileFile.lastModified());
		Date zipDate = new Date(zipFile.lastModified());
		Date smallImageDate = null;
		if (smallImageUrl != null) {
			String smallImageFileName = smallImageUrl;
			smallImageFileName = MyUtil.replaceAll(smallImageFileName, "http://www.modules.example/download/module/", "");
			smallImageFileName = "/Users/administrator/Documents/Munka/www.site.example/downloadXML/" + smallImageFileName;
			File smallImageFile = new File(smallImageFileName);
			smallImageDate = new Date(smallImageFile.lastModified());
		}
		Date largeImageDate = null;
		if (largeImageUrl != null) {
			String largeImageFileName = largeImageUrl;
			largeImageFileName = MyUtil.replaceAll(largeImageFileName, "http://www.modules.example/download/module/", "");
			largeImageFileName = "/Users/administrator/Documents/Munka/www.site.example/downloadXML/" + largeImageFileName;
			File largeImageFile = new File(largeImageFileName);
			largeImageDate = new Date(largeImageFile.lastModified());
		}
		if (zipDate.after(fileDate)) {
			fileDate = zipDate;
		}
		if (zipDate.after(fileDate)) {
			fileDate = zipDate;
		}
 		if (smallImageDate != null && smallImageDate.after(fileDate)) {
			fileDate = smallImageDate;
		}
 		if (largeImageDate != null && largeImageDate.after(fileDate)) {
			fileDate = largeImageDate;
		}
 		if (moduleDate != null && moduleDate.after(fileDate)) {
			fileDate = moduleDate;
		}

		return fileDate;
	}
	
	/**
	 * Keeps only the part of downloadUrl after the last slash and places it in the local install
	 * folder.
	 */
	private String getZipFileName() {
		String zipFileName = downloadUrl;

		int pos = zipFileName.lastIndexOf("/");
		if (pos != -1) {
			zipFileName = zipFileName.substring(pos + 1);
		}
		
		zipFileName = "/Users/administrator/Documents/Munka/www.site.example/WININSTALL/" + zipFileName;
		
		return zipFileName;
	}
	
	/**
	 * Turns the zip name into the unpacked database name by swapping the extension and dropping
	 * the type prefix, e.g. "Bible-KJV.zip" becomes "KJV.bbl". downloadUrl must be non-null.
	 */
	private String getFileFileName() {
		String fileFileName = downloadUrl;

		int pos = fileFileName.lastIndexOf("/");
		if (pos != -1) {
			fileFileName = fileFileName.substring(pos + 1);
		}
		
		fileFileName = MyUtil.replaceAll(fileFileName, ".zip", getFileNameEnd());
		fileFileName = MyUtil.replaceAll(fileFileName, getZipNameStart(), "");
		// These databases are stored under names that differ from the derived ones, so they are
		// mapped by exact match after the rename.
		if (fileFileName.equals("AudioBiblia.hu.audio")) {
			fileFileName = "AudioBiblia.audio";
		}
		if (fileFileName.equals("Strong-EN.dic")) {
			fileFileName = "Strong_EN.dic";
		}
		if (fileFileName.equals("Strong-HU.dic")) {
			fileFileName = "Strong_HU.dic";
		}
		if (fileFileName.equals("Strong-HU-HEB.dic")) {
			fileFileName = "Strong_HU_HEB.dic";
		}
		
		fileFileName = "/Users/administrator/Documents/Munka/www.site.example/WININSTALL/MySource/databases/" + fileFileName;
		
		return fileFileName;
	}
	
	/**
	 * Builds one module element as text. With withCheck the local files are inspected. Mismatches
	 * are printed, and downloadSize, fileSize, fileDate and moduleDate on the passed module are
	 * overwritten, so the call changes its argument. Without withCheck the stored values are
	 * written as they are. moduleName must be non-null; it and the description are written even
	 * when empty.
	 */
	public static String getModuleXML(MyModule module, boolean withCheck) {
		StringBuilder sb = new StringBuilder(300);
		
		sb.append("<module>");
		sb.append("\n");

		sb.append("  <moduleCode>" + module.moduleCode + "</moduleCode>");
		sb.append("\n");

		String moduleShortName = module.moduleShortName;
		if (!MyUtil.isEmpty(module.moduleShortName)) {
			// A value containing & or < is wrapped in CDATA so the element stays well-formed.
			// Other values, including the URLs and the code, are written without escaping.
			if (moduleShortName.indexOf("&") != -1 || moduleShortName.indexOf("<") != -1) {
				moduleShortName = "<![CDATA[" + moduleShortName + "]]>";
			}
			sb.append("  <moduleShortName>" + moduleShortName + "</moduleShortName>");
			sb.append("\n");
		}
		if (!MyUtil.isEmpty(module.moduleShortNameAltHu)) {
			moduleShortName = module.moduleShortNameAltHu;
			if (moduleShortName.indexOf("&") != -1 || moduleShortName.indexOf("<") != -1) {
				moduleShortName = "<![CDATA[" + moduleShortName + "]]>";
			}
			sb.append("  <moduleShortName lang=\"hu\">" + moduleShortName + "</moduleShortName>");
			sb.append("\n");
		}

		String moduleName = module.moduleName;
		
		if (moduleName.indexOf("&") != -1 || moduleName.indexOf("<") != -1) {
			moduleName = "<![CDATA[" + moduleName + "]]>";
		}
		sb.append("  <title>" + moduleName + "</title>");
		sb.append("\n");
		
		if (!MyUtil.isEmpty(module.moduleNameAltHu)) {
			moduleName = module.moduleNameAltHu;
			if (moduleName.indexOf("&") != -1 || moduleName.indexOf("<") != -1) {
				moduleName = "<![CDATA[" + moduleName + "]]>";
			}
			sb.append("  <title lang=\"hu\">" + moduleName + "</title>");
			sb.append("\n");
		}

		sb.append("  <type>" + module.getDbXMLtype() + "</type>");
		sb.append("\n");

		if (!MyUtil.isEmpty(module.moduleVersion)) {
			sb.append("  <version>" + module.moduleVersion + "</version>");
			sb.append("\n");
		}

		// The description always goes into CDATA, so HTML in it needs no escaping.
		sb.append("  <htmlDescription><![CDATA[");
		sb.append(module.moduleDescription);
		sb.append("]]>");
		sb.append("</htmlDescription>");
		sb.append("\n");

		if (!MyUtil.isEmpty(module.moduleDescriptionAltHu)) {
			sb.append("  <htmlDescription lang=\"hu\"><![CDATA[");
			sb.append(module.moduleDescriptionAltHu);
			sb.append("]]>");
			sb.append("</htmlDescription>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.smallImageUrl)) {
			sb.append("  <smallImageUrl>" + module.smallImageUrl + "</smallImageUrl>");
			sb.append("\n");
		}
		if (!MyUtil.isEmpty(module.largeImageUrl)) {
			sb.append("  <largeImageUrl>" + module.largeImageUrl + "</largeImageUrl>");
			sb.append("\n");
		}

		sb.append("  <language>" + module.lang + "</language>");
		sb.append("\n");
		sb.append("  <downloadUrl>" + module.downloadUrl + "</downloadUrl>");
		sb.append("\n");

		String zipFileName = null;
		File zipFile = null;
		if (withCheck) {
			zipFileName = module.getZipFileName();
			zipFile = new File(zipFileName);
			if (!zipFile.exists()) {
				MyUtil.println("Nem létező zip fájl: " + zipFileName);
			}
		}
		
		String fileFileName = null;
		File fileFile = null;
		if (withCheck) {
			fileFileName = module.getFileFileName();
			fileFile = new File(fileFileName);
			if (!fileFile.exists()) {
				MyUtil.println("Nem létező fájl: " + fileFileName);
			}
		}
		
		// A size mismatch is always corrected. It is only reported for zips whose name lacks
		// "Transl-".
		if (withCheck && zipFile != null && zipFile.exists()) {
			String zipSize = getFileSizeInMB(zipFile.length());
			if (!zipSize.equals(module.downloadSize)) {
				if (zipFileName.indexOf("Transl-") == -1) {
					MyUtil.println("Nem jó zip méret: " + zipFileName + " régi:" + module.downloadSize + " jó:" + zipSize);
				}
				module.downloadSize = zipSize;
			}
		}
		
		sb.append("  <downloadSize>" + module.downloadSize + "</downloadSize>");
		sb.append("\n");

		if (withCheck && fileFile != null && fileFile.exists()) {
			String fileSize = getFileSizeInMB(fileFile.length());
			if (!fileSize.equals(module.fileSize)) {
				module.fileSize = fileSize;
			}
		}
		
		if (!MyUtil.isEmpty(module.fileSize)) {
			sb.append("  <fileSize>" + module.fileSize + "</fileSize>");
			sb.append("\n");
		}
		
		// fileFile is always set when withCheck is true, so fileDate is always reset from the disk
		// here. A missing file gives the epoch, because File.lastModified returns 0.
		if (withCheck) {
			module.fileDate = new Date(fileFile.lastModified());
			if (module.fileDate != null) {
				Date fileDate = new Date(fileFile.lastModified());
				if (!MyUtil.getInstallDateString(fileDate).equals(MyUtil.getInstallDateString(module.fileDate))) {
					MyUtil.println("Nem jó fájl dátum: " + fileFileName + " régi:" + module.fileDate + " jó:" + fileDate);
					module.fileDate = fileDate;
				}
			}
		}

		if (module.fileDate != null) {
			sb.append("  <fileDate>" + MyUtil.getInstallDateString(module.fileDate) + "</fileDate>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.minimumProgramVersion)) {
			sb.append("  <minimumProgramVersion platform=\"PC\">" + module.minimumProgramVersion + "</minimumProgramVersion>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.minimumAndroidProgramVersion)) {
			sb.append("  <minimumProgramVersion platform=\"ANDROID\">" + module.minimumAndroidProgramVersion + "</minimumProgramVersion>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty((Object) module.recommendedLevel)) {
			sb.append("  <recommended platform=\"PC\">" + module.recommendedLevel + "</recommended>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty((Object) module.androidRecommendedLevel)) {
			sb.append("  <recommended platform=\"ANDROID\">" + module.androidRecommendedLevel + "</recommended>");
			sb.append("\n");
		}
			
		if (!MyUtil.isEmpty(module.downloadOrder)) {
			sb.append("  <downloadOrder platform=\"PC\">" + module.downloadOrder + "</downloadOrder>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.androidDownloadOrder)) {
			sb.append("  <downloadOrder platform=\"ANDROID\">" + module.androidDownloadOrder + "</downloadOrder>");
			sb.append("\n");
		}

		// isFree is written only when false, so a missing element means free.
		if (!module.isFree) {
			sb.append("  <isFree>" + module.isFree + "</isFree>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.sharewareType)) {
			sb.append("  <sharewareType>" + module.sharewareType + "</sharewareType>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.sharewareName)) {
			sb.append("  <sharewareName>" + module.sharewareName + "</sharewareName>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.trialDays)) {
			sb.append("  <trialDays>" + module.trialDays + "</trialDays>");
			sb.append("\n");
		}

		if (!MyUtil.isEmpty(module.trialDaysNewPrgVersion)) {
			sb.append("  <trialDaysNewPrgVersion>" + module.trialDaysNewPrgVersion + "</trialDaysNewPrgVersion>");
			sb.append("\n");
		}

		// isWithStrong is written only when true, so a missing element means no Strong numbers.
		if (module.isWithStrong) {
			sb.append("  <isWithStrong>" + module.isWithStrong + "</isWithStrong>");
			sb.append("\n");
		}
		
		if (!MyUtil.isEmpty(module.topic)) {
			sb.append("  <topic>" + module.topic + "</topic>");
			sb.append("\n");
		}
		
		if (!MyUtil.isEmpty(module.author)) {
			sb.append("  <author>" + module.author + "</author>");
			sb.append("\n");
		}
		
		if (!MyUtil.isEmpty(module.publisher)) {
			sb.append("  <publisher>" + module.publisher + "</publisher>");
			sb.append("\n");
		}
		
		if (!MyUtil.isEmpty(module.christiangroup)) {
			sb.append("  <christiangroup>" + module.christiangroup + "</christiangroup>");
			sb.append("\n");
		}

		// Because the old moduleDate takes part in getModuleLastDate, a checked run never moves
		// moduleDate earlier. Only a differing install-date string is reported.
		if (withCheck) {
			Date moduleDate = module.getModuleLastDate();
			if (module.moduleDate != null && !MyUtil.getInstallDateString(moduleDate).equals(MyUtil.getInstallDateString(module.moduleDate))) {
				MyUtil.println("Nem jó modul dátum: " + fileFileName + " régi:" + module.moduleDate + " jó:" + moduleDate);
			}
			module.moduleDate = moduleDate;
		}
		if (module.moduleDate != null) {
			sb.append("  <moduleDate>" + MyUtil.getInstallDateTimeString(module.moduleDate) + "</moduleDate>");
			sb.append("\n");
		}
		
		sb.append("</module>");

		return sb.toString();
	}
	
	public String toString() {
		return moduleCode;
	}

}
