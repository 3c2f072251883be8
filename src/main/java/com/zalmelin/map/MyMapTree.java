/*
 * Shows map layers as a Swing tree of check boxes and switches their visibility on and off. Nodes
 * whose user object is CheckBoxNodeData are drawn and edited as a JCheckBox, and all other nodes
 * use the default renderer. A click on the editor's check box reaches actionPerformed. That method
 * writes the new state into the selected node's data and into the tagged SVG document, path,
 * circle or tile server through setVisible, then repaints the tree and the map panel. Only one
 * tile-server node stays checked, and visibility choices are written to
 * BibleUtil.sysDataProperties.
 */
package com.zalmelin.map;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.svg.SVGCircleElement;
import com.zalmelin.svg.SVGDoc;
import com.zalmelin.svg.SVGPathElement;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The tree registers itself for selection, expansion, will-expand and property events, and as the
 * action listener of the check boxes its renderers create.
 */
public class MyMapTree extends MyTree implements TreeSelectionListener, TreeExpansionListener, TreeWillExpandListener, PropertyChangeListener, ActionListener {

  /**
   * Gives access to the map panel, whose internal panel receives the chosen tile server and which
   * is repainted after each toggle.
   */
  MyMapPanel mapPanel;
  CheckBoxCellRenderer renderer;
  CheckBoxCellEditor editor;
  
  
  /**
   * Uses its own renderer instance, so the check box being edited is a different component from
   * the one that paints the other rows.
   */
  public class CheckBoxCellEditor extends AbstractCellEditor implements TreeCellEditor {
    CheckBoxCellRenderer renderer = new CheckBoxCellRenderer();
    ChangeEvent changeEvent = null;

    public CheckBoxCellEditor() {
      JCheckBox checkbox = renderer.getLeafRenderer();
      // Toggling the box ends the edit at once, so the tree asks getCellEditorValue for the new
      // node data without waiting for a focus change.
      ItemListener itemListener = new ItemListener() {
        public void itemStateChanged(ItemEvent itemEvent) {
          if (stopCellEditing())
            fireEditingStopped();
        }
      };
      checkbox.addItemListener(itemListener);
    }

    /**
     * Takes the text and checked state from the edit check box and keeps the tag of the node's
     * current data, returning a fresh CheckBoxNodeData object. The tree's model then stores this
     * as the node's user object. It reads the selection path rather than the editing path, so it
     * relies on the clicked node being the selected one, and on that node holding
     * CheckBoxNodeData.
     */
    public Object getCellEditorValue() {
      DefaultMutableTreeNode node = getTreeNodeFromTreePath(getSelectionPath());
      CheckBoxNodeData iconData = (CheckBoxNodeData)node.getUserObject();
      JCheckBox checkbox = renderer.getLeafRenderer();
      iconData = new CheckBoxNodeData(checkbox.getText(), iconData.tag1, checkbox.isSelected());
      return iconData;
    }

