/*
 * A modal find-and-replace dialog that searches either a Swing text component or a MyTable grid,
 * whichever object is stored in findSource. The constructor builds the controls and binds the
 * "what", filter and replace combo boxes to three MyPropertiesTree objects, which restore and
 * store the last-used values. showMyFind adapts the visible controls to the kind of source and
 * opens the dialog. A button press runs findStart, which copies the control states into the public
 * fields, and then findNext or findReplace, which work only from those fields. For that reason
 * findStart must run before each search, so that the flags and the column range are current.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyCalc;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDbTableDS;
import com.zalmelin.util.MyPropertiesTree;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * The dialog listens to its own buttons, radio buttons and check boxes, and actionPerformed tells
 * them apart by the event source.
 */
public final class MyFindDialog extends MyDialog implements ActionListener {
	
	//"true", ha az osszes komponens letrehozasa sikeres volt, egyebkent "false"
	public boolean successful = false;
	
	public Container contentPane;
	
	public MyButton findButton;
	public MyButton replaceButton;
	public MyButton cancelButton;
	public MyRadioButton upRButton;
	public MyRadioButton downRButton;
	public MyCheckBox matchCaseCheckBox;
	public MyCheckBox currentColumnCheckBox;
	public MyCheckBox inStruCheckBox;
	public MyCheckBox inDataCheckBox;
	public MyRadioButton partRadioButton;
	public MyRadioButton wordStartRadioButton; 
	public MyRadioButton wordEndRadioButton; 
	public MyRadioButton exactWordRadioButton; 
	public MyRadioButton lineStartRadioButton; 
	public MyRadioButton lineEndRadioButton; 
	public MyRadioButton exactValueRadioButton; 
	
	public MyComboBox findWhatComboBox;
	public MyComboBox findReplaceComboBox;
	public MyComboBox findWhereComboBox;
	
	public JLabel findReplaceLabel;
		
	public Object findSource = null; //Benne tarolja a MyTable osztalyu objektum referenciajat, ahol keresenk, ha grid-ben talalunk
	public String findWhatStr = null; //A kereset szoveg
	public String findReplaceStr = null; //A csere szoveg
	public String findWhereStr = null;
	public boolean isFind; //true - Find, false - Replace
	public boolean findDown; //true - Le, false - Fel
	public boolean findMatchCase;
	public boolean currentColumn;
	public boolean inStru; //Keresés a tábla struktúrájában-t is bejelölték
	public boolean inData; //Keresés a tábla tartalmában-t is bejelölték
	//Ha van szurofeltetel, akkor bekapcsolja a kalkulaciot
	public MyCalc calc;
	/**
	 * Match-mode flags copied from the radio buttons in findStart. The buttons share one
	 * ButtonGroup, so at most one flag is true, and foundPos tests them in declaration order.
	 */
	public boolean part;
	public boolean wordStart; 
	public boolean wordEnd; 
	public boolean exactWord; 
	public boolean lineStart; 
	public boolean lineEnd; 
	public boolean exactValue; 
	
	//A kereses inditasakor ebbe a ket valtozoba kerul azoknak az oszlopoknak a tartomanya,
	//amelyeken keresnunk kell
	public int columnStart, columnEnd;
	
	/**
	 * Each tree ties one editable combo box to a key in the system properties, so the entered text
	 * survives between sessions.
	 */
	public MyPropertiesTree findWhatTree;
	public MyPropertiesTree findWhereTree;
	public MyPropertiesTree findReplaceTree;
    
