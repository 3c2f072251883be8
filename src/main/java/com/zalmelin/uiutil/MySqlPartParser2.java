/*
 * Splits an SQL string into parts with a MySqlParser2 whose part keywords depend on the statement
 * type, keeping for each part its keyword front, its body end and its type; callers can read,
 * replace or insert parts and rebuild the text. Each part's front and end are cut from one parser
 * output chunk so that together they equal that chunk. buildSql therefore just concatenates them,
 * and the position methods sum string lengths to get character offsets. partParser must run first,
 * since it creates the part vectors. setPart keeps separating spaces inside the parts, and
 * buildSql adds none.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

/**
* Feladata: Szétvágni az SQL szöveget az egyes részekre.
*
* Az azonos típusú részekből képez egy-egy elemet, ilyenek pl.:
*   SELECT
*   FROM
*   ...
*
*/

public final class MySqlPartParser2 {
    private MyCon myCon;
    private String sqlStr="";
    /**
     * Matched against the first keyword of each statement list in partParser; also chooses which
     * part getTablesFromFromPart reads.
     */
    private String beginSQLTypeStr=""; // pl.:"SELECT"
    private int beginPos=0;
    private MySqlParser2 sqlParser; // a setPart() ebből veszi a SELECT részeinek sorrendjét

    private MyVector partFronts;
    private MyVector partEnds;
    private MyVector partTypes;
                
    public MySqlPartParser2(MyCon myCon, String sqlStr) {
        this(myCon, sqlStr, 0, "SELECT");
    }
                    
    public MySqlPartParser2(MyCon myCon, String sqlStr, int beginPos, String beginSQLTypeStr) {
        this.myCon = myCon;
        this.sqlStr = sqlStr;
        this.beginSQLTypeStr = beginSQLTypeStr;
        this.beginPos = beginPos;
        sqlParser = new MySqlParser2(myCon);
    }
    
    /**
     * Starts from empty vectors on every call, so re-parsing discards earlier edits. The keyword
     * list is the statement array whose first entry equals beginSQLTypeStr, each keyword wrapped
     * as a one-element array; an unknown type gives the parser an empty list. Returns true only
     * when at least one part was produced.
     */
    public boolean partParser() {
        partFronts = new MyVector();
        partEnds = new MyVector();
        partTypes = new MyVector();
        MySqlParser2 parser = new MySqlParser2(myCon);
        parser.setCurPos(beginPos);
        String[] strArray = null;
        if( beginSQLTypeStr.equals(parser.selectStmt[0]) )
            strArray = parser.selectStmt;
        else if( beginSQLTypeStr.equals(parser.insertStmt[0]) )
            strArray = parser.insertStmt;
        else if( beginSQLTypeStr.equals(parser.updateStmt[0]) )
            strArray = parser.updateStmt;
        else if( beginSQLTypeStr.equals(parser.deleteStmt[0]) )
            strArray = parser.deleteStmt;
        MyVector kulcsok = new MyVector();
        if( strArray!=null )
            for(int j=0;j<strArray.length;j++) {
                String[] singleKey = new String[1];
                singleKey[0] = strArray[j];
                kulcsok.addElement(singleKey);
            }
        parser.setPartParser(kulcsok);
        parser.appendString(sqlStr, true);
        while( parser.parseNext() ) {
            String partStr = parser.getOutputStringMinSB().toString();
            String beginTypeStr = parser.getBeginSQLTypeStr();
            parser.getBeginSQLTypeStr();
            // itt a kezdõ kulcsszót kikeressük és ezzel szétvágjuk a partStr-t!
            String searchBeginTypeStr = beginTypeStr.toUpperCase();
            // For a two-word type only the word after the first space is searched, so "ORDER BY"
            // looks for "BY". Example: chunk "order by name" gives pos 6, front "order by" and end
            // " name". The search ignores case and takes the first occurrence.
            int posSpace = searchBeginTypeStr.indexOf(" ");
            if (posSpace!=-1) {
                searchBeginTypeStr = searchBeginTypeStr.substring(posSpace+1);
            }
            int pos = partStr.toUpperCase().indexOf(searchBeginTypeStr);
            String segedsFront="", segedsEnd=partStr;
            // If the keyword is not found, the whole chunk becomes the end with an empty front.
            // Text before the keyword, such as leading whitespace, stays in the front.
            if( pos!=-1 ) {
                segedsFront = partStr.substring(0, pos+searchBeginTypeStr.length());
                segedsEnd = partStr.substring(pos+searchBeginTypeStr.length());
            }
            partFronts.addElement(segedsFront);
            partEnds.addElement(segedsEnd);
            partTypes.addElement(beginTypeStr);
        }
        if( partFronts.size()!=0 )
            return true;
        else
            return false;
    }
    
