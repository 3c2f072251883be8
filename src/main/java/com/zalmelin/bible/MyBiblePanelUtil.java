/*
 * Builds the Swing attribute sets that a Bible panel uses to style its text, and renders one
 * chapter or a given list of verses into the panel's text pane. On Android, or with no parallel
 * type, the verses go into a styled document; with a parallel type on the desktop they go into an
 * HTML document. It also handles chapter paging and switching between chapter and verse mode. The
 * rest is bookkeeping for the selection: a default module code per UI language, and the
 * "type/code/code" string that holds the parallel type and up to four module codes. All state
 * lives on the panel passed to the constructor, such as its attribute fields, lastVerseParam,
 * paging values and mode flags, so a render call must come before prev/next chapter navigation can
 * act.
 */
package com.zalmelin.bible;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleHtmlTable;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;

/**
 * Apart from the static string builder and the string comparison, the methods act through the
 * panel's fields and text pane rather than through return values.
 */
public class MyBiblePanelUtil {
	
	/**
	 * The panel whose attribute sets, text pane, paging values and mode flags the methods below
	 * read and overwrite; it is used without a null check.
	 */
	MyBiblePanel myBiblePanel;
	
    public MyBiblePanelUtil(MyBiblePanel myBiblePanel) {
    	this.myBiblePanel = myBiblePanel;
    }
	
	/**
	 * init all bible attributes.
	 * 
	 * @param inc value added to every font size
	 * @throws Throwable
	 */
	public void initBibleStyleConstants(MyBibleDb bible, boolean withSmallerSize, boolean withSuperScriptVerse, int inc) throws Throwable{
		
        // A null argument falls back to the selected module; if that is also null, bibleType
        // becomes "" and every font lookup below uses the general entries.
        if (bible == null) // default font
		    bible = myBiblePanel.getSelectedBible(); 

        String bibleType;
        if (bible == null)
        	bibleType = "";
        else
            bibleType = bible.getBibleModuleCode();

        // The font hint is shown only when the module names a default font and the font property
        // has no initialized font for this module code. The shown-flag is set only after the
        // dialog opens, so a module whose font is already initialized is checked again on every
        // call.
        if (bible != null && !bible.isModuleDefaultFontWasDisplayed())
        {
        	String defaultFontName = bible.getDefaultFontName();
        	if (defaultFontName != null && !"".equals(defaultFontName))
        	{
	            if (!BibleUtil.fontProperty.isInitializedFont(bible.getBibleFontProperty(), bible.getBibleModuleCode()))
	            {
		            // The question key joins the module code and the module version, so each
		            // version of a module gets its own entry.
		            String propStr = "QUESTION_REQUIRES_DEFAULT_FONT_" + bible.getBibleModuleCode() + "_" + bible.getModuleVersion();            
					BibleUtil.showPropertyDialog(bible.getBibleModuleCode(), bible.getBibleModuleCode() + " - " + bible.getModuleName() + "\n\n" + MyUtil.fordit("To display this text you need the following preinstalled font:") + " " + defaultFontName, propStr, true);
	        	    bible.setModuleDefaultFontWasDisplayed(true);
	            }
        	}
        }
        
        // Book-name and reference attributes read the general BIBLE entries (empty type), while
        // the verse attributes read the entries for this module's code.
        int fontSize = BibleUtil.fontProperty.getFontSize("BIBLE", "");
        int fontSize2 = fontSize;
        // Truncated to 70 percent before inc is added: a size of 14 gives (int)9.8 = 9, and with
        // inc 2 the book attributes get 11.
        if (withSmallerSize)
            fontSize2 = (int)(fontSize * 0.7);
        int fontSizeBibleType = BibleUtil.fontProperty.getFontSize("BIBLE", bibleType);
        
        String fontName = BibleUtil.fontProperty.getFontName("BIBLE", "");
        String fontNameBibleType = BibleUtil.fontProperty.getFontName("BIBLE", bibleType);

        int fontStyle = BibleUtil.fontProperty.getFontStyle("BIBLE", "");
        int fontStyleBibleType = BibleUtil.fontProperty.getFontStyle("BIBLE", bibleType);
        
        // The book colour comes from the BIBLE_BOOK category, while the verse colour comes from
        // BIBLE for this module's code.
        Color foreground = BibleUtil.fontProperty.getForeground("BIBLE_BOOK", "");
        Color foregroundBibleType = BibleUtil.fontProperty.getForeground("BIBLE", bibleType);
        
        // Each set is replaced with a new object rather than cleared, so code still holding an old
        // set keeps the old look until it reads the panel field again.
        myBiblePanel.bibleBookAttr = new SimpleAttributeSet();

        StyleConstants.setForeground(myBiblePanel.bibleBookAttr, foreground);
        
        StyleConstants.setFontFamily(myBiblePanel.bibleBookAttr, fontName);

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.bibleBookAttr, fontStyle);

        StyleConstants.setFontSize(myBiblePanel.bibleBookAttr, fontSize2 + inc);

        // Book attributes are always bold; superscript is added only when withSuperScriptVerse is
        // true.
        StyleConstants.setBold(myBiblePanel.bibleBookAttr, true);

        if (withSuperScriptVerse)
            StyleConstants.setSuperscript(myBiblePanel.bibleBookAttr, true);



        // This set matches the book attributes except for its colour, which comes from
        // BIBLE_BOOK_SELECTED.
        myBiblePanel.curBibleBookAttr = new SimpleAttributeSet();

        StyleConstants.setForeground(myBiblePanel.curBibleBookAttr, 
        		BibleUtil.fontProperty.getForeground("BIBLE_BOOK_SELECTED", ""));
                
