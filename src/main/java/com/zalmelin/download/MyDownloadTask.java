/*
 * Runs one module install on its own thread. It downloads the module's archive to a temporary file
 * in the user home directory and then requests a second URL built from a random string and the
 * file name, ignoring the reply. It then unpacks matching entries into a temp folder under the
 * destination and renames each one into the destination. Progress and final state go to the
 * frame's row downloadRow through the setStatus calls and the table's COMMENT column. download,
 * unzipAndMove and publishProgress share the byte counters and file names held in fields, so
 * download must run first to set tempZipFileName. Each stage checks needSkip and the thread's
 * interrupt flag before it starts.
 */
package com.zalmelin.download;

import com.zalmelin.db.MyDb;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MyDownloadTask extends Thread {

  MyDownloadFrame context;
  
  /**
   * Row in the frame's download table that every status and progress update targets.
   */
  int downloadRow;
  
  /**
   * downloadLengthOfFile comes from Content-Length and is -1 when the server sends none; it feeds
   * the download percentage in publishProgress.
   */
  long downloadLengthOfFile;
  /**
   * Uncompressed size of the entry being extracted, -1 when the zip does not record it.
   */
  long unzipLengthOfFile;
  long downloadBytesCount;
  long unzipBytesCount;

  /**
   * Set by download to the fixed temporary archive path and read afterwards by run to unzip and
   * delete it.
   */
  String tempZipFileName;
  /**
   * Name of the zip entry currently being extracted; also used in the empty-archive error message.
   */
  String unzipFileName;

  /**
   * Checked between chunks and stages as a cancel request alongside the interrupt flag; run clears
   * it when it ends.
   */
  boolean needSkip = false; 

  String destDir;
  /**
   * Staging folder for extraction, always the destination plus a temp subfolder.
   */
  String tempDir;

  MyModule myModule;
  
  public MyDownloadTask(MyDownloadFrame context, int downloadRow,
                        MyModule myModule, String destDir) {
    this.context = context;
    this.downloadRow = downloadRow;
    this.myModule = myModule;
    this.destDir = destDir;
    this.tempDir = destDir + File.separator + "temp";                         
  }

  @Override
  public void run() {
    try {
      // Lowest priority keeps the transfer from competing with other threads for CPU.
      this.setPriority(MIN_PRIORITY);
      context.setStatusDownloading(downloadRow);

      boolean isInternal = true;
      
      String urlStr = "";
      String urlLoginStr = "";
      if (myModule.downloadUrl.indexOf("http://") == -1 &&
          myModule.downloadUrl.indexOf("https://") == -1) { 
        urlStr = "http://www.modules-site.example/" + myModule.downloadUrl;
      }
      else {
        urlStr = myModule.downloadUrl;
        isInternal = false;
      }

      String lang = MyLanguageUtil.getCurLanguageCode();
      
      // For internal URLs only the part after the last slash is sent as the filename parameter, so
      // bibles/abc.zip gives abc.zip; external URLs are passed whole.
      String tempDownloadName = myModule.downloadUrl;
      if (isInternal) {
        int pos = tempDownloadName.lastIndexOf("/");
        if (pos != -1) {
          tempDownloadName = tempDownloadName.substring(pos + 1);
        }          
      }

      String pcId = MyRegUtil.getUniqueRandomStr();

      String url2 = "downloads.php?pc=" + pcId + "&tmpl=component&filename=" + tempDownloadName;
      
      // The host of the second request depends on the current UI language code.
      if ("hu".equals(lang)) {
        urlLoginStr = "http://www.hu-modules.example/" + url2;
      } 
      else {
        urlLoginStr = "http://www.modules-site.example/" + url2;
      }
          
      if (!needSkip && !this.isInterrupted()) {
        // download has already shown its own error message, so here only the row status is set.
        if (!download(urlStr)) {
          context.setStatusError(downloadRow);
          return;
        }          
      }  

      if (!needSkip && !this.isInterrupted()) {
        // Any failure of this second request is swallowed, so it never blocks the install.
        try {
          MyUtil.getHttpUrlData(urlLoginStr);          
        }
        catch (Throwable th) {}          
      }
      
      if (!needSkip && !this.isInterrupted()) {
        context.setStatusUnzipping(downloadRow);        
        File tempDirFile = new File(tempDir);
        // The staging folder must exist before unzipAndMove opens files in it.
        tempDirFile.mkdirs();
        if (!unzipAndMove(tempZipFileName, tempDir, destDir)) {
          context.setStatusError(downloadRow);
          return;
        }  
      }  
      
      if (!needSkip && !this.isInterrupted()) {
        // The temporary archive is removed only after a complete, uncancelled run.
        File outputFile = new File(tempZipFileName);
        outputFile.delete();
        context.setStatusOk(downloadRow);
      }  
      
      // A cancel at any stage leaves the row marked as error rather than OK.
      if (needSkip || this.isInterrupted()) {
        context.setStatusError(downloadRow);
      }
      
    } 
    catch (Throwable t) {
      context.setStatusError(downloadRow);
      MyUtil.msgError(t, context);
    }
    finally {
      needSkip = false;
    }
  }

  /**
   * Streams urlStr into the temporary file after resetting all counters, and returns true when the
   * stream ends or when a cancel breaks the loop, so callers must check the cancel flags
   * themselves. It returns false only after an exception has been caught and reported.
   */
  public boolean download(String urlStr) {
    OutputStream fout = null;
    BufferedOutputStream bout = null;
    BufferedInputStream bin = null;
    try {
      URL url = new URL(urlStr);
      URLConnection urlConnection = url.openConnection();
      
      // 5 s to connect and 20 s per read; either timeout surfaces as an IOException and ends the
      // download.
      urlConnection.setConnectTimeout(5000);
      urlConnection.setReadTimeout(20000);          
      urlConnection.connect();
      
      // 256 KiB read chunks, with an output buffer four times that (1 MiB).
      final int BUFFER_SIZE = 262144;
      bin = new BufferedInputStream(urlConnection.getInputStream(), BUFFER_SIZE);
      tempZipFileName = MyUtil.getUserHomeDirPath() + "/downloadtemp.temp";
      // Removes any leftover file at the fixed path before writing.
      new File(tempZipFileName).delete();
      fout = new FileOutputStream(tempZipFileName);      
      bout = new BufferedOutputStream(fout, BUFFER_SIZE * 4);
      downloadLengthOfFile = urlConnection.getContentLength();
      byte data[] = new byte[BUFFER_SIZE];
      downloadBytesCount = 0; 
      unzipBytesCount = 0;
      unzipFileName ="";
      int count;
      long time = 0;
      while ((count = bin.read(data)) != -1) {
        downloadBytesCount += count;
        // Progress is published at most every 500 ms; because time starts at 0 the first chunk
        // always publishes.
        if (System.currentTimeMillis() - time > 500) {
          publishProgress("DOWNLOAD");
          time = System.currentTimeMillis();
        }
        bout.write(data, 0, count);
        
        // The cancel check comes after the write, so the partial file is still flushed and closed
        // below.
        if (needSkip || this.isInterrupted()) break;        
      }        

      bout.flush();
      bout.close();
      // Nulling each stream after closing keeps the finally block from closing it again.
      bout = null;
      fout.flush();
      fout.close();
      fout = null;
      bin.close();
      bin = null;
      return true;      
    }
    catch (IOException ie) {
      // Network errors also make the frame stop its other waiting items before the connection
      // message is shown.
      context.setStatusError(downloadRow);
      context.stopAllWaiting();
      MyUtil.msgError(MyUtil.fordit("An error has occurred while downloading this file.") + "\n" + 
                      MyUtil.fordit("Please check your internet connection and try it again."), 
                      context);
      return false;
    }
    catch (Throwable t) {
      context.setStatusError(downloadRow);
      MyUtil.msgError(t, context);
      return false;
    }
    finally {
      try {
        if (bout != null) bout.close();
        if (fout != null) fout.close();
        if (bin != null) bin.close();
      }
      catch (Throwable t2) {
      }      
    }  
  }

  /**
   * Extracts each non-directory entry whose name ends in a module extension into tempDir, then
   * renames it over the same name in moveDir. Only .ttf is matched case-insensitively; other
   * entries are skipped but still counted. It returns false on any exception and when the archive
   * has no entries at all.
   */
  public boolean unzipAndMove(String zipFileName, String tempDir, String moveDir) {
    FileInputStream fin = null;
    BufferedInputStream bin = null;
    ZipInputStream zin = null;
    FileOutputStream fout = null;
    BufferedOutputStream bout = null;
    unzipBytesCount = 0;
    
    try {
      File zipFile = new File(zipFileName);
      fin = new FileInputStream(zipFile);
      bin = new BufferedInputStream(fin);
      zin = new ZipInputStream(bin);

      ZipEntry ze = null;
      int entryCount = 0;
      while ((ze = zin.getNextEntry()) != null) {
        String tempUnzipFileName = ze.getName();                 
        entryCount++;
        
        if (!ze.isDirectory() &&
            (tempUnzipFileName.endsWith(".bbl") || 
                tempUnzipFileName.endsWith(".dic") || 
                tempUnzipFileName.endsWith(".cmt") || 
                tempUnzipFileName.endsWith(".ebook") || 
                tempUnzipFileName.endsWith(".ref") || 
                tempUnzipFileName.endsWith(".audio") || 
                tempUnzipFileName.endsWith(".transl") ||
                tempUnzipFileName.endsWith(".map") ||
                tempUnzipFileName.toLowerCase().endsWith(".ttf")))              
          {
            unzipFileName = tempUnzipFileName;
            unzipLengthOfFile = ze.getSize();
            long lastModified = ze.getTime();
            // The entry name may hold subfolders; no directories are created here, so they must
            // already exist, and the canonical-path check below appends the separator so a sibling
            // folder like tempX does not pass as a prefix of temp.
            String tempFileName = tempDir + "/" + unzipFileName;

            // reject entries that would be written outside the temp directory
            if (!new File(tempFileName).getCanonicalPath().startsWith(
                    new File(tempDir).getCanonicalPath() + File.separator)) {
              throw new Exception("Invalid zip entry: " + unzipFileName);
            }
            
            new File(tempFileName).delete();
            fout = new FileOutputStream(tempFileName);            
            bout = new BufferedOutputStream(fout);
            final int BUFFER_SIZE = 262144;
            byte data[] = new byte[BUFFER_SIZE];
            int count;
            int stepCount = 0;
            long time = 0;
            // The read stops at the end of the current entry, because ZipInputStream returns -1 at
            // each entry boundary.
            while ((count = zin.read(data)) != -1) {
              unzipBytesCount += count;
              if (System.currentTimeMillis() - time > 500) {
                publishProgress("UNZIP");
                time = System.currentTimeMillis();
              }
              bout.write(data, 0, count);
              
              if (needSkip || this.isInterrupted()) break;
              
              stepCount++;
              if (stepCount % 200 == 0) {
                  
              }
            }
                      
            bout.flush();
            bout.close();
            bout = null;
            fout.flush();
            fout.close();
            fout = null;
            
            // A cancel leaves the partial staged file in tempDir and skips the move.
            if (needSkip || this.isInterrupted()) break;
            
            File sourceFile = new File(tempDir + "/" + unzipFileName);
            // ZipEntry.getTime gives -1 when the entry has no time, and then the staged file keeps
            // its write time.
            if (lastModified != -1) {
              sourceFile.setLastModified(lastModified);
            }
            File outputFile = new File(moveDir + "/" + unzipFileName);
            
            //close often opened database
            MyDb db = MyDbUtil.getDbFromFileName(outputFile.getAbsolutePath());
            // If the target file is open as a database, it is closed and its code is cleared from
            // each cached code list, together with its parallel object list at the same index; any
            // failure here is ignored.
            String dbType = null;
            if (db != null) {
              try {
                dbType = db.getDbModuleCode();
                db.close();             
                // Setting both lists to null at the found slot keeps their indexes aligned, where
                // removing the slot would shift later entries.
                int pos = MyDbUtil.bibleCodeV.indexOf(dbType);
                if (pos != -1) {
                  MyDbUtil.bibleCodeV.set(pos, null);
                  MyDbUtil.bibleV.set(pos, null);                    
                }
                pos = MyDbUtil.dictCodeV.indexOf(dbType);                 
                if (pos != -1) {
                  MyDbUtil.dictCodeV.set(pos, null);
                  MyDbUtil.dictV.set(pos, null);                    
                }
                pos = MyDbUtil.refCodeV.indexOf(dbType);
                if (pos != -1) {
                  MyDbUtil.refCodeV.set(pos, null);
                  MyDbUtil.refV.set(pos, null);                    
                }
                pos = MyDbUtil.audioBibleCodeV.indexOf(dbType);                 
                if (pos != -1) {
                  MyDbUtil.audioBibleCodeV.set(pos, null);
                  MyDbUtil.audioBibleV.set(pos, null);                    
                }
                pos = MyDbUtil.translCodeV.indexOf(dbType);
                if (pos != -1) {
                  MyDbUtil.translCodeV.set(pos, null);
                  MyDbUtil.translV.set(pos, null);                    
                }
                pos = MyDbUtil.mapCodeV.indexOf(dbType);
                if (pos != -1) {
                  MyDbUtil.mapCodeV.set(pos, null);
                  MyDbUtil.mapV.set(pos, null);                    
                }
              }
              catch (Throwable t3) {}
            }
            //eof close db
            
            outputFile.delete();
            // renameTo signals failure by returning false rather than throwing, so it is turned
            // into an exception here for the catch below to report.
            if (!sourceFile.renameTo(outputFile)) {
              throw new Exception("Error moving file: " +
                                  "FROM " + sourceFile.getAbsolutePath() +
                                  " TO " + outputFile.getAbsolutePath());              
            }
          }    
        zin.closeEntry();

        if (needSkip || this.isInterrupted()) break;
      }      
      // entryCount counts every entry, not just extracted ones, so an archive holding only
      // non-module entries still returns true.
      if (entryCount == 0) {
        MyUtil.msgError("Can't unzip downloaded file: " + "\n" + 
                        "FROM " + zipFileName + "\n" + 
                        "TO " + moveDir + "/" + unzipFileName + "\n\n" +                                
                        MyUtil.fordit("An error has occurred while downloading this file.") + "\n" + 
                        MyUtil.fordit("Please check your internet connection and try it again."),                                     
                        context);
        return false;
      }
      return true;
    }
    catch (Throwable t) {
      MyUtil.msgError(t, context);
      return false;
    }    
    finally {
      try {
        if (bout != null) bout.close();
        if (fout != null) fout.close();
        if (zin != null) zin.close();
        if (bin != null) bin.close();
        if (fin != null) fin.close();
      }
      catch (Throwable t3) {}
    }          
  }

  /**
   * Writes a progress line to the row's COMMENT cell in kilobytes (bytes divided by 1000), adding
   * an integer percentage when the total is known. For example, 524288 of 2097152 downloaded bytes
   * shows 524 KB 25%.
   */
  public void publishProgress(String step) {
    if (context != null) {
      if ("DOWNLOAD".equals(step)) {
        int progress = -1;
        // The download percentage appears only for a positive Content-Length.
        if (downloadLengthOfFile > 0) {
          progress = (int)(downloadBytesCount * 100L / downloadLengthOfFile);
        }
        String str = MyUtil.fordit("Download") + ": " +
                     (downloadBytesCount / 1000) + " KB " +
                     (progress == -1 ? "" : progress + "% "); 
        context.downloadTable.setValueAt(str, downloadRow, "COMMENT");
      }
      else if ("UNZIP".equals(step)) {           
        int progress = -1;        
        // For unzip the percentage appears whenever the entry size is not -1.
        if (unzipLengthOfFile != -1) {
          progress = (int)(unzipBytesCount * 100L / unzipLengthOfFile);
        }          
        String str = MyUtil.fordit("Unzip") + ": " +
                     (unzipBytesCount / 1000) + " KB " +    
                     (progress == -1 ? "" : "" + progress + "%");          
        context.downloadTable.setValueAt(str, downloadRow, "COMMENT");
      }
    }  
  }

}//eof MyDownloadTask class
