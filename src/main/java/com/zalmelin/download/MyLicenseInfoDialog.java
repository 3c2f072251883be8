/*
 * Builds a modal information dialog for one module. The dialog shows a header with a scaled cover
 * image, an HTML summary (name, code, language, size, install path, registration state), optional
 * price rows for unregistered paid modules, a scrollable description and a row of buttons. Both
 * constructors set the shared state (db, module, runnables, isFromDownload) and then call
 * myLicenseInit, which loads price data before laying everything out. actionPerformed routes
 * clicks: cancel hides, publish opens a publish dialog on the db, download runs the supplied
 * runnable, and delete closes and removes the module's database and its registry entries. Any
 * Throwable raised by a handler is reported in an error message.
 */
package com.zalmelin.download;

import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.dialogs.MyPublishDialog;
import com.zalmelin.module.MyModule;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.module.MyModulePriceBuy;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.EditorKit;

public final class MyLicenseInfoDialog extends MyDialog implements ActionListener {
	MyButton cancelButton;
	MyButton deleteButton;
	MyButton publishButton;
	MyButton downloadButton;
	JEditorPane pane;
	MyDb db;
	MyModule module;
	/**
	 * Set to true only by the second constructor. It chooses the default button (download instead
	 * of cancel), hides publish, and moves cancel to the opposite end of the button row.
	 */
	boolean isFromDownload=false;
	Runnable downloadRunnable;
	Runnable deleteRunnable;
	ImageIcon largeImageIcon = null;
	
	/**
	 * Opens the dialog for an already opened database, building the module from it. Here db is
	 * non-null, so the Installed line, file path and delete button can appear; with no download
	 * runnable the download button stays hidden.
	 */
	public MyLicenseInfoDialog(Container frame,MyDb p_db) throws Throwable {
		super(JOptionPane.getFrameForComponent(frame),MyUtil.fordit("Information"),true);
		module = new MyModule(p_db);
		this.db=p_db;
	    myLicenseInit();
	}
	
	/**
	 * Opens the dialog from a download list. db is looked up by module code and is null when the
	 * module is not installed. A null downloadRunnable hides the download button; deleteRunnable
	 * runs after a confirmed delete.
	 */
	public MyLicenseInfoDialog(Component frame,MyModule p_module,Runnable p_downloadRunnable,Runnable p_deleteRunnable) throws Throwable {
		super(JOptionPane.getFrameForComponent(frame),MyUtil.fordit("Information"),true);
		isFromDownload = true;
		module = p_module;
		db = MyDbUtil.getDb(module.moduleCode);
		downloadRunnable=p_downloadRunnable;
		deleteRunnable=p_deleteRunnable;
	    myLicenseInit();
	}

