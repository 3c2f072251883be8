package com.zalmelin.makedb;
import com.zalmelin.db.MyCon;
import com.zalmelin.transliteration.MyUnicodeTransliteration;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;

public class MyMakeDb implements MyMakeDbInterface
  {



 /**
  * Optional sink for messages; when it is null, every diagnostic in this class is silently
  * dropped.
  */
 public MyMakeDbInterface myMakeDbInterface = null;

 public String moduleType="";

 /**
  * Static, so all instances share these maps, and trHehezetInit adds to them without clearing them
  * first.
  */
 private static HashMap  internalTRHehezetHibaHashMap = new HashMap();
 private static HashMap  internalTRHehezetHashMap = new HashMap();

 private BufferedWriter internalOutWriter;

 Statement trHehezetStmt ;
 public void trHehezetInit()  throws Throwable
   {
    URL[] myjars=new URL[1];

    File file = new File("C:\\Uni\\SQLUniform\\jdbc\\jtds\\jtds-1.2.5.jar");
    URL fileURL = file.toURL();
    myjars[0]=fileURL;

    URLClassLoader ul= new URLClassLoader(myjars,ClassLoader.getSystemClassLoader());

    // The driver comes from its own class loader and is used directly, because DriverManager only
    // hands out drivers visible to the caller's class loader.
    Driver   sqlDriver  = (Driver) Class.forName("net.sourceforge.jtds.jdbc.Driver",true,ul).newInstance();
    Properties p = new Properties();
    p.put("user", "sa");
    p.put("password", "");



Connection con = sqlDriver.connect("jdbc:jtds:sqlserver://localhost:1433/strong", p);

  trHehezetStmt = con.createStatement();




 // The query already merges case variants; the keys below also drop the two curly quote marks, so
 // spellings that differ only in those marks collide.
 String sqlStr = "select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' group by lower(WORDSCRIPT) order by 1";

      trHehezetStmt.execute(sqlStr);
      ResultSet rs = trHehezetStmt.getResultSet();
      while   (  rs.next()   )
      {
        String greek_szoto = rs.getString(1);

        String greek_szoto2 = greek_szoto.toLowerCase();

        greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"’","");
        greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"‘","");

        // A key seen a second time is moved to the other map and removed here, so only keys with
        // exactly one original spelling remain for lookups.
        if (internalTRHehezetHibaHashMap.containsKey(greek_szoto2) ) continue;

        if (internalTRHehezetHashMap.containsKey(greek_szoto2) )
          {
           internalTRHehezetHibaHashMap.put(greek_szoto2,greek_szoto2);
           internalTRHehezetHashMap.remove(greek_szoto2);
          }
        else internalTRHehezetHashMap.put(greek_szoto2,greek_szoto);
     }








   // This is only a console note; with an empty map, every kellTrHehezet call falls through to the
   // per-position queries.
   if (internalTRHehezetHashMap.size() == 0) System.out.println("stmHashMap size = 0:");



  }

   /**
    * Widening scopes in order: the whole table, the exact word, words word-1..word+1, then verses
    * verse-4..verse+4 of the chapter. The first scope holding the key unambiguously decides. The
    * answer is true only if that original spelling contains the left curly quote.
    */
   public boolean kellTrHehezet(String wordscript,int book,int chapter,int verse,int word) throws Throwable
     {

     // This key also drops } ] . ; and ,, which the map keys built in trHehezetInit and below do
     // not.
     String greek_szoto2 = wordscript.toLowerCase();
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"’","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"‘","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"}","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,"]","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,".","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,";","");
     greek_szoto2 = MyUtil.replaceAll(greek_szoto2,",","");

       if (internalTRHehezetHashMap.containsKey(greek_szoto2)  )
         {
           String greek0 = (String)internalTRHehezetHashMap.get(greek_szoto2);
           if  (greek0.indexOf("‘") != -1) return true;
           return false;
         }