    /**
     * Builds every control and panel, restores the saved combo values and packs the dialog.
     * Searching does not start until a button is pressed.
     */
    public MyFindDialog(Frame frame) {
        // The third argument requests a modal dialog, and the title is the translated text
        // returned by MyUtil.fordit.
        super(JOptionPane.getFrameForComponent(frame), MyUtil.fordit("Find"), true);
        
        setResizable(false);
        
        contentPane = getContentPane();

		findWhatComboBox = new MyComboBox();
		findWhatComboBox.setEditable(true);
        
		findWhereComboBox = new MyComboBox();
		findWhereComboBox.setEditable(true);
		
		findReplaceLabel = new JLabel(MyUtil.fordit("Replace")+":");
		findReplaceComboBox = new MyComboBox();
		findReplaceComboBox.setEditable(true);
		
		// Each tree is set up in its own try block, so a failure in one is reported through
		// msgError while the other two and the rest of the constructor still run.
		try {
			findWhatTree = new MyPropertiesTree(MyUtil.curContext.getSysProperties(),"FINDWHAT");
			findWhatTree.makeFindWhatStru();
			findWhatTree.setComponent("FINDWHAT",findWhatComboBox);
			findWhatTree.refreshFromLastUsedProperties();
			
		} catch (Throwable theException) {
			MyUtil.msgError(theException);
		}
		
		try {
			findWhereTree = new MyPropertiesTree(MyUtil.curContext.getSysProperties(),"FINDWHERE");
			findWhereTree.makeFindWhereStru();
			findWhereTree.setComponent("FINDWHERE",findWhereComboBox);
			findWhereTree.refreshFromLastUsedProperties();
		} catch (Throwable theException) {
			MyUtil.msgError(theException);
		}
		
		try {
			findReplaceTree = new MyPropertiesTree(MyUtil.curContext.getSysProperties(),"FINDREPLACE");
			findReplaceTree.makeFindReplaceStru();
			findReplaceTree.setComponent("FINDREPLACE",findReplaceComboBox);
			findReplaceTree.refreshFromLastUsedProperties();
		} catch (Throwable theException) {
			MyUtil.msgError(theException);
		}
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));

        findButton = new MyButton(MyUtil.fordit("Find"),MyUtil.getFindIcon());
        findButton.addActionListener(this);
        
        replaceButton = new MyButton(MyUtil.fordit("Replace"));
        replaceButton.addActionListener(this);
        
        cancelButton = new MyButton(MyUtil.fordit("Cancel"),MyUtil.getCancelIcon());
        cancelButton.addActionListener(this);

		// isYesNoOrder decides whether the Find button comes first or last in the row; Replace and
		// Cancel keep their relative order either way.
		if(MyUtil.isYesNoOrder()) {
        	buttonPanel.add(findButton);
        }
        buttonPanel.add(replaceButton);
        buttonPanel.add(cancelButton);
        if(!MyUtil.isYesNoOrder()) {
        	buttonPanel.add(findButton);
        }

        //Ugyanakkora méretre allitjuk be a nyomogombokat a nagyobb szelesseguk szerint
        int maxWidth = findButton.getPreferredSize().width;
		// All three buttons get the widest preferred width and the Find button's height. For
		// example, widths of 80, 95 and 70 give every button a width of 95.
		if(maxWidth < replaceButton.getPreferredSize().width) {
				maxWidth = replaceButton.getPreferredSize().width;
		}
		if(maxWidth < cancelButton.getPreferredSize().width) {
				maxWidth = cancelButton.getPreferredSize().width;
		}
		Dimension buttonDimension = new Dimension(maxWidth, findButton.getPreferredSize().height);
		findButton.setPreferredSize(buttonDimension);
		findButton.setMaximumSize(buttonDimension);
		findButton.setMinimumSize(buttonDimension);
		replaceButton.setPreferredSize(buttonDimension);
		replaceButton.setMaximumSize(buttonDimension);
		replaceButton.setMinimumSize(buttonDimension);
		cancelButton.setPreferredSize(buttonDimension);
		cancelButton.setMaximumSize(buttonDimension);
		cancelButton.setMinimumSize(buttonDimension);
		
		// Down is selected at start, so findDown is true unless the user picks Up.
		upRButton = new MyRadioButton(MyUtil.fordit("Up"),false);
		upRButton.addActionListener(this);
		downRButton = new MyRadioButton(MyUtil.fordit("Down"),true);
		downRButton.addActionListener(this);
        
		ButtonGroup directionChooseBGroup = new ButtonGroup();
        directionChooseBGroup.add(upRButton);
        directionChooseBGroup.add(downRButton);
        
        matchCaseCheckBox = new MyCheckBox(MyUtil.fordit("Match case"));
        matchCaseCheckBox.addActionListener(this);
        currentColumnCheckBox = new MyCheckBox(MyUtil.fordit("Find in the current column"));
        currentColumnCheckBox.addActionListener(this);
        inStruCheckBox = new MyCheckBox(MyUtil.fordit("Find in table structure"));
        inStruCheckBox.addActionListener(this);
        inStruCheckBox.setVisible(false); //csak a tabla grid lathat
        inDataCheckBox = new MyCheckBox(MyUtil.fordit("Find in table data"));
        inDataCheckBox.addActionListener(this);
        inDataCheckBox.setVisible(false); //csak a tabla grid lathat
        
        // Part, meaning a plain substring match, is the default mode; the other six modes narrow a
        // hit through foundPos.
        partRadioButton = new MyRadioButton(MyUtil.fordit("Part"),true);
        partRadioButton.addActionListener(this);
        
        wordStartRadioButton = new MyRadioButton(MyUtil.fordit("Start of word"),false);
        wordStartRadioButton.addActionListener(this);
        wordEndRadioButton = new MyRadioButton(MyUtil.fordit("End of word"),false);
        wordEndRadioButton.addActionListener(this);
        
        exactWordRadioButton = new MyRadioButton(MyUtil.fordit("Full word"),false);
        exactWordRadioButton.addActionListener(this);
        
        lineStartRadioButton = new MyRadioButton(MyUtil.fordit("Start of line"),false);
        lineStartRadioButton.addActionListener(this);
        lineEndRadioButton = new MyRadioButton(MyUtil.fordit("End of line"),false);
        lineEndRadioButton.addActionListener(this);
        
        exactValueRadioButton = new MyRadioButton(MyUtil.fordit("Exact value"),false);
        exactValueRadioButton.addActionListener(this);
        
        ButtonGroup partChooseBGroup = new ButtonGroup();
        partChooseBGroup.add(partRadioButton);
        partChooseBGroup.add(wordStartRadioButton);
        partChooseBGroup.add(wordEndRadioButton);
        partChooseBGroup.add(exactWordRadioButton);
        partChooseBGroup.add(lineStartRadioButton);
        partChooseBGroup.add(lineEndRadioButton);
        partChooseBGroup.add(exactValueRadioButton);
        
        // One GridBagConstraints object is shared by all panels and reset with gbcInit before each
        // panel, so leftover settings such as gridwidth and fill are put back after every add.
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel findPanel = new JPanel(new GridBagLayout());
       	MyUtil.gbcInit(gbc);
       	gbc.weighty = 0.5;
        gbc.weightx = 0.5;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(5,5,5,3);
		findPanel.add(new JLabel(MyUtil.fordit("What")+":"),gbc);
        gbc.gridy = 0;
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(5,3,5,5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        findPanel.add(findWhatComboBox, gbc); 
        gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		
        gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(5,5,5,5);
		findPanel.add(findReplaceLabel, gbc);
        gbc.gridy = 1;
		gbc.gridx = 1;
		
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0,3,5,5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        findPanel.add(findReplaceComboBox, gbc);
        gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(5,15,5,15);
		
		// REMAINDER replaces the width of 2 set above, so the hint label spans the rest of row 2.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		
		// The hint lists the backslash escapes that findStart turns into real line feed, carriage
		// return and tab characters in the search and replace strings.
		findPanel.add(new JLabel("( "+MyUtil.fordit("Line feed")+": \\n     "+MyUtil.fordit("Carriage return")+": \\r     "+MyUtil.fordit("Tab")+": \\t  )"),gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		
        gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.insets = new Insets(5,5,5,3);
		// The filter expression is later handed to MyCalc for each candidate row; it is used only
		// when searching a grid.
		findPanel.add(new JLabel(MyUtil.fordit("Filter")+" ("+MyUtil.fordit("Expression")+")"+":"),gbc);
        gbc.gridy = 3;
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(5,3,5,5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        findPanel.add(findWhereComboBox, gbc);
        gbc.fill = GridBagConstraints.NONE;
       	gbc.gridwidth = 1; 
        findPanel.setBorder(new TitledBorder(MyUtil.fordit("Find")));
        
        JPanel matchPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5;
        gbc.weightx = 0.5;
        gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(5,20,5,1);
		matchPanel.add(matchCaseCheckBox,gbc);
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,20,5,1);
		matchPanel.add(currentColumnCheckBox,gbc);
		gbc.gridy = 4;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,20,5,1);
		matchPanel.add(inStruCheckBox,gbc);
		gbc.gridy = 5;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,20,5,5);
		matchPanel.add(inDataCheckBox,gbc);
		// The check-box panel has an empty titled border so that its frame matches the titled
		// panels beside it.
		matchPanel.setBorder(new TitledBorder(""));
		
		JPanel directionPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.5;
    	gbc.weightx = 0.5;
    	gbc.gridy = 2;
		gbc.gridx = 2;
		gbc.insets = new Insets(5,10,1,3);
		directionPanel.add(upRButton,gbc);
		gbc.gridy = 3;
		gbc.gridx = 2;
		gbc.insets = new Insets(1,10,5,3);
		directionPanel.add(downRButton,gbc);
        
        directionPanel.setBorder(new TitledBorder(MyUtil.fordit("Direction")));
        
        JPanel partPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
		gbc.weighty = 0.5;
    	gbc.weightx = 0.5;
    	gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,10,0,1);
		partPanel.add(partRadioButton,gbc);
		gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,10,0,1);
		partPanel.add(wordStartRadioButton,gbc);
		gbc.gridy = 4;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,10,0,1);
		partPanel.add(wordEndRadioButton,gbc);
		
		gbc.gridy = 2;
		gbc.gridx = 1;
		gbc.insets = new Insets(0,10,0,1);
		partPanel.add(exactWordRadioButton,gbc);
		gbc.gridy = 3;
		gbc.gridx = 1;
		gbc.insets = new Insets(0,10,0,1);
		partPanel.add(lineStartRadioButton,gbc);
		gbc.gridy = 4;
		gbc.gridx = 1;
		gbc.insets = new Insets(0,10,0,1);
		partPanel.add(lineEndRadioButton,gbc);
		gbc.gridy = 5;
		gbc.gridx = 1;
		gbc.insets = new Insets(0,10,0,1);
		partPanel.add(exactValueRadioButton,gbc);
        
        partPanel.setBorder(new TitledBorder(MyUtil.fordit("Part")));

        // Layout of the main panel: the find panel fills row 0, the option and mode panels sit in
        // column 0 on rows 2 and 3, the direction panel spans both rows in column 1, and the
        // buttons fill row 4.
        JPanel mainPanel = new JPanel(new GridBagLayout()); 
        MyUtil.gbcInit(gbc);
		gbc.weighty = 0;
    	gbc.weightx = 1;
		gbc.gridy =0;
		gbc.gridx =0;
		gbc.insets = new Insets(10,10,10,10);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(findPanel, gbc);
        gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1; 
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.insets = new Insets(1,10,1,5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(matchPanel, gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.insets = new Insets(1,5,1,10);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(partPanel, gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
        gbc.gridy = 2;
		gbc.gridx = 1;
		gbc.gridheight = 2;
		gbc.insets = new Insets(10,10,1,5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(directionPanel, gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridheight = 1;
		gbc.gridy = 4;
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(10,20,1,20);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(buttonPanel,gbc);
        gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
        // The raised bevel wraps the panel's current border, and the next line wraps that again in
        // a lowered bevel, so the lowered bevel ends up outermost.
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel.getBorder()));
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel.getBorder()));

        contentPane.add("Center", mainPanel);

        // Pressing Enter in the dialog triggers the Find button.
        getRootPane().setDefaultButton(findButton);

        validate();
        pack();
        resizeToFrame();
        // Set only when construction reaches this point. Errors from the property trees are caught
        // above, so they do not keep this flag false.
        successful = true;
    }
    
    /**
     * Chooses the window title from the runtime type of findSource, with a generic title for any
     * other object, including null.
     */
    public void setTitle() {
    	if(findSource instanceof JTextComponent) {
    		setTitle(MyUtil.fordit("Find in text")); 
    	} else if(findSource instanceof MyTable) {
    		setTitle(MyUtil.fordit("Find in grid"));
    	} else {
    		setTitle(MyUtil.fordit("Find"));
    	}
    }
    
    /**
     * Callers set findSource and isFind before calling this, because both decide which controls
     * are shown.
     */
    public void showMyFind(Component comp) {
        setLocationRelativeTo(comp);
    	//Beallitjuk a komponensek tartalmat a legutoljara hasznalt ertekekre
		try {
			// Reloads the saved "what" and replace values for each new session. The filter editor
			// is then cleared, so a filter never carries over into the next opening.
			findWhatTree.refreshFromLastUsedProperties();
			findWhereTree.refreshFromLastUsedProperties();
			findWhereComboBox.getEditor().setItem("");
			findReplaceTree.refreshFromLastUsedProperties();
		} catch (Throwable theException) {
			MyUtil.msgError(theException);
		}
		setTitle();
    	// In find mode the replace label, combo box and button are hidden; pack below then shrinks
    	// the dialog to fit.
    	if (isFind) {
    		replaceButton.setVisible(false);
    		findReplaceLabel.setVisible(false);
    		findReplaceComboBox.setVisible(false);
    	} else {
    		replaceButton.setVisible(true);
    		findReplaceLabel.setVisible(true);
    		findReplaceComboBox.setVisible(true);
    	}
    	// Column scope, exact-value mode and the filter apply only to grids. Any other source is
    	// treated as a JTextComponent.
    	if (findSource instanceof MyTable) {
    		currentColumnCheckBox.setVisible(true);
    		exactValueRadioButton.setVisible(true);
    		findWhereComboBox.setVisible(true);
    	} else {
    		currentColumnCheckBox.setVisible(false);
    		exactValueRadioButton.setVisible(false);
    		findWhereComboBox.setVisible(false);
        	// A non-empty text selection becomes the search text. With no selection, the restored
        	// last value stays.
        	String segeds = ((JTextComponent)findSource).getSelectedText();
        	if (segeds != null && !"".equals(segeds)) {
        		findWhatComboBox.setSelectedItem(segeds);
        	}
    	}
        // The editor text is fully selected, so typing replaces it. Focus is requested both before
        // and after the dialog is shown.
        findWhatComboBox.requestFocus();
        findWhatComboBox.getEditor().selectAll();
        getRootPane().setDefaultButton(findButton);
        pack();
        setVisible(true);
        findWhatComboBox.requestFocus(); 
    }
    
    /**
     * Hides the dialog and, for a text source, revalidates and repaints it so the new selection is
     * drawn.
     */
    public void closeMyFind() {
    	setVisible(false);
    	if(findSource instanceof JTextComponent) {
    		((JTextComponent)findSource).revalidate();
    		((JTextComponent)findSource).repaint();
    	} else if(findSource instanceof MyTable) {
        	
    	}
    }
    
    
    
    /**
     * Snapshots every option into the fields used by findNext, findReplace and foundPos, works out
     * the grid column range and filter calculator, saves the entered values and expands the
     * escapes.
     */
    public void findStart() {
    	findWhatStr = (String)findWhatComboBox.getEditor().getItem();
    	findWhereStr = (String)findWhereComboBox.getEditor().getItem();
    	findReplaceStr = (String)findReplaceComboBox.getEditor().getItem();
    	findDown = downRButton.isSelected();
    	findMatchCase = matchCaseCheckBox.isSelected();
    	currentColumn = currentColumnCheckBox.isSelected();
    	part = partRadioButton.isSelected();
    	wordStart = wordStartRadioButton.isSelected(); 
    	wordEnd = wordEndRadioButton.isSelected(); 
    	exactWord = exactWordRadioButton.isSelected(); 
    	lineStart = lineStartRadioButton.isSelected(); 
    	lineEnd = lineEndRadioButton.isSelected(); 
    	exactValue = exactValueRadioButton.isSelected();
		inStru = inStruCheckBox.isSelected(); 
    	inData = inDataCheckBox.isSelected(); 
    	
    	//Ha tablanal vagyunk, akkor meghatarozzuk, hogy melyik oszlopokon kell nekunk keresnunk 
		calc = null;    	
    	if(findSource instanceof MyTable) {
        	if (currentColumn == true) {
        		// With "current column" checked, the range is the single selected column; findNext
        		// scans this range in each row.
        		columnStart = ((MyTable)findSource).getColumn();
        		columnEnd = columnStart;
        	} else {
        		// Otherwise the range covers all columns. An empty search string narrows it to
        		// column 0, so a blank search stops at one cell per row. For example, a 5-column
        		// grid gives 0 to 4, or 0 to 0 for "".
        		columnStart = 0;
    			columnEnd = ((MyTable)findSource).getColumnCount()-1;
    			if ("".equals(findWhatStr)) {
    				columnEnd = columnStart;
    			}
        	}
        	// A calculator is created only for a non-empty filter. Its parent data store is the
        	// grid's own store, so the expression is evaluated against that grid's rows.
        	if (findWhereStr != null && !"".equals(findWhereStr)) {
        		calc = new MyCalc(null);
        		calc.parentDataStore = ((MyTable)findSource).myModel.dataStore;
        	}
        }
		
		try {
			// The values are saved before the escapes are expanded below, so the stored history
			// keeps the typed backslash form.
			findWhatTree.makeChanges();//beirjuk a user altal megadott beallitasokat a properties-be
			
			findWhereTree.makeChanges();//beirjuk a user altal megadott beallitasokat a properties-be
			
			findReplaceTree.makeChanges();//beirjuk a user altal megadott beallitasokat a properties-be
			
		} catch (Throwable theException) {
			MyUtil.msgError(theException);
		}
		
    	//Az escapelt tabulatorokat, enter-eket, stb-t atalakitjuk ha kell
    	findWhatStr = MyUtil.replaceAll(findWhatStr,"\\n","\n") ;
    	// For example, typing a, backslash, t, b becomes the three characters a, tab, b. The
    	// filter string is not converted.
    	findWhatStr = MyUtil.replaceAll(findWhatStr,"\\r","\r");
    	findWhatStr = MyUtil.replaceAll(findWhatStr,"\\t","\t");
    	findReplaceStr = MyUtil.replaceAll(findReplaceStr,"\\n","\n") ;
    	findReplaceStr = MyUtil.replaceAll(findReplaceStr,"\\r","\r");
    	findReplaceStr = MyUtil.replaceAll(findReplaceStr,"\\t","\t");
    }
    
	/**
	 * Replaces text at the current position. It relies on a previous findNext having selected the
	 * match, and does nothing before findStart has set findWhatStr.
	 */
	public void findReplace() {
		if (findSource == null || findWhatStr == null) return;
		
		if(findSource instanceof JTextComponent) {
			// In text mode only a non-empty selection is replaced, which is normally the match
			// that findNext selected.
			String segeds = ((JTextComponent)findSource).getSelectedText();
			if (segeds == null) return;
			if (segeds.equals("")) return;
			((JTextComponent)findSource).replaceSelection(findReplaceStr);
		} else if(findSource instanceof MyTable) {
			// In grid mode every occurrence in the current cell is replaced. This happens only
			// when the cell is editable and its column class is String; otherwise an info message
			// is shown.
			MyTable myTable = (MyTable)findSource;
			int nRow = myTable.getRow();
			int nCol = myTable.getColumn();
			if(myTable.isCellEditable() == false) { 
				MyUtil.msgInfo(MyUtil.fordit("This cell is not editable."));
				return;
			}
			if(myTable.myModel.dataStore.getColumnClass(nCol) != String.class){
				MyUtil.msgInfo(MyUtil.fordit("This cell is not text type."));
				return;
			}
			String segeds = (String)myTable.myModel.getValueAt(nRow,nCol);
			// Case sensitivity follows the Match case setting captured by findStart.
			if(findMatchCase == false) {
				segeds = MyUtil.replaceAllIgnoreCase(segeds, findWhatStr,findReplaceStr);
			} else {
				segeds = MyUtil.replaceAll(segeds, findWhatStr,findReplaceStr);
			}
			myTable.myModel.setValueAt(segeds,nRow,nCol);
		}
	}
    
    /**
     * Finds the next match from the current position in the captured direction and selects it. If
     * none is found, it shows a "Can't find text" message.
     */
    public void findNext() throws Throwable {
    	if (findSource == null || findWhatStr == null) return;
    	String curText;
    	int beginPos, foundPos, oldFoundPos;
		String searchStr;
		// Case-insensitive search works by upper-casing both the pattern and each text being
		// searched.
		if (findMatchCase == false) {
	    	searchStr = findWhatStr.toUpperCase();
		} else {
	    	searchStr = findWhatStr;
		}
    	if(findSource instanceof JTextComponent) {
    		curText = ((JTextComponent)findSource).getText();
    		if (findMatchCase == false) {
    			curText = curText.toUpperCase();
    		}
    		
    		if (findDown == true) {
    			// The selection offset is raised by the count of \r\n pairs before it, which
    			// MyUtil.getStringCount returns. This maps the component offset, where a line
    			// break is one character, onto getText, which may hold two. For example, with
    			// "ab\r\ncd" a caret at 3 becomes 4, the index of 'c'.
    			beginPos = ((JTextComponent)findSource).getSelectionEnd();
				beginPos = beginPos+MyUtil.getStringCount(curText,"\r\n",0,beginPos);
    		} else {
    			// Searching up starts one before the selection start, so the match that is
    			// currently selected is not found again.
    			beginPos = ((JTextComponent)findSource).getSelectionStart()-1;
    			beginPos = beginPos+MyUtil.getStringCount(curText,"\r\n",0,beginPos);
    		}
			
    		//Megkeressuk a kovetkezot
    		while (true) {
    			if (findDown == true) {
    				foundPos = curText.indexOf(searchStr,beginPos);
				} else {
					foundPos = curText.lastIndexOf(searchStr,beginPos);
				}
    		
    			oldFoundPos = foundPos;
    			foundPos = foundPos(curText, searchStr, foundPos);
    			if (oldFoundPos == -1 || foundPos != -1) break;
    			beginPos = oldFoundPos;
    			if (findDown == true) { 
				    // Advancing by at least one character keeps an empty search string from
				    // looping forever on the same position.
				    beginPos = oldFoundPos + Math.max(searchStr.length(), 1);
				    if (beginPos > curText.length()) break;
    			} else {
    				// Searching up, the next lastIndexOf starts one before the rejected hit.
    				beginPos--;
				}
    		}
  		// while true
  		if (foundPos != -1) {
   			//Eltávolitjuk a lineFeed, carriageFeed karaktereket
  			foundPos = foundPos - MyUtil.getStringCount(curText,"\r\n",0,foundPos);
  			((JTextComponent)findSource).select(foundPos,foundPos+searchStr.length());
  			return;
  		}
    		// Character 34 is a double quote, so the message shows the search text in quotes.
    		MyUtil.msgInfo(MyUtil.fordit("Can't find text")+" "+(char)34+findWhatStr+(char)34);
    		
    	} else if(findSource instanceof MyTable) {
    	
			// Grid search. Rows and columns are visited in reading order from the current cell,
			// and the first accepted cell is selected through selectRow.
			int segedi, startCol, startRow, i,j;
    		Object seged; 
    		
			//Ha lefele keresunk
    		if (findDown == true) {
    			//Megkeressuk a kezdeti oszlopot a sorban es a sort a tablabanban
    			if (inStru || inData) {
    				// In structure or data mode each grid row names one table. The scan begins at
    				// the current row only when column 0 is selected; otherwise it begins at the
    				// row below.
    				if (((MyTable)findSource).getColumn() != 0) {
						startCol = 0;
    					startRow = 1;
    				} else  {
    					startCol = 0;
    					startRow = 0; 
    				}
    			} else {
	    			// With a single-column range the scan starts on the next row. Otherwise it
	    			// starts in the next column of the current row. For example, from cell (3,2)
	    			// the scan starts at (3,3), and later rows restart at column 0.
	    			if (currentColumn == true) {
	    				startCol = columnStart;
	    				startRow = 1;
	    			} else {
	    				startCol = ((MyTable)findSource).getColumn()+1;
	    				startRow = 0;
	    			}
    			}
    			segedi = ((MyTable)findSource).getRow(); 
    			// With no selected row, the scan starts from row 0.
    			if (segedi == -1) segedi = 0;
    			
    			for (i=segedi+startRow;i<((MyTable)findSource).getRowCount();i++) {
    				if (inStru || inData) {
						if (inStru){ 
		  					MyDbTableDS dbTable = null;
		  					try {
		  						//maga a modositando tabla
		  						dbTable = new MyDbTableDS();
		  						dbTable.setOnlyTableStru();
		    					MyTable table = ((MyTable)findSource);
		    					String catalogName = null;
		  						String schemaName = null;
		  						String tableName = null;
		  						//Meghatározzuk thogy milyen névvel hivatkozunk a táblára
		  						catalogName = table.myModel.dataStore.getCatalogName();
		  						// The table is found by the TABLE_NAME column of grid row i, and
		  						// the schema by TABLE_SCHEM when that column exists, or by the
		  						// data store's schema otherwise.
		  						tableName = table.getStringValueAt(i, "TABLE_NAME");
		  		    			if (table.isColumnExist("TABLE_SCHEM")) {
		  		    				schemaName = table.getStringValueAt(i, "TABLE_SCHEM");
		  		    			} else {
		  		    				schemaName = table.myModel.dataStore.getSchemaName();
		  		    			}
		  						// A failure while reading one table's structure stops the whole
		  						// row loop, which falls through to the not-found message.
		  						dbTable.makeDbTableDS(table.myModel.dataStore.myCon, catalogName,schemaName,tableName); 
		  					} catch (Throwable theException) {
		  						MyUtil.printStackTrace(theException);
		  						dbTable = null;
		  						break;
		  					}
		  					
		  					// Only column 0 of each structure row is compared. A hit selects grid
		  					// row i at column 1, not the column that matched.
		  					for (j = 0; j < dbTable.columnDS.getRowCount(); j++) {
								seged = dbTable.columnDS.getStringValueAt(j, 0);
								if (seged == null) continue;
					    		curText = seged.toString();
					    		if (findMatchCase == false) {
					    			curText = curText.toUpperCase();
					    		}
					    		beginPos = 0;
					    		foundPos = -1;
					     		// In exact-value mode the whole upper-cased value must equal the
					     		// pattern; foundPos is set to 1 just to mark a hit.
					     		if (exactValue == true) {
					    			if (curText.equals(searchStr)) {
					    				foundPos = 1;
					    			}  
					    		} else {
						    		//Mar csak indexOf-es kereses tortenik
					   				foundPos = curText.indexOf(searchStr,beginPos);
					    		}
					    		if (foundPos != -1) {
					    			((MyTable)findSource).selectRow(i, 1);
					    			return;
					    		}
		  					}
				 				
  				    	} else if (inData) {
  				    		// In data mode the whole named table is read with select * into a
  				    		// MyDataStore, limited to getMaxRecInMemory rows, and every cell is
  				    		// compared.
  				    		MyDataStore resultDS = null;
  				    		ResultSet resultSet = null;
							Statement resultStmt = null;	
	    					try {
	      						MyTable table = ((MyTable)findSource);
								resultStmt = table.myModel.dataStore.myCon.con.createStatement();
								//maga a modositando tabla
								String catalogName = null;
		  						String schemaName = null;
		  						String tableName = null;
		  						//Meghatározzuk thogy milyen névvel hivatkozunk a táblára
								catalogName = table.myModel.dataStore.getCatalogName();
		  						tableName = table.getStringValueAt(i, "TABLE_NAME");
		  		    			if (table.isColumnExist("TABLE_SCHEM")) {
		  		    				schemaName = table.getStringValueAt(i, "TABLE_SCHEM");
		  		    			} else {
		  		    				schemaName = table.myModel.dataStore.getSchemaName();
		  		    			}
		  		    			String fullTableName = table.myModel.dataStore.myCon.getFullTableName(catalogName,schemaName,tableName);
								resultSet = table.myModel.dataStore.myCon.getFirstResultSet(resultStmt, "select * from "+fullTableName);  
								//Statement-bol generaltatunk egy MyDS objektumot, amibe berakatjuk a Resultset tartalmat.
								resultDS = new MyDataStore(table.myModel.dataStore.myCon, resultSet, false);
								resultDS.getRSData(resultSet,MyUtil.getMaxRecInMemory(),1); 
								// After a successful load the result set reference is cleared
								// here, so the close below runs only when loading failed partway.
								resultSet = null;
	    					} catch (Throwable theException) {
								MyUtil.printStackTrace(theException);
								resultDS = null;
	    					}
	    					//A resultSet objektumot megszuntetjuk
	    					if (resultSet != null) {
	    						try {
	    							resultSet.close();
	    						} catch (SQLException e){
	    						} 
	    					}
	    					resultSet = null;
	    					//A statement objektumot megszuntetjuk
	    					if (resultStmt != null) {
	    						try {
	    							resultStmt.close();
	    						} catch (SQLException e) {
	    						} 
	    					}
	    					resultStmt = null;
	    					// If the load failed, this table is skipped and the search moves on to
	    					// the next grid row.
	    					if (resultDS != null) {
			    				for (j = 0; j < resultDS.getRowCount(); j++) {
									for (int k = 0; k < resultDS.getColumnCount(); k++ ) {
										seged = resultDS.getValueAt(j, k);
										if (seged == null) continue;
							    		curText = seged.toString();
							    		if (findMatchCase == false) {
							    			curText = curText.toUpperCase();
							    		}
							    		beginPos = 0;
							    		foundPos = -1;
							     		if (exactValue == true) {
							    			if (curText.equals(searchStr)) {
							    				foundPos = 1;
							    			}  
							    		} else {
								    		//Mar csak indexOf-es kereses tortenik
							   				foundPos = curText.indexOf(searchStr,beginPos);
							    		}
							    		if (foundPos != -1) {
							    			((MyTable)findSource).selectRow(i, 1);
							    			return;
							    		}
				  					
				  					}// for k
				  				}// for j
				  			}	
				  		}
				    if(currentColumn == false) {
				    	startCol = 0;
				    }	
    			} else {
    				// Ordinary cell search from startCol to columnEnd in row i.
    				for (j = startCol; j <= columnEnd; j++) {
    					foundPos = -1;
    					beginPos = 0;
    					// An empty search string accepts a cell without reading it, even a null
    					// cell, so only the filter below can reject it.
    					if ("".equals(findWhatStr)) {
    						foundPos = 0; //kereses '' szoveg szerint
    					} else {
	    					seged = ((MyTable)findSource).getValueAt(i,j);
	    					if (seged == null) continue;
				    		curText = seged.toString();
				    		if (findMatchCase == false) {
				    			curText = curText.toUpperCase();
				     		}
				     		//Mar csak indexOf-es kereses tortenik
				    		while (true) {
				   				foundPos = curText.indexOf(searchStr,beginPos);
				    			oldFoundPos = foundPos;
				   				foundPos = foundPos(curText, searchStr, foundPos);
				    			if (oldFoundPos == -1 || foundPos != -1) break;
				    			beginPos = oldFoundPos;
				    			if (findDown == true) {
									beginPos = oldFoundPos + searchStr.length();
				    			} else {
				    				beginPos--;
				    			}
				    		}// while true
    					} 
			    		// With a filter, the expression is evaluated for row i. A hit survives
			    		// only when the result is Boolean true; false or any non-Boolean result
			    		// rejects it.
			    		if (foundPos != -1 && calc != null) {
    						//Ha van szurofeltetel, akkor bekapcsolja a kalkulaciot
    						//beallitja a sort
    						calc.setExpression(findWhereStr,i);
	    					Object result = calc.calculate();
	    					if (result instanceof Boolean) {
	    						if (((Boolean)result).booleanValue() == true) {
	    							//Nem csinalunk semmit
	    						} else {
	    							foundPos = -1;
	    						}
	    					} else {
	    						foundPos = -1;
							}	    						
    					}
			    		if (foundPos != -1) {
			    			((MyTable)findSource).selectRow(i, j);
			    			return;
			    		}
    				}//for j
    				// Only the first row starts at the column after the current cell; each later
    				// row starts at column 0, unless the scan is limited to the current column.
    				if (currentColumn == false) {
    					startCol = 0;
    				}
    	   			
    			}// else 
    		}//Megkeressuk a kovetkezot
    		
    		} else {
    		//Ha fölfelé keresunk
    		if (currentColumn == true) {
    			// Searching up mirrors the down scan: it moves to the previous row for a
    			// single-column range, or to the previous column of the current row otherwise.
    			startCol = columnEnd;
    			startRow = 1;
    		} else {
    			startCol = ((MyTable)findSource).getColumn()-1;
    			startRow = 0;
    		}
    		// Rows run from the start row back to 0, and columns from startCol back to
    		// columnStart. Inside one cell the first acceptable occurrence from the left is taken.
    		for (i=((MyTable)findSource).getRow()-startRow; i>=0; i--) {
    			for (j = startCol; j >= columnStart; j--) {
    				seged = ((MyTable)findSource).getValueAt(i,j);
    				if (seged == null) continue;
		    		curText = seged.toString();
		    		if (findMatchCase == false)	curText = curText.toUpperCase();
		    		beginPos = 0;
		    		foundPos = -1;
		     		//Mar csak indexOf-es kereses tortenik
		    		while (true) {
		   				foundPos = curText.indexOf(searchStr,beginPos);
		    			oldFoundPos = foundPos;
		   				foundPos = foundPos(curText, searchStr, foundPos);
		    			if (oldFoundPos == -1 || foundPos != -1) break;
		    			// The next attempt starts just past the rejected occurrence, by at least
		    			// one character, and the loop stops once the start passes the end of the
		    			// text.
		    			beginPos = oldFoundPos+Math.max(searchStr.length(), 1);
		    			if (beginPos > curText.length()) break;
		    		}// while true
		    		if (foundPos != -1 && calc != null) {
		    			//Ha van szurofeltetel, akkor bekapcsolja a kalkulaciot
		    			calc.setExpression(findWhereStr,i);
		    			Object result = calc.calculate();
		    			// Same filter rule as in the down direction: only a Boolean true keeps the
		    			// hit.
		    			if (!(result instanceof Boolean) || !((Boolean)result).booleanValue()) {
		    				foundPos = -1;
		    			}
		    		}
		    		if (foundPos != -1) {
		    			((MyTable)findSource).selectRow(i, j);
		    			return;
		    		}
		    	}// for j
		    	
		    	if (currentColumn == false) {
    				// Rows above the first one are scanned from the last column.
    				startCol = ((MyTable)findSource).getColumnCount()-1;
    			}
    		}//for i    		
    	} 
    		// Reached when the grid loops end without a selection, including after a structure or
    		// data search stops early.
    		MyUtil.msgInfo(MyUtil.fordit("Can't find text")+" "+(char)34+findWhatStr+(char)34);
    	}
    }
    
    /**
     * Runs findNext in the opposite direction and then puts the stored direction back.
     */
    public void findPrevious() throws Throwable {
    	//valtunk a keresesi iranyon
        findDown = !findDown;
        //megkeresuk
        findNext();
        //visszaallitjuk az eredeti iranyra
        findDown = !findDown;
    }
    
    /**
     * Checks whether a raw hit at foundPos meets the selected match mode, and returns the position
     * or -1. In Part mode the raw value comes back unchanged.
     */
    public int foundPos(String curText, String searchStr, int foundPos) {
		// The neighbours default to a space, or to '\n' in the line modes. A match at the very
		// start or end of the text therefore counts as lying on a word or line boundary.
		char prevChar = ' ';
		char nextChar = ' ';
		if (lineStart == true || lineEnd == true) {
			prevChar = '\n';
	 		nextChar = '\n';
		}
  		if (part == false && foundPos != -1) {
 			//kivesszuk a megtalalt szoveg elotti es utani karaktert
   			if (foundPos - 1 >= 0) {
	   			prevChar = curText.charAt(foundPos-1);//prev char
   			}		
   			// The following character is read only when it lies inside the text, so a match that
   			// ends the text keeps the default neighbour.
   			if (foundPos + searchStr.length() <= curText.length()-1) {
   				nextChar = curText.charAt(foundPos+searchStr.length()); //next char
   			}
   		}
		if  (part == false) {
  			if (wordStart == true) {
  				// Any character at or above 'A', or a digit, counts as part of a word. For
  				// example, "CAT" in "BOBCAT" is rejected as a word start because 'B' comes before
  				// it, while in "A CAT" it is accepted.
  				if (prevChar >= 'A' || (prevChar >= '0' && prevChar <='9')) {
  					foundPos = -1;
  				}
  			} else if (wordEnd == true) {
  				if (nextChar >= 'A' || (nextChar >= '0' && nextChar <='9')) { 
  					foundPos = -1;
  				}
  			} else if (exactWord == true) {
  				if (prevChar >= 'A' || (prevChar >= '0' && prevChar <='9')) {
  					foundPos = -1;
  				}
  				if (nextChar >= 'A' || (nextChar >= '0' && nextChar <='9')) {
  					foundPos = -1;
  				}
  			} else if (lineStart == true) {
  				// A line start needs '\n' or '\r' just before the match. A match at index 0 passes
  				// through the default '\n'.
  				if (prevChar != '\n' && prevChar != '\r') {
  					foundPos = -1;
  				}
  			} else if (lineEnd == true) {
  				if (nextChar != '\n' && nextChar != '\r') {
  					foundPos = -1;
  				}
  			} else if (exactValue == true) {
  				// Exact value ignores the position and accepts only a text equal to the whole
  				// search string, returning 0.
  				if (curText.equals(searchStr)) {
  					foundPos = 0;
  				} else {
  					foundPos = -1;
  				}
  			}
  		}
		return foundPos;
    }
    
    
    
    
    
    /**
     * Dispatches control events. Any Throwable raised by a search is caught and shown through
     * msgError.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        try {
	        if (evt.getSource() == findButton) {
	        	 	// In find mode the dialog closes after one search and leaves the match
	        	 	// selected. In replace mode it stays open.
	        	 	findStart();
	        		findNext();
	        		if (isFind) {
	        			closeMyFind();
	        		}
	            }
	        if (evt.getSource() == replaceButton) {
	        			// Replace first updates the current match and then moves to the next one,
	        			// so the next press of Replace acts on that next match.
	        			findStart();
	        			findReplace();
	        			findNext();
	        		}
	        if (evt.getSource() == inStruCheckBox) {
	        			// Structure and data search exclude each other. Checking one disables the
	        			// other, forces Down and Part, and disables the case and column options
	        			// and the other match modes.
	        			if (inStruCheckBox.isSelected()) {
	        				upRButton.setEnabled(false);
	        				downRButton.setSelected(true);
	        				matchCaseCheckBox.setEnabled(false);
	        				currentColumnCheckBox.setEnabled(false);
	        				inDataCheckBox.setEnabled(false);
	        				partRadioButton.setSelected(true);
	        				partRadioButton.setEnabled(false);
	        				wordStartRadioButton.setEnabled(false);
	        				wordEndRadioButton.setEnabled(false);
	        				exactWordRadioButton.setEnabled(false);
	        				lineStartRadioButton.setEnabled(false);
	        				lineEndRadioButton.setEnabled(false);
	        				exactValueRadioButton.setEnabled(false);
	        			} else {
	        				// Unchecking re-enables the controls, but the Down and Part selections
	        				// forced earlier stay selected.
	        				upRButton.setEnabled(true);
	        				matchCaseCheckBox.setEnabled(true);
	        				currentColumnCheckBox.setEnabled(true);
	        				inDataCheckBox.setEnabled(true);
	        				partRadioButton.setEnabled(true);
	        				wordStartRadioButton.setEnabled(true);
	        				wordEndRadioButton.setEnabled(true);
	        				exactWordRadioButton.setEnabled(true);
	        				lineStartRadioButton.setEnabled(true);
	        				lineEndRadioButton.setEnabled(true);
	        				exactValueRadioButton.setEnabled(true);
	        			}
        		}
	        if (evt.getSource() == inDataCheckBox) {
	        			if (inDataCheckBox.isSelected()) {
	        				upRButton.setEnabled(false);
	        				downRButton.setSelected(true);
	        				matchCaseCheckBox.setEnabled(false);
	        				currentColumnCheckBox.setEnabled(false);
	        				inStruCheckBox.setEnabled(false);
	        				partRadioButton.setSelected(true);
	        				partRadioButton.setEnabled(false);
	        				wordStartRadioButton.setEnabled(false);
	        				wordEndRadioButton.setEnabled(false);
	        				exactWordRadioButton.setEnabled(false);
	        				lineStartRadioButton.setEnabled(false);
	        				lineEndRadioButton.setEnabled(false);
	        				exactValueRadioButton.setEnabled(false);
	        			} else {
	        				upRButton.setEnabled(true);
	        				matchCaseCheckBox.setEnabled(true);
	        				currentColumnCheckBox.setEnabled(true);
	        				inStruCheckBox.setEnabled(true);
	        				partRadioButton.setEnabled(true);
	        				wordStartRadioButton.setEnabled(true);
	        				wordEndRadioButton.setEnabled(true);
	        				exactWordRadioButton.setEnabled(true);
	        				lineStartRadioButton.setEnabled(true);
	        				lineEndRadioButton.setEnabled(true);
	        				exactValueRadioButton.setEnabled(true);
	        			}
        		}    		
	            // Cancel only hides the dialog. The fields from the last findStart remain set for
	            // later findNext or findPrevious calls.
	            if (evt.getSource() == cancelButton) {
		                closeMyFind();
		        }
	            
        } catch (Throwable theException) {
			MyUtil.msgError(theException);
		}
    }// actionPerformed
    
    
    
    
}//Full class
