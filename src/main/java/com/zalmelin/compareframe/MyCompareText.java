/*
 * Compares two texts given as lists of formatted segments and marks in the segments' attribute
 * sets which parts match. compareTextHtmlTag trims each segment into one CompTag list per side.
 * determineTextDiff finds runs of consecutive equal tags, orders them longest first and pairs tags
 * greedily from those runs, flagging runs that fall out of order. modifyHtmlTagAttributes colours
 * unpaired and out-of-order segments, and areTextsEqual underlines the first mismatch. Each
 * CompTag list and its segment list are read by the same index, so both must stay aligned in
 * length and order.
 */
package com.zalmelin.compareframe;

import com.zalmelin.textstyle.MyBibleDictTextFormatHtmlTag;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MyCompareText {

   /**
    * One CompTag per segment, at the same index as that segment in htmTaglV or htmTag2V.
    */
   public MyVector compTag1V;
   public MyVector compTag2V;
   /**
    * These flags are set by determineTextDiff and modifyHtmlTagAttributes and reset by
    * initFromVector, so areTextsEqual triggers each step at most once per comparison.
    */
   public boolean determinedTextDiff = false ;
   public boolean modifiedHtmlTagAttributes = false;
   public MyVector htmTaglV;
   public MyVector htmTag2V;
   
   /**
    * One segment's text. paired and ref record its match in the other text, with ref holding that
    * text's index or -1. crossPaired marks a match whose run lies out of order with the
    * surrounding pairs.
    */
   public static class CompTag{
      public String origValue;
	   public String compValue;
	   public MyVector allRefV;
	   public boolean paired;
	   public boolean crossPaired;
	   
   	public int ref;
   	
   	 public CompTag(String origValue, String value){
   		   this.origValue = origValue;
   		   compValue = value;
   		   
   		   paired = false;
       	  crossPaired = false;
  		  ref = -1;
   	 }
   	 public String toString(){
   		 return "#"+compValue
   		         +(paired ? "/"+ref : "--")
   		         +(crossPaired ? "CROSS" : "")
   		         +" "+(allRefV==null ? "" :allRefV.toString())+"#";
   	 }
   }
   
   /**
    * One candidate position in the second text. available turns false once that position has
    * started or extended a run for this tag; each first-text tag has its own RefTag objects, so
    * the flag is not shared between tags.
    */
   public static class RefTag{
      int ref;   
   	boolean available;
   	
   	public RefTag(int ref){
   		   this.ref = ref;
   		   available =  true;
   	}
   	public String toString(){
   		return ref+"";
   	}
   } 
   /**
    * A matched pair of indexes: ref1 in the first text and ref2 in the second.
    */
   public static class PairTag{
      int ref1;
   	int ref2;
   	
   	public PairTag(int ref1,int ref2){
   		   this.ref1=ref1;
   		   this.ref2=ref2;
   	}
   	public String toString(){
   		return ref1+"-"+ref2;
   	}
   }  


	


	
	/**
	 * Returns whether both texts hold the same non-empty tags in the same order; empty tags are
	 * skipped, so a, empty, b equals a, b. compareTextHtmlTag must have run first, because the
	 * mismatch branch reads the segment vectors.
	 */
	public boolean areTextsEqual(){
			
	  int i1=-1,i2=-1;
	  while(i1<compTag1V.size() && i2<compTag2V.size() ){
	  		i1++; i2++;
	  		
	  		// skip empty tags on both sides
	  		while(i1<compTag1V.size()){ 
	  			CompTag at1=(CompTag)compTag1V.get(i1);
	  			if (!"".equals(at1.compValue)) break;
	  			else i1++;
	  		}
	  		while(i2<compTag2V.size()){ 
	  			CompTag at2=(CompTag)compTag2V.get(i2);
	  			if (!"".equals(at2.compValue)) break;
	  			else i2++;
	  		}
	  		
	  		if (i1<compTag1V.size() && i2<compTag2V.size()){
	  			CompTag at1=(CompTag)compTag1V.get(i1);
		  		CompTag at2=(CompTag)compTag2V.get(i2);
		  		// At the first differing pair the whole diff is computed and painted, then the two
		  		// mismatching segments are also underlined.
		  		if (!at1.compValue.equals(at2.compValue)){
		  			
		  			if (!determinedTextDiff) determineTextDiff();
		  			if (!modifiedHtmlTagAttributes) modifyHtmlTagAttributes();

		  			CompTag compTag = (CompTag)compTag1V.get( i1);
		  			MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag)htmTaglV.get( i1);
		  			modifyOneHtmlTagAttributes( 	compTag,htmlTag ,true);
		  			
		  			compTag = (CompTag)compTag2V.get( i2);
		  			htmlTag = (MyBibleDictTextFormatHtmlTag)htmTag2V.get( i2);
		  			modifyOneHtmlTagAttributes( 	compTag,htmlTag ,true);
		  			
		  			return false;	
		  		}
	  		}
	  		else{
	  			// Reached when one or both sides are exhausted; the texts count as equal only if
	  			// everything left on the other side is empty tags.
	  			if (i1>=compTag1V.size() && i2>=compTag2V.size()){
	  				
	  			    return true;
	  			}
	  			else if (i1>=compTag1V.size()){
	  				while(i2<compTag2V.size()){ 
	  		  			CompTag at2=(CompTag)compTag2V.get(i2);
	  		  			if (!"".equals(at2.compValue)) break;
	  		  			else i2++;
	  		  		}
	  			}
	  			else if (i2>=compTag2V.size()){
	  			    while(i1<compTag1V.size()){ 
			  			CompTag at1=(CompTag)compTag1V.get(i1);
			  			if (!"".equals(at1.compValue)) break;
			  			else i1++;
			  		}
	  			}
	  			
	  			if (i1>=compTag1V.size() && i2>=compTag2V.size()){
	  				
	  			    return true;
	  			}
	  			else{
	  				return false;
	  			}
	  		}
	  }
	  	  
	  return true;
	}

	/**
	 * Keeps the segment vectors for later colouring and builds the CompTag lists from each
	 * segment's trimmed str; withRuning also computes the pairing right away.
	 */
	public void compareTextHtmlTag(MyVector htmTaglV,MyVector htmTag2V,boolean withRuning){
		
		this.htmTaglV = htmTaglV;
		this.htmTag2V = htmTag2V;
		 
		MyVector tempTags1V=new MyVector();
		for(int i = 0; i < htmTaglV.size(); i++) {
			MyBibleDictTextFormatHtmlTag htmlTag= (MyBibleDictTextFormatHtmlTag)htmTaglV.get( i);
			String str=htmlTag.str.trim();
		    tempTags1V.add(str);
		}
		
		MyVector tempTags2V=new MyVector();
		for(int i = 0; i < htmTag2V.size(); i++) {
			MyBibleDictTextFormatHtmlTag htmlTag= (MyBibleDictTextFormatHtmlTag)htmTag2V.get( i);
			String str=htmlTag.str.trim();
		    tempTags2V.add(str);
		}
		
        this.initFromVector(tempTags1V,tempTags2V);
        
        if(withRuning){
           this.determineTextDiff();
        }
		
	}

	

	/**
	 * Paints every segment of both texts by index from its CompTag, without underline.
	 * determineTextDiff must have set the paired flags first, otherwise every tag counts as
	 * unpaired and turns grey.
	 */
	public void modifyHtmlTagAttributes(){
		
		
		 for(int i = 0; i < compTag1V.size(); i++) {
	      CompTag compTag = (CompTag)compTag1V.get( i);
      
	      MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag)htmTaglV.get( i);
	    		  
	      modifyOneHtmlTagAttributes( compTag, 	htmlTag ,false);

        }
        
        for(int i = 0; i < compTag2V.size(); i++) {
  	      CompTag compTag = (CompTag)compTag2V.get( i);
        
          MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag)htmTag2V.get( i);
      	    		  
        	modifyOneHtmlTagAttributes( compTag, 	htmlTag ,false);

        }
		this.modifiedHtmlTagAttributes = true;		 

	}
	
	public void modifyOneHtmlTagAttributes(
			 CompTag compTag,
		 MyBibleDictTextFormatHtmlTag htmlTag,
		 boolean forcePaint 
		 ){
		

      // A segment that is blank after trimming has its str emptied as well.
      if ("".equals(compTag.origValue)){
      	htmlTag.str="";
     } 

      
	      if ( htmlTag.aSet  !=null){

	          // The colours go onto the copy that copyAttributes returns, not onto the set object
	          // the segment held before.
	          htmlTag.aSet = (SimpleAttributeSet)( htmlTag.aSet.copyAttributes());
     }
     else{
    	    htmlTag.aSet = new SimpleAttributeSet();
     }
     
     
	      // unpaired tags are grey, tags paired out of order are cyan
	      if (!compTag.paired){
	      	  StyleConstants.setBackground( htmlTag.aSet, Color.LIGHT_GRAY);
	      }
	      else if (compTag.paired && compTag.crossPaired){
	      	  StyleConstants.setBackground(htmlTag.aSet, Color.CYAN);
	      }
	       
	
	   // forcePaint is true only when called from areTextsEqual, for the first mismatching pair.
	   if (forcePaint){
		   StyleConstants.setUnderline(htmlTag.aSet, true);
	   }
	
   
	}
	
	/**
	 * Resets both lists and both flags so each comparison starts from scratch; origValue and
	 * compValue begin equal.
	 */
	public void initFromVector(MyVector tempTags1V,MyVector tempTags2V){
		   this.compTag1V =  new MyVector();
		   this.compTag2V =  new MyVector();
		   this.determinedTextDiff = false;
		   this.modifiedHtmlTagAttributes = false;
		   
		   for(int i = 0; i < tempTags1V.size(); i++) {
            String tag = (String)tempTags1V.get( i);
            CompTag compTag = new CompTag( tag,tag);
            this.compTag1V.add(compTag);;
         }
         
         for(int i = 0; i < tempTags2V.size(); i++) {
            String tag = (String)tempTags2V.get( i);
             CompTag compTag = new CompTag(tag,tag);
            this.compTag2V.add(compTag);
         }
	}
	
	/**
	 * Pairs tags of the two texts in four steps: it finds candidate positions, builds runs of
	 * consecutive matches, orders the runs, and greedily accepts runs whose tags are still free.
	 */
	public void determineTextDiff(){

       // collect for every tag of the first text the positions of equal tags in the second text
       for(int i = 0; i < compTag1V.size(); i++) {
            CompTag compTag1 = (CompTag)compTag1V.get( i);
            
            compTag1.allRefV = new MyVector();
            for(int j = 0; j < compTag2V.size(); j++) {
               CompTag compTag2 = (CompTag)compTag2V.get( j);
               
               if (compTag1.compValue.equals(compTag2.compValue)){
                  compTag1.allRefV.add(new RefTag(j));
               }
            }
       }

      
       


       
       // Each entry is a run: a vector of PairTags whose indexes rise by one on both sides.
       MyVector seqV = new MyVector();
       
       
       
        
       // build runs of consecutive matching tags
       for(int i = 0; i < compTag1V.size(); i++) {
       
       	  CompTag compTag = (CompTag)compTag1V.get( i);
       	  
       	  for(int j = 0; j < compTag.allRefV.size(); j++) {
       	     
             RefTag refTag = (RefTag)compTag.allRefV.get( j);
          	    	
          	  if (refTag.available){
          	  	  refTag.available = false;
          	  	  
          	  	  MyVector tempSeqV = new MyVector();
          	  	  tempSeqV.add(new PairTag( i,refTag.ref));


          	     // Tag k joins the run only if it has an unused match exactly k-i places after the
          	     // start; for a start pair (2,5), tag 3 must match at 6 and tag 4 at 7.
          	     for(int k = i+1; k < compTag1V.size(); k++) {
          	       
                   CompTag compTag2 = (CompTag)compTag1V.get( k);
                   
                   boolean voltPlusz1 = false;
                   
                   for(int l = 0; l < compTag2.allRefV.size(); l++) {
                      RefTag refTag2 = (RefTag)compTag2.allRefV.get( l);
                      if (refTag2.available && refTag2.ref == refTag.ref +1 *(k-i) ){
                        voltPlusz1 = true;
                        refTag2.available = false;
                     
                        tempSeqV.add(new PairTag( k,refTag2.ref));
                        
                        break;
                      }
                   }
                   
                   // The run ends at the first tag without such a match, or after the first text's
                   // last tag.
                   if (voltPlusz1==false || (k == compTag1V.size()-1)) break;
                   
                }
                
                if (tempSeqV.size()>=1){ 
                	
                	seqV.add(tempSeqV);
                	
                	tempSeqV = new MyVector();
                }
          	  }
       	  }
       }
       
       
       
        
        // longest runs first; on equal length the one with the smaller offset first
        int size = seqV.size();
       // An exchange sort over all run pairs moves a later run ahead if it is longer, or equally
       // long with a smaller gap |ref2-ref1| at its first pair. For example, run (0,0)-(1,1) ends
       // up before run (0,3)-(1,4).
       for(int i=0;i<size;i++){
          for(int j=i+1;j<size;j++){
          	MyVector o1 = (MyVector)seqV.get( i);
          	MyVector o2 = (MyVector)seqV.get( j);
          	boolean kellcsere = false;
          	if (o1.size()<o2.size()){
          		kellcsere = true;
          	}
          	else if (o1.size()==o2.size()){
          		PairTag pairTag1 = (PairTag)o1.get( 0);
	          	PairTag pairTag2 = (PairTag)o2.get( 0);
	          	int tavolsag1 = Math.abs( pairTag1.ref2-pairTag1.ref1);
	          	int tavolsag2 = Math.abs( pairTag2.ref2-pairTag2.ref1);
	          	 
	          	if (tavolsag1>tavolsag2){
	          		kellcsere = true;
	          	}
          	}
          	if (	kellcsere){
          		MyUtil.swapVector(seqV,i,j,0);
          	}          	
          }
       }
       
       // Runs are accepted in this order, and a run touching an already paired tag is dropped. A
       // run longer than six whose clash lies in its last two pairs is instead cut before the
       // clash and kept; eight pairs with a clash at index 6 keep pairs 0 to 5.
       for(int i=0;i<seqV.size();i++){
          MyVector tempSeqV = (MyVector)seqV.get( i);
          
          boolean lehet = true;
          for(int j=0;j<tempSeqV.size();j++){
             PairTag pairTag = (PairTag)tempSeqV.get( j);
          
             CompTag compTag1 = (CompTag)compTag1V.get( pairTag.ref1);
             CompTag compTag2 = (CompTag)compTag2V.get( pairTag.ref2);
          
             if (compTag1.paired || compTag2.paired){
             	if (j>tempSeqV.size()-3 && tempSeqV.size()>6){
             	   // a long run keeps its part before an already paired tail
             	   while(tempSeqV.size()>j){
             	      tempSeqV.remove(j);
             	   }
             	   break;
             	}
             	else{
             	   lehet = false;
             	   break;
             	}
             }
          }
          
          if (lehet){

            // prev2MaxRef is the highest second-text index among in-order pairs before the run,
            // and next2MinRef is the lowest among those after it; -1 and compTag2V.size() mean
            // there is none.
            PairTag firstPairTag = (PairTag)tempSeqV.get( 0);
    		    int prev2MaxRef = -1;
    		    for(int j=0;j<=firstPairTag.ref1-1;j++){
    		    	CompTag compTag = (CompTag)compTag1V.get( j);
    		    	if (compTag.paired && !compTag.crossPaired){
    		    		if (prev2MaxRef == -1 || prev2MaxRef < compTag.ref){
    		    			prev2MaxRef = compTag.ref;
    		    		}
    		    	}
    		    }
    		    
    		    int next2MinRef = compTag2V.size();
    		    for(int j=firstPairTag.ref1+tempSeqV.size();j<compTag1V.size();j++){
    		    	CompTag compTag = (CompTag)compTag1V.get( j);
    		    	if (compTag.paired && !compTag.crossPaired){
    		    		if (next2MinRef == compTag2V.size() || next2MinRef > compTag.ref){
    		    			next2MinRef = compTag.ref;
    		    		}
    		    	}
    		    }
    		    
    		    // the run is out of order relative to the pairs around it
    		    boolean crossPaired = false;
    		    // Only the run's first pair is checked. If a pair before the run sits at
    		    // second-text index 9, a run starting at index 4 is out of order and gets marked
    		    // cross-paired.
    		    if (prev2MaxRef != -1 && firstPairTag.ref2 < prev2MaxRef){
    		    	crossPaired = true;
    		    }
    		    if (next2MinRef != compTag2V.size() && firstPairTag.ref2 > next2MinRef){
    		    	crossPaired = true;
    		    }
          
             // Each pair in the run is linked both ways and takes the run's crossPaired flag.
             for(int j=0;j<tempSeqV.size();j++){
                PairTag pairTag = (PairTag)tempSeqV.get( j);
             
                CompTag compTag1 = (CompTag)compTag1V.get( pairTag.ref1);
                CompTag compTag2 = (CompTag)compTag2V.get( pairTag.ref2);
                
                compTag1.paired = true;
                compTag2.paired = true;
                compTag1.ref = pairTag.ref2;
                compTag2.ref = pairTag.ref1;
                compTag1.crossPaired = crossPaired;
                compTag2.crossPaired = crossPaired;
             }
          }
       }
       
       
       
       this.determinedTextDiff = true;
	}
	

	
	public static void main(String argv[]) {
        

	}
	

}
