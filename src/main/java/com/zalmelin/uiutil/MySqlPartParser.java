/*
 * Splits one statement held by a MySqlParser into parts, each kept as a front (keyword), an end
 * (body) and a type, and lets callers read, replace or insert parts and rebuild the text.
 * partParser must succeed before any other method is called, because it fills the three part
 * vectors, which are null until then. After partParser succeeds, these vectors are the same
 * objects the MySqlParser holds, so setPart also changes that parser's data. A missing part is
 * inserted according to the keyword order in MySqlParser.selectStmt.
 */
package com.zalmelin.uiutil;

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

public final class MySqlPartParser {
    private MySqlParser mySqlParser;
    
    private int element;
    
    /**
     * Parallel vectors: index i in each describes the same part, so every change below touches all
     * three at the same index.
     */
    private MyVector partFronts;
    private MyVector partEnds;
    private MyVector partTypes;
                
    public MySqlPartParser(MySqlParser mySqlParser) {
        this.mySqlParser = mySqlParser;
    }
    
    /**
     * Finds the keyword list whose sqlStmtHead entry equals the element's statement type, copies
     * it into kulcsok and parses the element's SQL with it. With no matching type the parser gets
     * an empty list. Returns the parser's success flag and replaces the part vectors only on
     * success, so a failed call leaves earlier parts in place.
     */
    public boolean partParser(int element) {
        this.element = element;
        boolean volt = false;
        String oldSql = mySqlParser.getSql(element);
        MyVector kulcsok = new MyVector();
        for (int i=0;i<mySqlParser.sqlStmtHead.size();i++) {
            if( ((String)mySqlParser.sqlStmtHead.elementAt(i)).equals(mySqlParser.getSqlType(element)) ) {
                kulcsok = new MyVector();
                String[] strArray = (String[])mySqlParser.sqlStmt.elementAt(i);
                for(int j=0;j<strArray.length;j++) {
                    kulcsok.addElement(strArray[j]);
                }
                volt = true;
                break;
            }
        }
        boolean sikerult = mySqlParser.parser(oldSql, kulcsok, false, false);
        if( sikerult ) {
            partFronts = mySqlParser.partFronts;
            partEnds = mySqlParser.partEnds;
            partTypes = mySqlParser.partTypes;
        }
        return sikerult;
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
     * Exact, case-sensitive match on the first part of that type, with -1 for none; getPart and
     * setPart rely on that -1.
     */
    public int getPartPos(String tipus) {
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
    	// The bound comes from partTypes but the value from partEnds, which relies on the three
    	// vectors having equal length. A -1 from getPartPos yields "" instead of an exception.
    	if( pos>=0 && pos<= partTypes.size()-1 )
        	return (String)partEnds.elementAt(pos);
        else
        	return "";
    }
    public String getPart(String tipus) {
        int pos = getPartPos(tipus);
        return getPart(pos);
    }
    
    /**
        @param valueStr		az új elemet eltevõ string objektum
        @param tipus		a következõ típusok valamelyikét várja paraméterbe:
                            "SELECT", "FROM", "WHERE", ...
    */
    public void setPart(String valueStr, String tipus) {
	    int pos = getPartPos(tipus);
        /*
            Ha nem találjuk meg a pos-t, akkor azt keressük meg, hogy hány elemtõl helyezzük el!
            Mert, biztos, hogy az új elemet nem a legvégére kell elhelyezni.
            Pl.:
            Where = Select + From + where
            
            Tehát ezt, ha nem létezik az aktuális elem, akkor éppen a where beletesszük és nem pedig az order by elé.
        */
        int insertPos = -1;
        // A missing part goes before the first existing part whose type comes later in selectStmt,
        // or at the end if none does. Example: tipus at selectStmt index 2 with parts of indices
        // 0, 1 and 5 gives insertPos 2. A tipus not in selectStmt keeps tipusPos -1, so it lands
        // before the first part whose type is listed; parts of unlisted type are never chosen as
        // the insertion point.
        if(pos==-1) {
            String[] findStmt = MySqlParser.selectStmt;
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
            if( insertPos==-1 ) {
                partTypes.addElement(tipus);
                partFronts.addElement(tipus);
                partEnds.addElement(valueStr);
            }
            else {
                partTypes.insertElementAt(tipus, insertPos);
                partFronts.insertElementAt(tipus, insertPos);
                partEnds.insertElementAt(valueStr, insertPos);
            }      
        }
        else {
            // An existing part keeps its front; only its body is replaced.
            partEnds.setElementAt(valueStr, pos);
        }
    }
    
    public void setOrderByPart(String valueStr) {
        setPart(valueStr, "ORDER BY");
    }

    public void setOrderPart(String valueStr) {
        setPart(valueStr, "ORDER BY");
    }
        
    /**
     * With hozzaad set, the new text is appended to the current SELECT body after ", ". With no
     * SELECT part, getPart gives "", so valueStr is used alone. Example: body "a" plus "b" gives
     * "a, b".
     */
    public void setSelectPart(String valueStr, boolean hozzaad) {
        if( hozzaad ) {
            String oldWhere = getPart("SELECT");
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
     * Same joining as setSelectPart but with " and ", so "x=1" plus "y=2" gives "x=1 and y=2".
     */
    public void setWherePart(String valueStr, boolean hozzaad) {
        if( hozzaad ) {
            String oldWhere = getPart("WHERE");
            if( !"".equals(oldWhere) && oldWhere!=null ) {
                oldWhere = oldWhere + " and ";
            }
            valueStr = oldWhere + valueStr;
        }
        setPart(valueStr, "WHERE");
    }

    /**
     * Concatenates front and body of each part in order, adding one space after either unless it
     * already ends in a space or newline. Example: fronts "SELECT", "FROM" with bodies "a", "t"
     * give "SELECT a FROM t ", which keeps a trailing space.
     */
    public String buildSql() {
        StringBuilder sb = new StringBuilder("");
        String segeds;
        for(int i=0;i<partFronts.size();i++) {
            segeds = (String)partFronts.elementAt(i);
            sb.append(segeds);
            if( !segeds.endsWith(" ") && !segeds.endsWith("\n") )
                sb.append(" ");
            segeds = (String)partEnds.elementAt(i);
            sb.append(segeds);
            if( !segeds.endsWith(" ") && !segeds.endsWith("\n") )
                sb.append(" ");
        }
		return sb.toString();
    }

    /**
     * The FROM body goes through MySqlParser.beCsomagol, and the first resulting string is split
     * on commas. Each piece is restored by kiCsomagol with the same two vectors that beCsomagol
     * filled, so those vectors must stay paired with that one call. Pieces are trimmed and empty
     * ones dropped; a missing FROM part passes "" to beCsomagol.
     */
    public MyVector getTablesFromFromPart() {
    	MyVector vissza = new MyVector();
        String segeds = getPart("FROM");
        MyVector tempSql = new MyVector();
        MyVector mitCsomagol = new MyVector();
    	MyVector mivelCsomagol = new MyVector();
        MySqlParser.beCsomagol(segeds, tempSql,mitCsomagol,mivelCsomagol,false,null,"");
        segeds = (String)tempSql.elementAt(0);
        String[] segedsTomb = MyUtil.tokenizeReturnArray(segeds, ",", true);
        for(int i=0;i<segedsTomb.length;i++) {
            segeds = segedsTomb[i];
            segeds = MySqlParser.kiCsomagol(segeds, mitCsomagol, mivelCsomagol);
            segeds = MyUtil.textTrim(segeds);
            if( !segeds.equals("") )
                vissza.addElement(segeds);
        }
        return vissza;
    }

    /**
     * True as soon as any FROM entry contains a newline or tab; false when there are no entries.
     */
    public boolean doesFromPartContainComplexTables() {
        boolean vissza = false;
        MyVector tables = getTablesFromFromPart();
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
