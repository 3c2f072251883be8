package com.zalmelin.makedb;
import com.zalmelin.util.MyCodeString;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeEnglish {


	public static void removeFromLabelTrack(MyVector dirV)  throws Throwable {
		removeFromLabelTrack(dirV,".Label Track");
		removeFromLabelTrack(dirV,".inexample");
	}
	
	
	// Labels of a directory that also occur in a later directory get the "old_" prefix;
	// the changed label file is written next to the original with the "_uj" suffix.
	public static void removeFromLabelTrack(MyVector dirV,String fileNameExt)  throws Throwable {
		
		// Only directories before the last are rewritten; the last one only supplies names. Each
		// directory path must end with a separator, since file names are appended directly to it.
		for (int ii=0;ii<dirV.size()-1;ii++) {
			
			// Holds every label name found in any later directory. Names already starting with
			// "old_" are left out, so a label that was renamed earlier is never prefixed a second
			// time.
			MyHashSet  nameHashSet=new MyHashSet();		
			
			for (int jj=(ii+1);jj<dirV.size();jj++) {
			
				String dir=(String)dirV.get(jj);
			
				File file=new File(dir);		
				String []names2=file.list();			
		
				for (int j=0;j<names2.length;j++){
					if (names2[j].endsWith(fileNameExt)) {
						
						String labelTrackFileName=dir+names2[j];						
						
						MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName,
		    					"UTF-8",0);
												
						for (int labelLineNumber=0;labelLineNumber<labelTrackV.size();labelLineNumber++){
							String labelLine=(String) labelTrackV.get(labelLineNumber);
							MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");
							// Lines with other than three tab-separated fields are only reported;
							// such lines still add their third field if they have one.
							if (labelLineV.size()!=3) {
								MyUtil.println("LabelLine.size()!=3 "+labelLine);
							}
							
							if (labelLineV.size()>=3) {
								String name=(String)labelLineV.get(2);
								if (!name.startsWith("old_")) {
									nameHashSet.add(name);
								}
							}
						}
					}			
				}
			}	// jj
	
			
				
			String dir=(String)dirV.get(ii);
			
			File file=new File(dir);		
			String []names2=file.list();	
			
			for (int j=0;j<names2.length;j++){				
				if (names2[j].endsWith(fileNameExt)) {
					
					boolean volt=false;			
					
					String labelTrackFileName=dir+names2[j];
					
					MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName,
	    					"UTF-8",0);			
								
					StringBuilder sb=new StringBuilder();
									
					for (int labelLineNumber=0;labelLineNumber<labelTrackV.size();labelLineNumber++){
						String labelLine=(String) labelTrackV.get(labelLineNumber);
						MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");
						if (labelLineV.size()!=3) {
							MyUtil.println("LabelLine.size()!=3 "+labelLine+"  "+labelTrackFileName);
						}
					
						// Each line needs at least two fields (start and end), or the get calls
						// fail.
						String start=	(String)labelLineV.get(0);
						String end=		(String)labelLineV.get(1);

						// A line without a third field is written back with "*" as its name.
						String name="*";
						if (labelLineV.size()>=3) 
							name=	(String)labelLineV.get(2);																		

						// A label that also occurs in a later directory is kept but renamed, for
						// example "intro" becomes "old_intro".
						if (nameHashSet.contains(name)) {
							volt=true;
							name="old_"+name;
						}
							

																	
						sb.append(start+"");
						sb.append("\t"+end);
						sb.append("\t"+name);
						sb.append("\n");												
												
					}
					
					// The "_uj" file is written only when at least one label was renamed, so
					// unchanged label files get no copy.
					if (volt) {
						  String outEncoding="UTF-8";			  
					      String outFileName=MyUtil.getFileNameWithoutExtension(labelTrackFileName)+fileNameExt+"_uj";  
					      BufferedWriter saveToFileWriter=
							 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));
					      MyUtil.println("Új lesz:"+outFileName);
					      saveToFileWriter.write(sb.toString());
					      saveToFileWriter.flush();
						  saveToFileWriter.close();  										
					}
				}
			}
		}
		    					
	}
	

	public static void javaToIOS() throws Throwable {
		String javaFile="/Users/administrator/Documents/workspace-android/VocabApp/src/hu/vocabapp/MyPlayMp3.java";
		String outEncoding="UTF-8";			  
	    String outFileName=MyUtil.getFileNameWithoutExtension(javaFile)+".iOS";
	    BufferedWriter saveToFileWriter=
	      new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));	  
	        
		MyVector fileV=MyUtil.getFileInMyVector(javaFile, "UTF-8", 0);
		StringBuilder sb=new StringBuilder();
		for (int lineNumber=0;lineNumber<fileV.size();lineNumber++){
			
			String line=	(String)fileV.get(lineNumber);
			String linetrim=line.trim();
			// Method headers are recognised only when the modifier, the parentheses and the
			// opening brace are on one line and the line is not a class declaration. Every other
			// line is copied unchanged.
			if ((linetrim.startsWith("public") || linetrim.startsWith("private")) &&
					(line.indexOf(" class ")==-1) && (line.indexOf("(")!=-1)&& (line.indexOf(")")!=-1)
					&& (line.indexOf("{")!=-1))  {
				int pos1=line.indexOf("(");
				int pos2=line.indexOf(")");
				String start=line.substring(0,pos1);
				String param=line.substring(pos1+1,pos2);
				MyVector startV=MyUtil.tokenize(start, " ");
				String funcname=(String)startV.get(startV.size()-1);
				String retparam=(String)startV.get(startV.size()-2);		
				
				line="";
				if (start.indexOf("private")!=-1) {
					line+="//private\n";
				}
				if (start.indexOf("static")!=-1) {
					line+= "+ ";   // static function
				} else {
					line+=	"- ";
				}
			
				boolean init=false;
				// Exactly two words before "(" means there is no return type, as in a constructor.
				// It becomes an "id"-returning "init_" method.
				if (linetrim.startsWith("public") && (startV.size()==2)) {
					init=true;
					retparam="id";
				}
				
				line+="("+retparam+") ";
				if (init) {
					line+="init_"; // init
				}
				line+=funcname;
				// For example "private int foo(String a) {" becomes "//private", then "- (int)
				// foo:(String) a {". Each parameter must have both a type and a name.
				if (!MyUtil.isEmpty(param)) {
					
					MyVector paramV=MyUtil.tokenize(param, ",",true);
					
					for (int i=0;i<paramV.size();i++) {
						MyVector curparamV=MyUtil.tokenize((String)paramV.get(i), " ");
						
						if (i==0) {
							line+=":";
						} else {				
							line+=	"  "+ curparamV.get(1)+":";						
						}
												
						line+=	"("+curparamV.get(0)+")";				
						line+=	" "+curparamV.get(1);
					}//for					
					
					line+=	" {";
				} else {
					line+=	" {";
				}
					
				if (init) {					
					// The init body is appended to the same output line, without line breaks.
					line+=	"????    if (self = [super init] ) {";
					line+=	"        //";
					line+=	"    }";
					line+=	"return self;";
					line+=	"}";
				}				
		}
							
		sb.append(line);
		sb.append("\n");
		}		
	
		saveToFileWriter.write(sb.toString());
		saveToFileWriter.flush();
		saveToFileWriter.close();  						  
	}				
	
	
	public static void convertLangStringsToIOS() throws Exception {
				
		String dir="/Users/administrator/Downloads/";
		
		String xdir="/Users/administrator/Documents/workspace-android/VocabApp/res/";
				
		MyVector enV=getLangStrings(xdir+"values/strings.xml");
		MyVector deV=getLangStrings(xdir+"values-de/strings.xml");
		MyVector huV=getLangStrings(xdir+"values-hu/strings.xml");
		MyVector ruV=getLangStrings(xdir+"values-ru/strings.xml");
		
		for (int i=0;i<enV.size();i++){
			MyCodeString cs=(MyCodeString)enV.get(i);
			String code=(String)cs.code;
			// Keys ending in "_enhu", "_enru" or "_dehu" are skipped here, but they are still
			// written to the English dictionary.
			if (code.endsWith("_enhu") || code.endsWith("_enru") || code.endsWith("_dehu")) {
				continue;
			}
			// English entries whose key is missing from a translation are appended to it with the
			// English text. This way every dictionary holds every copied English key.
			boolean volt=false;
			for (int j=0;j<deV.size();j++){
				MyCodeString cs2=(MyCodeString)deV.get(j);
				String code2=(String)cs2.code;
				if (code.equals(code2)) {
					volt=true;
					break;
				}
			}
			if (!volt) {
				deV.add(cs);
			}			
			
			volt=false;
			for (int j=0;j<huV.size();j++){
				MyCodeString cs2=(MyCodeString)huV.get(j);
				String code2=(String)cs2.code;
				if (code.equals(code2)) {
					volt=true;
					break;
				}
			}
			if (!volt) {
				huV.add(cs);
			}			
			
			volt=false;
			for (int j=0;j<ruV.size();j++){
				MyCodeString cs2=(MyCodeString)ruV.get(j);
				String code2=(String)cs2.code;
				if (code.equals(code2)) {
					volt=true;
					break;
				}
			}
			if (!volt) {
				ruV.add(cs);
			}			
		}
		
		
			
		{  
		   StringBuilder sb=new StringBuilder();
		   sb.append("static let dictionary_en = [\n");		
		   for (int i=0;i<enV.size();i++){
			   MyCodeString cs=(MyCodeString)enV.get(i);
			   String code=(String)cs.code;
			   String transl=(String)cs.text;	  
			   // Double quotes are escaped for the Swift literal, so say "hi" becomes say \"hi\".
			   transl=MyUtil.replaceAll(transl,"\"","\\\"");	  	  
			   sb.append("    \""+code+"\" : \""+transl+"\"");
			   // The last entry gets no trailing comma.
			   if (i!=enV.size()-1) {
				  sb.append(",");   
			   }
			   sb.append("\n");		  
		   }
		   sb.append("]\n");
		   
			String outEncoding="UTF-8";			  
		    String outFileName=dir+"en.swift";  
		    BufferedWriter saveToFileWriter=
				 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));		
		   saveToFileWriter.write(sb.toString());
		   saveToFileWriter.flush();
		   saveToFileWriter.close();  								   
		}	  
		
		{  
		   StringBuilder sb=new StringBuilder();
		   sb.append("static let dictionary_de = [\n");		
		   for (int i=0;i<deV.size();i++){
			   MyCodeString cs=(MyCodeString)deV.get(i);
			   String code=(String)cs.code;
			   String transl=(String)cs.text;	  
			   transl=MyUtil.replaceAll(transl,"\"","\\\"");	  	  
			   sb.append("    \""+code+"\" : \""+transl+"\"");
			   if (i!=deV.size()-1) {
				  sb.append(",");   
			   }
			   sb.append("\n");		  
		   }
		   sb.append("]\n");
		   
			String outEncoding="UTF-8";			  
		    String outFileName=dir+"de.swift";  
		    BufferedWriter saveToFileWriter=
				 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));		
		   saveToFileWriter.write(sb.toString());
		   saveToFileWriter.flush();
		   saveToFileWriter.close();  								   
		}	  
				
		{  
		   StringBuilder sb=new StringBuilder();
		   sb.append("static let dictionary_hu = [\n");		
		   for (int i=0;i<huV.size();i++){
			   MyCodeString cs=(MyCodeString)huV.get(i);
			   String code=(String)cs.code;
			   String transl=(String)cs.text;	  
			   transl=MyUtil.replaceAll(transl,"\"","\\\"");	  	  
			   sb.append("    \""+code+"\" : \""+transl+"\"");
			   if (i!=huV.size()-1) {
				  sb.append(",");   
			   }
			   sb.append("\n");		  
		   }
		   sb.append("]\n");
		   
			String outEncoding="UTF-8";			  
		    String outFileName=dir+"hu.swift";  
		    BufferedWriter saveToFileWriter=
				 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));		
		   saveToFileWriter.write(sb.toString());
		   saveToFileWriter.flush();
		   saveToFileWriter.close();  								   
		}	  
		
		{  
		   StringBuilder sb=new StringBuilder();
		   sb.append("static let dictionary_ru = [\n");		
		   for (int i=0;i<ruV.size();i++){
			   MyCodeString cs=(MyCodeString)ruV.get(i);
			   String code=(String)cs.code;
			   String transl=(String)cs.text;	  
			   transl=MyUtil.replaceAll(transl,"\"","\\\"");	  	  
			   sb.append("    \""+code+"\" : \""+transl+"\"");
			   if (i!=ruV.size()-1) {
				  sb.append(",");   
			   }
			   sb.append("\n");		  
		   }
		   sb.append("]\n");
		   
			String outEncoding="UTF-8";			  
		    String outFileName=dir+"ru.swift";  
		    BufferedWriter saveToFileWriter=
				 		 new BufferedWriter( new OutputStreamWriter(new FileOutputStream(outFileName),outEncoding));		
		   saveToFileWriter.write(sb.toString());
		   saveToFileWriter.flush();
		   saveToFileWriter.close();  								   
		}	  
	}		
	
				
	/**
	 * Reads Android strings.xml lines into code/text pairs, in file order. Each <string> element
	 * must open and close on the same line. The text is taken verbatim, without decoding entities.
	 */
	public static MyVector getLangStrings(String fileName){
		MyVector retV=new MyVector();
		MyVector engV=	MyUtil.getFileInMyVector(fileName, 
	 	  "UTF-8", -1);
		for (int i=0;i<engV.size();i++){
			String line=(String)engV.get(i);	   
			int pos=line.indexOf("<string name=\"");
			if (pos!=-1) {
				// 14 is the length of the search prefix <string name=", so the code starts right
				// after its opening quote.
				int pos2=line.indexOf("\"", pos+14);  
				String code=line.substring(pos+14, pos2);
				int pos3=line.indexOf(">", pos2+1);
				int pos4=line.indexOf("</string>", pos2+1);
				// The text runs from the first ">" after the name to "</string>".
				String transl=line.substring(pos3+1,pos4);	  		  
				MyCodeString cs=new MyCodeString(code, transl);
				retV.add(cs);
			}
		}
		return retV;
	}

	
	
	public static void makeEnglish(){
		try {
			String dir=
			"/Users/administrator/Documents/Munka/www.vocabsite.example/";			
			 

			String enhu=""; // en hu ru		  
			String moduleCode="A2";
			
			MyMakeEnglish.imagePrepareSearch(enhu, moduleCode);						
						
			String kgo="2.5";
			
			
			
		} catch (Throwable t) {MyUtil.msgError(t);}
	}		
	
	
	/**
	 * Replaces a base vowel followed by a combining accent with the single precomposed Hungarian
	 * letter. Circumflex is mapped to double acute as well, so "o" plus U+0302 becomes U+0151.
	 * Text that is already precomposed passes through unchanged.
	 */
	public static String convertEnglishHungarianAccents(String magyar) {		
	     magyar =MyUtil. replaceAll (magyar ,"a\u0301" ,"\u00E1");
	     magyar =MyUtil. replaceAll (magyar ,"e\u0301" ,"\u00E9");
	     magyar =MyUtil. replaceAll (magyar ,"i\u0301" ,"\u00ED");
	     magyar =MyUtil. replaceAll (magyar ,"o\u0301" ,"\u00F3");
	     magyar =MyUtil. replaceAll (magyar ,"o\u0308" ,"\u00F6");
	     magyar =MyUtil. replaceAll (magyar ,"o\u030B" ,"\u0151");
	     magyar =MyUtil. replaceAll (magyar ,"o\u0302" ,"\u0151");
	     magyar =MyUtil. replaceAll (magyar ,"u\u0301" ,"\u00FA");
	     magyar =MyUtil. replaceAll (magyar ,"u\u0308" ,"\u00FC"); 
	     magyar =MyUtil. replaceAll (magyar ,"u\u030B" ,"\u0171");
	     magyar =MyUtil. replaceAll (magyar ,"u\u0302" ,"\u0171");
	 	
		 magyar =MyUtil. replaceAll (magyar ,"A\u0301" ,"\u00C1");
		 magyar =MyUtil. replaceAll (magyar ,"E\u0301" ,"\u00C9");
		 magyar =MyUtil. replaceAll (magyar ,"I\u0301" ,"\u00CD");
		 magyar =MyUtil. replaceAll (magyar ,"O\u0301" ,"\u00D3");
		 magyar =MyUtil. replaceAll (magyar ,"O\u0308" ,"\u00D6");
		 magyar =MyUtil. replaceAll (magyar ,"O\u030B" ,"\u0150");
		 magyar =MyUtil. replaceAll (magyar ,"O\u0302" ,"\u0150");
		 magyar =MyUtil. replaceAll (magyar ,"U\u0301" ,"\u00DA");
		 magyar =MyUtil. replaceAll (magyar ,"U\u0308" ,"\u00DC"); 
		 magyar =MyUtil. replaceAll (magyar ,"U\u030B" ,"\u0170");
		 magyar =MyUtil. replaceAll (magyar ,"U\u0302" ,"\u0170");
		 
		 return magyar;

	}
	
}