//  ***************************************************


  HashMap  trHehezetHibaHashMap2 = new HashMap();
  HashMap  trHehezetHashMap2 = new HashMap();



   // Each scope builds fresh maps with the same duplicate rule as trHehezetInit, so ambiguity
   // counts only within that scope's rows.
   String sqlStr =   "select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' and bookid="+book+" and chapter="+chapter+" and verse="+verse+" and word="+word   +" group by lower(WORDSCRIPT) order by 1";


      trHehezetStmt.execute(sqlStr);
      ResultSet rs = trHehezetStmt.getResultSet();
      while   (  rs.next()   )
      {
        String greek_szoto = rs.getString(1);

        String greek_szoto22 = greek_szoto.toLowerCase();

        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"’","");
        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"‘","");

        if (trHehezetHibaHashMap2.containsKey(greek_szoto22) ) continue;

        if (trHehezetHashMap2.containsKey(greek_szoto22) )
          {
           trHehezetHibaHashMap2.put(greek_szoto22,greek_szoto22);
           trHehezetHashMap2.remove(greek_szoto22);
          }
        else trHehezetHashMap2.put(greek_szoto22,greek_szoto);
     }



     if (trHehezetHashMap2.containsKey(greek_szoto2)  )
         {
           String greek0 = (String)trHehezetHashMap2.get(greek_szoto2);
           if  (greek0.indexOf("‘") != -1) return true;
           return false;
         }



//  ***************************************************

  trHehezetHibaHashMap2 = new HashMap();
  trHehezetHashMap2 = new HashMap();




 // The bounds are not clamped; a window reaching below the first word simply matches fewer rows.
 sqlStr =   "select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' and bookid="+book+" and chapter="+chapter+" and verse="+verse+" and word>="+(word-1)   +" and word<="+(word+1)    +" group by lower(WORDSCRIPT) order by 1";


      trHehezetStmt.execute(sqlStr);
      rs = trHehezetStmt.getResultSet();
      while   (  rs.next()   )
      {
        String greek_szoto = rs.getString(1);

        String greek_szoto22 = greek_szoto.toLowerCase();

        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"’","");
        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"‘","");

        if (trHehezetHibaHashMap2.containsKey(greek_szoto22) ) continue;

        if (trHehezetHashMap2.containsKey(greek_szoto22) )
          {
           trHehezetHibaHashMap2.put(greek_szoto22,greek_szoto22);
           trHehezetHashMap2.remove(greek_szoto22);
          }
        else trHehezetHashMap2.put(greek_szoto22,greek_szoto);
     }



     if (trHehezetHashMap2.containsKey(greek_szoto2)  )
         {
           String greek0 = (String)trHehezetHashMap2.get(greek_szoto2);
           if  (greek0.indexOf("‘") != -1) return true;
           return false;
         }

  //  ***************************************************

  trHehezetHibaHashMap2 = new HashMap();
  trHehezetHashMap2 = new HashMap();

   // The window may start at verse 0 or below; such bounds just match nothing extra.
   sqlStr =   "select lower(WORDSCRIPT) from BIBLE_STM_TET where WORDSCRIPT<>'' and bookid="+book+" and chapter="+chapter+" and verse>="+(verse-4)+" and verse<="+(verse+4) +" group by lower(WORDSCRIPT) order by 1";


      trHehezetStmt.execute(sqlStr);
      rs = trHehezetStmt.getResultSet();
      while   (  rs.next()   )
      {
        String greek_szoto = rs.getString(1);

        String greek_szoto22 = greek_szoto.toLowerCase();

        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"’","");
        greek_szoto22 = MyUtil.replaceAll(greek_szoto22,"‘","");

        if (trHehezetHibaHashMap2.containsKey(greek_szoto22) ) continue;

        if (trHehezetHashMap2.containsKey(greek_szoto22) )
          {
           trHehezetHibaHashMap2.put(greek_szoto22,greek_szoto22);
           trHehezetHashMap2.remove(greek_szoto22);
          }
        else trHehezetHashMap2.put(greek_szoto22,greek_szoto);
     }



     if (trHehezetHashMap2.containsKey(greek_szoto2)  )
         {
           String greek0 = (String)trHehezetHashMap2.get(greek_szoto2);
           if  (greek0.indexOf("‘") != -1) return true;
           return false;
         }

 //  ***************************************************

        System.out.println("Nem találta meg: "+ MyUnicodeTransliteration.greekDisplayHelp(greek_szoto2) + "   book:"+book+"  chapter:"+chapter+"  verse:"+verse+"   word:"+word+"   stmHibaHashMap2:"+trHehezetHibaHashMap2 );


    // Reached only when no scope gave an unambiguous match; the printed map holds only the last
    // scope's duplicates.
    return false;
   }




