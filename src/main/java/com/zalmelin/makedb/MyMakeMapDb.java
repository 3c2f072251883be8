/*
 * Builds map module files and converts between the map database and SVG or KML source files. Each
 * save method creates a MyMapDb, fills it with vector layers parsed from SVG or KML files and with
 * raster tiles from a MyMapTileServer, then writes it with saveToFile. parseSVG and parseKML turn
 * each shape piece or placemark into one row of svgElemDS, plus a row at the same index in
 * svgElemOtherDS and svgElemPathDataDS, all under a layer row in svgDS. parseRelief stores tiles
 * in reliefElemDS and reliefImageDS in the same paired way. saveSVG writes a stored layer back out
 * as SVG, using attribute names that parseSVG reads. mergeBibleMapLanguageKML adds name_hu and
 * strong elements to a KML file, and parseKML reads them back.
 */
package com.zalmelin.makedb;

import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.map.MyMapInternalPanel;
import com.zalmelin.map.MyMapTileServer;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.svg.SVGCircleElement;
import com.zalmelin.svg.SVGDoc;
import com.zalmelin.svg.SVGPathElement;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.imageio.ImageIO;

/**
 * Has only static methods and keeps no state of its own. Besides the MyMapDb passed in, the shared
 * state is the static edit-image bounds of MyMapInternalPanel: parseSVG reads them from g tags,
 * and saveSVG writes them back out.
 */
public class MyMakeMapDb {

  /**
   * Builds the map module: one KML layer of places, two reference SVG layers, then dated
   * historical SVG layers sorted into Old and New Testament groups. Layer rows are added in call
   * order, so svg ids follow that order. Any Throwable stops the remaining layers and skips
   * saveToFile; it is only reported through msgError.
   */
  public static void saveBibleMaps()
  {
    try
    {
      MyModule myModule = new MyModule ("BibleMaps");

      String srcDir =
        "/Users/administrator/Documents/Munka/www.mapmodule.example/TerkepDinamikusModul";

      MyMapDb mapDb = new MyMapDb(null);

      String code = myModule.moduleCode;
      String name = myModule.moduleName;
      String nameHu = myModule.moduleNameAltHu;
      // Runs before itemDS or any layer store is used below, because every later call writes into
      // the stores it sets up.
      mapDb.createDataStores (code, name, nameHu,
          myModule.moduleDescription);
      mapDb.itemDS.setProperty ("LANGUAGE", myModule.lang);
      mapDb.itemDS.setProperty ("SW_MODULE_TYPE",
          "BibleMaps");
      mapDb.itemDS.setProperty ("SW_MODULE_NAME", myModule.moduleName);
      mapDb.itemDS.setProperty ("SW_MODULE_NAME_HU", myModule.moduleNameAltHu);
      mapDb.itemDS.setProperty ("SW_MODULE_DAYS",
          10);
      mapDb.itemDS.setProperty ("MESSAGE",
          "The map module is under revision, not everything is complete or final.");
      mapDb.itemDS.setProperty ("MESSAGE_HU",
          "A térkép modul újraátnézés alatt álló, nem végleges változat.");

      // The two group ids go to the dated layers below. Layers that belong to neither group get -1
      // as their SVG_GROUP_ID instead.
      int old_svggroup_id = mapDb.addSVGGroup (name+" - Old Testament", nameHu+" - Ószövetség");
      int new_svggroup_id = mapDb.addSVGGroup (name+" - New Testament", nameHu+" - Újszövetség");

      String origFile;

      String kmlFile = srcDir
        + "/GPS/openbible.info/kml/all.kml.magyarHely.kml";
      // The KML read here is the one mergeBibleMapLanguageKML writes, so each placemark can carry
      // name_hu and strong elements. The layer uses sort order 8, is hidden by default and is not
      // auto-selected.
      parseKML (mapDb, "All historic places", "Összes történelmi hely",
          kmlFile, "UTF-8", -1, false, false, 8);

      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/10.png Travel routes.svg";
      // The reference layers pass isDefVisible true and isAutoselect false, with sort orders 7 for
      // routes and 6 for rivers. The dated maps below all use sort order 8.
      parseSVG (mapDb, "Travel routes", "Főbb kereskedelmi útvonalak", origFile,
          "UTF-8", -1, true, false, 7);

      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/08.png Israel rivers.svg";
      parseSVG (mapDb, "Rivers of Israel", "Izrael folyói", origFile,
          "UTF-8", -1, true, false, 6);

      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/46.png.svg";
      // From here on, each layer is a dated map placed in the old_svggroup_id group, hidden by
      // default but with isAutoselect true.
      parseSVG (mapDb, "Battle of the Vale of Siddim - 20th century BC", "Csata a Sziddim völgyében - I.e. 20.sz.",
          origFile, "UTF-8", old_svggroup_id, false, true, 8);

      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/69.png.Ige\u0301ret foldje+.svg";
      parseSVG (mapDb, "Promised Land", "Ígéret földje",
          origFile, "UTF-8", old_svggroup_id, false, true, 8);

      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/69.png.svg";
      parseSVG (mapDb, "The land yet to be conquered - 12th-11th century BC", "A föld, amely hátramaradt - i.e.12-11.sz.",
          origFile, "UTF-8", old_svggroup_id, false, true, 8);

      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/71.png.svg";
      parseSVG (mapDb, "The tribal allotments of Israel - 12th-11th century BC", "A törzsi területek határai - i.e.12-11.sz.",
          origFile, "UTF-8", old_svggroup_id, false, true, 8);

      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/90.png.svg";
      parseSVG (mapDb, "The kingdom of Saul - 1035-1017 BC", "Saul királysága - i.e.1035-1017",
          origFile, "UTF-8", old_svggroup_id, false, true, 8);

      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/250.png.svg";
      // The missionary journey layers use the same settings as the maps above, but go into the
      // new_svggroup_id group.
      parseSVG (mapDb, "The first missionary journey of Paul - 46-48 AD", "Pál 1. missziós útja - i.sz.46-48",
          origFile, "UTF-8", new_svggroup_id, false, true, 8);
      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/251.png.svg";
      parseSVG (mapDb, "The second missionary journey of Paul - 49-52 AD", "Pál 2. missziós útja - i.sz.49-52",
          origFile, "UTF-8", new_svggroup_id, false, true, 8);
      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/252.png.svg";
      parseSVG (mapDb, "The third missionary journey of Paul - 53-57 AD", "Pál 3. missziós útja - i.sz.53-57",
          origFile, "UTF-8", new_svggroup_id, false, true, 8);

      origFile = srcDir
        + "/TerkepMinta/BibliaiAtlasz/253.png.svg";
      parseSVG (mapDb, "Paul's voyage to Rome - 59-62 AD", "Pál útja rómába - i.sz.59-62",
          origFile, "UTF-8", new_svggroup_id, false, true, 8);


      // Runs only after every layer has parsed without throwing. The output name is the module
      // code plus ".map" in the source directory.
      mapDb.saveToFile (srcDir+"/"+code+".map");

    }
    catch (Throwable e)
    {
      // Catches every Throwable, including errors from parseSVG and parseKML, so a bad input file
      // ends the whole build with a message and no saved file.
      MyUtil.msgError (e);
    }

  }

