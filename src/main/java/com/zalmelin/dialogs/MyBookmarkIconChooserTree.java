package com.zalmelin.dialogs;

import com.zalmelin.uiutil.MyTree;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Icon tree of MyBookmarkIconChooserDialog: icon categories under a hidden root, colours under
 * them. Every row shows its own icon; entries without one (root, "None") show none.
 */
public class MyBookmarkIconChooserTree extends MyTree
{
	public MyBookmarkIconChooserTree(DefaultTreeModel treeModel)
	{
		super(treeModel);
		setCellRenderer(new IconCellRenderer());
		setShowsRootHandles(true);
		setRootVisible(false);
		setEditable(false);
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	public class IconCellRenderer extends DefaultTreeCellRenderer
	{
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
				boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			Object obj = ((DefaultMutableTreeNode)value).getUserObject();
			if (obj instanceof IconData)
				setIcon(((IconData)obj).icon);
			return this;
		}
	}

	/**
	 * code is the icon name stored for a category, e.g. "star_red"; text is the row label.
	 */
	public static class IconData
	{
		String code;
		String text;
		Icon icon;

		public IconData(String code, String text, Icon icon)
		{
			this.code = code;
			this.text = text;
			this.icon = icon;
		}

		public String toString()
		{
			return text;
		}
	}
}
