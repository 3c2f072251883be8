package com.zalmelin.uiutil;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Tab header for MyTabbedPane.setTabComponentAt: a transparent panel whose label always shows the
 * tab's current title (see MyTabHeaderLabel).
 */
public class MyTabHeaderComponent extends JPanel {
    public MyTabHeaderComponent(MyTabbedPane tabbedPane) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setOpaque(false);
        add(new MyTabHeaderLabel(tabbedPane, this));
    }
}
