/*
 * Modal dialog, opened from the download frame, for a user who already bought a module: it offers
 * registration before the download. registerAndDownload sends the price's shareware types to the
 * web registration and then saves the registration records. A null result returns and leaves the
 * dialog open. An empty result shows the unregistered text and can open the product-number dialog.
 * Otherwise it lists the registered modules, updates the main window's title and Bible pane, runs
 * the optional download task and hides the dialog.
 */
package com.zalmelin.pay;

import com.zalmelin.download.MyDownloadFrame;
import com.zalmelin.module.MyModule;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegCodeManageDialog;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.reg.MyRegWebProductNumber;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class MyPayDownloadRegisteredDialog extends MyDialog
        implements ActionListener{
	
	MyButton registerButton, cancelButton;
	JLabel infoLabel;
	MyDownloadFrame downloadFrame;
	MyModule myModule;
	MyModulePrice modulePrice;
	
	/**
	 * Optional; when null, a successful registration only updates the main window and closes the
	 * dialog.
	 */
	Runnable downloadRunnable;
	
	public MyPayDownloadRegisteredDialog(MyDownloadFrame downloadFrame,
			MyModule myModule,MyModulePrice modulePrice,
			Runnable downloadRunnable) {
		
		super(downloadFrame,MyUtil.fordit("Registration (and activation)")
				,true);
		this.myModule=myModule;
		this.downloadFrame=downloadFrame;
		this.modulePrice=modulePrice;
		this.downloadRunnable=downloadRunnable;
		setResizable(false);
		
		Container contentPane=getContentPane();
		
		//Init
		//Button panel
		JPanel buttonPanel=new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));

		cancelButton=new MyButton(MyUtil.fordit("Cancel"),MyUtil.getCancelIcon());
		registerButton=new MyButton(MyUtil.fordit("Registration (and activation)")
										,SpecUtil.getRegistrationIcon());
		buttonPanel.add(registerButton);
		buttonPanel.add(cancelButton);
		
		//infoLabel
		String text;
		text=MyUtil.fordit(
				"If you have already purchased this product please press the 'Registration (and activation)' button to register and download the product.");
		infoLabel=new JLabel();
		infoLabel.setText("<html><body>"+
				MySharewareDialog.getHtmlMessage(text,80)
				+"</body></html>");

		// Main Panel
		GridBagConstraints gbc=new GridBagConstraints();
		JPanel mainPanel=new JPanel(new GridBagLayout());
		
		MyUtil.gbcInit(gbc);
			gbc.gridy=1;
			gbc.gridx=0;
			gbc.weightx=1;
			gbc.insets=new Insets(15,5,0,15); 
			gbc.fill=GridBagConstraints.HORIZONTAL;
				mainPanel.add(infoLabel,gbc);
	
			gbc.gridy=10;
			gbc.gridx=0;
			gbc.weightx=0;
			gbc.weighty=0;
			gbc.anchor=GridBagConstraints.CENTER; 
			gbc.insets=new Insets(15,20,5,20);
			gbc.gridwidth=GridBagConstraints.REMAINDER;
			gbc.fill=GridBagConstraints.HORIZONTAL;
				mainPanel.add(buttonPanel,gbc);
		gbc.fill=GridBagConstraints.NONE;
		gbc.gridwidth=1;
		gbc.anchor=GridBagConstraints.WEST;
		
		// Listenerek
		cancelButton.addActionListener(this);
		registerButton.addActionListener(this);

		// Kiirja
        contentPane.add("Center", mainPanel);
        pack(); 
        resizeToFrame();
		setLocationRelativeTo(downloadFrame);
	}
	
	public void registerAndDownload(){
		try{

			MyRegWeb regWeb = MyRegWeb.getDefRegWeb(this);
			MyVector regV;
			regV=regWeb.registerSharewareTypes(modulePrice.sharewareTypeV);
			// Called before the result is inspected, so it runs on every outcome that does not
			// throw, including null and empty results.
			MyRegUtil.myReg.saveRecordsIfChanged();
			// A null result returns with no message and the dialog stays open.
			if(regV==null)
				return;
			if(regV.size()==0){
				String str=MySharewareDialog.getUnregisteredText();
				Object[] options;
				options=new Object[]{MyUtil.fordit("Product number list")
						,MyUtil.fordit("Cancel")};
				// Option index 0 is the product number list. Closing the option pane returns -1,
				// so only an explicit choice opens the management dialog.
				int vissza=JOptionPane.showOptionDialog(this, str
						,"", //title
						JOptionPane.DEFAULT_OPTION,JOptionPane.PLAIN_MESSAGE
						,null //icon
						, options, options[0]);
				if(vissza==0){
					MyRegCodeManageDialog dialog = new MyRegCodeManageDialog(this);
					dialog.setVisible(true);
				}
				return;
			}
			
			// Tobb termek regisztralhato egyszerre, de idaig jutva mindegyik regisztrálva van!
			
			String str="";
			// Builds one line per shareware type across all returned groups, with newlines only
			// between entries. Two modules A and B give "- A\n- B".
			for(int i=0;i<regV.size();i++){
				MyRegWebProductNumber.SharewareTypes sharewareTypes
								=(MyRegWebProductNumber.SharewareTypes)regV.get(i);
				for(int j=0;j<sharewareTypes.sharewareTypeV.size();j++){
					String shareware=(String)sharewareTypes.sharewareTypeV.get(j);
					String swname=MyRegUtil.getSharewareName(shareware);
					if(! "".equals(str))
						str+="\n";
					str+="- "+swname;
				}
			}
			str=MyUtil.fordit("Registered modules")+":\n\n"+str+"\n\n";
			str+=MyUtil.fordit("Thank you for purchasing this Bible-Discovery shareware plug-in.")+"\n";
			str+=MyUtil.fordit("We wish you good luck with the Bible study!");
			MyUtil.msgInfo("",str,this);

			// Modul lekérdezés es leirasok ujrairasa
			BibleUtil.zalmeLin.setTitle();
			// The title and redraw flag are updated before the download task runs and before the
			// dialog closes.
			BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleTextPane.forceRedraw=true;
			
			// Download Runnable
			if(downloadRunnable!=null){
				// Runs synchronously on the calling thread, so the dialog is hidden only after the
				// task returns. If the task throws, the dialog stays open and the error is shown.
				downloadRunnable.run();
			}
			// Bezaras
			setVisible(false);
		}catch(IOException ex){
			// An IOException is reported as a connection problem. Any other Throwable is shown by
			// the generic handler, and the dialog stays open in both cases.
			MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."),this);
		}catch(Throwable e){
			MyUtil.msgError(e,this);
		}
	}
	
	/**
	 * Cancel only hides the dialog. Register runs the whole registration inline on the event
	 * thread, so the dialog is busy until it finishes.
	 */
	public void actionPerformed(ActionEvent evt){
		try{

		if(evt.getSource()==cancelButton)
			setVisible(false);
		
		if(evt.getSource()==registerButton){
			registerAndDownload();
		}
		
		}catch(Throwable e){
			MyUtil.msgError(e,this);
		}
	}

}
