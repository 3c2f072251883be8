/*
 * Builds and runs a modal dialog in which the user picks how to ask for a registration code:
 * through a web page, by e-mail or, for CD-numbered installs only, by SMS. The constructor lays
 * out one card holding an HTML header label, a titled group of radio buttons and a row with the
 * request and cancel buttons. It decides whether the SMS option appears by calling isCDNumber().
 * The same instance listens to all five buttons, and actionPerformed() acts on the selected radio
 * button only when the request button fires.
 */
package com.zalmelin.reg;

import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyHomePageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public final class MyRegCodeRequestDialog extends MyDialog implements ActionListener {
	
	/**
	 * Set to true only as the constructor's last step, after layout, packing and resizing have all
	 * finished.
	 */
	public boolean successful = false;
	
	public Container contentPane;
	
	/**
	 * Computed once in the constructor, so the choice panel's layout and the header text are fixed
	 * when the dialog is built.
	 */
	public boolean isCD;

	public MyButton activateButton;
	public MyButton cancelButton;
	
	public MyRadioButton internetRButton;
	public MyRadioButton emailRButton;
	public MyRadioButton smsRButton;
	
	public static final String ACTIVATEPANEL = "ACTIVATEPANEL";
	
	public CardLayout cardLayout;
	
	public JPanel cardPanel;

  /**
   * Passed as the second argument to MySharewareDialog.getHtmlMessage when the remaining-days line
   * is built.
   */
  public int sorhossz = 100;
  
  public MyRegRecord record;
  
  public MyVector sharewareDbV;
  
  public MyRegRecord firstRecord = null;

	public MyRegCodeRequestDialog(Component comp) throws Throwable {
		super(JOptionPane.getFrameForComponent(comp),"",true);
		
		setResizable(false);
    // The window's close box does nothing, so the Cancel button is the path that hides the dialog.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		GridBagConstraints gbc = new GridBagConstraints();
		
		contentPane = getContentPane();

		isCD = isCDNumber();
		
		activateButton = new MyButton(" 1.) "+MyUtil.fordit("Request registration code")+"... ",MyUtil.getOkIcon());
		activateButton.addActionListener(this);
		cancelButton = new MyButton(" "+MyUtil.fordit("Cancel")+" ",MyUtil.getPreviousIcon());
		cancelButton.addActionListener(this);

		//
		// buttonPanel
		//
		JPanel activateButtonPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.weighty = 1.0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTH;
		// The request and cancel buttons swap places depending on MyUtil.isYesNoOrder(). Empty
		// GridBagLayout columns take no space, so gridx 3, 5 and 7 only fix their left-to-right
		// order: request before cancel when true, cancel before request when false.
		if (MyUtil.isYesNoOrder()) {
			//
			// Yes, No
			//
	    //
	    // activateButton ; ok
	    //
	    gbc.gridy = 0;
	    gbc.gridx = 3;
	    activateButtonPanel.add(activateButton, gbc);
		}
    //
    // cancelButton
    //
    gbc.gridy = 0;
    gbc.gridx = 5;
    activateButtonPanel.add(cancelButton, gbc);
    if (!MyUtil.isYesNoOrder()) {
			//
	    // activateButton ; ok
	    //
	    gbc.gridy = 0;
	    gbc.gridx = 7;
	    activateButtonPanel.add(activateButton, gbc);
    }
    
    //
    // Button-ök egyforma szélesek
    //
		int i = activateButton.getPreferredSize().width;
		if (i < cancelButton.getPreferredSize().width)
			i = cancelButton.getPreferredSize().width;
		Dimension d = new Dimension(i,activateButton.getPreferredSize().height);
		activateButton.setPreferredSize(d); activateButton.setMaximumSize(d);	activateButton.setMinimumSize(d);
		cancelButton.setPreferredSize(d); cancelButton.setMaximumSize(d);	cancelButton.setMinimumSize(d);
		//
		// END - buttonPanel
		
		internetRButton = new MyRadioButton(MyUtil.fordit("Via Internet, using web browser (it's fast, takes only a few minutes)"),true);
		internetRButton.addActionListener(this);
		emailRButton = new MyRadioButton(MyUtil.fordit("Via e-mail (it takes about 2-3 working days until the registration code arrives)"),false);
		emailRButton.addActionListener(this);
		// The SMS button is always created and grouped, but it is added to the panel only when
		// isCD is true. Internet starts selected, so exactly one option is selected from the
		// outset.
		smsRButton = new MyRadioButton("Mobilon SMS üzenet küldésével (kb. 3-4 munkanap az átfutási ideje)",false);
		smsRButton.addActionListener(this);
		// Button group
		ButtonGroup directionChooseBGroup = new ButtonGroup();
		directionChooseBGroup.add(internetRButton);
		directionChooseBGroup.add(emailRButton);
		directionChooseBGroup.add(smsRButton);
		
		JPanel choosePanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,0,0,0);
		choosePanel.add(internetRButton, gbc);
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,0,0,0);
		choosePanel.add(emailRButton, gbc);
		if (isCD) {
			gbc.gridy = 2;
			gbc.gridx = 0;
			gbc.insets = new Insets(0,0,0,0);
			choosePanel.add(smsRButton, gbc);
		}
		choosePanel.setBorder(new TitledBorder(MyUtil.fordit("Please, choose the way of your registration code request:")));

		//
		// activatePanel
		//
		JPanel activatePanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.5;
		gbc.weightx = 0.5;
		String szoveg = "<html><body>";
		szoveg += "<b>"+MyUtil.fordit("Thank you for purchasing this Bible-Discovery shareware plug-in.")+"</b><br>";
		szoveg += "<br><i>"+MyUtil.fordit("The installed application and modules require registration and activation!")+"</i><br>";
		// The deadline shown in the CD header is 30 days unless the shareware types include
		// "SZPA", in which case it is 0.
		int regDays = 30;
		MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegUtil.getSharewareTypes();
		if (sharewareTypes.sharewareTypeV.contains("SZPA"))
			regDays = 0;
		// CD installs get a Hungarian line stating the deadline. Other installs get a localized
		// remaining-days line, but only when firstRecord is set.
		if (isCD) {
			szoveg += "Regisztráló (aktiváló) kód beírásához összesen "+regDays+" nap áll rendelkezésre.<br>";
			if (firstRecord != null) {
				record = firstRecord;
				szoveg += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<i>Hátralevő napok száma: <b>"+record.days+"</b></i>";
			}
		}
		else {
			if (firstRecord != null) {
				record = firstRecord;
	  		szoveg += "<i>"+MySharewareDialog.getHtmlMessage(BibleUtil.myRegUtil.Remaining_number_of_days_until_probation_period_is_over()+" <b>"+record.days+"</b></i><br><br>",sorhossz);
			}
		}
		szoveg += "</body></html>";
		//
		// Main activate panel
		// Label-ek
		// 
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weighty = 1.0;
		gbc.weightx = 0.0;
		gbc.insets = new Insets(10,10,0,10);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTH;
		activatePanel.add(new JLabel(szoveg), gbc);
		//
		// chooseGroupPanel
		//
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(10,10,0,10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		activatePanel.add(choosePanel, gbc);
		gbc.fill = GridBagConstraints.NONE;
		
		// This row holds a label with an empty HTML body, so it takes up space but shows no text.
		szoveg = "<html><body>";
		szoveg += "</body></html>";
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.insets = new Insets(10,10,0,10);
		activatePanel.add(new JLabel(szoveg), gbc);
		
		//
		// Button-ok 10
		//
		gbc.gridy = 10;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.insets = new Insets(10,5,10,5);
		gbc.weighty = 1.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		activatePanel.add(activateButtonPanel, gbc);
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		// Each call wraps the current border, so after both calls the lowered bevel is outermost
		// and the raised bevel sits inside it.
		activatePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),activatePanel.getBorder()));
		activatePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),activatePanel.getBorder()));
		
		
		//
		// CARDPANEL-ba behelyezzük a CARD-okat
		//
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		cardPanel.add(activatePanel, ACTIVATEPANEL);

		//
		// CONTENTPANEL-be rátesszük a CARDPANELT
		// 
		contentPane.add("Center", cardPanel);
		//
		// Ez lesz a default gomb, amit automatikusan activálni kell
		//
		getRootPane().setDefaultButton(activateButton);
		
		validate();
    setTitle();
    pack();
    // Title, pack and resize run after validate so the final size reflects the finished layout and
    // title.
    resizeToFrame();
    
    // Sikerült !
    successful = true;
	}
	
	public void setTitle() {
    this.setTitle(MyUtil.fordit("Registration (and activation)"));
	}

  /**
   * A product number counts as a CD number only if it is non-null and starts with "C": "C123"
   * gives true, while "X123", "" and null give false.
   */
  public static boolean isCDNumber(String cdNumberStr) {
  	if (cdNumberStr != null && cdNumberStr.startsWith("C"))
  		return true;
  	return false;
  }
  /**
   * Reads CDNUM from the system properties. When it is missing or empty and MyRegUtil.CD_VERSION
   * is set, it falls back to "CD-...", which starts with "C" and so returns true.
   */
  public static boolean isCDNumber() {
  	String cdNumberStr = BibleUtil.sysDataProperties.getProperty("CDNUM");
  	if ((cdNumberStr == null || "".equals(cdNumberStr)) && MyRegUtil.CD_VERSION) {
  		cdNumberStr = "CD-...";
  	}
  	return isCDNumber(cdNumberStr);
  }
  /**
   * S H O W
   */
	public void showMyEnterRegCodeRequestDialog() {
    // Centres the dialog on the main application window before showing it.
    this.setLocationRelativeTo(BibleUtil.zalmeLin);
		this.setVisible(true);
	}
	/**
	 * Only hides the dialog and does not dispose it, so the same instance can be shown again.
	 */
	public void closeMyEnterRegCodeRequestDialog() {
		this.setVisible(false);
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		try {
			String cdNumberStr = BibleUtil.sysDataProperties.getProperty("CDNUM");
			// A missing property becomes an empty string before it is passed to
			// MyRegUtil.fixCDNumber.
			if (cdNumberStr == null) cdNumberStr = "";
			cdNumberStr = MyRegUtil.fixCDNumber(cdNumberStr);

			// Only the selected radio button at the moment of the click decides which instructions
			// appear. Because the options share one ButtonGroup, at most one branch runs.
			if (evt.getSource() == activateButton) {
				if (internetRButton.isSelected()) {
					String str = "<html><body>";
					str += MyUtil.fordit("You have chosen the request of registration code via Internet web browser option.")+"<br>";
					str += MyUtil.fordit("The application starts the browser and tries to open the given URL (the webpage).")+"<br>";
					str += "<i>"+MyUtil.fordit("To see this page you need Internet connection.")+"</i><br>";
					str += "<br>";
					str += "<i>"+MyUtil.fordit("Thank you.")+"</i><br>";
					str += "</body></html>";
					JLabel label = new JLabel(str);
					MyUtil.msgInfo("",label);
					
					// The info message is shown before the browser opens. The URL carries the
					// computer checksum as h, the normalized product number as n, and the program
					// version as prgversion, added as plain query parameters.
					String address = MyHomePageUtil.getMyRegisterHomePage()+"?h="+MyRegUtil.getComputerCheckSumStr()+"&n="+cdNumberStr+"&prgversion="+MyRegUtil.getProgramVersion();
					MyUtil.callInternetBrowser(address,true);
				}
				else if (emailRButton.isSelected()) {
					String str = "<html><body>";
					str += MyUtil.fordit("You have chosen the request of registration code via e-mail option.")+"<br>";
					str += MyUtil.fordit("Please, start your default e-mail client (e.g. Outlook Express)")+"<br>";
					str += MyUtil.fordit("Compose a new message.")+"<br>";
					str += "<br>";
					str += MyUtil.fordit("Then copy the following text between the lines into the message:")+"<br>";
					str += "<br>";
					str += "<hr>";
					str += "<b>"+MyUtil.fordit("Product number:")+" "+cdNumberStr+"</b><br>";
					str += "<b>"+MyUtil.fordit("Verification value:")+" "+MyRegUtil.getComputerCheckSumStr()+"</b><br>";
					str += "<b>"+MyUtil.fordit("Version:")+" "+MyRegUtil.getProgramVersion()+"</b><br>";
					str += "<b>"+MyUtil.fordit("User name")+": ...............................................</b><br>";
					str += "<b>"+MyUtil.fordit("User's e-mail address")+": ....................................</b><br>";
					str += "<hr>";
					str += "<br>";
					str += MyUtil.fordit("Please, fill in the space above the dotted line in your message!")+"<br>";
					str += MyUtil.fordit("The mail should be sent to the info@bible-discovery.com address.")+"<br>";
					str += "<br>";
					str += MyUtil.fordit("Thank you.")+"<br>";
					str += "</body></html>";
					// The text is long, so it goes in an HTML scroll pane rather than a bare
					// label. It lists product number, checksum and version between two horizontal
					// rules for the user to copy into an e-mail.
					JScrollPane scpane = SpecUtil.getHTMLScrollPane(str);
					MyUtil.msgInfo("",scpane);
				}
				else if (smsRButton.isSelected()) {
					String str = "<html><body>";
					str += "Azt választotta, hogy mobilon SMS-ben igényli a regisztrációs kódot!<br>";
					str += "<br>";
					str += "Kérem írjon egy SMS-t a következő formájú, két vonal közötti szöveggel:<br>";
					str += "yyyyyyy helyébe a nevét kell írnia<br>";
					str += "<br>";
					str += "<hr>";
					str += "<b>yyyyyyy; "+cdNumberStr+"; "+MyRegUtil.getComputerCheckSumStr()+"; "+MyRegUtil.getProgramVersion()+"</b><br>";
					str += "<hr>";
					str += "<br>";
					str += "Kérem küldje el az így megírt SMS-t a 06-30 123 45 67  -as telefonszámra!<br>";
					str += "<br>";
					str += "<i>Köszönjük.</i><br>";
					str += "</body></html>";
					JScrollPane scpane = SpecUtil.getHTMLScrollPane(str);
					MyUtil.msgInfo("",scpane);
				}
			}
			// This is a separate if rather than an else, but it cannot also match, because an
			// event has only one source.
			if (evt.getSource() == cancelButton) {
				closeMyEnterRegCodeRequestDialog();
			}
		}
		catch (Throwable t) {
			MyUtil.msgError(t);
		}
	}
}