  /**
   * Copies a KML file element by element to a new file. While copying, it replaces each placemark
   * description with a deduplicated list of verse references. After each name element it adds
   * name_hu and strong elements, taken from a language text file whose lines are matched by
   * placemark position. Name mismatches and non-verse description text are only printed, not fixed
   * or kept.
   */
  public static void mergeBibleMapLanguageKML()
  {
    try
    {
      // Fields are read from the tokenized line at item indexes 0, 2, 4 and this one; the odd
      // indexes are never read.
      int strongColumn = 6;

      String origFile = "/Users/administrator/Documents/Munka/www.mapmodule.example/TerkepDinamikusModul/GPS/openbible.info/kml/all.kml";
      String languageFile = "/Users/administrator/Documents/Munka/www.mapmodule.example/TerkepDinamikusModul/GPS/openbible.info/kml/all.kml.magyarHely.txt";
      String targetFile = "/Users/administrator/Documents/Munka/www.mapmodule.example/TerkepDinamikusModul/GPS/openbible.info/kml/all.kml.magyarHely.kml";

      // Four parallel vectors: index i of each holds the fields of line i of the language file.
      // The position of an id in idV therefore selects the matching name, Hungarian name and
      // strong value.
      MyVector idV = new MyVector();
      MyVector nameV = new MyVector();
      MyVector hunNameV = new MyVector();
      MyVector strongV = new MyVector();

      StringBuilder languageData = MyUtil.getFileInString(languageFile ,"UTF-8" ,false);
      MyVector lines = MyUtil.tokenize(languageData.toString(), "\n", true);
      for (int i=0; i<lines.size(); i++)
      {
        String line = (String)lines.get(i);
        // Every line must yield at least seven items, because index strongColumn (6) is read
        // without a size check.
        MyVector items = MyUtil.tokenizeWithDelims(line, "=", true, true);
        idV.add ( items.get(0) );
        nameV.add ( items.get(2) );
        hunNameV.add ( items.get(4) );
        strongV.add ( items.get(strongColumn) );
      }

      // Opened in overwrite mode (append false) before parsing starts, so an existing target file
      // is replaced.
      BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(targetFile), false), "UTF-8"));

      StringBuilder htmlStr = MyUtil.getFileInString(origFile ,"UTF-8" ,false);

      MyHTMLParser parser = new MyHTMLParser();
      parser.isDecodeHtml = true;
      parser.parse(htmlStr.toString());

      // lastStartElem is the start tag whose text is being read, nameType is the most recent
      // Document, Folder or Placemark start tag, and verseParamV collects the verses of the
      // current placemark.
      MyHtmlElement lastStartElem = null;
      String name = "";
      String nameType = "";
      MyVector verseParamV = null;

      // Starts at -1 and is incremented at each Placemark start, so the first placemark gets id 0,
      // matching a language line whose id is "0".
      int id = -1;

      for (int i=0; i<parser.elemV.size(); i++)
      {
        MyHtmlElement elem = (MyHtmlElement)parser.getElem(i);
        if (elem.isText)
        {
          if (lastStartElem != null)
          {
            // Only the text of a name element inside a Placemark is kept. It is trimmed because it
            // is compared with the language-file name later.
            if (lastStartElem.tagName.equalsIgnoreCase("name") &&
                !nameType.equalsIgnoreCase("Document") &&
                !nameType.equalsIgnoreCase("Folder") &&
                nameType.equalsIgnoreCase("Placemark"))
            {
              name = elem.text;
              name = name.trim();
            }
            // The description text is parsed again as HTML and its text pieces are joined. The
            // result is split into verse references, and the original text is replaced by those
            // references.
            if (lastStartElem.tagName.equalsIgnoreCase("description") &&
                !nameType.equalsIgnoreCase("Document") &&
                !nameType.equalsIgnoreCase("Folder") &&
                nameType.equalsIgnoreCase("Placemark"))
            {
              verseParamV = new MyVector();
              String description = elem.textNonHtml;
              MyHTMLParser parser2 = new MyHTMLParser();
              parser2.isDecodeHtml = true;
              parser2.parse(description);
              StringBuilder s = new StringBuilder();
              for (int k=0; k<parser2.elemV.size(); k++)
              {
                MyHtmlElement elem2 = (MyHtmlElement)parser2.getElem(k);
                if (elem2.isText)
                {
                  s.append(elem2.textNonHtml);
                }
              }
              // Cleared so that the out.write below emits the rebuilt reference list instead of
              // the original description.
              elem.text = "";
              MyVector refs = MyBookUtil.splitToVerseRef(s.toString());

              for (int k=0; k<refs.size(); k++)
              {
                if (refs.get(k) instanceof VerseParam)
                {
                  VerseParam verseParam = (VerseParam)refs.get(k);
                  if (!verseParamV.contains(verseParam))
                  {
                    // it is not in the table
                    verseParamV.add( verseParam );
                    // The separator goes only before the second and later references. For example,
                    // references A, B, A become "A, B", because the repeated A fails the contains
                    // check.
                    if (!"".equals (elem.text))
                    {
                      elem.text += ", ";
                    }
                    elem.text += verseParam.getVerseParamText();
                  }
                }
                else
                {
                  // Fragments that are not verse references have their commas removed and are
                  // printed for inspection only; they are not written to the output.
                  String s2 = (String)refs.get(k);
                  s2 = s2.trim();
                  s2 = MyUtil.replaceAll(s2, ",", "");
                  if (!MyUtil.isEmpty(s2))
                  {
                    MyUtil.println("desc: " +s2);
                  }
                }
              }
            }
            if (lastStartElem.tagName.equalsIgnoreCase("coordinates"))
            {
            }
          }
          // Every text element is copied, including text outside placemarks; only description text
          // inside a Placemark has been rewritten.
          out.write (elem.text);
        }
        else if (elem.isStartTag)
        {
          // Remembered so that the next text element knows which tag it belongs to, and so that
          // the end tag can tell whether a name just closed.
          lastStartElem = elem;

          if (elem.tagName.equalsIgnoreCase("Document"))
          {
            nameType = elem.tagName;
          }
          else if (elem.tagName.equalsIgnoreCase("Folder"))
          {
            nameType = elem.tagName;
          }
          else if (elem.tagName.equalsIgnoreCase("Placemark"))
          {
            nameType = elem.tagName;
          }
          if (elem.tagName.equalsIgnoreCase("Placemark"))
          {
            // Counted at the start tag, so while the placemark's name is read, id already holds
            // that placemark's 0-based position. For example, the third placemark looks up "2".
            id++;
          }
          out.write (elem.tagText);
        }
        else if (elem.isEndTag)
        {
          if (elem.tagName.equalsIgnoreCase("Placemark"))
          {
            String scalerank = elem.getAttributeValue("attrib:scalerank");
            if (MyUtil.isEmpty(scalerank))
            {
            }

            scalerank = elem.getAttributeValue("minZoom");
            if (MyUtil.isEmpty(scalerank))
            {
            }

            String labelrank = elem.getAttributeValue("attrib:labelrank");
            if (MyUtil.isEmpty(labelrank))
            {
            }

            labelrank = elem.getAttributeValue("labelMinZoom");
            if (MyUtil.isEmpty(labelrank))
            {
            }

            // The verse list belongs to one placemark and is dropped when that placemark closes.
            verseParamV = null;
          }

          // The end tag is written first, so name_hu and strong appear as siblings right after the
          // closing name tag, not inside it.
          out.write (elem.tagText);

          // lastStartElem is still set only when this end tag directly follows its own start tag
          // and text. The lookup therefore runs at the close of a name element.
          if (lastStartElem != null)
          {
            if (lastStartElem.tagName.equalsIgnoreCase("name"))
            {
              // Matching is by exact string: the id is turned into decimal text and compared with
              // the stored first fields.
              int pos = idV.indexOf(""+id);
              if (pos != -1)
              {
                String name1 = (String)nameV.get(pos);
                // A different spelling is only reported. The Hungarian name and strong value from
                // the language file are still added.
                if (!name1.equals(name))
                {
                  MyUtil.println(name1 + " != " + name);
                }
                String nameHu1 = (String)hunNameV.get(pos);
                if (!MyUtil.isEmpty(nameHu1))
                {
                  // Each element is written on its own line with a tab. An empty field produces no
                  // element, so parseKML leaves that value null for the placemark.
                  out.write("\n\t" + "<name_hu>"+nameHu1+"</name_hu>");
                }
                String strong1 = (String)strongV.get(pos);
                if (!MyUtil.isEmpty(strong1))
                {
                  out.write("\n\t" + "<strong>"+strong1+"</strong>");
                }
              }
            }
          }
          // Cleared on every end tag, so whitespace between tags is not taken as the text of a
          // name or description.
          lastStartElem = null;
        }
      }
      out.flush();
      out.close();
    }
    catch (Throwable e)
    {
      MyUtil.msgError (e);
    }

  }

  /**
   * Builds a world map module from SVG layers: coastlines, lakes, rivers, country shapes and
   * populated places. The same rule applies: a Throwable in any layer prevents saveToFile.
   */
  public static void saveCountries()
  {
    try
    {
      MyModule myModule = new MyModule ("Countries");

      String srcDir =
        "/Users/administrator/Documents/Munka/www.mapmodule.example/TerkepDinamikusModul";

      MyMapDb mapDb = new MyMapDb(null);

      String code = myModule.moduleCode;
      String name = myModule.moduleName;
      String nameHu = myModule.moduleNameAltHu;
      mapDb.createDataStores (code, name, nameHu, myModule.moduleDescription);
      mapDb.itemDS.setProperty ("LANGUAGE", myModule.lang);

      String origFile;

      origFile = srcDir
        + "/naturalearthdata.com/svg/ne_50m_coastline.svg";
      // The detailed coastline uses needSplit true and paramMinZoom 5, so every element starts at
      // zoom 5 or higher. For example, scalerank 2 becomes minZoom 5, while minZoom 7 stays 7.
      parseSVG (mapDb, "Coastline", "Tengerpart", origFile, "UTF-8", -1, true, false, 5, true, 5, -1, false);

      origFile = srcDir
        + "/naturalearthdata.com/svg/ne_110m_coastline.svg";
      // toPreviousSvgElem true appends these elements to the coastline layer just created, so this
      // call's names and flags are not stored. paramMaxZoom 4 lowers the default 99 to 4. The
      // layer therefore draws this coarser data at zoom 0 to 4 and the detailed data from zoom 5
      // up.
      parseSVG (mapDb, "Coastline (zoom 0-4)", "Tengerpart (zoom 0-4)", origFile, "UTF-8", -1, true, false, 5, true, 0, 4, true);

      origFile = srcDir
        + "/naturalearthdata.com/svg/ne_50m_lakes.svg";
      // The short overload: no splitting, no zoom limits, and a new layer row.
      parseSVG (mapDb, "Lakes", "Tavak", origFile, "UTF-8", -1, true, false, 5);

      origFile = srcDir
        + "/naturalearthdata.com/svg/ne_50m_rivers_lake_centerlines.svg";
      parseSVG (mapDb, "Rivers", "Folyók", origFile, "UTF-8", -1, true, false, 5);

      origFile = srcDir
        + "/naturalearthdata.com/svg/ne_50m_admin_0_countries.svg";
      // The countries and places layers are hidden by default (isDefVisible false).
      parseSVG (mapDb, "Countries 2012", "Országok 2012", origFile, "UTF-8", -1, false, false, 5);

      origFile = srcDir
        + "/naturalearthdata.com/svg/ne_50m_populated_places.svg";
      parseSVG (mapDb, "Places 2012", "Helyek 2012", origFile, "UTF-8", -1, false, false, 5);

      mapDb.saveToFile (srcDir+"/"+code+".map");
    }
    catch (Throwable e)
    {
      MyUtil.msgError (e);
    }

  }


  /**
   * Builds a raster relief module from a local tile directory. All zoom levels are stored under
   * one relief row.
   */
  public static void saveNasa()
  {
    try
    {
      MyModule myModule = new MyModule ("NASABlueMarble");

      String srcDir =
        "/Users/administrator/Documents/Munka/www.mapmodule.example/TerkepDinamikusModul";

      MyMapDb mapDb = new MyMapDb(null);

      String code = myModule.moduleCode;
      String name = myModule.moduleName;
      String nameHu = myModule.moduleNameAltHu;
      mapDb.createDataStores (code, name, nameHu, myModule.moduleDescription);
      // RELIEF_MAX_ZOOM is stored as a string property, separately from the zoom levels actually
      // loaded below.
      mapDb.itemDS.setProperty ("RELIEF_MAX_ZOOM", "12");
      mapDb.itemDS.setProperty ("LANGUAGE", myModule.lang);

      MyMapTileServer tileServer =
        new MyMapTileServer(name, "file://" + srcDir + "/NASA/world.topo.bathy.200408/", ".jpg", 17, true);

      // Zoom levels 0 to 4 request every tile. From zoom 5 on, only a window is requested: zoom 5
      // covers x 12..24 and y 9..19 (end bounds exclusive), which is 13 × 11 = 143 tiles instead
      // of 32 × 32.
      parseRelief (mapDb, tileServer, 0);
      parseRelief (mapDb, tileServer, 1);
      parseRelief (mapDb, tileServer, 2);
      parseRelief (mapDb, tileServer, 3);
      parseRelief (mapDb, tileServer, 4);
      parseRelief (mapDb, tileServer, 5, 12, 9, 25, 20);
      parseRelief (mapDb, tileServer, 6, 30, 21, 40, 30);
      parseRelief (mapDb, tileServer, 7, 68, 47, 78, 54);
      parseRelief (mapDb, tileServer, 8, 121, 86, 176, 119);
      parseRelief (mapDb, tileServer, 9, 302, 202, 309, 212);

      mapDb.saveToFile (srcDir+"/"+code+".map");
    }
    catch (Throwable e)
    {
      MyUtil.msgError (e);
    }

  }


  /**
   * Works like saveNasa with a different tile folder and two more restricted zoom levels, 10 and
   * 11.
   */
  public static void saveMapQuest()
  {
    try
    {
      MyModule myModule = new MyModule ("MapQuestOpenAerial");

      String srcDir =
        "/Users/administrator/Documents/Munka/www.mapmodule.example/TerkepDinamikusModul";

      MyMapDb mapDb = new MyMapDb(null);

      String code = myModule.moduleCode;
      String name = myModule.moduleName;
      String nameHu = myModule.moduleNameAltHu;
      mapDb.createDataStores (code, name, nameHu, myModule.moduleDescription);
      mapDb.itemDS.setProperty ("RELIEF_MAX_ZOOM", "14");
      mapDb.itemDS.setProperty ("LANGUAGE", myModule.lang);

      MyMapTileServer tileServer =
        new MyMapTileServer(name, "file://" + srcDir + "/oatile1.mqcdn.com/tiles/", ".jpg", 17);

      parseRelief (mapDb, tileServer, 0);
      parseRelief (mapDb, tileServer, 1);
      parseRelief (mapDb, tileServer, 2);
      parseRelief (mapDb, tileServer, 3);
      parseRelief (mapDb, tileServer, 4);
      parseRelief (mapDb, tileServer, 5, 12, 9, 25, 20);
      parseRelief (mapDb, tileServer, 6, 30, 21, 40, 30);
      parseRelief (mapDb, tileServer, 7, 68, 47, 78, 54);
      parseRelief (mapDb, tileServer, 8, 121, 86, 176, 119);
      parseRelief (mapDb, tileServer, 9, 302, 202, 309, 212);
      // At zoom 11 the window is x 1216..1227 and y 816..839, which is 12 × 24 = 288 tile
      // requests.
      parseRelief (mapDb, tileServer, 10, 608, 408, 614, 420);
      parseRelief (mapDb, tileServer, 11, 1216, 816, 1228, 840);

      mapDb.saveToFile (srcDir+"/"+code+".map");
    }
    catch (Throwable e)
    {
      MyUtil.msgError (e);
    }

  }


  // endX = 0 means: (int)Math.pow((double)2, zoom);
  // endY = 0 means: (int)Math.pow((double)2, zoom);
  public static void parseRelief(MyMapDb mapDb, MyMapTileServer tileServer,
      int zoom) throws Throwable
  {
      // All bounds are zero, so the whole grid is requested. For example, zoom 2 covers x 0..3 and
      // y 0..3, which is 16 tiles.
      parseRelief (mapDb, tileServer, zoom, 0, 0, 0, 0);
  }

  // endX = 0 means: (int)Math.pow((double)2, zoom);
  // endY = 0 means: (int)Math.pow((double)2, zoom);
  public static void parseRelief(MyMapDb mapDb, MyMapTileServer tileServer,
      int zoom,
      int startX, int startY,
      int endX, int endY)
      throws Throwable
  {
    // The end bounds are exclusive, and zero is replaced because the loops stop before endX and
    // endY. For example, zoom 3 gives 8, so x runs from 0 to 7. The start bounds are used as
    // given.
    if (endX == 0)
    {
      endX = (int)Math.pow((double)2 ,zoom);
    }
    if (endY == 0)
    {
      endY = (int)Math.pow((double)2 ,zoom);
    }


    // take the id of the last existing relief row, or create one
    int relief_id = -1;
    // Because the last row's id is taken, every parseRelief call in one save method adds its tiles
    // to the single relief row created by the first call.
    for (int i=0; i<mapDb.reliefDS.getRowCount(); i++)
    {
      relief_id = mapDb.reliefDS.getIntegerValueAt(i, "RELIEF_ID");
    }

    if (relief_id == -1)
    {
      String reliefName = tileServer.name;
      // The new row's index doubles as its RELIEF_ID, and it is named after the tile server.
      relief_id = mapDb.reliefDS.addRowWithNulls();
      mapDb.reliefDS.setValueAt(relief_id, relief_id,
          "RELIEF_ID");
      mapDb.reliefDS.setValueAt(reliefName, relief_id,
          "NAME");
    }

    for (int x=startX; x<endX; x++)
    {
      for (int y=startY; y<endY; y++)
      {
        // A null image means the tile is not available, so nothing is stored for that x, y and
        // zoom.
        Image image = tileServer.getTileImage(x, y, zoom);
        if (image != null)
        {
          byte[] imageByteArray = null;

          // Every tile is re-encoded as JPEG, whatever its source format, then passed through
          // getConvertedImage. The stored TYPE is detected from the converted bytes, not assumed
          // to be JPEG.
          BufferedImage bimage = MyUtil.imageToBufferedImage (image);
          ByteArrayOutputStream bos = new ByteArrayOutputStream();
          ImageIO.write(bimage, "jpg", bos );
          bos.flush();

          imageByteArray = bos.toByteArray();
          imageByteArray = MyDbSQL.getConvertedImage (imageByteArray);
          String type = MyDbSQL.getImageType (imageByteArray);

          // The element row index is used as its id, and the image values below are written at
          // that same index. reliefElemDS and reliefImageDS must therefore gain exactly one row
          // each per tile to stay aligned.
          int relief_elem_id = mapDb.reliefElemDS.addRowWithNulls();

          mapDb.reliefElemDS.setValueAt(relief_elem_id, relief_elem_id,
              "RELIEF_ELEM_ID");
          mapDb.reliefElemDS.setValueAt(relief_id, relief_elem_id,
              "RELIEF_ID");
          mapDb.reliefElemDS.setValueAt(zoom, relief_elem_id, "ZOOM");
          mapDb.reliefElemDS.setValueAt(x, relief_elem_id, "X");
          mapDb.reliefElemDS.setValueAt(y, relief_elem_id, "Y");

          // relief_image_id is stored as a value, but every write addresses row relief_elem_id,
          // which relies on the alignment above.
          int relief_image_id = mapDb.reliefImageDS.addRowWithNulls();

          mapDb.reliefImageDS.setValueAt(relief_image_id, relief_elem_id,
              "RELIEF_IMAGE_ID");
          mapDb.reliefImageDS.setValueAt(relief_elem_id, relief_elem_id,
              "RELIEF_ELEM_ID");
          mapDb.reliefImageDS.setValueAt(imageByteArray, relief_elem_id,
              "IMAGE");
          mapDb.reliefImageDS.setValueAt(type, relief_elem_id,
              "TYPE");
        } // data exists

      } // for y
    } // for x

  }


  /**
   * Short form: no path splitting, no zoom limits (-1 for both) and a new layer row.
   */
  public static int parseSVG(MyMapDb mapDb,
      String name, String nameHu, String fileName, String encoding,
      int svg_group_id, boolean isDefVisible, boolean isAutoselect,
      int sortOrder)
  {
    return parseSVG (mapDb,
        name, nameHu, fileName, encoding, svg_group_id, isDefVisible, isAutoselect, sortOrder, false, -1, -1, false);
  }

  /**
   * Reads an SVG file and stores its shapes as one layer. The svg tag sets the viewBox and adds or
   * reuses the layer row. g tags set style defaults, and each path or circle becomes element rows.
   * Style and zoom values come from standard SVG attributes and from this module's own attribute
   * names, with the later read winning. Returns the layer id.
   */
  public static int parseSVG(MyMapDb mapDb,
      String name, String nameHu, String fileName, String encoding,
      int svg_group_id, boolean isDefVisible, boolean isAutoselect,
      int sortOrder, boolean needSplit, int paramMinZoom, int paramMaxZoom, boolean toPreviousSvgElem)
  {
    StringBuilder htmlStr = MyUtil.getFileInString(fileName ,encoding ,false);

    // If file does not exist, an empty svg file content is used
    if (htmlStr == null)
    {
      htmlStr = new StringBuilder("<svg></svg>");
    }
    // An empty file is handled like a missing one, so the method still adds a layer row (unless
    // toPreviousSvgElem is set), but with no elements.
    if (htmlStr.length() == 0)
    {
      htmlStr = new StringBuilder("<svg></svg>");
    }

    // These hold the styles of the most recent g start tag. End tags are never examined, so they
    // stay in effect for every later element in the file, not only the children of that g.
    Integer globalFillColor = null;
    Integer globalLineColor = null;
    float globalLineWidth = 0;
    int globalLineType = 0;

    // Stays 0 until an svg start tag assigns the real layer id; the element rows below store
    // whatever value it holds at that point.
    int svg_id = 0;

    SVGDoc svgDoc = new SVGDoc (name, mapDb, svg_id);
    
    MyHTMLParser parser = new MyHTMLParser();
    parser.isDecodeHtml = false;
    parser.parse(htmlStr.toString());
    for (int i=0; i<parser.elemV.size(); i++)
    {
      MyHtmlElement elem = (MyHtmlElement)parser.getElem(i);

      // Only start tags carry data here: text is skipped, and end tags match none of the branches.
      if (elem.isText) {}
      else if (elem.isStartTag)
      {
        // normal:  attrib:admin="Sweden" attrib:name="Stockholm" 
        // special: nameHu="Stockholm"
        String pathName = elem.getAttributeValue("attrib:admin");
        // The first attribute present wins, in the order attrib:admin, attrib:name, name; pathName
        // stays null if none of them is present.
        if (pathName == null)
        {
          pathName = elem.getAttributeValue("attrib:name");
        }
        if (pathName == null)
        {
          pathName = elem.getAttributeValue("name");
        }

        String pathNameHu = elem.getAttributeValue("nameHu");

        // Each style starts from the group default, then the SVG attribute, then the module's own
        // attribute; the later read wins. If both fill and fillColor are present, fillColor
        // decides. The value "none" leaves the earlier value in place.
        Integer fillColor = globalFillColor;


        String fillColor2 = elem.getAttributeValue("fill");
        if (fillColor2 != null && !fillColor2.equalsIgnoreCase("none"))
        {
          fillColor = MyColor.getColor(fillColor2).getRGB();
        }
        fillColor2 = elem.getAttributeValue("fillColor");
        if (fillColor2 != null && !fillColor2.equalsIgnoreCase("none"))
        {
          fillColor = MyColor.getColor(fillColor2).getRGB();
        }

        // Alpha values have no group default; they stay null when the attribute is absent.
        Integer fillColorAlpha = null;
        fillColor2 = elem.getAttributeValue("fillColorAlpha");
        if (fillColor2 != null && !fillColor2.equalsIgnoreCase("none"))
        {
          fillColorAlpha = MyUtil.stringToInt(fillColor2);
        }


        Integer lineColor = globalLineColor;
        String lineColor2 = elem.getAttributeValue("stroke");
        if (lineColor2 != null && !lineColor2.equalsIgnoreCase("none"))
        {
          lineColor = MyColor.getColor(lineColor2).getRGB();
        }
        lineColor2 = elem.getAttributeValue("lineColor");
        if (lineColor2 != null && !lineColor2.equalsIgnoreCase("none"))
        {
          lineColor = MyColor.getColor(lineColor2).getRGB();
        }


        Integer lineColorAlpha = null;
        lineColor2 = elem.getAttributeValue("lineColorAlpha");
        if (lineColor2 != null && !lineColor2.equalsIgnoreCase("none"))
        {
          lineColorAlpha = MyUtil.stringToInt(lineColor2);
        }

        // Line width falls back to the group default, then stroke-width and lineWidth override in
        // that order.
        float lineWidth = globalLineWidth;
        String lineWidth2 = elem.getAttributeValue("stroke-width");
        if (lineWidth2 != null && !lineWidth2.equalsIgnoreCase("none"))
        {
          lineWidth = MyUtil.stringToFloat(lineWidth2);
        }
        lineWidth2 = elem.getAttributeValue("lineWidth");
        if (lineWidth2 != null && !lineWidth2.equalsIgnoreCase("none"))
        {
          lineWidth = MyUtil.stringToFloat(lineWidth2);
        }

        // 0 means no maximum width; saveSVG leaves the attribute out when the value is 0.
        float maxLineWidth = 0;
        lineWidth2 = elem.getAttributeValue("maxLineWidth");
        if (lineWidth2 != null && !lineWidth2.equalsIgnoreCase("none"))
        {
          maxLineWidth = MyUtil.stringToFloat(lineWidth2);
        }

        int lineType = globalLineType;
        String lineType2 = elem.getAttributeValue("stroke-style");
        if (lineType2 != null && !lineType2.equalsIgnoreCase("none"))
        {
          lineType = MyUtil.stringToInt(lineType2);
        }
        lineType2 = elem.getAttributeValue("lineType");
        if (lineType2 != null && !lineType2.equalsIgnoreCase("none"))
        {
          lineType = MyUtil.stringToInt(lineType2);
        }


        // The outline color and width have no group default; absent means null and 0.
        Integer lineOutlineColor = null;
        String lineOutlineColor2 = elem.getAttributeValue("lineOutlineColor");
        if (lineOutlineColor2 != null && !lineOutlineColor2.equalsIgnoreCase("none"))
        {
          lineOutlineColor = MyColor.getColor(lineOutlineColor2).getRGB();
        }

        float lineOutlineWidth = 0;
        String lineOutlineWidth2 = elem.getAttributeValue("lineOutlineWidth");
        if (lineOutlineWidth2 != null && !lineOutlineWidth2.equalsIgnoreCase("none"))
        {
          lineOutlineWidth = MyUtil.stringToFloat(lineOutlineWidth2);
        }


        // Minimum zoom comes first from attrib:scalerank, then from minZoom, then it is raised to
        // paramMinZoom if that is higher.
        int minZoom = 0;
        String minZoomStr = elem.getAttributeValue("attrib:scalerank");
        if (!MyUtil.isEmpty(minZoomStr))
        {
          minZoom = MyUtil.stringToInt(minZoomStr);
        }

        minZoomStr = elem.getAttributeValue("minZoom");
        if (!MyUtil.isEmpty(minZoomStr))
        {
          minZoom = MyUtil.stringToInt(minZoomStr);
        }
        if (paramMinZoom != -1 && paramMinZoom > minZoom)
        {
          minZoom = paramMinZoom;
        }


        // 99 means no upper limit, and saveSVG omits it. paramMaxZoom can only lower it: for
        // example, 99 with paramMaxZoom 4 becomes 4, and 3 stays 3.
        int maxZoom = 99;
        String maxZoomStr = elem.getAttributeValue("maxZoom");
        if (!MyUtil.isEmpty(maxZoomStr))
        {
          maxZoom = MyUtil.stringToInt(maxZoomStr);
        }
        if (paramMaxZoom != -1 && paramMaxZoom < maxZoom)
        {
          maxZoom = paramMaxZoom;
        }


        // The position attributes are used as-is by circles. For paths, the stored row gets the
        // bounds computed from the path data instead.
        double latY = 0;
        String latYStr = elem.getAttributeValue("latY");
        if (!MyUtil.isEmpty(latYStr))
        {
          latY = MyUtil.stringToDouble(latYStr);
        }
        latYStr = elem.getAttributeValue("attrib:latitude");
        if (!MyUtil.isEmpty(latYStr))
        {
          latY = MyUtil.stringToDouble(latYStr);
        }

        double lonX = 0;
        String lonXStr = elem.getAttributeValue("lonX");
        if (!MyUtil.isEmpty(lonXStr))
        {
          lonX = MyUtil.stringToDouble(lonXStr);
        }
        lonXStr = elem.getAttributeValue("attrib:longitude");
        if (!MyUtil.isEmpty(lonXStr))
        {
          lonX = MyUtil.stringToDouble(lonXStr);
        }

        // The max corner attributes are only copied onto path objects; the stored rows use the
        // computed bounds.
        double maxLatY = 0;
        String maxLatYStr = elem.getAttributeValue("maxLatY");
        if (!MyUtil.isEmpty(maxLatYStr))
        {
          maxLatY = MyUtil.stringToDouble(maxLatYStr);
        }
        double maxLonX = 0;
        String maxLonXStr = elem.getAttributeValue("maxLonX");
        if (!MyUtil.isEmpty(maxLonXStr))
        {
          maxLonX = MyUtil.stringToDouble(maxLonXStr);
        }

        // Label settings are stored only for circles; path rows get 0 or null for every label
        // column.
        int labelMinZoom = 0;
        String labelMinZoomStr = elem.getAttributeValue("attrib:labelrank");
        if (!MyUtil.isEmpty(labelMinZoomStr))
        {
          labelMinZoom = MyUtil.stringToInt(labelMinZoomStr);
        }
        labelMinZoomStr = elem.getAttributeValue("labelMinZoom");
        if (!MyUtil.isEmpty(labelMinZoomStr))
        {
          labelMinZoom = MyUtil.stringToInt(labelMinZoomStr);
        }

        int labelFontSize = 0;
        String labelFontSizeStr = elem.getAttributeValue("labelFontSize");
        if (!MyUtil.isEmpty(labelFontSizeStr))
        {
          labelFontSize = MyUtil.stringToInt(labelFontSizeStr);
        }

        // labelFontSizeZoom is read first, and widthZoom overrides it when both are present.
        int widthZoom = 0;
        String widthZoomStr = elem.getAttributeValue("labelFontSizeZoom");
        if (!MyUtil.isEmpty(widthZoomStr))
        {
          widthZoom = MyUtil.stringToInt(widthZoomStr);
        }
        widthZoomStr = elem.getAttributeValue("widthZoom");
        if (!MyUtil.isEmpty(widthZoomStr))
        {
          widthZoom = MyUtil.stringToInt(widthZoomStr);
        }


        // Parsed as a plain integer, not through MyColor, which matches the integer value saveSVG
        // writes for labelColor.
        Integer labelColor = null;
        String labelColorStr = elem.getAttributeValue("labelColor");
        if (!MyUtil.isEmpty(labelColorStr))
        {
          labelColor = MyUtil.stringToInt(labelColorStr);
        }

        Integer labelColorAlpha = null;
        String labelColorAlphaStr = elem.getAttributeValue("labelColorAlpha");
        if (!MyUtil.isEmpty(labelColorAlphaStr))
        {
          labelColorAlpha = MyUtil.stringToInt(labelColorAlphaStr);
        }

        Integer labelOutlineColor = null;
        String labelOutlineColorStr = elem.getAttributeValue("labelOutlineColor");
        if (!MyUtil.isEmpty(labelOutlineColorStr))
        {
          labelOutlineColor = MyUtil.stringToInt(labelOutlineColorStr);
        }

        int labelRotation = 0;
        String labelRotationStr = elem.getAttributeValue("labelRotation");
        if (!MyUtil.isEmpty(labelRotationStr))
        {
          labelRotation = MyUtil.stringToInt(labelRotationStr);
        }

        String labelFontName = null;
        String labelFontNameStr = elem.getAttributeValue("labelFontName");
        if (!MyUtil.isEmpty(labelFontNameStr))
        {
          labelFontName = labelFontNameStr;
        }
        labelFontNameStr = elem.getAttributeValue("labelFont");
        if (!MyUtil.isEmpty(labelFontNameStr))
        {
          labelFontName = labelFontNameStr;
        }

        // strong is stored only for circles; path rows store null.
        String strong = null;
        String strongStr = elem.getAttributeValue("strong");
        if (!MyUtil.isEmpty(strongStr))
        {
          strong = strongStr;
        }

        int pathType = 0;
        String pathTypeStr = elem.getAttributeValue("pathType");
        if (!MyUtil.isEmpty(pathTypeStr))
        {
          pathType = MyUtil.stringToInt(pathTypeStr);
        }

        int pathArrowRotation = 0;
        String pathArrowRotationStr = elem.getAttributeValue("pathArrowRotation");
        if (!MyUtil.isEmpty(pathArrowRotationStr))
        {
          pathArrowRotation = MyUtil.stringToInt(pathArrowRotationStr);
        }

        // Attached through setAllPlaceVerses to every element created from this tag, including
        // each split path piece.
        String verseStr = null;
        String verseStr2 = elem.getAttributeValue("verse");
        if (!MyUtil.isEmpty(verseStr2))
        {
          verseStr = verseStr2;
        }


        if (elem.tagName.equalsIgnoreCase("path"))
        {
          String pathData = elem.getAttributeValue("d");
          String pathProperty = elem.getAttributeValue("style");
          SVGPathElement svgPath =
            new SVGPathElement (svgDoc, -1, pathName);
          // The parsed attribute values are copied onto the element object so the splitting and
          // bounds code below can use them.
          svgPath.checkData();
          svgPath.latY = latY;
          svgPath.lonX = lonX;
          svgPath.maxLatY = maxLatY;
          svgPath.maxLonX = maxLonX;
          svgPath.minZoom = minZoom;
          svgPath.maxZoom = maxZoom;
          svgPath.data.widthZoom = widthZoom;

          svgPath.data.fillColor = fillColor;
          svgPath.data.fillColorAlpha = fillColorAlpha;

          svgPath.data.lineColor = lineColor;
          svgPath.data.lineColorAlpha = lineColorAlpha;
          svgPath.data.lineWidth = lineWidth;
          svgPath.data.maxLineWidth = maxLineWidth;
          svgPath.data.lineType = lineType;

          svgPath.data.lineOutlineColor = lineOutlineColor;
          svgPath.data.lineOutlineWidth = lineOutlineWidth;

          svgPath.pathData = pathData;
          svgPath.parseStyle(pathProperty);

          svgPath.data.pathType = pathType;
          svgPath.data.pathArrowRotation = pathArrowRotation;

          MyVector pathVList = new MyVector();
          // With splitting, getSplittedPathV(150) returns a list of point vectors. Without it, the
          // whole path is built once and becomes the only piece.
          if (needSplit)
          {
            pathVList = svgPath.getSplittedPathV (150);
          }
          else
          {
            svgPath.buildPath(1.0f);
            pathVList.add (svgPath.pathV);
          }

          for (int m=0; m<pathVList.size(); m++)
          {
            MyVector pathV2 = (MyVector)pathVList.get(m);
            // When there are several pieces, each piece's own path data is regenerated. A single
            // piece keeps the original d text. pathV is cleared in both cases before the bounds
            // build below.
            if (pathVList.size() > 1)
            {
              svgPath.pathData = SVGPathElement.getPathDataByPathV(pathV2);
              svgPath.pathV = new MyVector();
            }
            else
            {
              svgPath.pathData = pathData;
              svgPath.pathV = new MyVector();
            }

            // Bounds are always measured at the fixed zoom 16, whatever zoom the element is shown
            // at.
            int zoom = 16;

            // assume scaleX == scaleY
            // start0X,Y: all point are positive
            int zoomPixelWidth = 256 * MyMapTileServer.getXTilecount(zoom);
            // The scale maps the viewBox width onto the full pixel width of zoom 16, and the start
            // offset puts the viewBox origin at pixel 0. For example, with viewBoxX 84 and
            // viewBoxW 679.5, SVG x 84 lands on pixel 0 and x 763.5 lands on zoomPixelWidth.
            double zoomScale = (double)zoomPixelWidth / (double)svgDoc.viewBoxW;
            double start0X = -svgDoc.viewBoxX * zoomScale;
            double start0Y = -svgDoc.viewBoxY * zoomScale;

            // These are written into the shared svgDoc that the path reads when it builds itself,
            // so they must be set before buildPath below.
            svgDoc.scaleX = zoomScale;
            svgDoc.scaleY = zoomScale;
            svgDoc.startX = start0X;
            svgDoc.startY = start0Y;





            Point2D.Float min = new Point2D.Float();
            Point2D.Float max = new Point2D.Float();
            // Fills min and max with the piece's bounding corners in zoom-16 pixels. These are cut
            // to int before being turned into longitude and latitude.
            svgPath.buildPath(min, max, 1.0f);
            double lonX2 = MyMapTileServer.position2lonX ((int)min.x,zoom);
            double latY2 = MyMapTileServer.position2latY ((int)min.y,zoom);
            double maxLonX2 = MyMapTileServer.position2lonX ((int)max.x,zoom);
            double maxLatY2 = MyMapTileServer.position2latY ((int)max.y,zoom);

            // The row index is used as the element id, and SVG_ID links the row to its layer. Type
            // 1 marks a path, which saveSVG writes back as a path tag.
            int svg_elem_id = mapDb.svgElemDS.addRowWithNulls();
            mapDb.svgElemDS.setValueAt(svg_elem_id, svg_elem_id, mapDb.SVGELEM_SVG_ELEM_ID);
            mapDb.svgElemDS.setValueAt(svg_id, svg_elem_id, mapDb.SVGELEM_SVG_ID);
            mapDb.svgElemDS.setValueAt(svgPath.name, svg_elem_id, mapDb.SVGELEM_NAME);
            mapDb.svgElemDS.setValueAt(pathNameHu, svg_elem_id, mapDb.SVGELEM_NAME_HU);
            mapDb.svgElemDS.setValueAt(1, svg_elem_id, mapDb.SVGELEM_TYPE);
            mapDb.svgElemDS.setValueAt(svgPath.minZoom, svg_elem_id, mapDb.SVGELEM_MIN_ZOOM);
            mapDb.svgElemDS.setValueAt(svgPath.maxZoom, svg_elem_id, mapDb.SVGELEM_MAX_ZOOM);

            // lonX, latY: minimum corner of the path; maxLonX, maxLatY: maximum corner
            mapDb.svgElemDS.setValueAt(lonX2, svg_elem_id, mapDb.SVGELEM_LONX);
            mapDb.svgElemDS.setValueAt(latY2, svg_elem_id, mapDb.SVGELEM_LATY);
            mapDb.svgElemDS.setValueAt(maxLonX2, svg_elem_id, mapDb.SVGELEM_MAX_LONX);
            mapDb.svgElemDS.setValueAt(maxLatY2, svg_elem_id, mapDb.SVGELEM_MAX_LATY);



            // The returned index is not used: the values are written at svg_elem_id.
            // svgElemOtherDS and svgElemPathDataDS must therefore gain exactly one row per element
            // to stay aligned with svgElemDS.
            mapDb.svgElemOtherDS.addRowWithNulls();

            mapDb.svgElemOtherDS.setValueAt(svgPath.data.widthZoom, svg_elem_id, mapDb.SVGELEMOTHER_WIDTH_ZOOM);
            // Path rows carry no strong value and no label styling; both are filled only for
            // circles.
            mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_STRONG);

            mapDb.svgElemOtherDS.setValueAt(svgPath.data.fillColor, svg_elem_id, mapDb.SVGELEMOTHER_FILL_COLOR);
            mapDb.svgElemOtherDS.setValueAt(svgPath.data.fillColorAlpha, svg_elem_id, mapDb.SVGELEMOTHER_FILL_COLOR_ALPHA);

            mapDb.svgElemOtherDS.setValueAt(svgPath.data.lineColor, svg_elem_id, mapDb.SVGELEMOTHER_LINE_COLOR);
            mapDb.svgElemOtherDS.setValueAt(svgPath.data.lineColorAlpha, svg_elem_id, mapDb.SVGELEMOTHER_LINE_COLOR_ALPHA);
            mapDb.svgElemOtherDS.setValueAt(svgPath.data.lineWidth, svg_elem_id, mapDb.SVGELEMOTHER_LINE_WIDTH);
            mapDb.svgElemOtherDS.setValueAt(svgPath.data.maxLineWidth, svg_elem_id, mapDb.SVGELEMOTHER_MAX_LINE_WIDTH);
            // lineType is read as an int but stored as a Float.
            mapDb.svgElemOtherDS.setValueAt(Float.valueOf(svgPath.data.lineType), svg_elem_id, mapDb.SVGELEMOTHER_LINE_TYPE);
            mapDb.svgElemOtherDS.setValueAt(svgPath.data.lineOutlineColor, svg_elem_id, mapDb.SVGELEMOTHER_LINE_OUTLINE_COLOR);
            mapDb.svgElemOtherDS.setValueAt(svgPath.data.lineOutlineWidth, svg_elem_id, mapDb.SVGELEMOTHER_LINE_OUTLINE_WIDTH);

            mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_MIN_ZOOM);
            mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_FONTNAME);
            mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_FONTSIZE);
            mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_COLOR);
            mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_COLOR_ALPHA);
            mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_OUTLINE_COLOR);
            mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_ROTATION);

            mapDb.svgElemOtherDS.setValueAt(svgPath.data.pathType, svg_elem_id, mapDb.SVGELEMOTHER_PATH_TYPE);
            mapDb.svgElemOtherDS.setValueAt(svgPath.data.pathArrowRotation, svg_elem_id, mapDb.SVGELEMOTHER_PATH_ARROW_ROTATION);



            // The pathdata row holds the d text of this piece, regenerated or original as chosen
            // above.
            mapDb.svgElemPathDataDS.addRowWithNulls();

            mapDb.svgElemPathDataDS.setValueAt(svgPath.pathData, svg_elem_id, mapDb.SVGELEMPATHDATA_PATHDATA);

            if (!MyUtil.isEmpty (verseStr) )
            {
              mapDb.setAllPlaceVerses (svg_id, svg_elem_id, verseStr);
            }

          }

        }
        else if (elem.tagName.equalsIgnoreCase("circle"))
        {
          // A circle becomes exactly one element row with type 2. Its position is the point
          // attribute, not projected through the viewBox.
          SVGCircleElement svgCircle = new SVGCircleElement (svgDoc, -1, pathName);
          svgCircle.checkData();

          svgCircle.data.fillColor = fillColor;
          svgCircle.data.fillColorAlpha = fillColorAlpha;

          svgCircle.minZoom = minZoom;
          svgCircle.maxZoom = maxZoom;

          svgCircle.data.labelMinZoom = labelMinZoom;
          svgCircle.data.labelFontName = labelFontName;
          svgCircle.data.labelFontSize = labelFontSize;
          svgCircle.data.labelColor = labelColor;
          svgCircle.data.labelColorAlpha = labelColorAlpha;
          svgCircle.data.labelOutlineColor = labelOutlineColor;
          svgCircle.data.labelRotation = labelRotation;

          svgCircle.latY = latY;
          svgCircle.lonX = lonX;
          svgCircle.data.widthZoom = widthZoom;

          int svg_elem_id = mapDb.svgElemDS.addRowWithNulls();
          mapDb.svgElemDS.setValueAt(svg_elem_id, svg_elem_id, mapDb.SVGELEM_SVG_ELEM_ID);
          mapDb.svgElemDS.setValueAt(svg_id, svg_elem_id, mapDb.SVGELEM_SVG_ID);
          mapDb.svgElemDS.setValueAt(svgCircle.name, svg_elem_id, mapDb.SVGELEM_NAME);
          mapDb.svgElemDS.setValueAt(pathNameHu, svg_elem_id, mapDb.SVGELEM_NAME_HU);
          mapDb.svgElemDS.setValueAt(2, svg_elem_id, mapDb.SVGELEM_TYPE);
          mapDb.svgElemDS.setValueAt(svgCircle.minZoom, svg_elem_id, mapDb.SVGELEM_MIN_ZOOM);
          mapDb.svgElemDS.setValueAt(svgCircle.maxZoom, svg_elem_id, mapDb.SVGELEM_MAX_ZOOM);
          mapDb.svgElemDS.setValueAt(svgCircle.lonX, svg_elem_id, mapDb.SVGELEM_LONX);
          mapDb.svgElemDS.setValueAt(svgCircle.latY, svg_elem_id, mapDb.SVGELEM_LATY);
          // The max corners are 0 for points; saveSVG leaves 0 coordinates out.
          mapDb.svgElemDS.setValueAt(0, svg_elem_id, mapDb.SVGELEM_MAX_LONX);
          mapDb.svgElemDS.setValueAt(0, svg_elem_id, mapDb.SVGELEM_MAX_LATY);


          mapDb.svgElemOtherDS.addRowWithNulls();

          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.widthZoom, svg_elem_id, mapDb.SVGELEMOTHER_WIDTH_ZOOM);
          // Only circles store strong; a null here means the attribute was absent.
          mapDb.svgElemOtherDS.setValueAt(strong, svg_elem_id, mapDb.SVGELEMOTHER_STRONG);

          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.fillColor, svg_elem_id, mapDb.SVGELEMOTHER_FILL_COLOR);
          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.fillColorAlpha, svg_elem_id, mapDb.SVGELEMOTHER_FILL_COLOR_ALPHA);

          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.labelMinZoom, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_MIN_ZOOM);
          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.labelFontName, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_FONTNAME);
          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.labelFontSize, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_FONTSIZE);
          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.labelColor, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_COLOR);
          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.labelColorAlpha, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_COLOR_ALPHA);
          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.labelOutlineColor, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_OUTLINE_COLOR);
          mapDb.svgElemOtherDS.setValueAt(svgCircle.data.labelRotation, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_ROTATION);


          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_PATH_TYPE);
          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_PATH_ARROW_ROTATION);


          // Circles have no path data, but a row is still added to keep the pathdata store aligned
          // with svgElemDS.
          mapDb.svgElemPathDataDS.addRowWithNulls();
          mapDb.svgElemPathDataDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMPATHDATA_PATHDATA);

          if (!MyUtil.isEmpty (verseStr) )
          {
            mapDb.setAllPlaceVerses (svg_id, svg_elem_id, verseStr);
          }

        }
        else if (elem.tagName.equalsIgnoreCase("g"))
        {
          // A g tag changes a default only when the attribute is present and not "none"; otherwise
          // the earlier default stays.
          fillColor2 = elem.getAttributeValue("fill");
          if (fillColor2 != null && !fillColor2.equalsIgnoreCase("none"))
          {
            globalFillColor = MyColor.getColor(fillColor2).getRGB();
          }

          lineColor2 = elem.getAttributeValue("stroke");
          if (lineColor2 != null && !lineColor2.equalsIgnoreCase("none"))
          {
            globalLineColor = MyColor.getColor(lineColor2).getRGB();
          }

          lineWidth2 = elem.getAttributeValue("stroke-width");
          if (lineWidth2 != null && !lineWidth2.equalsIgnoreCase("none"))
          {
            globalLineWidth = MyUtil.stringToFloat(lineWidth2);
          }
          lineWidth2 = elem.getAttributeValue("lineWidth");
          if (lineWidth2 != null && !lineWidth2.equalsIgnoreCase("none"))
          {
            globalLineWidth = MyUtil.stringToFloat(lineWidth2);
          }

          lineType2 = elem.getAttributeValue("stroke-style");
          if (lineType2 != null && !lineType2.equalsIgnoreCase("none"))
          {
            globalLineType = MyUtil.stringToInt(lineType2);
          }
          lineType2 = elem.getAttributeValue("lineType");
          if (lineType2 != null && !lineType2.equalsIgnoreCase("none"))
          {
            globalLineType = MyUtil.stringToInt(lineType2);
          }

          // The edit-image bounds are loaded only while MyMapInternalPanel has an edit image. They
          // are the attributes saveSVG writes when saveEditableImage is true.
          if (MyMapInternalPanel.editImage != null)
          {
            String editImageTextStr = elem.getAttributeValue("editImageLonX");
            if (editImageTextStr != null)
            {
              MyMapInternalPanel.editImageLonX = MyUtil.stringToDouble(editImageTextStr);
            }

            editImageTextStr = elem.getAttributeValue("editImageLatY");
            if (editImageTextStr != null)
            {
              MyMapInternalPanel.editImageLatY = MyUtil.stringToDouble(editImageTextStr);
            }

            editImageTextStr = elem.getAttributeValue("editImageMaxLonX");
            if (editImageTextStr != null)
            {
              MyMapInternalPanel.editImageMaxLonX = MyUtil.stringToDouble(editImageTextStr);
            }

            editImageTextStr = elem.getAttributeValue("editImageMaxLatY");
            if (editImageTextStr != null)
            {
              MyMapInternalPanel.editImageMaxLatY = MyUtil.stringToDouble(editImageTextStr);
            }
          }
        }
        else if (elem.tagName.equalsIgnoreCase("svg"))
        {
          //  viewBox="84.00000 0.0 679.50000 1024.0"
          String viewBox = elem.getAttributeValue("viewBox");
          if (viewBox != null)
          {
            // Commas become spaces, so "0,0,100,50" parses the same as "0 0 100 50". Fewer than
            // four numbers leaves the svgDoc viewBox unchanged.
            viewBox = MyUtil.replaceAll(viewBox, ",", " ");
            MyVector vlist = MyUtil.myTokenize (viewBox, " ", true);
            if (vlist.size() >= 4)
            {
              svgDoc.viewBoxX = MyUtil.stringToDouble ((String)vlist.get(0));
              svgDoc.viewBoxY = MyUtil.stringToDouble ((String)vlist.get(1));
              svgDoc.viewBoxW = MyUtil.stringToDouble ((String)vlist.get(2));
              svgDoc.viewBoxH = MyUtil.stringToDouble ((String)vlist.get(3));
            }
          }

          // Reuses the SVG_ID of the last layer row, so the elements join the previous layer and
          // this call's name, group and flags are not stored.
          if (toPreviousSvgElem)
          {
            svg_id = mapDb.svgDS.getIntegerValueAt (
                mapDb.svgDS.getRowCount()-1, "SVG_ID");
          }
          else
          {
            // The new row's index is its id. The viewBox is saved here, so it must be on the svg
            // tag itself, before any shape.
            svg_id = mapDb.svgDS.addRowWithNulls();
            mapDb.svgDS.setValueAt(svg_id, svg_id, "SVG_ID");
            mapDb.svgDS.setValueAt(name, svg_id, "NAME");
            mapDb.svgDS.setValueAt(nameHu, svg_id, "NAME_HU");
            mapDb.svgDS.setValueAt(isDefVisible, svg_id, "DEF_VISIBLE");
            mapDb.svgDS.setValueAt(isAutoselect, svg_id, "AUTO_SELECT");
            mapDb.svgDS.setValueAt(sortOrder, svg_id, "SORT_ORDER");
            mapDb.svgDS.setValueAt(svg_group_id, svg_id, "SVG_GROUP_ID");
            mapDb.svgDS.setValueAt(svgDoc.viewBoxX, svg_id, "VIEWBOXX");
            mapDb.svgDS.setValueAt(svgDoc.viewBoxY, svg_id, "VIEWBOXY");
            mapDb.svgDS.setValueAt(svgDoc.viewBoxW, svg_id, "VIEWBOXW");
            mapDb.svgDS.setValueAt(svgDoc.viewBoxH, svg_id, "VIEWBOXH");
          }
        }
      }
    }


    // Drops the parse tree and file text so they can be garbage-collected once the method no
    // longer holds them.
    htmlStr = null;
    parser.elemV = null;
    parser = null;

    // Prints the viewBox to five decimals as a check on what was parsed.
    MyUtil.println ("viewBox: (x:"+
                                     String.format("%.5f" ,svgDoc.viewBoxX)+
                                     " y:"
                                     +String.format("%.5f" ,svgDoc.viewBoxY)+
                                     " w:"
                                     +String.format("%.5f" ,svgDoc.viewBoxW)+
                                     " h:"
                                     +String.format("%.5f" ,svgDoc.viewBoxH) +
                                     " "+ ")"
                                     );

    // Returns the id of the layer row used, or 0 if the file had no svg start tag.
    return svg_id;
  }


  /**
   * Writes the elements of one layer as an SVG file, replacing any existing file. It uses the
   * attribute names parseSVG reads and leaves out values that match parseSVG's defaults. Elements
   * are read from row getSVGElem(svg_id) onward and must lie in consecutive rows, as the parse
   * methods add them.
   */
  public static void saveSVG(MyMapDb mapDb, int svg_id,
      String fileName, boolean saveEditableImage) throws Throwable
  {
    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(fileName), false), "UTF-8"));

    // svg_id is used directly as a row index; this works because the parse methods store SVG_ID
    // equal to the row index.
    Double viewBoxX = mapDb.svgDS.getDoubleValueAt (svg_id, "VIEWBOXX");
    Double viewBoxY = mapDb.svgDS.getDoubleValueAt (svg_id, "VIEWBOXY");
    Double viewBoxW = mapDb.svgDS.getDoubleValueAt (svg_id, "VIEWBOXW");
    Double viewBoxH = mapDb.svgDS.getDoubleValueAt (svg_id, "VIEWBOXH");

    String header = "";

    header += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    header += "\n";

    header += "<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" \"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">";
    header += "\n";

    // The attrib namespace is declared so that attrib: attributes, which parseSVG also reads, are
    // valid in the written file.
    header += "<svg width=\"100%\" height=\"100%\" viewBox=\""+viewBoxX+" "+viewBoxY+" "+viewBoxW+" "+viewBoxH+" "+"\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" xmlns:attrib=\"http://www.carto.net/attrib/\">";
    header += "\n";

    String tag = "";
    tag += "<"+"g"+" ";
    tag += "id=\"test\""+" ";
    // Writes the four static edit-image bounds onto the g tag, so a later parseSVG with an edit
    // image loaded restores them into MyMapInternalPanel.
    if (saveEditableImage)
    {
      tag += " editImageLonX=\""+MyMapInternalPanel.editImageLonX+"\"";
      tag += " editImageLatY=\""+MyMapInternalPanel.editImageLatY+"\"";
      tag += " editImageMaxLonX=\""+MyMapInternalPanel.editImageMaxLonX+"\"";
      tag += " editImageMaxLatY=\""+MyMapInternalPanel.editImageMaxLatY+"\"";
    }
    tag += ">";
    header += tag;
    header += "\n";

    out.write(header);


    // -1 means the layer has no elements, and only the header and closing tags are written.
    int startIndex = mapDb.getSVGElem (svg_id);
    if (startIndex != -1)
    {
      for (int i=startIndex; i<mapDb.svgElemDS.getRowCount(); i++)
      {
        int svg_id2 = mapDb.svgElemDS.getIntegerValueAt(
            i, mapDb.SVGELEM_SVG_ID);
        // Stops at the first row that belongs to another layer, so a layer's elements must be
        // consecutive rows.
        if (svg_id != svg_id2)
          break;

        int svg_elem_id = mapDb.svgElemDS.getIntegerValueAt(
            i, mapDb.SVGELEM_SVG_ELEM_ID);

        int type = mapDb.svgElemDS.getIntegerValueAt(
            i, mapDb.SVGELEM_TYPE);
        String name = mapDb.svgElemDS.getStringValueAt(
            i, mapDb.SVGELEM_NAME);
        String nameHu = mapDb.svgElemDS.getStringValueAt(
            i, mapDb.SVGELEM_NAME_HU);
        int minZoom = mapDb.svgElemDS.getIntegerValueAt(i,
            mapDb.SVGELEM_MIN_ZOOM);
        int maxZoom = -1;
        if (mapDb.SVGELEM_MAX_ZOOM != -1)
        {
          if (mapDb.SVGELEM_MAX_ZOOM != 99)
          {
            maxZoom = mapDb.svgElemDS.getIntegerValueAt(i,
                mapDb.SVGELEM_MAX_ZOOM);
          }
        }

        double lonX = mapDb.svgElemDS.getDoubleValueAt(i,
            mapDb.SVGELEM_LONX);
        double latY = mapDb.svgElemDS.getDoubleValueAt(i,
            mapDb.SVGELEM_LATY);

        double maxLonX = 0;
        if (mapDb.SVGELEM_MAX_LONX != -1)
          if (mapDb.SVGELEM_MAX_LONX != 0)
            maxLonX = mapDb.svgElemDS.getDoubleValueAt(i,
                mapDb.SVGELEM_MAX_LONX);
        double maxLatY = 0;
        if (mapDb.SVGELEM_MAX_LATY != -1)
          if (mapDb.SVGELEM_MAX_LATY != 0)
            maxLatY = mapDb.svgElemDS.getDoubleValueAt(i,
                mapDb.SVGELEM_MAX_LATY);

        // The other and pathdata stores are read at the same index i as svgElemDS, which relies on
        // the three stores being aligned.
        int widthZoom = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_WIDTH_ZOOM);

        String strong = mapDb.svgElemOtherDS.getStringValueAt(i,
            mapDb.SVGELEMOTHER_STRONG);

        Integer fillColor = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_FILL_COLOR);
        Integer fillColorAlpha = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_FILL_COLOR_ALPHA);

        Integer lineColor = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LINE_COLOR);
        Integer lineColorAlpha = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LINE_COLOR_ALPHA);
        Float lineWidth = mapDb.svgElemOtherDS.getFloatValueAt(i,
            mapDb.SVGELEMOTHER_LINE_WIDTH);
        Float maxLineWidth = mapDb.svgElemOtherDS.getFloatValueAt(i,
            mapDb.SVGELEMOTHER_MAX_LINE_WIDTH);
        Integer lineType = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LINE_TYPE);
        Integer lineOutlineColor = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LINE_OUTLINE_COLOR);
        Float lineOutlineWidth = mapDb.svgElemOtherDS.getFloatValueAt(i,
            mapDb.SVGELEMOTHER_LINE_OUTLINE_WIDTH);

        int label_minZoom = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LABEL_MIN_ZOOM);
        String labelFontName = mapDb.svgElemOtherDS.getStringValueAt(i,
            mapDb.SVGELEMOTHER_LABEL_FONTNAME);
        // Nullable integer columns fall back to 0 through isNull; circles also store 0 for path
        // type and arrow rotation.
        int labelFontSize = MyUtil.isNull(mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LABEL_FONTSIZE), 0);
        Integer labelColor = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LABEL_COLOR);
        Integer labelColorAlpha = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LABEL_COLOR_ALPHA);
        Integer labelOutlineColor = mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LABEL_OUTLINE_COLOR);
        int labelRotation = MyUtil.isNull(mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_LABEL_ROTATION), 0);

        int pathType = MyUtil.isNull(mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_PATH_TYPE), 0);

        int pathArrowRotation = MyUtil.isNull(mapDb.svgElemOtherDS.getIntegerValueAt(i,
            mapDb.SVGELEMOTHER_PATH_ARROW_ROTATION), 0);


        String data = mapDb.svgElemPathDataDS.getStringValueAt(i,
            mapDb.SVGELEMPATHDATA_PATHDATA);
        // Circles store null path data, which becomes an empty string here.
        if (data == null)
          data = "";


        // The verse text is rebuilt for each element from its place-verse entries.
        String verseStr = mapDb.getAllPlaceVersesString(svg_id, svg_elem_id);


        // Type 1 is a path. Each attribute is written only when it is set (not null or 0), so
        // parseSVG falls back to its own defaults for the rest on reload.
        if (type == 1)
        {
          tag = "";
          tag += "<"+"path"+" ";
          if (name != null){ tag += "name=\""+name+"\" ";}
          if (nameHu != null){ tag += "nameHu=\""+nameHu+"\" ";}
          if (minZoom > 0){ tag += "minZoom=\""+minZoom+"\" ";}
          // maxZoom is written only between 1 and 98; 99, the no-limit default, is left out.
          if (maxZoom > 0 && maxZoom < 99){ tag += "maxZoom=\""+maxZoom+"\" ";}
          if (label_minZoom > 0){ tag += "labelMinZoom=\""+label_minZoom+"\" ";}

          // Colors are written as integer RGB values under the module's own names (fillColor,
          // lineColor), not as SVG fill or stroke.
          if (fillColor != null){ tag += "fillColor=\""+fillColor+"\" ";}
          if (fillColorAlpha != null){ tag += "fillColorAlpha=\""+fillColorAlpha+"\" ";}

          if (lineColor != null){ tag += "lineColor=\""+lineColor+"\" ";}
          if (lineColorAlpha != null){ tag += "lineColorAlpha=\""+lineColorAlpha+"\" ";}
          if (lineWidth != null){ tag += "lineWidth=\""+lineWidth+"\" ";}
          // Optional floats and ints are left out both when null and when 0, the value parseSVG
          // defaults to.
          if (maxLineWidth != null){if (maxLineWidth != 0){ tag += "maxLineWidth=\""+maxLineWidth+"\" ";}}
          if (lineType != null){if (lineType != 0){ tag += "lineType=\""+lineType+"\" ";}}
          if (lineOutlineColor != null){ tag += "lineOutlineColor=\""+lineOutlineColor+"\" ";}
          if (lineOutlineWidth != null){if (lineOutlineWidth != 0){ tag += "lineOutlineWidth=\""+lineOutlineWidth+"\" ";}}


          // For paths these are the stored bounding corners; a value of exactly 0 is left out.
          if (lonX != 0){ tag += "lonX=\""+lonX+"\" ";}
          if (latY != 0){ tag += "latY=\""+latY+"\" ";}

          if (maxLonX != 0){ tag += "maxLonX=\""+maxLonX+"\" ";}
          if (maxLatY != 0){ tag += "maxLatY=\""+maxLatY+"\" ";}

          if (widthZoom > 0){ tag += "widthZoom=\""+widthZoom+"\" ";}


          if (pathType != 0){ tag += "pathType=\""+pathType+"\" ";}
          if (pathArrowRotation != 0){ tag += "pathArrowRotation=\""+pathArrowRotation+"\" ";}

          if (!MyUtil.isEmpty(verseStr))
          { 
            tag += "verse=\""+verseStr+"\" ";
          }
          
          
          // d is always written, even when the path data is empty.
          tag += "d=\""+data+"\" ";


          tag += "/>";
          out.write(tag+"\n");

        } // path
        else if (type == 2)
        {
          // Type 2 is a circle. It gets label, strong and point attributes, but no line style and
          // no d.
          tag = "";
          tag += "<"+"circle"+" ";
          if (name != null){ tag += "name=\""+name+"\" ";}
          if (nameHu != null){ tag += "nameHu=\""+nameHu+"\" ";}

          if (fillColor != null){ tag += "fillColor=\""+fillColor+"\" ";}
          if (fillColorAlpha != null){ tag += "fillColorAlpha=\""+fillColorAlpha+"\" ";}

          if (minZoom > 0){ tag += "minZoom=\""+minZoom+"\" ";}
          if (maxZoom > 0 && maxZoom < 99){ tag += "maxZoom=\""+maxZoom+"\" ";}
          if (label_minZoom > 0){ tag += "labelMinZoom=\""+label_minZoom+"\" ";}

          if (labelFontName != null){ tag += "labelFontName=\""+labelFontName+"\" ";}
          if (labelFontSize != 0){ tag += "labelFontSize=\""+labelFontSize+"\" ";}
          if (labelColor != null){ tag += "labelColor=\""+labelColor+"\" ";}
          if (labelColorAlpha != null){ tag += "labelColorAlpha=\""+labelColorAlpha+"\" ";}
          if (labelOutlineColor != null){ tag += "labelOutlineColor=\""+labelOutlineColor+"\" ";}
          if (labelRotation != 0){ tag += "labelRotation=\""+labelRotation+"\" ";}


          if (widthZoom > 0){ tag += "widthZoom=\""+widthZoom+"\" ";}

          if (strong != null){ tag += "strong=\""+strong+"\" ";}

          if (!MyUtil.isEmpty(verseStr))
          { 
            tag += "verse=\""+verseStr+"\" ";
          }
          
          
          if (lonX != 0){ tag += "lonX=\""+lonX+"\" ";}
          if (latY != 0){ tag += "latY=\""+latY+"\" ";}



          tag += "/>";
          out.write(tag+"\n");

        }
      }
    } // svg elements exist

    // Closes the single g and the svg element opened in the header.
    tag = "";
    tag += "</"+"g"+">\n";

    tag += "</"+"svg"+">\n";
    out.write(tag);


    out.flush();
    out.close();

  }




  /**
   * Reads a KML file into a new layer of point elements, one per Placemark. Text after name,
   * name_hu, strong, description and coordinates start tags fills the current placemark's fields.
   * At each Placemark end tag, the element rows are stored with its verses. Returns the new layer
   * id.
   */
  public static int parseKML(MyMapDb mapDb,
      String name, String nameHu, String fileName, String encoding,
      int svg_group_id, boolean isDefVisible, boolean isAutoselect,
      int sortOrder)
  {
    // The whole file is read into one string before parsing.
    String htmlStr = MyUtil.getFileInString(fileName, encoding, false).toString();

    // Uses addRow, not addRowWithNulls, and the row index becomes the layer id. The viewBox is all
    // zeros because KML points carry longitude and latitude directly.
    int svg_id = mapDb.svgDS.addRow();
    mapDb.svgDS.setValueAt(svg_id, svg_id, "SVG_ID");
    mapDb.svgDS.setValueAt(name, svg_id, "NAME");
    mapDb.svgDS.setValueAt(nameHu, svg_id, "NAME_HU");
    mapDb.svgDS.setValueAt(isDefVisible, svg_id, "DEF_VISIBLE");
    mapDb.svgDS.setValueAt(isAutoselect, svg_id, "AUTO_SELECT");
    mapDb.svgDS.setValueAt(sortOrder, svg_id, "SORT_ORDER");
    mapDb.svgDS.setValueAt(svg_group_id, svg_id, "SVG_GROUP_ID");
    mapDb.svgDS.setValueAt(0, svg_id, "VIEWBOXX");
    mapDb.svgDS.setValueAt(0, svg_id, "VIEWBOXY");
    mapDb.svgDS.setValueAt(0, svg_id, "VIEWBOXW");
    mapDb.svgDS.setValueAt(0, svg_id, "VIEWBOXH");


    MyHTMLParser parser = new MyHTMLParser();
    parser.isDecodeHtml = true;
    parser.parse(htmlStr);

    // These fields belong to the placemark being read and are reset at each Placemark start or
    // end, so values do not carry into the next placemark.
    MyHtmlElement lastStartElem = null;
    String name2 = "";
    String name_hu = "";
    String strong = "";
    String nameType = "";
    float latY = 0;
    float lonX = 0;
    MyVector verseParamV = null;

    for (int i=0; i<parser.elemV.size(); i++)
    {
      MyHtmlElement elem = (MyHtmlElement)parser.getElem(i);
      if (elem.isText)
      {
        if (lastStartElem != null)
        {
          // Only a name inside a Placemark is taken; Document and Folder names are skipped.
          if (lastStartElem.tagName.equalsIgnoreCase("name") &&
              !nameType.equalsIgnoreCase("Document") &&
              !nameType.equalsIgnoreCase("Folder") &&
              nameType.equalsIgnoreCase("Placemark"))
          {
            name2 = elem.text;
            name2 = name2.trim();
          }
          // name_hu and strong are the elements that mergeBibleMapLanguageKML adds after each
          // placemark name.
          if (lastStartElem.tagName.equalsIgnoreCase("name_hu") &&
              nameType.equalsIgnoreCase("Placemark"))
          {
            name_hu = elem.text;
            name_hu = name_hu.trim();
          }
          if (lastStartElem.tagName.equalsIgnoreCase("strong") &&
              nameType.equalsIgnoreCase("Placemark"))
          {
            strong = elem.text;
            strong = strong.trim();
          }
          // The verse references in the description are collected without duplicates. Text that is
          // not a verse reference is printed and dropped.
          if (lastStartElem.tagName.equalsIgnoreCase("description") &&
              nameType.equalsIgnoreCase("Placemark"))
          {
            verseParamV = new MyVector();

            String description = elem.textNonHtml;
            MyHTMLParser parser2 = new MyHTMLParser();
            parser2.isDecodeHtml = true;
            parser2.parse(description);
            StringBuilder s = new StringBuilder();
            for (int k=0; k<parser2.elemV.size(); k++)
            {
              MyHtmlElement elem2 = (MyHtmlElement)parser2.getElem(k);
              if (elem2.isText)
              {
                s.append(elem2.textNonHtml);
              }
            }
            MyVector refs = MyBookUtil.splitToVerseRef(s.toString());

            for (int k=0; k<refs.size(); k++)
            {
              if (refs.get(k) instanceof VerseParam)
              {
                VerseParam verseParam = (VerseParam)refs.get(k);
                if (!verseParamV.contains(verseParam))
                {
                  // it is not in the table
                  verseParamV.add( verseParam );
                }
              }
              else
              {
                String s2 = (String)refs.get(k);
                s2 = s2.trim();
                s2 = MyUtil.replaceAll(s2, ",", "");
                if (!MyUtil.isEmpty(s2))
                {
                  MyUtil.println("desc: " +s2);
                }
              }
            }
          }
          if (lastStartElem.tagName.equalsIgnoreCase("coordinates"))
          {
            // getKMLCoordinate returns a point whose x is used as longitude and y as latitude.
            Point2D.Float point = MyMapTileServer.getKMLCoordinate(elem.text);
            lonX = point.x;
            latY = point.y;
          }
        }
      }
      else if (elem.isStartTag)
      {
        lastStartElem = elem;

        if (elem.tagName.equalsIgnoreCase("Document"))
        {
          nameType = elem.tagName;
        }
        else if (elem.tagName.equalsIgnoreCase("Folder"))
        {
          nameType = elem.tagName;
        }
        else if (elem.tagName.equalsIgnoreCase("Placemark"))
        {
          nameType = elem.tagName;

          // Resetting at the start means a placemark without a name, name_hu or strong element
          // stores null, not the previous placemark's value.
          name2 = null;

          name_hu = null;
          strong = null;
        }
      }
      else if (elem.isEndTag)
      {
        if (elem.tagName.equalsIgnoreCase("Placemark"))
        {
          // Zoom ranks are read from the end tag's attributes and default to 0 when absent.
          int min_zoom = 0;
          String zoomStr = elem.getAttributeValue("attrib:scalerank");
          if (!MyUtil.isEmpty(zoomStr))
          {
            min_zoom = MyUtil.stringToInt(zoomStr);
          }
          int labelMinZoom = 0;
          String labelMinZoomStr = elem.getAttributeValue("attrib:labelrank");
          if (!MyUtil.isEmpty(labelMinZoomStr))
          {
            labelMinZoom = MyUtil.stringToInt(labelMinZoomStr);
          }


          // Each placemark becomes one type 2 point with no upper zoom limit (99) and max corners
          // 0, the same layout parseSVG uses for circles.
          int svg_elem_id = mapDb.svgElemDS.addRow();
          mapDb.svgElemDS.setValueAt(svg_elem_id, svg_elem_id, mapDb.SVGELEM_SVG_ELEM_ID);
          mapDb.svgElemDS.setValueAt(svg_id, svg_elem_id, mapDb.SVGELEM_SVG_ID);
          mapDb.svgElemDS.setValueAt(name2, svg_elem_id, mapDb.SVGELEM_NAME);
          mapDb.svgElemDS.setValueAt(name_hu, svg_elem_id, mapDb.SVGELEM_NAME_HU);
          mapDb.svgElemDS.setValueAt(2, svg_elem_id, mapDb.SVGELEM_TYPE);
          mapDb.svgElemDS.setValueAt(min_zoom, svg_elem_id, mapDb.SVGELEM_MIN_ZOOM);
          mapDb.svgElemDS.setValueAt(99, svg_elem_id, mapDb.SVGELEM_MAX_ZOOM);
          mapDb.svgElemDS.setValueAt(lonX, svg_elem_id, mapDb.SVGELEM_LONX);
          mapDb.svgElemDS.setValueAt(latY, svg_elem_id, mapDb.SVGELEM_LATY);
          mapDb.svgElemDS.setValueAt(0, svg_elem_id, mapDb.SVGELEM_MAX_LONX);
          mapDb.svgElemDS.setValueAt(0, svg_elem_id, mapDb.SVGELEM_MAX_LATY);


          mapDb.svgElemOtherDS.addRowWithNulls();

          // Points get no width zoom, no fill or line styling and no label styling beyond
          // labelMinZoom.
          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_WIDTH_ZOOM);
          mapDb.svgElemOtherDS.setValueAt(strong, svg_elem_id, mapDb.SVGELEMOTHER_STRONG);

          mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_FILL_COLOR);
          mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_FILL_COLOR_ALPHA);

          mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LINE_COLOR);
          mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LINE_COLOR_ALPHA);
          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_LINE_WIDTH);
          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_MAX_LINE_WIDTH);
          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_LINE_TYPE);
          mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LINE_OUTLINE_COLOR);
          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_LINE_OUTLINE_WIDTH);

          mapDb.svgElemOtherDS.setValueAt(labelMinZoom, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_MIN_ZOOM);
          mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_FONTNAME);
          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_FONTSIZE);
          mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_COLOR);
          mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_COLOR_ALPHA);
          mapDb.svgElemOtherDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_OUTLINE_COLOR);
          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_LABEL_ROTATION);


          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_PATH_TYPE);
          mapDb.svgElemOtherDS.setValueAt(0, svg_elem_id, mapDb.SVGELEMOTHER_PATH_ARROW_ROTATION);


          // An empty pathdata row keeps that store aligned with svgElemDS.
          mapDb.svgElemPathDataDS.addRowWithNulls();
          mapDb.svgElemPathDataDS.setValueAt(null, svg_elem_id, mapDb.SVGELEMPATHDATA_PATHDATA);

          mapDb.addPlaceVerses(svg_id, svg_elem_id, verseParamV, false);

          // Resetting here means a placemark without coordinates is stored at 0,0, and one without
          // a description passes a null verse list.
          latY = 0;
          lonX = 0;
          verseParamV = null;
        }

        // Cleared on every end tag so that text between tags is not taken as a field value.
        lastStartElem = null;
      }
    }

    // The place-verse index is rebuilt once, after every placemark's verses have been added.
    mapDb.rebuildPlaceVerseIndexDS();

    // Returns the id of the layer row created at the start.
    return svg_id;
  }


}
