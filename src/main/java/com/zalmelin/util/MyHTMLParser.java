/*
 * Splits an HTML or XML string into a flat, ordered list of elements in elemV: text runs, tags
 * with their attributes, and CDATA sections. Comment blocks are left out. parse makes one pass
 * over the characters, using a set of boolean state flags to route each character. A final pass
 * then either lower-cases tag names or runs fixElement to fill plain text and carry spacing state
 * from one element to the next. After parsing, initStack resets a cursor, and next() walks the
 * list while keeping a stack of open start tags. Static helpers search the list, rebuild strings
 * and strip delimited blocks.
 */
package com.zalmelin.util;

public class MyHTMLParser {
	/**
	 * The parse result, replaced by a new vector on each parse call. It is read everywhere as
	 * MyHtmlElement objects in source order.
	 */
	public MyVector elemV;

	public boolean isDebug=false;
	/**
	 * When true, the raw source of each tag, from '<' through '>', is collected into tagText.
	 * getHtml and buildString emit tagText for every non-text element.
	 */
	public boolean isHandleTagText=true;
	/**
	 * Attribute names listed here are still parsed but are not added to the element's attribute
	 * vector. Every place that completes an attribute checks this list through
	 * MyUtil.arrayContains.
	 */
	public String[] exceptAttributeArray=new String[]{};
	
	/** Converting XML to HTML. It removes the / from &lt;br /&gt; and &lt;hr /&gt; elements,
	 * because in normal HTML there is no / at the end. The parser handles both forms either way.
	 */
	public boolean isConvertXMLToHtml=false;
	/** Decoding html entities like &amp;nbsp; Quoted strings are not decoded.
	 */
	public boolean isDecodeHtml=true;
	/**
	 * True turns a CDATA section into a text element named "cdata" that holds only the inner
	 * content. False makes it a tag element whose tagText is the whole section, markers included.
	 */
	public boolean isCDATAToText=true;
	/**
	 * Chooses fixElement instead of plain lower-casing in the last loop of parse.
	 */
	public boolean isFixElement=false;
	// tells if the leading space of the next text element is kept
	private boolean isStartingSpaceEnabled=false;
	
