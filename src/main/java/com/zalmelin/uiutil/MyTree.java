/*
 * JTree helpers that assume a DefaultTreeModel of DefaultMutableTreeNode nodes: they cast the
 * model and the nodes, and make changes through model methods so the tree gets the matching
 * events. Recursive walks either report every node as changed or collect every node in depth-first
 * preorder.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyVector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class MyTree extends JTree
{
	public MyTree()
	{
		// JTree's static default model holds its sample content, which stays in the tree until a
		// model is set.
		super(getDefaultTreeModel());
	}
	
	public MyTree(DefaultTreeModel treeModel)
	{
		super(treeModel);
	}
	
	public DefaultMutableTreeNode getTreeNodeFromTreePath(TreePath treePath)
	{
		if (treePath == null)
		{
			return null;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)treePath.getLastPathComponent();
		return node;
	}

	public void removeAllChildren(DefaultMutableTreeNode parentNode)
	{
		// Editing is stopped first so an open editor is not left on a node that is being removed.
		if (isEditing())
			stopEditing();
		// Index 0 is removed each time until no children remain, because every removal shifts the
		// rest down; each removal goes through the model, which fires its event.
		while (parentNode.getChildCount() > 0)
		{
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)parentNode.getChildAt(0);
			((DefaultTreeModel)getModel()).removeNodeFromParent(childNode);
		}
	}

	/**
	 * Inserting at the current child count appends the child after the existing ones.
	 */
	public void addChildren(DefaultMutableTreeNode parentNode, DefaultMutableTreeNode childNode)
	{
		((DefaultTreeModel)getModel()).insertNodeInto(childNode, parentNode, parentNode.getChildCount());
	}
	
	public void collapseNode(DefaultMutableTreeNode node)
	{
		collapsePath(new TreePath(node.getPath()));
	}
	
	public void expandNode(DefaultMutableTreeNode node)
	{
		expandPath(new TreePath(node.getPath()));
	}

	// Call this if the name of one or more nodes has changed and i would like to repaint them in the tree.
	public void allNodesChanged()
	{
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)((DefaultTreeModel)getModel()).getRoot();
		allNodesChanged(rootNode);
	}
	
	public void allNodesChanged(DefaultMutableTreeNode rootNode)
	{
		DefaultTreeModel treeModel = (DefaultTreeModel)getModel();
		treeModel.nodeChanged(rootNode);
		// Recursion goes as deep as the tree, and each node's nodeChanged comes before its
		// children's.
		for (int i = 0; i < rootNode.getChildCount(); i++)
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)rootNode.getChildAt(i);
			allNodesChanged(child);
		}
	}
	
	public MyVector getAllNodes()
	{
		MyVector v = new MyVector();
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)((DefaultTreeModel)getModel()).getRoot();
		getAllNodes(rootNode, v);
		return v;
	}
	
	public void getAllNodes(DefaultMutableTreeNode rootNode, MyVector v)
	{
		// Preorder puts each parent before its children, for example root, A, A1, B.
		v.add(rootNode);
		for (int i = 0; i < rootNode.getChildCount(); i++)
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)rootNode.getChildAt(i);
			getAllNodes(child, v);
		}
	}

}
