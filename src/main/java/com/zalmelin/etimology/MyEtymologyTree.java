/*
 * Shows the etymology of Strong's numbers as a Swing tree and runs Bible searches for the numbers
 * a user picks in it. Each node holds an IconData whose own panel (checkbox, number label, and for
 * compound words the source numbers with optional Expand buttons) is what the renderer and editor
 * return. Clicking a node starts a pseudo-edit so the panel's checkbox and buttons get real mouse
 * events. Selecting a node searches for its number, and the checkbox helpers collect numbers for a
 * combined search or clipboard copy. The fields dict and initStrongNumberStr must be set before
 * any IconData is built.
 */
package com.zalmelin.etimology;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.dialogs.MySearchParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyLabel;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolTipManager2;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MyEtymologyTree extends MyTree implements TreeSelectionListener, TreeExpansionListener,  TreeWillExpandListener {

    /**
     * Gate checked at the top of valueChanged; while false, selection changes start no search.
     */
    boolean treeSelectionListenerEnabled=true;
    IconCellRenderer  myRenderer;
    IconCellEditor    myEditor;

    /**
     * Number the analysis started from; IconData marks nodes with this exact string as the initial
     * node, which gets highlighted and serves as the fallback current node.
     */
    String            initStrongNumberStr;

    /**
     * Dictionary that IconData asks for each number's etymology sources; it must be non-null
     * before the first IconData is constructed.
     */
    MyDictDb          dict;

    MyEtymologyAnalyzerFrame  myEtymologyAnalyzerFrame;

    //---------------------------------------------------------------------------
    public MyEtymologyTree(DefaultTreeModel treeModel,MyEtymologyAnalyzerFrame myEtymologyAnalyzerFrame) {

        super(treeModel);

        this.myEtymologyAnalyzerFrame=myEtymologyAnalyzerFrame;

        int generalSize = MyUtil.getGeneralFontSizeAsInt();
        // Uses the application's general font size minus one point, and the renderer copies this
        // font onto every number label.
        setFont(MyUtil.getFont(getFont(), "", "PLAIN", generalSize-1));

        // A row height of zero or less makes JTree ask the renderer for each row's height, so rows
        // fit the panels, which can differ in size.
        setRowHeight(0);

        myRenderer=new IconCellRenderer();
        setCellRenderer(myRenderer);

        // You must tell the JTree that it should show the root handles
        setShowsRootHandles(true);

        // Lets hide the root node of the tree
        setRootVisible(false);

        myEditor = new IconCellEditor();

        setCellEditor(myEditor);

        // Tells the tree that it is ok to edit
        setEditable(true);

        // Single selection keeps getSelectionPath unambiguous for valueChanged, selectAllNode and
        // getCurrentNode.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Listen for when the selection changes.
        addTreeSelectionListener(this);
        addTreeExpansionListener(this);
        addTreeWillExpandListener(this);

        addMouseListener(new MyEtymologyTreeMouseListener());

        // Registration is needed so the tooltip manager calls the overridden getToolTipText for
        // this tree.
        MyToolTipManager2.sharedInstance().registerComponent(this);

    }
    //---------------------------------------------------------------------------
    public class MyEtymologyTreeMouseListener extends MouseAdapter {

        // eredeti idők, kilépéskor visszaállítja
        private int initialDelay   = MyToolTipManager2.sharedInstance().getInitialDelay();
        /**
         * These start values are read once, when the listener is created with the tree, so
         * mouseExited restores the delays that were in force at that moment.
         */
        private int dismissDelay  = MyToolTipManager2.sharedInstance().getDismissDelay();
        private int reshowDelay = MyToolTipManager2.sharedInstance().getReshowDelay();

        @Override
        public void mouseEntered(MouseEvent e) {

            MyToolTipManager2.sharedInstance().setInitialDelay(500);
            // Keeps a tooltip up for 1000 * 60 * 10 = 600,000 ms, i.e. ten minutes, so long
            // dictionary entries can be read while the pointer stays over the tree.
            MyToolTipManager2.sharedInstance().setDismissDelay(1000 * 60 * 10);
            MyToolTipManager2.sharedInstance().setReshowDelay(500);
        }

        @Override
        public void mouseExited(MouseEvent e) {

            // visszaállítja
            MyToolTipManager2.sharedInstance().setInitialDelay(initialDelay);
            MyToolTipManager2.sharedInstance().setDismissDelay(dismissDelay);
            MyToolTipManager2.sharedInstance().setReshowDelay(reshowDelay);
        }

        @Override
        public void mouseClicked(MouseEvent e) {                          // felengedik  a mouse billentyûjét

            // Clicks with any button other than the first return here; the first button also does
            // nothing more in this listener.
            if (e.getButton()!=1) {
                return;
            }
        }

    }
    //---------------------------------------------------------------------------
    @Override
    public String getToolTipText(MouseEvent event) {

       // Builds the tooltip for the part of the cell panel under the mouse: a number label gets
       // its dictionary entry as HTML, and another component gets its own tooltip text. The result
       // is null when nothing applies.
       String retStr="";

       try {

         boolean lehet = true;

         int lastKeyModifiers = BibleUtil.zalmeLin.myFocusManager.lastKeyModifiers;

         // Holding Shift, Ctrl or Alt, as last recorded by the application's focus manager,
         // suppresses the tooltip entirely.
         if ( (lastKeyModifiers & KeyEvent.SHIFT_MASK) != 0 || (lastKeyModifiers & KeyEvent.CTRL_MASK) != 0 || (lastKeyModifiers & KeyEvent.ALT_MASK) != 0) {
           lehet = !lehet;
         }

         if (!lehet) {
           return null;
         }

         int frameWidth = BibleUtil.zalmeLin.getWidth();
         int charWidth = 70;
         if (frameWidth>800) {
           charWidth=90;
         }

         Point point=new Point(event.getX(), event.getY());

         int selRow = getRowForLocation(point.x, point.y);
         TreePath path = getPathForRow(selRow);
         if (path!=null) {
            DefaultMutableTreeNode thisNode = getTreeNodeFromTreePath(path);
            if (!(thisNode.getUserObject() instanceof IconData)) {
              return null;
            }

            IconData iconData = (IconData)thisNode.getUserObject();

            Rectangle pathBounds = getPathBounds(path);
            JPanel panel=iconData.panel;

            // Converts the mouse point into the cell's coordinate space; the panel's children have
            // positions relative to the cell because the panel was laid out when the row was
            // rendered.
            point.translate(-pathBounds.x,-pathBounds.y);

            Component comp=null;
            for (int i=0; i<panel.getComponentCount(); i++) {
                Component c = panel.getComponent(i);

                // Bounds checks are inclusive on both edges and the loop does not stop, so where
                // components touch the last matching one wins.
                if (point.x>=c.getX() && point.x<=c.getX()+c.getWidth()) {
                    if (point.y>=c.getY() && point.y<=c.getY()+c.getHeight()) {
                      comp=c;
                    }
                }
            }

            if (comp instanceof MyLabel) {
                // tag1 carries the bare number (no padding spaces), set by IconData for both the
                // node's own label and the source labels.
                String strong=(String)((MyLabel)comp).tag1;

                MyDictDb dict2 = BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.getSuitableDict("STRONG",strong);
                if (dict2!=null) {
                  int dictID=dict2.lookupDictID(strong);
                  // A dictionary that claims the number but has no entry for it yields a "?" and
                  // the module code instead of a text.
                  if (dictID!=-1) {

                    if (!"".equals(retStr)) {
                      retStr=retStr+"<br><br>";
                    }

                    // Style constants are set up for this dictionary before formatting; the
                    // formatter reads them when it builds htmlSB.
                    BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel.myDictPanelUtil.initDictStyleConstants(dict2,-3);

                    MyDictTextFormat myDictTextFormat = new MyDictTextFormat(BibleUtil.zalmeLin.readerPanel.myPanels.myDictPanel,dict2,null);
                    try {
                       // A formatting failure is reported but still falls through, so whatever
                       // htmlSB holds is appended with the module code.
                       myDictTextFormat.dictText(false, dictID,charWidth);
                    } catch (Throwable e) {
                      MyUtil.msgError(e);
                    }
                    retStr = retStr  + myDictTextFormat.htmlSB + "<br><br>(" + dict2.getDictModuleCode() + ")";
                  }
                  else {
                    retStr = retStr  + "?<br><br>(" + dict2.getDictModuleCode() + ")";
                  }
                }
            }
            else
            if (comp instanceof JComponent) {
              retStr=((JComponent)comp).getToolTipText();
            }

         }

         // Any non-empty text is wrapped in html/body tags so Swing renders it as HTML; an empty
         // string becomes null, which shows no tooltip.
         if (retStr!=null && !"".equals(retStr)) {
           retStr = "<html><body> " + retStr + " </body></html>";
         } else {
           retStr=null;
         }

       }
       catch (Throwable ex) {
         MyUtil.msgError(ex);
       }

       return retStr;

    }

    //---------------------------------------------------------------------------
    // Make some tree cells renderer with a JLabel.
    public class IconCellRenderer extends JLabel implements TreeCellRenderer {

      /**
       * Look-and-feel colours copied from UIManager, so number labels match the standard tree
       * selection colours.
       */
      public Color selectionTextForegroundColor;
      public Color textForegroundColor;
      public Color selectionTextBackgroundColor;
      public Color textBackgroundColor;
      public Color selectionBorderColor;
      public boolean selected;

      public IconCellRenderer() {
        initTree();
      }

      /**
       * Reloads the colours; the renderer is set non-opaque so its own background never covers the
       * tree.
       */
      public void initTree() {
        selectionTextForegroundColor = UIManager.getColor("Tree.selectionForeground");
        textForegroundColor = UIManager.getColor("Tree.textForeground");
        selectionTextBackgroundColor = UIManager.getColor("Tree.selectionBackground");
        textBackgroundColor = UIManager.getColor("Tree.textBackground");
        selectionBorderColor= UIManager.getColor("Tree.selectionBorderColor");
        setOpaque(false);
      }

      @Override
      public void updateUI()
      {
          super.updateUI();
          // Re-reading the colours here lets a look-and-feel change take effect on the next paint.
          initTree();
      }

      // This is the only method defined by TreeCellRenderer.  We just
      // reconfigure the node's panel each time we're called.
      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        DefaultMutableTreeNode node=(DefaultMutableTreeNode)value;
        Object obj = node.getUserObject();
        // A Boolean user object marks a node whose data are still loading; the renderer's own
        // label then shows a translated placeholder text.
        if (obj instanceof Boolean) {
          setText(MyUtil.fordit("Retrieving data") + "...");
        }
        if (obj instanceof IconData) {
          IconData iconData = (IconData)obj;
          iconData.strongNumberLabel.setFont(tree.getFont());

          // The initial number is shown white on dark green unless the row is selected, in which
          // case the selection colours win.
          if (!sel && iconData.isInitStrongNumber) {
            iconData.strongNumberLabel.setForeground(Color.white);
            iconData.strongNumberLabel.setBackground(Color.green.darker());
            iconData.strongNumberLabel.setOpaque(true);
          }
          else {
            if (sel) {
              iconData.strongNumberLabel.setForeground(selectionTextForegroundColor);
              iconData.strongNumberLabel.setBackground(selectionTextBackgroundColor);
              iconData.strongNumberLabel.setOpaque(true);
            }
            else {
              iconData.strongNumberLabel.setForeground(textForegroundColor);
              iconData.strongNumberLabel.setBackground(textBackgroundColor);
              // The panel belongs to the node and persists between paints, so each branch sets
              // foreground, background and opacity explicitly to clear state from the previous
              // paint.
              iconData.strongNumberLabel.setOpaque(false);
            }
          }

          selected=sel;
          // The node's own panel is returned, not the renderer, so each row shows its own checkbox
          // state and buttons.
          return (Component)iconData.panel;
        }

        // Nodes with any other user object are drawn with this label and whatever text it last
        // had.
        return this;
      }
    }

    //---------------------------------------------------------------------------
    /**
     *  A TreeCellEditor that reuses the renderer's component.
     **/
    public class IconCellEditor extends AbstractCellEditor implements TreeCellEditor {

      /** Event. */

      public ChangeEvent changeEvent = null;

      /**
       * Returns the value contained in the editor; always null.
       **/
      public Object getCellEditorValue() {
        // There is no edited value: editing only exists so the panel's child components receive
        // mouse events.
        return null;
      }

      /**
       * Ask the editor if it can start editing using the specified event.
       **/
      public boolean isCellEditable(EventObject event) {
        // Only a mouse event over a node whose user object is IconData starts editing; keyboard
        // and programmatic edits are refused.
        boolean returnValue = false;
        // OK, edit if a regular mouse
        if (event instanceof MouseEvent) {
            MouseEvent mouseEvent = (MouseEvent)event;
            TreePath path = MyEtymologyTree.this.getPathForLocation(mouseEvent.getX(),
                                                    mouseEvent.getY());
            if (path != null) {
                Object node = path.getLastPathComponent();
                if ((node != null) && (node instanceof DefaultMutableTreeNode)) {
                    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)node;
                    Object userObject = treeNode.getUserObject();
                    returnValue = (userObject instanceof IconData);
                }
            }
        }
        return returnValue;
      }

      public Component getTreeCellEditorComponent(JTree tree, Object value,boolean selected, boolean expanded,boolean leaf, int row) {
        // Passes sel and hasFocus as true, so the panel being edited is painted with the selection
        // colours while the real components sit in the tree.
        Component comp = myRenderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
        return comp;
      }
    }

    //---------------------------------------------------------------------------
    // An icon and string pairing that we use as the user object for
    // nodes in the tree.
    public class IconData {
      /**
       * Per-node state: the number, its etymology sources, the panel shown for the node and its
       * checkbox, which the tree's select, collect and copy methods read.
       */
      Icon   icon;
      Icon   expandedIcon;
      String strongNumberStr;
      MyVector etymology_fromV;
      JComponent comp;
      JPanel panel;

      MyLabel strongNumberLabel;
      MyVector fromStrongLabelV; // strongs

      MyCheckBox checkBox;

      boolean isInitStrongNumber=false;

      public IconData(Icon icon, Icon expandedIcon,String strongNumberStr,IconData fromIconData,ActionListener actionListener) throws Throwable {

          this.icon=icon;
          this.expandedIcon=expandedIcon;
          this.strongNumberStr=strongNumberStr;

          // Plain string comparison with the outer tree's initStrongNumberStr, so that field must
          // be assigned before nodes are built.
          if (strongNumberStr.equals(initStrongNumberStr)) {
            isInitStrongNumber=true;
          }

          // Source numbers for this entry, looked up through the outer tree's dict.
          etymology_fromV = dict.getEtymologyFrom(strongNumberStr); // pl. H1944  // 1 vagy tbb. PL. H5141

          strongNumberLabel=new MyLabel();
          strongNumberLabel.setText(" " + strongNumberStr + " ");
          strongNumberLabel.tag1=strongNumberStr;

          GridBagConstraints gbc = new GridBagConstraints();
          panel = new JPanel(new GridBagLayout());
          MyUtil.gbcInit(gbc);

          // Running GridBag column index: each added component takes column x on row 0, then x
          // moves right by one.
          int x=0;

          checkBox = new MyCheckBox();
          checkBox.setOpaque(false);

          gbc.gridy = 0; gbc.gridx=x;
          gbc.insets = new Insets(0,0,0,0);
          panel.add(checkBox, gbc);
          x++;

          gbc.gridy = 0; gbc.gridx=x;
          gbc.insets = new Insets(0,0,0,0);
          panel.add(strongNumberLabel, gbc);
          x++;

          fromStrongLabelV = new MyVector(2);

          // Sources are laid out only for two or more entries; with zero or one, the panel holds
          // just the checkbox and the number label.
          if (etymology_fromV.size()>=2) {

            // El gondolja bekezdni

            JLabel textLabel = new JLabel();
            textLabel.setText("  ");
            textLabel.setBorder(BorderFactory.createCompoundBorder(MyDialog.getLeftBorder(), textLabel.getBorder()));

            gbc.gridy = 0; gbc.gridx=x;
            gbc.insets = new Insets(0,0,0,0);
            panel.add(textLabel, gbc);
            x++;

            // With sources [A, B] and fromIconData holding A, the columns are: 0 checkbox, 1
            // number, 2 spacer, 3 grey "A" with no button, 4 "+", 5 "B", 6 Expand button for B.
            for (int i=0; i<etymology_fromV.size(); i++) {
              MyLabel fromLabel=new MyLabel();
              fromStrongLabelV.add(fromLabel);
              String str=" " + (String)etymology_fromV.get(i) + " ";
              fromLabel.setText(str);
              fromLabel.tag1=(String)etymology_fromV.get(i);

              gbc.gridy = 0; gbc.gridx=x;
              gbc.insets = new Insets(0,0,0,0);
              panel.add(fromLabel, gbc);
              x++;

              if (fromIconData!=null && fromIconData.strongNumberStr.equals((String)etymology_fromV.get(i))) {
                // pl. H2431
                // H2431 <- H2345 + H1961  ==> tehát (H2345 tár)  <- H2431 + H1961   // Lásd H2345
                // ilyenkor ne gombnyomással derüljön ki a fa, hanem legyen már saját lehetőség is

                fromLabel.setForeground(Color.LIGHT_GRAY);
              }
              else {
                // Every button fires the shared listener with the action command KIBONT and
                // carries the source number in tag1, so the listener can tell which source to
                // expand.
                MyToolBarButton fromButton=new MyToolBarButton(MyUtil.fordit("Expand"), MyUtil.getDropDownIcon(), "KIBONT" );
                fromButton.tag1=(String)etymology_fromV.get(i);
                fromButton.addActionListener(actionListener);

                gbc.gridy = 0; gbc.gridx=x;
                gbc.insets = new Insets(0,0,0,0);
                panel.add(fromButton, gbc);
                x++;
              }

              // A plus sign goes between sources but not after the last one.
              if (i!=etymology_fromV.size()-1) {
                JLabel plusLabel=new JLabel();
                plusLabel.setText(" +");

                gbc.gridy = 0; gbc.gridx=x;
                gbc.insets = new Insets(0,0,0,0);
                panel.add(plusLabel, gbc);
                x++;
              }
            }

          }

          // A transparent panel lets the tree background and selection show through around the
          // components.
          panel.setOpaque(false);

      }
      public Icon getIcon() {
          return icon;
      }

      public Icon getExpandedIcon() {
          // Falls back to the normal icon when no separate expanded icon was given.
          return expandedIcon!=null ? expandedIcon : icon;
      }

      public Object getObject() {
          return strongNumberStr;
      }

      @Override
      public String toString() {
          // Returning the number gives JTree a readable text for the node wherever it converts a
          // node to a string.
          return strongNumberStr;
      }
    }

    //---------------------------------------------------------------------------
    public void expandLevel() {
      // Default depth of 10 levels below the root.
      expandLevel(10);
    }
    public void expandLevel(int expandLevel) {
      DefaultMutableTreeNode rootNode=(DefaultMutableTreeNode)((DefaultTreeModel)getModel()).getRoot() ;
      expandLevel(rootNode, expandLevel, 0);
    }
    /**
     * Expands this node, recurses into children while level is below expandLevel, and collapses
     * deeper children that are open. Example: expandLevel(1) expands the root (level 0) and its
     * children (level 1) and collapses any open grandchildren.
     */
    public void expandLevel(DefaultMutableTreeNode node, int expandLevel, int level) {
      expandPath(new TreePath(node.getPath()));

      for (int i=0; i<node.getChildCount(); i++) {
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);

          if (level<expandLevel) {
            expandLevel(child, expandLevel, level+1);
          }
          else {
            if (isExpanded(new TreePath(child.getPath()))) {
              collapsePath(new TreePath(child.getPath()));
            }
          }

      }

    }
    //---------------------------------------------------------------------------
    public void selectAllNode(int type) {
      // Works on the whole model from the root; the selected node only matters for type 2.
      DefaultMutableTreeNode rootNode=(DefaultMutableTreeNode)((DefaultTreeModel)getModel()).getRoot() ;

      TreePath path=getSelectionPath();
      DefaultMutableTreeNode thisNode=null;
      if (path!=null) {
        thisNode = getTreeNodeFromTreePath(path);
      }

      // Checkbox changes on the node panels do not repaint the tree, hence the explicit repaint
      // afterwards.
      selectAllNode(rootNode, type, thisNode, false);

      this.repaint();
    }
    // type: 0 = none, 1 = all, 2 = from the current node onwards
    public void selectAllNode(DefaultMutableTreeNode node, int type, DefaultMutableTreeNode thisNode, boolean voltCurrent) {

      // Visits nodes in pre-order; voltCurrent is passed by value, so once set it reaches only the
      // descendants of the node that set it, not later siblings.
      Object userObject = node.getUserObject();
      if (userObject instanceof IconData) {
          IconData iconData = (IconData)node.getUserObject();
          if (type==0) {
            iconData.checkBox.setSelected(false);
          }
          else
          if (type==1) {
            iconData.checkBox.setSelected(true);
          }
          else
          if (type==2) {
            // With no selection, the first initial-number node met on a branch becomes the
            // starting node for its own subtree; type 2 only sets boxes, it never clears them.
            if (thisNode==null) {
              if (iconData.isInitStrongNumber) {
                thisNode=node;
              }
            }
            if (thisNode==node) {
              voltCurrent=true;
            }
            if (voltCurrent) {
              iconData.checkBox.setSelected(true);
            }
          }
      }

      for (int i=0; i<node.getChildCount(); i++) {
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
          selectAllNode(child, type, thisNode, voltCurrent);
      }

    }
    //---------------------------------------------------------------------------
    public MyVector getAllChecked() {
      // Collects the numbers of all checked nodes in pre-order; a number present in several
      // checked nodes appears once per node.
      DefaultMutableTreeNode rootNode=(DefaultMutableTreeNode)((DefaultTreeModel)getModel()).getRoot() ;
      MyVector strongV=new MyVector();
      getAllChecked(rootNode, strongV);
      return strongV;
    }
    public void getAllChecked(DefaultMutableTreeNode node, MyVector strongV) {

      Object userObject = node.getUserObject();
      if (userObject instanceof IconData) {
          IconData iconData = (IconData)node.getUserObject();
          if (iconData.checkBox.isSelected()) {
            strongV.add(iconData.strongNumberStr);
          }
      }

      for (int i=0; i<node.getChildCount(); i++) {
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
          getAllChecked(child, strongV);
      }

    }
    //---------------------------------------------------------------------------
    public DefaultMutableTreeNode getCurrentNode() {
      // The selected node takes priority; without a selection the first initial-number node in
      // pre-order is used, or null when there is none.
      TreePath path=getSelectionPath();
      if (path!=null) {
        return getTreeNodeFromTreePath(path);
      }

      DefaultMutableTreeNode rootNode=(DefaultMutableTreeNode)((DefaultTreeModel)getModel()).getRoot() ;
      MyVector currentV=new MyVector();
      getCurrentNode(rootNode, currentV);
      if (currentV.size()==0) {
        return null;
      }

      return (DefaultMutableTreeNode)currentV.get(0);
    }
    /**
     * Stops descending at an initial-number node but keeps searching its siblings, so several
     * matches can be collected; the caller takes only the first.
     */
    public void getCurrentNode(DefaultMutableTreeNode node, MyVector currentV) {

      Object userObject = node.getUserObject();
      if (userObject instanceof IconData) {
          IconData iconData = (IconData)node.getUserObject();
          if (iconData.isInitStrongNumber) {
            currentV.add(node);
            return;
          }
      }

      for (int i=0; i<node.getChildCount(); i++) {
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
          getCurrentNode(child, currentV);
      }

    }
    //---------------------------------------------------------------------------
    public void copySelected() {
      // With no boxes checked, falls back to the current node's number; that node's user object is
      // cast to IconData.
      MyVector strongV=getAllChecked();
      if (strongV.size()==0) {
        DefaultMutableTreeNode node = getCurrentNode();
        IconData iconData = (IconData)node.getUserObject();
        strongV.add(iconData.strongNumberStr);
      }

      String strongNumberStr="";
      for (int i=0; i<strongV.size(); i++) {
        if (!MyUtil.isEmpty(strongNumberStr)) {
          strongNumberStr=strongNumberStr + " | ";
        }
        strongNumberStr=strongNumberStr + (String)strongV.get(i);
      }

      if (strongV.size()>0) {
        // Two checked numbers A and B give "( A | B )" on the clipboard.
        strongNumberStr="( " + strongNumberStr + " )";
      }

      MyUtil.clipboardCopy(strongNumberStr);
    }
    //---------------------------------------------------------------------------
    public void filteredSearch(String strongNumberStr) throws Throwable {

      // A null argument means search for the checked numbers joined by " | ", or for the current
      // node's number when none are checked; a non-null argument is searched as given.
      if (strongNumberStr==null) {
        MyVector strongV=getAllChecked();
        if (strongV.size()==0) {
          DefaultMutableTreeNode node = getCurrentNode();
          IconData iconData = (IconData)node.getUserObject();
          strongV.add(iconData.strongNumberStr);
        }

        strongNumberStr="";
        for (int i=0; i<strongV.size(); i++) {
          if (!MyUtil.isEmpty(strongNumberStr)) {
            strongNumberStr=strongNumberStr + " | ";
          }
          strongNumberStr=strongNumberStr + (String)strongV.get(i);
        }
      }

      // The search runs against whichever Bible is selected in the analyzer frame's Bible panel.
      MyBibleDb bible = myEtymologyAnalyzerFrame.myPanels.myBiblePanel.getSelectedBible();

      MySearching searching = new MySearching(true, bible, strongNumberStr, new MySearchParam());

      // VIEW

      MyDataStore foundDS = new MyDataStore();

      // Result table with the columns the Bible panel expects; verse text is left empty and the
      // panel is given the search object together with the row positions.
      foundDS.addColumn("BOOK", "BOOK", Integer.class);
      foundDS.addColumn("CHAPTER", "CHAPTER", Integer.class);
      foundDS.addColumn("VERSE", "VERSE", Integer.class);
      foundDS.addColumn("TEXT", "TEXT", String.class);
      foundDS.addColumn("ROWID", "ROWID", Integer.class);

      for (int i=0; i<searching.foundDS.getRowCount(); i++) {
        Integer book    = searching.foundDS.getIntegerValueAt(i,"BOOK");
        Integer chapter = searching.foundDS.getIntegerValueAt(i,"CHAPTER");
        Integer verse   = searching.foundDS.getIntegerValueAt(i,"VERSE");
        Integer rowID   = searching.foundDS.getIntegerValueAt(i,"ROWID");

        MyVector newRowV = new MyVector(5);

        newRowV.add(book);
        newRowV.add(chapter);
        newRowV.add(verse);
        newRowV.add(""); // a TEXT helyett, véletlen se
        newRowV.add(rowID);

        foundDS.addRow(newRowV);
      }

      // The status line shows the expression searched and the number of hits, i.e. the rows copied
      // into foundDS.
      myEtymologyAnalyzerFrame.viewLabel.setText(MyUtil.fordit("Expression:") + " " + strongNumberStr + "     " + MyUtil.fordit("Hits:") + " " + foundDS.getRowCount() + " " +MyUtil.fordit("row(s)"));

      myEtymologyAnalyzerFrame.myPanels.myBiblePanel.bibleTextPane.setTextEmpty();
      try {
        // A display failure is only printed as a stack trace; the search status line is already
        // updated by then.
        myEtymologyAnalyzerFrame.myPanels.myBiblePanel.fillBibleWithOneChapter(0, 0, 0, searching, foundDS, MyBiblePanel.defaultMaxVisibleRows, 0);
      }
      catch (Throwable e) {
        MyUtil.printStackTrace(e);
      }

    }
    //---------------------------------------------------------------------------
    boolean   enableTreeSelectionListener=true;

    /**
     * Selecting an IconData node searches for that node's single number; the wait cursor is set
     * back afterwards even when the search throws, because the error is caught first.
     */
    public void valueChanged(TreeSelectionEvent evt) {

      if (!treeSelectionListenerEnabled) {
          return;
      }

      TreePath path=getSelectionPath();
      DefaultMutableTreeNode thisNode = getTreeNodeFromTreePath(path);
      // An empty selection gives a null path here, so the null check returns before any search.
      if (thisNode == null) return; // selection cleared (Ctrl+click)
      if (!(thisNode.getUserObject() instanceof IconData)) return;

      MyUtil.setWaitCursor(this);

      IconData filterIconData = (IconData)thisNode.getUserObject();
      try {
        filteredSearch(filterIconData.strongNumberStr);
      }
      catch (Throwable e) {
        MyUtil.msgError(e);
      }

      MyUtil.setDefaultCursor(this);
    }

    public void treeExpanded(TreeExpansionEvent te) {
      // Expanding sets enableTreeSelectionListener to true and collapsing sets it to false;
      // valueChanged reads the other field, treeSelectionListenerEnabled.
      enableTreeSelectionListener=true;
    }
    public void treeCollapsed(TreeExpansionEvent te) {
      enableTreeSelectionListener=false;
    }

    public void treeWillExpand(TreeExpansionEvent te) {

    }
    public void treeWillCollapse(TreeExpansionEvent te) {

    }


}
