/*
 * Shows the rows of a MyTableModel's MyDataStore in a Swing JTable and lets the user edit them. On
 * top of the plain table it adds typed cell renderers and editors, keyboard shortcuts, a
 * right-click popup menu, clipboard copies and sorting and filtering, and it builds SQL statement
 * text from the current cell. The current cell is always read from the anchor indexes of the row
 * and column selection models, through getRow and getColumn. Most actions then read or write that
 * cell through myModel.dataStore. Two listener lists steer the table: MyTableListener entries in
 * myListeners are told about selection, row focus, filter and editing events and may veto a commit
 * or add popup items, while MyTableModelListener entries in myModel.myListeners may supply their
 * own renderer or editor for a cell. The inner editors turn typed text back into values of the
 * column's class, using a constructor chosen when editing starts.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The table is its own KeyListener for shortcuts. It is also the ActionListener for most popup
 * items it builds: actionPerformed dispatches on the command strings that the static addPopupMenu_
 * helpers set.
 */
public class MyTable extends JTable implements KeyListener, ActionListener, Cloneable{

  /**
   * Typed reference to the same model handed to JTable. Nearly every method dereferences myModel
   * and myModel.dataStore directly, so a model with a data store must be present before those
   * methods run; isValid reports whether they are.
   */
  public MyTableModel myModel = null;
  /**
   * MyTableListener objects, notified in index order. A listener that returns false from
   * myEditingChanging stops the loop, and later listeners are not asked.
   */
  public MyVector myListeners = new MyVector();

  /**
   * Renderer instances are created only by setMyDefaultRenderers, which runs when needRenderers is
   * true. Otherwise these stay null and JTable's own defaults are used.
   */
  public MyObjectRenderer myObjectRenderer;
  public MyNumberRenderer myNumberRenderer;
  public MyDateRenderer myDateTimeRenderer;
  public MyDateRenderer myDateRenderer;
  public MyBooleanRenderer myBooleanRenderer;
  public MyBooleanRenderer2 myBooleanRenderer2;
  public MyStringRenderer myStringRenderer;

  /**
   * Optional hook. When it is set, every custom renderer in this class passes its finished
   * component through modifyTableCellRendererComponent, so per-cell styling can be changed after
   * the table has applied its own.
   */
  public MyModifyTableCellRendererComponentInterface myModifyTableCellRendererComponentInterface = null;
  /**
   * Editor instances are created by setMyDefaultEditors. Each one copies myClickCountToStart when
   * it is built.
   */
  public MyGenericEditor myGenericEditor;
  public MyNumberEditor myNumberEditor;
  public MyDateEditor myDateTimeEditor;
  public MyDateEditor myDateEditor;
  public MyBooleanEditor myBooleanEditor;
  public MyBooleanEditor2 myBooleanEditor2;
  /**
   * Filled lazily from getBackground() on the first call to setRendererBackground. It is the
   * fallback colour when even/odd striping is off.
   */
  public Color normalBackground;
  /**
   * Background for cells that myModel.isCellEditableForPaint reports as not editable. It applies
   * only while isNotEditableGrey is true, and a null here turns the grey off.
   */
  public Color notEditableBackground = new Color(238,238,238);
  /**
   * Row striping: odd view row indexes (1, 3, 5 …) get oddBackground and even ones (0, 2, 4 …) get
   * evenBackground. Both are replaced by notEditableBackground for non-editable cells.
   */
  private boolean isEvenOddBackground = true;
  private Color oddBackground = new Color(255,255,255);
  private Color evenBackground = new Color(247,251,255);
  /**
   * Text that the number, date, string and object renderers show for a null value. It stays null
   * until setRendererNullAs or setRendererNullAsNull is called.
   */
  public String nullStr;
  private boolean isNotEditableGrey = true;

  /**
   * When this equals a column index, that column's renderer and editor are chosen per row from
   * verticalTypes. verticalTypes must then hold a Class at every row index. The value -1 turns the
   * feature off.
   */
  public int verticalRendererColumnNo = -1;
  public MyVector verticalTypes = new MyVector();
  /**
   * Set by setValueAt whenever a value is actually written to the model. It is read through
   * hasChanged and cleared only through setChanged(false).
   */
  private boolean isChanged = false;

  public MyFindDialog myFind=null;
  /**
   * Captured by editCellAt when a normal editor starts. editingStopped and setValueAt compare new
   * values against it to decide whether anything changed.
   */
  public Object beforeEditingValue = null;
  public Object beforeEditingColumnName = null;
  /**
   * isImmediatelyStartEditing allows Tab to start editing. isImmediatelyStartEditingNow is armed
   * by processKeyBinding on Tab, read by changeSelection to open the editor on the newly selected
   * cell, and cleared again by myStartEditing.
   */
  private boolean isImmediatelyStartEditing = true;
  private boolean isImmediatelyStartEditingNow = false;
  /**
   * When false, editingStopped notifies the listeners on every stop, and setValueAt writes even
   * values equal to beforeEditingValue.
   */
  private boolean isEditingNotifyIfChanged = true;
  /**
   * Copied into each editor's setClickCountToStart in that editor's constructor. Changing it later
   * affects only editors created afterwards.
   */
  private int myClickCountToStart = 1;
  /**
   * The last row reported to myRowFocusChanged, or -1 when none has been reported (removeRow also
   * resets it to -1).
   */
  private int oldRetrievedRow = -1;
  public String tag = "";
  /**
   * Gates the "Build SQL statement from result" submenu in createDefaultPopupMenu.
   */
  public boolean isBuildSqlStatementEnabled = true;

  /**
   * Object.clone makes a shallow copy: the clone shares the listener vector, renderers, editors,
   * selection models and JTable's internal model with this table.
   */
  public Object clone() {
    try {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new Error("Cloning not allowed.");
    }
  }

  /**
   * myModel is the only part replaced. The copy gets myModel.clone(), and that model's dataStore
   * is set to the store returned by myModel.dataStore.myClone(withData,isDataClone). JTable's own
   * dataModel field in the copy is left as it was. rowToCompareBuffer1 and rowToCompareBuffer2
   * call this with (false,false) and then add a single row.
   */
  public MyTable myClone(boolean withData,boolean isDataClone){
    MyTable table = null;
    table = (MyTable)clone();
    table.myModel = (MyTableModel)myModel.clone();
    MyDataStore ds = myModel.dataStore.myClone(withData,isDataClone);
    table.myModel.dataStore = ds;
    return table;
  }

  /**
   * Listeners are removed before myListeners is set to null, because removeAllMyTableListener does
   * nothing once the vector is null. The model is finalized next, then the renderer, editor and
   * find references are dropped.
   */
  public void finalize() throws java.lang.Throwable{
    removeAllMyTableListener();
    if(myModel != null){
      myModel.finalize();
    }
    myListeners = null;

    myObjectRenderer = null;
    myNumberRenderer = null;
    myDateTimeRenderer = null;
    myDateRenderer = null;
    myBooleanRenderer = null;
    myBooleanRenderer2 = null;
    myStringRenderer = null;

    myGenericEditor = null;
    myNumberEditor = null;
    myDateTimeEditor = null;
    myDateEditor = null;
    myBooleanEditor = null;
    myBooleanEditor2 = null;

    myFind = null;

    super.finalize();
  }

  /**
   * With a null model JTable installs its own default model, but myModel stays null, so isValid
   * returns false until a model is assigned.
   */
  public MyTable(){
    this(null);
  }

  /**
   * Defaults: no custom renderers, custom editors on, a single click starts editing, and Tab
   * starts editing immediately.
   */
  public MyTable (MyTableModel dm){
    this(dm,false,true);
  }

  public MyTable (MyTableModel dm,boolean needRenderers,boolean needEditors){
    this(dm,needRenderers,needEditors,1,true);
  }

  /**
   * The click count and the Tab flag are stored before myInit, because the editors built in
   * setMyDefaultEditors read myClickCountToStart in their constructors.
   */
  public MyTable (MyTableModel dm,boolean needRenderers,boolean needEditors,int clickCountToStart,boolean immediatelyStartEditing){
    super(dm);
    this.setTableHeader(new MyTableHeader(columnModel));
    myModel = dm;
    myClickCountToStart = clickCountToStart;
    isImmediatelyStartEditing = immediatelyStartEditing;
    myInit(needRenderers,needEditors);
  }

  /**
   * Row and column selection are both disabled. JTable then paints no cell as selected, but the
   * selection models still track an anchor, and getRow and getColumn use that anchor as the
   * current cell. Column reordering is off, so view column indexes match data store column indexes
   * throughout this class.
   */
  public void myInit(boolean needRenderers,boolean needEditors){
    this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.setColumnSelectionAllowed(false);
    this.setRowSelectionAllowed(false);
    this.getTableHeader().setReorderingAllowed(false);
    if(needRenderers){
      setMyDefaultRenderers();
    }
    if(needEditors){
      setMyDefaultEditors();
    }
    addKeyListener(this);

    MouseListener popupListener = new PopupListener();
    addMouseListener(popupListener);

  }

  /**
   * Returns true only when myModel and its dataStore are both set.
   */
  public boolean isValid(){
    if(myModel==null){
      return false;
    }
    if(myModel.dataStore==null){
      return false;
    }
    return true;
  }

