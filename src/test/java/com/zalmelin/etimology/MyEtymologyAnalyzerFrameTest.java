/*
 * Runs each check on the Swing event thread against a newly built etymology analyzer frame,
 * creating the main program object first if BibleUtil has none. Whatever the check throws is
 * rethrown on the test thread once invokeAndWait returns. The one test selects the tree root with
 * the selection listener flag off, clears the selection with it on, and expects the default
 * cursor.
 */
package com.zalmelin.etimology;

import static org.junit.Assert.*;

import com.zalmelin.ZalmeLin;
import com.zalmelin.prgutil.BibleUtil;

import java.awt.Cursor;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** The etymology analyzer window opened from the main window (ZalmeLin.showMyEtymologyAnalyzerFrame). */
public class MyEtymologyAnalyzerFrameTest {
	interface Step {
		void run(MyEtymologyAnalyzerFrame frame) throws Throwable;
	}

	static void withFrame(Step step) throws Throwable {
		// A one-slot array carries the failure out of the lambda, because Runnable.run cannot
		// throw checked exceptions and the lambda can only change the contents of a captured
		// variable.
		Throwable[] error = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				if (BibleUtil.zalmeLin == null)
					new ZalmeLin(true);
				MyEtymologyAnalyzerFrame frame = new MyEtymologyAnalyzerFrame();
				step.run(frame);
				frame.dispose();
			} catch (Throwable e) {
				error[0] = e;
			}
		});
		if (error[0] != null)
			throw error[0];
	}

	@Test(timeout = 60000)
	public void deselectingTheNodeLeavesTheTreeUsable() throws Throwable {
		withFrame(frame -> {
			MyEtymologyTree tree = frame.etymologyTree;
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			tree.treeSelectionListenerEnabled = false;
			tree.setSelectionPath(new TreePath(root));
			tree.treeSelectionListenerEnabled = true;
			tree.clearSelection(); // Ctrl+click on the selected node
			assertEquals(Cursor.DEFAULT_CURSOR, tree.getCursor().getType());
		});
	}
}
