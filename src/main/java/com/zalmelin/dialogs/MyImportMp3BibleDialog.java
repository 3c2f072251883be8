/*
 * Runs a four-page wizard that registers a directory of mp3 files as an audio Bible, then imports
 * it on a background thread. The constructor loads an existing record when audiobible_id is
 * positive, builds the pages "001", "002", "004" and "099" into a CardLayout, and shows "001".
 * Every button and radio event goes through actionPerformed, which first copies the current
 * control values into dirName, forBibleType, moduleName and audioType and then acts on the action
 * command; each Next command validates its page before switching cards. On the last page, Import
 * starts an ImportDb thread that calls MyImportMp3BibleUtil.importDb2, which is built with this
 * dialog and reports progress back through myMessage. Stop only sets the volatile stopImport flag,
 * and the thread reads that flag after importDb2 returns to choose its closing message.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyAudioDb;
import com.zalmelin.makedb.MyMakeDbInterface;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.uiutil.MyTextArea;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Implements ActionListener so one handler serves all its buttons and radio buttons, and
 * MyMakeDbInterface so the import helper can post lines to the message page through myMessage.
 */
final public class MyImportMp3BibleDialog extends MyDialog implements ActionListener, MyMakeDbInterface
{
	/**
	 * Enabled only while an import runs: setButtonsEnabled(false) turns it on, and the import
	 * thread turns it off again when it ends.
	 */
	MyButton stopButton;
	
	/**
	 * The last page's buttons are kept as fields because setButtonsEnabled and the import thread
	 * change their state after construction.
	 */
	MyButton previousButton099;
	MyButton nextButton099;
	MyButton cancelButton099;
	
	/**
	 * Holds the four pages under the names "001", "002", "004" and "099"; selectPanel switches
	 * between them by these names.
	 */
	JPanel cardPanel;
	CardLayout cardLayout;

	
	/**
	 * Editable, so actionPerformed reads the editor's item and a typed Bible code counts as well
	 * as a listed one.
	 */
	MyComboBox forBibleTypeComboBox;

	MyTextField nameTextField;
	MyTextField dirTextField;
	MyCheckBox subdirCheckBox;
	/**
	 * Read-only log on the last page; myMessage appends each message as a new line.
	 */
	MyTextArea messageTextArea;
	MyRadioButton chapterRButton;
	MyRadioButton verseRButton;
	/**
	 * Lists audio module codes; its selection becomes audioType only while the verse radio button
	 * is selected.
	 */
	MyComboBox verseDescriptorComboBox;

	private MyButton fileChooserButton;
	/**
	 * Created lazily on the first press of the ".." button and reused afterwards, so it keeps its
	 * settings between presses.
	 */
	private JFileChooser fileChooser = null;
	/**
	 * Action command of the ".." button, matched in actionPerformed.
	 */
	private String PATH = "PATH";
	
	/**
	 * Positive when an existing record is edited, 0 for a new one; the duplicate-directory check
	 * and the default module name run only when it is 0.
	 */
	int audiobible_id;
	
	/**
	 * These four values are rebuilt from the controls at the start of every actionPerformed call,
	 * so they always reflect the controls at the last event.
	 */
	String dirName;
	String forBibleType;
	String moduleName;
	/**
	 * Also filled from the stored record in the constructor; a non-empty value there preselects
	 * the verse radio button.
	 */
	String audioType;
	
	/**
	 * Volatile because stopImportDb writes it on the event thread while the ImportDb thread reads
	 * it.
	 */
	volatile boolean stopImport = false;
	
	MyImportMp3BibleUtil myImportMp3BibleUtil;
    
