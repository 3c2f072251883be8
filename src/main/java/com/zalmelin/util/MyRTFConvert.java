/*
 * Converts an HTML string to an RTF document. htmlToRtf parses the input into the htmlParser field
 * and walks its elements with hasNext and next. It writes the RTF body into a buffer and collects
 * font faces and colours in the order they first appear. Then it writes the header with those
 * tables and appends the body. getPlainHtml reads the same parser, so it needs an earlier
 * htmlToRtf call on this object.
 */
package com.zalmelin.util;

import java.awt.Color;

public class MyRTFConvert {
  MyHTMLParser htmlParser;

    public String getPlainHtml() {
      StringBuilder sb = new StringBuilder(100);

      // Reads elemV by index rather than through next, so the result does not depend on how far
      // htmlToRtf iterated. Line breaks inside text are dropped, and only br tags start new lines.
      for( int i=0; i < htmlParser.elemV.size(); i++ ) {
        MyHtmlElement elem = (MyHtmlElement)htmlParser.elemV.get(i);
        if( elem.isText ) {
          String segeds = elem.text;
          segeds = MyUtil.replaceAll(segeds,"&nbsp;"," ");
          segeds = MyUtil.replaceAll(segeds,"\r\n","");// pc
          segeds = MyUtil.replaceAll(segeds,"\r","");// mac
          segeds = MyUtil.replaceAll(segeds,"\n","");// linux
          sb.append(segeds);
        } else if(elem.tagName.equalsIgnoreCase("br")){
          sb.append(MyUtil.getEndOfLine());
        }
      }
      return sb.toString();
    }

