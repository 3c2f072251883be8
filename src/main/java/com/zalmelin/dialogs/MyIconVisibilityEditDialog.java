/*
 * Shows a modal dialog that lists a toolbar's components in a table with a Visible checkbox, so
 * the user can show or hide each one. The constructor adds one row per component that has a
 * non-empty action command and is not in exceptV. The component goes in OBJ and its starting
 * visibility in both VISIBLE and OLDVISIBLE. Ticking a box applies the change at once through
 * myEditingChanged. Ok keeps the choices and saves them as properties under panelIconPrefix.
 * Cancel, or closing the window, restores every row from OLDVISIBLE. enableClosingCancel stops the
 * closing path from repeating a restore after Ok or Cancel has run.
 */
package com.zalmelin.dialogs;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableListener;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.uiutil.MyTableModelListener;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarSeparator;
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
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public final class MyIconVisibilityEditDialog
    extends MyDialog
    implements ActionListener, MyTableModelListener, MyTableListener, WindowListener
{
  MyButton okButton;
  MyButton cancelButton;

  MyTableModel databaseModel;
  MyTable databaseTable;
  
  java.awt.Component frame;

  /**
   * Toolbar components in display order; each element is cast to Component.
   */
  MyVector toolbarV;
  /**
   * Components to leave out of the table; null means none are excluded.
   */
  MyVector exceptV;
  /**
   * Prefix passed to MyToolbarUtil when saving each component's visibility property.
   */
  String panelIconPrefix;

  /**
   * Stays true until Ok or Cancel runs. While true, closing the window acts as Cancel.
   */
  boolean enableClosingCancel = true;

  public MyIconVisibilityEditDialog(Component frame_,
                                    String panelIconPrefix_,
                                    MyVector toolbarV_,
                                    MyVector exceptV_)
  {
    super(JOptionPane.getFrameForComponent(frame_),
          MyUtil.fordit("Customize toolbar"), true);

    frame = frame_;
    panelIconPrefix = panelIconPrefix_;
    toolbarV = toolbarV_;
    exceptV = exceptV_;
    
    Container contentPane = this.getContentPane();

    addWindowListener(this);
    
    databaseModel = new MyTableModel();

    databaseTable = new MyTable(databaseModel, true, false)
    {
      // Returns an empty menu, so the table's popup offers no entries.
      public JPopupMenu createDefaultPopupMenu()
      {
        JPopupMenu popupMenu = new JPopupMenu();
        return popupMenu;
      }
    };
    databaseTable.setMyDefaultEditors(true);
    databaseTable.setRowSelectionAllowed(true);

    JScrollPane databaseTableScrollPane = new JScrollPane(databaseTable);

    try
    {
      // A failure here is only reported, and construction continues.
      databaseModel.setTableFromDef(null);
    }
    catch (Throwable e)
    {
      MyUtil.msgError(e);
    }

    // VISIBLE and DATABASE are the user-facing columns. OBJ holds the component itself, and
    // OLDVISIBLE holds its visibility at opening for Cancel to restore.
    databaseModel.dataStore.addColumn(MyUtil.fordit("Visible"), "VISIBLE", Boolean.class, new Integer(2), new Integer(7));
    databaseModel.dataStore.addColumn(MyUtil.fordit("Name"), "DATABASE", String.class, new Integer(12), new Integer(40));
    databaseModel.dataStore.addColumn("OBJ", "OBJ", String.class, new Integer(12), new Integer(20));
    databaseModel.dataStore.addColumn("OLDVISIBLE", "OLDVISIBLE", String.class, new Integer(12), new Integer(20));

    databaseModel.dataStore.setColumnCount(2);
    databaseModel.fireTableChanged(null);
    databaseModel.isEditable = true;
    databaseTable.resizeColumns();
    databaseTable.packTable(15);
    databaseTable.myModel.addMyTableModelListener(this);
    databaseTable.addMyTableListener(this);
    databaseTable.setDefaultRenderer(Boolean.class, databaseTable.myBooleanRenderer2);
    databaseTable.setDefaultEditor(Boolean.class, databaseTable.myBooleanEditor2);

    // Walks the vector that was passed in and skips excluded components entirely.
    for (int i = 0; i < toolbarV_.size(); i++)
    {
      Component obj = (Component) toolbarV_.get(i);
      boolean visible = obj.isVisible();
      String text = "";
      String action = "";

      if ((exceptV_ == null) || (!exceptV_.contains(obj)))
      {
        // Toolbar buttons are labelled by their tooltip, plain buttons by their text, and
        // separators by "----" with their own actionCommand.
        if (obj instanceof MyToolBarButton)
        {
          MyToolBarButton button = (MyToolBarButton) obj;
          text = button.getToolTipText();
          action = button.getActionCommand();
        }
        else if (obj instanceof MyButton)
        {
          MyButton button = (MyButton) obj;
          text = button.getText();
          action = button.getActionCommand();
        }
        else if (obj instanceof MyToolbarSeparator)
        {
          MyToolbarSeparator button = (MyToolbarSeparator) obj;
          text = "----";
          action = button.actionCommand;
        }
        else 
        // Text fields and labels are not listed
        if (   (obj instanceof JTextField)
            || (obj instanceof JLabel))
          continue;

        // Only components with a non-empty action command get a row.
        if (!"".equals(action))
        {
          int row = databaseModel.dataStore.addRow();
          // The same starting value goes into VISIBLE, which the user edits, and OLDVISIBLE, which
          // stays as it is for Cancel.
          databaseModel.dataStore.setValueAt(new Boolean(visible), row, "VISIBLE");
          databaseModel.dataStore.setValueAt(new Boolean(visible), row, "OLDVISIBLE");
          databaseModel.dataStore.setValueAt(text, row, "DATABASE");
          databaseModel.dataStore.setValueAt(obj, row, "OBJ");
        }
      }
    }

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    {
      okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
      cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());

      if (MyUtil.isYesNoOrder())
        buttonPanel.add(okButton);

      buttonPanel.add(cancelButton);

      if (!MyUtil.isYesNoOrder())
        buttonPanel.add(okButton);

      // The buttons all same as the biggest
      int i = okButton.getPreferredSize().width;
      if (i < cancelButton.getPreferredSize().width)
        i = cancelButton.getPreferredSize().width;

      Dimension buttonDimension =  new Dimension(i, okButton.getPreferredSize().height);
      okButton.setPreferredSize(buttonDimension);
      okButton.setMaximumSize(buttonDimension);
      okButton.setMinimumSize(buttonDimension);

      cancelButton.setPreferredSize(buttonDimension);
      cancelButton.setMaximumSize(buttonDimension);
      cancelButton.setMinimumSize(buttonDimension);
    }

    GridBagConstraints gbc = new GridBagConstraints();

    JPanel mainPanel = new JPanel(new GridBagLayout());
    {
      MyUtil.gbcInit(gbc);

      int y = 1;
      
      {
        gbc.gridy = y;
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(15,15,0,15);
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(databaseTableScrollPane, gbc);
        gbc.fill = GridBagConstraints.NONE;
      }

      // buttons
      {
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridy = 10;
        gbc.gridx = 0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(15,20,5,20);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(buttonPanel, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
      }
    }

    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

    contentPane.add("Center", mainPanel);
    this.pack();
    resizeToFrame();
    setLocationRelativeTo(BibleUtil.zalmeLin);
  }
  
  /**
   * Walks up the parent chain from obj's parent, not obj itself, to the first MyBiblePanel or
   * MyDictPanel. That panel's ICON_PREFIX is used to build obj's visibility property name. Returns
   * null when obj has no such ancestor.
   */
  public static String getPanelButtonVisibleProperty(Component obj)
  {
    Component c = obj.getParent();
    while (c != null)
    {
      if (c instanceof MyBiblePanel)
      {
        String panelIconPrefix = ((MyBiblePanel) c).ICON_PREFIX;
        return MyToolbarUtil.getButtonVisibleProperty(panelIconPrefix, obj);
      }
      
      if (c instanceof MyDictPanel)
      {
        String panelIconPrefix = ((MyDictPanel) c).ICON_PREFIX;
        return MyToolbarUtil.getButtonVisibleProperty(panelIconPrefix, obj);
      }
      
      c = c.getParent();
    }
    
    return null;
  }

  /////////////////////
  /* MyTableListener */

  public JPopupMenu myPopupMenuBuilding(MyTable table) { return null; }
  public void mySelectionChanged(MyTable table, int nRow, int nCol, boolean selected, boolean retrieved) {}
  public void myRowFocusChanged(com.zalmelin.uiutil.MyTable table, int oldRetrievedRow, int newRow) {}
  public void myBeforeEditing(com.zalmelin.uiutil.MyTable table, int nRow, int nCol) {}
  /**
   * Every edit is accepted.
   */
  public boolean myEditingChanging(com.zalmelin.uiutil.MyTable table, int nRow, int nCol, Object data) { return true; }
  public void myEditingCanceled(com.zalmelin.uiutil.MyTable table, int nRow, int nCol) {}

  /**
   * Gives a live preview by applying the edited row's VISIBLE value, read back from the data
   * store, to its component. The final state is settled later by Ok or Cancel.
   */
  public void myEditingChanged(com.zalmelin.uiutil.MyTable table, int nRow, int nCol, Object data)
  {
    Component obj = (Component) databaseModel.dataStore.getValueAt(nRow, "OBJ");
    if (obj != null)
    {
      Boolean visible = databaseModel.dataStore.getBooleanValueAt(nRow, "VISIBLE");
      obj.setVisible(visible.booleanValue());
    }
  }

  public void myFilterChanged(com.zalmelin.uiutil.MyTable table) {}

  /**
   * Only the DATABASE column is read-only; VISIBLE and any other column can be edited. The row is
   * ignored.
   */
  public boolean columnEditable(int nRow, String colName)
  {
    if (colName.equalsIgnoreCase("VISIBLE"))
      return true;
    else if (colName.equalsIgnoreCase("DATABASE"))
      return false;
    else
      return true;
  }

  /**
   * The column rule applies only to this dialog's own table model; any other model is editable
   * everywhere.
   */
  public boolean myIsCellEditable(com.zalmelin.uiutil.MyTableModel model, int nRow, int nCol)
  {
    String colName = model.dataStore.getColumnName(nCol);

    if (   (databaseTable != null)
        && (model == databaseTable.myModel))
      return columnEditable(nRow, colName);

    return true;
  }

  public boolean myHasOwnCellEditor(com.zalmelin.uiutil.MyTable table, int nRow, int nCol) { return false; }
  public boolean myLunchOwnCellEditor(com.zalmelin.uiutil.MyTable table, int nRow, int nCol) { return false; }
  public javax.swing.table.TableCellRenderer myOwnCellRenderer(com.zalmelin.uiutil.MyTable table, int nRow, int nCol) { return null; }
  public javax.swing.table.TableCellEditor myOwnCellEditor(com.zalmelin.uiutil.MyTable table, int nRow, int nCol) { return null; }


  ////////////////////////////
  // ActionListener interface


  public void actionPerformed(ActionEvent evt)
  {
    try
    {
      if (evt.getSource() == okButton)
      {
        // Ok first switches the global toolbar visibility mode to "MY" when another mode is set,
        // and asks the reader panel to reapply it.
        if (!"MY".equals(MyToolbarUtil.getToolbarButtonsVisibility()))
        {
          MyToolbarUtil.setToolbarButtonsVisibility("MY");
          BibleUtil.zalmeLin.readerPanel.setToolbarButtonsVisibility();
        }

        // Cleared before hiding, so that a later window-closing event does not run the Cancel
        // restore over these choices.
        enableClosingCancel = false;
        for (int i = 0; i < databaseModel.dataStore.getRowCount(); i++)
        {
          Component obj = (Component) databaseModel.dataStore.getValueAt(i, "OBJ");
          if (obj != null)
          {
            Boolean visible = databaseModel.dataStore.getBooleanValueAt(i, "VISIBLE");
            if (visible.booleanValue())
              obj.setVisible(true);
            else
              obj.setVisible(false);

            // Every listed row's state is saved, including rows the user left unchanged.
            MyToolbarUtil.setButtonVisibleProperty(panelIconPrefix, obj, visible.booleanValue());
          }
        }
        setVisible(false);
      }
      if (evt.getSource() == cancelButton)
      {
        // Cleared here too, so the closing path does not run this restore a second time.
        enableClosingCancel = false;
        for (int i = 0; i < databaseModel.dataStore.getRowCount(); i++)
        {
          Component obj = (Component) databaseModel.dataStore.getValueAt(i, "OBJ");
          if (obj != null)
          {
            // Undoes any live changes made by myEditingChanged by restoring each component's
            // visibility from opening.
            Boolean visible = databaseModel.dataStore.getBooleanValueAt(i, "OLDVISIBLE");
            obj.setVisible(visible.booleanValue());
          }
        }
        setVisible(false);
      }
    } catch (Throwable e) { MyUtil.msgError(e); }
  }

  //////////////////////////////////
  // WindowListener interface     //

  public void windowOpened(WindowEvent evt) { }
  /**
   * Closing the window with the frame control is treated as Cancel: a synthetic event with
   * cancelButton as its source is sent through actionPerformed. This is skipped once Ok or Cancel
   * has already run.
   */
  public void windowClosing(WindowEvent evt)
  {
    if (enableClosingCancel)
    {
      ActionEvent ae = new ActionEvent(cancelButton, 0, "");
      actionPerformed(ae);
    }
  }
  public void windowClosed(WindowEvent evt) { }
  public void windowIconified(WindowEvent evt) { }
  public void windowDeiconified(WindowEvent evt) { }
  public void windowActivated(WindowEvent evt) { }
  public void windowDeactivated(WindowEvent evt) { }

}
