/*
 * Builds a per-word breakdown of one record of a MyDbFile. The constructor reads book, chapter and
 * verse when a BOOK column exists, and for a MyBibleDb with strong data it loads each strong code
 * with its word position. It then hands itself to db.getDbItemDescription, which calls
 * descriptionExtender back for each token. That callback fills the parallel vectors
 * testWordNumberV, testWordStrV and strongInfoV, and at each space token it attaches the matching
 * strong numbers to the last real word. The vector* filters then remove the same index from all
 * three vectors, keeping them aligned.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyVector;

public class MyDbVerseWordInfo implements MyDbDescriptionExtender {

	int rowID,book,chapter,verse; // Kiindulási rekord adatai
	public MyVector testWordNumberV=null;
	public MyVector testWordStrV=null;
	public MyVector strongInfoV=null;
	public int startIndex; // Ahonnan mutathatô ?hol a scripben...
	public int endIndex;   // Ameddig most esetleg azt mutathatjuk
	public StringBuilder scriptSB;

	/**
	 * Has one entry per strong code, read as unsigned, giving the 1-based space-separated word
	 * position that the code belongs to; strongsArray is indexed in parallel.
	 */
	public byte strongWordIdArray[]=null;
	public String strongsArray[]=null;
	/**
	 * Index of the latest non-separator word since the last space, or -1 when there is none.
	 */
	private int lastNonSeparatorIndex=-1;
	/**
	 * 1-based count of space-separated words seen so far; it grows by one at every space token.
	 */
	private int spaceNumber=1;
	
	private MyDbFile db;

	
	public MyDbVerseWordInfo(MyDbFile db,int rowID) throws Throwable {
		this.db=db;
		this.rowID=rowID;
		
		// Without a BOOK column, book stays 0 and that value is what gets passed to
		// getStrongPrefix.
		if (db.itemDS.isColumnExist("BOOK")) {
			book   =db.itemDS.getIntegerValueAt(rowID,db.ITEM_BOOK);
			chapter=db.itemDS.getIntegerValueAt(rowID,db.ITEM_CHAPTER);
			verse  =db.itemDS.getIntegerValueAt(rowID,db.ITEM_VERSE);					
		}
		
		testWordNumberV=new MyVector();
		testWordStrV=new MyVector();
		strongInfoV=new MyVector();
		
		// Lekérdezzük a wordleírást, és a strongleírást...feldolgozzuk
		if (db instanceof MyBibleDb) {
			MyBibleDb bibleDb=(MyBibleDb)db;
			
			if ( bibleDb.isStrongExist() ) {
				strongWordIdArray=(byte[])bibleDb.strongDS.getValueAt(rowID,"WORDNUMBERS");
				Object obj=bibleDb.strongDS.getValueAt(rowID,"STRONGCODES");
				// Codes are stored either as short[], converted with getUnsignedShort, or as
				// String[]. In both cases the book's prefix is prepended, so code 430 becomes
				// prefix+"430".
				if (obj instanceof short[]) {
					short strongCodes[]=(short[])obj;
					strongsArray=new String[strongCodes.length];
					for (int i=0; i<strongCodes.length; i++) {
						int strong=MyDataStoreFile.getUnsignedShort(strongCodes[i]);
						strongsArray[i]=""+strong;
					}
				} else {
					strongsArray=(String[])obj;
				}
				String prefix=bibleDb.getStrongPrefix(book);
				for (int i=0; i<strongsArray.length; i++) {
					strongsArray[i]=prefix+strongsArray[i];
				}
			}
		}
		
		// Runs after the strong arrays are loaded, because the callback reads them at each space.
		db.getDbItemDescription(rowID,-1,this);
		
		startIndex=0;
		// endIndex is -1 when no word was recorded.
		endIndex=strongInfoV.size()-1;
	}
	public MyVector getWordNumberV() {
		MyVector v=new MyVector(strongInfoV.size());
		for (int i=0; i<strongInfoV.size(); i++) {
			MyDbVerseWordStrongInfo strongInfo=(MyDbVerseWordStrongInfo) strongInfoV.get(i);
			v.add(new Integer(strongInfo.wordNumber));
		}
		return(v);
	}
	public MyVector getWordStrV() {
		MyVector v=new MyVector(strongInfoV.size());
		for (int i=0; i<strongInfoV.size(); i++) {
			MyDbVerseWordStrongInfo strongInfo=(MyDbVerseWordStrongInfo) strongInfoV.get(i);
			v.add(strongInfo.wordStr);
		}
		return(v);
	}
	/**
	 * Pairs with getStrongNumberV: each strong number gets the index of its word. Word 0 with
	 * numbers a, b and word 1 with c give indexes [0,0,1] and numbers [a,b,c].
	 */
	public MyVector getStrongIndexV() {
		MyVector v=new MyVector(strongInfoV.size());
		for (int i=0; i<strongInfoV.size(); i++) {
			MyDbVerseWordStrongInfo strongInfo=(MyDbVerseWordStrongInfo) strongInfoV.get(i);
			for (int j=0; j<strongInfo.strongV.size(); j++) {
				v.add(new Integer(i));
			}
		}
		return(v);
	}
	public MyVector getStrongNumberV() {
		MyVector v=new MyVector(strongInfoV.size());
		for (int i=0; i<strongInfoV.size(); i++) {
			MyDbVerseWordStrongInfo strongInfo=(MyDbVerseWordStrongInfo) strongInfoV.get(i);
			for (int j=0; j<strongInfo.strongV.size(); j++) {
				v.add((Integer) strongInfo.strongV.get(j));
			}
		}
		return(v);
	}

	@Override
	public void descriptionExtender(int rowID,int wordIndex,int wordNumber,String wordStr
			,StringBuilder scriptSB) {
		this.scriptSB=scriptSB;
		
		// Tokens with word number -1 are not recorded, but a space among them still advances
		// spaceNumber.
		if (wordNumber==-1) {
			//nothing
		} else{
			testWordNumberV.add(new Integer(wordNumber));
			testWordStrV.add(wordStr);
			
			MyDbVerseWordStrongInfo strongInfo=new MyDbVerseWordStrongInfo();
			strongInfoV.add(strongInfo);
			
			strongInfo.wordNumberWithSpace=spaceNumber;
			strongInfo.wordNumber=wordNumber;
			strongInfo.wordStr=wordStr;
	
			boolean separator=(wordStr.length()==1 && db.getDelimsStr().indexOf(wordStr)!=-1);
			if (!separator) {
				// wordIndex is later used as an index into strongInfoV, so it must equal the
				// position this word got there.
				lastNonSeparatorIndex=wordIndex;
			}
		}
		
		if (" ".equals(wordStr)) {
			if (lastNonSeparatorIndex!=-1) {
				if (strongWordIdArray!=null) {
					MyDbVerseWordStrongInfo strongInfo=
						(MyDbVerseWordStrongInfo)strongInfoV.get(lastNonSeparatorIndex);
	
					// The loop expects word positions in ascending order and stops at the first
					// larger one. Positions [1,1,2,3] with spaceNumber 2 attach only the third
					// code. Codes go to the last non-separator word, so trailing punctuation gets
					// none.
					for (int strongIndex=0; strongIndex<strongsArray.length; strongIndex++) {
						int strongWordNumber=MyDataStoreFile.getUnsigned(strongWordIdArray[strongIndex]);
						if (strongWordNumber>spaceNumber) {
							break;
						} else if (strongWordNumber==spaceNumber) {
							String strong=strongsArray[strongIndex];
							int strongNum=BibleUtil.getStrongNumber(strong);
							strongInfo.strongV.add(new Integer(strongNum));
						}
					}
				}
				// The reset stops a run of spaces from attaching codes again to the same word.
				lastNonSeparatorIndex=-1;
			}
			spaceNumber++;
		}
	}
	
	
	/**
	 * Must be called before wordEkezetNelkulStr is read, because that field stays null until then.
	 */
	public void ekezetNelkulInit(){
		for (int i=0; i<strongInfoV.size(); i++) {
			MyDbVerseWordStrongInfo strongInfo=(MyDbVerseWordStrongInfo) strongInfoV.get(i);
			strongInfo.wordEkezetNelkulStr=MySearching.withoutAccents(strongInfo.wordStr);
		}
	}
	public int size() {
		return(testWordNumberV.size());
	}
	public String getWord(int i) {
		return((String)testWordStrV.get(i));
	}
	public MyDbVerseWordStrongInfo getStrongInfo(int i) {
		return((MyDbVerseWordStrongInfo)strongInfoV.get(i));
	}
	
	public void vectorToLowerCase(){
		for (int i=0; i<testWordStrV.size(); i++) {
			String wordStr=(String)testWordStrV.get(i);
			wordStr=wordStr.toLowerCase();
			testWordStrV.set(i,wordStr);
		}
	}
	
	/**
	 * Keeps the first occurrence of each exact, case-sensitive word; call vectorToLowerCase first
	 * to ignore case. The inner loop counts down, so a removal never shifts an index still to be
	 * visited.
	 */
	public void vectorToUnique() {
		for (int i=0; i<testWordStrV.size(); i++) {
			String wordStr=(String)testWordStrV.get(i);
			for (int j=testWordStrV.size()-1; j>i; j--) {
				String wordStr2=(String)testWordStrV.get(j);
				if (wordStr.equals(wordStr2)) {
					testWordStrV.remove(j);
					testWordNumberV.remove(j);
					if (strongInfoV!=null) {
						strongInfoV.remove(j);
					}
				}
			}
		}
	}
	
	/**
	 * The fixed list holds the same characters as MyDbSearchComparator's default joined
	 * delimiters. Walking backwards lets entries be removed without skipping any.
	 */
	public void vectorRemoveDelims() {
		for (int j=testWordStrV.size()-1; j>=0; j--) {
			String wordStr2=(String)testWordStrV.get(j);
			if (wordStr2.length()==1 
					&& " ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387"
					.indexOf(wordStr2)!=-1) {
				testWordStrV.remove(j);
				testWordNumberV.remove(j);
				if (strongInfoV!=null) {
					strongInfoV.remove(j);
				}
			}
			if (wordStr2.length()==0) {
				testWordStrV.remove(j);
				testWordNumberV.remove(j);
				if (strongInfoV!=null) {
					strongInfoV.remove(j);
				}
			}
		}
	}
	
	/**
	 * With a null set, the count comes from the COUNT column of db.wordCountIndexDS at the word
	 * number. Otherwise a word whose lowercase form is in the set counts as number+1 and is always
	 * removed, while any other word counts 0. With number 100, a stored count of 250 is removed.
	 */
	public void vectorRemoveFrequent(MyHashSet removeFrequentHashSet,int number) {
		for (int j=testWordStrV.size()-1; j>=0; j--) {
			String wordStr2=(String)testWordStrV.get(j);
			int wordNumber2=(Integer)testWordNumberV.get(j);
			Integer countInteger;
			if (removeFrequentHashSet==null) {
				countInteger=db.wordCountIndexDS.getIntegerValueAt(wordNumber2,"COUNT");
			} else { 
				countInteger=new Integer(0);
				if (removeFrequentHashSet.contains(wordStr2.toLowerCase())) {
					countInteger=new Integer(number+1);
				}
			}
			if (countInteger.intValue()>number) {
				testWordStrV.remove(j);
				testWordNumberV.remove(j);
				if (strongInfoV!=null) {
					strongInfoV.remove(j);
				}
			}
		}
		
	}
}
