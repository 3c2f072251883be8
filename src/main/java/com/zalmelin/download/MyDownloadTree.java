/*
 * Shows modules in a Swing tree where each node whose user object is IconData is drawn by its own
 * MyDownloadItemLayout panel, and other nodes by a plain label. The renderer creates that panel
 * lazily, caches it in the IconData and refills it with the node and row on every paint, passing
 * along the tree's isRecommendedMode and checkBoxActionListener. Clicking an IconData node starts
 * editing, and the editor returns that same cached panel, so its controls receive the mouse input.
 * Selection is limited to one node, and the expansion listeners are empty.
 */
package com.zalmelin.download;

import com.zalmelin.module.MyModule;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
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

public class MyDownloadTree extends MyTree implements TreeSelectionListener,
                                                      TreeExpansionListener, 
                                                      TreeWillExpandListener {

  /**
   * Read only by valueChanged, which returns early when it is false.
   */
  boolean treeSelectionListenerEnabled = true;

  MyDownloadFrame myDownloadFrame;
  
  /**
   * Copied onto every item layout each time that layout is rendered.
   */
  boolean isRecommendedMode;
  
  /**
   * Handed to an item layout only when the layout is first created, so setting it after a node has
   * rendered does not reach that node.
   */
  ActionListener checkBoxActionListener;
  
  public MyDownloadTree(DefaultTreeModel treeModel, MyDownloadFrame myDownloadFrame, 
                        boolean isRecommendedMode) throws Throwable {
    super(treeModel);
    this.myDownloadFrame = myDownloadFrame; 
    this.isRecommendedMode = isRecommendedMode;
    myInit();
  }

  /**
   * Editable mode with the custom editor is what lets item panels receive clicks; the hidden root
   * with handles shown makes the top-level nodes appear as roots.
   */
  public void myInit() throws Throwable {
    IconCellRenderer renderer = new IconCellRenderer();
    this.setCellRenderer(renderer);
    this.setCellEditor(new MyTreeCellEditor());
    this.setShowsRootHandles(true);
    this.setRootVisible(false);
    this.setEditable(true);

    this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    this.addTreeSelectionListener(this);
    this.addTreeExpansionListener(this);
    this.addTreeWillExpandListener(this);
  }

  /**
   * Panel with one label for nodes that are not IconData; IconData nodes return their cached
   * layout instead of this panel.
   */
  public class IconCellRenderer extends JPanel implements TreeCellRenderer {
    Color textForegroundColor;
    Color textBackgroundColor;
    boolean selected;

    JLabel label;

    public IconCellRenderer() throws Throwable {
      label = new JLabel();
      add(label);
      initTree();
    }

    public void initTree() {
      textForegroundColor = Color.BLACK;
      textBackgroundColor = new Color(245, 245, 245);
    }
    
    /**
     * Swing calls updateUI on look-and-feel changes, so the colors are set again after super
     * resets the defaults.
     */
    public void updateUI() {
      super.updateUI();
      initTree();
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      try {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        Object obj = node.getUserObject();
        
        // One panel per node is stored in its IconData and reused across repaints and edits.
        if (obj instanceof IconData) {
          MyDownloadItemLayout myDownloadItemLayout = ((IconData)obj).myDownloadItemLayout;
          if (myDownloadItemLayout == null) {
            myDownloadItemLayout = new MyDownloadItemLayout(myDownloadFrame);
            myDownloadItemLayout.checkBoxActionListener = checkBoxActionListener;
            ((IconData)obj).myDownloadItemLayout = myDownloadItemLayout;
          }
          myDownloadItemLayout.isRecommendedMode = isRecommendedMode;
          myDownloadItemLayout.fill(MyDownloadTree.this, node, row);
          myDownloadItemLayout.invalidate();
          myDownloadItemLayout.repaint();
          return myDownloadItemLayout;
        }
        else {
          // The label is transparent and shows the user object's toString text.
          label.setText(obj.toString());
          label.setFont(tree.getFont());
          label.setForeground(textForegroundColor);
          label.setBackground(textBackgroundColor);
          label.setOpaque(false);
          this.setOpaque(false);

          selected = sel;

          if (obj instanceof IconData) {
            IconData iconData = (IconData) obj;
            if (expanded) {
              label.setIcon(iconData.getExpandedIcon());
            } else {
              label.setIcon(iconData.getIcon());
            }
          } else {
            label.setIcon(null);
          }
        }  
      }
      catch (Throwable th) {
        MyUtil.msgError(th);
      }
      // If an exception occurs, this panel is returned with whatever label state it already had.
      return this;
    }

    /**
     * The background fill starts after the icon and gap, so with a 16 px icon and a 4 px gap it
     * begins at x = 20 and leaves the icon area unpainted.
     */
    public void paintComponent(Graphics g) {
      Color bColor = textBackgroundColor;
      Icon icon = label.getIcon();

      g.setColor(bColor);
      int offset = 0;
      if (icon != null && label.getText() != null) {
        offset = (icon.getIconWidth() + label.getIconTextGap());
      }
      g.fillRect(offset, 0, getWidth() - 1 - offset, getHeight() - 1);
    }

  } //eof IconCellRenderer

  /**
   * Uses its own renderer instance, so an edited IconData node shows the same cached layout panel
   * as when it is only rendered.
   */
  public class MyTreeCellEditor
     extends AbstractCellEditor
     implements TreeCellEditor {

    IconCellRenderer renderer;
    ChangeEvent changeEvent;

    public MyTreeCellEditor() throws Throwable {
      super();
      renderer = new IconCellRenderer();
    }

    /**
     * Returns the selected node's IconData unchanged.
     */
    public Object getCellEditorValue() {
      DefaultMutableTreeNode node = getTreeNodeFromTreePath(MyDownloadTree.this.getSelectionPath());
      IconData iconData = (IconData) node.getUserObject();
      return iconData;
    }

    /**
     * Only a mouse event over an IconData node starts editing; keyboard and programmatic edit
     * requests are refused.
     */
    public boolean isCellEditable(EventObject event) {
      boolean returnValue = false;
      if (event instanceof MouseEvent) {
        MouseEvent mouseEvent = (MouseEvent)event;
        TreePath path = MyDownloadTree.this.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
        if (path != null) {
          Object node = path.getLastPathComponent();
          if ( (node != null) &&
              (node instanceof DefaultMutableTreeNode) ) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)node;
            Object userObject = treeNode.getUserObject();
            if (userObject instanceof IconData) {
              returnValue = true;
            }  
            else {
              returnValue = false;
            }  
          }
        }
      }

      return returnValue;
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value,
        boolean selected, boolean expanded, boolean leaf, int row) {
      // The cell is always rendered as selected and focused, whatever its actual state.
      Component editor = renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
      return editor;
    }

  } //eof MyTreeCellEditor

  /**
   * Node payload holding the module and its icons, plus the layout panel that the renderer creates
   * on first paint.
   */
  public static class IconData {
    Icon icon;
    Icon expandedIcon;
    MyModule module;
    String status2;
    MyDownloadItemLayout myDownloadItemLayout = null;
    
    public IconData(Icon icon, Icon expandedIcon, MyModule module) {
      this.icon = icon;
      this.expandedIcon = expandedIcon;
      this.module = module;
    }

    public Icon getIcon() {
      return icon;
    }

    /**
     * Falls back to the normal icon when no expanded icon was given.
     */
    public Icon getExpandedIcon() {
      return expandedIcon != null ? expandedIcon : icon;
    }

  }

  @Override
  public void valueChanged(TreeSelectionEvent evt) {
    try {
      if (!treeSelectionListenerEnabled) return;        
    }
    catch (Throwable th) {
      MyUtil.msgError(th);
    }  
    MyUtil.setDefaultCursor(this);    
  }

  @Override
  public void treeExpanded(TreeExpansionEvent te) {
  }

  @Override
  public void treeCollapsed(TreeExpansionEvent te) {
  }

  @Override
  public void treeWillExpand(TreeExpansionEvent te) {
  }

  @Override
  public void treeWillCollapse(TreeExpansionEvent te) {
  }

}//eof MyDownloadTree class
