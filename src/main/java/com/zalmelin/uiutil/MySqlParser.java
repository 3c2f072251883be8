/*
 * Splits a SQL script into separate statements and records each one's text with the keyword that
 * opened it. beCsomagol first hides quoted strings, comments and bracketed blocks behind numbered
 * placeholders, so keywords inside them are never matched. parser then finds key words in an
 * uppercase copy with elofordulasok and merges the hit lists in text order with sorbarak. At each
 * hit it decides whether a new statement starts, and kiCsomagol restores the hidden text in each
 * piece. Results go into per-instance lists that every parser call clears first, and the isSql*
 * and getSql* accessors read them afterwards.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public final class MySqlParser {
	/**
	 * The constructor takes only element 0 of each of these arrays into sqlStmtHead, which is the
	 * key list sqlParser splits on.
	 */
	public static String[] selectStmt={"SELECT","FROM","WHERE","GROUP BY","HAVING","ORDER BY","UNION"};
	public static String[] insertStmt={"INSERT","INTO","VALUES","SELECT"};
	public static String[] updateStmt={"UPDATE","SET","WHERE"};
	public static String[] deleteStmt={"DELETE","FROM","WHERE"};
	public static String[] ifStmt={"IF"};
	public static String[] beginStmt={"BEGIN"};
	public static String[] commitStmt={"COMMIT"};
	public static String[] rollbackStmt={"ROLLBACK"};
	public static String[] execStmt={"EXEC"};
	public static String[] createStmt={"CREATE"};
	public static String[] alterStmt={"ALTER"};
	public static String[] dropStmt={"DROP"};
	public static String[] declareStmt={"DECLARE"};
	/**
	 * Keyword list built from the statement arrays, with each two-word clause given as separate
	 * single words.
	 */
	public static String[] sqlArray={
		selectStmt[0],selectStmt[1],selectStmt[2],
		"GROUP","BY",selectStmt[4],"ORDER",selectStmt[6],
		insertStmt[0],insertStmt[1],insertStmt[2],insertStmt[3],
		updateStmt[0],updateStmt[1],updateStmt[2],
		deleteStmt[0],deleteStmt[1],deleteStmt[2],
		ifStmt[0],beginStmt[0],commitStmt[0],rollbackStmt[0],
		execStmt[0],execStmt[0],
		createStmt[0],alterStmt[0],dropStmt[0],declareStmt[0],
		"AS","ASC","DESC","EXISTS","ELSE",
		"OUTER","INNER","JOIN","LEFT","RIGHT","FULL",
		"ON","DISTINCT","END",
		"EXECUTE",
		"TABLE","TRIGGER","CHECK","SHOW","UNIQUE","INDEX","DEFAULT",
	};
	public static String[] functionArray={"CASE","WHEN","THEN","IN","SUM","AVG","COUNT","MAX","MIN",};
	public static String[] operatorArray={"AND","OR","IS","NOT","NULL","=","*","<",">","+","-","/","(",")",",","{","}",};
	public static String[] plusGoStmt={"GO"};
	public static String[] plusGo2Stmt={";"};
	public static String[] plusUnionStmt={"UNION"};
	public static String[] plusValuesStmt={"VALUES"};
	/**
	 * A newline key lets COMMIT and ROLLBACK statements end at the end of their line (see
	 * endsAtEOLStmt).
	 */
	public static String[] plusEOLStmt={"\n"};
	/**
	 * Statement types that end when another statement head keyword follows them.
	 */
	public static String[] endsAtAnotherStmt={selectStmt[0],insertStmt[0],updateStmt[0],deleteStmt[0]};
	public static String[] endsAtEOLStmt={commitStmt[0],rollbackStmt[0]};
	/**
	 * Holds 18 arrays: the 13 statement arrays above plus GO, semicolon, UNION, VALUES and
	 * newline.
	 */
	public MyVector sqlStmt;
	public MyVector sqlStmtHead;
	/**
	 * Parallel with sqlTypes: statement text and its opening keyword share an index. Both are
	 * filled when isSqlParser is true.
	 */
	protected MyVector sqlFulls;
	protected MyVector sqlTypes;
	/**
	 * Parallel lists filled only when parser runs with isSqlParser false.
	 */
	protected MyVector partFronts;
	protected MyVector partEnds;
	protected MyVector partTypes;
	private MyCon myCon;
	private String extraNameCharacters="";
  public MySqlParser(MyCon myCon2) {
		myCon=myCon2;
		// Without a connection the string stays empty, so only ASCII letters and underscore count
		// as name characters in boundary checks.
		if(myCon!=null) extraNameCharacters=myCon.getExtraNameCharactersWithoutSeparators();
		sqlStmt=new MyVector();
		sqlStmt.addElement(selectStmt);
		sqlStmt.addElement(insertStmt);
		sqlStmt.addElement(updateStmt);
		sqlStmt.addElement(deleteStmt);
		sqlStmt.addElement(ifStmt);
		sqlStmt.addElement(beginStmt);
		sqlStmt.addElement(commitStmt);
		sqlStmt.addElement(rollbackStmt);
		sqlStmt.addElement(execStmt);
		sqlStmt.addElement(createStmt);
		sqlStmt.addElement(alterStmt);
		sqlStmt.addElement(dropStmt);
		sqlStmt.addElement(declareStmt);
		sqlStmt.addElement(plusGoStmt);
		sqlStmt.addElement(plusGo2Stmt);
		sqlStmt.addElement(plusUnionStmt);
		sqlStmt.addElement(plusValuesStmt);
		sqlStmt.addElement(plusEOLStmt);
		// First word of each array; sqlParser searches for exactly these 18 strings.
		sqlStmtHead=new MyVector();
		for(int i=0;i<sqlStmt.size();i++) {
			String[] strArray=(String[])sqlStmt.elementAt(i);
			sqlStmtHead.addElement(strArray[0]);
		}
		sqlFulls=new MyVector();
		sqlTypes=new MyVector();
		partFronts=new MyVector();
		partEnds=new MyVector();
		partTypes=new MyVector();
	}
  /**
   * Collects every start index of keresni in szoveg, ascending. When the flags are set, a hit
   * preceded or followed by an ASCII letter, underscore or extra name character is dropped, so
   * "ORDERS" gives no hit for "ORDER". Digits never block a hit.
   */
  public static void elofordulasok(String szoveg,String keresni,MyVector talalatok,
  			boolean kornyezetElotteVizsgal,boolean kornyezetUtanaVizsgal,
  			String extraNameCharacters) {
  	int kezd=0;
    int j;
    talalatok.removeAllElements();
    
    // An empty search string would match at every index, so the list is left empty instead.
    if("".equals(keresni)) return;
    
    for(;;) {
    	j=szoveg.indexOf(keresni,kezd);

    	boolean lehet=true;
    	if(j!=-1) {
    		// At index 0, or when the match ends the text, there is no neighbour to check and the
    		// hit stands.
    		if(kornyezetElotteVizsgal&&j!=0) {
    			char ch=szoveg.charAt(j-1);
    			if((ch>='a'&&ch<='z') || (ch>='A'&&ch<='Z') || ch=='_' || extraNameCharacters.indexOf(ch)!=-1) lehet=false;
    		}
    		if(kornyezetUtanaVizsgal&&j+keresni.length()<szoveg.length()) {
    			char ch=szoveg.charAt(j+keresni.length());
    			if((ch>='a'&&ch<='z') || (ch>='A'&&ch<='Z') || ch=='_' || extraNameCharacters.indexOf(ch)!=-1) lehet=false;
    		}
    	} else lehet=false;

    	if(j==-1) break;
    	if(lehet) talalatok.addElement(new Integer(j));
    	// Resumes one character on, not past the match, so "---" yields hits at 0 and 1 for "--".
    	kezd=j+1;
    }

  }
  // Merges the hit lists into one list of (list index, hit index) pairs ordered by position
  public static void sorbarak(MyVector talalatTombok,MyVector sorrend) {
    // Each input list must be ascending; each output row is a two-element vector. Example: lists
    // [[3,10],[5]] give (0,0),(1,0),(0,1) for positions 3, 5, 10.
    int i=0;
    int j=0;
    sorrend.removeAllElements();
    MyVector segedV;
    int segedInt1,segedInt2;
    int osszdb=0;
    for(i=0;i<talalatTombok.size();i++) {
      segedV=(MyVector)talalatTombok.elementAt(i);
      osszdb+=segedV.size();
    }
    int talalatTomboksize=talalatTombok.size();
    // holtart[i] is the next unread index in list i.
    int[] holtart=new int[talalatTomboksize];
    for(i=0;i<talalatTomboksize;i++) holtart[i]=0;
    int utolso=-1;
    boolean volt;
    int kovMin;
    int minIndex=0;
    for(;;) {
      volt=false;
      kovMin=-1;
      for(i=0;i<talalatTomboksize;i++) {
        segedV=(MyVector)talalatTombok.elementAt(i);
        if(holtart[i]<segedV.size()) {
            segedInt1=((Integer)segedV.elementAt(holtart[i])).intValue();
            if(segedInt1>=utolso) {
              // kovMin starts one above the first candidate, so that candidate is always taken. A
              // later candidate at an equal position fails the strict test, so on ties the lower
              // list index comes first.
              if(kovMin==-1) kovMin=segedInt1+1;
              if(segedInt1<kovMin) {
                  kovMin=segedInt1;
                  minIndex=i;
                  volt=true;
              }
            }
        }
      }
      if(volt) {
        // utolso rises with every pick, and a head below it is never taken.
        utolso=kovMin;
        MyVector newRow=new MyVector();
        newRow.addElement(new Integer(minIndex));
        newRow.addElement(new Integer(holtart[minIndex]));
        sorrend.addElement(newRow);
        holtart[minIndex]=holtart[minIndex]+1;
      }
      else break;
    }
    int sorrendsize=sorrend.size();
    // Exchange pass that orders the rows by the positions they point to.
    for(i=0;i<sorrendsize;i++) {
      for(j=i+1;j<sorrendsize;j++) {
        segedV=(MyVector)sorrend.elementAt(i);
        segedInt1=((Integer)segedV.elementAt(0)).intValue();
        segedInt2=((Integer)segedV.elementAt(1)).intValue();
        int ertek1=((Integer)((MyVector)talalatTombok.elementAt(segedInt1)).elementAt(segedInt2)).intValue();
        MyVector segedV2=(MyVector)sorrend.elementAt(j);
        segedInt1=((Integer)segedV2.elementAt(0)).intValue();
        segedInt2=((Integer)segedV2.elementAt(1)).intValue();
        int ertek2=((Integer)((MyVector)talalatTombok.elementAt(segedInt1)).elementAt(segedInt2)).intValue();
        if(ertek1>ertek2) {
          sorrend.setElementAt(segedV,j);
          sorrend.setElementAt(segedV2,i);
        }
      }
    }
    // A count mismatch is only printed; the method still returns normally.
    if(osszdb!=sorrend.size()) {
        MyUtil.println("osszdb:"+osszdb);
        MyUtil.println("sorrend.size():"+sorrend.size());
    }

  }
  // Replaces quoted strings, comments and bracketed blocks with ###n### placeholders (or drops them)
  public static boolean beCsomagol(String oldSql,MyVector newSql,MyVector mitCsomagol,MyVector mivelCsomagol,
  									boolean isOnlyGoSeparated,MyCon myCon,String extraNameCharacters) {
    // Returns the result as the single element of newSql. mitCsomagol and mivelCsomagol become
    // parallel lists of original blocks and their placeholders. On false both lists are empty and
    // newSql holds oldSql unchanged.
    int kezd=0;
    StringBuilder tempSql;
    int tempKezd;
    int vege=0;
    int kovIndex0=0;
    int kovIndex1=0;
    boolean volt=false;
    boolean sikerult=true;
    newSql.removeAllElements();
    mitCsomagol.removeAllElements();
    mivelCsomagol.removeAllElements();
    MyVector segedV;
    MyVector talalatok;
    boolean kornyezetElotteVizsg;
    boolean kornyezetUtanaVizsg;
    MyVector hataroloTalalat=new MyVector();
  	String[] hataroloJelek=new String[]{
    		"'",
    		"\"",
    		"--",
    		"/*",
    		"*/",
    		"\n"
,
    		"(",
    		")",
    		"#",
    		""
    };
    // Closing string for each opener; empty means the mark never opens a block.
    String[] hataroloJelekParja=new String[]{
    		"'",
    		"\"",
    		"\n",
    		"*/",
    		"",
    		"",
    		")",
    		"",
    		"\n",
    		""
    };
    String[] hataroloJelekBlokkjatKihagyniSQLbol=new String[]{
    		"N",
    		"N",
    		"I",
    		"I",
    		"",
    		"",
    		"N",
    		"",
    		"I",
    		"N"
    };
    String[] hataroloJelekKellParja=new String[]{
    		"I",
    		"I",
    		"N",
    		"I",
    		"I",
    		"N",
    		"I",
    		"I",
    		"N",
    		"I"
    };
    // Only the hash checks its left neighbour, so a hash inside a name like a#b does not start a
    // comment.
    String[] hataroloJelekKornyezetElotteVizsg=new String[]{
    		"N",
    		"N",
    		"N",
    		"N",
    		"N",
    		"N",
    		"N",
    		"N",
    		"I",
    		"N"
    };
    String[] hataroloJelekKornyezetUtanaVizsg=new String[]{
    		"N",
    		"N",
    		"N",
    		"N",
    		"N",
    		"N",
    		"N",
    		"N",
			    		"N",
    		"N"
    };
    // Nestable: a second block-comment opener or parenthesis inside an open one needs its own
    // closer.
    String[] hataroloJelekHalmozhato=new String[]{
    		"N",
    		"N",
    		"N",
    		"I",
    		"",
    		"N",
    		"I",
    		"",
			    		"N",
    		"N"
    };
    // Only inside parentheses are other blocks tracked, so a ")" inside a quoted string does not
    // close the parenthesis.
    String[] hataroloJelekParjaigLehetMasHatarolo=new String[]{
    		"N",
    		"N",
    		"N",
    		"N",
    		"",
    		"N",
    		"I",
    		"",
			    		"N",
    		"N"
    };
    // An emptied mark gets no hits in elofordulasok, which turns that comment form off.
    if(myCon!=null && !myCon.supportsTauCrossComment()) {
    		hataroloJelek[8]="";
    		hataroloJelekParja[8]="";
    		hataroloJelekKellParja[8]="N";
    }
    if(myCon!=null && !myCon.supportsDashComment()) {
    		hataroloJelek[2]="";
    		hataroloJelekParja[2]="";
    		hataroloJelekKellParja[2]="N";
    }
    // In GO-only mode comments become placeholders and are restored into the statements instead of
    // being removed.
    if(isOnlyGoSeparated) {
    		hataroloJelekBlokkjatKihagyniSQLbol[2]="N";
    		hataroloJelekBlokkjatKihagyniSQLbol[3]="N";
    		hataroloJelekBlokkjatKihagyniSQLbol[8]="N";
    }
		// Covers slots 0 to 8 unless the spare slot takes the identifier quote.
		int xlenth=hataroloJelek.length-1;
		// the last slot is used only for a database specific identifier quote
		if(myCon!=null && !MyUtil.isEmpty(myCon.getIdentifierQuoteString()) && !myCon.getIdentifierQuoteString().equals("\"") && !myCon.getIdentifierQuoteString().equals("'")) {
			hataroloJelek[hataroloJelek.length-1]=myCon.getIdentifierQuoteString();
			hataroloJelekParja[hataroloJelekParja.length-1]=myCon.getIdentifierQuoteString();
			xlenth++;
		}
    for(int i=0;i<xlenth;i++) {

    		talalatok=new MyVector();
       kornyezetElotteVizsg=false;
       kornyezetUtanaVizsg=false;
       if(hataroloJelekKornyezetElotteVizsg[i].equals("I")) kornyezetElotteVizsg=true;
       if(hataroloJelekKornyezetUtanaVizsg[i].equals("I")) kornyezetUtanaVizsg=true;
    		elofordulasok(oldSql,hataroloJelek[i],talalatok,kornyezetElotteVizsg,kornyezetUtanaVizsg,extraNameCharacters);
    		hataroloTalalat.addElement(talalatok);
    }
    MyVector hataroloSorrend=new MyVector();
    sorbarak(hataroloTalalat,hataroloSorrend);
    tempSql=new StringBuilder(oldSql.length());
    tempKezd=0;
    // Stack of open mark indexes used while nesting; the first push also records the outer opener.
    MyVector halmozoPuffer=new MyVector();
    int ii=0;
    while(ii<hataroloSorrend.size()) {
    	  int index0,index1;
    	  String tipus,tipusParja,kovTipus;
      segedV=(MyVector)hataroloSorrend.elementAt(ii); 
      index0=((Integer)segedV.elementAt(0)).intValue();
      index1=((Integer)segedV.elementAt(1)).intValue();
      tipus=hataroloJelek[index0];
      tipusParja=hataroloJelekParja[index0];
       // Start position of the current opener.
       kezd=((Integer)((MyVector)hataroloTalalat.elementAt(index0)).elementAt(index1)).intValue();
       if(!hataroloJelekParja[index0].equals("")) {
    		 volt=false;
    		 int jj;
			    for(jj=ii+1;jj<hataroloSorrend.size();jj++) {
			    	  segedV=(MyVector)hataroloSorrend.elementAt(jj);
			    	  kovIndex0=((Integer)segedV.elementAt(0)).intValue();
			    	  kovIndex1=((Integer)segedV.elementAt(1)).intValue();
			    	  kovTipus=hataroloJelek[kovIndex0];
			    	  vege=((Integer)((MyVector)hataroloTalalat.elementAt(kovIndex0)).elementAt(kovIndex1)).intValue();
			    	  // A closer pops one level, and an empty stack means the outermost block ends
			    	  // at vege. For "(a(b))": the inner "(" pushes [6,6], the first ")" pops to
			    	  // [6], and the second ")" empties it.
			    	  if(kovTipus.equals(tipusParja)) {
			    			    if(halmozoPuffer.size()!=0) halmozoPuffer.removeElementAt(halmozoPuffer.size()-1);
			    			    if(halmozoPuffer.size()==0) {
			    			    		volt=true;
			    			    		break;
			    			    }
			    			    index0=((Integer)halmozoPuffer.elementAt(halmozoPuffer.size()-1)).intValue();
			    			    tipus=hataroloJelek[index0];
			    			    tipusParja=hataroloJelekParja[index0];
			    	  } else if(hataroloJelekParjaigLehetMasHatarolo[index0].equals("I") || kovTipus.equals(tipus)) { 
		    			      if((hataroloJelekParjaigLehetMasHatarolo[index0].equals("I") || !kovTipus.equals(tipus)
		    			       || (kovTipus.equals(tipus) && hataroloJelekHalmozhato[index0].equals("I")))
				    			    && !hataroloJelekKellParja[kovIndex0].equals("N")) {
				    			    if(halmozoPuffer.size()==0) halmozoPuffer.addElement(new Integer(index0));
				    			    halmozoPuffer.addElement(new Integer(kovIndex0));
				    			    index0=kovIndex0;
		    					      tipus=hataroloJelek[index0];
		    					      tipusParja=hataroloJelekParja[index0];
				    			}
			    	 }
			    }

					 // A dash or hash comment with no newline after it runs to the last character.
					 if(!volt && hataroloJelekKellParja[index0].equals("N")) {
				  	vege=oldSql.length()-1;
				  	volt=true;
			    }
			    if(volt) {
		        	// Spans from the opener through the whole closing string. For "select 'a' from
		        	// t": kezd 7, vege 9, resz "'a'", giving "select ###0### from t".
		        	String resz=oldSql.substring(kezd,vege+1+hataroloJelekParja[index0].length()-1);
		    				  String csere="";
				    			// Jumps past the closer, so marks inside the block are never taken
				    			// as openers.
				    			ii=jj+1;
		    					  if(hataroloJelekBlokkjatKihagyniSQLbol[index0].equals("N")) {
						            // The number is the count before adding, so placeholders run
						            // 0, 1, 2 in text order.
						            csere="###"+String.valueOf(mitCsomagol.size())+"###";
						            mitCsomagol.addElement(resz);
						            mivelCsomagol.addElement(csere);
				  	  			  }
				    			tempSql.append(oldSql.substring(tempKezd,kezd)+csere);
				    			// For a dash comment the closing newline is taken out together
				    			// with the comment.
				    			tempKezd=vege+1+hataroloJelekParja[index0].length()-1;
				    			continue;
			    }
		      else {
		      	  // An opener with no closer, such as an unclosed quote, fails the call.
		      	  MyUtil.println("   Error in the sql:"+tipus);
		      	  ii=hataroloSorrend.size();
		      	  tempSql=new StringBuilder(oldSql);
		      	  tempKezd=oldSql.length();
		      	  sikerult=false;
		      	  break;
		      }
    		}
        else if(hataroloJelekKellParja[index0].equals("I")) {
        		sikerult=false;
         break;
        }
        ii++;
    }
    // Copies the text after the last block.
    tempSql.append(oldSql.substring(tempKezd));
    if(!sikerult) {
    	 mitCsomagol.removeAllElements();
    	 mivelCsomagol.removeAllElements();
    	 tempSql=new StringBuilder(oldSql);
    }
    newSql.addElement(tempSql.toString());
    
    return sikerult;
    
  }
  /**
   * Restores placeholders in order 0..n. The trailing ### keeps ###1### from matching inside
   * ###10###.
   */
  public static String kiCsomagol(String resz,MyVector mitCsomagol,MyVector mivelCsomagol) {
	  for(int j=0;j<mitCsomagol.size();j=j+1) {
    	resz=MyUtil.replaceAll(resz,(String)mivelCsomagol.elementAt(j),(String)mitCsomagol.elementAt(j));
    }
    return resz;
  }
  /**
   * Index of the first element equal to mit (case sensitive), or -1 if none.
   */
  public static int ascan(String[] miben, String mit) {
    int vissza=-1;
    int i;
    for(i=0;i<miben.length;i++) {
    	  if(mit.equals(miben[i])) {
    	  	vissza=i;
    	  	break;
    	  }
    }
    if(i>=miben.length) vissza=-1;
    return vissza;
  }
  /**
   * Splits at statement head keywords into sqlFulls and sqlTypes.
   */
  public boolean sqlParser(String oldSql) {
    return parser(oldSql,sqlStmtHead,true,false);
  }
  /**
   * Splits only at a GO alone on its line or at a semicolon. Because isSqlParser is true, results
   * also go to sqlFulls and sqlTypes.
   */
  public boolean goParser(String oldSql) {
    MyVector kulcsok=new MyVector();
    kulcsok.addElement("GO");
    kulcsok.addElement(plusGo2Stmt[0]);
    return parser(oldSql,kulcsok,true,true);
  }
	/**
	 * Returns beCsomagol's success. On failure, or when no key is found, the lists hold the
	 * original text as a single entry with an empty type.
	 */
	public boolean parser(String originalSql,MyVector kulcsok,boolean isSqlParser,boolean isOnlyGoSeparated) {
	  int kezd=0;
	  int vege=0;
	  boolean sikerult=true;
	  boolean igaziGo=false;
	  String segeds;
	  MyVector segedV;
	  String tipus="", reszFront="";
	  int goHossz=0;
	  String oldSql;
	  String newSql;
	  String kezdTipus="";
	  String utolsoTipus="";
	  boolean lehet;
	  boolean voltValues=false;
	  boolean voltSelect=false;
	  int j,k;
	  if(isSqlParser) {
			  sqlFulls.removeAllElements();
			 sqlTypes.removeAllElements();
			}
		  else {
			  partFronts.removeAllElements();
		   partEnds.removeAllElements();
		   partTypes.removeAllElements();
			}
	  MyVector tempSql=new MyVector();
	  MyVector mitCsomagol=new MyVector();
	  MyVector mivelCsomagol=new MyVector();
	  sikerult=beCsomagol(originalSql,tempSql,mitCsomagol,mivelCsomagol,isOnlyGoSeparated,myCon,extraNameCharacters);
	  oldSql=(String)tempSql.elementAt(0);
	  // Keys are matched in the uppercase copy so case does not matter, while pieces are cut from
	  // oldSql at the same positions.
	  newSql=oldSql.toUpperCase();
	  MyVector talalatok;
	  MyVector kulcsTalalat=new MyVector();
	  for(int i=0;i<kulcsok.size();i++) {
		  talalatok=new MyVector();
		  boolean kornyezetVizsgal=true;
		  segeds=(String)kulcsok.elementAt(i);
		  // Single-character keys (semicolon, newline) skip boundary checks since they may touch
		  // names, as in "a;".
		  if(segeds.length()<=1) kornyezetVizsgal=false;
		  elofordulasok(newSql,segeds,talalatok,kornyezetVizsgal,kornyezetVizsgal,extraNameCharacters);
		  kulcsTalalat.addElement(talalatok);
		}
	  MyVector kulcsSorrend=new MyVector();
	  sorbarak(kulcsTalalat,kulcsSorrend);
	  int index0,index1;
	  // the extra last round closes the final statement
	  for(int i=0;i<=kulcsSorrend.size();i++) {
	  		if(i<kulcsSorrend.size()) {
	  	  	  segedV=(MyVector)kulcsSorrend.elementAt(i);
	  	  	  index0=((Integer)segedV.elementAt(0)).intValue();
	  	  	  index1=((Integer)segedV.elementAt(1)).intValue();
			    tipus=(String)kulcsok.elementAt(index0);
			    vege=((Integer)((MyVector)kulcsTalalat.elementAt(index0)).elementAt(index1)).intValue();
		  	}
		  	else {
			    vege=newSql.length();
			  }
		  lehet=true;
		  if(i<kulcsSorrend.size()) {
			  if(isSqlParser) {
				    if(tipus.equals(plusGoStmt[0])) {
							  goHossz=tipus.length();
							  igaziGo=false;
							  // GO is a separator only when it stands alone on its line
							  for(j=vege;j>=0;j--) {
							  	char ch=newSql.charAt(j);
							  	if(ch=='\n') {
							  		break;
							  	}
							 }
							// With no newline before the hit, the line starts at 0.
							if(j<0) j=0;
							for(k=vege;k<newSql.length();k++) {
							  	char ch=newSql.charAt(k);
							  	if(ch=='\n') {
							  		break;
							  	}
							}
							if(k>=newSql.length()) k=newSql.length()-1;
							// For "select 1\nGO\nselect 2": GO is at 9, j=8 and k=11, and the line
							// "\nGO\n" trims to "GO". goHossz becomes 3, so GO and its newline are
							// skipped.
							segeds=newSql.substring(j,k+1);
							segeds=MyUtil.replaceAll(segeds,"\n","");
							segeds=MyUtil.replaceAll(segeds,"\t","");
							segeds=segeds.trim();
							if(!segeds.equals(plusGoStmt[0]) ) igaziGo=false;
							else {
							  igaziGo=true;
							  segeds=newSql.substring(vege,k+1);
							  goHossz=segeds.length();
							}
				    }
				    else if(tipus.equals(plusGo2Stmt[0])) {
				    	goHossz=tipus.length();
					  igaziGo=true;
				    }
			      // The first key only sets the type. Text before it stays in the first statement
			      // because kezd is still 0.
			      if(!isOnlyGoSeparated && kezdTipus.equals("")) {
			      	kezdTipus=tipus;
			      	lehet=false;
			      }
			      else {
						      // A SELECT inside parentheses is hidden by beCsomagol, so subqueries
						      // never reach this branch.
						      if(!isOnlyGoSeparated && tipus.equals(selectStmt[0])) {
						      		if(kezdTipus.equals(selectStmt[0])) {
					      	  			// A SELECT after UNION stays in the same statement.
					      	  			// utolsoTipus ignores newlines, so a UNION on its own line
					      	  			// still counts.
					      	  			if(utolsoTipus.equals(plusUnionStmt[0])) {
						      					lehet=false;
						      			}
							      	}
						      		else if(kezdTipus.equals(insertStmt[0])) {
							      	// INSERT ... SELECT: the first SELECT before any VALUES
							      	// belongs to the INSERT, and a later one splits.
							      	if(!voltValues && !voltSelect) {
							      		lehet=false;
					      	  			voltSelect=true;
							      	}
						      		}
						      		else if(kezdTipus.equals(plusEOLStmt[0])) { 
						      			if(isSqlParser) {
						      				if(sqlTypes.size()!=0) lehet=false;
						      			}
						      			else {
						      				if(partTypes.size()!=0) lehet=false;
						      			}
							      	}
						      		else if(ascan(endsAtAnotherStmt,kezdTipus)<0) {
	      	  		            	lehet=false;

							      		}
						      }
							    else if(!isOnlyGoSeparated && tipus.equals(plusValuesStmt[0])) {
							    	lehet=false;
							    	if(kezdTipus.equals(insertStmt[0])) {
							    		voltValues=true;
							    	}
								}
								else if((!igaziGo || !tipus.equals(plusGoStmt[0])) && (!igaziGo || !tipus.equals(plusGo2Stmt[0]))) {
								if(!isOnlyGoSeparated && (tipus.equals(plusUnionStmt[0]))) lehet=false;
							    else if(!isOnlyGoSeparated && tipus.equals(plusEOLStmt[0])) {
							    	// A newline ends only COMMIT and ROLLBACK.
							    	if(ascan(endsAtEOLStmt,kezdTipus)<0) {
						      		lehet=false;
						      	}
						      }
							    else if(!isOnlyGoSeparated) {
							    	// For "select 1 update t set a=1" the split before UPDATE
							    	// gives "select 1 " (SELECT) and "update t set a=1" (UPDATE).
							    	// A BEGIN after IF does not split.
							    	if(ascan(endsAtAnotherStmt,kezdTipus)<0) lehet=false;
							  }
							  else {
							    	// In GO-only mode any other hit, such as a GO sharing its
							    	// line, does not split.
							    	lehet=false;
							  }
						  }
						}
			  }
			  else {
			  	// In part mode only the first key is held back; every later hit splits.
			  	if(kezdTipus.equals("")) {
			      	kezdTipus=tipus;
			      	lehet=false;
			   }
			}
		  }
		  if(lehet) {
		  	String resz;
			  if(isSqlParser) {
		  	    	// The piece starts at the opening keyword, so each statement keeps it.
		  	    	resz=oldSql.substring(kezd,vege);
		  	}
		  	else {
		  			  // The front holds the keyword plus one following character; the end starts
		  			  // right after the keyword.
		  			  reszFront=oldSql.substring(kezd,Math.min(kezd+kezdTipus.length()+1,oldSql.length()));
		  	    	resz=oldSql.substring(kezd+kezdTipus.length(),vege);
			 }
		  	resz=kiCsomagol(resz, mitCsomagol, mivelCsomagol);
		  	segeds=resz;
		  	segeds=MyUtil.replaceAll(segeds,"\n","");
		  	segeds=MyUtil.replaceAll(segeds,"\t","");
		  	segeds=segeds.trim();
		  	// Pieces that are empty once newlines, tabs and surrounding spaces are removed are not
		  	// recorded.
		  	if(!segeds.equals("")) {
				 	if(isSqlParser) {
				 		sqlTypes.addElement(kezdTipus);
				    sqlFulls.addElement(resz);
				 	}
				 	else {
				 		partTypes.addElement(kezdTipus);
				 		partFronts.addElement(reszFront);
				    partEnds.addElement(resz);
				 	}
		  	}
		  	voltValues=false;
		  	voltSelect=false;
		  	// The key just hit becomes the type of the next piece.
		  	kezdTipus=tipus;
		  	kezd=vege;
		  	// A real separator is left out of both neighbouring statements.
		  	if(igaziGo && (tipus.equals(plusGoStmt[0]) || tipus.equals(plusGo2Stmt[0]))) kezd=kezd+goHossz;
		  }
		  if(!tipus.equals(plusEOLStmt[0])) utolsoTipus=tipus;
		}
	  // The fallback stores originalSql, not the placeholder text.
	  if(!sikerult || kulcsSorrend.size()==0) {
		  if(isSqlParser) {
			  sqlFulls.removeAllElements();
			  sqlFulls.addElement(originalSql);
			  sqlTypes.removeAllElements();
			  sqlTypes.addElement("");
		  }
		  else {
			  partFronts.removeAllElements();
			  partFronts.addElement(originalSql);
			  partEnds.removeAllElements();
			  partEnds.addElement("");
			  partTypes.removeAllElements();
			  partTypes.addElement("");
		  }
	  }
		return sikerult;
	}
	/**
	 * Range is checked against sqlFulls; true only when the stored type equals the head keyword.
	 * The isSql* methods below follow the same pattern.
	 */
	public boolean isSqlSelect(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(selectStmt[0])) return true;
		 else return false;
		}
	}

	public boolean isSqlInsert(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(insertStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlUpdate(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(updateStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlDelete(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(deleteStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlIf(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(ifStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlBegin(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(beginStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlCommit(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(commitStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlRollback(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(rollbackStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlExec(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(execStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlCreate(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(createStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlAlter(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(alterStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlDrop(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(dropStmt[0])) return true;
		 else return false;
		}
	}
	 
	public boolean isSqlDeclare(int element) {
		if(element<0 || element>sqlFulls.size()-1) return false;
		else {
		 if(((String)sqlTypes.elementAt(element)).equals(declareStmt[0])) return true;
		 else return false;
		}
	}
	 
	public int getSqlCount() {
		return sqlFulls.size();
	}
	 
	/**
	 * Unlike the isSql* checks, these two do no range check.
	 */
	public String getSql(int element) {
		return (String)sqlFulls.elementAt(element);
	}
	 
	public String getSqlType(int element) {
		return (String)sqlTypes.elementAt(element);
	}
	 
	@Override
	public String toString() {
		StringBuilder all=new StringBuilder();
		all.append("sqlFulls:"+sqlFulls.toString()+"\n");
		all.append("sqlTypes:"+sqlTypes.toString()+"\n");
		all.append("partFronts:"+partFronts.toString()+"\n");
		all.append("partEnds:"+partEnds.toString()+"\n");
		all.append("partTypes:"+partTypes.toString()+"\n");
		
	 return all.toString();
	}
  /**
   * With no GO or semicolon in the text, parsing leaves one entry holding the whole text with an
   * empty type and prints true.
   */
  public static void main(String[] argc) {
	  String oldSelect="\n   select * from admin";
	  MySqlParser mySqlParser=new MySqlParser(null);
	  boolean sikerult=mySqlParser.goParser(oldSelect);
	  MyUtil.println("sikerult:"+sikerult);
	  MyUtil.println("\n\n\nmySqlParser:"+mySqlParser);
	}
}
