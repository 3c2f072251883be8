/*
 * Holds one piece of parsed HTML: either a run of text or a tag with its name, raw tag text and a
 * list of MyHtmlElementAttribute objects. The no-argument constructor marks a start tag and the
 * String constructor marks text. The isStartTag, isEndTag and isText flags are public and
 * independent, so other code may set them in any mix. parseFillTextHtml turns the element into
 * plain text in textNonHtml. Attribute lookups match names case-insensitively by upper-casing both
 * sides, and generateTagText rebuilds tagText from tagName and the attributes.
 */
package com.zalmelin.util;

/*
<html>
 This is text we are intested in<br> Yes interested<br>
  <table border="2">
  <tr><td colspan="2">sd</td></tr>
  </table>
</html>
*/
public class MyHtmlElement implements Cloneable {

  public String text = "";
  public String textNonHtml = "";
  public String tagName = "";
  public String tagText = "";
  /**
   * Holds MyHtmlElementAttribute objects in the order they were added; duplicate names are allowed
   * and lookups find the earliest.
   */
  public MyVector elementAttributeV = new MyVector(0);

  public boolean isStartTag = false;
  public boolean isEndTag = false;
  public boolean isText = false;

  public MyHtmlElement() {
    isStartTag = true;
  }

  public MyHtmlElement(String text) {
    this.text=text;
    this.isText = true;
  }

  /**
   * Object.clone copies fields shallowly, so the copy shares elementAttributeV with the original:
   * addAttribute on one shows in both, while removeAllAttributes swaps in a new list for that
   * object only.
   */
  public Object clone() {
    try {
      return super.clone();
    } catch(CloneNotSupportedException e) {
      throw new Error("Cloning not allowed.");
    }
  }

  /**
   * Uses a fresh parser per call and returns the first parsed element, or null when the parser
   * yields none (for example on an empty string).
   */
  public static MyHtmlElement getFirstMyHtmlElement(String tagText) {
    MyHTMLParser parser = new MyHTMLParser();
    parser.parse(tagText);
    if( parser.elemV.size() > 0 )
      return (MyHtmlElement)parser.elemV.get(0);
    else
      return null;
  }

  public String getInnerTagText() {
    String s = tagText;
    // Strips only when both ends are present, so "<br/>" becomes "br/" but "a>" stays unchanged.
    if( s.startsWith("<") && s.endsWith(">") ) {
      s = s.substring(1,s.length()-1);
    }
    return s;
  }

