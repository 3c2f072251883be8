package com.zalmelin.db;

import com.zalmelin.util.MyUtil;

import java.util.Comparator;

/**
 * Orders text Strong codes as a Hebrew/Greek dictionary writes its code column: Hebrew before
 * Greek (the source order, H1..Hn then G1..Gn), then by number, then by the letters after it,
 * ignoring case. So H2 &lt; H10 &lt; H10a &lt; G1. Codes without a letter come first, other letters
 * after G alphabetically.
 */
public class MyStrongComparator implements Comparator {

  public MyStrongComparator() {
  }

  @Override
  public int compare(Object o1, Object o2) {
    if (!(o1 instanceof String) || !(o2 instanceof String)) {
      return MyUtil.compare(o1, o2);
    }
    String s1 = ((String)o1).trim().toUpperCase();
    String s2 = ((String)o2).trim().toUpperCase();

    int n1 = digitStart(s1);
    int n2 = digitStart(s2);
    int ret = prefixOrder(s1.substring(0, n1)) - prefixOrder(s2.substring(0, n2));
    if (ret == 0) ret = s1.substring(0, n1).compareTo(s2.substring(0, n2));
    if (ret != 0) return ret < 0 ? -1 : 1;

    int e1 = digitEnd(s1, n1);
    int e2 = digitEnd(s2, n2);
    // Numbers are compared by length first (leading zeros dropped), so no overflow on long codes.
    String d1 = stripZeros(s1.substring(n1, e1));
    String d2 = stripZeros(s2.substring(n2, e2));
    if (d1.length() != d2.length()) return d1.length() < d2.length() ? -1 : 1;
    ret = d1.compareTo(d2);
    if (ret == 0) ret = s1.substring(e1).compareTo(s2.substring(e2));
    return ret < 0 ? -1 : (ret > 0 ? 1 : 0);
  }

  private static int prefixOrder(String prefix) {
    if (prefix.length() == 0) return 0;
    if (prefix.equals("H")) return 1;
    if (prefix.equals("G")) return 2;
    return 3;
  }

  private static int digitStart(String s) {
    int i = 0;
    while (i < s.length() && !Character.isDigit(s.charAt(i))) i++;
    return i;
  }

  private static int digitEnd(String s, int start) {
    int i = start;
    while (i < s.length() && Character.isDigit(s.charAt(i))) i++;
    return i;
  }

  private static String stripZeros(String digits) {
    int i = 0;
    while (i < digits.length() - 1 && digits.charAt(i) == '0') i++;
    return digits.substring(i);
  }
}