    /**
     * Builds every page up front; the dialog is modal and owned by the frame that contains the
     * given component.
     */
    public MyImportMp3BibleDialog( Component frame, int audiobible_id) throws Throwable
    {
    	super( JOptionPane.getFrameForComponent( frame), MyUtil.fordit( "Audio-Bible import"), true);

    	this.audiobible_id = audiobible_id;
    	
    	myImportMp3BibleUtil = new MyImportMp3BibleUtil( this);
    	
    	String name = "";
    	String bible_type = "";
    	String directory = "";
    	
    	// Only a positive id is looked up; if no row comes back, all four values stay empty and
    	// the dialog behaves like a new import.
    	if (audiobible_id > 0) {
    		
    		MyDataStore ds = BibleUtil.sysDataDb.getAudioBibles( audiobible_id);
    		 
    		if (ds.getRowCount() > 0) {
    			name = ds.getStringValueAt( 0, "name");
    			bible_type = ds.getStringValueAt( 0, "bible_type");
    			directory = ds.getStringValueAt( 0, "directory");
    			audioType = ds.getStringValueAt( 0, "audio_type");
    		}
    	}
    	
		Container contentPane =  getContentPane();
		
		int buttonMinWidth = 110;
		int panelPreferredWidth = 600;
		int panelPreferredHeight = 600;
		
    	forBibleTypeComboBox = new MyComboBox();
    	forBibleTypeComboBox.setEditable( true);
    	
    	// Blank first entry, so no Bible code is preselected for a new record.
    	forBibleTypeComboBox.addItem( "", " ");
    	
    	for (int i=0; i<MyDbUtil.bibleCodeV.size(); i++) {
    		forBibleTypeComboBox.addItem( MyDbUtil.bibleCodeV.get( i) + "");
    	}

    	// A NoSuchMethodError from the prototype setter is only logged, and the combo keeps its
    	// default width.
    	try {
        	forBibleTypeComboBox.setPrototypeDisplayValue( MyUtil.replicate( "A", 15));
    	}
    	catch( NoSuchMethodError e  ) {
    		MyUtil.errorLog( e);
    	}
    	
    	
    	// Set through the editor, so a stored code shows even when it is not among the listed
    	// Bible codes.
    	if (!MyUtil.isEmpty(bible_type)) {
    		forBibleTypeComboBox.getEditor().setItem( bible_type);
    	}
    	

    	nameTextField = new MyTextField( 40);
    	if (!MyUtil.isEmpty( name)) {
    		nameTextField.setText( name);
    	}

    	dirTextField = new MyTextField( 30);
    	if (!MyUtil.isEmpty( directory)) {
    		dirTextField.setText( directory);
    	}
    	
    	subdirCheckBox = new MyCheckBox( MyUtil.fordit( "Include subdirectories"), true);
    	
        GridBagConstraints gbc = new GridBagConstraints();
        
    	fileChooserButton = new MyButton( "..");
        fileChooserButton.setActionCommand( PATH);
        fileChooserButton.addActionListener( this);
        Dimension fcDimension = new Dimension( 21, 21);
        fileChooserButton.setPreferredSize( fcDimension);
        fileChooserButton.setMaximumSize( fcDimension);
        fileChooserButton.setMinimumSize( fcDimension);
	    	    	
    	messageTextArea = new MyTextArea( 6, 20);
    	messageTextArea.setEditable( false);
    	messageTextArea.setBackground( (Color)UIManager.getDefaults().get("TextField.inactiveBackground"));
    	
    	
    	
    	JScrollPane messageScrollPane = new JScrollPane( messageTextArea);
    	
    	messageTextArea.setText( MyUtil.fordit( "Messages") + ":");
    	
	    // Chapter mode is the default; the check on audioType below switches to verse mode for a
	    // record that has a descriptor.
	    chapterRButton = new MyRadioButton( MyUtil.fordit( "Every mp3 file contains exactly one chapter"), true);
	    chapterRButton.addActionListener( this);
	    
	    verseRButton = new MyRadioButton( MyUtil.fordit( "With the help of file descriptor"), false);
	    verseRButton.addActionListener( this);

	    if (!MyUtil.isEmpty( audioType)) {
	    	chapterRButton.setSelected( false);
	    	verseRButton.setSelected( true);
	    }
	    
	    // The group keeps the two modes exclusive, so exactly one is selected after construction.
	    ButtonGroup typeChooseBGroup = new ButtonGroup();
	    typeChooseBGroup.add( chapterRButton);
	    typeChooseBGroup.add( verseRButton);
    	
	    verseDescriptorComboBox = new MyComboBox();
	    
    	// Without any audio modules the verse option is disabled, leaving chapter mode as the only
    	// choice.
    	if (MyDbUtil.audioBibleV.size() != 0) {
    		
        	for (int i=0; i<MyDbUtil.audioBibleV.size(); i++) {
        		
        		MyAudioDb audio = (MyAudioDb)MyDbUtil.audioBibleV.get( i);
        		// A null slot in the module list is skipped, so the combo holds only existing
        		// module codes.
        		if (audio == null) continue; // deleted module
        		verseDescriptorComboBox.addItem( audio.getAudioModuleCode());
        	}
        	// Restores the stored descriptor; when audioType is null the combo keeps its own
        	// default selection.
        	if (audioType != null) verseDescriptorComboBox.setSelectedItem( audioType);
    	}
    	else {
    		verseRButton.setEnabled( false);
    		verseDescriptorComboBox.setEnabled( false);
    	}
	    
	    
	    
    	// The combo starts disabled in every case; only a click on the verse radio button in
    	// actionPerformed enables it.
    	verseDescriptorComboBox.setEnabled( false);

    	
    	
		// Each help text is wrapped by htmlLineTokenize at 80 and placed in html tags, so the
		// JLabel renders it over several lines.
		String versestr = MyUtil.fordit( "File descriptors determine the starting position of chapters and verses that are involved in the mp3 file.") + "<br>";
		versestr = "<html><body>" + MyUtil.htmlLineTokenize( versestr, 80) + "</body></html>";

		String nehanyhely = MyUtil.fordit( "Here are some websites where audio-Bible sound files can be downloaded:");
		nehanyhely += "<br>&nbsp;&nbsp;&nbsp;www.esvaudiobible.com";
		nehanyhely += "<br>&nbsp;&nbsp;&nbsp;www.audiotreasure.com";
		nehanyhely += "<br>&nbsp;&nbsp;&nbsp;www.faithcomesbyhearing.com";
		nehanyhely += "<br>&nbsp;&nbsp;&nbsp;www.audiobiblia.hu";
		nehanyhely = "<html><body>" + MyUtil.htmlLineTokenize( nehanyhely, 80) + "</body></html>";

		String adjamegakonyvtarat = MyUtil.fordit( "Various audio-Bible sound files can be downloaded or purchased on different websites that can even be used in Bible Discovery software (if they have the proper format)") + "<br>";
    	adjamegakonyvtarat += MyUtil.fordit( "Please give directory of mp3 sound files:") + ""; 
    	adjamegakonyvtarat = "<html><body>" + MyUtil.htmlLineTokenize( adjamegakonyvtarat, 80) + "</body></html>";
    	
    	

    	//-- mp3TypePanel
    	
	    JPanel mp3TypePanel = new JPanel( new GridBagLayout());

	    // The same GridBagConstraints object is reused for every panel, so it is reset before each
	    // panel's layout begins.
	    MyUtil.gbcInit( gbc);
	    
	    gbc.anchor = GridBagConstraints.EAST;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.0;
	    
	    // Rows 1, 3, 4 and 5 are used; empty grid rows take no space, so the gaps have no visual
	    // effect.
	    gbc.gridy = 1;
	    gbc.gridx = 0;
	    gbc.insets = new Insets( 0, 0, 0, 0);
	    
	    mp3TypePanel.add( chapterRButton, gbc);
	   	

	    gbc.gridy = 3;
	    gbc.gridx = 0;
	    gbc.insets = new Insets( 10, 0, 0, 0);
	    mp3TypePanel.add( verseRButton, gbc);


	    gbc.gridy = 4;
	    gbc.gridx = 0;
	    gbc.insets = new Insets( 0, 30, 0, 0);
	    mp3TypePanel.add( new JLabel( versestr), gbc);


	    gbc.gridy = 5;
	    gbc.gridx = 0;
	    gbc.insets = new Insets( 0, 30, 0, 0);
	    // The descriptor combo keeps its preferred width instead of stretching across the row.
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.weightx = 0.0;
	    gbc.anchor = GridBagConstraints.WEST;
	    mp3TypePanel.add( verseDescriptorComboBox, gbc);
	    
    	


    	//-- basePanel
    	
    	
		JPanel basePanel = new JPanel( new GridBagLayout());

	    // First page body: an introduction, the directory row with its text field and ".." button,
	    // the subdirectory check box, and a label listing download sites.
	    MyUtil.gbcInit( gbc);
	    
	    gbc.gridy = 1;
	    gbc.gridx = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 15, 15, 0, 0);
	    // REMAINDER makes the label span every column of the directory row beneath it.
	    gbc.gridwidth = gbc.REMAINDER;
	    
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    basePanel.add( new JLabel( adjamegakonyvtarat), gbc);

	    

