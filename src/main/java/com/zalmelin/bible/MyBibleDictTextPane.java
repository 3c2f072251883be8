/*
 * A Swing text pane that shows either Bible chapters or a dictionary or note entry, chosen by
 * isBible and isNote. It maps between document offsets and the word positions that highlights are
 * stored under. It also turns styled character runs back into HTML so that note edits can be
 * saved. initBibleVerseStartPosV walks the element tree and records every verse-number run in
 * document order. paintStartOfVerse, paintSameStrong, getVerseAtPos, setHighlight and the
 * highlight position conversions all read those lists, so the lists must be rebuilt whenever the
 * Bible text is replaced. Key bindings open and store numbered quick bookmarks in
 * BibleUtil.sysDataProperties and forward navigation keys to the Bible panel. Two static MyHistory
 * objects are shared by every pane, while each pane keeps its own back/forward list.
 */
package com.zalmelin.bible;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.highlight.MyHighlightPosObj;
import com.zalmelin.history.MyHistory;
import com.zalmelin.history.MyHistoryPrevNext;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.textstyle.MyBibleDictTextFormatParent;
import com.zalmelin.textstyle.MyBibleHtmlTable;
import com.zalmelin.textstyle.MyHtmlAttributeSetParser;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTextPane;
import com.zalmelin.uiutil.MyToolTipManager2;
import com.zalmelin.util.MyClipboardCopy;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyReturnInteger;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

public class MyBibleDictTextPane extends MyTextPane {
	/**
	 * Helper that this pane hands tooltip text, mouse-click lookups and popup-menu building to; it
	 * is created in the constructor with a back reference to this pane.
	 */
	MyBibleDictTextPaneUtil myBibleDictTextPaneUtil;
	//textpane beallitasok	
	public boolean isBible;	//dictpanel vagy bible
	/**
	 * Back/forward list for this pane only; addHistory fills it and skips an item equal to the
	 * current one.
	 */
	public MyHistoryPrevNext historyPrevNext = new MyHistoryPrevNext();
	/**
	 * When false, paintStartOfVerse returns at once, so verse numbers keep whatever color they
	 * already have.
	 */
	public boolean versePainterEnabled = true;
	/**
	 * When false, both addHistory overloads return without touching either history.
	 */
	public boolean enableHistory = true;
	public boolean forceRedraw = false;
	
	
	private MyKeyAdapter myKeyAdapter;
	private ReaderTextPaneMouseListener readerTextPaneMouseListener;
	
	MyPanels myPanels;
	/**
	 * Selects myNotePanel instead of myDictPanel in getMyDictNotePanel; Bible panes ignore it.
	 */
	boolean isNote;
	
	/**
	 * Key handler added in the constructor. Each modifier test uses ==, so a shortcut fires only
	 * with exactly that modifier set; Ctrl+Alt+1, for example, matches nothing.
	 */
	public class MyKeyAdapter extends KeyAdapter {
		public void keyPressed(KeyEvent anEvent){
			int keyCode = 0;
			int keyModifiers = 0;
			keyCode = anEvent.getKeyCode();
			keyModifiers = anEvent.getModifiers();
			
			// Sentinel that matches no real modifier mask, so the Meta alternatives below can only
			// fire on macOS.
			int macModifier = -123456;	//valoszinutlen ertek
			if(MyUtil.isMacOSPlatform()){
				macModifier = KeyEvent.META_MASK;	//parancs modifier key
			}
		
			try {
				if(anEvent.getID()==KeyEvent.KEY_PRESSED ) {
			    	// Ctrl+digit jumps to the Bible quick bookmark stored under that digit; the
			    	// digit string becomes the tag of viewQuickBookmarkBible.
			    	if(keyCode==KeyEvent.VK_1 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("1");
			    	}else if(keyCode==KeyEvent.VK_2 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("2");
			    	}else if(keyCode==KeyEvent.VK_3 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("3");
			    	}else if(keyCode==KeyEvent.VK_4 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("4");
			    	}else if(keyCode==KeyEvent.VK_5 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("5");
			    	}else if(keyCode==KeyEvent.VK_6 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("6");
			    	}else if(keyCode==KeyEvent.VK_7 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("7");
			    	}else if(keyCode==KeyEvent.VK_8 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("8");
			    	}else if(keyCode==KeyEvent.VK_9 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("9");
			    	}else if(keyCode==KeyEvent.VK_0 && keyModifiers==KeyEvent.CTRL_MASK){
			    		anEvent.consume();
			    		viewQuickBookmarkBible("0");
				    }else if(keyCode==KeyEvent.VK_1 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("1", null);
			    	}else if(keyCode==KeyEvent.VK_2 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("2", null);
			    	}else if(keyCode==KeyEvent.VK_3 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("3", null);
			    	}else if(keyCode==KeyEvent.VK_4 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("4", null);
			    	}else if(keyCode==KeyEvent.VK_5 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("5", null);
			    	}else if(keyCode==KeyEvent.VK_6 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("6", null);
			    	}else if(keyCode==KeyEvent.VK_7 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("7", null);
			    	}else if(keyCode==KeyEvent.VK_8 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("8", null);
			    	}else if(keyCode==KeyEvent.VK_9 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("9", null);
			    	}else if(keyCode==KeyEvent.VK_0 && keyModifiers==(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK)){
			    		anEvent.consume();
			    		setQuickBookmarkBible("0", null);
					}
					
					// Navigation keys below act only in the Bible pane; dictionary and note panes
					// keep their normal caret movement.
					if(isBible){
						//autocompletetextfield-ben is mukodik
						if(myPanels.myBiblePanel.bibleCurVerseTextField.isShowingAutoComplete()){
							KeyEvent keyEvent = new KeyEvent(myPanels.myBiblePanel.bibleCurVerseTextField, 0, 0, keyModifiers, keyCode);
							myPanels.myBiblePanel.bibleCurVerseTextField.myAutoCompleteKeyListener.keyPressed(keyEvent);
						}else{
					    	// Each navigation key builds an ActionEvent carrying the matching
					    	// button's action command and calls the Bible panel's actionPerformed,
					    	// which behaves as if that button were clicked.
					    	if(keyCode==KeyEvent.VK_UP && keyModifiers==0){
				    			anEvent.consume();
								ActionEvent ae = new ActionEvent(myPanels.myBiblePanel.biblePrevVerseButton, 0, myPanels.myBiblePanel.biblePrevVerseButton.getActionCommand());
								myPanels.myBiblePanel.actionPerformed(ae);
				    		}
				    		if(keyCode==KeyEvent.VK_DOWN && keyModifiers==0){
				    			anEvent.consume();
								ActionEvent ae = new ActionEvent(myPanels.myBiblePanel.bibleNextVerseButton, 0, myPanels.myBiblePanel.bibleNextVerseButton.getActionCommand());
								myPanels.myBiblePanel.actionPerformed(ae);
				    		}
				    		if(keyCode==KeyEvent.VK_PAGE_UP && keyModifiers==0){
				    			anEvent.consume();
								ActionEvent ae = new ActionEvent(myPanels.myBiblePanel.biblePrevChapterButton, 0, myPanels.myBiblePanel.biblePrevChapterButton.getActionCommand());
								myPanels.myBiblePanel.actionPerformed(ae);
				    		}
				    		if(keyCode==KeyEvent.VK_PAGE_DOWN && keyModifiers==0){
				    			anEvent.consume();
								ActionEvent ae = new ActionEvent(myPanels.myBiblePanel.bibleNextChapterButton, 0, myPanels.myBiblePanel.bibleNextChapterButton.getActionCommand());
								myPanels.myBiblePanel.actionPerformed(ae);
				    		}
				    		if(keyCode==KeyEvent.VK_HOME && keyModifiers==0){
				    			anEvent.consume();
								// Home and End have no button, so the panel's command strings are
								// passed directly.
								ActionEvent ae = new ActionEvent(myPanels.myBiblePanel, 0, "BIBLE_FIRST_VERSE");
								myPanels.myBiblePanel.actionPerformed(ae);
				    		}
				    		if(keyCode==KeyEvent.VK_END && keyModifiers==0){
				    			anEvent.consume();
								ActionEvent ae = new ActionEvent(myPanels.myBiblePanel, 0, "BIBLE_LAST_VERSE");
								myPanels.myBiblePanel.actionPerformed(ae);
				    		}
				    		
				    		// Alt+K, or Cmd+K on macOS, triggers the panel's add-to-commentary
				    		// action.
				    		if(keyCode==KeyEvent.VK_K && (keyModifiers==KeyEvent.ALT_MASK || keyModifiers==macModifier)){
			    				anEvent.consume();
								ActionEvent ae = new ActionEvent(myPanels.myBiblePanel.bibleAddToCommentaryButton, 0, myPanels.myBiblePanel.bibleAddToCommentaryButton.getActionCommand());
								myPanels.myBiblePanel.actionPerformed(ae);
				    		}
				    		if(keyCode==KeyEvent.VK_B && (keyModifiers==KeyEvent.ALT_MASK || keyModifiers==macModifier)){
				    			anEvent.consume();
								ActionEvent ae = new ActionEvent(myPanels.myBiblePanel.bibleAddToBookmarkButton, 0, myPanels.myBiblePanel.bibleAddToBookmarkButton.getActionCommand());
				    			myPanels.myBiblePanel.actionPerformed(ae);
				    		}
						}
					}
				}
			}catch(Throwable e){
				MyUtil.msgError(e, myPanels.parentFrame);
			}
			super.keyPressed(anEvent);
		}
	}
	
