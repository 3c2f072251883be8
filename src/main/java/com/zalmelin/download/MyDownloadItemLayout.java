/*
 * Builds and fills a Swing row panel for one module in the download tree. The row holds an image,
 * text for the name, author, price and status, and Download, Purchase and Registration buttons
 * plus a checkbox. fill(tree, node, row) takes the module from the node's IconData and price data
 * from downloadFrame.curSite, then hands off to fill(module, ...), which sets the texts, button
 * states and image. When no small image is stored, a low-priority thread fetches and saves the
 * images and then posts a nodeChanged so the row is redrawn. Button clicks go through
 * actionPerformed to download(), a license dialog or startWebBuy; startWebBuy checks login before
 * it opens a purchase URL in the browser.
 */
package com.zalmelin.download;

import static com.zalmelin.util.MyUtil.fordit;
import static com.zalmelin.util.MyUtil.isEmpty;
import static com.zalmelin.util.MyUtil.msgError;

import com.zalmelin.ZalmeLin;
import com.zalmelin.module.MyModule;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.module.MyModulePriceBuy;
import com.zalmelin.pay.MyPayDownloadRegisteredDialog;
import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegCodeBillingDialog;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class MyDownloadItemLayout extends JPanel implements ActionListener {
  public JLabel moduleTextView, authorTextView, priceTextView, statusTextView;
  public MyDownloadFrame downloadFrame;
  /**
   * When true, fill shows the checkbox, hides the download and purchase buttons and skips the
   * purchase-button setup. Set it before calling fill, because fill reads it.
   */
  public boolean isRecommendedMode;
  public MyModule myModule;
  public MyModulePrice price;
  public boolean isMorePrices;
  /**
   * A valid buy's price string is shown only when this date is today; otherwise the price label
   * keeps "Shareware".
   */
  public Date price_refresh_date;
  public DefaultMutableTreeNode myNode;
  public MyDownloadTree myTree;
  public int treeRow;
  public JLabel imageView;
  public JButton downloadButton, buyButton, registerButton;
  
  public MyCheckBox checkBox;
  /**
   * actionPerformed forwards checkbox clicks to this listener only when it is non-null; fill
   * stores the module in checkBox.tag1 so the listener can identify the row.
   */
  public ActionListener checkBoxActionListener;
  
  public String status = "";
  
  public MyDownloadTask downloadTask;

  /**
   * One constraints object is shared by all sub-panels. gbcInit resets it before each panel, and
   * each later add overwrites only the fields it sets.
   */
  public GridBagConstraints gbc;

  public MyDownloadItemLayout(MyDownloadFrame downloadFrame) throws Throwable {
    super(new GridBagLayout());
    
    this.downloadFrame = downloadFrame;

    // first panel
    imageView = new JLabel();
    imageView.setOpaque(false);
    
    gbc = new GridBagConstraints();

    JPanel imageLayout = new JPanel(new GridBagLayout());
    imageLayout.setOpaque(false);
    
    // imageView is the only component in imageLayout, so the empty columns 0 and 1 take no width.
    MyUtil.gbcInit(gbc); gbc.gridy = 0; gbc.gridx = 2; gbc.insets = new Insets(8, 8, 8, 8);
    gbc.anchor = GridBagConstraints.WEST; 
    imageLayout.add(imageView, gbc);

    // second panel
    downloadButton = new JButton(); 
    downloadButton.setText(fordit("Download")); 
    downloadButton.addActionListener(this);
    buyButton = new JButton(); 
    buyButton.setText(fordit("Purchase")); 
    buyButton.setIcon(SpecUtil.getBuyIcon());
    buyButton.addActionListener(this);
    registerButton = new JButton(); 
    registerButton.setText(fordit("Registration (and activation)")); 
    registerButton.setIcon(SpecUtil.getRegistrationIcon());
    registerButton.setVisible(false);
    
    checkBox = new MyCheckBox(); 
    // The checkbox starts selected and hidden; only recommended mode makes it visible.
    checkBox.setSelected(true);
    checkBox.setVisible(false);
    checkBox.addActionListener(this);
    
    JPanel buttonLayout = new JPanel(new GridBagLayout());
    buttonLayout.setOpaque(false);

    MyUtil.gbcInit(gbc); gbc.gridy = 0; gbc.gridx = 0; gbc.insets = new Insets(2, 2, 2, 2);
    gbc.anchor = GridBagConstraints.EAST; 
    buttonLayout.add(downloadButton, gbc);

    gbc.gridy = 1; gbc.gridx = 0; gbc.insets = new Insets(2, 2, 2, 2);
    gbc.anchor = GridBagConstraints.EAST; 
    buttonLayout.add(buyButton, gbc);

    gbc.gridy = 2; gbc.gridx = 0; gbc.insets = new Insets(2, 2, 2, 2);
    gbc.anchor = GridBagConstraints.EAST; 
    buttonLayout.add(registerButton, gbc);

    gbc.gridy = 3; gbc.gridx = 0; gbc.insets = new Insets(2, 2, 2, 2);
    gbc.anchor = GridBagConstraints.CENTER; 
    buttonLayout.add(checkBox, gbc);

    // third panel
    moduleTextView = new JLabel(); moduleTextView.setForeground(Color.DARK_GRAY);
    moduleTextView.setFont(MyUtil.getFont(moduleTextView.getFont(), null, Font.BOLD, -1));
    moduleTextView.setOpaque(false);

    authorTextView = new JLabel(); authorTextView.setForeground(Color.DARK_GRAY);
    authorTextView.setFont(MyUtil.getFont(authorTextView.getFont(), null, Font.ITALIC, -1));
    authorTextView.setOpaque(false);
    
    priceTextView = new JLabel(); priceTextView.setForeground(Color.BLUE.brighter().brighter());
    priceTextView.setFont(MyUtil.getFont(moduleTextView.getFont(), null, Font.BOLD, -1));
    priceTextView.setOpaque(false);
    
    // A single space gives the label a line of height even with no status, so rows keep the same
    // height.
    statusTextView = new JLabel(); statusTextView.setText(" "); statusTextView.setForeground(Color.DARK_GRAY);
    statusTextView.setOpaque(false);
    
    JPanel textLayout = new JPanel(new GridBagLayout());
    textLayout.setOpaque(false);

    MyUtil.gbcInit(gbc); gbc.gridy = 0; gbc.gridx = 0; 
    gbc.weightx = 1; gbc.fill = GridBagConstraints.HORIZONTAL; gbc.anchor = GridBagConstraints.WEST; 
    gbc.insets = new Insets(10, 2, 2, 2);
    textLayout.add(moduleTextView, gbc);

    gbc.gridy = 1; gbc.gridx = 0; 
    gbc.weightx = 1; gbc.fill = GridBagConstraints.HORIZONTAL; gbc.anchor = GridBagConstraints.WEST; 
    gbc.insets = new Insets(2, 2, 2, 2);
    textLayout.add(authorTextView, gbc);

    gbc.gridy = 2; gbc.gridx = 0; 
    gbc.weightx = 1; gbc.fill = GridBagConstraints.HORIZONTAL; gbc.anchor = GridBagConstraints.WEST; 
    gbc.insets = new Insets(6, 2, 2, 2);
    textLayout.add(priceTextView, gbc);

    // Row 3 is empty, so GridBagLayout gives it no height and the status label sits directly under
    // the price.
    gbc.gridy = 4; gbc.gridx = 0; 
    gbc.weightx = 1; gbc.fill = GridBagConstraints.HORIZONTAL; gbc.anchor = GridBagConstraints.WEST; 
    gbc.insets = new Insets(6, 2, 2, 2);
    textLayout.add(statusTextView, gbc);

    MyUtil.gbcInit(gbc);
    
    // main row (horizontal)
    gbc.gridy = 0; gbc.gridx = 0; gbc.insets = new Insets(1, 5, 1, 1);
    add(imageLayout, gbc);

    gbc.gridy = 0; gbc.gridx = 1; 
    gbc.weightx = 1; gbc.fill = GridBagConstraints.HORIZONTAL; gbc.anchor = GridBagConstraints.WEST; 
    gbc.insets = new Insets(1, 5, 1, 1);
    add(textLayout, gbc);

    // The button panel has weightx 0 and no fill, so all extra width goes to the text panel in
    // column 1.
    gbc.gridy = 0; gbc.gridx = 2; 
    gbc.weightx = 0; gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST; gbc.insets = new Insets(1, 1, 1, 10);
    add(buttonLayout, gbc);

    // The panel is not opaque, so super.paintComponent does not clear it and the gradient drawn in
    // paintComponent stays as the background.
    setOpaque(false);
  }
  
  /**
   * Stores the price data, then sets the labels, button states and image. With a null module only
   * the fields and checkBox.tag1 change; labels and buttons keep the values from the previous
   * call.
   */
  public void fill(MyModule myModule, boolean isMorePrices, MyModulePrice price, Date price_refresh_date) throws Throwable { 
    this.myModule = myModule;
    this.isMorePrices = isMorePrices;
    this.price = price;
    this.price_refresh_date = price_refresh_date;

    checkBox.tag1 = myModule;

    MyModulePriceBuy buy = null;
    // getFirstValidBuy may also return null; in that case no purchase option is shown in normal
    // mode.
    if (price != null) 
      buy = price.getFirstValidBuy();

    if (myModule != null) {
      String moduleText = myModule.getModuleShortNameWithAlt() + "  -  " + myModule.getModuleNameWithAlt();
      // Short names stay plain text. Longer ones are wrapped in HTML, which lets the JLabel break
      // the text across lines when its width is limited.
      if (moduleText.length() < 50)
        moduleTextView.setText(moduleText);
      else
        moduleTextView.setText("<html><body>" + moduleText + "</body></html>");
      
      // With no author, the space keeps the author row's height.
      String authorText = " ";
      if (!isEmpty(myModule.author)) {
        authorText = "<i>" + myModule.author + "</i>";
      }
      authorTextView.setText("<html><body>" + authorText + "</body></html>");

      boolean isInstalled = myModule.isModuleInstalled();
      if (isInstalled) {
       downloadButton.setText(fordit("Installed")); 
       downloadButton.setIcon(SpecUtil.getOkIcon());
      }
      else {
       downloadButton.setText(fordit("Download")); 
       downloadButton.setIcon(SpecUtil.getDownloadIcon());
      }
      
      String priceText;
      if (myModule.isFree) {
        priceText = fordit("Free");
        buyButton.setVisible(false);
      }
      else {
        priceText = fordit("Shareware");
        boolean isRegistered = myModule.isModuleRegistered();
        
        // In normal mode with a valid buy, the price text and the purchase button are set here.
        // For example, if isMorePrices is true and the module is unregistered, the button reads
        // "Purchase..." and is enabled. A registered module gets a disabled button with the OK
        // icon and the text "Registered".
        if (!isRecommendedMode) {
          if (buy != null) {
            if (MyUtil.isToday(price_refresh_date))
              priceText = buy.getPriceStr() + "&nbsp;&nbsp;" + buy.getOldPriceHtmlStr();

            buyButton.setText(fordit("Purchase")+(isMorePrices?"...":""));
            buyButton.setVisible(true);
            buyButton.setEnabled(!isRegistered);

            if (isRegistered) {
              buyButton.setIcon(SpecUtil.getOkIcon());
              buyButton.setText(fordit("Registered"));
            }
          }
          else {
            buyButton.setVisible(false);
          }
        }
        // In both modes, a registered module shows "Registered" instead of the price or
        // "Shareware".
        if (isRegistered) priceText = fordit("Registered");

        // An unregistered shareware module with zero trial days cannot be downloaded, so the
        // download button is hidden.
        if ((myModule.trialDays == 0) && (!isRegistered)) {
          downloadButton.setVisible(false);
        }
      }
      priceTextView.setText("<html><body>" + priceText + "</body></html>");

      // Recommended mode runs last, so its visibility settings override the ones above.
      if (isRecommendedMode) {
        checkBox.setVisible(true);
        downloadButton.setVisible(false);
        buyButton.setVisible(false);
      }

      ImageIcon image = null;
      try {
        String code = myModule.moduleCode;
        // The code is remapped before the lookup, so this module reads its image data under the
        // other code.
        if ("NASEC".equals(code)) code = "NASB+";
        int id = BibleUtil.sysDataDb.getDownloadDetailId(-1, code);
        byte[] small_image = BibleUtil.sysDataDb.getDownloadDetailSmallImage(id);
        // Until the background fetch stores an image, the default icon below is used for this row.
        if (small_image == null)
          refreshNodeImage(myTree, myNode, id);
        if (small_image != null)
          image = new ImageIcon(small_image);
      }
      catch (Throwable e) { }

      if (image == null)
       image = SpecUtil.getDefDownloadImageIcon(myModule);
      
      imageView.setIcon(image);
    }
  }
  
  /**
   * Requires a node whose user object is MyDownloadTree.IconData and a downloadFrame with curSite
   * set. The price, the more-prices flag and the refresh date all come from the site entry for the
   * module's shareware type.
   */
  public void fill(MyDownloadTree myTree, DefaultMutableTreeNode myNode, int treeRow) throws Throwable { 
    MyDownloadTree.IconData iconData = (MyDownloadTree.IconData) myNode.getUserObject();
    this.myTree = myTree;
    this.myNode = myNode;
    this.treeRow = treeRow;
    myModule = iconData.module;

    MyModulePrice price = downloadFrame.curSite.getFirstPrice(myModule.sharewareType);
    boolean isMorePrices = downloadFrame.curSite.isMorePrices(myModule.sharewareType);
    Date price_refresh_date = downloadFrame.curSite.getPriceRefreshDate();

    fill(myModule, isMorePrices, price, price_refresh_date);

    // An empty status2 becomes a single space so the status row keeps its height.
    if (isEmpty(iconData.status2)) 
      statusTextView.setText(" ");
    else
      statusTextView.setText(iconData.status2 );

    // The width follows the enclosing scroll pane minus 80 pixels, and the height stays preferred;
    // for example, a 600-pixel pane gives a 520-pixel row. setSize applies that size at once, as
    // well as setting the preferred size.
    if (myTree != null) {
      Dimension dim = getPreferredSize();
      JScrollPane scrollPane = MyUtil.getParentScrollPane(myTree); 
      if (scrollPane != null) 
        dim.width = scrollPane.getWidth() - 80;
      setPreferredSize(dim); 
      setSize(dim);
    }
  }

  /**
   * Shared by all rows, this holds every detail id for which an image fetch has been started. An
   * id stays in the set after its thread ends, so the shown code starts at most one fetch per id.
   */
  public static MyHashSet refreshNodeImageHasSet = new MyHashSet();
  
  public static void refreshNodeImage(final MyDownloadTree myTree, final DefaultMutableTreeNode myNode, int id) {
    if (!refreshNodeImageHasSet.contains(id)) {
      refreshNodeImageHasSet.add(id);
      ImageRefreshThread thread = new ImageRefreshThread(myTree, myNode, id);
      thread.start();
    }
  }
  
  /**
   * Runs at minimum priority so image downloads do not compete with the UI.
   */
  public static class ImageRefreshThread extends Thread {
    MyDownloadTree myTree;
    DefaultMutableTreeNode myNode;
    int id;
    public ImageRefreshThread(MyDownloadTree myTree, DefaultMutableTreeNode myNode, int id) {
      this.myTree = myTree;
      this.myNode = myNode;
      this.id = id;
      setPriority(Thread.MIN_PRIORITY);
    }
    @Override
    public void run() {
      try {
        MyDataStore ds = BibleUtil.sysDataDb.getDownloadDetailsImageUrl(id);
        if (ds != null) {
          if (ds.getRowCount()>0) {
            String small_image_url = ds.getStringValueAt(0, "small_image_url");
            String large_image_url = ds.getStringValueAt(0, "large_image_url");
            // Both URLs must be present. The large image is downloaded only after the small one
            // arrives, and then both are stored together.
            if (!isEmpty(small_image_url) && (!isEmpty(large_image_url))) {
              byte[] small_image = MyUtil.getHttpUrlFile(small_image_url);
              if (small_image != null) {
                byte[] large_image = MyUtil.getHttpUrlFile(large_image_url);
                BibleUtil.sysDataDb.setDownloadDetailImage(id, small_image, large_image);
                // The tree update is handed to MyUtil.post; nodeChanged tells the tree that this
                // node must be redrawn.
                MyUtil.post(new Runnable() { public void run() {
                  try {
                    if ((myTree != null) && (myNode != null)) {
                      DefaultTreeModel model = (DefaultTreeModel) myTree.getModel();
                      model.nodeChanged(myNode);
                    }
                  } catch (Throwable e) {
                    msgError(e);
                  }
                }
              });
            }
            }
          }
        }
      }
      catch (IOException e) { }
      catch (Throwable e) { msgError(e); }
    }
  }
  
  @Override public void paintComponent(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // The gradient runs from light gray at the top to darker gray at the bottom. Filling from y=2
    // leaves a 2-pixel gap that separates stacked rows.
    GradientPaint gp = new GradientPaint(0, 0, new Color(235, 235, 235), 0, getHeight(), new Color(215, 215, 215), true);
    g2d.setPaint(gp);
    g2d.fillRect(0, 2, getWidth(), getHeight() - 2); 
    super.paintComponent(g);
  }

  /**
   * Uses the first valid buy of the current price; price must be non-null here.
   */
  public void startWebBuy() { MyModulePriceBuy buy = price.getFirstValidBuy(); startWebBuy(buy); }
  
  /**
   * Purchase flow: checkLogin runs afterCheckRunnable. That runnable either asks for missing
   * billing data or opens the purchase URL, and for PayPal it then offers a download dialog.
   */
  public void startWebBuy(final MyModulePriceBuy buy) {
    try {
      final MyRegWeb regWeb = MyRegWeb.getDefRegWeb(this);

      // Restarts the whole purchase from the no-argument overload. It is passed to the billing
      // dialog so buying can continue after the user enters billing data.
      Runnable startBuyRunnable = new Runnable() { public void run() {
        try {
          startWebBuy();
        } catch (Throwable e) {
          msgError(e, MyDownloadItemLayout.this);
        }
      }};
 
      Runnable afterCheckRunnable = new Runnable() { public void run() {
        try {
          // PayPal needs an address line, city, country code and zip. If the email object is
          // missing or any of these is empty, the billing dialog is shown and the purchase stops
          // here.
          if (("PayPal".equalsIgnoreCase(buy.buyType)) &&
              ((regWeb.emailObject == null) ||
               (MyUtil.isEmpty(regWeb.emailObject.address_1)) ||
               (MyUtil.isEmpty(regWeb.emailObject.city)) ||
               (MyUtil.isEmpty(regWeb.emailObject.countrycode)) ||
               (MyUtil.isEmpty(regWeb.emailObject.zip)))) {
            MyRegCodeBillingDialog dialog = new MyRegCodeBillingDialog(MyDownloadItemLayout.this, regWeb, startBuyRunnable);
            // The dialog is shown only if its constructor reported success.
            if (dialog.successful) 
              dialog.showMyRegCodeBillingDialog();
            return;
          }
          // In the purchase URL template, [EMAIL] is inserted as is and [FULLNAME] URL-encoded.
          // "&amp;" becomes "&", so "...?e=[EMAIL]&amp;n=[FULLNAME]" turns into
          // "...?e=<email>&n=<encoded name>".
          String str = buy.buy;
          str = MyUtil.replaceAll(str, "[EMAIL]", regWeb.email);
          str = MyUtil.replaceAll(str, "[FULLNAME]", MyUtil.getURLEncoded(regWeb.fullname));
          str = MyUtil.replaceAll(str, "&amp;", "&");
          MyUtil.callInternetBrowser(str, false);
          
          // This flag is set after the browser has been asked to open the purchase page.
          BibleUtil.sysDataProperties.setProperty("NEED_QUICK_REGISTRATION", "Y");
          // For PayPal, a dialog is posted after the browser call, and it can start a download
          // through download().
          if ("PayPal".equalsIgnoreCase(buy.buyType)) {
            MyUtil.post(new Runnable() { public void run() {
              try {
                Runnable downloadRunnable = new Runnable() { public void run() {
                  try {
                    download();
                  } catch (Throwable e) {
                    msgError(e, MyDownloadItemLayout.this);
                  }
                }};
                
                MyPayDownloadRegisteredDialog dialog = new MyPayDownloadRegisteredDialog(downloadFrame, myModule, price, downloadRunnable);
                dialog.setVisible(true);
              }
              catch (Throwable e) {
                msgError(e, MyDownloadItemLayout.this);
              }
            }});
          }
        }
        catch (Throwable e) {
          msgError(e, MyDownloadItemLayout.this);
        }
      }};

      MySharewareDialog.checkLogin(MyDownloadItemLayout.this, regWeb, afterCheckRunnable);

    } catch (Throwable e1) { 
      msgError(e1, this); 
    }
  }

  /**
   * With a download frame, asks the frame to confirm a download of this row's node. Without one,
   * hides a visible shareware dialog and opens the download frame on the BIBLES view.
   */
  public void download() {
    try {
      if (downloadFrame != null)
        downloadFrame.downloadQuestion(myTree, myNode);
      else {
        if ((ZalmeLin.mySharewareDialog != null) && (ZalmeLin.mySharewareDialog.isVisible())) 
          ZalmeLin.mySharewareDialog.setVisible(false);

        BibleUtil.zalmeLin.showMyDownloadFrame(MyDownloadFrame.BIBLES, false, true, true, false, false, false);
      }
    } catch (Throwable e1) { 
      msgError(e1, this); 
    }
  }
  
  @Override public void actionPerformed(ActionEvent evt) {
    try {
      if (evt.getSource() == downloadButton) {
        download();
      }
  
      if (evt.getSource() == buyButton) {
        MyModulePriceBuy buy = null;
        if (price != null) 
          buy = price.getFirstValidBuy();
        // With several prices, the license dialog lets the user choose. With one price, the
        // purchase starts directly, but only if a valid buy exists; otherwise the click does
        // nothing.
        if (isMorePrices) {
          MyLicenseInfoDialog dialog = new MyLicenseInfoDialog(this, myModule, null, null);
          dialog.setVisible(true);
        }
        else if (buy != null)
          startWebBuy();
      }

      if (evt.getSource() == checkBox) 
        if (checkBoxActionListener != null)
          checkBoxActionListener.actionPerformed(evt);
    
    } catch (Throwable e1) { 
      msgError(e1, this); 
    }
  }
}