	    // Reset after the full-width label so the directory label does not inherit its fill and
	    // span.
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.gridwidth = 1;
	    
	    gbc.gridy = 5;
	    gbc.gridx = 0;
	    gbc.weightx = 0.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 15, 15, 0, 0);
	    gbc.anchor = GridBagConstraints.EAST;
	    basePanel.add( new JLabel( MyUtil.fordit( "Directory") + ":"), gbc);
	    gbc.anchor = GridBagConstraints.WEST;
	    
	    gbc.gridy = 5;
	    gbc.gridx = 1;
	    // Only the text field gets horizontal weight, so it takes all the extra width between the
	    // label and the ".." button.
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 15, 5, 0, 5);
	    
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    basePanel.add( dirTextField, gbc);

	    
	    gbc.fill = GridBagConstraints.NONE;
	    
	    gbc.gridy = 5;
	    gbc.gridx = 2;
	    gbc.weightx = 0.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 15, 0, 0, 15); 
	    basePanel.add( fileChooserButton, gbc);
	    

	    
	    
	    
	    gbc.gridy = 6;
	    gbc.gridx = 0;
	    gbc.weightx = 0.0;
	    gbc.weighty = 0.0;
	    // The check box spans the full row so it is not squeezed into the label column.
	    gbc.gridwidth = gbc.REMAINDER;
	    gbc.insets = new Insets( 5, 15, 0, 0); 
	    basePanel.add( subdirCheckBox, gbc);
	    
	    
	    
	    
	    gbc.gridwidth = 1;

	    gbc.gridy = 8;
	    gbc.gridx = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 15, 15, 0, 0);
	    gbc.gridwidth = gbc.REMAINDER;
	    
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    basePanel.add( new JLabel( nehanyhely), gbc);
	    
	    
	    
	    
	    	    
	    gbc.fill = GridBagConstraints.NONE;
	    // Restored to single-cell defaults so later uses of gbc start from a known state.
	    gbc.gridwidth = 1;

	    
    	//-- basePanel2
    	
    	
		JPanel basePanel2 = new JPanel( new GridBagLayout());

	    // Second page body, which only wraps the mode choice panel built above.
	    MyUtil.gbcInit( gbc);
	    
	    gbc.gridy = 0;
	    gbc.gridx = 1;
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 15, 15, 0, 0);
	    
	    basePanel2.add( mp3TypePanel, gbc);
	    
    	
    	
    	
    	
	    
    	    	
    	//----------- advancedPanel
    	
		JPanel advancedPanel = new JPanel( new GridBagLayout());

	    // Third page body: the module name row, then the question and the Bible code row.
	    MyUtil.gbcInit( gbc);
	    
	    gbc.gridy = 5;
	    gbc.gridx = 0;
	    gbc.weightx = 0.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 15, 15, 15, 0);
	    gbc.anchor = GridBagConstraints.EAST;
	    advancedPanel.add( new JLabel( MyUtil.fordit( "Name") + ":"), gbc);
	    gbc.anchor = GridBagConstraints.WEST;
	    
	    gbc.gridy = 5;
	    gbc.gridx = 1;
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 15, 5, 15, 0);
	    
	    advancedPanel.add( nameTextField, gbc);
	    
	    
    	
	    
		 
		
		
    	
	    gbc.gridy = 7;
	    gbc.gridx = 0;
	    gbc.weightx = 0.0;
	    gbc.weighty = 0.0;
	    gbc.gridwidth = gbc.REMAINDER;
	    gbc.insets = new Insets( 15, 15, 0, 0); 
	    advancedPanel.add( new JLabel( MyUtil.fordit( "Which Bible do you want to connect the sound files?")), gbc);
	    
	    gbc.gridwidth = 1;
	    gbc.gridy = 8;
	    gbc.gridx = 0;
	    gbc.weightx = 0.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 5, 15, 0, 0);
	    gbc.anchor = GridBagConstraints.EAST;
	    advancedPanel.add( new JLabel( MyUtil.fordit( "Bible") + ":"), gbc);
	    gbc.anchor = GridBagConstraints.WEST;
	    
	    
	    gbc.gridy = 8;
	    gbc.gridx = 1;
	    gbc.weightx = 0.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets( 5, 5, 0, 0); 
	    advancedPanel.add( forBibleTypeComboBox, gbc);
    	
	    
	    
	    
	    
	    
	    
	    
	    
	    

		
	    
	    
    	
    	
    	
        
        // Each page is assembled in the same way: a right panel holding the page body, a middle
        // panel with an icon, a title panel, and a bottom row of buttons whose action commands
        // carry the page number, all wrapped by makeMainPanel at 600 by 600.
        JPanel rightPanel001 = new JPanel( new GridBagLayout());

	    MyUtil.gbcInit( gbc);
	    gbc.gridy = 0;
	    gbc.gridx = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.5;
	    gbc.insets = new Insets( 5, 15, 0, 0);
	    gbc.anchor = GridBagConstraints.EAST;
	    
	    gbc.fill = GridBagConstraints.BOTH;
	    rightPanel001.add( basePanel, gbc);
	    
    	gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.WEST;

    	
    	
    	

        JPanel topPanel001 = makeTopPanel( SpecUtil.getImport2Icon(), MyUtil.fordit( "Audio-Bible import"));

        JPanel middlePanel001 = makeMiddlePanel( SpecUtil.getImportIcon(), rightPanel001);

        // The page number in the action command, such as "NEXT001", is how actionPerformed tells
        // same-named buttons on different pages apart.
        MyButton nextButton001 = new MyButton( MyUtil.fordit( "Next"), MyUtil.getNextIcon(), "NEXT001");
        nextButton001.addActionListener( this);

        MyButton cancelButton001 = new MyButton( MyUtil.fordit( "Cancel"), MyUtil.getCancelIcon(), "CANCEL001");
        cancelButton001.addActionListener( this);

        MyVector bottomPanelButtons001 = new MyVector();
        bottomPanelButtons001.add( nextButton001);
        bottomPanelButtons001.add( cancelButton001);
        JPanel bottomPanel001 = makeBottomPanel( bottomPanelButtons001, buttonMinWidth);


        JPanel mainPanel001 = makeMainPanel( topPanel001, middlePanel001, bottomPanel001, panelPreferredWidth, panelPreferredHeight);
	    
    	
    	
        
        // Second page, which holds the chapter or verse mode choice.
        JPanel rightPanel002 = new JPanel( new GridBagLayout());

	    MyUtil.gbcInit( gbc);
	    gbc.gridy = 0;
	    gbc.gridx = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.5;
	    gbc.insets = new Insets( 5, 15, 0, 0);
	    gbc.anchor = GridBagConstraints.EAST;
	    
	    gbc.fill = GridBagConstraints.BOTH;
	    rightPanel002.add( basePanel2, gbc);
	    
    	gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.WEST;

    	
    	
    	

        JPanel topPanel002 = makeTopPanel( SpecUtil.getImport2Icon(), MyUtil.fordit( "Audio-Bible import"));

        JPanel middlePanel002 = makeMiddlePanel( SpecUtil.getImportIcon(), rightPanel002);

        MyButton previousButton002 = new MyButton( MyUtil.fordit( "Previous"), MyUtil.getPreviousIcon(), "PREVIOUS002");
        previousButton002.addActionListener( this);

        MyButton nextButton002 = new MyButton( MyUtil.fordit( "Next"), MyUtil.getNextIcon(), "NEXT002");
        nextButton002.addActionListener( this);

        MyButton cancelButton002 = new MyButton( MyUtil.fordit( "Cancel"), MyUtil.getCancelIcon(), "CANCEL002");
        cancelButton002.addActionListener( this);

        MyVector bottomPanelButtons002 = new MyVector();
        bottomPanelButtons002.add( previousButton002);
        bottomPanelButtons002.add( nextButton002);
        bottomPanelButtons002.add( cancelButton002);
        JPanel bottomPanel002 = makeBottomPanel( bottomPanelButtons002, buttonMinWidth);


        JPanel mainPanel002 = makeMainPanel( topPanel002, middlePanel002, bottomPanel002, panelPreferredWidth, panelPreferredHeight);
	    
    	
    	
    	
    	
    	

    	
        
        
        // Third page, named "004"; there is no card named "003".
        JPanel rightPanel004 = new JPanel( new GridBagLayout());

	    MyUtil.gbcInit( gbc);
	    gbc.gridy = 0;
	    gbc.gridx = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.5;
	    gbc.insets = new Insets( 5, 15, 0, 0);
	    gbc.anchor = GridBagConstraints.EAST;
	    
	    gbc.fill = GridBagConstraints.BOTH;
	    rightPanel004.add( advancedPanel, gbc);
	    
    	gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.WEST;

    	
    	
    	

        JPanel topPanel004 = makeTopPanel( SpecUtil.getImport2Icon(), MyUtil.fordit( "Audio-Bible import"));

        JPanel middlePanel004 = makeMiddlePanel( SpecUtil.getImportIcon(), rightPanel004);

        MyButton previousButton004 = new MyButton( MyUtil.fordit( "Previous"), MyUtil.getPreviousIcon(), "PREVIOUS004");
        previousButton004.addActionListener( this);

        MyButton nextButton004 = new MyButton( MyUtil.fordit( "Next"), MyUtil.getNextIcon(), "NEXT004");
        nextButton004.addActionListener( this);

        MyButton cancelButton004 = new MyButton( MyUtil.fordit( "Cancel"), MyUtil.getCancelIcon(), "CANCEL004");
        cancelButton004.addActionListener( this);

        MyVector bottomPanelButtons004 = new MyVector();
        bottomPanelButtons004.add( previousButton004);
        bottomPanelButtons004.add( nextButton004);
        bottomPanelButtons004.add( cancelButton004);
        JPanel bottomPanel004 = makeBottomPanel( bottomPanelButtons004, buttonMinWidth);


        JPanel mainPanel004 = makeMainPanel( topPanel004, middlePanel004, bottomPanel004, panelPreferredWidth, panelPreferredHeight);
	    
    	
        
        
        // Last page, which shows the message log while the import runs.
        JPanel rightPanel099 = new JPanel( new GridBagLayout());

	    MyUtil.gbcInit( gbc);
	    gbc.gridy = 0;
	    gbc.gridx = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.5;
	    gbc.insets = new Insets( 5, 15, 0, 0);
	    gbc.anchor = GridBagConstraints.EAST;
	    
	    gbc.fill = GridBagConstraints.BOTH;
	    rightPanel099.add( messageScrollPane, gbc);
	    
    	gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.WEST;

        
        
        	
        JPanel topPanel099 = makeTopPanel( SpecUtil.getImport2Icon(), MyUtil.fordit( "Audio-Bible import"));
        
        JPanel middlePanel099 = makeMiddlePanel( SpecUtil.getImportIcon(), rightPanel099);
        
        previousButton099 = new MyButton( MyUtil.fordit( "Previous"), MyUtil.getPreviousIcon(), "PREVIOUS099");
        previousButton099.addActionListener( this);

        // Labelled Import; its command "NEXT099" starts the import.
        nextButton099 = new MyButton( MyUtil.fordit( "Import"), MyUtil.getSaveIcon(), "NEXT099");
        nextButton099.addActionListener( this);
        
        cancelButton099 = new MyButton( MyUtil.fordit( "Close"), MyUtil.getCancelIcon(), "CANCEL099");
        cancelButton099.addActionListener( this);
        

        // Created without an action command argument; actionPerformed recognises it by its event
        // source instead.
        stopButton = new MyButton( MyUtil.fordit( "Stop"), MyUtil.getStopIcon());
        stopButton.setEnabled( false);
        stopButton.addActionListener( this);


        MyVector bottomPanelButtons099 = new MyVector();
        bottomPanelButtons099.add( stopButton);
        bottomPanelButtons099.add( previousButton099);
        bottomPanelButtons099.add( nextButton099);
        bottomPanelButtons099.add( cancelButton099);
        JPanel bottomPanel099 = makeBottomPanel( bottomPanelButtons099, buttonMinWidth);
        
        

        JPanel mainPanel099 = makeMainPanel( topPanel099, middlePanel099, bottomPanel099, panelPreferredWidth, panelPreferredHeight);
        

        
        
        cardLayout = new CardLayout();
		
		cardPanel = new JPanel( cardLayout);
		
        cardPanel.add( mainPanel001, "001");
        cardPanel.add( mainPanel002, "002");
        cardPanel.add( mainPanel004, "004");
        cardPanel.add( mainPanel099, "099");
        
        
        JPanel mainPanel = new JPanel( new GridBagLayout());

	    MyUtil.gbcInit( gbc);
	    gbc.gridy = 0;
	    gbc.gridx = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.fill = GridBagConstraints.BOTH;
	    mainPanel.add( cardPanel, gbc);
	    

		// The content pane of a JDialog uses BorderLayout by default, so "Center" lets the card
		// panel fill the dialog.
		contentPane.add("Center", mainPanel);  

		validate();
		// pack sizes the dialog to the pages first; the resize calls then fit it to the
		// application frame.
		pack();
		resizeToFrame();
        
		
		
		// The wizard always opens on the directory page, even when an existing record is being
		// edited.
		selectPanel( "001");

		setLocationRelativeTo( BibleUtil.zalmeLin);
		
		MyUtil.resizeToFrame( this, BibleUtil.zalmeLin, true, false);
    }
    

    /**
     * Both branches call the same show, so any of the four card names simply displays that page.
     */
    public void selectPanel( String type)
    {
    	if (type.equals( "001")) {

    		cardLayout.show( cardPanel, type);
    	}
    	else {
    		cardLayout.show( cardPanel, type);
    	}
    }
    /**
     * Passing true restores the idle state with Stop disabled; passing false locks the Bible
     * combo, the directory field, the ".." button and the last page's navigation while enabling
     * Stop. Other inputs such as the name field and the radio buttons are not affected.
     */
    public void setButtonsEnabled( boolean setEnabled) {
    	
    	nextButton099.setEnabled( setEnabled);
    	stopButton.setEnabled( !setEnabled);
    	previousButton099.setEnabled( setEnabled);
    	cancelButton099.setEnabled( setEnabled);
    	
    	forBibleTypeComboBox.setEnabled( setEnabled);
    	dirTextField.setEnabled( setEnabled);
    	fileChooserButton.setEnabled( setEnabled);
    	
    }
    
    /**
     * Runs one import off the event thread so the dialog stays responsive and the Stop button can
     * be pressed.
     */
    public class ImportDb extends Thread
    {
    	/**
    	 * True only while run is executing.
    	 */
    	boolean running = false;
    	
    	@Override
    	public void run()
    	{
    		running = true;
    		
    		// Minimum priority leaves more processor time to the user interface while files are
    		// processed.
    		setPriority( Thread.MIN_PRIORITY);
    		
    		MyUtil.setWaitCursor( MyUtil.curContext);
    		
    		// Cleared at the start of each run so a Stop from an earlier run does not mark this
    		// one as aborted.
    		stopImport = false;

    		boolean saveOk = false;
    	
    		try {
   			
   				// Passes the verse mode and the subdirectory choice; a true result marks the
   				// import as successful.
   				if (myImportMp3BibleUtil.importDb2( verseRButton.isSelected(), subdirCheckBox.isSelected()))
   				{
   					saveOk = true;
   				}
   			
    		}
    		catch( Throwable e) {
    			MyUtil.msgError( e, MyImportMp3BibleDialog.this);
    		}
    		
   		
    		running = false;
    		
    		MyUtil.setDefaultCursor( MyUtil.curContext);
    		
    		// Unlocks the inputs, then overrides the last page's buttons so that only Close stays
    		// enabled once the run has ended.
    		setButtonsEnabled( true);
    		nextButton099.setEnabled( false);
    		stopButton.setEnabled( false);
    		previousButton099.setEnabled( false);
    		cancelButton099.setEnabled( true);
    		 
        	
        	// Requests a garbage collection after the import has finished.
        	MyUtil.gc();
    		
        	// A stop request takes precedence over the result: even when importDb2 returned true,
        	// a set flag produces the aborted message.
        	if (stopImport)
    			MyUtil.msgError( MyUtil.fordit( "Information"), MyUtil.fordit( "Process was aborted by user."), MyImportMp3BibleDialog.this);
    		else
        		if (saveOk) {
        			MyUtil.msgInfo( MyUtil.fordit( "Information"), MyUtil.fordit( "Import finished successfully"), MyImportMp3BibleDialog.this);
        		}
        		else {
        			MyUtil.msgInfo( MyUtil.fordit( "Information"), MyUtil.fordit( "An error occurred while importing data."), MyImportMp3BibleDialog.this);
        		}
    		
    		

    	}
    }
    
    /**
     * Only raises the flag; the running thread is not interrupted.
     */
    public void stopImportDb() {

    	stopImport = true;
    }
    
	/**
	 * Locks the controls before starting the thread and returns at once; each call starts a new
	 * ImportDb thread.
	 */
	public void importDb() {

		setButtonsEnabled( false);
    	
    	ImportDb importDb = new ImportDb();
    	importDb.start();
    	
    }
	
	
	
	
	@Override
	public void myMessage( String message)
	{
		try {

			// Inserts at the current document length, so each message lands on a new line at the
			// end of the log.
			messageTextArea.getDocument().insertString( messageTextArea.getDocument().getLength(), "\n" + message, null);
	
			// When the end argument is smaller than the start, select moves it up to the start, so
			// this places the caret at the end and scrolls the latest line into view.
			messageTextArea.select( messageTextArea.getDocument().getLength(), 0);
			
		}
		catch( Throwable e ) {
			MyUtil.msgError( e);
		}
	}
	

	
	/**
	 * Hides the dialog without disposing it.
	 */
	public void closeMyImportMp3BibleDialog() {
		
		setVisible( false);
	}
	
	/**
	 * Single handler for every control; it refreshes the shared input fields, then runs each block
	 * whose command or source matches. Validation failures focus the offending control, show an
	 * error and return, which leaves the current page in place.
	 */
	@Override
	public void actionPerformed( ActionEvent evt)
	{
		try {
			
			String actionCommand = evt.getActionCommand();
			
			// Reading the editor instead of the selection picks up a Bible code that was typed but
			// not committed.
			forBibleType = (String)forBibleTypeComboBox.getEditor().getItem();
			
			if (forBibleType == null)
				forBibleType = "";
			forBibleType = forBibleType.trim();
			
			moduleName = nameTextField.getText();
			if (moduleName == null)
				moduleName = "";
			moduleName = moduleName.trim();
			
			dirName = dirTextField.getText();
			if (dirName == null)
				dirName = "";
			dirName = dirName.trim();
			
			// Strips one pair of surrounding quotes, so the pasted text "\"C:\\Audio\"" becomes
			// C:\Audio.
			if (dirName.startsWith( "\"") && dirName.endsWith( "\"")) {
				dirName = dirName.substring( 1, dirName.length()-1);
			}
			
			
			// In chapter mode audioType is forced to null, so a descriptor is carried only when
			// the verse mode is chosen.
			audioType = (String)verseDescriptorComboBox.getSelectedItem();
			
			if (chapterRButton.isSelected()) {
				audioType = null;
			}
			
			
			
			// Any cancel command hides the dialog and ends the handling of this event.
			if (actionCommand.equals( "CANCEL001") || actionCommand.equals( "CANCEL002") || actionCommand.equals( "CANCEL003") ||
					actionCommand.equals( "CANCEL004") || actionCommand.equals( "CANCEL005") || actionCommand.equals( "CANCEL006") ||
					actionCommand.equals( "CANCEL099")) {
				
				closeMyImportMp3BibleDialog();
				return;
			}
			
			// The directory must be non-empty and exist on disk; for a new record it also must not
			// match a stored directory.
			if (actionCommand.equals( "NEXT001")) {

				if (MyUtil.isEmpty( dirName)) {
					dirTextField.requestFocus();
					MyUtil.msgError( "", MyUtil.fordit( "You must fill in this field."));
					return;
				}
				
				// The completed path is kept only in dirName. The text field still shows what was
				// typed, and the next action reads and trims it again without completing it. The
				// default-name step on NEXT002 therefore works on the uncompleted text; NEXT099
				// completes it again for the import.
				dirName = MyUtil.completeFileNameWithDirectoryName( dirName);
				File file = new File( dirName);
				if (!file.exists()) {
					dirTextField.requestFocus();
					MyUtil.msgError( "", MyUtil.fordit( "This path doesn't exist.") + " " + dirName);
					return;
				}
				
				if (audiobible_id == 0) {
					
					MyDataStore ds = BibleUtil.sysDataDb.getAudioBibles();
					
					for (int i=0; i<ds.getRowCount(); i++) {
						
						String directory = ds.getStringValueAt( i, "directory");
						 
						// The stored directory is compared with the completed path, ignoring case,
						// so "C:\Audio" and "c:\audio" count as the same directory.
						if (directory != null && directory.equalsIgnoreCase( dirName)) {
							dirTextField.requestFocus();
							MyUtil.msgError( MyUtil.fordit( "This identification already exists.") + "\n\n" + dirName);
							return;
						}
					}
				}
				// The directory page passed every check, so the wizard moves on to the mode page.
				selectPanel( "002");
			}
			
			if (actionCommand.equals( "PREVIOUS002")) {
				
				selectPanel( "001");
			}
			
			if (actionCommand.equals( "NEXT002")) {
				
				// The button group keeps one mode selected after construction, so this check
				// normally passes.
				if (!chapterRButton.isSelected() && !verseRButton.isSelected()) {
					chapterRButton.requestFocus();
					MyUtil.msgError( MyUtil.fordit( "You must fill in this field."));
					return;
				}
				
				// Verse mode requires a descriptor; audioType is the combo selection read at the
				// top of this method.
				if (verseRButton.isSelected() && MyUtil.isEmpty( audioType)) {
					verseDescriptorComboBox.requestFocus();
					MyUtil.msgError( MyUtil.fordit( "You must fill in this field."));
					return;
				}
				

				// For a new record the name field is overwritten with a default on every press:
				// the last path segment, plus the descriptor in parentheses, with its first letter
				// upper-cased. For example, "d:\audio\nt" with descriptor X1 gives "Nt (X1)".
				if (audiobible_id == 0) {
					
					// A backslash is searched first, and a slash only when there is none, so in
					// "a/b\c" the split happens at the backslash.
					int pos = dirName.lastIndexOf( "\\");
					
					if (pos == -1)
						pos = dirName.lastIndexOf( "/");
					
					// With no separator at all the name field is left unchanged; with a trailing
					// separator the segment is empty, and without a descriptor the name becomes an
					// empty string.
					if (pos != -1)
					{
						String pathPart = dirName.substring( pos+1);
    	                        
						if (!MyUtil.isEmpty( audioType))
							pathPart = pathPart + " (" + audioType + ")";

						if (!MyUtil.isEmpty( pathPart))
							pathPart = pathPart.substring( 0,1).toUpperCase() + pathPart.substring( 1);

						nameTextField.setText( pathPart);
					}
				}

				
				selectPanel( "004");				
			}
			
			if (actionCommand.equals( "PREVIOUS004")) {
				
				selectPanel( "002");
			}
			
			// Both a Bible code and a module name are required before the last page is shown.
			if (actionCommand.equals( "NEXT004")) {
				
				if (MyUtil.isEmpty( forBibleType)) {
					forBibleTypeComboBox.requestFocus();
					MyUtil.msgError( MyUtil.fordit( "You must fill in this field."));
					return;
				}
				
				if (MyUtil.isEmpty( moduleName)) {
					nameTextField.requestFocus();
					MyUtil.msgError( MyUtil.fordit( "You must fill in this field."));
					return;
				}
				
				selectPanel( "099");				
			}
			
			if (actionCommand.equals( "PREVIOUS099")) {
				
				selectPanel( "004");
			}
			
			// Completes the path again from the trimmed field text, then starts the import thread.
			if (actionCommand.equals( "NEXT099")) {
				
				dirName = MyUtil.completeFileNameWithDirectoryName( dirName);
				importDb();
			}
			
			
			
			if (evt.getSource() == cancelButton099) {
	    		
	    		setVisible( false);
	    	}
	    	
	    	// Stop is matched by its event source because it was created without an action
	    	// command.
	    	if (evt.getSource() == stopButton) {
	    		
	    		stopImportDb();
	    	}
			

    		// Opens a directories-only chooser that starts in the folder from the text field.
    		if (evt.getActionCommand().equals( PATH)) {
    			
    			if (fileChooser == null) {
    				fileChooser = new JFileChooser( MyUtil.getDocumentPath());
    				fileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY);
    			}
    				
    			String oldPath = dirTextField.getText();
    			
    			// An empty field falls back to the document path; if that is also empty, a
    			// directory derived by MyUtil.getDirectoryNameFromFileName from the absolute path
    			// of "." is used.
    			if (("".equals( oldPath))) {
    				oldPath = MyUtil.getDocumentPath();
    				if (MyUtil.isEmpty( oldPath)) {
    					oldPath = ".";
    					oldPath = MyUtil.getDirectoryNameFromFileName( new File( oldPath).getAbsolutePath());
    				}
    			}
    			
    			fileChooser.setCurrentDirectory( new File( oldPath));
    			
    			// Approving writes the chosen path into the field; cancelling returns and leaves
    			// the field unchanged.
    			if (fileChooser.showOpenDialog( this) == JFileChooser.APPROVE_OPTION) {
    				
    				File fileChoosen = fileChooser.getSelectedFile();
    				String newPathName = fileChoosen.getPath();
    				dirTextField.setText( newPathName);
    			}
    			else {
    				return;
    			}
    			
    		}
    		
    		
    		// The descriptor combo is enabled exactly while the verse radio button is the current
    		// choice.
    		if (evt.getSource() == chapterRButton) {
    			
    			verseDescriptorComboBox.setEnabled( false);
    		}
    		
    		if (evt.getSource() == verseRButton) {
    			
    			verseDescriptorComboBox.setEnabled( true);
    		}
    		
			
		} catch( Throwable e) {
			// Any failure in the handler, including one from a called method, is shown in an error
			// message instead of propagating to Swing.
			MyUtil.msgError( e);
		}
	}
	
	
	
	
}
