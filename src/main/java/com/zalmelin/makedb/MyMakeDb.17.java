package com.zalmelin.makedb;

public class MyMakeDb
  implements MyMakeDbInterface
{
  
  // Maps a three-digit NASEC code to the Hebrew character or symbol it stands for,
  // returning "_" when the code is unknown.
  public static String getNASECHebrewCharacter(String code)
  {
    // The code must match exactly, so "32" or " 032" falls through to "_"; a null code throws
    // NullPointerException. Each code appears once, so the order of the checks does not change any
    // result.
    if (code.equals("032")) {
      return " ";
    }
    if (code.equals("034")) {
      return "ָ";
    }
    if (code.equals("039")) {
      return "ַ";
    }
    if (code.equals("044")) {
      return "ֶ";
    }
    if (code.equals("047")) {
      return "וֹ";
    }
    if (code.equals("048")) {
      // Codes 048 to 057 return the ASCII digits 0 to 9 unchanged.
      return "0";
    }
    if (code.equals("049")) {
      return "1";
    }
    if (code.equals("050")) {
      return "2";
    }
    if (code.equals("051")) {
      return "3";
    }
    if (code.equals("052")) {
      return "4";
    }
    if (code.equals("053")) {
      return "5";
    }
    if (code.equals("054")) {
      return "6";
    }
    if (code.equals("055")) {
      return "7";
    }
    if (code.equals("056")) {
      return "8";
    }
    if (code.equals("057")) {
      return "9";
    }
    // Several codes return the same mark as an earlier one (058 and 059 repeat 034), so a returned
    // string cannot be mapped back to a single code.
    if (code.equals("058")) {
      return "ָ";
    }
    if (code.equals("059")) {
      return "ָ";
    }
    if (code.equals("060")) {
      return "ֶ";
    }
    if (code.equals("061")) {
      return "֑";
    }
    if (code.equals("065")) {
      return "־";
    }
    if (code.equals("066")) {
      // Many results hold more than one code point, such as a letter followed by a combining
      // dagesh. Callers should not assume one char per code.
      return "בּ";
    }
    if (code.equals("067")) {
      return "שּׂ";
    }
    if (code.equals("068")) {
      return "דּ";
    }
    if (code.equals("069")) {
      return "ֵ";
    }
    if (code.equals("070")) {
      return "טּ";
    }
    if (code.equals("071")) {
      return "גּ";
    }
    if (code.equals("072")) {
      return "הּ";
    }
    if (code.equals("073")) {
      return "ִ";
    }
    if (code.equals("074")) {
      return "ךְ";
    }
    if (code.equals("075")) {
      return "כּ";
    }
    if (code.equals("076")) {
      return "לּ";
    }
    if (code.equals("077")) {
      return "מּ";
    }
    if (code.equals("078")) {
      return "נּ";
    }
    if (code.equals("079")) {
      return "ֹ";
    }
    if (code.equals("080")) {
      return "פּ";
    }
    if (code.equals("081")) {
      return "קּ";
    }
    if (code.equals("082")) {
      return "רּ";
    }
    if (code.equals("083")) {
      return "סּ";
    }
    if (code.equals("084")) {
      return "תּ";
    }
    if (code.equals("085")) {
      return "ֻ";
    }
    if (code.equals("086")) {
      return "שּׁ";
    }
    if (code.equals("087")) {
      return "וּ";
    }
    if (code.equals("088")) {
      return "צּ";
    }
    if (code.equals("089")) {
      return "יּ";
    }
    if (code.equals("090")) {
      return "זּ";
    }
    if (code.equals("091")) {
      return "ע";
    }
    if (code.equals("093")) {
      return "ְ";
    }
    if (code.equals("097")) {
      return "א";
    }
    if (code.equals("098")) {
      return "ב";
    }
    if (code.equals("099")) {
      // The escapes are shin followed by the sin dot (U+05E9 U+05C2).
      return "\u05e9\u05c2";
    }
    if (code.equals("100")) {
      return "ד";
    }
    if (code.equals("101")) {
      return "ֵ";
    }
    if (code.equals("102")) {
      return "ט";
    }
    if (code.equals("103")) {
      return "ג";
    }
    if (code.equals("104")) {
      return "ה";
    }
    if (code.equals("105")) {
      return "ִ";
    }
    if (code.equals("106")) {
      return "ח";
    }
    if (code.equals("107")) {
      return "כ";
    }
    if (code.equals("108")) {
      return "ל";
    }
    if (code.equals("109")) {
      return "מ";
    }
    if (code.equals("110")) {
      return "נ";
    }
    if (code.equals("111")) {
      return "ֹ";
    }
    if (code.equals("112")) {
      return "פ";
    }
    if (code.equals("113")) {
      return "ק";
    }
    if (code.equals("114")) {
      return "ר";
    }
    if (code.equals("115")) {
      return "ס";
    }
    if (code.equals("116")) {
      return "ת";
    }
    if (code.equals("117")) {
      return "ֻ";
    }
    if (code.equals("118")) {
      // The escapes are shin followed by the shin dot (U+05E9 U+05C1). Code 099 yields the sin
      // form.
      return "\u05e9\u05c1";
    }
    if (code.equals("119")) {
      return "ו";
    }
    if (code.equals("120")) {
      return "צ";
    }
    if (code.equals("121")) {
      return "י";
    }
    if (code.equals("122")) {
      return "ז";
    }
    if (code.equals("125")) {
      return "ֲ";
    }
    if (code.equals("133")) {
      return "ֱ";
    }
    if (code.equals("134")) {
      return "ֳ";
    }
    if (code.equals("137")) {
      return "ֽ";
    }
    if (code.equals("141")) {
      // This is a bare shin with no dot, unlike codes 099 and 118.
      return "\u05e9";
    }
    if (code.equals("144")) {
      return "ֽ";
    }
    if (code.equals("145")) {
      // Codes 145 to 148 return the curly quotation marks U+2018, U+2019, U+201C and U+201D.
      return "\u2018";
    }
    if (code.equals("146")) {
      return "\u2019";
    }
    if (code.equals("147")) {
      return "\u201C";
    }
    if (code.equals("148")) {
      return "\u201D";
    }
    if (code.equals("156")) {
      return "ֹ";
    }
    if (code.equals("171")) {
      return "ֵ";
    }
    if (code.equals("172")) {
      return "ֻ";
    }
    if (code.equals("173")) {
      return "֑";
    }
    if (code.equals("174")) {
      return "ַ";
    }
    if (code.equals("178")) {
      return "ֶ";
    }
    if (code.equals("181")) {
      return "ם";
    }
    if (code.equals("183")) {
      return "ּ";
    }
    if (code.equals("185")) {
      return "ף";
    }
    if (code.equals("190")) {
      return "ַ";
    }
    if (code.equals("191")) {
      return "ֹ";
    }
    if (code.equals("197")) {
      return "ץ";
    }
    if (code.equals("201")) {
      return "ָ";
    }
    if (code.equals("208")) {
      return "֑";
    }
    if (code.equals("210")) {
      return "ְ";
    }
    if (code.equals("212")) {
      return "ֱ";
    }
    if (code.equals("213")) {
      return "ֳ";
    }
    if (code.equals("247")) {
      return "ן";
    }
    // Unknown codes become "_" rather than being dropped, so gaps remain visible in the output.
    return "_";
  }
}
