package com.zalmelin.makedb;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.module.MyModule;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MyMakeEnglish {

    /**
     * Builds two XML catalogs from the zip files in one local folder. enhu picks the language pair
     * (ENRU, ENDE, DEHU or RUHU); any other value, null included, falls through to the default
     * Hungarian set.
     */
    public static void makeEnglishXML(String enhu) throws Throwable
    {
        String dir;
        if ("ENRU".equals(enhu)) {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download_ru";
        } else if ("ENDE".equals(enhu)) {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download_de";
        } else if ("DEHU".equals(enhu)) {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download_dehu";
        } else if ("RUHU".equals(enhu)) {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download_ruhu";
        } else {
            dir = "/Users/administrator/Documents/Munka/www.vocab-hu.example/download";
        }

        StringBuilder sb = new StringBuilder();
        // The declared UTF-8 must match the writer encoding used when the file is saved.
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("\n");

        String urlStr;
        String publisher;
        if ("ENRU".equals(enhu)) {
            urlStr = "www.vocab-en.example";
            publisher = "English Word Learning";
        } else if ("ENDE".equals(enhu)) {
            urlStr = "www.vocab-en.example";
            publisher = "English Word Learning";
        } else if ("DEHU".equals(enhu)) {
            urlStr = "www.vocab-en.example";
            publisher = "Német Szótanító";
        } else if ("RUHU".equals(enhu)) {
            urlStr = "www.vocab-en.example";
            publisher = "Orosz Szótanító";
        } else {
            urlStr = "www.vocab-hu.example";
            publisher = "Angol Szótanító";
        }
        String dateStr = MyUtil.getInstallDateTimeString(new Date());
        sb.append("<source name=\"" + publisher
                + "\" url=\"" + urlStr + "\" date=\"" + dateStr + "\">");
        sb.append("\n");
        sb.append("\n");

        long maxDate = 0;
        File file = new File(dir);
        // list() returns null when dir is missing or not a directory, so the loop below would
        // throw. Its order is not defined, so the module order in the XML follows the file system.
        String []names2 = file.list();
        for (int j = 0; j < names2.length; j++)
        {
            if (names2[j].endsWith(".zip"))
            {
                String zipFileName = names2[j];
                // parsing module file
                FileInputStream fin = null;
                BufferedInputStream bin = null;
                ZipInputStream zin = null;
                File zipFile = new File(dir + "/" + zipFileName);

                fin = new FileInputStream(zipFile);
                bin = new BufferedInputStream(fin);
                zin = new ZipInputStream(bin);
                ZipEntry ze = null;
                String unzipFileName = "";
                long unzipLengthOfFile = 0;
                long lastModified = 0;
                String moduleType = "";
                // If a zip holds several matching entries, each one overwrites the previous, so
                // the last match wins. A zip with no match leaves unzipFileName empty and is
                // skipped.
                while ((ze = zin.getNextEntry()) != null) {
                    String tempUnzipFileName = ze.getName();
                    if (!ze.isDirectory()) {

                        if (tempUnzipFileName.endsWith(".wl")
                            || tempUnzipFileName.endsWith(".audx")
                            || tempUnzipFileName.endsWith(".imgx")
                            || tempUnzipFileName.endsWith(".wdic"))
                        {
                            unzipFileName = tempUnzipFileName;
                            // ZipInputStream may report -1 here when the size is not in the local
                            // header.
                            unzipLengthOfFile = ze.getSize();
                            // getTime() is -1 when the entry carries no time.
                            lastModified = ze.getTime();

                            if (tempUnzipFileName.endsWith(".wl"))
                            {
                                moduleType = "wl";
                            }
                            else if (tempUnzipFileName.endsWith(".audx"))
                            {
                                moduleType = "audx";
                            }
                            else if (tempUnzipFileName.endsWith(".imgx"))
                            {
                                moduleType = "imgx";
                            }
                            else if (tempUnzipFileName.endsWith(".wdic"))
                            {
                                moduleType = "wdic";
                            }
                        }
                    }
                    zin.closeEntry();
                }
                if (zin != null)
                {
                    zin.close();
                }
                if (bin != null)
                {
                    bin.close();
                }
                if (fin != null)
                {
                    fin.close();
                }
                if (!MyUtil.isEmpty(unzipFileName))
                {
                    // maxDate tracks the newest entry time over all modules. It stays 0, the
                    // epoch, when no zip matched.
                    if (maxDate < lastModified)
                    {
                        maxDate = lastModified;
                    }
                    MyModule module = new MyModule("");
                    // Dictionaries keep their full base name; other types drop a 5-character
                    // prefix only for the non-default pairs.
                    if (!"wdic".equals(moduleType))
                    {
                        if ("ENRU".equals(enhu)) {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                            // Drops the first five characters, e.g. "abcdeXYZ" becomes "XYZ". A
                            // base name shorter than five characters throws.
                            module.moduleCode = module.moduleCode.substring(5);
                        } else if ("ENDE".equals(enhu)) {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                            module.moduleCode = module.moduleCode.substring(5);
                        } else if ("DEHU".equals(enhu)) {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                            module.moduleCode = module.moduleCode.substring(5);
                        } else if ("RUHU".equals(enhu)) {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                            module.moduleCode = module.moduleCode.substring(5);
                        } else {
                            module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                        }
                    }
                    else
                    {
                        module.moduleCode = MyUtil.getFileNameWithoutExtension(unzipFileName);
                    }
                    module.moduleDate = new Date(lastModified);
                    module.fileDate = new Date(lastModified);
                    // fileSize comes from the unpacked entry; downloadSize below uses the zip
                    // itself.
                    module.fileSize = MyModule.getFileSizeInMB(unzipLengthOfFile);

                    if (!"wdic".equals(moduleType))
                    {
                        module.moduleDescription = "Copyrighted";
                    }
                    else
                    {
                        module.moduleDescription = "Dictionary";
                    }
                    module.downloadSize = MyModule.getFileSizeInMB(zipFile.length());
                    module.author = "Sample Author";

                    module.moduleName = module.moduleCode;
                    if ("ENRU".equals(enhu)) {
                        module.lang = "ru";
                        module.downloadUrl = "http://www.vocab-en.example/download_ru/" + zipFileName;
                        // Takes the first 7 characters of the entry name and strips underscores,
                        // e.g. "ab_cd_e..." gives "abcde". A name shorter than 7 characters
                        // throws.
                        module.sharewareType = unzipFileName.substring(0, 7);
                        module.sharewareType = MyUtil.replaceAll(module.sharewareType, "_","");
                    } else if ("ENDE".equals(enhu)) {
                        module.lang = "de";
                        module.downloadUrl = "http://www.vocab-en.example/download_de/" + zipFileName;
                        module.sharewareType = unzipFileName.substring(0, 7);
                        module.sharewareType = MyUtil.replaceAll(module.sharewareType, "_","");
                    } else if ("DEHU".equals(enhu)) {
                            module.lang = "hu";
                            module.downloadUrl = "http://www.vocab-en.example/download_dehu/" + zipFileName;
                            module.sharewareType = unzipFileName.substring(0, 7);
                            module.sharewareType = MyUtil.replaceAll(module.sharewareType, "_","");                        
                    } else if ("RUHU".equals(enhu)) {
                        module.lang = "hu";
                        module.downloadUrl = "http://www.vocab-en.example/download_ruhu/" + zipFileName;
                        module.sharewareType = unzipFileName.substring(0, 7);
                        module.sharewareType = MyUtil.replaceAll(module.sharewareType, "_","");
                    } else {
                        module.lang = "hu";
                        module.downloadUrl = "http://www.vocab-hu.example/download/" + zipFileName;
                        // The default set uses a 2-character prefix with underscores kept.
                        module.sharewareType = unzipFileName.substring(0, 2);
                    }
                    module.sharewareName = module.moduleName;
                    // Dictionaries carry no shareware data, overriding the values set just above.
                    if ("wdic".equals(moduleType))
                    {
                        module.sharewareType = "";
                        module.sharewareName = "";
                    }
                    // A module is free if "free" appears anywhere in its code, case-insensitively.
                    // Dictionaries are always free.
                    if (module.moduleCode.toLowerCase().indexOf("free") == -1)
                    {
                        if (!"wdic".equals(moduleType))
                        {
                            module.isFree = false;
                        }
                        else
                        {
                            module.isFree = true;
                        }
                    }
                    else
                    {
                        module.isFree = true;
                    }
                    module.isBible = false;
                    module.isDict = true;
                    module.moduleType = moduleType;

                    String moduleXml = MyModule.getModuleXML(module, false);

                    sb.append(moduleXml);
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }

        sb.append("</source>");
        sb.append("\n");

        String fileName;
        if ("ENRU".equals(enhu)) {
            fileName = dir + "/module/ru_items.xml";
        } else if ("ENDE".equals(enhu)) {
            fileName = dir + "/module/de_items.xml";
        } else if ("DEHU".equals(enhu)) {
            fileName = dir + "/module/dehu_items.xml";
        } else if ("RUHU".equals(enhu)) {
            fileName = dir + "/module/ruhu_items.xml";
        } else {
            fileName = dir + "/module/hu_items.xml";
        }
        // false truncates any existing file instead of appending.
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(fileName), false), "UTF-8"));
        out.write(sb.toString());
        out.flush();
        out.close();

        // first level files

        if ("ENRU".equals(enhu)) {
            fileName = dir + "/module/ru_files.xml";
        } else if ("ENDE".equals(enhu)) {
            fileName = dir + "/module/de_files.xml";
        } else if ("DEHU".equals(enhu)) {
            fileName = dir + "/module/dehu_files.xml";
        } else if ("RUHU".equals(enhu)) {
            fileName = dir + "/module/ruhu_files.xml";
        } else {
            fileName = dir + "/module/hu_files.xml";
        }
        // The second file lists only the public URL of the items XML, paired with maxDate as its
        // date.
        out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(fileName), false), "UTF-8"));

        MyVector partV = new MyVector();
        if ("ENRU".equals(enhu)) {
            partV.add("http://www.vocab-en.example/download_ru/module/ru_items.xml");
        } else if ("ENDE".equals(enhu)) {
            partV.add("http://www.vocab-en.example/download_de/module/de_items.xml");
        } else if ("DEHU".equals(enhu)) {
            partV.add("http://www.vocab-en.example/download_dehu/module/dehu_items.xml");
        } else if ("RUHU".equals(enhu)) {
            partV.add("http://www.vocab-en.example/download_ruhu/module/ruhu_items.xml");
        } else {
            partV.add("http://www.vocab-hu.example/download/module/hu_items.xml");
        }
        MyVector partDateV = new MyVector();
        partDateV.add(new Date(maxDate));

        String startXml = MyDownloadSite.getStartUrlXML(partV, partDateV);

        out.write(startXml);
        out.flush();
        out.close();

    }

}