	/**
	 * tempSb collects whatever is being read: text, a tag name, an attribute name or an attribute
	 * value. tempTagTextSb collects the raw tag source. A null input yields an empty vector. Any
	 * Throwable is caught and passed to MyUtil.msgError, which leaves elemV holding the elements
	 * finished before the failure.
	 */
	public void parse(String xstr) {
		elemV=new MyVector();
		MyHtmlElement elem;
		MyHtmlElementAttribute il;
		if (xstr==null) {
			xstr="";
		}
		try {
	    StringBuilder tempSb=new StringBuilder();
	    StringBuilder tempTagTextSb=new StringBuilder();			
	    elem=null;
	    il=null;
	    // Inside a tag, the first true flag, in the order the branches below test them, takes the
	    // character.
	    boolean isTag=false;
	    boolean isTagName=false;
	    boolean isTagAttrName=false;
	    boolean isTagAttrEqual=false;
	    boolean isTagAttrValue=false;
	    boolean isTagComment=false;
	    
			{
				boolean isHandled;
				int xlength = xstr.length();
				for (int pos = 0; pos < xlength; pos++) {
					char ch = xstr.charAt(pos); 
					// Both lookahead characters default to a space past the end of input, so the
					// "--" and "-->" checks never index out of range.
					char nextChar=' ';
					if (pos+1<xlength) {
						nextChar=xstr.charAt(pos+1);
					}
					char next2Char=' ';
					if (pos+2<xlength) {
						next2Char=xstr.charAt(pos+2);
					}
					// Once a branch consumes the character, later branches skip it. Any character
					// still unhandled at the end of the loop is appended as text.
					isHandled=false;
					
					if (isDebug) {
						MyUtil.println("ch:"+ch);
					}

					if (!isHandled && isTag) {
						if (isHandleTagText) {
							// Every character inside a tag, including the closing '>', goes into
							// the raw tag text before any other handling.
							tempTagTextSb.append(ch);
						}
						
						{
							if (!isHandled && isTagName) {
								if (isDebug) {
									MyUtil.println("isTagName1   tempSb:"+tempSb);
								}
								
								// Only a space or a newline ends a tag name. A tab is appended to
								// the name instead.
								if (ch==' ' || ch=='\n') {
									elem.tagName=tempSb.toString();
									tempSb.setLength(0);
									isTagName=false;
								}
								else if (ch=='/' && tempSb.length()==0) {
									elem.isStartTag=false;
									elem.isEndTag=true;
								}
								else if (ch=='/' && tempSb.length()!=0) {
									elem.isEndTag=true;
									elem.tagName=tempSb.toString();
									tempSb.setLength(0);
									isTagName=false;
								}
								else if (ch=='>') {
									elem.tagName=tempSb.toString();
									tempSb.setLength(0);
									isTagName=false;									
									isTag=false;
									if (isHandleTagText) {
										elem.tagText=tempTagTextSb.toString();										
										tempTagTextSb.setLength(0);
									}
									elemV.add(elem);
								}
								else {
									tempSb.append(ch);
								}
								isHandled=true;
								if (isDebug) {
									MyUtil.println("isTagName2   tempSb:"+tempSb);
								}
							}
							
							if (!isHandled && isTagComment) {
								if (isDebug) {
									MyUtil.println("isTagComment1   tempSb:"+tempSb);
								}
								
								// The two increments plus the loop's own increment step past "->".
								// The element created at '<' is never added, so the comment does
								// not appear in elemV.
								if (ch=='-' && nextChar=='-' && next2Char=='>') {
									isTagComment=false;
									isTag=false;
									pos++;
	          			pos++;
								}
								isHandled=true;
								if (isDebug) {
									MyUtil.println("isTagComment2   tempSb:"+tempSb);
								}
							}

							if (!isHandled && isTagAttrName) {
								if (isDebug) {
									MyUtil.println("isTagAttrName1   tempSb:"+tempSb);
								}
								
								// A name with no '=' after it ends here. isTagAttrEqual then looks
								// past whitespace to see whether an '=' still follows.
								if (ch==' ' || ch=='\n' || ch=='/') {
									isTagAttrName=false;
									isTagAttrEqual=true;
									il.attrName=tempSb.toString();									
									tempSb.setLength(0);
								}
								else if (ch=='>') {
									isTagAttrName=false;
									il.attrName=tempSb.toString();									
									tempSb.setLength(0);
									
									// The finished attribute is stored unless its name is
									// excluded. The same check repeats at each point where an
									// attribute is completed.
									if (!MyUtil.arrayContains(exceptAttributeArray,il.attrName)) {
										elem.elementAttributeV.add(il);
									}
									
									isTag=false;
									if (isHandleTagText) {
										elem.tagText=tempTagTextSb.toString();
										tempTagTextSb.setLength(0);
									}
									elemV.add(elem);
								}
								else if (ch=='=') {
									il.attrName=tempSb.toString();
									tempSb.setLength(0);
									isTagAttrName=false;
									isTagAttrEqual=false;
									isTagAttrValue=true;
								}
								else {
									tempSb.append(ch);
								}
								isHandled=true;
								if (isDebug) {
									MyUtil.println("isTagAttrName2   tempSb:"+tempSb);
								}
							}

							if (!isHandled && isTagAttrEqual) {
								if (isDebug) {
									MyUtil.println("isTagAttrEqual1   tempSb:"+tempSb);
								}
								
								// A valueless attribute directly before '>', as in "<input
								// checked>".
								if (ch=='>') {
									tempSb.setLength(0);
									isTagAttrEqual=false;

									if (!MyUtil.arrayContains(exceptAttributeArray,il.attrName)) {
										elem.elementAttributeV.add(il);
									}
									
									isTag=false;
									if (isHandleTagText) {
										elem.tagText=tempTagTextSb.toString();
										tempTagTextSb.setLength(0);
									}
									elemV.add(elem);
								}
								else if (ch=='=') {
									tempSb.setLength(0);
									isTagAttrEqual=false;
									isTagAttrValue=true;
								}
								else if (ch!=' ' && ch!='\n') {
									tempSb.setLength(0);
									isTagAttrEqual=false;
									if (!MyUtil.arrayContains(exceptAttributeArray,il.attrName)) {
										elem.elementAttributeV.add(il);
									}
									il=new MyHtmlElementAttribute();
									isTagAttrName=true;
									tempSb.append(ch);
								}
								isHandled=true;
								if (isDebug) {
									MyUtil.println("isTagAttrEqual2   tempSb:"+tempSb);
								}
							}
							
							if (!isHandled && isTagAttrValue) {
								if (isDebug) {
										MyUtil.println("isTagAttrValue1   tempSb:"+tempSb);
								}

								// If the buffered value does not begin with a quote, it is
								// unquoted. It ends at a space or newline once something is
								// buffered, or at '>', which also closes the tag.
								if ((MyUtil.left(tempSb,1).equals("\"") || MyUtil.left(tempSb,1).equals("'")) == false) {
	            		// quote is not started
	                
									if ((ch==' ' || ch=='\n') && tempSb.length()!=0) {
	                	// encountered a white space
										isTagAttrValue=false;
										il.attrValue=tempSb.toString();
										tempSb.setLength(0);
	                
	                	if (!MyUtil.arrayContains(exceptAttributeArray,il.attrName)) {
	                		elem.elementAttributeV.add(il);
	                	}
	                	
		              } else {
	            				if (ch=='>') {
	        							isTagAttrValue=false;
	        							il.attrValue=tempSb.toString();
	        							tempSb.setLength(0);
	                  
	        							if (!MyUtil.arrayContains(exceptAttributeArray,il.attrName)) {
	        								elem.elementAttributeV.add(il);
	        							}

	        							isTag=false;
	        							if (isHandleTagText) {
	        								elem.tagText=tempTagTextSb.toString();
	        								tempTagTextSb.setLength(0);
	        							}
	        							elemV.add(elem);
	        						}	else {
	        							tempSb.append(ch);
	        						}
		              }
	              } else if (ch=='"' && MyUtil.left(tempSb,1).equals("\"")) { // right side quote for double quotes
	                tempSb.append(ch);
	                isTagAttrValue=false;
	                il.attrValue=tempSb.toString();
	                il.attrValue=il.attrValue.substring(1,il.attrValue.length()-1);
	                tempSb.setLength(0);
	                
	                if (!MyUtil.arrayContains(exceptAttributeArray,il.attrName)) {
	                	elem.elementAttributeV.add(il);
	                }
	            	} else if (ch=='\'' && MyUtil.left(tempSb,1).equals("'")) { // right side quote for single quotes
	                tempSb.append(ch);
	                isTagAttrValue=false;
	                il.attrValue=tempSb.toString();
	                il.attrValue=il.attrValue.substring(1,il.attrValue.length()-1);
	                tempSb.setLength(0);
	                
	                if (!MyUtil.arrayContains(exceptAttributeArray,il.attrName)) {
	                	elem.elementAttributeV.add(il);
	                }
	            	} else {
	                tempSb.append(ch);
	               }
								isHandled=true;
								if (isDebug) {
									MyUtil.println("isTagAttrValue2   tempSb:"+tempSb);
								}
							}
						}			
					
						// This branch is reached once a name, attribute or value has finished.
						// Whitespace is skipped, '/' marks self-closing, '>' closes the tag, and
						// anything else starts a new attribute name.
						if (!isHandled) {
							if (isDebug) {
								MyUtil.println("isTag1   tempSb:"+tempSb);
							}

							if (ch==' ' || ch=='\n') {
								isHandled=true;
							}
							else if (ch=='/') {
								// Only the end flag is set here, so "<img src=x />" keeps its
								// start flag and counts as start-and-end.
								elem.isEndTag=true;
								isHandled=true;
							}
							else if (ch=='>') {
								isTag=false;
								if (isHandleTagText) {
									elem.tagText=tempTagTextSb.toString();
									tempTagTextSb.setLength(0);
								}
								elemV.add(elem);
								isHandled=true;
							}
							else {
								tempSb.setLength(0);
								tempSb.append(ch);
								isHandled=true;
								// elem not ended, because an 'int='100' end of elem>' is waited for
								il=new MyHtmlElementAttribute();
								isTagAttrName=true;
							}
							if (isDebug) {
								MyUtil.println("isTag2   tempSb:"+tempSb);
							}
						}
					}
					
					{
						if (!isHandled) {
							// A '<' followed by another '<' stays text, so in "<<a>" the first '<'
							// is text. Any pending text in tempSb is stored as a text element
							// before the new tag begins.
							if (ch=='<' && nextChar!='<') {
								if (tempSb.length()!=0) {
									elem=new MyHtmlElement(tempSb.toString());
									tempSb.setLength(0);
									elemV.add(elem);
								}
								elem=new MyHtmlElement();
								isTag=true;
								isTagName=true;
								isTagAttrName=false;
								isTagAttrEqual=false;
								isTagAttrValue=false;
								isTagComment=false;
								
								// Comment mode starts only when the two characters right after '<'
								// are both '-'. The two increments skip them.
								if (nextChar=='-' && next2Char=='-') {
									isTagComment=true;
									isTagName=false;
									pos++;
  	              pos++;
								}
								
								tempSb.setLength(0);
								if (isHandleTagText) {
									tempTagTextSb.setLength(0);
									tempTagTextSb.append(ch);
								}
								isHandled=true;
								// Handling CDATA
								if (nextChar=='!' && pos+8<xlength) {
                  String instr=xstr.substring(pos+1,pos+9);
                  if ("![CDATA[".equals(instr)) {
                    int endpos=xstr.indexOf("]]>",pos+8);
                    if (endpos!=-1) {
                      tempSb.append(xstr.substring(pos+9,endpos));
                      isTag=false;
                      isTagName=false;
                      if (isCDATAToText) {
                        elem.isStartTag=false;
                        elem.isEndTag=false;
                        elem.tagName="cdata";
                        elem.isText=true;
                        elem.text=tempSb.toString();
                      } else {
                        elem.isEndTag=true;
                        elem.tagName="cdata";
										    if (isHandleTagText) {
										    	tempTagTextSb.setLength(0);
										    	tempTagTextSb.append(xstr.substring(pos,endpos+3));
										    	elem.tagText=tempTagTextSb.toString();										    	
										    }
                      }
                      elemV.add(elem);
                      tempSb.setLength(0);
                      tempTagTextSb.setLength(0);
                      pos=endpos+2;
                    }
                  }
								}								
							}	
						}
					}
					
					{
						// This branch is reached only outside tags, so only text runs are
						// entity-decoded.
						if (!isHandled && isDecodeHtml && ch=='&') {
							StringBuilder handledStr=new StringBuilder(6); 
							boolean isOk=false;
							int i;
							// The name is read up to the ';' and at most 10 characters are
							// scanned. "&amp;" gives "amp". A name with no ';' within reach, an
							// empty name, an unknown name, or a number that comes out as 0 leaves
							// the '&' as plain text.
							for (i=pos+1;i<xlength;i++) {
								char ch2=xstr.charAt(i);
								if (ch2==';') {
									isOk=true;
									break;
								}
								handledStr.append(ch2);
								if (i>pos+9) break;
							}							
							if (isOk) {
								if (handledStr.length()==0) {
								}
								else if (handledStr.charAt(0)=='#') {
									// The digits after '#' go through MyUtil.stringToInt, so
									// "&#65;" appends 'A'. A number outside the code point range
									// is cast to char, which keeps only its low 16 bits.
									String str=handledStr.substring(1);
									int num=MyUtil.stringToInt(str);
									if (num!=0) {
										if (Character.isValidCodePoint(num)) {
											tempSb.appendCodePoint(num); // warning we do not handle for num<127
										} else {
											tempSb.append((char)num);
										}
										// pos lands on the ';', and the loop increment steps past
										// it. For "&amp;x" at pos 0, pos becomes 4 and 'x' is read
										// next.
										pos+=(i-pos);
										isHandled=true;
									}
								} else {
									String str=handledStr.toString();
									String toStr=null;
									
									// Names are matched case-sensitively, so "&AMP;" stays as
									// literal text.
									if (str.equals("quot")) {
										toStr="\"";
									} else if (str.equals("amp")) {
										toStr="&";
									} else if (str.equals("lt")) {
										toStr="<";
									} else if (str.equals("gt")) {
										toStr=">";
									} else if (str.equals("nbsp")) {
										toStr=" ";
									} else if (str.equals("tilde")) {
										toStr="˜";
									} else if (str.equals("ndash")) {
										toStr="–";
									} else if (str.equals("mdash")) {
										toStr="—";
									} else if (str.equals("lsquo")) {
										toStr="‘";
									} else if (str.equals("rsquo")) {
										toStr="’";
									} else if (str.equals("sbquo")) {
										toStr="‚";
									} else if (str.equals("ldquo")) {
										toStr="“";
									} else if (str.equals("rdquo")) {
										toStr="”";
									} else if (str.equals("bdquo")) {
										toStr="„";
									} else if (str.equals("euro")) {
										toStr="€";
									} else if (str.equals("rsquo")) {
										toStr="’";
									} else if (str.equals("cent")) {
										toStr="¢";
									} else if (str.equals("pound")) {
										toStr="£";
									} else if (str.equals("sect")) {
										toStr="§";
									} else if (str.equals("uml")) {
										toStr="¨";
									} else if (str.equals("copy")) {
										toStr="©";
									} else if (str.equals("reg")) {
										toStr="®";
									} else if (str.equals("raquo")) {
										toStr="»"; 									
									}

									
									// For an unknown name, the '&' falls through to the plain
									// append, and the characters after it are read again as
									// ordinary text.
									if (toStr!=null) {
										tempSb.append(toStr);
										pos+=(i-pos); // at the end inc pos ++ 
										isHandled=true;
									}
								}
							}
						}						
					}
					
					if (!isHandled) {
						tempSb.append(ch);
					}
				}
			}

			// Handles input that ends before a final '>' or with trailing text. If the input ends
			// inside an unclosed tag and tempSb holds something, the raw tag source is stored as a
			// text element.
			if (tempSb.length()>0) {
				if (isTag) {
					elem=new MyHtmlElement(tempTagTextSb.toString());	
				} else {
					elem=new MyHtmlElement(tempSb.toString());
				}
				tempSb.setLength(0);
				elemV.add(elem);
			}

			// Runs after all elements exist, because fixElement carries spacing state from each
			// element to the next.
			int xsize=elemV.size();
			for (int i=0;i<xsize;i++) {
				elem=(MyHtmlElement)elemV.get(i);
				if (isFixElement) {				
					fixElement(elem);
				} else {
					if (elem.tagName!=null) {
						elem.tagName=elem.tagName.toLowerCase();
					}
				}
			}
			
      // Resets the traversal cursor so next() starts at the first element. It also clears
      // startEndTagArray, so that array must be set after parse.
      initStack();
	  	
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}			
	}

