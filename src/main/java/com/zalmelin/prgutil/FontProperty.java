/*
 * Stores and resolves per-field display settings (foreground and background color, font name,
 * style and size) in the shared BibleUtil.sysDataProperties table, keyed by a skin prefix plus a
 * field name. Each public getter first asks isInitializedFont whether the skin has its own font
 * name for the field. If it does, the getter reads the skin-prefixed key; otherwise it reads the
 * bare field-name key. When nothing is stored there, it falls back to a static default table. Font
 * defaults come from lazily cached candidate lists, each checked against the installed font
 * families, with a generic logical font as the last resort. A nested helper reads a name record
 * out of a TrueType file, and static helpers darken or lighten colors and cache the program-wide
 * colors.
 */
package com.zalmelin.prgutil;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Font;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FontProperty {
/**
 * Treats a skin as customised for a field only when a font name is stored under skinKey+fieldName.
 * Every getter below uses this test to choose between the skin-prefixed and the bare keys. Colors,
 * style and size stored for a skin are therefore read back only once a font name has also been
 * stored for that skin and field. Passing null as the default means any stored name counts.
 */
public boolean isInitializedFont(String fieldName, String skinKey) {
  String text = getPropertyFontName(skinKey+fieldName , null);
  if (text == null) return false;
  return true;
}

// ---------------------------------------------------------------

public void setForeground(String fieldName, String skinKey, Color color) {
  // The short overloads take night mode from SpecUtil.isNightMode at call time. Day and night
  // colors live under separate keys, so a color set in one mode is not seen in the other.
  setForeground(fieldName, skinKey, color, SpecUtil.isNightMode);
}                         
public void setForeground(String fieldName, String skinKey, Color color, boolean isNightModeInput) {
  // Always writes under the skin prefix, even when getForeground would currently read the
  // unprefixed key for lack of a skin font name.
  setPropertyForeground(skinKey+fieldName, color, isNightModeInput);
}

public Color getForeground(String fieldName, String skinKey) {
  return getForeground(fieldName, skinKey, SpecUtil.isNightMode);
}
public Color getForeground(String fieldName, String skinKey, boolean isNightModeInput) {
  // Lookup order is the skin-prefixed key if the skin has a font name, else the bare field key,
  // else the built-in default. For example, with skinKey "S", fieldName BIBLE, night mode and
  // "SBIBLE_FONT_NAME" stored, it reads "SBIBLE_NIGHTMODE_FOREGROUND_RED", "_GREEN" and "_BLUE".
  // The default is computed before the lookup because Java evaluates the arguments first.
  return getPropertyForeground(
    (isInitializedFont(fieldName, skinKey) ? skinKey : "")+fieldName,
      getDefaultForeground(fieldName, skinKey, isNightModeInput), isNightModeInput);
}

/**
 * These values serve both as the tail of every property key and as selectors in the default
 * tables, so changing one changes which stored settings are found.
 */
public static final String BIBLE = "BIBLE";
public static final String HEBREW_BIBLE = "HEBREW_BIBLE";
public static final String GREEK_BIBLE = "GREEK_BIBLE";
public static final String BIBLE_BOOK = "BIBLE_BOOK";
public static final String BIBLE_BOOK_SELECTED = "BIBLE_BOOK_SELECTED";
public static final String SEARCH = "SEARCH";
public static final String BIBLE_STRONG = "BIBLE_STRONG";
public static final String BIBLE_MORPH = "BIBLE_MORPH";
public static final String BIBLE_HEBREW_TRANSLITERATION = "BIBLE_HEBREW_TRANSLITERATION";
public static final String BIBLE_GREEK_TRANSLITERATION = "BIBLE_GREEK_TRANSLITERATION";
public static final String DICT_STRONG = "DICT_STRONG";
public static final String DICT_WORD = "DICT_WORD";
public static final String DICT_HEBREW_WORD = "DICT_HEBREW_WORD";
public static final String DICT_GREEK_WORD = "DICT_GREEK_WORD";
public static final String DICT_HEBREW_TRANSLITERATION = "DICT_HEBREW_TRANSLITERATION";
public static final String DICT_GREEK_TRANSLITERATION = "DICT_GREEK_TRANSLITERATION";
public static final String DICT_DESCRIPTION = "DICT_DESCRIPTION";
public static final String PROGRAMFOREGROUND = "PROGRAMFOREGROUND";
public static final String PROGRAMBACKGROUND = "PROGRAMBACKGROUND";
public static final String TOOLBARFOREGROUND = "TOOLBARFOREGROUND";
public static final String TOOLBARBACKGROUND = "TOOLBARBACKGROUND";

/**
 * skinKey is not consulted here. Most fields get light gray at night and black by day, and a few
 * get fixed colors. TOOLBARFOREGROUND returns the same color in both modes. Any unmatched name,
 * such as a background field, reaches the catch-all.
 */
public static Color getDefaultForeground(String fieldName, String skinKey, boolean isNightModeInput) {
  if (fieldName.equals(BIBLE) || fieldName.equals(HEBREW_BIBLE) || fieldName.equals(GREEK_BIBLE)) {
    return (isNightModeInput ? Color.LIGHT_GRAY : Color.BLACK);
  } else if (fieldName.equals(BIBLE_BOOK)) {
    return (isNightModeInput ? MyColor.getColor("#2e8b57") : Color.GREEN.darker().darker());
  } else if (fieldName.equals(BIBLE_BOOK_SELECTED)) {
    return (isNightModeInput ? MyColor.getColor("#3cb371") : Color.RED.darker().darker());
  } else if (fieldName.equals(SEARCH)) {
    return (isNightModeInput ? Color.LIGHT_GRAY : Color.BLACK);
  } else if (fieldName.equals(BIBLE_STRONG)) {
    return (isNightModeInput ? MyColor.getColor("#87ceeb") : Color.BLUE); 
  } else if (fieldName.equals(BIBLE_MORPH)) {
    // At night CYAN goes twice through the local darker (factor 0.7): (0,255,255) → (0,178,178) →
    // (0,124,124). By day Color.darker is applied three times instead.
    return (isNightModeInput ? darker(darker(Color.CYAN)) : Color.CYAN.darker().darker().darker()); 
  } else if (fieldName.equals(BIBLE_HEBREW_TRANSLITERATION) || fieldName.equals(BIBLE_GREEK_TRANSLITERATION)) {
    return (isNightModeInput ? Color.LIGHT_GRAY : Color.BLACK);
  } else if (fieldName.equals(DICT_STRONG)) {
    return (isNightModeInput ? Color.LIGHT_GRAY : Color.BLACK);
  } else if (fieldName.equals(DICT_WORD)) {
    return (isNightModeInput ? MyColor.getColor("#87ceeb") : Color.BLUE); 
  } else if (fieldName.equals(DICT_HEBREW_WORD)) {
    return (isNightModeInput ? MyColor.getColor("#87ceeb") : Color.BLUE); 
  } else if (fieldName.equals(DICT_GREEK_WORD)) {
    return (isNightModeInput ? MyColor.getColor("#87ceeb") : Color.BLUE); 
  } else if (fieldName.equals(DICT_HEBREW_TRANSLITERATION) || fieldName.equals(DICT_GREEK_TRANSLITERATION)) {
    return (isNightModeInput ? Color.LIGHT_GRAY : Color.BLACK);
  } else if (fieldName.equals(DICT_DESCRIPTION)) {
    return (isNightModeInput ? Color.LIGHT_GRAY : Color.BLACK);
  } else if (fieldName.equals(PROGRAMFOREGROUND)) {
    return (isNightModeInput ? Color.LIGHT_GRAY : Color.BLACK);
  } else if (fieldName.equals(TOOLBARFOREGROUND)) {
    return MyColor.getColor("#dddddd");
  }
  
  return (isNightModeInput ? Color.LIGHT_GRAY : Color.BLACK); // as the last catch-all
}

public void removeForeground(String fieldName, String skinKey) {
  removeForeground(fieldName, skinKey, SpecUtil.isNightMode);
}

/**
 * Deletes only the skin-prefixed keys for the given mode. An entry under the bare field name or
 * under the other mode stays in place.
 */
public void removeForeground(String fieldName, String skinKey, boolean isNightModeInput) {
  removePropertyForeground(skinKey+fieldName, isNightModeInput);
}

// ---------------------------------------------------------------

public void setBackground(String fieldName, String skinKey, Color color) {
  setBackground(fieldName, skinKey, color, SpecUtil.isNightMode);
}
public void setBackground(String fieldName, String skinKey, Color color, boolean isNightModeInput) {
  setPropertyBackground(skinKey+fieldName, color, isNightModeInput);
}

public Color getBackground(String fieldName, String skinKey) {
  return getBackground(fieldName, skinKey, SpecUtil.isNightMode);
}
/**
 * Same fallback chain as getForeground, but over the _BACKGROUND_ keys.
 */
public Color getBackground(String fieldName, String skinKey, boolean isNightModeInput) {
  return getPropertyBackground(
    (isInitializedFont(fieldName, skinKey) ? skinKey : "")+fieldName,
      getDefaultBackground(fieldName, skinKey, isNightModeInput), isNightModeInput);
}

/**
 * Only SEARCH, PROGRAMBACKGROUND and TOOLBARBACKGROUND have their own entries; every other field
 * is black at night and white by day. For SEARCH at night, YELLOW (255,255,0) through darker gives
 * (178,178,0).
 */
public static Color getDefaultBackground(String fieldName, String skinKey, boolean isNightModeInput) {
  if (fieldName.equals(SEARCH)) {
    return (isNightModeInput ? darker(Color.YELLOW) : Color.YELLOW);
  } else if (fieldName.equals(PROGRAMBACKGROUND)) {
    return (isNightModeInput ? Color.BLACK : Color.WHITE);
  } else if (fieldName.equals(TOOLBARBACKGROUND)) {
    return Color.GRAY;
  }
  return (isNightModeInput ? Color.BLACK : Color.WHITE); // as the last catch-all
}

/**
 * No overload here reads SpecUtil.isNightMode, so the caller must pass the mode explicitly.
 */
public void removeBackground(String fieldName, String skinKey, boolean isNightModeInput) {
  removePropertyBackground(skinKey+fieldName, isNightModeInput);
}

// ---------------------------------------------------------------

public void setFontName(String fieldName, String skinKey, String fontName) {
  setPropertyFontName(skinKey+fieldName, fontName);
}

/**
 * Any Throwable from getDefaultFontName propagates. Because the default is an argument, the
 * database lookup for BIBLE runs even when a stored name exists.
 */
public String getFontName(String fieldName, String skinKey) throws Throwable {
  return getPropertyFontName(
    (isInitializedFont(fieldName, skinKey) ? skinKey : "")+fieldName,
      getDefaultFontName(fieldName, skinKey));
}

/**
 * For BIBLE the choice follows the language of the bible database that MyDbUtil returns for
 * skinKey. If that database is null, or its language matches no branch, control leaves the if
 * chain and reaches the catch-all.
 */
public static String getDefaultFontName(String fieldName, String skinKey) throws Throwable {
  if (fieldName.equals(BIBLE)) {     
    MyBibleDb bibleDb = MyDbUtil.getBibleDb(skinKey);
    if (bibleDb != null) {
      String lang = bibleDb.getLanguage();
  
           // Hebrew and Greek are detected through the database's own tests before lang is
           // compared. Writing the literal first ("zh".equals(lang)) keeps these comparisons from
           // throwing when lang is null.
           if (bibleDb.isHebrewLanguage()) return getHebrewFont();
      else if (bibleDb.isGreekLanguage()) return getGreekFont();
      else if ("zh".equals(lang)) return getChineseFont();
      else if ("ko".equals(lang)) return getKoreanFont();
      else if ("chr".equals(lang)) return getCode2000Font(); // Cherokee
      else if ("chr".equals(lang)) return getCode2000Font(); // Cherokee
      else if ("syr".equals(lang)) return getCode2000Font(); // Syriac
    }
  } else if (fieldName.equals(HEBREW_BIBLE)) {
    return getHebrewFont();
  } else if (fieldName.equals(GREEK_BIBLE)) {
    return getGreekFont();
  } else if (fieldName.equals(BIBLE_HEBREW_TRANSLITERATION)) {
    return getHebrewTransliterationFont();
  } else if (fieldName.equals(DICT_HEBREW_TRANSLITERATION)) {
    return getHebrewTransliterationFont();
  } else if (fieldName.equals(DICT_WORD)) {
    return getGeorgia();
  } else if (fieldName.equals(DICT_HEBREW_WORD)) {
    return getHebrewFont();
  } else if (fieldName.equals(DICT_GREEK_WORD)) {
    return getGreekFont();
  }
  return getGeorgia(); // as the last catch-all
}

public void removeFontName(String fieldName, String skinKey) {
  removePropertyFontName(skinKey+fieldName);
}

// ---------------------------------------------------------------

public void setFontStyle(String fieldName, String skinKey, int fontStyle) {
  setPropertyFontStyle(skinKey+fieldName, fontStyle);
}
  
/**
 * The stored value is returned as parsed, with no check that it is a valid Font style combination.
 */
public int getFontStyle(String fieldName, String skinKey) {
  return getPropertyFontStyle((isInitializedFont(fieldName, skinKey) ? skinKey : "")+fieldName, 
    getDefaultFontStyle(fieldName, skinKey));
}

/**
 * Only the two bible transliteration fields default to italic and only DICT_STRONG to bold. The
 * dictionary transliteration fields stay plain.
 */
public static int getDefaultFontStyle(String fieldName, String skinKey) {
  if (fieldName.equals(BIBLE_HEBREW_TRANSLITERATION  )) {
    return Font.ITALIC;
  } else if (fieldName.equals(BIBLE_GREEK_TRANSLITERATION  )) {
    return Font.ITALIC;
  } else if (fieldName.equals(DICT_STRONG)) {
    return Font.BOLD;
  }
  return Font.PLAIN;
}

public void removeFontStyle(String fieldName, String skinKey) {
  removePropertyFontStyle(skinKey+fieldName);
}

// ---------------------------------------------------------------

public void setFontSize(String fieldName, String skinKey, int fontSize) {
  setPropertyFontSize(skinKey+fieldName, fontSize);
}

public int getFontSize(String fieldName, String skinKey) {
  return getPropertyFontSize(
    (isInitializedFont(fieldName, skinKey) ? skinKey : "")+fieldName,
      getDefaultFontSize(fieldName, skinKey));
}

/**
 * Every size gets 4 added on Android. For example, HEBREW_BIBLE gives 26 on the desktop and 30 on
 * Android, and an unlisted field gives 16 or 20.
 */
public static int getDefaultFontSize(String fieldName, String skinKey) {
  int androidBonus = (BibleUtil.isAndroid() ? 4 : 0);
  if (fieldName.equals(HEBREW_BIBLE)) {
    return 26 + androidBonus;
  } else if (fieldName.equals(GREEK_BIBLE)) {
    return 16 + androidBonus;
  } else if (fieldName.equals(BIBLE_STRONG)) {
    return 10 + androidBonus;
  } else if (fieldName.equals(BIBLE_MORPH)) {
    return 10 + androidBonus;
  } else if (fieldName.equals(BIBLE_HEBREW_TRANSLITERATION)) {
    return 14 + androidBonus;
  } else if (fieldName.equals(BIBLE_GREEK_TRANSLITERATION)) {
    return 14 + androidBonus;
  } else if (fieldName.equals(DICT_WORD)) {
    return 16 + androidBonus;
  } else if (fieldName.equals(DICT_HEBREW_WORD)) {
    return 20 + androidBonus;
  } else if (fieldName.equals(DICT_GREEK_WORD)) {
    return 18 + androidBonus;
  } else if (fieldName.equals(DICT_HEBREW_TRANSLITERATION)) {
    return 12 + androidBonus;
  } else if (fieldName.equals(DICT_GREEK_TRANSLITERATION)) {
    return 12 + androidBonus;
  } else if (fieldName.equals(DICT_DESCRIPTION)) {
    return 14 + androidBonus;
  }
  return 16 + androidBonus; // as the last catch-all
}

public void removeFontSize(String fieldName, String skinKey) {
  removePropertyFontSize(skinKey+fieldName);
}

// ---------------------------------------------------------------
// ---------------------------------------------------------------
// ---------------------------------------------------------------

private void setPropertyForeground(String skinAndFieldNameOfKey, Color color, boolean isNightModeInput) {
  // The key is built as prefix, then "_NIGHTMODE" when in night mode, then "_FOREGROUND_RED",
  // "_GREEN" or "_BLUE". Each channel is stored as decimal text, so a red of 200 is saved as
  // "200".
  String postfixForNightMode = "";
  if (isNightModeInput)
    postfixForNightMode = "_NIGHTMODE";
  BibleUtil.sysDataProperties.setProperty(skinAndFieldNameOfKey+postfixForNightMode+"_FOREGROUND_RED", color.getRed()+"");
  BibleUtil.sysDataProperties.setProperty(skinAndFieldNameOfKey+postfixForNightMode+"_FOREGROUND_GREEN", color.getGreen()+"");
  BibleUtil.sysDataProperties.setProperty(skinAndFieldNameOfKey+postfixForNightMode+"_FOREGROUND_BLUE", color.getBlue()+"");
}

private Color getPropertyForeground(String skinAndFieldNameOfKey, Color defaultColor, boolean isNightModeInput) {
  String postfixForNightMode = "";
  if (isNightModeInput)
    postfixForNightMode = "_NIGHTMODE";
  String colorR = BibleUtil.sysDataProperties.getProperty(skinAndFieldNameOfKey+postfixForNightMode+"_FOREGROUND_RED");
  String colorG = BibleUtil.sysDataProperties.getProperty(skinAndFieldNameOfKey+postfixForNightMode+"_FOREGROUND_GREEN");
  String colorB = BibleUtil.sysDataProperties.getProperty(skinAndFieldNameOfKey+postfixForNightMode+"_FOREGROUND_BLUE");
  // Only the presence of the red key decides whether a stored color is used. The green and blue
  // strings are passed to MyUtil.stringToInt as read, so all three keys must be written and
  // removed together, as the set and remove methods here do. new Color rejects channels outside
  // 0–255 with IllegalArgumentException.
  if (colorR != null)
    return new Color(MyUtil.stringToInt(colorR), MyUtil.stringToInt(colorG), MyUtil.stringToInt(colorB));
  return defaultColor;
}

private void removePropertyForeground(String skinAndFieldNameOfKey, boolean isNightModeInput) {
  String postfixForNightMode = "";
  if (isNightModeInput)
    postfixForNightMode = "_NIGHTMODE";
  // Removes all three channel keys, so the red-key test in getPropertyForeground then falls
  // through to the default.
  BibleUtil.sysDataProperties.remove(skinAndFieldNameOfKey+postfixForNightMode+"_FOREGROUND_RED");
  BibleUtil.sysDataProperties.remove(skinAndFieldNameOfKey+postfixForNightMode+"_FOREGROUND_GREEN");
  BibleUtil.sysDataProperties.remove(skinAndFieldNameOfKey+postfixForNightMode+"_FOREGROUND_BLUE");
}

// ---------------------------------------------------------------

private void setPropertyBackground(String skinAndFieldNameOfKey, Color color, boolean isNightModeInput) {
  String postfixForNightMode = "";
  if (isNightModeInput)
    postfixForNightMode = "_NIGHTMODE";
  // Same key scheme as the foreground methods but with the _BACKGROUND_ infix, so foreground and
  // background entries never collide.
  BibleUtil.sysDataProperties.setProperty(skinAndFieldNameOfKey+postfixForNightMode+"_BACKGROUND_RED", color.getRed()+"");
  BibleUtil.sysDataProperties.setProperty(skinAndFieldNameOfKey+postfixForNightMode+"_BACKGROUND_GREEN", color.getGreen()+"");
  BibleUtil.sysDataProperties.setProperty(skinAndFieldNameOfKey+postfixForNightMode+"_BACKGROUND_BLUE", color.getBlue()+"");
}

private Color getPropertyBackground(String skinAndFieldNameOfKey, Color defaultColor, boolean isNightModeInput) {
  String postfixForNightMode = "";
  if (isNightModeInput)
    postfixForNightMode = "_NIGHTMODE";
  String colorR = BibleUtil.sysDataProperties.getProperty(skinAndFieldNameOfKey+postfixForNightMode+"_BACKGROUND_RED");
  String colorG = BibleUtil.sysDataProperties.getProperty(skinAndFieldNameOfKey+postfixForNightMode+"_BACKGROUND_GREEN");
  String colorB = BibleUtil.sysDataProperties.getProperty(skinAndFieldNameOfKey+postfixForNightMode+"_BACKGROUND_BLUE");
  // As with the foreground, the red key alone decides whether the stored color replaces the
  // default.
  if (colorR != null)
    return new Color(MyUtil.stringToInt(colorR), MyUtil.stringToInt(colorG), MyUtil.stringToInt(colorB));
  return defaultColor;
}

private void removePropertyBackground(String skinAndFieldNameOfKey, boolean isNightModeInput) {
  String postfixForNightMode = "";
  if (isNightModeInput)
    postfixForNightMode = "_NIGHTMODE";
  BibleUtil.sysDataProperties.remove(skinAndFieldNameOfKey+postfixForNightMode+"_BACKGROUND_RED");
  BibleUtil.sysDataProperties.remove(skinAndFieldNameOfKey+postfixForNightMode+"_BACKGROUND_GREEN");
  BibleUtil.sysDataProperties.remove(skinAndFieldNameOfKey+postfixForNightMode+"_BACKGROUND_BLUE");
}

// ---------------------------------------------------------------

private void setPropertyFontName(String skinAndFieldNameOfKey, String fontName) {
  BibleUtil.sysDataProperties.setProperty(skinAndFieldNameOfKey+"_FONT_NAME", fontName);
}

/**
 * Returns the stored name without checking that the font is installed. Only the defaults go
 * through the candidate lists.
 */
private String getPropertyFontName(String skinAndFieldNameOfKey, String defaultFontName) {
  String fontName = BibleUtil.sysDataProperties.getProperty(skinAndFieldNameOfKey+"_FONT_NAME");
  if (fontName != null) 
    return fontName;
  return defaultFontName;
}

private void removePropertyFontName(String skinAndFieldNameOfKey) {
  BibleUtil.sysDataProperties.remove(skinAndFieldNameOfKey+"_FONT_NAME");
}

// ---------------------------------------------------------------

private void setPropertyFontStyle(String skinAndFieldNameOfKey, int fontStyle) {
  BibleUtil.sysDataProperties.setProperty(skinAndFieldNameOfKey+"_FONT_STYLE", fontStyle+"");
}

private int getPropertyFontStyle(String skinAndFieldNameOfKey, int defaultFontStyle) {
 // The stored text is converted with MyUtil.stringToInt and not validated against the Font style
 // constants.
 String fontStyle = BibleUtil.sysDataProperties.getProperty(skinAndFieldNameOfKey+"_FONT_STYLE");
 if (fontStyle != null) 
   return MyUtil.stringToInt(fontStyle);
 return defaultFontStyle;
}

private void removePropertyFontStyle(String skinAndFieldNameOfKey) {
  BibleUtil.sysDataProperties.remove(skinAndFieldNameOfKey+"_FONT_STYLE");
}

// ---------------------------------------------------------------

private void setPropertyFontSize(String skinAndFieldNameOfKey, int fontSize) {
  BibleUtil.sysDataProperties.setProperty(skinAndFieldNameOfKey+"_FONT_SIZE", fontSize+"");
}

private int getPropertyFontSize(String skinAndFieldNameOfKey, int defaultFontSize) {
  String fontSize = BibleUtil.sysDataProperties.getProperty(skinAndFieldNameOfKey+"_FONT_SIZE");
  // Stored sizes of 2 or less are replaced by the default. For example, a stored "0" yields the
  // field default, while "12" yields 12.
  if (fontSize!= null) {
    int fs = MyUtil.stringToInt(fontSize);
    if (fs > 2)
      return fs;
    else
      return defaultFontSize;
  }
  return defaultFontSize;
}

private void removePropertyFontSize(String skinAndFieldNameOfKey) {
  BibleUtil.sysDataProperties.remove(skinAndFieldNameOfKey+"_FONT_SIZE");
}
                   
// ---------------------------------------------------------------
// ---------------------------------------------------------------
// ---------------------------------------------------------------

public static class TTFAnalyzer {
/**
 * Works on a file path and returns the string of the first name record with name ID 4 and platform
 * ID 1, or null. It returns null when the signature is wrong, when no such record exists, when the
 * string would lie outside the table, or on any IOException. m_file is instance state, so one
 * analyzer must not run two calls at once.
 */
public String getTtfFontName(String ttfFileName) {
try {            
  m_file = new RandomAccessFile(ttfFileName, "r");
  int fileType = readDword();
  // Only the two listed signature words are accepted; any other value ends the scan with null
  // before anything else is read.
  if (fileType != 0x74727565 && fileType != 0x00010000) {
    return null;
  }
  int numTables = readWord();  
  /*searchRange=*/ readWord();  
  /*entrySelector=*/ readWord();  
  /*rangeShift=*/ readWord();  
  
  // Each directory entry is read as four consecutive dwords (tag, checksum, offset, length), which
  // advances the file pointer by 16 bytes per entry.
  for (int i = 0; i < numTables; i++) {
    int tag = readDword();                                                                                
    /*checksum=*/ readDword();                                                                              
    int offset = readDword();
    int length =  readDword();
    
    if (tag == 0x6e616d65) { // 'name'
      // The whole name table is loaded at once, and all offsets below are relative to the start of
      // buffer. If fewer than length bytes arrive, read throws IOException, which ends in null.
      byte buffer[] = new byte[length];
      m_file.seek(offset);
      this.read(buffer);

      // The name table holds the record count at byte 2 and the string storage offset at byte 4.
      // Records start at byte 6 and take 12 bytes each, with the platform ID at +0, the name ID at
      // +6, the length at +8 and the offset at +10. For example, record 2 starts at 2*12+6 = 30,
      // so its name ID is at 36.
      int count = this.getWord(buffer, 2);
      int string_offset = this.getWord(buffer, 4);
      
      for (int record = 0; record < count; record++) {
        int nameid_offset = record * 12 + 6;
        int platformID = this.getWord(buffer, nameid_offset);
        int nameid_value = this.getWord(buffer, nameid_offset + 6);
        if (nameid_value == 4 && platformID == 1) {
          int name_length = this.getWord(buffer, nameid_offset + 8);
          int name_offset = this.getWord(buffer, nameid_offset + 10);

          // A record's offset is relative to the string storage, so string_offset is added to get
          // the position inside buffer. A record failing the bounds check is skipped and the scan
          // continues.
          name_offset += string_offset;

          if (name_offset >= 0 && name_offset + name_length <= buffer.length)
            return new String(buffer, name_offset, name_length);
        }
      }
    }
  }
  return null;
}
catch (FileNotFoundException e) {
  return null;
}
catch (IOException e) {
  return null;
}  
finally {
  // Runs on every exit, including the early returns, so the file is closed whatever the outcome.
  // An error while closing is ignored.
  try {
    if (m_file != null) m_file.close();
  }
  catch (IOException e) {
  }
}
}

// --------------------------------------------------------------

private RandomAccessFile m_file = null;

 
private int readByte() throws IOException {
    // Masking with 0xFF keeps the result in 0..255.
    return this.m_file.read() & 0xFF;
}

 
private int readWord() throws IOException {
  int b1 = this.readByte();
  int b2 = this.readByte();

  // Big-endian: the first byte is the high one, so the bytes 0x01, 0x02 give 258.
  return b1<<8 | b2;
}

 
private int readDword() throws IOException {
  int b1 = this.readByte();
  int b2 = this.readByte();
  int b3 = this.readByte();
  int b4 = this.readByte();

  // Four bytes combined big-endian, so 0,0,1,0 gives 256. A first byte of 0x80 or more gives a
  // negative int, which the equality tests above still compare correctly.
  return b1<<24 | b2<<16 | b3<<8 | b4;
}

 
private void read(byte[] buffer) throws IOException {
  // A single RandomAccessFile.read may return fewer bytes than requested, and any shortfall is
  // reported as IOException.
  if (m_file.read(buffer) != buffer.length) {
    throw new IOException();
  }
}

 
/**
 * Same big-endian combination as readWord but taken from the array. offset + 1 must lie inside
 * buffer.
 */
private int getWord(byte[] buffer, int offset) {
  int b1 = buffer[offset] & 0xFF;
  int b2 = buffer[offset + 1] & 0xFF;

  return b1<<8 | b2;
}

}

// ===============================================================

private static String georgia = null;
public static String getGeorgia() {
  // Computed once and kept in a static field for the rest of the run, so fonts installed later are
  // not picked up. Candidates are listed in order of preference, with a Windows-only one first,
  // and the generic logical name is used when none is installed.
  if (georgia == null) {
    MyVector fonts = new MyVector();
    if (MyUtil.isWindowsPlatform()) fonts.add("Georgia");
    fonts.add("Arial");
    georgia = getFont(fonts);
    if (georgia == null) georgia = getDialog();
  }
  return georgia;
}


private static String arial = null;
public static String getArial() {
  // Same lazy pattern as getGeorgia with its own cache field and candidate list.
  if (arial == null) {
    MyVector fonts = new MyVector();
    fonts.add("Arial");
    fonts.add("Times New Roman");
    arial = getFont(fonts);
    if (arial == null) arial = getDialog();
  }
  return arial;
}

private static String hebrewTransliterationFontName = null;
public static String getHebrewTransliterationFont() {
  // The list order is the preference order, because getFont returns the first installed candidate.
  if (hebrewTransliterationFontName == null) {
    MyVector fonts = new MyVector();
    fonts.add("Code2000");
    fonts.add("Tahoma");
    fonts.add("Microsoft Sans Serif");
    fonts.add("TITUS Cyberbit Basic");
    
    fonts.add("Gentium");
    
    hebrewTransliterationFontName = getFont(fonts);
    if (hebrewTransliterationFontName == null) hebrewTransliterationFontName = getDialog();
  }
  return hebrewTransliterationFontName;
}

private static String hebrewFontName = null;
public static String getHebrewFont() {
  // Same lazy, first-installed-wins pattern. The result is shared by HEBREW_BIBLE,
  // DICT_HEBREW_WORD and Hebrew-language BIBLE databases.
  if (hebrewFontName == null) {
    MyVector fonts = new MyVector();
    fonts.add("Ezra SIL");
    fonts.add("Cardo");
    fonts.add("Vusillus Old Face");
    fonts.add("Code2000");
    fonts.add("Lucida Sans");
    fonts.add("Lucida Sans Unicode");

    hebrewFontName = getFont(fonts);
    if (hebrewFontName == null) hebrewFontName = getDialog();
  }
  return hebrewFontName;
}
  
private static String greekFontName = null;
public static String getGreekFont() {
  if (greekFontName == null) {
    MyVector fonts = new MyVector();
    
    // ---
    
    if (MyUtil.javaVersion().compareTo("1.5") >= 0) {
      fonts.add("Galatia SIL");
      fonts.add("Palatino Linotype");
    }

    // ---
    
    fonts.add("Code2000");
    fonts.add("MgOpen Canonica");
    fonts.add("Vusillus Old Face");
    fonts.add("Athena Unicode");
    fonts.add("Cardo");
    fonts.add("DejaVu Sans");
    
    fonts.add("DejaVu Sans Condensed");
    fonts.add("DejaVu Sans Light");
    fonts.add("DejaVu Sans Mono");
    fonts.add("DejaVu Serif");
    fonts.add("DejaVu Serif Condensed");
    fonts.add("Gentium");
    fonts.add("GentiumAlt");
    fonts.add("New Athena Unicode");
    fonts.add("Segoe UI");
    fonts.add("TITUS Cyberbit Basic");
    
    if (MyUtil.isWindowsPlatform()) 
      fonts.add("Georgia Greek");
    
    fonts.add("Microsoft Sans Serif");
    fonts.add("Tahoma");

    greekFontName = getFont(fonts);
    if (greekFontName == null) greekFontName = getDialog();
  }
  return greekFontName;
}
  
private static String koreanFontName = null;
public static String getKoreanFont() {
  // Same pattern. The two candidates are tried in the opposite order from getChineseFont.
  if (koreanFontName == null) {
    MyVector fonts = new MyVector(); 
    fonts.add("NanumGothic");
    fonts.add("Code2000");
    
    koreanFontName = getFont(fonts);
    if (koreanFontName == null) koreanFontName = getDialog();
  }
  return koreanFontName;
}
  
private static String chineseFontName = null;
public static String getChineseFont() {
  if (chineseFontName == null) {
    MyVector fonts = new MyVector(); 
    fonts.add("Code2000");
    fonts.add("NanumGothic");
    
    chineseFontName = getFont(fonts);
    if (chineseFontName == null) chineseFontName = getDialog();
  }
  return chineseFontName;
}
  
private static String code2000FontName = null;
public static String getCode2000Font() {
  // A one-candidate list, so the result is either that family or the generic logical name.
  if (code2000FontName == null) {
    MyVector fonts = new MyVector(); 
    fonts.add("Code2000");
    
    code2000FontName = getFont(fonts);
    if (code2000FontName == null) code2000FontName = getDialog();
  }
  return code2000FontName;
}

// ===============================================================

public static String getDialog() {
  // Returns a name that needs no installed-font check: "Default" on Android and, elsewhere, the
  // AWT logical font "Dialog".
  if (BibleUtil.isAndroid()) return "Default";
  else return "Dialog";
}

// ===============================================================

private static String[] availableFontFamilyNames = null;

/** find a matching font in the input list of candidates
 *
 * @return the first matching font, otherwise null */
public static String getFont(MyVector fontNames) {
  // Returns the first element in list order that is installed, and null for an empty list or no
  // match. Each element is cast to String, so the vector must hold only strings.
  for (int i = 0; i < fontNames.size(); i++) {
    String fontName = (String)(fontNames.get(i));
    if (containsInFonts(fontName)) return fontName;
  }
  return null;
}

public static boolean containsInFonts(String fontName) {
  // The installed family list is fetched once and cached for every later call. Matching is an
  // exact, case-sensitive linear scan.
  if (availableFontFamilyNames == null) availableFontFamilyNames = MyUtil.getAvailableFontFamilyNames();
  for (int i = 0; i < availableFontFamilyNames.length; i++) {
    String fn = availableFontFamilyNames[i];
    if (fontName.equals(fn)) {
      return true;
    }
  }
  return false;
}

// ===========

private final static double DARKERFACTOR = 0.7;
private final static double LIGHTERFACTOR = 0.7;

public static Color darker(Color color) {
  int r = color.getRed(); 
  int g = color.getGreen(); 
  int b = color.getBlue();
  // Each channel is scaled by 0.7 and truncated, so 100 becomes 70 and 255 becomes 178. The
  // Math.max keeps results at 0 or above.
  return new Color(Math.max((int)(r * DARKERFACTOR), 0), Math.max((int)(g * DARKERFACTOR), 0), Math.max((int)(b * DARKERFACTOR), 0));
}

public static Color lighter(Color color) {
  int r = color.getRed(); 
  int g = color.getGreen(); 
  int b = color.getBlue();

  // i is (int)(1 / 0.3) = 3. Pure black cannot grow by division, so it becomes (3,3,3) directly.
  // Channels of 1 or 2 are first raised to 3 so that dividing gives a visible step, for example 2
  // → 3 → 4.
  int i = (int)(1.0 / (1.0 - LIGHTERFACTOR));
  if ( r == 0 && g == 0 && b == 0) {
     return new Color(i, i, i);
  }
  if ( r > 0 && r < i ) r = i;
  if ( g > 0 && g < i ) g = i;
  if ( b > 0 && b < i ) b = i;

  // Dividing by 0.7 brightens each channel, capped at 255, so 200 gives 285, which is stored as
  // 255.
  return new Color(Math.min((int)(r / LIGHTERFACTOR), 255),
                   Math.min((int)(g / LIGHTERFACTOR), 255),
                   Math.min((int)(b / LIGHTERFACTOR), 255));
}

// ===========

public static Color programDefaultForeground = null;
public static Color programDefaultBackground = null;

public static Color getProgramDefaultForeground() {
  return getProgramDefaultForeground(SpecUtil.isNightMode);
}
public static Color getProgramDefaultForeground(boolean isNightModeInput) {
  // The value is cached from whichever night-mode flag the first call passes. Later calls return
  // it regardless of their argument until the field is reset. The empty skinKey makes both lookup
  // branches read the same bare key, "PROGRAMFOREGROUND".
  if (programDefaultForeground == null) {
    programDefaultForeground = BibleUtil.fontProperty.getForeground(PROGRAMFOREGROUND, "", isNightModeInput);
  }
  return programDefaultForeground;
}

public static Color getProgramDefaultBackground() {
  return getProgramDefaultBackground(SpecUtil.isNightMode);
}
public static Color getProgramDefaultBackground(boolean isNightModeInput) {
  // Same caching rule as the foreground. It reads through the shared BibleUtil.fontProperty
  // instance with an empty skin key.
  if (programDefaultBackground == null) {
    programDefaultBackground = BibleUtil.fontProperty.getBackground(PROGRAMBACKGROUND, "", isNightModeInput);
  }
  return programDefaultBackground;
}
// ===========

}
