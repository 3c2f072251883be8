/*
 * Scans a chosen directory for .mp3 and .wav files, works out a Bible book number and chapter for
 * each one, and stores the result as an audio Bible record with one detail row per book and
 * chapter. importDb2 drives the whole run. listFiles fills fileV, then a first pass counts
 * features of the names (leading numbers, A/B prefixes, "___"), and those counts pick the naming
 * scheme for the second pass, which fills parallel vectors of book, chapter and path. Errors and a
 * summary of missing and present book ranges go to the dialog's message area, and
 * dialog.stopImport is polled to abort. All database writes happen in one transaction.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyAudioDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class MyImportMp3BibleUtil {
	MyImportMp3BibleDialog dialog;
	/**
	 * Set by importDb2 before listFiles runs, because listFiles reads it to decide whether to
	 * recurse into subdirectories.
	 */
	boolean isWithSubdir;
	/**
	 * Audio files found by listFiles, which only appends to it. importDb2 builds a new vector
	 * before each scan so files from an earlier run are not carried over.
	 */
	MyVector fileV;

	// -----------------------------------------------------------------------------
	public MyImportMp3BibleUtil(MyImportMp3BibleDialog dialog) {
		this.dialog = dialog;
	}

	// -----------------------------------------------------------------------------
	public boolean importDb2(boolean isVerseTypen, boolean isWithSubdir)
	                     throws Throwable {
		this.isWithSubdir = isWithSubdir;
		boolean ret = true;
		File file;
		File dir = new File(dialog.dirName);

		// fileV: all .mp3 and .wav files of the directory
		fileV = new MyVector(1000);
		// On return fileV holds every matching file under dir, or only those found before
		// stopImport was set.
		listFiles(dir);

		String path;
		String fileName;
		String name;
		String dbfilename;
		String chapterStr;
		String nameWithoutChapter;
		String startStr;
		String endStr;
		String start0Str;
		String end0Str;
		int book;
		int chapter;
		int errorCount = 0;

		// Leading book numbers of the file names
		int minStartNumber = 0;
		int maxStartNumber = 0;
		int startNumberCount = 0;

		// File names starting with A or B, and file names containing "___"
		int hearingCount = 0;
		int underlineCount = 0;
		for (int fileV_i = 0; fileV_i < fileV.size(); fileV_i++) {
			file = (File) fileV.get(fileV_i);
			fileName = file.getName();
			name = fileName.toLowerCase();
			// Drops the extension text so that getStartBook and the "___" test below see only the
			// base name.
			name = MyUtil.replaceAll(name, ".mp3", "");
			name = MyUtil.replaceAll(name, ".wav", "");
			// A value of 0 means no usable leading number. Only non-zero values count toward the
			// 90% thresholds and the min/max used to detect New Testament-only numbering.
			book = getStartBook(name);
			if (book != 0) {
				startNumberCount++;
				if (minStartNumber == 0 || book < minStartNumber)
					minStartNumber = book;
				if (maxStartNumber == 0 || book > maxStartNumber)
					maxStartNumber = book;
			}
			// Tests the original-case name, so only upper-case A or B prefixes count.
			if (fileName.startsWith("A") || fileName.startsWith("B"))
				hearingCount++;
			if (name.indexOf("___") != -1)
				underlineCount++;
		}
		// Clamps min and max to 66, the largest book number. These two values are only compared
		// with 1 and 27 further down.
		if (minStartNumber > 66)
			minStartNumber = 66;
		if (maxStartNumber > 66)
			maxStartNumber = 66;

		// Book, chapter and path of each recognized file
		MyVector bookV = new MyVector();
		MyVector chapterV = new MyVector();
		MyVector bookChapterV = new MyVector();
		MyVector pathV = new MyVector();
		String bookChapterStr;
		int pos;
		int lastBook = 0;
		MyAudioDb audioDb = null;
		// audioDb stays null unless verse-typed names are used, and the verse_by_verse check
		// before saving relies on that.
		if (isVerseTypen)
			audioDb = MyDbUtil.getAudioDb(dialog.audioType);
		for (int fileV_i = 0; fileV_i < fileV.size(); fileV_i++) {
			if (dialog.stopImport)
				return false;
			file = (File) fileV.get(fileV_i);
			path = file.getPath();
			fileName = file.getName();
			name = fileName.toLowerCase();
			name = MyUtil.replaceAll(name, ".mp3", "");
			name = MyUtil.replaceAll(name, ".wav", "");
			// Rewrites "mtt" as "mt" before the name is split and parsed below.
			name = MyUtil.replaceAll(name, "mtt", "mt");
			book = 0;
			chapter = 0;
			if (isVerseTypen) {
				// Each FILENAME row is compiled as a regular expression and tested against the
				// original-case file name. The loop keeps going after a match, so several rows may
				// add several pairs. A book/chapter pair already in bookChapterV is skipped, so
				// the first file to claim it keeps it.
				for (int filenameDS_row = 0; filenameDS_row < audioDb.audioFilenameDS
						.getRowCount(); filenameDS_row++) {
					dbfilename = audioDb.audioFilenameDS.getStringValueAt(filenameDS_row,
							"FILENAME");
					Pattern p = Pattern.compile(dbfilename);
					if (MyUtil.myRegularExpressionMatches(p, fileName)) {
						book = audioDb.audioFilenameDS.getIntegerValueAt(filenameDS_row, "BOOK");
						chapter = audioDb.audioFilenameDS.getIntegerValueAt(filenameDS_row, "CHAPTER");

						bookChapterStr = book + "/" + chapter;
						if (!bookChapterV.contains(bookChapterStr)) {
							bookV.add(book);
							chapterV.add(chapter);
							bookChapterV.add(bookChapterStr);
							pathV.add(path);
						}
					}
				}
				// Chapter is still 0 here only when no row matched, or when the matching row had
				// chapter 0.
				if (chapter == 0) {
					dialog.myMessage("ERROR!  "
							+ MyUtil.fordit("Chapter cannot be determined:") + "   file: " + fileName);
					errorCount++;
				}
			} else {
				// Hearing Bible
				if (hearingCount == underlineCount
						&& hearingCount > fileV.size() * 0.90) {
					if (name.length() > 4 && (fileName.startsWith("A") || fileName.startsWith("B"))) {
						// Characters 1-2 give the book, and a B prefix adds 39. The chapter is the
						// first digit run from index 4 on. For example, "b05___12_x" gives book 44
						// and chapter 12.
						String bookStr = name.substring(1, 3);
						book = MyUtil.stringToInt(bookStr);
						if (fileName.startsWith("B"))
							book += 39;
						chapterStr = "";
						for (int i = 4; i < name.length(); i++) {
							char ch = name.charAt(i);
							if (ch >= '0' && ch <= '9')
								chapterStr += ch;
							else if (!"".equals(chapterStr))
								break;
						}
						chapter = MyUtil.stringToInt(chapterStr);
					}
				}
				// Usual Import
				else {
					// Create chapter
					{
						chapterStr = "";
						nameWithoutChapter = name;
						// Takes the trailing digit run as the chapter and keeps the text before
						// it. For example, "012kings_3" gives chapter 3 and nameWithoutChapter
						// "012kings_", which becomes "012kings " once underscores and hyphens turn
						// into spaces.
						for (int i = name.length() - 1; i >= 0; i--) {
							char ch = name.charAt(i);
							if (ch < '0' || ch > '9')
								break;
							chapterStr = ch + chapterStr;
							nameWithoutChapter = name.substring(0, i);
						}
						chapter = MyUtil.stringToInt(chapterStr);
						nameWithoutChapter = MyUtil.replaceAll(nameWithoutChapter, "_",
								" ");
						nameWithoutChapter = MyUtil.replaceAll(nameWithoutChapter, "-",
								" ");
					}
					// Create book
					{
						startStr = "";
						endStr = nameWithoutChapter;
						start0Str = startStr;
						end0Str = endStr;
						// Leading digits are split off only when more than 90% of the files start
						// with a number. The 0-variant moves the last leading digit back onto the
						// text. For "012kings " that gives startStr "012" with endStr "kings ",
						// and start0Str "01" with end0Str "2kings ".
						if (startNumberCount > fileV.size() * 0.90) {
							for (int i = 0; i < nameWithoutChapter.length(); i++) {
								char ch = nameWithoutChapter.charAt(i);
								if (ch < '0' || ch > '9')
									break;
								startStr += ch;
								endStr = nameWithoutChapter.substring(i + 1);
							}
							if (startStr.length() > 1) {
								start0Str = startStr.substring(0, startStr.length() - 1);
								end0Str = startStr.substring(startStr.length() - 1)
										+ endStr;
							}
						}
						// Candidates outside 1..66 become 0. When the leading numbers across all
						// files run from exactly 1 to 27, 39 is added, so 1 maps to 40.
						int startBook = 0;
						int start0Book = 0;
						if (startNumberCount > fileV.size() * 0.90) {
							start0Book = MyUtil.stringToInt(start0Str);
							if (start0Book < 1 || start0Book > 66)
								start0Book = 0;
							startBook = MyUtil.stringToInt(startStr);
							if (startBook < 1 || startBook > 66)
								startBook = 0;
							// New Testament only numbering (1..27)
							if (startBook != 0 && startNumberCount > fileV.size() * 0.90
									&& minStartNumber == 1 && maxStartNumber == 27)
								startBook += 39;
							if (start0Book != 0 && startNumberCount > fileV.size() * 0.90
									&& minStartNumber == 1 && maxStartNumber == 27)
								start0Book += 39;
						}
						VerseParam verseParam = new VerseParam();
						verseParam.setVerseParamText(endStr, true);
						VerseParam verse0Param = new VerseParam();
						verse0Param.setVerseParamText(end0Str, true);
						book = 0;
						// First choice is a leading number that the text parse confirms, trying
						// both splits. If none is confirmed, the book parsed from the text is
						// used, and only after that an unconfirmed leading number.
						if ((startBook != 0 && startBook == verseParam.book))
							book = startBook;
						else if ((startBook != 0 && startBook == verse0Param.book))
							book = startBook;
						else if (start0Book != 0 && start0Book == verseParam.book)
							book = start0Book;
						else if (start0Book != 0 && start0Book == verse0Param.book)
							book = start0Book;
						if (book == 0)
							book = verseParam.book;
						if (book == 0)
							book = verse0Param.book;
						if (book == 0)
							book = startBook;
						// Single chapter books
						if (chapter == 0 && (book == 31 || book == 57 || book == 63
								|| book == 64 || book == 65))
							chapter = 1;
						lastBook = book;
					}
				}

				// Linear duplicate check. A second file with the same book and chapter is reported
				// with the earlier file's name (path cut after its last backslash or slash). It is
				// counted and skipped through continue, which also bypasses the messages below.
				if (book != 0 && chapter != 0) {
					boolean cont = false;
					for (int bookV_i = 0; bookV_i < bookV.size(); bookV_i++) {
						int bookValue = (Integer) bookV.get(bookV_i);
						int chapterValue = (Integer) chapterV.get(bookV_i);
						String pathValue = (String) pathV.get(bookV_i);
						if (book == bookValue && chapter == chapterValue) {
							pos = pathValue.lastIndexOf("\\");
							if (pos == -1)
								pos = pathValue.lastIndexOf("/");
							if (pos != -1)
								pathValue = pathValue.substring(pos + 1);
							dialog.myMessage("ERROR!  "
									+ MyUtil
											.fordit("The following book, chapter appeared twice:")
									+ "   book:"
									+ book
									+ "  chapter:"
									+ chapter
									+ "   file: "
									+ fileName
									+ "    last file: " + pathValue);
							errorCount++;
							cont = true;
							break;
						}
					}
					if (cont)
						continue;

					bookV.add(book);
					chapterV.add(chapter);
					bookChapterStr = book + "/" + chapter;
					bookChapterV.add(bookChapterStr);
					pathV.add(path);
				}
				// Chapter errors take precedence, so a file that lacks both book and chapter is
				// reported once, as a chapter error.
				if (chapter == 0) {
					dialog.myMessage("ERROR!  "
							+ MyUtil.fordit("Chapter cannot be determined:")
							+ "   file: " + fileName);
					errorCount++;
				} else if (book == 0) {
					dialog.myMessage("ERROR!  "
							+ MyUtil.fordit("Book cannot be determined:")
							+ "   file: " + fileName);
					errorCount++;
				}
			}
		}
		// Aborting here returns before anything is reported or written.
		if (dialog.stopImport)
			return false;

		// Collect missed and existing book ranges
		int startMissed = 0;
		int endMissed = 0;
		int startExists = 0;
		int endExists = 0;
		String missedStr = "";
		String existsStr = "";
		boolean isAddMissed;
		boolean isAddExists;
		// Walks books 1..66 and builds runs of missing and of present books, closing the open run
		// of one kind when the other kind appears. For example, with only books 1-39 found, the
		// loop closes no run, and the flush after it gives "name(1) - name(39)" as existing and
		// "name(40) - name(66)" as missed.
		for (int book_i = 1; book_i <= 66; book_i++) {
			// Check missed bib book
			if (!bookV.contains((Integer) book_i)) {
				isAddMissed = true;
				if (startMissed == 0) {
					startMissed = book_i;
					isAddMissed = false;
				} else if (endMissed == 0) {
					endMissed = book_i;
					isAddMissed = false;
				} else if (book_i == endMissed + 1) {
					endMissed = book_i;
					isAddMissed = false;
				}
				// -- Close existed
				isAddExists = false;
				if (startExists != 0) {
					isAddExists = true;
					if (endExists == 0)
						endExists = startExists;
				}
			} else {
				isAddMissed = false;
				// -- Close missed
				if (startMissed != 0) {
					isAddMissed = true;
					if (endMissed == 0)
						endMissed = startMissed;
				}
				// Check existing bib book
				isAddExists = true;
				if (startExists == 0) {
					startExists = book_i;
					isAddExists = false;
				} else if (endExists == 0) {
					endExists = book_i;
					isAddExists = false;
				} else if (book_i == endExists + 1) {
					endExists = book_i;
					isAddExists = false;
				}
			}
			// Add missed books string
			if (isAddMissed) {
				if (!MyUtil.isEmpty(missedStr))
					missedStr += "\n";
				if (endMissed == 0)
					endMissed = startMissed;
				if (startMissed == endMissed)
					missedStr += "  " + MyBookUtil.getBookName(startMissed);
				else
					missedStr += "  " + MyBookUtil.getBookName(startMissed)
							+ " - " + MyBookUtil.getBookName(endMissed);
				startMissed = 0;
				endMissed = 0;
			}
			// Add exists books string
			if (isAddExists) {
				if (!MyUtil.isEmpty(existsStr))
					existsStr += "\n";
				if (endExists == 0)
					endExists = startExists;
				if (startExists == endExists)
					existsStr += "  " + MyBookUtil.getBookName(startExists);
				else
					existsStr += "  " + MyBookUtil.getBookName(startExists)
							+ " - " + MyBookUtil.getBookName(endExists);
				startExists = 0;
				endExists = 0;
			}
		}
		// -- Close missed
		if (startMissed != 0) {
			if (!MyUtil.isEmpty(missedStr))
				missedStr += "\n";
			if (endMissed == 0)
				endMissed = startMissed;
			if (startMissed == endMissed)
				missedStr += "  " + MyBookUtil.getBookName(startMissed);
			else
				missedStr += "  " + MyBookUtil.getBookName(startMissed) + " - "
						+ MyBookUtil.getBookName(endMissed);
		}
		// -- Close existed
		if (startExists != 0) {
			if (!MyUtil.isEmpty(existsStr))
				existsStr += "\n";
			if (endExists == 0)
				endExists = startExists;
			if (startExists == endExists)
				existsStr += "  " + MyBookUtil.getBookName(startExists);
			else
				existsStr += "  " + MyBookUtil.getBookName(startExists) + " - "
						+ MyBookUtil.getBookName(endExists);
		}
		// -- Ready
		if (!MyUtil.isEmpty(missedStr))
			dialog.myMessage("\nWARNING!  Missed books:\n" + missedStr);
		if (!MyUtil.isEmpty(existsStr))
			dialog.myMessage("\nExisting books:\n" + existsStr);

		if (dialog.stopImport)
			return false;
		// When any error was counted, the user chooses whether to continue. Any answer other than
		// yes returns false without writing.
		if (errorCount != 0)
			if (MyUtil.msgYesNo("", MyUtil.fordit("Do you want to continue?")) != JOptionPane.YES_OPTION)
				return false;

		try {
			// Imports that are not verse-typed store no audio type.
			if (!isVerseTypen)
				dialog.audioType = null;
			int verse_by_verse = 0;
			if (audioDb != null && audioDb.isVerseByVerse())
				verse_by_verse = 1;
			// setAudioBible's return value is stored back in dialog.audiobible_id. The record's
			// old details are deleted and one detail is written per collected entry, in collection
			// order. Any Throwable rolls the whole transaction back, is shown to the user, and
			// makes the method return false.
			BibleUtil.sysDataDb.beginTransaction();

			dialog.audiobible_id = BibleUtil.sysDataDb.setAudioBible(dialog.audiobible_id,
					dialog.moduleName, dialog.forBibleType, dialog.dirName, dialog.audioType,
					verse_by_verse);

			BibleUtil.sysDataDb.deleteAudioBibleDetails(dialog.audiobible_id);

			for (int i = 0; i < bookV.size(); i++) {
				book = (Integer) bookV.get(i);
				chapter = (Integer) chapterV.get(i);
				path = (String) pathV.get(i);

				BibleUtil.sysDataDb.setAudioBibleDetail(dialog.audiobible_id, 0, book,
						chapter, path);
			}

			BibleUtil.sysDataDb.commitTransaction();
		} catch (Throwable e) {
			BibleUtil.sysDataDb.rollbackTransaction();
			MyUtil.msgError(e);
			ret = false;
		}

		return ret;
	}

	// -----------------------------------------------------------------------------
	public int getStartBook(String fileName) {
		if (fileName == null)
			return 0;
		String digits = "";
		char ch;
		for (int j = 0; j < fileName.length(); j++) {
			ch = fileName.charAt(j);
			if (ch >= '0' && ch <= '9')
				digits += ch;
			else
				break;
		}
		int book = MyUtil.stringToInt(digits);
		return book;
	}

	// -----------------------------------------------------------------------------
	public void listFiles(File rootFile) { // Importalashoz
		// Checked on every recursive call, so a stop request ends the scan early with a partial
		// fileV.
		if (dialog.stopImport)
			return;
		String fileNameStr;
		File[] files = rootFile.listFiles();
		// File.listFiles returns null when rootFile is not a readable directory, and that
		// directory is then skipped.
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isDirectory()) {
				if (isWithSubdir)
					listFiles(file);
			} else {
				fileNameStr = file.getName();
				// Extensions are matched without regard to case, and only .mp3 and .wav files are
				// collected.
				if (fileNameStr.toLowerCase().endsWith(".mp3") || fileNameStr.toLowerCase().endsWith(".wav"))
					fileV.add(file);
			}
		}
	}
}
