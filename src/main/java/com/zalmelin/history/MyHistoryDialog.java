/*
 * Shows a dialog listing the entries of one MyHistory as a tree. Each category in
 * history.categoryV becomes a bold child of a fixed root, and each of its items becomes a leaf
 * whose HTML label depends on history.type. The first category is expanded and selected when the
 * dialog opens. Ok, or a double click in the tree, reads the MyHistoryItem of the selected node.
 * For verse and word histories it then moves myBiblePanel or myDictPanel to that entry and hides
 * the dialog; search and window histories only hide it, and Cancel hides it with no other action.
 */
package com.zalmelin.history;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class MyHistoryDialog extends MyDialog implements ActionListener
{
/**
 * Both buttons report to actionPerformed, which tells them apart only by event source.
 */
MyButton okButton, cancelButton;

/**
 * history.type selects the title, the item labels and the action taken on Ok; it is only read
 * here.
 */
MyHistory history;
/**
 * Ok uses myBiblePanel only for BIBLE histories and myDictPanel only for DICT histories.
 */
MyBiblePanel myBiblePanel;
MyDictPanel myDictPanel;

DefaultTreeModel historyTreeModel;

MyHistoryTree historyTree;

public MyHistoryDialog(MyHistory history, MyBiblePanel myBiblePanel, MyDictPanel myDictPanel) throws Throwable
	{
	// The owner frame is found from myBiblePanel, falling back to myDictPanel when it is null; the
	// title is set below once the history type is checked.
	super(JOptionPane.getFrameForComponent(myBiblePanel!=null ? myBiblePanel : myDictPanel), "", true);

	this.history=history;
	this.myBiblePanel=myBiblePanel;
	this.myDictPanel=myDictPanel;

	// The history type codes match MyHistoryItem.getWindowHistoryTypeOfItem. Any other code
	// leaves the title empty.
	if (history.type==MyHistory.BIBLE) setTitle(MyUtil.fordit("Verse history window"));
	else if (history.type==MyHistory.DICT) setTitle(MyUtil.fordit("Word history window"));
	else if (history.type==MyHistory.SEARCH_BIBLE) setTitle(MyUtil.fordit("Search history"));
	else if (history.type==MyHistory.SEARCH_DICT) setTitle(MyUtil.fordit("Search history"));
	else if (history.type==MyHistory.WINDOW) setTitle(MyUtil.fordit("History"));

	Container cp=getContentPane();

	JPanel p=new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
	okButton=new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
	cancelButton=new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());

	// When isYesNoOrder is true the order is Ok, Cancel, and when it is false it is Cancel, Ok, so
	// each button is added exactly once.
	if (MyUtil.isYesNoOrder()==true) p.add(okButton);
	p.add(cancelButton);
	if (MyUtil.isYesNoOrder()==false) p.add(okButton);

	// a 2 gomb azonos szélességű legyen
	int w=okButton.getPreferredSize().width;
	// Both buttons take the larger preferred width, e.g. Ok 80 and Cancel 95 pixels give 95 for
	// both; minimum, maximum and preferred sizes are all fixed to it.
	if (w<cancelButton.getPreferredSize().width) w=cancelButton.getPreferredSize().width;
	Dimension d=new Dimension(w, okButton.getPreferredSize().height);
	okButton.setPreferredSize(d);
	okButton.setMaximumSize(d);
	okButton.setMinimumSize(d);
	cancelButton.setPreferredSize(d);
	cancelButton.setMaximumSize(d);
	cancelButton.setMinimumSize(d);

	MyHistoryTree.IconData ii;
	// The root carries a fixed placeholder label; only its descendants carry history data.
	DefaultMutableTreeNode oldRoot=new DefaultMutableTreeNode(ii=new MyHistoryTree.IconData("xxxxxxx"));
	DefaultMutableTreeNode oldCategory=null;
	DefaultMutableTreeNode category=null;

	// minden kategoriát a fa gyökerébe helyezünk
	for (int i=0; i<history.categoryV.size(); i++)
		{
		MyHistoryCategory historyCategory=(MyHistoryCategory)history.categoryV.get(i);

		// The category name goes into the HTML unescaped, while search keys below go through
		// MyUtil.convertPlainToHTML.
		String s0="<b>"+historyCategory.name+"</b>";
		ii=new MyHistoryTree.IconData("<html><body>" + s0 + "</body></html>");

		category=new DefaultMutableTreeNode(ii);
		oldRoot.add(category);

		// Remembers the first category so it can be expanded and selected once the tree exists.
		if (oldCategory==null) oldCategory=category;

		// minden kategóriaértéket a fa kategória eleméhez rendelünk
		for (int j=0; j<historyCategory.itemV.size(); j++)
			{
			MyHistoryItem historyItem=(MyHistoryItem)historyCategory.itemV.get(j);

			String s="";

			// Verse entries show book name and bible type, word entries the dictionary code string
			// and dict type, and search entries the escaped search keys.
			if (history.type==MyHistory.BIBLE)
				{
				s+="<b>"+historyItem.getBookName()+"</b> / "+historyItem.verseParam.bibleType;
				}
			else if (history.type==MyHistory.DICT)
				{
				s+="<b>"+historyItem.getDictCodeStr()+"</b> / "+historyItem.dictParam.dictType;
				}
			else if (history.type==MyHistory.SEARCH_BIBLE)
				{
				s+="<b>"+MyUtil.convertPlainToHTML(historyItem.searchParam.searchKeys)+"</b>";
				}
			else if (history.type==MyHistory.SEARCH_DICT)
				{
				s+="<b>"+MyUtil.convertPlainToHTML(historyItem.searchParam.searchKeys)+"</b>";
				}
			else if (history.type==MyHistory.WINDOW)
				{
				// In a WINDOW history each item carries its own kind, so its label gets a prefix
				// naming it, e.g. a verse item reads Bible: <b>book</b> / type.
				int type=historyItem.getWindowHistoryTypeOfItem();

				if (type==MyHistory.BIBLE)
					{
					s+=MyUtil.fordit("Bible")+": "+
							"<b>"+historyItem.getBookName()+"</b> / "+historyItem.verseParam.bibleType;
					}
				else if (type==MyHistory.DICT)
					{
					s+=MyUtil.fordit("Dictionary")+": "+
							"<b>"+historyItem.getDictCodeStr()+"</b> / "+historyItem.dictParam.dictType;
					}
				else if (type==MyHistory.SEARCH_BIBLE)
					{
					s+=MyUtil.fordit("Search in Bible")+": "+
							"<b>"+MyUtil.convertPlainToHTML(historyItem.searchParam.searchKeys)+"</b>";
					}
				else if (type==MyHistory.SEARCH_DICT)
					{
					s+=MyUtil.fordit("Search in dictionary")+": "+
							"<b>"+MyUtil.convertPlainToHTML(historyItem.searchParam.searchKeys)+"</b>";
					}
				else if (historyItem.stringParam instanceof String)
					{
					String s1=historyItem.stringParam;
					if ("BIBLE".equals(s1)) s+=MyUtil.fordit("Bible");
					else if ("SEARCH".equals(s1)) s+=MyUtil.fordit("Search");
					else if ("DICT".equals(s1)) s+=MyUtil.fordit("Dictionary");
					else s+="???";
					}
				}

			// Leaf nodes carry the MyHistoryItem, which actionPerformed reads back from the node's
			// user object.
			ii=new MyHistoryTree.IconData("<html><body>" + s + "</body></html>", historyItem);
			DefaultMutableTreeNode myHistoryTreeNode=new DefaultMutableTreeNode(ii);
			category.add(myHistoryTreeNode);
			}
		}

	historyTreeModel=new DefaultTreeModel(oldRoot);
	historyTree=new MyHistoryTree(historyTreeModel, history);
	JScrollPane scrollPane=new JScrollPane(historyTree);

	TreePath tp=null;
	// With no categories tp stays null, and nothing is expanded or selected.
	if (oldCategory!=null) tp=new TreePath(oldCategory.getPath());

	if (tp!=null)
		{
		historyTree.expandPath(tp);
		historyTree.scrollPathToVisible(tp);
		historyTree.setSelectionPath(tp);
		}

	historyTree.addMouseListener(new MyHistoryTreeMouseListener());

	// -------------------
	// layout
	// -------------------
	GridBagConstraints gbc=new GridBagConstraints();
	JPanel jp=new JPanel(new GridBagLayout());
	MyUtil.gbcInit(gbc);

	gbc.gridy=0;
	gbc.gridx=0;
	gbc.weightx=1;
	gbc.weighty=1;
	gbc.insets = new Insets(15, 5, 0, 15);
	gbc.fill=GridBagConstraints.HORIZONTAL;
	jp.add(scrollPane, gbc);

	gbc.fill=GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	// Any row greater than 0 places the button panel below the tree.
	gbc.gridy=10;
	gbc.gridx=0;

	gbc.weighty=0;
	gbc.anchor=GridBagConstraints.CENTER;
	gbc.insets = new Insets(15, 20, 5, 20);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill=GridBagConstraints.HORIZONTAL;

	jp.add(p, gbc);

	gbc.fill=GridBagConstraints.NONE;
	gbc.gridwidth = 1;
	gbc.anchor = GridBagConstraints.WEST;

	okButton.addActionListener(this);
	cancelButton.addActionListener(this);

	cp.add("Center", jp);

	pack();
	// resizeToFrame is applied after pack, then the dialog is centred on BibleUtil.zalmeLin.
	this.resizeToFrame();
	this.setLocationRelativeTo(BibleUtil.zalmeLin);
	}

