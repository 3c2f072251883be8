/*
 * Packages one module database for distribution: a modal dialog collects a publisher name and a
 * base URL, then zips the database file and writes an XML descriptor next to it in the working
 * directory. The constructor derives a shared base name (tempfilename) and a module type
 * (dbXMLtype) from the database class and file name. actionPerformed uses both to name the .zip
 * and .xml files, build the download link and fill the descriptor. Publisher and URL are kept in
 * BibleUtil.sysDataProperties, so the next dialog opens with the last values entered.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.download.MyDownloadFrame;
import com.zalmelin.history.MyHistory;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog in which the Save button does all the file work in actionPerformed, while
 * Information only opens a browser and Cancel only hides the dialog.
 */
public final class MyPublishDialog extends MyDialog implements ActionListener {
	
    MyButton okButton;
    MyButton infoButton;
    MyButton cancelButton;

    MyDb db;

    MyTextField publisherTextField;
    MyTextField urlTextField;

    JLabel outputLabel;
    
    /**
     * Base output name without extension, built once in the constructor and reused for the .zip,
     * the .xml and the download URL; being a relative name, it resolves against the current
     * working directory.
     */
    String tempfilename;
    /**
     * Value of the descriptor's type element: BIBLE, CMT, EBOOK or DICT; it stays empty, and the
     * name gets no prefix, when the database is neither a MyBibleDb nor a MyDictDb.
     */
    String dbXMLtype="";
    