	/**
	 * Must be called on elements in order. isStartingSpaceEnabled is shared across calls, so the
	 * result for a text element depends on the elements before it. The textNonHtml field is read
	 * after elem.parseFillTextHtml runs.
	 */
	private void fixElement(MyHtmlElement elem) {
		// Lower case tagName, actually needed by filter below
		if (elem.tagName!=null) {
			elem.tagName=elem.tagName.toLowerCase(); 
		}
		
		// extract text from html
		elem.parseFillTextHtml(isStartingSpaceEnabled);
	
		// For a text element, one leading space is dropped when the previous text ended in a space
		// or a listed tag came before it. Whether this text ends in a space is then recorded. For
		// example, "a " followed by " b" yields "b".
		if (elem.isStartTag==false && elem.isEndTag==false) {
			
			// text element 
				if (elem.textNonHtml.length()!=0 && elem.textNonHtml.charAt(0)==' ' && isStartingSpaceEnabled==false) {
					elem.textNonHtml=elem.textNonHtml.substring(1);
				}
				// set flag if space ends the html. It tells if starting space can be omitted.
				if (elem.textNonHtml.length()!=0) {
					if (elem.textNonHtml.charAt(elem.textNonHtml.length()-1)==' ') {
						isStartingSpaceEnabled=false;
					} else {
						isStartingSpaceEnabled=true;
					}
				}
		} else {
			// Each listed tag resets the flag, so a leading space in the next text element is
			// dropped.
			if (elem.tagName.equals("br")) {
				// delete the next white space if any
				if (elem.isEndTag && isConvertXMLToHtml) {
					// Turns "<br />" into "<br>" in tagText. " /" is removed first, then any
					// remaining '/'.
					elem.tagText=MyUtil.replaceAll(elem.tagText," /","");
					elem.tagText=MyUtil.replaceAll(elem.tagText,"/","");
				}
				isStartingSpaceEnabled=false;
				// simulate end tag
				elem.isStartTag=true;
	      elem.isEndTag=true;
			} else if (elem.tagName.equals("p")) {
				// delete the next white space if any
				isStartingSpaceEnabled=false;
			} else if (elem.tagName.equals("hr")) {
				if (elem.isEndTag && isConvertXMLToHtml) {
					elem.tagText=MyUtil.replaceAll(elem.tagText," /","");
					elem.tagText=MyUtil.replaceAll(elem.tagText,"/","");
				}
				isStartingSpaceEnabled=false;
			} else if (elem.tagName.equals("td")) {
				isStartingSpaceEnabled=false;
			} else if (elem.tagName.equals("h1")) {
				isStartingSpaceEnabled=false;
			} else if (elem.tagName.equals("h2")) {
				isStartingSpaceEnabled=false;
			} else if (elem.tagName.equals("h3")) {
				isStartingSpaceEnabled=false;
			} else if (elem.tagName.equals("h4")) {
				isStartingSpaceEnabled=false;
			} else if (elem.tagName.equals("h5")) {
				isStartingSpaceEnabled=false;
			} else if (elem.tagName.equals("h6")) {
				isStartingSpaceEnabled=false;
			} else if (elem.tagName.equals("li")) {
				isStartingSpaceEnabled=false;
			}
		}
	}
	
