/*
 * Exports a chosen block of a MyTable's data store as text, either to the clipboard or to a file
 * in a chosen character encoding. The constructor builds the option panels and preselects radio
 * buttons from the SAVETEXT_* system properties. setButtonsEnabled keeps each control's enabled
 * state in line with the current choices, and actionPerformed calls it after most clicks. Save
 * disables the controls and starts a SaveAs thread. That thread runs a Clock thread, which
 * refreshes the status labels every half second, and calls saveAs2, which clamps the ranges,
 * copies the choices into fields that getString reads for each cell, and writes rows to a file or
 * to a buffer. Stop only sets a flag that saveAs2 checks between rows; afterwards SaveAs closes
 * the writer, re-enables the controls and hides the dialog only on success.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.history.MyHistory;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.SortedMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Save as text.
 *
 */
public final class MyTableSaveAsTextDialog extends MyDialog implements ActionListener {
	private static final long serialVersionUID = -1856601026744468388L;
	/**
	 * Set to true as the very last step of the constructor, after layout, packing and resizing
	 * have finished.
	 */
	public  boolean          successful    = false;
    private Container        contentPane;
    private JPanel           basePanel;

    private MyButton         saveButton;
    private MyButton         stopSaveButton;
    private MyButton         cancelButton;

    private MyTextField      rowsFromTextField;
    private MyTextField      rowsToTextField;    
    private MyTextField      columnsFromTextField;
    private MyTextField      columnsToTextField;

    private MyTable      sourceTable;
    /**
     * Shared between threads: saveAs2 uses it as the 0-based index of the row being scanned or
     * written, and the Clock thread reads it through clockKiir to show progress. It therefore also
     * moves during the fixed-length measuring pass.
     */
    private int              saveRow       = 0;
    private MyCon         myCon;
    
    private JLabel           statusMesssegeLabel;
    private JLabel           statusExecuteTimeLabel;
    
    /**
     * Written by stopSave() on the event thread, cleared at the start of each SaveAs run, read by
     * saveAs2 before each row and read by SaveAs afterwards to choose the abort message.
     */
    private boolean          stopSave      = false;
    
    private MyRadioButton     saveToClipboardRButton;
    private MyRadioButton     saveToFileRButton;    
    private MyTextField      saveToFileTextField;
    /**
     * Opened by saveAs2 only in file mode, then flushed, closed and set back to null by SaveAs.run
     * once saveAs2 returns, whether or not the export finished.
     */
    private BufferedWriter   saveToFileWriter;
    private MyButton         fileChooserButton;
    private JFileChooser     fileChooser      = null;
    /**
     * Action command of the ".." button; actionPerformed compares each event's command against
     * this value to recognise a file-chooser request.
     */
    private String           PATH          = "PATH";
    /**
     * Index 0 is the entry added with key "DEF". saveAs2 treats a selected item equal to "DEF" as
     * the platform default encoding and passes any other item to OutputStreamWriter as a charset
     * name.
     */
    private MyComboBox     charsetComboBox;    
    
    private MyRadioButton    csvRButton;
    private MyRadioButton    fixedLengthRButton;
    private MyRadioButton    htmlRButton;    
    
    private MyRadioButton     valuesRButton;
    private MyRadioButton     sqlValuesRButton;
    
    private MyRadioButton     commaRButton;
    private MyRadioButton     semicolonRButton;
    private MyRadioButton     tabRButton;
    private MyRadioButton     nothingRButton;
    private MyRadioButton     otherSeparatorRButton;
    private MyRadioButton     rowEndOfLineRButton;
    private MyRadioButton     rowTabRButton;
    private MyRadioButton     rowNothingRButton;
    private MyRadioButton     rowOtherSeparatorRButton;
    private MyCheckBox       headerCheckBox;
    private MyTextField      otherSeparatorTextField;
    private MyTextField      rowOtherSeparatorTextField;
    
    /**
     * These format flags are copied from the radio buttons at the start of each saveAs2 run so
     * that getString can pick the cell conversion without reading widgets.
     */
    private boolean          csv;
    private boolean          fixedLength;
    private boolean          html;    
    private boolean          values;
    private boolean          sqlValues;
    private boolean          header;    
    /**
     * Column separator for the current run. Choosing "Nothing" leaves it empty, and an empty
     * separator also turns off the count of cells that contain the separator.
     */
    private String           separator     = "";