  public void keyTyped(KeyEvent e){}
  /**
   * Modifier checks compare the whole modifier mask for equality, so Ctrl+Alt+C or Ctrl+Shift+F
   * does not match. On platforms other than Mac, macModifier stays at -123456, so the Meta
   * alternatives match only on Mac.
   */
  public void keyPressed(KeyEvent e){
    int macModifier = -123456;
    if(MyUtil.isMacOSPlatform()){
      macModifier = InputEvent.META_MASK;
    }
    // Ctrl+Z and Ctrl+Shift+Z are consumed with no action, so they do not reach other key handlers
    // of the table.
    if(e.getKeyCode()==KeyEvent.VK_Z && (e.getModifiers() == InputEvent.CTRL_MASK || e.getModifiers() == macModifier)){
      e.consume();
    }
    else if(e.getKeyCode()==KeyEvent.VK_Z && (e.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK))){
      e.consume();
    }
    else if(e.getKeyCode()==KeyEvent.VK_F && (e.getModifiers() == InputEvent.CTRL_MASK)){
      e.consume();
      MyUtil.find(this);
    }
    else if(e.getKeyCode()==KeyEvent.VK_F3 && (e.getModifiers() == 0)){
      e.consume();
      MyUtil.findNext(this);
    }
    else if(e.getKeyCode()==KeyEvent.VK_F3 && (e.getModifiers() == InputEvent.SHIFT_MASK)){
      e.consume();
      MyUtil.findPrevious(this);
    }
    else if(e.getKeyCode()==KeyEvent.VK_H && (e.getModifiers() == InputEvent.CTRL_MASK)){
      // Replace is offered only for an editable model. Otherwise the event is left unconsumed and
      // flows on to the table's normal key handling.
      if(myModel.isEditable){
        e.consume();
        MyUtil.findReplace(this);
      }
    }
    else if(e.getKeyCode()==KeyEvent.VK_PAUSE){
      e.consume();
    }
    else if(e.getKeyCode()==KeyEvent.VK_C && (e.getModifiers() == InputEvent.CTRL_MASK || e.getModifiers() == macModifier)){
      e.consume();
      String sqlStr = getCellCopy();
      if (sqlStr != null){
        MyUtil.clipboardCopy(sqlStr);
      }
    }
    else if(e.getKeyCode()==KeyEvent.VK_INSERT && (e.getModifiers() == InputEvent.CTRL_MASK)){
      e.consume();
      String sqlStr = getCellCopy();
      if (sqlStr != null){
        MyUtil.clipboardCopy(sqlStr);
      }
    }

  }
  public void keyReleased(KeyEvent e){}

  /**
   * JTable looks up default renderers by walking up the column class's superclasses. Integer or
   * BigDecimal columns therefore fall to the Number entry, and unlisted classes fall to the Object
   * entry.
   */
  private void setMyDefaultRenderers(){
    myObjectRenderer = new MyObjectRenderer();
    myNumberRenderer = new MyNumberRenderer();
    myDateTimeRenderer = new MyDateRenderer(true);
    myDateRenderer = new MyDateRenderer(false);
    myBooleanRenderer = new MyBooleanRenderer(true);
    myBooleanRenderer2 = new MyBooleanRenderer2();
    myStringRenderer = new MyStringRenderer();
    setDefaultRenderer(Number.class,myNumberRenderer);
    setDefaultRenderer(Double.class,myNumberRenderer);
    setDefaultRenderer(Float.class,myNumberRenderer);
    // java.util.Date and Timestamp get the date-time renderer. java.sql.Date needs its own entry
    // below, because as a subclass of java.util.Date it would otherwise resolve to the date-time
    // renderer.
    setDefaultRenderer(java.util.Date.class,myDateTimeRenderer);
    setDefaultRenderer(java.sql.Date.class,myDateRenderer);
    setDefaultRenderer(java.sql.Timestamp.class,myDateTimeRenderer);
    setDefaultRenderer(Boolean.class,myBooleanRenderer);
    setDefaultRenderer(String.class,myStringRenderer);
    setDefaultRenderer(Object.class,myObjectRenderer);
  }

  public void setMyDefaultEditors(){
    setMyDefaultEditors(true);
  }
  /**
   * booleansAre3State adds a third "Null" choice to the Yes/No combo. String columns have no entry
   * here and resolve to the Object entry, myGenericEditor.
   */
  public void setMyDefaultEditors(boolean booleansAre3State){
    myGenericEditor = new MyGenericEditor();
    myNumberEditor = new MyNumberEditor();
    myDateTimeEditor = new MyDateEditor(true);
    myDateEditor = new MyDateEditor(false);
    myBooleanEditor = new MyBooleanEditor(booleansAre3State);
    myBooleanEditor2 = new MyBooleanEditor2();

    setDefaultEditor(Number.class,myNumberEditor);
    setDefaultEditor(Double.class,myNumberEditor);
    setDefaultEditor(Float.class,myNumberEditor);
    setDefaultEditor(java.util.Date.class,myDateTimeEditor);
    setDefaultEditor(java.sql.Date.class,myDateEditor);
    setDefaultEditor(java.sql.Timestamp.class,myDateTimeEditor);
    setDefaultEditor(Boolean.class,myBooleanEditor);
    setDefaultEditor(Object.class,myGenericEditor);
  }

  /**
   * Gives every column that has no editor of its own the default editor for its data store class.
   * View column i is used directly as the data store column index, which relies on reordering
   * being disabled in myInit. Does nothing without a model.
   */
  public void correctMyCellEditors(){
    TableCellEditor tableCellEditor = null;
    TableColumn tableColumn = null;
    TableColumnModel cm = this.getColumnModel();
    if(myModel != null){
      for(int i = 0; i < cm.getColumnCount(); i++){
        tableColumn = cm.getColumn(i);
        tableCellEditor = tableColumn.getCellEditor();
        if(tableCellEditor == null){
          tableCellEditor = getDefaultEditor(myModel.dataStore.getColumnClass(i));
          tableColumn.setCellEditor(tableCellEditor);
        }
      }
    }
  }

  /**
   * Priority order: the first model listener that returns a non-null renderer, then the per-row
   * class for the vertical column, then JTable's normal column-class lookup.
   */
  public TableCellRenderer getCellRenderer(int row,int column){
    if(myModel != null){
      for(int i=0; i< myModel.myListeners.size();i++){
        MyTableModelListener modelListener = (MyTableModelListener)myModel.myListeners.elementAt(i);
        TableCellRenderer renderer = modelListener.myOwnCellRenderer(this,row,column);
        if(renderer!=null){
          return renderer;
        }
      }

      // For the vertical column the row index picks the class. With verticalTypes holding [String,
      // Integer], row 1 gets the Number renderer.
      if(verticalRendererColumnNo == column){
        Class verticalType = (Class)verticalTypes.elementAt(row);
        TableCellRenderer renderer = getDefaultRenderer(verticalType);
        return renderer;
      }
      return super.getCellRenderer(row,column);
    }
    else{
      return super.getCellRenderer(row,column);
    }
  }

  /**
   * Same priority order as getCellRenderer, except that the editor comes from the default-editor
   * table. Unlike getCellRenderer, it reads myModel.myListeners without checking for a null model.
   */
  public TableCellEditor getCellEditor(int row,int column){
    for(int i=0; i< myModel.myListeners.size();i++){
      MyTableModelListener modelListener = (MyTableModelListener)myModel.myListeners.elementAt(i);
      TableCellEditor editor = modelListener.myOwnCellEditor(this,row,column);
      if(editor!=null){
        return editor;
      }
    }

    if(verticalRendererColumnNo == column){
      Class verticalType = (Class)verticalTypes.elementAt(row);
      TableCellEditor editor = getDefaultEditor(verticalType);
      return editor;
    }
    return super.getCellEditor(row,column);
  }

  /**
   * Returns an empty string when no cell is anchored, and the literal text "null" for a null cell.
   * The value comes from getValueAt, so it is the model's object turned into text with toString(),
   * not the renderer's formatted text.
   */
  public String getCellCopy(){
    int nRow = getRow();
    int nCol = getColumn();
    if(nRow==-1 || nCol==-1){
      return "";
    }

    Object value = getValueAt(nRow,nCol);
    String valueStr;
    if (value != null){
      valueStr = value.toString();
    }
    else{
      valueStr = "null";
    }
    return valueStr;
  }

  /**
   * The data store decides how the anchored cell is written as an SQL literal. Unlike getCellCopy,
   * no anchor check is made here.
   */
  public String getCellCopyForSQL(){
    int nRow = getRow();
    int nCol = getColumn();
    String valueStr = myModel.dataStore.valueToSqlString(nRow, nCol);
    return valueStr;
  }
  public String getCellHeaderCopy(){
    int nCol = getColumn();
    String valueStr = myModel.dataStore.getColumnHeader(nCol);
    return valueStr;
  }
  /**
   * Joins the column's SQL name, a space, and the data store's text for an "=" comparison with the
   * anchored value. The exact form of the comparison is left to operatorValueToSqlString.
   */
  public String getCellCopyForWhere(){
    int nRow = getRow();
    int nCol = getColumn();
    String segeds = myModel.dataStore.getColumnSqlName(nCol);
    Object value = myModel.dataStore.getValueAt(nRow,nCol);
    String valueStr = segeds + " " + myModel.dataStore.operatorValueToSqlString("=",true,nCol,value);
    return valueStr;
  }

  /**
   * Copies the anchored row from left to right, with null cells written as "null". For values 1,
   * null and "x" with COMMA configured, the result is "1,null,x".
   */
  public String getRowCopy(){
    int nRow = getRow();
    String allValueStr = "";
    String separatorStr = "\t";
    String segeds;
    // Recognised settings are TAB, COMMA, SEMICOLON, EOL and NOTHING. A missing, empty or unknown
    // setting keeps the tab default.
    segeds = MyUtil.curContext.getSysProperties().getProperty("COPYROW_COLUMNSEPARATOR","");
    if(segeds.equals("TAB")){
      separatorStr = "\t";
    }
    else if(segeds.equals("COMMA")){
      separatorStr = ",";
    }
    else if(segeds.equals("SEMICOLON")){
      separatorStr = ";";
    }
    else if(segeds.equals("EOL")){
      separatorStr = MyUtil.getEndOfLine();
    }
    else if(segeds.equals("NOTHING")){
      separatorStr = "";
    }
    // The loop uses the view column count and getValueAt, so every column the table shows is
    // included.
    for(int i=0; i<getColumnCount();i++){
      if(i!=0){
        allValueStr = allValueStr + separatorStr;
      }
      Object value = getValueAt(nRow,i);
      String valueStr;
      if (value != null){
        valueStr = value.toString();
      }
      else{
        valueStr = "null";
      }
      allValueStr = allValueStr + valueStr;
    }
    return allValueStr;
  }
  /**
   * Copies the anchored column from top to bottom, using the same null-as-"null" rule as
   * getRowCopy.
   */
  public String getColumnCopy(){
    int nCol = getColumn();
    String allValueStr = "";
    String separatorStr = "\t";
    String segeds;

    // Only EOL, TAB and NOTHING are recognised here. A missing or unknown setting also gives a tab
    // between rows, so rows a, b, c with EOL become a, b and c on separate lines.
    segeds = MyUtil.curContext.getSysProperties().getProperty("COPYCOLUMN_ROWSEPARATOR","");
    if(segeds.equals("EOL")){
      separatorStr = MyUtil.getEndOfLine();
    }
    else if(segeds.equals("TAB")){
      separatorStr = "\t";
    }
    else if(segeds.equals("NOTHING")){
      separatorStr = "";
    }

    for(int i=0; i<getRowCount();i++){
      if(i!=0){
        allValueStr = allValueStr + separatorStr;
      }
      Object value = getValueAt(i,nCol);
      String valueStr;
      if (value != null){
        valueStr = value.toString();
      }
      else{
        valueStr = "null";
      }
      allValueStr = allValueStr + valueStr;
    }
    return allValueStr;
  }

  public void myStartEditing(){
    myStartEditing(true);
  }

  /**
   * kerdes decides whether an uneditable cell produces a message or dialog. changeSelection passes
   * false, so Tab-driven starts fail silently.
   */
  public void myStartEditing(boolean kerdes){
    int nRow = getRow();
    int nCol = getColumn();
    if(nRow==-1 || nCol==-1){
      return;
    }

    // The Tab flag is cleared before anything else, so one Tab press opens at most one editor,
    // even when this cell turns out not to be editable.
    isImmediatelyStartEditingNow = false;
    if(!isCellEditable()){
      if(kerdes){
        // A data store marked never editable stays silent. With an empty table name the user gets
        // an error message; otherwise the user is offered MyTablePropDialog.
        if(!myModel.dataStore.isNeverEditable){
          if("".equals(myModel.dataStore.getTableName())){
            if(!myModel.isEditable){
              MyUtil.msgError("",MyUtil.fordit("This table is not editable."));
            }
            else{
              MyUtil.msgError("",MyUtil.fordit("This column is not editable."));
            }
          }
          else{
            int vissza = MyUtil.msgYesNo("",MyUtil.fordit("This table is not editable, because of the missing identifiers") +".\n"+MyUtil.fordit("Do you want to define the unique fields")+"?");
            if(vissza == JOptionPane.YES_OPTION){
              MyTablePropDialog myTableProp = new MyTablePropDialog(MyUtil.curContext,this);
              myTableProp.showMyTableProp();
            }
          }
        }
      }
    }
    else{
      // After editCellAt, focus moves to the editor component so that typing goes straight into it
      // rather than to the table.
      editCellAt(nRow,nCol);
      requestFocus();
      Component comp = getEditorComponent();
      if(comp != null){
        comp.requestFocus();
      }
    }
  }

  /**
   * The source store is marked for shared use before it is cloned. The clone starts without data,
   * and a clone of the current full row vector is appended, so the buffer holds its own row vector
   * rather than the one inside the source store.
   */
  public void rowToCompareBuffer1(){
    myModel.dataStore.isSharedUse = true;
    MyTable table = myClone(false,false);
    MyVector v = myModel.dataStore.getFullRow(getRow());
    v = (MyVector)v.clone();
    table.myModel.dataStore.addRow(v);
    MyUtil.compareBuffer1Table = table;
  }
  public void rowToCompareBuffer2(){
    myModel.dataStore.isSharedUse = true;
    MyTable table = myClone(false,false);
    MyVector v = myModel.dataStore.getFullRow(getRow());
    v = (MyVector)v.clone();
    table.myModel.dataStore.addRow(v);
    MyUtil.compareBuffer2Table = table;
  }

  /**
   * Any failure while building or showing the sort dialog is reported through MyUtil.msgError, not
   * thrown.
   */
  public void tableSortDialog(){
    try{
      MyTableSortDialog myFilter = new MyTableSortDialog(MyUtil.curContext,this);
      myFilter.showMyTableSortDialog();
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }
  }

  public void tableSort(int nCol,boolean ignoreCase){
    MyVector nCols = new MyVector();
    nCols.addElement(new Integer(nCol));
    tableSort(nCols,ignoreCase,null);
  }

  /**
   * Every index is checked before sorting, and a single bad column stops the sort silently. The
   * data store is given the current row and returns where that row ended up.
   */
  public void tableSort(MyVector nCols,boolean ignoreCase,MyStopInterface stopInterface){
    for(int k=0; k<nCols.size(); k++){
      int nCol = ((Integer)nCols.elementAt(k)).intValue();
      if(!isValidColumn(nCol)){
        return;
      }
    }
    // If the anchored row moves to index 7 and nCols starts with 2, the table fires a full data
    // change and then selects row 7, column 2. A negative return leaves the selection alone.
    int newRow = myModel.dataStore.sort(nCols,getRow(),ignoreCase,stopInterface);
    myModel.fireTableDataChanged();
    if(newRow>=0){
      int nCol = ((Integer)nCols.elementAt(0)).intValue();
      selectRow(newRow,nCol);
    }
  }

  public void myFilterChanged(){
    for(int i=0; i<myListeners.size();i++){
      MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
      ml.myFilterChanged(this);
    }
  }


  /**
   * Turns the anchored value into a filter literal. null becomes null, dates become TODATE('…') or
   * TODATETIME('…'), numbers are used as they are, and strings are quoted with their single quotes
   * doubled.
   */
  public void tableFilter(MyMenuItem jMenuItem){
    try{
      Object obj = myModel.dataStore.getValueAt(getRow(),getColumn());
      if (obj == null){
        obj = "null";
      }
      else if (obj instanceof java.sql.Date){
        obj = "TODATE('" + obj.toString() + "')";
      }
      else if (obj instanceof java.sql.Timestamp){
        obj = "TODATETIME('" + obj.toString() + "')";
      }
      else if (obj instanceof Number){
      }
      else if (obj instanceof String){
        obj = MyUtil.replaceAll((String)obj,"'","''");
        obj = "'"+obj.toString()+"'";
      }
      else{
        obj = obj.toString();
      }
      // The filter is the data store column name, the operator held in the item's tag1, and the
      // literal. For a column NAME, operator "=" and value O'Brien it becomes NAME='O''Brien'.
      // setFilter notifies the filter listeners, and myFilterChanged below notifies them a second
      // time.
      String segeds = myModel.dataStore.getColumnName(getColumn())+jMenuItem.tag1.toString()+obj;
      setFilter(segeds);
      myFilterChanged();
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }
  }

  /**
   * The filter listeners are notified after showMyFilter returns, whatever the dialog's outcome.
   */
  public void createSetFilter(){
    try{
      MyFilterDialog myFilter = new MyFilterDialog(MyUtil.curContext,this,MyFilterDialog.EXECUTE_SET_FILTER);
      myFilter.showMyFilter();
      myFilterChanged();
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }
  }
  public boolean isFiltered(){
    return myModel.dataStore.isFiltered();
  }
  public String getFilter(){
    return myModel.dataStore.getFilter();
  }
  /**
   * Passes the store's own connection and true to the data store, fires a full data change so the
   * view matches the filtered rows, and notifies the filter listeners. The store's result is
   * returned unchanged.
   */
  public boolean  setFilter(String filterStr)  throws SQLException,IOException{
    boolean b = myModel.dataStore.setFilter(myModel.dataStore.myCon,filterStr,true);
    myModel.fireTableDataChanged();
    myFilterChanged();
    return b;
  }
  public void eraseFilter(){
    myModel.dataStore.eraseFilter();
    myModel.fireTableDataChanged();
    myFilterChanged();
  }

  /**
   * Nothing is shown or copied unless the dialog reports isOk.
   */
  public void createSumExpression(){
    try{
      MyFilterDialog myFilter = new MyFilterDialog(MyUtil.curContext,this,MyFilterDialog.EXECUTE_SUM_EXP);
      myFilter.showMyFilter();
      if(myFilter.isOk()){
        String segeds = "";
        String segeds3 = "";
        String segeds2 = myFilter.getExpression();
        NumberFormat formatter = NumberFormat.getInstance();
        double resultOfSum = 0;
        // The "Sum of expression" label and locale number formatting are used only when the result
        // is a Number and the expression text contains "sum" in any case. In a locale using comma
        // grouping and point decimals, 1234.5 is shown as 1,234.5.
        if(myFilter.resultOfExpression instanceof Number && segeds2.toLowerCase().indexOf("sum")!=-1){
          resultOfSum = ((Number)myFilter.resultOfExpression).doubleValue();
          segeds3 = MyUtil.fordit("Sum of expression")+": ";
          segeds = formatter.format(resultOfSum);
        }
        else if(myFilter.resultOfExpression == null){
          segeds = "";
        }
        else{
          segeds = myFilter.resultOfExpression.toString();
        }
        MyUtil.msgInfo(MyUtil.fordit("Expression")+": "+segeds2+"\n\n"+segeds3+segeds+"\n\n");
        // Only the value text goes to the clipboard, without the label or the expression.
        MyUtil.clipboardCopy(segeds);
      }
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }
  }

  /**
   * Sums the anchored column over every row of the data store, skipping nulls. It returns 0 when
   * no valid cell is anchored. For values 1.5, null and 2 the result is 3.5.
   */
  public double getSumColumnValue(boolean needMessage,String additionalMessage,boolean needErrorMessage){
    int nRow = getRow();
    int nCol = getColumn();
    if(!isValidRowColumn(nRow,nCol)){
      return 0;
    }
    Class colClass = myModel.dataStore.getColumnClass(nCol);
    double sum = 0;
    // Only Double, Integer and BigDecimal column classes are summed. Other numeric classes such as
    // Long or Float take the error branch.
    if (colClass == Double.class
     || colClass == java.lang.Integer.class
     || colClass == Integer.class
     || colClass == java.math.BigDecimal.class)
    {
      for (int i=0 ; i < myModel.dataStore.getRowCount() ; i++ ){
        Double doubleValue = myModel.dataStore.getDoubleValueAt(i,nCol);
        if(doubleValue != null){
          double curValue = doubleValue.doubleValue();
          sum+=(double)curValue;
        }
      }
    }
    else{
      // When needErrorMessage is false, a non-numeric column falls through with sum 0, and if
      // needMessage is set, 0 is still reported as the sum.
      if(needErrorMessage){
        MyUtil.msgInfo(MyUtil.fordit("Wrong column type")+":"+colClass.toString());
        return 0;
      }
    }

    if(needMessage){
      NumberFormat formatter = NumberFormat.getInstance();
      String segeds = formatter.format(new Double(sum));
      MyUtil.msgInfo(MyUtil.fordit("Sum of column")+": "+myModel.dataStore.getColumnHeader(nCol)+"\n"+segeds+"\n"+additionalMessage+"\n");
    }

    return sum;
  }

  public void saveResultAsTable(){
    try{
      if(!MyUtil.curContext.canSaveResultAsTable()){
        return;
      }
      MyUtil.curContext.saveResultAsTable(this);
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }
  }
  /**
   * The dialog is shown only when its constructor reports success. Any failure is reported through
   * MyUtil.msgError.
   */
  public void saveResultAsText(){
    try{
      MyTableSaveAsTextDialog myTableSaveAsText = new MyTableSaveAsTextDialog(MyUtil.curContext,this);
      if(myTableSaveAsText.successful){
        myTableSaveAsText.showMyTableSaveAsText();
      }
    }
    catch(Throwable e){
      MyUtil.msgError(e);
    }

  }

  public boolean isCellEditable(){
    int nRow = getRow();
    int nCol = getColumn();
    return myModel.isCellEditable(nRow,nCol);
  }

  public void addMyTableListener(MyTableListener ml){
    myListeners.add(ml);
  }

  public void removeMyTableListener(MyTableListener ml){
    myListeners.remove(ml);
  }
  public void removeAllMyTableListener(){
    if(myListeners!= null){
      // backwards, because removing shifts the following elements
      for(int i=myListeners.size()-1; i>=0;i--){
        MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
        removeMyTableListener(ml);
      }
    }
  }

  public void selectRow(int nRow,String strCol){
    int nCol = myModel.dataStore.getColumnNumber(strCol);
    selectRow(nRow,nCol);
  }

  /**
   * Does nothing on an empty table. It goes through the overridden changeSelection, so listeners
   * are notified, and while a cell is being edited the selection stays on that cell.
   */
  public void selectRow(int nRow,int nCol){
    if(getRowCount()>0){
      changeSelection(nRow,nCol,false,false);
    }
  }

  /**
   * The anchor is the table's current cell, because row and column selection painting is disabled.
   * Returns -1 when nothing has been anchored.
   */
  public int getRow(){
    int anchorRow = getSelectionModel().getAnchorSelectionIndex();
    return anchorRow;
  }

  public int getColumn(){
    int anchorCol = getColumnModel().getSelectionModel().getAnchorSelectionIndex();
    return anchorCol;
  }

  /**
   * Turning Tab editing off also raises the click count to 2; turning it back on leaves the count
   * alone. Both settings reach only editors created after this call.
   */
  public void setImmediatelyStartEditing(boolean b){
    isImmediatelyStartEditing = b;
    if(!b){
      myClickCountToStart = 2;
    }
  }
  public void setEditingNotifyIfChanged(boolean b){
    isEditingNotifyIfChanged = b;
  }
  public void setMyClickCountToStart(int i){
    myClickCountToStart = i;
  }
  /**
   * Steps in order: read the old value, stop any running edit (a refusal returns false), check
   * editability, announce myBeforeEditing, then ask the model listeners whether any of them has
   * its own editor for this cell.
   */
  public boolean editCellAt(int row, int column,EventObject e) {
    Object oldValue = getValueAt(row,column);
    if (cellEditor != null && !cellEditor.stopCellEditing()) {
      return false;
    }
    if (!isCellEditable(row, column)){
      return false;
    }
    // myBeforeEditing is sent to each table listener before the editor exists, and it is sent even
    // if super.editCellAt later refuses.
    int i;
    for(i=0; i<myListeners.size();i++){
      MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
      ml.myBeforeEditing(this, row, column);
    }

    // The scan stops at the first model listener that claims the cell. Launching that editor
    // happens only after JTable has successfully started its own.
    boolean hasOwnEditor = false;
    for(i=0; i< myModel.myListeners.size();i++){
      MyTableModelListener modelListener = (MyTableModelListener)myModel.myListeners.elementAt(i);
      if(modelListener.myHasOwnCellEditor(this,row,column)){
        hasOwnEditor = true;
        break;
      }
    }

    // isEmptyStringIsNull is reset to false on every successful start and set again below only for
    // a null starting value.
    boolean vissza = super.editCellAt(row, column, e);
    if(vissza){
      myModel.isEmptyStringIsNull = false;
      // When a listener owns the cell, JTable's editor is cancelled at once and the cell
      // reselected. The first listener whose myLunchOwnCellEditor returns true makes this method
      // return false, as if no editing had started.
      if(hasOwnEditor){
        TableCellEditor editor = getCellEditor();
        editor.cancelCellEditing();
        editingCanceled(null);
        selectRow(row,column);
        for(i=0; i< myModel.myListeners.size();i++){
          MyTableModelListener modelListener = (MyTableModelListener)myModel.myListeners.elementAt(i);
          if(modelListener.myLunchOwnCellEditor(this,row,column)){
            return false;
          }
        }
        return vissza;
      }
      else{
        // The old value and column name are kept so that editingStopped and setValueAt can tell
        // whether the edit changed anything. The undo history of a MyTextField editor is reset so
        // that undo cannot reach text from an earlier cell.
        beforeEditingValue = oldValue;
        beforeEditingColumnName = myModel.dataStore.getColumnName(column);
        if(oldValue==null){
          myModel.isEmptyStringIsNull = true;
        }
        Component comp = getEditorComponent();
        if(comp instanceof MyTextField){
          ((MyTextField)comp).resetUndoManager();
        }
        MyUtil.curContext.setMenuState();
      }
    }
    return vissza;
  }
  
   /**
    * Returns true when nothing is being edited. It returns false when the editor refuses, for
    * example on text that cannot be converted, and in that case the editor stays open.
    */
   public boolean stopCellEditingNow(){
     boolean vissza = true;
     if(isEditing()){
      TableCellEditor editor = getCellEditor();
      vissza = editor.stopCellEditing();
      if(vissza){
        editingStopped(null);
      }
     }
     return vissza;
   } 
   public void cancelCellEditingNow(){
     if(isEditing()){
       TableCellEditor editor = getCellEditor();
       editor.cancelCellEditing();
       editingCanceled(null);
     }
   } 
  /**
   * A plain or Shift Tab press arms immediate editing before JTable's key binding moves the
   * selection. The changeSelection call that follows then opens the editor on the new cell.
   */
  protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed){
    if(e.getID()==KeyEvent.KEY_PRESSED && e.getKeyCode()==KeyEvent.VK_TAB && (e.getModifiers() == 0 || e.getModifiers() == InputEvent.SHIFT_MASK) && isImmediatelyStartEditing){
      isImmediatelyStartEditingNow = true;
    }
    return super.processKeyBinding(ks, e, condition, pressed);
  }

  /**
   * When not editing, the selection moves, table listeners hear mySelectionChanged, and an armed
   * Tab opens the editor silently.
   */
  public  void changeSelection(int newRow, int newColumn, boolean toggle, boolean extend){
    if(!isEditing()){
      super.changeSelection(newRow, newColumn, toggle, extend);
      int i;
      for(i=0; i<myListeners.size();i++){
        MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
        ml.mySelectionChanged(this, newRow, newColumn, toggle, extend);
      }
      if(isImmediatelyStartEditingNow){
        myStartEditing(false);
      }
    }
    else{
      // While editing, the selection is forced back onto the editing cell, and no
      // mySelectionChanged is sent.
      super.changeSelection(editingRow, editingColumn, toggle, extend);
    }
    // Row focus changes compare the requested newRow with the last reported row, even when editing
    // kept the selection in place. For example, going from row 3 to row 5 sends
    // myRowFocusChanged(this,3,5) and stores 5. A newRow of -1 is ignored.
    int i;
    if( newRow != -1){
      if(oldRetrievedRow != newRow){
        for(i=0; i<myListeners.size();i++){
          MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
          ml.myRowFocusChanged(this, oldRetrievedRow, newRow);
        }
      }
      oldRetrievedRow=newRow;
    }
  }

  /**
   * Commits an edit in three steps: compare the new value with beforeEditingValue, let the
   * listeners veto, then let JTable write the value through setValueAt. editingRow and
   * editingColumn are copied first because JTable resets them once editing ends.
   */
  public void editingStopped(ChangeEvent e){
    Object value = null;
    TableCellEditor editor = getCellEditor();
    if (editor != null) {
        value = editor.getCellEditorValue();
    }

      int nRow = editingRow;
      int nCol = editingColumn;
      boolean needNotify = true;

    // The value counts as unchanged when it is the same object, equals the old one, or, for
    // BigDecimal or BigInteger, compareTo gives 0. So 1.0 and 1.00 count as the same even though
    // equals says they differ.
    if(isEditingNotifyIfChanged){
          if(value == beforeEditingValue){
            needNotify = false;
          }
          if(value != null && value.equals(beforeEditingValue)){
            needNotify = false;
          }
          if(value != null && value instanceof java.math.BigDecimal && beforeEditingValue instanceof java.math.BigDecimal
          && ((java.math.BigDecimal)value).compareTo(((java.math.BigDecimal)beforeEditingValue))==0){
            needNotify = false;
          }
          if(value != null && value instanceof java.math.BigInteger && beforeEditingValue instanceof java.math.BigInteger
          && ((java.math.BigInteger)value).compareTo(((java.math.BigInteger)beforeEditingValue))==0){
            needNotify = false;
          }
    }

    // A listener returning false from myEditingChanging ends the method before JTable commits, so
    // the editor stays open with the rejected value.
    if(needNotify){
      for(int i=0; i<myListeners.size();i++){
        MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
        if(!ml.myEditingChanging(this, nRow, nCol, value)){
          return;
        }
      }
    }

    // JTable commits through the 3-argument setValueAt. That call repeats the unchanged check and
    // skips the model write for an unchanged value, so nothing is written then.
    super.editingStopped(e);

      if(needNotify){
      for(int i=0; i<myListeners.size();i++){
        MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
        ml.myEditingChanged(this, nRow, nCol, value);
      }
    }

    MyUtil.curContext.setMenuState();
  }
  /**
   * The cell coordinates are read before JTable clears them, so each listener's myEditingCanceled
   * receives the cell that was being edited.
   */
  public void editingCanceled(ChangeEvent e){
    int nRow = editingRow;
    int nCol = editingColumn;
    super.editingCanceled(e);
    for(int i=0; i<myListeners.size();i++){
      MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
      ml.myEditingCanceled(this, nRow, nCol);
    }

    MyUtil.curContext.setMenuState();
  }

  public void setOldRetrievedRow(int nRow){
    oldRetrievedRow=nRow;
  }
  public int getOldRetrievedRow(){
    return oldRetrievedRow;
  }

  /**
   * Returns quietly for an out-of-range row. The selection moves before the row is deleted, and
   * listeners then get myRowFocusChanged with -1 as the old row.
   */
  public void removeRow(int nRow){
    if(getRowCount()==0 || nRow<0 || nRow>=getRowCount()){
      return;
    }
    int newRow = nRow;
    // The same index is kept unless the last row is being removed, in which case the previous row
    // is used. With 5 rows, removing row 4 selects row 3, while removing row 2 keeps index 2,
    // which then holds the former row 3. With one row the result is -1 and nothing is selected.
    if(newRow>=getRowCount()-1){
      newRow = getRowCount()-2;
    }
    if(newRow!=-1){
      selectRow(newRow,0);
    }
    oldRetrievedRow = -1;
    myModel.dataStore.removeRow(nRow);
    myModel.fireTableDataChanged();
    for(int i=0; i<myListeners.size();i++){
      MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
      ml.myRowFocusChanged(this, oldRetrievedRow, newRow);
    }
    oldRetrievedRow=newRow;
  }
  /**
   * Works only when the anchored cell is editable. Confirmation is asked only when the data store
   * has a table name, and the row leaves the view only if myModel.removeRowInDb succeeds.
   */
  public void removeRowInDb(){
    int nRow = getRow();
    if(isCellEditable()){
      boolean lehet = false;
      if(myModel.dataStore.getTableName()==null || "".equals(myModel.dataStore.getTableName())){
        lehet = true;
      }
      else if(MyUtil.msgYesNo("",MyUtil.fordit("Are you sure you want to delete this record")+"?")==JOptionPane.YES_OPTION){
        lehet = true;
      }
      if(lehet){
        if(myModel.removeRowInDb(nRow)){
          removeRow(nRow);
          myModel.fireTableDataChanged();
        }
      }
    }
  }

  /**
   * The anchored cell must be editable, and the column must be nullable unless the connection
   * reports MySQL. Otherwise the user sees a "not nullable" message.
   */
  public void setDbCellToNull(){
    int nColumn = getColumn();
    if(isCellEditable()){
      if(myModel.dataStore.myCon.isMYSQL() || myModel.dataStore.getColumnNullable(nColumn)){
        boolean lehet = false;
        if(myModel.dataStore.getTableName()==null || "".equals(myModel.dataStore.getTableName())){
          lehet = true;
        }
        else if(MyUtil.msgYesNo(MyUtil.fordit("Column name")+":"+getColumnName(nColumn),MyUtil.fordit("Are you sure you want to set this field to NULL")+"?")==JOptionPane.YES_OPTION){
          lehet = true;
        }
        if(lehet){
          // force=true skips the unchanged comparison, so the null is written even if
          // beforeEditingValue was null.
          setValueAt(null,getRow(),getColumn(),true);
        }
      }
      else{
        MyUtil.msgError(MyUtil.fordit("Column name")+":"+getColumnName(nColumn),MyUtil.fordit("This column is not nullable."));
      }
    }
  }

  public void setRendererNullAsNull(){
    nullStr = "<null>";
  }
  public void setRendererNullAs(String str){
    nullStr = str;
  }

  public void setNotEditableGrey(boolean b){
  isNotEditableGrey = b;
  }

  /**
   * Selected cells keep the colours the renderer already gave them.
   */
  public void setRendererBackground(boolean isSelected,int row,int column,Component comp){
    if(isSelected){
      return;
    }
    if(normalBackground == null){
      normalBackground = getBackground();
    }
    Color color = normalBackground;
    if(isEvenOddBackground){
      // Row 0 gets evenBackground and row 3 gets oddBackground. With striping off, the colour is
      // normalBackground.
      if((row % 2)!=0){
        color = oddBackground;
      }
      else{
        color = evenBackground;
      }
    }
    // Grey for non-editable cells overrides the stripe colour.
    if(!myModel.isCellEditableForPaint(row,column)){
      if(isNotEditableGrey && notEditableBackground!=null){
        color = notEditableBackground;
      }
    }
    comp.setBackground(color);
  }

  /**
   * Adds the deltas to each channel and clamps the result to 0–255. For example, (184,207,229)
   * with (-100,-50,-50) gives (84,157,179), and (60,30,20) with the same deltas gives (0,0,0).
   */
  public Color getColorFromAnother(Color oldColor,int red1,int green1,int blue1){
    int red=oldColor.getRed();
    int green=oldColor.getGreen();
    int blue=oldColor.getBlue();
    red+=red1;
    green+=green1;
    blue+=blue1;
    if(red>255){
      red=255;
    }
    if(green>255){
      green=255;
    }
    if(blue>255){
      blue=255;
    }
    if(red<0){
      red=0;
    }
    if(green<0){
      green=0;
    }
    if(blue<0){
      blue=0;
    }

    Color newColor = new Color(red,green,blue);

    return newColor;
  }

  /**
   * Returns the same component it was given; the hook may only change it in place.
   */
  public Component modifyTableCellRendererComponent(Component comp,JTable table,
    Object value, boolean isSelected, boolean hasFocus, int row, int column){
    if(myModifyTableCellRendererComponentInterface!=null){
      myModifyTableCellRendererComponentInterface.modifyTableCellRendererComponent(comp,table,
      value,isSelected,hasFocus,row,column);
    }
    return comp;
  }

