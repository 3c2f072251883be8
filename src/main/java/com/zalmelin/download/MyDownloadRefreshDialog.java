/*
 * Shows a modal progress dialog while the current download site refreshes its module and price
 * data on a background thread. The constructor registers the dialog as the site's stopInterface,
 * lays out an indeterminate progress bar, a status label and a Cancel button, then starts
 * RefreshThread. The thread downloads module XML, then price XML unless cancelled, then calls
 * end(), either posted or directly after a failure. end() unregisters, reloads the site data, sets
 * isStopped, posts the caller's callback and hides the dialog.
 */
package com.zalmelin.download;

import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public final class MyDownloadRefreshDialog extends MyDialog implements ActionListener, MyStopInterface {

	MyButton cancelButton;
	JProgressBar mProgressBar;
    
    /**
     * Written by Cancel and end() and read by the worker thread, hence volatile.
     */
    volatile boolean isStopped = false;
    JLabel statusLabel;
	MyDownloadSite site;
	Runnable returnRunnable;
	boolean moduleForceRefresh;

    public MyDownloadRefreshDialog(MyDownloadFrame downloadFrame, MyDownloadSite site0, boolean moduleForceRefresh0, Runnable returnRunnable0) {
		
		super(downloadFrame, MyUtil.fordit("Refresh"), true);
			
		site = site0;
		moduleForceRefresh = moduleForceRefresh0;
		returnRunnable = returnRunnable0;

		// Set before the worker thread starts and cleared again by end().
		site.stopInterface = this;

		setResizable(false);

		Container contentPane = getContentPane();
		
JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
buttonPanel.add(cancelButton);

mProgressBar = new JProgressBar(JProgressBar.HORIZONTAL);
// Indeterminate because no total size is known in advance.
mProgressBar.setIndeterminate(true);

statusLabel = new JLabel();
statusLabel.setText(" ");

GridBagConstraints gbc = new GridBagConstraints();
	
JPanel mainPanel = new JPanel(new GridBagLayout());
MyUtil.gbcInit(gbc);
gbc.gridy=0; gbc.gridx=0; gbc.insets = new Insets(15,5,0,15);
mainPanel.add(mProgressBar, gbc);
gbc.gridy=1; gbc.gridx=0; gbc.weightx=1.0; gbc.insets = new Insets(15,5,0,15); gbc.fill=GridBagConstraints.HORIZONTAL;
mainPanel.add(statusLabel, gbc);
gbc.gridy=10; gbc.gridx=0; gbc.weightx=0.0; gbc.weighty=0.0; gbc.anchor=GridBagConstraints.CENTER; 
gbc.insets = new Insets(15,20,5,20); gbc.gridwidth=GridBagConstraints.REMAINDER; gbc.fill=GridBagConstraints.HORIZONTAL;
mainPanel.add(buttonPanel, gbc);
gbc.fill=GridBagConstraints.NONE; gbc.gridwidth=1; gbc.anchor=GridBagConstraints.WEST;

cancelButton.addActionListener(this);

contentPane.add("Center", mainPanel);
	        
pack();
			
resizeToFrame();

setLocationRelativeTo(downloadFrame);
		
//end for this dialog when the refresh process is complete
new RefreshThread().start();

    } //MyDownloadRefreshDialog()


public void stopTheProcess() { 	isStopped = true; }
public boolean isStopped() { 	return isStopped; }

/**
 * Maps the step name in message1 to status text: getHttpUrlData with message3 "250" shows the
 * fordit text for Download plus "  (250 KByte)", and refreshDb appends message2. Other steps, or
 * their non-matching cases, leave the text empty, which blanks the label.
 */
public void displayMessage(String message1, String message2, String message3, Object tag0) {

	String displayedMessage = "";
	
	if ("loadAndimportXML".equals(message1)) {
		// nothing is displayed for this step
	} else if ("getHttpUrlData".equals(message1)) {
		if (MyUtil.isEmpty(message3) == false) {
			displayedMessage = MyUtil.fordit("Download") + "  (" + message3 + " KByte)";
		}
	} else if ("importXML".equals(message1)) {
		if ("START".equals(message2)) {
			displayedMessage = MyUtil.fordit("Import");
		}
	} else if ("refreshDb".equals(message1)) {
		displayedMessage = MyUtil.fordit("Refresh") + ": " + message2;
	}
	
	final String text = displayedMessage;
	// The label is changed from a posted Runnable instead of on the calling thread.
	MyUtil.post(new Runnable() { public void run() { try {	
		statusLabel.setText(text);
	} catch (Throwable t) { MyUtil.msgError(t, MyDownloadRefreshDialog.this); } } });
}

public class RefreshThread extends Thread {
public void run() {
	
try {
	// Runs at minimum priority so the dialog's own event handling is favoured.
	setPriority(MIN_PRIORITY);
	
	site.downloadModuleXML(moduleForceRefresh);
	// Stop is checked only between the two downloads. After a cancel the price download is
	// skipped, and end() is still posted below once the worker has finished writing.
	if (MyDownloadRefreshDialog.this.isStopped() == false) {
	site.downloadPriceXML(true);
	}

	//end for this dialog
	MyUtil.post(new Runnable() { public void run() { try { 
		end();
	} catch (Throwable t) { MyUtil.msgError(t, MyDownloadRefreshDialog.this); } } });

} catch (IOException ioException) {
	
	// The exception text is followed by a fixed hint to check the connection; end() still runs so
	// the dialog closes.
	MyUtil.msgError(MyUtil.fordit("Refresh"), MyUtil.getExceptionMessage(ioException) + "\n\n" +
			MyUtil.fordit("An error has occurred while downloading this file.") + "\n" +
			MyUtil.fordit("Please check your internet connection and try it again."), MyDownloadRefreshDialog.this);
	end();
	
} catch (Throwable t) {
	MyUtil.msgError(t, MyDownloadRefreshDialog.this);
	MyDownloadRefreshDialog.this.end();
}
	
} }//RefreshThread


/**
 * The site reloads whatever module and price data it has, even after a cancel or an error, so it
 * no longer polls this dialog. Setting isStopped then marks the refresh as finished. The callback
 * is posted before the dialog is hidden.
 */
public void end() {
	site.stopInterface = null;
	try {
		site.loadModuleXML();
		site.loadPriceXML();
	} catch (Throwable t) { MyUtil.msgError(t, this); }
	isStopped = true;
	
	if (returnRunnable != null) {
		MyUtil.post(new Runnable() { public void run() { try { 
			returnRunnable.run();
		} catch (Throwable t) { MyUtil.msgError(t, MyDownloadRefreshDialog.this); } } });
	}
	
	MyUtil.post(new Runnable() { public void run() { try {
		setVisible(false);
	} catch (Throwable t) { MyUtil.msgError(t, MyDownloadRefreshDialog.this); } } });
}

	
/**
 * Cancel only sets the flag; the dialog stays visible until the worker finishes its current
 * download and end() hides it.
 */
public void actionPerformed (ActionEvent evt) {  try {
	
	if (evt.getSource() == cancelButton) {

		stopTheProcess();

	}

} catch (Throwable e) { MyUtil.msgError(e); return; } }

	
}  //class
