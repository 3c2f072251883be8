/*
 * Runs a modal dialog where the user picks a book, chapter and verse from four linked lists, then
 * asks the owning MyBiblePanel to show that chapter at that verse when OK is pressed or a list
 * item is double clicked with the left button. The book lists are filled once from the Bible's
 * first-to-last book range. Through valueChanged, picking a book refills the chapter list and
 * selects chapter 1, which in turn refills the verse list. The preset setters must run in the
 * order setBook, setChapter, setVerse, because each one relies on the list the previous one
 * filled; they detach this listener around their own selection changes so the cascade does not
 * replace the preset. go() stores the choice in the public selected fields, and goEnabled decides
 * whether it also navigates the panel.
 */
package com.zalmelin.dialogs;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class MyVerseChooserDialog
  extends MyDialog
  implements ActionListener, ListSelectionListener 
  {
  /**
   * Set to true as the very last step of the constructor, after layout and any preset position
   * have been applied.
   */
  public boolean successful = false;
  Container          contentPane;
  
  MyButton okButton;
  MyButton cancelButton;    

  JList book1List;
  JList book2List;
  JList chapterList;
  JList verseList;
  DefaultListModel book1ListModel;
  DefaultListModel book2ListModel;
  DefaultListModel chapterListModel;
  DefaultListModel verseListModel;
      
  JScrollPane book1ListScrollPane;
  JScrollPane book2ListScrollPane;
  JScrollPane chapterListScrollPane;
  JScrollPane verseListScrollPane;
  
  MyBiblePanel myBiblePanel;
  MyBibleDb bible;  
  /**
   * When false, go() only records the selection in the fields below and leaves the panel
   * unchanged.
   */
  public boolean goEnabled = true;
  /**
   * Stays -1 until go() runs; go() then stores 1-based numbers, so an empty chapter or verse
   * selection is stored as 0 and an empty book selection as -1.
   */
  public int selectedBook = -1;
  public int selectedChapter = -1;
  public int selectedVerse = -1;

  public MyVerseChooserDialog(Component frame, MyBiblePanel myBiblePanel, VerseParam verseparam) 
    {
    super(JOptionPane.getFrameForComponent(frame), "", true);
    
    this.myBiblePanel = myBiblePanel;
    bible = myBiblePanel.getSelectedBible();
    // A panel whose only tab is hidden (the Strong join frame) keeps its Bible in the first box.
    if (bible == null)
      bible = MyDbUtil.getBibleDb((String) myBiblePanel.comp1ComboBox.getSelectedItem());
    contentPane = this.getContentPane();
    
    book1ListModel = new DefaultListModel();
    book1List = new JList(book1ListModel);
    // Uses the list's default font one size smaller; the same is done for all four lists.
    book1List.setFont(MyUtil.getFont(book1List.getFont(), "", "", book1List.getFont().getSize()-1));
    book1List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    book1List.setVisibleRowCount(40);
    // The prototype fixes the cell width to fifteen "A" characters, so the list width does not
    // depend on the book names; a NoSuchMethodError is logged so that a runtime lacking this
    // method still gets a working dialog.
    try 
      { book1List.setPrototypeCellValue(MyUtil.replicate("A",15)); }
    catch (NoSuchMethodError e) 
      { MyUtil.errorLog(e); }

      book1ListScrollPane = new JScrollPane(book1List);
      TitledBorder titledBorder;
      titledBorder = new TitledBorder(MyUtil.fordit("Old Testament"));
      // Puts the title outside and keeps the scroll pane's own border inside it.
      Border tempBorder = BorderFactory.createCompoundBorder(titledBorder, book1ListScrollPane.getBorder());
      book1ListScrollPane.setBorder(tempBorder);

    book2ListModel = new DefaultListModel();
    book2List = new JList(book2ListModel);
    book2List.setFont(MyUtil.getFont(book2List.getFont(), "", "", book2List.getFont().getSize()-1));
    book2List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    book2List.setVisibleRowCount(40);
    try 
      { book2List.setPrototypeCellValue(MyUtil.replicate("A",15)); }
    catch (NoSuchMethodError e) 
      { MyUtil.errorLog(e); }

      book2ListScrollPane = new JScrollPane(book2List);
      titledBorder = new TitledBorder(MyUtil.fordit("New Testament"));
      tempBorder = BorderFactory.createCompoundBorder(titledBorder, book2ListScrollPane.getBorder());
      book2ListScrollPane.setBorder(tempBorder);

    // Each list gets its own instance of the same listener, so a double click on any of the four
    // lists navigates to whatever book, chapter and verse are selected at that moment.
    book1List.addMouseListener(new VerseListMouseListener());
    book2List.addMouseListener(new VerseListMouseListener());

    // Needs bible and both book models to exist, and must run before any preset, because setBook
    // converts book numbers into indexes of these lists.
    fillBook();
    

    chapterListModel = new DefaultListModel();
    chapterList = new JList(chapterListModel);
    chapterList.setFont(MyUtil.getFont(chapterList.getFont(), "", "", chapterList.getFont().getSize()-1));
    chapterList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    chapterList.setVisibleRowCount(25);
    try 
      { chapterList.setPrototypeCellValue(MyUtil.replicate("A",7)); }
    catch (NoSuchMethodError e) 
      { MyUtil.errorLog(e); }
      
    chapterListScrollPane = new JScrollPane(chapterList);
    titledBorder = new TitledBorder(MyUtil.fordit("Chapter"));
    tempBorder = BorderFactory.createCompoundBorder(titledBorder, chapterListScrollPane.getBorder());
    chapterListScrollPane.setBorder(tempBorder);

    chapterList.addMouseListener(new VerseListMouseListener());
      
    verseListModel = new DefaultListModel();
    verseList = new JList(verseListModel);
    verseList.setFont(MyUtil.getFont(verseList.getFont(), "", "", verseList.getFont().getSize()-1));
    verseList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    verseList.setVisibleRowCount(25);
      
    verseListScrollPane = new JScrollPane(verseList);
    titledBorder = new TitledBorder(MyUtil.fordit("Verse"));
    tempBorder = BorderFactory.createCompoundBorder(titledBorder, verseListScrollPane.getBorder());
    verseListScrollPane.setBorder(tempBorder);

    try 
      { verseList.setPrototypeCellValue(MyUtil.replicate("A",7)); }
    catch (NoSuchMethodError e) 
      { MyUtil.errorLog(e); }

    verseList.addMouseListener(new VerseListMouseListener());

    // Registered only after all four lists exist, because valueChanged reads and refills the
    // chapter and verse lists.
    book1List.addListSelectionListener(this);
    book2List.addListSelectionListener(this);
    chapterList.addListSelectionListener(this);
    verseList.addListSelectionListener(this);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    okButton = new MyButton(MyUtil.fordit("Ok"), MyUtil.getOkIcon());
    okButton.addActionListener(this);

    cancelButton = new MyButton(MyUtil.fordit("Cancel"), MyUtil.getCancelIcon());
    cancelButton.addActionListener(this);
       
    // The user's yes/no order setting decides whether OK is placed to the left or to the right of
    // Cancel.
    if (MyUtil.isYesNoOrder())
      buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    if (!MyUtil.isYesNoOrder())
      buttonPanel.add(okButton);

    // Both buttons get the wider of the two preferred widths and OK's height, so they appear equal
    // in size.
    int buttonWidth = okButton.getPreferredSize().width;
    if (buttonWidth < cancelButton.getPreferredSize().width)
      buttonWidth = cancelButton.getPreferredSize().width;
    Dimension buttonDimension = new Dimension(buttonWidth, okButton.getPreferredSize().height);
    okButton.setPreferredSize(buttonDimension);    
    okButton.setMaximumSize(buttonDimension);
    okButton.setMinimumSize(buttonDimension);
    cancelButton.setPreferredSize(buttonDimension);    
    cancelButton.setMaximumSize(buttonDimension);    
    cancelButton.setMinimumSize(buttonDimension);

    GridBagConstraints gbc;

    JPanel bookPanel;
    bookPanel = new JPanel(new GridBagLayout());
    gbc = new GridBagConstraints();
    MyUtil.gbcInit(gbc);

    // Both testament columns have weightx 1, so they share any extra width equally.
    gbc.anchor = GridBagConstraints.EAST;
               
    // -----------------------------------------------
    gbc.gridy = 0;
    gbc.gridx = 0; 
    gbc.insets = new Insets(5,5,5,5);
    gbc.weighty = 1;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.BOTH;            
    bookPanel.add(book1ListScrollPane, gbc);
    gbc.fill = GridBagConstraints.NONE;
    // -----------------------------------------------
    gbc.gridy = 0;
    gbc.gridx = 1; 
    gbc.insets = new Insets(5,5,5,5);
    gbc.weighty = 1;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.BOTH;            
    bookPanel.add(book2ListScrollPane, gbc);
    gbc.fill = GridBagConstraints.NONE;
    // -----------------------------------------------

    titledBorder = new TitledBorder(MyUtil.fordit("Book"));
    tempBorder = BorderFactory.createCompoundBorder(titledBorder, bookPanel.getBorder());
    bookPanel.setBorder(tempBorder);

    JPanel mainPanel;
    mainPanel = new JPanel(new GridBagLayout());
    MyUtil.gbcInit(gbc);

    gbc.anchor = GridBagConstraints.EAST;
               
    // -----------------------------------------------
    gbc.gridy = 0;
    gbc.gridx = 0; 
    gbc.insets = new Insets(5,5,5,5);
    gbc.weighty = 1;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.BOTH;            
    mainPanel.add(bookPanel, gbc);
    gbc.fill = GridBagConstraints.NONE;
    // -----------------------------------------------
    gbc.gridy = 0;
    // Only the order of the columns matters here; the empty columns between 0 and 11 take no space
    // in a GridBagLayout.
    gbc.gridx = 11; 
    gbc.insets = new Insets(5,5,5,5);
    gbc.weighty = 1;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.BOTH;            
    mainPanel.add(chapterListScrollPane, gbc);
    gbc.fill = GridBagConstraints.NONE;
    // -----------------------------------------------
    gbc.gridy = 0;
    gbc.gridx = 12; 
    gbc.insets = new Insets(5,5,5,5);
    gbc.weighty = 1;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.BOTH;            
    mainPanel.add(verseListScrollPane, gbc);
    gbc.fill = GridBagConstraints.NONE;

    // The high row index with REMAINDER places the buttons in one row under all the lists,
    // spanning their full width.
    gbc.gridy = 15; 
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(10,10,10,10);
    gbc.weighty = 0;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    mainPanel.add(buttonPanel, gbc);
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;

    gbc.anchor = GridBagConstraints.WEST;

    gbc.gridwidth = 1;

    // Two compound borders are stacked, leaving a lowered bevel outside a raised bevel.
    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), mainPanel.getBorder()));
    mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), mainPanel.getBorder()));
    contentPane.add("Center", mainPanel);

    // Pressing Enter anywhere in the dialog triggers OK.
    getRootPane().setDefaultButton(okButton);
    
    this.validate();

    setTitle();
    pack();
    resizeToFrame();
      
    // Presets are applied after pack(), in the order book, chapter, verse; a zero at one level
    // makes that setter return without changing anything.
    if (verseparam != null) {
      setBook(verseparam.book);
      setChapter(verseparam.chapter);
      setVerse(verseparam.verse);
      }
    successful = true;
    }  
  
  public void setTitle()
    {
    setTitle(MyUtil.fordit("Verse chooser"));
    }
    

  public void showMyVerseChooserDialog() 
    {
    // The dialog is modal, so setVisible(true) blocks until closeMyVerseChooserDialog hides it,
    // and the caller can then read the selected fields.
    setLocationRelativeTo(BibleUtil.zalmeLin);
    setVisible(true);
    }

    
  public void closeMyVerseChooserDialog() 
    {
    setVisible(false);
    }    
    

  // A double click with the left button jumps to the selected position and closes the dialog.
  public class VerseListMouseListener
      extends MouseAdapter
    {
    
    public void mousePressed(MouseEvent e)
      {
      }


    public void mouseReleased(MouseEvent e)
      {
      }


    public void mouseEntered(MouseEvent e)
      {
      }


    public void mouseExited(MouseEvent e)
      {
      }
    
    
    public void mouseClicked(MouseEvent e) 
      {
      try 
        {
        // Only the left button counts; middle or right double clicks do nothing.
        if (e.getButton() != MouseEvent.BUTTON1)
          return;
        if (e.getClickCount() == 2) {
          go();
          closeMyVerseChooserDialog();
          }
        }
      catch(Throwable ex) 
        {
        // Errors thrown by go() on a double click are only logged, whereas the OK button shows
        // them to the user.
        MyUtil.errorLog(ex);
        }
      }
    }
    
    
  // Books 1-39 go to the Old Testament list, 40-66 to the New Testament list.
  public void fillBook()
    {
    // For example, a Bible whose first book is 40 gives an empty first loop (40 to 39), and the
    // New Testament list starts at book 40, so list index i stands for book max(40, start) + i.
    int start = bible.getFirstBook();
    int end = bible.getLastBook();
    for(int j = Math.max(1,start); j <= Math.min(39,end); j++)
      book1ListModel.addElement(MyBookUtil.getBookName(j));
    for(int j = Math.max(40,start); j <= Math.min(66,end); j++)
      book2ListModel.addElement(MyBookUtil.getBookName(j));
    }


  /**
   * Reverses the mapping used by fillBook: with a first book of 1, index 2 gives book 3; with no
   * selection the result stays -1.
   */
  public int getBook1Number()
    {
    int start = bible.getFirstBook();
    int book = book1List.getSelectedIndex();
    if (book != -1) 
      book += Math.max(1,start);
    return book;
    }


  /**
   * With a first book of 1, index 0 gives book 40.
   */
  public int getBook2Number()
    {
    int start = bible.getFirstBook();
    int book = book2List.getSelectedIndex();
    if (book != -1) 
      book += Math.max(40,start);
    return book;
    }


  /**
   * The Old Testament list is asked first; this works because choosing a book in either list
   * clears the selection in the other one.
   */
  public int getBookNumber()
    {
    int book;
    book = getBook1Number();
    if (book == -1)
      book = getBook2Number();
    return book;
    }


  /**
   * The listener is detached while the list is cleared, so removing the selected row cannot fire a
   * chapter event that would refill the verses for chapter 0. Rows run from 1 to the Bible's last
   * chapter; a last chapter below 1 leaves the list empty.
   */
  public void fillChapter(int book)
    {
    chapterList.removeListSelectionListener(this);
    chapterListModel.removeAllElements();
    int end = bible.getLastChapter(book);
    for(int j = 1; j <= end; j++)
      chapterListModel.addElement(new Integer(j));
    chapterList.addListSelectionListener(this);
    }
    

  /**
   * Detached for the same reason as in fillChapter; rows are 1 to the last verse of the given
   * chapter.
   */
  public void fillVerse(int book, int chapter)
    {
    verseList.removeListSelectionListener(this);
    verseListModel.removeAllElements();
    int end = bible.getLastVerse(book, chapter);
    for(int j = 1; j <= end; j++)
      verseListModel.addElement(new Integer(j));
    verseList.addListSelectionListener(this);
    }
    

  /**
   * Zero means no book and leaves all lists unchanged.
   */
  public void setBook(int book)
    {
    if (book == 0) 
      return;

    int start = bible.getFirstBook();
    if (book <= 39) 
      {
      int start2 = Math.max(1,start);      
      // If the Bible starts after this book, the index is negative, so nothing is selected or
      // scrolled, but the chapter list is still filled for the book.
      int index = book - start2;
      book1List.removeListSelectionListener(this);
      if (index >= 0)  
        book1List.setSelectedIndex(index);
      book1List.addListSelectionListener(this);
      if (index >= 0) 
        book1List.ensureIndexIsVisible(index);

      fillChapter(book);
      chapterList.removeListSelectionListener(this);
      // Chapter 1 is selected with the listener detached, so the verse list is left for setChapter
      // to fill.
      chapterList.setSelectedIndex(0);
      chapterList.addListSelectionListener(this);

      book2List.removeListSelectionListener(this);
      book2List.clearSelection();
      book2List.addListSelectionListener(this);
      } 
    else 
      {
      int start2 = Math.max(40,start);
      book2List.removeListSelectionListener(this);
      book2List.setSelectedIndex(book - start2);
      book2List.addListSelectionListener(this);
      book2List.ensureIndexIsVisible(book-start2);

      fillChapter(book);
      chapterList.removeListSelectionListener(this);
      chapterList.setSelectedIndex(0);
      chapterList.addListSelectionListener(this);
 
      book1List.removeListSelectionListener(this);
      book1List.clearSelection();
      book1List.addListSelectionListener(this);
      }
    }
  

  /**
   * The chapter number is 1-based, and the book is read back from the book lists, so setBook must
   * already have run.
   */
  public void setChapter(int chapter)
    {
    if (chapter == 0)
      return;

    int index = chapter - 1;
    chapterList.removeListSelectionListener(this);
    if (index >= 0) 
      chapterList.setSelectedIndex(index);
    chapterList.addListSelectionListener(this);    
    if (index >= 0) 
      chapterList.ensureIndexIsVisible(index);
    int book = getBookNumber();
    fillVerse(book, chapter);
    verseList.removeListSelectionListener(this);
    // Verse 1 is preselected so that a later setVerse(0) still leaves a valid selection.
    verseList.setSelectedIndex(0);
    verseList.addListSelectionListener(this);
    }


  /**
   * The verse number is 1-based and indexes the list that setChapter filled, so verse 5 selects
   * index 4.
   */
  public void setVerse(int verse)
    {
    if (verse == 0)
      return;

    verseList.removeListSelectionListener(this);
    int index = verse - 1;
    if (index >= 0) 
      verseList.setSelectedIndex(index);
    verseList.addListSelectionListener(this);  
    verseList.ensureIndexIsVisible(verse-1);
    }
  

  public void valueChanged(ListSelectionEvent evt) 
    {
    // Intermediate events during a mouse drag are skipped, so the lists are refilled only once the
    // selection settles.
    if (evt.getValueIsAdjusting()) 
      return;

    if (evt.getSource() == book1List) 
      {
      int book = getBook1Number();
      if (book != -1) 
        {
        fillChapter(book);
        // The chapter listener is attached here, so selecting index 0 fires the chapter branch
        // below, which fills the verse list for chapter 1.
        chapterList.setSelectedIndex(0);
        // This fires an event on book2List, but getBook2Number then returns -1, so that branch
        // does nothing.
        book2List.clearSelection();
        }
      }
    if (evt.getSource() == book2List) 
      {
      int book = getBook2Number();
      if (book != -1) 
        {      
        fillChapter(book);
        // The Old Testament list is cleared first, as getBookNumber() asks it first when the
        // chapter event fills the verse list.
        book1List.clearSelection();
        chapterList.setSelectedIndex(0);
        }
      }
    if (evt.getSource() == chapterList) 
      {      
      // For example, a selected index of 4 gives chapter 5.
      int chapter = chapterList.getSelectedIndex() + 1;
      int book = getBookNumber();
      fillVerse(book, chapter);
      verseList.setSelectedIndex(0);
      }
    }
    
    
  /**
   * Turns the selected indexes into 1-based numbers: book index 0 in the New Testament list,
   * chapter index 2 and verse index 9 give 40, 3 and 10 when the first book is 1.
   */
  public void go() throws Throwable
    { 
    selectedBook = getBookNumber();
    selectedChapter = chapterList.getSelectedIndex() + 1;
    selectedVerse = verseList.getSelectedIndex() + 1;

    if (goEnabled) 
      myBiblePanel.fillBibleWithOneChapter(selectedBook, selectedChapter, selectedVerse, null);            
    }
    
    
  public void actionPerformed(ActionEvent evt) 
    {
    try 
      {
      if (evt.getSource() == okButton) 
        {
        // Because the dialog closes only after go() returns, a failing go() leaves it open and
        // shows the error through msgError.
        go();
        closeMyVerseChooserDialog();
        }
      if (evt.getSource() == cancelButton) 
        {
        closeMyVerseChooserDialog();
        }
      }
    catch(Throwable e) 
      {
      MyUtil.msgError(e);
      }
    }
  
}
