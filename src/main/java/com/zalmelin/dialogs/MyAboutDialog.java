/*
 * Builds and shows an About box: the constructor lays out a left grid of caption and value label
 * pairs (program name and version, author, home page, operating system, host name, Java version,
 * run and home directories), a right panel holding the logo icon, and a button row, then packs the
 * dialog. createMyAbout is the entry point: it builds the dialog on BibleUtil.zalmeLin and shows
 * it centered there only when the successful flag was set. actionPerformed serves both buttons: Ok
 * hides the dialog, and Visit opens the home page in a browser and then hides it. Any Throwable
 * from building, showing or a button press is passed to MyUtil.msgError instead of propagating.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyHomePageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class MyAboutDialog extends MyDialog implements ActionListener {

  private Container contentPane;
  private MyButton okButton;
  private MyButton visitButton;  
  
  /**
   * Set to true only as the last statement of the constructor; createMyAbout shows the dialog only
   * when it is true.
   */
  boolean successful = false;

  //----------------------------------------------------------

  public MyAboutDialog(Container frame) {

    // getFrameForComponent walks up to the Frame holding the given component, or to Swing's shared
    // owner frame when there is none, so the dialog gets a Frame owner whatever component is
    // passed.
    super(JOptionPane.getFrameForComponent(frame)
        , MyUtil.fordit("About")+"..."
        , true);

    setResizable(false);

    contentPane = getContentPane();
    
    okButton = new MyButton(
         MyUtil.fordit("Ok")
       , MyUtil.getOkIcon());
    
    visitButton = new MyButton(
         MyUtil.fordit("Visit the Bible-Discovery web site")
       , SpecUtil.getInternetIcon());

    // The Ok button keeps its natural height but is 30 pixels wider than its preferred width, e.g.
    // 70 becomes 100; giving preferred, minimum and maximum the same Dimension pins that size in
    // any layout.
    Dimension buttonDimension = new Dimension(okButton.getPreferredSize().width+30, okButton.getPreferredSize().height);
    okButton.setPreferredSize(buttonDimension);
    okButton.setMaximumSize(buttonDimension);
    okButton.setMinimumSize(buttonDimension);

    // Centered row with 20-pixel gaps between buttons and 5 pixels above and below; Visit is added
    // first, so it sits left of Ok.
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    buttonPanel.add(visitButton);
    buttonPanel.add(okButton);

    visitButton.addActionListener(this);
    okButton.addActionListener(this);

    // Pressing Enter in the dialog triggers the Ok button, which closes it.
    getRootPane().setDefaultButton(okButton);    
        
    GridBagConstraints gbc = new GridBagConstraints();

    JLabel logo2Label = new JLabel(BibleUtil.getProgramNameStr());
    Font labelFont = new Font("SansSerif", Font.BOLD|Font.ITALIC, 22);
    logo2Label.setFont(labelFont);
    logo2Label.setForeground(new Color(180,120,144));
    
    JLabel logo3Label = new JLabel("v"+MyRegUtil.getProgramVersion());
    labelFont = new Font("SansSerif", Font.BOLD|Font.ITALIC, 13);
    logo3Label.setFont(labelFont);
    logo3Label.setForeground(new Color(180,120,144));
    
    JLabel author1Label = new JLabel(MyUtil.fordit("Author")+":");
    // Each value label starts with seven spaces so it appears indented under its caption, and
    // takes the bold-italic font built by MyUtil.getFont.
    JLabel author2Label = new JLabel("       "+BibleUtil.getAuthorStr());
    author2Label.setFont(MyUtil.getFont(author2Label.getFont()//oldFont
        , ""    //newFontName
        , "BOLD_ITALIC"    //fontAttribs
        , -1));
    
    JLabel web1Label = new JLabel(MyUtil.fordit("Web page")+":");
    JLabel web2Label = new JLabel("       "+MyHomePageUtil.getMyHomePage());
    web2Label.setFont(MyUtil.getFont(web2Label.getFont()//oldFont
        , ""    //newFontName
        , "BOLD_ITALIC"    //fontAttribs
        , -1));

    JLabel os1Label = new JLabel(MyUtil.fordit("Operating system")+":");
    // System.getProperty returns null when the property is absent; without this check the
    // concatenation below would show the text null.
    String segeds = System.getProperty("os.name");
    if (segeds==null) {
      segeds = "";
    }
    JLabel os2Label = new JLabel("       "+segeds);
    os2Label.setFont(MyUtil.getFont(os2Label.getFont()//oldFont
        , ""    //newFontName
        , "BOLD_ITALIC"    //fontAttribs
        , -1));

    JLabel computer1Label = new JLabel(MyUtil.fordit("Computer name")+":");
    // Same null guard for the host name; segeds is reused to hold this second value.
    segeds = MyUtil.getHostName();
    if (segeds==null) {
      segeds = "";
    }
    segeds = "       "+segeds;
    JLabel computer2Label = new JLabel(segeds);
    computer2Label.setFont(MyUtil.getFont(computer2Label.getFont()//oldFont
        , ""    //newFontName
        , "BOLD_ITALIC"    //fontAttribs
        , -1));
    
    JLabel java1Label = new JLabel("Java:");
    JLabel java2Label = new JLabel("       "+MyUtil.javaVersion());
    java2Label.setFont(MyUtil.getFont(java2Label.getFont()//oldFont
        , ""    //newFontName
        , "BOLD_ITALIC"    //fontAttribs
        , -1));

    JLabel path1Label = new JLabel(MyUtil.fordit("Directory")+":");
    JLabel path2Label = new JLabel("       "+MyUtil.getRunDirPath());
    path2Label.setFont(MyUtil.getFont(path2Label.getFont()//oldFont
        , ""    //newFontName
        , "BOLD_ITALIC"    //fontAttribs
        , -1));
    // Second directory value with no caption of its own: it sits directly under the run directory
    // row, so both appear under the Directory caption.
    JLabel path3Label = new JLabel("       "+MyUtil.getUserHomeDirPath());
    path3Label.setFont(MyUtil.getFont(path3Label.getFont()//oldFont
        , ""    //newFontName
        , "BOLD_ITALIC"    //fontAttribs
        , -1));


    JPanel leftPanel = new JPanel(new GridBagLayout());
    
    // The single gbc object is reused for every add in all three panels, so any field not set
    // again carries over; e.g. weightx and weighty stay 0.5 from the version label for every later
    // row of leftPanel.
    MyUtil.gbcInit(gbc);
    gbc.gridy = 0;
    gbc.gridx = 1;
    gbc.weighty = 0.1;
    gbc.weightx = 0.1;
    gbc.insets = new Insets(5, 20, 1, 1);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
    // Row 0 puts the program name in column 1 and the version in column 2, leaving column 0 empty;
    // later rows start at column 0 and span to the end with REMAINDER.
    leftPanel.add(logo2Label, gbc);
    
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weighty = 0.5;
    gbc.weightx = 0.5;
    gbc.gridy = 0;
    gbc.gridx = 2;
    gbc.insets = new Insets(5, 5, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
    leftPanel.add(logo3Label, gbc);
    
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 1;
    gbc.gridx = 0;
    // Caption rows use a 10-pixel top inset and value rows 0, so each caption sits tight against
    // its value while the groups are spaced apart; all share a 50-pixel left indent.
    gbc.insets = new Insets(10, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(author1Label, gbc);
    
    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(author2Label, gbc);

    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.insets = new Insets(10, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(web1Label, gbc);
  
    gbc.gridy = 4;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(web2Label, gbc);
    
    // Rows jump from 4 to 7; GridBagLayout gives rows without components zero height, so no gap
    // results.
    gbc.gridy = 7;
    gbc.gridx = 0;
    gbc.insets = new Insets(10, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(os1Label, gbc);
    
    gbc.gridy = 8;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(os2Label, gbc);
    
    gbc.gridy = 9;
    gbc.gridx = 0;
    gbc.insets = new Insets(10, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(computer1Label, gbc);
  
    gbc.gridy = 10;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(computer2Label, gbc);

    gbc.gridy = 11;
    gbc.gridx = 0;
    gbc.insets = new Insets(10, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(java1Label, gbc);
    gbc.gridy = 12;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(java2Label, gbc);
    
    gbc.gridy = 13;
    gbc.gridx = 0;
    gbc.insets = new Insets(10, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(path1Label, gbc);
    
    gbc.gridy = 14;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(path2Label, gbc);

    gbc.gridy = 15;
    gbc.gridx = 0;
    gbc.insets = new Insets(0, 50, 1, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    leftPanel.add(path3Label, gbc);

    
    JPanel rightPanel = new JPanel(new GridBagLayout());
    
    MyUtil.gbcInit(gbc);
    gbc.weighty = 0.5;
    gbc.weightx = 0.5;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.insets = new Insets(5, 5, 5, 5);    
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.NORTHEAST;    
    // The logo icon is the only component of rightPanel, anchored to its top-right corner.
    rightPanel.add(new JLabel(SpecUtil.getLogoMiddleIcon()), gbc);
    
    gbc.anchor = GridBagConstraints.WEST;
    

    JPanel mainPanel = new JPanel(new GridBagLayout());
    
    MyUtil.gbcInit(gbc);
    gbc.weighty = 0.5;
    gbc.weightx = 0.5;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = 1;
    // leftPanel and rightPanel share row 0 with equal weights and fill BOTH, so extra space is
    // split between them.
    mainPanel.add(leftPanel, gbc);
    
    gbc.gridy = 0;
    gbc.gridx = 1;
    gbc.insets = new Insets(5, 5, 5, 5);    
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = 1;
    mainPanel.add(rightPanel, gbc);
    
    gbc.gridy = 20;
    gbc.gridx = 0;
    gbc.weighty = 0.0;
    gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(20, 20, 3, 20);    
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // Buttons go in row 20, below row 0; weighty 0 keeps this row from taking extra height and
    // REMAINDER spans both columns.
    mainPanel.add(buttonPanel, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;

    // createCompoundBorder takes the outside border first, so this wraps the panel's existing
    // border in a raised bevel and the next line wraps that in a lowered bevel, giving a two-level
    // bevel frame.
    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),mainPanel.getBorder()));
    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),mainPanel.getBorder()));

    contentPane.add(BorderLayout.CENTER, mainPanel);
    

    this.validate();
    // pack sizes the dialog to its components' preferred sizes; since setResizable(false) was
    // called, this is the size the user sees.
    this.pack();
    
    successful = true;
    
  }  

  //----------------------------------------------------------
  
  public static void createMyAbout() {

    try {
  
      // Any Throwable from construction or showing goes to msgError, so callers of createMyAbout
      // never receive an exception.
      MyAboutDialog myAbout = new MyAboutDialog(BibleUtil.zalmeLin);
      if (myAbout.successful) {
        myAbout.showMyAbout(BibleUtil.zalmeLin);
      }
      
    }
    catch (Throwable e) {
      MyUtil.msgError(e);
    }

  }


  //----------------------------------------------------------
  
  public void showMyAbout(Component comp) {

    // The position is set before setVisible so the dialog first appears centered on comp.
    setLocationRelativeTo(comp);
    setVisible(true);

  }


  //----------------------------------------------------------
  
  public void closeMyAbout() {
    
    setVisible(false);
  }


  //----------------------------------------------------------
  
  @Override
  public void actionPerformed(ActionEvent evt) {

    try { 

      // The two source checks are independent identity comparisons against the stored buttons;
      // events from any other source fall through both.
      if (evt.getSource() == okButton) {
        closeMyAbout();
      }

      if (evt.getSource() == visitButton) {
        // If the browser call throws, closeMyAbout is skipped and the dialog stays open while the
        // error goes to msgError.
        MyUtil.callInternetBrowser(MyHomePageUtil.getMyHomePage(), true);
        closeMyAbout();
      }

    }
    catch (Throwable e) {
      MyUtil.msgError(e);
    }

  }  
  
  
}