    //----------------------------------------------------------------------
    public void myLicenseInit() throws Throwable {
	    MyDownloadSite site = MyDownloadSite.getDefSite();		
		MyVector sharewareTypeV = new MyVector();
		sharewareTypeV.add(module.sharewareType);
		// Price XML is downloaded only when the site reports it was not refreshed today, and a
		// failed download is swallowed. Either way loadPriceXML then reads whatever price data is
		// available.
		if (!site.isTodayFreshedPrice()) {
			try {
				site.downloadPriceXML(true);
			} catch(Throwable e) {
				// ne fagyjon le, ha nincs net
			}
		}
		// Only prices for this module's shareware type are loaded; getPrices reads them later for
		// the price rows.
		site.loadPriceXML(sharewareTypeV);
		// --- get refresh date
		Date price_refresh_date = site.getPriceRefreshDate();
		// --- /get refresh date
		
		// --- image
		ImageIcon largeImageIcon = null;
		if(module!=null) {
			// The large image comes from the system data db by module code. When no image is
			// stored, the default large icon for the module is used instead.
			int id=BibleUtil.sysDataDb.getDownloadDetailId(-1, module.moduleCode);
			byte[] largel_image=BibleUtil.sysDataDb.getDownloadDetailLargeImage(id);
			if(largel_image!=null) {
				largeImageIcon=new ImageIcon(largel_image);
			}
		}
		if (largeImageIcon==null) {
			largeImageIcon=SpecUtil.getDefDownloadImageLargeIcon(module);
		}
	    BufferedImage bimage = MyUtil.imageToBufferedImage(largeImageIcon.getImage());
	    // Scaling to 102 by 150 gives every header the same image box whatever the source size.
	    bimage=MyUtil.getScaledInstance(bimage, 102, 150);
	    JLabel iconLabel=new JLabel(); 
	    iconLabel.setIcon(new ImageIcon(bimage));
		// --- /image
		// --- text
	    boolean isRegistered=module.isModuleRegistered();
	    String infoStr="<h1>"+module.getModuleShortNameWithAlt();
	    // The code is appended only when it differs from the displayed short name; short name "X"
	    // with code "Y" gives the heading "X (Y)".
	    if(!module.getModuleShortNameWithAlt().equals(module.moduleCode)) {
	    	infoStr+=" ("+module.moduleCode+")";
	    }
	    infoStr+="</h1>";
	    infoStr += "<h3>"+module.getModuleNameWithAlt()+"</h3><br>";
	    if(isRegistered) {
		    infoStr += "<b><font color=\"blue\">"+MyUtil.fordit("Registered")+"</font></b><br>";
	    }
	    // Installed depends only on db being non-null, which in the download case means MyDbUtil
	    // found the module code.
	    if(this.db != null) {
		    infoStr += "<b><font color=\"blue\">"+MyUtil.fordit("Installed")+"</font></b><br>";
	    }
	    infoStr += MyUtil.fordit("Language")+ ": <b>"+module.getLangWithAlt()+"</b><br>";
	    if(!MyUtil.isEmpty(module.downloadSize)) {
		    infoStr += MyUtil.fordit("Size")+": <b>"+module.downloadSize+"</b><br>";
	    }
	    if(db!=null) {
	    	File file=new File(db.fileName);
		    infoStr += MyUtil.fordit("File path:")+ " <b>"+file.getCanonicalPath()+"</b><br>";
	    }
	    infoStr="<html><body>"+infoStr+"</body></html>";
	    JLabel infoLabel=new JLabel(infoStr);
	    GridBagConstraints gbc=new GridBagConstraints();
		// --- /text
		// --- cancelButton
	    cancelButton = new MyButton(
	    		" "+MyUtil.fordit("Cancel")+"  ",
	    		MyUtil.getCancelIcon());
	    // Enter triggers cancel in the installed view, and triggers download in the download view
	    // (next block).
	    if(!isFromDownload) {
	    	getRootPane().setDefaultButton(cancelButton);
	    }
	    // --- /cancelButton
	    
		// --- downloadButton
	    downloadButton=new MyButton(
	    		" "+MyUtil.fordit("Download")+"  ",
	    		SpecUtil.getDownloadIcon());
	    if(isFromDownload) {
	    	getRootPane().setDefaultButton(downloadButton);
	    }
	    downloadButton.setVisible(downloadRunnable!=null);
		// --- /downloadButton
	    
		// --- deleteButton
	    deleteButton = new MyButton(
	    		" "+MyUtil.fordit("Delete")+"  ",
	    		SpecUtil.getDeleteIcon());
		// --- /deleteButton
		// --- publishButton
	    publishButton = new MyButton(
	    		" "+MyUtil.fordit("Publish")+"  ",
	    		SpecUtil.getDownloadIcon());
		// --- /publishButton
	    
	    // --- pricePanel
	    JPanel pricePanel=new JPanel(new GridBagLayout()); // without border
	    pricePanel.setOpaque(false);
	    MyUtil.gbcInit(gbc);
	    // Price rows appear only for unregistered, non-free modules. Each price with a valid buy
	    // option gets one row, and prices without one are skipped. gridy is incremented before
	    // each add, so the rows stack downward from the row after the gbcInit value.
	    if(!isRegistered && module!=null && !module.isFree) {
		    MyVector priceV= site.getPrices(module.sharewareType);
		    for(int i=0; i<priceV.size();i++) {
		    	MyModulePrice price=(MyModulePrice)priceV.get(i);
		    	MyModulePriceBuy buy=price.getFirstValidBuy();
		    	if(buy!=null) {
		    		// Reuses the download list item layout. Its title and description are
		    		// overwritten, and its button, image and status are hidden so only price
		    		// details remain.
		    		MyDownloadItemLayout buyPanel = new MyDownloadItemLayout(null);
		    		buyPanel.fill(module, false, price, price_refresh_date);
		    		buyPanel.moduleTextView.setText(price.title);
		    		buyPanel.authorTextView.setText("<html><body>"+price.priceDescription+"</body></html>");
		    		buyPanel.downloadButton.setVisible(false);
		    		buyPanel.imageView.setVisible(false);
		    		buyPanel.statusTextView.setVisible(false);
		    		gbc.gridy++;
			    	gbc.gridx=0;
			    	gbc.weightx=1;
			    	gbc.weighty=0;
			    	gbc.insets=new Insets(5,0,5,0);
			    	gbc.fill=GridBagConstraints.HORIZONTAL;
			    	pricePanel.add(buyPanel,gbc);
		    	}
		    }
		    // A paid, unregistered module with zero trial days cannot be downloaded from here, so
		    // the download button is hidden.
		    if(module.trialDays==0) {
		    	// nem trial
		    	downloadButton.setVisible(false);
		    }
	    }
	    // --- /pricePanel
		
		Container contentPane = getContentPane();
		
	    // create a JEditorPane to render the text
	    pane = new JEditorPane();
	    pane.setEditable(false);

	    // registriáljuk az HTMLEditorKit-ot, mint 'text/html',
	    // csak akkor fog működni, ha JEditorPane alkalmazkodik ehez a típushoz.	    
	    EditorKit kit = pane.getEditorKitForContentType("text/html");
	    pane.setEditorKit(kit);
	    pane.setMargin(new Insets(10,10,10,10));
	    pane.setMaximumSize(new Dimension(500,400));
	    
		// --- infoScrollPane
		JScrollPane infoScrollPane = new JScrollPane(pane);
		infoScrollPane.setPreferredSize(new Dimension(500,400));
		infoScrollPane.setMaximumSize(new Dimension(500,400));
		// --- /infoScrollPane
	    
		String	licenseHtmlStr="<h1>"+MyUtil.fordit("Information")+"</h1><br>";
		licenseHtmlStr+=this.module.getModuleDescriptionWithAlt();
		pane.setText(licenseHtmlStr);
		// Putting the caret at the start keeps the scroll pane on the top of the text.
		pane.select(0,0);

	    JPanel buttonPanel=new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
	    
		// Buttons are added in two passes around delete and publish. The primary button (download,
		// or cancel in the installed view) goes first when isYesNoOrder is true and last
		// otherwise. In the download view cancel takes the other end. Example: yes/no order in the
		// download view with an installed non-SQL db gives Download, Delete, Cancel.
		if(MyUtil.isYesNoOrder()) {
			if(isFromDownload) {
				buttonPanel.add(downloadButton);
			} else {
				buttonPanel.add(cancelButton);				
			}
		}
		if(!MyUtil.isYesNoOrder() && isFromDownload) {
			buttonPanel.add(cancelButton);				
		}
		// A null db fails instanceof, so publish can still show in the installed view. Delete,
		// however, needs a non-null db that is not a MyDictDbSQL.
		if(db!=null && !(db instanceof MyDictDbSQL) ) {
	        buttonPanel.add(deleteButton);
		}
		if(!isFromDownload && !(db instanceof MyDictDbSQL) ) {
	        buttonPanel.add(publishButton);
		}
		// --- set the buttons to the same size
		if(!MyUtil.isYesNoOrder()) {
			if(isFromDownload) {
				buttonPanel.add(downloadButton);
			} else {
				buttonPanel.add(cancelButton);				
			}
		}
		if(MyUtil.isYesNoOrder() && isFromDownload) {
			buttonPanel.add(cancelButton);				
		}
		// The common width is the widest of cancel, delete and publish, and the height comes from
		// cancel; the download button is not resized. Preferred, minimum and maximum are all set
		// so the FlowLayout keeps them equal.
		int i=cancelButton.getPreferredSize().width;
		if(i<deleteButton.getPreferredSize().width) {
			i=deleteButton.getPreferredSize().width;
		}
		if(i<publishButton.getPreferredSize().width) {
			i=publishButton.getPreferredSize().width;
		}
		Dimension buttonDimension = new Dimension(i,cancelButton.getPreferredSize().height);
	    cancelButton.setPreferredSize(buttonDimension);
	    cancelButton.setMaximumSize(buttonDimension);
	    cancelButton.setMinimumSize(buttonDimension);
	    deleteButton.setPreferredSize(buttonDimension);
	    deleteButton.setMaximumSize(buttonDimension);
	    deleteButton.setMinimumSize(buttonDimension);
	    publishButton.setPreferredSize(buttonDimension);
	    publishButton.setMaximumSize(buttonDimension);
	    publishButton.setMinimumSize(buttonDimension);
		// --- /set the buttons to the same size
	    
	    JPanel headerPanel = new JPanel(new GridBagLayout()) {
	        // Paints a cyclic vertical grey gradient inset 2 pixels from each edge, behind the
	        // image and summary.
	        @Override public void paintComponent(final Graphics g) {
	            super.paintComponent(g);
	            final Graphics2D g2d = (Graphics2D)g;
	            // Antialiasing
	            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
	            GradientPaint gp=new GradientPaint(0,0,new Color(225,225,225),0,getHeight(),new Color(205,205,205),true /*cyclic*/);
	            g2d.setPaint(gp);
	            g2d.fillRect(2,2,getWidth()-4, getHeight()-4);
	        }
	    };
	    
	    MyUtil.gbcInit(gbc);
	    gbc.gridy=0;
	    gbc.gridx=0;
	    gbc.gridwidth=1;
    	gbc.insets=new Insets(15,15,15,15);
	    headerPanel.add(iconLabel,gbc);
	    gbc.gridy=0;
	    gbc.gridx=1;
	    gbc.weightx=1;
	    gbc.gridwidth=1;
    	gbc.insets=new Insets(15,5,15,15);
	    gbc.fill=GridBagConstraints.HORIZONTAL;
	    headerPanel.add(infoLabel,gbc);
	    // The price panel spans the whole second row of the header. It is added for any non-free
	    // module even when registration left it empty.
	    if(module!=null && !module.isFree) {
		    gbc.gridy=1;
		    gbc.gridx=0;
		    gbc.weightx=1;
		    gbc.weighty=0;
		    gbc.gridwidth=GridBagConstraints.REMAINDER;
	    	gbc.insets=new Insets(0,10,5,10);
		    gbc.fill=GridBagConstraints.HORIZONTAL;
	    	headerPanel.add(pricePanel,gbc);
	    	gbc.fill=GridBagConstraints.NONE;
	    	gbc.anchor=GridBagConstraints.WEST;
	    }
	    
	    JPanel mainPanel = new JPanel(new GridBagLayout());
		
	    MyUtil.gbcInit(gbc);
	    gbc.gridy=0;
	    gbc.gridx=0;
	    gbc.weightx=1;
	    gbc.gridwidth=1;
	    gbc.insets=new Insets(5,15,0,15);
	    gbc.fill=GridBagConstraints.HORIZONTAL;
	    mainPanel.add(headerPanel,gbc);
	    // The rows at gridy 0, 2 and 10 leave gaps, which GridBagLayout collapses, so only their
	    // order matters. weighty 1 gives the description all extra vertical space.
	    gbc.gridy=2;
	    gbc.gridx=0;
	    gbc.weightx=1;
	    gbc.weighty=1;
	    gbc.gridwidth=GridBagConstraints.REMAINDER;
	    gbc.insets=new Insets(5,15,0,15);
	    gbc.fill=GridBagConstraints.BOTH;
	    mainPanel.add(infoScrollPane,gbc);
	    gbc.fill=GridBagConstraints.NONE;
	    gbc.anchor=GridBagConstraints.WEST;
	    
		gbc.gridy=10;
		gbc.gridx=0;
		gbc.weighty=0;
		gbc.anchor=GridBagConstraints.CENTER;
		gbc.gridwidth=GridBagConstraints.REMAINDER;
    	gbc.insets=new Insets(15,20,5,20);
	    gbc.fill=GridBagConstraints.HORIZONTAL;
		mainPanel.add(buttonPanel,gbc);
		gbc.fill=GridBagConstraints.NONE;			    
		gbc.gridwidth=1;			    
		gbc.anchor=GridBagConstraints.WEST;			    

	    downloadButton.addActionListener(this);
	    cancelButton.addActionListener(this);
	    deleteButton.addActionListener(this);
	    publishButton.addActionListener(this);

		contentPane.add("Center", mainPanel);
		// The size comes from pack and resizeToFrame. If the preferred width still exceeds 700 it
		// is capped at 700 and applied as both preferred and current size.
		pack();
		resizeToFrame();
		Dimension d = this.getPreferredSize();
		if(d.width>700) {
			d.width=700;
			this.setPreferredSize(d);
			this.setSize(d);
		}
		// The dialog is centred over the main application window.
		setLocationRelativeTo(BibleUtil.zalmeLin);
	}
    //----------------------------------------------------------------------
    @Override
    public void actionPerformed(ActionEvent evt) {
	try {
	    //-------- bezaras gomb -------------------
	    if (evt.getSource()==cancelButton) {
	    	setVisible(false);
	    }
	    if (evt.getSource()==publishButton) {
	    	// Publishing works on this dialog's db, which the installed view always supplies.
	    	MyPublishDialog dialog=new MyPublishDialog(db);
	    	dialog.setVisible(true);
	    }
	    //-------- torles gomb -------------------
	    if (evt.getSource()==deleteButton) {		
	    	// --- msgInfo Delete log
	    	String str=MyUtil.fordit("Abbreviation of module name:")+" "+module.moduleCode+"\n";
	    	str+=MyUtil.fordit("Module name:")+" "+module.moduleName+"\n";
	    	MyUtil.msgInfo(MyUtil.fordit("Delete"), str, this);
	    	// --- /msgInfo Delete log
	    	// --- msgYesNo delete
	    	if (
	    			MyUtil.msgYesNo("",str+"\n"+MyUtil.fordit("Are you sure you want to delete this item?"),this) 
	    			== JOptionPane.YES_OPTION) {
	    		// The dictionary check is captured before closing, and it selects which reader tab
	    		// set is refreshed afterwards.
	    		boolean isDict=false;
	    		if(db instanceof MyDictDb) {
	    			isDict=true;
	    		}
	    		// The File is taken from db.fileName before close, and the db is closed before the
	    		// file is deleted.
	    		File outputFile=new File(db.fileName);
				db.close();
				int i;
				// In each registry pair (a code vector and its parallel object vector), the first
				// matching slot is set to null rather than removed. This keeps the indexes of the
				// remaining entries aligned between the two vectors.
				i = MyDbUtil.bibleCodeV.indexOf(module.moduleCode);
				if(i != -1) {
					// already exists
					MyDbUtil.bibleCodeV.set(i,null);
					MyDbUtil.bibleV.set(i,null);
				}
				i=MyDbUtil.dictCodeV.indexOf(module.moduleCode);
				if(i!=-1) {
					MyDbUtil.dictCodeV.set(i,null);
					MyDbUtil.dictV.set(i,null);
				}
				i=MyDbUtil.refCodeV.indexOf(module.moduleCode);
				if(i!=-1) {
					MyDbUtil.refCodeV.set(i,null);
					MyDbUtil.refV.set(i,null);
				}
				i=MyDbUtil.translCodeV.indexOf(module.moduleCode);
				if(i!=-1) {
					MyDbUtil.translCodeV.set(i,null);
					MyDbUtil.translV.set(i,null);
				}
				i=MyDbUtil.mapCodeV.indexOf(module.moduleCode);
				if(i!=-1) {
					MyDbUtil.mapCodeV.set(i,null);
					MyDbUtil.mapV.set(i,null);
				}
				i=MyDbUtil.audioBibleCodeV.indexOf(module.moduleCode);
				if(i!=-1) {
					MyDbUtil.audioBibleCodeV.set(i,null);
					MyDbUtil.audioBibleV.set(i,null);
				}
	    		outputFile.delete();
	    		if (isDict) {
					BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.initDictTabbedPaneVisibility();
	    		} else {
					BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.initBibleTabbedPaneVisibility();
	    		}
				// Runs only after the registries and reader tabs have been updated.
				if (deleteRunnable!=null) {
					deleteRunnable.run();
				}
				//--- restart?
				String message= MyUtil.fordit("You installed or removed some modules.")+" "+
					MyUtil.fordit("Please restart Bible-Discovery for the changes to take effect.")+"\n"+
					MyUtil.fordit("Do you want to close Bible-Discovery now?");
				if (MyUtil.msgYesNo(MyUtil.fordit("Exit"),message,this)
					== JOptionPane.YES_OPTION) {
					// Calls the main window's closing handler directly with a null event, taking
					// the same path as closing the application window.
					WindowEvent e2=null;
					BibleUtil.zalmeLin.myZalmeLinWindowAdapter.windowClosing(e2);
				}
				//---- /restart?
				setVisible(false);
	    	}
	    	// --- /msgYesNo delete
	    }
	    if (evt.getSource()==downloadButton) {
	    	// downloadRunnable is non-null here, because the button is made visible only when it
	    	// was supplied.
	    	downloadRunnable.run();
			setVisible(false);
	    }
	}
	catch(Throwable e) {
	    // Failures from any branch, such as closing the db or opening the publish dialog, are
	    // shown as an error message over this dialog.
	    MyUtil.msgError(e,this);
	}
    }
    //----------------------------------------------------------------------
}
