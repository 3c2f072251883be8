/*
 * Splits one word into runs of neighbouring characters that carry the same highlights, for drawing
 * each run in one style. The constructor first records, for each character, the highlights whose
 * position range overlaps it, then joins neighbouring characters with identical lists. The results
 * are two parallel vectors of equal length: resultCharV holds each run's text and
 * resultHighlightVV holds that run's highlight list, which is empty rather than null when nothing
 * applies. An empty word gives two empty vectors.
 */
package com.zalmelin.highlight;

import com.zalmelin.util.MyVector;

public class MyHighlightSplit
{
	private char[] wordPartArray=null;
	private MyVector highlightPartArray[]=null;
	
	public MyVector resultCharV=null;
	public MyVector resultHighlightVV=null;
	
	public MyHighlightSplit(String word
	   		,int wordStartPos /*Global position of its start*/
	   		,MyVector highlightTypeV)
	{
		int wordLength=word.length();
		
		this.wordPartArray=new char[wordLength];
		// Entry i stays null until some highlight reaches character i; a null entry later counts
		// as "no highlights".
		this.highlightPartArray=new MyVector[wordLength];

		for (int i=0; i<wordLength; i++)
		{
			wordPartArray[i]=word.charAt(i);
			highlightPartArray[i]=null;
		}//Of for i
		
		int wordEndPos=wordStartPos+word.length();
		
		int size=highlightTypeV.size();
		for (int i=0; i<size; i++)
		{
			MyHighlightType highlight
				=(MyHighlightType)highlightTypeV.get(i);
			
			int highlightStartPos=highlight.pos;
			int highlightEndPos=highlight.pos_end;
			
			// Clamping to the word keeps only the overlap. Example: word "abcd" at 10 and a
			// highlight at 11..12 give start 1 and end 2, so only 'b' and 'c' get it.
			if (highlightStartPos<wordStartPos)
				highlightStartPos=wordStartPos;
			if (highlightEndPos>wordEndPos)
				highlightEndPos=wordEndPos;
			
			if (highlightStartPos<=highlightEndPos)
			{
				int start=highlightStartPos-wordStartPos;
				int end=highlightEndPos-wordStartPos;
				// The end is inclusive, and clamping to wordEndPos can give end == wordLength, so
				// the j<wordLength check skips that one index.
				for (int j=start; j<=end; j++)
				{
					if (j<wordLength)
					{
						MyVector v=highlightPartArray[j];
						if (v==null)
						{
							v=new MyVector(3);
							highlightPartArray[j]=v;
						}
						v.add(highlight);
					}
				}//Of for j
			}
			else if ((highlight.pos==-1) && (highlight.pos_end==-1))
			{
				//No position: the highlight covers the whole word
				for (int j=0; j<wordLength; j++)
				{
					MyVector v=highlightPartArray[j];
					if (v==null)
					{
						v=new MyVector(3);
						highlightPartArray[j]=v;
					}
					v.add(highlight);
				}//Of for j
			}//Of if
		}//Of for i
		
		resultCharV=new MyVector(3);
		resultHighlightVV=new MyVector(3);
		for (int i=0; i<wordLength; i++)
		{
			if (i==0)
			{
				resultCharV.add(""+wordPartArray[i]);
				
				MyVector v=highlightPartArray[i];
				if (v==null)
					v=new MyVector(1);
				resultHighlightVV.add(v);
			}
			else
			{
				boolean equalWithPrev=false;
				
				MyVector tempPrev=highlightPartArray[i-1];
				MyVector temp=highlightPartArray[i];
				int tempPrevSize=tempPrev==null ? 0 : tempPrev.size();
				int tempSize=temp==null ? 0 : temp.size();
				
				// Two lists match only if they hold the same objects in the same order. Each list
				// is filled by walking highlightTypeV in one order, so the same highlights always
				// appear in the same order.
				if (tempPrevSize==tempSize)
				{
					equalWithPrev=true;
					if (temp!=null)
					{
						for (int j=0; j<temp.size(); j++)
						{
							if (temp.get(j)!=tempPrev.get(j))
							{
								equalWithPrev=false;
								break;
							}
						}//Of for j
					}//Of if
				}//Of if
				
				// Continuing a run appends the character to the last string, and the highlight
				// list already stored for that run stays. With "abcd" above the result is "a",
				// "bc", "d".
				if (equalWithPrev)
				{
					String str=(String)resultCharV.get(resultCharV.size()-1);
					str=str+wordPartArray[i];
					resultCharV.set(resultCharV.size()-1,str);
				}
				else
				{
					resultCharV.add(""+wordPartArray[i]);
					
					MyVector v=highlightPartArray[i];
					if (v==null)
						v=new MyVector(1);				
					resultHighlightVV.add(v);
				}//Of if
			}//Of if
		}//Of for i
	}//Of constructor
}//Of MyHighlightSplit
