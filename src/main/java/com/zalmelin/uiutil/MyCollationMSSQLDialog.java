/*
 * Modal dialog for choosing an MS SQL Server collation from three groups: names from
 * dbTable.mssqlCollationsDS() that start with "SQL_" (ignoring case), every other name in that
 * list, and the database default collation. The constructor fills one combo box per group and
 * preselects the entry matching the given name, or the database default when no name is given. It
 * then picks a starting radio button, lays out the controls and sets successful. OK or Cancel
 * hides the dialog and records the choice in closeWithOk, after which isOk and getCollation report
 * the result. Changing a combo box refreshes the description text below it.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyDbTable;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class MyCollationMSSQLDialog extends MyDialog implements ActionListener {
    private Container contentPane;
    private MyButton okButton, cancelButton;
    private MyComboBox sqlComboBox;
    private MyComboBox winComboBox;
    private MyComboBox dbdefComboBox;
    private MyTextArea sqlTextArea;
    private MyTextArea winTextArea;
    private MyTextArea dbdefTextArea;
    private MyRadioButton sqlRButton;
    private MyRadioButton winRButton;
    private MyRadioButton dbdefRButton;
    /**
     * Set only as the constructor's last step, so createMyCollationMSSQL shows the dialog only
     * after every earlier step finished without throwing.
     */
    public  boolean successful = false;
    private MyDbTable dbTable;
    private MyCon myCon;
    /**
     * Name to preselect; replaced by the database default when null or empty.
     */
    private String collation;
    /**
     * Set only by the OK and Cancel buttons and read by isOk, so it stays false if the dialog is
     * hidden any other way.
     */
    private boolean closeWithOk = false;
    
    public MyCollationMSSQLDialog(Container frame, MyCon con, MyDbTable table, String collationName) {
        super(JOptionPane.getFrameForComponent(frame), MyUtil.fordit("Collation"), true);
        JPanel mainPanel;
        
        setResizable(false);
        dbTable = table;
        myCon = con;
        collation = collationName;
        contentPane = getContentPane();
        mainPanel = new JPanel(new GridBagLayout());
        okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
        cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
        sqlTextArea = new MyTextArea(5, 50);
        sqlTextArea.setEditable(false);
        // The description areas are read-only and disabled; only the three refresh methods set
        // their text.
        sqlTextArea.setEnabled(false);
        sqlTextArea.setLineWrap(true);
        JScrollPane sqlScrollPane = new JScrollPane(sqlTextArea);
        // Each description pane is as wide as curContext minus 250 pixels and 50 pixels high; the
        // same values are used as preferred and minimum size.
        sqlScrollPane.setPreferredSize(new Dimension(MyUtil.curContext.getWidth() - 250, 50));
        sqlScrollPane.setMinimumSize(new Dimension(MyUtil.curContext.getWidth() - 250, 50));
        winTextArea = new MyTextArea(5, 50);
        winTextArea.setEditable(false);
        winTextArea.setEnabled(false);
        winTextArea.setLineWrap(true);
        winTextArea.setMaximumSize(new Dimension(60, 60));
        JScrollPane winScrollPane = new JScrollPane(winTextArea);
        winScrollPane.setPreferredSize(new Dimension(MyUtil.curContext.getWidth() - 250, 50));
        winScrollPane.setMinimumSize(new Dimension(MyUtil.curContext.getWidth() - 250, 50));
        dbdefTextArea = new MyTextArea(5, 50);
        dbdefTextArea.setEditable(false);
        dbdefTextArea.setEnabled(false);
        dbdefTextArea.setLineWrap(true);
        dbdefTextArea.setMaximumSize(new Dimension(60, 60));
        JScrollPane dbdefScrollPane = new JScrollPane(dbdefTextArea);
        dbdefScrollPane.setPreferredSize(new Dimension(MyUtil.curContext.getWidth() - 250, 50));
        dbdefScrollPane.setMinimumSize(new Dimension(MyUtil.curContext.getWidth() - 250, 50));
        
        // Example: with a null or "" name, the database default becomes the name to preselect, so
        // its entry is chosen in whichever of the SQL or Windows boxes holds it.
        if (collation == null || "".equals(collation)) {
            collation = dbTable.mssqlDatabaseCollation();
        }
        // Both buttons get the wider of the two preferred widths and the OK button's height, so
        // they are the same size.
        int i = okButton.getPreferredSize().width;
        if (i < cancelButton.getPreferredSize().width) {
            i = cancelButton.getPreferredSize().width;
        }
        Dimension buttonDimension = new Dimension(i, okButton.getPreferredSize().height);
        okButton.setPreferredSize(buttonDimension);
        okButton.setMaximumSize(buttonDimension);
        okButton.setMinimumSize(buttonDimension);
        cancelButton.setPreferredSize(buttonDimension);
        cancelButton.setMaximumSize(buttonDimension);
        cancelButton.setMinimumSize(buttonDimension);
        sqlComboBox  = new MyComboBox();
        winComboBox  = new MyComboBox();
        dbdefComboBox  = new MyComboBox();
        sqlComboBox.setEditable(false);
        winComboBox.setEditable(false);
        dbdefComboBox.setEditable(false);
        sqlComboBox.removeAllItems();
        winComboBox.removeAllItems();
        dbdefComboBox.removeAllItems();
        String sNAME;
        int sqlSelectIndex = -1;
        int winSelectIndex = -1;
        // Each row's name goes to exactly one box. Example: "sql_x" goes to the SQL box because
        // the prefix test is uppercased, and if it equals the requested name ignoring case,
        // sqlSelectIndex becomes its position there. A name found nowhere leaves its index at -1.
        for (i=0; i<dbTable.mssqlCollationsDS().getRowCount(); i++) {
            sNAME = dbTable.mssqlCollationsDS().getStringValueAt(i, "name");
            if (sNAME.toUpperCase().startsWith("SQL_")) {
                sqlComboBox.addItem(sNAME);
                if (sNAME.equalsIgnoreCase(collation)) {
                    sqlSelectIndex = sqlComboBox.getItemCount() - 1;
                }
            } else {
                winComboBox.addItem(sNAME);
                if (sNAME.equalsIgnoreCase(collation)) {
                    winSelectIndex = winComboBox.getItemCount() - 1;
                }
            }
        }
        // The database default box holds a single item, the current database collation, which may
        // or may not appear in the other two boxes.
        dbdefComboBox.addItem(dbTable.mssqlDatabaseCollation());
        // A -1 index falls back to the first item; this needs each box to hold at least one name,
        // since JComboBox.setSelectedIndex(0) throws IllegalArgumentException on an empty box.
        sqlComboBox.setSelectedIndex(Math.max(sqlSelectIndex, 0));
        winComboBox.setSelectedIndex(Math.max(winSelectIndex, 0));
        dbdefComboBox.setSelectedIndex(0);
        // The descriptions are filled here by direct calls because the listeners are attached only
        // after this point, so the filling and preselection above never reach actionPerformed.
        sqlRefresh();
        winRefresh();
        dbdefRefresh();
        sqlComboBox.addActionListener(this);
        winComboBox.addActionListener(this);
        dbdefComboBox.addActionListener(this);
        // The SQL button starts selected when the SQL index is 0 or above. The Windows button starts
        // selected when its own index is 0 or above or both indices are -1. A name lands in only one
        // box, so equal indices means both are -1.
        sqlRButton = new MyRadioButton(MyUtil.fordit("SQL collation"), sqlSelectIndex >= 0);
        sqlRButton.addActionListener(this);
        winRButton = new MyRadioButton(MyUtil.fordit("Windows collation"), winSelectIndex >= 0  ||  sqlSelectIndex == winSelectIndex);
        winRButton.addActionListener(this);
        dbdefRButton = new MyRadioButton(MyUtil.fordit("Database default collation"), false);
        dbdefRButton.addActionListener(this);
        // The group keeps at most one of the three buttons selected; selecting dbdefRButton below
        // deselects the SQL or Windows button.
        ButtonGroup chooseBGroup = new ButtonGroup();
        chooseBGroup.add(sqlRButton);
        chooseBGroup.add(winRButton);
        chooseBGroup.add(dbdefRButton);
        // When the preselected SQL or Windows entry is the database default itself, the default
        // button is selected instead. This comparison uses exact equals, unlike the
        // case-insensitive match used for preselection, so a match that differs only in case keeps
        // the SQL or Windows button selected.
        if (sqlRButton.isSelected()) {
            if (dbdefComboBox.getSelectedItem().equals(sqlComboBox.getSelectedItem())) {
                dbdefRButton.setSelected(true);
            }
        } else {
            if (winRButton.isSelected()) {
                if (dbdefComboBox.getSelectedItem().equals(winComboBox.getSelectedItem())) {
                    dbdefRButton.setSelected(true);
                }
            }
        }
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
        // The OK button goes before Cancel when MyUtil.isYesNoOrder() is true and after it
        // otherwise.
        if (MyUtil.isYesNoOrder()) {
            buttonPanel.add(okButton);
        }
        buttonPanel.add(cancelButton);
        if (!MyUtil.isYesNoOrder()) {
            buttonPanel.add(okButton);
        }
        okButton.addActionListener(this);
        // Enter in the dialog triggers the OK button.
        getRootPane().setDefaultButton(okButton);
        cancelButton.addActionListener(this);
        JPanel generalPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // Rows 0, 2 and 4 hold a radio button in column 0 and its combo box in column 1; rows 1, 3
        // and 5 hold that group's description pane from column 1 to the end of the row.
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5d;
        gbc.weightx = 0.5d;
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets = new Insets(15, 10, 0, 1);
        generalPanel.add(sqlRButton, gbc);
        gbc.gridy = 0;
        gbc.gridx = 1;
        gbc.insets = new Insets(15, 1, 0, 10);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(sqlComboBox, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridy = 1;
        gbc.gridx = 1;
        gbc.insets = new Insets(5, 1, 0, 10);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        generalPanel.add(sqlScrollPane, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.gridy = 2;
        gbc.gridx = 0;
        gbc.insets = new Insets(15, 10, 0, 1);
        generalPanel.add(winRButton, gbc);
        gbc.gridy = 2;
        gbc.gridx = 1;
        gbc.insets = new Insets(15, 1, 0, 10);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(winComboBox, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridy = 3;
        gbc.gridx = 1;
        gbc.insets = new Insets(5, 1, 0, 10);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        generalPanel.add(winScrollPane, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.gridy = 4;
        gbc.gridx = 0;
        gbc.insets = new Insets(15, 10, 0, 1);
        generalPanel.add(dbdefRButton, gbc);
        gbc.gridy = 4;
        gbc.gridx = 1;
        gbc.insets = new Insets(15, 1, 0, 10);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(dbdefComboBox, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridy = 5;
        gbc.gridx = 1;
        gbc.insets = new Insets(5, 1, 0, 10);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        generalPanel.add(dbdefScrollPane, gbc);
        
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        // The constraints are reset here before the inner panel and button row are placed in
        // mainPanel.
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5d;
        gbc.weightx = 0.5d;
        gbc.gridy = 5;
        gbc.gridx = 1;
        gbc.insets = new Insets(1, 1, 1, 1);
        mainPanel.add(generalPanel, gbc);
        gbc.gridy = 10;
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(10, 20, 3, 20);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(buttonPanel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        // Each call wraps the current border, so the lowered bevel ends up outside the raised one.
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel.getBorder()));
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel.getBorder()));
        contentPane.add("Center", mainPanel);
        validate();
        pack();
        resizeToFrame();
        successful = true;
    }

    /**
     * Builds, shows and disposes the dialog in one call; any Throwable from these steps is
     * reported through MyUtil.msgError instead of being thrown to the caller.
     */
    public static void createMyCollationMSSQL(MyCon con, MyDbTable table, String collationName) {
        try {
            MyCollationMSSQLDialog myCollationMSSQL = new MyCollationMSSQLDialog(MyUtil.curContext, con, table, collationName);
            if (myCollationMSSQL.successful) {
                myCollationMSSQL.showMyCollationMSSQL(MyUtil.curContext);
            }
            myCollationMSSQL.dispose();
        } catch (Throwable e) {
            MyUtil.msgError(e);
        }
    }
    
    public void showMyCollationMSSQL(Component comp) {
        setLocationRelativeTo(comp);
        setVisible(true);
    }
    
    public void closeMyCollationMSSQL() {
        setVisible(false);
    }

    public boolean isOk() {
        return(closeWithOk);
    }
    
    /**
     * The radio buttons are checked in order SQL, Windows, then database default, and the chosen
     * group's combo box supplies the returned name.
     */
    public String getCollation() {
        String collation = null;
        if (sqlRButton.isSelected()) {
            collation = (String)sqlComboBox.getSelectedItem();
        } else {
            if (winRButton.isSelected()) {
                collation = (String)winComboBox.getSelectedItem();
            } else {
                collation = (String)dbdefComboBox.getSelectedItem();
            }
        }
        return(collation);
    }
    
    /**
     * Scans every collation row and puts the description of the row whose name exactly equals the
     * selected item into the SQL text area. If several rows match, the last one wins; if none
     * matches or nothing is selected, the previous text stays. winRefresh and dbdefRefresh do the
     * same for their own box and text area.
     */
    public void sqlRefresh() {
        int i;
        String sNAME, sDESCRIPTION;
        String sNAME2 = (String)sqlComboBox.getSelectedItem();
        for (i=0; i<dbTable.mssqlCollationsDS().getRowCount(); i++) {
            sNAME = dbTable.mssqlCollationsDS().getStringValueAt(i, "name");
            if (sNAME.equals(sNAME2)) {
                sDESCRIPTION = dbTable.mssqlCollationsDS().getStringValueAt(i, "description");
                sqlTextArea.setText(sDESCRIPTION);
            }
        }
    }
    
    public void winRefresh() {
        int i;
        String sNAME, sDESCRIPTION;
        String sNAME2 = (String)winComboBox.getSelectedItem();
        for (i=0; i<dbTable.mssqlCollationsDS().getRowCount(); i++) {
            sNAME = dbTable.mssqlCollationsDS().getStringValueAt(i, "name");
            if (sNAME.equals(sNAME2)) {
                sDESCRIPTION = dbTable.mssqlCollationsDS().getStringValueAt(i, "description");
                winTextArea.setText(sDESCRIPTION);
            }
        }
    }
    
    public void dbdefRefresh() {
        int i;
        String sNAME, sDESCRIPTION;
        String sNAME2 = (String)dbdefComboBox.getSelectedItem();
        for (i=0; i<dbTable.mssqlCollationsDS().getRowCount(); i++) {
            sNAME = dbTable.mssqlCollationsDS().getStringValueAt(i, "name");
            if (sNAME.equals(sNAME2)) {
                sDESCRIPTION = dbTable.mssqlCollationsDS().getStringValueAt(i, "description");
                dbdefTextArea.setText(sDESCRIPTION);
            }
        }
    }
    
    /**
     * The source is matched by identity against each control in turn. OK and Cancel only hide the
     * dialog and set closeWithOk, and a combo box change only refreshes its own description.
     */
    public void actionPerformed(ActionEvent evt) {
        try {
            if (evt.getSource() == okButton) {
                closeWithOk = true;
                closeMyCollationMSSQL();
            }
            if (evt.getSource() == cancelButton) {
                closeWithOk = false;
                closeMyCollationMSSQL();
            }
            if (evt.getSource() == sqlComboBox) {
                sqlRefresh();
            }
            if (evt.getSource() == winComboBox) {
                winRefresh();
            }
            if (evt.getSource() == dbdefComboBox) {
                dbdefRefresh();
            }
        } catch (Throwable e) {
            MyUtil.msgError(e);
        }
    }
    
}
