package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.textstyle.MyHTMLParserCallback;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyFileFilter;
import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.uiutil.MyTextArea;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.SortedMap;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public final class MyImportHtmlDialog extends MyDialog implements ActionListener
{
  MyButton okButton;
  MyButton stopButton;
  MyButton cancelButton;

  boolean szotarImport = false;

  MyTextField inputFileNameTextField;
  MyComboBox inputCharsetComboBox;
  MyComboBox outputCharsetComboBox;
  MyComboBox brComboBox;
  MyComboBox pComboBox;
  MyTextArea messageTextArea;

  MyTable converterTable = null;

  JScrollPane converterTableScrollPane;

  private MyButton fileChooserButton; // elérési útnevet segítő fileChooser !!!

  private JFileChooser fileChooser = null;
  private String PATH = "PATH";
  
  String inputFileName;
  String outputFileName;
  String inputCharsetNameStr;
  String outputCharsetNameStr;
  
  FileOutputStream outStream = null;
  BufferedWriter outWriter = null;
  
  StringBuilder outSb;
  
  public MyImportHtmlDialog() {

    super(BibleUtil.zalmeLin, MyUtil.fordit("Preparing of html file importing"), true);

    // PREPARING DIALOG STRUCTURE

    Container contentPane = this.getContentPane();

    // create fileName textfield
    inputFileNameTextField = new MyTextField(40);
    inputFileNameTextField.setText("test1.html");
    // create fileChooserButton
    fileChooserButton = new MyButton("..");
    fileChooserButton.setActionCommand(PATH);
    fileChooserButton.addActionListener(this);
    // set minimal, maximal and prefered size
    Dimension fcDimension = new Dimension(21, 21);
    fileChooserButton.setPreferredSize(fcDimension);
    fileChooserButton.setMaximumSize(fcDimension);
    fileChooserButton.setMinimumSize(fcDimension);

    // create inputCharsetComboBox
    inputCharsetComboBox = new MyComboBox();
    inputCharsetComboBox.setEditable(false);

    inputCharsetComboBox.addItem("DEF", MyUtil.fordit("Default"));
    inputCharsetComboBox.addItem("UTF-8", "UTF-8  " + MyUtil.fordit("Unicode"));
    inputCharsetComboBox.addItem("UTF-16", "UTF-16  " + MyUtil.fordit("Unicode"));
    inputCharsetComboBox.addItem("ISO-8859-1", "ISO-8859-1");
    inputCharsetComboBox.addItem("ISO-8859-2", "ISO-8859-2");
    inputCharsetComboBox.addItem("Cp850");
    inputCharsetComboBox.addItem("Cp852");

    // build the list of availlable import Charsets
    SortedMap map = Charset.availableCharsets();
    Object name;
    Iterator keys = map.keySet().iterator();
    while (keys.hasNext()) {
      name = map.get(keys.next()).toString();
      inputCharsetComboBox.addItem(name);
    }
    inputCharsetComboBox.setSelectedIndex(0);


    // create outputCharsetComboBox
    outputCharsetComboBox = new MyComboBox();
    outputCharsetComboBox.setEditable(false);

    outputCharsetComboBox.addItem("DEF", MyUtil.fordit("Default"));
    outputCharsetComboBox.addItem("UTF-8", "UTF-8  " + MyUtil.fordit("Unicode"));
    outputCharsetComboBox.addItem("UTF-16", "UTF-16  " + MyUtil.fordit("Unicode"));
    outputCharsetComboBox.addItem("ISO-8859-1", "ISO-8859-1");
    outputCharsetComboBox.addItem("ISO-8859-2", "ISO-8859-2");
    outputCharsetComboBox.addItem("Cp850");
    outputCharsetComboBox.addItem("Cp852");

    // build the list of availlable export Charsets
    keys = map.keySet().iterator();
    while (keys.hasNext()) {
      name = map.get(keys.next()).toString();
      outputCharsetComboBox.addItem(name);
    }
    outputCharsetComboBox.setSelectedIndex(2);


    // message textField
    messageTextArea = new MyTextArea(3, 20);
    messageTextArea.setEditable(false);
    messageTextArea.setBackground((Color) UIManager.getDefaults().get("TextField.inactiveBackground"));
    JScrollPane messageScrollPane = new JScrollPane(messageTextArea);
    messageTextArea.setText(MyUtil.fordit("Messages") + ":");

    
    brComboBox = new MyComboBox();
    brComboBox.setEditable(false);
    brComboBox.addItem("", MyUtil.fordit("Don't replace"));
    brComboBox.addItem(MyUtil.getEndOfLine(), MyUtil.fordit("End of line"));
    brComboBox.setSelectedIndex(1);
    
    pComboBox = new MyComboBox();
    pComboBox.setEditable(false);
    pComboBox.addItem("", MyUtil.fordit("Don't replace"));
    pComboBox.addItem(MyUtil.getEndOfLine(), MyUtil.fordit("End of line"));
    pComboBox.setSelectedIndex(1);
    
/* CONVERT TABLE */
    MyTableModel converterTableModel = new MyTableModel();
    converterTable = new MyTable(converterTableModel, true, false);

    converterTable.setMyDefaultEditors(false);

    // Those columns which are disabled becouse of full sub-key fields will be light grey
    converterTable.setNotEditableGrey(true);

    
    // add the table to a scroll pane
    converterTableScrollPane = new JScrollPane(converterTable);


/* ---- CONVERT TABLE END ---- */

    // create dataStore and tableModel
    try {
      converterTableModel.setTableFromDef(null);
    } catch (Throwable e) {
      MyUtil.msgError(e);
    }
    converterTableModel.isEditable = true;

    converterTable.myModel.dataStore.addColumn(MyUtil.fordit("Clause"), "CLAUSE", String.class, new Integer(12), new Integer(15));

    converterTable.myModel.dataStore.addColumn(MyUtil.fordit("Expression for new value"), "EXPRESSION", String.class, new Integer(12), new Integer(30));

    // megjeleniti az új képernyőt
    converterTable.myModel.fireTableChanged(null);

    // resize columns
    converterTable.resizeColumns();
    converterTable.packTable(5);

    // először egy new row: az konstans!
    int convRow = converterTable.myModel.dataStore.addRow();
    converterTable.myModel.dataStore.setValueAt("xxxx", convRow, "CLAUSE");
    converterTable.myModel.dataStore.setValueAt("'#'+_TEXT_VALUE_+'#'", convRow, "EXPRESSION");
  
    
    // CREATE COMMAND BUTTONS
    okButton = new MyButton(MyUtil.fordit("Convert"), MyUtil.getOkIcon());
    stopButton = new MyButton(MyUtil.fordit("Stop"), MyUtil.getStopIcon());
    stopButton.setEnabled(false);
    cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
    int buttonWidth = okButton.getPreferredSize().width;
    if (buttonWidth < stopButton.getPreferredSize().width) {
      buttonWidth = stopButton.getPreferredSize().width;
    }
    if (buttonWidth < cancelButton.getPreferredSize().width) {
      buttonWidth = cancelButton.getPreferredSize().width;
    }
    Dimension buttonDimension = new Dimension(buttonWidth, okButton.getPreferredSize().height);
    okButton.setPreferredSize(buttonDimension);
    okButton.setMaximumSize(buttonDimension);
    okButton.setMinimumSize(buttonDimension);
    stopButton.setPreferredSize(buttonDimension);
    stopButton.setMaximumSize(buttonDimension);
    stopButton.setMinimumSize(buttonDimension);
    cancelButton.setPreferredSize(buttonDimension);
    cancelButton.setMaximumSize(buttonDimension);
    cancelButton.setMinimumSize(buttonDimension);
    okButton.addActionListener(this);
    stopButton.addActionListener(this);
    cancelButton.addActionListener(this);

    // create button panel
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    if (MyUtil.isYesNoOrder()) {
      buttonPanel.add(okButton);
    }
    buttonPanel.add(stopButton);
    buttonPanel.add(cancelButton);
    if (!MyUtil.isYesNoOrder()) {
      buttonPanel.add(okButton);
    }

    // prepare for arranging components
    GridBagConstraints gbc = new GridBagConstraints();
    JPanel mainPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);

    // Import file
    gbc.gridy = 5;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(new JLabel(MyUtil.fordit("File path:")),gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 5;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 5, 0, 5);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(inputFileNameTextField, gbc); 
    
    gbc.fill = GridBagConstraints.NONE;

    gbc.gridy = 5;
    gbc.gridx = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(15, 0, 0, 15);
    mainPanel.add(fileChooserButton, gbc);

    // inputCharset
    
    gbc.gridy = 6;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(new JLabel(MyUtil.fordit("Character encoding of the input file:")), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 6;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    mainPanel.add(inputCharsetComboBox, gbc); 

   // outputCharset
    
    gbc.gridy = 7;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(new JLabel(MyUtil.fordit("Character encoding of the output file:")), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 7;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    mainPanel.add(outputCharsetComboBox, gbc); 

    // brComboBox
    
    gbc.gridy = 15;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(new JLabel("<br>"), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 15;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    mainPanel.add(brComboBox, gbc); 
    
    // pComboBox
    
    gbc.gridy = 16;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    mainPanel.add(new JLabel("</p>"), gbc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 16;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 5, 0, 0);
    mainPanel.add(pComboBox, gbc); 
    

    // Table
    gbc.gridy = 17;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(converterTableScrollPane, gbc); 
    
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;

    // message row
    gbc.gridy = 19;
    gbc.gridx = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(5, 15, 0, 0);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(messageScrollPane, gbc); 

    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;

    // buttonPanel
    gbc.gridy = 20;
    gbc.gridx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(15, 20, 5, 20);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(buttonPanel, gbc);

    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
  
    // add panel to pane
    contentPane.add("Center", mainPanel);

    // pack and set size
    this.pack();
    resizeToFrame();

    // place dialog
    this.setLocationRelativeTo(BibleUtil.zalmeLin);

  } // end MyImportHtmlDialog constructor

    public void convert1Accept() {
      converterTable.stopCellEditingNow();
 }
  
  public void setButtonsEnabled(boolean enabled) {
	    okButton.setEnabled(enabled);
	    stopButton.setEnabled(!enabled);
	    cancelButton.setEnabled(enabled);
	    inputFileNameTextField.setEnabled(enabled);
	    inputCharsetComboBox.setEnabled(enabled);
	    outputCharsetComboBox.setEnabled(enabled);
	    fileChooserButton.setEnabled(enabled);
	    converterTable.setEnabled(enabled);
	  }

// ----  IMPORT METHODS --------  
  
  public class ImportDb extends Thread {

    boolean running = false;

    public void run() {
      running = true;
      setPriority(Thread.MIN_PRIORITY);
      MyUtil.setWaitCursor(MyUtil.curContext);
      boolean saveOk = false;
      try {
        if (importDb2()) {
          saveOk = true;
        }
      } catch (Throwable e) {
        MyUtil.msgError(e, MyImportHtmlDialog.this);
      }
      running = false;
      MyUtil.setDefaultCursor(MyUtil.curContext);
      setButtonsEnabled(true);
      MyUtil.gc();
    }
  }

  public void stopImportDb() {
  }
  
  public void importDb() {
    setButtonsEnabled(false);
    ImportDb importDb = new ImportDb();
    importDb.start();
  }

//  ----
  
  public boolean importDb2() {
	  
	String fileNameWithoutExt = MyUtil.getFileNameWithoutExtension(inputFileName);
	  
	outputFileName = fileNameWithoutExt + ".txt";
	if (outputFileName.equalsIgnoreCase(inputFileName)) {
	  outputFileName = fileNameWithoutExt + "_out.txt"; // a .txt input is read, not overwritten by the output
	}
	
	try {
		
	  // --- open output file ---
      outStream = new FileOutputStream(outputFileName);
      if ("DEF".equals(outputCharsetNameStr)) {
        outWriter = new BufferedWriter(new OutputStreamWriter(outStream));
      } else {
        outWriter = new BufferedWriter(new OutputStreamWriter(outStream, outputCharsetNameStr));
      }
      
	  // --- open input file ---
      
	  BufferedReader inReader;
	  FileInputStream inStream = new FileInputStream(inputFileName);
      if ("DEF".equals(inputCharsetNameStr)) {
        inReader = new BufferedReader(new InputStreamReader(inStream));
      } else {
        inReader = new BufferedReader(new InputStreamReader(inStream, inputCharsetNameStr));
      }

       
      // ---- Prepare outSb StringBuilder ----
      
      outSb = new StringBuilder(5000);
      
      
      // Következő résznél feldolgozza az inReader adatait, majd a MyHTMLParseLister osztályban állítja elő az outSb üzenetét

      //DelegatorParser
      HTMLEditorKit.Parser parser = new ParserDelegator();
      parser.parse(inReader, new MyHTMLParseLister(), true);
      
	  inReader.close();
	 
      // ---- Test write outSb to output file
      
      String tempStr = outSb.toString();
      
      try {
          outWriter.write(tempStr, 0, tempStr.length());
        } catch (Throwable e) {
          MyUtil.msgError(e);
        }

      
	} catch (Throwable e) {
      MyUtil.msgError(e);
    }
  
      
    try {
      if (outWriter != null) {
        outWriter.close();
      }
    } catch (Throwable e) {
      MyUtil.msgError(e);
    }
    
    return true; // Must be checked!
    
  } // importDb2()

  public boolean deleteEndOfLine() {
	  
	  if (outSb.toString().endsWith(MyUtil.getEndOfLine())) {
	    outSb.setLength(outSb.length() - MyUtil.getEndOfLine().length());
		return true;
	  }
	  
	  return false;
  }
  
  public void deleteEndOfLines() {
	  while (deleteEndOfLine()) {;}
  }
  
  
  public class MyHTMLParseLister extends MyHTMLParserCallback {

	public boolean beginOfLine = true;
		
	@Override
	public void handleText(char[] data, int pos) {
		super.handleText(data, pos);

		String tempStr = new String(data);
		
		tempStr = MyUtil.replaceAll(tempStr, "\u00d4", "\u0150"); // Ô is not Ő !!!
		tempStr = MyUtil.replaceAll(tempStr, "\u00d5", "\u0150"); // Õ is not Ő !!!
		tempStr = MyUtil.replaceAll(tempStr, "\u00db", "\u0170"); // Û is not Ű !!!
		tempStr = MyUtil.replaceAll(tempStr, "\u00f4", "\u0151"); // ô is not ő !!!
		tempStr = MyUtil.replaceAll(tempStr, "\u00f5", "\u0151"); // õ is not ő !!!
		tempStr = MyUtil.replaceAll(tempStr, "\u00fb", "\u0171"); // û is not ű !!!
		
		tempStr = MyUtil.replaceAll(tempStr, "&ndash", "-");
		tempStr = MyUtil.replaceAll(tempStr, "&bdquo", "„");
		tempStr = MyUtil.replaceAll(tempStr, "&rdquo", "”");
		tempStr = MyUtil.replaceAll(tempStr, "&rsquo", "'");
		tempStr = MyUtil.replaceAll(tempStr, "&hellip", "...");
		tempStr = MyUtil.replaceAll(tempStr, "\u00ad", ""); // Ez nem szóközt jelent!!!
		tempStr = MyUtil.replaceAll(tempStr, "\u00a0", " "); // Ez xA0
		tempStr = MyUtil.replaceAll(tempStr, "\t", " "); // Ez x09
		tempStr = MyUtil.replaceAll(tempStr, "\u0007", " "); // ez x07
		tempStr = MyUtil.replaceAll(tempStr, "\u0010", " "); // ez x10
		tempStr = MyUtil.replaceAll(tempStr, "\u001d", " "); // ez x1D
		
		if (!szotarImport) {
		  boolean sorKezdete = false;
		  boolean elsoNumerikus = MyUtil.isNumberString(MyUtil.left(tempStr.trim(), 1));
		  // bold number: chapter heading
		  if (elsoNumerikus && stackContainsTag("B")) {
			tempStr = MyUtil.getEndOfLine() + MyUtil.getEndOfLine() + "Heb " + tempStr.trim() + MyUtil.getEndOfLine() + "1 ";
			sorKezdete = true;
		  }
		  // large number in SPAN: chapter heading
		  if (MyUtil.stringToInt(tempStr.trim()) != 0 && stackContainsTagAttr("SPAN", "STYLE", "font-size: 200%")) {
			tempStr = MyUtil.getEndOfLine() + MyUtil.getEndOfLine() + "Heb" + tempStr.trim() + MyUtil.getEndOfLine() + "1 ";
			sorKezdete = true;
		  }
		  // italic superscript or subscript number: verse number on a new line
		  if (MyUtil.stringToInt(tempStr.trim()) != 0 && (stackContainsTag("SUP") || stackContainsTag("SUB"))
				  && stackContainsTag("I")) {
			deleteEndOfLines();
			tempStr = MyUtil.getEndOfLine() + tempStr.trim() + " ";
			sorKezdete = true;
		  }
		  // NORMAL Zsid/L-***
		  if (MyUtil.stringToInt(tempStr.trim()) != 0 && stackContainsTag("SUP") && !stackContainsTag("I")) {
			tempStr = " #Zsid/L-" + tempStr.trim() + "# ";
		  }
		
		  if (!sorKezdete) {
		  	deleteEndOfLines();			
		  	tempStr = MyUtil.replaceAll(tempStr, MyUtil.getEndOfLine(), " ");
		  }			
		} else if (beginOfLine && MyUtil.isNumberString(MyUtil.left(tempStr.trim(), 1))) {
		  tempStr = "Zsid/L-" + tempStr.trim() + " ";
		}
		
		outSb.append(tempStr);
		if (tempStr.indexOf("&") !=  -1){
		  MyUtil.println("& jel maradt benne!");			
		}
		beginOfLine = false;		
	  }
	  	  
	  public void handleComment(char[] data, int pos) {
	    super.handleComment(data, pos);
	  }
	  	  
	  public void handleStartTag(final HTML.Tag tag, MutableAttributeSet attributes, int pos) {
		  super.handleStartTag(tag, attributes, pos);
			  
		  if (tag.equals(HTML.Tag.P)) {
			beginOfLine = true;
		  } else if (tag.equals(HTML.Tag.I)) {
			outSb.append(" ");
		  } else if (tag.equals(HTML.Tag.B)) {
			outSb.append(" ");
		  } else if (tag.equals(HTML.Tag.U)) {
			outSb.append(" ");
		  }

	  }
			  
	  public void handleEndTag(HTML.Tag tag, int pos) {
		  super.handleEndTag(tag, pos);

		  if (tag.equals(HTML.Tag.P)) {
		      String tempStr;
			  if (!szotarImport) {
		        tempStr = " ";
		      } else {
		        tempStr = MyUtil.getEndOfLine();
		      }
			  outSb.append(tempStr);
			  
		  } else if (tag.equals(HTML.Tag.I)) {
		      outSb.append(" ");
		  } else if (tag.equals(HTML.Tag.B)) {
			  outSb.append(" ");
		  } else if (tag.equals(HTML.Tag.U)) {
			  outSb.append(" ");
		  } 

	  }

		  public void handleSimpleTag(final HTML.Tag tag, MutableAttributeSet attributes, int pos) {
			  super.handleSimpleTag(tag, attributes, pos);

 			  if (tag.equals(HTML.Tag.BR)) {
			      String tempStr;
				  if (!szotarImport) {
			        tempStr = " ";
			      } else {
			        tempStr = MyUtil.getEndOfLine();
			      }
				  outSb.append(tempStr);
				  beginOfLine = true;
			  }
		  }
		}

  
  // LABEL MESSAGES
  
  public void myMessage(String message) {
    try {
      messageTextArea.getDocument().insertString(messageTextArea.getDocument().getLength(), "\n" + message, null);
      messageTextArea.select(messageTextArea.getDocument().getLength(), 0);
    } catch (Throwable e) {
      MyUtil.msgError(e);
    }
  }

  /**
   * események lekezelése
   */
  public void actionPerformed(ActionEvent evt)
  {
    try {
      if (evt.getSource() == okButton) {
        inputFileName = inputFileNameTextField.getText();
        if (inputFileName == null || "".equals(inputFileName)) {
          MyUtil.msgError("", MyUtil.fordit("Please fill in the file path."));         
          return;
        } 
        inputFileName = MyUtil.completeFileNameWithDirectoryName(inputFileName);
        File file = new File(inputFileName);
        if (!file.exists()) {
          MyUtil.msgError("", MyUtil.fordit("This path doesn't exist.") + " " + inputFileName);
          return;
        }

        inputCharsetNameStr = (String)inputCharsetComboBox.getSelectedItem();
        outputCharsetNameStr = (String)outputCharsetComboBox.getSelectedItem();
        
        importDb();
      }

      if (evt.getSource() == cancelButton) {
        setVisible(false);
      }

      if (evt.getSource() == stopButton ) {
        stopImportDb();
      }
      
      // elérési út kiválasztása
      if (!evt.getActionCommand().equals(PATH)) {
        return;
      }

      if (fileChooser == null) {
        fileChooser = new JFileChooser(MyUtil.getDocumentPath());
        MyFileFilter filter = new MyFileFilter("txt", "TXT " + MyUtil.fordit("files"));
        fileChooser.setFileFilter(filter);
      }

      String oldPath = inputFileNameTextField.getText();
      if ("".equals(oldPath)) {
        // már van a MyUtil-ben megadva
        oldPath = MyUtil.getDocumentPath();
        if (oldPath == null || "".equals(oldPath)) {
          oldPath = ".";
          oldPath = MyUtil.getDirectoryNameFromFileName((new File(oldPath)).getAbsolutePath());
        }
      }
      fileChooser.setCurrentDirectory(new File(oldPath));
      if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
        return;
      }

      File fileChoosen = fileChooser.getSelectedFile();
      String fileName2 = fileChoosen.getAbsolutePath();

      // ha nincs megadva az extension, akkor hozzáteszi próbálásra
      if (MyUtil.getExtension(fileName2) == null) {
        fileName2 = fileName2 + ".txt";
        fileChoosen = new File(fileName2);
      }

      String newPathName = fileChoosen.getPath();
      inputFileNameTextField.setText(newPathName);

    } catch (Throwable e) {
      MyUtil.msgError(e);
    }
  }

  
  
  // -------------------
  
  // Just for test !!!!!
  
  public static void main(String[] args) {

	    MyImportHtmlDialog imp = new MyImportHtmlDialog();
	    
	    imp.inputFileName = "zsidolevel_labjegy.html";
	    imp.szotarImport = true;
	    
	    imp.inputFileName = MyUtil.completeFileNameWithDirectoryName(imp.inputFileName);
	    imp.inputCharsetNameStr = "DEF";
	    imp.outputCharsetNameStr = "UTF-16";	
	    imp.importDb2();
	    System.exit(0);
  }
  
} // class MyImportHtmlDialog