    public String htmlToRtf(String htmlStr) throws Throwable {
      StringBuilder textSb = new StringBuilder(htmlStr.length());
      htmlParser = new MyHTMLParser();
      htmlParser.parse(htmlStr);

      MyVector fonttblV = new MyVector();
      MyVector colortblV = new MyVector();

      while( htmlParser.hasNext() ) {
        MyHtmlElement elem = htmlParser.next();
        if(elem.isText){
          String segeds = elem.text;
          segeds = MyUtil.replaceAll(segeds, "&nbsp;", " ");
          // Turns char 160 into a plain space as well as the &nbsp; entity.
          segeds = MyUtil.replaceAll(segeds, "" + ((char)(160)), " ");

          // heber karakter eseten jobbrol balra iras
          for( int i=0; i < segeds.length(); i++ ) {
            // One such character is enough: \rtlch is written once before the segment and the scan
            // stops.
            char c = segeds.charAt(i);
            // 0x0590 to 0x05ff range or 0xfb00 to 0xfb4f range
            if( (c>=0x0590 && c<= 0x05ff) || (c>= 0xfb00 && c<=0xfb4f) ) {
              textSb.append("\\rtlch ");
              break;
            }
          }
          segeds = MyUtil.convertHTMLToPlain(segeds);
          for( int i=0; i < segeds.length(); i++ ) {
            char c = segeds.charAt(i);
            if( c > 127) {
              textSb.append("\\u"+(int)c+" ?");
            } else if( c == '\\' || c == '{' || c == '}' ) {
              // Backslash and braces are RTF control characters and must be escaped to appear as
              // text.
              textSb.append('\\').append(c);
            } else
              textSb.append(c);
          }
        } else {
          int fontNumber = 0;
          int colorNumber = 0;
          boolean voltColor = false;
          if(elem.tagName.equalsIgnoreCase("html") && elem.isStartTag) {
          } else if(elem.tagName.equalsIgnoreCase("body") && elem.isStartTag) {
          } else if(elem.tagName.equalsIgnoreCase("font") && elem.isStartTag){
            // Opens an RTF group so the font, size and colour set here end at the "}" written for
            // </font>.
            textSb.append("{");
            MyHtmlElementAttribute attr = elem.getAttribute("face");
            if( attr!=null) {
              // Faces are numbered by first appearance, starting at 1: faces Arial, Tahoma, Arial
              // give \f1, \f2, \f1, matching the table built below.
              fontNumber = fonttblV.indexOf(attr.attrValue);
              if( fontNumber == -1) {
                fonttblV.add(attr.attrValue);
                fontNumber = fonttblV.size()-1;
              }
              textSb.append("\\f"+(fontNumber+1)+" ");
            }
            attr = elem.getAttribute("style");
            if( attr!=null) {
              // Only font-size is used from the style. Each ';' part is split at its first ':',
              // "pt" or "px" is removed, and the number is converted. It is doubled because RTF
              // \fs counts half-points.
              MyVector v = MyUtil.tokenize(attr.attrValue, ";");
              for(int i=0; i < v.size(); i++) {
                String segeds = (String)v.get(i);
                int pos = segeds.indexOf(":");
                if(pos != -1){
                  String attrName = segeds.substring(0,pos).trim();
                  String attrValue = segeds.substring(pos+1).trim();
                  if( attrName.equalsIgnoreCase("font-size")){
                    segeds = attrValue;
                    segeds = MyUtil.replaceAll(segeds,"pt","");
                    segeds = MyUtil.replaceAll(segeds,"px","");
                    int size = MyUtil.stringToInt(segeds);
                    size = MyUtil.getNativeFontSize(size);

                    textSb.append("\\fs"+(size*2)+" ");
                  }
                }
              }
            }
            attr = elem.getAttribute("color");
            if( attr!=null) {
              colorNumber = colortblV.indexOf(attr.attrValue);
              if( colorNumber == -1) {
                colortblV.add(attr.attrValue);
                colorNumber = colortblV.size()-1;
              }
              // The +1 skips the empty first entry that the colour table starts with (";" after
              // \colortbl).
              textSb.append("\\cf"+(colorNumber+1)+" ");
              voltColor = true;
            }
          } else if(elem.tagName.equalsIgnoreCase("font") && elem.isEndTag){
            textSb.append("}");
          } else if(elem.tagName.equalsIgnoreCase("b") && elem.isStartTag){
            textSb.append("\\b ");
          } else if(elem.tagName.equalsIgnoreCase("b") && elem.isEndTag){
            textSb.append("\\b0 ");
          } else if(elem.tagName.equalsIgnoreCase("i") && elem.isStartTag){
            textSb.append("\\i ");
          } else if(elem.tagName.equalsIgnoreCase("i") && elem.isEndTag){
            textSb.append("\\i0 ");
          } else if(elem.tagName.equalsIgnoreCase("u") && elem.isStartTag){
            textSb.append("\\ul ");
          } else if(elem.tagName.equalsIgnoreCase("u") && elem.isEndTag){
            textSb.append("\\ul0 ");
          } else if(elem.tagName.equalsIgnoreCase("a")){
            // a linkeket kihagyjuk
          } else if(elem.tagName.equalsIgnoreCase("br")){
            // Start and end br tags alike become \par.
            textSb.append("\\par ");
          } else if(elem.tagName.equalsIgnoreCase("sup") && elem.isStartTag){
            textSb.append("\\super ");
          } else if(elem.tagName.equalsIgnoreCase("sup") && elem.isEndTag){
            textSb.append("\\nosupersub ");
          }
        }

      }
      // Closes the group opened by "{\rtf1" in the header.
      textSb.append("}");

      // The header is built after the body because the font and colour tables are known only once
      // every element has been seen, and RTF needs them before the text.
      StringBuilder sb = new StringBuilder(htmlStr.length());

      sb.append("{\\rtf1\\ansi\\ansicpg1250");

      sb.append("\\deff0");
      sb.append("\\deflang1033");

      if( fonttblV.size() != 0 ) {
        sb.append("{\\fonttbl");
        for(int i=0; i < fonttblV.size(); i++) {
          sb.append("{\\f"+(i+1)+"\\fnil\\fcharset238 "+fonttblV.get(i)+";}");
        }
        sb.append("}\n");
      }

      if( colortblV.size() != 0 ) {
        sb.append("{\\colortbl ;");
        for(int i=0; i < colortblV.size(); i++) {
          String colorHexStr = (String)colortblV.get(i);
          colorHexStr = MyUtil.replaceAll(colorHexStr,"#","");
          // After the '#' is removed, new Color(int) takes red from bits 16–23, green from bits
          // 8–15 and blue from bits 0–7 of the parsed value.
          int colorValue = MyProperties.fromHex(colorHexStr);
          Color color = new Color(colorValue);

          sb.append("\\red"+color.getRed()+"\\green"+color.getGreen()+"\\blue"+color.getBlue()+";");
        }
        sb.append("}\n");
      }
      sb.append("\\viewkind4\\uc1");
      sb.append("\\pard");
      sb.append(textSb);
      return sb.toString();
    }
}
