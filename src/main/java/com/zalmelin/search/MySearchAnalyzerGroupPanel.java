/*
 * Builds one group of a search analyzer: a fixed-size toolbar with settings and copy buttons, a
 * label beside it, and a scrollable tree below whose root holds the text MyUtil.fordit returns for
 * "All hits". Both buttons use the owning analyzer panel as their action listener, so their clicks
 * are handled there. The group number sets the layout details: group 1 also shows the owner's
 * bubble on/off button, and groups up to 2 get a titled border. fillLabelLevelText can be called
 * again later to refresh the caption from the tree's level text.
 */
package com.zalmelin.search;

import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class MySearchAnalyzerGroupPanel extends JPanel {

  public MySearchAnalyzerTree searchTree;

  public DefaultTreeModel searchTreeModel;

  public MyToolBarButton settingsButton;

  public MyToolBarButton copyButton;

  public JLabel settingsLabel;

  private GridBagConstraints gbc;

  MySearchAnalyzerPanel mySearchAnalyzerFrame;

  /**
   * Group number: 1 adds the bubble button, and up to 2 puts the caption in the titled border
   * instead of the label.
   */
  int number;

  TitledBorder titledBorder;


  public MySearchAnalyzerGroupPanel(MySearchAnalyzerPanel mySearchAnalyzerFrame_, int number_) {

    mySearchAnalyzerFrame = mySearchAnalyzerFrame_;
    number = number_;

    JScrollPane searchScrollPane1;
    { // Scroll Panel
      String allHitsString = MyUtil.fordit("All hits");
      MySearchAnalyzerTree.IconData data = new MySearchAnalyzerTree.IconData(null, null, allHitsString);
      DefaultMutableTreeNode root1 = new DefaultMutableTreeNode(data);
      searchTreeModel = new DefaultTreeModel(root1);
      searchTree = new MySearchAnalyzerTree(searchTreeModel, mySearchAnalyzerFrame_, number);

      searchScrollPane1 = new JScrollPane(searchTree);
      // The width fits 25 "w" characters in the tree's font plus 5 pixels, and the height is a
      // fixed 250.
      int xTreeWidth =
          MyUtil.textWidth(MyUtil.replicate("w", 25), searchTree.getFont(), searchTree) + 5;

      int h1 = 250;
      searchScrollPane1.setPreferredSize(new Dimension(xTreeWidth, h1));
    }

    // Settings + Copy Buttons
    {
      // The 22x22 fallback is used when there is no copy icon, and both buttons take the copy
      // icon's size even though the settings button has a different icon.
      int xWidth1 = 22, yWidth = 22;
      if (MyUtil.getCopyIcon() != null) {
        xWidth1 = MyUtil.getCopyIcon().getIconWidth();
        yWidth = MyUtil.getCopyIcon().getIconHeight();
      }
      Dimension d1 = new Dimension(xWidth1, yWidth);

      settingsButton = new MyToolBarButton(MyUtil.fordit("Settings"), SpecUtil.getSettingsIcon());
      settingsButton.addActionListener(mySearchAnalyzerFrame_);
      settingsButton.setPreferredSize(d1);
      settingsButton.setMinimumSize(d1);
      settingsButton.setMaximumSize(d1);

      copyButton = new MyToolBarButton(MyUtil.fordit("Copy"), MyUtil.getCopyAllIcon());
      copyButton.addActionListener(mySearchAnalyzerFrame_);
      copyButton.setPreferredSize(d1);
      copyButton.setMinimumSize(d1);
      copyButton.setMaximumSize(d1);
    }

    JToolBar settingsToolbar1 = new JToolBar();
    settingsToolbar1.setFloatable(false);
    settingsToolbar1.add(settingsButton);
    settingsToolbar1.add(copyButton);

    if (number == 1) {
      settingsToolbar1.add(new MyToolbarSeparator("SEPARATOR_BUBBLE"));
      settingsToolbar1.add(mySearchAnalyzerFrame.searchBubbleOnOffButton);
    }

    // The toolbar's size is pinned to its preferred size after every button is added, so
    // GridBagLayout neither stretches nor squeezes it.
    Dimension originalSize =
        new Dimension(settingsToolbar1.getPreferredSize().width, settingsToolbar1
            .getPreferredSize().height);
    settingsToolbar1.setPreferredSize(originalSize);
    settingsToolbar1.setMinimumSize(originalSize);
    settingsToolbar1.setMaximumSize(originalSize);

    settingsButton.initBorder();
    copyButton.initBorder();

    settingsLabel = new JLabel(" ");

    gbc = new GridBagConstraints();
    setLayout(new GridBagLayout());
    MyUtil.gbcInit(gbc);

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(0, 0, 2, 0);
    add(settingsToolbar1, gbc);

    gbc.gridy = 0;
    gbc.gridx = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(0, 2, 2, 0);
    add(settingsLabel, gbc);

    // The tree spans both columns and takes all extra space, and fill and gridwidth are reset
    // afterwards so later uses of gbc don't inherit them.
    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    add(searchScrollPane1, gbc);
    gbc.fill = 0;
    gbc.gridwidth = 1;

    titledBorder = new TitledBorder("");
    if (number <= 2) {
      // The titled border wraps whatever border the panel already had.
      Border tempBorder = BorderFactory.createCompoundBorder(titledBorder, getBorder());
      setBorder(tempBorder);
    }

    // This must run after titledBorder is created, because the caption goes into it for groups up
    // to 2.
    fillLabelLevelText();
    setPreferredSize(new Dimension(100, 100));
  }

  /**
   * For group 2 with level text "X", the border title becomes "2) X", and repaint shows it because
   * changing a border's title doesn't redraw the panel. Groups above 2 show the bare text in the
   * label.
   */
  public void fillLabelLevelText() {
    String text = searchTree.getLevelVText();
    if (number <= 2) {
      titledBorder.setTitle(number + ") " + text);
      repaint();
    } else
      settingsLabel.setText(text);
  }
}
