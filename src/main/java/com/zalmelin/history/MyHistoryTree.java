package com.zalmelin.history;

import com.zalmelin.uiutil.MyTree;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of the history window: categories under a hidden root, history items under them. Each node
 * holds an IconData whose HTML text the default renderer shows.
 */
public class MyHistoryTree extends MyTree
{
	MyHistory history;

	public MyHistoryTree(DefaultTreeModel treeModel, MyHistory history)
	{
		super(treeModel);
		this.history=history;
		setShowsRootHandles(true);
		setRootVisible(false);
		setEditable(false);
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/**
	 * Category nodes (and the root) carry no history item.
	 */
	public static class IconData
	{
		String text;
		public MyHistoryItem historyItem;

		public IconData(String text)
		{
			this(text, null);
		}

		public IconData(String text, MyHistoryItem historyItem)
		{
			this.text=text;
			this.historyItem=historyItem;
		}

		public String toString()
		{
			return text;
		}
	}
}