////////////////////////////////////////////////////////////////
 Statement hunStrongStmt ;

 public void hunStrongStmtInit()  throws Throwable
   {
    URL[] myjars=new URL[1];

    File file = new File("C:\\Uni\\SQLUniform\\jdbc\\jtds\\jtds-1.2.5.jar");
    URL fileURL = file.toURL();
    myjars[0]=fileURL;

    URLClassLoader ul= new URLClassLoader(myjars,ClassLoader.getSystemClassLoader());

   Driver   sqlDriver  = (Driver) Class.forName("net.sourceforge.jtds.jdbc.Driver",true,ul).newInstance();
   Properties p = new Properties();
   p.put("user", "sa");
   p.put("password", "");
   p.put("namedPipe", "true");

   // Unlike trHehezetInit, this connection sets namedPipe and addresses the server as ".".
   Connection con = sqlDriver.connect("jdbc:jtds:sqlserver://.:1433/strong", p);

   hunStrongStmt = con.createStatement();
  }


 public String getHunStrongPlusz(int book,int chapter,int verse) throws Throwable
   {
    // Only the word=0 row is read; if several rows match, the last one wins, and "" is returned
    // when none do.
    String sqlStr = "select STRONGCODEPLUS from BIBLE_HUN2_TET where bookid="+book+" and chapter="+chapter+" and verse="+verse+" and word=0";
    hunStrongStmt.execute(sqlStr);
    ResultSet rs = hunStrongStmt.getResultSet();
    String strongPlusz="";
    while   ( rs.next() )
      {
       strongPlusz = rs.getString(1);
      }
   return strongPlusz;
 }

 public String getStrongGreekHebrewWord(String wordStr) throws Throwable
   {
    // The first character is the prefix and the rest the code, e.g. "H430" reads STRONG_HEB with
    // code 430; any other prefix reads STRONG_GR. An empty wordStr throws here.
    String prefix = wordStr.substring(0,1);
    int strongcode = MyUtil.stringToInt(wordStr.substring(1));


    String sqlStr ;

    if ("H".equals(prefix))
      sqlStr = "select HEBREW_BST_UNICODE from STRONG_HEB where STRONGCODE="+strongcode;
    else
      sqlStr = "select GREEK_BST_UNICODE from STRONG_GR where STRONGCODE="+strongcode;

    hunStrongStmt.execute(sqlStr);
    ResultSet rs = hunStrongStmt.getResultSet();

    String wordResult="";
    while   ( rs.next() )
      {
       wordResult = rs.getString(1);
      }

     // hibás karakterek keresése itt

     if (!"H".equals(prefix))
       {
         // The allowed Greek characters are U+0300..U+03FF, U+1F00..U+1FFF, space and , ( ) -. Any
         // other character is only reported, and the word is still returned unchanged.
         for (int i=0;i<wordResult.length();i++)
           {
             char ch = wordResult.charAt(i);

             if  ( ((ch >= 0x0300) && (ch <= 0x03ff))
                 ||( ((ch >= 0x1f00) && (ch <= 0x1fff)))
                 ||( (' ' == ch))
                 ||( (',' == ch))
                 ||( ('(' == ch))
                 ||( (')' == ch))
                 ||( ('-' == ch))
               ) continue;
             else
               {
                 if (myMakeDbInterface != null)  myMakeDbInterface.myMessage("Invalid character in the following Greek word:"+wordStr+"  Char:"+(int)ch);
               }

           }
       }

   return wordResult;
 }



