package com.zalmelin.makedb;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyMakeEnglish {

	/**
	 * Copies the project tree for one language pair, rewriting package, file and resource names.
	 */
	public static void copyProgramTo(String enhu, String honnan, String hova) throws Throwable {

		MyUtil.println("copyProgramTo: " + enhu + "  " + honnan);

		// With no source given, the default source and target are chosen by pair. An unknown pair
		// copies nothing.
		if (MyUtil.isEmpty(honnan)) {
			honnan = "/Users/administrator/Documents/workspace-android/AngolSzotanito";
			if ("ENRU".equals(enhu)) {
				hova = "/Users/administrator/Documents/workspace-android/EnglishWordLearningRussian";
			} else if ("ENDE".equals(enhu)) {
				hova = "/Users/administrator/Documents/workspace-android/EnglishWordLearningGerman";
			} else if ("DEHU".equals(enhu)) {
				hova = "/Users/administrator/Documents/workspace-android/GermanWordLearningHungarian";
			} else if ("RUHU".equals(enhu)) {
				hova = "/Users/administrator/Documents/workspace-android/RussianWordLearningHungarian";
			} else {
				return;
			}
		}

		File honnanF = new File(honnan);
		// honnan must be an existing directory, because list() returns null otherwise.
		String fileL[] = honnanF.list();
		for(int i=0; i<fileL.length; i++) {

			String forrasFile = honnan + "/" + fileL[i];
			String celFile = hova + "/" + fileL[i];
			if ("ENRU".equals(enhu)) {
				// "/hu" is then replaced as a plain substring, so any path part starting with "hu"
				// becomes "com". Source folders under either hu or com end up under
				// com/englishwordlearning/<pair>.
				celFile = MyUtil.replaceAll(celFile, "/hu/angolszotanito", "/com/englishwordlearning/russian");
				celFile = MyUtil.replaceAll(celFile, "/hu", "/com");
				celFile = MyUtil.replaceAll(celFile, "/com/angolszotanito", "/com/englishwordlearning/russian");
			} else if ("ENDE".equals(enhu)) {
				celFile = MyUtil.replaceAll(celFile, "/hu/angolszotanito", "/com/englishwordlearning/german");
				celFile = MyUtil.replaceAll(celFile, "/hu", "/com");
				celFile = MyUtil.replaceAll(celFile, "/com/angolszotanito", "/com/englishwordlearning/german");
			} else if ("DEHU".equals(enhu)) {
				celFile = MyUtil.replaceAll(celFile, "/hu/angolszotanito", "/com/englishwordlearning/dehu");
				celFile = MyUtil.replaceAll(celFile, "/hu", "/com");
				celFile = MyUtil.replaceAll(celFile, "/com/angolszotanito", "/com/englishwordlearning/dehu");
			} else if ("RUHU".equals(enhu)) {
				celFile = MyUtil.replaceAll(celFile, "/hu/angolszotanito", "/com/englishwordlearning/ruhu");
				celFile = MyUtil.replaceAll(celFile, "/hu", "/com");
				celFile = MyUtil.replaceAll(celFile, "/com/angolszotanito", "/com/englishwordlearning/ruhu");
			} else return;

			// Longer patterns go first: if "AngolSzotanito" were replaced before
			// "AngolSzotanito.hu", the ".hu" would stay and give "EnglishWordLearning.hu".
			celFile = MyUtil.replaceAll(celFile, "AngolSzotanito.hu", "EnglishWordLearning.com");
			celFile = MyUtil.replaceAll(celFile, "AngolSzotanito_hu", "EnglishWordLearning_com");
			celFile = MyUtil.replaceAll(celFile, "AngolSzotanito", "EnglishWordLearning");
			celFile = MyUtil.replaceAll(celFile, "angolszotanito.hu", "englishwordlearning.com");
			celFile = MyUtil.replaceAll(celFile, "angolszotanito_hu", "englishwordlearning_com");
			celFile = MyUtil.replaceAll(celFile, "angolszotanito", "englishwordlearning");

			File forrasF = new File(forrasFile);
			File celF = new File(celFile);

			if (forrasF.isDirectory()) {
				// This skips every directory whose path contains ".git" anywhere, not only ".git"
				// itself.
				if (forrasFile.indexOf(".git") != -1) continue;
				celF.mkdirs();
				// The recursive call passes an explicit source, so the default-path branch is
				// never taken again.
				copyProgramTo(enhu, forrasFile, celFile);
				continue;
			}

			// The source time is read before writing so that the copy can be given the same
			// modification time afterwards.
			long forrasLastModi = forrasF.lastModified();

			// Text sources get their names rewritten, everything else is copied byte for byte
			if (forrasFile.endsWith(".java") || forrasFile.endsWith(".xml") || forrasFile.endsWith(".project")) {
				byte[] buf = MyUtil.getFileInByte(forrasFile, -1);
				// The bytes are decoded with the platform default charset but written back as
				// UTF-8.
				String s = new String(buf);
				if ("ENRU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "hu.angolszotanito", "com.englishwordlearning.russian");
				} else if ("ENDE".equals(enhu)) {
					s = MyUtil.replaceAll(s, "hu.angolszotanito", "com.englishwordlearning.german");
				} else if ("DEHU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "hu.angolszotanito", "com.englishwordlearning.dehu");
				} else if ("RUHU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "hu.angolszotanito", "com.englishwordlearning.ruhu");
				} else return;

				s = MyUtil.replaceAll(s, "AngolSzotanito.hu", "EnglishWordLearning.com");
				s = MyUtil.replaceAll(s, "AngolSzotanito_hu", "EnglishWordLearning_com");
				s = MyUtil.replaceAll(s, "AngolSzotanito", "EnglishWordLearning");
				s = MyUtil.replaceAll(s, "angolszotanito.hu", "englishwordlearning.com");
				s = MyUtil.replaceAll(s, "angolszotanito_hu", "englishwordlearning_com");
				s = MyUtil.replaceAll(s, "angolszotanito", "englishwordlearning");
				// Flags and resource names are matched as exact text, including single spaces, so
				// any other formatting is left unchanged.
				if ("ENRU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "boolean isENRU_VERSION = false", "boolean isENRU_VERSION = true");
					s = MyUtil.replaceAll(s, "@drawable/ic_launcher_enhu", "@drawable/ic_launcher_enru");
					s = MyUtil.replaceAll(s, "android:label=\"@string/app_name_enhu\"", "android:label=\"@string/app_name_enru\"");
					s = MyUtil.replaceAll(s, "R.string.app_name_enhu", "R.string.app_name_enru");
				} else if ("ENDE".equals(enhu)) {
					s = MyUtil.replaceAll(s, "boolean isENDE_VERSION = false", "boolean isENDE_VERSION = true");
					s = MyUtil.replaceAll(s, "@drawable/ic_launcher_enhu", "@drawable/ic_launcher_ende");
					s = MyUtil.replaceAll(s, "android:label=\"@string/app_name_enhu\"", "android:label=\"@string/app_name_ende\"");
					s = MyUtil.replaceAll(s, "R.string.app_name_enhu", "R.string.app_name_ende");
				} else if ("DEHU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "boolean isDEHU_VERSION = false", "boolean isDEHU_VERSION = true");
					s = MyUtil.replaceAll(s, "@drawable/ic_launcher_enhu", "@drawable/ic_launcher_dehu");
					s = MyUtil.replaceAll(s, "android:label=\"@string/app_name_enhu\"", "android:label=\"@string/app_name_dehu\"");
					s = MyUtil.replaceAll(s, "R.string.app_name_enhu", "R.string.app_name_dehu");
				} else if ("RUHU".equals(enhu)) {
					s = MyUtil.replaceAll(s, "boolean isRUHU_VERSION = false", "boolean isRUHU_VERSION = true");
					s = MyUtil.replaceAll(s, "@drawable/ic_launcher_enhu", "@drawable/ic_launcher_ruhu");
					s = MyUtil.replaceAll(s, "android:label=\"@string/app_name_enhu\"", "android:label=\"@string/app_name_ruhu\"");
					s = MyUtil.replaceAll(s, "R.string.app_name_enhu", "R.string.app_name_ruhu");
				} else return;

				MyUtil.saveToFile(s, celFile, "UTF-8", false);
			} else {
				byte[] buf = MyUtil.getFileInByte(forrasFile, -1);
				MyUtil.saveToFile(buf, celFile, false);
			}

			celF.setLastModified(forrasLastModi);
		}
	}




	/**
	 * Assigns difficulty levels to the entries of a word list and writes them to a "-level.csv" file.
	 */
	public static void determineLevel(String enhu, String current) throws Throwable {

		String x = "";
		// DEHU and RUHU get no path, so the existence check below returns for them.
		if ("ENRU".equals(enhu)) {
			x = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/Russian/" + current + "-mp3hoz.txt";
		} else if ("ENDE".equals(enhu)) {
			x = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/" + current + "-mp3hoz.txt";
		} else if (!"DEHU".equals(enhu) && !"RUHU".equals(enhu)) {
			x = "/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/" + current + "-mp3hoz.txt";
		}

		File file = new File(x);
		if (!file.exists()) {
			MyUtil.println("*** NEM L\u00c9TEZ\u0150 FILE *** " + x);
			return;
		}

		MyHashMap deCountHM = new MyHashMap();
		MyHashSet deA1HS = new MyHashSet();
		MyHashSet deA2HS = new MyHashSet();
		MyHashSet deB1HS = new MyHashSet();
		// The level lists and counts are loaded only for ENDE. For other pairs every level comes
		// out empty.
		if ("ENDE".equals(enhu)) {
			// Word frequency list: "<word> <count>" per line
			MyVector v = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/szinteze\u0301s elo\u030bke\u0301szi\u0301te\u0301shez/de.txt", "UTF-8", 0);
			for (int i=0; i<v.size(); i++) {
				String line = (String) v.get(i);
				line = line.trim();
				// The split is on the last space, so words containing spaces keep them. Every line
				// must contain a space.
				int pos = line.lastIndexOf(" ");
				String w = line.substring(0, pos).trim();
				String c = line.substring(pos+1).trim();
				deCountHM.put(w.toLowerCase(), MyUtil.stringToInt(c));
			}

			v = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/szinteze\u0301s elo\u030bke\u0301szi\u0301te\u0301shez/deA1.txt", "UTF-8", 0);
			for (int i=0; i<v.size(); i++) {
				String line = (String) v.get(i);
				// Every token of a list line is added, so phrases contribute each of their words.
				MyVector wordV = MyUtil.tokenize(line.toLowerCase(), " ,.?:;");
				deA1HS.addAll(wordV);
			}
			v = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/szinteze\u0301s elo\u030bke\u0301szi\u0301te\u0301shez/deA2.txt", "UTF-8", 0);
			for (int i=0; i<v.size(); i++) {
				String line = (String) v.get(i);
				MyVector wordV = MyUtil.tokenize(line.toLowerCase(), " ,.?:;");
				deA2HS.addAll(wordV);
			}
			v = MyUtil.getFileInMyVector("/Users/administrator/Documents/Munka/www.wordsite.example/nyersanyag/German/szinteze\u0301s elo\u030bke\u0301szi\u0301te\u0301shez/deB1.txt", "UTF-8", 0);
			for (int i=0; i<v.size(); i++) {
				String line = (String) v.get(i);
				MyVector wordV = MyUtil.tokenize(line.toLowerCase(), " ,.?:;");
				deB1HS.addAll(wordV);
			}

		}

		String outfile_kodol = "UTF-8";
		String outfile = MyUtil.getFileNameWithoutExtension(x) + "-level.csv";
		BufferedWriter saveToFileWriter2 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outfile), outfile_kodol));


		MyHashSet a1HS = new MyHashSet();
		MyHashSet a2HS = new MyHashSet();
		MyHashSet b1HS = new MyHashSet();
		MyHashSet b2HS = new MyHashSet();

		String brangol, word_code, categories, usangol, magyar, megj, usangolPelda, brangolPelda, huPelda, szint;
		Integer z1, z2, z3;
		MyVector hu_wordV, resV;


		MyVector fileV = MyUtil.getFileInMyVector(x, "UTF-8", 0);
		// Starts at 1 to skip the header row.
		for (int i=1; i<fileV.size(); i++) {
			String line = (String) fileV.get(i);

			MyVector lineV = MyUtil.myTokenize(line, "\t", true);

			// Rows with fewer than 9 tab-separated columns are skipped.
			if (lineV.size() < 9) continue;

			word_code = (String) lineV.get(0);
			categories = (String) lineV.get(1);
			z1 = MyUtil.stringToInt((String) lineV.get(2));
			z2 = MyUtil.stringToInt((String) lineV.get(3));
			z3 = MyUtil.stringToInt((String) lineV.get(4));
			szint = (String) lineV.get(5);
			brangol = (String) lineV.get(6);
			usangol = (String) lineV.get(7);
			magyar = (String) lineV.get(8);
			megj = (String) lineV.get(9);
			usangolPelda = "";
			if (lineV.size()-1 >= 10) usangolPelda = (String) lineV.get(10);
			brangolPelda = "";
			if (lineV.size()-1 >= 11) brangolPelda = (String) lineV.get(11);
			huPelda = "";
			if (lineV.size()-1 >= 12) huPelda = (String) lineV.get(12);

			// trim() does not remove the non-breaking space (U+00A0), so it is turned into a plain
			// space first.
			brangol = MyUtil.replaceAll(brangol, "\u00A0", " ");
			usangol = MyUtil.replaceAll(usangol, "\u00A0", " ");
			magyar = MyUtil.replaceAll(magyar, "\u00A0", " ");
			brangolPelda = MyUtil.replaceAll(brangolPelda, "\u00A0", " ");
			huPelda = MyUtil.replaceAll(huPelda, "\u00A0", " ");
			usangolPelda = MyUtil.replaceAll(usangolPelda, "\u00A0", " ");

			brangol = brangol.trim();
			usangol = usangol.trim();
			magyar = magyar.trim();
			brangolPelda = brangolPelda.trim();
			huPelda = huPelda.trim();
			usangolPelda = usangolPelda.trim();
			szint = szint.trim();
			megj = megj.trim();


			magyar = (String) lineV.get(13);
			// Split numbered meanings ("1. ... 2. ...") into separate entries
			hu_wordV = new MyVector();
			String s2 = magyar.trim();
			// Splits "1. Haus 2. Heim" into "1. Haus" and "2. Heim". The last numbered part keeps
			// the rest of the text, so up to nine parts are made.
			for (int j=1; j<=9; j++) {
				String s3 = j + ".";
				if (!s2.startsWith(s3)) continue;
				s3 = (j+1) + ".";
				int pos = s2.indexOf(s3);
				if (pos == -1) {
					hu_wordV.add(s2);
					s2 = "";
				} else {
					hu_wordV.add(s2.substring(0, pos).trim());
					s2 = s2.substring(pos).trim();
				}
			}
			// Text without a leading "1." (or any number up to 9) stays a single entry.
			if (hu_wordV.size() == 0) {
				hu_wordV.add(s2);
			}

			resV = new MyVector();


			for (int j=0; j<hu_wordV.size(); j++) {

				Integer deHMx = (Integer) deCountHM.get(magyar.toLowerCase());
				int deHMxx = 0;
				if (deHMx != null) deHMxx = deHMx;

				String word = (String) hu_wordV.get(j);

				// Only the text before the first "/" and before the first "{" is matched against
				// the lists.
				int pos = word.indexOf("/");
				if (pos != -1) word = word.substring(0, pos);

				pos = word.indexOf("{");
				if (pos != -1) word = word.substring(0, pos);

				MyVector wordV = MyUtil.tokenize(word.toLowerCase(), " ,.;/\\+%=|$#&@*\r\n\t\u00A0-\u2013\u00AD:?!'\"\u201E\u201D\u201C\u2026()[]<>{}\u00BB\u00AB\u00BF`\u2018\u2019\u201A\u201B\u2032\u2033\u2039\u203A\u2014\u037E\u0387");

				// Level from the word lists, skipping common function words in multi-word entries
				String szint2 = "";
				for (int k=0; k<wordV.size(); k++) {
					String word2 = (String) wordV.get(k);
					// Common German function words are skipped only in multi-word entries, so an
					// entry that is just "der" can still get a level.
					if (wordV.size() > 1 && ("der".equals(word2) || "die".equals(word2) || "das".equals(word2) || "f\u00fcr".equals(word2) ||
							"ein".equals(word2) || "einen".equals(word2) || "eine".equals(word2) || "in".equals(word2) ||
							"im".equals(word2) || "sich".equals(word2) || "von".equals(word2) || "sein".equals(word2)||
							"mit".equals(word2) || "und".equals(word2) || "etwas".equals(word2) || "du".equals(word2))) continue;
					// Lists are checked A1, then A2, then B1 for each token in order, so the first
					// listed token decides and a word in several lists gets the lowest level.
					if (deA1HS.contains(word2)) {
						szint2 = "A1";
						a1HS.add(hu_wordV.get(j));
						break;
					}
					if (deA2HS.contains(word2)) {
						szint2 = "A2";
						a2HS.add(hu_wordV.get(j));
						break;
					}
					if (deB1HS.contains(word2)) {
						szint2 = "B1";
						b1HS.add(hu_wordV.get(j));
						break;
					}
				}
				// Otherwise fall back to the frequency count
				if (MyUtil.isEmpty(szint2)) {
					// Thresholds: over 500 gives A1, 31–500 A2, 11–30 B1. A count of 1–10 is
					// tallied as B2 but written as empty. A count of 0 or a missing entry writes
					// empty and is tallied nowhere.
					if (deHMxx > 500) {
						szint2 = "A1";
						a1HS.add(hu_wordV.get(j));
					} else if (deHMxx > 30) {
						szint2 = "A2";
						a2HS.add(hu_wordV.get(j));
					} else if (deHMxx > 10) {
						szint2 = "B1";
						b1HS.add(hu_wordV.get(j));
					} else if (deHMxx > 0) {
						szint2 = "";
						b2HS.add(hu_wordV.get(j));
					}
				}
				resV.add(szint2);

			}

			String s = "";
			for (int j=0; j<resV.size(); j++) {
				if (j != 0) s = s + " ";
				// One meaning writes just its level, e.g. "A1". Several write "1. A1 2. B1".
				if (resV.size() > 1) s = s + (j+1) + ". ";
				s = s + resV.get(j);
			}
			saveToFileWriter2.write(word_code + "\t" + magyar + "\t" + s + "\n");

		}
		saveToFileWriter2.flush();
		saveToFileWriter2.close();

		// Counts are distinct meaning strings across the whole file.
		MyUtil.println("A1: " + a1HS.size());
		MyUtil.println("A2: " + a2HS.size());
		MyUtil.println("B1: " + b1HS.size());
		MyUtil.println("B2: " + b2HS.size());

	}

}
