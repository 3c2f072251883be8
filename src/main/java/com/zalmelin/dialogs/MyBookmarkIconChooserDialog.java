/*
 * Builds a modal chooser that lists bookmark icons as a two-level tree: one category per icon
 * shape, with a child for each colour whose image loaded, plus a last category with no icon. The
 * constructor fills the tree model, opens and selects the first category, and wires the OK button,
 * the Cancel button and a double-click, all of which end in actionPerformed. On OK the chosen
 * node's code goes into selectedIconName and isOk becomes true before the dialog hides; Cancel
 * only hides it. The static getBookmarkIcon overloads turn a shape and colour into a lowercase
 * code and load images/note/note_<code>.png through MyUtil.getImageIcon.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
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

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

final public class MyBookmarkIconChooserDialog
				   extends MyDialog
				   implements
				   ActionListener
{
   MyButton okButton;
   MyButton cancelButton;

   /**
    * Starts false and becomes true only when OK runs with a node selected, so Cancel leaves it
    * false.
    */
   boolean isOk = false;
   
   Component parentComponent;

   DefaultTreeModel bookmarkIconTreeModel;
   MyBookmarkIconChooserTree bookmarkIconTree;

   public static final String DEFAULT = "Default";
   public static final String CHECKMARK = "Checkmark";
   public static final String FAVORITE = "Favorite";
   public static final String IDEA = "Idea";
   public static final String POINTER = "Pointer";
   public static final String PUSHPIN = "Pushpin";
   public static final String QUESTION = "Question";
   public static final String STAR = "Star";

   public static final String BLACK = "Black";
   public static final String GRAY = "Gray";
   public static final String PURPLE = "Purple";
   public static final String RED = "Red";
   public static final String ORANGE = "Orange";
   public static final String YELLOW = "Yellow";
   public static final String GREEN = "Green";
   public static final String BLUE = "Blue";

   /**
    * Stays null after Cancel, and is also set to null on OK when the chosen node has no image, as
    * the None category has none.
    */
   public String selectedIconName = null;

   public MyBookmarkIconChooserDialog(Component p_parentComponent)
		  throws
		  Throwable
   {
	  // Modal, and owned by the frame that holds the parent component; the empty title is replaced
	  // just below.
	  super(
		   JOptionPane.getFrameForComponent(p_parentComponent)
		   ,""
		   ,true);
	  parentComponent = p_parentComponent;
	  setTitle(MyUtil.fordit("Icon"));

	  Container contentPane = getContentPane();

	  JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER
												,20,5));
	  okButton = new MyButton(MyUtil.fordit("Ok")
							  ,MyUtil.getOkIcon());
	  cancelButton = new MyButton(MyUtil.fordit("Cancel")
								  ,MyUtil.getCancelIcon());
	  // The two checks put OK before Cancel when MyUtil.isYesNoOrder() is true, and after it
	  // otherwise.
	  if (MyUtil.isYesNoOrder())
	  {
		 buttonPanel.add(okButton);
	  }
	  buttonPanel.add(cancelButton);
	  if (!MyUtil.isYesNoOrder())
	  {
		 buttonPanel.add(okButton);
	  }

	  // Both buttons get the wider of the two preferred widths and the OK button's height, so they
	  // line up at one fixed size.
	  int i = okButton.getPreferredSize().width;
	  if (i < cancelButton.getPreferredSize().width)
	  {
		 i = cancelButton.getPreferredSize().width;
	  }
	  Dimension buttonDimension = new Dimension(i,okButton.getPreferredSize().height);
	  okButton.setPreferredSize(buttonDimension);
	  okButton.setMaximumSize(buttonDimension);
	  okButton.setMinimumSize(buttonDimension);
	  cancelButton.setPreferredSize(buttonDimension);
	  cancelButton.setMaximumSize(buttonDimension);
	  cancelButton.setMinimumSize(buttonDimension);

	  MyBookmarkIconChooserTree.IconData iconData;
	  // The root has a label but no code or icon, so pressing OK on it would give a null
	  // selectedIconName.
	  iconData = new MyBookmarkIconChooserTree.IconData(null
					  ,"xxxxxxx"
					  ,null);
	  DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(iconData);

	  DefaultMutableTreeNode node = null;
	  DefaultMutableTreeNode expandNode = null;

	  String iconName;
	  String colorName;
	  ImageIcon icon;
	  String name;

	  MyVector iconV = new MyVector();
	  iconV.add(DEFAULT);
	  iconV.add(CHECKMARK);
	  iconV.add(FAVORITE);
	  iconV.add(IDEA);
	  iconV.add(POINTER);
	  iconV.add(PUSHPIN);
	  iconV.add(QUESTION);
	  iconV.add(STAR);

	  MyVector colorV = new MyVector();
	  colorV.add(BLACK);
	  colorV.add(GRAY);
	  colorV.add(PURPLE);
	  colorV.add(RED);
	  colorV.add(ORANGE);
	  colorV.add(YELLOW);
	  colorV.add(GREEN);
	  colorV.add(BLUE);

	  // Runs one pass beyond the icon list: passes 0 to 7 build the eight shapes, and pass 8
	  // builds the None category.
	  for (int j = 0; j < iconV.size()+1; j++)
	  {
		 if (j < iconV.size())
		 {
			iconName = (String)iconV.get(j);
			icon = getBookmarkIcon(iconName
								  ,BLUE);
		 }
		 else
		 {
			// The None label goes through MyUtil.fordit, so its code is that text lowercased plus
			// "_blue"; it is never handed out, because its icon is null.
			iconName = MyUtil.fordit("None");
			icon = null;
		 }
		 // The category code is the blue variant: "Star" gives "star_blue", the same as its blue
		 // child below.
		 name = iconName.toLowerCase()+"_"+BLUE.toLowerCase();
		 iconData = new MyBookmarkIconChooserTree.IconData(name
						  ,iconName
						  ,icon);
		 DefaultMutableTreeNode catNode = new DefaultMutableTreeNode(iconData);
		 rootNode.add(catNode);

		 // Only the first category, Default, is kept for opening and selecting once the tree is
		 // built.
		 if (expandNode == null)
		 {
			expandNode = catNode;
		 }

		 int size = colorV.size();
		 // The None category runs the inner loop once, with an empty colour and a null icon, so it
		 // gets no children.
		 if (j >= iconV.size())
		 {
			size = 1;
		 }

		 for (int k = 0; k < size; k++)
		 {
			if (j < iconV.size())
			{
		 	   colorName = (String)colorV.get(k);
			}
			else
			{
				colorName = "";
			}
			if (j < iconV.size())
			{
			   icon = getBookmarkIcon(iconName
								  ,colorName);
			}
			else
			{
			   icon = null;
			}
			// A child is added only where getBookmarkIcon returned an icon, so a category can have
			// fewer than eight colours; e.g. Pushpin with Red gives code pushpin_red and label
			// "Pushpin / Red".
			if (icon != null)
			{
			   name = iconName.toLowerCase()+"_"+colorName.toLowerCase();
			   iconData = new MyBookmarkIconChooserTree.IconData(name
				   															 ,iconName+" / "+colorName
				   															 ,icon);
			   node = new DefaultMutableTreeNode(iconData);
			   catNode.add(node);
			}
		 }
	  }

	  bookmarkIconTreeModel = new DefaultTreeModel(rootNode);
	  bookmarkIconTree = new MyBookmarkIconChooserTree(bookmarkIconTreeModel);
	  JScrollPane bookmarkIconScrollPane = new JScrollPane(bookmarkIconTree);

	  TreePath treePath = null;
	  // Opening, scrolling to and selecting the first category lets OK work at once; it then
	  // yields default_blue, as long as that category's blue image loaded.
	  if (expandNode != null)
	  {
		 treePath = new TreePath(expandNode.getPath());
	  }
	  if (treePath != null)
	  {
		 bookmarkIconTree.expandPath(treePath);
		 bookmarkIconTree.scrollPathToVisible(treePath);
		 bookmarkIconTree.setSelectionPath(treePath);
	  }
	  bookmarkIconTree.addMouseListener(
							 new MyBookmarkIconChooserTreeMouseListener());


	  GridBagConstraints gbc = new GridBagConstraints();
	  JPanel mainPanel = new JPanel(new GridBagLayout());

	  MyUtil.gbcInit(gbc);

	  gbc.gridy = 0;
	  gbc.gridx = 0;
	  gbc.weightx = 1.0;
	  gbc.weighty = 1.0;
	  gbc.insets = new Insets(15,5,0,15);
	  gbc.fill = GridBagConstraints.HORIZONTAL;
	  mainPanel.add(bookmarkIconScrollPane,gbc);
	  gbc.fill = GridBagConstraints.NONE;

	  gbc.anchor = GridBagConstraints.WEST;
	  // button panel
	  gbc.gridy = 10;
	  gbc.gridx = 0;
	  gbc.weighty = 0;
	  gbc.anchor = GridBagConstraints.CENTER;
	  gbc.insets = new Insets(15,20,5,20);
	  gbc.gridwidth = GridBagConstraints.REMAINDER;
	  gbc.fill = GridBagConstraints.HORIZONTAL;
	  mainPanel.add(buttonPanel,gbc);
	  gbc.fill = GridBagConstraints.NONE;
	  gbc.gridwidth = 1;

	  gbc.anchor = GridBagConstraints.WEST;

	  okButton.addActionListener(this);
	  cancelButton.addActionListener(this);

	  contentPane.add("Center",mainPanel);

	  pack();
	  resizeToFrame();
	  setLocationRelativeTo(BibleUtil.zalmeLin);
   }
   public class MyBookmarkIconChooserTreeMouseListener
		  extends
		  MouseAdapter
   {
	  public
	  void
	  mouseEntered(
				  MouseEvent evt)
	  {
	  }
	  public
	  void
	  mouseExited(
				 MouseEvent evt)
	  {
	  }
	  public
	  void
	  mouseClicked(
				  MouseEvent evt)
	  {
		 // Only a left-button double-click counts. It is turned into an action whose source is
		 // okButton, so it takes the same path as OK and uses the current tree selection.
		 if ((evt.getButton() == 1) && (evt.getClickCount()==2))
		 {
			ActionEvent evte = new ActionEvent(
								 okButton
								 ,-1
								 ,"");
			actionPerformed(evte);
		 }
		 else
		 {
			return;
		 }
	  }
   }

   public static
   ImageIcon
   getBookmarkIcon(
				  String iconName
				  ,String colorName)
   {
	  // Either argument being null gives null before any file name is built.
	  if (iconName == null)
	  {
		 return null;
	  }

	  if (colorName == null)
	  { return null; }

	  if ((colorName.equals(BLACK))
	   || (colorName.equals(GRAY))
	   || (colorName.equals(PURPLE))
	   || (colorName.equals(RED))
	   || (colorName.equals(ORANGE))
	   || (colorName.equals(YELLOW))
	   || (colorName.equals(GREEN))
	   	|| (colorName.equals(BLUE)))
	  { }

	  else
	  { }

	  // An empty colour gives the bare shape name. For example, ("Star","") leads to
	  // note_star.png, while ("Star","Blue") gives star_blue and note_star_blue.png.
	  if (!"".equals(colorName))
	  {
		 colorName = "_"+colorName;
	  }

	  String name = iconName.toLowerCase()+colorName.toLowerCase();
	  return getBookmarkIcon(name);
   }

   public static
   ImageIcon
   getBookmarkIcon(
				  String n)
   {  
	  if (n == null)
	  {
		 return null;
	  }
	  // For example, the code idea_red becomes images/note/note_idea_red.png.
	  n = "images/note/note_"+n+".png";
   
	  return MyUtil.getImageIcon(n);
   }

   public
   void
   actionPerformed(
				  ActionEvent evt)
   {
	  TreePath path;
	  DefaultMutableTreeNode node;
	  MyBookmarkIconChooserTree.IconData iconData;
	  try
	  {
	  // With no selection, no node for the path, or a node without IconData, OK returns early and
	  // the dialog stays open.
	  if (evt.getSource() == okButton)
	  {
		 path = bookmarkIconTree.getSelectionPath();
		 if (path == null)
		 {

			return;
		 }
		 node = bookmarkIconTree.getTreeNodeFromTreePath(path);
		 if (node == null)
		 {

			return;
		 }
		 iconData = (MyBookmarkIconChooserTree.IconData)node.getUserObject();
		 if (iconData == null)
		 {

			return;
		 }
		 selectedIconName = iconData.code; 
		 // A node with no image, such as the None category or the root, stores null instead of its
		 // code.
		 if (iconData.icon == null)
		 {
			selectedIconName = null;
		 }
		 isOk = true;
		 setVisible(false);
	  }
	  // Cancel only hides the dialog, so isOk and selectedIconName keep their earlier values.
	  if (evt.getSource() == cancelButton)
	  {
		 setVisible(false);
	  }
	  }
	  catch (Throwable t)
	  {
		 // Errors from either branch are reported through MyUtil.msgError instead of leaving the
		 // event handler.
		 MyUtil.msgError(t);
	  }
   }
}