    public MyVector getPartFronts() {
    	return partFronts;
    }
    public String getPartFront(int pos) {
    	return (String)partFronts.elementAt(pos);
    }
    public MyVector getPartEnds() {
    	return partEnds;
    }
    public String getPartEnd(int pos) {
        return (String)partEnds.elementAt(pos);
    }
    public MyVector getPartTypes() {
    	return partTypes;
    }
    public String getPartType(int pos) {
        return (String)partTypes.elementAt(pos);
    }

    /**
     * Offset in the rebuilt SQL where the part's front begins: the summed lengths of all earlier
     * fronts and ends, or -1 if the type is absent. Example: front "SELECT" and end " a " before
     * FROM give 9.
     */
    public int getPartStartPos(String tipus) {
        int cursorStart=-1;
        int pos = getPartIndex(tipus);
        if( pos>=0 ) {
            cursorStart = 0;
            for (int i=0; i<pos; i++) {
                String segeds = (String)partFronts.elementAt(i);
                cursorStart += segeds.length();
                segeds = (String)partEnds.elementAt(i);
                cursorStart += segeds.length();
            }
            return cursorStart;
        }
        else
            return cursorStart;
    }

    /**
     * Also counts the part itself, giving the offset just past its end. Continuing the example,
     * front "FROM" and end " t" give 9+4+2=15.
     */
    public int getPartEndPos(String tipus) {
        int cursorStart=-1;
        int pos = getPartIndex(tipus);
        if( pos>=0 ) {
            cursorStart = 0;
            for (int i=0; i<=pos; i++) {
                String segeds = (String)partFronts.elementAt(i);
                cursorStart += segeds.length();
                segeds = (String)partEnds.elementAt(i);
                cursorStart += segeds.length();
            }
            return cursorStart;
        }
        else
            return cursorStart;
    }

    /**
     * Length of the whole rebuilt SQL; 0 when there are no parts.
     */
    public int getSQLEndPos() {
        int cursorStart=0;
        for (int i=0; i<partFronts.size(); i++) {
            String segeds = (String)partFronts.elementAt(i);
            cursorStart += segeds.length();
            segeds = (String)partEnds.elementAt(i);
            cursorStart += segeds.length();
        }
        return cursorStart;
    }
    
    public int getPartIndex(String tipus) {
        for(int i=0;i<partTypes.size();i++) {
            if( ((String)partTypes.elementAt(i)).equals(tipus) )
                return i;
        }
        return -1;
    }
    /**
        Feladata: A kért partot kiadni a paraméterként megadott indexű pozícióról.
    */
    public String getPart(int pos) {
    	if( pos>=0 && pos<= partTypes.size()-1 )
        	return (String)partEnds.elementAt(pos);
        else
        	return "";
    }
    public String getPart(String tipus) {
        int pos = getPartIndex(tipus);
        return getPart(pos);
    }

    public String getSelectPart() { return getPart("SELECT");}
    public String getFromPart() { return getPart("FROM");}
    public String getWherePart() { return getPart("WHERE");}
    public String getOrderPart() { return getPart("ORDER BY");}
    public String getIntoPart() { return getPart("INTO");}
    public String getUpdatePart() { return getPart("UPDATE");}