/*
    INNER CLASSES
*/
  public class MyNumberRenderer extends MyTableGenericRenderer{
    /**
     * Right-aligned number renderer. The formatter is created on first use with locale grouping
     * and up to 20 fraction digits.
     */
    NumberFormat formatter;

    public MyNumberRenderer(){
      super(MyTable.this);
      setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public String toString(){
      return "MyNumberRenderer";
    }

    /**
     * Strings are shown as they are, and Booleans through MyDataStore.convertToInteger. A value
     * the formatter rejects is shown as *** and logged, so one bad cell does not break painting.
     */
    public void setValue(Object value) {
      String valueStr = null;
      if(formatter == null){
        formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(20);
      }
      if(value!=null && value instanceof String){
        valueStr = (String)value;
      }
      else if(value!=null && value instanceof Boolean){
        valueStr = MyDataStore.convertToInteger(value).toString();
      }
      else{
        try{
          valueStr = (value == null) ? MyTable.this.nullStr : formatter.format(value);
        }
        catch(Throwable e){
          valueStr = "***";
          MyUtil.errorLog(value.toString(),e);
        }
      }
      setText(valueStr);
    }
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column){
      Component comp = super.getTableCellRendererComponent(
                                      table, value, isSelected, hasFocus, row, column);
      MyTable.this.modifyTableCellRendererComponent(comp,table,value,isSelected,hasFocus,row,column);
      return comp;
    }

  }

  /**
   * Uses the same MyUtil.getEditingDateTimeFormatter as MyDateEditor, so the text shown is the
   * text the editor parses back.
   */
  public class MyDateRenderer extends MyTableGenericRenderer{
    SimpleDateFormat formatter;
    boolean isDateTime;

    public MyDateRenderer(boolean dateTime){
      super(MyTable.this);
      isDateTime = dateTime;
    }

    public String toString(){
      return "MyDateRenderer";
    }

    /**
     * Non-date values make the formatter throw, and are shown as *** after logging.
     */
    public void setValue(Object value) {
      if(formatter == null){
        formatter = MyUtil.getEditingDateTimeFormatter(isDateTime);
      }

      String valueStr = null;
      try{
        valueStr = (value == null) ? MyTable.this.nullStr : formatter.format(value);
      }
      catch(Throwable e){
        valueStr = "***";
        MyUtil.errorLog(e);
      }
      setText(valueStr);
    }
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column){
      Component comp = super.getTableCellRendererComponent(
                                      table, value, isSelected, hasFocus, row, column);
      MyTable.this.modifyTableCellRendererComponent(comp,table,value,isSelected,hasFocus,row,column);
      return comp;
    }

  }

  /**
   * Shows a Boolean as text: MyUtil.fordit of "Yes" for true, " --" for false, and MyUtil.fordit
   * of "Null" for null.
   */
  public class MyBooleanRenderer extends MyTableGenericRenderer{
    boolean is3State;
    String yesComboStr = MyUtil.fordit("Yes");
    String noComboStr  = " --";
    String nullComboStr = MyUtil.fordit("Null");

    public MyBooleanRenderer(boolean threeState){
      super(MyTable.this);
    }

    public String toString(){
      return "MyBooleanRenderer";
    }

    /**
     * Values that are not Boolean are passed through MyDataStore.convertToBoolean first. A
     * conversion result of null shows the Null text.
     */
    public void setValue(Object value) {
      if(!( value instanceof Boolean)){
        value = MyDataStore.convertToBoolean(value);
      }
      String valueStr = "";
      if(value == null){
        valueStr = nullComboStr;
      }
      else if(((Boolean)value).booleanValue()){
        valueStr = yesComboStr;
      }
      else{
        valueStr = noComboStr;
      }

      setText(valueStr);
    }
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column){
      Component comp = super.getTableCellRendererComponent(
                                      table, value, isSelected, hasFocus, row, column);
      MyTable.this.modifyTableCellRendererComponent(comp,table,value,isSelected,hasFocus,row,column);
      return comp;
    }

  }


  /**
   * Renders Booleans as a centred check box. It sets its own colours and borders, because it does
   * not extend the generic renderer.
   */
  public class MyBooleanRenderer2 extends MyCheckBox implements TableCellRenderer{
    Border noFocusBorder = new EmptyBorder(1,1,1,1);
    Color unselectedForeground;
    Color unselectedBackground;
    int renderingRow = -1;
    int renderingCol = -1;
    BorderUIResource.LineBorderUIResource newBorder;

    public MyBooleanRenderer2(){
      super();
      setOpaque(true);
      setBorder(noFocusBorder);
      setHorizontalAlignment(CENTER);

      Object lineBorder2 = UIManager.getDefaults().get("Table.focusCellHighlightBorder");
      Color newColor = Color.gray;
      if(lineBorder2 instanceof LineBorder){
        LineBorder lineBorder = (LineBorder)lineBorder2;
        newColor = lineBorder.getLineColor();
        newColor = MyTable.this.getColorFromAnother(newColor,-100,-50,-50);
      }
      newBorder = new BorderUIResource.LineBorderUIResource(newColor,1);
    }

    /**
     * Every outside colour change is remembered as the unselected colour. setRendererBackground
     * also goes through this override, so the colour it chooses is remembered for the next cell
     * painted.
     */
    public void setForeground(Color c) {
       super.setForeground(c);
       unselectedForeground = c;
    }

    public void setBackground(Color c) {
       super.setBackground(c);
       unselectedBackground = c;
    }

    /**
     * Clearing both colours after a look-and-feel change makes the next render fall back to the
     * table's colours.
     */
    public void updateUI() {
       super.updateUI();
       setForeground(null);
       setBackground(null);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        int nRow = MyTable.this.getRow();
        int nCol = MyTable.this.getColumn();
        boolean needNewBorder = false;
        // When the table lacks keyboard focus, the anchored cell is still drawn as focused, with
        // the darker border built in the constructor, so the current cell stays visible.
        if(row == nRow && column==nCol && !MyTable.this.hasFocus()){
          hasFocus = true;
          needNewBorder = true;
        }

        // The colours are set through super so that the remembered unselected colours are not
        // overwritten.
        if (isSelected) {
            super.setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
        } else {
            super.setForeground((unselectedForeground != null) ? unselectedForeground : table.getForeground());
            super.setBackground((unselectedBackground != null) ? unselectedBackground : table.getBackground());
        }

        setFont(table.getFont());

        if (hasFocus) {
            setBorder( UIManager.getBorder("Table.focusCellHighlightBorder") );
            if (table.isCellEditable(row, column)) {
                super.setForeground( UIManager.getColor("Table.focusCellForeground") );
                super.setBackground( UIManager.getColor("Table.focusCellBackground") );
            }
        } else {
            setBorder( noFocusBorder );
        }

        if(!( value instanceof Boolean)){
          value = MyDataStore.convertToBoolean(value);
        }
        setSelected((value != null && ((Boolean)value).booleanValue()));

        Component comp = this;
        // Here isNotEditableGrey switches off the whole background step, striping included.
        if(isNotEditableGrey){
          MyTable.this.setRendererBackground(isSelected,row,column,comp);
        }
        if(needNewBorder){
          if(comp instanceof JComponent){
            ((JComponent)comp).setBorder(newBorder);
          }
        }
        renderingRow = row;
        renderingCol = column;

        MyTable.this.modifyTableCellRendererComponent(comp,table,value,isSelected,hasFocus,row,column);
        return comp;
    }
  }


  /**
   * Shows toString() of the value, or nullStr for null.
   */
  public class MyStringRenderer extends MyTableGenericRenderer{
    public MyStringRenderer(){
      super(MyTable.this);
    }

    public String toString(){
      return "MyStringRenderer";
    }
    public void setValue(Object value) {
      setText((value == null) ? MyTable.this.nullStr : value.toString());
    }
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column){
      Component comp = super.getTableCellRendererComponent(
                                      table, value, isSelected, hasFocus, row, column);
      MyTable.this.modifyTableCellRendererComponent(comp,table,value,isSelected,hasFocus,row,column);
      return comp;
    }

  }

  /**
   * Catch-all renderer for the Object entry. It shows toString() of the value, or nullStr for
   * null.
   */
  public class MyObjectRenderer extends MyTableGenericRenderer{
    public MyObjectRenderer(){
      super(MyTable.this);
    }

    public String toString(){
      return "MyObjectRenderer";
    }
    public void setValue(Object value) {
      setText((value == null) ? MyTable.this.nullStr : value.toString());
    }
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column){
      Component comp = super.getTableCellRendererComponent(
                                      table, value, isSelected, hasFocus, row, column);
      MyTable.this.modifyTableCellRendererComponent(comp,table,value,isSelected,hasFocus,row,column);
      return comp;
    }

  }

