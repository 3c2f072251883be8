/*
 * Shows how many note, commentary, bookmark and highlight rows exist locally and in the cloud,
 * then asks how local data should be handled before a synchronization starts. None of the three
 * options is preselected, and picking any of them enables the OK button. Picking deletion also
 * reveals a four-digit code that must be typed back before OK will act. On OK the chosen option
 * may delete local data or write a DEV_UP_ID property, then SYNC_ASK_FOR_DELETE is set to NOT_ASK,
 * the sync is started and the dialog hides. Cancel only hides the dialog.
 */
package com.zalmelin.sync;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Acts as its own listener for both buttons and all three radio buttons, so actionPerformed tells
 * them apart by event source.
 */
public final class MySyncAskStartDialog
extends MyDialog implements ActionListener {
	Component context;
	MyButton okButton;
	MyButton cancelButton;
	ButtonGroup radioGroup;
	JPanel radioLayout;
	MyCheckBox deleteLocalCheckBox;
	MyRadioButton preserveLocalRadioButton;
	MyRadioButton syncWithDownloadLocalRadioButton;
	MyRadioButton deleteLocalRadioButton;
	
    JLabel captcha1Label;
    JLabel captcha2Label;
    MyTextField captchaTextField;
    /**
     * Code shown in captcha2Label and compared by exact string equality with the text field when
     * deletion is confirmed.
     */
    String randomStr;
    
	public MySyncAskStartDialog(Component context, MyHashMap syncCountMap, MyHashMap localCountMap) throws Throwable {
		// Modal dialog owned by the frame that contains the given component; the empty title is
		// replaced a few lines below.
		super(JOptionPane.getFrameForComponent(context), "", true);
		this.setResizable(true);
		this.context = context;
		String str;
		GridBagConstraints gbc = new GridBagConstraints();

		//buttons
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20,5));

		str = MyUtil.fordit("Synchronization");
		this.setTitle(str);		
		
		okButton = new MyButton(MyUtil.fordit("Synchronization"), MyUtil.getOkIcon());
		okButton.addActionListener(this);	
		// Stays disabled until a radio button fires an action, so OK cannot run with no option
		// chosen.
		okButton.setEnabled(false);
		
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
		cancelButton.addActionListener(this);				
		
		//button order
		if (MyUtil.isYesNoOrder()) {
			buttonPanel.add(okButton);			
		}		
		
		buttonPanel.add(cancelButton);
		
		if (!MyUtil.isYesNoOrder()) {
			buttonPanel.add(okButton);			
		}	
		
		// Both buttons get the width of the wider one and the height of OK, so they line up as
		// equal-sized buttons.
		int maxWidth = okButton.getPreferredSize().width;
		if (maxWidth < cancelButton.getPreferredSize().width) {
			maxWidth = cancelButton.getPreferredSize().width;
		}		
		Dimension buttonDim = new Dimension(maxWidth, okButton.getPreferredSize().height);
		okButton.setPreferredSize(buttonDim);
		okButton.setMaximumSize(buttonDim);
		okButton.setMinimumSize(buttonDim);	
		cancelButton.setPreferredSize(buttonDim);
		cancelButton.setMaximumSize(buttonDim);
		cancelButton.setMinimumSize(buttonDim);		
		
		//radio buttons
	    radioGroup = new ButtonGroup();
	    radioLayout = new JPanel(new GridBagLayout());
	    
	    MyUtil.gbcInit(gbc);
	    preserveLocalRadioButton = new MyRadioButton();
	    str = MyUtil.fordit("Preserve all locally stored data")  + " (" + MyUtil.fordit("It may cause data duplication") + ")";
	    preserveLocalRadioButton.setText(str);
	    // Left unselected on purpose, which forces an explicit choice before OK is enabled.
	    preserveLocalRadioButton.setSelected(false);
	    preserveLocalRadioButton.addActionListener(this);
	    radioGroup.add(preserveLocalRadioButton);

	    syncWithDownloadLocalRadioButton = new MyRadioButton();
	    str = MyUtil.fordit("Preserve all locally stored data") + ". " + MyUtil.fordit("Refresh locally stored data") + "." + " (" + MyUtil.fordit("It may cause data duplication") + ")";
	    syncWithDownloadLocalRadioButton.setText(str);
	    syncWithDownloadLocalRadioButton.setSelected(false);
	    syncWithDownloadLocalRadioButton.addActionListener(this);
	    radioGroup.add(syncWithDownloadLocalRadioButton);

	    deleteLocalRadioButton = new MyRadioButton();
	    deleteLocalRadioButton.setText(MyUtil.fordit("Delete all locally stored data"));
	    deleteLocalRadioButton.setSelected(false);
	    deleteLocalRadioButton.addActionListener(this);
	    radioGroup.add(deleteLocalRadioButton);
	    
	    //captcha label
	    captcha1Label = new JLabel(MyUtil.fordit("Please enter the following characters:"));
	    captcha1Label.setFont(MyUtil.getFont(captcha1Label.getFont(), "", Font.BOLD, -1));
	    captcha1Label.setVisible(false);
	    
	    // Placeholder text that is overwritten with the generated code once it exists.
	    captcha2Label = new JLabel("12345");
	    captcha2Label.setFont(MyUtil.getFont(captcha2Label.getFont(), "", Font.BOLD, captcha2Label.getFont().getSize() + 4));
	    captcha2Label.setVisible(false);
	    
	    //captcha code
	    Random randomGenerator = new Random();
	    //Generate a four-digit number, at least 1000.
	    int randomInt = 1000 + randomGenerator.nextInt(8990);
	    randomStr = ""+ randomInt;
	    captcha2Label.setText(randomStr);
	    
	    captchaTextField = new MyTextField(6);
	    captchaTextField.setVisible(false);
	    
	    captcha1Label.setVisible(false);
	    captcha2Label.setVisible(false);
	    captchaTextField.setVisible(false);
	    
		//radioLayout	    
	    MyUtil.gbcInit(gbc);
	    // Rows 10, 11 and 12 only set the vertical order of the options. The top inset is zero for
	    // the first row and 5 for the two rows below it.
	    gbc.gridy = 10;
	    gbc.gridx = 0;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.insets = new Insets(0,0,0,0);
	    gbc.weighty = 0;
	    gbc.weightx = 1;	    	    
	    radioLayout.add(preserveLocalRadioButton, gbc);	    
	    
	    MyUtil.gbcInit(gbc);
	    gbc.gridy = 11;
	    gbc.gridx = 0;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.insets = new Insets(5,0,0,0);
	    gbc.weighty = 0;
	    gbc.weightx = 1;	    	    
	    radioLayout.add(syncWithDownloadLocalRadioButton, gbc);	    

	    MyUtil.gbcInit(gbc);
	    gbc.gridy = 12;
	    gbc.gridx = 0;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.insets = new Insets(5,0,0,0);
	    gbc.weighty = 0;
	    gbc.weightx = 1;	    	    
	    radioLayout.add(deleteLocalRadioButton, gbc);	    
	    
		//countLabel 
		str = MyUtil.fordit("Locally stored data") + ": ";
		// Keys missing from either map are shown as 0 rows, because getCount falls back to zero.
		str += "\n" + "- " + MyUtil.fordit("Note") + ": " + getCount(localCountMap, "NOTE_I") + " " + MyUtil.fordit("row(s)");
		str += "\n" + "- " + MyUtil.fordit("Commentary") + ": " + getCount(localCountMap, "CMT_I") + " " + MyUtil.fordit("row(s)");
	    str += "\n" + "- " + MyUtil.fordit("Bookmark") + ": " + getCount(localCountMap, "BM_IV") + " " + MyUtil.fordit("row(s)");
		str += "\n" + "- " + MyUtil.fordit("Highlight") + ": " + getCount(localCountMap, "HL_IH") + " " + MyUtil.fordit("row(s)");
		str += "\n";
		
		str += "\n" + MyUtil.fordit("Synchronized data stored in the cloud") + ":";
		str += "\n" + "- " + MyUtil.fordit("Note") + ": " + getCount(syncCountMap, "NOTE_I") + " " + MyUtil.fordit("row(s)");
		str += "\n" + "- " + MyUtil.fordit("Commentary") + ": " + getCount(syncCountMap, "CMT_I") + " " + MyUtil.fordit("row(s)");
	    str += "\n" + "- " + MyUtil.fordit("Bookmark") + ": " + getCount(syncCountMap, "BM_IV") + " " + MyUtil.fordit("row(s)");
		str += "\n" + "- " + MyUtil.fordit("Highlight") + ": " + getCount(syncCountMap, "HL_IH") + " " + MyUtil.fordit("row(s)");
		
		// Wrapped in html tags because a JLabel does not break lines at the newline characters in
		// plain text.
		JLabel countLabel = new JLabel("<html>" + MyUtil.convertPlainToHTML(str) + "</html>");
		
		JLabel customTipLabel = new JLabel(MyUtil.fordit("Please select an operation"));
		
		//deleteLayout
		JPanel deleteLayout = new JPanel(new GridBagLayout());
	    MyUtil.gbcInit(gbc);
	    gbc.gridy = 1;
	    gbc.gridx = 1;
	    gbc.insets = new Insets(10 , 0, 0, 0);
	    deleteLayout.add(countLabel, gbc);
	    
	    MyUtil.gbcInit(gbc);
	    gbc.gridy = 3;
	    gbc.gridx = 1;
	    gbc.insets = new Insets(15 , 0, 0, 0);
	    deleteLayout.add(customTipLabel, gbc);
	    
	    MyUtil.gbcInit(gbc);
	    gbc.gridy = 6;
	    gbc.gridx = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.weighty = 0;
	    gbc.weightx = 1;
	    gbc.insets = new Insets(15 , 0, 0, 0);
	    deleteLayout.add(radioLayout, gbc);  
	    
	    MyUtil.gbcInit(gbc);
	    // The code prompt, the code itself and the input field take rows 7 to 9, directly below
	    // the options. They stay hidden until deletion is chosen.
	    gbc.gridy = 7;
	    gbc.gridx = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.weighty = 0;
	    gbc.weightx = 1;	    
	    gbc.insets = new Insets(0 , 0, 0, 0);
	    deleteLayout.add(captcha1Label, gbc); 
	    
	    MyUtil.gbcInit(gbc);
	    gbc.gridy = 8;
	    gbc.gridx = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.weighty = 0;
	    gbc.weightx = 1;
	    gbc.insets = new Insets(0 , 0, 0, 0);
	    deleteLayout.add(captcha2Label, gbc); 
	    
	    MyUtil.gbcInit(gbc);
	    gbc.gridy = 9;
	    gbc.gridx = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.weighty = 0;
	    gbc.weightx = 1;
	    gbc.insets = new Insets(0 , 0, 5, 0);
	    deleteLayout.add(captchaTextField, gbc); 
	    
	    //all layout
		JPanel allLayout = new JPanel(new GridBagLayout());
	    MyUtil.gbcInit(gbc);
	    gbc.gridy = 1;
	    gbc.gridx = 1;
	    gbc.fill = GridBagConstraints.BOTH;
	    gbc.weighty = 1;
	    gbc.weightx = 1;
	    gbc.insets = new Insets(15 , 15, 15, 15);
	    allLayout.add(deleteLayout, gbc);
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 2;
		gbc.gridx = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.weighty = 0;
	    gbc.weightx = 1;
	    gbc.insets = new Insets(10 , 0, 0, 0);
		gbc.anchor = GridBagConstraints.PAGE_END;
	    allLayout.add(buttonPanel, gbc);	
	    
		// Packs to the preferred size before resizeToFrame and centres the dialog relative to
		// BibleUtil.zalmeLin.
		this.getContentPane().add("Center", allLayout);
		this.pack();
		this.resizeToFrame();
		this.setLocationRelativeTo(BibleUtil.zalmeLin);
	}
	
	
	/**
	 * Looks up the Integer stored under the code and returns 0 when none is present. A value of
	 * any other type makes the cast throw.
	 */
	private int getCount(MyHashMap countMap, String code) {
		Integer count = (Integer)countMap.get(code);
		if (count == null) {
			count = 0;
		}
		return count;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		try {
			if (evt.getSource() == okButton) {
				// Deletion requires the typed text to equal the code exactly, so input such as "
				// 5234" with a space is rejected. On a mismatch an error shows the expected code
				// and the method returns with the dialog still open.
				if (deleteLocalRadioButton.isSelected()) {
					if (! randomStr.equals(captchaTextField.getText())) {
						MyUtil.msgError(MyUtil.fordit("Please enter the following characters:") + " " + randomStr);
						return;
					}

					MySyncTables mySyncTables = new MySyncTables();
					mySyncTables.deleteLocalData(true);					
				}
				else {
	    			// Only the refresh option writes -2 to DEV_UP_ID; choosing the preserve-only
	    			// option leaves the property untouched.
	    			if ((! preserveLocalRadioButton.isSelected()) && syncWithDownloadLocalRadioButton.isSelected()) {
	    				long dev_up_id = -2;
	    				BibleUtil.sysDataDb.setProperty("DEV_UP_ID", dev_up_id + "");
	    			}					
				}
				// Reached after any accepted option, deletion included, before the sync is
				// started.
				BibleUtil.sysDataDb.setProperty("SYNC_ASK_FOR_DELETE", "NOT_ASK");	
                // Passing false starts the sync, and only afterwards is the dialog hidden.
                MySyncDisplayThread.startSync(false); //not a full sync run
                this.setVisible(false);				
			}
			
			// Any radio click enables OK and shows the captcha rows only for the delete option.
			// The pack call then resizes the dialog to fit the rows now shown or hidden.
			if ( (evt.getSource() instanceof MyRadioButton)) {
				okButton.setEnabled(true);
		    	if (evt.getSource() == deleteLocalRadioButton) {
		    		captcha1Label.setVisible(true);
		    		captcha2Label.setVisible(true);
		    		captchaTextField.setVisible(true);
		    	}
		    	else {
		    		captcha1Label.setVisible(false);
		    		captcha2Label.setVisible(false);
		    		captchaTextField.setVisible(false);			    		
		    	}				
		    	this.pack();				
			}
			
			if (evt.getSource() == cancelButton) {
				this.setVisible(false);
			}
			
		}
		catch (Throwable e) {
			// Any failure here, including one from deleting data or starting the sync, is shown as
			// an error message. In that case the dialog stays visible, because setVisible(false)
			// is never reached.
			MyUtil.msgError(e);
		}
	}
    
}
