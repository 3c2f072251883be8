/*
 * Popup of color swatches for a toolbar color button, built as either a foreground or a background
 * palette. The constructor lays out 24 fixed colors and a trailing null entry in a three-column
 * grid; the null entry adds a button that opens a JColorChooser, followed by a "None" swatch.
 * Picking a color stores it in colorButton.color and records it with MyHighlight as the last
 * foreground or background color. It then repaints the button, forwards an ActionEvent carrying
 * clickButton's action command to componentActionListener, sets isOk and hides the popup.
 */
package com.zalmelin.uiutil;

import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public  class  MyColorToolbarDialog  extends MyDialog  implements ActionListener {
    
    /**
     * colorButton is the toolbar button whose color is changed; colorChooserButton is the button
     * created for the null entry that opens the full color chooser.
     */
    public  MyToolbarColorButton  colorButton, colorChooserButton;
    public  ActionListener        componentActionListener;
    public  JButton               clickButton;
    public  boolean               isForeground;
    /**
     * Set to true only when a color is picked, and never reset by the code shown.
     */
    public  boolean               isOk = false;
    
    public MyColorToolbarDialog(ActionListener componentActionListener, JButton clickButton,
                                MyToolbarColorButton colorButton, boolean isForeground) {
        super(JOptionPane.getFrameForComponent(colorButton), "", true);
        if (isForeground) {
            setTitle(MyUtil.fordit("Foreground color"));
        } else {
            setTitle(MyUtil.fordit("Background color"));
        }
        this.colorButton = colorButton;
        this.componentActionListener = componentActionListener;
        this.clickButton = clickButton;
        this.isForeground = isForeground;
        Container contentPane = getContentPane();
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel mainPanel = new JPanel(new GridBagLayout());
        MyUtil.gbcInit(gbc);
        MyVector colorV = new MyVector();
        if (!isForeground) {
            // background colors
            colorV.add( Color.decode("#efe4ff") );
            colorV.add( Color.decode("#e2cfff") );
            colorV.add( Color.decode("#ccaaff") );
            colorV.add( Color.decode("#ffe0ef") );
            colorV.add( Color.decode("#ffc2e1") );
            colorV.add( Color.decode("#ff99cc") );
            colorV.add( Color.decode("#fff0e1") );
            colorV.add( Color.decode("#ffdcb8") );
            colorV.add( Color.decode("#ffc080") );
            colorV.add( Color.decode("#ffffda") );
            colorV.add( Color.decode("#ffffb9") );
            colorV.add( Color.decode("#ffff00") );
            colorV.add( Color.decode("#e6ffe6") );
            colorV.add( Color.decode("#c9ffc9") );
            colorV.add( Color.decode("#00ff00") );
            colorV.add( Color.decode("#eeffff") );
            colorV.add( Color.decode("#d2ffff") );
            colorV.add( Color.decode("#00ffff") );
            colorV.add( Color.decode("#e3f1ff") );
            colorV.add( Color.decode("#c9e4ff") );
            colorV.add( Color.decode("#99ccff") );
            colorV.add( Color.decode("#f4f4f4") );
            colorV.add( Color.decode("#dadada") );
            colorV.add( Color.decode("#bebebe") );
            // The null entry marks the end of the list and produces the chooser button and the
            // "None" swatch.
            colorV.add(null);
        } else {
            // foreground colors
            colorV.add( Color.decode("#ff00ff") );
            colorV.add( Color.decode("#d900d9") );
            colorV.add( Color.decode("#b300b3") );
            colorV.add( Color.decode("#ff0000") );
            colorV.add( Color.decode("#d80000") );
            colorV.add( Color.decode("#b30000") );
            colorV.add( Color.decode("#ffc800") );
            colorV.add( Color.decode("#daab00") );
            colorV.add( Color.decode("#b18b00") );
            colorV.add( Color.decode("#ffff00") );
            colorV.add( Color.decode("#d8d800") );
            colorV.add( Color.decode("#b1b100") );
            colorV.add( Color.decode("#00ff00") );
            colorV.add( Color.decode("#00d800") );
            colorV.add( Color.decode("#00b300") );
            colorV.add( Color.decode("#00ffff") );
            colorV.add( Color.decode("#00d9d9") );
            colorV.add( Color.decode("#00b3b3") );
            colorV.add( Color.decode("#0000ff") );
            colorV.add( Color.decode("#0000d9") );
            colorV.add( Color.decode("#0000b2") );
            colorV.add( Color.decode("#a0a0a0") );
            colorV.add( Color.decode("#808080") );
            colorV.add( Color.decode("#4f4f4f") );
            colorV.add(null);
        }
        // Grid trace: the 24 colors fill rows 0 to 7, three per row. The null entry then starts
        // row 8 at x = 0, where the chooser button goes, and the "None" swatch follows at x = 1.
        int y = 0;
        int x = 0;
        for (int i=0; i<colorV.size(); i++) {
            gbc.gridy = y;
            gbc.gridx = x;
            gbc.insets = new Insets(2, 2, 2, 2);
            Color color1 = (Color)colorV.get(i);
            ImageIcon icon;
            if (color1 == null) {
                if (isForeground) {
                    icon = SpecUtil.getForegroundColorIcon();
                } else {
                    icon = SpecUtil.getBackgroundColorIcon();
                }
                // The chooser button is given colorButton's current color.
                colorChooserButton = new MyToolbarColorButton("", icon, null, colorButton.color, false);
                colorChooserButton.tag1 = color1;
                colorChooserButton.addActionListener(this);
                mainPanel.add(colorChooserButton, gbc);
                x = x + 1;
                gbc.gridx = x;
            }
            // Each swatch keeps its color in tag1, which actionPerformed reads back; the "None"
            // swatch holds null.
            MyToolbarColorButton button = new MyToolbarColorButton("", null, null, color1, true);
            button.tag1 = color1;
            button.addActionListener(this);
            if (color1 == null) {
                button.setToolTipText(MyUtil.fordit("None"));
            }
            mainPanel.add(button, gbc);
            // The column advances after each swatch and wraps to the next row once it reaches 3.
            if (isForeground) {
                x = x + 1;
                if (x == 3) {
                    x = 0;
                    y = y + 1;
                }
            } else {
                x = x + 1;
                if (x == 3) {
                    x = 0;
                    y = y + 1;
                }
            }
        }
        contentPane.add("Center", mainPanel);
        pack();
        // The first position is relative to BibleUtil.zalmeLin; showMyColorToolbarDialog can move
        // it next to colorButton.
        setLocationRelativeTo(BibleUtil.zalmeLin);
    }

    public void showMyColorToolbarDialog() {
        // Example: a 24×24 button at screen point (100, 50) places the popup at (124, 84), to the
        // right of the button and 10 pixels below its bottom edge. If the button is not showing,
        // the earlier position is kept.
        if (colorButton.isShowing()) {
            Point location = colorButton.getLocationOnScreen();
            setLocation(location.x + colorButton.getWidth(), location.y + colorButton.getHeight() + 10);
        }
        setVisible(true);
    }

    public void closeMyColorToolbarDialog() {
        setVisible(false);
    }
    
    public void actionPerformed(ActionEvent evt) {
        try {
            Color newColor;
            if (evt.getSource() instanceof MyToolbarColorButton) {
                // The chooser button is tested first because it is also a MyToolbarColorButton and
                // would otherwise be handled as a swatch whose tag1 is null.
                if (evt.getSource() == colorChooserButton) {
                    Color tempColor = colorButton.color;
                    // The chooser starts from the current color, or from red when no color is set.
                    if (tempColor == null)  tempColor = Color.RED;
                    newColor = JColorChooser.showDialog(this, MyUtil.fordit("Color"), tempColor);
                    // JColorChooser.showDialog returns null when the chooser is cancelled; nothing
                    // changes then and this popup stays open.
                    if (newColor != null) {
                        colorButton.color = newColor;
                        if (isForeground) {
                            MyHighlight.setLastForegroudColor(newColor);
                        } else {
                            MyHighlight.setLastBackgroudColor(newColor);
                        }
                        colorButton.repaint();
                        // The forwarded event has this dialog as source and id 0. It is sent only
                        // when a clickButton was given.
                        if (clickButton != null) {
                            ActionEvent ae = new ActionEvent(this, 0, clickButton.getActionCommand());
                            componentActionListener.actionPerformed(ae);
                        }
                        isOk = true;
                        closeMyColorToolbarDialog();
                    }
                } else {
                    MyToolbarColorButton button = (MyToolbarColorButton)evt.getSource();
                    // The "None" swatch stores null as the new color.
                    newColor = (Color)button.tag1;
                    colorButton.color = newColor;
                    if (isForeground) {
                        MyHighlight.setLastForegroudColor(newColor);
                    } else {
                        MyHighlight.setLastBackgroudColor(newColor);
                    }
                    colorButton.repaint();
                    if (clickButton != null) {
                        ActionEvent ae = new ActionEvent(this, 0, clickButton.getActionCommand());
                        componentActionListener.actionPerformed(ae);
                    }
                    isOk = true;
                    closeMyColorToolbarDialog();
                }
            }
        } catch (Throwable e) {
            // If reporting the error fails too, the second error goes to MyUtil.errorLog so that
            // nothing escapes the listener.
            try {
                MyUtil.msgError(e);
            } catch (Throwable ex) {  MyUtil.errorLog(ex);  }
        }
    }
}
