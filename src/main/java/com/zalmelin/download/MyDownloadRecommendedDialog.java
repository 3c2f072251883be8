/*
 * Builds a modal dialog that lists recommended modules as a tree of checkable items grouped by
 * category, and on Download passes the checked modules to the download frame. The constructor
 * resolves each recommended type string against the current site, sorts the resulting modules into
 * one bucket each, and lets addGroup hang one group node per non-empty bucket under the shared
 * rootNode. Only after all groups exist is a new model set on the tree, and group expansion is
 * posted to run later. actionPerformed handles the two buttons and checkbox events whose tag1
 * holds a module, and a component listener refreshes the tree nodes on resize.
 */
package com.zalmelin.download;

import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyCodeString;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class MyDownloadRecommendedDialog extends MyDialog implements ActionListener, ComponentListener {
	
	MyButton okButton;
	MyButton cancelButton;
	MyDownloadFrame downloadFrame;

    /**
     * Shared by the model created next and the model set after grouping; addGroup appends to it
     * directly, without model events.
     */
    DefaultMutableTreeNode rootNode;
    DefaultTreeModel myTreeModel;
    MyDownloadTree myTree;

	
	/**
	 * Each entry of recommendedV is cast to String and used as a module type code.
	 */
	public MyDownloadRecommendedDialog(MyDownloadFrame downloadFrame0, MyDownloadSite curSite, MyVector recommendedV) throws Throwable {
	
		super(JOptionPane.getFrameForComponent(downloadFrame0), MyUtil.fordit("Recommended downloads"), true);
		downloadFrame = downloadFrame0;
		Container contentPane = getContentPane();
		
		rootNode = new DefaultMutableTreeNode("ROOT");
		myTreeModel = new DefaultTreeModel(rootNode);
		myTree = new MyDownloadTree(myTreeModel, downloadFrame0, true);
		myTree.checkBoxActionListener = (ActionListener)this;
		myTree.setRootVisible(false);
		myTree.setToggleClickCount(1);
		
		MyModule module;

	    JScrollPane treeScrollPane = new JScrollPane(myTree);
	
	    MyVector expandV = new MyVector();

		MyVector newTypeV = new MyVector();
		MyVector regTypeV = new MyVector();
	    MyVector bibleTypeV = new MyVector();
	    MyVector dictTypeV = new MyVector();
	    MyVector cmtTypeV = new MyVector();
	    MyVector ebookTypeV = new MyVector();
	    MyVector refTypeV = new MyVector();
	    MyVector mapTypeV = new MyVector();
	    MyVector transTypeV = new MyVector();
	    MyVector audioTypeV = new MyVector();
	    
	    String type;
	    DefaultMutableTreeNode groupNode;

	    for (int i=0; i<recommendedV.size(); i++) {
	    	
			type = (String)recommendedV.get(i);
			
	    	// A type the site does not know still yields a fresh MyModule built from the code;
	    	// either way the tree gets the result of clone() with tag1 and tag2 cleared.
	    	module = curSite.getModule(type);
	    	if (module == null) {
	    		module = new MyModule(type);
	    	}
	    	if (module != null) {
	    		module = (MyModule)module.clone();
	    		module.tag1 = null;
	    		module.tag2 = null;
	    	}
	    	
	    	// Modules failing isValid are dropped and never appear in any group.
	    	if (module == null || module.isValid() == false) continue;

	    	// The first matching test wins, so a module with a newer version goes to Newer even if
	    	// it is also a registered Bible, and a registered dictionary lands only in Registered;
	    	// a module matching no flag is dropped.
	    	if (module.isThereANewerOne()) {
		    	newTypeV.add(module);
	    	} else if (module.isModuleRegistered()) {
			    	regTypeV.add(module);
			} else if (module.isBible) {
			    	bibleTypeV.add(module);
		    } else if (module.isDict) {
		    	dictTypeV.add(module);
		    } else if (module.isCmt) {
			    	cmtTypeV.add(module);
			} else if (module.isEbook) {
		    	ebookTypeV.add(module);
			} else if (module.isCrossRef) {
				    refTypeV.add(module);
			} else if (module.isMap) {
			    	mapTypeV.add(module);
			} else if (module.isTransl) {
				    transTypeV.add(module);
			} else if (module.isAudioBible) {
				    audioTypeV.add(module);
			}
		}
	    
		// Groups are added in this fixed order, which sets the display order; Map comes before
		// Cross references here although the chain above tests isCrossRef first. Empty buckets add
		// no group.
		if (newTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("Newer modules"), newTypeV);
			expandV.add(groupNode);
		}

		if (regTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("Registered"), regTypeV);
			expandV.add(groupNode);
		}

		if (bibleTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("Bible") + " - " + MyUtil.fordit("Recommended"), bibleTypeV);
			expandV.add(groupNode);
		}

		if (dictTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("Dictionary") + " - " + MyUtil.fordit("Recommended"), dictTypeV);
			expandV.add(groupNode);
		}

		if (cmtTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("Commentary") + " - " + MyUtil.fordit("Recommended"), cmtTypeV);
			expandV.add(groupNode);
		}

		if (ebookTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("E-book") + " - " + MyUtil.fordit("Recommended"), ebookTypeV);
			expandV.add(groupNode);
		}

		if (mapTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("Map") + " - " + MyUtil.fordit("Recommended"), mapTypeV);
			expandV.add(groupNode);
		}

		if (refTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("Cross references") + " - " + MyUtil.fordit("Recommended"), refTypeV);
			expandV.add(groupNode);
		}

		if (transTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("Translate") + " - " + MyUtil.fordit("Recommended"), transTypeV);
			expandV.add(groupNode);
		}

		if (audioTypeV.size() != 0) {
			groupNode = addGroup(MyUtil.fordit("Audio-Bible import") + " - " + MyUtil.fordit("Recommended"), audioTypeV);
			expandV.add(groupNode);
		}

		//set new tree model

        DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
        // The new model over the same rootNode makes the tree pick up the nodes appended by
        // addGroup; a row height of 0 lets each row take its renderer's own height.
        myTree.setModel(treeModel);
        myTree.setRowHeight(0);
	        
		// Expansion runs from a posted Runnable over the group nodes collected in expandV;
		// failures are reported against this dialog.
		MyUtil.post(new Runnable() { public void run() { try {
    		for (int i=0; i<expandV.size(); i++) {
	    		DefaultMutableTreeNode groupNode = (DefaultMutableTreeNode)expandV.get(i);
	    		TreePath treePath = new TreePath(groupNode.getPath());
	    		myTree.expandPath(treePath);
	    	}
		} catch (Throwable t) { MyUtil.msgError(t, MyDownloadRecommendedDialog.this); } } });

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
		okButton = new MyButton(MyUtil.fordit("Download"), SpecUtil.getDownloadIcon());
		cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
		
		// isYesNoOrder true puts Download left of Cancel, false puts it right.
		if (MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		if (MyUtil.isYesNoOrder() == false) buttonPanel.add(okButton);
		
		// Both buttons get the wider preferred width and the Download button's height; widths of
		// 90 and 110 give both buttons 110.
		int w = okButton.getPreferredSize().width; if (w < cancelButton.getPreferredSize().width) w = cancelButton.getPreferredSize().width;
		Dimension prefSize = new Dimension(w,okButton.getPreferredSize().height);
		okButton.setPreferredSize(prefSize);
		okButton.setMaximumSize(prefSize);
		okButton.setMinimumSize(prefSize);
		cancelButton.setPreferredSize(prefSize);
		cancelButton.setMaximumSize(prefSize);
		cancelButton.setMinimumSize(prefSize);
					
GridBagConstraints gbc = new GridBagConstraints();

	// The action flips the stored value instead of reading the box, so a missing key counts as YES
	// and the first click stores NO; the box starts selected from the same key and default.
	String key = "QUESTION_MESSAGE_DOWNLOAD_4.1.0";
	Action ac = new AbstractAction(MyUtil.fordit("Show this dialog in the future")) { public void actionPerformed(ActionEvent evt) {
		String value = (String)BibleUtil.sysDataProperties.getProperty(key, "YES");
		if (value.equals("YES")) value = "NO"; else value = "YES";
		BibleUtil.sysDataProperties.setProperty(key, value);
	} };
	MyCheckBox askCheckBox = new MyCheckBox(ac);
	askCheckBox.setSelected("YES".equals((String)BibleUtil.sysDataProperties.getProperty(key, "YES")));

		JPanel mainPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		// Rows 0, 1, 3 and 10 leave gaps that GridBagLayout collapses; only the tree row has
		// weight, so it takes all extra space on resize.
		gbc.gridy=0; gbc.gridx=0; gbc.weightx=0.0; gbc.weighty=0.0; gbc.insets = new Insets(15,15,0,15);
		mainPanel.add(new JLabel(MyUtil.fordit("Recommended downloads") + ":"), gbc);

		gbc.gridy=1; gbc.gridx=0; gbc.weightx=1.0; gbc.weighty=1.0; gbc.insets = new Insets(15,15,0,15); gbc.fill=GridBagConstraints.BOTH;
		mainPanel.add(treeScrollPane, gbc);
		gbc.fill=GridBagConstraints.NONE; gbc.anchor=GridBagConstraints.WEST;
		
		gbc.gridy=3; gbc.gridx=0; gbc.weightx=0.0; gbc.weighty=0.0; gbc.insets = new Insets(15,15,0,15);
		mainPanel.add(askCheckBox, gbc);

		gbc.gridy=10; gbc.gridx=0; gbc.weighty=0.0; gbc.anchor=GridBagConstraints.CENTER; 
		gbc.insets = new Insets(15,20,5,20); gbc.gridwidth=GridBagConstraints.REMAINDER; gbc.fill=GridBagConstraints.HORIZONTAL;
		mainPanel.add(buttonPanel, gbc);
		gbc.fill=GridBagConstraints.NONE; gbc.gridwidth=1; gbc.anchor=GridBagConstraints.WEST;
		
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		
		contentPane.add("Center", mainPanel);
	        
		// Width is fixed at 500 while height comes from the laid-out content; pack then applies
		// this size.
		Dimension d = new Dimension(500,getPreferredSize().height);
		this.setPreferredSize(d);

		pack();
			
		resizeToFrame();
		setLocationRelativeTo(BibleUtil.zalmeLin);

		addComponentListener(this); //kell hogy ujra tudja rajzolni magat a tree, amikor atmeretezzuk a dialogot
		
	} //MyDownloadRecommendedDialog()
	
