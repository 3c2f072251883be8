/*
 * Builds a window for picking modules from a download site and downloading them one at a time. The
 * top half has a site selector and eight tabs; each tab holds a tree of modules grouped by
 * language. The bottom half has a destination directory selector and a table that serves as the
 * download queue. Choosing a site or pressing refresh runs loadSiteModules, which loads the site's
 * module list; loadSiteModules2 then filters that list per tab with getModuleV and builds each
 * tree with getMyDownloadListAdapter. Double-clicking a module leads through a license dialog to
 * addDownloadItem, which appends a WAITING row. A background CheckThread calls checkActive about
 * once a second, and checkActive starts the first WAITING row with a MyDownloadTask only when no
 * row is in DOWNLOAD or UNZIP.
 */
package com.zalmelin.download;

import com.zalmelin.db.MyDb;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyTabbedPane;
import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyCodeString;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The frame is its own ActionListener for every button and combo box, so actionPerformed
 * dispatches on the event source. It is also its own ComponentListener so that it can react to
 * resizing.
 */
public class MyDownloadFrame extends JFrame implements ActionListener, ComponentListener {

   /**
    * Set near the end of the constructor, so it stays false if construction throws before that
    * point.
    */
   boolean successful = false;

   MyComboBox siteComboBox;
   MyToolBarButton newSiteButton;
   MyToolBarButton deleteSiteButton;
   MyToolBarButton helpSiteButton;
   MyToolBarButton refreshButton;
   
   MyToolBarButton testButton;

   MyComboBox destComboBox;

   public MyTabbedPane myTabbedPane;

   public MyTableModel downloadModel;

   public MyTable downloadTable;

   /**
    * Created and started in the constructor, so the queue is polled even before the frame is
    * shown; setting its stop flag ends the polling loop.
    */
   CheckThread checkThread;

   /**
    * Set by addDownloadItem. When the window is closed while this is true and the queue is idle,
    * the user is asked whether to close the main program.
    */
   boolean needReopen = false;

   /**
    * Shown by setStatusDownloading and hidden by setStatusError and setStatusOk, so it is visible
    * only while a row is downloading.
    */
   MyButton stopButton;

   /**
    * The task most recently started by startTableDownload; the Stop button interrupts it only
    * while it is still alive.
    */
   MyDownloadTask currentDownloadTask;
   
   /**
    * These indices must match the order in which the constructor adds the tabs, because
    * loadSiteModules2 swaps tab contents with setComponentAt at these positions.
    */
   public static final int BIBLES=0;
   public static final int DICTIONARIES=1;
   public static final int COMMENTARIES=2;
   public static final int EBOOKS=3;
   public static final int CROSSREFERENCES=4;
   public static final int MAP=5;
   public static final int AUDIO_BIBLE_IMPORT=6;
   public static final int TRANSLATE=7;
   
   /**
    * Kept in a field so its public enabled flag can mute the audio message while tabs are changed
    * in code.
    */
   TabbedPaneChangeListener tabbedPaneChangeListener;
   
   /**
    * Makes the audio import help message appear only on the first visit to that tab for the life
    * of this frame.
    */
   boolean wasAudioBibleMessage;

   /**
    * Set by loadSiteModules and then read by loadSiteModules2 and the recommended-downloads
    * dialog, so loadSiteModules must run first.
    */
   MyDownloadSite curSite;
   
   public class MyWindowAdapter extends WindowAdapter {
      public void windowClosing(WindowEvent e) {
         try {
            // checkActive returns true while a row is downloading or unzipping, and also when it
            // has just started a waiting row, so the restart prompt appears only for an idle
            // queue. This call can itself start the next waiting download.
            if (needReopen && !checkActive()) {
                  String msg = MyUtil.fordit("You installed or removed some modules.") + " " + MyUtil.fordit("Please restart Bible-Discovery for the changes to take effect.") + "\n" + MyUtil.fordit("Do you want to close Bible-Discovery now?");
                  int ret = MyUtil.msgYesNo(MyUtil.fordit("Exit"), msg, MyDownloadFrame.this);
                  // A return value of 0 is taken as the confirming answer, the same convention the
                  // delete-site prompt uses.
                  if (ret == 0) {
                     WindowEvent e2 = null;
                     // Hands shutdown over to the main window's own closing handler, passing a
                     // null event.
                     BibleUtil.zalmeLin.myZalmeLinWindowAdapter.windowClosing(e2);
                  }
            }
         } catch (Throwable e0) {
            MyUtil.msgError (e0, MyDownloadFrame.this);
         }
      }

      public void windowOpened(WindowEvent e) {
         setTitle();
      }

   }