    /**
     * Builds five titled panels (Filter, Type, Column separator, Row separator, Operation), a
     * button row and a two-label status bar. Each radio group is restored from system properties,
     * the three buttons get one common size, and the enabled states are then applied once through
     * setButtonsEnabled.
     */
    public MyTableSaveAsTextDialog(Frame parent, MyTable sourceTable) {
        super(JOptionPane.getFrameForComponent(parent), "", true);
        this.sourceTable = sourceTable;
        // The connection is used here only to unquote the table name when proposing a default file
        // name.
        this.myCon = sourceTable.myModel.dataStore.myCon;
        contentPane = getContentPane();
        JLabel rowsLabel,columnsLabel;
        
        // Rows
        JPanel rowsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
        rowsLabel = new JLabel(MyUtil.fordit("Rows")+":");
        rowsPanel.add(rowsLabel);
        rowsFromTextField = new MyTextField(3);
        // The range fields are 1-based and inclusive, starting as 1 to the table's row count and 1
        // to its column count; saveAs2 converts them to 0-based loop indexes.
        rowsFromTextField.setText("1");
        rowsPanel.add(rowsFromTextField);
        JLabel label1 = new JLabel("-");
        rowsPanel.add(label1);
        rowsToTextField = new MyTextField(6);
        rowsToTextField.setText(MyUtil.intToString(sourceTable.getRowCount()));
        rowsPanel.add(rowsToTextField);
        JLabel label3 = new JLabel("   ");
        rowsPanel.add(label3);
        columnsLabel = new JLabel(MyUtil.fordit("Columns")+":");
        rowsPanel.add(columnsLabel);
        columnsFromTextField = new MyTextField(3);
        columnsFromTextField.setText("1");
        rowsPanel.add(columnsFromTextField);
        JLabel label2 = new JLabel("-");
        rowsPanel.add(label2);
        columnsToTextField = new MyTextField(6);
        columnsToTextField.setText(MyUtil.intToString(sourceTable.getColumnCount()));
        rowsPanel.add(columnsToTextField);
        rowsPanel.setBorder(new TitledBorder(MyUtil.fordit("Filter")));
        
        // Save to
        saveToClipboardRButton = new MyRadioButton(MyUtil.fordit("Copy to clipboard"), true);
        saveToFileRButton = new MyRadioButton(MyUtil.fordit("Save to file"), false);
        saveToFileTextField = new MyTextField(13);
        saveToFileTextField.setEnabled(true);
        saveToFileTextField.setText("");
        // When the data store has a non-empty table name, the proposed file is that name,
        // unquoted, plus ".txt". Otherwise the field stays empty, and saveAs2 refuses a file save
        // until a name is entered or chosen.
        if (sourceTable.myModel.dataStore.getTableName() != null && ! "".equals(sourceTable.myModel.dataStore.getTableName())) {
        	saveToFileTextField.setText(myCon.unQuoteIfExtra(sourceTable.myModel.dataStore.getTableName())+".txt");
        }        
        fileChooserButton = new MyButton("..");
        fileChooserButton.setEnabled(true);
        fileChooserButton.setActionCommand(PATH);
    	// The value "CLIPBOARD" or "FILE" picks the destination. A missing property (default "")
    	// or any other value keeps the clipboard button that was created selected.
    	String setting = MyUtil.curContext.getSysProperties().getProperty("SAVETEXT_OPERATION", "");
    	if (setting.equals("CLIPBOARD")) {
    		saveToClipboardRButton.setSelected(true);
    	} else if (setting.equals("FILE")) {
    		saveToFileRButton.setSelected(true);
    	}                        
        // Listeners are attached after preselection. The enabled states that depend on the
        // preselected buttons are set by the setButtonsEnabled(true) call at the end of the
        // constructor.
        saveToClipboardRButton.addActionListener(this);
        saveToFileRButton.addActionListener(this);
        fileChooserButton.addActionListener(this);        
        // Fixing preferred, minimum and maximum size to 21 by 21 keeps the ".." button small and
        // square whatever its text measures.
        Dimension fcDimension = new Dimension(21, 21);
        fileChooserButton.setPreferredSize(fcDimension);
        fileChooserButton.setMaximumSize(fcDimension);
        fileChooserButton.setMinimumSize(fcDimension);
        // Grouping makes clipboard and file mutually exclusive, so exactly one destination is
        // selected at any time.
        ButtonGroup saveBGroup = new ButtonGroup();
        saveBGroup.add(saveToClipboardRButton);
        saveBGroup.add(saveToFileRButton);
		charsetComboBox = new MyComboBox();
		charsetComboBox.setEditable(false);
		// Keyed entries come first: "DEF", "UTF-16" and "UTF-8", each with a display label. Cp850
		// and Cp852 follow, then every charset in the map returned by Charset.availableCharsets.
		charsetComboBox.addItem("DEF",MyUtil.fordit("Default"));
		charsetComboBox.addItem("UTF-16", "UTF-16  "+MyUtil.fordit("Unicode"));
		charsetComboBox.addItem("UTF-8", "UTF-8  "+MyUtil.fordit("Unicode"));
		charsetComboBox.addItem("Cp850");		
		charsetComboBox.addItem("Cp852");
	    // Charset.availableCharsets returns a map sorted by charset name, so the appended entries
	    // appear in that order, each as its Charset's toString text.
	    SortedMap map = Charset.availableCharsets();
	    Iterator ite1 = map.keySet().iterator();
	    while (ite1.hasNext()) {
	       Object key = ite1.next();
	       Object value = map.get(key);
	       value = value.toString();
	       charsetComboBox.addItem(value);
	    }
	    charsetComboBox.setSelectedIndex(0);
	    
		// A prototype of six "A" characters sets the combo's preferred width from that text
		// instead of from the longest charset name. The NoSuchMethodError catch logs the error and
		// lets the dialog still build on a runtime that lacks the method.
		try {
			charsetComboBox.setPrototypeDisplayValue(MyUtil.replicate("A",6));
		} catch (NoSuchMethodError e) {
			MyUtil.errorLog(e);
		}
        
		GridBagConstraints gbc = new GridBagConstraints();      
		JPanel savePanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0;        
        // Grid columns start at x = 1 and jump by 2 after the clipboard button. GridBagLayout
        // gives empty columns no width, so the spacing comes only from the insets. The file field
        // gets weightx 1 and the combo 0.3, so they take the extra width.
        int x = 1;
        gbc.gridy = 0;
        gbc.gridx = x;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 0, 0, 10);
		savePanel.add(saveToClipboardRButton, gbc);        
        gbc.gridy = 0;
        x += 2;
        gbc.gridx = x;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 0, 0, 3);
		savePanel.add(saveToFileRButton, gbc);		          
        gbc.gridy = 0;
        x++;
        gbc.gridx = x;
        gbc.weightx = 1;
        gbc.insets = new Insets(0, 0, 0, 3);
        gbc.fill=GridBagConstraints.HORIZONTAL;
		savePanel.add(saveToFileTextField, gbc);
        gbc.fill=GridBagConstraints.NONE;		
        gbc.gridy = 0;
        x++;
        gbc.gridx = x;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 0, 0, 10);
		savePanel.add(fileChooserButton, gbc);
        gbc.gridy = 0;
        x++;
        gbc.gridx = x;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 10, 0, 0);
        gbc.anchor=GridBagConstraints.EAST;
		savePanel.add(new JLabel(MyUtil.fordit("Char.encoding:")), gbc);
        gbc.anchor=GridBagConstraints.WEST;
        gbc.gridy = 0;
        x++;
        gbc.gridx = x;
        gbc.weightx = 0.3;
        gbc.insets = new Insets(0, 3, 0, 10);
        gbc.fill=GridBagConstraints.HORIZONTAL;
		savePanel.add(charsetComboBox, gbc);      
        gbc.fill = GridBagConstraints.NONE;
		savePanel.setBorder(new TitledBorder(MyUtil.fordit("Operation")));

		// Type
        valuesRButton = new MyRadioButton(MyUtil.fordit("Values"), true);
        sqlValuesRButton = new MyRadioButton(MyUtil.fordit("SQL values"), false);        
        csvRButton = new MyRadioButton(MyUtil.fordit("CSV"), false);
        fixedLengthRButton = new MyRadioButton(MyUtil.fordit("Fixed length"), false);
        htmlRButton = new MyRadioButton(MyUtil.fordit("HTML"), false);
        ButtonGroup formatBGroup = new ButtonGroup();
        formatBGroup.add(valuesRButton);
        formatBGroup.add(sqlValuesRButton);
        formatBGroup.add(csvRButton);
        formatBGroup.add(fixedLengthRButton);
        formatBGroup.add(htmlRButton);
    	setting = MyUtil.curContext.getSysProperties().getProperty("SAVETEXT_TYPE", "");
    	if (setting.equals("VALUES")) {
    		valuesRButton.setSelected(true);    		
    	} else if (setting.equals("SQL")) {
    		sqlValuesRButton.setSelected(true);    		
    	} else if (setting.equals("CSV")) {
    		csvRButton.setSelected(true);    		
    	} else if (setting.equals("FIXED")) {
    		fixedLengthRButton.setSelected(true);    		
    	} else if (setting.equals("HTML")) {
    		htmlRButton.setSelected(true);    		
    	}
        valuesRButton.addActionListener(this);
        sqlValuesRButton.addActionListener(this);
        csvRButton.addActionListener(this);
        fixedLengthRButton.addActionListener(this);
        htmlRButton.addActionListener(this);
        // Header is not restored from properties and starts unchecked. Selecting HTML ticks it in
        // actionPerformed.
        headerCheckBox = new MyCheckBox(MyUtil.fordit("Header"));
        headerCheckBox.addActionListener(this);                
        // Five format buttons sit on row 0 and the Header box sits on row 1, spanning four columns
        // with a deeper left inset.
        JPanel formatPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5;
        gbc.weightx = 0.5;         
        gbc.weightx = 1;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        int gridy = 0;
        int gridx = 0;
        gbc.gridy = gridy; 
        gbc.gridx = gridx;
        gbc.insets = new Insets(2, 5, 2, 5);
        formatPanel.add(valuesRButton, gbc);
        gbc.gridy = gridy; 
        gbc.gridx = ++gridx;
        formatPanel.add(sqlValuesRButton, gbc);        
        gbc.gridy = gridy;
    	gbc.gridx = ++gridx;
        formatPanel.add(csvRButton, gbc);
        gbc.gridy = gridy;        
        gbc.gridx = ++gridx;
        formatPanel.add(fixedLengthRButton, gbc);
        gbc.gridy = gridy;        
        gbc.gridx = ++gridx;
        formatPanel.add(htmlRButton, gbc);
        gbc.gridy = ++gridy;
        gbc.gridx = 0;
        gbc.gridwidth = 4;
        gbc.insets = new Insets(0, 15, 5, 5);
        formatPanel.add(headerCheckBox, gbc);
        gbc.gridwidth = 1;        
        formatPanel.setBorder(new TitledBorder(MyUtil.fordit("Type")));

        // Column separator
        tabRButton = new MyRadioButton(MyUtil.fordit("Tab"), true);
        commaRButton = new MyRadioButton(MyUtil.fordit("Comma")+" ,", false);
        semicolonRButton = new MyRadioButton(MyUtil.fordit("Semicolon")+" ;", false);
        nothingRButton = new MyRadioButton(MyUtil.fordit("Nothing"), false);
        otherSeparatorRButton = new MyRadioButton(MyUtil.fordit("Other")+":", false);
        otherSeparatorTextField = new MyTextField(3);
        otherSeparatorTextField.setEnabled(false);
        otherSeparatorTextField.setText("|");
        ButtonGroup separatorBGroup = new ButtonGroup();
        separatorBGroup.add(tabRButton);
        separatorBGroup.add(commaRButton);
        separatorBGroup.add(semicolonRButton);
        separatorBGroup.add(nothingRButton);
        separatorBGroup.add(otherSeparatorRButton);
    	// TAB, COMMA, SEMICOLON, NOTHING or OTHER select the matching separator; a missing or
    	// unknown value keeps Tab.
    	setting = MyUtil.curContext.getSysProperties().getProperty("SAVETEXT_COLUMNSEPARATOR", "");
    	if (setting.equals("TAB")) {
    		tabRButton.setSelected(true);
    	} else if (setting.equals("COMMA")) {
    		commaRButton.setSelected(true);
    	} else if (setting.equals("SEMICOLON")) {
    		semicolonRButton.setSelected(true);
    	} else if (setting.equals("NOTHING")) {
    		nothingRButton.setSelected(true);
    	} else if (setting.equals("OTHER")) {
    		otherSeparatorRButton.setSelected(true);
    	}
        tabRButton.addActionListener(this);
        commaRButton.addActionListener(this);
        semicolonRButton.addActionListener(this);
        nothingRButton.addActionListener(this);
        otherSeparatorRButton.addActionListener(this);
        
        // Puts the Other button and its text field side by side so the pair occupies a single cell
        // of the separator panel.
        JPanel otherSeparatorPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5;
        gbc.weightx = 0.5;         
        gbc.gridy = 0; 
        gbc.gridx = 0;
        otherSeparatorPanel.add(otherSeparatorRButton, gbc);
        gbc.gridy = 0; 
        gbc.gridx = 1;
        otherSeparatorPanel.add(otherSeparatorTextField, gbc);        
        
        JPanel separatorPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5;
        gbc.weightx = 0.5;         
        gbc.weightx = 1;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gridy = 0;
        gridx = 0;
        gbc.gridy = gridy; 
        gbc.gridx = gridx;
        gbc.insets = new Insets(2, 5, 2, 5);
        separatorPanel.add(tabRButton, gbc);
        gbc.gridy = gridy; 
        gbc.gridx = ++gridx;
        separatorPanel.add(commaRButton, gbc);        
        gbc.gridy = gridy;
    	gbc.gridx = ++gridx;
        separatorPanel.add(semicolonRButton, gbc);
        gbc.gridy = gridy;        
        gbc.gridx = ++gridx;
        separatorPanel.add(nothingRButton, gbc);
        gbc.gridy = ++gridy;        
        gbc.gridx = 0;
        gbc.weightx = 0;
        gbc.fill=GridBagConstraints.NONE;
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the Other panel spans the rest
        // of row 1. The basePanel rows below use the same value to span the full width.
        gbc.gridwidth = 0;
        separatorPanel.add(otherSeparatorPanel, gbc);
        gbc.gridwidth = 1;
        separatorPanel.setBorder(new TitledBorder(MyUtil.fordit("Column separator")));

        // Row separator
        rowEndOfLineRButton = new MyRadioButton(MyUtil.fordit("End of line"), true);
        rowTabRButton = new MyRadioButton(MyUtil.fordit("Tab"), false);
        rowNothingRButton = new MyRadioButton(MyUtil.fordit("Nothing"), false);
        rowOtherSeparatorRButton = new MyRadioButton(MyUtil.fordit("Other")+":", false);
        rowOtherSeparatorTextField = new MyTextField(3);
        rowOtherSeparatorTextField.setEnabled(false);
        rowOtherSeparatorTextField.setText("");
        ButtonGroup rowSeparatorBGroup = new ButtonGroup();
        rowSeparatorBGroup.add(rowEndOfLineRButton);
        rowSeparatorBGroup.add(rowTabRButton);
        rowSeparatorBGroup.add(rowNothingRButton);
        rowSeparatorBGroup.add(rowOtherSeparatorRButton);
    	// EOL, TAB, NOTHING or OTHER select the matching row separator; a missing or unknown value
    	// keeps End of line.
    	setting = MyUtil.curContext.getSysProperties().getProperty("SAVETEXT_ROWSEPARATOR", "");
    	if (setting.equals("EOL")) {
    		rowEndOfLineRButton.setSelected(true);
    	} else if (setting.equals("TAB")) {
    		rowTabRButton.setSelected(true);
    	} else if (setting.equals("NOTHING")) {
    		rowNothingRButton.setSelected(true);
    	} else if (setting.equals("OTHER")) {
    		rowOtherSeparatorRButton.setSelected(true);
    	}    	
        rowEndOfLineRButton.addActionListener(this);
        rowTabRButton.addActionListener(this);
        rowNothingRButton.addActionListener(this);
        rowOtherSeparatorRButton.addActionListener(this);
        
        JPanel rowOtherSeparatorPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5;
        gbc.weightx = 0.5;         
        gbc.gridy = 0; 
        gbc.gridx = 0;
        rowOtherSeparatorPanel.add(rowOtherSeparatorRButton, gbc);
        gbc.gridy = 0; 
        gbc.gridx = 1;
        rowOtherSeparatorPanel.add(rowOtherSeparatorTextField, gbc);        
        
        JPanel rowSeparatorPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5;
        gbc.weightx = 0.5;         
        gbc.weightx = 1;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gridy = 0;
        gridx = 0;
        gbc.gridy = gridy; 
        gbc.gridx = gridx;
        gbc.insets = new Insets(2, 5, 2, 5);
        rowSeparatorPanel.add(rowEndOfLineRButton, gbc);
        gbc.gridy = gridy; 
        gbc.gridx = ++gridx;
        rowSeparatorPanel.add(rowTabRButton, gbc);        
        gbc.gridy = gridy;
    	gbc.gridx = ++gridx;
        rowSeparatorPanel.add(rowNothingRButton, gbc);
        gbc.gridy = gridy;        
        gbc.gridx = ++gridx;
        // Unlike the column panel, the row panel keeps its Other pair on the same row, as the
        // fourth cell with no fill.
        gbc.fill=GridBagConstraints.NONE;
        rowSeparatorPanel.add(rowOtherSeparatorPanel, gbc);
        rowSeparatorPanel.setBorder(new TitledBorder(MyUtil.fordit("Row separator")));
        
        // Buttons are in a panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 2));
        saveButton = new MyButton(MyUtil.fordit("Save"), MyUtil.getSaveIcon());
        saveButton.addActionListener(this);
        stopSaveButton = new MyButton(MyUtil.fordit("Stop"));
        stopSaveButton.addActionListener(this);
        stopSaveButton.setEnabled(false);
        cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
        cancelButton.addActionListener(this);
        // MyUtil.isYesNoOrder decides where Save goes: first (Save, Stop, Cancel) when true, last
        // (Stop, Cancel, Save) when false.
        if (MyUtil.isYesNoOrder()){
            buttonPanel.add(saveButton);        
        }
        buttonPanel.add(stopSaveButton);        
        buttonPanel.add(cancelButton);
        if (!MyUtil.isYesNoOrder()){
            buttonPanel.add(saveButton);        
        }
        // The widest preferred width of the three buttons becomes the common width, with Save's
        // preferred height. This keeps the row even whatever the labels measure.
        int i = saveButton.getPreferredSize().width;
        if (i < stopSaveButton.getPreferredSize().width) {
            i = stopSaveButton.getPreferredSize().width;
        }
        if (i < cancelButton.getPreferredSize().width) {
            i = cancelButton.getPreferredSize().width;
        }
        Dimension buttonDimension = new Dimension(i, saveButton.getPreferredSize().height);
        saveButton.setPreferredSize(buttonDimension);
        saveButton.setMaximumSize(buttonDimension);
        saveButton.setMinimumSize(buttonDimension);
        stopSaveButton.setPreferredSize(buttonDimension);
        stopSaveButton.setMaximumSize(buttonDimension);
        stopSaveButton.setMinimumSize(buttonDimension);
        cancelButton.setPreferredSize(buttonDimension);
        cancelButton.setMaximumSize(buttonDimension);
        cancelButton.setMinimumSize(buttonDimension);

        // Status bar
        int generalSize = MyUtil.getGeneralFontSizeAsInt();
        // Each label starts as a single space so that its measured height is one text line. The
        // sizes are then pinned below, so later setText calls do not change what the label asks
        // the layout for.
        statusMesssegeLabel = new JLabel(" ");
        statusMesssegeLabel.setFont(MyUtil.getFont("SansSerif", java.awt.Font.PLAIN, Math.max(generalSize-1, 8) ));
        statusExecuteTimeLabel = new JLabel(" ");
        statusExecuteTimeLabel.setFont(MyUtil.getFont("SansSerif", java.awt.Font.PLAIN, Math.max(generalSize-1, 8) ));

        // A lowered bevel border is wrapped outside each label's existing border.
        Border újkeret = BorderFactory.createLoweredBevelBorder();
        statusMesssegeLabel.setBorder(BorderFactory.createCompoundBorder(újkeret,statusMesssegeLabel.getBorder()));
        újkeret = BorderFactory.createLoweredBevelBorder();
        statusExecuteTimeLabel.setBorder(BorderFactory.createCompoundBorder(újkeret,statusExecuteTimeLabel.getBorder()));

        Dimension oldDimension = new Dimension(statusMesssegeLabel.getPreferredSize().width, statusMesssegeLabel.getPreferredSize().height);
        statusMesssegeLabel.setPreferredSize(oldDimension);
        statusMesssegeLabel.setMinimumSize(oldDimension);
        statusMesssegeLabel.setMaximumSize(oldDimension);

        oldDimension = new Dimension(statusExecuteTimeLabel.getPreferredSize().width, statusExecuteTimeLabel.getPreferredSize().height);
        statusExecuteTimeLabel.setPreferredSize(oldDimension);
        statusExecuteTimeLabel.setMinimumSize(oldDimension);
        statusExecuteTimeLabel.setMaximumSize(oldDimension);
                
        // Building the contentPanel
        gbc = new GridBagConstraints();
        //contentPanel
        basePanel = new JPanel(new GridBagLayout());
        // basePanel rows are numbered 1 to 4 and then 15. Gaps in gridy take no space, so the
        // panels stack top to bottom as Filter, Type, Column separator, Row separator and
        // Operation, each spanning the width with horizontal fill.
        MyUtil.gbcInit(gbc);
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weighty = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.ipady = 0;
        gbc.ipadx = 0;          
        gbc.gridy = 1;
        gbc.gridx = 0;
        gbc.gridwidth = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(5,5,0,5);        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        basePanel.add(rowsPanel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;

        gbc.gridy = 2;
        gbc.gridx = 0;
        gbc.gridwidth = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(5,5,0,5);        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        basePanel.add(formatPanel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;

        gbc.gridy = 3;
        gbc.gridx = 0;
        gbc.gridwidth = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(5,5,0,5);        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        basePanel.add(separatorPanel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;

        gbc.gridy = 4;
        gbc.gridx = 0;
        gbc.gridwidth = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(5,5,0,5);        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        basePanel.add(rowSeparatorPanel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;

        gbc.gridy = 15;
        gbc.gridx = 0;
        gbc.gridwidth = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(5,5,5,5);        
        gbc.fill = GridBagConstraints.HORIZONTAL;        
        basePanel.add(savePanel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        //mainPanel
        JPanel mainPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets = new Insets(3,3,3,3);
        gbc.weighty = 1;
        gbc.weightx = 1;
        gbc.gridwidth = 0;
        gbc.fill=GridBagConstraints.BOTH;
        mainPanel.add(basePanel, gbc);        
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.gridy = 1;
        gbc.gridx = 0;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.insets = new Insets(5,5,5,5);
            gbc.weighty = 0.0;
            gbc.weightx = 1;
            gbc.gridwidth = 0;
            gbc.fill=GridBagConstraints.HORIZONTAL;
            mainPanel.add(buttonPanel,gbc);
            gbc.anchor=GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.NONE;
            gbc.gridwidth = 1;
        gbc.gridy = 2;
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,0,0,0);
        gbc.weighty = 0.0;
        gbc.weightx = 1;
        gbc.gridwidth = 1;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(statusMesssegeLabel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.gridy = 2;
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,0,0,0);
        gbc.weighty = 0.0;
        gbc.weightx = 0.5;
        gbc.gridwidth = 1;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(statusExecuteTimeLabel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        // Two compound borders are applied in turn: a raised bevel outside the original border,
        // then a lowered bevel outside that.
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel.getBorder()));
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel.getBorder()));
        contentPane.add("Center", mainPanel);
        // Applies the dependent enabled states for the preselected options; for example, the file
        // field, the chooser button and the charset list are disabled while the clipboard is
        // selected.
        setButtonsEnabled(true);
        // Pressing Enter in the dialog triggers Save.
        getRootPane().setDefaultButton(saveButton);
        validate();
        setTitle();
        pack();
        resizeToFrame();
        successful = true;
    }
    
    /**
     * The no-argument overload sets the fixed dialog title text.
     */
    public void setTitle() {
        setTitle(MyUtil.fordit("Export result as text"));
    }

    /**
     * The dialog was created modal, so setVisible(true) does not return until the dialog is
     * hidden, for example by Cancel or by a successful save.
     */
    public void showMyTableSaveAsText() {
        setLocationRelativeTo(MyUtil.curContext);
        setVisible(true);
    }

    /**
     * Only hides the dialog; the dialog and its field values remain, and nothing here disposes of
     * it.
     */
    public void closeMyTableSaveAsText() {
        setVisible(false);
    }
    
    /**
     * True means idle and false means saving, with Stop always in the opposite state. The
     * separator controls are disabled whenever HTML is selected, but their selections remain and
     * saveAs2 still reads them. Each Other text field is enabled only with its button, and the
     * file field, the chooser and the charset list only with Save to file.
     */
    public void setButtonsEnabled(boolean b) {
        saveButton.setEnabled(b);
        stopSaveButton.setEnabled(! b);
        cancelButton.setEnabled(b);
        
        rowsFromTextField.setEnabled(b);
        rowsToTextField.setEnabled(b);
        columnsFromTextField.setEnabled(b);
        columnsToTextField.setEnabled(b);
        
        tabRButton.setEnabled(b && ! htmlRButton.isSelected());
        commaRButton.setEnabled(b && ! htmlRButton.isSelected());
        semicolonRButton.setEnabled(b && ! htmlRButton.isSelected());        
        nothingRButton.setEnabled(b && ! htmlRButton.isSelected());
        otherSeparatorRButton.setEnabled(b && ! htmlRButton.isSelected());
        otherSeparatorTextField.setEnabled(b && ! htmlRButton.isSelected() && otherSeparatorRButton.isSelected());
        rowEndOfLineRButton.setEnabled(b && ! htmlRButton.isSelected());
        rowTabRButton.setEnabled(b && ! htmlRButton.isSelected());
        rowNothingRButton.setEnabled(b && ! htmlRButton.isSelected());
        rowOtherSeparatorRButton.setEnabled(b && ! htmlRButton.isSelected());
        rowOtherSeparatorTextField.setEnabled(b && ! htmlRButton.isSelected() && rowOtherSeparatorRButton.isSelected());

        saveToClipboardRButton.setEnabled(b);        
        saveToFileRButton.setEnabled(b);
        saveToFileTextField.setEnabled(b && saveToFileRButton.isSelected());
        fileChooserButton.setEnabled(b && saveToFileRButton.isSelected());
        charsetComboBox.setEnabled(b && saveToFileRButton.isSelected());
    }

    
    // Clock. Show elapsed time.
    public class Clock extends Thread {

        /**
         * A startTime of 0 means not yet initialised, so run calls myInit. lastGcTime spaces the
         * MyUtil.gc calls, and setting leall to true ends the update loop.
         */
        public long startTime = 0;
        public long lastGcTime = 0;
        public boolean leall = false;

        /**
         * Records the start time and sets the first reference time for garbage-collection spacing.
         * run calls this only when startTime is still 0.
         */
        public void myInit() {
            startTime = System.currentTimeMillis();
            lastGcTime = startTime;
            setPriority(Thread.NORM_PRIORITY);
        }

        @Override
        public void run() {
            // Recomputes the display every 500 ms until leall is set. The final call after the
            // loop sees leall true, so it only clears the message label.
            if (startTime == 0) myInit();
            while (!leall) {
                clockCalculate();
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                }
            }
            clockCalculate();
            setPriority(MIN_PRIORITY);
        }

        /**
         * Also called directly by SaveAs.run. It calls MyUtil.gc when more than 60000 ms have
         * passed since the last call, then splits the elapsed whole seconds into ora, perc and mp.
         * For example, 3725 s gives ora 1, leaves 125, gives perc 2 and leaves mp 5.
         */
        public void clockCalculate() {
            if (leall) {
                statusMesssegeLabel.setText("");
                return;
            }
            long newTime = System.currentTimeMillis();
            if (newTime - lastGcTime > 60000) {
                lastGcTime = newTime;
                MyUtil.gc();
            }
            long kulmp = (newTime - startTime) / 1000;
            long ora = kulmp / 60 / 60;
            kulmp -= ora * 60 * 60;
            long perc = kulmp / 60;
            kulmp -= perc * 60;
            long mp = kulmp;
            clockKiir(ora, perc, mp);
        }
    }

    /**
     * Writes the three parts, each passed through MyUtil.strZero with width 2 and joined by
     * colons, to the time label. The message label shows the current saveRow value, which is a
     * 0-based index, so for a range starting at row 1 it equals the number of rows already
     * handled.
     */
    public void clockKiir(long ora, long perc, long mp) {
        statusExecuteTimeLabel.setText(MyUtil.fordit("Exec.time")+": "+MyUtil.strZero(ora ,2)+":"+
                                     MyUtil.strZero(perc,2)+":"+
                                     MyUtil.strZero(mp  ,2));
        statusMesssegeLabel.setText(MyUtil.fordit("Saved")+":  " + saveRow + " " + MyUtil.fordit("row(s)"));
    }

    /**
     * Worker thread for one export. It starts the clock, runs saveAs2, always closes the writer,
     * stops the clock and restores the controls, then reports an abort or hides the dialog after a
     * success.
     */
    public class SaveAs extends Thread {
        @Override
        public void run() {
            // The clock starts before saveAs2, so the elapsed time also counts any overwrite
            // prompt or error dialog that saveAs2 shows.
            Clock clock = new Clock();
            clock.start();
            setPriority(MIN_PRIORITY);
		    MyUtil.setWaitCursor(MyUtil.curContext);        
            // Cleared on each run so that a Stop pressed during an earlier export does not end
            // this one.
            stopSave = false;
            boolean savaOk = false;
            try {
	            if (saveAs2()) savaOk = true;
            } catch (Throwable e) {
            	// Any Throwable escaping saveAs2 is shown with this dialog as parent, and the
            	// clean-up below still runs.
            	MyUtil.msgError(e,MyTableSaveAsTextDialog.this);
            } 
            // Closing here covers every exit from saveAs2, including a Stop after the file was
            // opened. If flush or close throws, the reference is still dropped and no message is
            // shown.
            if (saveToFileWriter != null){
                try {
                    saveToFileWriter.flush();
                    saveToFileWriter.close();
                    saveToFileWriter = null;
                } catch (IOException e) {
                    saveToFileWriter = null;
                }
            }
            // One last update writes the final elapsed time before leall is set. The clock loop
            // then ends within about 500 ms, and its last call clears the message label.
            clock.clockCalculate();
            clock.leall = true;
            statusMesssegeLabel.setText("");
            MyUtil.setDefaultCursor(MyUtil.curContext);
            setButtonsEnabled(true);
            
            MyUtil.gc();
            // An abort is reported whenever the flag is set at this point. Otherwise the dialog is
            // hidden only after a completed export; a refused or failed save leaves it open so the
            // options can be changed.
            if (stopSave) {
                MyUtil.msgError(MyUtil.fordit("Information"),
                        MyUtil.fordit("You have aborted the process."),
                        MyTableSaveAsTextDialog.this);                
            } else if (savaOk){
                closeMyTableSaveAsText();
            }            
        }
    }
    
    /**
     * Only raises the flag; the worker sees it at its next check, which is before the next
     * exported row.
     */
    public void stopSave() {
        stopSave = true;
    }

    
    /**
     * The controls are disabled before the thread starts, so Save cannot start a second worker
     * while one runs.
     */
    public void saveAs() {
        setButtonsEnabled(false);
        SaveAs saveAs = new SaveAs();
        saveAs.start();
    }
    
    /**
     * Returns true after a completed export. It returns false for a missing file name, a declined
     * overwrite, a writer that cannot be opened, a Stop, or any error, showing a message in the
     * error cases. The steps run in order: clamp ranges, open the file, read options, measure
     * widths, write the header, rows and footer, copy to the clipboard, then warn about
     * separators.
     */
    public boolean saveAs2() {
        String cellText = null;
        try {
            int rowsFrom = MyUtil.stringToInt(rowsFromTextField.getText());
            int rowsTo = MyUtil.stringToInt(rowsToTextField.getText());
            // Rows are 1-based and inclusive in the fields but 0-based in the loops, so rows 3-5
            // become indexes 2, 3 and 4. rowsFrom is capped at the row count and raised to 1, then
            // rowsTo is capped at the row count and raised to rowsFrom if lower. For 0-999 on 50
            // rows the range becomes 1-50. Corrected values are written back to the fields.
            if (rowsFrom > sourceTable.getRowCount()) {
                rowsFrom = sourceTable.getRowCount();
                rowsFromTextField.setText(MyUtil.intToString(rowsFrom));
            }
            if (rowsFrom < 1) {
                rowsFrom = 1;
                rowsFromTextField.setText("1");
            }
            if (rowsTo > sourceTable.getRowCount()) {
                rowsTo = sourceTable.getRowCount();
                rowsToTextField.setText(MyUtil.intToString(rowsTo));
            }
            if (rowsTo < rowsFrom) {
                rowsTo = rowsFrom;
                rowsToTextField.setText(MyUtil.intToString(rowsFrom));
            }
            // Columns are clamped the same way as rows. For example, 5 to 2 on a 4-column table
            // becomes 4 to 4, so only the last column is exported, and the corrected values are
            // shown in the fields.
            int columnsFrom = MyUtil.stringToInt(columnsFromTextField.getText());
            int columnsTo = MyUtil.stringToInt(columnsToTextField.getText());        
            if (columnsFrom > sourceTable.getColumnCount()) {
                columnsFrom = sourceTable.getColumnCount();
                columnsFromTextField.setText(MyUtil.intToString(columnsFrom));
            }
            if (columnsFrom < 1) {
                columnsFrom = 1;
                columnsFromTextField.setText("1");
            }
            if (columnsTo > sourceTable.getColumnCount()) {
                columnsTo = sourceTable.getColumnCount();
                columnsToTextField.setText(MyUtil.intToString(columnsTo));
            }
            if (columnsTo < columnsFrom) {
                columnsTo = columnsFrom;
                columnsToTextField.setText(MyUtil.intToString(columnsFrom));
            }
            
            // The file name is required only in file mode and is checked before
            // MyUtil.completeFileNameWithDirectoryName rewrites it.
            String fileName = saveToFileTextField.getText();
            if (saveToFileRButton.isSelected() && (fileName == null || "".equals(fileName))) {
	            MyUtil.msgError(MyUtil.fordit("Please enter the file name."),this);
	            return false;
            }
            fileName = MyUtil.completeFileNameWithDirectoryName(fileName);
                                            
            saveToFileWriter = null;
            StringBuilder clipboardSb = new StringBuilder();
            
            boolean toFile = saveToFileRButton.isSelected();
            if (toFile) {                
	        	File file = new File(fileName);
	            if (file.exists()) {
	                // MyUtil.msgYesNo returning anything other than 0 cancels the save before the
	                // existing file is touched.
	                int i = MyUtil.msgYesNo("",
	                        MyUtil.fordit("Are You sure you want to overwrite this file")+" : " + fileName,this);
	                if (i != 0) return false;
	            }
                // Creating a BufferedWriter object
                try {
                	// FileOutputStream creates or truncates the file. "DEF" uses the platform
                	// default encoding; any other name is passed to OutputStreamWriter, and an
                	// unknown name throws UnsupportedEncodingException, an IOException handled by
                	// the catch below.
                	String charsetNameStr = (String) charsetComboBox.getSelectedItem();
                    if (charsetNameStr.equals("DEF")) {
                    	saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName)));
                    } else {
                    	saveToFileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName) ,charsetNameStr));
                    }
                } catch (IOException e) {
                    MyUtil.msgError(e);
                    return false;
                }
            }
                
            // stopSave is read here and before each exported row, so Stop ends the export at the
            // next row.
            if (stopSave) return false;
            
            // A row separator is added after every row, including the header row in non-HTML
            // output. It can be the end-of-line text from MyUtil.getEndOfLine, a tab, nothing, or
            // the Other text as typed.
            String endOfLineStr = "";
            if (rowEndOfLineRButton.isSelected()){
                endOfLineStr = MyUtil.getEndOfLine(); 
            } else if (rowNothingRButton.isSelected()){
                endOfLineStr = ""; 
            } else if (rowTabRButton.isSelected()){
                endOfLineStr = "\t"; 
            } else if (rowOtherSeparatorRButton.isSelected()) {
                endOfLineStr = rowOtherSeparatorTextField.getText();                 
            }                 
                
            csv = csvRButton.isSelected();
            fixedLength = fixedLengthRButton.isSelected();
            html = htmlRButton.isSelected();            
            values = valuesRButton.isSelected();
            sqlValues = sqlValuesRButton.isSelected();            
            header = headerCheckBox.isSelected();
            
            // The Other text is used exactly as typed and may be longer than one character or
            // empty. Nothing, and any case where no button matches, leave the separator as "".
            separator = "";
            if (commaRButton.isSelected()){
                separator = ",";
            } else if (semicolonRButton.isSelected()){
                separator = ";";
            } else if (tabRButton.isSelected()){
                separator = "\t";
            } else if (otherSeparatorRButton.isSelected()){
                separator = otherSeparatorTextField.getText();                 
            } else if (nothingRButton.isSelected()){
                
            }    
            
            // In the fixed-length pass, minLength ends as the longest getString text in each
            // column over the row range. The widths are stored in column order, so for columns 2-4
            // (saveCol 1-3) they sit at list indexes 0-2. The data-store row-count test skips
            // measuring on an empty store, leaving widths of 0.
            MyVector fixedLengths = new MyVector();
            if (fixedLength) {
                for (int saveCol=columnsFrom-1;saveCol < columnsTo;saveCol++) {
                    int minLength = 0;
                    for (saveRow=rowsFrom-1;saveRow < rowsTo && sourceTable.myModel.dataStore.getRowCount() > 0;saveRow++) {
                            cellText = getString(saveRow, saveCol);
                        if (minLength < cellText.length()) {
                            minLength = cellText.length();
                        }
                    }
                    fixedLengths.addElement(new Integer(minLength));
                }
            }
            
            // Counts cells whose converted text contains the column separator, including HTML and
            // CSV output. The count drives the information message at the end, which does not make
            // the save fail.
            int badSeparatorNum = 0;
            StringBuilder sb;
            
            // HTML output opens with the HTML and TABLE tags, then adds an optional TH row of
            // column names escaped by MyHistory.convertStringToXML. That header row ends with
            // "\n", not with the chosen row separator.
            if (html) {
                final StringBuilder sb1 = new StringBuilder(200);
                sb1.append("<HTML>");sb1.append("\n");
                sb1.append("<TABLE align=center border=1 cellPadding=2 cellSpacing=1>");sb1.append("\n");
                if (header){
                    sb1.append("<TR>");
                    for (int saveCol=columnsFrom-1;saveCol < columnsTo;saveCol++) {
                        sb1.append("<TH>");
                        sb1.append(MyHistory.convertStringToXML(sourceTable.myModel.dataStore.getColumnName(saveCol)));
                        sb1.append("</TH>");
                    }
                    sb1.append("</TR>");
                }
                sb1.append("\n");
                if (toFile) {
                	saveToFileWriter.write(sb1.toString());
                } else {
                    clipboardSb.append(sb1);                    
                }
            } else {
                // Plain header: column names are written unquoted and unescaped, even in CSV mode,
                // joined by the separator with none after the last, and followed by the row
                // separator.
                sb = new StringBuilder(200);        
                if (header) {
                	for (int saveCol=columnsFrom-1;saveCol < columnsTo;saveCol++) {
                    	sb.append(sourceTable.myModel.dataStore.getColumnName(saveCol));
                        if (saveCol != columnsTo-1){
                            sb.append(separator);
                        }
                    }
                	sb.append(endOfLineStr);
                	if (toFile) {
	                	saveToFileWriter.write(sb.toString());
	                } else {
	                    clipboardSb.append(sb);
	                }
                }
            }
            
            Object cellValue;
            // An empty data store still produces the clamped range 1-1, so this guard keeps
            // getString from reading row 0.
            if (sourceTable.myModel.dataStore.getRowCount() > 0) {
                // Each row is built in a fresh builder and written or appended as a whole, so a
                // Stop between rows never leaves half a row. With columns 1-3 and ";" a row reads
                // a;b;c followed by the row separator.
                for (saveRow=rowsFrom-1;saveRow < rowsTo;saveRow++) {            
                    if (stopSave) return false;
                    sb = new StringBuilder(200);
                    if (html) sb.append("<TR>");
                    for (int saveCol=columnsFrom-1;saveCol < columnsTo;saveCol++) {
                        cellText = getString(saveRow, saveCol);
                        if (!"".equals(separator) && cellText.indexOf(separator) != -1) badSeparatorNum++;
                        if (fixedLength) {
                        	// The width index is saveCol minus (columnsFrom - 1), matching the
                        	// measuring pass. Values whose data-store object is a Number go
                        	// through MyUtil.padL, and all others through padR, to the column's
                        	// width.
                        	int minLength = ((Integer)fixedLengths.elementAt(saveCol-columnsFrom+1)).intValue();
                            cellValue = sourceTable.myModel.dataStore.getValueAt(saveRow, saveCol);
                            if (cellValue instanceof java.lang.Number) {
		                        cellText = MyUtil.padL(cellText, minLength);
	                        } else {
	                            cellText = MyUtil.padR(cellText, minLength);
	                        }                        
                        }
                        // In HTML the cell text is escaped and spaces in String values are
                        // replaced. No column separator is added.
                        if (html) {
                            sb.append("<TD>");
                            cellText = MyHistory.convertStringToXML(cellText);
                            cellValue = sourceTable.myModel.dataStore.getValueAt(saveRow, saveCol);                            
                            if (cellValue instanceof String) {
                            	cellText = MyUtil.replaceAll(cellText, " ", "&nbsp;");
                            }
                            sb.append(cellText);
                            sb.append("</TD>");
                        } else {
                            sb.append(cellText);
                            if (saveCol != columnsTo-1) {
                                sb.append(separator);
                            }
                        }
                    }
                    // The row separator is also appended after each closing TR, so in HTML mode
                    // the disabled row-separator choice still shapes the output.
                    if (html) sb.append("</TR>");
                    sb.append(endOfLineStr);
                    if (toFile) {                    	
                    	saveToFileWriter.write(sb.toString());
	                } else {
	                    clipboardSb.append(sb);
	                }
                }
            }

            // The closing tags are added only after the row loop completes, so a Stop in HTML mode
            // skips them.
            if (html) {
                sb = new StringBuilder(200);
                sb.append("</TABLE>");sb.append("\n");
                sb.append("</HTML>");sb.append("\n");
                if (toFile) {
                    saveToFileWriter.write(sb.toString());
                } else {
                    clipboardSb.append(sb);                    
                }                
            }
            
            // The clipboard receives the whole text in one copy at the end, so a stop or an error
            // before this point copies nothing.
            if (! toFile) {
                MyUtil.clipboardCopy(clipboardSb.toString());
            }
            
            // The warning depends on the data store's total column count, not on the selected
            // column range, and the method still returns true.
            if (badSeparatorNum != 0 && sourceTable.myModel.dataStore.getColumnCount() > 1)           
                MyUtil.msgInfo("",MyUtil.fordit("Column separator have performed in the values.")+" ("+MyUtil.intToString(badSeparatorNum)+")",this);            
            
            return true;        
        } catch (Throwable e) {
            // Any error in the body, including an IOException from a write, is shown here and
            // makes the method return false. SaveAs.run still closes the writer afterwards.
            MyUtil.msgError(MyUtil.fordit("An error occurred during saving")+"...", e, this); 
            return false;
        }
    }
    
    /**
     * Takes 0-based row and column indexes into the data store and returns the text for one cell.
     */
    public String getString(int saveRow,int saveCol) {
        String text = "";
        Object cellValue;
        // Depends on the format flags set in saveAs2. If none is set, the result is an empty
        // string. CSV wraps String values in double quotes, doubling quotes inside them, and null
        // becomes an empty cell.
        if (csv) {
            cellValue = sourceTable.myModel.dataStore.getValueAt(saveRow, saveCol);
            if (cellValue == null) {
                text = "";
            } else if (cellValue instanceof String) {
                // For example, the String He said "hi" becomes "He said ""hi""", with the outer
                // quotes added. Non-String values use toString without quotes.
                text = "\"" + ((String) cellValue).replace("\"", "\"\"") + "\"";                
            } else {
                text=cellValue.toString();                 
            }
        } else if (html || fixedLength || values) {
            cellValue = sourceTable.myModel.dataStore.getValueAt(saveRow, saveCol);
            if (cellValue == null) {
                text = "";
            } else {
                text = cellValue.toString();
            }
        } else if (sqlValues) {
            // SQL values take their text from the data store's valueToSqlString for the cell.
            text = sourceTable.myModel.dataStore.valueToSqlString(saveRow, saveCol);            
        }        
        return text;
    }
    
    //-------------------------------Listeners---------------------------------
    @Override
    public void actionPerformed(ActionEvent evt)  {
        try {
            if (evt.getSource() == saveButton) {
                saveAs();
            }
            if (evt.getSource() == stopSaveButton) {
                stopSave();
            }
            if (evt.getActionCommand().equals(PATH)) {
                // The chooser is created on first use, starting at MyUtil.getDocumentPath with a
                // txt filter, and then reused so it keeps its state between openings.
                if (fileChooser == null) {
                    fileChooser = new JFileChooser(MyUtil.getDocumentPath());
                    MyFileFilter filter1 = new MyFileFilter("txt","Txt " + MyUtil.fordit("files"));
                    fileChooser.setFileFilter(filter1);
                }
                // The starting location is the file field's text if it is not empty, otherwise the
                // SAVEDIR property, otherwise the directory part of the absolute path of ".".
                // JFileChooser opens at a file's parent directory when it is given a path that is
                // not a directory.
                String oldPath = saveToFileTextField.getText();
                if ("".equals(oldPath)) {
                    oldPath = MyUtil.curContext.getSysProperties().getProperty("SAVEDIR", "");
                    if (oldPath == null || "".equals(oldPath)) {
                        oldPath = ".";
                        oldPath = MyUtil.getDirectoryNameFromFileName(new File(oldPath).getAbsolutePath());
                    }
                }
                fileChooser.setCurrentDirectory(new File(oldPath));
                // Leaving the chooser without approving returns here and leaves the file field
                // unchanged.
                if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
                File fileChoosen = fileChooser.getSelectedFile();

                String fileName = fileChoosen.getAbsolutePath();
                // A chosen name with no extension gets ".txt", so "report" becomes "report.txt",
                // while "report.csv" is kept as it is.
                if (MyUtil.getExtension(fileName) == null) {
                    fileName = fileName + ".txt";
					fileChoosen = new java.io.File(fileName);
                }
                String newPathName = fileChoosen.getPath();
                saveToFileTextField.setText(newPathName);
            }
            
            if (evt.getSource() == csvRButton || evt.getSource() == fixedLengthRButton ||               
                evt.getSource() == valuesRButton || evt.getSource() == sqlValuesRButton) {
                setButtonsEnabled(true);                
            }            
            // Selecting HTML also ticks Header, and setButtonsEnabled disables both separator
            // groups while HTML stays selected.
            if (evt.getSource() == htmlRButton) {
                setButtonsEnabled(true);
                headerCheckBox.setSelected(true);
            }
            
            if (evt.getSource() == tabRButton || evt.getSource() == commaRButton || 
                evt.getSource() == semicolonRButton || evt.getSource() == nothingRButton){
                setButtonsEnabled(true);
            } 
            if (evt.getSource() == otherSeparatorRButton){
                setButtonsEnabled(true);
            }
            
            if (evt.getSource() == rowEndOfLineRButton || evt.getSource() == rowNothingRButton 
            	|| evt.getSource() == rowTabRButton){
                setButtonsEnabled(true);
            }
            if (evt.getSource() == rowOtherSeparatorRButton){
                setButtonsEnabled(true);
            }
            
            if (evt.getSource() == saveToClipboardRButton) {
                setButtonsEnabled(true);                
            } else if (evt.getSource() == saveToFileRButton) {
                setButtonsEnabled(true);                
            }            
            
            // Cancel only hides the dialog; it is disabled while an export runs, so it cannot
            // interrupt a worker.
            if (evt.getSource() == cancelButton) {
                closeMyTableSaveAsText();
            }
        } catch (Throwable e) {
            MyUtil.msgError(e);
        }
    }
    //-------------------------------Listeners---------------------------------
}
