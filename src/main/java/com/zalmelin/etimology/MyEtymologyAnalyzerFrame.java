/*
 * Builds a window that shows the etymology of a Strong number as a tree on the left and a Bible
 * text panel on the right, inside a horizontal split pane. The constructor builds the toolbar,
 * tree and Bible panel, and restores the divider position from system properties; a listener
 * writes later divider moves to the temporary position properties. setStrongNumber rebuilds the
 * tree: it climbs single-origin links up to a top ancestor, then adds every descendant once
 * through addStrongNumber. actionPerformed sends toolbar clicks to the tree, and a "KIBONT"
 * command re-roots the tree using the dictionary stored by the last setStrongNumber call.
 */
package com.zalmelin.etimology;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class MyEtymologyAnalyzerFrame extends JFrame implements ActionListener{

	/**
	 * Set to true only as the last step of the constructor, after layout and sizing have finished.
	 */
	boolean successful=false;
	private GridBagConstraints gbc;

	MyButton okButton;
	MyEtymologyTree etymologyTree;
	DefaultTreeModel etymologyTreeModel;
	JPanel etymologyPanel;
	MyToolBarButton copyButton;
	MyToolBarButton selectAllButton;
	MyToolBarButton selectFromButton;
	MyToolBarButton deselectAllButton;
	MyToolBarButton startSearchButton;

    MySplitPane etymologySplitPane;
    JLabel viewLabel;
	JLabel searchLabel;

	MyVector mindenRagV;

	/**
	 * Panel holder for this window; its Bible panel is created here, while its dictionary panel is
	 * shared with the main reader window.
	 */
	MyPanels myPanels;

	public MyEtymologyAnalyzerFrame() throws Throwable{

		super();
		Container contentPane = getContentPane();
		myPanels=new MyPanels(this);
		setTitle(MyUtil.fordit("Etymology analyzer"));

		gbc = new GridBagConstraints();

		DefaultMutableTreeNode rootNode=new DefaultMutableTreeNode("Root");
		etymologyTreeModel=new DefaultTreeModel(rootNode);
		etymologyTree=new MyEtymologyTree(etymologyTreeModel,this);
		JScrollPane etymologyScrollPane = new JScrollPane(etymologyTree);
		// The tree's preferred width is the pixel width of 25 "w" characters in the tree font plus
		// 5; its minimum is half of that, so the split pane can narrow it only so far.
		int xtreeWidth = MyUtil.textWidth(MyUtil.replicate("w", 25), etymologyTree.getFont(), etymologyTree)+5;
		etymologyScrollPane.setPreferredSize(new Dimension(xtreeWidth, 300));
		etymologyScrollPane.setMinimumSize(new Dimension(xtreeWidth/2, 100));


		int minWidth=22;
		int minHeight=22;
		// Buttons default to 22 by 22 pixels; when the copy icon is available, its width is used
		// for both sides.
		if(MyUtil.getCopyIcon()!=null){
			minWidth=MyUtil.getCopyIcon().getIconWidth();
			minHeight=MyUtil.getCopyIcon().getIconWidth();
		}
		Dimension iconDimension = new Dimension(minWidth + 0, minHeight + 0);
		// The separator is half a button wide and a full button high.
		Dimension separatorDimension = new Dimension(minWidth / 2, minHeight + 0);
		selectAllButton	= new MyToolBarButton(MyUtil.fordit("Select all"),
				SpecUtil.getSelectAllIcon());
		selectAllButton.addActionListener(this);
		selectAllButton.setPreferredSize(iconDimension);
		selectAllButton.setMinimumSize(iconDimension);
		selectAllButton.setMaximumSize(iconDimension);
		selectFromButton = new MyToolBarButton(MyUtil.fordit("Select all from current"),
				SpecUtil.getSelectFromIcon());
		selectFromButton.addActionListener(this);
		selectFromButton.setPreferredSize(iconDimension);
		selectFromButton.setMinimumSize(iconDimension);
		selectFromButton.setMaximumSize(iconDimension);
		deselectAllButton = new MyToolBarButton(MyUtil.fordit("Unselect all"),
				SpecUtil.getDeselectAllIcon());
		deselectAllButton.addActionListener(this);
		deselectAllButton.setPreferredSize(iconDimension);
		deselectAllButton.setMinimumSize(iconDimension);
		deselectAllButton.setMaximumSize(iconDimension);
		startSearchButton= new MyToolBarButton(MyUtil.fordit("Start search"),
				SpecUtil.getStartSearchIcon());
		startSearchButton.addActionListener(this);
		startSearchButton.setPreferredSize(iconDimension);
		startSearchButton.setMinimumSize(iconDimension);
		startSearchButton.setMaximumSize(iconDimension);
		copyButton=new MyToolBarButton(MyUtil.fordit("Copy"),MyUtil.getCopyAllIcon());
		copyButton.addActionListener(this);
		copyButton.setPreferredSize(iconDimension);
		copyButton.setMinimumSize(iconDimension);
		copyButton.setMaximumSize(iconDimension);

		JToolBar settingsToolbar = new JToolBar();
		settingsToolbar.setFloatable(false);
		settingsToolbar.add(selectAllButton);
		settingsToolbar.add(selectFromButton);
		settingsToolbar.add(deselectAllButton);
		settingsToolbar.addSeparator(separatorDimension);
		settingsToolbar.add(startSearchButton);
		settingsToolbar.add(copyButton);

		// The toolbar is fixed at its preferred size, so GridBagLayout neither stretches nor
		// squeezes the row of icon buttons.
		Dimension copyToolbarDimension = new Dimension(settingsToolbar.getPreferredSize().width,
				settingsToolbar.getPreferredSize().height);
		settingsToolbar.setPreferredSize(copyToolbarDimension);
		settingsToolbar.setMinimumSize(copyToolbarDimension);
		settingsToolbar.setMaximumSize(copyToolbarDimension);


		copyButton.initBorder();
		selectAllButton.initBorder();
		selectFromButton.initBorder();
		deselectAllButton.initBorder();
		startSearchButton.initBorder();

		JPanel innerEtymologyPanel = new JPanel(new GridBagLayout());
		// One GridBagConstraints object is reused for every panel, so it is reset here and fill
		// and gridwidth are restored after each add.
		MyUtil.gbcInit(gbc);

		gbc.gridy = 0; gbc.gridx = 0;
		gbc.weightx=0.0;gbc.weighty=0.0;
		gbc.insets=new Insets(0,0,5,0);
		innerEtymologyPanel.add(settingsToolbar, gbc);

		// Only the tree row gets weight and BOTH fill, so extra height and width go to the tree
		// and not to the toolbar.
		gbc.gridy = 1; gbc.gridx = 0; gbc.gridwidth=2;
		gbc.weightx=1.0;gbc.weighty=1.0;
		gbc.insets=new Insets(0,0,0,0);
		gbc.fill=GridBagConstraints.BOTH;
		innerEtymologyPanel.add(etymologyScrollPane,gbc);
		gbc.fill=GridBagConstraints.NONE;
		gbc.gridwidth=1;


		TitledBorder titledBorder = new TitledBorder(MyUtil.fordit("Etymology"));
		Border tempBorder =
				BorderFactory.createCompoundBorder(titledBorder, innerEtymologyPanel.getBorder());
		innerEtymologyPanel.setBorder(tempBorder);


		JPanel etymologyPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0; gbc.gridx = 0;
		gbc.weightx=1.0;gbc.weighty=1.0;
		gbc.insets=new Insets(5,5,0,5);
		gbc.fill=GridBagConstraints.BOTH;
		etymologyPanel.add(innerEtymologyPanel,gbc);
		gbc.fill=GridBagConstraints.NONE;


		myPanels.myBiblePanel=new MyBiblePanel(myPanels,1,null,"ICON_ETYMOLOGYPANEL_");
		// Uses the reader window's dictionary panel rather than creating a new one, so dictionary
		// output goes to the existing panel.
		myPanels.myDictPanel=BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel;
		// A failure here is only reported; building the window carries on with the Bible panel as
		// it is.
		try {
			myPanels.myBiblePanel.initBibleTabbedPaneVisibility();
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
		// Chapter navigation is hidden because this panel shows text chosen from the tree, not
		// text read chapter by chapter.
		myPanels.myBiblePanel.biblePrevChapterButton.setVisible(false);
		myPanels.myBiblePanel.bibleNextChapterButton.setVisible(false);
		myPanels.myBiblePanel.initAllButtons();

		viewLabel=new JLabel(" ");

		JPanel viewPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0; gbc.gridx = 0;
		gbc.weightx=1.0;gbc.weighty=0.0;
		gbc.insets=new Insets(5,5,0,5);
		gbc.fill=GridBagConstraints.HORIZONTAL;
		viewPanel.add(viewLabel,gbc);
		gbc.fill=GridBagConstraints.NONE;


		// GridBagLayout skips empty rows, so gridy 5 just places the Bible panel below the label
		// in row 0.
		gbc.gridy = 5; gbc.gridx = 0;
		gbc.weightx=1.0;gbc.weighty=1.0;
		gbc.insets=new Insets(5,5,0,5);
		gbc.fill=GridBagConstraints.BOTH;
		gbc.gridwidth=2;
		viewPanel.add(myPanels.myBiblePanel,gbc);
		gbc.gridwidth=1;
		gbc.fill=GridBagConstraints.NONE;


		titledBorder = new TitledBorder("");
		tempBorder = BorderFactory.createCompoundBorder(titledBorder, viewPanel.getBorder());
		viewPanel.setBorder(tempBorder);



		okButton=new MyButton(MyUtil.fordit("Ok"),MyUtil.getOkIcon());
		okButton.addActionListener(this);
		// The Ok button is made 30 pixels wider than its natural size, and this size is fixed for
		// minimum, preferred and maximum.
		Dimension buttonDimension=new Dimension(okButton.getPreferredSize().width+30,okButton.getPreferredSize().height);
		okButton.setPreferredSize(buttonDimension);
		okButton.setMaximumSize(buttonDimension);
		okButton.setMinimumSize(buttonDimension);


		etymologySplitPane=new MySplitPane(JSplitPane.HORIZONTAL_SPLIT);
		etymologySplitPane.setTopComponent(etymologyPanel);
		etymologySplitPane.setBottomComponent(viewPanel);
		// Touch screens get a 16 pixel divider so it is easier to grab; otherwise 8 pixels.
		if(SpecUtil.isTouchScreen()){
			etymologySplitPane.setDividerSize(16);
		}else{
			etymologySplitPane.setDividerSize(8);
		}
		// The key gets the portrait suffix, so portrait and landscape layouts keep separate
		// divider positions. With no saved value, 0.90 puts the divider at 90% of the width; a
		// saved value is used as an absolute pixel position.
		String segeds = BibleUtil.sysDataProperties.getProperty("ETYMOLOGYANALYZER_DIVIDERLOCATION"+BibleUtil.getPortraitPropertyName());
		if (segeds==null || "".equals(segeds)){
			etymologySplitPane.setDividerLocation(0.90);
		}else{
			etymologySplitPane.setDividerLocation(MyUtil.stringToInt(segeds));
		}
		etymologySplitPane.setOneTouchExpandable(true);
		etymologySplitPane.setContinuousLayout(true);
		// A resize weight of 0 gives all extra width from resizing the window to the right-hand
		// view panel.
		etymologySplitPane.setResizeWeight(0);
		etymologySplitPane.addPropertyChangeListener(new EtymologyAnalyzerSplitPanePropertyChangeListener());




		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		buttonPanel.add(okButton);

		searchLabel=new JLabel();
		searchLabel.setText(" ");
		searchLabel.setFont(MyUtil.getFont(searchLabel.getFont(), null, Font.BOLD, -1));

		JPanel mainPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0; gbc.gridx = 0;
		gbc.weightx=1.0;gbc.weighty=0.0;
		gbc.insets=new Insets(5,5,5,5);
		gbc.fill=GridBagConstraints.BOTH;
		mainPanel.add(searchLabel,gbc);
		gbc.fill=GridBagConstraints.NONE;

		gbc.gridy = 1; gbc.gridx = 0;
		gbc.weightx=1.0;gbc.weighty=1.0;
		gbc.insets=new Insets(5,5,5,5);
		gbc.fill=GridBagConstraints.BOTH;
		mainPanel.add(etymologySplitPane,gbc);
		gbc.fill=GridBagConstraints.NONE;


		// Row 20 keeps the button panel below the label and split pane, which use rows 0 and 1.
		gbc.gridy = 20; gbc.gridx = 0;
		gbc.weighty=0.0;gbc.anchor=GridBagConstraints.CENTER;
		gbc.insets=new Insets(5,20,5,20);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		mainPanel.add(buttonPanel,gbc);
		gbc.fill=GridBagConstraints.NONE;
		gbc.gridwidth=1;
		gbc.anchor=GridBagConstraints.WEST;


		contentPane.add("Center",mainPanel);

		ImageIcon image = SpecUtil.getEtymologyAnalyzerIcon();
		if (image != null) {
			this.setIconImage(image.getImage());
		}
		validate();

		pack();
		// Sizes the packed window relative to the main application frame.
		MyUtil.resizeToFrame(this, BibleUtil.zalmeLin,true,false);
		successful = true;

	}

	/**
	 * Writes the divider position to the temporary position properties, under the same
	 * portrait-suffixed key the constructor reads. It saves only when isSplitPaneAtMiddleLocation
	 * returns true.
	 */
	public class EtymologyAnalyzerSplitPanePropertyChangeListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent e) {
			String changeName=e.getPropertyName();
			if(  changeName.equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)
					&& etymologySplitPane.isSplitPaneAtMiddleLocation()){
				String segeds=MyUtil.intToString(etymologySplitPane.getDividerLocation());
				BibleUtil.tempPosProperties.setProperty("ETYMOLOGYANALYZER_DIVIDERLOCATION"+BibleUtil.getPortraitPropertyName(), segeds);
			}
		}
	}

	/**
	 * Adds a node for the number under the given parent and, when withChild is set, recurses
	 * depth-first through getEtymologyTo. allStrongV is shared across the whole walk, so each
	 * number appears once and cycles end. Example: A leads to [B, C] and B leads to [C]; A is
	 * added, then B, then C under B; back at A, C is already listed, so the call returns null and
	 * C does not appear under A. Each node's IconData points to its parent's IconData.
	 */
	private DefaultMutableTreeNode addStrongNumber(DefaultMutableTreeNode rootNode, String strongNumberStr, boolean withChild,MyVector allStrongV ,MyEtymologyTree.IconData fromIconData) throws Throwable{
		if(allStrongV.contains(strongNumberStr) ){
			return null;
		}
		allStrongV.add(strongNumberStr);
		MyEtymologyTree.IconData iconData=etymologyTree.new IconData(null, null,strongNumberStr,fromIconData,this);
		DefaultMutableTreeNode node=new DefaultMutableTreeNode(iconData);
		rootNode.add(node);
		// The descendant list is read even when withChild is false, although it is used only in
		// the loop below.
		MyVector etymology_toV=etymologyTree.dict.getEtymologyTo(strongNumberStr);
		if(withChild){
			for(int i=0;i<etymology_toV.size();i++){
				String strong=(String)etymology_toV.get(i);
				addStrongNumber(node,strong,withChild,allStrongV,iconData);
			}
		}
		return node;
	}

	public void setStrongNumber(MyDictDb dict, String strongNumberStr) throws Throwable{
		etymologyTree.initStrongNumberStr = strongNumberStr;
		etymologyTree.dict = dict;
		// The selection listener is turned off while the old nodes are removed, so that clearing
		// the tree does not fire selection handling.
		etymologyTree.treeSelectionListenerEnabled=false;
		DefaultMutableTreeNode rootNode=(DefaultMutableTreeNode)etymologyTree.getModel().getRoot();
		etymologyTree.removeAllChildren(rootNode);
		((DefaultTreeModel)etymologyTree.getModel()).setRoot(rootNode);
		etymologyTree.treeSelectionListenerEnabled=true;

		// Follow the single-origin chain up to its topmost ancestor
		String newStrongNumberStr=strongNumberStr;
		MyVector visitedStrongV=new MyVector();
		while(true){
			if(visitedStrongV.contains(newStrongNumberStr)){
				break;
			}
			visitedStrongV.add(newStrongNumberStr);
			MyVector etymology_fromV=dict.getEtymologyFrom(newStrongNumberStr);
			if(etymology_fromV.size()!=1){
				break;
			}
			newStrongNumberStr=(String)etymology_fromV.get(0);
		}

		// A new list for each rebuild, so numbers from an earlier tree do not hide nodes in this
		// one.
		MyVector allStrongV=new MyVector();
		addStrongNumber(rootNode,newStrongNumberStr,true,allStrongV,null);
		etymologyTree.repaint();
		etymologyTree.expandLevel();
		etymologyTree.clearSelection();
		etymologyTree.scrollRowToVisible(0);

		// No node is selected after the rebuild, so the label and Bible text are cleared to match.
		viewLabel.setText(" ");
		myPanels.myBiblePanel.bibleTextPane.setTextEmpty();

		// Shows the requested number, which may differ from the ancestor at the top of the tree,
		// along with the dictionary module code and name.
		searchLabel.setText(MyUtil.fordit("Expression:")+" "+strongNumberStr+"    ("+dict.getDictModuleCode()+" - "+((MyDb)dict).getModuleName()+")");
	}

	/**
	 * The window is shown centred on the main frame before the notice dialog opens, and the dialog
	 * uses this frame as its parent.
	 */
	public void showMyEtymologyAnalyzerFrame(){
		setLocationRelativeTo(BibleUtil.zalmeLin);
		setVisible(true);
		String propStr="QUESTION_ETYMOLOGY_UNDER_DEVELPMENT";
		BibleUtil.showPropertyDialog("", MyUtil.fordit("This function is under development."), propStr, true, false,this);
	}

	public void closeMyEtymologyAnalyzerFrame(){
		setVisible(false);
	}

	/**
	 * Each source check is separate, and any Throwable from the tree or dictionary is shown
	 * through msgError instead of being thrown from the event handler. selectAllNode gets 1 for
	 * select all, 2 for select from the current node, and 0 to unselect all.
	 */
	public void actionPerformed(ActionEvent evt) {
		try{
			if (evt.getSource() == okButton) {
				setVisible(false);
			}
			if(evt.getSource()==copyButton){
				etymologyTree.copySelected();
			}
			if(evt.getSource()==selectAllButton){
				etymologyTree.selectAllNode(1);
			}
			if(evt.getSource()==selectFromButton){
				etymologyTree.selectAllNode(2);
			}
			if(evt.getSource()==deselectAllButton){
				etymologyTree.selectAllNode(0);
			}
			if(evt.getSource()==startSearchButton){
				etymologyTree.filteredSearch(null);
			}
			// A button with the "KIBONT" command carries a Strong number in tag1; the tree is
			// rebuilt around that number with the dictionary already set, so setStrongNumber must
			// have run before. The source is cast to MyToolBarButton.
			if(evt.getActionCommand().equals("KIBONT")){
				MyToolBarButton button = (MyToolBarButton) evt.getSource();
				String strongNumberStr=(String)button.tag1;
				setStrongNumber(etymologyTree.dict, strongNumberStr);
			}
		}catch(Throwable e){
			MyUtil.msgError(e);
		}
	}


}
