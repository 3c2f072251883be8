/*
 * Keeps a tree of named settings in a MyProperties store and binds each node to a Swing combo box,
 * text field, password field or list. Each Code node records its parent and the token of its
 * current item, and property keys are built by joining the ancestors' names and tokens, so a
 * child's values are stored per parent item. The make*Stru methods add nodes parent-first into
 * struV, and later loops rely on that order so a parent's token is set before a child's key is
 * built. Component events and the Delete key update node values and reload the dependent children.
 * makeChanges writes the values and item lists back to the properties.
 */
package com.zalmelin.util;

import com.zalmelin.uiutil.MyComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MyPropertiesTree implements ActionListener, ListSelectionListener
    {
    /**
     * Label shown only by Code.toString; it never takes part in a property key.
     */
    public String treeName;
    public MyVector struV = new MyVector(); //Code típust tárolja
    /**
     * Backing store for all keys; every read and write of item lists, values and last-used tokens
     * goes through it.
     */
    public MyProperties prop;
    /**
     * Passed as the last argument of getNumberOfValue from makeChanges, so it decides whether
     * saving also records each multi-item code's current token as its last-used one;
     * setComponentsToNull sets it to false.
     */
    public boolean lastUsedFelvesz = true;
    /**
     * Delete pressed with no modifiers; setComponent binds a DelAction to this stroke on each
     * combo box.
     */
    public KeyStroke delKeyStroke;
    /**
     * Gate for actionPerformed, valueChanged and DelAction; while false, component events and
     * Delete presses do nothing in this tree.
     */
    public boolean activeListener=true;
    /**
     * Called after this tree has handled a list selection change, even if no Code owns the source
     * list.
     */
    public ListSelectionListener additionalListSelectionListener=null;

    public MyPropertiesTree (MyProperties prop, String treeName)
        {
        this.prop = prop; this.treeName = treeName;
        delKeyStroke =  KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false);
        }


    /**
     * Builds the driver tree: DRIVER → _DEVEL, _PATH, _URL; _URL → its option codes and _USER;
     * _USER → _PASSWORD. With tokens 001, 002 and 003 chosen at each multi-item level, the
     * password key becomes DRIVER001_URL002_USER003_PASSWORD, and the stored value is encrypted
     * because encryptDecrypt is set.
     */
    public void makeDriverStru ()
        {
        Code driverCode = new Code("DRIVER", true);
        Code develCode = new Code("_DEVEL", false);
        Code pathCode = new Code("_PATH", true);
        Code urlCode = new Code("_URL", true);
        Code usesameconnectCode = new Code("_USESAMECONNECT", false);
        usesameconnectCode.saveOnlyIfNotEmpty=true;
        Code charsetnameCode = new Code("_CHARSETNAME", false);
        charsetnameCode.saveOnlyIfNotEmpty=true;
        Code isolationlevelCode = new Code("_ISOLATIONLEVEL", false);
        isolationlevelCode.saveOnlyIfNotEmpty=true;
        Code autocommitCode = new Code("_AUTOCOMMIT", false);
        autocommitCode.saveOnlyIfNotEmpty=true;
        Code identifierQuoteStringCode = new Code("_IDENTIFIERQUOTESTRING", false);
        identifierQuoteStringCode.saveOnlyIfNotEmpty=true;
        Code userCode = new Code("_USER", true);
        Code passwordCode = new Code("_PASSWORD", false);
        passwordCode.encryptDecrypt = true;

        // Parents are added before their children; refresh, save and reload loops walk struV in
        // this order.
        addCode(null, driverCode);
        addCode(driverCode, develCode);
        addCode(driverCode, pathCode);
        addCode(driverCode, urlCode);
        addCode(urlCode, usesameconnectCode);
        addCode(urlCode, charsetnameCode);
        addCode(urlCode, isolationlevelCode);
        addCode(urlCode, autocommitCode);
        addCode(urlCode, identifierQuoteStringCode);
        addCode(urlCode, userCode);
        addCode(userCode, passwordCode);
        }

    /**
     * Builds the connection tree. It chains CONNECT → _SERVER → _PORT → _DATABASE, then the
     * database options and _USER, with _PASSWORD under _USER. _URL is never saved, and makeChanges
     * removes its key instead. The single-valued _DRIVER, _DEVEL, _PATH and _URLSAMPLE hang
     * directly off CONNECT.
     */
    public void makeConnectStru ()
        {
        Code connectCode = new Code("CONNECT", true);
        Code driverCode = new Code("_DRIVER", false);
        Code develCode = new Code("_DEVEL", false);
        Code pathCode = new Code("_PATH", false);
        Code urlsampleCode = new Code("_URLSAMPLE", false);
        Code tempUrlCode = new Code("_URL", false);
        tempUrlCode.neverSave = true;
        Code serverCode = new Code("_SERVER", true);
        Code portCode = new Code("_PORT", true);
        Code databaseCode = new Code("_DATABASE", true);
        Code usesameconnectCode = new Code("_USESAMECONNECT", false);
        usesameconnectCode.saveOnlyIfNotEmpty=true;
        Code charsetnameCode = new Code("_CHARSETNAME", false);
        charsetnameCode.saveOnlyIfNotEmpty=true;
        Code isolationlevelCode = new Code("_ISOLATIONLEVEL", false);
        isolationlevelCode.saveOnlyIfNotEmpty=true;
        Code autocommitCode = new Code("_AUTOCOMMIT", false);
        autocommitCode.saveOnlyIfNotEmpty=true;
        Code identifierQuoteStringCode = new Code("_IDENTIFIERQUOTESTRING", false);
        identifierQuoteStringCode.saveOnlyIfNotEmpty=true;
        Code userCode = new Code("_USER", true);
        Code passwordCode = new Code("_PASSWORD", false);
        passwordCode.encryptDecrypt = true;

        addCode(null, connectCode);
        addCode(connectCode, driverCode);
        addCode(connectCode, develCode);
        addCode(connectCode, pathCode);
        addCode(connectCode, urlsampleCode);
        addCode(connectCode, tempUrlCode);
        addCode(connectCode, serverCode);
        addCode(serverCode, portCode);
        addCode(portCode, databaseCode);
        addCode(databaseCode, usesameconnectCode);
        addCode(databaseCode, charsetnameCode);
        addCode(databaseCode, isolationlevelCode);
        addCode(databaseCode, autocommitCode);
        addCode(databaseCode, identifierQuoteStringCode);
        addCode(databaseCode, userCode);
        addCode(userCode, passwordCode);
        }


    /**
     * One multi-item root whose items are listed in reverse storage order, not sorted. Because new
     * tokens are appended to the list, the most recently added entry comes first.
     */
    public void makeFindWhatStru ()
        {
        Code findWhatCode = new Code("FINDWHAT", true);
        findWhatCode.sortedItems = false;
        findWhatCode.reverseOrderItems = true;
        addCode(null, findWhatCode);
        }


    public void makeFindWhereStru ()
        {
        Code findWhereCode = new Code("FINDWHERE", true);
        findWhereCode.sortedItems = false;
        findWhereCode.reverseOrderItems = true;
        addCode(null, findWhereCode);
        }


    public void makeFindReplaceStru ()
        {
        Code findReplaceCode = new Code("FINDREPLACE", true);
        findReplaceCode.sortedItems = false;
        findReplaceCode.reverseOrderItems = true;
        addCode(null, findReplaceCode);
        }

    /**
     * Looks up the Code by name and binds the component; findCode throws if the name is not in
     * this tree.
     */
    public void setComponent(String codeStr, JComponent component) throws Throwable
        {
        Code code = findCode(codeStr);
        setComponent(code, component);
        }

    /**
     * Stores the component, attaches this tree as its listener, and for combo boxes takes over the
     * Delete key. The key is bound on the editor text field when the box is editable, and on the
     * box itself otherwise.
     */
    public void setComponent(Code code, JComponent component) throws Throwable
        {
        code.component = component;
        addActionListener (code);

        if (code.component instanceof JComboBox)
            {
            JComboBox comboBox = (JComboBox)code.component;
            if ( comboBox.isEditable() )
                {
                JTextField comboBoxTextField = (JTextField) comboBox.getEditor().getEditorComponent();
                // If a DelAction from another tree is already bound here, it is retargeted through
                // newTree/newCode rather than wrapped a second time. That keeps one handler per
                // component.
                ActionListener oldDelActionListener = comboBoxTextField.getActionForKeyStroke(delKeyStroke);
                if (oldDelActionListener instanceof DelAction)
                    {
                    DelAction delAction = (DelAction) oldDelActionListener;
                    delAction.newTree = this;
                    delAction.newCode = code;
                    }
                else
                    {
                    // The previous Delete action is kept inside the DelAction so plain text
                    // deletion still works when no popup is open.
                    Action delAction = new DelAction(this, code, oldDelActionListener);
                    // replace the existing Delete mapping, keeping the old action for fallback
                    comboBoxTextField.unregisterKeyboardAction(delKeyStroke);
                    comboBoxTextField.registerKeyboardAction(delAction, delKeyStroke, JComponent.WHEN_FOCUSED);
                    }
                }
            else
                {
                ActionListener oldDelActionListener = comboBox.getActionForKeyStroke(delKeyStroke);
                if (oldDelActionListener instanceof DelAction)
                    {
                    DelAction delAction = (DelAction) oldDelActionListener;
                    delAction.newTree = this;
                    delAction.newCode = code;
                    }
                else
                    {
                    Action delAction = new DelAction(this, code, oldDelActionListener);
                    // replace the existing Delete mapping, keeping the old action for fallback
                    comboBox.unregisterKeyboardAction(delKeyStroke);
                    comboBox.registerKeyboardAction(delAction, delKeyStroke, JComponent.WHEN_FOCUSED);
                    }
                }
            }
        }

    /**
     * Detaches this tree from every bound component and forgets the components. It also turns off
     * last-used recording for later saves. A failure while removing one listener is reported and
     * does not stop the loop.
     */
    public void setComponentsToNull()
        {
        for (int i=0; i < struV.size(); i++)
            {
            Code code = (Code) struV.elementAt(i);
            try
                {
                if (code.component!=null)
                    {
                    removeActionListener (code);
                    code.oldDelActionListener = null;
                    }
                }
            catch (Throwable e)
                {
                MyUtil.msgError(e);
                }
            code.component = null;
            lastUsedFelvesz = false;
            }
        }


    /**
     * Delete-key handler for a combo box. When the popup is open, it asks for confirmation and
     * removes the highlighted item together with everything stored beneath it; otherwise it runs
     * the component's previous Delete action.
     */
    public class DelAction extends AbstractAction
        {
        ActionListener oldDelActionListener;
        MyPropertiesTree tree;
        Code code;
        /**
         * Set when another tree rebinds the same component. It is used only while the creating
         * tree's activeListener is false.
         */
        MyPropertiesTree newTree;
        Code newCode;

        DelAction(MyPropertiesTree tree, Code code, ActionListener oldDelActionListener)
            {
            this.tree = tree; this.code = code; this.oldDelActionListener = oldDelActionListener;
            }

        public void actionPerformed(ActionEvent e)
            {
            String deleteStr = MyUtil.fordit("Are you sure you want to delete this item and all of the related ones?");
            // The creating tree takes precedence. When it is inactive, the request goes to
            // newTree/newCode, and only if that tree is active.
            if ( tree.activeListener)
                {
                if (!((JComboBox)code.component).isPopupVisible())
                    {
                    if (oldDelActionListener!=null) oldDelActionListener.actionPerformed(e);
                    }
                else
                    {
                    try
                        {
                        // Reads the entry highlighted in the open popup, not the committed
                        // selection, so the item under the cursor is the one deleted.
                        String item = (String) MyUtil.getComboBoxPopupValue((JComboBox)code.component);
                        if ( MyUtil.msgYesNo(item, deleteStr, code.component)==JOptionPane.YES_OPTION )
                            {removeItem(code, item);}
                        }
                    catch (Throwable ex)
                        {
                        MyUtil.msgError(ex);
                        }
                    }
                }
            else
                {
                if (newTree!=null && newTree.activeListener)
                    {
                    if (!((JComboBox)code.component).isPopupVisible())
                        {
                        if (oldDelActionListener!=null) oldDelActionListener.actionPerformed(e);
                        }
                    else
                        {
                        try
                            {
                            String item = (String) MyUtil.getComboBoxPopupValue((JComboBox)code.component);
                            if ( MyUtil.msgYesNo(item, deleteStr, code.component)==JOptionPane.YES_OPTION )
                                {newTree.removeItem(newCode, item);}
                            }
                        catch (Throwable ex)
                            {
                            MyUtil.msgError(ex);
                            }
                        }
                    }
                }
            }
        }


    /**
     * For a multi-item code, reads the last-used token and then the value stored under pathString
     * plus that token; otherwise it reads the plain pathString key. For example, if
     * DRIVERS_LAST_USED holds 002, the value is read from DRIVER002. The result is empty if no
     * token is recorded, and it is decrypted for encrypted codes.
     */
    public String lastUsedValue(Code code)
        {
        String lastUsedValueStr= "";
        if (code.moreItems)
            {
            String pathLastUsedString = code.pathLastUsedString();
            String lastUsedNumberStr = prop.getProperty( pathLastUsedString,"");
            if (!lastUsedNumberStr.equals(""))
                {lastUsedValueStr = prop.getProperty( code.pathString()+lastUsedNumberStr,"");}
            }
        else
            {
            lastUsedValueStr = prop.getProperty( code.pathString(),"");
            }

        if (code.encryptDecrypt) {lastUsedValueStr=code.getDecrypted(lastUsedValueStr);}

        return lastUsedValueStr;
        }

    /**
     * Returns the recorded last-used token for a multi-item code, or empty for a single-valued
     * one.
     */
    public String lastUsedValueNo(Code code)
        {
        String pathLastUsedValueNoStr="";
        if (code.moreItems)
            {
            String pathLastUsedString = code.pathLastUsedString();
            pathLastUsedValueNoStr = prop.getProperty( pathLastUsedString,"");
            }
        return pathLastUsedValueNoStr;
        }

    /**
     * Loads every node's last-used token and value, then refills and shows any bound component.
     * Walking struV parent-first matters: each child's key contains its parent's codeNoStr, which
     * was set earlier in this same loop.
     */
    public void refreshFromLastUsedProperties() throws Throwable
        {
        for ( int i = 0; i<struV.size(); i++ )
            {
            Code code = (Code) struV.elementAt(i);
            String lastUsedValueStr = lastUsedValue(code);
            String lastUsedValueNoStr = lastUsedValueNo(code);
            code.setValueStr ( lastUsedValueNoStr, lastUsedValueStr );
            // Any JComboBox bound here must be a MyComboBox, because of the cast below.
            if (code.component != null)
                {
                addItems( code );
                setComponentText ( code, null, false);
                }
            if (code.component instanceof JComboBox)
                {
                ((MyComboBox)code.component).getTextField().select(0,0);
                }
            }
        }


    /**
     * JPasswordField is tested before JTextField because it is a subclass of it. Lists get a
     * selection listener instead of an action listener, and any other component type throws.
     */
    public void addActionListener (Code code) throws Throwable
        {
        if ( code.component != null )
            {
            if ( code.component instanceof JComboBox){((JComboBox)code.component).addActionListener(this);}
            else if ( code.component instanceof JPasswordField) {((JPasswordField)code.component).addActionListener(this);}
            else if ( code.component instanceof JTextField) {((JTextField)code.component).addActionListener(this);}
            else if ( code.component instanceof JList) {((JList)code.component).addListSelectionListener(this);}
            else {throw new Exception("addActionListener: Unknown component:" + code.component);}
            }
        }

    public void removeActionListener (Code code) throws Throwable
        {
        if ( code.component != null )
            {
            if ( code.component instanceof JComboBox){((JComboBox)code.component).removeActionListener(this);}
            else if ( code.component instanceof JPasswordField) {((JPasswordField)code.component).removeActionListener(this);}
            else if ( code.component instanceof JTextField) {((JTextField)code.component).removeActionListener(this);}
            else if ( code.component instanceof JList) {((JList)code.component).removeListSelectionListener(this);}
            else {throw new Exception("removeActionListener: Unknown component:" + code.component);}
            }
        }

    public void setComponentText( String codeStr, String newValueStr ) throws Throwable
        {
        setComponentText ( codeStr, newValueStr, true);
        }

    public void setComponentText( String codeStr, String newValueStr, boolean withListener ) throws Throwable
        {
        Code code = findCode(codeStr);
        setComponentText ( code, newValueStr, withListener );
        }


    /**
     * Detaches the listener first so the programmatic change below does not fire actionPerformed
     * back into this tree. If newValueStr is null, the component only shows the Code's current
     * value. Otherwise the value is stored first: unless fixCodeNo is set, it gets the token of
     * the matching stored item, or the next free token when no item matches.
     */
    public void setComponentText( Code code, String newValueStr, boolean withListener ) throws Throwable
        {
        removeActionListener (code);
        // Captured before the update so that, in fixCodeNo mode, the list entry holding the old
        // text can be found and replaced.
        String oldValueStr = getValueStr(code, true);
        if (newValueStr!=null)
            {
            String itemNoStr = null;
            if (code.moreItems && !code.fixCodeNo)
                {itemNoStr = getNumberOfValue( code, newValueStr );}
            setValueStr ( code, itemNoStr, newValueStr );
            }

        String valueStr = getValueStr(code, true);

        if ( code.component != null )
            {

            if ( code.component instanceof JComboBox)
                {
                // Adds the value to the combo model only if it is missing and non-empty, so
                // repeated calls do not create duplicates.
                if (valueStr!=null && !"".equals(valueStr)) { int i = MyComboBox.getElementIndex(((JComboBox)code.component).getModel(),valueStr ); if (i==-1) {((JComboBox)code.component).addItem ( valueStr);}  }
                ((JComboBox)code.component).setSelectedItem(valueStr);
                }
            else if ( code.component instanceof JPasswordField) {((JPasswordField)code.component).setText(valueStr);}
            else if ( code.component instanceof JTextField) {((JTextField)code.component).setText(valueStr);}
            else if ( code.component instanceof JList)
                {


                if (newValueStr!=null)
                    {
                    JList list = (JList) code.component;
                    DefaultListModel listModel = (DefaultListModel)list.getModel();



                    // Without fixCodeNo, the value is selected, or appended and then selected if
                    // the list does not contain it yet.
                    if (!code.fixCodeNo)
                        {

                        boolean volt=false; String segeds;
                        for (int i=0; i<listModel.getSize(); i++)
                            {segeds=(String)listModel.getElementAt(i);
                            if (newValueStr.equals(segeds)) {volt=true;break;}
                            }

                        if (volt){list.setSelectedValue(valueStr, true);}
                        else {listModel.addElement(valueStr); list.setSelectedValue(valueStr, true);}

                        }
                    else
                        {
                        // With fixCodeNo, the token stays the same and only its text changes, so
                        // the old entry is overwritten in place instead of adding a new one.
                        String segeds;
                        for (int i=0; i<listModel.getSize(); i++) {
                            segeds=(String)listModel.getElementAt(i);
                            if (oldValueStr.equals(segeds) ) {listModel.setElementAt(valueStr, i);break; }
                            }
                    
                        }

                    }
                }
            else {throw new Exception("setCodeComponentText: Unknown component:" + code.component);}
            }
        if (withListener) { addItemsRecursive(code);} // refresh the dependent child codes
        addActionListener (code);
        }




    /**
     * Copies every bound component's current text into its Code. Codes without a component keep
     * their values.
     */
    public void setValueFromComponents() throws Throwable
        {
        for ( int i = 0; i<struV.size(); i++ )
            {
            Code code = (Code) struV.elementAt(i);
            setValueFromComponent( code );
            }
        }

    public void setValueFromComponent( String codeStr ) throws Throwable
        {
        Code code = findCode(codeStr);
        setValueFromComponent(code);
        }

    /**
     * Reads the component and, for multi-item codes, looks up the token of that text. If no stored
     * item matches, the next free token is used but not yet written. With fixCodeNo set, the token
     * is left unchanged and only the text is replaced. A null reading becomes empty.
     */
    public void setValueFromComponent( Code code ) throws Throwable
        {


        String valueStr="";

        if (code.component==null){return;}

        valueStr = getComponentValue ( code );
        if (valueStr==null) {valueStr="";}

        String itemNoStr=null;
        if (code.moreItems && !code.fixCodeNo) { itemNoStr = getNumberOfValue( code, valueStr); }
        code.setValueStr( itemNoStr, valueStr );

        }

    /**
     * For an editable combo box, reads the editor's item rather than the selected item, so text
     * typed but not yet confirmed is included.
     */
    public String getComponentValue( Code code ) throws Throwable
        {
        String valueStr="";

        if (code.component==null){return "";}


            if ( code.component instanceof JComboBox)
                {
                if ( ((JComboBox) code.component).isEditable()  )
                    { valueStr = (String) ((JComboBox)code.component).getEditor().getItem(); }
                else {valueStr = (String) ((JComboBox)code.component).getSelectedItem();}
                }
            else if ( code.component instanceof JPasswordField) {valueStr = ((JPasswordField)code.component).getText();}
            else if ( code.component instanceof JTextField) {valueStr = ((JTextField)code.component).getText();}
            else if ( code.component instanceof JList)
                {valueStr = (String)((JList)code.component).getSelectedValue();}
            else {throw new Exception("setCodeValueFromComponents: Unknown component:" + code.component);}
        return valueStr;
        }


    /**
     * Only records the parent link and appends the node; callers must add parents first so that
     * loops over struV reach them before their children.
     */
    public void addCode ( Code parentCode, Code code )
        {
        code.parent=parentCode;
        struV.addElement( code );
        }


    /**
     * Linear search; the first Code with an equal codeStr wins, and an unknown name throws.
     */
    public Code findCode( String codeStr ) throws Throwable
        {
        for ( int i = 0; i<struV.size(); i++ )
            {
            Code code = (Code) struV.elementAt(i);
            if (code.codeStr.equals(codeStr)) { return code; }
            }
        throw new Exception("Did not find this code:"+codeStr);
        }


    public String getValueStr(String codeStr) throws Throwable
        {
        return getValueStr(codeStr, true);
        }

    public String getValueStr(String codeStr, boolean toExternal) throws Throwable
        {
        Code code = findCode(codeStr);
        return getValueStr(code, toExternal);
        }


    /**
     * toExternal true returns the decrypted text for encrypted codes; false returns the stored,
     * encrypted form.
     */
    public String getValueStr(Code code, boolean toExternal) throws Throwable
        {
        return code.getValueStr(toExternal);
        }


    public void setValueStr(String codeStr, String codeNoStr, String valueStr) throws Throwable
        {
        Code code = findCode(codeStr);
        setValueStr(code, codeNoStr, valueStr);
        }

    public void setValueStr(Code code, String codeNoStr, String valueStr)
        {
        code.setValueStr(codeNoStr, valueStr);
        }


    public MyVector getTokenItems(String codeStr) throws Throwable
        {
        Code code = findCode(codeStr);
        return getTokenItems(code);
        }


    public MyVector getTokenItems(Code code)
        {
        return getTokenItems(code, code.pathString());
        }

    public MyVector getTokenItems(String codeStr, String pathString) throws Throwable
        {
        Code code = findCode(codeStr);
        return getTokenItems(code, pathString);
        }


    /**
     * Splits the comma-separated token list stored under pathString plus the items suffix. A
     * single-valued code yields an empty vector.
     */
    public MyVector getTokenItems(Code code, String pathString)
        {
        MyVector vissza = new MyVector();

        if (code.moreItems)
            {
            String tokenListStr = prop.getProperty( code.pathItemsString( pathString ),"");
            String[] tokenArray = MyUtil.tokenizeReturnArray(tokenListStr, ",");
            for (int i=0; i< tokenArray.length; i++) {vissza.addElement(tokenArray[i]);}
            return vissza;
            }
        return vissza;
        }


    public MyVector getItems(String codeStr) throws Throwable
        {
        Code code = findCode(codeStr);
        return getItems(code);
        }


    public MyVector getItems(Code code)
        {
        return getItems(code, code.pathString());
        }

    public MyVector getItems(String codeStr, String pathString) throws Throwable
        {
        Code code = findCode(codeStr);
        return getItems(code, pathString);
        }


    public MyVector getItems(Code code, String pathString)
        {
        return getItems(code, pathString, true);
        }

    /**
     * Replaces each token by its stored value. With withSort, the list is reversed first (if
     * reverseOrderItems is set) and then sorted (if sortedItems is set). For example, tokens
     * 001,002,003 holding a, b and c come out as c, b, a for the find structures, whose
     * sortedItems is false.
     */
    public MyVector getItems(Code code, String pathString, boolean withSort)
        {
        MyVector vissza = new MyVector();

        if (code.moreItems)
            {
            vissza = getTokenItems(code, pathString);
            for (int i=0; i<vissza.size(); i++)
                {
                String segeds; segeds=prop.getProperty(pathString+vissza.get(i),"");
                vissza.set(i, segeds);
                }

            if (withSort)
                {
                if (code.reverseOrderItems)
                    {
                    MyVector v = new MyVector( vissza.size());
                    for (int i=vissza.size()-1; i>=0; i--)
                        {String segeds=(String)vissza.elementAt(i); v.addElement(segeds); }
                    vissza=v;
                    }

                if (code.sortedItems)
                    { MyUtil.sortVectorOneDimension(vissza, true); }
                }
            }
        return vissza;
        }


    public void addItems( String codeStr ) throws Throwable
        {
        Code code = findCode(codeStr);
        addItems(code);
        }

    /**
     * Replaces the component's entries with the stored items and selects the last-used value, or
     * an empty selection when none is recorded. The listener is detached during the refill so that
     * clearing and adding items does not trigger actionPerformed.
     */
    public void addItems( Code code ) throws Throwable
        {
        MyVector v = getItems( code );
        String lastUsedValueStr = lastUsedValue( code );


        removeActionListener (code);
        if ( code.component instanceof JComboBox )
            {
            JComboBox comboBox = (JComboBox) code.component;
            comboBox.removeAllItems();
            for (int i=0, xsize=v.size(); i<xsize; i++)
                {comboBox.addItem ( v.elementAt(i) );}
            
            if (lastUsedValueStr!=null && !"".equals(lastUsedValueStr))
                { comboBox.setSelectedItem(lastUsedValueStr); }
            else
                { comboBox.setSelectedItem(""); }
            }
        else if ( code.component instanceof JList )
            {
            JList list = (JList) code.component;
            DefaultListModel listModel = (DefaultListModel)list.getModel();
            listModel.removeAllElements();
            for (int i=0, xsize=v.size(); i<xsize; i++)
                {listModel.addElement( v.elementAt(i) );}

            if (lastUsedValueStr!=null && !"".equals(lastUsedValueStr))
                { list.setSelectedValue(lastUsedValueStr, true); }
            else
                { list.setSelectedValue("", true); }
            }
        else return;

        addActionListener (code);
        }


    public void addItemsRecursive( Code code ) throws Throwable
        { addItemsRecursive( code, false); }


    /**
     * Reloads every descendant of code from its last-used properties, depth-first. With the
     * default false, code itself is left untouched, and only its direct children and their
     * subtrees are rebuilt to match its current token.
     */
    public void addItemsRecursive( Code code, boolean lastUsedUpdate ) throws Throwable
        {
        if (lastUsedUpdate)
            {
            String lastUsedValueStr = lastUsedValue( code );
            String lastUsedValueNoStr = lastUsedValueNo( code );
            code.setValueStr ( lastUsedValueNoStr, lastUsedValueStr );
            addItems( code );
            if (code.component != null)
                {setComponentText( code, null, false);}
            }

        for ( int j = 0; j<struV.size(); j++)
            {
            Code code2 = (Code) struV.elementAt(j);
            if (code2.parent==code)
                {
                // true makes each child take its own last-used value and items before its own
                // children are rebuilt.
                addItemsRecursive( code2, true );
                }
            }
        }


    public String getNumberOfValue(String codeStr, String valueStr) throws Throwable
        {
        Code code = findCode(codeStr);
        return getNumberOfValue(code, valueStr);
        }

    public String getNumberOfValue(Code code, String valueStr)
        {
        return getNumberOfValue(code, valueStr, false, false);
        }


    /**
     * Set while getNumberOfValue trims an over-full list; removeItem calls getNumberOfValue again,
     * and this stops that inner call from starting another trim.
     */
    private boolean internalRemoveProces=false;

    /**
     * Finds or assigns the token for valueStr. With felvesz, it also writes the token list, writes
     * the value under the code's current codeNoStr, and optionally records the last-used token.
     * Callers set codeNoStr to the matching token first, as makeChanges does through
     * setValueFromComponents.
     */
    public String getNumberOfValue(Code code, String valueStr, boolean felvesz, boolean lastUsedFelvesz)
        {
        String tokenListStr = prop.getProperty( code.pathItemsString(),"");
        String[] tokenArray = MyUtil.tokenizeReturnArray(tokenListStr, ",");

        // With maxItems positive and the list longer than that, the value under the first token in
        // the stored list is removed with its whole subtree. Since new tokens are appended, that
        // first token is normally the oldest one. The list is then read again.
        if (!internalRemoveProces && code.maxItems>0 && tokenArray.length>code.maxItems)
            {
            internalRemoveProces=true;
            String removeValueStr = prop.getProperty( code.pathStringWithCode( tokenArray[0] ));
            try
                { removeItem(code, removeValueStr); }
            catch (Throwable ex)
                { MyUtil.msgError(ex); }
            internalRemoveProces=false;
            tokenListStr = prop.getProperty( code.pathItemsString(),"");
            tokenArray = MyUtil.tokenizeReturnArray(tokenListStr, ",");
            }

        String pathString = code.pathString();

        String curToken;

        // A fixed, non-empty codeNoStr is returned as it is; otherwise the token is found by
        // comparing stored values, so a renamed value keeps its token only in fixCodeNo mode.
        if (!code.fixCodeNo || code.codeNoStr==null || "".equals(code.codeNoStr))
            {

            //1 ciklus: kikeressük a tokenArrayból, hogy a tokenek közül melyik rendeltetett ehhez a valueStr-hez
            int holVolt=-1; String nextToken;
            for (int i=0; i< tokenArray.length; i++)
                {
                String segeds = prop.getProperty( pathString + tokenArray[i],"");
                if ( segeds.equals( valueStr ) )
                    { holVolt = i; break; }
                }


            // No stored item has this text, so a new token is taken. It joins the list only when
            // felvesz is set; otherwise it is just returned. An empty valueStr is treated like any
            // other text here.
            if (holVolt==-1)
                {
                nextToken = nextToken( code, tokenArray );
                if ( felvesz )
                    {
                    if (tokenListStr.equals("")) {tokenListStr = nextToken; }
                    else {tokenListStr = tokenListStr + "," + nextToken; }
                    }
                curToken = nextToken;
                }
            else
                {
                curToken = tokenArray[holVolt];
                }
            }
        else
            {
            curToken = code.codeNoStr;
            }


        if ( felvesz )
            {
            prop.setProperty( code.pathItemsString(), tokenListStr);
            prop.setProperty( code.pathStringWithCode(), valueStr);
            if (lastUsedFelvesz) {prop.setProperty( code.pathLastUsedString(), curToken);}
            }

        return curToken;
        }


    public String getValueOfNumber(Code code, String itemNoStr)
        {
        String valueStr = prop.getProperty( code.pathStringWithCode(itemNoStr));
        return valueStr;
        }



    public String getFirstNumber(String codeStr) throws Throwable
        {
        Code code = findCode(codeStr);
        return getFirstNumber(code);
        }


    public String getFirstNumber(Code code)
        {
        String tokenListStr = prop.getProperty( code.pathItemsString(),"");
        String[] tokenArray = MyUtil.tokenizeReturnArray(tokenListStr, ",");

        String itemNoStr = "";
        if (tokenArray.length>0)
            {itemNoStr = tokenArray[0];}
        return itemNoStr;
        }





    /**
     * Takes the largest token by string comparison, strips up to two leading zeros, and adds one.
     * If the result exceeds 5, it reuses the lowest unused number instead. For tokens 001 and 002,
     * the result is 3. For tokens standing for 1, 3 and 6, the count would reach 7, so the scan
     * returns 2, the first j whose strZero form is not in tokenArray.
     */
    public static String nextToken(Code code, String[] tokenArray)
        {
        String maxTokenStr = ""; 
        for (int i=0; i< tokenArray.length; i++)
            {
            // String comparison works here as long as every token has the same zero-padded length.
            if ( maxTokenStr.compareTo(tokenArray[i]) < 0 )  {maxTokenStr = tokenArray[i];}
            }
        if (maxTokenStr.startsWith("0")) {maxTokenStr=maxTokenStr.substring(1);}
        if (maxTokenStr.startsWith("0")) {maxTokenStr=maxTokenStr.substring(1);}
        // An empty token list gives 0, so the first token is 1 formatted by strZero.
        if (maxTokenStr.equals("")) {maxTokenStr="0";}
        int maxTokenInt = MyUtil.stringToInt(maxTokenStr);
        if ( ++maxTokenInt > 5 )
            {
            String segeds=MyUtil.padL("", code.tokenStringLength, "9"); int i=MyUtil.stringToInt(segeds);

            // look for the lowest token number not used yet
            String tempTokenStr;
            // The upper bound i is derived from tokenStringLength through padL. j stops at the
            // first value whose formatted form matches no existing token.
            for (int j=1; j<=i; j++)
                {
                tempTokenStr= MyUtil.strZero(""+j, code.tokenStringLength);
                int k;
                for (k=0; k< tokenArray.length; k++)
                    {
                    if (tempTokenStr.equals(tokenArray[k]))
                        {break;}
                    }
                if (k>=tokenArray.length)
                    {maxTokenInt = j; break;}
                }
            }
        String nextTokenStr = MyUtil.strZero(""+maxTokenInt, code.tokenStringLength);
        return nextTokenStr;
        }

    public void removeItem( String codeStr, String curValueStr ) throws Throwable
        {
        Code code = findCode(codeStr);
        removeItem( code, code, curValueStr );
        }
    public void removeItem( Code code, String curValueStr ) throws Throwable
        {
        removeItem( code, code, curValueStr );
        }

    /**
     * Removes one item of code and, recursively, every child item stored under it. It also removes
     * the component entry and the item's keys. rootCode marks the item the user asked to delete,
     * so only that top-level call reselects and reloads. Nested calls put back the values they
     * overwrote.
     */
    public void removeItem( Code rootCode, Code code, String curValueStr ) throws Throwable
        {

        removeActionListener (code);

        String segeds;
        // The current value and token are saved because the next two lines point code at the item
        // being deleted, which changes every child's key path.
        String oldValueStr=code.getValueStr();
        String oldCodeNoStr=code.codeNoStr;


        // Without felvesz this only looks up the token; if curValueStr is not stored, a fresh,
        // unused token comes back.
        String itemNoStr = getNumberOfValue(code, curValueStr);
        code.setValueStr(itemNoStr, curValueStr);


         //rekurzió a mélyebb elemek felé
        for ( int i = 0; i<struV.size(); i++ )
            {
            // Each child's items under the deleted parent are removed recursively. After that, the
            // child's list and last-used keys (or its single key) for this parent token are
            // deleted.
            Code code2 = (Code) struV.elementAt(i);
            if (code2.parent==code)
                {
                MyVector v = getItems(code2);
                for (int j=0; j<v.size(); j++)
                    {
                    removeItem(rootCode, code2, (String)v.elementAt(j));
                    }
                if (code2.moreItems)
                    {
                    String pathLastUsedString = code2.pathLastUsedString();
                    prop.remove(pathLastUsedString);
                    String pathItemsString = code2.pathItemsString();
                    prop.remove(pathItemsString);
                    }
                else
                    {
                    String pathString = code2.pathString();
                    prop.remove(pathString);
                    }
                }
            }


        JComboBox comboBox=null; JList list=null; DefaultListModel listModel=null;
        if ( code.component instanceof JComboBox)
            {
            comboBox=(JComboBox)code.component;
            }
        else if ( code.component instanceof JList)
            {
            list = (JList) code.component;
            listModel = (DefaultListModel)list.getModel();
            }

        // Remembers the selected position before removal so a list can select its neighbour
        // afterwards.
        int oldPos=-1;
        if (comboBox!=null) {oldPos = comboBox.getSelectedIndex(); comboBox.removeItem(curValueStr);}
        else if (list!=null) { oldPos=list.getSelectedIndex(); listModel.removeElement(curValueStr); }


        if (code.moreItems)
            {
            String pathString = code.pathStringWithCode();
            prop.remove(pathString);


            String pathLastUsedString = code.pathLastUsedString();



            String lastSegeds="";

            // After removal, the combo box's new selection is used, or its first entry if nothing
            // is selected. The list keeps the old position, clamped to the last index. An empty
            // component leaves the last-used value empty.
            if (comboBox!=null)
                {
                int pos = comboBox.getSelectedIndex();
                if (pos==-1) pos=0;

                if (pos!=-1 && pos < comboBox.getItemCount())
                    {lastSegeds = (String)comboBox.getItemAt(pos);}
                }
            else if (list!=null)
                {
                int pos = oldPos;
                if (pos > listModel.size()-1) pos=listModel.size()-1;

                if (pos!=-1 && pos < listModel.size())
                    {lastSegeds = (String)listModel.elementAt(pos);}
                }


            // The new last-used token is found by value. If the component is empty, this looks up
            // the empty string and, when no item holds it, gets a fresh unused token.
            String lastItemNoStr = getNumberOfValue(code, lastSegeds);
            prop.setProperty(pathLastUsedString, lastItemNoStr);


            String pathItemsString = code.pathItemsString();
            segeds = prop.getProperty( pathItemsString,"");
            // Deletes the token from the comma list and trims the leftover commas. For example,
            // removing 002 from 001,002,003 leaves 001,003, and removing 001 leaves 002,003.
            segeds = MyUtil.replaceAll(segeds, itemNoStr, "");
            segeds = MyUtil.replaceAll(segeds, ",,", ",");
            if (segeds.startsWith(",")) {segeds=segeds.substring(1);}
            if (segeds.endsWith(",")) {segeds=segeds.substring(0,segeds.length()-1);}
            prop.setProperty(pathItemsString, segeds);

            // Only when the user deleted the value currently held by the root code is the code
            // reloaded from its component, with its children rebuilt. Otherwise the value and
            // token saved at the start are put back.
            if (rootCode==code && curValueStr!=null && curValueStr.equals(oldValueStr) )
                {
                setValueFromComponent( code );
                addItemsRecursive( code );
                }
            else
                {
                code.setValueStr(oldCodeNoStr, oldValueStr);
                }


            }
        else
            {
            code.setValueStr(oldCodeNoStr, oldValueStr);
            }

        addActionListener (code);
        }

    /**
     * Reads all components, then writes each node to the properties in struV order. Because of
     * that order, a child's key includes the token its parent has just been given. fixCodeNo is
     * cleared for every node afterwards.
     */
    public void makeChanges() throws Throwable
        {
        setValueFromComponents();

        for ( int i = 0; i<struV.size(); i++ )
            {
            Code code = (Code) struV.elementAt(i);
            if (code.neverSave)
                {
                prop.remove(code.pathStringWithCode());
                }
            else if (code.moreItems)
                {
                // Removes the key only when saveOnlyIfNotEmpty is set and the value is empty;
                // every other case is saved.
                if ( code.saveOnlyIfNotEmpty && (!code.saveOnlyIfNotEmpty || "".equals(code.getValueStr()) ))
                    {
                    prop.remove(code.pathStringWithCode());
                    }
                else
                    {
                    // Registers the value under a found or new token and updates the item list.
                    // The next line then writes the stored, internal form over the text written
                    // here, so encrypted codes keep their encrypted form in the properties.
                    getNumberOfValue(code, code.getValueStr(), true, lastUsedFelvesz);
                    prop.setProperty(code.pathStringWithCode(),  code.getValueStr(false));
                    }
                int maxItems = code.maxItems;
                }
            else
                {
                // Same rule for single-valued codes, which are keyed by pathString with no token.
                if ( code.saveOnlyIfNotEmpty && (!code.saveOnlyIfNotEmpty || "".equals( code.getValueStr()) ) )
                    {
                    prop.remove( code.pathString() );
                    }
                else
                    {
                    prop.setProperty(code.pathString(), code.getValueStr(false));
                    }
                }
            code.fixCodeNo = false;
            }
        }



    public String toString()
        {
        String vissza="";
        for ( int j = 0; j<struV.size(); j++ )
            {
            Code code = (Code) struV.elementAt(j);
            vissza += code.toString() + "\n";
            }
        return vissza;
        }


    /**
     * One node of the settings tree. It holds the currently selected value, the token that
     * identifies it among its siblings, storage options, and its parent and component links.
     */
    public class Code
        {
        public String codeStr;
        /**
         * Token of the current item. Ancestors add it to the keys of all their descendants, so
         * changing it switches every child to another item's settings.
         */
        public String codeNoStr;

        public String endOfMoreLastUsedStr;
        public String endOfMoreStr;
        /**
         * When true, getNumberOfValue and setValueFromComponent keep the current token instead of
         * looking it up by value, so editing the text renames the item rather than adding a new
         * one; makeChanges clears it.
         */
        public boolean fixCodeNo;

        public boolean moreItems;
        public boolean sortedItems;
        public boolean reverseOrderItems;
        /**
         * Trimming in getNumberOfValue applies only when this is positive, so the default of -1
         * means no limit.
         */
        public int maxItems=-1;
        public boolean saveOnlyIfNotEmpty;
        public boolean neverSave;
        public Code parent;
        public ActionListener oldDelActionListener;
        public JComponent component;
        public boolean encryptDecrypt;
        public int tokenStringLength = 3;
        /**
         * Holds the encrypted text when encryptDecrypt is set; getValueStr(true) decrypts it on
         * the way out.
         */
        private String internalValueStr;


        public Code(String codeStr, boolean moreItems)
            {
            this.codeStr = codeStr; this.moreItems = moreItems;
            sortedItems = true; reverseOrderItems = false;
            saveOnlyIfNotEmpty = neverSave = false;
            encryptDecrypt = false;
            codeNoStr = internalValueStr = "";
            parent = null;
            fixCodeNo = false;
            }

        public String getEncrypted(String valueStr)
            {
            if (encryptDecrypt) {valueStr=MyUtil.getEncryptedConnectPassword(valueStr);}
            return valueStr;
            }

        public String getDecrypted(String valueStr)
            {
            if (encryptDecrypt) {valueStr=MyUtil.getDecryptedConnectPassword(valueStr);}
            return valueStr;
            }

        public String getValueStr() { return getValueStr(true);}
        public String getValueStr(boolean toExternal)
            {
            String vissza = internalValueStr;
            if (toExternal && encryptDecrypt) { vissza = getDecrypted(vissza); }
            return vissza;
            }


        /**
         * A null value is stored as empty. The token changes only for multi-item codes and only
         * when one is supplied, so passing null keeps the current token.
         */
        public void setValueStr(String codeNoStr, String valueStr)
            {
            if (valueStr==null) {valueStr="";}
            if (moreItems && codeNoStr!=null) {this.codeNoStr=codeNoStr; }
            if (encryptDecrypt) {valueStr=getEncrypted(valueStr);}
            internalValueStr=valueStr;
            }

        public String pathStringWithCode()
            {
            return pathStringWithCode(codeNoStr);
            }

        public String pathStringWithCode (String codeNo)
            {
            return pathString() + codeNo;
            }

        /**
         * Builds the key from the nearest parent outward to the root, adding each ancestor's name
         * and current token in front. For example, _PORT under _SERVER 004 under CONNECT 001 gives
         * CONNECT001_SERVER004_PORT.
         */
        public String pathString()
            {
            String vissza = codeStr; Code code=this;
            while (code.parent!=null)
                {
                code=code.parent;
                vissza = code.codeStr + code.codeNoStr + vissza;
                }
            return vissza;
            }

        /**
         * Same as pathString(), but the ancestors' tokens come from previousCodeNoV, read from its
         * last element for the nearest parent back toward its first element for the root. The
         * vector needs at least one entry per ancestor.
         */
        public String pathString (MyVector previousCodeNoV)
            {
            String vissza = codeStr; Code code=this;
            int parentCount=0;
            while (code.parent!=null)
                {
                code=code.parent;
                vissza = code.codeStr + previousCodeNoV.get(previousCodeNoV.size()-1-parentCount) + vissza;
                parentCount++;
                }
            return vissza;
            }

        /**
         * Key of the last-used token: the path followed by S_LAST_USED unless endOfMoreLastUsedStr
         * was set beforehand, for example DRIVERS_LAST_USED.
         */
        public String pathLastUsedString()
            {
            if (endOfMoreLastUsedStr==null) {endOfMoreLastUsedStr = "S_LAST_USED";}
            return pathString() + endOfMoreLastUsedStr;
            }

        public String pathItemsString()
            {return pathItemsString ( pathString());}

        /**
         * Key of the comma-separated token list: the path followed by S unless endOfMoreStr was
         * set beforehand, for example DRIVER001_URLS.
         */
        public String pathItemsString (String pathString)
            {
            if (endOfMoreStr==null) {endOfMoreStr = "S";}
            return pathString + endOfMoreStr;
            }

        public String toString()
            {
            String vissza =
              "treeName:"+MyPropertiesTree.this.treeName
              +"  codeStr:"+codeStr+" ("+codeNoStr+")"
              + "  more:"+moreItems
              + "  valueStr:"+getValueStr(true)
              + "   pathString():"+pathString();
            if (encryptDecrypt)  { vissza = vissza + "   internalValueStr:"+getValueStr(false);}
            if (component!=null)
                {
                // A failure to read the component only leaves that part out of the text.
                try{vissza = vissza + "    getComponentValue:"+MyPropertiesTree.this.getComponentValue(this);}catch (Throwable e)
                    {
                    }
                }
            return vissza;
            }

        }

    /**
     * Ignores events while the selection is still adjusting. For a list owned by this tree, it
     * re-reads every component and rebuilds that list's subtree; errors are shown but do not stop
     * the loop.
     */
    public void valueChanged(ListSelectionEvent e)
        {
        if (!activeListener ) {return;}
        if (e.getValueIsAdjusting()) {return;} // skip intermediate events while the selection is still changing
        for ( int i = 0; i<struV.size(); i++ )
            {
            Code code = (Code) struV.elementAt(i);
            if (code.component == e.getSource())
                {
                try {
                    setValueFromComponents();
                    addItemsRecursive( code );
                    }
                catch (Throwable ex)
                    { MyUtil.msgError(ex); }
                }
            }
        if (additionalListSelectionListener!=null) {additionalListSelectionListener.valueChanged(e);}
        }

    /**
     * Handles Enter or selection in a bound combo box or text field. It reads only the source
     * component, then reloads that code's children from their last-used settings.
     */
    public void actionPerformed(ActionEvent e)
        {
        if (!activeListener) {return;}
        for ( int i = 0; i<struV.size(); i++ )
            {
            Code code = (Code) struV.elementAt(i);
            if (code.component == e.getSource())
                {
                try {
                    setValueFromComponent( code );
                    addItemsRecursive( code );
                    }
                catch (Throwable ex)
                    { MyUtil.msgError(ex); }
                }
            }
        }

    public static void main(String[] args) {
    }

}