    /**
     * Editing starts only on a mouse event that lands on a row holding CheckBoxNodeData.
     * Keyboard-started edits, and clicks on group nodes or empty space, return false.
     */
    public boolean isCellEditable(EventObject event) {
      boolean returnValue = false;
      if (event instanceof MouseEvent) {
        // Only nodes holding CheckBoxNodeData are editable
        MouseEvent mouseEvent = (MouseEvent)event;
        TreePath path = getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
        if (path != null) {
          Object node = path.getLastPathComponent();
          if ((node != null) && (node instanceof DefaultMutableTreeNode)) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)node;
            Object userObject = treeNode.getUserObject();
            if (userObject instanceof MyMapTree.CheckBoxNodeData) {
              returnValue = true;
            } else
              returnValue = false;
          }
        }
      }
      return returnValue;
    }

    public Component getTreeCellEditorComponent(
        JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row) {
      // The renderer is asked to paint as selected and focused, so the editing check box always
      // shows the selection background.
      Component editor = renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
      // Editor always selected / focused
      return editor;
    }
  }

  public MyMapTree(DefaultTreeModel treeModel, MyMapPanel mapPanel) {
    super(treeModel);
    this.mapPanel = mapPanel;
    
    // The font is set before the row height is measured, because textHeight reads getFont() and
    // rows must fit that font.
    int generalSize = MyUtil.getGeneralFontSizeAsInt();
    setFont(MyUtil.getFont(getFont(), "", "PLAIN", generalSize+0));
    
    int xtreeHeight = MyUtil.textHeight("Xx", getFont(), this);
    this.setRowHeight(xtreeHeight);
        
    renderer = new CheckBoxCellRenderer();
    setCellRenderer(renderer);
    editor = new CheckBoxCellEditor();
    setCellEditor(editor);
    
    setShowsRootHandles(true);
    setRootVisible(false);
    setEditable(true);
    // Single selection matches actionPerformed and getCellEditorValue, which both act on just one
    // selection path.
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      
    addTreeSelectionListener(this);
    addTreeExpansionListener(this);
    addTreeWillExpandListener(this);
    addPropertyChangeListener(this);

  }

  /**
   * The JTree constructor already calls updateUI before the renderer field is assigned, so the
   * null check avoids a failure during construction. Later calls, such as a look-and-feel change,
   * refresh the renderer's colors.
   */
  public void updateUI() {
    super.updateUI();
    if (renderer != null)
      renderer.initTree(); // make sure when the user changes LF, we adjust to new metrics
  }


  public class CheckBoxCellRenderer implements TreeCellRenderer {
    public JCheckBox checkBox = new JCheckBox();
    private DefaultTreeCellRenderer nonLeafRenderer = new DefaultTreeCellRenderer();
    Color selectionTextBackgroundColor, textBackgroundColor;
    boolean selected;

    public CheckBoxCellRenderer() {
      initTree();
      // Both renderers, the tree's and the editor's, register the tree as listener, and
      // actionPerformed filters by source so that only the editor's box counts.
      checkBox.addActionListener(MyMapTree.this);
      // Use look & feel fonts
      Font fontValue;
      fontValue = UIManager.getFont("Tree.font");
      if (fontValue != null)
        checkBox.setFont(fontValue);
      Boolean booleanValue = (Boolean)UIManager.get("Tree.drawsFocusBorderAroundIcon");
      // Draws a focus border only when the look and feel sets Tree.drawsFocusBorderAroundIcon to
      // true, and a missing key counts as false.
      checkBox.setFocusPainted((booleanValue != null) && (booleanValue.booleanValue()));
    }

    // Background colors for the check box, taken from the look & feel
    public void initTree() {
      selectionTextBackgroundColor = UIManager.getColor("Tree.selectionBackground");
      textBackgroundColor = UIManager.getColor("Tree.textBackground");
      // Keeps the check box transparent so the row background of the tree shows through.
      checkBox.setOpaque(false);
    }

    protected JCheckBox getLeafRenderer() {
      return checkBox;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      // Every node must be a DefaultMutableTreeNode, or this cast fails.
      Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
      Component returnValue;

      if (userObject instanceof CheckBoxNodeData) {
        // The converted text comes from CheckBoxNodeData.toString, and the label and checked state
        // are then set again from the node data itself.
        String stringValue = tree.convertValueToText(value, selected, expanded, leaf, row, false);
        checkBox.setText(stringValue);
        checkBox.setSelected(false);
        checkBox.setEnabled(tree.isEnabled());

        if (selected)
          checkBox.setBackground(selectionTextBackgroundColor);
        else
          checkBox.setBackground(textBackgroundColor);
          
        if ((value != null) && (value instanceof DefaultMutableTreeNode)) {
          CheckBoxNodeData nodeCheckBoxText = (CheckBoxNodeData)(userObject);
          checkBox.setText(nodeCheckBoxText.getText());
          checkBox.setSelected(nodeCheckBoxText.isSelected());
        }

        returnValue = checkBox;

      } else {
        returnValue = nonLeafRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      }

      return returnValue;
    }

  }


  /**
   * Holds a node's label, its checked state and tag1, the object the box controls. setVisible acts
   * on an SVGDoc, SVGPathElement, SVGCircleElement or MyMapTileServer, and ignores any other tag.
   * toString returns the label so the tree shows it.
   */
  public static class CheckBoxNodeData {
    String text;
    boolean selected;
    Object tag1;

    public CheckBoxNodeData(String text, Object tag, boolean selected) {
      this.text = text;
      this.tag1 = tag;
      this.selected = selected;
    }

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }

    public Object getTag() {
      return tag1;
    }

    public void setTag(Object tag) {
      this.tag1 = tag;
    }
    
    public boolean isSelected() {
      return selected;
    }

    public void setSelected(boolean newValue) {
      selected = newValue;
    }

    public String toString() {
      return text;
    }
  }

  boolean enableTreeSelectionListener = true;
  
  @Override
  public void valueChanged(TreeSelectionEvent evt) {
  }

  @Override
  public void treeExpanded(TreeExpansionEvent te) {
    enableTreeSelectionListener = true;
  }

  @Override
  public void treeCollapsed(TreeExpansionEvent te) {
    enableTreeSelectionListener = false;
  }

  @Override
  public void treeWillExpand(TreeExpansionEvent te) {
  }

  @Override
  public void treeWillCollapse(TreeExpansionEvent te) {
  }

  @Override
  public void propertyChange(PropertyChangeEvent arg0) {
  }


  /**
   * Searches the whole tree from the model's root for the node whose tag is the given object.
   */
  public DefaultMutableTreeNode getCheckBoxNode(Object tag) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)getModel().getRoot();
    return getCheckBoxNode(node, tag);
  }
  
  /**
   * Walks depth-first and checks children before the node itself, returning the first match. Tags
   * are compared by identity, so an equal but distinct object does not match, and a null tag
   * matches the first node whose tag1 is null.
   */
  public DefaultMutableTreeNode getCheckBoxNode(DefaultMutableTreeNode node, Object tag) {
    int count = node.getChildCount();
    for (int i = 0; i < count; i++) {
      DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)node.getChildAt(i);
      DefaultMutableTreeNode retNode = getCheckBoxNode(childNode, tag);
      if (retNode != null) return retNode;
    }
    if (node.getUserObject() instanceof CheckBoxNodeData) {
      CheckBoxNodeData iconData = (CheckBoxNodeData)node.getUserObject();
      if (iconData.tag1 == tag) // important, muss wirklich identisch sein
        return node;
    }
    return null;
  }
  
  /**
   * Same search as getCheckBoxNode, but returns the node's data instead of the node.
   */
  public CheckBoxNodeData getCheckBoxNodeData(Object tag) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)getModel().getRoot();
    return getCheckBoxNodeData(node, tag);
  }
  
  public CheckBoxNodeData getCheckBoxNodeData(DefaultMutableTreeNode node, Object tag) {
    int count = node.getChildCount();
    for (int i = 0; i < count; i++) {
      DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)node.getChildAt(i);
      CheckBoxNodeData iconData = getCheckBoxNodeData(childNode, tag);
      if (iconData != null)
        return iconData;
    }
    if (node.getUserObject() instanceof CheckBoxNodeData) {
      CheckBoxNodeData iconData = (CheckBoxNodeData)node.getUserObject();
      if (iconData.tag1 == tag) // important, muss wirklich identisch sein
        return iconData;
    }
    return null;
  }
  
  /**
   * Clears only the checked flag of tile-server nodes in the subtree, skipping exceptNode. It does
   * not change which tile server the map uses.
   */
  public void setAllTileServerVisible(DefaultMutableTreeNode node, boolean isVisible, DefaultMutableTreeNode exceptNode) {
    int count = node.getChildCount();
    for (int i = 0; i < count; i++) {
      DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)node.getChildAt(i);
      setAllTileServerVisible(childNode, isVisible, exceptNode);
    }
    if (node != exceptNode) {
      if (node.getUserObject() instanceof CheckBoxNodeData) {
        CheckBoxNodeData iconData = (CheckBoxNodeData)node.getUserObject();
        if (iconData.tag1 instanceof MyMapTileServer)
          iconData.setSelected(isVisible);
      }
    }
  }
  
  /**
   * Nodes without a check box are ignored. An SVGDoc passes the state to all its paths and circles
   * and records it under LAST_MAP_SVGDOC_ plus the module code and svg_id, as "true" or "false".
   */
  public void setVisible(DefaultMutableTreeNode node, boolean isVisible) {
    if (!(node.getUserObject() instanceof CheckBoxNodeData)) return; // no CheckBox
    CheckBoxNodeData iconData = (CheckBoxNodeData)node.getUserObject();
    iconData.selected = isVisible;
    if (iconData.tag1 instanceof SVGDoc) {
      SVGDoc svgDoc = (SVGDoc)iconData.tag1;
      svgDoc.isVisible = isVisible;
      for (int i = 0;i < svgDoc.svgPathElementV.size(); i++) {
        SVGPathElement path = (SVGPathElement)svgDoc.svgPathElementV.get(i);
        path.isVisible = isVisible;          
      }
      for (int i = 0;i < svgDoc.svgCircleElementV.size(); i++) {
        SVGCircleElement circle = (SVGCircleElement)svgDoc.svgCircleElementV.get(i);
        circle.isVisible = isVisible;          
      }
      if (svgDoc.mapDb != null)
        BibleUtil.sysDataProperties.setProperty("LAST_MAP_SVGDOC_"+svgDoc.mapDb.getDbModuleCode()+"_"+svgDoc.svg_id, ""+isVisible);
    } else
    if (iconData.tag1 instanceof SVGPathElement) {
      SVGPathElement path = (SVGPathElement)iconData.tag1;
      path.isVisible = isVisible;
    } else
    if (iconData.tag1 instanceof SVGCircleElement) {
      SVGCircleElement circle = (SVGCircleElement)iconData.tag1;
      circle.isVisible = isVisible;
    } else
    if (iconData.tag1 instanceof MyMapTileServer) {
      MyMapTileServer tileServer = (MyMapTileServer)iconData.tag1;
      // Checking a tile server unchecks every other tile-server node before the map switches to
      // it, and unchecking leaves the map with no tile server. LAST_MAP_RELIEF gets this server's
      // module code in both cases.
      if (isVisible) {
        setAllTileServerVisible((DefaultMutableTreeNode)getModel().getRoot(), false, node);
        mapPanel.mapInternalPanel.setTileServer(tileServer);
      } else {
        mapPanel.mapInternalPanel.setTileServer(null);
      }
      if (tileServer.mapDb != null) // mapDb may be null
        BibleUtil.sysDataProperties.setProperty("LAST_MAP_RELIEF", tileServer.mapDb.getDbModuleCode());
    }
  }
  
  /**
   * Reaches only direct children, though an SVGDoc child still passes the state to its own
   * elements. If a group holds three tile servers and is checked, each child in turn unchecks the
   * others and sets itself, so the last child ends up on the map.
   */
  public void setAllChildVisible(DefaultMutableTreeNode node, boolean isVisible) {
    for (int i = 0; i < node.getChildCount(); i++) {
      DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)node.getChildAt(i);
      setVisible(childNode, isVisible);
    }    
  }
  
  public void	actionPerformed(ActionEvent e) {
    // Reacts only to the editor's check box. The tree renderer's box never receives real clicks.
    if (e.getSource() == editor.renderer.checkBox) {
      boolean visible = editor.renderer.checkBox.isSelected();
      // Handles the node itself first and then its children, so for a group the children's states
      // override anything the group's own tag set.
      DefaultMutableTreeNode node = getTreeNodeFromTreePath(getSelectionPath());
      setVisible(node, visible);
      setAllChildVisible(node, visible);
      if (node.getUserObject() instanceof CheckBoxNodeData) {
        CheckBoxNodeData iconData = (CheckBoxNodeData)node.getUserObject();
        if (iconData.tag1 instanceof SVGDoc) {
          SVGDoc svgDoc = (SVGDoc)iconData.tag1;
          // With auto-select on, a document that has circles makes the panel call
          // setMapOnlyOneChapterVerseParam again for its current verse.
          if (svgDoc.isAutoSelect) {
            if (svgDoc.svgCircleElementV.size() > 0)
              mapPanel.setMapOnlyOneChapterVerseParam(mapPanel.currentVerseParam, false);
          }
          if (visible) {
            if ((svgDoc.svgPathElementV.size() > 0) && (svgDoc.mapDb != null)) {
              // When a document with paths is shown, its first place-verse entry is looked up, and
              // a toast reports the book name for that entry's book and chapter. A negative index
              // means no entry, and then no toast appears.
              int startIndex = svgDoc.mapDb.getPlaceVerseIndex(svgDoc.svg_id, -1, -1, -1);
              if (startIndex >= 0) {
                int book = svgDoc.mapDb.placeVerseIndexDS.getIntegerValueAt(startIndex, svgDoc.mapDb.PLACEVERSEINDEX_BOOK);
                int chapter = svgDoc.mapDb.placeVerseIndexDS.getIntegerValueAt(startIndex, svgDoc.mapDb.PLACEVERSEINDEX_CHAPTER);
                String bookName = MyBookUtil.getBookName(book, chapter, -1);
                MyUtil.myToast(bookName);
              }
            }
          }
        }
      }
      // Both repaints are needed, because the toggle may have changed other rows' check marks and
      // the map's content.
      repaint();
      mapPanel.repaint();
    }

  }

}
