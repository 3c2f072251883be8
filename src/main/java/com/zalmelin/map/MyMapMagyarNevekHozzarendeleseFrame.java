/*
 * Steps through the rows of the map database's SVG element dataset one at a time. For each row it
 * shows the element name and every Hungarian verse linked to it, and highlights words whose start
 * matches the name. Clicking a word in the verse pane fills two editable fields with that word and
 * its Strong numbers. The Next button appends the row index, name, word and Strong numbers as one
 * UTF-8 line to a text file and then advances. The svgElemId and svg_name fields are set by
 * displayNext and read by actionPerformed, so the written line always describes the element on
 * screen.
 */
package com.zalmelin.map;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MyBibleSearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleDictTextFormatHtmlTag;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

//----------------------------------------------------------------------------
// MyMapMagyarNevekHozzarendeleseFrame
//----------------------------------------------------------------------------
public
class MyMapMagyarNevekHozzarendeleseFrame
//----------------------------------------------------------------------------
extends JFrame
implements  ActionListener
{
	/**
	 * Becomes true only when the constructor reaches its last statement without throwing.
	 */
	boolean successful=false;
	private GridBagConstraints gbc;

	MyPanels myPanels;
	MySplitPane readerDictSplitPane;

	MyBibleTextFormat myBibleTextFormatHun;
	
	MyBibleDb bibleHun;
	MyMapDb mapDb;

	
	/**
	 * Row index into mapDb.svgElemDS of the element on screen; starting at -1 lets the first
	 * displayNext call land on row 0.
	 */
	int svgElemId = -1;
	String svg_name;
	MyTextField svgNametextField;
	MyTextField hunNametextField;
	MyTextField strongtextField;
	MyButton nextButton;
	
	public
	MyMapMagyarNevekHozzarendeleseFrame()
		throws Throwable
	{
		super("Strong hozzárendelés");
		
		myPanels = new MyPanels(this);
		
		gbc = new GridBagConstraints();

		myPanels.myBiblePanel = new MyBiblePanel(myPanels, 1,null,null);
		
		// Strong numbers and morphology stay off here, and these values are copied into
		// myBibleTextFormatHun further down.
		myPanels.myBiblePanel.displayBibleStrongNumbers = false;
		myPanels.myBiblePanel.displayBibleMorph = false;
		myPanels.myBiblePanel.displayBibleBubble = true;
		myPanels.myBiblePanel.displayBibleHebrewTransliteration = false;
		myPanels.myBiblePanel.displayBibleFootnote = false;
		myPanels.myBiblePanel.displayBibleGreekTransliteration = false;
		myPanels.myBiblePanel.displayBibleGreekTransliterationWords = false;
		myPanels.myBiblePanel.displayBibleCrossReference = false;
		MyBibleSearchPanel mySearchPanel = new MyBibleSearchPanel(myPanels,true);
		myPanels.myBibleSearchPanel = mySearchPanel;

		// disable the default reader mouse listeners
		MouseListener[] mm = myPanels.myBiblePanel.bibleTextPane.getMouseListeners(); 
		// Matching listeners are switched off through their enabled flag rather than removed, so
		// the text pane's listener list stays unchanged and only TextPaneMouseListener reacts to
		// clicks.
		for ( int i=mm.length-1; i>=0; i-- ) {
			if ( mm[i] instanceof MyBibleDictTextPane.ReaderTextPaneMouseListener) {
				((MyBibleDictTextPane.ReaderTextPaneMouseListener)mm[i]).enabled = false;
			}
		}
		myPanels.myBiblePanel.bibleTextPane.addMouseListener(new TextPaneMouseListener());
		// The change listener is disabled while tab 0 is hidden, so hiding it does not trigger the
		// listener's handling, and it is re-enabled afterwards.
		myPanels.myBiblePanel.bibleTabbedPaneChangeListener.enabled = false;
		myPanels.myBiblePanel.bibleTabbedPane.mySetOriginalVisible(0,false);
		myPanels.myBiblePanel.bibleTabbedPaneChangeListener.enabled = true;
		
		svgNametextField = new MyTextField(20);
		svgNametextField.setFont(MyUtil.getFont( svgNametextField.getFont(), null, -1, 30));
		// The element name is read-only, while the word and Strong fields stay editable so a click
		// result can be corrected by hand before Next.
		svgNametextField.setEditable(false);
		hunNametextField = new MyTextField(20);
		// Both editable fields derive their font from svgNametextField's font, so all three use
		// the same face.
		hunNametextField.setFont(MyUtil.getFont( svgNametextField.getFont(), null, -1, 30));
		strongtextField = new MyTextField(20);
		strongtextField.setFont(MyUtil.getFont( svgNametextField.getFont(), null, -1, 30));
		nextButton = new MyButton("Next");
		nextButton.addActionListener(this);
		
		// biblePanel
		JPanel biblePanel = new JPanel(new GridBagLayout());
		// The shared gbc is reset before each panel is laid out; rows 0 to 3 hold the fields and
		// the button, and the bible panel at row 10 gets weighty 1.0 so it takes all extra height
		// (empty rows 4 to 9 have zero height).
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		biblePanel.add(svgNametextField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		biblePanel.add(hunNametextField, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		biblePanel.add(strongtextField, gbc);
		gbc.fill = GridBagConstraints.NONE;
		
		gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.fill = GridBagConstraints.NONE;
		biblePanel.add(nextButton, gbc);
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridy = 10;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		biblePanel.add(myPanels.myBiblePanel, gbc);
		gbc.fill = GridBagConstraints.NONE;

		// readerDictSplitPane
		readerDictSplitPane = new MySplitPane(JSplitPane.VERTICAL_SPLIT);
		readerDictSplitPane.setFocusable(false);
		readerDictSplitPane.setTopComponent(biblePanel);

		if ( SpecUtil.isTouchScreen() ) {
			readerDictSplitPane.setDividerSize(16);
		}
		else {
			readerDictSplitPane.setDividerSize(8);
		}
		readerDictSplitPane.setDividerLocation(0.7);
		readerDictSplitPane.setOneTouchExpandable(true);
		readerDictSplitPane.setContinuousLayout(true);
		// A resize weight of 1 gives all added or removed height to the top component, which is
		// the only one set.
		readerDictSplitPane.setResizeWeight(1d);

		// The split pane's preferred and minimum size copy the main window's current size, so
		// pack() below sizes this frame to match it.
		int xWidth   = BibleUtil.zalmeLin.getWidth();
		int xHeight  = BibleUtil.zalmeLin.getHeight();
		readerDictSplitPane.
		      setPreferredSize
		      (new Dimension(xWidth,xHeight));
		readerDictSplitPane.setMinimumSize
			(new Dimension(xWidth,xHeight));

	    myPanels.myBiblePanel.initBibleTabbedPaneVisibility();

		// MAIN PANEL
		JPanel mainPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(readerDictSplitPane, gbc);
		gbc.fill = GridBagConstraints.NONE;

		getContentPane().add(readerDictSplitPane);
		validate();

		pack();

		ArrayList imageList=SpecUtil.getLogoArrayList();

		setIconImages( imageList );

		// fix the compared bibles and disable their selection
		myPanels.myBiblePanel.enabledCompComboBox = false;
		// The two compared bibles are fixed to HUN and KJV, with the flag cleared during the
		// selection and restored before every compare combo box is disabled.
		myPanels.myBiblePanel.comp1ComboBox.setSelectedItem("HUN");
		myPanels.myBiblePanel.comp2ComboBox.setSelectedItem("KJV");
		myPanels.myBiblePanel.enabledCompComboBox = true;
		myPanels.myBiblePanel.comp1ComboBox.setEnabled(false);
		myPanels.myBiblePanel.comp2ComboBox.setEnabled(false);
		myPanels.myBiblePanel.comp3ComboBox.setEnabled(false);
		myPanels.myBiblePanel.comp4ComboBox.setEnabled(false);
		
	    myPanels.myBiblePanel.initAllButtons();

	    // The databases and the formatter are created only after the panels exist, and they must
	    // be ready before displayNext runs, because it reads mapDb and bibleHun immediately.
	    bibleHun = MyDbUtil.getBibleDb("HUN");
	    mapDb = MyDbUtil.getMapDb("BibleMaps");
		myBibleTextFormatHun = new MyBibleTextFormat(myPanels.myBiblePanel,bibleHun,null);
		myBibleTextFormatHun.displayBibleStrongNumbers = myPanels.myBiblePanel.displayBibleStrongNumbers;
		myBibleTextFormatHun.displayBibleMorph         = myPanels.myBiblePanel.displayBibleMorph;
		// With tag generation on, bibleText fills htmlTagV, which displayNext recolours before the
		// HTML is produced from it.
		myBibleTextFormatHun.generateHtmlTagVector     = true;
		myBibleTextFormatHun.displayBibleCrossReference     = false;
	    
		// Shows the element at row 0.
		displayNext();
		
		successful = true;
	}
	
	//------------------------------------------------------------------------------
	public boolean
	displayNext()
	//------------------------------------------------------------------------------
	throws Throwable
	{
		// The index is advanced before any read, so each call moves exactly one row forward.
		svgElemId++;
		
		int svg_id = mapDb.svgElemDS.getIntegerValueAt( svgElemId, mapDb.SVGELEM_SVG_ID );
		int svg_elem_id = mapDb.svgElemDS.getIntegerValueAt( svgElemId, mapDb.SVGELEM_SVG_ELEM_ID );
		svg_name = mapDb.svgElemDS.getStringValueAt( svgElemId, mapDb.SVGELEM_NAME );
		
		svgNametextField.setText(svg_name);
		// Clears the previous element's word and Strong numbers so that stale values cannot be
		// written for the new element.
		hunNametextField.setText("");
		strongtextField.setText("");
		
    	// Builds a one-column HTML table: a header row with the bible module code, then one row
    	// for each matching verse.
    	String tableBorderStr = "1";
    	String tablePercentStr = "100";
        StringBuilder htmlSB = new StringBuilder();
        htmlSB.append("<body>");
        htmlSB.append("<table border=\""+tableBorderStr+"\" cellpadding=\"3\">");
        
		// The style constants are initialised for HUN first, so bibleBookAttr is read from that
		// setup; the header font is two points larger, for example 12 pt becomes 14 pt.
		myPanels.myBiblePanel.initBibleStyleConstants(bibleHun);
		int headFontSize = StyleConstants.getFontSize(
				    	   	   myPanels.myBiblePanel.bibleBookAttr)+2;
		String headFont1Str = "<b><font style=\"font-size: "+headFontSize+"pt\">";
		String headFont2Str = "</font></b>";
        htmlSB.append("<tr>");
	    
        if ( bibleHun != null ) {
		    htmlSB.append("<td width="+tablePercentStr+"% align=\"center\" valign=\"top\">");
			htmlSB.append(headFont1Str+bibleHun.getBibleModuleCode()+headFont2Str+" (klikk=párosítás) ");
	        htmlSB.append("</td>");
        }
        htmlSB.append("</tr>\n");

        MyVector verseV = new MyVector();
		// The scan starts at the row getPlaceVerse returns and runs to the end of placeVerseDS,
		// skipping rows with a different element id, so matching rows need not be adjacent.
		int startindex = mapDb.getPlaceVerse(svg_id, svg_elem_id);
		for(int ii=startindex;ii<mapDb.placeVerseDS.getRowCount();ii++) {
			int svg_elem_id2 = mapDb.placeVerseDS.getIntegerValueAt( ii , mapDb.PLACEVERSE_SVG_ELEM_ID );
			if ( svg_elem_id != svg_elem_id2 ) {
				continue;
			}
			int book = mapDb.placeVerseDS.getIntegerValueAt( ii , mapDb.PLACEVERSE_BOOK );
			int chapter = mapDb.placeVerseDS.getIntegerValueAt( ii , mapDb.PLACEVERSE_CHAPTER );
			int verse = mapDb.placeVerseDS.getIntegerValueAt( ii , mapDb.PLACEVERSE_VERSE );
			VerseParam verseParam = new VerseParam(book, chapter, verse, null);
			verseV.add( verseParam );

			// Renders the verse at the row found for book, chapter and verse, which refills
			// htmlTagV for this verse only.
			int hunRowID = bibleHun.searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verse);
			myBibleTextFormatHun.bibleText(false,hunRowID,false);
			for(int i=0;i<myBibleTextFormatHun.htmlTagV.size();i++) {
				MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag)myBibleTextFormatHun.htmlTagV.get(i);
				SimpleAttributeSet aSet = htmlTag.aSet;
				if ( aSet != null ) { 
					// Every tagged span of a verse whose book number is 40 or more gets a light
					// grey background; the yellow matches below overwrite it on matching words.
					if ( book >= 40 ) {
						StyleConstants.setBackground( aSet , new Color(230,230,230) );
					}
				}
			}
			// highlight the words whose beginning matches the map name
			boolean volt = false;
			// First pass: a tag counts as a word only if its WORDID attribute is an Integer of 0
			// or more. The word is stripped of accents, and the name loses >, <, ~ and ? and is
			// cut at its first hyphen, space or apostrophe. For example, "Kadesh-Barnea" is
			// reduced to "Kadesh".
			for(int i=0;i<myBibleTextFormatHun.htmlTagV.size();i++) {
				MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag)myBibleTextFormatHun.htmlTagV.get(i);
				SimpleAttributeSet aSet = htmlTag.aSet;
				if ( aSet != null ) { 
					Object wordIdAttr = aSet.getAttribute("WORDID");
					int wordId = -1;
					if ( wordIdAttr != null ) {
						if ( wordIdAttr instanceof Integer ) {
							wordId = (Integer)wordIdAttr;
						}
					}
					if ( wordId >= 0 ) {
						String str = htmlTag.str; 
						str = MySearching.withoutAccents(str);
						String svg = svg_name;
						{
							svg = MyUtil.replaceAll(svg, ">", "");
							svg = MyUtil.replaceAll(svg, "<", "");
							svg = MyUtil.replaceAll(svg, "~", "");
							svg = MyUtil.replaceAll(svg, "?", "");
							int pos = svg.indexOf("-");
							if ( pos != -1 ) {
								svg = svg.substring(0,pos);
							}
							pos = svg.indexOf(" ");
							if ( pos != -1 ) {
								svg = svg.substring(0,pos);
							}
							pos = svg.indexOf("'");
							if ( pos != -1 ) {
								svg = svg.substring(0,pos);
							}
						}
						
						boolean lehet = false;
						// The test is case-sensitive and works both ways, so the word "Kades"
						// matches the name "Kadesh" because the name starts with it, and the word
						// "Kadeshi" matches because it starts with the name.
						if ( str.startsWith(svg) ) {
							lehet = true;
						}
						if ( svg.startsWith(str) ) {
							lehet = true;
						}
						if ( lehet ) {
							StyleConstants.setBackground( aSet , Color.YELLOW );
							volt = true;
						}
					}
				}
			}
			// no match: retry with lowercase, spelling-normalized forms
			if ( !volt ) {
				// Runs only if the first pass highlighted nothing. Both sides are lowercased and
				// go through the same substitutions in the same order, with "ph" rewritten before
				// the lone "h" is dropped so that "ph" does not become "p". The doubled "ii" and
				// "ll" are collapsed last, after the y-to-i and j-to-i substitutions.
				for(int i=0;i<myBibleTextFormatHun.htmlTagV.size();i++) {
					MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag)myBibleTextFormatHun.htmlTagV.get(i);
					SimpleAttributeSet aSet = htmlTag.aSet;
					if ( aSet != null ) { 
						Object wordIdAttr = aSet.getAttribute("WORDID");
						int wordId = -1;
						if ( wordIdAttr != null ) {
							if ( wordIdAttr instanceof Integer ) {
								wordId = (Integer)wordIdAttr;
							}
						}
						if ( wordId >= 0 ) {
							String str = htmlTag.str; 
							str = str.toLowerCase();
							str = MySearching.withoutAccents(str);
							String svg = svg_name.toLowerCase();
							{
								svg = MyUtil.replaceAll(svg, ">", "");
								svg = MyUtil.replaceAll(svg, "<", "");
								svg = MyUtil.replaceAll(svg, "~", "");
								svg = MyUtil.replaceAll(svg, "?", "");
								int pos = svg.indexOf("-");
								if ( pos != -1 ) {
									svg = svg.substring(0,pos);
								}
								pos = svg.indexOf(" ");
								if ( pos != -1 ) {
									svg = svg.substring(0,pos);
								}
								pos = svg.indexOf("'");
								if ( pos != -1 ) {
									svg = svg.substring(0,pos);
								}
								str = MyUtil.replaceAll(str, "ph", "f");
								svg = MyUtil.replaceAll(svg, "ph", "f");
								str = MyUtil.replaceAll(str, "ae", "e");
								svg = MyUtil.replaceAll(svg, "ae", "e");
								str = MyUtil.replaceAll(str, "ai", "a");
								svg = MyUtil.replaceAll(svg, "ai", "a");
								str = MyUtil.replaceAll(str, "h", "");
								svg = MyUtil.replaceAll(svg, "h", "");
								str = MyUtil.replaceAll(str, "c", "k");
								svg = MyUtil.replaceAll(svg, "c", "k");
								str = MyUtil.replaceAll(str, "y", "i");
								svg = MyUtil.replaceAll(svg, "y", "i");
								str = MyUtil.replaceAll(str, "j", "i");
								svg = MyUtil.replaceAll(svg, "j", "i");

								str = MyUtil.replaceAll(str, "ii", "i");
								svg = MyUtil.replaceAll(svg, "ii", "i");
								str = MyUtil.replaceAll(str, "ll", "l");
								svg = MyUtil.replaceAll(svg, "ll", "l");
							}
							
							boolean lehet = false;
							if ( str.startsWith(svg) ) {
								lehet = true;
							}
							if ( svg.startsWith(str) ) {
								lehet = true;
							}
							if ( lehet ) {
								StyleConstants.setBackground( aSet , Color.YELLOW );
								volt = true;
							}
						}
					}
				}
			}
			// Must run after the recolouring above, because it builds htmlSB from the tags and
			// their current attributes.
			myBibleTextFormatHun.generateHtmlByHtmlTags(false);

			htmlSB.append("<tr>");
			htmlSB.append("<td width=").append(tablePercentStr).append("% align=\"left\" valign=\"top\">");
			htmlSB.append(myBibleTextFormatHun.htmlSB);
	        htmlSB.append("</td>");
	        htmlSB.append("</tr>\n");
		}
	
    	MyBibleDictTextPane textPane = myPanels.myBiblePanel.bibleTextPane;
		
		// A new editor kit and HTMLDocument are installed on every call, so the previous element's
		// verses are discarded rather than appended to.
		MyHTMLEditorKit htmlEditorKit = new MyHTMLEditorKit(textPane); 
		textPane.setEditorKit(htmlEditorKit);
		HTMLDocument htmlDoc = null; 
		
		htmlDoc = new HTMLDocument();
		
		textPane.setDocument(htmlDoc);
		
		// setText is not reliable here: clear the pane, then insert the HTML
		textPane.setTextEmpty();
		// Inserts the whole table at the end of the just-emptied document.
		htmlEditorKit.insertHTML(htmlDoc, htmlDoc.getLength(), htmlSB.toString(), 0,0, null);
		htmlSB = new StringBuilder();
		// Called only after the new HTML is in the document, so it works on this element's verses.
		myPanels.myBiblePanel.bibleTextPane.initBibleVerseStartPosV("HUN");
		
		return true;
	}
	
	public 
	void
	showMyMapMagyarNevekFrame()
	{
		this.setLocationRelativeTo(BibleUtil.zalmeLin);
	    setVisible(true);
	}
	
	public 
	void closeMyMapMagyarNevekFrame()
	{
	    setVisible(false);
	}