//EditorComponent
  public TableColumn getMyTableColumn(String strCol){
    // Turns a data store column name into an index and uses it as the view column index.
    int nCol = myModel.dataStore.getColumnNumber(strCol);
    return getMyTableColumn(nCol);

  }
  public TableColumn getMyTableColumn(int nCol){
    return getColumnModel().getColumn(nCol);
  }

  public Component getMyEditorComponent(String strCol){
    TableColumn tableColumn = getMyTableColumn(strCol);
    return getMyEditorComponent(tableColumn);
  }

  /**
   * The column must already carry a DefaultCellEditor, for example one set by
   * correctMyCellEditors; getCellEditor on a column without one returns null.
   */
  public Component getMyEditorComponent(TableColumn tableColumn){
    return ((DefaultCellEditor)tableColumn.getCellEditor()).getComponent();
  }



  /**
   * Converts edited text back to the column's class through a single-argument constructor found in
   * getTableCellEditorComponent. value holds the most recent converted result.
   */
  public class MyGenericEditor extends DefaultCellEditor{
    Class[] argTypes = new Class[]{String.class};
    Class[] argTypesDate = new Class[]{long.class};
    Constructor constructor = null;
    Object value;
    String editorType = null;

    /**
     * Default editor: a MyTextField with editorType "G". Subclasses replace editorType after this
     * constructor has run.
     */
    public MyGenericEditor(){
      super(new MyTextField(false));
      if(editorType==null){
        editorType = "G";
      }
      setClickCountToStart(myClickCountToStart);
    }
    public MyGenericEditor(MyFormattedTextField myFormattedTextField){
      super(myFormattedTextField);
      setClickCountToStart(myClickCountToStart);
    }
    /**
     * Reports an error through MyUtil.msgError when the combo box has getTabAsFocusTraversalKey()
     * set, but builds the editor anyway.
     */
    public MyGenericEditor(MyComboBox myComboBox){
      super(myComboBox);
      if(myComboBox.getTabAsFocusTraversalKey()){
        MyUtil.msgError("","myComboBox.getTabAsFocusTraversalKey()==true  ???");
      }
      setClickCountToStart(myClickCountToStart);
    }
    public MyGenericEditor(MyCheckBox myCheckBox){
      super(myCheckBox);
      setClickCountToStart(myClickCountToStart);
    }

    public String toString(){
      return "MyGenericEditor";
    }

    /**
     * With no constructor the raw editor value is kept. Otherwise the text is converted: for an
     * Integer column "42" becomes Integer 42, while "4x" fails, turns the border red and returns
     * false, so editing continues.
     */
    public boolean stopCellEditing(){
      Object obj0 = super.getCellEditorValue();
      if(constructor==null){
        value = obj0;
      }
      else{
        String s=null;
        if(obj0!=null){
          s = obj0.toString();
        }
        // Empty text is stored as "" only for String columns. It then ends editing without
        // conversion, leaving the committed value to getCellEditorValue.
        if("".equals(s)){
          if(constructor != null && constructor.getDeclaringClass() == String.class){
            value = s;
          }
          return super.stopCellEditing();
        }
        try{
          value = constructor.newInstance(new Object[] { s });
        }
        catch(Throwable e){
          ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
          return false;
        }
      }
      return super.stopCellEditing();
    }

    /**
     * The border turns blue to mark the active editor. A failed conversion later replaces it with
     * red.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column){
      this.value=null;
      Component comp = getComponent();
      if(comp instanceof JComboBox){
        if(((JComboBox)comp).isEditable()){
          ((JComboBox)comp).getEditor().setItem(value);
        }
        else{
          ((JComboBox)comp).setSelectedItem(value);
        }
      }
      ((JComponent)comp).setBorder(new LineBorder(Color.blue));

      try{
        Class type = table.getColumnClass(column);
        // For the vertical column, the row's class from verticalTypes replaces the column class.
        if(verticalRendererColumnNo == column){
          Class verticalType = (Class)verticalTypes.elementAt(row);
          type = verticalType;
        }
        Class type2 = type;
        // The runtime class of a non-null value takes priority, so a BigDecimal in a Number column
        // is rebuilt with the BigDecimal(String) constructor. Object columns are edited as
        // strings.
        if(value!=null){
          type2 = value.getClass();
        }
        if (type == Object.class) {
            type = String.class;
            type2 = String.class;
        }
        // java.sql.Date and Timestamp are rebuilt from epoch milliseconds, through their (long)
        // constructors.
        if(type==java.sql.Date.class || type==java.sql.Timestamp.class){
          constructor = type2.getConstructor(argTypesDate);
        }
        else if (type2 == java.awt.Color.class || type2 == javax.swing.plaf.ColorUIResource.class || type2 == java.awt.Font.class){
          constructor = null;
        }
        else if(value!=null && value instanceof java.awt.Color){
          constructor = null;
        }
        else{
          constructor = type2.getConstructor(argTypes);
        }
      }
      catch (Throwable e) {
        MyUtil.errorLog(e);
        MyUtil.println("constructor = type.getConstructor(argTypes):"+e);
        return null;
      }
      return super.getTableCellEditorComponent(table,value,isSelected,row,column);
    }

    /**
     * JTable calls this when editing stops, so this is where the text is finally converted. Text
     * that does not convert yields null and a red border. Combo boxes return their item
     * unconverted; any other component returns the last value held.
     */
    public Object getCellEditorValue(){
      Component comp = getComponent();
      String s = null;
      if(comp instanceof JTextField){
        s = ((JTextField)comp).getText();
        try{
          value = constructor.newInstance(new Object[] { s });
        }
        catch(Throwable e){
          ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
          return null;
        }
      }
      else if(comp instanceof JComboBox){
        if(((JComboBox)comp).isEditable()){
          value = ((JComboBox)comp).getEditor().getItem();
        }
        else{
          value = ((JComboBox)comp).getSelectedItem();
        }
      }
      return value;
    }

  }


  /**
   * Factory method, needed because the inner editor class must be created with an enclosing
   * MyTable.
   */
  public MyGenericComboBoxEditor newMyGenericComboBoxEditor(){
    return new MyGenericComboBoxEditor();
  }

  public class MyGenericComboBoxEditor extends MyGenericEditor{
 
    public MyGenericComboBoxEditor(){
      super(new MyComboBox(false));
    }

    public String toString(){
      return "MyGenericComboBoxEditor";
    }
  }

  /**
   * Number editor that accepts either '.' or ',' as the decimal mark and returns values of the
   * column's number class.
   */
  public class MyNumberEditor extends MyGenericEditor{
    NumberFormat formatter;

    public MyNumberEditor(){
      super();

      editorType = "N";

      JTextField textField = (JTextField)getComponent();
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      formatter = NumberFormat.getInstance();
      formatter.setMaximumFractionDigits(20);

      // The delegate shows the value with the same 20-digit locale formatter as the renderer, and
      // hands back the raw text. Conversion is left to convertString.
      delegate = new EditorDelegate() {
        public void setValue(Object value) {
          MyTextField textField = (MyTextField)getComponent();
          textField.setText((value != null) ? formatter.format(value) : "");
        }
        public Object getCellEditorValue() {
          MyTextField textField = (MyTextField)getComponent();
          String s = textField.getText();
          return s;
        }
      };
      setClickCountToStart(myClickCountToStart);
    }

    public String toString(){
      return "MyNumberEditor";
    }

    /**
     * Parses the text with the locale formatter and then rebuilds it through the column class's
     * String constructor.
     */
    public Object convertString(String s) throws Throwable{
      Object vissza = null;
      Number temp;
      // The last separator in the input is treated as the decimal mark and, if needed, swapped to
      // the one the localized pattern uses. With a pattern such as #,##0.### the input 12,5
      // becomes 12.5, while 1,234.5 stays as it is and parses to 1234.5.
      if(s!=null && formatter instanceof java.text.DecimalFormat){
        int pos1 = s.lastIndexOf(".");
        int pos2 = s.lastIndexOf(",");
        if(pos1!=-1 || pos2!=-1){
          boolean isComma = false;
          if(pos2 > pos1){
            isComma = true;
          }
          String localizedPatternStr = ((DecimalFormat)formatter).toLocalizedPattern();
          int pos3 = localizedPatternStr.lastIndexOf(".");
          int pos4 = localizedPatternStr.lastIndexOf(",");
          if(pos3!=-1 || pos4!=-1){
            boolean isPatternComma = false;
            if(pos4 > pos3){
              isPatternComma = true;
            }
            if(isPatternComma && !isComma){
              s = s.substring(0,pos1)+","+s.substring(pos1+1);
            }
            else if(!isPatternComma && isComma){
              s = s.substring(0,pos2)+"."+s.substring(pos2+1);
            }
          }
        }
      }
      // Parsing stops at the first character it cannot use. The parsed number's toString() then
      // feeds the constructor, so 12.5 in an Integer column fails there.
      temp = formatter.parse(s);
      s = temp.toString();
      vissza =  constructor.newInstance(new Object[] { s });
      return vissza;
    }

    /**
     * Uses the delegate to stop, which bypasses MyGenericEditor's own conversion. Empty text ends
     * editing at once, and the value is set to "" only for String columns.
     */
    public boolean stopCellEditing(){
      MyTextField textField = (MyTextField)getComponent();
      String s = textField.getText();
      if("".equals(s)){
        if(constructor.getDeclaringClass() == String.class){
          value = s;
        }
        return delegate.stopCellEditing();
      }
      try{
        value = convertString(s);
      }
      catch (Throwable e){
        ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
        return false;
      }
      return delegate.stopCellEditing();
    }
    /**
     * Empty text makes formatter.parse throw, so an emptied number cell yields null, along with a
     * red border.
     */
    public Object getCellEditorValue(){
      MyTextField textField = (MyTextField)getComponent();
      String s = textField.getText();
      try{
        value = convertString(s);
      }
      catch (Throwable e){
        ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
        return null;
      }
      return value;
    }
  }


  /**
   * Date editor built on a masked MyFormattedTextField, using the mask and formatter that MyUtil
   * provides for date or date-time values.
   */
  public class MyDateEditor extends MyGenericEditor{
    SimpleDateFormat formatter;
    String mask = "";
    String emptyValue = "";
    boolean isDateTime;

    public MyDateEditor(boolean dateTime){
      super(new MyFormattedTextField(MyUtil.getEditingDateTimeMaskFormatter(dateTime),false));

      editorType = "D";
      isDateTime = dateTime;
      mask = MyUtil.getEditingDateTimeMask(dateTime);
      // emptyValue is the mask with every # replaced by a space, which is what an untouched masked
      // field shows. For a mask such as ##.## it would be "  .  ". That text is treated as empty.
      emptyValue = MyUtil.replaceAll(mask,"#"," ");
      formatter = MyUtil.getEditingDateTimeFormatter(isDateTime);

      // The delegate formats the value with the same formatter used for parsing, so opening and
      // closing an editor without changes gives back the same text.
      delegate = new EditorDelegate() {
        public void setValue(Object value) {
          MyFormattedTextField formattedTextField = (MyFormattedTextField)getComponent();
          formattedTextField.setText((value != null) ? formatter.format(value) : "");
        }
        public Object getCellEditorValue() {
          MyFormattedTextField formattedTextField = (MyFormattedTextField)getComponent();
          return formattedTextField.getText();
        }
      };
      setClickCountToStart(myClickCountToStart);
    }

    public String toString(){
      return "MyDateEditor";
    }

    /**
     * Empty text gives null. Otherwise the parsed date's milliseconds go into the (long)
     * constructor found for the column, for example new Timestamp(ms).
     */
    public Object convertString(String s) throws Throwable{
      Object vissza;
      if ("".equals(s)){
        vissza = null;
      }
      else{
        java.util.Date date = formatter.parse(s);
        long l1 = date.getTime();
        Long l2 = new Long(l1);
        vissza =  constructor.newInstance(new Object[] { l2 });
      }
      return vissza;
    }

    /**
     * An untouched mask is first turned into "". From there the steps match MyNumberEditor: empty
     * ends editing, and text that does not parse gives a red border and false.
     */
    public boolean stopCellEditing(){
      MyFormattedTextField formattedTextField = (MyFormattedTextField)getComponent();
      String s = formattedTextField.getText();

      if(emptyValue.equals(s)){
        s = "";
      }
      if("".equals(s)){
        if(constructor.getDeclaringClass() == String.class){
          value = s;
        }
        return delegate.stopCellEditing();
      }
      try{
        value = convertString(s);
      }
      catch (Throwable e){
        ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
        return false;
      }
      return delegate.stopCellEditing();
    }
    public Object getCellEditorValue(){
      MyFormattedTextField formattedTextField = (MyFormattedTextField)getComponent();
      String s = formattedTextField.getText();

      if(emptyValue.equals(s)){
        s = "";
      }
      try{
        value = convertString(s);
      }
      catch (Throwable e){
        ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
        return null;
      }
      return value;
    }
  }


  /**
   * Boolean editor as a combo of Yes, No and, with three states, Null. convertString maps the
   * chosen text back to TRUE, FALSE or null.
   */
  public class MyBooleanEditor extends MyGenericEditor{
    boolean is3State;
    String yesStr,noStr,nullStr;

    public MyBooleanEditor(boolean threeState){
      super(new MyComboBox(false));

      is3State = threeState;
      yesStr = MyUtil.fordit("Yes");
      noStr = MyUtil.fordit("No");
      nullStr = MyUtil.fordit("Null");
      MyComboBox myComboBox = (MyComboBox)getComponent();
      myComboBox.addItem(yesStr);
      myComboBox.addItem(noStr);
      if(is3State){
        myComboBox.addItem(nullStr);
      }

      editorType = "B";

      delegate = new EditorDelegate() {
        // null selects index 2 (Null) when there are three states and index 1 (No) otherwise, so
        // with two states a null cell opens as No.
        public void setValue(Object value) {
          MyComboBox myComboBox = (MyComboBox)getComponent();
          Boolean seged = MyDataStore.convertToBoolean(value);
          if(value == null){
            myComboBox.setSelectedIndex(is3State ? 2 : 1);
          }
          else if(seged.booleanValue()){
            myComboBox.setSelectedIndex(0);
          }
          else{
            myComboBox.setSelectedIndex(1);
          }
        }

        // Drag events do not select the cell.
        public boolean shouldSelectCell(EventObject anEvent) {
          if (anEvent instanceof MouseEvent) {
            MouseEvent e = (MouseEvent)anEvent;
            return e.getID() != MouseEvent.MOUSE_DRAGGED;
          }
          return true;
        }

        // An editable combo first commits its typed text through actionPerformed, so that
        // getSelectedItem sees it.
        public boolean stopCellEditing() {
          MyComboBox myComboBox = (MyComboBox)getComponent();
          if(myComboBox.isEditable()){
            myComboBox.actionPerformed(new ActionEvent(MyBooleanEditor.this,0,""));
          }
          return super.stopCellEditing();
        }

        public Object getCellEditorValue() {
          MyComboBox myComboBox = (MyComboBox)getComponent();
          return (String)myComboBox.getSelectedItem();
        }
      };
      setClickCountToStart(myClickCountToStart);
    }

    public String toString(){
      return "MyBooleanEditor";
    }

    /**
     * Anything that is neither the Yes nor the No text, including Null, converts to null.
     */
    public Object convertString(String s) throws Throwable{
      Object vissza;
      if(s.equals(yesStr)){
        vissza = ((Boolean)new Boolean(true));
      }
      else if(s.equals(noStr)){
        vissza = ((Boolean)new Boolean(false));
      }
      else{
        vissza = null;
      }
      return vissza;
    }

    /**
     * An empty selection stops without conversion. Otherwise the chosen text is converted before
     * the delegate ends editing.
     */
    public boolean stopCellEditing(){
      MyComboBox myComboBox = (MyComboBox)getComponent();
      String s = (String)myComboBox.getSelectedItem();

      if("".equals(s)){
        return delegate.stopCellEditing();
      }
      try{
        value = convertString(s);
      }
      catch (Throwable e){
        ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
        return false;
      }
      return delegate.stopCellEditing();
    }
    public Object getCellEditorValue(){
      MyComboBox myComboBox = (MyComboBox)getComponent();
      String s = (String)myComboBox.getSelectedItem();
      try{
        value = convertString(s);
      }
      catch (Throwable e){
        ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
        return null;
      }
      return value;
    }
  }

  /**
   * Check box editor. Its value is always a Boolean, so a null cell comes back as FALSE once it
   * has been edited.
   */
  public class MyBooleanEditor2 extends MyGenericEditor{

    public MyBooleanEditor2(){
      super(new MyCheckBox());

      MyCheckBox myCheckBox = (MyCheckBox)getComponent();
      myCheckBox.setHorizontalAlignment(SwingConstants.CENTER);

      editorType = "B2";

      delegate = new EditorDelegate(){
        public void setValue(Object value){
          MyCheckBox myCheckBox = (MyCheckBox)getComponent();
          Boolean seged = MyDataStore.convertToBoolean(value);
          if(value == null){
            myCheckBox.setSelected(false);
          }
          else{
            myCheckBox.setSelected(seged.booleanValue());
          }
        }

        public boolean shouldSelectCell(EventObject anEvent){
          if (anEvent instanceof MouseEvent) {
            MouseEvent e = (MouseEvent)anEvent;
            return e.getID() != MouseEvent.MOUSE_DRAGGED;
          }
          return true;
        }

        public boolean stopCellEditing(){
          return super.stopCellEditing();
        }

        public Object getCellEditorValue(){
          MyCheckBox myCheckBox = (MyCheckBox)getComponent();
          return new Boolean(myCheckBox.isSelected());
        }
      };
      setClickCountToStart(myClickCountToStart);
    }

    public String toString(){
      return "MyBooleanEditor2";
    }
    /**
     * Stops through the delegate alone, skipping MyGenericEditor's constructor-based conversion.
     */
    public boolean stopCellEditing(){
      return delegate.stopCellEditing();
    }
    public Object getCellEditorValue(){
      MyCheckBox myCheckBox = (MyCheckBox)getComponent();
      return new Boolean(myCheckBox.isSelected());
    }
  }

  /**
   * Shows a cell's full text as a tooltip only when it does not fit. The cell is rendered to
   * measure its label, and newlines become <br> in the HTML tooltip.
   */
  public String getToolTipText(MouseEvent event){
    String tip = null;
    Point p = event.getPoint();

      int hitRowIndex = this.rowAtPoint(p);
      int hitColumnIndex = this.columnAtPoint(p);

      if (hitColumnIndex != -1 && hitRowIndex != -1) {
         TableCellRenderer renderer = this.getCellRenderer(hitRowIndex, hitColumnIndex);
         Component component = this.prepareRenderer(renderer, hitRowIndex, hitColumnIndex);

         if(component instanceof JLabel){
          Rectangle cellRect = this.getCellRect(hitRowIndex, hitColumnIndex, false);

          JLabel label = (JLabel)component;
          // Two pixels are added as a margin. Text 120 px wide in an 80 px cell gets a tooltip,
          // while text 70 px wide falls back to JTable's own tooltip.
          int labelWidth=MyUtil.textWidth(label.getText(),label.getFont(),this)+2;

          if(labelWidth > cellRect.getWidth()){
            tip = label.getText();
            tip = "<html><body>"+MyUtil.replaceAll(tip,"\n","<br>")+"</body></html>";
          }
        }
      }

    if(tip == null){
      return super.getToolTipText(event);
    }
    else{
      return tip;
    }
  }

  /**
   * Valid rows run from 0 to getRowCount()-1, so on an empty table every index is invalid.
   */
  public boolean isValidRow(int nRow){
    if(nRow < 0){
      return false;
    }
    if(nRow > getRowCount() - 1){
      return false;
    }
    return true;
  }
  public boolean isValidColumn(int nCol){
    if(nCol < 0){
      return false;
    }
    if(nCol > getColumnCount() - 1){
      return false;
    }
    return true;
  }
  public boolean isValidRowColumn(int nRow, int nCol){
    if(!isValidRow(nRow)){
      return false;
    }
    if(!isValidColumn(nCol)){
      return false;
    }
    return true;
  }

  /**
   * Builds the statement for the anchored cell, using the data store's own schema and table names.
   */
  public String getSelectStatement(boolean detailed){
    int nRow = getRow();
    int nCol = getColumn();
    String tableName = myModel.dataStore.getTableName();
    String schemaName = myModel.dataStore.getSchemaName();
    return getSelectStatement(schemaName,tableName,nRow,nCol,detailed);
  }

  public String getSelectStatement(String schemaName,String tableName,int nRow, int nCol,boolean detailed){
    // Passes null as the first argument and leaves the statement text entirely to the data store.
    return myModel.dataStore.getSelectStatement(null,schemaName,tableName,nRow,nCol,detailed);
  }

  public String getUpdateStatement(boolean detailed){
    int nRow = getRow();
    int nCol = getColumn();
    String tableName = myModel.dataStore.getTableName();
    String schemaName = myModel.dataStore.getSchemaName();
    return getUpdateStatement(schemaName,tableName,nRow,nCol,detailed);
  }

  /**
   * The current table value of the cell is passed along, so the UPDATE reflects what the table
   * shows now.
   */
  public String getUpdateStatement(String schemaName,String tableName,int nRow, int nCol,boolean detailed){
    Object value = getValueAt(nRow,nCol);
    return myModel.dataStore.getUpdateStatement(null,schemaName,tableName,value,nRow,nCol,detailed);
  }

  public String getInsertStatement(){
    int nRow = getRow();
    String tableName = myModel.dataStore.getTableName();
    String schemaName = myModel.dataStore.getSchemaName();
    return getInsertStatement(schemaName,tableName,nRow);
  }

  public String getInsertStatement(String schemaName,String tableName,int nRow){
    return myModel.dataStore.getInsertStatement(null,schemaName,tableName,nRow);
  }

  public String getDeleteStatement(){
    int nRow = getRow();
    String tableName = myModel.dataStore.getTableName();
    String schemaName = myModel.dataStore.getSchemaName();
    return getDeleteStatement(schemaName,tableName,nRow);
  }

  public String getDeleteStatement(String schemaName,String tableName,int nRow){
    return myModel.dataStore.getDeleteStatement(null,schemaName,tableName,nRow);
  }

  /**
   * Default sizing: character width times display size, raised to fit the header. The 10-row count
   * is not used in this mode.
   */
  public void resizeColumns(){
    resizeColumns(true,false,true,10,25);
  }
  public void resizeColumns(int checkedRowCount){
    resizeColumns(false,true,false,checkedRowCount,25);
  }
  public void resizeColumns(int checkedRowCount,int minimumWidth){
    resizeColumns(false,true,false,checkedRowCount,minimumWidth);
  }
  /**
   * Two sizing modes. When dependOnDisplaySize is true, widths come from the declared display
   * sizes. When it is false, they come from measuring actual values, with minimumWidth as the
   * floor either way.
   */
  public void resizeColumns(boolean dependOnHeaderSize,boolean dependOnParamSize,boolean dependOnDisplaySize,
                            int checkedRowCount,int minimumWidth){

    int textWidth;
    int maxStrings = 0;
    int maxNumerics = 0;
    int maxDates = 0;
    int maxOthers = 0;

    int j;
    int width;
    int displaySize;
    TableColumn tableColumn;
    Font font = getFont();
    NumberFormat numberFormatter = null;
    SimpleDateFormat dateFormatter = null;
    SimpleDateFormat dateTimeFormatter = null;
    TableCellRenderer renderer;
    Component headerComponent;
    String segeds;
    String shortColType;
    String columnLabel;
    Object seged;
    boolean voltNull;

    // Limits on characters per type come from MyUtil and are applied only when dependOnParamSize
    // is set.
    if(dependOnParamSize){
      maxStrings = MyUtil.stringToInt(MyUtil.getMaxCharForStrings());
      maxNumerics = MyUtil.stringToInt(MyUtil.getMaxCharForNumerics());
      maxDates = MyUtil.stringToInt(MyUtil.getMaxCharForDates());
      maxOthers = MyUtil.stringToInt(MyUtil.getMaxCharForOthers());
    }
    int columnCount = getColumnCount();
    if(!dependOnDisplaySize){
      numberFormatter = NumberFormat.getInstance();
      dateFormatter = MyUtil.getEditingDateTimeFormatter(false);
      dateTimeFormatter = MyUtil.getEditingDateTimeFormatter(true);
    }
    int rowCount = myModel.dataStore.getRowCount();
    // A count of 0 means every row of the table is checked.
    if(checkedRowCount == 0){
      checkedRowCount = getRowCount();
    }

    for(int i = 0; i < columnCount; i++){
      textWidth = minimumWidth;
      displaySize = myModel.dataStore.getColumnDisplaySize(i);
      columnLabel = myModel.dataStore.getColumnHeader(i);
      if(myModel.dataStore.getColumnDbTypes()!=null){
        j = myModel.dataStore.getColumnDbType(i);
        shortColType = MyDataStore.getShortColumnType(j);
      }
      else{
        shortColType = "S";
      }

      // Measures each value with its text width plus 4 px, keeping the largest. Only String,
      // Number, java.sql.Date and Timestamp values are measured; other classes count as 0.
      if(!dependOnDisplaySize){
        voltNull = false;
        // The break below comes after a row is processed and tests j > checkedRowCount, so with a
        // count of 10 rows 0 through 11 are inspected.
        for(j = 0; j < rowCount; j++){
          seged = myModel.dataStore.getValueAt(j,i);
          if(seged==null){
            if(!voltNull){
              voltNull = true;
              // Nulls are measured once per column as "<null>".
              width = MyUtil.textWidth("<null>",font,this) + 4;
              if(textWidth < width){
                textWidth = width;
              }
            }
          }
          else{
            width = 0;

            // With limits on, a longer string is measured by its first max-1 characters. With a
            // limit of 30, a 50-character string is measured by its first 29 characters.
            if(seged instanceof String){
              segeds = seged.toString();
              if(segeds.length()>maxStrings && dependOnParamSize){
                width = MyUtil.textWidth(segeds.substring(0,maxStrings-1),font,this) + 4;
              }
              else{
                width = MyUtil.textWidth(segeds,font,this) + 4;
              }
            }
            else if(seged instanceof Number){
              segeds = numberFormatter.format((Number)seged);
              if(segeds.length()>maxNumerics && dependOnParamSize){
                width = MyUtil.textWidth(segeds.substring(0,maxNumerics-1),font,this) + 4;
              }
              else{
                width = MyUtil.textWidth(segeds,font,this) + 4;
              }
            }
            else if(seged instanceof java.sql.Date){
              segeds = dateFormatter.format((java.sql.Date)seged);
              if(segeds.length()>maxDates && dependOnParamSize){
                width = MyUtil.textWidth(segeds.substring(0,maxDates-1),font,this) + 4;
              }
              else{
                width = MyUtil.textWidth(segeds,font,this) + 4;
              }
            }
            else if(seged instanceof java.sql.Timestamp){
              segeds = dateTimeFormatter.format((java.sql.Timestamp)seged);
              if(segeds.length()>maxDates && dependOnParamSize){
                width = MyUtil.textWidth(segeds.substring(0,maxDates-1),font,this) + 4;
              }
              else{
                width = MyUtil.textWidth(segeds,font,this) + 4;
              }
            }
            if(textWidth < width) {
              textWidth = width;
            }
          }
          if(j>checkedRowCount){
            break;
          }
        }
      }
      else{
        // Average character width is the width of "ABCabc" divided by 6, plus 1, and at least 5.
        // If "ABCabc" is 42 px wide, each character counts as 8 px, and a display size of 20 gives
        // 160 px.
        width = MyUtil.textWidth("ABCabc",font,this);
        width = Math.round(width/6)+1;
        if(width<5) { width=5; }
        int columnLabelSize;
        // With header sizing, the display size is raised to the header's length in characters, and
        // limits never push it below that length.
        if(dependOnHeaderSize){
          columnLabelSize = columnLabel.length();
          displaySize = Math.max(displaySize,columnLabelSize);
        }
        else{
          columnLabelSize = displaySize;
        }
        // The cap is chosen by the short column type: S, N, D or anything else. Date columns are
        // kept at 11 characters or more.
        if(dependOnParamSize){
          if(shortColType.equals("S")){
            if(displaySize > maxStrings){
              displaySize = Math.max(maxStrings,columnLabelSize);
            }
          }
          else if(shortColType.equals("N")){
            if(displaySize > maxNumerics){
              displaySize = Math.max(maxNumerics,columnLabelSize);
            }
          }
          else if(shortColType.equals("D")){
            if(displaySize > maxDates){
              displaySize = Math.max(maxDates,columnLabelSize);
            }
            if(displaySize<11){
              displaySize=11;
            }
          }
          else{
            if(displaySize > maxOthers){
              displaySize = Math.max(maxOthers,columnLabelSize);
            }
          }
        }
        width = (displaySize * width);
        if(textWidth < width) {
          textWidth = width;
        }
      }

      //set column width
      tableColumn = getColumnModel().getColumn(i);
      // The header renderer's preferred width plus 6 px is a further lower bound, so a long header
      // is never cut off.
      if(dependOnHeaderSize){
        renderer = tableColumn.getHeaderRenderer();
        if(renderer == null){
          renderer = getTableHeader().getDefaultRenderer();
        }
        headerComponent = renderer.getTableCellRendererComponent(
            this, tableColumn.getHeaderValue(), false, false,-1, i);
        if(headerComponent instanceof JLabel){
          JLabel label = ((JLabel)headerComponent);
          int columnLabelWidth = label.getPreferredSize().width+6;
          if(textWidth < columnLabelWidth){
            textWidth = columnLabelWidth;
          }
        }
      }
      // Both width and preferred width are set, so the size is kept with AUTO_RESIZE_OFF.
      tableColumn.setWidth(textWidth);
      tableColumn.setPreferredWidth(textWidth);

    }

  }

  /**
   * Sets the viewport size. The width is the sum of the preferred column widths, or 20 if that sum
   * is 0; the height is visibleRowCount rows plus 3 px. With 10 rows of 16 px, the height is 163.
   */
  public void packTable(int visibleRowCount){
    TableColumn tableColumn;
    int sumWidth = 0;
    int j;

    int columnCount = getColumnCount();
    for(int i = 0; i < columnCount; i++){
      tableColumn = getColumnModel().getColumn(i);
      j = tableColumn.getPreferredWidth();
      sumWidth = sumWidth + j;
    }
    if(sumWidth == 0){
      sumWidth = 20;
    }
    Dimension dimension = new Dimension(sumWidth, 50);
    j = getRowHeight();
    j = visibleRowCount * j + 3;
    dimension.height = j;
    setPreferredScrollableViewportSize(dimension);
  }

