/*
 * Feeds MySearchAnalyzerTree.groupHits five hits carrying words and Strong numbers, and compares
 * the groups' text: a name, four spaces and a count in parentheses. WORD groups by word, STRONG
 * counts a hit under every number it carries, and STRONG2 groups by the whole set of numbers. NAME
 * orders by name, HIT by count. The hit with an empty word and no numbers shows as "-" only when
 * the last argument is true.
 */
package com.zalmelin.search;

import static org.junit.Assert.*;

import com.zalmelin.util.MyVector;

import org.junit.Test;

public class MySearchAnalyzerTreeTest {
  private static MySearchAnalyzerTree.SearchHit hit(int rowID, String word, String... strongs) {
    // Every hit gets 1 and 1 as its second and third arguments and its row id again as the fourth,
    // so only the word and numbers differ.
    return new MySearchAnalyzerTree.SearchHit(rowID, 1, 1, rowID, word, new MyVector(strongs));
  }

  private static MyVector hits() {
    MyVector v = new MyVector();
    v.add(hit(1, "loved", "H157"));
    v.add(hit(2, "love", "H157", "H853"));
    v.add(hit(3, "love", "G25"));
    v.add(hit(4, "love", "G10"));
    v.add(hit(5, ""));
    return v;
  }

  private static String texts(MyVector groupV) {
    String s = "";
    for (int i = 0; i < groupV.size(); i++)
      s += groupV.get(i) + ";";
    return s;
  }

  @Test
  public void groupsByWordAndKeepsGrayOnlyOnRequest() {
    assertEquals("love    (3);loved    (1);",
        texts(MySearchAnalyzerTree.groupHits(hits(), "WORD", "NAME", false)));
    assertEquals("love    (3);loved    (1);-    (1);",
        texts(MySearchAnalyzerTree.groupHits(hits(), "WORD", "HIT", true)));
  }

  @Test
  public void strongCountsAHitUnderEachNumberAndSortsNumerically() {
    assertEquals("G10    (1);G25    (1);H157    (2);H853    (1);",
        texts(MySearchAnalyzerTree.groupHits(hits(), "STRONG", "NAME", false)));
    // HIT puts the group of two hits first and orders the single-hit groups by name.
    assertEquals("H157    (2);G10    (1);G25    (1);H853    (1);",
        texts(MySearchAnalyzerTree.groupHits(hits(), "STRONG", "HIT", false)));
    assertEquals("G10    (1);G25    (1);H157    (1);H157 H853    (1);",
        texts(MySearchAnalyzerTree.groupHits(hits(), "STRONG2", "NAME", false)));
  }
}
