/*
 * Swing window that hosts a ReaderPanel for Bible search, registers itself in ZalmeLin's list of
 * open search windows when opened, and removes itself on closing. Each opened window gets a
 * running number shown in its title together with the start of the current search text. Resizing
 * rebuilds the toolbars of whichever panels exist, and a CHANGE_TITLE action refreshes the title.
 */
package com.zalmelin.search;

import com.zalmelin.ZalmeLin;
import com.zalmelin.bible.ReaderPanel;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.util.MyUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class MyAdvancedSearchFrame extends JFrame implements ActionListener, ComponentListener {


   /**
    * Set only at the end of the constructor, so it stays false if any construction step throws.
    */
   boolean successful = false;
   
   public static final String CHANGE_TITLE = "CHANGE_TITLE";

   /**
    * Shared across all windows and only incremented, so numbers are not reused after a window
    * closes.
    */
   private static int openedBibleNum = 0;

   private int curBibleNum = 0;
   
   public ReaderPanel readerPanel = new ReaderPanel(false);
   
   @Override public void componentHidden(ComponentEvent arg0) {
   }
   @Override public void componentMoved(ComponentEvent arg0) {
   }
   @Override public void componentResized(ComponentEvent arg0) {
      // Each panel may be absent, so only those that exist get their toolbars rebuilt for the new
      // size.
      if (readerPanel.myPanels.myBiblePanel!=null) {
         readerPanel.myPanels.myBiblePanel.initBibleToolbar();
      }
      if (readerPanel.myPanels.myDictPanel!=null) {
         readerPanel.myPanels.myDictPanel.initDictToolbar();
      }
      if (readerPanel.myPanels.myNotePanel!=null) {
         readerPanel.myPanels.myNotePanel.initDictToolbar();
      }
      if (readerPanel.myPanels.myBibleSearchPanel!=null) {
         readerPanel.myPanels.myBibleSearchPanel.initBibleToolbar();
      }
      if (readerPanel.myPanels.mySearchAnalyzerPanel!=null) {
         readerPanel.myPanels.mySearchAnalyzerPanel.initBibleToolbar();
      }
      if (readerPanel.myPanels.myBookmarkPanel!=null) {
         readerPanel.myPanels.myBookmarkPanel.initBibleToolbar();
      }
      if (readerPanel.myPanels.myCrossReferencePanel!=null) {
         readerPanel.myPanels.myCrossReferencePanel.initBibleToolbar();
      }
   }
   @Override public void componentShown(ComponentEvent arg0) {
   }

   
   public class MyWindowAdapter extends WindowAdapter {
      @Override public void windowClosing(WindowEvent e) {
         ZalmeLin.advancedBibleSearchFrameV.remove(MyAdvancedSearchFrame.this);
      }
      @Override public void windowOpened(WindowEvent e) {
         // Registration and numbering happen on first open, not in the constructor, so a frame
         // never shown is neither listed nor counted.
         ZalmeLin.advancedBibleSearchFrameV.add(MyAdvancedSearchFrame.this);
         MyAdvancedSearchFrame.openedBibleNum++;
         curBibleNum = MyAdvancedSearchFrame.openedBibleNum;
         setTitle();
      }
   }
   
   
   
   public MyAdvancedSearchFrame() throws Throwable {
      addComponentListener(this);

      ImageIcon image = SpecUtil.getBibleSearchIcon();
      setIconImage(image.getImage());

      getContentPane().add(readerPanel);

      MyWindowAdapter myWindowAdapter = new MyWindowAdapter();

      addWindowListener(myWindowAdapter);

      validate();

      // Packing first gives the frame a size before MyUtil.resizeToFrame adjusts it against the
      // main window.
      pack();

      MyUtil.resizeToFrame(this, BibleUtil.zalmeLin, true, false);
      
      successful = true;
   }
   
   
   public void showMyAdvancedSearchFrame() {
      setLocationRelativeTo(BibleUtil.zalmeLin);
      setVisible(true);
   }
   
   public void closeMyAdvancedSearchFrame() {
      setVisible(false);
   }

   public void setTitle() {
      // Produces e.g. the translated "Bible window (3)", prefixed with the search text cut by
      // MyUtil.left(..., 20) and " - " when that text is not empty.
      String segeds="";
      segeds = MyUtil.fordit("Bible window");
      segeds += " ("+curBibleNum+")";
      
      String segeds2="";
      if (readerPanel.myPanels.myBibleSearchPanel!=null) {
         segeds2 = readerPanel.myPanels.myBibleSearchPanel.searchTextField.getText();
      }
      if (!MyUtil.isEmpty(segeds2)) {
         segeds = MyUtil.left(segeds2, 20)+" - "+segeds;
      }
      setTitle(segeds);
   }
   
   @Override public void actionPerformed(ActionEvent evt) {
      try {
         // Other action commands are ignored; errors are shown to the user, and if showing fails
         // they are only logged.
         if (evt.getActionCommand().equals(CHANGE_TITLE)) {
            setTitle();
         } 
      } catch (Throwable e) {
         try {
            MyUtil.msgError(e);
         } catch (Throwable e2) {
            MyUtil.errorLog(e2);
         }
      }
   }
   
}
