/*
 * A font picker dialog with three single-selection lists for family, style and size, a color
 * swatch with a pick button, and a sample label drawn in the current choice. The constructor fills
 * the lists, preselects entries from the given font, copies each selection into its text field,
 * and only then attaches the listeners. From then on, valueChanged copies a list change into its
 * text field and redraws the sample through initSampleLabel, while actionPerformed handles OK,
 * Cancel and color picking. After the dialog is hidden, the caller checks isOk and reads
 * getMyFont, which is rebuilt from the widgets on every call, and getMyColor.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog acts as its own listener for the three lists and all three buttons, so both callbacks
 * tell events apart by comparing the event source with the fields.
 */
public final class MyFontChooserDialog extends MyDialog implements ActionListener,ListSelectionListener {
    /**
     * Set to true as the last constructor step, so it only turns true once every panel has been
     * built, laid out and packed.
     */
    boolean successful = false;

	Container contentPane;
	/**
	 * One constraints object is reused for every panel. Each panel block calls MyUtil.gbcInit on
	 * it and then sets each field it relies on, because values left over from an earlier add carry
	 * into the next one.
	 */
	GridBagConstraints gbc=new GridBagConstraints();
    
    MyButton okButton;
    MyButton cancelButton;
    MyButton changeColorButton;

    MyTextField fontNameTextField;
    MyTextField fontStyleTextField;
    MyTextField fontSizeTextField;

    private JList fontNameList;
    private JList fontStyleList;
    private JList fontSizeList;

    private DefaultListModel fontNameListModel;
    private DefaultListModel fontStyleListModel;
    private DefaultListModel fontSizeListModel;
    
    private JScrollPane fontNameListScrollPane;
    private JScrollPane fontStyleListScrollPane;
    private JScrollPane fontSizeListScrollPane;
    
    private JLabel colorLabel;
    private JLabel sampleLabel;

    /**
     * Only the OK branch of actionPerformed sets this to true, so Cancel or any other way of
     * hiding the dialog leaves it false.
     */
    private boolean closeWithOk=false;
    /**
     * Used only in the constructor to preselect list entries and the size text. Later choices are
     * read back from the widgets, not stored here.
     */
    private Font myFont;
    /**
     * Holds the current color. It starts as the constructor argument, which may be null, and is
     * replaced only when the color chooser returns a non-null color.
     */
    private Color myColor;

    
	
	
	
	/**
	 * Fixed Latin letters and digits, used as the preview text whenever the constructor receives a
	 * null sample.
	 */
	public static String getSample(){
		return "ABCDabcd0123";
	}
	
	/**
	 * Prefixes the plain sample with a few non-Latin characters and a space, so a font can be
	 * checked for that script and for Latin in the same line.
	 */
	public static String getHebrewSample(){
		return "\u05d0\u05b2\u05d0\u05b3\u05d1\u05d2\u05d3"+" "+getSample();
	}
	
	public static String getGreekSample(){
		return "\u03b1\u03b1\u03b2\u03b3\u03b4"+" "+getSample();
	}
	
	
	