    /**
        @param valueStr		az új elemet eltevõ string objektum
        @param tipus		a következõ típusok valamelyikét várja paraméterbe:
                            "SELECT", "FROM", "WHERE", ...
    */
    public void setPart(String valueStr, String tipus) {
	    int pos = getPartIndex(tipus);
        /*
            Ha nem találjuk meg a pos-t, akkor azt keressük meg, hogy hány elemtõl helyezzük el!
            Mert, biztos, hogy az új elemet nem a legvégére kell elhelyezni.
            Pl.:
            Where = Select + From + where
            
            Tehát ezt, ha nem létezik az aktuális elem, akkor éppen a where beletesszük és nem pedig az order by elé.
        */
        int insertPos = -1;
        // A missing part goes before the first existing part whose type comes later in
        // sqlParser.selectStmt, or at the end if none does. A type not in selectStmt keeps
        // tipusPos -1 and lands before the first listed part. Example: tipus at index 2 with
        // existing types at indices 0, 1 and 4 gives insertPos 2.
        if(pos==-1) {
            String[] findStmt = sqlParser.selectStmt;
            int tipusPos = -1;
            for(int j=0;j<findStmt.length;j++) {
                if( tipus.equals(findStmt[j]) ) {
                    tipusPos = j;
                    break;
                }
            }
            
            for(int i=0;i<partTypes.size();i++) {
                String partType = (String)partTypes.elementAt(i);
                int partTypePos = -1;
                for(int j=0;j<findStmt.length;j++) {
                    if( partType.equals(findStmt[j]) ) {
                        partTypePos = j;
                        break;
                    }
                }
                if( partTypePos!=-1 ) {
                    if ( tipusPos<partTypePos ) {
                        insertPos = i;
                        break;
                    }
                }
            }            
        }
        if( pos==-1 ) {
            // The front is the keyword itself, lowered when the first front equals its own
            // lowercase form, so a leading "select" makes an added WHERE front "where". A first
            // front without letters also counts as lowercase.
            String frontStr = tipus;
            if( partFronts.size()>0 ) {
                String segeds = (String)partFronts.elementAt(0);  // Ha az elsõ SQL részen lévõ select kicsi karakterekbõl áll, akkor a hozzáadott partot is kicsi betûsre alakítjuk.
                if( segeds.equals(segeds.toLowerCase()) )
                    frontStr = frontStr.toLowerCase();
            }
            if( insertPos==-1 ) {
                partTypes.addElement(tipus);
                partFronts.addElement(frontStr);
                partEnds.addElement(valueStr);
                // insertPos must name the touched part in every branch, because the space fix-up
                // below works on that index.
                insertPos = partFronts.size()-1;
            }
            else {
                partTypes.insertElementAt(tipus, insertPos);
                partFronts.insertElementAt(frontStr, insertPos);
                partEnds.insertElementAt(valueStr, insertPos);
            }      
        }
        else {
            partEnds.setElementAt(valueStr, pos);
            insertPos = pos;
        }
        // Re-reads the touched part so the fix-up also covers replaced parts with their existing
        // front. Three gaps are checked: a leading space goes on the body if the front lacks a
        // trailing one; a trailing space goes on the previous body if neither it nor this front
        // has one; a trailing space goes on this body if the next front lacks a leading one.
        // Example: WHERE "x=1" inserted after end " t" and before "ORDER BY" leaves " t " and "
        // x=1 ".
        String frontStr = (String)partFronts.elementAt(insertPos);
        valueStr = (String)partEnds.elementAt(insertPos);

        // Elválasztó szóközök pótlása!
        // ----------------------------
        if( (!frontStr.endsWith(" ")) && (!valueStr.startsWith(" ")) ) {
            valueStr = " "+valueStr;
            partEnds.setElementAt(valueStr, insertPos);
        }
        if( insertPos-1>=0 ) {
            String prevValueStr = (String)partEnds.elementAt(insertPos-1);
            if( (!frontStr.startsWith(" ")) && (!prevValueStr.endsWith(" ")) ) {
                prevValueStr = prevValueStr+" ";
                partEnds.setElementAt(prevValueStr,insertPos-1);
            }
        }
        if( insertPos+1<=partEnds.size()-1 ) {
            String nextFrontStr = (String)partFronts.elementAt(insertPos+1);
            if( (!valueStr.endsWith(" ")) && (!nextFrontStr.startsWith(" ")) ) {
                valueStr = valueStr+" ";
                partEnds.setElementAt(valueStr,insertPos);
            }
        }
    }
    
    public void setOrderByPart(String valueStr) {
        setPart(valueStr, "ORDER BY");
    }

    public void setOrderPart(String valueStr) {
        setPart(valueStr, "ORDER BY");
    }
        
    /**
     * With hozzaad set, appends to the current SELECT body after ", ". With no SELECT part,
     * getSelectPart gives "" and valueStr is used alone.
     */
    public void setSelectPart(String valueStr, boolean hozzaad) {
        if( hozzaad ) {
            String oldWhere = getSelectPart();
            if( !"".equals(oldWhere) && oldWhere!=null ) {
                oldWhere = oldWhere + ", ";
            }
            valueStr = oldWhere + valueStr;
        }
        setPart(valueStr, "SELECT");
    }

    public void setFromPart(String valueStr) {
        setPart(valueStr, "FROM");
    }
            
