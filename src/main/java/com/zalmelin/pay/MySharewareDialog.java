/*
 * Shows a modal dialog that lists shareware modules as rows of price and status panels, with
 * buttons for quick registration, login data, a popup of further actions and, in CD builds,
 * registration by product number. The constructor builds the buttons and layout, fills the list
 * through refreshPanel, and may post a re-register prompt or a silent quick registration.
 * refreshPanel asks the registration web service for product numbers, falling back to the
 * database, refreshes price and module XML, and then rebuilds one row per record or per database.
 * The static helpers chain through checkLogin, which validates e-mail and password before running
 * a continuation. Most actions then post refreshPanel(null) so the rows are rebuilt.
 */
package com.zalmelin.pay;

import com.zalmelin.db.MyDb;
import com.zalmelin.download.MyDownloadItemLayout;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.module.MyModule;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.module.MyModulePriceBuy;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyHomePageUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegCodeBillingDialog;
import com.zalmelin.reg.MyRegCodeLoginDialog;
import com.zalmelin.reg.MyRegCodeManageDialog;
import com.zalmelin.reg.MyRegCodeOldDialog;
import com.zalmelin.reg.MyRegCodeProductNumberDialog;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.reg.MyRegWebProductNumber;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyToolTipManager2;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

/**
 * The dialog is its own ActionListener for its buttons and popup items. It is also the
 * MouseListener for every row panel that refreshPanel adds, so a double click on a row is handled
 * here.
 */
