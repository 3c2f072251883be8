/*
 * Holds shared references to the reader's panels, one public field per panel, which other code
 * fills in and reads; the constructor sets only the parent component.
 */
package com.zalmelin.bible;

import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.crossref.MyCrossReferencePanel;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.map.MyMapPanel;
import com.zalmelin.search.MyBibleSearchPanel;
import com.zalmelin.search.MySearchAnalyzerPanel;

import java.awt.Component;


public class MyPanels  {

   public MyBiblePanel myBiblePanel ;
   public MyBibleSearchPanel myBibleSearchPanel ;
   public MySearchAnalyzerPanel mySearchAnalyzerPanel;
   public MyDictPanel myDictPanel ;
   public MyDictPanel myNotePanel;
   public MyMapPanel myMapPanel;
   public MyBookmarkPanel myBookmarkPanel;
   public MyCrossReferencePanel myCrossReferencePanel;
   
   public Component parentFrame;
   public ReaderPanel readerPanel;
   
   
	   public MyPanels(Component aparentFrame){
		   this.parentFrame = aparentFrame;
		   
		   // readerPanel stays null when the parent is any other kind of component, so callers
		   // must check it before use.
		   if( aparentFrame instanceof ReaderPanel){
			   this.readerPanel = (ReaderPanel)aparentFrame;
		   }
	   }

}
