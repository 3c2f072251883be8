/*
 * Builds and runs a modal dialog in which the user composes an expression over a table's data,
 * then uses it in one of three modes: applying it as the table's filter, evaluating it against the
 * current row, or returning the text to the caller. The constructor fills in defaults from the
 * table and the mode, builds the widgets and selects the first category. Selecting a category
 * fills the right-hand list and its parallel comment vector, and selecting an entry shows that
 * entry's comment. Buttons, double clicks and history menu items insert text into the expression
 * pane through actionPerformed. After the modal showMyFilter call returns, the caller reads isOk,
 * getExpression and resultOfExpression.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyCalcFunctions;
import com.zalmelin.util.MyPropertiesTree;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens to its own buttons, to the expression pane's focus and to both lists, so every event is
 * routed through the handler methods below.
 */
public final class MyFilterDialog extends MyDialog
implements ActionListener,FocusListener,ListSelectionListener
{
	/**
	 * Set to true only as the last step of the full constructor, so it stays false if any step
	 * before it throws.
	 */
	public boolean successful = false;
	private Container contentPane;
	
	/**
	 * Kept as a field because the history popup reads its position when placing the menu.
	 */
	JPanel mainPanel;
	
	private MyButton okButton;
	private MyButton cancelButton;
	private MyTextPane filterTextPane;
	private JScrollPane filterScrollPane;
	private JScrollPane categoryListScrollPane;
	private JScrollPane functionNameListScrollPane;
	
	private MyButton functionButton;
	
	private MyButton andButton;
	private MyButton orButton;
	private MyButton notButton;
	private MyButton egyenloButton;
	private MyButton nemEgyenloButton;
	private MyButton kisebbButton;
	private MyButton nagyobbButton;
	private MyButton kisebbEgyenloButton;
	private MyButton nagyobbEgyenloButton;
	private MyButton pluszButton;
	private MyButton minuszButton;
	private MyButton szorzasButton;
	private MyButton osztasButton;
	private MyButton nyitoZarojelButton;
	private MyButton zaroZarojelButton;
	private MyButton aposztrofButton;
	
	private JList categoryList;
	private JList functionNameList;
	/**
	 * Display models for the two lists; the right-hand model is rebuilt each time the category
	 * selection changes.
	 */
	private DefaultListModel categoryListModel;
	private DefaultListModel functionNameListModel;
	/**
	 * Codes for the categories, index-aligned with categoryListModel, which holds their display
	 * texts; valueChanged maps a selected index to its code through this vector.
	 */
	private MyVector categoryV;
	/**
	 * Names listed under the database fields category: the table's non-empty column names, a
	 * single EXPRESSION entry in ONLY_GET_EXP mode, or the vector the caller passed in.
	 */
	private MyVector fieldListV;
	/**
	 * Comments index-aligned with functionNameListModel; entries are added only through
	 * addToFunctionNameList, and both are cleared together, so an index into one is valid for the
	 * other.
	 */
	private MyVector functionCommentV =new MyVector();
	private MyTextArea commentTextArea;
	
	/**
	 * Window title; when null is passed in, the constructor chooses one from executeType.
	 */
	private String initTitleText = "";
	private MyTable table;
	/**
	 * Value computed by the OK button in EXECUTE_SUM_EXP mode; it stays null in the other modes
	 * and when evaluation fails.
	 */
	public Object resultOfExpression = null;
	/**
	 * One of EXECUTE_SUM_EXP, EXECUTE_SET_FILTER or ONLY_GET_EXP; it chooses the default texts,
	 * the initial expression, whether the AND/OR/NOT row is shown and what OK does.
	 */
	public int executeType;
	public static int EXECUTE_SUM_EXP = 1;
	public static int EXECUTE_SET_FILTER = 2;
	public static int ONLY_GET_EXP = 3;
	
	/**
	 * Category codes for the five built-in categories; external main codes equal to one of these
	 * are merged into that category instead of getting a category of their own.
	 */
	public static String DB_FIELDS = "DB_FIELDS";
	public static String NUM_FUNCTIONS = "NUM_FUNCTIONS";
	public static String STR_FUNCTIONS = "STR_FUNCTIONS";
	public static String DAT_FUNCTIONS = "DAT_FUNCTIONS";
	public static String AGG_FUNCTIONS = "AGG_FUNCTIONS";
	/**
	 * Optional source of extra categories and entries; when null, only the built-in lists appear.
	 */
	public MyCalcFunctions myCalcFunctions = null;
	
	/**
	 * Opens a popup of earlier expressions, identified by the FILTER_HISTORY action command; each
	 * popup item carries FILTER_HISTORY_TEXT.
	 */
	private MyToolBarButton filterHistoryButton;
	public static String FILTER_HISTORY = "FILTER_HISTORY";
	public static String FILTER_HISTORY_TEXT = "FILTER_HISTORY_TEXT";
	
	/**
	 * Key of the history code in the properties tree, which the constructor sets up with at most
	 * 15 items in reverse order and unsorted.
	 */
	public static String FINDFILTERHISTOTY = "FINDFILTERHISTOTY";
	MyPropertiesTree findFilterTree;
	
	/**
	 * Placeholder text: the only field listed in ONLY_GET_EXP mode, and the initial expression
	 * there when the current cell is empty.
	 */
	public static final String EXPRESSION = "_VALUE_";
	
	/**
	 * Registered in the constructor; each handler body is empty, so window events trigger no work
	 * here.
	 */
	public class MyFilterWindowAdapter extends WindowAdapter
	{
		MyFilterWindowAdapter()
		{
		}
		public void windowOpened(WindowEvent e) {}
		public void windowClosing(WindowEvent e) {}
		public void windowClosed(WindowEvent e)
		{
		}
		public void windowIconified(WindowEvent e) {}
		public void windowDeiconified(WindowEvent e) {}
		public void windowActivated(WindowEvent e) {}
		public void windowDeactivated(WindowEvent e) {}
		public void windowStateChanged(WindowEvent e) {}
		public void windowGainedFocus(WindowEvent e) {}
		public void windowLostFocus(WindowEvent e) {}
	}
	
	/**
	 * Passes null for every optional argument, so the field list, texts and title all come from
	 * the table and from executeType.
	 */
	public MyFilterDialog(Frame frame,MyTable newTable,int newExecuteType)
	{
		this(frame,newTable,newExecuteType,null,null,null,null,null,null);
	}
	
	/**
	 * Each null argument is replaced with a default derived from executeType or the table. For
	 * EXECUTE_SET_FILTER and EXECUTE_SUM_EXP the table must be non-null, and ONLY_GET_EXP also
	 * reads its current cell. For an executeType outside the three constants, the default labels
	 * stay null.
	 */
	public MyFilterDialog
	(Frame frame,MyTable newTable,int newExecuteType,MyVector initFieldListV,String initTextStr,String initOkButtonText,String initPanelText,String initTitle,MyCalcFunctions newMyCalcFunctions)
	{
		// Modal, so setVisible(true) in showMyFilter blocks until the dialog is hidden.
		super(JOptionPane.getFrameForComponent(frame),"",true);
		addWindowListener(new MyFilterWindowAdapter());
		
		table = newTable;
		executeType = newExecuteType;
		initTitleText = initTitle;
		fieldListV = initFieldListV;
		myCalcFunctions = newMyCalcFunctions;
		
		contentPane = getContentPane();
		
		// For example, EXECUTE_SUM_EXP with no button text given gets fordit("Evaluate").
		if(initOkButtonText == null)
		{
			if(executeType == EXECUTE_SET_FILTER) initOkButtonText = MyUtil.fordit("Filter");
			else if(executeType == EXECUTE_SUM_EXP) initOkButtonText = MyUtil.fordit("Evaluate");
			else if(executeType == ONLY_GET_EXP) initOkButtonText = MyUtil.fordit("Ok");
		}
		
		// Columns with a null or empty name are skipped, so the list can be shorter than the
		// column count.
		if(fieldListV == null)
		{
			fieldListV = new MyVector();
			if(executeType != ONLY_GET_EXP)
			{
				for (int i=0;i<table.myModel.dataStore.getColumnCount();i++)
				{
					String colName = table.myModel.dataStore.getColumnName(i);
					if(colName != null && !"".equals(colName))
					{
						fieldListV.addElement(colName);
					}
				}
			}
			else
			{
				String value = "_VALUE_";
				fieldListV.addElement(value);
			}
		}
		
		// The initial expression depends on the mode; each branch can leave it null, and the check
		// below turns that into an empty string before setText.
		if (initTextStr == null)
		{
			if(executeType == EXECUTE_SET_FILTER)
			{
				// An unfiltered table leaves the pane empty rather than showing an old filter.
				if(table.isFiltered()) initTextStr = table.getFilter();
			}
			else if(executeType == EXECUTE_SUM_EXP)
			{
				// With a selected column named price the text becomes sum( "price" ); with no
				// selected column, getColumn gives -1 and the text becomes sum( "<exp>" ).
				int nCol = table.getColumn();
				String colStr = "<exp>";
				if(nCol != -1) colStr = table.myModel.dataStore.getColumnName(nCol);
				initTextStr = "sum( \""+colStr+"\" )";
			}
			else if(executeType == ONLY_GET_EXP)
			{
				// Reads the table cell at the current row and column; a null or empty cell falls
				// back to EXPRESSION.
				String cellStr = table.getStringValueAt
				 (table.getRow(),table.getColumn());
				if(cellStr == null || "".equals(cellStr))
					cellStr = EXPRESSION;
				initTextStr = cellStr;
			}
			if (initTextStr == null)
			{
				initTextStr = "";
			}
		}
		
		// Same choice as for the button text, except that ONLY_GET_EXP gets fordit("Expression")
		// instead of fordit("Ok").
		if(initPanelText == null)
		{
			if(executeType == EXECUTE_SET_FILTER) initPanelText = MyUtil.fordit("Filter");
			else if(executeType == EXECUTE_SUM_EXP) initPanelText = MyUtil.fordit("Evaluate");
			else if(executeType == ONLY_GET_EXP) initPanelText = MyUtil.fordit("Expression");
		}
		
		if(initTitleText == null)
		{
			if(executeType == EXECUTE_SET_FILTER) initTitleText = MyUtil.fordit("Set filter");
			else if(executeType == EXECUTE_SUM_EXP) initTitleText = MyUtil.fordit("Evaluate");
			else if(executeType == ONLY_GET_EXP) initTitleText = MyUtil.fordit("Expression");
		}
		
		// Base size for the fonts below; with a base of 12, the pane font is 14, the list and
		// symbol buttons 16 bold and the word buttons 14 bold.
		int generalSize = MyUtil.getGeneralFontSizeAsInt();
		
		JPanel buttonPanel = new JPanel (new FlowLayout(FlowLayout.CENTER,20,0));
		okButton = new MyButton(initOkButtonText);
		okButton.addActionListener(this);
		cancelButton = new MyButton
		 (MyUtil.fordit("Cancel"),MyUtil.getCancelIcon());
		cancelButton.addActionListener(this);
		
		// isYesNoOrder chooses whether OK comes before or after Cancel; exactly one of these two
		// adds runs.
		if(MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		if(!MyUtil.isYesNoOrder()) buttonPanel.add(okButton);
		// Both buttons get the wider of the two preferred widths and OK's height; for example,
		// widths of 80 and 95 give both buttons 95.
		int i = okButton.getPreferredSize().width;
		if (i < cancelButton.getPreferredSize().width)
		{
			i = cancelButton.getPreferredSize().width;
		}
		Dimension dim = new Dimension(i,okButton.getPreferredSize().height);
		okButton.setPreferredSize(dim);
		okButton.setMaximumSize(dim);
		okButton.setMinimumSize(dim);
		cancelButton.setPreferredSize(dim);
		cancelButton.setMaximumSize(dim);
		cancelButton.setMinimumSize(dim);
		
		Font monoFont = MyUtil.getFont("Monospaced",Font.PLAIN,generalSize+2);
		Font monoBoldFont = MyUtil.getFont("Monospaced",Font.BOLD,generalSize+4);
		Font monoBoldFont2 = MyUtil.getFont("Monospaced",Font.BOLD,generalSize+2);
		
		functionButton = new MyButton(MyUtil.fordit("Paste"));
		functionButton.addActionListener(this);
		
		// Three rows by twenty columns, wrapping at word boundaries; its size is then fixed to
		// that preferred size, so a long comment wraps rather than growing the dialog.
		commentTextArea = new MyTextArea(3,20);
		commentTextArea.setLineWrap(true);
		commentTextArea.setEditListener(false);
		commentTextArea.setWrapStyleWord(true);
		commentTextArea.setBackground((Color)UIManager.getDefaults().get("TextField.inactiveBackground"));
		dim = new Dimension(commentTextArea.getPreferredSize().width,commentTextArea.getPreferredSize().height);
		commentTextArea.setPreferredSize(dim);
		commentTextArea.setMaximumSize(dim);
		commentTextArea.setMinimumSize(dim);
		
		categoryList = new JList();
		categoryListModel = new DefaultListModel();
		// The list is built on its own model so that later addElement calls show at once.
		categoryList = new JList(categoryListModel);
		categoryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		categoryList.setVisibleRowCount(7);
		categoryListScrollPane = new JScrollPane(categoryList);
		// Fifteen characters set the list's cell width; a NoSuchMethodError is logged and the list
		// keeps its default sizing.
		try
		{
			categoryList.setPrototypeCellValue(MyUtil.replicate("A",15));
		}
		catch(java.lang.NoSuchMethodError e)
		{
			MyUtil.errorLog(e);
		}
		// The five built-in categories always come first, in this order, with their codes in
		// categoryV at the same indexes.
		categoryV = new MyVector();
		categoryListModel.addElement(MyUtil.fordit("Database fields"));
		categoryV.add(DB_FIELDS);
		categoryListModel.addElement(MyUtil.fordit("Numeric functions"));
		categoryV.add(NUM_FUNCTIONS);
		categoryListModel.addElement(MyUtil.fordit("String functions"));
		categoryV.add(STR_FUNCTIONS);
		categoryListModel.addElement(MyUtil.fordit("Date functions"));
		categoryV.add(DAT_FUNCTIONS);
		categoryListModel.addElement(MyUtil.fordit("Aggregate functions"));
		categoryV.add(AGG_FUNCTIONS);
		// Each external main code gets its comment text as the display entry and its code in
		// categoryV. The code assumes the comments vector is at least as long as the codes vector.
		if(newMyCalcFunctions != null)
		{
			MyVector mainCodesV = newMyCalcFunctions.getAvailableFunctionMainCodes();
			MyVector mainCodeCommentsV = newMyCalcFunctions.getAvailableFunctionMainCodeComments();
			for (i=0;i<mainCodesV.size();i++)
			{
				String mainCode = (String)mainCodesV.get(i);
				// Main codes equal to a built-in code are skipped here; their entries are added to
				// that built-in category by addExternalMainCodes during valueChanged.
				if(
				 !(mainCode.equals(DB_FIELDS)) &&
				 !(mainCode.equals(NUM_FUNCTIONS)) &&
				 !(mainCode.equals(STR_FUNCTIONS)) &&
				 !(mainCode.equals(DAT_FUNCTIONS)) &&
				 !(mainCode.equals(AGG_FUNCTIONS))
				)
				{
					categoryListModel.addElement((String)mainCodeCommentsV.get(i));
					categoryV.add((String)mainCodesV.get(i));
				}
			}
		}
		// Registered before setSelectedIndex(0) below, so that call fills the right-hand list.
		categoryList.addListSelectionListener(this);
		
		functionNameList = new JList();
		functionNameListModel = new DefaultListModel();
		functionNameList = new JList(functionNameListModel);
		functionNameList.setFont(monoBoldFont);
		functionNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		functionNameList.setVisibleRowCount(7);
		functionNameListScrollPane = new JScrollPane(functionNameList);
		// Double clicks on an entry paste it, as the Paste button does.
		functionNameList.addMouseListener(new MyFunctionMouseListener());
		functionNameList.addListSelectionListener(this);
		try
		{
			functionNameList.setPrototypeCellValue(MyUtil.replicate("A",45));
		}
		catch(java.lang.NoSuchMethodError e)
		{
			MyUtil.errorLog(e);
		}
		
		// This runs the category branch of valueChanged synchronously. It has to come after the
		// right-hand model, the comment vector and the comment area exist, because that branch
		// clears and fills them. Index 0 is the database fields category.
		categoryList.setSelectedIndex(0);
		
		// Freezes each list's current preferred size as its minimum and maximum too, so the layout
		// does not resize the lists.
		dim = new Dimension(categoryListScrollPane.getPreferredSize().width,categoryListScrollPane.getPreferredSize().height);
		categoryListScrollPane.setPreferredSize(dim);
		categoryListScrollPane.setMaximumSize(dim);
		categoryListScrollPane.setMinimumSize(dim);
		
		dim = new Dimension(functionNameListScrollPane.getPreferredSize().width,functionNameListScrollPane.getPreferredSize().height);
		functionNameListScrollPane.setPreferredSize(dim);
		functionNameListScrollPane.setMaximumSize(dim);
		functionNameListScrollPane.setMinimumSize(dim);
		
		filterTextPane = new MyTextPane(new MySQLDocument(true,null));
		
		// Register the listed function names as keywords of the SQL document
		MyVector sqlArray = filterTextPane.getMySQLDocument().sqlArray;
		// At this point the list holds only the database-fields category, filled by
		// setSelectedIndex(0). Only entries containing "(" add a keyword, and the keyword is the
		// text before it in upper case: an entry "abc( x )" adds "ABC ", while a plain column name
		// adds nothing.
		for (i=0;i<functionNameListModel.getSize();i++)
		{
			String itemStr = (String)functionNameListModel.getElementAt(i);
			int j = itemStr.indexOf("(");
			if(j != -1)
			{
				itemStr = itemStr.substring(0,j);
				sqlArray.addElement(itemStr.toUpperCase());
			}
		}
		// Sorted after the additions, so the new keywords sit in order among the document's
		// existing ones.
		MyUtil.sortVectorOneDimension(sqlArray);
		
		filterTextPane.setFont(monoFont);
		filterScrollPane = new JScrollPane(filterTextPane);
		filterTextPane.setEditable(true);
		filterTextPane.setEnabled(true);
		filterTextPane.addFocusListener(this);
		// The pane and its scroll pane both start at 200 by 43 pixels; mainPanel's fill lets the
		// scroll pane grow with the dialog.
		filterTextPane.setPreferredSize(new Dimension(200,43));
		filterTextPane.setMinimumSize(new Dimension(200,43));
		filterScrollPane.setPreferredSize(new Dimension(200,43));
		filterScrollPane.setMinimumSize(new Dimension(200,43));
		filterTextPane.setText(initTextStr);
		
		try
		{
			// A failure while loading the history is reported, and the constructor goes on
			// building the dialog.
			findFilterTree = new MyPropertiesTree
			 (MyUtil.curContext.getSysProperties(),MyFilterDialog.FINDFILTERHISTOTY);
			MyPropertiesTree.Code code = findFilterTree.new Code
			 (MyFilterDialog.FINDFILTERHISTOTY,true);
			// Keeps at most 15 entries, unsorted and in reverse order; the popup lists getItems
			// from last to first.
			code.sortedItems = false;
			code.reverseOrderItems = true;
			code.maxItems = 15;
			findFilterTree.addCode(null,code);
			findFilterTree.refreshFromLastUsedProperties();
		}
		catch(Throwable e)
		{
			MyUtil.msgError(e);
		}
		
		filterHistoryButton = new MyToolBarButton(MyUtil.fordit("Filters"),MyUtil.getDropDownIcon());
		filterHistoryButton.addActionListener(this);
		filterHistoryButton.setActionCommand(FILTER_HISTORY);
		// Adds 8 pixels to both dimensions of the history button and fixes its size.
		dim = new Dimension(filterHistoryButton.getPreferredSize().width+8
		 ,filterHistoryButton.getPreferredSize().height+8);
		filterHistoryButton.setPreferredSize(dim);
		filterHistoryButton.setMinimumSize(dim);
		filterHistoryButton.setMaximumSize(dim);
		filterHistoryButton.initBorder();
		
		// The AND, OR and NOT buttons use the smaller bold font, and the symbol buttons the larger
		// one; setButtonFont widens each by 8 pixels.
		andButton = new MyButton("AND");
		setButtonFont(andButton,monoBoldFont2);
		orButton = new MyButton("OR");
		setButtonFont(orButton,monoBoldFont2);
		notButton = new MyButton("NOT");
		setButtonFont(notButton,monoBoldFont2);
		egyenloButton = new MyButton("=");
		setButtonFont(egyenloButton,monoBoldFont);
		nemEgyenloButton = new MyButton("<>");
		setButtonFont(nemEgyenloButton,monoBoldFont);
		kisebbButton = new MyButton("<");
		setButtonFont(kisebbButton,monoBoldFont);
		nagyobbButton = new MyButton(">");
		setButtonFont(nagyobbButton,monoBoldFont);
		kisebbEgyenloButton = new MyButton("<=");
		setButtonFont(kisebbEgyenloButton,monoBoldFont);
		nagyobbEgyenloButton = new MyButton(">=");
		setButtonFont(nagyobbEgyenloButton,monoBoldFont);
		pluszButton = new MyButton("+");
		setButtonFont(pluszButton,monoBoldFont);
		minuszButton = new MyButton("-");
		setButtonFont(minuszButton,monoBoldFont);
		szorzasButton = new MyButton("*");
		setButtonFont(szorzasButton,monoBoldFont);
		osztasButton = new MyButton("/");
		setButtonFont(osztasButton,monoBoldFont);
		nyitoZarojelButton = new MyButton("(");
		setButtonFont(nyitoZarojelButton,monoBoldFont);
		zaroZarojelButton = new MyButton(")");
		setButtonFont(zaroZarojelButton,monoBoldFont);
		aposztrofButton = new MyButton("'");
		setButtonFont(aposztrofButton,monoBoldFont);
		
		// Every operator button reports to actionPerformed, which matches the event source to
		// choose the text to insert.
		andButton.addActionListener(this);
		orButton.addActionListener(this);
		notButton.addActionListener(this);
		egyenloButton.addActionListener(this);
		nemEgyenloButton.addActionListener(this);
		kisebbButton.addActionListener(this);
		nagyobbButton.addActionListener(this);
		kisebbEgyenloButton.addActionListener(this);
		nagyobbEgyenloButton.addActionListener(this);
		pluszButton.addActionListener(this);
		minuszButton.addActionListener(this);
		szorzasButton.addActionListener(this);
		osztasButton.addActionListener(this);
		nyitoZarojelButton.addActionListener(this);
		zaroZarojelButton.addActionListener(this);
		aposztrofButton.addActionListener(this);
		
		// One GridBagConstraints object is reused for every panel; gbcInit resets it before each
		// panel so settings from the previous panel do not carry over.
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel operation1Panel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.0;gbc.weightx = 0.0;gbc.insets = new Insets(1,1,1,1);
		gbc.gridy = 0;gbc.gridx = 1;
		operation1Panel.add(andButton,gbc);
		gbc.gridy = 0;gbc.gridx = 2;
		operation1Panel.add(orButton,gbc);
		gbc.gridy = 0;gbc.gridx = 3;
		operation1Panel.add(notButton,gbc);
		
		JPanel operation2Panel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.0;gbc.weightx = 0.0;gbc.insets = new Insets(1,1,1,1);
		gbc.gridy = 0;gbc.gridx = 1;
		operation2Panel.add(egyenloButton,gbc);
		gbc.gridy = 0;gbc.gridx = 2;
		operation2Panel.add(nemEgyenloButton,gbc);
		gbc.gridy = 0;gbc.gridx = 3;
		operation2Panel.add(kisebbButton,gbc);
		gbc.gridy = 0;gbc.gridx = 4;
		operation2Panel.add(nagyobbButton,gbc);
		
		JPanel operation2bPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.0;gbc.weightx = 0.0;gbc.insets = new Insets(1,1,1,1);
		gbc.gridy = 0;gbc.gridx = 1;
		operation2bPanel.add(kisebbEgyenloButton,gbc);
		gbc.gridy = 0;gbc.gridx = 2;
		operation2bPanel.add(nagyobbEgyenloButton,gbc);
		
		JPanel operation3Panel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.0;gbc.weightx = 0.0;gbc.insets = new Insets(1,1,1,1);
		gbc.gridy = 0;gbc.gridx = 1;
		operation3Panel.add(pluszButton,gbc);
		gbc.gridy = 0;gbc.gridx = 2;
		operation3Panel.add(minuszButton,gbc);
		gbc.gridy = 0;gbc.gridx = 3;
		operation3Panel.add(szorzasButton,gbc);
		gbc.gridy = 0;gbc.gridx = 4;
		operation3Panel.add(osztasButton,gbc);
		
		JPanel operation4Panel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.0;gbc.weightx = 0.0;gbc.insets = new Insets(1,1,1,1);
		gbc.gridy = 0;gbc.gridx = 1;
		operation4Panel.add(nyitoZarojelButton,gbc);
		gbc.gridy = 0;gbc.gridx = 2;
		operation4Panel.add(zaroZarojelButton,gbc);
		gbc.gridy = 0;gbc.gridx = 3;
		operation4Panel.add(aposztrofButton,gbc);
		
		JPanel operationPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.0;gbc.weightx = 0.0;
		// Only filter mode shows the AND/OR/NOT row, at grid row 0; the other rows sit at rows 1
		// to 4 in every mode, so the layout leaves the first row empty when it is not added.
		if(executeType == EXECUTE_SET_FILTER)
		{
			gbc.gridy = 0;gbc.gridx = 1;
			operationPanel.add(operation1Panel,gbc);
		}
		else if(executeType == EXECUTE_SUM_EXP)
		{
		}
		// Rows 1 to 4 hold the comparison, the two-character comparison, the arithmetic and the
		// bracket/quote buttons.
		gbc.gridy = 1;gbc.gridx = 1;
		operationPanel.add(operation2Panel,gbc);
		gbc.gridy = 2;gbc.gridx = 1;
		operationPanel.add(operation2bPanel,gbc);
		gbc.gridy = 3;gbc.gridx = 1;
		operationPanel.add(operation3Panel,gbc);
		gbc.gridy = 4;gbc.gridx = 1;
		operationPanel.add(operation4Panel,gbc);
		
		// Three columns: the category list, then the entry list with the Paste button under it,
		// then the operator panel.
		JPanel filterPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0;gbc.gridx = 0;gbc.weightx = 0.5;gbc.weighty = 0.0;gbc.insets = new Insets(2,10,2,2);
		filterPanel.add(new JLabel(MyUtil.fordit("Category")),gbc);
		gbc.gridy = 0;gbc.gridx = 1;gbc.weightx = 1.0;gbc.weighty = 0.0;gbc.insets = new Insets(2,10,2,2);
		filterPanel.add(new JLabel(MyUtil.fordit("Operation")),gbc);
		gbc.gridy = 1;gbc.gridx = 0;gbc.weightx = 0.0;gbc.weighty = 1.0;gbc.insets = new Insets(2,10,2,2);
		gbc.fill = GridBagConstraints.BOTH;
		filterPanel.add(categoryListScrollPane,gbc);gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 1;gbc.gridx = 1;gbc.weightx = 1.0;gbc.weighty = 1.0;gbc.insets = new Insets(2,10,2,2);
		gbc.fill = GridBagConstraints.BOTH;
		filterPanel.add(functionNameListScrollPane,gbc);gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 2;gbc.gridx = 1;gbc.weightx = 0.5;gbc.weighty = 0.0;gbc.insets = new Insets(2,20,2,2);
		filterPanel.add(functionButton,gbc);
		// The operator panel shares row 1 with the two lists and does not stretch.
		gbc.gridy = 1;gbc.gridx = 2;gbc.weightx = 0.0;gbc.weighty = 0.0;gbc.insets = new Insets(2,2,2,10);
		filterPanel.add(operationPanel,gbc);
		filterPanel.setBorder(new TitledBorder(initPanelText));
		
		// The comment area spans the full width between 10-pixel side insets.
		JPanel commentPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0;gbc.gridx = 0;gbc.weighty = 0.0;gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0,10,0,10);commentPanel.add(commentTextArea,gbc);
		commentPanel.setBorder(new TitledBorder(MyUtil.fordit("Information")));
		
		// Row 0 holds the expression and the history button, row 1 the lists panel across both
		// columns, row 2 the comment panel, and a later row the OK/Cancel buttons.
		mainPanel = new JPanel (new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.5;gbc.weightx = 0.5;gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 1.0;
		
		gbc.gridy = 0;gbc.gridx = 0;gbc.weighty = 0.1;
		gbc.insets = new Insets(5,5,5,5);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(filterScrollPane,gbc);gbc.fill = GridBagConstraints.NONE;
		
		// weightx 0 keeps the history button at its fixed size while the expression column takes
		// the extra width.
		gbc.gridy = 0;gbc.gridx = 1;gbc.weightx = 0.0;gbc.weighty = 0.0;gbc.insets = new Insets(2,0,2,2);
		gbc.fill = GridBagConstraints.NONE;
		mainPanel.add(filterHistoryButton,gbc);
		
		gbc.fill = GridBagConstraints.NONE;gbc.gridwidth = 2;
		gbc.gridy = 1;gbc.gridx = 0;gbc.weighty = 1.0;
		gbc.insets = new Insets(5,5,0,5);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(filterPanel,gbc);
		gbc.fill = GridBagConstraints.NONE;
		
		gbc.gridy = 2;gbc.gridx = 0;gbc.weighty = 0.0;
		gbc.insets = new Insets(0,5,0,5);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(commentPanel,gbc);
		gbc.fill = GridBagConstraints.NONE;
		
		// Any grid row after 2 places the buttons last; REMAINDER spans them across both columns.
		gbc.gridy = 15;gbc.gridx = 0;gbc.weighty = 0.0;gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(0,20,10,20);
		gbc.fill = GridBagConstraints.HORIZONTAL;gbc.gridwidth = GridBagConstraints.REMAINDER;
		mainPanel.add(buttonPanel,gbc);
		gbc.gridwidth = 1;gbc.fill = GridBagConstraints.NONE;gbc.anchor = GridBagConstraints.WEST;
		
		gbc.gridwidth = 1;
		// The second call wraps the first result, giving a lowered bevel outermost and a raised
		// bevel inside it.
		mainPanel.setBorder(BorderFactory.createCompoundBorder
		 (BorderFactory.createRaisedBevelBorder(),mainPanel.getBorder()));
		mainPanel.setBorder(BorderFactory.createCompoundBorder
		 (BorderFactory.createLoweredBevelBorder(),mainPanel.getBorder()));
		
		contentPane.add("Center",mainPanel);
		
		// Enter in the dialog triggers OK. The size is taken from pack and then adjusted by
		// resizeToFrame.
		getRootPane().setDefaultButton(okButton);
		validate();
		setTitle();
		pack();
		resizeToFrame();
		successful = true;
	}
	
	/**
	 * Applies the font and then adds 8 pixels to the preferred width that the new font gives; the
	 * height is left as the font makes it.
	 */
	public void setButtonFont(JButton button,Font buttonFont)
	{
		button.setFont(buttonFont);
		Dimension dim = new Dimension(button.getPreferredSize().width+8,button.getPreferredSize().height);
		button.setPreferredSize(dim);
		button.setMinimumSize(dim);
	}
	
	/**
	 * Overload without arguments that reapplies the title chosen in the constructor.
	 */
	public void setTitle()
	{
		setTitle(initTitleText);
	}
	
	/**
	 * Current text of the pane, read by the caller after the dialog closes; for ONLY_GET_EXP this
	 * is the result.
	 */
	public String getExpression()
	{
		return filterTextPane.getText();
	}
	
	/**
	 * True only when OK's mode-specific work succeeded; Cancel sets it back to false.
	 */
	private boolean closeWithOk = false;
	public boolean isOk()
	{
		return closeWithOk;
	}
	
	/**
	 * Returns only after the dialog is hidden again, because the dialog is modal.
	 */
	public void showMyFilter()
	{
		setLocationRelativeTo(MyUtil.curContext);
		setVisible(true);
	}
	
	/**
	 * Hides the dialog without disposing it, so the caller can still read its fields and the pane
	 * text.
	 */
	public void closeMyFilter()
	{
		setVisible(false);
	}
	
	/**
	 * Its public no-argument constructor lets the outer instance attach it to the entry list.
	 */
	public class MyFunctionMouseListener extends MouseAdapter
	{
		public MyFunctionMouseListener(){}
		
		public void mouseClicked(MouseEvent e)
		{
			// The synthetic event has the Paste button as source and an empty action command, so
			// actionPerformed pastes the selected entry and neither history branch matches.
			if (e.getClickCount() == 2)
			{
				// Double click detected
				actionPerformed(new ActionEvent(functionButton,0,"",0));
			}
		}
		
		public void mousePressed(MouseEvent e){}
		public void mouseReleased(MouseEvent e){}
		public void mouseEntered(MouseEvent e){}
		public void mouseExited(MouseEvent e){}
	}
	
	/**
	 * Focus comes first, so the replaced selection or caret is the pane's own. replaceSelection
	 * swaps out any selected text, or inserts at the caret when nothing is selected.
	 */
	public void textPaste(String text)
	{
		filterTextPane.requestFocus();
		filterTextPane.replaceSelection(text);
	}
	
	//	+++ link/FocusListener interface
	public void focusGained(FocusEvent e){}
	
	/**
	 * focusGained does nothing; only losing focus needs handling.
	 */
	public void focusLost(FocusEvent e)
	{
		Component source = (Component) e.getComponent();
		
		if (source == filterTextPane)
		{
			// Keeps the selection highlighted while a button has focus, so the text that the next
			// inserted operator will replace stays visible.
			filterTextPane.getCaret().setSelectionVisible(true);
		}
	}
	//	--- link/FocusListener interface
	
	public void fillWithDbFields()
	{
		// Clears both parallel lists before refilling; null or empty names in fieldListV are
		// skipped, each with an empty comment.
		functionNameListModel.removeAllElements();
		functionCommentV.removeAllElements();
		for (int i=0;i<fieldListV.size();i++)
		{
			String fieldName = (String)fieldListV.elementAt(i);
			if(fieldName != null && !"".equals(fieldName))
			{
				addToFunctionNameList(fieldName,"");
			}
		}
	}
	
	/**
	 * The only place where entries are added, so the model and functionCommentV grow together and
	 * stay index-aligned.
	 */
	public void addToFunctionNameList(String functionNameStr,String commentStr)
	{
		functionNameListModel.addElement(functionNameStr);
		functionCommentV.add(commentStr);
	}
	
	/**
	 * Does nothing when there is no myCalcFunctions; otherwise appends each code with the comment
	 * at the same index.
	 */
	public void addExternalMainCodes(String mainCode)
	{
		if(myCalcFunctions != null)
		{
			MyVector codesV = myCalcFunctions.getAvailableFunctionCodes(mainCode);
			MyVector commentsV = myCalcFunctions.getAvailableFunctionComments(mainCode);
			for (int i=0;i<codesV.size();i++)
			{
				addToFunctionNameList((String)codesV.get(i),(String)commentsV.get(i));
			}
		}
	}
	
	//  ListSelectionListener interface
	public void valueChanged(ListSelectionEvent e)
	{
		// Adjusting events, such as those during a mouse drag, are ignored; only the final
		// selection rebuilds the lists or the comment.
		if (!e.getValueIsAdjusting())
		{
			// A category change clears the comment and both parallel lists before refilling them,
			// so nothing from the previous category remains.
			if (e.getSource() == categoryList)
			{
				int i = categoryList.getSelectedIndex();
				if (i != -1)
				{
					categoryList.ensureIndexIsVisible(i);
					commentTextArea.setText("");
					functionNameListModel.removeAllElements();
					functionCommentV.removeAllElements();
					// Maps the display index to the category code through categoryV.
					String categoryStr = (String)categoryV.get(i);
					if(DB_FIELDS.equals(categoryStr))
					{
						// The field list is filled first, since it clears the list, and the
						// externally supplied entries for this category follow it.
						fillWithDbFields();
						addExternalMainCodes(DB_FIELDS);
					}
					else if(NUM_FUNCTIONS.equals(categoryStr))
					{
						// In the built-in function categories, external entries come first and the
						// fixed entries follow in this order.
						addExternalMainCodes(NUM_FUNCTIONS);
						addToFunctionNameList("abs( expN )"
						,MyUtil.fordit("Returns the absolute value of a double value.")
						);
						addToFunctionNameList("acos( expN )"
						,MyUtil.fordit("Returns the arc cosine of an angle.")
						);
						addToFunctionNameList("asin( expN )"
						,MyUtil.fordit("Returns the arc sine of an angle.")
						);
						addToFunctionNameList("atan( expN )"
						,MyUtil.fordit("Returns the arc tangent of an angle.")
						);
						addToFunctionNameList("ceil( expN )"
						,MyUtil.fordit("Returns the smallest (closest to negative infinity) double value that is not less than the argument and is equal to a mathematical integer.")
						);
						addToFunctionNameList("cos( expN )"
						,MyUtil.fordit("Returns the trigonometric cosine of an angle.")
						);
						addToFunctionNameList("exp( expN )"
						,MyUtil.fordit("Returns Euler's number e raised to the power of a double value.")
						);
						addToFunctionNameList("floor( expN )"
						,MyUtil.fordit("Returns the largest (closest to positive infinity) double value that is not greater than the argument and is equal to a mathematical integer.")
						);
						// Two entries share the text "round(" and several names appear in more
						// than one category; each entry is added separately with its own comment.
						addToFunctionNameList("if( exp, expN2, expN3 )"
						,MyUtil.fordit("Returns exp2 or exp3 depending on the boolean expression.")
						);
						addToFunctionNameList("log( expN )"
						,MyUtil.fordit("Returns the natural logarithm (base e) of a double value.")
						);
						addToFunctionNameList("random( expN )"
						,MyUtil.fordit("Returns a double value with a positive sign, greater than or equal to 0.0 and less than 1.0. Returned values are chosen pseudorandomly with (approximately) uniform distribution from that range.")
						);
						addToFunctionNameList("rint( expN )"
						,MyUtil.fordit("Returns the double value that is closest in value to the argument and is equal to a mathematical integer.")
						);
						addToFunctionNameList("round( expN )"
						,MyUtil.fordit("Returns the closest integer to the argument.")
						);
						addToFunctionNameList("round( expN, expN )"
						,MyUtil.fordit("Returns the double value that is rounded to the integer expression places right of the decimal point.")
						);
						addToFunctionNameList("sin( expN )"
						,MyUtil.fordit("Returns the trigonometric sine of an angle.")
						);
						addToFunctionNameList("sqrt( expN )"
						,MyUtil.fordit("Returns the correctly rounded positive square root of a double value.")
						);
						addToFunctionNameList("string( expN )"
						,MyUtil.fordit("Same as the 'toString' function.")
						);
						addToFunctionNameList("tan( expN )"
						,MyUtil.fordit("Returns the trigonometric tangent of an angle.")
						);
						addToFunctionNameList("toString( expN )"
						,MyUtil.fordit("Returns a string representation of the double value.")
						);
					}
					else if(STR_FUNCTIONS.equals(categoryStr))
					{
						addExternalMainCodes(STR_FUNCTIONS);
						addToFunctionNameList("allTrim( expC )"
						,MyUtil.fordit("Returns a copy of the string, with leading and trailing whitespace omitted.")
						);
						addToFunctionNameList("char( expN )"
						,MyUtil.fordit("Converts the ordinal ASCII value to a character.")
						);
						addToFunctionNameList("character( expN )"
						,MyUtil.fordit("Same as the 'char' function.")
						);
						addToFunctionNameList("charIndex( expC, expC )"
						,MyUtil.fordit("Same as the 'indexOf' function.")
						);
						addToFunctionNameList("date( expC )"
						,MyUtil.fordit("Same as the 'toDate' function.")
						);
						addToFunctionNameList("datetime( expC )"
						,MyUtil.fordit("Same as the 'toDatetime' function.")
						);
						addToFunctionNameList("dec( expC )"
						,MyUtil.fordit("Same as the 'toDouble' function.")
						);
						addToFunctionNameList("double( expC )"
						,MyUtil.fordit("Same as the 'toDouble' function.")
						);
						addToFunctionNameList("if( exp, expC2, expC3 )"
						,MyUtil.fordit("Returns exp2 or exp3 depending on the boolean expression.")
						);
						addToFunctionNameList("indexOf( expC, expC )"
						,MyUtil.fordit("Returns the index within this string of the first occurrence of the specified substring.")
						+ " (" + MyUtil.fordit("The first index of a string is 0.") + ")"
						);
						addToFunctionNameList("int( expC )"
						,MyUtil.fordit("Same as the 'toInt' function.")
						);
						addToFunctionNameList("lastIndexOf( expC, expC )"
						,MyUtil.fordit("Returns the index within this string of the rightmost occurrence of the specified substring.")
						+ " (" + MyUtil.fordit("The first index of a string is 0.") + ")"
						);
						addToFunctionNameList("left( expC, expN )"
						,MyUtil.fordit("Returns the left side of this string.")
						);
						addToFunctionNameList("len( expC )"
						,MyUtil.fordit("Same as the 'length' function.")
						);
						addToFunctionNameList("length( expC )"
						,MyUtil.fordit("Returns the length of this string.")
						);
						addToFunctionNameList("lower( expC )"
						,MyUtil.fordit("Same as the 'toLowercase' function.")
						);
						addToFunctionNameList("mid( expC, indexExpN, countExpN )"
						,MyUtil.fordit("Returns a new string that is a substring of this string.")
						+ " (" + MyUtil.fordit("The first index of a string is 0.") + ")"
						);
						addToFunctionNameList("pos( expC, expC )"
						,MyUtil.fordit("Same as the 'indexOf' function.")
						);
						addToFunctionNameList("replaceAll( expC, findExpC, replaceExpC )"
						,MyUtil.fordit("Replaces each substring of this string that matches the given regular expression with the given replacement.")
						);
						addToFunctionNameList("replaceFirst( expC, findExpC, replaceExpC )"
						,MyUtil.fordit("Replaces the first substring of this string that matches the given regular expression with the given replacement.")
						);
						addToFunctionNameList("right( expC, expN )"
						,MyUtil.fordit("Returns the right side of this string.")
						);
						addToFunctionNameList("substring( expC, beginIndexExpN, endIndexExpN )"
						,MyUtil.fordit("Returns a new string that is a substring of this string. The substring begins at the specified beginIndex and extends to the character at index endIndex - 1. Thus the length of the substring is endIndex-beginIndex.")
						+ " (" + MyUtil.fordit("The first index of a string is 0.") + ")"
						);
						addToFunctionNameList("timestamp( expC )"
						,MyUtil.fordit("Same as the 'toDatetime' function.")
						);
						addToFunctionNameList("toDate( expC )"
						,MyUtil.fordit("Converts a string to a date value.")
						);
						addToFunctionNameList("toDatetime( expC )"
						,MyUtil.fordit("Converts a string object to a date value.")
						);
						addToFunctionNameList("toDouble( expC )"
						,MyUtil.fordit("Returns a new double initialized to the value represented by the specified string.")
						);
						addToFunctionNameList("toInt( expC )"
						,MyUtil.fordit("Converts a string to a signed integer value.")
						);
						addToFunctionNameList("toLowercase( expC )"
						,MyUtil.fordit("Converts all of the characters in this string to lower case.")
						);
						addToFunctionNameList("toTimestamp( expC )"
						,MyUtil.fordit("Same as the 'toDatetime' function.")
						);
						addToFunctionNameList("toUppercase( expC )"
						,MyUtil.fordit("Converts all of the characters in this string to upper case.")
						);
						addToFunctionNameList("trim( expC )"
						,MyUtil.fordit("Same as the 'allTrim' function.")
						);
						addToFunctionNameList("upper( expC )"
						,MyUtil.fordit("Same as the 'toUppercase' function.")
						);
					}
					else if(DAT_FUNCTIONS.equals(categoryStr))
					{
						addExternalMainCodes(DAT_FUNCTIONS);
						addToFunctionNameList("day( expD )"
						,MyUtil.fordit("Returns the day of the week represented by this date. The value returned is between 0 and 6. (0 = Sunday, 1 = Monday,..)")
						);
						addToFunctionNameList("hours( expD )"
						,MyUtil.fordit("Returns the hour represented by this date object. The value returned is between 0 and 23.")
						);
						addToFunctionNameList("if( exp, expD2, expD3 )"
						,MyUtil.fordit("Returns exp2 or exp3 depending on the boolean expression.")
						);
						addToFunctionNameList("minutes( expD )"
						,MyUtil.fordit("Returns the number of minutes past the hour represented by this date. The value returned is between 0 and 59.")
						);
						addToFunctionNameList("month( expD )"
						,MyUtil.fordit("Returns the month represented by this date object. The value returned is between 0 and 11, with the value 0 representing January.")
						);
						addToFunctionNameList("seconds( expD )"
						,MyUtil.fordit("Returns the number of seconds past the minute represented by this date. The value returned is between 0 and 59.")
						);
						addToFunctionNameList("string( expD )"
						,MyUtil.fordit("Same as the 'toString' function.")
						);
						addToFunctionNameList("time( expD )"
						,MyUtil.fordit("Returns the number of milliseconds since January 1, 1970, 00:00:00 GMT represented by this date object.")
						);
						addToFunctionNameList("toString( expD )"
						,MyUtil.fordit("Returns a string representation of the date value.")
						);
						addToFunctionNameList("year( expD )"
						,MyUtil.fordit("Returns a value that is the result of subtracting 1900 from the year that contains or begins with the instant in time represented by this Date object.")
						);
					}
					else if(AGG_FUNCTIONS.equals(categoryStr))
					{
						addExternalMainCodes(AGG_FUNCTIONS);
						addToFunctionNameList("avg( expC )"
						,MyUtil.fordit("Calculates the average of the expression.")
						);
						addToFunctionNameList("avgWhere( expC, whereExpC )"
						,""
						);
						addToFunctionNameList("avgRange( expC, rowExpN, rowExpN )"
						,""
						);
						addToFunctionNameList("count()"
						,""
						);
						addToFunctionNameList("countRange( rowExpN, rowExpN )"
						,""
						);
						addToFunctionNameList("max( expC )"
						,MyUtil.fordit("Gets the maximum value of the expression.")
						);
						addToFunctionNameList("min( expC )"
						,MyUtil.fordit("Gets the minimum value of the expression.")
						);
						addToFunctionNameList("sum( expC )"
						,MyUtil.fordit("Calculates the sum of the expression.")
						);
						addToFunctionNameList("sumWhere( expC, whereExpC )"
						,""
						);
						addToFunctionNameList("sumRange( expC, rowExpN, rowExpN )"
						,""
						);
						addToFunctionNameList("NEXT( expC )"
						,MyUtil.fordit("Returns the value of the expC column of the next row")
						);
						addToFunctionNameList("PREV( expC )"
						,MyUtil.fordit("Returns the value of the expC column of the previous row")
						);
					}
					else
					{
						// Categories that come only from myCalcFunctions list nothing but their
						// external entries.
						addExternalMainCodes(categoryStr);
					}
				}
			}
			else if (e.getSource() == functionNameList)
			{
				// Shows the comment for the selected entry, read from functionCommentV at the same
				// index.
				int i = functionNameList.getSelectedIndex();
				if (i != -1)
				{
					functionNameList.ensureIndexIsVisible(i);
					String functionCommentStr = (String)functionCommentV.get(i);
					// An empty comment leaves the area empty, without the entry name. Otherwise
					// the text is "name : comment", and when that is shorter than 160 characters
					// it starts with an empty line; for example "count() : x" is 11 characters and
					// gets the leading line.
					if(!"".equals(functionCommentStr))
					{
						functionCommentStr = ((String)functionNameList.getSelectedValue()) + " : " + functionCommentStr;
						if(functionCommentStr.length() < 160)
						{
							// Short comments get a leading empty line
							functionCommentStr = "\n" + functionCommentStr;
						}
					}
					commentTextArea.setText(functionCommentStr);
				}
			}
		}
	}
	//	--- link/ListSelectionListener interface
	
	public void actionPerformed(ActionEvent evt)
	{
		// Any Throwable from the handling below is shown through msgError, and the dialog stays
		// open.
		try
		{
		if (evt.getSource() == okButton)
		{
			// History is written before the mode-specific work, so a non-empty expression is
			// recorded even if the filter is rejected or evaluation fails; an empty expression is
			// not recorded.
			String keysStr = filterTextPane.getText();
			if(!MyUtil.isEmpty(keysStr))
			{
				findFilterTree.removeItem(MyFilterDialog.FINDFILTERHISTOTY,keysStr);
				findFilterTree.setComponentText(MyFilterDialog.FINDFILTERHISTOTY,keysStr,false);
				findFilterTree.makeChanges();
			}
			if(executeType == EXECUTE_SET_FILTER)
			{
				// A false result from setFilter leaves the dialog open with closeWithOk false, so
				// the user can correct the text.
				if(table.myModel.dataStore.setFilter(table.myModel.dataStore.myCon,filterTextPane.getText(),false))
				{
					table.myModel.fireTableDataChanged();
					closeWithOk = true;
					closeMyFilter();
				}
			}
			else if(executeType == EXECUTE_SUM_EXP)
			{
			try
			{
				// The extra name characters are read only when the data store has a connection;
				// without one, null is passed to getExpression.
				String extraNameCharacters = null;
				if(table.myModel.dataStore.myCon != null)
				{
					extraNameCharacters = table.myModel.dataStore.myCon.getExtraNameCharactersWithoutSeparators();
				}
				// Evaluated against the table's current row; an error is shown, and the dialog
				// stays open with resultOfExpression unchanged.
				resultOfExpression = table.myModel.dataStore.getExpression(extraNameCharacters,filterTextPane.getText(),table.getRow());
				closeWithOk = true;
				closeMyFilter();
			}
			catch(Throwable e)
			{
				MyUtil.msgError(e);
			}
			}
			else if(executeType == ONLY_GET_EXP)
			{
				// No check here: the caller gets the pane text unchanged through getExpression.
				closeWithOk = true;
				closeMyFilter();
			}
		}
		else if (evt.getSource() == andButton)
		{
			// The word operators are padded with spaces so they do not join the surrounding words;
			// the symbol operators are inserted without padding.
			textPaste(" AND ");
		}
		else if (evt.getSource() == orButton)
		{
			textPaste(" OR ");
		}
		else if (evt.getSource() == notButton)
		{
			textPaste(" NOT ");
		}
		else if (evt.getSource() == egyenloButton)
		{
			textPaste("=");
		}
		else if (evt.getSource() == nemEgyenloButton)
		{
			textPaste("<>");
		}
		else if (evt.getSource() == kisebbButton)
		{
			textPaste("<");
		}
		else if (evt.getSource() == nagyobbButton)
		{
			textPaste(">");
		}
		else if (evt.getSource() == kisebbEgyenloButton)
		{
			textPaste("<=");
		}
		else if (evt.getSource() == nagyobbEgyenloButton)
		{
			textPaste(">=");
		}
		else if (evt.getSource() == pluszButton)
		{
			textPaste("+");
		}
		else if (evt.getSource() == minuszButton)
		{
			textPaste("-");
		}
		else if (evt.getSource() == szorzasButton)
		{
			textPaste("*");
		}
		else if (evt.getSource() == osztasButton)
		{
			textPaste("/");
		}
		else if (evt.getSource() == nyitoZarojelButton)
		{
			textPaste("(");
		}
		else if (evt.getSource() == zaroZarojelButton)
		{
			textPaste(")");
		}
		else if (evt.getSource() == aposztrofButton)
		{
			textPaste("'");
		}
		else if (evt.getSource() == functionButton)
		{
			// Pastes nothing when no entry is selected or when the entry text contains "--".
			String functionName = (String)functionNameList.getSelectedValue();
			if(functionName != null && functionName.indexOf("--") == -1)
			{
				// A leading space is added unless the pane is empty; with text "a=1", pasting abs(
				// expN ) inserts " abs( expN )" at the caret.
				String preStr = " ";
				if("".equals(filterTextPane.getText())) preStr = "";
				textPaste(preStr + functionName);
			}
		}
		
		// These history checks are separate ifs after the source chain and match on the action
		// command, since popup items are created here and are no fields.
		if(evt.getActionCommand().equals(FILTER_HISTORY))
		{
			JPopupMenu popupMenu = new JPopupMenu();
			MyPropertiesTree.Code code = findFilterTree.findCode(MyFilterDialog.FINDFILTERHISTOTY);
			MyVector catItemsV = findFilterTree.getItems(code,code.pathString(),false);
	    	// Iterates from the last item back to the first, so the popup order is the reverse of
	    	// getItems.
	    	for (int i=catItemsV.size()-1;i>=0;i--)
	    	{
	    		MyMenuItem myMenuItem = new MyMenuItem();
	    		myMenuItem.setActionCommand(FILTER_HISTORY_TEXT);
	    		String itemText = (String)catItemsV.get(i);
	    		myMenuItem.setText(itemText);
	    		myMenuItem.addActionListener(this);
	    		popupMenu.add(myMenuItem);
        	}
	    	// Places the popup in dialog coordinates, just below the history button, with its
	    	// right edge 10 pixels past the button's left edge; for a 200-pixel popup and a button
	    	// at x 300 in a panel at x 0, the popup starts at x 110.
	    	popupMenu.show
	    	(this,mainPanel.getX()+filterHistoryButton.getX()-popupMenu.getPreferredSize().width+10
	    	,mainPanel.getY()+filterHistoryButton.getY()+filterHistoryButton.getHeight());
		}
		// Choosing a history item replaces the whole expression, rather than inserting at the
		// caret, and returns focus to the pane.
		if(evt.getActionCommand().equals(FILTER_HISTORY_TEXT))
		{
			MyMenuItem myMenuItem = (MyMenuItem)evt.getSource();
			filterTextPane.setText(myMenuItem.getText());
			filterTextPane.requestFocus();
		}
		// Cancel only hides the dialog; the table's filter and resultOfExpression are left as they
		// were.
		if (evt.getSource() == cancelButton)
		{
			closeWithOk = false;
			closeMyFilter();
		}
		}
		catch(Throwable e)
		{
			// Reports any failure from the handler, including a failed filter or history update,
			// and leaves the dialog visible.
			MyUtil.msgError(e);
		}
	}
}