public final class MySharewareDialog
  extends    MyDialog
  implements ActionListener
            ,MouseListener
{
  /**
   * Set to true only as the last step of the constructor, after layout, packing and the posted
   * runnables have been set up.
   */
  public boolean successful = false;

  Container  contentPane;
  JPanel     buttonPanel;
  MyButton   cancelButton;
  MyButton   registerButton;
  MyButton   loginButton;
  MyButton   otherButton;
  MyButton   cdNumberButton;
  /**
   * Set to true only by the runnable posted for NEED_QUICK_REGISTRATION, just before it clicks
   * registerButton. quickRegister() passes it on and resets it, so when no product number
   * registers anything, the unregistered-module prompt is skipped for that single run.
   */
  boolean    quickRegisterSilent = false;
  JLabel     emailLabel;
  /**
   * Width value handed to getHtmlMessage, which passes it to MyUtil.lineTokenize for every status
   * and function text built here.
   */
  static int   sorhossz = 100;
  MyVector sharewareDbV;
  String     showDialogPropertyStr;
  /**
   * Holds the stacked MyDownloadItemLayout rows. refreshPanel empties it and rebuilds it on every
   * call.
   */
  JPanel        regPanel;
  /**
   * Still null during the first refreshPanel call from the constructor. refreshPanel relies on
   * that to skip its repack step.
   */
  JScrollPane      scrollPane;
  /**
   * Kept so that quickRegister() can pass it as the owner component for the messages shown during
   * registration.
   */
  Frame parentFrame;

  /**
   * When the window opens, each of the two tooltip managers is switched off and back on, leaving
   * both enabled. Close becomes the default button and takes the focus.
   */
  public class MySharewareWindowAdapter extends WindowAdapter {
    MySharewareWindowAdapter() {}

    public void windowOpened(WindowEvent e){
      ToolTipManager.sharedInstance().setEnabled(false);
      ToolTipManager.sharedInstance().setEnabled(true);
      MyToolTipManager2.sharedInstance().setEnabled(false);
      MyToolTipManager2.sharedInstance().setEnabled(true);
      // Repeats the constructor's default-button setting when the window opens. Pressing Enter
      // therefore fires cancelButton, which only hides the dialog.
      getRootPane().setDefaultButton(cancelButton);
      cancelButton.requestFocus();
    }
  }

  /**
   * regToWindowV holds the MyRegRecord entries to show; null or empty makes refreshPanel load all
   * records. needReregister posts the reregister prompt. Exceptions are not caught here and reach
   * the caller.
   */
  public MySharewareDialog(Frame parentFrame, MyVector regToWindowV, boolean needReregister)
    throws Throwable
  {
    // The owner is the frame that holds parentFrame, and the dialog is modal. The empty title is
    // replaced by setTitle() near the end of the constructor.
    super(JOptionPane.getFrameForComponent(parentFrame), "", true);

    this.parentFrame = parentFrame;

    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    addWindowListener(new MySharewareWindowAdapter());

    contentPane = this.getContentPane();

    // loginButton and cdNumberButton get action commands, so actionPerformed routes them by
    // command string. Close, registration and Other are matched by event source identity instead.
    cancelButton = new MyButton(MyUtil.fordit("Close")                   , MyUtil.getCancelIcon());
    cancelButton.addActionListener(this);
    registerButton = new MyButton(MyUtil.fordit("Quick registration"), SpecUtil.getRegistrationIcon());
    registerButton.addActionListener(this);
    loginButton = new MyButton(MyUtil.fordit("Login data")                  , SpecUtil.getKeyboardIcon());
    loginButton.setActionCommand(LOGIN_DATA);
    loginButton.addActionListener(this);
    otherButton = new MyButton(MyUtil.fordit("Other")                , SpecUtil.getOtherIcon());
    otherButton.addActionListener(this);
    cdNumberButton = new MyButton(MyUtil.fordit("Registration by product number")
                                                     , SpecUtil.getRegistrationIcon());
    cdNumberButton.setToolTipText(MyUtil.fordit("Registration by product number"));
    cdNumberButton.setActionCommand(PRODUCTNUMBER_REGISTRATION);
    cdNumberButton.addActionListener(this);

    GridBagConstraints gbc = new GridBagConstraints();
    buttonPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    // MyUtil.isYesNoOrder decides whether Close sits in column 0, left of the others, or in column
    // 8 on the right. Exactly one of the two branches adds it.
    if(MyUtil.isYesNoOrder()){
      gbc.gridy = 0; gbc.gridx = 0; gbc.insets = new Insets(5,5,5,5);
      buttonPanel.add(cancelButton,gbc);
    }

    gbc.gridy = 0; gbc.gridx = 4; gbc.insets = new Insets(5,5,5,5);
    buttonPanel.add(registerButton,gbc);

    gbc.gridy = 0; gbc.gridx = 5; gbc.insets = new Insets(5,5,5,5);
    buttonPanel.add(loginButton,gbc);

    // In CD builds the product-number button gets its own second row spanning all columns.
    // gridwidth is reset to 1 so the Other and Close buttons that follow take a single cell again.
    if(MyRegUtil.CD_VERSION){
      gbc.gridy = 1; gbc.gridx = 0; gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.insets = new Insets(0,5,5,5);
      buttonPanel.add(cdNumberButton,gbc);
      gbc.gridwidth = 1;
    }

    gbc.gridy = 0; gbc.gridx = 7; gbc.insets = new Insets(5,5,5,5);
    buttonPanel.add(otherButton,gbc);

    if(!MyUtil.isYesNoOrder()){
      gbc.gridy = 0; gbc.gridx = 8; gbc.insets = new Insets(5,5,5,5);
      buttonPanel.add(cancelButton,gbc);
    }

    // The widest preferred width among Close, registration, login and Other becomes the common
    // width. cdNumberButton is not measured but still receives the result. Example: widths 80,
    // 140, 100 and 90 give all five buttons a width of 140 and Close's height. Setting preferred,
    // minimum and maximum sizes together keeps GridBagLayout from resizing any single button.
    int maxWidth;
    maxWidth = cancelButton.getPreferredSize().width;
    if(maxWidth < registerButton.getPreferredSize().width )
      maxWidth = registerButton.getPreferredSize().width;
    if(maxWidth < loginButton.getPreferredSize().width )
      maxWidth = loginButton.getPreferredSize().width;
    if(maxWidth < otherButton.getPreferredSize().width )
      maxWidth = otherButton.getPreferredSize().width;
    Dimension buttonDimension = new Dimension(maxWidth, cancelButton.getPreferredSize().height);
    cancelButton.setPreferredSize(buttonDimension);
    cancelButton.setMaximumSize(buttonDimension);
    cancelButton.setMinimumSize(buttonDimension);
    otherButton.setPreferredSize(buttonDimension);
    otherButton.setMaximumSize(buttonDimension);
    otherButton.setMinimumSize(buttonDimension);
    cdNumberButton.setPreferredSize(buttonDimension);
    cdNumberButton.setMaximumSize(buttonDimension);
    cdNumberButton.setMinimumSize(buttonDimension);
    registerButton.setPreferredSize(buttonDimension);
    registerButton.setMaximumSize(buttonDimension);
    registerButton.setMinimumSize(buttonDimension);
    loginButton.setPreferredSize(buttonDimension);
    loginButton.setMaximumSize(buttonDimension);
    loginButton.setMinimumSize(buttonDimension);

    // The label stays empty when USEREMAIL is missing or empty. refreshPanel rereads the property
    // and updates the label on every refresh. Its font is bold and four points larger, so 12
    // becomes 16.
    String email = BibleUtil.sysDataProperties.getProperty("USEREMAIL");
    emailLabel = new JLabel();
    if (!MyUtil.isEmpty(email)) emailLabel.setText(email);
    
    emailLabel.setFont(MyUtil.getFont(emailLabel.getFont(), null, Font.BOLD, emailLabel.getFont().getSize() + 4));

    // regPanel and emailLabel must exist before this call because refreshPanel writes to both.
    // scrollPane is not created until after the call returns.
    regPanel = new JPanel(new GridBagLayout());
    refreshPanel(regToWindowV);

    scrollPane = new JScrollPane(regPanel);
    // Each click on a scroll-bar arrow moves 30 pixels instead of the much smaller default.
    scrollPane.getVerticalScrollBar().setUnitIncrement(30);

    // Row 0 holds the e-mail label with no weight. Row 1 is the scroll pane, which takes all extra
    // space in both directions. The button panel sits at gridy 10; the empty rows in between take
    // no space in GridBagLayout.
    JPanel mainPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    gbc.gridy = 0; gbc.gridx = 0; gbc.insets = new Insets(10,10,0,10);
    gbc.weighty = 0.0d; gbc.weightx = 0.0d;
    mainPanel.add(emailLabel ,gbc);

    gbc.gridy = 1; gbc.gridx = 0; gbc.insets = new Insets(10,10,0,10);
    gbc.weighty = 1.0d; gbc.weightx = 1.0d;
    gbc.fill = GridBagConstraints.BOTH;
    mainPanel.add(scrollPane ,gbc);

    gbc.fill   = GridBagConstraints.NONE;
    gbc.gridy  = 10; gbc.gridx  = 0; gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(5,10,5,10);
    gbc.weighty = 0.0d; gbc.weightx = 1.0d;
    gbc.fill   = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    mainPanel.add(buttonPanel, gbc);
    gbc.gridwidth = 1;
    gbc.fill   = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;

    // The second wrap puts the lowered bevel outermost, the raised bevel inside it and the panel's
    // own border innermost.
    mainPanel.setBorder(BorderFactory.createCompoundBorder(
          BorderFactory.createRaisedBevelBorder()
        , mainPanel.getBorder()
    ));
    mainPanel.setBorder(BorderFactory.createCompoundBorder(
          BorderFactory.createLoweredBevelBorder()
        , mainPanel.getBorder()
    ));

    contentPane.add("Center" ,mainPanel);
    getRootPane().setDefaultButton(cancelButton);

    // Title, validation and pack come before resizeToFrame and centring, so the size is measured
    // from the filled rows before the dialog is placed relative to BibleUtil.zalmeLin.
    setTitle();
    validate();
    pack();
    resizeToFrame();
    setLocationRelativeTo(BibleUtil.zalmeLin);

    // The reregister prompt is handed to MyUtil.post rather than called here inside the
    // constructor.
    if(needReregister){
      Runnable runnable = new Runnable() {
        public void run() {
          reregister();
        };
      };
      MyUtil.post(runnable);
    }
    // The property defaults to "N" when absent. The posted runnable writes "N" back before
    // clicking, so the automatic registration happens once per setting of the flag. The click goes
    // through actionPerformed to quickRegister().
    String segeds = BibleUtil.sysDataProperties.getProperty("NEED_QUICK_REGISTRATION", "N");
    if("Y".equals(segeds)){
      Runnable runnable = new Runnable() {
        public void run() {
          BibleUtil.sysDataProperties.setProperty("NEED_QUICK_REGISTRATION", "N");
          quickRegisterSilent = true;
          registerButton.doClick();
        }
      };
      MyUtil.post(runnable);
    }

    successful = true;
  } // Constructor

  /**
   * Collects the display names of installed records that are both registered and flagged
   * needReregister. Any hit produces a two-option prompt. Choosing the first option runs the same
   * path as the registration button. Choosing the second option or closing the prompt (result -1)
   * does nothing, and errors are shown rather than thrown.
   */
  public void reregister(){
    try {
      String licencelejart = "";
      MyVector regV = MyRegUtil.getInstalledRecords();
      for(int i=0; i<regV.size(); i++) {
        MyRegRecord record = (MyRegRecord)regV.get(i);
        if (MyRegUtil.myReg.isRegistered(record) && record.needReregister) {
          // The newline is added only between names. Two hits A and B give "- A\n- B", with no
          // trailing newline.
          if(!"".equals(licencelejart))
            licencelejart += "\n";
          licencelejart += "- " + MyRegUtil.getSharewareName(record.shareware);
          continue;
        }
      }
      if(!MyUtil.isEmpty(licencelejart)){
        String str = MyUtil.fordit("You must re-register the following modules:") + "\n\n"
                   + licencelejart + "\n\n"
                   ;
        Object[] options = {MyUtil.fordit("Quick registration"), MyUtil.fordit("I will register later")};
        int vissza = JOptionPane.showOptionDialog(this
          , str
          , ""
          , JOptionPane.DEFAULT_OPTION
          , JOptionPane.PLAIN_MESSAGE
          , null
          , options
          , options[0]
          );
        if (vissza == 0){ // most regisztralja be a termekszamokat
          // The event source must be registerButton itself, because actionPerformed selects the
          // quick-registration branch by source identity.
          ActionEvent ae = new ActionEvent(registerButton, 0, registerButton.getActionCommand());
          actionPerformed(ae);
          return;
        } // most regisztralja be a termekszamokat

      }
    } catch (Throwable e) {
      MyUtil.msgError(e);
    }
  } // reregister

  /**
   * Returns true after the rows are rebuilt. It returns false after showing a message: an
   * IOException gets the connection hint, and any other Throwable is shown as is.
   */
  public boolean refreshPanel(MyVector regToWindowV) {
    try {
      GridBagConstraints gbc = new GridBagConstraints();      
      boolean needInvalidate = false;
      // With no records given, all records are loaded and needInvalidate requests a repack. The
      // constructor's call still skips the repack because scrollPane is null then.
      if((regToWindowV == null) || (regToWindowV.size() == 0)) {
        regToWindowV = MyRegUtil.getAllRecords();
        needInvalidate = true;
      }
      int i,j,k;

      // If listing product numbers from the web fails, they are listed from the database. Failure
      // of both is ignored, and later rows then see whatever product numbers regWeb holds.
      MyRegWeb regWeb = MyRegWeb.getDefRegWeb(this);
      try {
        regWeb.listProductNumbers(); // kilistaja a registracios termekszamokat, az unregisteredeknel beallitja a tudnaregisztralni erteket
      } catch (Throwable ex) {
        try {
          regWeb.listProductNumbersFromDb(); // kilistaja a registracios termekszamokat, az unregisteredeknel beallitja a tudnaregisztralni erteket
        } catch (Throwable ex2) {}
      }

      MyDownloadSite curSite = MyDownloadSite.getDefSite();

      // In this first pass, records with an empty shareware value are skipped. A shareware with no
      // databases contributes its module codes from the site without duplicates; otherwise each
      // database adds its module code, and repeats are kept.
      MyVector moduleCodeV   = new MyVector(); // module codes of the listed shareware
      MyVector sharewareTypeV    = new MyVector(); // shareware types of the listed records
      for (i = 0; i < regToWindowV.size(); i++) {
        MyRegRecord record = (MyRegRecord)regToWindowV.get(i);
        if(MyUtil.isEmpty(record.shareware))
          continue;
        sharewareTypeV.add(record.shareware);
        MyVector sharewareDbV = MyDbUtil.getDbsForShareware(record.shareware);
        if(sharewareDbV.size() == 0) {
          MyVector sharewareModuleCodeV = curSite.getModuleCodesForSharewareFromDb(record.shareware);
          moduleCodeV.addAllUnique(sharewareModuleCodeV);
          continue;
        }
        for(j=0; j<sharewareDbV.size(); j++) {
          MyDb db = (MyDb)sharewareDbV.get(j);
          String moduleCode = db.getDbModuleCode();
          moduleCodeV.add(moduleCode);
        }
      }

      // Prices are downloaded only when the site has not refreshed them today, and a failed
      // download is ignored. Price and module XML are then loaded for the collected types and
      // codes, whatever the download result.
      if(curSite.isTodayFreshedPrice()){
      } else {
        try {
          curSite.downloadPriceXML(true);
        } catch (Throwable ex) {
        }
      }
      curSite.loadPriceXML(sharewareTypeV);
      curSite.loadModuleXML(moduleCodeV);
      curSite.fillIfEmpty();
      Date price_refresh_date = curSite.getPriceRefreshDate();

      String email = BibleUtil.sysDataProperties.getProperty("USEREMAIL");
      if (!MyUtil.isEmpty(email)) emailLabel.setText(email);

      // Every row is removed before the second pass, so repeated calls never duplicate rows.
      // Listeners added to the old rows are dropped with them.
      regPanel.removeAll();

      MyDownloadItemLayout buyPanel;      
      // Collects the shareware types already offered for purchase in earlier rows of this refresh,
      // so a later row covering a seen type gets a disabled buy button.
      MyHashSet sharewareTypeHashSet = new MyHashSet();

      for (i = 0; i < regToWindowV.size(); i++) {
        MyRegRecord record = (MyRegRecord)regToWindowV.get(i);
        if(MyUtil.isEmpty(record.shareware))
          continue;

        MyModule module;
        MyVector sharewareDbV = MyDbUtil.getDbsForShareware   (record.shareware);

        // The program's own shareware gets a single row built from MyModule.getPrgModule(). Its
        // status text gives the description and, when unregistered, the trial notice, the
        // remaining days and an Unregistered marker.
        if (MyModule.getPrgSharewareType().equals(record.shareware)) {
          buyPanel = new MyDownloadItemLayout(null);
          module = MyModule.getPrgModule();
          MyModulePrice price = curSite.getFirstPrice(module.sharewareType);
          boolean isMorePrices = curSite.isMorePrices(module.sharewareType);
          buyPanel.fill(module, isMorePrices, price, price_refresh_date);

          boolean isRegistered = MyRegUtil.myReg.isRegistered(record);
          {
            String szoveg = "";
            szoveg += getHtmlMessage(MyUtil.fordit("Completion of the program with convenient features and Bible study functions"), sorhossz) + "<br>";
            if(!isRegistered){
              szoveg += "<b><u>";
              szoveg += getHtmlMessage(MyUtil.fordit("After the trial period the program returns to the free mode."), sorhossz);
              szoveg += "</u></b><br><br>";
            }

            if(!isRegistered) {
              // record.days is appended after the message text, outside the HTML conversion.
              szoveg += "<i>" + getHtmlMessage(BibleUtil.myRegUtil.Remaining_number_of_days_until_probation_period_is_over(), sorhossz) + " " + record.days + "</i> ";
              szoveg += " - " + MyUtil.fordit("Unregistered");
            }
            buyPanel.statusTextView.setText("<html><body>" + szoveg + "</body></html>");
          }

          // The true argument asks the web data for product numbers usable for this shareware. If
          // there is at least one, buy is hidden and register is shown. A click registers the
          // first listed number and then rebuilds the panel through registerProductNumber.
          if(!isRegistered) {
            // should buy licence but not registered yet
            final MyVector canBeRegisteredV = regWeb.getProductNumbersForShareware(record.shareware, true);
              if(canBeRegisteredV.size() > 0) {
                buyPanel.buyButton.setVisible(false);
                buyPanel.registerButton.setVisible(true);
                buyPanel.registerButton.addActionListener(new ActionListener() { 
    
                  public void actionPerformed(ActionEvent e) {
                    MyRegWebProductNumber productNumber = (MyRegWebProductNumber)canBeRegisteredV.get(0);
                    registerProductNumber(productNumber.productnumber);
                  }
    
                });
              }
          }

          // The program's own row never offers a download.
          buyPanel.downloadButton.setVisible(false);

          MyUtil.gbcInit(gbc);
          // Using the current component count as gridy stacks rows in insertion order: the first
          // row gets 0, the second 1, and so on.
          gbc.gridy = regPanel.getComponentCount(); gbc.gridx = 0;
          gbc.weighty = 0.0d; gbc.weightx = 1.0d;
          gbc.insets = new Insets(5,5,0,5);
          gbc.fill   = GridBagConstraints.HORIZONTAL;
          regPanel.add(buyPanel, gbc);
          buyPanel.addMouseListener(this);

          // Skips the generic module handling below, which the program row does not need.
          continue;
        } // prg shareware
        // Records whose shareware equals MyModule.getPrgSharewareType(!BibleUtil.isAndroid()) get
        // no row at all.
        if (MyModule.getPrgSharewareType(!BibleUtil.isAndroid() ).equals(record.shareware))
          continue;

        // An empty database list gets a single null entry, so the loop still produces exactly one
        // row. A null database means the module is picked from the site and the row offers
        // download instead of buy.
        if(sharewareDbV.size() == 0){
          sharewareDbV.add(null);
        }
        for(j=0; j<sharewareDbV.size(); j++) {
          MyDb db = (MyDb)sharewareDbV.get(j);
          buyPanel = new MyDownloadItemLayout(null);
          module = null;
          // With a database, the site's module for that module code is used. If the site does not
          // know the code, a module is built from the database itself.
          if(db != null) {
            module = curSite.getModule(db.getDbModuleCode());
            if (module == null) {
              module = new MyModule(db);
            }
          } else {
            // Without a database, the site module is chosen in order of preference: one with a
            // sharewareName in the current language, then one with a name in "en", then the first
            // in the list. Example: named modules in de, en and hu with current language fr pick
            // the en one. An empty list leaves module null and falls back to a module built from
            // the shareware string.
            MyVector sharewareV = curSite.getModulesForShareware(record.shareware);
            if(sharewareV.size() > 0) {
              boolean volt = false;
              for(k=0; k<sharewareV.size(); k++) {
                module = (MyModule)sharewareV.get(k);
                if(!MyUtil.isEmpty(module.sharewareName)) {
                  if(MyLanguageUtil.getCurLanguageCode().equals(module.lang)) {
                    volt = true;
                    break;
                  }
                }
              }
              if(!volt) {
                for(k=0; k<sharewareV.size(); k++) {
                  module = (MyModule)sharewareV.get(k);
                  if(!MyUtil.isEmpty(module.sharewareName)) {
                    if("en".equals(module.lang)) {
                      volt = true;
                      break;
                    }
                  }
                }
              }
              if(!volt) {
                module = (MyModule)sharewareV.get(0);
              }
            }
            if(module == null) {
              module = new MyModule(record.shareware);
            }
          }

          // The duplicate check runs only when there is a valid buy and the site has a single
          // price for this type. Every shareware type of that buy is added to the set, and any
          // type already present marks this row. Example: an earlier buy covering A and B,
          // followed by a buy covering B, disables the second buy button.
          MyModulePrice price = curSite.getFirstPrice(module.sharewareType);
          MyModulePriceBuy buy = null;
          if(price != null) {
            buy = price.getFirstValidBuy();
          }
          boolean isMorePrices = curSite.isMorePrices(module.sharewareType);
          boolean voltSharewaretype = false;
          if(buy != null) {
            if(!isMorePrices) {
              for(k=0; k<buy.modulePrice.sharewareTypeV.size(); k++) {
                String sharewareType = (String)buy.modulePrice.sharewareTypeV.get(k);
                if(sharewareTypeHashSet.contains(sharewareType))
                  voltSharewaretype = true;
                sharewareTypeHashSet.add(sharewareType);
              }
            }
          }
          buyPanel.fill(module, isMorePrices, price, price_refresh_date);
          // Registration is checked here by shareware string, while the program row passes the
          // whole record.
          boolean isRegistered = MyRegUtil.myReg.isRegistered(record.shareware);

          buyPanel.downloadButton.setVisible(false);

          String szoveg = "";
          if(!isRegistered) {
            szoveg += "<i>" + getHtmlMessage(BibleUtil.myRegUtil.Remaining_number_of_days_until_probation_period_is_over(), sorhossz) + " " + record.days + "</i> ";
            szoveg += " - " + MyUtil.fordit("Unregistered");
          }
          buyPanel.statusTextView.setText("<html><body>" + szoveg + "</body></html>");          

          // The buy button is disabled on the second and later database rows of the same record,
          // and on any row whose buy covers a type seen before.
          if(j != 0 || voltSharewaretype) { // buying is offered only once per shareware type
            buyPanel.buyButton.setEnabled(false);
          }  
          if(!isRegistered) {
            // should buy licence but not registered yet
            final MyVector canBeRegisteredV = regWeb.getProductNumbersForShareware(record.shareware, true);
              if(canBeRegisteredV.size() > 0) {
                buyPanel.buyButton.setVisible(false);
                buyPanel.registerButton.setVisible(true);
                buyPanel.registerButton.addActionListener(new ActionListener() { 
    
                  public void actionPerformed(ActionEvent e) {
                    MyRegWebProductNumber productNumber = (MyRegWebProductNumber)canBeRegisteredV.get(0);
                    registerProductNumber(productNumber.productnumber);
                  }
    
                });
              }
          }

          // This runs after the register-button block, so a row without a database always ends
          // with buy hidden and download shown.
          if(db == null) {
            buyPanel.buyButton.setVisible(false);
            buyPanel.downloadButton.setVisible(true);
          }              

          MyUtil.gbcInit(gbc);
          gbc.gridy = regPanel.getComponentCount(); gbc.gridx = 0;
          gbc.weighty = 0.0d; gbc.weightx = 1.0d;
          gbc.insets = new Insets(5,5,0,5);
          gbc.fill   = GridBagConstraints.HORIZONTAL;
          regPanel.add(buyPanel, gbc);
          buyPanel.addMouseListener(this);
        } // for
      }

      // Only a refresh that loaded all records, after the constructor, repacks, resizes and
      // recentres the dialog. It then grows the dialog by one pixel in width and height.
      if(needInvalidate && scrollPane != null) {
        pack();
        resizeToFrame();
        setLocationRelativeTo(BibleUtil.zalmeLin);
        setSize(getWidth() + 1, getHeight() + 1);
      }

      return true;
    } catch (IOException ex) {
      MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."));
      return false;
    } catch (Throwable ex) {
      MyUtil.msgError(ex);
      return false;
    }
  } // refreshPanel

  /**
   * Registers one product number through the default web registration and, on success, rebuilds
   * every row from all records. SocketTimeoutException must be caught before IOException because
   * it is a subclass, so the order of the catch blocks cannot be swapped.
   */
  public void registerProductNumber(String productnumber) {
    try {
      MyRegWeb regWeb = MyRegWeb.getDefRegWeb(this);
      regWeb.registerProductNumber(productnumber);
      refreshPanel(null);
    } catch (SocketTimeoutException ex) {
      MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."));
    } catch (IOException ex) {
      MyUtil.msgError(MyUtil.fordit("You need Internet connection to register the product.")
      + "\n"
      + MyUtil.fordit("Please add this program to your firewall's list of accepted programs.")
        );
    } catch (Throwable ex) {
      MyUtil.msgError(ex);
    }
  } // registerProductNumber

  /**
   * Builds an HTML list of the numbered shareware functions, one bold group heading per block.
   * Each block is passed through getHtmlMessage separately, so wrapping restarts for every group.
   * The numbers 1 to 39 run on across groups, so inserting an item means renumbering every later
   * one.
   */
  public static String getPrgInfo() {
    String szoveg = "";
    szoveg += "<b>" + MyUtil.fordit("Shareware functions") + ":</b>" + "<br>";
    String szoveg2 = "";

    szoveg2 += "&nbsp;&nbsp;<b>" + MyUtil.fordit("Bible") + ":</b> ";
    szoveg2 += "(1) " + MyUtil.fordit("Parallel") + "/" + MyUtil.fordit("Compare") + ", ";
    szoveg2 += "(2) " + MyUtil.fordit("Start scrolling") + ", ";
    szoveg2 += "(3) " + MyUtil.fordit("Turn on/off bubble help displaying") + ", ";
    szoveg2 += "(4) " + MyUtil.fordit("Turn on/off translation help displaying") + "/" + MyUtil.fordit("Translate") + ", ";
    szoveg2 += "(5) " + MyUtil.fordit("When clicking on the word, perform the lookup") + ", ";
    szoveg2 += "(6) " + MyUtil.fordit("New Bible window") + ", ";
    szoveg2 += "(7) " + MyUtil.fordit("Find previous") + ", ";
    szoveg2 += "(8) " + MyUtil.fordit("Find next") + ", ";
    szoveg2 += "<br>";
    szoveg += getHtmlMessage(szoveg2, sorhossz);    

    szoveg2 = "";
    szoveg2 += "&nbsp;&nbsp;<b>" + MyUtil.fordit("Search in Bible") + ":</b> ";
    szoveg2 += "(9) " + MyUtil.fordit("Advanced search") + ", ";
    szoveg2 += "(10) " + MyUtil.fordit("Search in all Bibles") + ", ";
    szoveg2 += "(11) " + MyUtil.fordit("Search analyzer") + ", ";
    szoveg2 += "(12) " + MyUtil.fordit("Display search results in Bible panel") + ", ";
    szoveg2 += "(13) " + MyUtil.fordit("Start reading") + ", ";
    szoveg2 += "(14) " + MyUtil.fordit("Search") + "/" + MyUtil.fordit("Parameters") + ", ";
    szoveg2 += "<br>";
    szoveg += getHtmlMessage(szoveg2, sorhossz);    

    szoveg2 = "";
    szoveg2 += "&nbsp;&nbsp;<b>" + MyUtil.fordit("Bookmark") + ":</b> ";
    szoveg2 += "(15) " + MyUtil.fordit("Start reading") + ",";
    szoveg2 += "<br>";
    szoveg += getHtmlMessage(szoveg2, sorhossz);    

    szoveg2 = "";
    szoveg2 += "&nbsp;&nbsp;<b>" + MyUtil.fordit("Dictionary") + ":</b> ";
    szoveg2 += "(16) " + MyUtil.fordit("Search in dictionary") + ", ";
    szoveg2 += "(17) " + MyUtil.fordit("Search in all dictionaries") + ", ";
    szoveg2 += "(18) " + MyUtil.fordit("Search") + "/" + MyUtil.fordit("Parameters") + ", ";
    szoveg2 += "(19) " + MyUtil.fordit("Look up in all dictionaries") + ", ";
    szoveg2 += "(20) " + MyUtil.fordit("Search analyzer") + ", ";
    szoveg2 += "(21) " + MyUtil.fordit("Etymology analyzer") + ", ";
    szoveg2 += "(22) " + MyUtil.fordit("Turn on/off bubble help displaying") + ", ";
    szoveg2 += "(23) " + MyUtil.fordit("Turn on/off translation help displaying") + "/" + MyUtil.fordit("Translate") + ", ";
    szoveg2 += "(24) " + MyUtil.fordit("When clicking on the word, perform the lookup") + ", ";
    szoveg2 += "(25) " + MyUtil.fordit("Add to result list") + "/" + MyUtil.fordit("Delete") + ", ";
    szoveg2 += "(26) " + MyUtil.fordit("Bookmark") + "/" + MyUtil.fordit("Add verse") + ", ";
    szoveg2 += "(27) " + MyUtil.fordit("Previous references") + " (" + MyUtil.fordit("Search") + ")" + ", ";
    szoveg2 += "<br>";
    szoveg += getHtmlMessage(szoveg2, sorhossz);

    szoveg2 = "";
    szoveg2 += "&nbsp;&nbsp;<b>" + MyUtil.fordit("Map") + ":</b> ";
    szoveg2 += "(28) " + MyUtil.fordit("Start search") + ", ";
    szoveg2 += "<br>";
    szoveg += getHtmlMessage(szoveg2, sorhossz); 
    
    szoveg2 = "";
    szoveg2 += "&nbsp;&nbsp;<b>" + MyUtil.fordit("Long click") + " (" + MyUtil.fordit("Bible") + "):</b> ";
    szoveg2 += "(29) " + MyUtil.fordit("Search in dictionary") + ", ";
    szoveg2 += "(30) " + MyUtil.fordit("Analyze word") + ", ";
    szoveg2 += "(31) " + MyUtil.fordit("Etymology analyzer") + ", ";
    szoveg2 += "(32) " + MyUtil.fordit("Show bubble help") + ", ";
    szoveg2 += "(33) " + MyUtil.fordit("New Bible window") + ", ";
    szoveg2 += "<br>";
    szoveg += getHtmlMessage(szoveg2, sorhossz);

    szoveg2 = "";
    szoveg2 += "&nbsp;&nbsp;<b>" + MyUtil.fordit("Long click") + " (" + MyUtil.fordit("Dictionary") + "):</b> ";
    szoveg2 += "(34) " + MyUtil.fordit("Search in Bible") + ", ";
    szoveg2 += "(35) " + MyUtil.fordit("Search in dictionary") + ", ";
    szoveg2 += "(36) " + MyUtil.fordit("Analyze word") + ", ";
    szoveg2 += "(37) " + MyUtil.fordit("Etymology analyzer") + ", ";
    szoveg2 += "<br>";
    szoveg += getHtmlMessage(szoveg2, sorhossz);

    szoveg2 = "";
    szoveg2 += "&nbsp;&nbsp;<b>(38) " + MyUtil.fordit("Search analyzer") + "</b> ";
    szoveg2 += "<br>";
    szoveg += getHtmlMessage(szoveg2, sorhossz);

    szoveg2 = "";
    szoveg2 += "&nbsp;&nbsp;<b>(39) " + MyUtil.fordit("Etymology analyzer") + "</b> ";
    szoveg2 += "<br>";
    szoveg += getHtmlMessage(szoveg2, sorhossz);

    return szoveg;
  }

  /**
   * After MyUtil.lineTokenize, every space becomes &nbsp; and every newline becomes <br>. For
   * example, "a b\nc" ends as "a&nbsp;b<br>c". Breaks therefore come only from the newlines, and
   * input must not contain HTML tags with spaces inside them, because those spaces would be
   * replaced too.
   */
  public static String getHtmlMessage(String segeds, int sorhossz) {
    String daraboltStr = MyUtil.lineTokenize(segeds, sorhossz);
    daraboltStr = MyUtil.replaceAll(daraboltStr, " ", "&nbsp;");
    daraboltStr = MyUtil.replaceAll(daraboltStr, "\n", "<br>");
    return daraboltStr;
  }

  /**
   * This no-argument overload sets the fixed dialog title and is called by the constructor.
   */
  public void setTitle(){
    setTitle(MyUtil.fordit("Shareware plug-ins"));
  }

  // *******************************************************************************
  // window utility
  // *******************************************************************************

  public void showMyShareware() {
    setVisible(true);
  }

  /**
   * The language code is compared ignoring case. Hungarian and every unlisted language share the
   * same page, while German and Spanish get their own pages, each appended to the home-page base.
   */
  public static String getMySupportPage() {
    String address;
    if (MyLanguageUtil.getCurLanguageCode().equalsIgnoreCase("hu")) {
      address = MyHomePageUtil.getMyHomePage() + "support.php";
    } else if (MyLanguageUtil.getCurLanguageCode().equalsIgnoreCase("de")) {
      address = MyHomePageUtil.getMyHomePage() + "kontakt.php";
    } else if (MyLanguageUtil.getCurLanguageCode().equalsIgnoreCase("es")) {
      address = MyHomePageUtil.getMyHomePage() + "apoyo-de-producto.php";
    } else { // English as default
      address = MyHomePageUtil.getMyHomePage() + "support.php";
    }
    return address;
  } // getMySupportPage

  /**
   * Opens the support page chosen for the current language in the browser.
   */
  public static void createMySupport() {
    String address = getMySupportPage();
    MyUtil.callInternetBrowser(address, true);
  } // createMySupport

  /**
   * The download page is chosen by downloadType through MyHomePageUtil.
   */
  public static void  createMyInternetDownload(String downloadType) {
    String address = MyHomePageUtil.getMyDownloadHomePage(downloadType);
    MyUtil.callInternetBrowser(address, true);
  } // createMyInternetDownload

  /**
   * The login dialog is shown only when its constructor reports success. saveRunnable goes to that
   * dialog, and checkLogin uses it to restart itself. Errors are shown, not thrown.
   */
  public static void createMyRegCodeLogin(final Component comp, Runnable saveRunnable) {
    try {
      MyRegCodeLoginDialog dialog = new MyRegCodeLoginDialog(comp, saveRunnable);
      if (dialog.successful) {
        dialog.showMyRegCodeLoginDialog();
      }
    } catch (Throwable e) {
      MyUtil.msgError(e);
    }
  } // createMyRegCodeLogin

  /**
   * The billing dialog is built only inside the continuation, after checkLogin has accepted the
   * same regWeb object it receives. Errors raised inside the continuation are shown there.
   */
  public static void createMyRegCodeBilling(final Component comp)
    throws Throwable
  {
    final MyRegWeb regWeb = MyRegWeb.getDefRegWeb(comp);
    Runnable afterCheckRunnable = new Runnable(){
      public void run(){
        try {
          MyRegCodeBillingDialog dialog = new MyRegCodeBillingDialog(comp, regWeb, null);
          if (dialog.successful) {
            dialog.showMyRegCodeBillingDialog();
          }
        } catch(Throwable e){
          MyUtil.msgError(e);
        }
      }
    };
    checkLogin(comp, regWeb, afterCheckRunnable);
  } // createMyRegCodeBilling

  /**
   * Passes a null regWeb, so checkLogin fetches the default one itself.
   */
  public static void checkLogin(final Component comp, final Runnable afterCheckRunnable) {
    checkLogin(comp, null, afterCheckRunnable);            
  }
  
  /**
   * checkLogin checks e-mail and password, then the server's password, and runs afterCheckRunnable
   * only if all checks pass. On a missing field or a wrong password it opens the login dialog with
   * checkLoginRunnable, which calls checkLogin again with the same arguments. The user is thus
   * asked repeatedly until the check passes or they stop.
   */
  public static void checkLogin(final Component comp, final MyRegWeb regWebArg, final Runnable afterCheckRunnable) {
    try {
      Runnable checkLoginRunnable = new Runnable(){
        public void run(){
          try {
            checkLogin(comp, regWebArg, afterCheckRunnable);
          } catch(Throwable e){
            MyUtil.msgError(e);
          }
        }
      };
      MyRegWeb regWeb = regWebArg;
      if(regWeb == null)
        regWeb = MyRegWeb.getDefRegWeb(comp);
      MyRegWeb.fillDef(regWeb);
      if(MyUtil.isEmpty(regWeb.email)){
        MyUtil.msgError("", MyUtil.fordit("You must fill in the e-mail field."), null, comp);
        createMyRegCodeLogin(comp, checkLoginRunnable);
        return;
      }
      if(MyUtil.isEmpty(regWeb.password)){
        MyUtil.msgError(MyUtil.fordit("Incorrect password"), comp);
        createMyRegCodeLogin(comp, checkLoginRunnable);
        return;
      }

      // Server errors stop the check with a message and, unlike the field checks, do not reopen
      // the login dialog.
      regWeb.listEmail(); // beszerzi az emailbol a jelszot   
      if(regWeb.isError()) {
        MyUtil.msgError(regWeb.getErrors(), comp);
        return;
      }
      // The check fails only when the server returns a non-empty password that differs from the
      // local one. An empty or missing server password lets the check pass.
      if((regWeb.emailObject != null)
      && !MyUtil.isEmpty(regWeb.emailObject.password)
      && !regWeb.emailObject.password.equals(regWeb.password)
      ){
        MyUtil.msgError(MyUtil.fordit("Incorrect password"), comp);
        createMyRegCodeLogin(comp, checkLoginRunnable);
        return;
      }
      
      // The continuation runs synchronously inside this try, so any exception it lets escape is
      // reported by the catches below.
      if(afterCheckRunnable != null)
        afterCheckRunnable.run();               

    } catch (IOException ex) {
      MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."), comp);
    } catch (Throwable e) {
      MyUtil.msgError(e, comp);
    }
  } // checkLogin

  /**
   * Fetches the account data for the default e-mail. A non-empty server password replaces the
   * local one before the mail body is built. An error from either web call stops with a message;
   * success is confirmed with the target address.
   */
  public static void forgotPassword(Component context) {
    try {
      MyRegWeb regWeb = MyRegWeb.getDefRegWeb(context);
      regWeb.listEmail(); // beszerzi az emailbol a jelszot   
      if(regWeb.isError()) {
        MyUtil.msgError(regWeb.getErrors());
        return;
      }
      if((regWeb.emailObject != null) && !MyUtil.isEmpty(regWeb.emailObject.password)){
        regWeb.password = regWeb.emailObject.password;
      }

      String text_html = "";
      text_html += "We have received a request to send your Bible-Discovery program password.<br>\n"
                      + "<br>\n";
      text_html += "Your current password is: " + regWeb.password + "<br>\n"
                + "<br>\n";
      text_html += "Thank you<br>\n";
      text_html += "&nbsp;&nbsp;&nbsp;www.shareware-support.example<br>\n";

      regWeb.sendEmail("Forgotten password", text_html);
      if(regWeb.isError()) {
        MyUtil.msgError(regWeb.getErrors());
        return;
      }      
      MyUtil.msgInfo(MyUtil.fordit("An email has been sent to the following email address:") + " " + regWeb.email);

    } catch (IOException ex) {
      MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."));
    } catch (Throwable e) {
      MyUtil.msgError(e);
    }
  } // forgotPassword
  
  /**
   * Lists the names of installed records that are not registered. If none remain, a bracketed None
   * text takes their place. Exceptions reach the caller, whose catch shows them.
   */
  public static String getUnregisteredText() 
    throws Throwable 
  {
    String text = MyUtil.fordit("I could not find any product number, by which you can register your unregistered modules.");
    text += "\n\n";
    text += MyUtil.fordit("Unregistered") + ":\n";
    String str = "";      
    MyVector regCurInstalledV = MyRegUtil.getInstalledRecords();
    for(int j=0; j<regCurInstalledV.size(); j++) {
      MyRegRecord record = (MyRegRecord)regCurInstalledV.get(j);
      boolean isRegistered = MyRegUtil.myReg.isRegistered(record.shareware);
      if(isRegistered)
        continue; // only the unregistered ones are listed
      String swname = MyRegUtil.getSharewareName(record.shareware);
      if(!"".equals(str))
        str += "\n";
      str += "- " + swname;            
    }
    if("".equals(str))
      str = "(" + MyUtil.fordit("None") + ")";
    text += str;
    return text;
  } // getUnregisteredText
  
  /**
   * The refresh callback posts refreshPanel(null) instead of calling it directly. The silent flag
   * is copied into the call, so resetting it right afterwards does not change the run already
   * started.
   */
  public void quickRegister() {
    Runnable refreshRunnable = new Runnable(){
      public void run(){
        MyUtil.post(new Runnable(){     
          public void run(){
            refreshPanel(null);
          }
        });
      }
    };
    quickRegister(parentFrame, quickRegisterSilent, refreshRunnable);
    quickRegisterSilent = false;
  } // quickRegister


  /**
   * After checkLogin succeeds, module data is loaded and registerAll is run, and changed records
   * are saved. A null result shows nothing and skips the title update and the refresh. A non-empty
   * result lists the registered modules. An empty result, unless silent, lists the unregistered
   * ones and offers the product number list.
   */
  public static void quickRegister(final Component comp, final boolean quickRegisterSilent, final Runnable refreshRunnable) {

    Runnable afterCheckRunnable = new Runnable(){
      public void run(){
        try {
          MyDownloadSite site = MyDownloadSite.getDefSite();
          site.loadModuleXML();
          site.fillIfEmpty();
          MyRegWeb regWeb = MyRegWeb.getDefRegWeb(comp);
          MyVector regV = regWeb.registerAll();
          MyRegUtil.myReg.saveRecordsIfChanged();
          if (regV != null) {
            // regi regisztraciok, amiket nem tud elfogadni, mert nem elegendo a licenc
            MyVector withoutEnoughLicenseV = regWeb.getModulesWithoutEnoughLicenses();
            String withoutEnoughLicense = "";
            // The insufficient-licence list is built before the branch because both the success
            // message and the unregistered prompt append it.
            for (int j = 0; j < withoutEnoughLicenseV.size(); j++) {
              String shareware = (String)withoutEnoughLicenseV.get(j);
              String swname = MyRegUtil.getSharewareName(shareware);
              if(!"".equals(withoutEnoughLicense))
                withoutEnoughLicense += "\n";
              withoutEnoughLicense += "- " + swname; 
            }

            // Modules without a display name are left out. Example: one result covering types X
            // and Y, where Y has an empty name, lists only "- X".
            if (regV.size() != 0) {
              String str = "";
              for (int i=0; i<regV.size(); i++) {
                MyRegWebProductNumber.SharewareTypes sharewareTypes = (MyRegWebProductNumber.SharewareTypes)regV.get(i); 
                for(int j=0; j<sharewareTypes.sharewareTypeV.size(); j++) { 
                  String shareware = (String)sharewareTypes.sharewareTypeV.get(j);
                  String swname     = MyRegUtil.getSharewareName(shareware);
                  if(MyUtil.isEmpty(swname))
                    continue;
                  if(!"".equals(str))
                    str += "\n";
                  str += "- " + swname;                   
                }
              }
              str = MyUtil.fordit("Registered modules") + ":" + "\n\n" + str  + "\n\n";
              if(withoutEnoughLicenseV.size() != 0) {
                str += MyUtil.fordit("Previously you have registered the following modules, but now you do not have enough licence available for them.") + "\n"
                    + withoutEnoughLicense + "\n"
                    + MyUtil.fordit("Please delete those old registration entries in the 'Product number list' which belong to any unused computers or devices.") + "\n"
                    ;
              }
              str += MyUtil.fordit("Thank you for purchasing this Bible-Discovery shareware plug-in.") + "\n"
                   + MyUtil.fordit("We wish you good luck with the Bible study!");
              MyUtil.msgInfo("", str, comp);
            } else { // NOT regV.size() != 0
              if(!quickRegisterSilent) {
                String str = getUnregisteredText();
                if(withoutEnoughLicenseV.size() != 0) {
                  str += "\n" + "\n";
                  str += MyUtil.fordit("Previously you have registered the following modules, but now you do not have enough licence available for them.") + "\n"
                      + withoutEnoughLicense + "\n"
                      + MyUtil.fordit("Please delete those old registration entries in the 'Product number list' which belong to any unused computers or devices.") + "\n"
                      ;                                
                }
                Object[] options = {MyUtil.fordit("Product number list")
                                   ,MyUtil.fordit("Cancel")};
                int vissza = JOptionPane.showOptionDialog(comp, str, ""
                  , JOptionPane.DEFAULT_OPTION
                  , JOptionPane.PLAIN_MESSAGE
                  , null
                  , options
                  , options[0]
                  );
                // Only the first option, with index 0, opens the product number list. Cancel and
                // closing the prompt (-1) fall through.
                if (vissza == 0) { // Product number list
                  MyRegCodeManageDialog dialog = new MyRegCodeManageDialog(comp);
                  dialog.setVisible(true);
                }
              } // if(!quickRegisterSilent) {
            } // NOT regV.size() != 0

            // After any non-null result, including an empty one, the main window title is updated,
            // its Bible text pane is marked with forceRedraw, and the caller's refresh runs.
            BibleUtil.zalmeLin.setTitle();
            BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleTextPane.forceRedraw = true;
            if (refreshRunnable != null) refreshRunnable.run();
        
          }
        } catch (java.net.SocketTimeoutException ex) {
          MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."), comp);
        } catch (IOException ex) {
          MyUtil.msgError(MyUtil.fordit("You need Internet connection to register the product.")
          + "\n"
          + MyUtil.fordit("Please add this program to your firewall's list of accepted programs."),
            comp
          );
        } catch (Throwable e) {
          MyUtil.msgError(e, comp);
        }
      }
    };
    checkLogin(comp, afterCheckRunnable);
    
  } // quickRegister

  // -----------------------------------------------------------------------------------
  // interface ActionListener
  // -----------------------------------------------------------------------------------
  public static final String PRODUCTNUMBER_REGISTRATION = "PRODUCTNUMBER_REGISTRATION";
  public static final String REQUEST_REQ_CODE           = "REQUEST_REQ_CODE";
  public static final String MANAGE                     = "MANAGE";
  public static final String LOGIN_DATA                 = "LOGIN_DATA";
  public static final String BILLING_DATA               = "BILLING_DATA";
  public static final String SEND_PASSWORD              = "SEND_PASSWORD";

  /**
   * Source checks come first, then command checks. None are chained with else, so every matching
   * branch runs for an event. registerButton sets no command, so Swing reports its label as the
   * command, which matches none of the constants. Any Throwable from a branch is shown through the
   * final catch.
   */
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    try {
      if(evt.getSource() == cancelButton) {
        setVisible(false);
      }
      if(evt.getSource() == registerButton) {
        quickRegister();
      }
      if(evt.getSource() == otherButton) {
        // The popup is built anew on every click, with fonts four points larger, and each item
        // reports back to this listener by command. The negative y offset equal to the popup's
        // height places it directly above the Other button.
        JPopupMenu popupMenu = new JPopupMenu();
        MyMenuItem jMenuItem;

        jMenuItem = new MyMenuItem();
        Font font = MyUtil.getFont(jMenuItem.getFont(), null, null, jMenuItem.getFont().getSize() + 4);
        jMenuItem.setFont(font);
        jMenuItem.setText(MyUtil.fordit("Product number list"));
        jMenuItem.setActionCommand(MANAGE);
        jMenuItem.addActionListener(this);
        popupMenu.add(jMenuItem);

        jMenuItem = new MyMenuItem();
        jMenuItem.setFont(font);        
        jMenuItem.setText(MyUtil.fordit("Billing data"));
        jMenuItem.setActionCommand(BILLING_DATA);

        jMenuItem.addActionListener(this);
        popupMenu.add(jMenuItem);

        jMenuItem = new MyMenuItem();
        jMenuItem.setFont(font);        
        jMenuItem.setText(MyUtil.fordit("Registration by product number"));
        jMenuItem.setActionCommand(PRODUCTNUMBER_REGISTRATION);
        jMenuItem.addActionListener(this);
        popupMenu.add(jMenuItem);

        jMenuItem = new MyMenuItem();
        jMenuItem.setFont(font);        
        jMenuItem.setText(MyUtil.fordit("Request registration code"));
        jMenuItem.setActionCommand(REQUEST_REQ_CODE);
        jMenuItem.addActionListener(this);
        popupMenu.add(jMenuItem);

        jMenuItem = new MyMenuItem();
        jMenuItem.setFont(font);
        jMenuItem.setText(MyUtil.fordit("Forgotten password"));
        jMenuItem.setActionCommand(SEND_PASSWORD);
        jMenuItem.addActionListener(this);
        popupMenu.add(jMenuItem);

        popupMenu.show(otherButton, 0, -1 * popupMenu.getPreferredSize().height);

      }

      {
        // Reached from both the CD button and the popup item. After the login check, the
        // product-number dialog opens with the main window as owner, and a panel refresh is posted
        // afterwards.
        if(evt.getActionCommand().equals(PRODUCTNUMBER_REGISTRATION)) {
          Runnable afterCheckRunnable = new Runnable(){
            public void run(){
              try {
                MyRegCodeProductNumberDialog dialog = new MyRegCodeProductNumberDialog(BibleUtil.zalmeLin);
                if (dialog.successful) {
                  dialog.showMyRegCodeProductNumberDialog();
                }
                MyUtil.post(new Runnable(){
                  public void run(){
                    refreshPanel(null);
                  }
                });
              } catch (Throwable e) {
                MyUtil.msgError(e);
              }
            }
          };
          checkLogin(this, afterCheckRunnable);
        }
  
        // Unlike the other popup actions, requesting a registration code needs no login check. A
        // refresh is still posted afterwards.
        if(evt.getActionCommand().equals(REQUEST_REQ_CODE)) {
          MyRegCodeOldDialog dialog = new MyRegCodeOldDialog(BibleUtil.zalmeLin);
          if (dialog.successful) {
            dialog.showMyRegCodeOld();
          }
          MyUtil.post(new Runnable(){
            public void run(){
              refreshPanel(null);
            }
          });
        }

        // The product number list opens with this dialog as owner, but only after a successful
        // login check.
        if(evt.getActionCommand().equals(MANAGE)) {
          Runnable afterCheckRunnable = new Runnable(){
            public void run(){
              try {
                MyRegCodeManageDialog dialog = new MyRegCodeManageDialog(MySharewareDialog.this);
                dialog.setVisible(true);
                MyUtil.post(new Runnable(){
                  public void run(){
                    refreshPanel(null);
                  }
                });
              } catch (Throwable e) {
                MyUtil.msgError(e);
              }
            }
          };
          checkLogin(this, afterCheckRunnable);
        }
        // The login dialog opens with no save callback, and the refresh is posted right after the
        // call.
        if(evt.getActionCommand().equals(LOGIN_DATA)) {
          createMyRegCodeLogin(this, null);
          MyUtil.post(new Runnable(){
            public void run(){
              refreshPanel(null);
            }
          });
        }
        // createMyRegCodeBilling can throw, and that is handled by the outer catch of this method.
        if(evt.getActionCommand().equals(BILLING_DATA)) {
          createMyRegCodeBilling(this);
          MyUtil.post(new Runnable(){
            public void run(){
              refreshPanel(null);
            }
          });
    
        }
        // The mail is sent only when the user picks the first option; Cancel or closing the prompt
        // sends nothing.
        if(evt.getActionCommand().equals(SEND_PASSWORD)) {
          Object[] options = {MyUtil.fordit("Send in email")
                             ,MyUtil.fordit("Cancel")};
          String str = MyUtil.fordit("Forgotten password");
          int vissza = JOptionPane.showOptionDialog(this
            , str
            , ""
            , JOptionPane.DEFAULT_OPTION
            , JOptionPane.PLAIN_MESSAGE
            , null
            , options
            , options[0]
            );
          if (vissza == 0) {// Forgotten password
            forgotPassword(this);
          }
        }

      }
    } catch (Throwable e) {
      MyUtil.msgError(e);
    }

  } // actionPerformed

  /**
   * Only double clicks delivered to a MyDownloadItemLayout row itself arrive here, because
   * refreshPanel registers this listener on each row. The license information for that row's
   * module opens, and errors are shown.
   */
  public void mouseClicked(MouseEvent e) {
    if((e.getClickCount() == 2)
    && (e.getSource() instanceof MyDownloadItemLayout)
    ){
      MyDownloadItemLayout layout = (MyDownloadItemLayout)e.getSource();
      MyModule module = layout.myModule;
      try {
        MyLicenseInfoDialog dialog = new MyLicenseInfoDialog(this, module, null, null);
        dialog.setVisible(true);
      } catch (Throwable ex) {
        MyUtil.msgError(ex);
      }
    }
  } // mouseClicked

  /**
   * Needed by the MouseListener interface; press, release, enter and exit events need no handling
   * here.
   */
  public void mousePressed(MouseEvent e) {

  } // mousePressed

  public void mouseReleased(MouseEvent e) {

  } // mouseReleased

  public void mouseEntered(MouseEvent e) {

  } // mouseEntered

  public void mouseExited(MouseEvent e) {

  } // mouseExited

} // MySharewareDialog