///////////////////////////////

  private boolean elsoUpdateEtymology = true;


  private MyCon sqliteMyCon ;


  public void updateEtymology(LineFormatter lineFormatter) throws Throwable
    {
      MyUtil.myTokenize(lineFormatter.scriptureStr,"\n",false);

    }




  /**
   * The first non-empty line before the AV- line becomes the etymology. Every other line,
   * including all lines after the AV- line, goes into the description. The assembled record is
   * then written to internalOutWriter.
   */
  public void internalBDBForditashozFeldolgozas(LineFormatter lineFormatter) throws Throwable
    {

      MyVector linesV = MyUtil.myTokenize(lineFormatter.scriptureStr,"\n",false);

      String crStr = "\r\n";

      // hog a formátum jól értelmezhető legyen:
      for (int i=0;i<linesV.size();i++)
        {
          String token =  (String)linesV.get(i);

          char ch1=' ' ;
          // The space default keeps short lines from throwing and never counts as a digit.
          if (token.length()  > 0) ch1 = token.charAt(0);

          char ch2=' ' ;
          if (token.length()  > 1) ch2 = token.charAt(1);

          ////////////////////
          if ( MyUtil.isNumberString(ch1+"")   )
            {
              int pos = token.indexOf(")");
              // A dot is inserted after a leading number when ')' falls within the first five
              // characters: "1a) x" becomes "1.a.) x", "1) x" becomes "1.) x", "12b) x" becomes
              // "12.b.) x", and "12) x" becomes "12.) x".
              if ((pos != -1) && (pos < 5))
                {
                  if ( MyUtil.isNumberString(ch2+"")   )
                    {
                      String dotStr ="";
                      if (pos != 2) dotStr = ".";
                      token = ch1+""+ch2+"."+token.substring(2,pos)+dotStr+token.substring(pos);
                    }
                  else
                    {
                      String dotStr ="";
                      if (pos != 1) dotStr = ".";
                      token = ch1+"."+token.substring(1,pos)+dotStr+token.substring(pos);
                    }
                }
            }
          ////////////////////
          else
         if ( token.startsWith("AV-")  ||  (token.startsWith("AV -"))  )
           {
              // The pieces are rejoined with no added separator; any piece with a nonzero
              // stringToInt value gets parentheses, so "3" becomes "(3)", while "0" stays bare.
              MyVector wordV = MyUtil.tokenizeWithDelims(token," ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00BB\u00AB\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203A\u2014\u037E\u0387"  ,false);
              StringBuilder wordSb = new StringBuilder(token.length());
              for (int j=0;j<wordV.size();j++)
                {
                  String wordStr = (String)wordV.get(j);
                  if  ( 0 != MyUtil.stringToInt(wordStr))
                    {
                      wordStr = "("+wordStr+")";
                    }
                  wordSb.append(wordStr);
                }

             token = wordSb.toString();
             token = MyUtil.replaceAll(token,"AV-","AV- ");

           }

          // space pár elvalasztóvonal ne legyen a nevekben
          StringBuilder tempSb = new StringBuilder(token.length());

          // A run of two or more hyphens gets a space before and after it, unless a space is
          // already there: "a--b" becomes "a -- b", and "a---b" becomes "a --- b".
          for (int j=0;j<token.length();j++)
            {
              char ch = token.charAt(j);


              char prevCh  = ' ';
              if (j-1 >= 0) prevCh = token.charAt(j-1);

              char nextCh = ' ';
              if  (j+1 <= token.length()-1) nextCh = token.charAt(j+1);


              if ((ch == '-')&&(nextCh=='-')&&(prevCh!=' ')&&(prevCh!='-'))
                tempSb.append(' ');

              tempSb.append(ch);

              if ((ch == '-')&&(prevCh=='-')&&(nextCh!=' ')&&(nextCh!='-'))
                tempSb.append(' ');

            }
           token = tempSb.toString();


           // These are plain substring replacements, so they also hit longer words, e.g. "was'"
           // becomes "was '".
           token =   MyUtil.replaceAll(token,"called'","called '");

           token =   MyUtil.replaceAll(token,"as'","as '");
           token =   MyUtil.replaceAll(token,"and'","and '");
           token =   MyUtil.replaceAll(token,"or'","or '");
           token =   MyUtil.replaceAll(token,"of'","of '");
           token =   MyUtil.replaceAll(token,"with'","with '");
           token =   MyUtil.replaceAll(token,"the'","the '");
           token =   MyUtil.replaceAll(token,"for'","for '");
           token =   MyUtil.replaceAll(token,"named'","named '");

           token =   MyUtil.replaceAll(token,"also'","also '");
           token =   MyUtil.replaceAll(token,"just'","just '");
           token =   MyUtil.replaceAll(token,"spelled'","spelled '");
           linesV.set(i,token);
        }
      /////////////////


      String etymologyStr3 = "";
      String leirasStr = "";
      String kjvStr = "";

      for (int i=0;i<linesV.size();i++)
        {
          String token =  (String)linesV.get(i);

          if (!"".equals(kjvStr))
            {
              // While the description is still blank, the empty line after the first line
              // containing =" is removed. The list shrinks, so the next iteration sees the line
              // after it.
              if   (     ("".equals(leirasStr.trim()))
                      && (i+1 <= linesV.size()-1)
                      && (token.indexOf("=\"") != -1)
                    )
                {
                  String token2 = (String)linesV.get(i+1);
                  if  ("".equals(token2)     )  linesV.remove(i+1);
                }


              leirasStr +=  token+crStr;
            }
          else if   ( token.startsWith("AV-"))
                   {
                    kjvStr = token;
                   }
               else if ("".equals(etymologyStr3))
                     {
                      etymologyStr3 = token;
                     }
                  else
                    {
                      if   (     ("".equals(leirasStr.trim()))
                              && (i+1 <= linesV.size()-1)
                              && (token.indexOf("=\"") != -1)
                          )
                        {

                          String token2 = (String)linesV.get(i+1);
                          if  ("".equals(token2)     )  linesV.remove(i+1);
                        }


                      leirasStr +=  token+crStr;
                   }


        }

        leirasStr = leirasStr.trim();


      // Each missing part is reported with the dictCode so the entry can be traced.
      if ("".equals(kjvStr)  && (myMakeDbInterface != null) )
        {
         myMakeDbInterface.myMessage("kjvStr:    ("+lineFormatter.dictCode+")" );
        }

      if ("".equals(etymologyStr3)  && (myMakeDbInterface != null) )
        {
         myMakeDbInterface.myMessage("etymologyStr3   ("+lineFormatter.dictCode+")" );
        }

      if ("".equals(leirasStr)   && (myMakeDbInterface != null) )
        {
         myMakeDbInterface.myMessage("leirasStr:    ("+lineFormatter.dictCode+")" );
        }

      /////////////////////////////////////

      MyVector mitCserelV = new MyVector();
      MyVector mivelCserelV = new MyVector();
      // The same two vectors must go to zarojelKiCsomagol below, because the ';' split is done on
      // the form returned here.
      etymologyStr3 = zarojelBeCsomagol(etymologyStr3,mitCserelV,mivelCserelV);


      linesV = MyUtil.myTokenize(etymologyStr3,";",false);


      String etymologyStr = "";
      String tdntStr = "";
      String partOfSpeechStr = "";

      // With three or more ';' parts, the last part is the part of speech, e.g. "a; TWOT 12; v"
      // gives "v". With fewer parts, none is taken.
      if (linesV.size()>=3)
        {
          String partOfSpeech = (String)linesV.get(linesV.size()-1);
          partOfSpeech =partOfSpeech.trim();
          partOfSpeech =  zarojelKiCsomagol(partOfSpeech,mitCserelV,mivelCserelV);
          partOfSpeechStr = partOfSpeech;
          linesV.removeElementAt(linesV.size()-1);
        }

       for (int j=0;j<linesV.size();j++)
        {
          String item = (String)linesV.get(j);
          item = item.trim();
          item =  zarojelKiCsomagol(item,mitCserelV,mivelCserelV);

          // TWOT and TDNT parts are joined with "; " into tdntStr; empty parts are dropped.
          if  (   (item.startsWith("TWOT") ) || (item.startsWith("TDNT") )    )
            {
              if (!tdntStr.equals(""))  tdntStr +=  "; ";
              tdntStr +=   item;
            }
          else if (!MyUtil.isEmpty(item) )
              {
               if (!etymologyStr.equals(""))  etymologyStr +=  "; ";
               etymologyStr +=   item;
              }
       } //  end for loop




     // Thayer expects the TDNT label and every other module TWOT. If the label is not at the start
     // it is prepended, e.g. "TWOT 45" in Thayer becomes "TDNT: TWOT 45". A message is sent only
     // when the label appears nowhere.
     if (moduleType.equals("Thayer"))
       {
          if  (!("".equals(tdntStr)) && (! tdntStr.startsWith("TDNT") ) )
            {
              if (tdntStr.indexOf("TDNT")  == -1)
                {
                  if (myMakeDbInterface != null) myMakeDbInterface.myMessage("TDNT: "+etymologyStr3+"   ("+lineFormatter.dictCode+")" );
                }
              tdntStr =    "TDNT: "+tdntStr;
            }
       }
     else
       {
        if  (!("".equals(tdntStr)) && (! tdntStr.startsWith("TWOT") ) )
          {
            if (tdntStr.indexOf("TWOT")  == -1)
              {
                if (myMakeDbInterface != null) myMakeDbInterface.myMessage("TWOT: "+etymologyStr3+"   ("+lineFormatter.dictCode+")" );
              }
            tdntStr =    "TWOT: "+tdntStr;
          }

       }

   /////////////

     String lineStr =    lineFormatter.dictCode+crStr

                       +lineFormatter.dictCode+"\t"+lineFormatter.wordScript +crStr
                       +leirasStr +crStr
                       +crStr

                       + ( (  "".equals(etymologyStr)  || ";".equals(etymologyStr))     ? "Etymology: -"+  crStr+crStr   : "Etymology: "+etymologyStr +crStr +crStr  )

                       +   (  ("".equals(tdntStr) || ";".equals(tdntStr)  ) ? "" : tdntStr + crStr+crStr)


                       +  ((    "".equals(partOfSpeechStr) || ";".equals(partOfSpeechStr)   ) ? "" :  "Part of Speech: "+ partOfSpeechStr+crStr+crStr )

                       + (   "".equals(kjvStr)     ?       ""     :         kjvStr+  crStr+crStr)

                       +crStr;



      // Record layout: dictCode, dictCode<TAB>wordScript, the description, a blank line, then
      // "Etymology: " ("-" when empty). Optional TWOT/TDNT, Part of Speech and AV lines follow,
      // each with a blank line after it, and the record ends with one more line break.
      internalOutWriter.write(lineStr,0,lineStr.length());



    }

  ///////////////   helpers

   public  int getCharCount(String str,char searchCh,int fromIndex,int endIndex)
     {
       // endIndex is inclusive, and both bounds must lie inside str or charAt throws, e.g.
       // ("a-b-c", '-', 0, 4) gives 2.
       int count = 0;
       for (int i=fromIndex;i<=endIndex;i++)
         {
          char ch = str.charAt(i);
          if (ch == searchCh) count++;
         }
     return count;
   }



   public  int searchCharCountIndex(String str,char searchCh,int searchCount,int fromIndex,int endIndex)
     {
       // Returns the index of the searchCount-th match within the inclusive range, or -1 if there
       // are fewer; a searchCount of 0 or less always gives -1. For example, ("a-b-c", '-', 2, 0,
       // 4) gives 3.
       int count = 0;
       for (int i=fromIndex;i<=endIndex;i++)
         {
          char ch = str.charAt(i);
          if (ch == searchCh)
            {
               count++;
               if (searchCount == count) return i;
            }
         }
     return -1;
   }



}  // end class MyMakeDb
