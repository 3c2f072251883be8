/*
 * Builds a restore dialog that lists every entry of the backup directory as a radio button and,
 * once one is chosen and confirmed, restores from it and closes the main window. The constructor
 * creates the backup directory if it is absent, sorts its entries and puts each one into both
 * radioLayout and radioGroup, so at most one can be selected. Choosing any of them enables
 * okButton. actionPerformed then finds the selected button, saves the note pane, runs backupDb,
 * calls restoreDb on the chosen entry with the flag from deleteSyncCheckBox, asks the user to
 * restart and calls the main window adapter's windowClosing.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBackupUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyRadioButton;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class MyRestoreDialog extends MyDialog implements ActionListener
{
	MyButton okButton;
	MyButton cancelButton;
	Component context;
	/**
	 * Groups every backup radio button so selecting one clears the others; radioLayout holds the
	 * same buttons and is the container actionPerformed scans to find the selection.
	 */
	ButtonGroup radioGroup;
	JPanel radioLayout;
	MyCheckBox deleteSyncCheckBox;
	
	public MyRestoreDialog(Component context) throws Throwable
	{
		super(JOptionPane.getFrameForComponent(context), "", true);
		
		setResizable(true);
		this.context = context;
		String s = MyUtil.fordit("Restore");
		setTitle(s);
		
		/*bottom buttons*/
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		// The button starts disabled and is enabled only by a radio button event, so when it fires
		// a backup entry has already been selected.
		okButton = new MyButton(MyUtil.fordit("Restore") + ", " + MyUtil.fordit("Exit"), MyUtil.getOkIcon());
		okButton.addActionListener(this);
		okButton.setEnabled(false);
		cancelButton = new MyButton (MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
		cancelButton.addActionListener(this);
		// okButton goes before cancelButton when isYesNoOrder is true and after it otherwise;
		// exactly one of the two adds runs.
		if (MyUtil.isYesNoOrder())
			bottomPanel.add(okButton);
		bottomPanel.add(cancelButton);
		if (!MyUtil.isYesNoOrder())
			bottomPanel.add(okButton);
		// Both buttons get the wider preferred width and okButton's height, e.g. widths 90 and 110
		// give two 110-wide buttons.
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
		
		deleteSyncCheckBox = new MyCheckBox(MyUtil.fordit("Delete all synchronized data stored in the cloud"), false);
		deleteSyncCheckBox.addActionListener(this);
		
		/*backup list*/
		radioGroup = new ButtonGroup();
		radioLayout = new JPanel(new GridBagLayout());
		
		MyUtil.gbcInit(gbc);
		String backupDir = MyBackupUtil.getBackupDir();
		File dbDirFile = new File(backupDir);
		// File.list returns null for a missing directory, so the directory is created first; the
		// null check below still covers a list that cannot be read.
		if (!dbDirFile.exists())
			dbDirFile.mkdirs();
		String[] fileArr = dbDirFile.list();
		if (fileArr == null)
			fileArr = new String[0];
		MyVector v = new MyVector(fileArr);
		MyUtil.sortVectorOneDimension(v, true);
		// Each sorted entry becomes one radio button in row i0 of radioLayout, stretched
		// horizontally; an empty directory yields no buttons, so okButton can never be enabled.
		for (int i0 = 0; i0 < v.size(); i0++)
		{
			String fileStr = (String) v.get(i0);
			MyRadioButton radioButton = new MyRadioButton();
			radioButton.setText(fileStr);
			radioButton.setSelected(false);
			radioButton.addActionListener(this);
			MyUtil.gbcInit(gbc);
			gbc.gridy = i0;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weighty = 0;
			gbc.weightx = 1d;
			radioLayout.add(radioButton, gbc);	
			radioGroup.add(radioButton);
		}	
		
		JLabel pathTextView1 = new JLabel(MyUtil.fordit("Path") + ": ");
		JLabel pathTextView2 = new JLabel(backupDir + File.separator);
		JLabel fileTextView = new JLabel(MyUtil.fordit("Directory") + ": ");
		JLabel restoreTextView = new JLabel
			(
				"<html>" 
				+
				MyUtil.convertPlainToHTML
				(
					MyUtil.fordit("Restore") + ":"
					+ "\n- " + MyUtil.fordit("Note")
					+ "\n- " + MyUtil.fordit("Commentary")
					+ "\n- " + MyUtil.fordit("Bookmark")
					+ "\n- " + MyUtil.fordit("Highlight")
					+ "\n- " + MyUtil.fordit("Settings")
				)
				+
				"</html>"
			)
		;
			
		// Rows 1 to 6 of a single column set the top-to-bottom order: restore list, path caption,
		// path, cloud checkbox, directory caption, backup buttons.
		JPanel middlePanel = new JPanel(new GridBagLayout());
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.insets = new Insets(10, 0, 0, 0);
		middlePanel.add(restoreTextView, gbc);	
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 2;
		gbc.gridx = 1;
		gbc.insets = new Insets(25, 0, 0, 0);
		middlePanel.add(pathTextView1, gbc);	
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 3;
		gbc.gridx = 1;
		gbc.insets = new Insets(5, 0, 0, 0);
		middlePanel.add(pathTextView2, gbc);	
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 4;
		gbc.gridx = 1;
		gbc.insets = new Insets(15, 0, 0, 0);
		middlePanel.add(deleteSyncCheckBox, gbc);	
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 5;
		gbc.gridx = 1;
		gbc.insets = new Insets(25, 0, 0, 0);
		middlePanel.add(fileTextView, gbc);	
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 6;
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0;
		gbc.weightx = 1d;
		gbc.insets = new Insets(5, 0, 15, 0);
		middlePanel.add(radioLayout, gbc);	
		
		JPanel mainPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1d;
		gbc.weightx = 1d;
		gbc.insets = new Insets(15, 15, 15, 15);	
		mainPanel.add(middlePanel, gbc);	
		
		MyUtil.gbcInit(gbc);
		gbc.gridy = 2;
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0;
		gbc.weightx = 1d;
		gbc.insets = new Insets(10, 0, 0, 0);
		gbc.anchor = GridBagConstraints.SOUTH;
		mainPanel.add(bottomPanel, gbc);
		
		getContentPane().add("Center", mainPanel);

		pack();
		resizeToFrame();
		setLocationRelativeTo(BibleUtil.zalmeLin);		
	}
	
	public void actionPerformed(ActionEvent event0)
	{
		try
		{
			// The scan stops at the first selected MyRadioButton; radioGroup allows at most one.
			if (event0.getSource() == okButton)
			{
				MyRadioButton selectedRadioButton = null;
				Object radioButtonO;
				for (int i0 = 0; i0 < radioLayout.getComponentCount(); i0++)
				{
					radioButtonO = radioLayout.getComponent(i0);
					if ((radioButtonO instanceof MyRadioButton))
					{
						MyRadioButton radioButton = (MyRadioButton) radioButtonO;
						if (radioButton.isSelected())
						{
							selectedRadioButton = radioButton;
							break;
						}
					}
				}
				// Pending text in the note pane is saved before backupDb runs so it is part of the
				// current data at that point.
				BibleUtil.zalmeLin.readerPanel.myPanels.myNotePanel.dictTextPane.saveContent();
				MyBackupUtil.backupDb("", false);
				String backupDir = MyBackupUtil.getBackupDir();
				String manualDirName = selectedRadioButton.getText().toString();
				// The restore path is the backup directory joined with the button text, e.g.
				// "/data/backup" and "b1" give "/data/backup/b1"; the checkbox state is passed as
				// the second argument.
				MyBackupUtil.restoreDb(backupDir + File.separator + manualDirName, deleteSyncCheckBox.isSelected());
				String toastStr = MyUtil.fordit("Restore") + ":" + "\n" 
						+ MyUtil.fordit("Directory") + ": " + backupDir + File.separator + manualDirName;
				MyUtil.myToast(toastStr);
				setVisible(false);
				String message = MyUtil.fordit("Please restart Bible-Discovery for the changes to take effect.");
				MyUtil.msgInfo(message);
				// windowClosing is invoked directly with a null event, so the adapter's closing
				// logic must not dereference its argument.
				WindowEvent  event = null;
				BibleUtil.zalmeLin.myZalmeLinWindowAdapter.windowClosing(event);
			}
			// Any radio button click, including reselecting the same one, only enables okButton;
			// the restore itself waits for okButton.
			if (event0.getSource() instanceof MyRadioButton)
			{
				okButton.setEnabled(true);
			}
			if (event0.getSource() == cancelButton)
			{
				setVisible(false);	
			}
		}
		catch ( Throwable ex)
		{
			// Any failure in the handlers, including from backupDb or restoreDb, is shown through
			// msgError and leaves the dialog as it was at that point.
			MyUtil.msgError(ex);
		}
	}
}
