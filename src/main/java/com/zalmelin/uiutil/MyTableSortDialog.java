/*
 * A modal dialog that lets the user pick up to three columns of a MyTable and sorts the table on
 * them in a background thread. The constructor fills three combo boxes with the column names,
 * using Integer indexes for unnamed columns, and lays them out above the buttons and two status
 * labels. The sort button calls sort(), which disables the buttons and starts a Sort thread. That
 * thread runs a Clock thread for the elapsed-time label, calls sort2() to turn the selections into
 * column indexes and hands them to sourceTable.tableSort with this dialog as its stop interface.
 * The stop button, or hiding the dialog during a sort, sets stopSort, which isStopped() reports.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public final class MyTableSortDialog extends MyDialog implements ActionListener, MyStopInterface {

    private static final long serialVersionUID = -1856601026744468388L;

    /**
     * Becomes true only as the last step of the constructor, after the whole layout has been
     * built.
     */
    public boolean successful = false;
    private Container contentPane;
    private MyButton sortButton, stopSortButton, cancelButton;
    private MyComboBox sort1ComboBox, sort2ComboBox, sort3ComboBox;
    private MyTable sourceTable;
    private JLabel statusMesssegeLabel, statusExecuteTimeLabel;
    /**
     * Written by the event thread (stop button, componentHidden) and by the Sort thread, which
     * resets it to false when it starts, so a stop request made before the thread runs is dropped.
     */
    private boolean stopSort = false;
    /**
     * True from sort() until the very end of Sort.run; the component adapter uses it to decide
     * whether hiding the dialog must request a stop.
     */
    private boolean sortStarted = false;
    
    /**
     * Hiding the dialog, including through closeMyTableSortDialog, asks a running sort to stop.
     */
    public class MyTableSortDialogComponentAdapter extends ComponentAdapter {
        public void componentHidden (ComponentEvent event) {
           if (sortStarted) stopTheProcess();
        }
        public void componentShown (ComponentEvent event) {
        }
     }

    public MyTableSortDialog(
                java.awt.Frame frame, 
                MyTable sourceTable_) {
        
        // getFrameForComponent yields the given frame or its frame ancestor; the dialog is modal
        // and starts with an empty title.
        super(JOptionPane.getFrameForComponent(frame), "", true);
        
        addComponentListener(new MyTableSortDialogComponentAdapter());
        
        sourceTable = sourceTable_;
              
        contentPane = getContentPane();
        GridBagConstraints gbc = new GridBagConstraints();

        // sort panel
        sort1ComboBox = new MyComboBox();
        sort2ComboBox = new MyComboBox();
        sort3ComboBox = new MyComboBox();
        // Only the second and third levels get this entry whose value is an empty String; sort2
        // skips empty Strings, so those levels are optional while the first level always adds a
        // column.
        sort2ComboBox.addItem("", "(" + MyUtil.fordit("Empty") + ")");
        sort3ComboBox.addItem("", "(" + MyUtil.fordit("Empty") + ")");
        String c;
        // Each column adds the same item to all three boxes: its name, or its index as an Integer
        // when the name is empty. Example: columns "Name", "", "Age" give items "Name", 1, "Age".
        for (int i = 0; i < sourceTable.getColumnCount(); i++) {
            c = sourceTable.myModel.dataStore.getColumnName(i);
            if (!MyUtil.isEmpty(c)) {
                sort1ComboBox.addItem(c);
                sort2ComboBox.addItem(c);
                sort3ComboBox.addItem(c);
            } else {
                sort1ComboBox.addItem(new Integer(i));
                sort2ComboBox.addItem(new Integer(i));
                sort3ComboBox.addItem(new Integer(i));
            }
        }
        // Preselects the first level by the name of the table's current column, when getColumn()
        // is not negative.
        if (sourceTable.getColumn() >= 0) 
            sort1ComboBox.setSelectedItem(sourceTable.getColumnName(sourceTable.getColumn()));
        
        JPanel sortPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.weighty = 0.5;
        gbc.weightx = 0.5;
        gbc.weightx = 1.0d;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridy = 0; gbc.gridx = 0; gbc.insets = new Insets(2, 5, 2, 5);
        sortPanel.add(sort1ComboBox, gbc);
        gbc.gridy = 1; gbc.gridx = 0; 
        sortPanel.add(sort2ComboBox, gbc);
        gbc.gridy = 2; gbc.gridx = 0; 
        sortPanel.add(sort3ComboBox, gbc);
        sortPanel.setBorder(new TitledBorder(MyUtil.fordit("Table sorting")));
        
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 2));
        sortButton = new MyButton(MyUtil.fordit("Sort"), MyUtil.getSortAscIcon());
        sortButton.addActionListener(this);
        stopSortButton = new MyButton(MyUtil.fordit("Stop"));
        stopSortButton.addActionListener(this);
        stopSortButton.setEnabled(false);
        cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
        cancelButton.addActionListener(this);
        // isYesNoOrder decides whether the sort button comes first or last in the row.
        if (MyUtil.isYesNoOrder()) {
            buttonPanel.add(sortButton);
        }
        buttonPanel.add(stopSortButton);
        buttonPanel.add(cancelButton);
        if (!MyUtil.isYesNoOrder()) {
            buttonPanel.add(sortButton);
        }
        
        // Takes the widest preferred width of the three buttons and fixes every button to it, with
        // the sort button's height, so all three are the same size.
        int d = sortButton.getPreferredSize().width;
        if (d < stopSortButton.getPreferredSize().width) 
            d = stopSortButton.getPreferredSize().width;
        if (d < cancelButton.getPreferredSize().width) 
            d = cancelButton.getPreferredSize().width;
        Dimension buttonDimension = new Dimension(d, sortButton.getPreferredSize().height);
        sortButton.setPreferredSize(buttonDimension); sortButton.setMaximumSize(buttonDimension); sortButton.setMinimumSize(buttonDimension);
        stopSortButton.setPreferredSize(buttonDimension); stopSortButton.setMaximumSize(buttonDimension); stopSortButton.setMinimumSize(buttonDimension);
        cancelButton.setPreferredSize(buttonDimension); cancelButton.setMaximumSize(buttonDimension); cancelButton.setMinimumSize(buttonDimension);
        
        // Status font is one point below the general size but never below 8: size 12 gives 11,
        // size 8 gives 8.
        int generalSize = MyUtil.getGeneralFontSizeAsInt();
        // The single space gives the label a real preferred height; that size is then fixed below
        // so later text does not change the packed size.
        statusMesssegeLabel = new JLabel(" ");
        statusMesssegeLabel.setFont(MyUtil.getFont ("SansSerif", Font.PLAIN, Math.max(generalSize - 1, 8)));
        statusExecuteTimeLabel = new JLabel(" ");
        statusExecuteTimeLabel.setFont(MyUtil.getFont ("SansSerif", Font.PLAIN, Math.max(generalSize - 1, 8)));
        Border újkeret = BorderFactory.createLoweredBevelBorder();
        statusMesssegeLabel.setBorder(BorderFactory.createCompoundBorder(újkeret, statusMesssegeLabel.getBorder()));
        újkeret = BorderFactory.createLoweredBevelBorder();
        statusExecuteTimeLabel.setBorder(BorderFactory.createCompoundBorder(újkeret, statusExecuteTimeLabel.getBorder()));
        Dimension oldDimension =  new Dimension(statusMesssegeLabel.getPreferredSize().width, statusMesssegeLabel.getPreferredSize().height);
        statusMesssegeLabel.setPreferredSize(oldDimension);
        statusMesssegeLabel.setMinimumSize(oldDimension);
        statusMesssegeLabel.setMaximumSize(oldDimension);
        oldDimension =  new Dimension(statusExecuteTimeLabel.getPreferredSize().width, statusExecuteTimeLabel.getPreferredSize().height);
        statusExecuteTimeLabel.setPreferredSize(oldDimension);
        statusExecuteTimeLabel.setMinimumSize(oldDimension);
        statusExecuteTimeLabel.setMaximumSize(oldDimension);
       
        // Row 0 holds the sort panel across the full width and takes the extra height; row 1 the
        // buttons; row 2 the message label (weightx 1.0) next to the time label (weightx 0.5).
        gbc = new GridBagConstraints();
        JPanel mainPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        gbc.gridy = 0; gbc.gridx = 0; gbc.insets = new Insets(5,5,5,5);
        gbc.weighty = 1.0d;
        gbc.weightx = 1.0d;
        gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(sortPanel, gbc);
        gbc.fill  = GridBagConstraints.NONE; gbc.gridwidth = 1; 
         gbc.gridy = 1; gbc.gridx = 0; gbc.anchor = GridBagConstraints.CENTER; gbc.insets = new Insets(5,5,5,5);
        gbc.weighty = 0.0d;
        gbc.weightx = 1.0d;
        gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(buttonPanel, gbc);
        gbc.fill  = GridBagConstraints.NONE; gbc.anchor = GridBagConstraints.WEST; gbc.gridwidth = 1;
        gbc.gridy = 2; gbc.gridx = 0; gbc.anchor = GridBagConstraints.WEST; gbc.insets = new Insets(0,0,0,0);
        gbc.weighty = 0.0d;
        gbc.weightx = 1.0d;
        gbc.gridwidth = 1; gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(statusMesssegeLabel, gbc);        
        gbc.fill  = GridBagConstraints.NONE; gbc.gridwidth = 1; 
        gbc.gridy = 2; gbc.gridx = 1; gbc.anchor = GridBagConstraints.WEST; gbc.insets = new Insets(0,0,0,0);
        gbc.weighty = 0.0d;
        gbc.weightx = 0.5;
        gbc.gridwidth = 1; gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(statusExecuteTimeLabel, gbc);        
        gbc.fill  = GridBagConstraints.NONE; gbc.gridwidth = 1;
        // The lowered bevel added second ends up outermost, around the raised one.
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel.getBorder())); 
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel.getBorder()));

        contentPane.add(BorderLayout.CENTER,  mainPanel);
        
        // Idle state: sort and cancel enabled, stop disabled.
        setButtonsEnabled(true);
        
        // Enter in the dialog triggers a sort.
        getRootPane().setDefaultButton(sortButton);

        validate();
        setTitle();
        pack();
        resizeToFrame();
        
        successful = true;
    }

    public void setTitle() {
        
        setTitle(MyUtil.fordit("Table sorting"));
     }
    
    public void showMyTableSortDialog() {
        
        // The dialog is modal, so setVisible(true) blocks the caller until the dialog is hidden.
        setLocationRelativeTo(MyUtil.curContext);
        setVisible(true);
    }

    public void closeMyTableSortDialog() {
        
        // Hiding fires componentHidden, which requests a stop if a sort is running.
        setVisible(false);
    }
    
    /**
     * The stop button is always in the opposite state to sort and cancel.
     */
    public void setButtonsEnabled(boolean b) {
        
        sortButton.setEnabled(b);
        stopSortButton.setEnabled(!b);
        cancelButton.setEnabled(b);
    }
     
    /**
     * Updates the elapsed-time label every 500 ms until leall is set by the Sort thread.
     */
    public class Clock extends Thread {
        
        public long startTime = 0;
        public long lastGcTime = 0;
        public boolean leall = false;
        
        /**
         * Records the start time and uses it as the starting point for the 60 s gc interval.
         */
        public void myInit() {
    
            startTime = System.currentTimeMillis();
            lastGcTime = startTime;
            setPriority(Thread.NORM_PRIORITY);
        }
        
        public void run() {
            
            // Initialises only if myInit was not already called before start().
            if (startTime == 0) myInit();

            // InterruptedException is ignored, so only leall ends the loop; the call after the
            // loop clears the message label, because leall is then true.
            while (!leall) {
                clockCalculate();
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                }
            }
            clockCalculate();
            setPriority(Thread.MIN_PRIORITY);
        }
        
        public void clockCalculate() {
                
            // Once leall is set, the message is cleared and the time label keeps its last value.
            if (leall) {
                statusMesssegeLabel.setText("");
                return;
            }
            
            long newTime = System.currentTimeMillis();
            // Calls MyUtil.gc at most once per 60 s of running.
            if ((newTime - lastGcTime) > 60000){
                lastGcTime = newTime;
                MyUtil.gc();
            }
            // Splits whole elapsed seconds into three parts: 3725 s gives ora 1, then 125 s
            // remain, perc 2 and mp 5.
            long kulmp = (newTime - startTime) / 1000;
            long ora = kulmp / 60 / 60;
            kulmp = kulmp - ora * 60 * 60;
            long perc = kulmp / 60;
            kulmp = kulmp - perc * 60;
            long mp = kulmp;

            clockKiir(ora, perc, mp);
        }  
    }
    
    /**
     * Called from the Clock thread; writes the formatted time with two-digit parts and sets the
     * running message.
     */
    public void clockKiir(long ora, long perc, long mp) {
            
        statusExecuteTimeLabel.setText(MyUtil.fordit("Exec.time") + ": " + MyUtil.strZero(ora, 2) + ":" + MyUtil.strZero(perc, 2) + ":" + MyUtil.strZero(mp, 2));
        statusMesssegeLabel.setText(MyUtil.fordit("Table sorting") + "...");
    }
    
    /**
     * Runs the sort off the event thread and restores the dialog state afterwards.
     */
    public class Sort extends Thread {
        
        public void run() {
            
            Clock clock = new Clock();
            clock.start();
            
            setPriority(Thread.MIN_PRIORITY);
            
            MyUtil.setWaitCursor(MyUtil.curContext);

            // Cleared here, after the clock has started and before sort2 runs.
            stopSort = false;
            boolean sortOk = false;
            // sort2 catches its own errors and returns false, so this catch only sees what escapes
            // it.
            try {
                if (sort2()) sortOk = true;
            } catch (Throwable t) {
                MyUtil.msgError(t, MyTableSortDialog.this);
            }
            
            // Shows the final time before leall ends the clock loop, which takes up to 500 ms.
            clock.clockCalculate();
            clock.leall = true;
            statusMesssegeLabel.setText("");
            MyUtil.setDefaultCursor(MyUtil.curContext);
            setButtonsEnabled(true);
            MyUtil.gc();

            // A stop request wins over success: the dialog stays open and shows the abort message
            // even if sort2 returned true. On failure it also stays open, with the buttons enabled
            // again.
            if (stopSort) {
                MyUtil.msgError(MyUtil.fordit("Information"), MyUtil.fordit("You have aborted the process."), MyTableSortDialog.this);
            }
            else if (sortOk) closeMyTableSortDialog();
            
            // Cleared last, so hiding the dialog just above still calls stopTheProcess; the next
            // Sort run resets stopSort.
            sortStarted = false;
        }
    }

    public void stopTheProcess() {
        
        stopSort = true;
    }
          
    /**
     * Part of MyStopInterface; tableSort receives this dialog and can poll this flag.
     */
    public boolean isStopped() {
        
        return stopSort;
    }
    
    
    public void displayMessage(String message1, String message2, String message3, Object object) {
        
    }
    /**
     * Must run on the event thread before the Sort thread starts, so the buttons are already
     * disabled while it works.
     */
    public void sort() {
        
        sortStarted = true;
        setButtonsEnabled(false);
        Sort sort = new Sort();
        sort.start();
    }
    
    /**
     * Builds the column index list in level order: a non-empty String is turned into an index with
     * getColumnNumber, an empty String is skipped and an Integer is added as it is. Example:
     * "Age", empty, 1 gives [index of Age, 1]. Returns false at once if a stop is pending, and
     * false after showing an error if anything throws.
     */
    public boolean sort2() {
        try {
            if (stopSort) return false;
            
            MyVector sortV = new MyVector();
            Object obj = sort1ComboBox.getSelectedItem();
            if (obj instanceof String) {
                if (!MyUtil.isEmpty((String) obj)) sortV.add(new Integer(sourceTable.getColumnNumber((String) obj)));
            }
            else sortV.add(obj);
            obj = sort2ComboBox.getSelectedItem();
            if (obj instanceof String) {
                if (!MyUtil.isEmpty((String) obj)) sortV.add(new Integer(sourceTable.getColumnNumber((String) obj)));
            }
            else sortV.add(obj);
            obj = sort3ComboBox.getSelectedItem();
            if (obj instanceof String) {
                if (!MyUtil.isEmpty((String) obj)) sortV.add(new Integer(sourceTable.getColumnNumber((String) obj)));
                
            } else sortV.add(obj);
            
            sourceTable.tableSort(sortV, true, this);
            return true;
        } catch (Throwable t) {
            MyUtil.msgError(MyUtil.fordit("An error occurred during saving") + "...", t, this);
            return false;
        }
    }
    
    // buttonokra reagál
    
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        // The checks are independent ifs on the event source; each button matches exactly one of
        // them.
        try {

            if (evt.getSource() == sortButton) sort();
            if (evt.getSource() == stopSortButton) stopTheProcess();
            if (evt.getSource() == cancelButton) closeMyTableSortDialog();
            
        } catch (Throwable t) {
            MyUtil.msgError(t);
        }
    }
}
