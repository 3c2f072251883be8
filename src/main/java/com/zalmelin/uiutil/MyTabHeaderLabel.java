/*
 * A tab header label whose text is read from the title of the tab holding tabHeaderComponent each
 * time, so it follows tab renames without setText.
 */
package com.zalmelin.uiutil;

import javax.swing.JLabel;

// MyTabHeaderComponent-hez belsõ segédosztály
public class MyTabHeaderLabel extends JLabel {
    private MyTabbedPane tabbedPane;
    private MyTabHeaderComponent tabHeaderComponent;
    
    public MyTabHeaderLabel(MyTabbedPane tabbedPane, MyTabHeaderComponent tabHeaderComponent) {
        this.tabbedPane = tabbedPane;
        this.tabHeaderComponent = tabHeaderComponent;
    }
    
    @Override
    public String getText() {
        // Gives null when there is no pane or the component is not a tab component of it.
        if (tabbedPane!=null) {
            int i = tabbedPane.indexOfTabComponent(tabHeaderComponent);
            if (i!=-1) {
                return tabbedPane.getTitleAt(i);
            }
        }
        return null;
    }
    
}