	/**
	 * Indexes straight into elemV.
	 */
	public MyHtmlElement getElem(int i) {
		return (MyHtmlElement)elemV.get(i);
	}
	
	public int size() {
		return elemV.size();
	}
	
	/**
	 * Both ends of the range are included. Text elements contribute their stored text, which is
	 * entity-decoded when isDecodeHtml was on, so the output can differ from the input.
	 */
	public String getHtml(int start, int end) {
		StringBuilder sb=new StringBuilder();
	  for (int j=start;j<=end;j++) {
	  	MyHtmlElement elem2=getElem(j);
	  	if (elem2.isText) {
	  		sb.append(elem2.text);
	  	} else {
	  		sb.append(elem2.tagText);
	  	}
	  }
	  return sb.toString();
	}
	
  // --------------------------------------
  //               element stack helper
  // --------------------------------------
	public boolean needCorrectElem=true;
	/**
	 * The element returned by the previous next() call. Its effect on the stack is applied at the
	 * start of the following call.
	 */
	public MyHtmlElement lastElem;
	/**
	 * Open start tags met so far. An end tag pops the top entry without comparing names.
	 */
	public MyVector stackV;
  /**
   * The elemV index of lastElem, or -1 before the first next() call.
   */
  public int stackIndex; 

	/**
	 * Tag names that next() always treats as self-closing.
	 */
	private String[] startEndTagArray;
	