/**
 * Handles single left clicks in the verse pane. It finds the clicked character's WORDID, takes
 * that word from the verse's stored text, and copies it and its usable Strong numbers into the two
 * editable fields.
 */
public
class TextPaneMouseListener
extends MouseAdapter
{
	/**
	 * Blocks re-entry while a click is being processed; the early returns below come before the
	 * flag is set, so skipping the reset at the end is harmless there.
	 */
	boolean isClicking = false;
	
	//------------------------------------------------------------------------------
    public void mouseEntered(MouseEvent e) {
    	// nothing here
    }
    //------------------------------------------------------------------------------
    public void mouseExited(MouseEvent e) {
    	// nothing here 
    }
    
	//------------------------------------------------------------------------------
    @Override
	public void mouseClicked(MouseEvent e) {
    	if ( isClicking ) {
    		return;
    	}
		try {
			
			MyBibleDictTextPane textPane = myPanels.myBiblePanel.bibleTextPane;
			if ( e.getButton() != MouseEvent.BUTTON1 ) {
				return;
			}
			if ( e.getClickCount() != 1 ) {
				return;
			}
			e.consume();
			
			isClicking = true;
		    
			Point point = new Point(e.getX(),e.getY());
			// Converts the click point to a document offset, whose character element supplies the
			// WORDID and STRONG attributes.
			int dot = textPane.viewToModel(point);

	    	DefaultStyledDocument doc2 = (DefaultStyledDocument)textPane.getDocument();
	    	Element elem = doc2.getCharacterElement(dot);
	    	AttributeSet aSet = elem.getAttributes();
	
	    	MyBibleDb bible;
	    	bible = textPane.getBibleAtPos(dot);
	    	
	    	// Only clicks on HUN text are handled; clicks on the compared KJV text change nothing.
	    	if ( bible == bibleHun ) {
		    	VerseParam verseParam = textPane.getVerseAtPos(dot);
		    	int hunRowID = bibleHun.searchStartRowID(verseParam.book, verseParam.chapter, verseParam.verse);
	    		String hunStr = "";
	    		String allStrongStr = "";
    			MyVector attrValueV = MyBibleDictTextPane.getMyAttributeValues(aSet, "WORDID");
    			if ( attrValueV.size()!=0 ) {
		    		int wordId = MyUtil.stringToInt((String)attrValueV.get(0));
		    		if (wordId >= 0) {
		    			// The verse's stored description is split on spaces, and wordId indexes
		    			// that token list; for example, wordId 2 selects the third token, whose
		    			// delimiters are then stripped.
		    			String script2 = bibleHun.getDbItemDescription(hunRowID);
		    			MyVector wordTags = MyUtil.tokenize(script2," ");
		    			hunStr = (String)wordTags.get(wordId);
		    			hunStr = bibleHun.getStringWithoutDelims(hunStr);
		    			allStrongStr = "";
		    			// Each STRONG value is kept only if its number is positive and is at most
		    			// 8675 for an H value or 5624 for a G value. Kept values are joined with
		    			// ", ", so H1234 and G9999 yield "H1234".
		    			attrValueV = MyBibleDictTextPane.getMyAttributeValues(aSet, "STRONG");
		    			if ( attrValueV.size()!=0 ) {
		    				for(int j=0;j<attrValueV.size();j++) {
		    					String strongStr = (String)attrValueV.get(j);
		    					
					    		boolean lehet = true;
					    		int strong = BibleUtil.getStrongNumber(strongStr);
					    		if ( strongStr.startsWith("H") && strong > 8675 ) {
					    			lehet = false;
					    		}
					    		if ( strongStr.startsWith("G") && strong > 5624 ) {
					    			lehet = false;
					    		}
					    		if ( strong <= 0 ) {
					    			lehet = false;
					    		}
					    		if ( lehet ) {
			    					if ( !"".equals(allStrongStr) ) {
			    						allStrongStr += ", ";
			    					}
			    					allStrongStr += strongStr;
					    		}
		    				}
		    			}
		    		}
    			}	    				
    			// Both fields are overwritten on every HUN click, so a click on text without a
    			// WORDID clears them.
    			hunNametextField.setText(hunStr);
    			strongtextField.setText(allStrongStr);
	    	}
	    	
		} catch(Throwable e1) {
			e1.printStackTrace();
		}
		// Also reached after a caught exception, so one failed click does not block later ones.
		isClicking = false;
	}
}

	@Override
	public 
	void 
	actionPerformed(ActionEvent evt) {
		try {
			// Only the Next button is handled.
			if ( evt.getSource() != nextButton ) {
				return;
			}
			String hunStr = hunNametextField.getText();
			String allStrongStr = strongtextField.getText();

			// If either field is empty a yes/no confirmation is shown, and any answer other than 0
			// keeps the current element on screen.
			if ( MyUtil.isEmpty(hunStr) || MyUtil.isEmpty(allStrongStr) ) {
				if ( MyUtil.msgYesNo("", "Biztos továbblépsz?", this) != 0 ) {
					return;
				}
			}

			String hunFileName = "/Users/administrator/Documents/magyarHely.txt";
			// The file is opened in append mode, so each confirmed Next adds one line such as
			// "5=Name=word=H1234", made of the row index, element name, word and Strong numbers.
			FileOutputStream out = new FileOutputStream(hunFileName,true);
			try {
			BufferedWriter awriter = 
					new BufferedWriter(new OutputStreamWriter(out,"UTF-8"));
			awriter.write(new StringBuilder().
					 append(svgElemId)
					.append("=")
					.append(svg_name)
					.append("=")
					.append(hunStr)
					.append("=")
					.append(allStrongStr)
					.toString());
			awriter.newLine();
			// The flush is required because the finally block closes only the underlying stream;
			// without it the buffered line would never reach the file.
			awriter.flush();
			} finally {
				out.close();
			}
			
			// Advances only after the line is written; if anything throws, the error is shown and
			// the same element stays on screen.
			displayNext();
		} catch(Throwable e) {
			MyUtil.msgError(e);
		}
	}
	
	

}