	/**
	 * Opens a verse in the Bible panel. A VerseParam tag is used as given. A String tag is a digit
	 * whose stored text is read from the property QUICK_BOOKMARK_BIBLE_<digit> (default "--") and
	 * parsed; if book or chapter comes out as 0, as happens for an unset slot, nothing is shown.
	 * Tags of any other type are ignored.
	 */
	public void viewQuickBookmarkBible(Object tag) throws Throwable {
		if(tag instanceof VerseParam){
			VerseParam verseParam = (VerseParam)tag;
			myPanels.myBiblePanel.setSelectedBible(0, verseParam.bibleType, null, null, null);
			myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, null);
			MyUtil.myToast(MyUtil.fordit("Quick bookmark") + ": " + verseParam.getVerseParamText());
		}else if(tag instanceof String){
			String quickBookmarkText = BibleUtil.sysDataProperties.getProperty("QUICK_BOOKMARK_BIBLE_" + tag, "--");
			VerseParam verseParam = new VerseParam();
			verseParam.setVerseParamText(quickBookmarkText);
			if(verseParam.book != 0 && verseParam.chapter != 0){
				myPanels.myBiblePanel.setSelectedBible(0, verseParam.bibleType, null, null, null);
				myPanels.myBiblePanel.fillBibleWithOneChapter(verseParam.book, verseParam.chapter, verseParam.verse, null);
				MyUtil.myToast(MyUtil.fordit("Quick bookmark") + ": (" + tag + ")" + verseParam.getVerseParamText());
			}
		}
	}
	
	/**
	 * Stores a verse's text form under QUICK_BOOKMARK_BIBLE_<number> and shows a toast. With a
	 * null verse, the Bible panel's pane supplies its last painted verse, even when this pane is a
	 * dictionary pane.
	 */
	public void setQuickBookmarkBible(String number, VerseParam verseParam){
		if(verseParam==null){
			verseParam = myPanels.myBiblePanel.bibleTextPane.lastVerseParam;
		}
		if(verseParam!=null){
			BibleUtil.sysDataProperties.setProperty("QUICK_BOOKMARK_BIBLE_" + number, verseParam.getVerseParamText());
			MyUtil.myToast(MyUtil.fordit("Set quick bookmark") + ": (" + number + ")  " + verseParam.getVerseParamText());
		}
	}
	
	/**
	 * Shows a dictionary quick bookmark by putting its text into the search field of the
	 * dictionary or note panel.
	 */
	public void viewQuickBookmarkDict(String text) throws Throwable {
		getMyDictNotePanel().searchTextField.setMyText(text);
	}
	
	/**
	 * Empty text is ignored, so an empty search never overwrites a stored slot.
	 */
	public void setQuickBookmarkDict(String number, String text){
		if(!MyUtil.isEmpty(text)){
			BibleUtil.sysDataProperties.setProperty("QUICK_BOOKMARK_DICT_" + number, text);
			MyUtil.myToast(MyUtil.fordit("Set quick bookmark") + ": (" + number + ")  " + text);
		}
	}
	
	public int getTextLength(){
		Document doc = getDocument();
		int doclength = doc.getLength();
		return doclength;
	}
	
	/**
	 * Sets up one pane. The two static histories are created and loaded from XML by the first pane
	 * only. If readXML fails, the partly loaded object stays assigned and later panes do not
	 * retry. The pane registers with the custom tooltip manager so that getToolTipText is
	 * consulted, and it adds its listener for both mouse and motion events, because dragging
	 * arrives as a motion event.
	 */
	public MyBibleDictTextPane(MyPanels myPanels, MyDocument doc, boolean isBible, boolean isNote){
		super(doc);
		this.isBible = isBible;
		this.isNote = isNote;
		this.myPanels = myPanels;
		myBibleDictTextPaneUtil = new MyBibleDictTextPaneUtil(this);
		if(bibleHistory==null){
			try {
				bibleHistory = new MyHistory(1);
				bibleHistory.readXML();
			} catch (Throwable e) {
				MyUtil.msgError(e);
			}
		}
		if(dictHistory==null){
			try {
				dictHistory = new MyHistory(2);
				dictHistory.readXML();
			} catch (Throwable e) {
				MyUtil.msgError(e);
			}
		}
		MyToolTipManager2.sharedInstance().registerComponent(this);
		
		readerTextPaneMouseListener = new ReaderTextPaneMouseListener(); 
		addMouseListener(readerTextPaneMouseListener);
		addMouseMotionListener(readerTextPaneMouseListener);
		
		myKeyAdapter = new MyKeyAdapter();
		addKeyListener(myKeyAdapter);
	}
	
	/**
	 * Returns the panel that owns dictionary and note behavior for this pane: the note panel when
	 * isNote is set, otherwise the dictionary panel.
	 */
	public MyDictPanel getMyDictNotePanel(){
		if(isNote){
			return myPanels.myNotePanel;
		}else{
			return myPanels.myDictPanel;
		}
	}
	
	@Override
	public String getToolTipText(MouseEvent e) {
		try {
			if(!toolTipEnabled){
				return null;
			}
			
			return myBibleDictTextPaneUtil.getToolTipText(e);
		} catch (Throwable e1) {
			MyUtil.msgError(e1, myPanels.parentFrame);
		}
		return "";
	}
	
	/**
	 * Static pass-through so that callers and the methods below can read the multi-valued custom
	 * attributes (BIBLE, STRONG, VERSENAME, WORDSTARTPOS, DICTSTART) without a helper instance.
	 */
	public static MyVector getMyAttributeValues(AttributeSet aSet, String type){
		return MyBibleDictTextPaneUtil.getMyAttributeValues(aSet, type);
	}
	
	/**
	 * Returns the attributes of the character run that contains caretMark; caretDot plays no part
	 * in the result.
	 */
	public AttributeSet getSimpleAttributeSet(int caretDot, int caretMark){
		DefaultStyledDocument doc2 = (DefaultStyledDocument)this.getDocument();
		Element elem = doc2.getCharacterElement(caretMark);
		AttributeSet aSet = elem.getAttributes();
		return aSet;
	}

	/**
	 * While the pointer is inside the pane, the shared tooltip manager uses a 500 ms initial
	 * delay, a 600000 ms (ten-minute) dismiss delay and a 500 ms reshow delay. The values in
	 * effect when the listener was built are restored on exit. Because the manager is a singleton,
	 * these timings hold for every registered component until the pointer leaves.
	 */
	public class ReaderTextPaneMouseListener extends MouseAdapter {
		private int initialDelay;
		private int dismissDelay;
		private int reshowDelay;
		/**
		 * Clicks are passed to the lookup helper only while this is true; the time stamp and
		 * scroll stop still happen when it is false.
		 */
		public boolean enabled = true;
		/**
		 * Time of the latest click in milliseconds, updated on every click.
		 */
		public long mouseTime = System.currentTimeMillis();
		
		public ReaderTextPaneMouseListener(){
			initialDelay = MyToolTipManager2.sharedInstance().getInitialDelay();
			dismissDelay = MyToolTipManager2.sharedInstance().getDismissDelay();
			reshowDelay = MyToolTipManager2.sharedInstance().getReshowDelay();
		}
		
		@Override
		public void mouseEntered(MouseEvent e) {
			MyToolTipManager2.sharedInstance().setInitialDelay(500);
			MyToolTipManager2.sharedInstance().setDismissDelay(600000);
			MyToolTipManager2.sharedInstance().setReshowDelay(500);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			MyToolTipManager2.sharedInstance().setInitialDelay(initialDelay);
			MyToolTipManager2.sharedInstance().setDismissDelay(dismissDelay);
			MyToolTipManager2.sharedInstance().setReshowDelay(reshowDelay);
		}
		
		/**
		 * Recorded in mousePressed and read in mouseDragged, so a drag depends on the press that
		 * came before it.
		 */
		private Point pressedStartPoint;
		private JComponent pressedComp;
		
		@Override
		public void mousePressed(MouseEvent e) {
			pressedStartPoint = e.getPoint();
			pressedComp = (JComponent)e.getSource();
			
			super.mousePressed(e);
		}


		@Override
		public void mouseDragged(MouseEvent e) {
			// On touch screens a drag scrolls the pane instead of selecting text. The caret is
			// collapsed at the model offset under the middle of the visible area, measured before
			// this scroll step. y is the component's current top, which is negative when scrolled,
			// plus the drag delta. For example, a top of -300 with a press at 500 and a drag to
			// 450 gives -350, so the viewport moves to 350 and the text follows the finger up by
			// 50 pixels. The range test keeps the target between the top and the last full page.
			JScrollPane currentScrollPane = MyUtil.getParentScrollPane(pressedComp);
			if(SpecUtil.isTouchScreen()){
				int x = pressedComp.getX() + e.getX() - pressedStartPoint.x;
				int y = pressedComp.getY() + e.getY() - pressedStartPoint.y;
				
				Point visiblePoint = currentScrollPane.getViewport().getViewPosition();
				visiblePoint.y += currentScrollPane.getHeight()/2;
				int caretMark = MyBibleDictTextPane.this.viewToModel(visiblePoint);
				
				MyBibleDictTextPane.this.setSelectionStart(caretMark);
				MyBibleDictTextPane.this.setSelectionEnd(caretMark);
				
				if(y<=0 && y>-pressedComp.getHeight()+currentScrollPane.getHeight()){
			    	Rectangle rect = new Rectangle(0,-y,currentScrollPane.getWidth(),currentScrollPane.getHeight());
					pressedComp.scrollRectToVisible(rect);
			    }
			}
			
			super.mouseDragged(e);
		}
		
		@Override
		public void mouseReleased(MouseEvent e) {
			// Repaints after a release so that selection and highlight changes made during the
			// gesture show at once.
			MyBibleDictTextPane.this.repaint();
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// A click stamps mouseTime and stops the Bible panel's auto-scroll before any lookup
			// runs.
			mouseTime = System.currentTimeMillis();
			if(isBible && myPanels.myBiblePanel!=null){
				myPanels.myBiblePanel.stopScroll();
			}
			if(enabled){
				myBibleDictTextPaneUtil.lookupMouseClicked(e);
			}
		}
	}
	
	/**
	 * Leaf elements that the last paintSameStrong call colored, so the next call can reset them.
	 * It is created by initBibleVerseStartPosV, which therefore has to run before paintSameStrong.
	 */
	MyVector oldPaintSameStrongElemV;
	/**
	 * Colors every word in the verse around offset dot that has the same Strong number as the word
	 * at dot. It returns quietly when the run at dot has no BIBLE value, names an unknown module,
	 * or has no STRONG value. The verse range runs from the last verse start at or before dot to
	 * one before the next verse start, or to the document length. With starts 0, 40 and 95 and dot
	 * 60, the range is 40..94.
	 */
	public void paintSameStrong(int dot){
		DefaultStyledDocument doc2 = (DefaultStyledDocument)this.getDocument();
		Element elem = doc2.getCharacterElement(dot);
		AttributeSet aSet = elem.getAttributes();
		MyBibleDb bible = null;
		MyVector attrValueV = getMyAttributeValues(aSet, "BIBLE");
		if(attrValueV.size() != 0){
			bible = MyDbUtil.getBibleDb((String)attrValueV.get(0));
		}
		if(bible==null){
			return;
		}
		String strong = null;
		attrValueV = getMyAttributeValues(aSet, "STRONG");
		if(attrValueV.size() != 0){
			strong = (String)attrValueV.get(0);
		}
		if(strong==null){
			return;
		}
		//most pedig maga a szo
		String delimsStr = bible.getDelimsStr();
		MyReturnInteger textStart = new MyReturnInteger();
		MyReturnInteger textEnd = new MyReturnInteger();
		MyBibleDictTextPaneUtil.getTextAtCursor(doc2, dot, delimsStr, textStart, textEnd);
		
		//Legkozelebbi versename start es end es meg a dot kozott lehet csak keresni
		int start;
		int end;
		if(bibleVerseStartPosV!=null){
			start = 0;
			end = doc2.getLength();
			// Relies on bibleVerseStartPosV being in ascending offset order, which the depth-first
			// walk in initBibleVerseStartPosV produces.
			for(int startPos=0; startPos<bibleVerseStartPosV.size(); startPos++){
				BibleVersePos bibleVersePos = (BibleVersePos)bibleVerseStartPosV.get(startPos);
				int verseStartPos = bibleVersePos.startOffset;
				if(verseStartPos>dot){
					break;
				}
				start = verseStartPos;
			}
			// Walks backward so that the last value assigned is the first verse start after dot,
			// which caps the range.
			for(int startPos=bibleVerseStartPosV.size()-1; startPos>=0; startPos--){
				BibleVersePos bibleVersePos = (BibleVersePos)bibleVerseStartPosV.get(startPos);
				int verseStartPos = bibleVersePos.startOffset;
				if(verseStartPos<=dot){
					break;
				}
				end = verseStartPos-1;
			}
			if(end!=-1){
				//visszaallitas amit kivilagitott
				for(int i=0; i<oldPaintSameStrongElemV.size(); i++){
					Element oldElem = (Element)oldPaintSameStrongElemV.get(i);
					int startOffset = oldElem.getStartOffset();
					int endOffset = oldElem.getEndOffset();
	
					SimpleAttributeSet attr = new SimpleAttributeSet();
					StyleConstants.setBackground(attr, new Color(240, 255, 240));
					doc2.setCharacterAttributes(startOffset, endOffset-startOffset, attr, false);
				}
				oldPaintSameStrongElemV = new MyVector();
				Element e = doc2.getDefaultRootElement();
				paintSameStrong2(doc2, e, start, end, strong);
			}
		}
		
	}
	
	/**
	 * Depth-first walk over the element tree. A leaf is colored only when it lies wholly inside
	 * start..end and its first STRONG value equals strong. The background color is written into
	 * the run's nested FONT attribute set in place, and into the run's own character attributes. A
	 * leaf has no children, so the loop after the leaf test does nothing for it.
	 */
	private void paintSameStrong2(DefaultStyledDocument doc, Element elem, int start, int end, String strong){
		if(elem.isLeaf()){
			//no child
			AttributeSet aSet = elem.getAttributes();
			int startOffset = elem.getStartOffset();
			int endOffset = elem.getEndOffset();
			if(startOffset>=start && endOffset<=end){
				MyVector attrValueV = getMyAttributeValues(aSet, "STRONG");
				if(attrValueV.size() != 0){
					if(strong.equals(attrValueV.get(0))){
						oldPaintSameStrongElemV.add(elem);
						
						Object fontAttr = aSet.getAttribute(HTML.Tag.FONT);
						if(fontAttr instanceof SimpleAttributeSet){
							 StyleConstants.setBackground((SimpleAttributeSet)fontAttr, new Color(251, 200, 200));
						}
						
						SimpleAttributeSet attr = new SimpleAttributeSet();
						StyleConstants.setBackground(attr, new Color(251, 200, 200));
						doc.setCharacterAttributes(startOffset, endOffset-startOffset, attr, false);
					}
				}
			}
		}
		//get number of children
	    int count = elem.getElementCount();
	    for (int i = 0 ; i < count ; i++) {
			paintSameStrong2(doc, elem.getElement(i), start, end, strong);
	    }
	}
	
	/**
	 * Book, chapter and verse of the verse last painted as current. It serves as the fallback for
	 * getVerseAtPos, for quick bookmarks and for copying with nothing selected. paintStartOfVerse
	 * updates only these three fields, not bibleType.
	 */
	public VerseParam lastVerseParam = new VerseParam();
	/**
	 * Index into bibleVerseStartPosV of the verse last painted as current, or -1 before any.
	 */
	public int lastVersePaintedIndex = -1;	//ez az v,t, idx
	/**
	 * Shared by all panes and created by the first constructor call; addHistory(VerseParam)
	 * appends to it.
	 */
	public static MyHistory bibleHistory;
	/**
	 * Dictionary type and item id of the entry on show. setTextEmpty sets the id to -1, and
	 * saveContent writes only when the id is at least 0.
	 */
	public MyDictParam lastDictParam = new MyDictParam();
	/**
	 * Shared dictionary history, created like bibleHistory but with type 2.
	 */
	public static MyHistory dictHistory;
	public boolean isBubbleDialog = false;
	/**
	 * getToolTipText returns null while this is false.
	 */
	public boolean toolTipEnabled = true;
	
	/**
	 * Colors the verse-number run of one verse, from startOffset up to start2Offset. The color is
	 * BIBLE_BOOK_SELECTED for the current verse and BIBLE_BOOK otherwise. The color is set both in
	 * the run's nested FONT attribute set, including its hex COLOR value, and as a character
	 * foreground. For the current verse it also shows the reference in the verse field, records
	 * the verse, and selects the matching search result.
	 */
	public void paintStartOfVerse(int verseIndex, boolean curr){
		try {
			if(!versePainterEnabled){
				return;
			}
			// Ignores an index outside the list. The list must already exist, because only its
			// size is checked, not whether it is null.
			if(bibleVerseStartPosV.size()==0 || verseIndex<0 || verseIndex>bibleVerseStartPosV.size()-1){
				return;
			}
			DefaultStyledDocument doc = (DefaultStyledDocument)this.getDocument();
			BibleVersePos bibleVersePos = (BibleVersePos)bibleVerseStartPosV.get(verseIndex);
			int startPos = bibleVersePos.startOffset;
			int endPos = bibleVersePos.start2Offset;
			int len = doc.getLength();
			// Skips a start offset beyond the document, which can occur when the list is older
			// than the current text.
			if(len<startPos){
				return;
			}
			Color color;
			if(!curr){
				color = BibleUtil.fontProperty.getForeground("BIBLE_BOOK", "");
			}else{
				color = BibleUtil.fontProperty.getForeground("BIBLE_BOOK_SELECTED", "");
			}
			DefaultStyledDocument doc2 = (DefaultStyledDocument)this.getDocument();
			Element elem = doc2.getCharacterElement(startPos);
			AttributeSet curAttr = elem.getAttributes();
			Object fontAttr = curAttr.getAttribute(HTML.Tag.FONT);
			if(fontAttr instanceof SimpleAttributeSet){
				StyleConstants.setForeground((SimpleAttributeSet)fontAttr, color);
				((SimpleAttributeSet)fontAttr).addAttribute(HTML.Attribute.COLOR, MyColor.getColorHexString(color));
			}
			
			SimpleAttributeSet attr = new SimpleAttributeSet();
			StyleConstants.setForeground(attr, color);
			doc.setCharacterAttributes(startPos, endPos-startPos, attr, false);
			
			if(curr){
				String bookName = MyBookUtil.getBookName(bibleVersePos.book, bibleVersePos.chapter, bibleVersePos.verse, true, "");
				myPanels.myBiblePanel.bibleCurVerseTextField.setText(" " + bookName);
				lastVersePaintedIndex = verseIndex;
				lastVerseParam.book = bibleVersePos.book;
				lastVerseParam.chapter = bibleVersePos.chapter;
				lastVerseParam.verse = bibleVersePos.verse;
				
				//ha a keresesi talalatok kozott van, azt is kijeloli
				if(myPanels.myBibleSearchPanel!=null && 
						myPanels.myBibleSearchPanel.lastSearching!=null && 
						myPanels.myBibleSearchPanel.lastSearching.isBible && 
						myPanels.myBibleSearchPanel.searchResultListModel.getDataStore()!=null){
					int xsize = myPanels.myBibleSearchPanel.searchResultListModel.getDataStore().getRowCount();
					for(int i=0; i<xsize; i++){
						Integer book = (Integer)myPanels.myBibleSearchPanel.searchResultListModel.getDataStore().getIntegerValueAt(i, "BOOK");								
						Integer chapter = (Integer)myPanels.myBibleSearchPanel.searchResultListModel.getDataStore().getIntegerValueAt(i, "CHAPTER");
						Integer verse = (Integer)myPanels.myBibleSearchPanel.searchResultListModel.getDataStore().getIntegerValueAt(i, "VERSE");
						if(bibleVersePos.book==book.intValue() && bibleVersePos.chapter==chapter.intValue() && bibleVersePos.verse==verse.intValue()){
							myPanels.myBibleSearchPanel.searchResultListListSelectionListener.enabled = false;
							myPanels.myBibleSearchPanel.searchResultList.setSelectedIndex(i);
							myPanels.myBibleSearchPanel.searchResultList.ensureIndexIsVisible(i);
							myPanels.myBibleSearchPanel.searchResultListListSelectionListener.enabled = true;
							break;
						}
					}
				}
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}
	
	/**
	 * Serializes the entry text back to HTML, starting at the first content offset from
	 * getHighlightFirstItemPos(-1). It walks one character run per step. For each run it closes
	 * the previous run's tags that the new run lacks, in reverse order so that inner tags close
	 * first, and opens the new run's tags that the previous run lacked. A change of parent element
	 * closes the open paragraph and opens a new <p>, with alignment when set. At a paragraph
	 * boundary every tag is closed and reopened.
	 */
	public String getDictHtmlText() throws Throwable {
		DefaultStyledDocument doc = (DefaultStyledDocument)this.getDocument();
		int doclength = doc.getLength();
		int pos = getHighlightFirstItemPos(-1);
		StringBuilder sb = new StringBuilder(doclength);
		// The first run is compared against the description style, and first keeps any closing
		// tags from being written before the first opening tag.
		AttributeSet lastAttr = getMyDictNotePanel().dictDescriptionAttr;
		Element lastParentElement = null;
		boolean voltP = false;
		boolean isStartParImlied = false;
		boolean first = true;
		SimpleAttributeSet defaultFontASet = getMyDictNotePanel().myDictPanelUtil.getDefaultFontASet();
		Element elem;
		for(int mark=pos; mark<=doclength; mark++){
			elem = null;
			Element parentElement = null;
			boolean isImplied = false;
			int endOffset;
			AttributeSet newAttr;
			String text;
			// One extra pass at the document length uses empty attributes and a null parent, so
			// every open tag and the last paragraph get closed.
			if(mark==doclength){
				endOffset = -1;
				newAttr = new SimpleAttributeSet();
				text = "";
				parentElement = null;
			}else{
				elem = doc.getCharacterElement(mark);
				int startOffset = elem.getStartOffset();
				endOffset = elem.getEndOffset();
				newAttr = elem.getAttributes();
	            text = doc.getText(startOffset, endOffset-startOffset);
	            if(newAttr!=null){
					if(newAttr.isDefined(StyleConstants.NameAttribute)){
						Object value = newAttr.getAttribute(StyleConstants.NameAttribute);
						// A BR element becomes a newline, which is turned into <br> further down.
						if(value != null && value==HTML.Tag.BR){
							text = "\n";
						}
		    		}
					// Icon and image runs contribute no text of their own.
					if(newAttr.isDefined(StyleConstants.IconAttribute)){
						text = "";
					}
					if(newAttr.isDefined(HTML.Attribute.SRC)){
						text = "";
					}
	            }
	            // Newline runs marked with the custom CR attribute are dropped, so they add
	            // neither a newline nor a <br>.
	            if("\n".equals(text) && newAttr.isDefined("CR")){
	            	text="";
	            }
				parentElement = elem.getParentElement();
				isImplied = isImplied(parentElement);
			}
			boolean isParEnd = false;
			// voltP records whether a <p> is open; a parent change closes it only in that case.
			if(parentElement != lastParentElement && voltP){
				isParEnd = true;
				voltP = false;
			}
			boolean isParStart = false;
			if(parentElement != lastParentElement && parentElement!=null){
				isParStart = true;
				voltP = true;
			}
			MyHtmlAttributeSetParser lastParser = new MyHtmlAttributeSetParser();
			lastParser.defaultFontASet = defaultFontASet;
			lastParser.parse(lastAttr);
			MyHtmlAttributeSetParser newParser = new MyHtmlAttributeSetParser();
			newParser.defaultFontASet = defaultFontASet;
			newParser.parse(newAttr);
			
			for(int i=lastParser.startHtmlV.size()-1; i>=0; i--){
				Object lastStartTag = lastParser.startHtmlV.get(i);
				Object newStartTag = null;
				// indexOf matches by equals, so a tag counts as unchanged exactly when an equal
				// tag is in the new run's list.
				int index = newParser.startHtmlV.indexOf(lastStartTag);
				if(index!=-1){
					newStartTag = newParser.startHtmlV.get(index);
				}
				boolean lehet = false;
				if(!lastStartTag.equals(newStartTag)){
					lehet = true;
				}
				if(isParEnd || isParStart){
					lehet = true;
				}
				if(lehet && !first){
					// endHtmlV is kept index-aligned with startHtmlV by the parser, so the same
					// index gives the matching closing tag.
					Object lastEndTag = lastParser.endHtmlV.get(i);
					sb.append(lastEndTag);
				}
			}
			if(isParEnd){
				// A paragraph that started as implied was not given a <p>, so it gets no </p>
				// either.
				if(!isStartParImlied){
					sb.append("</p>\n");
				}
				voltP = false;
			}
			if(isParStart){
				// getparalign
				String parAlignStr = getParAlign(parentElement);
				// An implied paragraph normally gets no <p>, but one with center or right
				// alignment is written as an explicit aligned <p>.
				if(isImplied){
					//attributumok maskepp vannak megoldva
					if(!MyUtil.isEmpty(parAlignStr)){
						isImplied = false;
					}
				}
				if(!isImplied){
					sb.append("<p" + parAlignStr + ">");
				}
				voltP = true;
				isStartParImlied = isImplied;
			}
			if(newAttr!=null){
				for(int newIndex=0; newIndex<newParser.startHtmlV.size(); newIndex++){
					Object newStartTag = newParser.startHtmlV.get(newIndex);
					Object lastStartTag = null;
					int index = lastParser.startHtmlV.indexOf(newStartTag);
					if(index!=-1){
						lastStartTag = lastParser.startHtmlV.get(index);
					}
					boolean lehet = true;
					if(newStartTag.equals(lastStartTag)){
						lehet = false;
					}
					if(isParEnd || isParStart){
						lehet = true;
					}
					if(lehet){
						sb.append(newStartTag);
					}
				}
			}
			// Newlines inside a run become <br> plus a newline, and then whitespace is corrected
			// for HTML.
			text = MyUtil.replaceAll(text, "\n", "<br>\n");	//newline
			text = MyHTMLParser.correctWhiteSpaces(text);
			sb.append(text);
			lastAttr = newAttr;
			lastParentElement = parentElement;
			// Moves mark to the run's last offset so that the loop's increment lands on the next
			// run. The sentinel pass has endOffset -1, so the loop then ends.
			if(endOffset>0){
				mark=endOffset-1;
			}
			first = false;
		}
		
		// An empty paragraph is written with one space so that it is not collapsed.
		sb = MyUtil.replaceAll(sb, "<p></p>", "<p> </p>");
		return sb.toString();
	}
	
	/**
	 * True when the parent element is the implied paragraph that HTML documents create for text
	 * outside an explicit block.
	 */
	private boolean isImplied(Element parentElement){
		if(parentElement != null && parentElement instanceof AbstractDocument.AbstractElement){
			if(parentElement instanceof AbstractDocument.AbstractElement && ((AbstractDocument.AbstractElement)parentElement).isDefined(StyleConstants.NameAttribute)){
				Object value = ((AbstractDocument.AbstractElement)parentElement).getAttribute(StyleConstants.NameAttribute);
				if(value != null && value==HTML.Tag.IMPLIED){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Turns a paragraph's alignment into an HTML attribute string. StyleConstants alignment 1
	 * gives center and 2 gives right; otherwise an HTML ALIGN string of center or right is used.
	 * Left, unknown values and a missing alignment give an empty string, so no align attribute is
	 * written.
	 */
	private String getParAlign(Element parentElement){
		if(parentElement != null && parentElement instanceof AbstractDocument.AbstractElement){
			if(parentElement instanceof AbstractDocument.AbstractElement && ((AbstractDocument.AbstractElement)parentElement).isDefined(StyleConstants.Alignment)){
				Object value = ((AbstractDocument.AbstractElement)parentElement).getAttribute(StyleConstants.Alignment);
				if(value != null && value instanceof Integer){
					int value2 = (Integer)value;
					if(value2==0){
						//left_align
					}else if(value2==1){
						return " align=\"center\"";
					}else if(value2==2){
						return " align=\"right\"";
					}
				}
			}else if(parentElement instanceof AbstractDocument.AbstractElement && ((AbstractDocument.AbstractElement)parentElement).isDefined(HTML.Attribute.ALIGN)){
				Object value = ((AbstractDocument.AbstractElement)parentElement).getAttribute(HTML.Attribute.ALIGN);
				if(value != null && value instanceof String){
					String value2 = (String)value;
					if("left".equals(value2)){
						//left_align
					}else if("center".equals(value2)){
						return " align=\"center\"";
					}else if("right".equals(value2)){
						return " align=\"right\"";
					}
				}
			}
		}
		return "";
	}
	
	/**
	 * A word split over several runs gives every run the same WORDSTARTPOS value. This walks back
	 * one offset at a time from just before selectionStartPos while that value stays the same, and
	 * returns the earliest matching element. It returns null when the character just before
	 * already belongs to another word or has no WORDSTARTPOS. The run at selectionStartPos must
	 * itself carry WORDSTARTPOS.
	 */
	private Element getPrevSameHighlightWordStartPosElement(int selectionStartPos){
		DefaultStyledDocument doc = (DefaultStyledDocument)this.getDocument();
		Element elem = doc.getCharacterElement(selectionStartPos);
		AttributeSet aSet = elem.getAttributes();
		MyVector wordstartposV = MyBibleDictTextPane.getMyAttributeValues(aSet, "WORDSTARTPOS");
		int prevWordStartPos = MyDataStore.convertToInteger(wordstartposV.get(0));
		Element retElem = null;
		int mark=selectionStartPos-1;
		Element tempElem;
		AttributeSet tempASet;
		MyVector tempV;
		for(; mark>=0; mark--){
			tempElem = doc.getCharacterElement(mark);
			tempASet = tempElem.getAttributes();
			tempV = MyBibleDictTextPane.getMyAttributeValues(tempASet, "WORDSTARTPOS");
			if(tempV.size()==0){
				break;
			}
			int tempWordStartPos = MyDataStore.convertToInteger(tempV.get(0));
			if(prevWordStartPos!=tempWordStartPos){
				break;
			}
			retElem = tempElem;
		}
		return retElem;
	}
	
	/**
	 * Finds the document offset where highlight word positions count from. For the Bible, it takes
	 * the verse of the given item from the selected Bible, passes that verse number to
	 * getVerseStartPos as a list index, and returns the start of the first run with WORDSTARTPOS
	 * from there on, or 0 when none follows.
	 */
	public int getHighlightFirstItemPos(int bible_item_id) throws Throwable {
		DefaultStyledDocument doc = (DefaultStyledDocument)this.getDocument();
		int doclength = doc.getLength();
		if(isBible){
			//bible
			int pos, mark;
			int lastDictStartPos=0;
			Element elem;
			AttributeSet aSet;
			MyBibleDb bible = myPanels.myBiblePanel.getSelectedBible();
			VerseParam verseParam = bible.getVerseParam(bible_item_id);
			pos = getVerseStartPos(verseParam.verse);
			for(mark=pos; mark<doclength; mark++){
				elem = doc.getCharacterElement(mark);
				aSet = elem.getAttributes();
				MyVector wordstartposV = getMyAttributeValues(aSet, "WORDSTARTPOS");
				int endOffset = elem.getEndOffset();
				if(wordstartposV.size()!=0){
					lastDictStartPos = elem.getStartOffset();
					break;
				}else{
					if(endOffset>mark){
						mark=endOffset-1;
					}
				}
			}
			return lastDictStartPos;
		}else{
			int mark;
			int lastDictStartPos=0;
			Element elem;
			AttributeSet aSet;
			MyVector dictstartV;
			
			// SQL-backed dictionaries return 0 here, so their whole document counts as content.
			if(lastDictParam!=null){
				MyDictDb dict = MyDbUtil.getDictDb(lastDictParam.dictType);
				if(dict instanceof MyDictDbSQL){
					return 0;
				}
			}
			for(mark=0; mark<doclength; mark++){
				elem = doc.getCharacterElement(mark);
				aSet = elem.getAttributes();
				dictstartV = getMyAttributeValues(aSet, "DICTSTART");
				int endOffset = elem.getEndOffset();
				// Content begins after the run that follows the DICTSTART run. With DICTSTART at
				// 0..12 and the next run at 12..13, the result is 13. A DICTSTART run that reaches
				// the end leaves the result at 0.
				if(dictstartV.size()!=0){
					mark=endOffset;
					if(mark<doclength){
						elem = doc.getCharacterElement(mark);
						endOffset = elem.getEndOffset();
						lastDictStartPos = endOffset;
					}
					break;
				}else{
					if(endOffset>mark){
						mark=endOffset-1;
					}
				}
			}
			return lastDictStartPos;
		}
	}
	
	/**
	 * Turns a stored word position back into a document offset. For dictionaries the offset is the
	 * content start plus the word position, so a start of 13 with word position 20 gives 33. For
	 * the Bible only an empty MyHighlightPosObj is returned.
	 */
	public MyHighlightPosObj convertHighlightWordToSelectionPos(int wordStartPos) throws Throwable {
		if(isBible){
			//bible
			MyHighlightPosObj highlightPos = new MyHighlightPosObj();
			return highlightPos;
		}else{
			int start = getHighlightFirstItemPos(-1);
			MyHighlightPosObj highlightPos = new MyHighlightPosObj();
			highlightPos.selectionPos = start + wordStartPos;
			highlightPos.wordPos = wordStartPos;
			return highlightPos;
		}
	}
	
	/**
	 * Turns a document offset into a stored word position and the offset where styling should
	 * begin. In the Bible it walks back to the nearest run that carries a verse number or
	 * WORDSTARTPOS; if neither is found, wordPos stays -1.
	 */
	public MyHighlightPosObj convertHighlightSelectionToWordPos(int selectionStartPos, boolean isStart) throws Throwable {
		DefaultStyledDocument doc = (DefaultStyledDocument)this.getDocument();
		if(isBible){
			int wordStartPos = -1;
			//bible
			int mark = selectionStartPos;
			Element elem, tempElem;
			AttributeSet aSet;
			for(; mark>=0; mark--){
				elem = doc.getCharacterElement(mark);
				aSet = elem.getAttributes();
				MyVector versenameV = getMyAttributeValues(aSet, "VERSENAME");
				if(versenameV.size()!=0){
					int verseEndOffset = elem.getEndOffset();
					// A selection that starts on the verse number itself counts as word position 0
					// and moves the styling start to just after the number.
					if(mark==selectionStartPos){
						wordStartPos = 0;
						selectionStartPos = verseEndOffset;
					}else{
						wordStartPos = selectionStartPos-verseEndOffset;
					}
					break;
				}else{
					MyVector wordstartposV = getMyAttributeValues(aSet, "WORDSTARTPOS");
					if(wordstartposV.size()==0){
						continue;
					}
					// Steps back to the first run of a word that is split over several runs, so
					// that offsets are counted from the word's real start.
					tempElem = getPrevSameHighlightWordStartPosElement(mark);
					if(tempElem!=null){
						//ugyanahhoz a szohoz tartozo elso elem
						elem = tempElem;
						aSet = elem.getAttributes();
						wordstartposV = getMyAttributeValues(aSet, "WORDSTARTPOS");
					}
					int prevWordStartPos = MyDataStore.convertToInteger(wordstartposV.get(0));
					int startOffset = elem.getStartOffset();
					int endOffset = elem.getEndOffset();
					// Inside a word, the position is WORDSTARTPOS plus the distance into the word:
					// WORDSTARTPOS 30 at offset 100 with the selection at 103 gives 33. Starting
					// from a gap, the word's end is used instead: 30 plus the run length 5 gives
					// 35 for a start and 34 for an end.
					if(mark==selectionStartPos){
						wordStartPos = prevWordStartPos+selectionStartPos-startOffset;
					}else{
						wordStartPos = prevWordStartPos+endOffset-startOffset;
						if(!isStart){
							//isStart false esetben kell -1 endWordPos!!
							wordStartPos--;
						}
					}
					break;	//found
				}
			}
			MyHighlightPosObj highlightPos = new MyHighlightPosObj();
			highlightPos.selectionPos = selectionStartPos;
			highlightPos.wordPos = wordStartPos;
			return highlightPos;
		}else{
			// For dictionaries the word position is the distance from the content start. A
			// selection before the content, for example at 10 with content starting at 13, is
			// clamped to word position 0 with the offset moved to 13.
			int lastDictStartPos = getHighlightFirstItemPos(-1);
			MyHighlightPosObj highlightPos = new MyHighlightPosObj();
			highlightPos.selectionPos = selectionStartPos;
			highlightPos.wordPos = selectionStartPos-lastDictStartPos;
			//selectionstart kisebb mint amit end-tol levontunk
			if(highlightPos.wordPos<0){
				highlightPos.selectionPos -= highlightPos.wordPos;
				highlightPos.wordPos = 0;
			}
			return highlightPos;
		}
	}
	
	/**
	 * Applies highlight type 1 (background), 2 (foreground), 3 (bold), 4 (italic) or 5 (underline)
	 * to the selection. An empty selection does nothing, and the end is made inclusive. In the
	 * Bible the selection is cut at verse boundaries, because positions are stored per verse item.
	 */
	public void setHighlight(int highlight_type, String highlight_value) throws Throwable {
		//Imp: Highlight(selectPos) --------------------------------------------------
		//highligt az aktualis biblene vagy akrmelyik dictre
		//bible eseten megkell mondani melyik fordidtas betuje mi
		int selectionStartPos = this.getSelectionStart();
		int selectionEndPos = this.getSelectionEnd();
		if(selectionEndPos<selectionStartPos){
			int tempPos = selectionStartPos;
			selectionStartPos = selectionEndPos;
			selectionEndPos = tempPos;
		}
        if(selectionEndPos==selectionStartPos){
            return;
        }
		selectionEndPos--;
		
		MyDb moduleDb = null;
		if(isBible){
			//bible
			moduleDb = getBibleAtPos(selectionStartPos);
			if(moduleDb == null){
				return;
			}
			MyVector selectionStartV = new MyVector();
			MyVector selectionEndV = new MyVector();
			MyVector selectionItemIdV = new MyVector();
			// Each verse covers its start up to one before the next verse start, clipped to the
			// selection. With starts 0, 40 and 95 and a selection of 30..59, this gives 30..39 and
			// 40..59, and the loop stops at the third verse because it lies past the selection.
			for(int i=0; i<this.bibleVerseStartPosV.size(); i++){
				BibleVersePos bibleVersePos = (BibleVersePos)this.bibleVerseStartPosV.get(i);
				int startOffset = bibleVersePos.startOffset;
				int endOffset;
				if((i+1)<=this.bibleVerseStartPosV.size()-1){
					BibleVersePos bibleVersePos2 = (BibleVersePos)this.bibleVerseStartPosV.get(i+1);
					endOffset = bibleVersePos2.startOffset-1;
				}else{
					DefaultStyledDocument doc = (DefaultStyledDocument)this.getDocument();
					endOffset = doc.getLength()-1;
				}
				if(startOffset<selectionStartPos){
					startOffset = selectionStartPos;
				}
				if(endOffset>selectionEndPos){
					endOffset = selectionEndPos;
				}				
				if(startOffset<=endOffset){
					selectionStartV.add(new Integer(startOffset));
					selectionEndV.add(new Integer(endOffset));
					selectionItemIdV.add(new Integer(bibleVersePos.bibleIndex));
				}else{
					//kilepes
					if(selectionStartV.size()!=0){
						break;
					}
				}
			}
			// When no verse range overlaps the selection, for example text before the first verse
			// number, the whole selection is used with the row id found for the verse at its
			// start.
			if(selectionStartV.size()==0){
				//ha a kijeloles egyik vers kezdetet sem tartalmazza
				selectionStartV.add(new Integer(selectionStartPos));
				selectionEndV.add(new Integer(selectionEndPos));
				VerseParam verseParam = getVerseAtPos(selectionStartPos);
				int module_item_id2 = ((MyBibleDb)moduleDb).searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verse);
				selectionItemIdV.add(new Integer(module_item_id2));
			}
			//selektalt v,t,v-k kirajzolasa
			for(int i=0; i<selectionStartV.size(); i++){
				int startOffset = ((Integer)selectionStartV.get(i)).intValue();
				int endOffset = ((Integer)selectionEndV.get(i)).intValue();
				int module_item_id = ((Integer)selectionItemIdV.get(i)).intValue();

				setHighlight(moduleDb, module_item_id, highlight_type, highlight_value, startOffset, endOffset);
			}
		}else{
			// Dictionary highlights are stored against the entry last shown in the dictionary or
			// note panel.
			moduleDb = (MyDb)getMyDictNotePanel().getSelectedDict();
			int module_item_id = getMyDictNotePanel().dictTextPane.lastDictParam.id;
			//selectionpos -> wordpos egy fuggvenybol ------------
			setHighlight(moduleDb, module_item_id, highlight_type, highlight_value, selectionStartPos, selectionEndPos);
		}
	}
	
	/**
	 * Converts both ends to word positions and gives up when the end is unresolved or lies before
	 * the start. SQL-backed dictionaries store nothing separately; for color types the color is
	 * also carried as HTML SPAN and FONT attribute sets inside the run. Other modules save the
	 * word range through MyHighlight and then merge it with the item's stored highlights before
	 * styling the text.
	 */
	public void setHighlight(MyDb moduleDb, int module_item_id, int highlight_type, String highlight_value, int selectionStartPos, int selectionEndPos) throws Throwable {
		DefaultStyledDocument doc = (DefaultStyledDocument)this.getDocument();

		//select startpos ----------------------------------------------------------------
		MyHighlightPosObj startHighlightPos = convertHighlightSelectionToWordPos(selectionStartPos, true);	
		//select endpos ----------------------------------------------------------------
		MyHighlightPosObj endHighlightPos = convertHighlightSelectionToWordPos(selectionEndPos, false);
		if(endHighlightPos.wordPos<0){
			//-------- bible es dict eseten
			return;
		}
		if(startHighlightPos.wordPos>endHighlightPos.wordPos){
			return;
		}
		if(startHighlightPos.wordPos!=-1){
			SimpleAttributeSet attr = MyHighlight.getHighlightAttributes(null, highlight_type, highlight_value);
			if(moduleDb instanceof MyDictDbSQL){
				if(highlight_type==1){
					//span BGCOLOR egesz szot kiszinezi vagy a FONT
					Color color = (Color)attr.getAttribute(StyleConstants.Background);
					if(color!=null){
						SimpleAttributeSet spanAttr = new SimpleAttributeSet();
						spanAttr.addAttribute(HTML.Attribute.BACKGROUND, MyColor.getColorHexString(color));
						attr.addAttribute(HTML.Tag.SPAN, spanAttr);
						SimpleAttributeSet fontAttr = new SimpleAttributeSet();
						fontAttr.addAttribute(HTML.Attribute.BGCOLOR, MyColor.getColorHexString(color));
						attr.addAttribute(HTML.Tag.FONT, fontAttr);
					}
				}else if(highlight_type==2){
					Color color = (Color)attr.getAttribute(StyleConstants.Foreground);
					if(color!=null){
						SimpleAttributeSet fontAttr = new SimpleAttributeSet();
						fontAttr.addAttribute(HTML.Attribute.COLOR, MyColor.getColorHexString(color));
						attr.addAttribute(HTML.Tag.FONT, fontAttr);
					}
				}
			}else{
				//selectPos -> wordPos ---------------------------------------------
				MyHighlight.setHighlightPos(moduleDb, module_item_id, highlight_type, highlight_value, startHighlightPos.wordPos, endHighlightPos.wordPos);
			
				//Imp: Background -val egyutt kell setCharacterAttributes hivni
				//BACKGROUND kiszamolasa
				MyVector backgroundHighlightTypeV = MyHighlight.getModuleHighlights(moduleDb, module_item_id, module_item_id, -1, true, false);
				SimpleAttributeSet backgroundHighlightAttr = MyHighlight.getHighlightAttributes(null, backgroundHighlightTypeV);
				// With a null value, the color comes from the item's merged stored highlights
				// rather than from the requested value.
				if(highlight_value==null){
					if(highlight_type==1){
						if(backgroundHighlightAttr!=null){
							Color color = (Color)backgroundHighlightAttr.getAttribute(StyleConstants.Background);
							if(color!=null){
								StyleConstants.setBackground(attr, color);
							}
						}
					}else if(highlight_type==2){
						if(backgroundHighlightAttr!=null){
							Color color = (Color)backgroundHighlightAttr.getAttribute(StyleConstants.Foreground);
							if(color!=null){
								StyleConstants.setForeground(attr, color);
							}
						}
					}
				}
				//BOLD -od kell csak meg ha BOLD a kijeloles
				if(highlight_type==3){
					if(backgroundHighlightAttr!=null){
						Boolean obj = (Boolean)backgroundHighlightAttr.getAttribute(StyleConstants.Bold);
						if(obj!=null && obj.booleanValue()){
							StyleConstants.setBold(attr, new Boolean(true));
						}
					}
				}else if(highlight_type==4){
					if(backgroundHighlightAttr!=null){
						Boolean obj = (Boolean)backgroundHighlightAttr.getAttribute(StyleConstants.Italic);
						if(obj!=null && obj.booleanValue()){
							StyleConstants.setItalic(attr, new Boolean(true));
						}
					}
				}else if(highlight_type==5){
					if(backgroundHighlightAttr!=null){
						Boolean obj = (Boolean)backgroundHighlightAttr.getAttribute(StyleConstants.Underline);
						if(obj!=null && obj.booleanValue()){
							StyleConstants.setUnderline(attr, new Boolean(true));
						}				
					}
				}
			}
			
			// Both selection offsets are inclusive, hence the +1: styling from 40 to 59 covers 20
			// characters.
			doc.setCharacterAttributes(startHighlightPos.selectionPos,
					endHighlightPos.selectionPos-startHighlightPos.selectionPos+1, attr, false);
		}
	}
	
	/**
	 * Uses the current selection with its end made inclusive; an empty selection makes the range
	 * empty, so the answer is false.
	 */
	public boolean isHighlighted(int highlight_type) throws Throwable {
		//selectionpos -> wordpos egy fuggvenybol ------------
		int selectionStartPos = this.getSelectionStart();
		int selectionEndPos = this.getSelectionEnd();
		selectionEndPos--;
		return isHighlighted(selectionStartPos, selectionEndPos, highlight_type);
	}
	
	/**
	 * Checks each offset in the inclusive range and returns true on the first character with the
	 * requested style. Color types 1 and 2 are never detected and always give false.
	 */
	public boolean isHighlighted(int selectionStartPos, int selectionEndPos, int highlight_type) throws Throwable {
		DefaultStyledDocument doc = (DefaultStyledDocument)this.getDocument();
		int mark;
		AttributeSet attr;
		Element elem;
		for(mark=selectionStartPos; mark<=selectionEndPos; mark++){
			elem = doc.getCharacterElement(mark);
			attr = elem.getAttributes();
			if(highlight_type == 1 || highlight_type == 2){
				//szinekre nem vizsgal
			}else if(highlight_type == 3){
				if(StyleConstants.isBold(attr)){
					return true;
				}
			}else if(highlight_type == 4){
				if(StyleConstants.isItalic(attr)){
					return true;
				}
			}else if(highlight_type == 5){
				if(StyleConstants.isUnderline(attr)){
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public void setChanged(boolean isChanged) {
		super.setChanged(isChanged);
		if(lastChanged!=isChanged && myPanels.myNotePanel!=null){
			myPanels.myNotePanel.setNoteTitle();
			lastChanged = isChanged;
		}
	}
	
	/**
	 * Writes an edited note back as HTML. Only note panels whose module is SQL-backed, whose text
	 * is not empty and whose item id is at least 0 are written, inside a transaction. A failed
	 * write is rolled back and reported, and the changed flag is still cleared. The final reset
	 * clears it even when nothing was written.
	 */
	public void saveContent() throws Throwable {
		if(getMyDictNotePanel()!=null && getMyDictNotePanel().isNote){
			if(this.isChanged()){
				if(this.lastDictParam!=null){
					MyDictDb dict = MyDbUtil.getDictDb(this.lastDictParam.dictType);
					if(dict instanceof MyDictDbSQL){
						MyDictDbSQL dict2 = (MyDictDbSQL)dict;
						if(!MyUtil.isEmpty(getText())){
							int item_id = this.lastDictParam.id;
							if(item_id>=0){
								String text = getDictHtmlText();
								dict2.beginTransaction();
								try {
									dict2.setItemContent(item_id, text);
									dict2.commitTransaction();
								} catch (Throwable e) {
									dict2.rollbackTransaction();
									MyUtil.msgError(e, this);
								}
								setChanged(false);
							}
						}
					}
				}
			}
			setChanged(false);
		}
	}	
	
	/**
	 * Adds a verse to this pane's back/forward list and to the shared Bible history. A verse equal
	 * to the current item, one with no Bible type, or one with book 0 is skipped. The list keeps a
	 * clone, while the shared history receives the caller's object.
	 */
	public void addHistory(VerseParam curVerseParam){
		if(!enableHistory){
			return;
		}
		//nem szabad az elozo _CUR v,t,v masolata
		if(!historyPrevNext.isEmptyPrev()){
			VerseParam verseParam = (VerseParam)historyPrevNext.getCurItem();
			if(verseParam.equals(curVerseParam, false)){
				return;
			}
		}
		if(curVerseParam.bibleType==null){
			//ne legyen mentve a majdnem ures history
			return;
		}
		if(curVerseParam.book==0){
			//ne legyen mentve a majdnem ures history
			return;
		}
		VerseParam verseParam = (VerseParam)curVerseParam.clone();
		historyPrevNext.add(verseParam);
		
		bibleHistory.addHistory(curVerseParam, false);
	}
	
	/**
	 * Same as the verse overload for dictionary entries, without the emptiness checks.
	 */
	public void addHistory(MyDictParam curDictParam){
		if(!enableHistory){
			return;
		}
		if(!historyPrevNext.isEmptyPrev()){
			MyDictParam dictParam = (MyDictParam)historyPrevNext.getCurItem();
			if(dictParam.equals(curDictParam)){
				return;
			}
		}
		MyDictParam dictParam = (MyDictParam)curDictParam.clone();
		historyPrevNext.add(dictParam);
		dictHistory.addHistory(curDictParam, false);
	}
	
	@Override
	public boolean beforeCreateDefaultPopupMenu(JPopupMenu popupMenu, MouseEvent e) {
		return myBibleDictTextPaneUtil.beforeCreateDefaultPopupMenu(popupMenu, e);
	}
	
	/**
	 * Verse-number positions of the main Bible only, in document order, rebuilt by
	 * initBibleVerseStartPosV.
	 */
	protected MyVector bibleVerseStartPosV;
	/**
	 * Verse-number positions of every Bible shown in the pane, including parallel ones, in
	 * document order.
	 */
	protected MyVector bibleVerseStartPosAllV;
	/**
	 * Must run after the document is filled and before verse painting, highlighting or lookups by
	 * position. It also resets the list that paintSameStrong uses to clear its coloring.
	 */
	public void initBibleVerseStartPosV(String bibleType){
		DefaultStyledDocument doc = null;
		doc = (DefaultStyledDocument)this.getDocument();
		bibleVerseStartPosV = new MyVector();
		bibleVerseStartPosAllV = new MyVector();
		oldPaintSameStrongElemV = new MyVector();
		MyBibleDb bible = MyDbUtil.getBibleDb(bibleType);
		Element e = doc.getDefaultRootElement();
		initBibleVerseStartPosV2(doc, e, bible, bibleType);
	}
	
	/**
	 * Depth-first walk over the element tree. A leaf whose VERSENAME holds at least two values, a
	 * Bible type and an item index, becomes a BibleVersePos with its book, chapter and verse read
	 * from that module's item table. Every such run goes into the all-Bibles list, and only runs
	 * of the main Bible type go into bibleVerseStartPosV.
	 */
	private void initBibleVerseStartPosV2(DefaultStyledDocument doc, Element elem, MyBibleDb origBible, String origBibleType){
		if (elem.isLeaf()) {
		    AttributeSet aSet = elem.getAttributes();
		    MyVector attrValueV = getMyAttributeValues(aSet, "VERSENAME");
		    if(attrValueV.size()!=0){
		    	int startOffset = elem.getStartOffset();
		    	int endOffset = elem.getEndOffset();
		    	if(attrValueV.size()>=2){
		    		BibleVersePos bibleVersePos = new BibleVersePos();
				    bibleVersePos.startOffset = startOffset;
				    bibleVersePos.start2Offset = endOffset;
				    bibleVersePos.bibleType = (String)attrValueV.get(0);
				    int index = MyUtil.stringToInt((String)attrValueV.get(1));
				    bibleVersePos.bibleIndex = index;
				    int book = -1, chapter = -1, verse = -1;
				    //mindig az adott bibleitem_index lekerdezese
				    if(origBibleType.equals(bibleVersePos.bibleType)){
				    	//elso Bible eseten
				   		book = origBible.itemDS.getIntegerValueAt(index, "BOOK");
				   		chapter = origBible.itemDS.getIntegerValueAt(index, "CHAPTER");
				   		verse = origBible.itemDS.getIntegerValueAt(index, "VERSE");
				   	}else{
				   		MyBibleDb bible = MyDbUtil.getBibleDb(bibleVersePos.bibleType);
				   		book = bible.itemDS.getIntegerValueAt(index, "BOOK");
				   		chapter = bible.itemDS.getIntegerValueAt(index, "CHAPTER");
				   		verse = bible.itemDS.getIntegerValueAt(index, "VERSE");
				   	}
				    bibleVersePos.book = book;
				    bibleVersePos.chapter = chapter;
				    bibleVersePos.verse = verse;
				    bibleVerseStartPosAllV.add(bibleVersePos);
		    		//hozza kell adni csak a bibleType-hoz tartozokat
		    		if(origBibleType.equals(bibleVersePos.bibleType)){
		    			bibleVerseStartPosV.add(bibleVersePos);
		    		}
		    	}
		    }
		}
		//get number of children
	    int count = elem.getElementCount();
	    for (int i = 0 ; i < count ; i++) {
			initBibleVerseStartPosV2(doc, elem.getElement(i), origBible, origBibleType);
	    }
	}
	
    /**
     * Position of one verse-number run: startOffset is where the run begins and start2Offset where
     * it ends, which is where the verse text starts. bibleIndex is the row in the module's item
     * table.
     */
    public class BibleVersePos {
		int startOffset;
		int start2Offset;
		String bibleType;
		int bibleIndex;
		int book, chapter, verse;
    }


	/**
	 * Returns the verse whose number run starts at or before dot, searching from the end and
	 * reading book, chapter and verse afresh. It returns a copy of lastVerseParam when no
	 * positions exist, and null when dot lies before the first verse.
	 */
	public VerseParam getVerseAtPos(int dot){
		//ha nincs VERSESTARTERS-t akkor ugy lesznek szamolva mintha a veresetarterek kozott lennenk
		if(bibleVerseStartPosV==null || bibleVerseStartPosV.size()==0){
			return (VerseParam)lastVerseParam.clone();
		}else{
			for(int i=bibleVerseStartPosV.size()-1; i>=0; i--){
				BibleVersePos bibleVersePos = (BibleVersePos)bibleVerseStartPosV.get(i);
				int verseStartPos = bibleVersePos.startOffset;
				if(verseStartPos<=dot){
					String bibleType = bibleVersePos.bibleType;
					int index = bibleVersePos.bibleIndex;
					MyBibleDb bible = MyDbUtil.getBibleDb(bibleType);
					if(bible!=null){
						int book = bible.itemDS.getIntegerValueAt(index, "BOOK");
						int chapter = bible.itemDS.getIntegerValueAt(index, "CHAPTER");
						int verse = bible.itemDS.getIntegerValueAt(index, "VERSE");
						return new VerseParam(book, chapter, verse, bibleType);
					}
				}
			}
			return null;
		}
	}
	
	/**
	 * Returns a verse number run's start by list index. An index outside the list and an empty
	 * list both give 0, which cannot be told apart from a verse that starts at offset 0.
	 */
	public int getVerseStartPos(int verseIndex){
		if(bibleVerseStartPosV==null || bibleVerseStartPosV.size()==0){
			return 0;
		}else{
			if(verseIndex>bibleVerseStartPosV.size()-1){
    			return 0;
			}
			if(verseIndex<0){
    			return 0;
			}
			BibleVersePos bibleVersePos = (BibleVersePos)bibleVerseStartPosV.get(verseIndex);
			int starterPos = bibleVersePos.startOffset;
			return starterPos;
		}
	}
	
	/**
	 * Returns the nearest verse start at or before dot over all Bibles, or 0 when dot precedes
	 * them all. With no positions it returns lastVerseParam.verse, a verse number rather than an
	 * offset.
	 */
	public int getPreviousVerseStartPosAll(int dot){
		if(bibleVerseStartPosAllV==null || bibleVerseStartPosAllV.size()==0){
			//ha nincs VERSESTARTERS-t akkor ugy lesznek szamolva mintha a veresetarterek kozott lennenk
			return lastVerseParam.verse;
		}else{
			for(int i=bibleVerseStartPosAllV.size()-1; i>=0; i--){
				BibleVersePos bibleVersePos = (BibleVersePos)bibleVerseStartPosAllV.get(i);
				int verseStartPos = bibleVersePos.startOffset;
				if(verseStartPos<=dot){
					return verseStartPos;
				}
			}
			return 0;
		}
	}
  
	/**
	 * Finds the Bible module for an offset: first from the BIBLE value of the run at dot, then
	 * from the run at the nearest verse start, and finally the Bible panel's selected Bible.
	 */
	public MyBibleDb getBibleAtPos(int dot){
		DefaultStyledDocument doc2 = (DefaultStyledDocument)this.getDocument();
		Element elem = doc2.getCharacterElement(dot);
		AttributeSet aSet = elem.getAttributes();
		MyVector attrValueV = getMyAttributeValues(aSet, "BIBLE");
		if(attrValueV.size()==0){
			dot = getPreviousVerseStartPosAll(dot);
			elem = doc2.getCharacterElement(dot);
			aSet = elem.getAttributes();
			attrValueV = getMyAttributeValues(aSet, "BIBLE");
		}
		MyBibleDb bible = null;
		if(attrValueV.size()!=0){
			bible = MyDbUtil.getBibleDb((String)attrValueV.get(0));
		}
		if(bible==null && myPanels.myBiblePanel!=null){
			bible = myPanels.myBiblePanel.getSelectedBible();
		}
		return bible;
	}

	/**
	 * Builds HTML for the text between dot and mark, in either order, run by run. A dictionary
	 * pane with no selection copies the whole document. Strong-number runs may be dropped,
	 * depending on the module's copy limit, and verse-number runs become a spaced book reference.
	 * With nothing selected in the Bible pane, the last painted verse is rendered as a table
	 * instead.
	 */
	public String getSelectedHtmlText(int dot, int mark) throws Throwable {
		StringBuilder htmlSB = new StringBuilder();
		DefaultStyledDocument doc2 = (DefaultStyledDocument)this.getDocument();
		if(mark < dot){
			int temp = dot;
			dot = mark;
			mark = temp;
		}
		String text;
		int start;
		int end;
		AttributeSet aSet;
		MyVector v;
		
		MyDb db = null;
		if(isBible){
			db = myPanels.myBiblePanel.getSelectedBible();
		}else{
			db = (MyDb)getMyDictNotePanel().getSelectedDict();
			if(dot==mark){
				dot = 0;
				mark = doc2.getLength();
			}
		}
		int moduleCopyStrongMaxCount = -1;
		if(db!=null){
			moduleCopyStrongMaxCount = db.getModuleCopyStrongMaxCount();
		}
		// end is made inclusive inside the loop, so i=end followed by i++ moves to the first
		// offset after the copied piece.
		for(int i=dot; i < mark; i=end, i++){
			Element elem = doc2.getCharacterElement(i);
			start = elem.getStartOffset();
			if(start<dot){
				start = dot;
			}
			end = elem.getEndOffset();
			if(end>mark){
				end = mark;
			}
			end = end-1;
			text = doc2.getText(start, end-start+1);
            aSet = elem.getAttributes();
			// A value of -1 means the module sets no limit, so Strong runs are copied unchanged.
			if(moduleCopyStrongMaxCount!=-1){
				v = getMyAttributeValues(aSet, "STRONG");
				// A word run carries its hidden Strong numbers too; only a number run is held back.
				if(v.size()!=0 && getMyAttributeValues(aSet, "WORDSTARTPOS").size()==0){
					if(!BibleUtil.isEnabledStrongCopy(isBible, db)){
						text = "";
					}
				}
			}
			if(text!=null && aSet!=null){
				v = getMyAttributeValues(aSet, "VERSENAME");
				if(v.size()!=0){
					// Only a number run whose trimmed text parses to a nonzero number is replaced;
					// VERSENAME supplies the Bible type and item index used to look up the
					// reference.
					int num = MyUtil.stringToInt(text.trim());
					if(num!=0){
						String bibleType = (String)v.get(0);
						int index = MyUtil.stringToInt((String)v.get(1));
						MyBibleDb bible = MyDbUtil.getBibleDb(bibleType);
						if(bible!=null){
							VerseParam verseParam = bible.getVerseParam(index);
							text = " " + MyBookUtil.getBookName(verseParam.book, verseParam.chapter, verseParam.verse) + " ";
						}
					}
				}
			}
            
            MyBibleDictTextFormatParent.addHtml(htmlSB, text, aSet, null, true, false, true, true);
		}
		// The fallback table hides cross references, morphology and Strong numbers, so the copied
		// verse is plain text.
		if(htmlSB.length()==0){
			if(dot==mark){
				//Ha semmi sincs kijelolve akkor az utolso verset bemasolja
				if(isBible && lastVerseParam.book>0){
					MyBibleHtmlTable bibleHtmlTable = new MyBibleHtmlTable();
					bibleHtmlTable.myInit(this.myPanels.myBiblePanel, null);
					MyBibleDb bible = myPanels.myBiblePanel.getSelectedBible();
					if(bible!=null){
						bibleHtmlTable.initBibleTextFormat(bible.getBibleModuleCode(), null, null, null);
						bibleHtmlTable.parallelType = MyBibleHtmlTable.TYPE_PARALLEL;
						bibleHtmlTable.myBibleTextFormat.displayBibleCrossReference = false;
						bibleHtmlTable.myBibleTextFormat.displayBibleMorph = false;
						bibleHtmlTable.myBibleTextFormat.displayBibleStrongNumbers = false;
						StringBuilder tempHtmlSB = bibleHtmlTable.makeDetail(false, -1, lastVerseParam.book, lastVerseParam.chapter, lastVerseParam.verse, false, true);
						htmlSB.append(tempHtmlSB);
					}
				}
			}
		}
		return htmlSB.toString();
	}
	
	@Override
	public void textCopyAll() {
		// Copies the whole document through the same filtered path as a selection.
		textCopy(0, this.getDocument().getLength());
	}
	
	/**
	 * Puts both the plain-text and the HTML form on the clipboard, but only when
	 * BibleUtil.isEnabledTextCopy allows the plain text for this module.
	 */
	public void textCopy(int start, int end) {
		try {
			MyDb db = null;
			if(isBible){
				db = myPanels.myBiblePanel.getSelectedBible();
			}else{
				db = (MyDb)getMyDictNotePanel().getSelectedDict();
			}
			String htmlStr = getSelectedHtmlText(start, end);
			String plainStr = MyUtil.htmlToPlain(htmlStr);
			htmlStr = MyUtil.htmlWithEncode(htmlStr);
			if(BibleUtil.isEnabledTextCopy(plainStr, isBible, db)){
				MyClipboardCopy.Contents contents = new MyClipboardCopy.Contents(plainStr, htmlStr, null);
		        MyClipboardCopy.copy(contents);
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}
	
	@Override
	public void textCopy() {
		// dot and mark are passed as they are; getSelectedHtmlText puts them in order.
		int dot = this.getCaret().getDot();
		int mark = this.getCaret().getMark();
		textCopy(dot, mark);
	}
	
	/**
	 * Returns a new, unconfigured menu item.
	 */
	public MyMenuItem addMenuItem(){
		MyMenuItem myMenuItem = new MyMenuItem();
		return myMenuItem;
	}
	
	/**
	 * Last changed state reported to the note panel, so its title is refreshed only when the state
	 * flips.
	 */
	private boolean lastChanged = false;
	@Override
	public void myUndoableEditHappened(UndoableEditEvent e) {
		super.myUndoableEditHappened(e);
		boolean isChanged = this.isChanged();
		if(lastChanged!=isChanged && myPanels.myNotePanel!=null){
			myPanels.myNotePanel.setNoteTitle();
			lastChanged = isChanged;
		}
		
		if(myPanels.myNotePanel!=null){
			myPanels.myNotePanel.initUndoRedoButton();
		}
	}

	@Override
	public void myUndoHappened() {
		if(myPanels.myNotePanel!=null){
			myPanels.myNotePanel.initUndoRedoButton();
		}
	}

	@Override
	public void myRedoHappened() {
		if(myPanels.myNotePanel!=null){
			myPanels.myNotePanel.initUndoRedoButton();
		}
	}
	
	@Override
	public void setText(String str){
		super.setText(str);
	}
	
	/**
	 * Saves pending note edits before clearing, and sets the entry id to -1 so that later saves
	 * write nothing. A note pane also becomes read-only, loses its undo history and refreshes its
	 * undo buttons, so the clearing cannot be undone.
	 */
	public void setTextEmpty() throws Throwable {
		saveContent();
		this.setText("");
		if(this.lastDictParam!=null){
			this.lastDictParam.id = -1;
		}
		if(getMyDictNotePanel()!=null && getMyDictNotePanel().isNote){
			this.setChanged(false);
			this.setEditable(false);
			getMyDictNotePanel().initUndoRedoButton();
			this.resetUndoManager();
		}
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		int macModifier = -123456;	//valoszinutlen ertek
		if(MyUtil.isMacOSPlatform()){
			macModifier = KeyEvent.META_MASK;	//parancs modifier key
		}
		if(e.getKeyCode()==KeyEvent.VK_S && (e.getModifiers()==KeyEvent.CTRL_MASK || e.getModifiers()==macModifier)){
			e.consume();
			try {
				saveContent();
			} catch (Throwable e1) {
				MyUtil.msgError(e1);
			}
		}
		if(!e.isConsumed()) {
			super.keyPressed(e);
		}
	}
}