/**
 * Turns a left-button double click in the tree into an Ok press, acting on whatever is currently
 * selected.
 */
public class MyHistoryTreeMouseListener extends MouseAdapter
	{
	@Override
	public void mouseEntered(MouseEvent e)
		{
		}

	@Override
	public void mouseExited(MouseEvent e)
		{
		}

	@Override
	public void mouseClicked(MouseEvent e)
		{
		int widget=e.getButton();
		if (widget==MouseEvent.BUTTON1)
			{
			int clicks=e.getClickCount();
			if (clicks==2)
				{
				// dupla kattintás = Ok gomb
				ActionEvent e2=new ActionEvent(okButton, -1, "");
				// actionPerformed looks only at the source, so the id -1 and the empty command
				// have no effect.
				MyHistoryDialog.this.actionPerformed(e2);
				return;
				}
			}
		}
	}

@Override
public void actionPerformed(ActionEvent e)
	{
	// Any Throwable, including one from the panel calls, is reported through MyUtil.msgError, and
	// the dialog stays visible.
	try {

	if (e.getSource()==okButton)
		{
		TreePath tp=historyTree.getSelectionPath();

		// Each early return leaves the dialog open, e.g. when nothing is selected or the selected
		// node holds no history item.
		if (tp==null) return;

		DefaultMutableTreeNode selectedNode=historyTree.getTreeNodeFromTreePath(tp);

		if (selectedNode==null) return;

		MyHistoryTree.IconData ii=(MyHistoryTree.IconData)selectedNode.getUserObject();
		MyHistoryItem selectedHistoryItem=ii.historyItem;

		if (selectedHistoryItem==null) return;

		if (history.type==MyHistory.BIBLE)
			{
			// The bible panel is switched to the item's bible type before the chapter is loaded,
			// so the verse is shown in that bible.
			myBiblePanel.setSelectedBible(0, selectedHistoryItem.verseParam.bibleType, null, null, null);

			myBiblePanel.fillBibleWithOneChapter(selectedHistoryItem.verseParam.book, selectedHistoryItem.verseParam.chapter,
				selectedHistoryItem.verseParam.verse, null);

			// The revisited verse is added again to the shared MyBibleDictTextPane.bibleHistory.
			MyBibleDictTextPane.bibleHistory.addHistory(selectedHistoryItem.verseParam, false);
			}
		else if (history.type==MyHistory.DICT)
			{
			MyDictDb dictDb=MyDbUtil.getDictDb(selectedHistoryItem.dictParam.dictType);
			// If no dictionary is found for the stored dictType, the panel's currently selected
			// dictionary is used instead.
			if (dictDb==null) dictDb=myDictPanel.getSelectedDict();

			myDictPanel.setSelectedDict(dictDb.getDictModuleCode());

			// The entry's id is turned into a lookup code of the chosen dictionary and placed in
			// the panel's search field.
			myDictPanel.searchTextField.setMyText(dictDb.getDictLookupCodeStr(selectedHistoryItem.dictParam.id));
			}
		else if (history.type==MyHistory.SEARCH_BIBLE || history.type==MyHistory.SEARCH_DICT)
			{
			// keresési előzménynél nincs teendő
			}
		else if (history.type==MyHistory.WINDOW)
			{
			// ablak előzménynél nincs teendő
			}

		// Hiding happens only after the panel update finished; an exception thrown earlier skips
		// it.
		setVisible(false);
		}

	if (e.getSource()==cancelButton)
		{
		setVisible(false);
		}
	}
	catch (Throwable t) {MyUtil.msgError(t);}
	}

}