   /**
    * selectedTab is passed straight to setSelectedIndex, so it must be between 0 and 7, or -1 for
    * no selection; any other value throws IndexOutOfBoundsException.
    */
   public MyDownloadFrame(int selectedTab) throws Throwable {

      super();
      myTabbedPane = new MyTabbedPane(JTabbedPane.TOP);
      myTabbedPane.setFocusable(false);

      myTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

      // The preferred width is the main window's width minus 70, capped at 900. For example, a
      // 1280 pixel window gives 1210, which is capped to 900, while an 800 pixel window gives 730.
      int width = BibleUtil.zalmeLin.getWidth()-70;
      if (width>900) width=900;
      Dimension dimension1 = new Dimension(width, BibleUtil.zalmeLin.getHeight());
      myTabbedPane.setPreferredSize(dimension1);

      // These empty panels only reserve the eight tabs with their titles and icons;
      // loadSiteModules2 replaces each one with a tree panel.
      MyTabbedPanePanel tempPanel = new MyTabbedPanePanel();
      myTabbedPane.addTab(MyUtil.fordit("Bibles"), SpecUtil.getBible16Icon(), tempPanel);

      tempPanel = new MyTabbedPanePanel();

      myTabbedPane.addTab(MyUtil.fordit("Dictionaries"), SpecUtil.getDict16Icon(), tempPanel);

      tempPanel = new MyTabbedPanePanel();

      myTabbedPane.addTab(MyUtil.fordit("Commentaries"), SpecUtil.getComment16Icon(), tempPanel);

      tempPanel = new MyTabbedPanePanel();

      myTabbedPane.addTab(MyUtil.fordit("E-books"), SpecUtil.getEbook16Icon(), tempPanel);

      tempPanel = new MyTabbedPanePanel();

      myTabbedPane.addTab(MyUtil.fordit("Cross references"), SpecUtil.getReferenceOn16Icon(), tempPanel);

      tempPanel = new MyTabbedPanePanel();

      myTabbedPane.addTab(MyUtil.fordit("Map"), SpecUtil.getMap16Icon(), tempPanel);

      tempPanel = new MyTabbedPanePanel();

      myTabbedPane.addTab(MyUtil.fordit("Audio-Bible import"), SpecUtil.getReading16Icon(), tempPanel);

      tempPanel = new MyTabbedPanePanel();

      myTabbedPane.addTab(MyUtil.fordit("Translate"), SpecUtil.getTranslation16Icon(), tempPanel);
      
      // The initial selection is made before the change listener is added further down, so opening
      // directly on the audio tab does not show the audio help message.
      myTabbedPane.setSelectedIndex(selectedTab);      

      downloadModel = new MyTableModel();

      // Overridden to return an empty popup menu, so right-clicking the queue table offers no
      // commands.
      downloadTable = new MyTable(downloadModel, true, false) {
         public JPopupMenu createDefaultPopupMenu() {
            JPopupMenu popupMenu = new JPopupMenu();
            return (popupMenu);
         }
      };
      downloadTable.setMyDefaultEditors(true);
      downloadTable.setRowSelectionAllowed(true);

      try {
         // The table model is initialised without a definition before the columns are added by
         // hand; a failure here is reported, but construction continues.
         downloadModel.setTableFromDef(null);
      } catch (Throwable e) {
         MyUtil.msgError(e, this);
      }

      // 0
      downloadModel.dataStore.addColumn(MyUtil.fordit("Status"), "STATUS2", String.class, new Integer(JLabel.LEFT),
            new Integer(10));

      // 1
      downloadModel.dataStore.addColumn(MyUtil.fordit("Name"), "TYPE", String.class, new Integer(JLabel.LEFT), new Integer(30));

      // 2
      downloadModel.dataStore.addColumn(MyUtil.fordit("Comment"), "COMMENT", String.class, new Integer(12),
            new Integer(50));

      // 3
      downloadModel.dataStore.addColumn("MODULE", "MODULE", String.class, new Integer(12), new Integer(10));
      
      // 4
      downloadModel.dataStore.addColumn("NODE", "NODE", String.class, new Integer(12), new Integer(10));
      
      // 5
      downloadModel.dataStore.addColumn("TREE", "TREE", String.class, new Integer(12), new Integer(10));

      // 6
      downloadModel.dataStore.addColumn("STATUS", "STATUS", String.class, new Integer(JLabel.LEFT), new Integer(10));

      // Seven columns are added but the count is then cut to three. The four later columns
      // (MODULE, NODE, TREE, STATUS) are still read and written by name through dataStore and hold
      // each row's state.
      downloadModel.dataStore.setColumnCount(3);

      downloadModel.fireTableChanged(null);

      // Queue rows are read-only; they change only through the status setters below.
      downloadModel.isEditable = false;

      downloadTable.resizeColumns();
      downloadTable.packTable(5);

      downloadTable.setDefaultRenderer(Boolean.class, downloadTable.myBooleanRenderer2);
      downloadTable.setDefaultEditor(Boolean.class, downloadTable.myBooleanEditor2);

      JScrollPane downloadTableScrollPane = new JScrollPane(downloadTable);

      // The padding spaces widen the button. It stays hidden until a download starts.
      stopButton = new MyButton(" " + MyUtil.fordit("Stop") + " ");
      stopButton.addActionListener(this);
      stopButton.setVisible(false);

      GridBagConstraints gbc = new GridBagConstraints();

      destComboBox = new MyComboBox();
      destComboBox.setEditable(false);

      try {
         // A 40-character prototype fixes the combo box width so that long paths do not stretch
         // the layout. A runtime without this method only logs the error, and the box keeps its
         // default sizing.
         destComboBox.setPrototypeDisplayValue(MyUtil.replicate("A", 40));
      } catch (NoSuchMethodError e) {
         MyUtil.errorLog(e);
      }

      try {
         // This fills and selects the destination entries before the layout is built;
         // fillDestComboBox attaches this frame as a listener only at its end.
         fillDestComboBox();
      } catch (Throwable e) {
         MyUtil.msgError(e, this);
      }

      // The label takes its natural width, and the combo box takes all spare horizontal space
      // (weightx 1, fill BOTH).
      JPanel destPanel = new JPanel(new GridBagLayout());

      MyUtil.gbcInit(gbc);
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.insets = new Insets(0, 0, 0, 0);
      destPanel.add(new JLabel(MyUtil.fordit("Directory") + ":"), gbc);

      gbc.gridy = 0;
      gbc.gridx = 1;
      gbc.weightx = 1;
      gbc.insets = new Insets(5, 15, 0, 10);
      gbc.fill = GridBagConstraints.BOTH;
      destPanel.add(destComboBox, gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0;

      // Row 0 holds the caption and the Stop button, row 1 holds the directory bar across both
      // columns, and row 2 holds the queue table. Only row 2 has vertical weight, so it takes all
      // extra height.
      JPanel downloadPanel = new JPanel(new GridBagLayout());

      MyUtil.gbcInit(gbc);
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.insets = new Insets(10, 5, 0, 5);
      downloadPanel.add(new JLabel(MyUtil.fordit("Download")), gbc);

      gbc.gridy = 0;
      gbc.gridx = 1;
      gbc.insets = new Insets(0, 5, 0, 5);
      downloadPanel.add(stopButton, gbc);

      gbc.gridy = 1;
      gbc.gridx = 0;
      gbc.gridwidth = 2;
      gbc.weightx = 1.0;
      gbc.weighty = 0;
      gbc.insets = new Insets(0, 5, 5, 5);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      downloadPanel.add(destPanel, gbc);
      gbc.fill = GridBagConstraints.NONE;

      gbc.gridy = 2;
      gbc.gridx = 0;
      gbc.gridwidth = 2;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.insets = new Insets(5, 5, 5, 5);
      gbc.fill = GridBagConstraints.BOTH;
      downloadPanel.add(downloadTableScrollPane, gbc);
      gbc.fill = GridBagConstraints.NONE;

      siteComboBox = new MyComboBox();
      siteComboBox.setEditable(false);

      try {
         // Same fixed width as the destination box, and the same tolerance for a missing method.
         siteComboBox.setPrototypeDisplayValue(MyUtil.replicate("A", 40));
      } catch (NoSuchMethodError e) {
         MyUtil.errorLog(e);
      }

      newSiteButton = new MyToolBarButton(MyUtil.fordit("New"), MyUtil.getNewIcon());
      newSiteButton.addActionListener(this);

      deleteSiteButton = new MyToolBarButton(MyUtil.fordit("Delete"), SpecUtil.getDeleteIcon());
      deleteSiteButton.addActionListener(this);
      // Disabled at first because index 0, the built-in site, is selected, and that entry cannot
      // be deleted.
      deleteSiteButton.setEnabled(false);

      helpSiteButton  = new MyToolBarButton(MyUtil.fordit("Help"), SpecUtil.getQuestionIcon());
      helpSiteButton.addActionListener(this);
      
      // Labelled Export; pressing it runs exportToXML.
      testButton  = new MyToolBarButton("Export", SpecUtil.getImport2Icon());
      testButton.addActionListener(this);
      
      refreshButton  = new MyToolBarButton(MyUtil.fordit("Refresh"), SpecUtil.getRefreshIcon());
      refreshButton.addActionListener(this);

      try {
         // fillSiteComboBox re-adds this frame as a listener when it finishes, so the listener is
         // removed again right after.
         fillSiteComboBox();
      } catch (Throwable e) {
         MyUtil.msgError(e, this);
      }

      // Without the listener, selecting index 0 here does not trigger loadSiteModules while the
      // frame is still being built. The listener is attached again on the constructor's last line.
      siteComboBox.removeActionListener(this);
      siteComboBox.setSelectedIndex(0);

      JPanel sitePanel = new JPanel(new GridBagLayout());

      MyUtil.gbcInit(gbc);
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.insets = new Insets(0, 0, 0, 0);
      sitePanel.add(new JLabel(MyUtil.fordit("Download") + ":"), gbc);

      gbc.gridy = 0;
      gbc.gridx = 1;
      gbc.weightx = 1;
      gbc.insets = new Insets(5, 15, 0, 10);
      gbc.fill = GridBagConstraints.BOTH;
      sitePanel.add(siteComboBox, gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0;

      gbc.gridy = 0;
      gbc.gridx = 2;
      gbc.insets = new Insets(5, 0, 0, 0);

      sitePanel.add(newSiteButton, gbc);

      gbc.gridy = 0;
      gbc.gridx = 3;
      gbc.insets = new Insets(5, 2, 0, 0);

      sitePanel.add(deleteSiteButton, gbc);
      
      gbc.gridy = 0;
      gbc.gridx = 4;
      gbc.insets = new Insets(5, 2, 0, 0);
      sitePanel.add(helpSiteButton, gbc);

      gbc.gridy = 0;
      // Column 5 is left empty; in GridBagLayout an empty column takes no width, so the refresh
      // button sits right after the help button.
      gbc.gridx = 6;
      gbc.insets = new Insets(5, 2, 0, 0);

      sitePanel.add(refreshButton, gbc);

      JPanel tabPanel = new JPanel(new GridBagLayout());

      MyUtil.gbcInit(gbc);
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.insets = new Insets(5, 5, 0, 5);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      tabPanel.add(sitePanel, gbc);
      gbc.fill = GridBagConstraints.NONE;

      // Row 1 is unused. Only this row has vertical weight, so the tabs take all extra height in
      // the top half.
      gbc.gridy = 2;
      gbc.gridx = 0;
      gbc.weightx = 0;
      gbc.weighty = 1.0;
      gbc.insets = new Insets(5, 5, 5, 5);
      gbc.fill = GridBagConstraints.BOTH;
      tabPanel.add(myTabbedPane, gbc);
      gbc.fill = GridBagConstraints.NONE;

      // The top half holds the site bar and the tabs, and the bottom half holds the download
      // queue. Touch screens get a 16 pixel divider instead of 8.
      MySplitPane splitPane = new MySplitPane(MySplitPane.VERTICAL_SPLIT);
      splitPane.setFocusable(false);
      splitPane.setTopComponent(tabPanel);
      splitPane.setBottomComponent(downloadPanel);

      if (SpecUtil.isTouchScreen()) {
         splitPane.setDividerSize(16);
      } else {
         splitPane.setDividerSize(8);
      }
      splitPane.setDividerLocation(0.8);
      splitPane.setOneTouchExpandable(true);
      splitPane.setContinuousLayout(true);
      // A resize weight of 0.8 gives 80% of any extra height to the tabs and 20% to the queue.
      splitPane.setResizeWeight(0.8);

      // Starts the polling thread that drives the queue for as long as its stop flag is not set.
      if (checkThread == null) {
         checkThread = new CheckThread();
         checkThread.start();
      }

      ArrayList imageList = SpecUtil.getLogoArrayList();
      setIconImages(imageList);

      getContentPane().add(splitPane);

      MyWindowAdapter myWindowAdapter = new MyWindowAdapter();
      addWindowListener(myWindowAdapter);
      addComponentListener(this);
      
      // Added after the initial tab selection, so only selections made by the user or by later
      // code trigger the audio message.
      tabbedPaneChangeListener = new TabbedPaneChangeListener();
      myTabbedPane.addChangeListener(tabbedPaneChangeListener);
      
      validate();

      pack();

      // pack gives the frame its preferred size; the frame is then fitted to the main window's
      // bounds.
      MyUtil.resizeToFrame(this, BibleUtil.zalmeLin, true, true);

      successful = true;

      // Re-attached last, so from now on a site selection reloads that site's modules.
      siteComboBox.addActionListener(this);
   }

   /**
    * With withCheckProperty set, the dialog is offered only if the stored question property is
    * "YES" or missing, because the default is "YES". The recommended types for curSite and the
    * flagged kinds come from MyModule. An empty result shows nothing; otherwise the dialog is
    * opened later through MyUtil.post.
    */
   public void diplayRecommendedDownloads(boolean withCheckProperty, boolean isBible, boolean isDictCmtEbook, boolean isCrossRef, boolean isTransl, boolean isMap) {
      try {
         boolean lehet = true;
         if (withCheckProperty) {
            lehet = false;
            String propStr = "QUESTION_MESSAGE_DOWNLOAD_4.1.0";
            String segeds = BibleUtil.sysDataProperties.getProperty(propStr, "YES");
            if (segeds.equals("YES")) lehet = true;
         }
         if (lehet) {
            MyVector recommendedV = MyModule.getRecommendedModuleTypes(curSite, isBible, isDictCmtEbook, isCrossRef, isTransl, isMap);
            if (recommendedV.size()==0) lehet = false;
            if (lehet) {
               MyUtil.post(new Runnable() {
                  public void run() {
                     try {
                        MyDownloadRecommendedDialog dialog = new MyDownloadRecommendedDialog(MyDownloadFrame.this, curSite, recommendedV);
                        dialog.setVisible(true);
                     } catch (Throwable e) {
                        MyUtil.msgError(e, MyDownloadFrame.this);
                     }
                  }
               });
            }
         }
      } catch (Throwable e) {
         MyUtil.msgError(e);
      }
   }

   /**
    * Shows an HTML help message about audio Bible files the first time the audio import tab is
    * selected. When the current language code is "hu", one more link is added. Setting enabled to
    * false mutes it.
    */
   public class TabbedPaneChangeListener implements ChangeListener {
      public boolean enabled = true;

      public void stateChanged(ChangeEvent e) {
         try {
            if (enabled) {
               int index = myTabbedPane.getSelectedIndex();
               if (index == MyDownloadFrame.AUDIO_BIBLE_IMPORT && !wasAudioBibleMessage) {
                  wasAudioBibleMessage = true;
                  String str = MyUtil.fordit("Various audio-Bible sound files can be downloaded or purchased on different websites that can even be used in Bible Discovery software (if they have the proper format)") + "<br>";
                  str+="<br>";
                  str+=MyUtil.fordit("Here are some websites where audio-Bible sound files can be downloaded:");
                  str+="<br>&nbsp;&nbsp;&nbsp;<a href=\"http://www.esvaudiobible.com\">www.esvaudiobible.com</a>";
                  str+="<br>&nbsp;&nbsp;&nbsp;<a href=\"http://www.audiotreasure.com\">www.audiotreasure.com</a>";
                  str+="<br>&nbsp;&nbsp;&nbsp;<a href=\"http://www.faithcomesbyhearing.com\">www.faithcomesbyhearing.com</a>";
                  if (MyLanguageUtil.getCurLanguageCode().equals("hu")) {
                     str+="<br>&nbsp;&nbsp;&nbsp;<a href=\"http://www.audiobiblia.hu\">www.audiobiblia.hu</a>";
                  }
                  str+="<br><br>";   
                  str+="<b>" +MyUtil.fordit("Audio-Bible import")+" (" + MyUtil.fordit("With the help of file descriptor")+") :</b><br><br>";                  
                  str+=MyUtil.fordit("File descriptors determine the starting position of chapters and verses that are involved in the mp3 file.") + "<br>";
                  // The html wrapper lets a Swing label render the line breaks and the bold
                  // heading inside the text.
                  str = "<html><body>" + str + "</body></html>";
                  MyUtil.msgInfo("", str, MyDownloadFrame.this);
               }
            }
         } catch (Throwable ex) {
            MyUtil.msgError (ex);
         }
      }
   } // class

   /**
    * Orders MyModule objects by moduleCode with String.compareTo, so case matters: "Zed" sorts
    * before "abc", and "abc" sorts before "abd". Any pair where either object is not a MyModule
    * compares as equal.
    */
   public static class MyMakeDbOrderComparator implements Comparator {
      public int compare(Object o1, Object o2) {
         if (o1 instanceof MyModule && o2 instanceof MyModule) {
            MyModule o1Db = (MyModule) o1;
            String o1Str = "";
            try {
               o1Str = o1Db.moduleCode;
            } catch (Throwable e) {
               e.printStackTrace();
            }

            MyModule o2Db = (MyModule) o2;
            String o2Str = null;
            try {
               o2Str = o2Db.moduleCode;
            } catch (Throwable e) {
               e.printStackTrace();
            }

            return o1Str.compareTo(o2Str);
         } else {
            return 0;
         }
      }

      public boolean equals(Object obj) {
         return true;
      }

   }

   /**
    * Sorts the given vector in place, which changes the caller's order. It then builds a tree
    * panel with one node per language and the modules as leaves. The elements may be MyModule
    * objects or module code strings; the sort method is chosen from the first element alone. An
    * empty vector yields a tree with only the hidden root.
    */
   public MyTabbedPanePanel getMyDownloadListAdapter(MyVector bibleTypesV) throws Throwable {

      boolean isDb = false;
      if (bibleTypesV.size()>0 && bibleTypesV.get(0) instanceof MyModule) isDb = true;

      if (!isDb)
      {
         MyUtil.sortVectorOneDimension(bibleTypesV);
      } else
      {
         MyMakeDbOrderComparator comparator = new MyMakeDbOrderComparator();
         // Module objects are ordered by code through the comparator, while plain code strings use
         // the default one-dimensional sort.
         MyUtil.sortVectorOneDimension(bibleTypesV, -1, true, comparator);
      }

      MyVector bibleNewV = new MyVector();

      // Keeps the sorted order, so the leaves under each language come out in module code order.
      MyVector bibleTypesMyModuleV = new MyVector(bibleTypesV.size());
      MyVector bibleTypesLangV = new MyVector();
      for (int i = 0; i < bibleTypesV.size(); i++) {
         Object obj = bibleTypesV.get(i);
         MyModule myModule = null;
         if (obj instanceof MyModule) {
            myModule = (MyModule) obj;
         } else {
            String bibleType = (String) obj;
            myModule = new MyModule(bibleType);
         }
         bibleTypesMyModuleV.add(myModule);
         // Duplicate language codes are dropped here, so each language gets one node.
         if (!bibleTypesLangV.contains(myModule.getLangWithAlt())) {
            bibleTypesLangV.add(myModule.getLangWithAlt());
         }
         // A newer module is collected here and still appears under its own language as well.
         if (myModule.isThereANewerOne()) {
            bibleNewV.add(myModule);
         }
      }

      // After this alphabetical sort, each move to the front pushes the earlier moves back by one,
      // so the final order is current language, OS language, en, grc, he, then the rest
      // alphabetically. Example: with hu current and de as the OS language, de,en,fr,grc,he,hu
      // becomes hu,de,en,grc,he,fr.
      MyUtil.sortVectorOneDimension(bibleTypesLangV);

      if (bibleTypesLangV.contains("he")) {
         bibleTypesLangV.remove("he");
         bibleTypesLangV.insertElementAt("he", 0);
      }

      if (bibleTypesLangV.contains("grc")) {
         bibleTypesLangV.remove("grc");
         bibleTypesLangV.insertElementAt("grc", 0);
      }

      if (bibleTypesLangV.contains("en")) {
         bibleTypesLangV.remove("en");
         bibleTypesLangV.insertElementAt("en", 0);
      }

      // When the OS language equals the current language, it is moved here and then moved again to
      // the same front slot in the next step.
      String osLang = MyLanguageUtil.getLocaleLanguage();
      if (bibleTypesLangV.contains(osLang)) {
         bibleTypesLangV.remove(osLang);
         bibleTypesLangV.insertElementAt(osLang, 0);
      }

      String curLang = MyLanguageUtil.getCurLanguageCode();
      if (bibleTypesLangV.contains(curLang)) {
         bibleTypesLangV.remove(curLang);
         bibleTypesLangV.insertElementAt(curLang, 0);
      }
      
      if (bibleNewV.size()>0) {
         // Inserted after all the moves, so the NEWER pseudo-language is always the first node
         // when any module has a newer version.
         bibleTypesLangV.insertElementAt("NEWER", 0);
      }

      // Top tree

      final DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("ROOT");

      DefaultTreeModel myTreeModel = new DefaultTreeModel(rootNode);
      // Holds a model on the same root as the one installed once the nodes are built further down.
      MyDownloadTree myTree = new MyDownloadTree(myTreeModel, this, false); 

      PopupListener popupListener = new PopupListener();
      myTree.addMouseListener(popupListener);

      myTree.setRootVisible(false);
      // A single click opens or closes a language node, and a double click on a module reaches
      // PopupListener.
      myTree.setToggleClickCount(1);

      JScrollPane treeScrollPane = new JScrollPane(myTree);

      MyVector expandV = new MyVector();

      for (int i = 0; i < bibleTypesLangV.size(); i++) {
         String lang = (String) bibleTypesLangV.get(i);

         MyVector childrenV = new MyVector(); 
         
         // The NEWER node lists every newer module, whatever its language.
         if ("NEWER".equals(lang)) {
            for (int j = 0; j < bibleNewV.size(); j++) {
               MyModule myModule = (MyModule) bibleNewV.get(j);
               childrenV.add(myModule);
            }
         } else {
            // Two passes list non-free modules first and free ones second, each pass keeping the
            // sorted order. For example, modules a (free), b (not free) and c (not free) in one
            // language give b, c, a.
            for (int j = 0; j < bibleTypesMyModuleV.size(); j++) {
               MyModule myModule = (MyModule) bibleTypesMyModuleV.get(j);
               if (!myModule.isFree && myModule.getLangWithAlt().equals(lang)) {
                  childrenV.add(myModule);
               }
            }
            for (int j = 0; j < bibleTypesMyModuleV.size(); j++) {
               MyModule myModule = (MyModule) bibleTypesMyModuleV.get(j);
               if (myModule.isFree && myModule.getLangWithAlt().equals(lang)) {
                  childrenV.add(myModule);
               }
            }
         }

         DefaultMutableTreeNode node1 = null;

         // The NEWER node gets an empty code, so the expansion step in loadSiteModules2 does not
         // match it against a language. Language nodes use the code itself and show it with its
         // display name and child count, for example "en - <name>   (3) ".
         if ("NEWER".equals(lang)) {
            node1  = new DefaultMutableTreeNode (
                     new MyCodeString("", "** " + MyUtil.fordit("Newer modules") + " ** "));
         } else {
            node1  = new DefaultMutableTreeNode ( 
                     new MyCodeString(lang, lang + " - " + MyModule.getLangFordit(lang) + "   (" + childrenV.size() + ") "));            
         }
         rootNode.add(node1);

         for (int j = 0; j < childrenV.size(); j++) {
            MyModule myModule = (MyModule) childrenV.get(j);
            // Leaves carry only the module; IconData.status2 is filled in later by the status
            // setters while the module is queued.
            MyDownloadTree.IconData iconData2 = new MyDownloadTree.IconData(null, null, myModule);
            DefaultMutableTreeNode node2 = new DefaultMutableTreeNode(iconData2);
            node1.add(node2);
         }
      }

      // Installs the fully built structure. A row height of 0 lets the cell renderer decide each
      // row's height.
      javax.swing.tree.DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
      myTree.setModel(treeModel);
      myTree.setRowHeight(0);
      
      for (int i = 0; i < expandV.size(); i++) {
         DefaultMutableTreeNode node1 = (DefaultMutableTreeNode) expandV.get(i);
         TreePath treePath = new TreePath(node1.getPath());
         myTree.expandPath(treePath);
      }

      MyTabbedPanePanel tempPanel = null;
      
      // The tree's scroll pane fills the whole tab panel in both directions.
      tempPanel = new MyTabbedPanePanel();
      tempPanel.setLayout(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();

      MyUtil.gbcInit(gbc);
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbc.fill = GridBagConstraints.BOTH;
      tempPanel.add(treeScrollPane, gbc);
      gbc.fill = GridBagConstraints.NONE;

      return (tempPanel);

   }

   /**
    * Marks every WAITING row as ERROR so checkActive never starts them. setStatusError hides the
    * Stop button, so the button's earlier visibility is saved and restored to keep it for a
    * download already running.
    */
   public void stopAllWaiting() {
      try {
         boolean stopVisible = stopButton.isVisible();
         for (int i=0; i< downloadModel.getRowCount(); i++) {
            String status = downloadModel.dataStore.getStringValueAt(i, "STATUS");
            if ("WAITING".equals(status)) {
               setStatusError(i);
            }
         }
         stopButton.setVisible(stopVisible);
      } catch (Throwable e) {
         MyUtil.msgError(e);
      }
   }
   
   /**
    * Guards checkActive against overlapping runs, for example the polling thread and a
    * window-closing check at the same moment. The test and set happen inside synchronized(this),
    * so only one caller scans at a time.
    */
   private volatile boolean isCheckActive = false;
   
   /**
    * Returns true when a row is in DOWNLOAD or UNZIP, or when this call starts a waiting row. Each
    * call starts at most one row, the lowest-index WAITING one. For example, rows OK, WAITING,
    * WAITING start row 1; the next call sees row 1 in DOWNLOAD and leaves row 2 waiting. A caller
    * that finds another check in progress gets true at once.
    */
   public boolean checkActive() throws Throwable {
      synchronized (this) {
         if (isCheckActive) return(true);
         isCheckActive = true;
      }
      boolean wasRunning=false;
      for (int i=0; i< downloadModel.getRowCount(); i++) {
         String status = downloadModel.dataStore.getStringValueAt(i, "STATUS");
         if ("DOWNLOAD".equals(status) || "UNZIP".equals(status)) {
            wasRunning = true;
            break;
         }
      }
      // Only reached when nothing is running, which is what limits the queue to one active
      // download.
      if (!wasRunning) {
         for (int i=0; i< downloadModel.getRowCount(); i++) {
            String status = downloadModel.dataStore.getStringValueAt(i, "STATUS");
            if ("WAITING".equals(status)) {
               startTableDownload(i);
               wasRunning = true;
               break;
            }
         }
      }
      // Cleared outside the synchronized block; the flag is volatile, so other threads see the
      // reset.
      isCheckActive = false;
      return(wasRunning);
   }
   
   /**
    * Polls the queue about once a second until stop is set. The check after checkActive lets a
    * stop request made during the scan end the loop without sleeping. Any Throwable, including an
    * InterruptedException raised during sleep, ends the loop after the error is reported, and
    * polling does not resume.
    */
   public class CheckThread extends Thread {
      
      public volatile boolean stop = false;
      
      @Override
      public void run() {
          try {
             while (!stop) {
                 checkActive();
                 if (stop) {
                    this.interrupt();
                    return;
                 }
                 sleep(1000);
             }
         } catch (Throwable e) {
            MyUtil.msgError(e, MyDownloadFrame.this);
         }
      } // public void run() {
      
   }  
   
   /**
    * The row is set to DOWNLOAD before the task is created, so the next checkActive already sees
    * it as running.
    */
   public void startTableDownload(int tableRow) {
      setStatusDownloading(tableRow);
      // Rows queued from a tree keep the tree node, and the module comes from its IconData. Rows
      // added through addDownloadItem(MyModule) have a null NODE and use the MODULE column
      // instead.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) downloadModel.dataStore.getValueAt(tableRow, "NODE");
      MyModule module = null;
      if (node!=null) {
         MyDownloadTree.IconData iconData = (MyDownloadTree.IconData) node.getUserObject();
         module = iconData.module;
      } else {
         module = (MyModule) downloadModel.dataStore.getValueAt(tableRow, "MODULE");
      }
      // The destination is read when the download starts, not when the row is queued, so changing
      // the directory affects every row that has not started yet.
      String destDir = getDestDir();
      currentDownloadTask = new MyDownloadTask(this, tableRow, module, destDir);
      currentDownloadTask.start();
   }
   
   public String getDestDir() {
      // Returns the current selection as a String, or null when nothing is selected.
      String dir = (String) destComboBox.getSelectedItem();
      return (dir); 
   }
   
   /**
    * Every status setter follows one pattern. If the row came from a tree, the node's status2 text
    * is updated and the node is redrawn. The table then gets the visible STATUS2 text through the
    * model and the status code through dataStore. This setter uses WAITING, which checkActive
    * picks up later.
    */
   public void setStatusWaiting(int tableRow) {
	   MyDownloadTree tree = (MyDownloadTree) downloadModel.dataStore.getValueAt(tableRow, "TREE");
      if (tree!=null) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) downloadModel.dataStore.getValueAt(tableRow, "NODE");
         DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
         MyDownloadTree.IconData iconData = (MyDownloadTree.IconData) node.getUserObject();
         iconData.status2 = MyUtil.fordit("Waiting");
         model.nodeChanged(node);
         tree.repaint();
      }
      downloadModel.setValueAt(MyUtil.fordit("Waiting"), tableRow, "STATUS2");
      downloadModel.dataStore.setValueAt("WAITING", tableRow, "STATUS");
   }
   
   /**
    * Sets the DOWNLOAD code, which checkActive treats as running, and shows the Stop button for
    * the active task.
    */
   public void setStatusDownloading(int tableRow) {
	   MyDownloadTree tree = (MyDownloadTree) downloadModel.dataStore.getValueAt(tableRow, "TREE");
      if (tree!=null) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) downloadModel.dataStore.getValueAt(tableRow, "NODE");
         DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
         MyDownloadTree.IconData iconData = (MyDownloadTree.IconData) node.getUserObject();
         iconData.status2 = MyUtil.fordit("Download") + "...";
         model.nodeChanged(node);
         tree.repaint();
      }      
      downloadModel.setValueAt(MyUtil.fordit("Download") + "...", tableRow, "STATUS2");
      downloadModel.dataStore.setValueAt("DOWNLOAD", tableRow, "STATUS");
      stopButton.setVisible(true);
   }

   /**
    * Sets the UNZIP code, which checkActive also treats as running, so no other row starts while
    * unpacking.
    */
   public void setStatusUnzipping(int tableRow) {
	   MyDownloadTree tree = (MyDownloadTree) downloadModel.dataStore.getValueAt(tableRow, "TREE");      
      if (tree!=null) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) downloadModel.dataStore.getValueAt(tableRow, "NODE");
         DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
         MyDownloadTree.IconData iconData = (MyDownloadTree.IconData) node.getUserObject();
         iconData.status2 = MyUtil.fordit("Unzip") + "...";
         model.nodeChanged(node);
         tree.repaint();
      }      
      downloadModel.setValueAt(MyUtil.fordit("Unzip") + "...", tableRow, "STATUS2");
      downloadModel.dataStore.setValueAt("UNZIP", tableRow, "STATUS");
   }
   
   /**
    * Sets the ERROR code. downloadQuestion lets such a module be queued again as a new row, and
    * hiding Stop matches a task that has ended.
    */
   public void setStatusError(int tableRow) {
	  MyDownloadTree tree = (MyDownloadTree) downloadModel.dataStore.getValueAt(tableRow, "TREE");      
      if (tree!=null) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) downloadModel.dataStore.getValueAt(tableRow, "NODE");
         DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
         MyDownloadTree.IconData iconData = (MyDownloadTree.IconData) node.getUserObject();
         iconData.status2 = MyUtil.fordit("Error");
         model.nodeChanged(node);
         tree.repaint();
      }      
      downloadModel.setValueAt(MyUtil.fordit("Error"), tableRow, "STATUS2");
      downloadModel.dataStore.setValueAt("ERROR", tableRow, "STATUS");
      stopButton.setVisible(false);
   }
   
   /**
    * The tree shows the installed text while the STATUS2 column shows the ok text. The COMMENT
    * column is also set to the installed text.
    */
   public void setStatusOk(int tableRow) {
	   MyDownloadTree tree = (MyDownloadTree) downloadModel.dataStore.getValueAt(tableRow, "TREE");      
      if (tree!=null) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) downloadModel.dataStore.getValueAt(tableRow, "NODE");
         DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
         MyDownloadTree.IconData iconData = (MyDownloadTree.IconData) node.getUserObject();
         iconData.status2 = MyUtil.fordit("Installed");
         model.nodeChanged(node);
         tree.repaint();
      }      
      downloadModel.setValueAt(MyUtil.fordit("Ok"), tableRow, "STATUS2");
      downloadModel.dataStore.setValueAt("OK", tableRow, "STATUS");
      downloadModel.setValueAt(MyUtil.fordit("Installed"), tableRow, "COMMENT");
      stopButton.setVisible(false);
   }
   
   /**
    * The frame is centred on the main window only when it is not already visible, so an open frame
    * keeps its place. The site is then always reloaded without forcing a refresh, and the flags
    * are passed on to the recommended-downloads step.
    */
   public void showMyDownloadFrame(boolean withCheckProperty, boolean isBible, boolean isDictCmtEbook, boolean isCrossRef, boolean isTransl, boolean isMap) {
      
     if (!isVisible()) {
        setLocationRelativeTo(BibleUtil.zalmeLin);
        setVisible(true);
     }
     loadSiteModules(false, withCheckProperty, isBible, isDictCmtEbook, isCrossRef, isTransl, isMap);
     
   }
   
   public void closeMyDownloadFrame() {
      // Only hides the frame; the polling thread and the queue rows remain.
      setVisible(false);
   }
   
   /**
    * A no-argument overload that sets the frame's fixed title; it is called when the window opens.
    */
   public void setTitle() {
      setTitle(MyUtil.fordit("Download"));
   }

   /**
    * Acts on left-button releases only. It records the tree for componentResized, and on a double
    * click it passes the tree's current selection to downloadQuestion.
    */
   public class PopupListener extends MouseAdapter {

      public PopupListener() {
         super();
      }

      public void mousePressed(MouseEvent e) {
      }

      public void mouseReleased(MouseEvent e) {
         myBeShowPopup(e);
      }

      public void myBeShowPopup(MouseEvent e) {
         if (e.getButton() != MouseEvent.BUTTON1) {
            return;
         }
         MyDownloadTree tree = (MyDownloadTree) e.getSource();

         lastTree = tree;
         
         if (e.getClickCount() == 2) {
            try {
               // The first click of a double click has already selected the node, so the selection
               // path points at the clicked row.
               TreePath path = tree.getSelectionPath();
               DefaultMutableTreeNode node = tree.getTreeNodeFromTreePath(path);
               downloadQuestion(tree, node);
            } catch (Throwable e1) {
               MyUtil.msgError(e1, MyDownloadFrame.this);
            }
         }
      }

   }

   /**
    * Nodes that are not module leaves, such as language nodes with a MyCodeString user object, are
    * ignored. The module is added through a license dialog: its ok action queues the module, and
    * its other action only redraws the node.
    */
   public void downloadQuestion(final MyDownloadTree tree, final DefaultMutableTreeNode node) throws Throwable {
      if (node == null) {
         return;
      }
      
      if (!(node.getUserObject() instanceof MyDownloadTree.IconData)) {
         return;
      }
      
      MyDownloadTree.IconData iconData = (MyDownloadTree.IconData) node.getUserObject();
      final MyModule myModule = iconData.module;

      if (myModule != null) {
         
         // check if already exists!!
         for (int i=0; i< downloadModel.dataStore.getRowCount(); i++) {
            String type = downloadModel.dataStore.getStringValueAt(i, "TYPE");
            if (myModule.moduleCode.equals(type)) {
               String status = downloadModel.dataStore.getStringValueAt(i, "STATUS");
               if (!"ERROR".equals(status)) {
                  return;
               }
            }
         }
         
         Runnable deleteRunnable = new Runnable() {
            public void run() {
               try {
                  DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
                  model.nodeChanged(node);
                  tree.repaint();
               } catch (Throwable e) {
                  MyUtil.msgError(e, MyDownloadFrame.this);
               }
            }
         };

         Runnable okRunnable = new Runnable() {
            public void run() {
               try {
                  addDownloadItem(tree, node, myModule);
               } catch (Throwable e) {
                  MyUtil.msgError(e, MyDownloadFrame.this);
               }
            }
         };

         MyLicenseInfoDialog dialog = new MyLicenseInfoDialog(this, myModule, okRunnable, deleteRunnable);
         dialog.setVisible(true);


      }
   }
   
   /**
    * Queues a module with no tree link, so its status shows only in the table.
    */
   public void addDownloadItem(MyModule myModule) throws Throwable {
      addDownloadItem(null, null, myModule);
   }

   public void addDownloadItem(final MyDownloadTree refreshTree, final DefaultMutableTreeNode refreshNode, final MyModule myModule) throws Throwable {
      // For a module that is already installed, its database handle is fetched and closed before
      // the row is queued.
      if (myModule.isModuleInstalled()) {
            MyDb db = MyDbUtil.getDb(myModule.moduleCode);
            db.close();
      }

      // TYPE holds the module code shown in the Name column, and MODULE holds the object that
      // startTableDownload uses when there is no node.
      int nRow2 = downloadModel.dataStore.addRowWithNulls();

      downloadModel.dataStore.setValueAt(myModule.moduleCode, nRow2, "TYPE");
      downloadModel.dataStore.setValueAt(myModule, nRow2, "MODULE");
      // NODE and TREE are stored only as a pair, because the status setters read NODE only when
      // TREE is present.
      if (refreshTree!=null && refreshNode!=null) {
         downloadModel.dataStore.setValueAt(refreshNode, nRow2, "NODE");
         downloadModel.dataStore.setValueAt(refreshTree, nRow2, "TREE");
      }

      // Once the row is WAITING, the polling thread picks it up on a later pass, at about
      // one-second intervals.
      setStatusWaiting(nRow2);

      downloadModel.fireTableDataChanged();

      // Set as soon as anything is queued, whether or not the download later succeeds.
      needReopen = true;
      
   }
  
   public void loadSiteModules(boolean forceRefresh) {
      // Reloads without recommended downloads; all the kind flags are false.
      loadSiteModules(forceRefresh, false, false, false, false, false, false);
   }  
   
   public void loadSiteModules(boolean forceRefresh, boolean withCheckProperty, boolean isBible, boolean isDictCmtEbook, boolean isCrossRef, boolean isTransl, boolean isMap) {
      try {
         // The static set is replaced with a fresh one on every site load.
         MyDownloadItemLayout.refreshNodeImageHasSet = new MyHashSet();
         
         int index = siteComboBox.getSelectedIndex();
         // Index 0 is the built-in default site. Other entries are MyCodeString objects whose text
         // is used as both the URL and the name, and download_id is looked up by that name.
         if (index == 0) {
            curSite = MyDownloadSite.getDefSite();
         } else {
            MyCodeString code = (MyCodeString) siteComboBox.getSelectedItem();
             
            String urlStr = code.text;

            String name = code.text;

            int download_id = BibleUtil.sysDataDb.getDownloadId(name);

            curSite = new MyDownloadSite(download_id, name, new MyVector().addAgain(urlStr), null);

         }
         
         // The refresh dialog runs when a refresh is forced, when the site has no positive id, or
         // when either the price data or the module data was not refreshed today. Otherwise both
         // lists are handled directly. Either way, loadSiteModules2 rebuilds the tabs afterwards.
         if (forceRefresh || curSite.download_id<=0 || !curSite.isTodayFreshedPrice() || !curSite.isTodayFreshedModule()) {
            MyDownloadRefreshDialog dialog = new MyDownloadRefreshDialog(this, curSite, forceRefresh, null);
            dialog.setVisible(true);
         } else {  
            curSite.downloadModuleXML();
            curSite.loadModuleXML();
            curSite.downloadPriceXML();
            curSite.loadPriceXML();
         }
         loadSiteModules2(withCheckProperty, isBible, isDictCmtEbook, isCrossRef, isTransl, isMap);
      } catch (java.io.IOException ex) {
         MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."), this);
      } catch (Throwable e) {
         MyUtil.msgError (e, this);
      }
      
   }
   
   public void loadSiteModules2(boolean withCheckProperty, boolean isBible, boolean isDictCmtEbook, boolean isCrossRef, boolean isTransl, boolean isMap) {

      try {
         
         // Each tab gets the modules whose eight kind flags match that tab exactly. The call order
         // follows the tab constants, so each panel lands in the right tab.
         curSite.fillIfEmpty();

         MyTabbedPanePanel tempPanel = null;

        MyVector bibleV = getModuleV(curSite.downloadedModuleV, true, false, false, false, false, false, false, false);
        tempPanel = getMyDownloadListAdapter(bibleV);
        myTabbedPane.setComponentAt(BIBLES, tempPanel);

        MyVector dictV = getModuleV(curSite.downloadedModuleV, false, true, false, false, false, false, false, false);
        tempPanel = getMyDownloadListAdapter(dictV);
        myTabbedPane.setComponentAt(DICTIONARIES, tempPanel);

        MyVector cmtV = getModuleV(curSite.downloadedModuleV, false, false, true, false, false, false, false, false);
        tempPanel = getMyDownloadListAdapter(cmtV);
        myTabbedPane.setComponentAt(COMMENTARIES, tempPanel);

        MyVector ebookV = getModuleV(curSite.downloadedModuleV, false, false, false, true, false, false, false, false);
        tempPanel = getMyDownloadListAdapter(ebookV);
        myTabbedPane.setComponentAt(EBOOKS, tempPanel);

        MyVector refV = getModuleV(curSite.downloadedModuleV, false, false, false, false, true, false, false, false);
        tempPanel = getMyDownloadListAdapter(refV);
        myTabbedPane.setComponentAt(CROSSREFERENCES, tempPanel);

        // The map call sets the eighth flag, the audio call sets the sixth and the translation
        // call sets the seventh, matching the parameter order of getModuleV.
        MyVector mapV = getModuleV(curSite.downloadedModuleV, false, false, false, false, false, false, false, true);
        tempPanel = getMyDownloadListAdapter(mapV);
        myTabbedPane.setComponentAt(MAP, tempPanel);

        MyVector audioBibleV = getModuleV(curSite.downloadedModuleV, false, false, false, false, false, true, false, false);
        tempPanel = getMyDownloadListAdapter(audioBibleV);
        myTabbedPane.setComponentAt(AUDIO_BIBLE_IMPORT, tempPanel);

        MyVector transV = getModuleV(curSite.downloadedModuleV, false, false, false, false, false, false, true, false);
        tempPanel = getMyDownloadListAdapter(transV);
        myTabbedPane.setComponentAt(TRANSLATE, tempPanel);
        
        // Runs after the new trees are installed. In every tab it expands the language nodes whose
        // code equals the current or OS language, then offers recommended downloads if any kind
        // flag was set.
        MyUtil.post(new Runnable() {
           public void run() {
              try {
                 
                 String curLang = MyLanguageUtil.getCurLanguageCode();
                 String osLang = MyLanguageUtil.getLocaleLanguage();
              
                for (int ii=0; ii<myTabbedPane.getTabCount(); ii++) {
               
                  Component comp = myTabbedPane.getComponentAt(ii);
                  MyTree tree = MyUtil.getMyTreeFromComponent((JComponent)comp);
                  if (tree!=null) {
                     // do expand
                 
                     MyVector expandV = new MyVector();
                     DefaultMutableTreeNode root = (DefaultMutableTreeNode) ((DefaultTreeModel) tree.getModel()).getRoot();
                     for (int i = 0; i < root.getChildCount(); i++) {
                        DefaultMutableTreeNode node2 = (DefaultMutableTreeNode) root.getChildAt(i);
                        // Every child of the root was built as a MyCodeString by
                        // getMyDownloadListAdapter, so this cast holds.
                        MyCodeString code = (MyCodeString) node2.getUserObject();
                        String lang = (String) code.code;
                        if (lang != null) {                    
                           if (lang.equals(curLang) || lang.equals(osLang)) {
                              expandV.add(node2);
                           }
                        }
                     }
                
                     for (int i = 0; i < expandV.size(); i++) {
                        DefaultMutableTreeNode node1 = (DefaultMutableTreeNode) expandV.get(i);
                        TreePath treePath = new TreePath(node1.getPath());
                        tree.expandPath(treePath);
                     }
                
                  }                     
               
               }
                
               if (isBible || isDictCmtEbook || isCrossRef || isTransl || isMap) {
                  diplayRecommendedDownloads(withCheckProperty, isBible, isDictCmtEbook, isCrossRef, isTransl, isMap);
               }
              } catch (Throwable e) {
                 MyUtil.msgError (e, MyDownloadFrame.this);
              }
           } 
        });
         
      } catch (java.io.IOException ex) {
         MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."), this);
       } catch (Throwable e) {
         MyUtil.msgError (e, this);
      }
      
   } // public void loadSiteModules2() {
   
   /**
    * A module is kept only if all eight flags equal the requested ones. For example, a module with
    * only isBible set goes to the Bible tab, while one with both isBible and isAudioBible set
    * matches none of the eight requests made in loadSiteModules2.
    */
   public MyVector getModuleV(MyVector moduleV, boolean isBible, boolean isDict, boolean isCmt, boolean isEbook, boolean isCrossRef, boolean isAudioBible, boolean isTransl, boolean isMap) {
      MyVector v = new MyVector();
      for (int i=0; i< moduleV.size(); i++) {
         MyModule module = (MyModule) moduleV.get(i);
         if (module.isBible == isBible && module.isDict == isDict && module.isCmt == isCmt && module.isEbook == isEbook && module.isCrossRef == isCrossRef && module.isAudioBible == isAudioBible && module.isTransl == isTransl && module.isMap == isMap) {
            v.add(module);
         }
      }
      return(v);
   }
   
   /**
    * Rebuilds the site list with the built-in entry at index 0 as a plain string, followed by the
    * stored sites as MyCodeString objects whose code is the slot number. The listener is detached
    * during the rebuild so that the changes do not trigger site loads. The previous index is
    * restored if it is still in range; otherwise the box keeps the selection JComboBox gives its
    * first added item.
    */
   public void fillSiteComboBox() throws Throwable {
      siteComboBox.removeActionListener(this);

      int index = siteComboBox.getSelectedIndex();
      siteComboBox.removeAllItems();
      
      siteComboBox.addItem("www.module-site.example");

      // The slots are compacted before they are read, so the stored sites always occupy slots 1 to
      // n.
      zipSite();
      
      MyVector siteV = getSiteV();
      for (int i = 0; i < siteV.size(); i++) {
         MyCodeString code = (MyCodeString) siteV.get(i);
         siteComboBox.addItem(code);
      }

      if (index >= 0 && index <= siteComboBox.getModel().getSize() - 1) {
         siteComboBox.setSelectedIndex(index);
      } 

      if (newSiteButton != null) {
         newSiteButton.setEnabled(true);
         
         // Index 0 is the built-in site, so more than 5 entries means all five stored slots are
         // used.
         if (siteComboBox.getModel().getSize() > 5) {
            newSiteButton.setEnabled(false);
         }
         
      }

      siteComboBox.addActionListener(this);
   } // public void fillSiteComboBox() throws Throwable {

   
   /**
    * Offers two destinations: the user database directory, marked as the default, and the run
    * directory. Each is scanned for files ending in ".bbl"; a missing directory makes File.list
    * return null, which counts as no files.
    */
   public void fillDestComboBox() throws Throwable {
      destComboBox.removeActionListener(this);
      destComboBox.removeAllItems();

      String str = MyUtil.getAbsolutePath(MyDbUtil.getDatabaseUserDir());
      str = MyUtil.getAbsolutePath(str);
      
      String text = str;
      
      text+="  ("+MyUtil.fordit("Default")+")";

      destComboBox.addItem(str, text);

      boolean isFileInUserDir = false;
      File file = new File(str);
      String[] fileArray = file.list();
      if (fileArray != null) {
         for (int i = 0; i < fileArray.length; i++) {
            if (fileArray[i].endsWith(".bbl")) {
               isFileInUserDir = true;
               break;
            }
         }
      }

      str = MyUtil.getAbsolutePath(MyDbUtil.getDatabaseRunDir());
      text = str;

      destComboBox.addItem(str, text);

      boolean isFileInRunDir = false;
      file = new File(str);
      fileArray = file.list();
      if (fileArray != null) {
         for (int i = 0; i < fileArray.length; i++) {
            if (fileArray[i].endsWith(".bbl")) {
               isFileInRunDir = true;
               break;
            }
         }
      }

      // The run directory is chosen only on non-Mac platforms, and only when it is writable, holds
      // ".bbl" files and the user directory holds none. For example, a fresh user directory with
      // modules only next to the program selects the run directory. Every other case selects the
      // user directory.
      int index = 0;
      if (MyUtil.isMacOSPlatform()) {
         index = 0;
      } else {
         index = 0;
         if (BibleUtil.isDatabaseRunDirWritable(false, this) && isFileInRunDir && !isFileInUserDir) index = 1;
         }
      
      destComboBox.setSelectedIndex(index);

      destComboBox.addActionListener(this);

   }

   
   /**
    * Returns the highest slot number in use, or 0 when no site is stored. Because fillSiteComboBox
    * compacts the slots, this equals the site count, so a new site with three already stored goes
    * to slot 4.
    */
   public int getMaxSiteIndex() throws Throwable {
      int maxindex = 0;
      
      MyVector siteV = getSiteV();
      for (int i = 0; i < siteV.size(); i++) {
         MyCodeString code = (MyCodeString) siteV.get(i);
         int codeindex = ((Integer) code.code).intValue();
         if (codeindex >maxindex) {
            maxindex=codeindex;
         }
      }
      
      return(maxindex);
   }
   
   /**
    * Moves the stored sites down into slots 1 to n in their original order, then clears every slot
    * above n. For example, slot 1 set to a, slot 2 empty and slot 3 set to c end as slot 1 a and
    * slot 2 c, with slot 3 cleared.
    */
   public void zipSite() throws Throwable {
      
      MyVector siteV = getSiteV();

      for (int i=0; i<siteV.size(); i++) {
         MyCodeString code = (MyCodeString) siteV.get(i);
         int codeindex = (Integer)code.code;
         if (codeindex!=i+1) {
            BibleUtil.sysDataProperties.setProperty("DOWNLOADURL0"+(i+1), code.text);
         }
      }
      for (int i=siteV.size()+1; i<=5; i++) {
         BibleUtil.sysDataProperties.setProperty("DOWNLOADURL0"+i, "");
      }
      
   }
   
   /**
    * Reads slots 1 to 5 and skips empty ones. Each result carries its slot number as an Integer
    * code and the URL as its text.
    */
   public MyVector getSiteV() throws Throwable {
      MyVector v = new MyVector(); 
      for (int i=1; i<=5; i++) {
         String site = BibleUtil.sysDataProperties.getProperty("DOWNLOADURL0"+i, "");
         if (!MyUtil.isEmpty(site)) {
            MyCodeString code = new MyCodeString(new Integer(i), site);
            v.add(code);
         }
      }
      return(v);
   }
   
   /**
    * Opens a help page in the browser. A separate page is used when the current language code is
    * "hu", compared without regard to case.
    */
   public static void openBrowserAlternativeDownload() throws Throwable {
      String url = "http://www.module-site.example/alternative-download.php";
      if (MyLanguageUtil.getCurLanguageCode().equalsIgnoreCase("hu")) {
         url = "http://www.mobile-site.example/alternativ-letoltes.php";
      }
      MyUtil.callInternetBrowser(url, true);
   }
   
   /**
    * Writes one XML file per kind for Bibles, dictionaries, commentaries and e-books, plus one
    * combined file for cross references, audio Bibles, translations and maps. For each file it
    * records the name and the latest module date, then writes the index file from those two
    * parallel vectors.
    */
   public void exportToXML() throws Throwable {

      MyVector partV = new MyVector();
      MyVector partDateV = new MyVector();
      
      MyVector v = MyModule.getBibleTypes();
      exportToXML (v, "bd_bible.xml");   
      partV.add("bd_bible.xml");
      partDateV.add(getModeluesLastDate(v));

      v = MyModule.getDictTypes();
      exportToXML (v, "bd_dict.xml");
      partV.add("bd_dict.xml");
      partDateV.add(getModeluesLastDate(v));

      v = MyModule.getCmtTypes();
      exportToXML (v, "bd_cmt.xml");
      partV.add("bd_cmt.xml");
      partDateV.add(getModeluesLastDate(v));

      v = MyModule.getEbookTypes();
      exportToXML (v, "bd_ebook.xml");
      partV.add("bd_ebook.xml");
      partDateV.add(getModeluesLastDate(v));

      MyVector v2 = new MyVector();

      v = MyModule.getCrossrefTypes();
      v2.addAll(v);
      
      v = MyModule.getAudioBibleTypes();
      v2.addAll(v);

      v = MyModule.getTransTypes();
      v2.addAll(v);
      
      v = MyModule.getMapTypes();
      v2.addAll(v);
      
      exportToXML (v2, "bd_other.xml");
      partV.add("bd_other.xml");
      partDateV.add(getModeluesLastDate(v2));

      exportModulesToXML(partV, partDateV);
      
   } // public void exportToXML() throws Throwable {

   /**
    * Returns the latest date among the modules in v, or null for an empty vector. For example,
    * dates in March, May and April give May.
    */
   public Date getModeluesLastDate(MyVector v) throws Throwable {
      Date lastDate = null;
      for (int i=0; i<v.size(); i++) {
         String type = (String) v.get(i);
         MyModule module = new MyModule(type);
         
         Date date =  module.getModuleLastDate();
         
         if (lastDate==null) {
            lastDate=date;
         } else if (date.after(lastDate)) {
            lastDate=date;
         }
      }
      return(lastDate);
   }
   
   /**
    * Replaces each file name in partV with its download URL, changing the caller's vector, and
    * then writes the index XML built from those URLs and the matching dates. An existing file is
    * overwritten, because append is false.
    */
   public void exportModulesToXML(MyVector partV, MyVector partDateV) throws Throwable {
      
      String dir = "/Users/administrator/Documents/Munka/www.mobile-site.example/downloadXML/";
      
      String fileName = "bd_modules.xml";
      BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(dir+fileName), false), "UTF-8"));
      
      for (int i=0; i<partV.size(); i++) {
         String type = (String) partV.get(i);
         String urlStr = "http://www.module-site.example/download/module/" + type;
         partV.setElementAt(urlStr, i);    
      }
      
      String str = MyDownloadSite.getStartUrlXML(partV, partDateV);
      
      out.write(str);
      
      out.flush();
      out.close();      
      
   }
   
   /**
    * Builds the whole document in memory: an XML header, a source element carrying the publisher,
    * the site and the current date, then each module's XML followed by a blank line. It then
    * overwrites the file in UTF-8.
    */
   public void exportToXML(MyVector v, String fileName) throws Throwable {
      
      String dir = "/Users/administrator/Documents/Munka/www.mobile-site.example/downloadXML/";
      
      BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(dir+fileName), false), "UTF-8"));
      
      StringBuilder sb = new StringBuilder ();
      
      sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      sb.append("\n");
      String urlStr = "www.module-site.example";
      String publisher = "Bible-Discovery";
      String dateStr = MyUtil.getInstallDateTimeString(new Date());
      sb.append("<source name=\"" + publisher + "\" url=\"" + urlStr + "\" date=\"" + dateStr + "\">");sb.append("\n");
      
      sb.append("\n");
      
      for (int i=0; i < v.size(); i++) {
         String type = (String) v.get(i);
         MyModule module = new MyModule(type);
         String str = MyModule.getModuleXML(module, true);
         sb.append(str);
         sb.append("\n");
         sb.append("\n");
      }
      
      sb.append("</source>"); sb.append("\n");
      
      out.write(sb.toString());
      
      out.flush();
      out.close();
   }
   
   /**
    * The source checks are independent if statements, and a single event matches only one of them.
    */
   public void actionPerformed(ActionEvent evt) {
      try {
         // Only interrupts the task; status changes are left to the task and the setters.
         if (evt.getSource() == stopButton && currentDownloadTask!=null && currentDownloadTask.isAlive()) {
            currentDownloadTask.interrupt();
         }
         
         if (evt.getSource() == newSiteButton) {         
            String newName = (String) JOptionPane.showInputDialog(MyDownloadFrame.this, MyUtil.fordit("URL") + ":", "", JOptionPane.QUESTION_MESSAGE, null, null, "");
            if (!MyUtil.isEmpty(newName)) {
               int maxindex = getMaxSiteIndex();
               BibleUtil.sysDataProperties.setProperty("DOWNLOADURL0"+(maxindex+1), newName);
               fillSiteComboBox();
               // The listener is attached again, so selecting the new last entry fires this
               // handler through the combo box and loads that site.
               siteComboBox.setSelectedIndex(siteComboBox.getModel().getSize() - 1);
            }
         } 
         
         if (evt.getSource() == deleteSiteButton) {
            int index = siteComboBox.getSelectedIndex();
            // Index 0, the built-in plain-string entry, is excluded, so the cast to MyCodeString
            // holds. Clearing the slot and rebuilding compacts the remaining sites.
            if (index>0) {
               MyCodeString code = (MyCodeString) siteComboBox.getSelectedItem();
               if (MyUtil.msgYesNo(MyUtil.fordit("Delete"), MyUtil.fordit("URL") + ": " + code.text + "\n\n" + MyUtil.fordit("Are you sure you want to delete this item?"), this)==0) {
                  BibleUtil.sysDataProperties.setProperty("DOWNLOADURL0"+code.code, "");
                  fillSiteComboBox();
                  siteComboBox.setSelectedIndex(siteComboBox.getModel().getSize() - 1);
               }
            }
         }
         
         // Delete is enabled only for stored sites. Each selection reloads the site without
         // forcing a refresh.
         if (evt.getSource() == siteComboBox) {
            int index = siteComboBox.getSelectedIndex();
            if (index==0) {
               deleteSiteButton.setEnabled(false);
            } else {
               deleteSiteButton.setEnabled(true);
            }
            loadSiteModules(false);
         }

         if (evt.getSource() == helpSiteButton) {
            openBrowserAlternativeDownload();
         }
         
         if (evt.getSource() == destComboBox) {
            String dir = (String) destComboBox.getSelectedItem();
            // Checks that the chosen directory is writable; the true argument asks for feedback
            // shown in this frame.
            BibleUtil.isDirWritable(dir, true, this);
         }
         
         if (evt.getSource() == refreshButton) {
            // A forced reload always goes through the refresh dialog.
            loadSiteModules(true);
         }
         
         if (evt.getSource() == testButton) {
            exportToXML();
            MyUtil.msgInfo("", "Error? See the Console!", this);
         }

      } catch (Throwable ex) {
         // Nested so that a failure while showing the error is still logged.
         try {
            MyUtil.msgError (ex, this);
         } catch (Throwable e0) {
          MyUtil.errorLog(e0);
         }
      }
   }
   
   /**
    * Set on the first left-click release on any module tree; until then componentResized does
    * nothing.
    */
   MyDownloadTree lastTree;
   
   /**
    * After a resize, every tab's tree marks all its nodes as changed so they are laid out again
    * for the new width. This happens only once some tree has been clicked.
    */
   public void componentResized(ComponentEvent e) {
      if (lastTree!=null) {
         for (int i=0; i<myTabbedPane.getTabCount(); i++) {
            Component comp = myTabbedPane.getComponentAt(i);
            MyTree tree = MyUtil.getMyTreeFromComponent((JComponent)comp);
            if (tree != null) {
               tree.allNodesChanged();
            }
         }
      }
   }

   /**
    * Required by ComponentListener and does nothing, like the two handlers below it.
    */
   public void componentMoved(ComponentEvent e) {
      
      }

   public void componentShown(ComponentEvent e) {
      }

   public void componentHidden(ComponentEvent e) {
      }
   
}