        StyleConstants.setFontFamily(myBiblePanel.curBibleBookAttr, fontName);

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.curBibleBookAttr, fontStyle);

        StyleConstants.setFontSize(myBiblePanel.curBibleBookAttr, fontSize2 + inc);

        StyleConstants.setBold(myBiblePanel.curBibleBookAttr, true);
        
        if (withSuperScriptVerse)
            StyleConstants.setSuperscript(myBiblePanel.curBibleBookAttr, true);


        

        // Verse text uses the module-specific size without the 70 percent reduction; only inc is
        // added.
        myBiblePanel.bibleVerseAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.bibleVerseAttr, foregroundBibleType);
        
        StyleConstants.setFontFamily(myBiblePanel.bibleVerseAttr, fontNameBibleType);

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.bibleVerseAttr, fontStyleBibleType);

    	StyleConstants.setFontSize(myBiblePanel.bibleVerseAttr, fontSizeBibleType + inc);


        // Each search set repeats its plain counterpart and adds the SEARCH background, so a
        // change to a category's look has to be made in both sets.
        myBiblePanel.searchBibleVerseAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.searchBibleVerseAttr, foregroundBibleType);
        
        StyleConstants.setBackground(myBiblePanel.searchBibleVerseAttr, 
        		BibleUtil.fontProperty.getBackground("SEARCH", ""));
        
        StyleConstants.setFontFamily(myBiblePanel.searchBibleVerseAttr, fontNameBibleType);

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.searchBibleVerseAttr, fontStyleBibleType);

    	StyleConstants.setFontSize(myBiblePanel.searchBibleVerseAttr, fontSizeBibleType + inc);



        // HEBREW
        myBiblePanel.hebrewBibleVerseAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.hebrewBibleVerseAttr, 
                BibleUtil.fontProperty.getForeground("HEBREW_BIBLE", bibleType));

        StyleConstants.setFontFamily(myBiblePanel.hebrewBibleVerseAttr, 
                BibleUtil.fontProperty.getFontName("HEBREW_BIBLE", bibleType));

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.hebrewBibleVerseAttr, 
                BibleUtil.fontProperty.getFontStyle("HEBREW_BIBLE", bibleType));

    	StyleConstants.setFontSize(myBiblePanel.hebrewBibleVerseAttr, 
    			BibleUtil.fontProperty.getFontSize("HEBREW_BIBLE", bibleType) + inc);



        myBiblePanel.searchHebrewBibleVerseAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.searchHebrewBibleVerseAttr, 
                BibleUtil.fontProperty.getForeground("HEBREW_BIBLE", bibleType));
        
        StyleConstants.setBackground(myBiblePanel.searchHebrewBibleVerseAttr, 
        		BibleUtil.fontProperty.getBackground("SEARCH", ""));
        
        StyleConstants.setFontFamily(myBiblePanel.searchHebrewBibleVerseAttr, 
                BibleUtil.fontProperty.getFontName("HEBREW_BIBLE", bibleType));

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.searchHebrewBibleVerseAttr, 
                BibleUtil.fontProperty.getFontStyle("HEBREW_BIBLE", bibleType));

    	StyleConstants.setFontSize(myBiblePanel.searchHebrewBibleVerseAttr, 
    			BibleUtil.fontProperty.getFontSize("HEBREW_BIBLE", bibleType) + inc);


        // GREEK
        myBiblePanel.greekBibleVerseAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.greekBibleVerseAttr, 
                BibleUtil.fontProperty.getForeground("GREEK_BIBLE", bibleType));

        StyleConstants.setFontFamily(myBiblePanel.greekBibleVerseAttr, 
                BibleUtil.fontProperty.getFontName("GREEK_BIBLE", bibleType));

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.greekBibleVerseAttr, 
                BibleUtil.fontProperty.getFontStyle("GREEK_BIBLE", bibleType));

    	StyleConstants.setFontSize(myBiblePanel.greekBibleVerseAttr, 
    			BibleUtil.fontProperty.getFontSize("GREEK_BIBLE", bibleType) + inc);



        myBiblePanel.searchGreekBibleVerseAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.searchGreekBibleVerseAttr, 
                BibleUtil.fontProperty.getForeground("GREEK_BIBLE", bibleType));
        
        StyleConstants.setBackground(myBiblePanel.searchGreekBibleVerseAttr, 
        		BibleUtil.fontProperty.getBackground("SEARCH", ""));
        
        StyleConstants.setFontFamily(myBiblePanel.searchGreekBibleVerseAttr, 
                BibleUtil.fontProperty.getFontName("GREEK_BIBLE", bibleType));

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.searchGreekBibleVerseAttr, 
                BibleUtil.fontProperty.getFontStyle("GREEK_BIBLE", bibleType));

    	StyleConstants.setFontSize(myBiblePanel.searchGreekBibleVerseAttr, 
    			BibleUtil.fontProperty.getFontSize("GREEK_BIBLE", bibleType) + inc);



    	// STRONG
        myBiblePanel.bibleStrongAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.bibleStrongAttr, 
                BibleUtil.fontProperty.getForeground("BIBLE_STRONG", bibleType));

        StyleConstants.setFontFamily(myBiblePanel.bibleStrongAttr, 
                BibleUtil.fontProperty.getFontName("BIBLE_STRONG", bibleType));

        // Superscript is always on for the STRONG and MORPH sets, whatever withSuperScriptVerse
        // says.
        StyleConstants.setSuperscript(myBiblePanel.bibleStrongAttr, true);

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.bibleStrongAttr, 
                BibleUtil.fontProperty.getFontStyle("BIBLE_STRONG", bibleType));

    	StyleConstants.setFontSize(myBiblePanel.bibleStrongAttr, 
    			BibleUtil.fontProperty.getFontSize("BIBLE_STRONG", bibleType) + inc);


        myBiblePanel.searchBibleStrongAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.searchBibleStrongAttr, 
                BibleUtil.fontProperty.getForeground("BIBLE_STRONG", bibleType));
        
        StyleConstants.setBackground(myBiblePanel.searchBibleStrongAttr, 
        		BibleUtil.fontProperty.getBackground("SEARCH", ""));
        
        StyleConstants.setFontFamily(myBiblePanel.searchBibleStrongAttr, 
                BibleUtil.fontProperty.getFontName("BIBLE_STRONG", bibleType));

        StyleConstants.setSuperscript(myBiblePanel.searchBibleStrongAttr, true);

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.searchBibleStrongAttr, 
                BibleUtil.fontProperty.getFontStyle("BIBLE_STRONG", bibleType));

    	StyleConstants.setFontSize(myBiblePanel.searchBibleStrongAttr, 
    			BibleUtil.fontProperty.getFontSize("BIBLE_STRONG", bibleType) + inc);



        // MORPH
        myBiblePanel.bibleMorphAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.bibleMorphAttr, 
                BibleUtil.fontProperty.getForeground("BIBLE_MORPH", bibleType));

        StyleConstants.setFontFamily(myBiblePanel.bibleMorphAttr, 
                BibleUtil.fontProperty.getFontName("BIBLE_MORPH", bibleType));

        StyleConstants.setSuperscript(myBiblePanel.bibleMorphAttr, true);

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.bibleMorphAttr, 
                BibleUtil.fontProperty.getFontStyle("BIBLE_MORPH", bibleType));

    	StyleConstants.setFontSize(myBiblePanel.bibleMorphAttr, 
    			BibleUtil.fontProperty.getFontSize("BIBLE_MORPH", bibleType) + inc);



        // TRANSLITERATIONHEBREW
        myBiblePanel.bibleHebrewTransliterationAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.bibleHebrewTransliterationAttr, 
                BibleUtil.fontProperty.getForeground("BIBLE_HEBREW_TRANSLITERATION", bibleType));

        StyleConstants.setFontFamily(myBiblePanel.bibleHebrewTransliterationAttr, 
                BibleUtil.fontProperty.getFontName("BIBLE_HEBREW_TRANSLITERATION", bibleType));

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.bibleHebrewTransliterationAttr, 
                BibleUtil.fontProperty.getFontStyle("BIBLE_HEBREW_TRANSLITERATION", bibleType));

    	StyleConstants.setFontSize(myBiblePanel.bibleHebrewTransliterationAttr, 
    			BibleUtil.fontProperty.getFontSize("BIBLE_HEBREW_TRANSLITERATION", bibleType) + inc);



        // TRANSLITERATIONGREEK
        myBiblePanel.bibleGreekTransliterationAttr = new SimpleAttributeSet();
        
        StyleConstants.setForeground(myBiblePanel.bibleGreekTransliterationAttr, 
                BibleUtil.fontProperty.getForeground("BIBLE_GREEK_TRANSLITERATION", bibleType));

        StyleConstants.setFontFamily(myBiblePanel.bibleGreekTransliterationAttr, 
                BibleUtil.fontProperty.getFontName("BIBLE_GREEK_TRANSLITERATION", bibleType));

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.bibleGreekTransliterationAttr, 
                BibleUtil.fontProperty.getFontStyle("BIBLE_GREEK_TRANSLITERATION", bibleType));

    	StyleConstants.setFontSize(myBiblePanel.bibleGreekTransliterationAttr, 
    			BibleUtil.fontProperty.getFontSize("BIBLE_GREEK_TRANSLITERATION", bibleType) + inc);



        // References use the general font and the book colour, but their size comes from the
        // module's verse size at 70 percent: 12 gives 8, and then inc is added.
        myBiblePanel.bibleRefAttr = new SimpleAttributeSet();

        StyleConstants.setForeground(myBiblePanel.bibleRefAttr,foreground);
        
        StyleConstants.setFontFamily(myBiblePanel.bibleRefAttr, fontName);

        BibleUtil.styleConstantsSetFontStyle(myBiblePanel.bibleRefAttr, fontStyle);

        StyleConstants.setFontSize(myBiblePanel.bibleRefAttr, (int)(fontSizeBibleType * 0.7) + inc);

        StyleConstants.setUnderline(myBiblePanel.bibleRefAttr, true);

        
        

        //paragraph indent
        myBiblePanel.bibleParAttr = new SimpleAttributeSet();

        // Off macOS this is a hanging indent: with a left indent of 30 and a first-line indent of
        // -20, the first line starts at 10 and wrapped lines at 30.
        if (!MyUtil.isMacOSPlatform())
        {
            StyleConstants.setFirstLineIndent(myBiblePanel.bibleParAttr, -20);
            StyleConstants.setLeftIndent(myBiblePanel.bibleParAttr, 30);
        }
        else
        {// on macOS only a left indent is used
            StyleConstants.setLeftIndent(myBiblePanel.bibleParAttr, 10);
        }
        StyleConstants.setRightIndent(myBiblePanel.bibleParAttr, 10);

        StyleConstants.setSpaceAbove(myBiblePanel.bibleParAttr, 5);

        // The second paragraph set has only a right indent and space above, with no left or
        // first-line indent.
        myBiblePanel.biblePar2Attr = new SimpleAttributeSet();

        StyleConstants.setRightIndent(myBiblePanel.biblePar2Attr, 10);

        StyleConstants.setSpaceAbove(myBiblePanel.biblePar2Attr, 5);
        
	}
	
	/**
	 * Adds inc to every stored font size, first for the general entries and then for each loaded
	 * module. It only changes the stored properties; the attribute sets are rebuilt only when
	 * initBibleStyleConstants runs again.
	 */
	public void increaseBibleStyleConstants(int inc){
		// The limit is tested on the general BIBLE size before inc is added, so 70 passes and
		// becomes 70 + inc, while 71 or more stops the whole call before anything changes.
		int maxFontSize = 70;
        // The extra pass with i = -1 handles the general ("") entries before the module-specific
        // ones.
        for (int i = -1; i < MyDbUtil.bibleV.size(); i ++)
        {
        	MyBibleDb bible = null;
        	
	        String bibleType = null;
        	
        	if (i == -1)
        	{// the general font-size
        		bibleType = "";
	            // An inc of 0 takes the decrease branch: a general size below 8 returns, and
	            // otherwise each size is written back unchanged.
	            if (inc > 0)
	            {// increase font-size
	            	if (BibleUtil.fontProperty.getFontSize("BIBLE", bibleType) > maxFontSize)
	            		// max fontsize
	            		return;
	            }
	            else
	            {// decrease font-size
            		if (BibleUtil.fontProperty.getFontSize("BIBLE", bibleType) < 8)
            			// min fontsize
            			return;
            	}
        	}
        	else
        	{
	            bible = (MyBibleDb)MyDbUtil.bibleV.get(i);
	            if (bible == null)
	                bibleType = "";
	            else
	                bibleType = bible.getBibleModuleCode();
        	}
            // BIBLE
            if (BibleUtil.fontProperty.isInitializedFont("BIBLE", bibleType) || "".equals(bibleType))
                BibleUtil.fontProperty.setFontSize("BIBLE",
                    bibleType,
                    (BibleUtil.fontProperty.getFontSize("BIBLE", bibleType)) + inc);

            // HEBREW_BIBLE
            if (BibleUtil.fontProperty.isInitializedFont("HEBREW_BIBLE", bibleType) || "".equals(bibleType))
                BibleUtil.fontProperty.setFontSize("HEBREW_BIBLE",
                    bibleType,
                    (BibleUtil.fontProperty.getFontSize("HEBREW_BIBLE", bibleType)) + inc);
            
            // GREEK_BIBLE
            if (BibleUtil.fontProperty.isInitializedFont("GREEK_BIBLE", bibleType) || "".equals(bibleType))
                BibleUtil.fontProperty.setFontSize("GREEK_BIBLE",
                    bibleType,
                    (BibleUtil.fontProperty.getFontSize("GREEK_BIBLE", bibleType)) + inc);
            
            // BIBLE_STRONG
            if (BibleUtil.fontProperty.isInitializedFont("BIBLE_STRONG", bibleType) || "".equals(bibleType))
                BibleUtil.fontProperty.setFontSize("BIBLE_STRONG",
                    bibleType,
                    (BibleUtil.fontProperty.getFontSize("BIBLE_STRONG", bibleType)) + inc);

            // BIBLE_MORPH
            if (BibleUtil.fontProperty.isInitializedFont("BIBLE_MORPH", bibleType) || "".equals(bibleType))
                BibleUtil.fontProperty.setFontSize("BIBLE_MORPH",
                    bibleType,
                    (BibleUtil.fontProperty.getFontSize("BIBLE_MORPH", bibleType)) + inc);
            
            // BIBLE_HEBREW_TRANSLITERATION
            if (BibleUtil.fontProperty.isInitializedFont("BIBLE_HEBREW_TRANSLITERATION", bibleType) || "".equals(bibleType))
                BibleUtil.fontProperty.setFontSize("BIBLE_HEBREW_TRANSLITERATION",
                    bibleType,
                    (BibleUtil.fontProperty.getFontSize("BIBLE_HEBREW_TRANSLITERATION", bibleType)) + inc);

            // BIBLE_GREEK_TRANSLITERATION
            if (BibleUtil.fontProperty.isInitializedFont("BIBLE_GREEK_TRANSLITERATION", bibleType) || "".equals(bibleType))
                BibleUtil.fontProperty.setFontSize("BIBLE_GREEK_TRANSLITERATION",
                    bibleType,
                    (BibleUtil.fontProperty.getFontSize("BIBLE_GREEK_TRANSLITERATION", bibleType)) + inc);        
        }		
	}	
	
	/**
     * get default bible for the current language, falling back to NASB+ and KJV
     * 
     * @return
     */
    public String getDefaultBible()
    {
		// For each language, a fixed list of codes is tried in order against the loaded codes in
		// bibleCodeV. NASB+ counts only when the registry reports NASBS as available, and KJV
		// comes last. The result is null when none of them is loaded; languages not listed go
		// straight to the NASB+/KJV fallback.
		String bibleType = null;
		String lang = MyLanguageUtil.getCurLanguageCode();
		if (lang.equals("hu"))
		{// hungarian
            if (MyDbUtil.bibleCodeV.indexOf("HUN") != -1)
            	// Hungarian
				bibleType = "HUN";
            else if (MyDbUtil.bibleCodeV.indexOf("NASB+") != -1 && MyRegUtil.myReg.isAvailable("NASBS"))
				bibleType = "NASB+";
            else if (MyDbUtil.bibleCodeV.indexOf("KJV") != -1)
				bibleType = "KJV";
		}
		else if (lang.equals("de"))
		{// german
            if (MyDbUtil.bibleCodeV.indexOf("GerSch2000") != -1)
				// German (Schlachter 2000)
            	bibleType = "GerSch2000";
            else if (MyDbUtil.bibleCodeV.indexOf("GerSch1951") != -1)
				// German (Schlachter 1951)
            	bibleType = "GerSch1951";
            else if (MyDbUtil.bibleCodeV.indexOf("GerElb1905") != -1)
            	// German Elberfelder (1905)
            	bibleType = "GerElb1905";
            else if (MyDbUtil.bibleCodeV.indexOf("GerLut") != -1)
            	// German (Luther translation)
				bibleType = "GerLut";
            else if (MyDbUtil.bibleCodeV.indexOf("NASB+") != -1 && MyRegUtil.myReg.isAvailable("NASBS"))
				bibleType = "NASB+";
            else if (MyDbUtil.bibleCodeV.indexOf("KJV") != -1)
				bibleType = "KJV";
		}
		else if (lang.equals("es"))
		{// spanish
            if (MyDbUtil.bibleCodeV.indexOf("SpaRV") != -1)
				// Spanish (Reina Valera)
            	bibleType = "SpaRV";
            else if (MyDbUtil.bibleCodeV.indexOf("NASB+") != -1 && MyRegUtil.myReg.isAvailable("NASBS"))
				bibleType = "NASB+";
            else if (MyDbUtil.bibleCodeV.indexOf("KJV") != -1)
				bibleType = "KJV";
		}
		else if (lang.equals("fr"))
		{// french
            if (MyDbUtil.bibleCodeV.indexOf("FreSG21") != -1)
            	// French (Segond 21)
				bibleType = "FreSG21";
            else if (MyDbUtil.bibleCodeV.indexOf("FreLSG") != -1)
            	// French (Louis Segond)
            	bibleType = "FreLSG";
            else if (MyDbUtil.bibleCodeV.indexOf("FreDarby") != -1)
            	// French (Darby)
            	bibleType = "FreDarby";
            else if (MyDbUtil.bibleCodeV.indexOf("NASB+") != -1 && MyRegUtil.myReg.isAvailable("NASBS"))
				bibleType = "NASB+";
            else if (MyDbUtil.bibleCodeV.indexOf("KJV") != -1)
				bibleType = "KJV";
		}
		else if (lang.equals("it"))
		{// italian
            if (MyDbUtil.bibleCodeV.indexOf("ItaNR2006") != -1)
            	// Italian (Nuova Riveduta 2006)
				bibleType = "ItaNR2006";
            else if (MyDbUtil.bibleCodeV.indexOf("ItaRive") != -1)
            	// Italian (Riveduta)
            	bibleType = "ItaRive";
            else if (MyDbUtil.bibleCodeV.indexOf("ItaDio") != -1)
            	bibleType = "ItaDio";
            else if (MyDbUtil.bibleCodeV.indexOf("NASB+") != -1 && MyRegUtil.myReg.isAvailable("NASBS"))
				bibleType = "NASB+";
            else if (MyDbUtil.bibleCodeV.indexOf("KJV") != -1)
				bibleType = "KJV";
		}
		else if (lang.equals("pt"))
		{// portuguese
            if (MyDbUtil.bibleCodeV.indexOf("PorAA") != -1)
            	// Portuguesa Almeida Revista e Atualizada
				bibleType = "PorAA";
            else if (MyDbUtil.bibleCodeV.indexOf("NASB+") != -1 && MyRegUtil.myReg.isAvailable("NASBS"))
				bibleType = "NASB+";
            else if (MyDbUtil.bibleCodeV.indexOf("KJV") != -1)
				bibleType = "KJV";
		}
		else if (lang.equals("ru"))
		{// russian
            if (MyDbUtil.bibleCodeV.indexOf("RST") != -1)
            	// RST Russian Bible
				bibleType = "RST";
            else if (MyDbUtil.bibleCodeV.indexOf("NASB+") != -1 && MyRegUtil.myReg.isAvailable("NASBS"))
				bibleType = "NASB+";
            else if (MyDbUtil.bibleCodeV.indexOf("KJV") != -1)
				bibleType = "KJV";
		}
		else
		{// other languages
            if (MyDbUtil.bibleCodeV.indexOf("NASB+") != -1 && MyRegUtil.myReg.isAvailable("NASBS"))
				bibleType = "NASB+";
            else if (MyDbUtil.bibleCodeV.indexOf("KJV") != -1)
				bibleType = "KJV";
		}
		
    	return bibleType;
    }	
	
	/**
     * fill the Bible part window with one chapter, or with the given verses if verseDS is set.
     * 
     * @throws Throwable
     */
    public void fillBibleWithOneChapter(int book, int chapter, int verse, MySearching searching, MyDataStore verseDS, int maxVisibleRows, int maxVisibleRowsStartPos) throws Throwable{

        // A null verseDS selects chapter mode, where the rows are built from book and chapter. A
        // non-null verseDS selects list mode, where its rows are rendered and book/chapter/verse
        // only choose which row is highlighted.
        boolean isDisplayChapter = true;
        if (verseDS != null)
            isDisplayChapter = false;

        // Mode and paging are stored before any early return, so biblePrevChapter and
        // bibleNextChapter see the requested mode even when nothing is drawn.
        myBiblePanel.lastIsDisplayChapter = isDisplayChapter;
        myBiblePanel.lastMaxVisibleRows = maxVisibleRows;
        // A negative start, such as the -1 set by the mode switches, is clamped to 0 so paging
        // begins at the first row.
        if (maxVisibleRowsStartPos < 0)
        	maxVisibleRowsStartPos = 0;
        myBiblePanel.lastMaxVisibleRowsStartPos = maxVisibleRowsStartPos;
        
        if (isDisplayChapter)
        {// display chapter
	        // In chapter mode a book of 0 or less returns without touching the pane, and a verse
	        // below 1 becomes 1.
	        if (book <= 0)
	        	return;
	        if (verse < 1)
	        	verse = 1;
        }

        // parallel display on desktop is rendered as HTML
        boolean toDoc = true;
        // Android always renders into a styled document. On the desktop, a parallel type above 0
        // switches to HTML, and only then are modules 2 to 4 passed to the formatter.
        if (!BibleUtil.isAndroid() && myBiblePanel.getParallelType() > 0)
        	toDoc = false;
        
        MyBibleHtmlTable bibleHtmlTable = new MyBibleHtmlTable();
        bibleHtmlTable.myInit(myBiblePanel, searching);
        bibleHtmlTable.initBibleTextFormat
        (myBiblePanel.getSelectedBibleType(), 
        		toDoc?null:myBiblePanel.getSelectedBibleType2(),
        				toDoc?null:myBiblePanel.getSelectedBibleType3(),
        						toDoc?null:myBiblePanel.getSelectedBibleType4());
        
        // In list mode each format in use shows full verse numbers, puts every verse on its own
        // line and leaves out titles and in-verse line breaks; formats that are null for unused
        // parallel slots are skipped.
        if (!isDisplayChapter)
        {
        	if (bibleHtmlTable.myBibleTextFormat != null)
        	{
                bibleHtmlTable.myBibleTextFormat.onlyShortVerseNumber = false;
                bibleHtmlTable.myBibleTextFormat.displayBibleTitle = false;
                bibleHtmlTable.myBibleTextFormat.displayBibleVersesOnNewLine = true;
                bibleHtmlTable.myBibleTextFormat.displayBibleAllLineBreaks = false;
        	}
        	if (bibleHtmlTable.myBibleTextFormat2 != null)
        	{
                bibleHtmlTable.myBibleTextFormat2.onlyShortVerseNumber = false;
                bibleHtmlTable.myBibleTextFormat2.displayBibleTitle = false;
                bibleHtmlTable.myBibleTextFormat2.displayBibleVersesOnNewLine = true;
                bibleHtmlTable.myBibleTextFormat2.displayBibleAllLineBreaks = false;
        	}
        	if (bibleHtmlTable.myBibleTextFormat3 != null)
        	{
                bibleHtmlTable.myBibleTextFormat3.onlyShortVerseNumber = false;
                bibleHtmlTable.myBibleTextFormat3.displayBibleTitle = false;
                bibleHtmlTable.myBibleTextFormat3.displayBibleVersesOnNewLine = true;
                bibleHtmlTable.myBibleTextFormat3.displayBibleAllLineBreaks = false;
        	}
        	if (bibleHtmlTable.myBibleTextFormat4 != null)
        	{
                bibleHtmlTable.myBibleTextFormat4.onlyShortVerseNumber = false;
                bibleHtmlTable.myBibleTextFormat4.displayBibleTitle = false;
                bibleHtmlTable.myBibleTextFormat4.displayBibleVersesOnNewLine = true;
                bibleHtmlTable.myBibleTextFormat4.displayBibleAllLineBreaks = false;
        	}
        }
        
        // With no first module the pane is emptied and its document's i18n property is set to
        // false; lastVerseParam, history and buttons are left unchanged.
        if (bibleHtmlTable.bible == null)
        {// there isn't any Bible
        	myBiblePanel.bibleTextPane.setTextEmpty();
            myBiblePanel.bibleTextPane.getDocument().putProperty("i18n", Boolean.FALSE); 
        	return;
        }
        String bibleType = myBiblePanel.getSelectedBibleType(); // first bible
        
        if (isDisplayChapter)
        {
	        // Clamps the verse to the chapter end, so verse 30 in a chapter of 25 verses becomes
	        // 25. A result of -1 leaves the verse as it is, and the missing chapter is handled
	        // further down.
	        int lastVerse = bibleHtmlTable.bible.getLastVerse(book, chapter);
	        if (lastVerse != -1)
	        {// book, chapter exists
		        if (verse > lastVerse)
		        	verse = lastVerse;
	        }

	        VerseParam verseParam2 = new VerseParam(book, chapter, verse, bibleType, searching);
	
	        // In chapter mode, if book, chapter, verse, module and search all match the last
	        // drawing, the call returns unless forceRedraw is set. List mode always redraws.
	        if (myBiblePanel.bibleTextPane.lastVerseParam.equals(verseParam2) &&
	                !myBiblePanel.bibleTextPane.forceRedraw)
	        	return;
        }

    	// The flag is reset only after that test, so one forced request covers exactly one redraw.
    	myBiblePanel.bibleTextPane.forceRedraw = false;

       	// Text direction and every attribute set follow the first module; book attributes are
       	// reduced in size, and they become superscript when displayBibleTitle is set.
       	MyUtil.applyComponentOrientation(myBiblePanel.bibleTextPane, bibleHtmlTable.bible.isHebrewLanguage());

        initBibleStyleConstants(bibleHtmlTable.bible, true, myBiblePanel.displayBibleTitle, 0);
        
        if (isDisplayChapter)
        {
	        // lastVerseParam is moved only in chapter mode. In list mode it keeps the previous
	        // position but still takes the new search tag, and this same object is passed to
	        // addHistory at the end.
	        myBiblePanel.bibleTextPane.lastVerseParam.book = book;
	        myBiblePanel.bibleTextPane.lastVerseParam.chapter = chapter;
	        myBiblePanel.bibleTextPane.lastVerseParam.verse = verse;
	        myBiblePanel.bibleTextPane.lastVerseParam.bibleType = bibleType;
        }

        myBiblePanel.bibleTextPane.lastVerseParam.tag1 = searching;
        
        if (isDisplayChapter)
        {// display chapter
            bibleHtmlTable.removeByChapter(book, chapter, 1);
	        // A start row of -1 means the first module lacks this chapter. The message is chosen
	        // from the module's book range, with book 40 as the boundary: a first book of 40 or
	        // higher means New Testament only, and a last book below 40 means Old Testament only.
	        int startRowID = bibleHtmlTable.bible.searchStartRowID(book, chapter);
	        if (startRowID == -1)
	        {// the chapter isn't in this bible, eg: mk 22
        		int fistBook = bibleHtmlTable.bible.getFirstBook();
        		int lastBook = bibleHtmlTable.bible.getLastBook();
        		if (fistBook >= 40)
        		{
                	myBiblePanel.bibleTextPane.setTextEmpty();
                	myBiblePanel.bibleTextPane.setText(MyUtil.fordit("This translation is a New Testament only."));
        		}
        		else if (lastBook < 40)
        		{
                	myBiblePanel.bibleTextPane.setTextEmpty();
                	myBiblePanel.bibleTextPane.setText(MyUtil.fordit("This translation is an Old Testament only."));
        		}
        		else
        		{// eg: 3John 15,16
                	// The module covers both ranges, so only this chapter or verse is missing from
                	// it.
                	myBiblePanel.bibleTextPane.setTextEmpty();
                	myBiblePanel.bibleTextPane.setText(MyUtil.fordit("This version does not contain this verse."));
        		}
        		
	            return;
	        }
        }
        // A list with exactly one row is treated as a history jump, and removeByChapter gets that
        // row's book, chapter and verse.
        if (verseDS != null && verseDS.getRowCount() == 1)
        {// history
	        int curBook = verseDS.getIntegerValueAt(0, "BOOK");
	        int curChapter = verseDS.getIntegerValueAt(0, "CHAPTER");
	        int curVerse = verseDS.getIntegerValueAt(0, "VERSE");
            bibleHtmlTable.removeByChapter(curBook, curChapter, curVerse);
        }


        SimpleAttributeSet par0Attr = myBiblePanel.bibleParAttr;

        MyDocument doc = null;
        HTMLDocument htmlDoc = null; 
        boolean isNeedNewEditorKit = false;
        // A pane document of the needed class is reused. Otherwise a new one is created and marked
        // for installation, so switching between plain and parallel display replaces the document
        // and the editor kit.
        if (toDoc)
        {// MyDocument
            if (myBiblePanel.bibleTextPane.getDocument() instanceof MyDocument)
            {// we already have a document: reuse it
                doc = (MyDocument)myBiblePanel.bibleTextPane.getDocument();
            }
            else
            {// create a new document
                doc = new MyDocument();
                isNeedNewEditorKit = true;
            }
        }
        else
        {// HTMLDocument
            if (myBiblePanel.bibleTextPane.getDocument() instanceof HTMLDocument)
            {// we already have a document: reuse it
            	htmlDoc = (HTMLDocument)myBiblePanel.bibleTextPane.getDocument();
            }
            else
            {// create a new document
            	htmlDoc = new HTMLDocument();
                isNeedNewEditorKit = true;
            }
        }
        StringBuilder htmlSB = new StringBuilder();

        if (toDoc)
        {
            // A BadLocationException while clearing is only printed, and filling continues.
            try { doc.remove(0, doc.getLength()); } catch (BadLocationException e) { e.printStackTrace(); }
            doc.batchInit(2000);
            // A copy carries the -5 space above, so only the first empty paragraph is pulled up
            // and the shared par0Attr stays unchanged.
            SimpleAttributeSet par00Attr = (SimpleAttributeSet)par0Attr.copyAttributes();
            StyleConstants.setSpaceAbove(par00Attr, -5);
            doc.insertString(0, "", null);
            doc.addLineFeed(par00Attr);
        }
        
        if (toDoc)
	        bibleHtmlTable.initBibleTextFormatDoc(doc);
        
        // The paragraph set goes to the first format even in HTML mode.
        bibleHtmlTable.myBibleTextFormat.par0Attr = par0Attr;
        
        // From here on verseDS is non-null in both modes; in chapter mode it holds the chapter's
        // rows, and it is kept on the panel.
        if (isDisplayChapter)
            verseDS = bibleHtmlTable.getChapterVerseParams(book, chapter, verse);
        myBiblePanel.lastVerseDS = verseDS;

        if (!toDoc)
        {// HtmlTable
            StringBuilder tempHtmlSB = bibleHtmlTable.makeHeader();
            htmlSB.append(tempHtmlSB);
        }

        // Stays 0 when no row matches the requested verse, so the later scroll goes to the first
        // row.
        myBiblePanel.bibleTextPane.lastVersePaintedIndex = 0; // set to the painted verse's row below

        boolean finished = true;

        // Column indexes are looked up once. ROWID and BIBLETYPE may be missing (-1), while BOOK,
        // CHAPTER and VERSE are read without a check.
        int nBOOK = verseDS.getColumnNumber("BOOK");
        int nCHAPTER = verseDS.getColumnNumber("CHAPTER");
        int nVERSE = verseDS.getColumnNumber("VERSE");
        int nROWID = verseDS.getColumnNumber("ROWID");
        int nBIBLETYPE = verseDS.getColumnNumber("BIBLETYPE");
        
        // has to go from maxVisibleRowsStartPos position
        for (int row = maxVisibleRowsStartPos;
        	row < verseDS.getRowCount();
        	   row++)
        {
            int curBook = verseDS.getIntegerValueAt(row, nBOOK);
            int curChapter = verseDS.getIntegerValueAt(row, nCHAPTER);
            int curVerse = verseDS.getIntegerValueAt(row, nVERSE);
            Integer rowIDInteger = null;
            // A stored row id is kept only if the row has no BIBLETYPE column or that column names
            // the first module's code. An id from another module is dropped, and document mode
            // then looks the verse up again by book, chapter and verse.
            if (nROWID != -1)
            {
	            rowIDInteger = verseDS.getIntegerValueAt(row, nROWID);
	            if (nBIBLETYPE != - 1)
	            {
		            String tempBibleType = verseDS.getStringValueAt(row, nBIBLETYPE);
		            if (!bibleHtmlTable.bible.getBibleModuleCode().equals(tempBibleType)) 
		            	rowIDInteger = null;
		        }
            }
            int rowID = -1; 
            if (rowIDInteger != null)
            	rowID = rowIDInteger.intValue();
            
            boolean isPaintedVerse = false;

            if (curBook == book &&
                curChapter == chapter &&
                curVerse == verse)
            {
                isPaintedVerse = true;
                myBiblePanel.bibleTextPane.lastVersePaintedIndex = row;
            }

            // Paging: with maxVisibleRows 10 and a start of 20, row 29 gives 29 - 20 = 9 >= 9, so
            // rows 20 to 29 are written and then the unfinished marker. With maxVisibleRows > 0,
            // reaching the last row also marks the output unfinished; with 0 or less, finished
            // stays true and every row is written.
            if (maxVisibleRows > 0 && (row - maxVisibleRowsStartPos >= maxVisibleRows - 1 ||
            		row == verseDS.getRowCount() - 1))
                finished = false;
            
            if (toDoc)
            {
	            if (rowID == -1)
	    			rowID = bibleHtmlTable.bible.searchStartRowID(curBook, curChapter, curVerse);

	            // A verse the first module lacks (rowID -1) is skipped in document mode, while
	            // HTML mode passes -1 on to makeDetail.
	            if (rowID != -1)
		            bibleHtmlTable.myBibleTextFormat.bibleText(toDoc, rowID, isPaintedVerse);
            }
            else
            {
                boolean isCloseParagraph = false;
                // The paragraph is closed only for TYPE_NORMAL, and only on the last row this call
                // writes.
                if (bibleHtmlTable.parallelType == MyBibleHtmlTable.TYPE_NORMAL)
                {
                	if ((finished && row == verseDS.getRowCount() - 1) || !finished)
	                	// last verse written in this call
	                	isCloseParagraph = true;
                }
                StringBuilder tempHtmlSB = bibleHtmlTable.makeDetail(toDoc, rowID, curBook, curChapter, curVerse, isPaintedVerse, isCloseParagraph);
                htmlSB.append(tempHtmlSB);
            }
            // After the unfinished marker the loop breaks, so rows past the page are never
            // visited.
            if (!finished)
            {
                if (toDoc)
                {
                	bibleHtmlTable.makeDetailUnfinished(toDoc, doc, verseDS.getRowCount(), maxVisibleRows, maxVisibleRowsStartPos);
                }
                else
                {
                    StringBuilder tempHtmlSB = bibleHtmlTable.makeDetailUnfinished(toDoc, doc, verseDS.getRowCount(), maxVisibleRows, maxVisibleRowsStartPos);
                    htmlSB.append(tempHtmlSB);
                }
                break;
            }
        } // next row

        //HTML
        if (!toDoc)
        	if (finished)
        {
            StringBuilder tempHtmlSB = bibleHtmlTable.makeDetailFinished();
            htmlSB.append(tempHtmlSB);
        }
        
        // The footer gets the one-chapter flag only in chapter mode; in document mode it writes
        // into doc.
        StringBuilder tempHtmlSB = bibleHtmlTable.makeFooter(toDoc, doc, isDisplayChapter && myBiblePanel.displayOneChapter);
        htmlSB.append(tempHtmlSB);
        
        if (toDoc)
        {
            // The length is read only after processBatchUpdates, and a space goes in before the
            // final character when the document is not empty.
            doc.addLineEnd(); // '\n' -> new row
            doc.processBatchUpdates();
            
            if (doc.getLength() > 0)
            	doc.insertString(doc.getLength() - 1, " ", null); // space before the closing line end
            
            // setEditorKit comes before setDocument because JEditorPane.setEditorKit installs the
            // kit's default document; reversing the order would discard the filled document. A
            // reused document is already shown, so the kit is left alone.
            if (isNeedNewEditorKit)
            {// sets the StyledEditorKit to the new document
	            EditorKit kit = new StyledEditorKit();
	            myBiblePanel.bibleTextPane.setEditorKit(kit);
	            myBiblePanel.bibleTextPane.setDocument(doc);
            }
        }
        else //HTML
        {
            if (isNeedNewEditorKit)
            {
	    	    MyHTMLEditorKit kit = new MyHTMLEditorKit(myBiblePanel.bibleTextPane);
	            myBiblePanel.bibleTextPane.setEditorKit(kit);
	            myBiblePanel.bibleTextPane.setDocument(htmlDoc);
            }

            // In HTML mode the whole content is replaced through setText and parsed by the
            // installed kit.
            myBiblePanel.bibleTextPane.setText(htmlSB.toString());
        }

        
        // initialize the start positions of all verses
        myBiblePanel.bibleTextPane.initBibleVerseStartPosV(bibleType);

        // add this verse to the history
        myBiblePanel.bibleTextPane.addHistory(myBiblePanel.bibleTextPane.lastVerseParam);
        
        // Runs after addHistory, so the history buttons reflect the entry just added.
        myBiblePanel.initBibleHistoryButtons();

        // mark the painted verse
        if (!isDisplayChapter)
            myBiblePanel.bibleTextPane.paintStartOfVerse(myBiblePanel.bibleTextPane.lastVersePaintedIndex, true);
        else
        {
            // In chapter mode the current-verse field shows the name built from lastVerseParam,
            // with a leading space; list mode instead marks the start of the painted row.
            String bookName = MyBookUtil.getBookName(
                myBiblePanel.bibleTextPane.lastVerseParam.book,
                myBiblePanel.bibleTextPane.lastVerseParam.chapter,
                myBiblePanel.bibleTextPane.lastVerseParam.verse,
                true, "");

            myBiblePanel.bibleCurVerseTextField.setText(" " + bookName);
        }

        if (myBiblePanel.bibleTextPane.lastVersePaintedIndex != -1)
        	// if a verse is set, show it's position
        	myBiblePanel.setBibleScrollPosition(myBiblePanel.bibleTextPane.lastVersePaintedIndex);

        // Search navigation buttons are refreshed only when a search panel exists.
        if (myBiblePanel != null && myBiblePanel.myPanels.myBibleSearchPanel != null)
            myBiblePanel.myPanels.myBibleSearchPanel.initSearchFindButtons();

        myBiblePanel.initBibleOneChapterOnOffButton();
    }
    
    /**
     * Resets paging to -1 and clears the stored verse list, so the next render builds a full
     * chapter. With a refresh, forceRedraw passes the unchanged-position test, and history is off
     * during the redraw.
     */
    public void displayBibleModeChapter(boolean withRefresh) throws Throwable
    {
        myBiblePanel.lastMaxVisibleRows = -1;
        myBiblePanel.lastMaxVisibleRowsStartPos = -1;
        myBiblePanel.displayOneChapter = true;
        
        myBiblePanel.lastVerseDS = null;
        
    	if (withRefresh)
    	{
	        myBiblePanel.initBibleOneChapterOnOffButton();
	        
	        myBiblePanel.bibleTextPane.forceRedraw = true;
	        myBiblePanel.bibleTextPane.enableHistory = false;
	    	myBiblePanel.fillBibleWithOneChapter();
	        myBiblePanel.bibleTextPane.enableHistory = true;
    	}
    }

    /**
     * The same reset as the chapter switch, but displayOneChapter becomes false; history stays off
     * during the forced redraw.
     */
    public void displayBibleModeVerse(boolean withRefresh) throws Throwable
    {
        myBiblePanel.lastMaxVisibleRows = -1;
        myBiblePanel.lastMaxVisibleRowsStartPos = -1;
        myBiblePanel.displayOneChapter = false;
        
        myBiblePanel.lastVerseDS = null;

    	if (withRefresh)
    	{
	    	myBiblePanel.initBibleOneChapterOnOffButton();

	    	myBiblePanel.bibleTextPane.forceRedraw = true;
	        myBiblePanel.bibleTextPane.enableHistory = false;
	    	myBiblePanel.fillBibleWithOneChapter();
	        myBiblePanel.bibleTextPane.enableHistory = true;
    	}
    }
    
		
	/**
     * Bible, prev chapter
     * 
	 * @throws Throwable
     */
    public void biblePrevChapter() throws Throwable
    {
        // Does nothing unless the last render was in chapter mode, because navigation works from
        // lastVerseParam.
        if (!myBiblePanel.lastIsDisplayChapter)
           return;
    	
    	MyBibleDb bible = myBiblePanel.getSelectedBible();
        if (bible == null)
           return;
        
        // Finds the row of the verse before the current one. For example, showing verse 5 of a
        // chapter that starts at row R gives R + 3; the loop below then walks back to row R - 1,
        // the last verse of the previous chapter.
        int startRowID = bible.searchStartRowID(myBiblePanel.bibleTextPane.lastVerseParam.book, myBiblePanel.bibleTextPane.lastVerseParam.chapter);
        startRowID += (myBiblePanel.bibleTextPane.lastVerseParam.verse - 1);
        startRowID--;// prev verse
        // At the first verse of the module the row becomes -1 and nothing happens.
        if (startRowID >= 0)
        {
            int book = bible.itemDS.getIntegerValueAt(startRowID, "BOOK");
            int chapter = bible.itemDS.getIntegerValueAt(startRowID, "CHAPTER");

            // If no row with a different book or chapter is found down to row 0, book and chapter
            // remain the current ones, and that chapter is redrawn at verse 1.
            for (int i = startRowID; i >= 0; i--)
            {
                book = bible.itemDS.getIntegerValueAt(i, "BOOK");
                chapter = bible.itemDS.getIntegerValueAt(i, "CHAPTER");
                if (book != myBiblePanel.bibleTextPane.lastVerseParam.book ||
                    chapter != myBiblePanel.bibleTextPane.lastVerseParam.chapter)
                {
                    break;
                }
            }

            myBiblePanel.bibleTextPane.enableHistory = false;            
            // The new chapter always opens at verse 1, the search tag is carried over, and history
            // is off for the move.
            myBiblePanel.fillBibleWithOneChapter(book, chapter, 1, (MySearching)myBiblePanel.bibleTextPane.lastVerseParam.tag1);
            myBiblePanel.bibleTextPane.enableHistory = true;
        }
    }
	
	/**
     * Bible, next chapter
	 * 
	 * @throws Throwable
     */
    public void bibleNextChapter() throws Throwable
    {
        if (!myBiblePanel.lastIsDisplayChapter)
           return;
    	
    	MyBibleDb bible = myBiblePanel.getSelectedBible();
        if (bible == null)
           return;

        // Navigation reads rows of the selected module's itemDS, so row numbers are positions in
        // that module.
        int xcount = bible.itemDS.getRowCount();
        
        int startRowID = bible.searchStartRowID(myBiblePanel.bibleTextPane.lastVerseParam.book, myBiblePanel.bibleTextPane.lastVerseParam.chapter);
        startRowID += (myBiblePanel.bibleTextPane.lastVerseParam.verse - 1);
        startRowID++;// next verse
        // The next row must exist. Showing verse 3 of a chapter that starts at row R gives R + 3,
        // and the loop walks forward to the first row of the following chapter, whose verse number
        // is used.
        if (startRowID >= 0 && startRowID <= xcount - 1)
        {
            int book = bible.itemDS.getIntegerValueAt(startRowID, "BOOK");
            int chapter = bible.itemDS.getIntegerValueAt(startRowID, "CHAPTER");
            int verse = bible.itemDS.getIntegerValueAt(startRowID, "VERSE");

            // When the remaining rows all belong to the current chapter, the loop ends on the last
            // row, and the current chapter is redrawn at its last verse.
            for (int i = startRowID; i < xcount; i++)
            {
                book = bible.itemDS.getIntegerValueAt(i, "BOOK");
                chapter = bible.itemDS.getIntegerValueAt(i, "CHAPTER");
                verse = bible.itemDS.getIntegerValueAt(i, "VERSE");
                if (book != myBiblePanel.bibleTextPane.lastVerseParam.book ||
                    chapter != myBiblePanel.bibleTextPane.lastVerseParam.chapter)
                {
                    break;
                }
            }

            myBiblePanel.bibleTextPane.enableHistory = false;            
            myBiblePanel.fillBibleWithOneChapter(book, chapter, verse, (MySearching)myBiblePanel.bibleTextPane.lastVerseParam.tag1);
            myBiblePanel.bibleTextPane.enableHistory = true;
        }
    }
    
	/**
	 * Codes of slots 1 to 4 in order, with null slots skipped, so an index is not a slot number:
	 * with slot 2 empty, slot 3's code sits at index 1. Empty strings are kept, because only null
	 * is tested.
	 */
	public MyVector getSelectedBibleTypes()
    {
    	MyVector v = new MyVector(4);
    	String bibleType;
       	
        bibleType = myBiblePanel.getSelectedBibleType();
        if (bibleType != null) v.add(bibleType);

        bibleType = myBiblePanel.getSelectedBibleType2();
        if (bibleType != null) v.add(bibleType);
        
        bibleType = myBiblePanel.getSelectedBibleType3();
        if (bibleType != null) v.add(bibleType);
        
        bibleType = myBiblePanel.getSelectedBibleType4();
        if (bibleType != null) v.add(bibleType);
        
        return v;
    }
    
	/**
	 * The same collection for module objects, with null slots skipped, so positions shift the same
	 * way.
	 */
	public MyVector getSelectedBibles()
    {
    	MyVector v = new MyVector(4);
    	MyBibleDb bible;
       	
        bible = myBiblePanel.getSelectedBible();
        if (bible != null) v.add(bible);

        bible = myBiblePanel.getSelectedBible2();
        if (bible != null) v.add(bible);
        
        bible = myBiblePanel.getSelectedBible3();
        if (bible != null) v.add(bible);
        
        bible = myBiblePanel.getSelectedBible4();
        if (bible != null) v.add(bible);
        
        return v;
    }
	
	/**
	 * Returns the string tokens, not module objects. The first token is dropped only when more
	 * follow: "0/KJV/HUN" gives [KJV, HUN] and "KJV" gives [KJV].
	 */
	public MyVector getSelectedBibles(String parallelStr){
		MyVector v = MyUtil.tokenize(parallelStr, "/");
		// drop the leading parallel type
		if(v.size() > 1){
			v.remove(0);
		}
		return v;
	}
    
    /**
     * @return parallelStr contains the current selected ParallelType, Bible1, Bible2, Bible3, Bible4
     */
    public String getSelectedParallelType()
    {
    	// Builds the string from the panel's current type and slots; see the static overload for
    	// the format.
    	return getSelectedParallelType(myBiblePanel.getParallelType(),
    	        myBiblePanel.getSelectedBibleType(),
    			myBiblePanel.getSelectedBibleType2(),
    			myBiblePanel.getSelectedBibleType3(),
    			myBiblePanel.getSelectedBibleType4());
    }

    /**
     * @return parallelStr contains the given ParallelType, Bible1, Bible2, Bible3, Bible4
     */
    public static String getSelectedParallelType(
    		int parallelType, String bibleType,
    		String bibleType2, String bibleType3, String bibleType4)
    {
    	// All four null gives "". Empty codes are skipped like null ones, but they do not give "":
    	// (1, "", "", null, null) gives "1", and (2, "KJV", null, "HUN", null) gives "2/KJV/HUN".
    	if (bibleType == null && bibleType2 == null &&
    	    bibleType3 == null && bibleType4 == null)
    		return "";
    	
    	String parallelStr = "";
		parallelStr += parallelType; // leading parallel type
    	
    	String tmp;
    	
        tmp = bibleType;
        if (!MyUtil.isEmpty(tmp))
        {
	        parallelStr += "/";
	        parallelStr += tmp;
        }

        tmp = bibleType2;
        if (!MyUtil.isEmpty(tmp))
        {
	        parallelStr += "/";
	        parallelStr += tmp;
        }
        
        tmp = bibleType3;
        if (!MyUtil.isEmpty(tmp))
        {
	        parallelStr += "/";
	        parallelStr += tmp;
        }
        
        tmp = bibleType4;
        if (!MyUtil.isEmpty(tmp))
        {
	        parallelStr += "/";
	        parallelStr += tmp;
        }
        
        return parallelStr;
    }

	/**
     * setSelectedParallelType
     * 
     * @param parallelStr: ParallelType, Bible1, Bible2, Bible3, Bible4 separated by "/", or a single bible type
     * @throws Throwable
     */
    public void setSelectedParallelType(String parallelStr) throws Throwable
    {
        // Null or empty input leaves the selection unchanged. Input without "/" is taken as one
        // module code, with parallel type 0.
        if (MyUtil.isEmpty(parallelStr))
        	return;
        
        if (parallelStr.indexOf("/") == -1)
            // only one bible type, no parallel type
            myBiblePanel.setSelectedBible(0, parallelStr, null, null, null);
        else
        {
            // Tokens are assigned by position after the type. Because the builder skips empty
            // slots, "2/KJV/HUN" built from slots 1 and 3 is restored into slots 1 and 2.
            MyVector v = MyUtil.tokenize(parallelStr, "/");
            
        	int parallelType = 0;
        	if (v.size() >= 1)
                parallelType = MyUtil.stringToInt((String)v.get(0));

            String bibleType = null;
            String bibleType2 = null;
            String bibleType3 = null;
            String bibleType4 = null;
            
            if (v.size() >= 2)
                bibleType = (String)v.get(1);
            
            if (v.size() >= 3)
                bibleType2 = (String)v.get(2);
            
            if (v.size() >= 4)
                bibleType3 = (String)v.get(3);
            
            if (v.size() >= 5)
                bibleType4 = (String)v.get(4);
            
            myBiblePanel.setSelectedBible(parallelType, bibleType, bibleType2, bibleType3, bibleType4);
        }
    }
    
    /**
     * does two selectedParallelType equal?
     * 
     * @param withParallelType if false, the leading parallel type character is ignored
     * @throws Throwable
     */
    public boolean doesSelectedParallelTypeEqual(String parallelStr1, String parallelStr2, boolean withParallelType) throws Throwable
    {
        // A null first string is never equal. With withParallelType set, the whole strings are
        // compared.
        if (parallelStr1 == null)
        	return false;
        
    	if (withParallelType)
    		return parallelStr1.equals(parallelStr2);
    	else
    	{
    		// Strings shorter than 2 characters are compared whole, so "" equals only "".
    		if (parallelStr1.length() < 2 || parallelStr2.length() < 2)
    			return parallelStr1.equals(parallelStr2);
    		
    		// Drops one character from each string: "1/KJV" and "2/KJV" compare equal. A two-digit
    		// type keeps its second digit, so "12/KJV" and "2/KJV" compare "2/KJV" with "/KJV".
    		return parallelStr1.substring(1).equals(parallelStr2.substring(1));
    	}
    }	
    
}
