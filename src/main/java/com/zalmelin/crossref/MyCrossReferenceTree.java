/*
 * Shows cross-reference entries as a Swing tree and drives the panel's Bible view from them. Each
 * entry node holds an IconData with a vector of verse parameters. Selecting a node splits those
 * parameters into book, chapter and verse rows of a MyDataStore and passes the store to the
 * panel's Bible view to fill. Hovering builds an HTML tooltip with each verse's text from the
 * selected Bible, plus any MyCommentary entry. The inner renderer paints the selection only behind
 * the text, and a mouse listener lengthens tooltip delays while the pointer is over the tree.
 */
package com.zalmelin.crossref;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.uiutil.MyToolTipManager2;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MyCrossReferenceTree extends MyTree implements TreeSelectionListener,TreeExpansionListener,TreeWillExpandListener {
    /**
     * While false, valueChanged returns at once, so selection changes made then do not refill the
     * Bible view.
     */
    boolean treeSelectionListenerEnabled = true;
    MyCrossReferencePanel myCrossReferencePanel;

	public MyCrossReferenceTree(DefaultTreeModel treeModel,MyCrossReferencePanel myCrossReferencePanel) {
		super(treeModel);
		this.myCrossReferencePanel=myCrossReferencePanel;
		// Runs after the panel field is set, since the listeners registered here read it.
		myInit();
	} 

	public void myInit() {
	    TreeCellRenderer renderer = new IconCellRenderer();
	    setCellRenderer(renderer);
	    setShowsRootHandles(true);
	    setRootVisible(false);
	    setEditable(false);

	    // Single selection matches valueChanged, which reads only getSelectionPath.
	    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	    addTreeSelectionListener(this);
		addTreeExpansionListener(this);
		addTreeWillExpandListener(this);
		addMouseListener(new MyCrossReferenceTreeMouseListener());
	    MyToolTipManager2.sharedInstance().registerComponent(this);
	}

	/**
	 * Returns null for no tooltip, otherwise an HTML string listing each verse of the hovered node
	 * with its text and any commentary.
	 */
	public String getToolTipText(MouseEvent event) {
		String retStr = "";
		
		try {
			boolean lehet = myCrossReferencePanel.displaySearchBubble;
			int lastKeyModifiers = BibleUtil.zalmeLin.myFocusManager.lastKeyModifiers;
			// Shift, Ctrl or Alt inverts the bubble setting
			if ( ((lastKeyModifiers & InputEvent.SHIFT_MASK) != 0) ||
					((lastKeyModifiers & InputEvent.CTRL_MASK) != 0)   ||
					((lastKeyModifiers & InputEvent.ALT_MASK) != 0)
				) {
				lehet = !lehet;
			}
			// Example: with displaySearchBubble true and Ctrl last held, lehet becomes false and
			// no tooltip appears.
			if (!lehet) return null;
			
			Point point = new Point( event.getX(),event.getY());
		    // Off any row the row is -1, getPathForRow yields null, retStr stays empty and becomes
		    // null below.
		    int selRow = getRowForLocation( point.x, point.y );
			TreePath path = getPathForRow( selRow );
		    if (path != null) {
		    	DefaultMutableTreeNode thisNode = getTreeNodeFromTreePath(path);
				if (!(thisNode.getUserObject() instanceof IconData)) return null;
				IconData     iconData = (IconData)    thisNode.getUserObject();
				Integer rowID=null;
				MyBibleDb bible = myCrossReferencePanel.myPanels.myBiblePanel.getSelectedBible();	
				// Falls back to the reader panel's selected Bible when the cross-reference panel
				// has none.
				if (bible==null) bible = BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.getSelectedBible();											
				if (bible!=null) {
					MyDataStore foundDS = new MyDataStore();
					foundDS.addColumn("BOOK","BOOK",Integer.class, new Integer(2),new Integer(12));
					foundDS.addColumn("CHAPTER","CHAPTER",Integer.class, new Integer(2),new Integer(12));
					foundDS.addColumn("VERSE","VERSE",Integer.class, new Integer(2),new Integer(12));
					if (iconData.verseParamV!=null) {
						// Each VerseParam from the split vector becomes one BOOK/CHAPTER/VERSE
						// row, the same table valueChanged builds.
						MyVector splittedVerseParamV = MyRefDb.getSplittedVerseParamV(iconData.verseParamV);
						for (int i=0; i<splittedVerseParamV.size(); i++) {
							VerseParam verseParam = (VerseParam)splittedVerseParamV.get(i);
							MyVector newRowV = new MyVector(4);
							newRowV.add(new Integer(verseParam.book));
							newRowV.add(new Integer(verseParam.chapter));
							newRowV.add(new Integer(verseParam.verse));
							foundDS.addRow(newRowV);		
						}
						
					} 
					retStr = "";
					for (int i=0; i<foundDS.getRowCount(); i++) {
						int book = foundDS.getIntegerValueAt(i, "BOOK");
						int chapter = foundDS.getIntegerValueAt(i, "CHAPTER");
						int verse = foundDS.getIntegerValueAt(i, "VERSE");
						// The start row ID is unboxed below to fetch the verse text from this
						// Bible.
						rowID = bible.searchStartRowID(book, chapter, verse);
						retStr+="<b>"+MyBookUtil.getBookName(book, chapter, verse)+"</b> ";
						// If the Bible's shareware type is not available, the module code and a
						// translated "Unregistered" replace the verse text.
						if ( MyRegUtil.myReg.isAvailable(bible.getSharewareType()))
							retStr +=bible.getDbItemDescription(rowID.intValue());
						else
							retStr+="  "+bible.getModuleCode()+"  "+MyUtil.fordit("Unregistered"); 
						
						MyDictDbSQL dict=(MyDictDbSQL)MyDbUtil.getDictDb("MyCommentary");
						if (dict!=null) {
							// An item ID of -1 means the commentary has no entry for this verse,
							// so nothing is appended.
							int item_id=dict.getCommentaryItemId(book, chapter, verse, -1);
							if (item_id!=-1) {
								MyDbItem myDbItem=dict.getDbItem(item_id);
								retStr+="<br><br><b>MyCommentary:</b><br><br>";
								retStr+=myDbItem.getDbItemDescription();
							}
						}

						
						retStr+="<br>";
						// The check runs after a verse is appended, so up to 22 verses (i from 0
						// to 21) appear before the two ellipsis lines.
						if (i>20) {
							retStr+="....<br>";
							retStr+="....<br>";
							break;
						}
					}					
				}
			}
			// An empty result becomes null so no empty bubble is shown.
			if (retStr==null || "".equals(retStr)) retStr=null;	
			else {
				retStr  = MyUtil.htmlLineTokenize(retStr,100);
				// The html wrapper makes Swing render the bold and line-break tags added above.
				retStr = "<html><body> " + retStr + " </body></html>";
			}			
		} catch (Throwable ex) {
			MyUtil.msgError(ex);

		}
		
		return retStr;
	}	

	/**
	 * Lengthens the tooltip delays while the mouse is over the tree and
	 * restores the original ones when it leaves.
	 */
	public  class MyCrossReferenceTreeMouseListener extends MouseAdapter {
		/**
		 * Captured by the initializer when the listener is created in myInit, so mouseExited
		 * restores the delays in effect at that moment.
		 */
		private int initialDelay;
		private int  dismissDelay;
		private int reshowDelay;
		{
			initialDelay = MyToolTipManager2.sharedInstance().getInitialDelay();
			dismissDelay = MyToolTipManager2.sharedInstance().getDismissDelay();
			reshowDelay = MyToolTipManager2.sharedInstance().getReshowDelay();		
	    }
	    
		public void mouseEntered(MouseEvent e) {
			MyToolTipManager2.sharedInstance().setInitialDelay(500);
			// 600000 ms is ten minutes, keeping long verse tooltips open while being read.
			MyToolTipManager2.sharedInstance().setDismissDelay(600000);
			MyToolTipManager2.sharedInstance().setReshowDelay(500);
		}

		public void mouseExited(MouseEvent e) {
				MyToolTipManager2.sharedInstance().setInitialDelay(initialDelay);
				MyToolTipManager2.sharedInstance().setDismissDelay(dismissDelay);
				MyToolTipManager2.sharedInstance().setReshowDelay(reshowDelay);
		}
		
		
		public void mouseClicked(MouseEvent e) {
		    if (e.getButton() != MouseEvent.BUTTON1) return;
		}
	}

	/**
	 * One label is reused for every cell. It is non-opaque so that paintComponent alone decides
	 * which area gets the background.
	 */
	public class IconCellRenderer extends JLabel implements TreeCellRenderer {
		Color selectionTextForegroundColor;
		Color textForegroundColor;
		Color selectionTextBackgroundColor;
		Color textBackgroundColor;
		Color selectionBorderColor;
		boolean selected;
		
		public IconCellRenderer() {
			setOpaque(false);
			initTree();
		}
			
		/**
		 * Rereads the tree colors from UIManager. updateUI calls it so a look-and-feel change
		 * takes effect.
		 */
		public void initTree() {
			 selectionTextForegroundColor = UIManager.getColor("Tree.selectionForeground");
			 textForegroundColor = UIManager.getColor("Tree.textForeground");
			 selectionTextBackgroundColor = UIManager.getColor("Tree.selectionBackground");
			 textBackgroundColor = UIManager.getColor("Tree.textBackground");
			 selectionBorderColor = UIManager.getColor("Tree.selectionBorderColor");
		}
		
		public void updateUI() {
			super.updateUI();
			initTree();
		}		

		public Component getTreeCellRendererComponent(JTree tree,
				Object value, boolean sel, boolean expanded, boolean leaf,
				int row, boolean hasFocus) {
			try {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
				Object obj = node.getUserObject();
				setText(obj.toString());
				
				// A Boolean user object marks a placeholder node, shown as a translated
				// "Retrieving data..." text.
				if (obj instanceof Boolean)
					setText(MyUtil.fordit("Retrieving data")+"...");
				setFont(tree.getFont());
				setForeground(sel ? selectionTextForegroundColor : textForegroundColor);
				setBackground(sel ? selectionTextBackgroundColor : textBackgroundColor);
				// Kept for paintComponent, which draws the selection border only when set.
				selected = sel;
				if (obj instanceof IconData) {
					IconData iconData = (IconData) obj;
					// getExpandedIcon falls back to the plain icon when no expanded icon was
					// given.
					if (expanded) 
						setIcon(iconData.getExpandedIcon());
					else 
						setIcon(iconData.getIcon());
				} else
					setIcon(null);
			} catch (Throwable ex) {
				MyUtil.msgError(ex);
			}	
			return this;
		}

		public void paintComponent(Graphics g) {
			
			Color bColor = getBackground();
			Icon icon = getIcon();

			g.setColor(bColor);
			int offset = 0;
			// Example: a 16-pixel icon with a 4-pixel gap gives offset 20, so the fill and border
			// start after the icon and leave it unshaded.
			if (icon != null && getText() != null)
				offset = (icon.getIconWidth() + getIconTextGap());
			g.fillRect(offset, 0, getWidth() - 1 - offset, getHeight() - 1);

			if (selected) {
				g.setColor(selectionBorderColor);
				g.drawRect(offset, 0, getWidth() - 1 - offset, getHeight() - 1);
			}

			// Called last so the icon and text are drawn over the fill.
			super.paintComponent(g);

		}
	}
	
	/**
	 * User object of entry nodes: display text, icons, and the verse parameters that selection and
	 * tooltips expand into rows.
	 */
	public static class IconData   {
		Icon icon;
		Icon expandedIcon;
		String text;
		MyVector verseParamV;
		
		//valós adatbázisban talált versek darabszáma. Ahol még nem volt elkérve a darabszám, ott -1.
		int verseCount;

		public IconData(Icon icon, Icon expandedIcon, String text, MyVector verseParamV,int verseCount) {
			this.icon = icon;
			this.expandedIcon = expandedIcon;
			this.text=text;
			this.verseParamV=verseParamV;
			this.verseCount=verseCount;
		}

		public Icon getIcon() {
			return icon;
		}

		public Icon getExpandedIcon() {
			// Nodes without an expanded icon keep the same icon when expanded.
			return expandedIcon != null ? expandedIcon : icon;
		}

		public Object getObject() {
			return text;
		}

		public String toString() {
			String segeds="";
			// Example: text "Love" with verseCount 12 shows "Love    (12)". With -1 only "Love" is
			// shown.
			if (verseCount!=-1) segeds="    ("+verseCount+")";
			
			return text+segeds;
		}
	}

	/**
	 * Rebuilds the verse table for the selected node and refills the panel's Bible view with it.
	 */
	@Override
	public void valueChanged(TreeSelectionEvent evt) {
		try {
			if (!treeSelectionListenerEnabled) return;
			TreePath path = getSelectionPath();
			DefaultMutableTreeNode thisNode = getTreeNodeFromTreePath(path);
			if (thisNode == null ) return;
			if (!(thisNode.getUserObject() instanceof IconData)) return;
			// The cursor is reset after the outer try, so it returns to default even when an error
			// is caught.
			MyUtil.setWaitCursor(this);	
			IconData        iconData = (IconData)    thisNode.getUserObject();			
			MyDataStore foundDS = new MyDataStore();
			foundDS.addColumn("BOOK","BOOK",Integer.class, new Integer(2),new Integer(12));
			foundDS.addColumn("CHAPTER","CHAPTER",Integer.class, new Integer(2),new Integer(12));
			foundDS.addColumn("VERSE","VERSE",Integer.class, new Integer(2),new Integer(12));
			if (iconData.verseParamV!=null) {
				MyVector splittedVerseParamV = MyRefDb.getSplittedVerseParamV(iconData.verseParamV);
				for (int i=0; i<splittedVerseParamV.size(); i++) {
					VerseParam verseParam = (VerseParam)splittedVerseParamV.get(i);
					MyVector newRowV = new MyVector(4);
					newRowV.add(new Integer(verseParam.book));
					newRowV.add(new Integer(verseParam.chapter));
					newRowV.add(new Integer(verseParam.verse));
					foundDS.addRow(newRowV);		
				}
				
			} 
			// The pane is cleared first. A failure while filling is only printed, leaving the pane
			// empty.
			myCrossReferencePanel.myPanels.myBiblePanel.bibleTextPane.setTextEmpty();
			try {
		    	myCrossReferencePanel.myPanels.myBiblePanel.fillBibleWithOneChapter(0,0,0,null,foundDS,50,0);
			} catch (Throwable e) {
				MyUtil.printStackTrace(e);
			}
			
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
		MyUtil.setDefaultCursor(this);			
	}

	/**
	 * The expansion listener methods registered in myInit are empty, so expanding or collapsing
	 * does nothing extra here.
	 */
	@Override
	public void treeExpanded(TreeExpansionEvent te) {
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent te) {
	}

	public void treeWillCollapse(TreeExpansionEvent te) {
		
	}
	@Override
	public void treeWillExpand(TreeExpansionEvent te) {
		
	}

}
