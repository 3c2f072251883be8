/*
 * Asks for a product number, shows which modules it covers, and registers it online. The
 * constructor builds the form and fills the field from the CDNUM system property. Leaving the
 * field runs getText1, which looks up the modules for the number and writes the trimmed,
 * upper-cased number back to CDNUM. The OK button normalizes and checks the number, registers it
 * through MyRegWeb, and on success lists the registered modules, refreshes the main window, clears
 * CDNUM and closes. CDNUM is shared state: it keeps the last typed number between sessions until a
 * registration succeeds.
 */
package com.zalmelin.reg;

import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class MyRegCodeProductNumberDialog extends MyDialog implements ActionListener, FocusListener {
    /**
     * Set true as the last step of the constructor, after layout, pack and resizeToFrame.
     */
    public boolean successful = false;

    Container contentPane;

    MyButton okButton;
    MyButton cancelButton;

    /**
     * Read by focusLost, fillTextPane and the OK handler, and rewritten by the OK handler with its
     * normalized text.
     */
    MyTextField cdNumberTextField;

    public MyRegCodeProductNumberDialog(Component frame) throws Throwable {
        super(JOptionPane.getFrameForComponent(frame), "", true);

        setResizable(true);

        contentPane = getContentPane();

        final int generalSize = MyUtil.getGeneralFontSizeAsInt();

        JLabel cdNumberLabel = new JLabel(MyUtil.fordit("Product number:"));
        cdNumberLabel.setFont(MyUtil.getFont(cdNumberLabel.getFont(), "", "BOLD_ITALIC", generalSize));

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));

        okButton = new MyButton(MyUtil.fordit("Registration (and activation)"), MyUtil.getOkIcon());
        okButton.addActionListener(this);
        cancelButton = new MyButton(MyUtil.fordit("I will register later"), MyUtil.getCancelIcon());
        cancelButton.addActionListener(this);

        // The OK button goes first only when MyUtil.isYesNoOrder() is true; otherwise the cancel
        // button comes first. This way exactly one copy of okButton is added whichever branch
        // runs.
        if (MyUtil.isYesNoOrder()) {
            buttonPanel.add(okButton);
        }
        buttonPanel.add(cancelButton);
        if (!MyUtil.isYesNoOrder()) {
            buttonPanel.add(okButton);
        }

        // Both buttons get the wider preferred width and the OK button's height. For example, 220
        // and 180 pixels give two 220-pixel buttons, so the pair looks even in the centered row.
        int i = okButton.getPreferredSize().width;
        if (i < cancelButton.getPreferredSize().width) {
            i = cancelButton.getPreferredSize().width;
        }
        Dimension d = new Dimension(i, okButton.getPreferredSize().height);
        okButton.setPreferredSize(d);
        okButton.setMaximumSize(d);
        okButton.setMinimumSize(d);
        cancelButton.setPreferredSize(d);
        cancelButton.setMaximumSize(d);
        cancelButton.setMinimumSize(d);

        Font monoFont = MyUtil.getFont("Monospaced", Font.PLAIN, generalSize + 2);

        cdNumberTextField = new MyTextField(18);
        cdNumberTextField.setFont(monoFont);
        // A saved number from an earlier session is restored only when it is non-null and
        // non-empty; otherwise the field starts blank.
        String cdNumberStr = BibleUtil.sysDataProperties.getProperty("CDNUM");
        if (cdNumberStr != null && !"".equals(cdNumberStr)) {
            cdNumberTextField.setText(cdNumberStr);
        }
        cdNumberTextField.addFocusListener(this);

        GridBagConstraints gbc = new GridBagConstraints();

        // With false, this only computes the module text; no message is shown. getText1 still
        // runs, so the field's trimmed, upper-cased text is stored under CDNUM even before the
        // dialog is visible.
        fillTextPane(false);

        JPanel mainPanel = new JPanel(new GridBagLayout());

        MyUtil.gbcInit(gbc);

        // GridBagLayout places rows by their relative order, and unused row indices take no
        // height. The gaps between 10, 11, 22, 23 and 25 therefore add no space; only the insets
        // separate the rows.
        gbc.gridy = 10;
        gbc.gridx = 0;
        gbc.insets = new Insets(20, 20, 0, 20); // top left bottom right
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        // The header label spans both columns. gridwidth is reset to 1 right after, because the
        // next row puts the label and the field in separate columns.
        gbc.gridwidth = 2;
        mainPanel.add(new JLabel(MyUtil
                .fordit("Please, fill in the product number first, which you are given while purchasing.")), gbc);
        gbc.gridwidth = 1;

        gbc.fill = GridBagConstraints.NONE;

        gbc.gridy = 11;
        gbc.gridx = 0;
        gbc.insets = new Insets(10, 20, 0, 3); // top left bottom right
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(cdNumberLabel, gbc);

        gbc.gridy = 11;
        gbc.gridx = 1;
        gbc.insets = new Insets(10, 3, 0, 20); // top left bottom right
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(cdNumberTextField, gbc);

        gbc.fill = GridBagConstraints.NONE;

        gbc.gridy = 22;
        gbc.gridx = 0;
        gbc.insets = new Insets(15, 23, 0, 20); // top left bottom right
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 2;
        mainPanel.add(new JLabel(
                MyUtil.fordit("You need Internet connection to register the product.")), gbc);
        gbc.gridwidth = 1;

        gbc.gridy = 23;
        gbc.gridx = 0;
        gbc.insets = new Insets(1, 23, 0, 20); // top left bottom right
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 2;
        mainPanel.add(new JLabel(
                MyUtil.fordit("Please add this program to your firewall's list of accepted programs.")), gbc);
        gbc.gridwidth = 1;

        gbc.gridy = 25;
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(20, 20, 20, 20); // top left bottom right
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        mainPanel.add(buttonPanel, gbc);
        gbc.gridwidth = 1;

        gbc.fill = GridBagConstraints.NONE;

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        // The second wrap puts the lowered bevel outermost, then the raised bevel, then whatever
        // border the panel had before.
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel
                .getBorder()));
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel
                .getBorder()));

        contentPane.add("Center", mainPanel);

        // Pressing Enter anywhere in the dialog triggers the OK path in actionPerformed.
        getRootPane().setDefaultButton(okButton);

        validate();

        setTitle();

        pack();

        resizeToFrame();

        successful = true;
    }

    public void setTitle() {
        this.setTitle(MyUtil.fordit("Registration (and activation)") + " - "
                + MyUtil.fordit("Product number:"));
    }

    public void showMyRegCodeProductNumberDialog() {

        // Centers over the program's main window rather than over the component passed to the
        // constructor.
        setLocationRelativeTo(BibleUtil.zalmeLin);

        setVisible(true);
    }

    public void closeMyRegCodeProductNumberDialog() {
        setVisible(false);
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        // Leaving a filled product number field shows the modules it covers
        if (e.getSource() == cdNumberTextField) {
            try {
                // Nothing is looked up or shown for an empty field. Lookup errors are reported in
                // an error dialog instead of reaching the focus system.
                if (!MyUtil.isEmpty(cdNumberTextField.getText())) {
                    fillTextPane(true);
                }
            } catch (Throwable ex) {
                MyUtil.msgError(ex);
            }
        }
    }

    /**
     * Whether or not withMsg is set, getText1 performs the lookup and stores the number under
     * CDNUM. Only withMsg posts the result as an info message through MyUtil.post, so it is
     * displayed later rather than inside the focus event.
     */
    public void fillTextPane(boolean withMsg) throws Throwable {
        final String cdNumberStr = cdNumberTextField.getText().toString();
        final String str = getText1(cdNumberStr);

        if (withMsg) {
            MyUtil.post(new Runnable() {
                public void run() {
                    MyUtil.msgInfo("<html><body>" + str + "</body></html>");
                }
            });
        }
    }

    public static String getText1(String cdNumberStr) throws Throwable {
        // The normalized number is saved under CDNUM before the lookup, so the number persists
        // even if getSharewareTypes throws.
        cdNumberStr = cdNumberStr.trim().toUpperCase();

        BibleUtil.sysDataProperties.setProperty("CDNUM", cdNumberStr);

        String SZOVEG = "<html><body>";
        SZOVEG += MyUtil
                .fordit("The product number is valid to the rights of common (licence) of the following parts or modules:")
                + "<br>";
        SZOVEG += "<br>";

        String str = "";

        MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegWebProductNumber.getSharewareTypes(cdNumberStr);
        // Each covered shareware type becomes a "- name" line, with "<br>\n" placed between lines
        // but not before the first. For example, two types give "- A<br>\n- B". An empty list
        // leaves only the header and a blank line.
        for (int j = 0; j < sharewareTypes.sharewareTypeV.size(); j++) {
            String shareware = (String) sharewareTypes.sharewareTypeV.get(j);
            String swname = MyRegUtil.getSharewareName(shareware, sharewareTypes.isAndroid, MyModule
                    .getPrgSharewareRegLevel(sharewareTypes.isAndroid));

            if (!"".equals(str)) {
                str += "<br>\n";
            }
            str += "- " + swname;
        }

        SZOVEG += str;

        SZOVEG += "</body></html>";

        return SZOVEG;
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            if (evt.getSource() == okButton) {
                String cdNumberStr = cdNumberTextField.getText();
                // The normalized number replaces the field text and CDNUM before validation, so a
                // rejected number is still kept. On rejection, focus returns to the field and the
                // dialog stays open.
                cdNumberStr = MyRegUtil.fixCDNumber(cdNumberStr);
                cdNumberTextField.setText(cdNumberStr);
                BibleUtil.sysDataProperties.setProperty("CDNUM", cdNumberStr);
                if (MyRegUtil.isProductNumberOk(cdNumberStr) == false) {
                    cdNumberTextField.requestFocus();
                    return;
                }
                final String computerCheckSumStr = MyRegUtil.getComputerCheckSumStr();

                String str = computerCheckSumStr.trim().toUpperCase();
                str = MyUtil.replaceAll(str, "O", "0");

                final MyRegWeb regWeb = MyRegWeb.getDefRegWeb(this);

                // When registerProductNumber returns false, nothing below runs and the dialog
                // stays open for another try.
                if (regWeb.registerProductNumber(cdNumberStr)) {
                	
                	str = "";
                	
                  // Same listing as in getText1, but with plain "\n" separators, because msgInfo
                  // receives plain text here rather than HTML.
                  MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegWebProductNumber.getSharewareTypes(cdNumberStr);
                  for (int j = 0; j < sharewareTypes.sharewareTypeV.size(); j++) {
                      String shareware = (String) sharewareTypes.sharewareTypeV.get(j);
                      String swname = MyRegUtil.getSharewareName(shareware, sharewareTypes.isAndroid, MyModule
                              .getPrgSharewareRegLevel(sharewareTypes.isAndroid));
                      if (!"".equals(str)) {
                          str += "\n";
                      }
                      str += "- " + swname;
                  }            	

                  str = MyUtil.fordit("Registered modules") + ":\n\n" + str + "\n\n";
                  
                	str += MyUtil.fordit("Thank you for purchasing this Bible-Discovery shareware plug-in.") + "\n";
        		        str += MyUtil.fordit("We wish you good luck with the Bible study!");
        		        			        
        		        MyUtil.msgInfo(str);
                    // Refreshes the main window's title and forces a redraw of the current
                    // chapter, so the newly registered modules take effect at once.
                    BibleUtil.zalmeLin.setTitle();
                    BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.bibleTextPane.forceRedraw = true;
                    BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.fillBibleWithOneChapter();
                    // CDNUM is cleared only after a successful registration, so the next dialog
                    // starts blank.
                    BibleUtil.sysDataProperties.setProperty("CDNUM", "");
                    closeMyRegCodeProductNumberDialog();
                }

            } else if (evt.getSource() == cancelButton) {
                closeMyRegCodeProductNumberDialog();
            }
        } catch (SocketTimeoutException ex) {
            MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."));
        } catch (IOException ex) {
            MyUtil.msgError(MyUtil.fordit("You need Internet connection to register the product.") + "\n"
                    + MyUtil.fordit("Please add this program to your firewall's list of accepted programs."));
        } catch (Throwable e) {
            MyUtil.msgError(e);
        }
    }
}
