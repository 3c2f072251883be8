/*
 * Decides which toolbar buttons are shown, keyed by a property name made of a panel prefix plus
 * the button's action command. A global mode, read once from sysDataProperties and cached, picks
 * the rule: "MY" uses stored per-button booleans, "MIN" shows only registered minimum buttons, and
 * any other mode hides only the registered max-except buttons. Both lists start empty, so panels
 * must register their buttons with the add methods before visibility is applied.
 */
package com.zalmelin.prgutil;

import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;

public class MyToolbarUtil {
	
	/**
	 * Keys shown in MIN mode, and in MY mode when no value is stored for the key; duplicates are
	 * skipped on add.
	 */
	private static MyVector toolbarMinPropV = new MyVector();
	/**
	 * Keys hidden in any mode other than MY and MIN; all other keyed buttons are shown there.
	 */
	private static MyVector toolbarMaxExceptPropV = new MyVector();
	
	private static String toolbarButtonsVisibility  = null;
	
	public static String getToolbarButtonsVisibility() {
		if (toolbarButtonsVisibility == null)
			toolbarButtonsVisibility = BibleUtil.sysDataProperties.getProperty("TOOLBARBUTTONSVISIBILITY", "MIN");
		return toolbarButtonsVisibility;
	}
	
	public static void setToolbarButtonsVisibility(String toolbarButtonsVisibility) {
		// An empty value is ignored, so the cached mode and the stored property stay as they were.
		if (MyUtil.isEmpty(toolbarButtonsVisibility))
			return;
		MyToolbarUtil.toolbarButtonsVisibility = toolbarButtonsVisibility;

		BibleUtil.sysDataProperties.setProperty("TOOLBARBUTTONSVISIBILITY", toolbarButtonsVisibility);
	}

	public static boolean isButtonVisibleFromProperty(String panelIconPrefix,
			Component component) {
		// A component without a key stays visible in every mode.
		boolean visible = true;

		String prop = getButtonVisibleProperty(panelIconPrefix, component);
		if (prop != null) {
			if ("MY".equals(MyToolbarUtil.getToolbarButtonsVisibility())) {
				// A stored value for this key wins; without one, the minimum list decides, as in
				// MIN mode.
				String propValue = BibleUtil.sysDataProperties.getProperty(prop);
				if (propValue != null)
					visible = MyUtil.stringToBoolean(propValue);
				else {
					if (toolbarMinPropV.contains(prop))
						visible = true;
					else
						visible = false;
				}
			} else if ("MIN".equals(MyToolbarUtil.getToolbarButtonsVisibility())) {
				if (toolbarMinPropV.contains(prop))
					visible = true;
				else
					visible = false;
			} else { // all buttons except the max-except ones
				if (!toolbarMaxExceptPropV.contains(prop))
					visible = true;
				else
					visible = false;
			}
		}

		return visible;
	}

	public static void setButtonVisibleFromProperty(String panelIconPrefix,
			Component button) {
		// eloszor letezik-e a tulajdonsag, csak akkor allitok be, kulonben nem
		String prop = getButtonVisibleProperty(panelIconPrefix, button);
		// A component with no key keeps its current visibility rather than being forced visible.
		if (prop != null) {
			boolean visible = MyToolbarUtil.isButtonVisibleFromProperty(panelIconPrefix, button);
			if (visible)
				button.setVisible(true);
			else
				button.setVisible(false);
		}
	}

	public static void setButtonVisibleProperty(String panelIconPrefix,
			Component component, boolean visible) {
		String prop = getButtonVisibleProperty(panelIconPrefix, component);
		if (prop != null) {
			// Stored as "true" or "false", the form read back in MY mode.
			String value = "" + visible;
			BibleUtil.sysDataProperties.setProperty(prop, value);
		}
	}

	/**
	 * Only MyToolBarButton, MyButton and MyToolbarSeparator yield an action, and any other
	 * component gives null. An action that MyUtil.isEmpty accepts is returned without the prefix.
	 */
	public static String getButtonVisibleProperty(String panelIconPrefix,
			Component component) {
		String action = null;
		if (component instanceof MyToolBarButton) {
			MyToolBarButton button = (MyToolBarButton) component;
			action = button.getActionCommand();
		} else if (component instanceof MyButton) {
			MyButton button = (MyButton) component;
			action = button.getActionCommand();
		} else if (component instanceof MyToolbarSeparator) {
			MyToolbarSeparator button = (MyToolbarSeparator) component;
			action = button.actionCommand;
		}

		if (!MyUtil.isEmpty(action)) {
			action = panelIconPrefix + action;
		}
		return action;
	}

	public static void addButtonVisibleMinProperty(String panelIconPrefix, Component component) {
		if (component == null)
			return;
		String visibleProp = getButtonVisibleProperty(panelIconPrefix,
				component);
		if (!toolbarMinPropV.contains(visibleProp))
			toolbarMinPropV.add(visibleProp);
	}

	public static void addButtonVisibleMaxExceptProperty(String panelIconPrefix, MyToolBarButton button) {
		if (button == null)
			return;
		
		String visibleProp = getButtonVisibleProperty(panelIconPrefix,
				button);
		if (!toolbarMaxExceptPropV.contains(visibleProp))
			toolbarMaxExceptPropV.add(visibleProp);
	}

}
