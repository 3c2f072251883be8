/*
 * Extends the Swing split pane with helpers that classify the divider as top, bottom or middle,
 * and that measure or set it from the far edge. Far-edge math starts from
 * getSplitPaneMaxBottomLocation, which uses height or width by orientation.
 */
package com.zalmelin.uiutil;

import java.awt.Insets;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public final class MySplitPane extends JSplitPane {

    public MySplitPane() {
        this(JSplitPane.HORIZONTAL_SPLIT);
    }

    public MySplitPane(int newOrientation) {
        super(newOrientation);
    }

    /**
     * For a horizontal pane 400 wide with a right inset of 2, this returns 398. The cast throws if
     * the installed UI is not a BasicSplitPaneUI.
     */
    public int getSplitPaneMaxBottomLocation() {
        Insets insets = this.getInsets();
        int bottomI = insets != null ? insets.bottom : 0;
        int rightI = insets != null ? insets.right : 0;
        BasicSplitPaneUI ui = (BasicSplitPaneUI) getUI();
        int bottomLoc;
        if (ui.getOrientation() == JSplitPane.VERTICAL_SPLIT) {
            bottomLoc = getHeight() - bottomI;
        } else {
            bottomLoc = getWidth() - rightI;
        }
        return bottomLoc;
    }

    public boolean isSplitPaneAtTopLocation() {
        // A divider within 5 pixels of the start counts as top.
        if (this.getDividerLocation() <= 5) {
            return true;
        } else {
            return false;
        }
    }

    public int getSplitPaneRightPanelDividerLocation() {
        int bottomMaxLoc = getSplitPaneMaxBottomLocation();
        // Size of the far panel: with an edge of 398, a divider at 200 and a divider size of 5,
        // this gives 193.
        return (bottomMaxLoc - getDividerLocation() - getDividerSize());
    }

    public int getSplitPaneRightPanelLastDividerLocation() {
        int bottomMaxLoc = getSplitPaneMaxBottomLocation();
        return (bottomMaxLoc - getLastDividerLocation() - getDividerSize());
    }

    public boolean isSplitPaneAtBottomLocation() {
        int bottomMaxLoc = getSplitPaneMaxBottomLocation();
        // In that example, a divider location of 393 or more counts as bottom.
        if (this.getDividerLocation()
                >= (bottomMaxLoc - getDividerSize())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSplitPaneAtMiddleLocation() {
        if (!isSplitPaneAtTopLocation() && !isSplitPaneAtBottomLocation()) {
            return true;
        } else {
            return false;
        }
    }

    public void setSplitPaneMiddleLocation() {
        if (!isSplitPaneAtMiddleLocation()) {
            int last = this.getLastDividerLocation();
            // Zero or less is treated as having no earlier position, so the divider stays put.
            if (last > 0) {
                this.setDividerLocation(last);
            }
        }
    }

    public void setSplitPaneBottomLocation() {
        if (!isSplitPaneAtBottomLocation()) {
            this.setDividerLocation(1.0);
        }
    }

    public void setSplitPaneTopLocation() {
        if (!isSplitPaneAtTopLocation()) {
            this.setDividerLocation(0.0);
        }
    }

    public void setSplitPaneRightPanelDividerLocation(int rightPanelWidth) {
        int bottomMaxLoc = getSplitPaneMaxBottomLocation();
        // Inverse of the getter: a width of 193 puts the divider back at 200.
        this.setDividerLocation(bottomMaxLoc - rightPanelWidth
                - getDividerSize());
    }

}
