package com.zalmelin.module;
import com.zalmelin.db.MyDb;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

/**
 * The is* flags below mark which kind a module is. isModuleInstalled() uses them to choose the
 * installed-code list to search.
 */
public class MyModule extends MyModuleBase implements Cloneable {

public boolean isBible, isDict, isCmt, isCrossRef, isEbook, isAudioBible, isTransl, isMap, isPrg;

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

}
