/*
 * Shows a form for creating or editing one highlight category (a property row) in a given
 * dictionary database, or in the bookmark database when none is passed. The constructor works out
 * which property is being edited, loads its name, icon and style into the controls, and lays them
 * out. actionPerformed reacts to all the controls. On OK the entered values are packed into two
 * type/value pairs and written inside one transaction. For the bookmark database a matching item
 * is also saved and linked. Callers read isOk, property_id and bookmark_item_id once the dialog
 * has closed.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyColorToolbarDialog;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarColorButton;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MyBookmarkCategoryAddDialog extends MyDialog implements ActionListener 
{
  MyButton okButton;
  MyButton cancelButton;
  /**
   * Becomes true only after a successful commit, so it stays false on Cancel, on a rejected empty
   * name and on a failed save.
   */
  public boolean isOk=false;
  Component parentComponent;  
  /**
   * Zero or less means there is no item yet. In bookmark mode it is replaced by the id that
   * setItem returns when saving.
   */
  public int bookmark_item_id;
  /**
   * Zero or less means a new category. Otherwise it is the row to edit, and after OK it holds the
   * id returned by setProperty.
   */
  public int property_id;
  
  MyTextField nameTextField;
  /**
   * Its tag1 carries the chosen icon name. On OK a non-empty tag1 alone decides that
   * highlight_type1 is stored as 6.
   */
  MyToolBarButton iconButton;
  /**
   * The selected index itself is stored as highlight_type2 and read back with setSelectedIndex, so
   * the order of the items added below must stay as it is.
   */
  MyComboBox styleComboBox;
  MyToolbarColorButton styleColorButton;
  
  MyDictDbSQL dict;
  
  //kell tudnom, hogy ez csak a hagyományos bible discoxeryből való-e új categoriát hozzáadni, vagy a biblék ablaka is
  boolean isBookmarkDb=false;

  public MyBookmarkCategoryAddDialog(Component p, MyDictDbSQL adict, int aproperty_id, int abookmark_item_id) throws Throwable 
  {
    super(JOptionPane.getFrameForComponent(p), "", true);
	  //ha a dict == null akkro akkor a bookmark db-t kell hasznalni
    parentComponent=p;
    dict=adict;
    property_id = aproperty_id;
    bookmark_item_id= abookmark_item_id;
    
    // A null dictionary switches the dialog to the bookmark database. Without one there is nothing
    // to save into, so construction fails with an exception.
    if (dict==null)
    {
    	//akkor a BookmarkDb-t kell használni
    	isBookmarkDb=true;
    	dict = MyHighlight.getBookmarkDb();
    	if (dict==null)
	    {
	    	throw new Exception("There is no bookmark database");
	    }
    }
    else
    {
    	isBookmarkDb=false;
    }
	
    // When only an item id is given, the first row of its item properties supplies the category to
    // edit. With no rows, property_id stays unset and the dialog creates a new category.
    if (property_id<=0 && bookmark_item_id>0)
	{
		//kiderittem az id-bol
		MyDataStore ds = dict.getItemProperties(bookmark_item_id);
	  	if (ds.getRowCount()>0)
	  	{
	  		property_id = ds.getIntegerValueAt(0, "property_id");
		}
	}
    
    Container contentPane = getContentPane();
    GridBagConstraints gbc= new GridBagConstraints();
    
    String okName;
    if (property_id<=0)
    {
    	okName=MyUtil.fordit("New category");
    }
    else
    {
    	okName=MyUtil.fordit("Modify category");
    }    
    String str;
    if (isBookmarkDb)
    {
    	str=MyUtil.fordit("Bookmark") + " / " + okName;
    }
    else
    {
    	str=dict.getDictModuleCode() + " / " + okName;
    }
    setTitle(str);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));

    okButton = new MyButton(okName, MyUtil.getOkIcon());
    cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
    // Puts OK before or after Cancel depending on MyUtil.isYesNoOrder().
    if (MyUtil.isYesNoOrder())
    {
      buttonPanel.add(okButton);
    }
    buttonPanel.add(cancelButton);
    if (!MyUtil.isYesNoOrder())
    {
      buttonPanel.add(okButton);
    }
    
    //hogy azonos méretűek legyenek a 2 gomb
    int i=okButton.getPreferredSize().width;
    // Both buttons get the larger preferred width, for example 90 and 110 pixels both become 110,
    // with OK's height.
    if (i<cancelButton.getPreferredSize().width)
    {
    	i=cancelButton.getPreferredSize().width;
    }
    Dimension buttonDimension = new Dimension(i,okButton.getPreferredSize().height);
    okButton.setPreferredSize(buttonDimension);
    okButton.setMaximumSize(buttonDimension);
    okButton.setMinimumSize(buttonDimension);
    cancelButton.setPreferredSize(buttonDimension);
    cancelButton.setMaximumSize(buttonDimension);
    cancelButton.setMinimumSize(buttonDimension);
    
    String categoryName="";    
    int highlight_type1=0;
    String highlight_value1 = "";
    int highlight_type2=0;
    String highlight_value2 = "";

    //beolvasom a property adatait, ha mdoosítása van
    if (property_id>0)
    {
    	// A failed read is reported, but the dialog still opens with empty defaults, so saving
    	// will write with the current property_id.
    	try
	    {
		    MyDataStore ds = dict.getProperty(property_id);
		  	if (ds.getRowCount()>0)
		  	{
		  		// Re-reads the id from the row returned by getProperty.
		  		property_id = ds.getIntegerValueAt(0, "id");
		  		categoryName = ds.getStringValueAt(0, "name");
		  		
				highlight_type1=ds.getIntegerValueAt(0, "highlight_type1");
				highlight_value1 = ds.getStringValueAt(0, "highlight_value1");		  		
				highlight_type2=ds.getIntegerValueAt(0, "highlight_type2");
				highlight_value2 = ds.getStringValueAt(0, "highlight_value2");				
		  	}
		}
		catch (Throwable e)
	    {
			MyUtil.msgError(e,this);
		}
    }
    
    nameTextField = new MyTextField(30);
    nameTextField.setText(categoryName);
    // Shrinks the field font by two points. The size is then fixed at the resulting preferred
    // size, which is based on 30 columns.
    nameTextField.setFont(MyUtil.getFont(nameTextField.getFont(), null, -1, nameTextField.getFont().getSize() - 2));          
    Dimension bibleBookDimension = new Dimension(nameTextField.getPreferredSize().width, nameTextField.getPreferredSize().height);
    nameTextField.setPreferredSize(bibleBookDimension);
    nameTextField.setMaximumSize(bibleBookDimension);
    nameTextField.setMinimumSize(bibleBookDimension);
    
    styleComboBox = new MyComboBox();
    //itt az entry id is kell, meunent is          
    styleComboBox.addItem("", "(" + MyUtil.fordit("None") + ")");           
    styleComboBox.addItem("BACKGROUND", MyUtil.fordit("Background color"));
    styleComboBox.addItem("FOREGROUND", MyUtil.fordit("Foreground color"));
    styleComboBox.addItem("BOLD", MyUtil.fordit("Bold"));
    styleComboBox.addItem("ITALIC", MyUtil.fordit("Italic"));
    styleComboBox.addItem("UNDERLINE", MyUtil.fordit("Underline"));
    // Type 0 leaves the combo on its first item, None. For example, a stored type of 3 selects
    // Bold.
    if (highlight_type2!=0)
    {
    	styleComboBox.setSelectedIndex(highlight_type2);
    }
    styleComboBox.addActionListener(this);
    // The prototype string fixes the combo's display width without depending on the item texts.
    styleComboBox.setPrototypeDisplayValue ("XXXXXXXXX.XXXXXXXXX.XXXX.");
    
    ImageIcon icon=SpecUtil.getEmptyIcon();
    // Only type 6 marks an icon. Its value is the icon name handed to getBookmarkIcon.
    if (highlight_type1==6 && !MyUtil.isEmpty(highlight_value1))
    {
    	//itt az id-ból elkészítem az iconot
    	icon=MyBookmarkIconChooserDialog.getBookmarkIcon(highlight_value1);
    }    
    iconButton = new MyToolBarButton(MyUtil.fordit("Icon"), icon);
    // tag1 gets highlight_value1 whatever highlight_type1 is.
    iconButton.tag1=highlight_value1;
    iconButton.addActionListener(this);
    
    //színt beállítani
    Color styleColor=null;
    // Only background (1) and foreground (2) carry a colour value. For the other styles the colour
    // button starts with no colour.
    if ((highlight_type2==1 || highlight_type2==2) && !MyUtil.isEmpty(highlight_value2))
    {
    	styleColor=MyColor.getColor(highlight_value2);
    }
    styleColorButton = new MyToolbarColorButton(MyUtil.fordit("Style"), SpecUtil.getEmptyIcon(), "", styleColor, true);
    styleColorButton.addActionListener(this);
    
	String catName;
    if (property_id<=0)
    {
    	catName=MyUtil.fordit("New category") + ":";
    }
    else
    {
    	catName=MyUtil.fordit("Category:");
    }    
    
    JPanel categoryPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.insets = new Insets(0,0,0,0);
    gbc.anchor=GridBagConstraints.EAST;
    categoryPanel.add(new JLabel(catName), gbc);
    gbc.anchor=GridBagConstraints.WEST;
    gbc.gridy = 0;
    gbc.gridx = 1;
    gbc.gridwidth=2;
    gbc.insets = new Insets(0,10,0,0);
    categoryPanel.add(nameTextField, gbc);
    gbc.gridwidth=1;
    
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.insets = new Insets(20,0,0,0);
    gbc.anchor=GridBagConstraints.EAST;
    categoryPanel.add(new JLabel(MyUtil.fordit("Icon:")), gbc);
    gbc.anchor=GridBagConstraints.WEST;
    gbc.gridy = 1;
    gbc.gridx = 1;
    gbc.insets = new Insets(20,10,0,0);
    categoryPanel.add(iconButton, gbc);

    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.insets = new Insets(5,0,0,0);
    gbc.anchor=GridBagConstraints.EAST;
    categoryPanel.add(new JLabel(MyUtil.fordit("Style") + ":"), gbc);
    gbc.anchor=GridBagConstraints.WEST;
    gbc.gridy = 2;
    gbc.gridx = 1;
    gbc.insets = new Insets(5,10,0,0);
    categoryPanel.add(styleComboBox, gbc);
    gbc.gridy = 2;
    gbc.gridx = 2;
    gbc.insets = new Insets(5,10,0,0);
    categoryPanel.add(styleColorButton, gbc);
    
    JPanel mainPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx=1;
    gbc.weighty=1;
    gbc.insets = new Insets(15,15,0,15);
    gbc.fill=GridBagConstraints.BOTH;
    mainPanel.add(categoryPanel, gbc);
    gbc.fill=GridBagConstraints.NONE;
    gbc.anchor=GridBagConstraints.WEST;
    // Row 10 only needs to sort after row 0, which keeps the buttons below the category panel.
    gbc.gridy = 10;
    gbc.gridx = 0;
    gbc.weighty=0;
    gbc.anchor=GridBagConstraints.CENTER;
    gbc.insets = new Insets(15,20,5,20);
    gbc.gridwidth=GridBagConstraints.REMAINDER;
    gbc.fill=GridBagConstraints.HORIZONTAL;
    mainPanel.add(buttonPanel, gbc);
    gbc.fill=GridBagConstraints.NONE;
    gbc.gridwidth=1;
    gbc.anchor=GridBagConstraints.WEST;    
    
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    contentPane.add("Center", mainPanel);
    
    // Must run after the combo has its initial selection, so the colour button starts shown or
    // hidden to match the loaded style.
    displayIconButtonVisible();
    
    pack();
	resizeToFrame();

    // Initial placement relative to BibleUtil.zalmeLin. showMyBookmarkCategoryAddDialog places it
    // again relative to the parent.
    setLocationRelativeTo(BibleUtil.zalmeLin);
      
    }
    
    /**
     * Centres on the parent before showing. If the parent is a MyDialog, the dialog moves down by
     * the parent's height minus 40 pixels, so a 300-pixel parent shifts it by 260.
     */
    public void showMyBookmarkCategoryAddDialog()    
    {
        setLocationRelativeTo(parentComponent);    	
        if (parentComponent instanceof MyDialog)
        {
	        //parent-nak csak egyel feljebb kell kerulnie, mert annak az ablaknak az ujnak az aljara helyezem
	        int yplus = parentComponent.getHeight()-40;
	        setLocation(getX(),getY()+yplus);
        }
        setVisible(true);    	
    }
    
    public void closeMyBookmarkCategoryAddDialog()    
    {
    	setVisible(false);
    }
    
    /**
     * The colour button is visible only while the selected item equals BACKGROUND or FOREGROUND.
     * It is called at construction and on every combo change.
     */
    public void displayIconButtonVisible()
    {
    	//a színgomb csak háttér- vagy előtérszínnél látszik
    	boolean isIsToo=false;
    	String style = (String)styleComboBox.getSelectedItem();
    	if ("BACKGROUND".equals(style) || "FOREGROUND".equals(style))
    	{
    		styleColorButton.setVisible(true);
    		isIsToo=true;
    	}
    	if (!isIsToo)
    	{
        	styleColorButton.setVisible(false);
    	}
    }

  /**
   * Every branch is tested against the event source, so exactly one of them matches a given event.
   * The outer catch reports errors from the icon and colour dialogs, and from the transaction
   * start, without closing this dialog.
   */
  public void actionPerformed(ActionEvent evt) 
  {
	  try
	  {
	    if (evt.getSource() == okButton) 
	    {
	    	//itt lementem a kategoridát
	      String categoryName=nameTextField.getText().trim();
	      // The name is trimmed first, so whitespace alone counts as empty. Focus returns to the
	      // field and nothing is written.
	      if (MyUtil.isEmpty(categoryName))
	      {
	    	  nameTextField.requestFocus();
	    	  MyUtil.msgError(MyUtil.fordit("You must fill in this field."),this);
	    	  return;
	      }
	      
	      	int highlight_type1=0;
    		String highlight_value1 = "";	    
	      if (!MyUtil.isEmpty((String)iconButton.tag1))
	      {
	    	  highlight_type1=6;
	    	  highlight_value1 = (String)iconButton.tag1;
	    	  
	      }
	      
		  int highlight_type2=0;
		  String highlight_value2="";
		  // Encodes the style. Indexes 1 and 2 store the colour as a hex string, 3 to 5 store
		  // "true", and 0 stores an empty value. For example, Italic gives type 4 and value
		  // "true".
		  highlight_type2 = styleComboBox.getSelectedIndex();
		  if (highlight_type2==1 || highlight_type2==2)
		  {
			  highlight_value2=MyColor.getColorHexString(styleColorButton.color);
		  }
		  else
		  {
			  if (highlight_type2!=0)
			  {
				  //Ő egy true
				  highlight_value2 = "true";
			  }
		  }
	      
	      // The property and, in bookmark mode, the item and the link between them are written
	      // together. A failure in any of these rolls back all of them and leaves the dialog open
	      // for another try.
	      dict.beginTransaction();	      	      
		  try
	      {
			  // A property_id of zero or less creates a new row. The returned id is kept, so a
			  // second OK in the same dialog updates that row rather than adding another.
			  property_id = dict.setProperty(property_id, categoryName, highlight_type1, highlight_value1, highlight_type2, highlight_value2, -1);
			  if (isBookmarkDb)
			  {
				  //akkor az item id-jat is frissiteni kell				  
				  bookmark_item_id = dict.setItem(bookmark_item_id, categoryName, -1, true);
				  dict.setItemProperty(bookmark_item_id, 0, property_id);				  
			  }
		      
		      dict.commitTransaction();
		      
		      if (isBookmarkDb)
			  {
				  // Saved only after the commit, so CATEGORY_LAST_USED never points at a
				  // rolled-back item.
				  BibleUtil.sysDataProperties.setProperty("CATEGORY_LAST_USED", "" + bookmark_item_id);
			  }
		      
		      isOk=true;
			  closeMyBookmarkCategoryAddDialog();	      
	      }
		  catch (Throwable e)
		  {
			  dict.rollbackTransaction();
			  MyUtil.msgError(e,this);
		  }	      
	    }
	    if (evt.getSource() == cancelButton) 
	    {
	    	closeMyBookmarkCategoryAddDialog();
	    }
	    
	    if (evt.getSource() == styleComboBox) 
	    {
	    	displayIconButtonVisible();	    	
	    }
	    if (evt.getSource()==iconButton)
	    {
	    	MyBookmarkIconChooserDialog dialog = new MyBookmarkIconChooserDialog(this);
	    	dialog.setVisible(true);
	    	// A confirmed choice with a null name clears the icon. Both tag1 and the button image
	    	// are reset, so the next OK stores no icon.
	    	if (dialog.isOk)
	    	{
				iconButton.tag1 = dialog.selectedIconName;
				//megnezem, hogy milyen lett
				ImageIcon icon;
				if (dialog.selectedIconName!=null)
				{
					icon = MyBookmarkIconChooserDialog.getBookmarkIcon((String)iconButton.tag1);
				}
				else
				{
					icon=SpecUtil.getEmptyIcon();
				}
				iconButton.setIcon(icon);
			}
	    }
		if (evt.getSource()==styleColorButton)
		{
			//meg kell nezni, hogy mit valasztott pontosan a styleCombBoxban
			String style = (String)styleComboBox.getSelectedItem();
			if ("BACKGROUND".equals(style))
			{
				// The last argument is false for a background colour and true for a foreground
				// colour. The dialog is given styleColorButton, whose color field is what OK
				// saves.
				MyColorToolbarDialog dialog = new MyColorToolbarDialog(this, null, styleColorButton, false);
				dialog.showMyColorToolbarDialog();
			}
			else if ("FOREGROUND".equals(style))
			{
	    		MyColorToolbarDialog dialog = new MyColorToolbarDialog(this, null, styleColorButton, true);
				dialog.showMyColorToolbarDialog();
			}
		}

	  }
	  catch (Throwable e)
	  {
        MyUtil.msgError(e,this);
	  }
  }
}
