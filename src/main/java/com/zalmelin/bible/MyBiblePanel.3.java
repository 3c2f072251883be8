package com.zalmelin.bible;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.dialogs.MyVerseChooserDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTabbedPane;
import com.zalmelin.uiutil.MyTextComponentAutoComplete;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * This panel holds the Bible tab pane and up to five toolbars that wrap to the panel width. It
 * also receives the actions of its own menu items.
 */
public class MyBiblePanel extends JPanel implements ActionListener,
                                                    MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener 
                                                    {


    private GridBagConstraints gbc;

    JPanel bibleTextPanel;

    public MyBibleTabbedPane bibleTabbedPane;
    public MyBibleDictTextPane bibleTextPane;

    public MyToolBarButton biblePrevChapterButton;
    public MyToolBarButton biblePrevVerseButton;
    public MyToolBarButton bibleNextVerseButton;
    public MyToolBarButton bibleNextChapterButton;
    public MyToolBarButton bibleZoomInButton;
    public MyToolBarButton bibleZoomOutButton;
    public MyToolBarButton bibleVerseChooserButton;
    public MyToolBarButton biblePrevHistoryButton;
    public MyToolBarButton biblePrevHistoryDropDownButton;
    public MyToolBarButton bibleNextHistoryButton;
    public MyToolBarButton bibleNextHistoryDropDownButton;
    public MyToolBarButton bibleHistoryButton;
    public MyToolBarButton bibleCopyButton;
    public MyToolBarButton bibleCopy2Button;
    public MyToolBarButton bibleBubbleOnOffButton;
    public MyToolBarButton bibleTransliterationOnOffButton;
    public MyToolBarButton bibleVerseOnNewLineOnOffButton;
    public MyToolBarButton bibleTranslateOnOffButton;
    public MyToolBarButton bibleClickLookupButton;
    public MyToolBarButton bibleOneChapterOnOffButton;
    public MyToolBarButton bibleScrollStartButton;
    public MyToolBarButton bibleScrollSpeedMinusButton;
    public MyToolBarButton bibleScrollSpeedPlusButton;
    public MyToolBarButton bibleReadingStartButton;
    public MyToolBarButton bibleReadingStartDropDownButton;
    public MyToolBarButton bibleAddToBookmarkButton;
    public MyToolBarButton bibleAddToCommentaryButton;
    public MyToolBarButton bibleMaximizeOnOffButton;
    public MyToolBarButton bibleSearchResultNextButton;
    public MyToolBarButton bibleSearchResultPrevButton;
    public MyToolBarButton bibleQuickBookmarkButton;
    public MyToolBarButton bibleQuickBookmarkModifyButton;
    public MyToolBarButton iconVisibilityButton;
    public MyToolBarButton bibleGoToBiblePanelVerseButton;

    public JToolBar bible1ToolBar;
    public JToolBar bible2ToolBar;
    public JToolBar bible3ToolBar;
    public JToolBar bible4ToolBar;
    public JToolBar bible5ToolBar;

    public JPanel bibleToolBarPanel;

    public String ICON_PREFIX;


    public MyVector toolbarExceptV;

    /**
     * This field is static, so all panels share one chooser reference. Each call to
     * showVerseChooser replaces it.
     */
    public static MyVerseChooserDialog verseChooser;

                                    
    int simpleLevel;



    
    public MyVector toolbarV;
    
    public void setTabbedPaneHeight(boolean fromOld) {
        int tabbedPaneTabHeight = 0;
        // An invalid pane (for example one not yet on screen) cannot measure itself, so the stored
        // height is used instead.
        if ( ! bibleTabbedPane.isValid()) {
            // ha az ablak nem latszik kepernyon, az isValid()-properyje false
            fromOld = true;
        }
        if (fromOld) {
            String oldStr = BibleUtil.sysDataProperties.getProperty("BIBLE_TAB_HEIGHT");
            if ( ! MyUtil.isEmpty(oldStr)) {
                tabbedPaneTabHeight = MyUtil.stringToInt(oldStr);
            }
        }
        // A stored height of 10 or less, or none at all, counts as unusable and is recalculated.
        // Example: a stored "8" leads to calculateTabbedPaneHeight.
        if (tabbedPaneTabHeight <= 10) {
            tabbedPaneTabHeight = bibleTabbedPane.calculateTabbedPaneHeight("BIBLE");
        }
        Dimension oldDim = bibleTabbedPane.getMaximumSize();
        // Sizes are pinned and persisted only when the height differs from the current maximum
        // height, which avoids needless revalidation. Setting preferred, maximum and minimum
        // together fixes the height so the layout cannot stretch it. The width of 50 is only
        // nominal.
        if (tabbedPaneTabHeight > 0 && oldDim.height != tabbedPaneTabHeight) {
            bibleTabbedPane.setPreferredSize(new Dimension(50,tabbedPaneTabHeight));
            bibleTabbedPane.setMaximumSize(new Dimension(50,tabbedPaneTabHeight));
            bibleTabbedPane.setMinimumSize(new Dimension(50,tabbedPaneTabHeight));
            bibleTabbedPane.revalidate();
            String oldStr = ""+tabbedPaneTabHeight;
            BibleUtil.sysDataProperties.setProperty("BIBLE_TAB_HEIGHT", oldStr);
        }
    }
    
    
    //-------------------------------------------------------------------
    public void initBibleToolbar() {
    //-------------------------------------------------------------------
        if (bibleTextPanel.getWidth() == 0) {
            // ha minimalizalva...
            return;
        }
        // This returns early while the panel width is 0. Otherwise every component would overflow
        // and be pushed to the last toolbar. Each button's minimum-visibility property is
        // registered before toolbarVisibility applies it and rewraps the rows.
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleNextChapterButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, biblePrevChapterButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleNextVerseButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, biblePrevVerseButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, biblePrevHistoryButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleNextHistoryButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, biblePrevHistoryDropDownButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleNextHistoryDropDownButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleZoomInButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleZoomOutButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleHistoryButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleSearchResultNextButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleSearchResultPrevButton);
        
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleCopyButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleCopy2Button);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleBubbleOnOffButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleClickLookupButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_ZOOM"));

            
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_SCROLL"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_MOVE"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_QUICKBOOKMARK"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleQuickBookmarkButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleQuickBookmarkModifyButton);
        // ...........................................
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_COPY"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_ONOFF"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_BUBBLE"));

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_BUBBLE"));
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_HIGHLIGHT"));

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, 
                SpecUtil.getToolBarButtonByActionCommand(bible1ToolBar, "SEPARATOR_NEWREADER"));
        
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleScrollStartButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleReadingStartButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleReadingStartDropDownButton);

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleVerseChooserButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleGoToBiblePanelVerseButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleAddToCommentaryButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleAddToBookmarkButton);

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleTransliterationOnOffButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleVerseOnNewLineOnOffButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleTranslateOnOffButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleMaximizeOnOffButton);
        // The one-chapter button is registered only when simpleLevel is above 0.
        if (simpleLevel > 0) {
            MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleOneChapterOnOffButton);
        }

        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleQuickBookmarkButton);
        MyToolbarUtil.addButtonVisibleMinProperty(ICON_PREFIX, bibleQuickBookmarkModifyButton);
        
	
	    toolbarVisibility();
    
    }

    
    //-------------------------------------------------------------------
    public void toolbarVisibility() {
    //-------------------------------------------------------------------
        toolbarExceptV = new MyVector();
        // These three buttons are skipped by the property-driven visibility pass, so their current
        // visibility is left as it is.
        toolbarExceptV.add(bibleScrollSpeedMinusButton);
        toolbarExceptV.add(bibleScrollSpeedPlusButton);
        toolbarExceptV.add(iconVisibilityButton);
        // ...........................................
        if (toolbarV == null) {
            // The component order is captured only once, from the first bible1ToolBar. Every later
            // call rebuilds from this list, because bible1ToolBar is replaced below and no longer
            // holds the full set.
            toolbarV = new MyVector();
            // ...........................................
            for (int i = 0; i < bible1ToolBar.getComponentCount(); i++) {
                Component obj = bible1ToolBar.getComponentAtIndex(i);
                toolbarV.add(obj);
            }
        }

        // ...........................................
        for (int i = 0; i < toolbarV.size(); i++) {
            Component obj = (Component) toolbarV.get(i);
            // ...........................................
            if ( ! toolbarExceptV.contains(obj)) {
                MyToolbarUtil.setButtonVisibleFromProperty(ICON_PREFIX, obj);
            }
        }
        // Components are taken out of the old toolbars before they are re-added to fresh ones,
        // since a component can have only one parent.
        bible1ToolBar.removeAll();
        bible2ToolBar.removeAll();
        bible3ToolBar.removeAll();
        bible4ToolBar.removeAll();
        bible5ToolBar.removeAll();
        // -- bible1ToolBar-nek letrehozasa
        JToolBar mybible1ToolBar = new JToolBar();
        mybible1ToolBar.setFloatable(false);
        // -- bible2ToolBar-nek letrehozasa
        JToolBar mybible2ToolBar = new JToolBar();
        mybible2ToolBar.setFloatable(false);
        // -- bible3ToolBar-nek letrehozasa
        JToolBar mybible3ToolBar = new JToolBar();
        mybible3ToolBar.setFloatable(false);
        // -- bible4ToolBar-nek letrehozasa
        JToolBar mybible4ToolBar = new JToolBar();
        mybible4ToolBar.setFloatable(false);
        // -- bible5ToolBar-nek letrehozasa
        JToolBar mybible5ToolBar = new JToolBar();
        mybible5ToolBar.setFloatable(false);
        // ...........................................
        JToolBar toolbar = mybible1ToolBar;
        int width = 0;
        int panelWidth = bibleTextPanel.getWidth();
        int diff = 30;
        // -- bible1ToolBar, bible2ToolBar, bible3ToolBar, ...
        for (int i = 0; i < toolbarV.size(); i++) {
            Component obj = (Component) toolbarV.get(i);
            // -- mindig beteszem (a vsiblity-t lehet, hogy most allitottam)
            int prefWidth = obj.getPreferredSize().width;
            // Wrap to the next toolbar when this component would overflow the panel width. The 30
            // pixel margin is included in the test. Example: with panelWidth 400 and width 350, a
            // 40 pixel button gives 350+40+30 = 420 > 400, so it starts the next toolbar. After
            // the fifth toolbar there is nowhere further to go, so every remaining component stays
            // on toolbar 5 even if it overflows.
            if (width + prefWidth + diff > panelWidth) {
                if (toolbar == mybible1ToolBar) {
                    toolbar = mybible2ToolBar;
                } else if (toolbar == mybible2ToolBar) {
                    toolbar = mybible3ToolBar;
                } else if (toolbar == mybible3ToolBar) {
                    toolbar = mybible4ToolBar;
                } else if (toolbar == mybible4ToolBar) {
                    toolbar = mybible5ToolBar;
                }
                // The running width restarts on the new row. The component that triggered the wrap
                // is then counted there.
                width = 0;
            }
            toolbar.add(obj);
            // Hidden components are still added so they keep their slot and order for later
            // passes. Only visible ones use up row width, so a hidden button never forces a wrap.
            if (obj.isVisible()) {
                width += prefWidth;
            }
        }
        MyUtil.gbcInit(gbc);
        // ...........................................
        bibleToolBarPanel.removeAll();
        // The fields are switched to the new toolbars only after they are filled, and only once
        // the panel has been emptied.
        bible1ToolBar = mybible1ToolBar;
        bible2ToolBar = mybible2ToolBar;
        bible3ToolBar = mybible3ToolBar;
        bible4ToolBar = mybible4ToolBar;
        bible5ToolBar = mybible5ToolBar;
        // ...........................................
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Each toolbar takes its own row (gridy 0 to 4) and stretches across the full panel width.
        gbc.weightx = 1.0D;
        gbc.weighty = 0.0D;
        gbc.gridy = 0;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible1ToolBar, gbc);
        gbc.gridy = 1;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible2ToolBar, gbc);
        gbc.gridy = 2;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible3ToolBar, gbc);
        gbc.gridy = 3;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible4ToolBar, gbc);
        gbc.gridy = 4;
        gbc.gridx = 0;
        bibleToolBarPanel.add(bible5ToolBar, gbc);
        // Toolbar 1 always stays visible. Toolbars 2 to 5 are shown only when wrapping put
        // something on them.
        bible2ToolBar.setVisible(bible2ToolBar.getComponentCount() != 0);
        bible3ToolBar.setVisible(bible3ToolBar.getComponentCount() != 0);
        bible4ToolBar.setVisible(bible4ToolBar.getComponentCount() != 0);
        bible5ToolBar.setVisible(bible5ToolBar.getComponentCount() != 0);
        bibleToolBarPanel.repaint();;
    
    }



        
    //-------------------------------------------------------------------
    public void showVerseChooser() {
    //-------------------------------------------------------------------    
        MyBibleDb bible = getSelectedBible();
        // The chooser opens only while a Bible is selected. A new dialog is built each time,
        // starting from the text pane's last verse, and brought to the front.
        if (bible != null) {
            verseChooser = new MyVerseChooserDialog(this, this, bibleTextPane.lastVerseParam);
            verseChooser.showMyVerseChooserDialog();
            verseChooser.toFront();
        }
    }



    //-----------------------------------------------
    public class MyBibleTabbedPane extends MyTabbedPane {
    //-----------------------------------------------
    
        //---------------------------------------------------------------
        public MyBibleTabbedPane(int tabPlacement) {
        //---------------------------------------------------------------
            super(tabPlacement);
        }

        //---------------------------------------------------------------
        public void createDefaultPopupMenu(MouseEvent e) {
        //---------------------------------------------------------------
            popupMenu = new JPopupMenu();
            MyMenuItem jMenuItem;
            JMenu jMenu;
            // The menu is filled only at simpleLevel 0. At other levels the popup stays empty.
            if (simpleLevel == 0) {
                MyTabbedPanePanel panel = getTabbedPanel();
                // -----------------------------------------------------
                jMenuItem = new MyMenuItem();
                jMenuItem.setText(MyUtil.fordit("Information about selected Bible")
                                            +" ("+panel.type+")");
                jMenuItem.addActionListener(MyBiblePanel.this);
                jMenuItem.setActionCommand("BIBLE_INFORMATION");
                popupMenu.add(jMenuItem);
                // -----------------------------------------------------
                popupMenu.add(new JPopupMenu.Separator());
                // -----------------------------------------------------
                if (panel.parallelType == 0) {
                    // The "Turn off" item appears only for a non-parallel tab. tag1 carries the
                    // module code of the selected Bible for the action handler.
                    jMenuItem = new MyMenuItem();
                    jMenuItem.setText(MyUtil.fordit("Turn off")
                                            +" ("+panel.type+")");
                    jMenuItem.setActionCommand("BIBLE_VISIBLE_OFF");
                    jMenuItem.addActionListener(MyBiblePanel.this);
                    jMenuItem.tag1 = getSelectedBible().getBibleModuleCode();
                    popupMenu.add(jMenuItem);
                }
                // -----------------------------------------------------
                jMenuItem = new MyMenuItem();
                jMenuItem.setText(MyUtil.fordit("Visibility of databases"));
                jMenuItem.setActionCommand("BIBLE_DATABASE_VISIBLE");
                // This item is handled by BibleUtil.zalmeLin, not by this panel.
                jMenuItem.addActionListener(BibleUtil.zalmeLin);
                popupMenu.add(jMenuItem);
                // -----------------------------------------------------
                jMenu = new JMenu();
                jMenu.setText(MyUtil.fordit("Select"));
                popupMenu.add(jMenu);
                // -----------------------------------------------------
                for (int i = 0; i < MyDbUtil.bibleCodeV.size(); i++) {
                    // bibleCodeV and bibleVisibleV are read as parallel lists by index. Only codes
                    // whose visibility flag is true are offered.
                    if ((Boolean) MyDbUtil.bibleVisibleV.get(i)) {
                        String segeds = (String) MyDbUtil.bibleCodeV.get(i);
                        jMenuItem = new MyMenuItem();
                        jMenuItem.tag1 = (String) MyDbUtil.bibleCodeV.get(i);
                        jMenuItem.setText(segeds);
                        jMenuItem.setActionCommand("BIBLE_SELECT_BIBLE");
                        jMenuItem.addActionListener(MyBiblePanel.this);
                        jMenu.add(jMenuItem);
                    }                   
                }
                // -----------------------------------------------------
                popupMenu.add(new JPopupMenu.Separator());
                // -----------------------------------------------------
                try {
                // A failure while building the settings menu is reported to the user instead of
                // being thrown out of popup creation.
                jMenu = BibleUtil.zalmeLin.biblePaneSettingsMenu(getSelectedBible());
                } catch (Throwable ex) {
                    MyUtil.msgError(ex);
                }
                popupMenu.add(jMenu);
            }
        }

    }

    //----------------------------------------------------------------------------------
    public void selectBibleTabPage() {
    //----------------------------------------------------------------------------------
        JPopupMenu popupMenu = new JPopupMenu();
        // -----------------------------------------------------
        MyMenuItem jMenuItem;
        // This lists the visible Bible codes in the same way as the tab pane's "Select" submenu.
        // The popup is shown just below the tabbed pane, 10 pixels in from its x position.
        int i;
        // -----------------------------------------------------
        for (i = 0; i < MyDbUtil.bibleCodeV.size(); i++) {
            if ((Boolean) MyDbUtil.bibleVisibleV.get(i)) {
                String segeds = (String) MyDbUtil.bibleCodeV.get(i);
                jMenuItem = new MyMenuItem();
                jMenuItem.tag1 = (String) MyDbUtil.bibleCodeV.get(i);
                jMenuItem.setText(segeds);
                jMenuItem.setActionCommand("BIBLE_SELECT_BIBLE");
                jMenuItem.addActionListener(this);
                popupMenu.add(jMenuItem);
            }                   
        }
        // -----------------------------------------------------
        popupMenu.show(bibleTabbedPane, bibleTabbedPane.getX()+10, bibleTabbedPane.getY()+bibleTabbedPane.getHeight());
    }
}
