/*
 * Collects search analyzer settings: up to four grouping levels, an expanding level, a sort order
 * and a gray flag. A caller constructs the dialog, fills it with setLevels, shows it with
 * showMySearchAnalyzerSettingsDialog, then reads the ok field and the getters. OK and Cancel both
 * hide the dialog and differ only in the value they leave in ok. The four level combos share one
 * set of keys, where the blank key means no level, and getLevelVector turns their selections back
 * into a list without gaps. Picking STEM in any level combo shows an error message box, but the
 * selection itself is left in place.
 */
package com.zalmelin.dialogs;

import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class MySearchAnalyzerSettingsDialog extends MyDialog implements ActionListener
{
    private Container contentPane;
    private MyButton okButton;
    private MyButton cancelButton;
    /**
     * Set to true as the last step of the constructor, so it stays false if building the dialog
     * throws.
     */
    public boolean successful = false;
    /**
     * Written only by the OK (true) and Cancel (false) handlers; callers read it after the dialog
     * is hidden.
     */
    public boolean ok = false;
    
    /**
     * The four level combos hold the same keys; a slot left on the blank key contributes nothing
     * to getLevelVector.
     */
    private MyComboBox levelComboBox1;
    private MyComboBox levelComboBox2;
    private MyComboBox levelComboBox3;
    private MyComboBox levelComboBox4;
    private MyComboBox expandingLevelComboBox;
    private MyComboBox sortOrderComboBox;
    private MyCheckBox withGrayCheckBox;
    
	public MySearchAnalyzerSettingsDialog(Container container) 
    {
        super(JOptionPane.getFrameForComponent(container), "", true);
		    			
        setResizable(false);
        
        contentPane = getContentPane();
        
        /* fields */
        levelComboBox1 = new MyComboBox();
        // The blank key "" is shown as a single space and marks an unused grouping level;
        // getLevelVector skips it.
        levelComboBox1.addItem("", " ");
        levelComboBox1.addItem("STEM", MyUtil.fordit("Stem"));
        levelComboBox1.addItem("WORD", MyUtil.fordit("Word"));
        levelComboBox1.addItem("STRONG", MyUtil.fordit("Strong's number"));
        levelComboBox1.addItem("STRONG2", MyUtil.fordit("Strong's number") + "-" + MyUtil.fordit("All"));
        levelComboBox1.addItem("OLD_NEW", MyUtil.fordit("Old Testament") + "/" + MyUtil.fordit("New Testament"));
        levelComboBox1.addItem("BOOK", MyUtil.fordit("Book"));
        levelComboBox1.addItem("CHAPTER", MyUtil.fordit("Chapter"));
        levelComboBox1.addItem("VERSE", MyUtil.fordit("Verse"));
        
        levelComboBox2 = new MyComboBox();
        levelComboBox2.addItem("", " ");
        levelComboBox2.addItem("STEM", MyUtil.fordit("Stem"));
        levelComboBox2.addItem("WORD", MyUtil.fordit("Word"));
        levelComboBox2.addItem("STRONG", MyUtil.fordit("Strong"));
        levelComboBox2.addItem("STRONG2", MyUtil.fordit("Strong's number") + "-" + MyUtil.fordit("All"));
        levelComboBox2.addItem("OLD_NEW", MyUtil.fordit("Old Testament") + "/" + MyUtil.fordit("New Testament"));
        levelComboBox2.addItem("BOOK", MyUtil.fordit("Book"));
        levelComboBox2.addItem("CHAPTER", MyUtil.fordit("Chapter"));
        levelComboBox2.addItem("VERSE", MyUtil.fordit("Verse"));
        
        levelComboBox3 = new MyComboBox();
        levelComboBox3.addItem("", " ");
        levelComboBox3.addItem("STEM", MyUtil.fordit("Stem"));
        levelComboBox3.addItem("WORD", MyUtil.fordit("Word"));
        levelComboBox3.addItem("STRONG", MyUtil.fordit("Strong"));
        levelComboBox3.addItem("STRONG2", MyUtil.fordit("Strong's number") + "-" + MyUtil.fordit("All"));
        levelComboBox3.addItem("OLD_NEW", MyUtil.fordit("Old Testament") + "/" + MyUtil.fordit("New Testament"));
        levelComboBox3.addItem("BOOK", MyUtil.fordit("Book"));
        levelComboBox3.addItem("CHAPTER", MyUtil.fordit("Chapter"));
        levelComboBox3.addItem("VERSE", MyUtil.fordit("Verse"));
        
        levelComboBox4 = new MyComboBox();
        levelComboBox4.addItem("", " ");
        levelComboBox4.addItem("STEM", MyUtil.fordit("Stem"));
        levelComboBox4.addItem("WORD", MyUtil.fordit("Word"));
        levelComboBox4.addItem("STRONG", MyUtil.fordit("Strong"));
        levelComboBox4.addItem("STRONG2", MyUtil.fordit("Strong's number") + "-" + MyUtil.fordit("All"));
        levelComboBox4.addItem("OLD_NEW", MyUtil.fordit("Old Testament") + "/" + MyUtil.fordit("New Testament"));
        levelComboBox4.addItem("BOOK", MyUtil.fordit("Book"));
        levelComboBox4.addItem("CHAPTER", MyUtil.fordit("Chapter"));
        levelComboBox4.addItem("VERSE", MyUtil.fordit("Verse"));

        // Listeners are added after all items so populating the combos raises no STEM checks;
        // setLevels removes and re-adds them for the same reason.
        levelComboBox1.addActionListener(this);
        levelComboBox2.addActionListener(this);
        levelComboBox3.addActionListener(this);
        levelComboBox4.addActionListener(this);
        
        expandingLevelComboBox = new MyComboBox();
        // Item values are 1 to 4 at indices 0 to 3, so index i always holds i + 1; setLevels and
        // getExpandingLevel rely on that offset.
        expandingLevelComboBox.addItem(new Integer(1), " 1 ");
        expandingLevelComboBox.addItem(new Integer(2), " 2 ");
        expandingLevelComboBox.addItem(new Integer(3), " 3 ");
        expandingLevelComboBox.addItem(new Integer(4), " 4 ");
        
	    sortOrderComboBox = new MyComboBox();
	    // The keys NAME and HIT are what setLevels selects by and getSortOrder returns.
	    sortOrderComboBox.addItem("NAME", MyUtil.fordit("Name"));
		sortOrderComboBox.addItem("HIT", MyUtil.fordit("Hit"));
        
        withGrayCheckBox = new MyCheckBox();
        withGrayCheckBox.setText(MyUtil.fordit("Gray"));
        withGrayCheckBox.setSelected(false);

        /* buttons */
        JPanel okCancelButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
        okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
        okButton.addActionListener(this);
        cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
        cancelButton.addActionListener(this);

        if (MyUtil.isYesNoOrder())
            okCancelButtonPanel.add(okButton);
        okCancelButtonPanel.add(cancelButton);
        if (!MyUtil.isYesNoOrder())
            okCancelButtonPanel.add(okButton);

        // Both buttons get the wider preferred width and okButton's height, e.g. widths 70 and 95
        // give two 95-wide buttons.
        int w = okButton.getPreferredSize().width;
        if (w < cancelButton.getPreferredSize().width)
            w =  cancelButton.getPreferredSize().width;
		Dimension buttonSize = new Dimension(w, okButton.getPreferredSize().height); 
		okButton.setPreferredSize(buttonSize);  
		okButton.setMaximumSize(buttonSize);
		okButton.setMinimumSize(buttonSize);
		cancelButton.setPreferredSize(buttonSize);  
		cancelButton.setMaximumSize(buttonSize);
		cancelButton.setMinimumSize(buttonSize);

		/* layout */
		GridBagConstraints gridBagCons = new GridBagConstraints();
        // All controls sit in one two-column grid in północ; gridy values only need to increase,
        // so starting at 9 and jumping to 20 just fixes the order.
        JPanel północ = new JPanel(new GridBagLayout());

        MyUtil.gbcInit(gridBagCons);
        gridBagCons.weighty = 0;
        gridBagCons.weightx = 1;
        // gridwidth 2 makes the prompt and the four level combos span both columns; it is reset to
        // 1 for the label-and-combo rows below.
        gridBagCons.gridwidth = 2;
        gridBagCons.gridy = 9;
        gridBagCons.gridx = 0;
        gridBagCons.insets = new java.awt.Insets(10, 10, 10, 10);
        północ.add(new JLabel(MyUtil.fordit("Please choose grouping levels:")), gridBagCons);
        
        gridBagCons.gridy = 10;
        gridBagCons.gridx = 0;
        gridBagCons.insets = new java.awt.Insets(2, 10, 2, 40);
		gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        północ.add(levelComboBox1, gridBagCons);

        gridBagCons.fill = GridBagConstraints.NONE;
        gridBagCons.gridy = 11;
        gridBagCons.gridx = 0;
        // Each level combo gets 10 more left inset and 10 less right inset than the one above
        // (10/40, 20/30, 30/20, 40/10), so the total stays 50 and the combos form a staircase
        // showing nesting depth.
        gridBagCons.insets = new java.awt.Insets(2, 20, 2, 30);
		gridBagCons.fill = GridBagConstraints.HORIZONTAL;
		północ.add(levelComboBox2, gridBagCons);

        gridBagCons.fill = GridBagConstraints.NONE;
        gridBagCons.gridy = 12;
        gridBagCons.gridx = 0;
        gridBagCons.insets = new java.awt.Insets(2, 30, 2, 20);
		gridBagCons.fill = GridBagConstraints.HORIZONTAL;
		północ.add(levelComboBox3, gridBagCons);

        gridBagCons.fill = GridBagConstraints.NONE;
        gridBagCons.gridy = 13;
        gridBagCons.gridx = 0;
        gridBagCons.insets = new java.awt.Insets(2, 40, 2, 10);
		gridBagCons.fill = GridBagConstraints.HORIZONTAL;
		północ.add(levelComboBox4, gridBagCons);

        gridBagCons.fill = GridBagConstraints.NONE;
        gridBagCons.gridy = 14;
        gridBagCons.gridx = 0;
        gridBagCons.insets = new java.awt.Insets(20, 10, 2, 10);
        gridBagCons.gridwidth = 1;
        północ.add(new JLabel(MyUtil.fordit("Expanding level") + ":"), gridBagCons);

        gridBagCons.gridy = 14;
        gridBagCons.gridx = 1;
        gridBagCons.insets = new java.awt.Insets(20, 10, 2, 40);
        gridBagCons.gridwidth = 1;
        północ.add(expandingLevelComboBox, gridBagCons);

        gridBagCons.gridy = 15;
        gridBagCons.gridx = 0;
        gridBagCons.insets = new java.awt.Insets(2, 10, 10, 10);
        gridBagCons.gridwidth = 1;
        północ.add(new JLabel(MyUtil.fordit("Sort order") + ":"), gridBagCons);

        gridBagCons.gridy = 15;
        gridBagCons.gridx = 1;
        gridBagCons.insets = new java.awt.Insets(2, 10, 10, 40);
        gridBagCons.gridwidth = 1;
        północ.add(sortOrderComboBox, gridBagCons);
        
        gridBagCons.gridy = 16;
        gridBagCons.gridx = 0;
        gridBagCons.gridwidth = 2;
        gridBagCons.insets = new java.awt.Insets(2, 10, 10, 10);
        gridBagCons.gridwidth = 1;
        północ.add(withGrayCheckBox, gridBagCons);

        gridBagCons.gridwidth = 1;
        gridBagCons.gridy = 20;
        gridBagCons.gridx = 0;
        gridBagCons.weighty = 0;
        gridBagCons.weightx = 1;
        // REMAINDER lets the button panel span the full grid width, with fill HORIZONTAL keeping
        // the centred buttons in the middle.
        gridBagCons.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCons.anchor = GridBagConstraints.CENTER;
        gridBagCons.insets = new Insets(20, 20, 3, 20);
		gridBagCons.fill = GridBagConstraints.HORIZONTAL;

        północ.add(okCancelButtonPanel, gridBagCons);
		gridBagCons.fill = GridBagConstraints.NONE;
        gridBagCons.anchor = GridBagConstraints.WEST;
        gridBagCons.gridwidth = 1;
        			
        contentPane.add("Center", północ);
        
        this.validate();
		
        pack();
		resizeToFrame();
		// Reached only when every step above completed without throwing.
		successful = true;
    }

    public void setLevels(int levelIndex, MyVector levelV, int expandingLevelIndex, String sortOrder, boolean withGray)
    {
        // With levelIndex 2 or lower the first two level combos are disabled; they still receive
        // the values selected below, so getLevelVector keeps returning them.
        if (levelIndex <= 2)
        {
            levelComboBox1.setEnabled(false);
            levelComboBox2.setEnabled(false);
        }

        String levelStr;
        // Listeners are detached while levels are set in code so that restoring a saved STEM level
        // does not raise the error message box.
        levelComboBox1.removeActionListener(this);
        levelComboBox2.removeActionListener(this);
        levelComboBox3.removeActionListener(this);
        levelComboBox4.removeActionListener(this);
        
        // Entries map to combos by position, e.g. ["BOOK", "CHAPTER"] sets combos 1 and 2 and
        // leaves 3 and 4 unchanged; entries past index 3 are ignored.
        for (int i = 0; i < levelV.size(); i++)
        {
        	levelStr = (String) levelV.get(i);
        	if (i == 0)
                levelComboBox1.setSelectedItem(levelStr);
        	else if (i == 1)
                levelComboBox2.setSelectedItem(levelStr);
        	else if (i == 2)
                levelComboBox3.setSelectedItem(levelStr);
        	else if (i == 3)
                levelComboBox4.setSelectedItem(levelStr);
        }

        levelComboBox1.addActionListener(this);
        levelComboBox2.addActionListener(this);
        levelComboBox3.addActionListener(this);
        levelComboBox4.addActionListener(this);
        
        // The argument is a zero-based index, e.g. 2 selects the item with value 3;
        // getExpandingLevel returns 2 for that same item.
        expandingLevelComboBox.setSelectedIndex(expandingLevelIndex);

        // sortOrder is matched against the NAME and HIT keys the combo was built with.
        sortOrderComboBox.setSelectedItem(sortOrder);

        withGrayCheckBox.setSelected(withGray);
    }

    public MyVector getLevelVector()
    {
    	// Blank or null selections are dropped without leaving gaps, e.g. combos BOOK, blank,
    	// VERSE, blank give ["BOOK", "VERSE"]; all blanks give an empty vector.
    	MyVector levelV = new MyVector();
    	String levelStr;
    	
        levelStr = (String) levelComboBox1.getSelectedItem();
        if (levelStr != null && !"".equals(levelStr))
        	levelV.add(levelStr);
        levelStr = (String) levelComboBox2.getSelectedItem();
        if (levelStr != null && !"".equals(levelStr))
        	levelV.add(levelStr);
        levelStr = (String) levelComboBox3.getSelectedItem();
        if (levelStr != null && !"".equals(levelStr))
        	levelV.add(levelStr);
        levelStr = (String) levelComboBox4.getSelectedItem();
        if (levelStr != null && !"".equals(levelStr))
        	levelV.add(levelStr);
        
        return levelV;
    }
    
    public int getExpandingLevel()
    {
    	// Converts the 1-based item value back to a zero-based level, e.g. item 1 returns 0 and
    	// item 4 returns 3, matching the index setLevels expects.
    	return ((Integer) expandingLevelComboBox.getSelectedItem()).intValue() - 1;
    }
    
    public String getSortOrder()
    {
    	return (String) sortOrderComboBox.getSelectedItem();
    }
    
    public boolean withGray()
    {
    	return withGrayCheckBox.isSelected();
    }
    
    public void showMySearchAnalyzerSettingsDialog(Component context)
    {
		// The dialog is centred on the given component before it is shown.
		setLocationRelativeTo(context);
		setVisible(true);
    }

    public void closeMySearchAnalyzerSettingsDialog()
    {
		setVisible(false);
    }

    public void actionPerformed(ActionEvent event0)
    {
    	try
    	{
    		// ok is assigned after the dialog is hidden; callers read it once the dialog is
    		// closed.
    		if (event0.getSource() == okButton)
    		{
		        closeMySearchAnalyzerSettingsDialog();
		        ok = true;
    		}
    		if (event0.getSource() == cancelButton)
    		{
		        closeMySearchAnalyzerSettingsDialog();
		        ok = false;
    		}
    		// The check runs only on events from a level combo whose selected key is exactly
    		// "STEM"; other keys pass without a message.
    		if (event0.getSource() == levelComboBox1)
    		{
    			if ("STEM".equals(levelComboBox1.getSelectedItem()))
    				MyUtil.msgError("", MyUtil.fordit("This function is under development."), this);
    		}
    		if (event0.getSource() == levelComboBox2)
    		{
    			if ("STEM".equals(levelComboBox2.getSelectedItem()))
    				MyUtil.msgError("", MyUtil.fordit("This function is under development."), this);
    		}
    		if (event0.getSource() == levelComboBox3)
    		{
    			if ("STEM".equals(levelComboBox3.getSelectedItem()))
    				MyUtil.msgError("", MyUtil.fordit("This function is under development."), this);
    		}
    		if (event0.getSource() == levelComboBox4)
    		{
    			if ("STEM".equals(levelComboBox4.getSelectedItem()))
    				MyUtil.msgError("", MyUtil.fordit("This function is under development."), this);
    		}
    	}
    	catch ( Throwable ex)
    	{
    		// Any exception from a handler is reported through msgError and leaves ok as it was.
    		MyUtil.msgError(ex);
    	}
    }    
}