  /**
   * For text, control characters become spaces and runs of spaces shrink to one, but a leading
   * space is kept. For example, "a  &amp;b" becomes "a &b". Tags get "\n" for br, hr, td, h1 to h6
   * and li; p gets it on its end tag, and on its start tag only if the flag is set.
   */
  protected void parseFillTextHtml(boolean isStartingSpaceEnabled) {
    if(!isStartTag && !isEndTag) {
      int slen = text.length();
      StringBuilder tmp = new StringBuilder(slen);
      char c;
      // Starting at a space, with the i != 0 test below, keeps a leading space while later repeats
      // are dropped.
      char prevCh = ' ';
      for( int i=0; i < slen; i++ ) {
        c = text.charAt(i);
        if( c <= ' ')
            c = ' ';
         // c = 32 azaz spacenel kisebb nothing
        boolean lehet = true;
        // A space after a space is skipped, so "a \t b" becomes "a b" once the tab has turned into
        // a space.
        if( i != 0 && c == ' ' && prevCh == ' ')
            lehet = false;
        if( c=='&' ) {
          String s;
          // Longer entities are tried first; a match clears lehet so the shorter checks and the
          // final append skip, and i moves to the entity's last char because the loop adds one
          // more. Trace "x&lt;y": at i=1 the 6- and 5-char tests fail, "&lt;" matches, '<' is
          // added, i becomes 4 and the loop resumes at 'y', giving "x<y". An unmatched '&' is kept
          // as is.
          if( lehet && (i+6 <= slen) ) { // van meg &nbsp; be kene ferne mondjuk
            s = text.substring(i,i+6);
            if( s.equals("&nbsp;")) {
              // Char 160 is above ' ', so it is not folded into a space or merged with neighbours.
              tmp.append((char)160);
              lehet = false;i = i+5;
            } else if( s.equals("&quot;")) {
              tmp.append('\"');
              lehet = false;i = i+5;
            }
          }
          if( lehet && (i+5 <= slen) ) { // van meg & be kene ferne mondjuk
            s = text.substring(i,i+5);
            if( s.equals("&amp;")) {
              tmp.append('&');
              lehet = false;i = i+4;
            }
          }
          if( lehet && (i+4 <= slen) ) { // van meg &lt; be kene ferne mondjuk
            s = text.substring(i,i+4);
            if( s.equals("&lt;")) {
              tmp.append('<');
              lehet = false;i = i+3;
            } else if( s.equals("&gt;")) {
              tmp.append('>');
              lehet = false;i = i+3;
            }
          }
        }
        if( lehet)
          tmp.append(c);
        prevCh = c;
      }
      textNonHtml = tmp.toString();
    } else { // tag elem
      // Tags not listed below give an empty string. Names are compared exactly, so only lower-case
      // names such as "br" match.
      textNonHtml = "";
      if( tagName.equals("br"))
        textNonHtml = "\n";
      else if(tagName.equals("p")) {
        if( isEndTag )
          textNonHtml="\n";
        else if( isStartingSpaceEnabled )
          textNonHtml="\n";
        } else if(tagName.equals("hr")) {
          textNonHtml="\n";
        }
        else if(tagName.equals("td")) {
          if( isEndTag )
            textNonHtml = "\n";
          else
            textNonHtml = "\n";
        }
        else if(tagName.equals("h1")) {
          if( isEndTag )
            textNonHtml = "\n";
          else
            textNonHtml = "\n";
        }
        else if(tagName.equals("h2")) {
          if( isEndTag )
            textNonHtml = "\n";
          else
            textNonHtml = "\n";
        }
        else if(tagName.equals("h3")) {
          if( isEndTag )
            textNonHtml = "\n";
          else
            textNonHtml = "\n";
        }
        else if(tagName.equals("h4")) {
          if( isEndTag )
            textNonHtml = "\n";
          else
            textNonHtml = "\n";
        }
        else if(tagName.equals("h5")) {
          if( isEndTag )
            textNonHtml = "\n";
          else
            textNonHtml = "\n";
        }
        else if(tagName.equals("h6")) {
          if( isEndTag )
            textNonHtml = "\n";
          else
            textNonHtml = "\n";
        }
        else if(tagName.equals("li")) {
          if( isEndTag )
            textNonHtml = "\n";
          else
            textNonHtml="\n";
        }
      }
    }

    public String toString() {
      String s = "";
      // Debug text only: flags, then text and textNonHtml between asterisks, then the name and
      // attributes when present.
      if( isStartTag )
        s+="START TAG ";
      if( isEndTag )
        s+="END TAG ";
      if( isStartTag || isEndTag )
        s+="  ";
      if( isText ) {
        s+="TEXT:*"+text+"*";
        s+="  TEXTNONHTML:*"+textNonHtml+"*";
      }
      if( !MyUtil.isEmpty(tagName))
        s+="  tagName:"+tagName;
      if( elementAttributeV.size() != 0 )
        s+="  attr:"+elementAttributeV;
      return s;
    }

  public void removeAllAttributes() {
    this.elementAttributeV = new MyVector(0);
  }

  public MyHtmlElementAttribute getAttributeAtIndex(int index) {
    return (MyHtmlElementAttribute)elementAttributeV.get(index);
  }

  public MyHtmlElementAttribute getAttribute(String attrName) {
    // Case Insensitive az attrName megadasa
    attrName = attrName.toUpperCase();
    for(int i=0;i<elementAttributeV.size();i++) {
      MyHtmlElementAttribute attr = (MyHtmlElementAttribute)elementAttributeV.get(i);
      String xAttrName = attr.attrName.toUpperCase();
      if( attrName.equals(xAttrName))
        return attr;
    }
    return null;
  }

  public String getAttributeValue(String attrName) {
    // Case Insensitive az attrName megadasa
    MyHtmlElementAttribute attr = getAttribute(attrName);
    // Null means the attribute is absent; a present attribute may still hold an empty string.
    if( attr!=null)
      return attr.attrValue;
    else
      return null;
  }