    public MyPublishDialog(MyDb db0) throws Throwable {
        super(BibleUtil.zalmeLin, MyUtil.fordit("Publish"), true);

        db=db0;
        
        tempfilename=MyUtil.getFileNameWithoutExtension(db.fileName);
        tempfilename=MyUtil.getFileNameFromPath(tempfilename); 
        tempfilename=tempfilename.trim();
        tempfilename=MyUtil.replaceAll(tempfilename, " ", "_");
        // Uppercases only the first character, so the name must not be empty here or substring
        // throws; for example mybible becomes Mybible, and then Bible-Mybible for a Bible
        // database.
        tempfilename=tempfilename.substring(0,1).toUpperCase()+tempfilename.substring(1);
        dbXMLtype="";
        if (db instanceof MyBibleDb)  {
        	dbXMLtype="BIBLE";        	
        	tempfilename="Bible-"+tempfilename;
        }
        else if (db instanceof MyDictDb )  {
        	// Commentary is tested before e-book, so a dictionary that reports both gets the CMT
        	// type and the Cmt- prefix.
        	if (((MyDictDb)db).isCommentary() ) {
            	dbXMLtype="CMT";        	
            	tempfilename="Cmt-"+tempfilename;
        		}
        	else if (((MyDictDb)db).isEbook() ) {
            	dbXMLtype="EBOOK";        	
            	tempfilename="Ebook-"+tempfilename;
        		}
        	else {
            	dbXMLtype="DICT";        	
            	tempfilename="Dic-"+tempfilename;    		
        		}
        }

        publisherTextField= new MyTextField(40);        
        // Prefilled from the value stored by an earlier Save, or empty when none was stored.
        publisherTextField.setText(BibleUtil.sysDataProperties.getProperty("PUBLISH_PUBLISHER",""));
        
        urlTextField= new MyTextField(40);        
        urlTextField.setText(BibleUtil.sysDataProperties.getProperty("PUBLISH_URL",""));
        
        Container contentPane = getContentPane();

        //-- Panel: buttonPanel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
        okButton = new MyButton( MyUtil.fordit("Save"),   MyUtil.getOkIcon());
        infoButton = new MyButton( MyUtil.fordit("Information"), SpecUtil.getInternetIcon()) ;
        cancelButton = new MyButton( MyUtil.fordit("Cancel"), MyUtil.getCancelIcon() );
            
        if (MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
        buttonPanel.add(infoButton);
        buttonPanel.add(cancelButton);
        if (!MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
        
        // Takes the widest preferred width of the three buttons and fixes all three to it, with
        // the Save button's height, so they render at the same size in the FlowLayout.
        int i=okButton.getPreferredSize().width;
        if (i<infoButton.getPreferredSize().width ) i=infoButton.getPreferredSize().width;
        if (i<cancelButton.getPreferredSize().width ) i=cancelButton.getPreferredSize().width;
       
        Dimension buttonDimension=new Dimension(i, okButton.getPreferredSize().height);
        okButton.setPreferredSize(buttonDimension);
        okButton.setMaximumSize(buttonDimension);
        okButton.setMinimumSize(buttonDimension);
		infoButton.setPreferredSize(buttonDimension);
		infoButton.setMaximumSize(buttonDimension);
		infoButton.setMinimumSize(buttonDimension);
        cancelButton.setPreferredSize(buttonDimension);
        cancelButton.setMaximumSize(buttonDimension);
        cancelButton.setMinimumSize(buttonDimension);

        //-- Panel: basePanel
        GridBagConstraints gbc = new GridBagConstraints();        
        outputLabel=new JLabel();
        String outputHtml="<html><body>" ;
        // getCanonicalPath resolves the relative names against the working directory, showing the
        // user where Save will write; it can throw IOException, which the constructor passes on to
        // its caller.
        outputHtml=outputHtml+" -> "+(new File(tempfilename+".zip")).getCanonicalPath()+"<br>";
        outputHtml=outputHtml+" -> "+(new File(tempfilename+".xml")).getCanonicalPath()+"<br>";
        outputHtml=outputHtml + "</body></html>";
        outputLabel.setText(outputHtml);
        
        JPanel basePanel = new JPanel(new GridBagLayout());
        
		MyUtil.gbcInit(gbc);
		gbc.gridy=0;
		gbc.gridx=0;
		gbc.weightx=0;
		gbc.weighty=0;
		gbc.insets=new Insets(15,15,0,0);
		gbc.anchor=GridBagConstraints.EAST;
		
		basePanel.add(new JLabel( MyUtil.fordit("Publisher's name")+":"),gbc);

		gbc.anchor=GridBagConstraints.WEST;
		gbc.gridy=0;
		gbc.gridx=1;
		gbc.weightx=1;
		gbc.weighty=0;
		gbc.insets=new Insets(15,5,0,0);
		basePanel.add(publisherTextField, gbc);
		
		gbc.gridy=1;
		gbc.gridx=0;
		gbc.weightx=0;
		gbc.weighty=0;
		gbc.insets=new Insets(15,15,0,0);
		gbc.anchor=GridBagConstraints.EAST;
		
		basePanel.add(new JLabel( MyUtil.fordit("URL")+":"
				+" ("+MyUtil.fordit("Example:")+" http://www.example.com/bible/"+")"),gbc);

		gbc.anchor=GridBagConstraints.WEST;
		gbc.gridy=1;
		gbc.gridx=1;
		gbc.weightx=1;
		gbc.weighty=0;
		gbc.insets=new Insets(15,5,0,0);
		basePanel.add(urlTextField, gbc);
		
		// The output paths sit under the text fields in column 1, leaving column 0 of this row
		// empty.
		gbc.gridy=2;
		gbc.gridx=1;
		gbc.weightx=1;
		gbc.weighty=0;
		gbc.insets=new Insets(15,5,0,0);
		basePanel.add(outputLabel, gbc);
		
        JPanel mainPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.gridy=1;
        gbc.gridx=1;
        gbc.weightx=1;
        gbc.weighty=1;
        gbc.insets=new Insets(15,15,0,15);
        gbc.fill=GridBagConstraints.BOTH;
        mainPanel.add(basePanel, gbc);
        gbc.fill=GridBagConstraints.NONE;
                
        gbc.anchor=GridBagConstraints.WEST;

        // Row 10 only places the buttons below the row 1 content; GridBagLayout gives the unused
        // rows in between no space.
        gbc.gridy=10;
        gbc.gridx=0;
        gbc.weighty=0;
        gbc.anchor=GridBagConstraints.CENTER;
        gbc.insets=new Insets(15,20,5,20);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(buttonPanel, gbc);
        gbc.fill=GridBagConstraints.NONE;
        gbc.gridwidth = 1;

        gbc.anchor=GridBagConstraints.WEST;
        
        okButton.addActionListener(this);
        infoButton.addActionListener(this);
        cancelButton.addActionListener(this);
		
        contentPane.add("Center", mainPanel);
        pack();
        resizeToFrame();
        setLocationRelativeTo(BibleUtil.zalmeLin);
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            if (evt.getSource() == okButton) {
            	
                String publisher=publisherTextField.getText();
                // Each value is stored before validation, so a non-empty field is remembered even
                // when the other field fails the checks below.
                if (!MyUtil.isEmpty(publisher)) {
                	BibleUtil.sysDataProperties.setProperty("PUBLISH_PUBLISHER",publisher);	
                	}

                String url=urlTextField.getText();
                if (!MyUtil.isEmpty(url)) {
                	if (!url.endsWith("/") && !url.endsWith("\\")) {
                		url=url+"/";	
                		}
                	url=MyUtil.replaceAll(url, "\\", "/");
                	BibleUtil.sysDataProperties.setProperty("PUBLISH_URL",url);	
                	}
                if (MyUtil.isEmpty(publisher)) {
                     MyUtil.msgError(MyUtil.fordit("You must fill in this field."));
                     publisherTextField.requestFocus();
                    return;
                    }
                if (MyUtil.isEmpty(url)) {
                     MyUtil.msgError(MyUtil.fordit("You must fill in this field."));
                     urlTextField.requestFocus();
                    return;
                    }
                
                String downloadurl=url+tempfilename+".zip";
                
				BufferedInputStream originInputStream = null;
				// Opened before the try so the finally block can close it; an existing zip with
				// the same name in the working directory is overwritten.
				FileOutputStream destOutputStream = new FileOutputStream(tempfilename+".zip");
				ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(destOutputStream));
				String origFileName=db.fileName;
				File origFile= new File(origFileName);
				try {

				int BUFFER=2048;
				
				byte[] data = new byte[BUFFER];

				FileInputStream fileInputStream = new FileInputStream(origFileName);
				originInputStream = new BufferedInputStream(fileInputStream, BUFFER);
				// The archive holds a single entry named after the database file, without its
				// directory.
				ZipEntry entry = new ZipEntry(origFile.getName());
				zipOutputStream.putNextEntry(entry);
				
				int count;
				// Copies in 2048-byte chunks; read returns -1 only at end of file, and count can
				// be smaller than the buffer on the last chunk.
				while((count = originInputStream.read(data, 0, BUFFER)) != -1) {
					zipOutputStream.write(data, 0, count);
				}
				originInputStream.close();
				zipOutputStream.close();
				} finally {
					// Runs on failure as well; the nested try makes sure the file stream is closed
					// even if closing the zip stream throws.
					if (originInputStream != null) originInputStream.close();
					try { zipOutputStream.close(); } finally { destOutputStream.close(); }
				}

				// sizes in MB with one decimal digit
				String tempSize=""+(int)(origFile.length()/1000/100);
				// Integer division yields tenths of a megabyte of 1,000,000 bytes; padding to two
				// digits lets the next line insert the point before the last digit. For example
				// 2,345,678 bytes gives 23 and then 2.3, while 56,000 bytes gives 0, padded to 00
				// and shown as 0.0.
				if (tempSize.length()==1) {
					tempSize="0"+tempSize;
					}
				String fileSize=tempSize.substring(0,tempSize.length()-1)+"."+tempSize.substring(tempSize.length()-1); 
				
				SimpleDateFormat formatter=MyUtil.getInstallDateFormatter();
				// Uses the database file's last modification time, formatted with the shared
				// install date pattern.
				String fileDate=formatter.format(new Date(origFile.lastModified()));
				
                File zipFile=new File(tempfilename+".zip");
 				// Same tenths-of-a-megabyte conversion, applied to the finished zip, whose streams
 				// are all closed by now so its length is final.
 				tempSize=""+(int)(zipFile.length()/1000/100);
				if (tempSize.length()==1) {
					tempSize="0"+tempSize;
					}
				String zipSize=tempSize.substring(0,tempSize.length()-1)+"."+tempSize.substring(tempSize.length()-1); 
				
				String xmlText="";
				xmlText=xmlText+"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"; 
				// Text values pass through MyHistory.convertStringToXML before going into the
				// attribute and elements; the type, sizes and date are built in this method and
				// inserted as they are.
				xmlText=xmlText+"<source name=\""+  MyHistory.convertStringToXML(publisher)  + "\">\n";
				xmlText=xmlText+"\n";
				xmlText=xmlText+"<module>\n";
				xmlText=xmlText+"   <shortname>"+  MyHistory.convertStringToXML(db.getModuleCode())  + "</shortname>\n";
				xmlText=xmlText+"   <title>"+  MyHistory.convertStringToXML(db.getModuleName())  + "</title>\n";
				xmlText=xmlText+"   <type>"+  dbXMLtype  + "</type>\n";
				xmlText=xmlText+"   <version>"+  MyHistory.convertStringToXML(db.getModuleVersion())  + "</version>\n";
				xmlText=xmlText+"   <htmldescription><![CDATA[\n";
				// The license text goes into a CDATA section without escaping, so it can carry
				// HTML markup.
				xmlText=xmlText+db.getLicenseText() + "\n";
				xmlText=xmlText+"       ]]>\n";
				xmlText=xmlText+"   </htmldescription>\n";
				xmlText=xmlText+"   <language>"+  MyHistory.convertStringToXML(db.getLanguage())  + "</language>\n";
				xmlText=xmlText+"   <downloadurl>"+  MyHistory.convertStringToXML(downloadurl)  + "</downloadurl>\n";
				xmlText=xmlText+"   <downloadsize>"+  zipSize  + " MB</downloadsize>\n";
				xmlText=xmlText+"   <filesize>"+  fileSize  + " MB</filesize>\n";
				xmlText=xmlText+"   <filedate>"+  fileDate  + "</filedate>\n";
				xmlText=xmlText+"</module>\n";
				xmlText=xmlText+"\n";
				xmlText=xmlText+"</source>\n";

                String xmlFileName=tempfilename+".xml";
                // Written as UTF-8 to match the encoding declared in the XML header.
                MyUtil.saveToFile(xmlText, xmlFileName, "UTF-8", false);

                // The dialog closes only after both files are written; any exception skips this
                // line and leaves the dialog open with an error message.
                setVisible(false);
            	}
            
            if (evt.getSource() == infoButton) {          	
                // Opens a browser through MyDownloadFrame; the dialog stays open.
                MyDownloadFrame.openBrowserAlternativeDownload();
            	}
            
            if (evt.getSource() == cancelButton) {
                setVisible(false);
            	}
        	} 
        
        catch (Throwable e) {
            // Catches everything thrown for all three buttons, including I/O failures while
            // writing the files, and shows it to the user.
            MyUtil.msgError(e);
        	}        
    }

}
