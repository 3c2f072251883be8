package com.zalmelin.makedb;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeEnglish
{
	public static void renumberHunLabelTracks(String enhu, String module_code, String csvPath, String startWordCode, String labelTrackFileName) throws Throwable
	{
//replaces label track timestamps with filenames like hu_A2_2000
// and numbers that filename too if needed

		MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName, "UTF-8", 0);
		// Starts at -1 so the first pre-increment reads label line 0; the counter runs across all
		// words, so the label track must follow the row order of the word list.
		int labelLineNumber=-1;

		String outEncoding="UTF-8";
		// Output goes next to the input with ".2" in place of the extension, e.g. track.txt to
		// track.2, and replaces any existing file.
		String outFileName=MyUtil.getFileNameWithoutExtension(labelTrackFileName)+".2";
		BufferedWriter saveToFileWriter=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));

		String line;
		MyVector mp3hozV;
		if (MyUtil.isEmpty(csvPath)) {
			if ("ENRU".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/Russian/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("ENDE".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/German/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("DEHU".equals(enhu))  mp3hozV=null;
			else if ("RUHU".equals(enhu))  mp3hozV=null;
			else mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
		} else {
			mp3hozV=MyUtil.getFileInMyVector(csvPath, "UTF-8", 0);
		}

		// Row 0 is a header, so data starts at index 1; rows with fewer than two fields are
		// skipped without using a label line.
		for (int i=1;i<mp3hozV.size();i++) {
			line=(String)mp3hozV.get(i);
			MyVector lineV=MyUtil.myTokenize(line,"\t",true);
			if (lineV.size()<2) continue;
			String word_code=(String)lineV.get(0);
			// Words before startWordCode use no label lines, so the label track is expected to
			// begin at that word.
			if (MyUtil.compare(word_code, startWordCode)<0)  continue;

			// Rows that get this far must have at least 9 columns.
			String magyar=(String)lineV.get(8);
			//utolsó sorsz. előforduló
			int num=1;
			boolean kell=true;
			// Counts the numbered senses " 2." to " 9." following "1."; counting stops at the
			// first missing number, and any later numbered or bare digit is only printed for
			// checking. Example: "1. a 2. b 3. c" gives num=3, so three label lines are used.
			if (magyar.indexOf("1.")!=-1) {
				for (int j=2;j<=9;j++) {
					if (magyar.indexOf(" "+j+".")!=-1) {
						if (kell==false) MyUtil.println("Sorszám ok?  "+word_code+" "+magyar);
						else {
							if (magyar.indexOf("1.")==-1) MyUtil.println("Sorszám ok?  "+word_code+" "+magyar);
							++num;
						}
					} else {
						if (magyar.indexOf(j+"")!=-1) MyUtil.println("Sorszám ok?  "+word_code+" "+magyar);
						kell=false;
					}
				}
			}

			for (int j=1;j<=num;j++) {
				++labelLineNumber;
				// When label lines run out, the remaining words write nothing.
				if (labelLineNumber > labelTrackV.size()-1) break;
				String labelLine=(String)labelTrackV.get(labelLineNumber);
				MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");

				// A wrong field count is only reported; fields 0 and 1 are still read, so a line
				// must have at least two tab-separated fields.
				if (labelLineV.size()!=3) MyUtil.println("labelLineV.size()!=3 "+word_code+" -> "+labelLine);
				String start=(String)labelLineV.get(0);
				String end=(String)labelLineV.get(1);

				// With a CSV, the module comes from the first digit of the word code, e.g. "2000"
				// gives A2. Other first digits keep the previous value, because module_code is
				// overwritten for every word.
				if (!MyUtil.isEmpty(csvPath)) {
					if (word_code.startsWith("1")) module_code="A1";
					else if (word_code.startsWith("2")) module_code="A2";
					else if (word_code.startsWith("3")) module_code="B1";
					else if (word_code.startsWith("4")) module_code="B2";
				}

				String newname;
				if ("ENRU".equals(enhu))  newname="ru_"+module_code+"_"+word_code;
				else if ("ENDE".equals(enhu))  newname="de_"+module_code+"_"+word_code;
				else if ("DEHU".equals(enhu))  newname=null;
				else if ("RUHU".equals(enhu))  newname=null;
				else newname="hu_"+module_code+"_"+word_code;

				// Later recordings of one word get a suffix: hu_A2_2000, hu_A2_2000_2,
				// hu_A2_2000_3.
				if (j>1) newname+="_"+j;

				saveToFileWriter.write(""+start);
				saveToFileWriter.write("\t"+end);
				saveToFileWriter.write("\t"+newname);
				saveToFileWriter.write("\n");
			}
		}

		saveToFileWriter.flush();
		saveToFileWriter.close();
	}




	public static void renumberEngLabelTracks(String enhu, String module_code, String csvPath, String startWordCode, String labelTrackFileName) throws Throwable
	{
//replaces label track timestamps with filenames like us_A2_2000 or br_A2_2000

		MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName, "UTF-8", 0);
		int labelLineNumber=-1;

		String outEncoding="UTF-8";
		String outFileName=MyUtil.getFileNameWithoutExtension(labelTrackFileName)+".2";
		BufferedWriter saveToFileWriter=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));

		String line;
		MyVector mp3hozV;
		if (MyUtil.isEmpty(csvPath)) {
			if ("ENRU".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/Russian/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("ENDE".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/German/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("DEHU".equals(enhu))  mp3hozV=null;
			else if ("RUHU".equals(enhu))  mp3hozV=null;
			else mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
		} else {
			mp3hozV=MyUtil.getFileInMyVector(csvPath, "UTF-8", 0);
		}

		for (int i=1;i<mp3hozV.size();i++) {
			line=(String)mp3hozV.get(i);
			MyVector lineV=MyUtil.myTokenize(line,"\t",true);
			if (lineV.size()<2) continue;
			String word_code=(String)lineV.get(0);
			// Column 7 is read before the start check; a non-empty value means two recordings for
			// this word.
			String usangol=(String)lineV.get(7);
			if (MyUtil.compare(word_code, startWordCode)<0)  continue;

			int num=1;//sima!
			if (!MyUtil.isEmpty(usangol)) num=2;

			for (int j=1;j<=num;j++) {
				++labelLineNumber;
				if (labelLineNumber > labelTrackV.size()-1) break;
				String labelLine=(String)labelTrackV.get(labelLineNumber);
				MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");

				if (labelLineV.size()!=3) MyUtil.println("LabelLine.size()!=3 "+labelLine);

				if (!MyUtil.isEmpty(csvPath)) {
					if (word_code.startsWith("1")) module_code="A1";
					else if (word_code.startsWith("2")) module_code="A2";
					else if (word_code.startsWith("3")) module_code="B1";
					else if (word_code.startsWith("4")) module_code="B2";
				}

				String start=(String)labelLineV.get(0);
				String end=(String)labelLineV.get(1);
				String newname="us_"+module_code+"_"+word_code;
				// Of two recordings the first is named br_ and the second us_; a single one is
				// us_.
				if (num==2 && j==1)  newname="br_"+module_code+"_"+word_code;

				saveToFileWriter.write(""+start);
				saveToFileWriter.write("\t"+end);
				saveToFileWriter.write("\t"+newname);
				saveToFileWriter.write("\n");
			}
		}

		saveToFileWriter.flush();
		saveToFileWriter.close();
	}




	public static void renumberExampleLabelTracks(String enhu, boolean isEng, String module_code, String csvPath, String startWordCode, String labelTrackFileName) throws Throwable
	{
//replaces label track timestamps with filenames like hu_ex_A2_2000

		MyVector labelTrackV=MyUtil.getFileInMyVector(labelTrackFileName, "UTF-8", 0);
		int labelLineNumber=-1;

		String outEncoding="UTF-8";
		String outFileName=MyUtil.getFileNameWithoutExtension(labelTrackFileName)+".2";
		BufferedWriter saveToFileWriter=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFileName), outEncoding));

		//a lasttime lesz a labeltrack outkor!
		File f=new File(labelTrackFileName);
		// The input file's modification time is taken before anything is written and is given to
		// the output after it is closed.
		long lastTime=f.lastModified();

		String line;
		MyVector mp3hozV;
		if (MyUtil.isEmpty(csvPath)) {
			if ("ENRU".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/Russian/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("ENDE".equals(enhu))  mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/German/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
			else if ("DEHU".equals(enhu))  mp3hozV=null;
			else if ("RUHU".equals(enhu))  mp3hozV=null;
			else mp3hozV=MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordtrainer.example/nyersanyag/"+module_code+"-mp3hoz.txt", "UTF-8", 0);
		} else {
			mp3hozV=MyUtil.getFileInMyVector(csvPath, "UTF-8", 0);
		}

		for (int i=1;i<mp3hozV.size();i++) {
			line=(String)mp3hozV.get(i);
			MyVector lineV=MyUtil.myTokenize(line,"\t",true);
			if (lineV.size()<2) continue;
			String word_code=(String)lineV.get(0);

			String pelda="";
			if (isEng) {
				// English examples are in column 11 and the others in column 12; a shorter row
				// leaves the example empty, so num stays 1.
				if (lineV.size()-1>=11) pelda=(String)lineV.get(11);
			} else {
				if (lineV.size()-1>=12) pelda=(String)lineV.get(12);
			}
			if (MyUtil.compare(word_code, startWordCode)<0)  continue;

			int num=1;
			//utolsó sorsz. előforduló
			boolean kell=true;
			if (pelda.indexOf("1.")!=-1) {
				for (int j=2;j<=9;j++) {
					if (pelda.indexOf(" "+j+".")!=-1) {
						if (kell==false) MyUtil.println("Sorszám ok?  "+word_code+" "+pelda);
						else {
							if (pelda.indexOf("1.")==-1) MyUtil.println("Sorszám ok?  "+word_code+" "+pelda);
							++num;
						}
					} else {
						// A " j" without a dot is only reported and stops the counting.
						if (pelda.indexOf(" "+j)!=-1) MyUtil.println("Sorszám ok?  "+word_code+" "+pelda);
						kell=false;
					}
				}
			}

			for (int j=1;j<=num;j++) {
				++labelLineNumber;
				if (labelLineNumber > labelTrackV.size()-1) break;
				String labelLine=(String)labelTrackV.get(labelLineNumber);
				MyVector labelLineV=MyUtil.tokenize(labelLine,"\t");

				if (labelLineV.size()!=3) MyUtil.println("LabelLine.size()!=3 "+labelLine);

				if (!MyUtil.isEmpty(csvPath)) {
					if (word_code.startsWith("1")) module_code="A1";
					else if (word_code.startsWith("2")) module_code="A2";
					else if (word_code.startsWith("3")) module_code="B1";
					else if (word_code.startsWith("4")) module_code="B2";
				}

				String start=(String)labelLineV.get(0);
				String end=(String)labelLineV.get(1);

				String newname;
				if (isEng)  newname="us_ex_"+module_code+"_"+word_code;
				else if ("ENRU".equals(enhu))  newname="ru_ex_"+module_code+"_"+word_code;
				else if ("ENDE".equals(enhu))  newname="de_ex_"+module_code+"_"+word_code;
				else if ("DEHU".equals(enhu))  newname=null;
				else if ("RUHU".equals(enhu))  newname=null;
				else newname="hu_ex_"+module_code+"_"+word_code;

				if (j>1) newname+="_"+j;

				saveToFileWriter.write(""+start);
				saveToFileWriter.write("\t"+end);
				saveToFileWriter.write("\t"+newname);
				saveToFileWriter.write("\n");
			}
		}

		saveToFileWriter.flush();
		saveToFileWriter.close();

		f=new File(outFileName);
		// This comes after close, so that the writes do not change the time set here.
		f.setLastModified(lastTime);
	}



}