  // Ha ezeketn az attr nevvel mar elem volt, akkor azt kicsereli, vagy az attribute ninc akkor
  // beteszi. Ha az ertek nulla, akkor pedig kitorli ha volt mar ilyen.
  public void setAttributeValue(String attrName, String newValue) {
    // An empty value removes only the first attribute with that name. A non-empty value updates
    // the first match in place, or appends a new attribute with the name spelled as given.
    if( MyUtil.isEmpty(newValue)) {
      // Torlunk
      // Case Insensitive az attrName megadasa
      attrName = attrName.toUpperCase();
      for(int i=0;i<elementAttributeV.size();i++) {
        MyHtmlElementAttribute attr = (MyHtmlElementAttribute)elementAttributeV.get(i);
        String xAttrName = attr.attrName.toUpperCase();
        if( attrName.equals(xAttrName)) {
          elementAttributeV.removeAt(i);
          return ;
        }
      }
      return;
    }
    MyHtmlElementAttribute attr = getAttribute(attrName);
    if( attr!=null) {
      attr.attrValue = newValue;
    } else {
      attr = new MyHtmlElementAttribute();
      attr.attrName = attrName;
      attr.attrValue = newValue;
      addAttribute(attr);
    }
  }

  public boolean containsAttribute(String attrName) {
     return containsAttribute(attrName, null);
  }

  public boolean containsAttribute(String attrName, String attrValue) {
    // Case Insensitive az attrName megadasa
    attrName = attrName.toUpperCase();
    if (attrValue != null) {
      attrValue = attrValue.toUpperCase();
    }
    for (int i = 0; i < elementAttributeV.size(); i++) {
      MyHtmlElementAttribute attr = (MyHtmlElementAttribute)elementAttributeV.get(i);
      String xAttrName = attr.attrName.toUpperCase();
      if( attrName.equals(xAttrName)) {
        // Only the first attribute with the name is checked; a later one with the same name never
        // decides the result.
        if( attrValue==null )
          return true;
        // vizsgaljuk az ertek egyezest
        int ret = MyUtil.compare(attr.attrValue,attrValue,true);
        if( ret == 0)
          return true;
        else
          return false;
      }
    }
    return false;
  }

  public boolean containsAttributeAndValuePart(String attrName, String attrValue) {
    // Case Insensitive az attrName megadasa
    attrName = attrName.toUpperCase();
    if (attrValue != null) {
      attrValue = attrValue.toUpperCase();
    }
    for (int i = 0; i < elementAttributeV.size(); i++) {
      MyHtmlElementAttribute attr = (MyHtmlElementAttribute)elementAttributeV.get(i);
      String xAttrName = attr.attrName.toUpperCase();
      if( attrName.equals(xAttrName)) {
        if( attrValue==null )
          return true;
        // vizsgaljuk az ertek egyezest
        String s = attr.attrValue.toUpperCase();
        // Matches part of the value, ignoring case: a stored "Menu Item" with the argument "item"
        // gives true.
        int pos = s.indexOf(attrValue);
        if( pos!=-1)
          return true;
        else
          return false;
      }
    }
    return false;
  }

  public void addAttribute(String attrName, String attrValue) {
    MyHtmlElementAttribute elementAttribute = new MyHtmlElementAttribute();
    elementAttribute.attrName = attrName;
    elementAttribute.attrValue = attrValue;
    addAttribute(elementAttribute);
  }

  /**
   * Appends without checking for an existing name, so duplicates can build up.
   */
  public void addAttribute(MyHtmlElementAttribute elementAttribute) {
    elementAttributeV.add(elementAttribute);
  }

  public int getAttributeCount() {
    return elementAttributeV.size();
  }

  public void generateTagText() {
    StringBuilder sb = new StringBuilder(50);
    sb.append("<");
    // An end tag with no attributes becomes "</name>", while one with attributes takes the
    // self-closing form, e.g. "<img src="a.png" />".
    if( isEndTag && elementAttributeV.size() == 0)
      sb.append("/");
    sb.append(tagName);
    if( elementAttributeV.size() > 0 ) {
      sb.append(" ");
    }
    for( int i=0; i < elementAttributeV.size(); i++ ) {
      if( i>0 )
        sb.append(" ");
      MyHtmlElementAttribute attr = (MyHtmlElementAttribute)elementAttributeV.get(i);
      // A value that contains a double quote is wrapped in single quotes so it does not end the
      // attribute early.
      if( attr.attrValue != null && attr.attrValue.indexOf("\"") != -1 )
        sb.append(attr.attrName+"=\'"+attr.attrValue+"\'");
      else
        sb.append(attr.attrName+"=\""+attr.attrValue+"\"");
    }
    if( isEndTag && elementAttributeV.size() > 0)
      sb.append(" /");
    sb.append(">");
    this.tagText = sb.toString();
  }

  public void htmlEncodeText() {
    // Tag elements are left untouched; only text is passed through MyUtil.htmlEncode.
    if(this.isText) {
      this.text = MyUtil.htmlEncode(this.text);
    }
  }
}