	public void initStack() {
		stackV=new MyVector();
    stackIndex=-1; 
    lastElem=null;
    startEndTagArray=null;
	}
	
	public String[] getStartEndTagArray() {
		return startEndTagArray;
	}

	/**
	 * The array passed in is stored and lower-cased in place, so the caller's array changes too.
	 */
	public void setStartEndTagArray(String[] startEndTagArray) {
		this.startEndTagArray = startEndTagArray;
		if (this.startEndTagArray!=null) {
			for (int i=0;i<startEndTagArray.length;i++) {
				startEndTagArray[i]=startEndTagArray[i].toLowerCase();				
			}
		}
	}

  /**
   * Sets four common HTML tags that never take a closing tag.
   */
  public void setHTMLStartEndTagArray() {
    String[] array={"br","meta","link","img"};
    startEndTagArray=array;
  }
	
	private boolean isStartEndTag(String elemName) {
		if (startEndTagArray!=null) {
			for (int i=0;i<startEndTagArray.length;i++) {
				if (startEndTagArray[i].equalsIgnoreCase(elemName)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * The stack update for the previous element happens first, using its flags after any
	 * correction. The method then advances. Once the list is exhausted it returns null and sets
	 * lastElem to null, so later calls keep returning null without touching the stack.
	 */
	public MyHtmlElement next() {
 		if (lastElem!=null && lastElem.isText==false) {
 			if (lastElem.isStartTag && lastElem.isEndTag==false) {
        stackV.push(lastElem);
      } else if (lastElem.isStartTag && lastElem.isEndTag) {
      } else if (lastElem.isStartTag==false && lastElem.isEndTag) {
        // Guarded so that an unmatched end tag does not pop an empty stack.
        if (stackV.empty()==false) {
          stackV.pop();
        }
      }
    }

		if (hasNext()==false) {
	    lastElem=null;
	    return (lastElem);
    }
	  stackIndex++;
	  lastElem=(MyHtmlElement)elemV.get(stackIndex);
    
    if (lastElem!=null && lastElem.isText==false) {
			if (isStartEndTag(lastElem.tagName)) {
				lastElem.isEndTag=true;
			} else {
				if (needCorrectElem) {
					correctElem(lastElem);
				}
			}
    }	  

	  return (lastElem);
	}
	
	public MyHtmlElement getNextStackElem() {
		return getNextStackElem(1);
	}

	public MyHtmlElement getNextStackElem(int plus) {
    // Looks ahead relative to the current position and returns null past the end. A plus of 0
    // returns the current element.
    if (stackIndex+plus>elemV.size()-1) {
      return null;
    } else
    	return (MyHtmlElement)elemV.get(stackIndex+plus);
	}

	
  /**
   * A start tag is marked as also ending when no element with the same name appears anywhere after
   * it. The match can be another start tag, so in "<li>a<li>b" the first li stays open and the
   * second becomes start-and-end.
   */
  public void correctElem(MyHtmlElement lastElem) {
      if (lastElem.isStartTag && !lastElem.isEndTag) {
        MyHtmlElement tempElem=getNextElement(lastElem.tagName,stackIndex+1);
        if (tempElem==null) {
          lastElem.isEndTag=true;
        }
      }
  }
    
  /**
   * True while at least one element remains after stackIndex.
   */
  public boolean hasNext() {
	  if (stackIndex+1>elemV.size()-1) {
	    return (false);
	  } else
	  	return (true);
  }

  // tracks open tags; not used by next()
  public MyVector pushPopV;
  	
  /**
   * A start-and-end element is ignored. An end tag removes the earliest open element with the same
   * name, not the most recent one.
   */
  public void pushPop(MyHtmlElement elem) {		  	
    if (pushPopV==null) {
      pushPopV=new MyVector();
    }
    
    if (elem.isStartTag && elem.isEndTag) {
    } else if (elem.isStartTag) {
      pushPopV.add(elem);
    } else if (elem.isEndTag) {
      for (int i=0;i<pushPopV.size();i++) {
      	MyHtmlElement temp=(MyHtmlElement)pushPopV.get(i);
        if (elem.tagName.equals(temp.tagName)) {
          pushPopV.removeAt(i);
          break;
        }
      }
    }  	    
	}  
  
  public MyHtmlElement getPrevElement(String tag, int stackIndex) {
    return getPrevElement(elemV,tag,stackIndex);
  }
  public static MyHtmlElement getPrevElement(MyVector elemV, String tag, int stackIndex) {
  	return getPrevElement(elemV, tag, null, null, stackIndex);
  }
  /**
   * Searches backward from stackIndex, inclusive, down to 0. With attr null, the first name match
   * wins. Otherwise containsAttribute(attr, attrValue) must also hold.
   */
  public static MyHtmlElement getPrevElement(MyVector elemV, String tag, String attr, String attrValue, int stackIndex) {
  	for (int i=stackIndex;i>=0;i--) {
      MyHtmlElement elem=(MyHtmlElement)elemV.get(i);
      if (elem.tagName.equalsIgnoreCase(tag)) {
      	if (attr==null) {
      		return elem;
      	} else {
          if (elem.containsAttribute(attr, attrValue)) {
          	return elem;
          }
      	}
      }
    }
    return null;
  }
  
  public MyHtmlElement getNextElement(String tag, int stackIndex) {
    return getNextElement(elemV,tag,stackIndex);
  }
  public static MyHtmlElement getNextElement(MyVector elemV, String tag, int stackIndex) {
  	return getNextElement(elemV, tag, null, null, stackIndex);  	
  }
  /**
   * Searches forward from stackIndex, inclusive, with the same matching rules as getPrevElement.
   */
  public static MyHtmlElement getNextElement(MyVector elemV, String tag, String attr, String attrValue, int stackIndex) {
    int xsize=elemV.size();
    for (int i=stackIndex;i<xsize;i++) {
      MyHtmlElement elem=(MyHtmlElement)elemV.get(i);
      if (elem.tagName.equalsIgnoreCase(tag)) {
      	if (attr==null) {
      		return elem;
      	} else {
          if (elem.containsAttribute(attr, attrValue)) {
          	return elem;
          }
      	}
      }
    }
    return null;
  }
  
  // --------------------------------------
  //                   static helper
  // --------------------------------------
  public static String correctWhiteSpaces(String text) {
    // Non-breaking spaces become plain spaces first. Then a leading space and each run of spaces
    // are encoded so that a browser keeps them. Runs are replaced longest first, and each keeps
    // one real space at its end: "a   b" becomes "a&nbsp;&nbsp; b".
    if (text.indexOf("\u00A0")!=-1) {
      text=MyUtil.replaceAll(text,"\u00A0"," ");
    }
    if (text.startsWith(" ")) {
      text="&nbsp;"+text.substring(1);
    }
    if (text.indexOf("  ")!=-1) {
      text=MyUtil.replaceAll(text,"     ","&nbsp;&nbsp;&nbsp;&nbsp; ");
      text=MyUtil.replaceAll(text,"    ","&nbsp;&nbsp;&nbsp; ");
      text=MyUtil.replaceAll(text,"   ","&nbsp;&nbsp; ");
      text=MyUtil.replaceAll(text,"  ","&nbsp; ");
      text=MyUtil.replaceAll(text,"  ","&nbsp; ");
    }
    return text;    
  }
  public static String removeRemarks(String str) {
  	// Strips "<!--" ... "-->" blocks from raw text without parsing it.
  	return removeStartEndTags(str, "<!--", "-->");
  }
  /**
   * Deletes each span from startTag through endTag, inclusive. The search resumes at the cut
   * point, so adjacent blocks are also removed. An unmatched startTag stops the loop and leaves
   * the rest as it is. For example, "a<!--x-->b" gives "ab".
   */
  public static String removeStartEndTags(String str, String startTag, String endTag) {
    int kezd=0;
    StringBuilder sb=new StringBuilder(str);
    int pos1,pos2;
    for (;;) {
      pos1=sb.indexOf(startTag,kezd);
      if (pos1!=-1) {
        pos2=sb.indexOf(endTag,pos1);
        if (pos2!=-1) {
          sb.replace(pos1,pos2+endTag.length(),"");
          kezd=pos1;
        } else {
          break;
        }
      } else {
        break;
      }
    }
    return sb.toString();    
  }
  public static MyVector tokenizeHtml(String html) {
    MyHTMLParser htmlParser=new MyHTMLParser();
    // html entities are kept undecoded
    htmlParser.isDecodeHtml=false; 
    htmlParser.parse(html);
    return htmlParser.elemV;
  }
  
  /**
   * Concatenates text for text elements and tagText for all others, in list order.
   */
  public static String buildString(MyVector elemV) {
    StringBuilder sb=new StringBuilder();
    for (int i=0;i<elemV.size();i++) {
      MyHtmlElement elem=(MyHtmlElement)elemV.get(i);
      if (elem.isText) {
        sb.append(elem.text);        
      } else {
        sb.append(elem.tagText);        
      }
    }
    return sb.toString();    
  }

}
