/*
 * Checks that a table's default popup menu offers the SAVERESULTASTABLE action only when the
 * current MyMain context's canSaveResultAsTable returns true. The context is a static field of
 * MyUtil, so it is swapped in for the check and restored in finally.
 */
package com.zalmelin.uiutil;

import static org.junit.Assert.assertEquals;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.Component;

import javax.swing.AbstractButton;

import org.junit.Test;

public class MyTableTest {
	private static boolean offersSaveAsTable(MyMain context) {
		MyMain old = MyUtil.curContext;
		// The context is set before the table and its menu are built, and it is restored even if
		// building fails.
		MyUtil.curContext = context;
		try {
			MyTableModel model = new MyTableModel();
			model.dataStore = new MyDataStore();
			model.dataStore.addColumn("NAME", String.class);
			// Menu items are matched by action command, not by label, so the check does not depend
			// on translated text.
			for (Component c : new MyTable(model).createDefaultPopupMenu().getComponents())
				if (c instanceof AbstractButton && "SAVERESULTASTABLE".equals(((AbstractButton) c).getActionCommand()))
					return true;
			return false;
		} finally {
			MyUtil.curContext = old;
		}
	}

	@Test
	public void saveAsTableIsOfferedOnlyWhenTheContextCanDoIt() {
		assertEquals(false, offersSaveAsTable(new MyMain()));
		assertEquals(true, offersSaveAsTable(new MyMain() {
			public boolean canSaveResultAsTable() {
				return true;
			}
		}));
	}
}
