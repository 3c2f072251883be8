/*
 * A Swing tabbed pane that can hide tabs and show them again in their first order. It does this by
 * keeping a snapshot of every tab's component, title, icon and tooltip in four parallel lists,
 * indexed by "original index". The snapshot is taken lazily, the first time any index method needs
 * it. Original and current positions are matched through component identity, so hiding a tab only
 * removes it from the pane, and showing it reinserts it from the snapshot. A mouse listener shows
 * popupMenu only if createDefaultPopupMenu has set it.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class MyTabbedPane extends JTabbedPane {

	/**
	 * Parallel lists: position i in all four describes the same original tab. They stay null until
	 * the first snapshot is taken.
	 */
	private MyVector componentsV;
	private MyVector titleV;
	private MyVector iconV;
	private MyVector toolTipV;

	/**
	 * Reset to null before each popup trigger, so a menu from an earlier click is never shown
	 * again by mistake.
	 */
	public JPopupMenu popupMenu = null;

	public MyTabbedPane() {
		super();
		myInit();
	}

	public MyTabbedPane(int tabPlacement) {
		super(tabPlacement);
		myInit();
	}

	public void myInit() {

		MouseListener popupListener = new PopupListener();
		addMouseListener(popupListener);

	}

	/**
	 * Rebuilds the snapshot from the tabs present now, so any tab hidden at this moment is left
	 * out of the new snapshot.
	 */
	public void myVisibleInit() {
		componentsV = new MyVector();
		titleV = new MyVector();
		iconV = new MyVector();
		toolTipV = new MyVector();
		for (int i = 0; i < getTabCount(); i++) {
			myVisibleInitAdd(i);
		}
	}

	/**
	 * Appends current tab i to the end of the snapshot. If no snapshot exists yet, it takes a full
	 * one instead, which already contains tab i.
	 */
	public void myVisibleInitAdd(int i) {

		if (componentsV == null) {
			myVisibleInit();
			return;
		}

		componentsV.add(getComponentAt(i));
		titleV.add(getTitleAt(i));
		iconV.add(getIconAt(i));
		toolTipV.add(getToolTipTextAt(i));

	}

	/**
	 * Here i is a snapshot position, not a tab position. When no snapshot exists, one is taken and
	 * nothing is removed.
	 */
	public void myVisibleInitRemove(int i) {

		if (componentsV == null) {
			myVisibleInit();
			return;
		}

		componentsV.remove(i);
		titleV.remove(i);
		iconV.remove(i);
		toolTipV.remove(i);

	}

	public Component myGetCurrentComponent(int currentIndex) {
		return getComponentAt(currentIndex);
	}

	/**
	 * Maps a snapshot position to the tab's current position by looking up its component. It
	 * returns -1 for -1, for a position past the snapshot, or for a hidden tab.
	 */
	public int myGetCurrentIndex(int originalIndex) {
		if (originalIndex == -1) {
			return -1;
		}

		if (componentsV == null) {
			myVisibleInit();
		}

		if (originalIndex > componentsV.size() - 1) {
			return -1;
		}

		Component comp = (Component) componentsV.get(originalIndex);
		return indexOfComponent(comp);
	}

	/**
	 * Compares by reference (==), so a component that is equal but a different instance does not
	 * match.
	 */
	public int myGetOriginalIndex(int currentIndex) {

		if (currentIndex == -1) {
			return -1;
		}

		if (componentsV == null) {
			myVisibleInit();
		}

		Component selectedComp = getComponentAt(currentIndex);

		for (int i = 0; i < componentsV.size(); i++) {
			Component candidate = (Component) componentsV.get(i);
			if (selectedComp == candidate) {
				return i;
			}
		}

		return -1;

	}

	public int myGetOriginalIndex(Component comp) {
		if (componentsV == null) {
			myVisibleInit();
		}

		return componentsV.indexOf(comp);

	}

	public boolean myIsOriginalVisible(int originalIndex) {
		if (componentsV == null) {
			myVisibleInit();
		}

		Component comp = (Component) componentsV.get(originalIndex);
		int index = indexOfComponent(comp);
		return (index != -1);

	}

	public void mySetOriginalVisible(int originalIndex, boolean enabled) {

		if (componentsV == null) {
			myVisibleInit();
		}

		// An index outside the snapshot is ignored silently.
		if (originalIndex < 0 || originalIndex > componentsV.size() - 1) {
			return;
		}

		Component comp = (Component) componentsV.get(originalIndex);
		int oldSelectedIndex = getSelectedIndex();

		int compIndex = indexOfComponent(comp);

		if (enabled) {
			if (compIndex == -1) {
				// insert to add
				int insertIndex;

				// Finds the first visible tab whose original index is greater, which keeps the
				// first order. Example: tabs 0-3 with 0 and 3 visible, showing 2: tab 0 maps to 0,
				// tab 1 maps to 3 > 2, so insertIndex = 1. If no tab is greater, insertIndex
				// equals getTabCount() and the tab is appended.
				for (insertIndex = 0; insertIndex < getTabCount(); insertIndex++) {
					int insertIndexInOriginal = myGetOriginalIndex(insertIndex);
					if (insertIndexInOriginal > originalIndex) {
						break;
					}

				}

				String title = (String) titleV.get(originalIndex);
				Icon icon = (Icon) iconV.get(originalIndex);
				String tip = (String) toolTipV.get(originalIndex);

				insertTab(title, icon, comp, tip, insertIndex);

				// When the tab is inserted at or before the old selection, selection stays on the
				// previously selected tab, now one position later.
				if (insertIndex <= oldSelectedIndex) {
					setSelectedIndex(oldSelectedIndex + 1);
				}

			}
		} else {
			// remove
			if (compIndex != -1) {
				int selectAfterRemove = -1;

				removeTabAt(compIndex);

				if (selectAfterRemove != -1) {
					setSelectedIndex(selectAfterRemove);
				}

			}
		}

	}

	/**
	 * Compares by identity with the selected component, and is true for null when nothing is
	 * selected.
	 */
	public boolean isSelectedTab(Component comp) {
		Component selected = getSelectedComponent();
		if (comp == selected) {
			return true;
		}
		return false;
	}

	public void createDefaultPopupMenu(MouseEvent e) {

	}

	public class PopupListener extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			mybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			mybeShowPopup(e);
		}

		/**
		 * Checked on both press and release because platforms differ in which of these events
		 * counts as the popup trigger.
		 */
		public void mybeShowPopup(MouseEvent e) {

			if (e.isPopupTrigger()) {
				requestFocus();
				popupMenu = null;
				createDefaultPopupMenu(e);
				if (popupMenu != null) {
					popupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		}
	}

	/**
	 * Returns the tallest per-tab height plus 5 px, or -1 when there are no tabs. Once laid out,
	 * it uses the screen offset from the pane's top to the tab's content. Example: pane at y=100,
	 * content at y=130 gives 30+5=35. Before layout, it uses the tab's bounds height instead.
	 */
	public int calculateTabbedPaneHeight(String type) {
		int tabbedPaneTabHeight = -1;

		int count = getTabCount();
		boolean valid = isValid();
		int plus = -1;

		Point tabbedPanePoint = null;
		for (int i = 0; i < count; i++) {
			Component comp = getComponentAt(i);
			Rectangle compInnerRectangle = getBoundsAt(i);

			plus = 5;
			int tabHeight = 0;

			if (valid) {

				if (tabbedPanePoint == null) {
					tabbedPanePoint = SwingUtilities.convertPoint(this, 0, 0, null);
				}
				Point compPoint = SwingUtilities.convertPoint(comp, 0, 0, null);
				tabHeight += (compPoint.y - tabbedPanePoint.y);

				tabHeight += plus;

			} else {
				tabHeight += compInnerRectangle.height;
				tabHeight += plus;
			}

			if (tabbedPaneTabHeight == -1 || tabbedPaneTabHeight < tabHeight) {
				tabbedPaneTabHeight = tabHeight;
			}

		}

		return tabbedPaneTabHeight;

	}

}