	/**
	 * A null myFont leaves every list on its first entry, a null myColor leaves the swatch at its
	 * default background, and a null sample falls back to getSample().
	 */
	public MyFontChooserDialog(Font myFont,Color myColor,String sample){
		super(JOptionPane.getFrameForComponent(MyUtil.curContext), MyUtil.fordit("Font"), true); 
		
		this.myColor=myColor;
		this.myFont=myFont;
		contentPane = getContentPane();
        
        JPanel buttonPanel=new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
        okButton=new MyButton(MyUtil.fordit("Ok"),MyUtil.getOkIcon());
        cancelButton=new MyButton(MyUtil.fordit("Cancel"),MyUtil.getCancelIcon());
        // The platform button order from MyUtil decides placement: OK before Cancel when
        // isYesNoOrder() is true, otherwise Cancel first.
        if (MyUtil.isYesNoOrder())
        	buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        if (!MyUtil.isYesNoOrder())
        	buttonPanel.add(okButton);
        // Both buttons get the wider of the two preferred widths and OK's height. For example, OK
        // at 80 px and Cancel at 95 px both become 95 px wide, which keeps the centered row
        // symmetric.
        int i=okButton.getPreferredSize().width;
        if (i<cancelButton.getPreferredSize().width) i=cancelButton.getPreferredSize().width;
        Dimension buttonDimension=new Dimension(i,okButton.getPreferredSize().height);
        okButton.setPreferredSize(buttonDimension);
        okButton.setMaximumSize(buttonDimension);
        okButton.setMinimumSize(buttonDimension);
        cancelButton.setPreferredSize(buttonDimension);
        cancelButton.setMaximumSize(buttonDimension);
        cancelButton.setMinimumSize(buttonDimension);
        
        fontNameTextField=new MyTextField(10);
        fontNameTextField.setEditable(false);
        fontStyleTextField=new MyTextField(10);
        fontStyleTextField.setEditable(false);
        // Unlike the name and style fields, the size field stays editable, so a user can type a
        // size that is not in the list. getMyFontSize reads this field, not the list.
        fontSizeTextField=new MyTextField(4);
        
        
        String fontNames[]=MyUtil.getAvailableFontFamilyNames();
        // Sizes are kept as strings so that setSelectedValue can match myFont.getSize()+"" by
        // equals. A 12-point font selects "12", while a 31-point font matches no entry in the
        // list.
        String sizesStr[] = {"5", "6", "7", "8", "9", "10", "11", "12",
        		"13","14","15","16","17","18","19","20",
        		"21","22","23","24","25","26","27","28",
        		"29","30","32","34","36","38","40","42","44","46","48","50","52","54","56","58","60"};
        String stylesStr[] = {MyUtil.fordit("Normal"), MyUtil.fordit("Bold"), MyUtil.fordit("Italic"), MyUtil.fordit("Bold and italic")};
        
        
        
        fontNameListModel=new DefaultListModel<String>();
        fontNameList=new JList<String>(fontNameListModel);
        fontNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fontNameList.setVisibleRowCount(5);
        fontNameListScrollPane = new JScrollPane(fontNameList);

        
        
        // The loop reuses i from the button-width calculation above.
        for (i=0;i<fontNames.length;i++)
        	fontNameListModel.addElement(fontNames[i]);
        // The first entry is selected as a default before the font's family is looked up. If that
        // family is in the list, the later call selects it and scrolls to it.
        if (fontNameListModel.getSize() > 0) {
        	fontNameList.setSelectedIndex(0);
        }
        if (myFont!=null)
        	fontNameList.setSelectedValue(myFont.getFamily(), true);
        // The listener is added only after preselection. Earlier events would reach
        // initSampleLabel before sampleLabel exists, since it is created much later in the
        // constructor.
        fontNameList.addListSelectionListener(this);
        

        // Fixes the scroll pane at its current preferred size (five visible rows), so
        // GridBagLayout neither shrinks nor stretches it.
        Dimension fontNameListDimension=new Dimension(fontNameListScrollPane.getPreferredSize().width,fontNameListScrollPane.getPreferredSize().height);
        fontNameListScrollPane.setPreferredSize(fontNameListDimension);
        fontNameListScrollPane.setMaximumSize(fontNameListDimension);
        fontNameListScrollPane.setMinimumSize(fontNameListDimension);
        


        
        fontStyleListModel=new DefaultListModel<String>();
        fontStyleList=new JList<String>(fontStyleListModel);
        fontStyleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fontStyleList.setVisibleRowCount(5);
        fontStyleListScrollPane = new JScrollPane(fontStyleList);
        for (i=0;i<stylesStr.length;i++)
        	fontStyleListModel.addElement(stylesStr[i]);
        if (fontStyleListModel.getSize() > 0) {
        	fontStyleList.setSelectedIndex(0);
        }
        // Maps Font style bits to positions in stylesStr: PLAIN→0, BOLD→1, ITALIC→2,
        // BOLD|ITALIC→3. getMyFontStyle applies the reverse mapping.
        if (myFont!=null){
        	int myStyle=myFont.getStyle(); 
        	if (myStyle==Font.PLAIN)
        		fontStyleList.setSelectedIndex(0);
        	else if (myStyle==Font.BOLD)
        		fontStyleList.setSelectedIndex(1);
        	else if (myStyle==Font.ITALIC)
        		fontStyleList.setSelectedIndex(2);
        	else if (myStyle==(Font.BOLD | Font.ITALIC))
        		fontStyleList.setSelectedIndex(3);
        }
        fontStyleList.addListSelectionListener(this);
        

        Dimension fontStyleListDimension=new Dimension(fontStyleListScrollPane.getPreferredSize().width,fontStyleListScrollPane.getPreferredSize().height);
        fontStyleListScrollPane.setPreferredSize(fontStyleListDimension);
        fontStyleListScrollPane.setMaximumSize(fontStyleListDimension);
        fontStyleListScrollPane.setMinimumSize(fontStyleListDimension);


        
        fontSizeListModel=new DefaultListModel<String>();
        fontSizeList=new JList<String>(fontSizeListModel);
        fontSizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fontSizeList.setVisibleRowCount(5);
        fontSizeListScrollPane = new JScrollPane(fontSizeList);
        for (i=0;i<sizesStr.length;i++)
        	fontSizeListModel.addElement(sizesStr[i]);
        if (fontSizeListModel.getSize() > 0) {
        	fontSizeList.setSelectedIndex(0);
        }
        if (myFont!=null)
        	fontSizeList.setSelectedValue(myFont.getSize()+"", true);
        fontSizeList.addListSelectionListener(this);
        

        Dimension fontSizeListDimension=new Dimension(fontSizeListScrollPane.getPreferredSize().width,fontSizeListScrollPane.getPreferredSize().height);
        fontSizeListScrollPane.setPreferredSize(fontSizeListDimension);
        fontSizeListScrollPane.setMaximumSize(fontSizeListDimension);
        fontSizeListScrollPane.setMinimumSize(fontSizeListDimension);
        
        
        
        
        
        // No listeners fired during preselection, so the text fields are filled here by hand from
        // the selected entries.
        fillFontName();
        fillStyleName();
        fillSizeName();       
        // The actual font size overwrites the list's text. A 31-point font therefore shows "31"
        // even though the list stayed on "5".
        if (myFont!=null)
        	fontSizeTextField.setText(myFont.getSize()+"");
        
        

        // Each of the three columns stacks a label, a text field and a list. Only the list row has
        // weighty 1, so it takes any extra height.
        JPanel fontNamePanel=new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weightx=1;
        gbc.insets=new Insets(3, 0, 1, 0);
		gbc.gridy=0;
		gbc.gridx=0;
		gbc.weighty=0;
		fontNamePanel.add(new JLabel(MyUtil.fordit("Font name")+":"),gbc);


		gbc.gridy=1;
		gbc.gridx=0;
		gbc.weighty=0;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		fontNamePanel.add(fontNameTextField,gbc);
		gbc.fill=GridBagConstraints.NONE;


		gbc.gridy=2;
		gbc.gridx=0;
		gbc.weighty=1;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		fontNamePanel.add(fontNameListScrollPane,gbc);
		gbc.fill=GridBagConstraints.NONE;

        
        
        JPanel fontStylePanel=new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weightx=1;
        gbc.insets=new Insets(3, 0, 1, 0);
		gbc.gridy=0;
		gbc.gridx=0;
		gbc.weighty=0;
		fontStylePanel.add(new JLabel(MyUtil.fordit("Style")+":"),gbc);


		gbc.gridy=1;
		gbc.gridx=0;
		gbc.weighty=0;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		fontStylePanel.add(fontStyleTextField,gbc);
		gbc.fill=GridBagConstraints.NONE;


		gbc.gridy=2;
		gbc.gridx=0;
		gbc.weighty=1;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		fontStylePanel.add(fontStyleListScrollPane,gbc);
		gbc.fill=GridBagConstraints.NONE;
		
		
		
		JPanel fontSizePanel=new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weightx=1;
        gbc.insets=new Insets(3, 0, 1, 0);
		gbc.gridy=0;
		gbc.gridx=0;
		gbc.weighty=0;
		fontSizePanel.add(new JLabel(MyUtil.fordit("Size")+":"),gbc);


		gbc.gridy=1;
		gbc.gridx=0;
		gbc.weighty=0;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		fontSizePanel.add(fontSizeTextField,gbc);
		gbc.fill=GridBagConstraints.NONE;


		gbc.gridy=2;
		gbc.gridx=0;
		gbc.weighty=1;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		fontSizePanel.add(fontSizeListScrollPane,gbc);
		gbc.fill=GridBagConstraints.NONE;
		
		
		// The spaces give the swatch its width. setOpaque(true) is needed for the background set
		// in initSampleLabel to be painted at all.
		colorLabel=new JLabel("              ");
		colorLabel.setOpaque(true);
		colorLabel.setBorder(new EtchedBorder());
		
		changeColorButton=new MyButton(MyUtil.fordit("Pick"),MyUtil.getOkIcon());
		changeColorButton.addActionListener(this);
		
        
        JPanel colorPanel=new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weightx=1;
		gbc.gridy=0;
		gbc.gridx=0;
		gbc.weighty=0;
        gbc.insets=new Insets(3, 3, 3, 3);
		gbc.fill=GridBagConstraints.BOTH;
		colorPanel.add(colorLabel,gbc);
		
		gbc.gridy=0;
		gbc.gridx=1;
		gbc.weighty=0;
        gbc.insets=new Insets(3, 3, 3, 3);
		gbc.fill=GridBagConstraints.NONE;
		colorPanel.add(changeColorButton,gbc);
		
		TitledBorder titledBorder=new TitledBorder(MyUtil.fordit("Color"));
        // The title border is wrapped around whatever border the panel already has, with the title
        // on the outside.
        Border tempBorder=BorderFactory.createCompoundBorder(titledBorder, colorPanel.getBorder());
        colorPanel.setBorder(tempBorder);

        
        Dimension colorPanelDimension=new Dimension(colorPanel.getPreferredSize().width,colorPanel.getPreferredSize().height);
        colorPanel.setPreferredSize(colorPanelDimension);
        colorPanel.setMaximumSize(colorPanelDimension);
        colorPanel.setMinimumSize(colorPanelDimension);
		
        
		if (sample==null)
			sample=getSample();
		sampleLabel=new JLabel(sample);
		JPanel samplePanel=new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weightx=1;
		gbc.gridy=0;
		gbc.gridx=0;
		gbc.weighty=1;
        gbc.insets=new Insets(3, 10, 3, 10);
		gbc.fill=GridBagConstraints.BOTH;
		samplePanel.add(sampleLabel,gbc);
        
		titledBorder=new TitledBorder(MyUtil.fordit("Sample"));
        tempBorder=BorderFactory.createCompoundBorder(titledBorder, samplePanel.getBorder());
        samplePanel.setBorder(tempBorder);

        
        // The sample area gets a fixed height of 70 px whatever the font size, while its width
        // follows the label's preferred width.
        Dimension samplePanelDimension=new Dimension(samplePanel.getPreferredSize().width,70);
        samplePanel.setPreferredSize(samplePanelDimension);
        samplePanel.setMaximumSize(samplePanelDimension);
        samplePanel.setMinimumSize(samplePanelDimension);
		
		
        
        
        

        // Row 0 holds the name, style and size columns. Row 1 holds the color panel and row 2 the
        // sample, each spanning three columns.
        JPanel mainPanel=new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5;
        gbc.weightx=0.5;
		gbc.anchor=GridBagConstraints.EAST;
		
		
        
		gbc.gridy=0;
		gbc.gridx=0;
        gbc.weighty=1;
        gbc.insets=new Insets(15, 10, 3, 3);
        gbc.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(fontNamePanel,gbc);
        gbc.fill=GridBagConstraints.NONE;
        
		gbc.gridy=0;
		gbc.gridx=1;
        gbc.weighty=1;
        gbc.insets=new Insets(15, 3, 3, 3);
        gbc.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(fontStylePanel,gbc);
        gbc.fill=GridBagConstraints.NONE;
        
		gbc.gridy=0;
		gbc.gridx=2;
        gbc.weighty=1;
        gbc.insets=new Insets(15, 3, 3, 10);
        gbc.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(fontSizePanel,gbc);
        gbc.fill=GridBagConstraints.NONE;
        
		
		gbc.gridy=1;
		gbc.gridx=0;
        gbc.weighty=0;
        // After a spanning add, gridwidth is set back to 1 so the next add does not inherit the
        // span.
        gbc.gridwidth=3;
        gbc.insets=new Insets(3, 10, 3, 10);
		gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.VERTICAL;
        mainPanel.add(colorPanel,gbc);
        gbc.fill=GridBagConstraints.NONE;
        gbc.gridwidth=1;
        
		
		gbc.gridy=2;
		gbc.gridx=0;
        gbc.weighty=1;
        gbc.gridwidth=3;
        gbc.insets=new Insets(3, 10, 3, 10);
        gbc.fill=GridBagConstraints.BOTH;
        mainPanel.add(samplePanel,gbc);
        gbc.fill=GridBagConstraints.NONE;
        gbc.gridwidth=1;

        
        
        
        
        
        // Row 10 only places the buttons below every other row, because empty grid rows take no
        // space.
        gbc.gridy = 10;
        gbc.gridx = 0;
        gbc.weighty=0;
		gbc.anchor=GridBagConstraints.CENTER;
        gbc.insets = new Insets(15, 20, 10, 20);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(buttonPanel,gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        
        contentPane.add("Center", mainPanel);
    	
        // Runs after sampleLabel and colorLabel exist, applying the initial font and color before
        // the dialog is first packed.
        initSampleLabel();
        
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        // Pressing Enter in the dialog triggers OK.
        this.getRootPane().setDefaultButton(okButton);
        validate();
        pack();
        resizeToFrame();
        
        successful=true;
	}

	

	public void showMyFontChooser(){
		// Centers the dialog over MyUtil.curContext, the same component whose frame was passed to
		// the parent constructor.
		setLocationRelativeTo(MyUtil.curContext);
		setVisible(true);
	}
	
	public void closeMyFontChooser(){
		setVisible(false);
	}
	
	
	
	
	





	/**
	 * Copies the list selection into the read-only text field. getMyFontName reads the field, so
	 * the two must stay in step.
	 */
	public void fillFontName(){
        String selectedName=(String)fontNameList.getSelectedValue();
        fontNameTextField.setText(selectedName);
	}
	
	public void fillStyleName(){
        String selectedStyle=(String)fontStyleList.getSelectedValue();
        fontStyleTextField.setText(selectedStyle);
	}
	
	public void fillSizeName(){
        String selectedSize=(String)fontSizeList.getSelectedValue();
        fontSizeTextField.setText(selectedSize);
	}	
	
	
	/**
	 * The field is not editable, so the name always comes from the last list selection copied by
	 * fillFontName.
	 */
	public String getMyFontName(){
        String name=fontNameTextField.getText();
		return name;
	}
		
	/**
	 * The style comes from the list position, not from the localized text. Index 3 falls through
	 * to the final return and gives bold italic.
	 */
	public int getMyFontStyle(){
        int i=fontStyleList.getSelectedIndex();
        if (i==0)
        	return Font.PLAIN;
        if (i==1)
        	return Font.BOLD;
        if (i==2)
        	return Font.ITALIC;
        return Font.BOLD | Font.ITALIC;
	}

	/**
	 * The size is parsed from the editable field, so a typed value counts. No listener watches
	 * this field, so the sample only updates on the next list change or color pick.
	 */
	public int getMyFontSize(){
        String text=fontSizeTextField.getText();
		return MyUtil.stringToInt(text);
	}	
	
	/**
	 * Nothing is cached: each call builds a new font from the current name field, style index and
	 * size field.
	 */
	public Font getMyFont(){
		return MyUtil.getFont(getMyFontName(),getMyFontStyle(),getMyFontSize());
	}
	
	/**
	 * Returns the last color picked, or the constructor value if none was picked, which may be
	 * null.
	 */
	public Color getMyColor(){
		return this.myColor;
	}
	
    public boolean isOk() {
        return closeWithOk;
    }
  	
  	
  	
  	/**
  	 * The sample gets the rebuilt font, while the color goes only to the swatch background and not
  	 * to the sample text. A null color leaves the swatch unchanged.
  	 */
  	public void initSampleLabel(){
		Font font=getMyFont();
		sampleLabel.setFont(font);
		if (myColor!=null){
			colorLabel.setBackground(myColor);
		}
	}
    

    @Override
	/** Listens to the list */ 
    public void valueChanged(ListSelectionEvent e) { 
		if (e.getSource()==fontNameList) {
            // Intermediate events while the selection is still changing are skipped, so the text
            // field and sample update once per settled selection.
            if (e.getValueIsAdjusting() == false) {
                int index=fontNameList.getSelectedIndex();  
                fontNameList.ensureIndexIsVisible(index);
                fillFontName();
                initSampleLabel();
            }
        }	
		else if (e.getSource()==fontStyleList) { 
            if (e.getValueIsAdjusting() == false) {
                int index=fontStyleList.getSelectedIndex();  
                fontStyleList.ensureIndexIsVisible(index);
                fillStyleName();
                initSampleLabel();
            }
        }	
		else if (e.getSource()==fontSizeList) { 
            if (e.getValueIsAdjusting() == false) {
                int index=fontSizeList.getSelectedIndex();  
                fontSizeList.ensureIndexIsVisible(index);
                fillSizeName();
                initSampleLabel();
            }
        }	
    }


	
	
	
    
    @Override
    public void actionPerformed(ActionEvent evt) { 
     try{
        if (evt.getSource() == okButton) {
            // The flag is set before hiding, so a caller that checks isOk once the dialog is no
            // longer visible sees the OK result.
            closeWithOk = true;
            setVisible(false);
        } 
        else if (evt.getSource() == cancelButton) {
            setVisible(false);
        }
		else if (evt.getSource()==changeColorButton){
			// showDialog returns null when the chooser is cancelled. In that case the old color
			// and swatch are kept.
			Color newColor=JColorChooser.showDialog(this,
		                MyUtil.fordit("Color"),
		                myColor);
			if (newColor!=null){
				myColor=newColor;
				initSampleLabel();
			}
		}
     }
     catch(Throwable e){
            // Any failure in a button handler is reported through MyUtil.msgError instead of
            // leaving this listener.
            MyUtil.msgError(e);
     }
    }



}