    /**
     * Same joining with " and ": "x=1" plus "y=2" gives "x=1 and y=2".
     */
    public void setWherePart(String valueStr, boolean hozzaad) {
        if( hozzaad ) {
            String oldWhere = getWherePart();
            if( !"".equals(oldWhere) && oldWhere!=null ) {
                oldWhere = oldWhere + " and ";
            }
            valueStr = oldWhere + valueStr;
        }
        setPart(valueStr, "WHERE");
    }

    /**
     * No separators are added here; the result's length equals getSQLEndPos.
     */
    public String buildSql() {
        StringBuilder sb = new StringBuilder("");
        String segeds;
        for(int i=0;i<partFronts.size();i++) {
            segeds = (String)partFronts.elementAt(i);
            sb.append(segeds);
            segeds = (String)partEnds.elementAt(i);
            sb.append(segeds);
        }
		return sb.toString();
    }

    public MyVector getTablesFromFromPart() {
      return getTablesFromFromPart(true, false);
    }

    /**
     * Reads the INTO part for INSERT, the UPDATE part for UPDATE and the FROM part otherwise,
     * splits it on commas and handles each trimmed entry alone. Before cutting, each entry goes
     * through beCsomagol with the connection's extra name characters. Afterwards kiCsomagol
     * restores it with the same vectors. Empty results are dropped.
     */
    public MyVector getTablesFromFromPart(boolean onlyTableName, boolean onlyAlias) {
    	MyVector vissza = new MyVector();
        String segeds;
        if( beginSQLTypeStr.equals("INSERT") )
            segeds = getIntoPart();
        else if( beginSQLTypeStr.equals("UPDATE") )
            segeds = getUpdatePart();
        else
            segeds = getFromPart();
        String[] segedsTomb = MyUtil.tokenizeReturnArray(segeds, ",", true);
        for(int i=0;i<segedsTomb.length;i++) {
            segeds = segedsTomb[i];
            segeds = MyUtil.textTrim(segeds);
            MyVector tempSql = new MyVector();
            MyVector mitCsomagol = new MyVector();
            MyVector mivelCsomagol = new MyVector();
            MySqlParser.beCsomagol(segeds, tempSql,mitCsomagol,mivelCsomagol,false,myCon,myCon.getExtraNameCharacters());
            segeds = (String)tempSql.elementAt(0);
            // The cut point is the first space. A newline or carriage return replaces it only when
            // it comes before that space, so an entry with a newline but no space keeps pos -1 and
            // is not cut.
            int pos = segeds.indexOf(" ");
            int pos2 = segeds.indexOf("\n");
            int pos3 = segeds.indexOf("\r");
            if( pos2!=-1 && pos2<pos )
                pos = pos2;
            if( pos3!=-1 && pos3<pos )
                pos = pos3;
            // onlyTableName keeps the text before the cut, so "emp e" gives "emp". Otherwise
            // onlyAlias keeps the text after it, minus a leading "AS " in any case, so "emp AS e"
            // gives "e". With neither flag, or no cut point, the entry stays whole.
            if( onlyTableName ) {
                if( pos!=-1 ) {
                    segeds = segeds.substring(0, pos).trim();
                    segeds = MyUtil.textTrim(segeds);
                }
            }
            else {
                if( onlyAlias && (pos!=-1) ) {
                    segeds = segeds.substring(pos+1).trim();
                    segeds = MyUtil.textTrim(segeds);
                    if (segeds.toUpperCase().startsWith("AS ")) {
                        segeds = segeds.substring(3);
                        segeds = MyUtil.textTrim(segeds);
                    }
                }
            }
            segeds = MySqlParser.kiCsomagol(segeds, mitCsomagol, mivelCsomagol);
            if( !segeds.equals("") )
                vissza.addElement(segeds);
        }
        return vissza;
    }

    /**
     * True as soon as an entry contains a newline or tab; false when there are no entries.
     */
    public boolean doesFromPartContainComplexTables() {
        boolean vissza = false;
        // Checks the entries in their whole form.
        MyVector tables = getTablesFromFromPart(false, false);
        for(int i=0;i<tables.size();i++) {
            String segeds = (String)tables.elementAt(i);
            if( segeds.indexOf("\n")!=-1 || segeds.indexOf("\t")!=-1 ) {
                vissza = true;
                break;
            }
        }
        return vissza;
    }

    @Override
    public String toString() {
        return "partFronts:"+partFronts.toString()+"\n"+"partEnds:"+partEnds.toString()+"\n"+"partTypes:"+partTypes.toString()+"\n";
    }

}