/*
     STATIC FUNCTIONS TO ADD POPUP MENUS
*/

  public static JMenuItem addPopupMenu_SetDbCellToNull(JComponent popupMenu,ActionListener listener){
    // Each helper sets the action command that actionPerformed dispatches on. JComponent
    // parameters must be a JMenu or a JPopupMenu, because anything else is cast to JPopupMenu.
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Set to NULL"));
    jMenuItem.setActionCommand("SETDBCELLTONULL");
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }
  public static JMenuItem addPopupMenu_DeleteRowInDb(JComponent popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Delete record"));
    jMenuItem.setActionCommand("DELETEROWINDB");
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }


  public static JMenuItem addPopupMenu_EditCell(JComponent popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Edit cell"));
    jMenuItem.setActionCommand("EDITCELL");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }

  public static JMenuItem addPopupMenu_CopyCell(JComponent popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Copy cell"));
    jMenuItem.setActionCommand("COPYCELL");
    // The Ctrl+C hint is shown only when the table itself handles the item; keyPressed copies with
    // Ctrl+C in any case.
    if(listener instanceof MyTable){
      jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
    }
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }

  public static void addPopupMenu_CopyCellHeader(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Header"));
    jMenuItem.setActionCommand("COPYCELLHEADER");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_CopyCellForSQL(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("SQL value"));
    jMenuItem.setActionCommand("COPYCELLFORSQL");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_CopyCellForWhere(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Header=SQL value"));
    jMenuItem.setActionCommand("COPYCELLFORWHERE");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_CopyRow(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Row"));
    jMenuItem.setActionCommand("COPYROW");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_CopyColumn(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Column"));
    jMenuItem.setActionCommand("COPYCOLUMN");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }


  public static void addPopupMenu_Separator(JMenu popupMenu){
    popupMenu.addSeparator();
  }
  public static void addPopupMenu_Separator(JPopupMenu popupMenu){
    popupMenu.addSeparator();
  }

  public static void addPopupMenu_SelectX(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("SELECT statement"));
    jMenuItem.setActionCommand("CLPXSELECT");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_Select(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Detailed SELECT statement"));
    jMenuItem.setActionCommand("CLPSELECTDETAILED");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_Update(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("UPDATE statement"));
    jMenuItem.setActionCommand("CLPUPDATE");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_UpdateDetailed(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Detailed UPDATE statement"));
    jMenuItem.setActionCommand("CLPUPDATEDETAILED");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_Insert(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("INSERT statement"));
    jMenuItem.setActionCommand("CLPINSERT");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_Delete(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("DELETE statement"));
    jMenuItem.setActionCommand("CLPDELETE");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_SumColumn(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Sum column"));
    jMenuItem.setActionCommand("CLPSUMCOLUMN");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_SumExpression(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Sum expression")+"...");
    jMenuItem.setActionCommand("CLPSUMEXPRESSION");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }

  public static void addPopupMenu_CopyToCompareBuffer1(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Comparison buffer")+" 1.");
    jMenuItem.setActionCommand("COMPAREBUFFER1");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_CopyToCompareBuffer2(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Comparison buffer")+" 2.");
    jMenuItem.setActionCommand("COMPAREBUFFER2");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_CopyRowToCompareBuffer1(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Copy current row to comparison buffer")+" 1.");
    jMenuItem.setActionCommand("ROWTOCOMPAREBUFFER1");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_CopyRowToCompareBuffer2(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Copy current row to comparison buffer")+" 2.");
    jMenuItem.setActionCommand("ROWTOCOMPAREBUFFER2");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }

  public static JMenuItem addPopupMenu_Sort(JComponent popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Sort")+ "...");
    jMenuItem.setActionCommand("TABLESORT");
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }
  public static JMenuItem addPopupMenu_Prop(JComponent popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Properties"));
    jMenuItem.setActionCommand("GRIDPROP");
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }

  public static void addPopupMenu_Find(JPopupMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Find")+ "...");
    jMenuItem.setActionCommand("FIND");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_FindNext(JPopupMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Find next"));
    jMenuItem.setActionCommand("FINDNEXT");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_FindPrevious(JPopupMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Find previous"));
    jMenuItem.setActionCommand("FINDPREVIOUS");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK));
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_FindReplace(JPopupMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Replace")+ "...");
    jMenuItem.setActionCommand("FINDREPLACE");
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }

  public static JMenuItem addPopupMenu_SaveResultAsTable(JComponent popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Export result as table")+ "...");
    jMenuItem.setActionCommand("SAVERESULTASTABLE");
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }
  public static JMenuItem addPopupMenu_SaveResultAsText(JComponent popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Export result as text")+ "...");
    jMenuItem.setActionCommand("SAVERESULTASTEXT");
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }


  public static void addPopupMenu_TableUpdate(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Update this row")+"...");
    jMenuItem.setActionCommand("MAKETABLEUPDATE");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_TableInsert(JMenu popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Insert this row")+"...");
    jMenuItem.setActionCommand("MAKETABLEINSERT");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }
  public static void addPopupMenu_TableDelete(JMenu popupMenu,ActionListener listener) {
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Delete this row")+"...");
    jMenuItem.setActionCommand("MAKETABLEDELETE");
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);
  }


/*
    FILTERING IN GRID
*/
  public static void addPopupMenu_FilterValue(JMenu popupMenu,ActionListener listener){
    // Six items share the FILTERVALUE command and differ only in the operator stored in tag1,
    // which tableFilter puts between the column name and the value.
    MyMenuItem jMenuItem;
    jMenuItem = new MyMenuItem();
    jMenuItem.setText(" =  "+MyUtil.fordit("Value"));
    jMenuItem.setActionCommand("FILTERVALUE");
    jMenuItem.tag1 = "=";
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);

    jMenuItem = new MyMenuItem();
    jMenuItem.setText(" <> "+MyUtil.fordit("Value"));
    jMenuItem.setActionCommand("FILTERVALUE");
    jMenuItem.tag1 = "<>";
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);

    jMenuItem = new MyMenuItem();
    jMenuItem.setText(" <  "+MyUtil.fordit("Value"));
    jMenuItem.setActionCommand("FILTERVALUE");
    jMenuItem.tag1 = "<";
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);

    jMenuItem = new MyMenuItem();
    jMenuItem.setText(" >  "+MyUtil.fordit("Value"));
    jMenuItem.setActionCommand("FILTERVALUE");
    jMenuItem.tag1 = ">";
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);

    jMenuItem = new MyMenuItem();
    jMenuItem.setText(" <= "+MyUtil.fordit("Value"));
    jMenuItem.setActionCommand("FILTERVALUE");
    jMenuItem.tag1 = "<=";
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);

    jMenuItem = new MyMenuItem();
    jMenuItem.setText(" >= "+MyUtil.fordit("Value"));
    jMenuItem.setActionCommand("FILTERVALUE");
    jMenuItem.tag1 = ">=";
    jMenuItem.addActionListener(listener);
    popupMenu.add(jMenuItem);


  }
  public static JMenuItem addPopupMenu_SetFilter(JComponent popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Set filter")+"...");
    jMenuItem.setActionCommand("SETFILTER");
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }
  public static JMenuItem addPopupMenu_EraseFilter(JComponent popupMenu,ActionListener listener){
    JMenuItem jMenuItem;
    jMenuItem = new javax.swing.JMenuItem();
    jMenuItem.setText(MyUtil.fordit("Erase filter"));
    jMenuItem.setActionCommand("ERASEFILTER");
    jMenuItem.addActionListener(listener);
    if(popupMenu instanceof JMenu){
      ((JMenu)popupMenu).add(jMenuItem);
    }
    else{
      ((JPopupMenu)popupMenu).add(jMenuItem);
    }
    return jMenuItem;
  }

  /**
   * Rebuilt each time a popup opens, so the items reflect the current cell, the table name, the
   * filter state and editability.
   */
  public JPopupMenu createDefaultPopupMenu(){
    getColumn();
    JPopupMenu popupMenu = new JPopupMenu();
    JMenu jMenu;
    JMenuItem jMenuItem;

    addPopupMenu_CopyCell(popupMenu,this);
    jMenu = new JMenu();
    jMenu.setText(MyUtil.fordit("Copy to clipboard"));
    addPopupMenu_CopyCellHeader(jMenu,this);
    addPopupMenu_CopyCellForSQL(jMenu,this);
    addPopupMenu_CopyCellForWhere(jMenu,this);
    addPopupMenu_CopyRow(jMenu,this);
    addPopupMenu_CopyColumn(jMenu,this);
    // The statement-copy items appear only when the data store has a non-empty table name.
    if(!"".equals(myModel.dataStore.getTableName())){
      addPopupMenu_Separator(jMenu);
      addPopupMenu_SelectX(jMenu,this);
      addPopupMenu_Select(jMenu,this);
      addPopupMenu_Update(jMenu,this);
      addPopupMenu_UpdateDetailed(jMenu,this);
      addPopupMenu_Insert(jMenu,this);
      addPopupMenu_Delete(jMenu,this);
    }
    addPopupMenu_Separator(jMenu);
    addPopupMenu_SumColumn(jMenu,this);
    addPopupMenu_SumExpression(jMenu,this);
    popupMenu.add(jMenu);


    jMenu = new JMenu();
    jMenu.setText(MyUtil.fordit("Copy to comparison buffer"));
    addPopupMenu_CopyToCompareBuffer1(jMenu,this);
    addPopupMenu_CopyToCompareBuffer2(jMenu,this);
    addPopupMenu_CopyRowToCompareBuffer1(jMenu,this);
    addPopupMenu_CopyRowToCompareBuffer2(jMenu,this);
    popupMenu.add(jMenu);

    addPopupMenu_Separator(popupMenu);
    // Edit cell is offered for an editable cell, or for any table with a name, where
    // myStartEditing can offer MyTablePropDialog.
    if(isCellEditable() || !"".equals(myModel.dataStore.getTableName())){
      addPopupMenu_EditCell(popupMenu,this);
      addPopupMenu_Separator(popupMenu);
    }
    if(isCellEditable()){
      addPopupMenu_SetDbCellToNull(popupMenu,this);
      addPopupMenu_Separator(popupMenu);
    }
    if(isCellEditable() && !"".equals(myModel.dataStore.getTableName())){
      addPopupMenu_DeleteRowInDb(popupMenu,this);
      addPopupMenu_Separator(popupMenu);
    }
    // Sort and both filter menus exist only for a sortable data store. Erase filter is disabled
    // while no filter is set.
    if(myModel.dataStore.isSortable){
      addPopupMenu_Sort(popupMenu,this);

      jMenu = new JMenu();
      jMenu.setText(MyUtil.fordit("Quick filter"));
      addPopupMenu_FilterValue(jMenu,this);
      popupMenu.add(jMenu);

      jMenu = new JMenu();
      jMenu.setText(MyUtil.fordit("Filter"));
      addPopupMenu_SetFilter(jMenu,this);
      jMenuItem = addPopupMenu_EraseFilter(jMenu,this);
      if(!myModel.dataStore.isFiltered()){
        jMenuItem.setEnabled(false);
      }
      popupMenu.add(jMenu);

      addPopupMenu_Separator(popupMenu);
    }

    if(myModel.dataStore.getColumnDbTypes()!=null){
      addPopupMenu_Prop(popupMenu,this);
      addPopupMenu_Separator(popupMenu);
    }

    // These three items report to MyUtil.curContext rather than to the table.
    if(isBuildSqlStatementEnabled && MyUtil.curContext!=null 
     && myModel.dataStore.getTableName() != null && !"".equals(myModel.dataStore.getTableName())
    ){
      jMenu = new JMenu();
      jMenu.setText(MyUtil.fordit("Build SQL statement from result"));
      addPopupMenu_TableUpdate(jMenu,MyUtil.curContext);
      addPopupMenu_TableInsert(jMenu,MyUtil.curContext);
      addPopupMenu_TableDelete(jMenu,MyUtil.curContext);
      popupMenu.add(jMenu);
      addPopupMenu_Separator(popupMenu);
    }

    addPopupMenu_Find(popupMenu,this);
    addPopupMenu_FindNext(popupMenu,this);
    addPopupMenu_FindPrevious(popupMenu,this);
    if(myModel.isEditable){
    addPopupMenu_FindReplace(popupMenu,this);
    }
    
    addPopupMenu_Separator(popupMenu);
    if(MyUtil.curContext.canSaveResultAsTable()){
      addPopupMenu_SaveResultAsTable(popupMenu,this);
    }
    addPopupMenu_SaveResultAsText(popupMenu,this);

    return popupMenu;
  }

  /**
   * Handles both press and release, because isPopupTrigger is true on press on some platforms and
   * on release on others.
   */
  public class PopupListener extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
        myBeShowPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        myBeShowPopup(e);
    }

    /**
     * Before showing the menu it focuses the table, commits any edit in progress and anchors the
     * cell under the mouse, so that menu actions work on that cell.
     */
    public void myBeShowPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
          MyTable.this.requestFocus();
          // If the editor refuses to stop, the menu still opens and the edit stays in progress.
          if(isEditing()){
            stopCellEditingNow();
          }
          int i;
          Point p = e.getPoint();

          int row = rowAtPoint(p);
          int column = columnAtPoint(p);
          if(column != -1 && row != -1){
            selectRow(row,column);
          }
          // Each listener's menu is merged in order. A separator goes before every non-empty menu
          // after the first, so three listener menus give items, separator, items, separator,
          // items.
          JPopupMenu popupMenu = null;
          for(i=0; i<myListeners.size();i++){
            MyTableListener ml = (MyTableListener)myListeners.elementAt(i);
            JPopupMenu itemMenu = ml.myPopupMenuBuilding(MyTable.this);
            if(itemMenu!=null){
              if(popupMenu==null){
                popupMenu = new JPopupMenu();
              }
              else if(itemMenu.getComponentCount()!=0){
                popupMenu.addSeparator();
              }
              addPopupMenu((JComponent)popupMenu,(JPopupMenu)itemMenu);
            }
          }

          // If listener menus were returned but all were empty, the default menu is shown
          // directly. Otherwise it is nested under "Grid functions" after a separator, even when
          // no listener returned a menu at all.
          JPopupMenu defaultMenu = createDefaultPopupMenu();
          if(popupMenu!=null && popupMenu.getComponentCount()==0){
            popupMenu = defaultMenu;
          }
          else{
            if(popupMenu == null){
              popupMenu = new JPopupMenu();
            }
            addPopupMenu_Separator(popupMenu);
            JMenu jMenu = new JMenu();
            jMenu.setText(MyUtil.fordit("Grid functions"));
            addPopupMenu(jMenu,defaultMenu);
            popupMenu.add(jMenu);
          }
          popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

}
  /**
   * Moves, not copies, the items of sourceMenu into jMenu, which may be a JMenu or a JPopupMenu.
   * Components of other types are left behind.
   */
  public void addPopupMenu(JComponent jMenu,JPopupMenu  sourceMenu){
    MyVector v = new MyVector();
    int i;
    // The children are collected first, because adding a component to another container removes it
    // from sourceMenu, which would shift the indexes during the loop.
    for(i=0; i<sourceMenu.getComponentCount();i++){
      Component comp = sourceMenu.getComponent(i);
      v.addElement(comp);
    }
    // JMenu is tested before JMenuItem because JMenu is a subclass of it, so submenus are added as
    // whole menus.
    for(i=0; i<v.size();i++){
      Component comp = (Component)v.elementAt(i);
      if(comp instanceof JMenu){
        if(jMenu instanceof JMenu){
          ((JMenu)jMenu).add((JMenu)comp);
        }
        else{
          ((JPopupMenu)jMenu).add((JMenu)comp);
        }
      }
      else if(comp instanceof JMenuItem){
        if(jMenu instanceof JMenu){
          ((JMenu)jMenu).add((JMenuItem)comp);
        }
        else{
          ((JPopupMenu)jMenu).add((JMenuItem)comp);
        }
      }
      else if(comp instanceof JSeparator){
        if(jMenu instanceof JMenu){
          ((JMenu)jMenu).add((JSeparator)comp);
        }
        else{
          ((JPopupMenu)jMenu).add((JSeparator)comp);
        }
      }
      else if(comp instanceof JPopupMenu){
        if(jMenu instanceof JMenu){
          ((JMenu)jMenu).add((JPopupMenu)comp);
        }
        else{
          ((JPopupMenu)jMenu).add((JPopupMenu)comp);
        }
      }
    }
  }

  public Object getValueAt(int nRow, String strCol){
    return myModel.getValueAt(nRow,strCol);
  }

  public Object getValueAt(int nRow, int nCol){
    return myModel.getValueAt(nRow,nCol);
  }
  public String getStringValueAt(int nRow, String strCol){
    return myModel.getStringValueAt(nRow,strCol);
  }
  public String getStringValueAt(int nRow, int nCol){
    return myModel.getStringValueAt(nRow,nCol);
  }
  public Integer getIntegerValueAt(int nRow, String strCol){
    return myModel.getIntegerValueAt(nRow,strCol);
  }
  public Integer getIntegerValueAt(int nRow, int nCol){
    return myModel.getIntegerValueAt(nRow,nCol);
  }
  public Double getDoubleValueAt(int nRow, String strCol){
    return myModel.getDoubleValueAt(nRow,strCol);
  }
  public Double getDoubleValueAt(int nRow, int nCol){
    return myModel.getDoubleValueAt(nRow,nCol);
  }
  public Boolean getBooleanValueAt(int nRow, String strCol){
    return myModel.getBooleanValueAt(nRow,strCol);
  }
  public Boolean getBooleanValueAt(int nRow, int nCol){
    return myModel.getBooleanValueAt(nRow,nCol);
  }


  public void setValueAt(Object value, int nRow, String strCol){
    setValueAt(value,nRow,strCol,false);
  }
  public void setValueAt(Object value, int nRow, String strCol, boolean force){
    int nCol = myModel.dataStore.getColumnNumber(strCol);
    setValueAt(value,nRow,nCol,force);
  }

  public void setValueAt(Object value, int nRow, int nCol){
    setValueAt(value,nRow,nCol,false);
  }

  /**
   * Writes through myModel after two steps: optional conversion to Integer, then the unchanged
   * check against beforeEditingValue. force=true skips the check, not the conversion.
   */
  public void setValueAt(Object value, int nRow, int nCol, boolean force){
    // A new value for a cell that now holds an Integer is rebuilt from its text. "17" becomes 17,
    // while "1.5" fails, is logged, and is written as "1.5" unchanged.
    if (  (getValueAt(nRow,nCol) instanceof Integer) && !(value instanceof Integer) && value != null) {
      try {
        String segeds = value.toString();
        value = new Integer(segeds);
      }
      catch (NumberFormatException e) {
        MyUtil.println("setValueAt:NumberFormatException");
        MyUtil.debug();

      }
    }
    boolean needNotify = true;
    // The comparison uses the value captured at the most recent edit start, even when this is
    // called from code outside an edit.
    if( !force && isEditingNotifyIfChanged){
        if(value == beforeEditingValue){
          needNotify = false;
        }
        if(value != null && value.equals(beforeEditingValue)){
          needNotify = false;
        }
      if(value != null && value instanceof java.math.BigDecimal && beforeEditingValue instanceof java.math.BigDecimal
      && ((java.math.BigDecimal)value).compareTo(((java.math.BigDecimal)beforeEditingValue))==0){
        needNotify = false;
      }
      if(value != null && value instanceof java.math.BigInteger && beforeEditingValue instanceof java.math.BigInteger
      && ((java.math.BigInteger)value).compareTo(((java.math.BigInteger)beforeEditingValue))==0){
        needNotify = false;
      }
    }
    // Only a real write marks the table changed and gives the table focus back.
    if(needNotify){
      isChanged = true;
      myModel.setValueAt(value,nRow,nCol);
      requestFocus();
    }
  }

  public int getColumnNumber(String strCol){
    return myModel.dataStore.getColumnNumber(strCol);
  }

  public boolean isColumnExist(String strCol){
    return myModel.dataStore.isColumnExist(strCol);
  }

  public boolean hasChanged(){
    return isChanged;
  }
  public void setChanged(boolean b){
    isChanged = b;
  }
  /**
   * Each command string comes from one of the addPopupMenu_ helpers. Any Throwable from an action
   * is shown through MyUtil.msgError rather than thrown.
   */
  public void actionPerformed(ActionEvent evt)  {
    try{
      if (evt.getActionCommand().equals("EDITCELL")) {
        myStartEditing();
      }
      else if (evt.getActionCommand().equals("SETDBCELLTONULL")) {
        setDbCellToNull();
      }
      else if (evt.getActionCommand().equals("DELETEROWINDB")) {
        removeRowInDb();
      }
      else if (evt.getActionCommand().equals("COPY") || evt.getActionCommand().equals("COPYCELL")) {
        String valueStr = getCellCopy();
        MyUtil.clipboardCopy(valueStr);
      }
      else if (evt.getActionCommand().equals("COPYCELLHEADER")) {
        String valueStr = getCellHeaderCopy();
        MyUtil.clipboardCopy(valueStr);
      }
      else if (evt.getActionCommand().equals("COPYCELLFORSQL")) {
        String valueStr = getCellCopyForSQL();
        MyUtil.clipboardCopy(valueStr);
      }
      else if (evt.getActionCommand().equals("COPYCELLFORWHERE")) {
        String valueStr = getCellCopyForWhere();
        MyUtil.clipboardCopy(valueStr);
      }
      else if (evt.getActionCommand().equals("COPYROW")) {
        String allValueStr = getRowCopy();
        MyUtil.clipboardCopy(allValueStr);
      }
      else if (evt.getActionCommand().equals("COPYCOLUMN")) {
        String allValueStr = getColumnCopy();
        MyUtil.clipboardCopy(allValueStr);
      }
      else if (evt.getActionCommand().equals("CLPXSELECT")) {
        String sqlStr = getSelectStatement(false);
        if (sqlStr != null){
          MyUtil.clipboardCopy(sqlStr);
        }
      }
      else if (evt.getActionCommand().equals("CLPSELECTDETAILED")) {
        String sqlStr = getSelectStatement(true);
        if (sqlStr != null){
          MyUtil.clipboardCopy(sqlStr);
        }
      }
      else if (evt.getActionCommand().equals("CLPUPDATE")) {
        String sqlStr = getUpdateStatement(false);
        if (sqlStr != null){
          MyUtil.clipboardCopy(sqlStr);
        }
      }
      else if (evt.getActionCommand().equals("CLPUPDATEDETAILED")) {
        String sqlStr = getUpdateStatement(true);
        if (sqlStr != null){
          MyUtil.clipboardCopy(sqlStr);
        }
      }
      else if (evt.getActionCommand().equals("CLPINSERT")) {
        String sqlStr = getInsertStatement();
        if (sqlStr != null){
          MyUtil.clipboardCopy(sqlStr);
        }
      }
      else if (evt.getActionCommand().equals("CLPDELETE")) {
        String sqlStr = getDeleteStatement();
        if (sqlStr != null){
          MyUtil.clipboardCopy(sqlStr);
        }
      }
      else if (evt.getActionCommand().equals("TABLESORT")) {
        tableSortDialog();
      }
      else if (evt.getActionCommand().equals("FILTERVALUE")) {
        MyMenuItem jMenuItem = (MyMenuItem)evt.getSource();
        tableFilter(jMenuItem);
      }
      else if (evt.getActionCommand().equals("SETFILTER")) {
        createSetFilter();
      }
      else if (evt.getActionCommand().equals("ERASEFILTER")) {
        eraseFilter();
      }
      else if (evt.getActionCommand().equals("CLPSUMCOLUMN")) {
        // The sum is copied even after a wrong-type message, in which case the text of 0 is placed
        // on the clipboard.
        double value = getSumColumnValue(true,MyUtil.fordit("Use ctrl-v to paste the statement"),true);
        MyUtil.clipboardCopy(MyUtil.getNumberFormat(value));
      }
      else if (evt.getActionCommand().equals("CLPSUMEXPRESSION")) {
        createSumExpression();
      }
      else if (evt.getActionCommand().equals("GRIDPROP")) {
        MyTablePropDialog myTableProp = new MyTablePropDialog(MyUtil.curContext,this);
        myTableProp.showMyTableProp();
      }
      else if (evt.getActionCommand().equals("COMPAREBUFFER1")) {
        // These buffers hold this live table itself, unlike the ROWTOCOMPAREBUFFER commands, which
        // store a one-row clone.
        myModel.dataStore.isSharedUse = true;
        MyUtil.compareBuffer1Table=this;
      }
      else if (evt.getActionCommand().equals("COMPAREBUFFER2")) {
        myModel.dataStore.isSharedUse = true;
        MyUtil.compareBuffer2Table=this;
      }
      else if (evt.getActionCommand().equals("ROWTOCOMPAREBUFFER1")) {
        // Stores a separate one-row copy of the current row, built by myClone and a cloned row
        // vector.
        rowToCompareBuffer1();
      }
      else if (evt.getActionCommand().equals("ROWTOCOMPAREBUFFER2")) {
        rowToCompareBuffer2();
      }
      else if (evt.getActionCommand().equals("FIND")) {
        MyUtil.find(this);
      }
      else if (evt.getActionCommand().equals("FINDNEXT")) {
        MyUtil.findNext(this);
      }
      else if (evt.getActionCommand().equals("FINDPREVIOUS")) {
        MyUtil.findPrevious(this);
      }
      else if (evt.getActionCommand().equals("FINDREPLACE")) {
        MyUtil.findReplace(this);
      }
      else if (evt.getActionCommand().equals("SAVERESULTASTABLE")) {
        saveResultAsTable();
      }
      else if (evt.getActionCommand().equals("SAVERESULTASTEXT")) {
        saveResultAsText();
      }
    }catch(Throwable e){
      MyUtil.msgError(e);
    }
  }

}
