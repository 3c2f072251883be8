/*
 * A dialog showing a message above a Cancel button. When the window opens, it hands MyUtil.post a
 * task that runs execute on this dialog and then hides it. Subclasses put their work in execute
 * and can use input and successful to pass data in and out. Cancel only hides the dialog.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MyPopup extends MyDialog implements ActionListener {

	private static final long serialVersionUID = -5286965874577110464L;

	public JLabel label;
	public MyButton cancelButton;
	public boolean successful = false;
	public Container contentPane;
	public JPanel mainPanel;
	public Object input = null;

	/**
	 * Places the label in row 0 and the button in row 1 of the grid bag. The dialog is sized with
	 * pack and then resizeToFrame before the listeners are attached, and it is disposed when
	 * closed.
	 */
	MyPopup(String frameTitle, String text, Object input) {
		super(MyUtil.curContext, frameTitle, true);
		this.input = input;
		contentPane = getContentPane();
		label = new JLabel(text);
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
		GridBagConstraints gbc;        
		mainPanel = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc = new GridBagConstraints());
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(20, 40, 20, 40); /* top, left, bottom,right */
		gbc.anchor = GridBagConstraints.CENTER;
		mainPanel.add(label, gbc);

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(10, 40, 10, 40); /* top, left, bottom,right */
		gbc.anchor = GridBagConstraints.CENTER;
		mainPanel.add(cancelButton, gbc);

		contentPane.add("Center", mainPanel);
		validate();

		pack();
		resizeToFrame();
		cancelButton.addActionListener(this);
		addWindowListener(new MyPopupWindowAdapter());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Only hides the dialog; nothing here interrupts a running execute.
		setVisible(false);
	}

	/**
	 * The default does nothing, so a plain MyPopup hides itself right after opening.
	 */
	public void execute(MyPopup popup) {
	}
	
	public class MyPopupWindowAdapter extends WindowAdapter {

		MyPopupWindowAdapter() {
		}
		@Override
		public void windowOpened(WindowEvent e) {

			// Hiding after execute returns makes the dialog close itself once its work is done.
			MyUtil.post(new Runnable() {
				public void run() {
					execute(MyPopup.this);
					setVisible(false);
				}
			});
		}

	}
}