/**
 * The group caption is passed as both arguments of MyCodeString, and each module is wrapped in
 * IconData with two null arguments. The returned node is collected for expansion. Call this before
 * the model is replaced, since nodes added afterwards raise no insert event.
 */
public DefaultMutableTreeNode addGroup(String groupCaption, MyVector childV) {
    DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(new MyCodeString(groupCaption, groupCaption));
    rootNode.add(groupNode);

	for (int j=0; j<childV.size(); j++) {
		MyModule module = (MyModule)childV.get(j);
		MyDownloadTree.IconData iconData = new MyDownloadTree.IconData(null, null, module);
	    DefaultMutableTreeNode itemNode = new DefaultMutableTreeNode(iconData);
	    groupNode.add(itemNode);
	}

    return(groupNode); 
}

    public void componentResized(ComponentEvent e) {
    	// kell hogy ujra tudja rajzolni magat a tree, amikor atmeretezzuk a dialogot
    	myTree.allNodesChanged();
    }
    public void componentMoved(ComponentEvent e) { }
    public void componentShown(ComponentEvent e) { }
    public void componentHidden(ComponentEvent e) { }

    
/**
 * Exceptions are reported and the dialog stays open.
 */
public void actionPerformed (ActionEvent evt) {  try {
	
	if (evt.getSource() == okButton) {

		// Group nodes hold MyCodeString and are skipped by the IconData test. An item whose
		// myDownloadItemLayout is still null counts as selected, so it is downloaded even if its
		// checkbox was never built.
		MyVector v = myTree.getAllNodes();
		for (int i=0; i<v.size(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)v.get(i);
			Object obj = node.getUserObject();
			if (obj instanceof MyDownloadTree.IconData) {
				MyDownloadTree.IconData iconData = (MyDownloadTree.IconData)obj;
				MyModule module = iconData.module;
            	
				boolean isSelected = true;
				if (iconData.myDownloadItemLayout != null) {
					isSelected = iconData.myDownloadItemLayout.checkBox.isSelected();
				}
				
				if (isSelected) {
					downloadFrame.addDownloadItem(module);
				}
			}
		}

		// Hiding the modal dialog returns control to whoever showed it; nothing is queued on
		// Cancel.
		setVisible(false);

	}  //okButton
		
	if (evt.getSource() == cancelButton) {

		setVisible(false);

	}
	
	// Any MyCheckBox event whose tag1 is a module stores NO under the dialog key plus the module
	// code, e.g. code ABC gives QUESTION_MESSAGE_DOWNLOAD_4.1.0ABC, whatever the box's new state.
	if (evt.getSource() instanceof MyCheckBox) {
		MyCheckBox checkBox = (MyCheckBox)evt.getSource();
		MyModule module = (MyModule)checkBox.tag1;
		if (module != null) {
			String propStr = "QUESTION_MESSAGE_DOWNLOAD_4.1.0" + module.moduleCode;
			BibleUtil.sysDataProperties.setProperty(propStr, "NO");
		}
	}
	
} catch (Throwable e) { MyUtil.msgError(e); return; } }

}  //class
