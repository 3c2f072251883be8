/*
 * Builds two empty databases in a temporary folder for each test, registers one as the highlight
 * store and uses the other as the module. Highlight ranges of item 7 are written through
 * setHighlightPos. They are read back by fetching all highlights of the item, keeping those that
 * cover a word's span, and inspecting their merged attributes. After each test the store is
 * unregistered and both connections are closed.
 */
package com.zalmelin.highlight;

import static org.junit.Assert.*;

import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.io.File;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyHighlightTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private MyDictDbSQL highlightDb;
  private MyDictDbSQL moduleDb;

  private MyDictDbSQL create(String name) throws Throwable {
    MyDictDbSQL db = new MyDictDbSQL(new File(tmp.getRoot(), name + ".db").getPath(), true);
    db.createDb(name, name, null);
    db.myInit();
    return db;
  }

  @Before
  public void setUp() throws Throwable {
    highlightDb = create("MyHighlight");
    moduleDb = create("TESTDICT");
    MyHighlight.setHighlightDb(highlightDb);
  }

  @After
  public void tearDown() throws Exception {
    // Unregistering before closing leaves no static reference to a closed connection for the next
    // test.
    MyHighlight.setHighlightDb(null);
    highlightDb.getMyCon().con.close();
    moduleDb.getMyCon().con.close();
  }

  // The highlights of item 7 that cover the word wordStart..wordEnd, as the text formatter asks.
  private SimpleAttributeSet wordAttributes(int wordStart, int wordEnd) throws Throwable {
    MyVector all = MyHighlight.getModuleHighlights(moduleDb, 7, 7, -1, false, true);
    MyVector hits = new MyVector();
    for (int i = 0; i < all.size(); i++) {
      MyHighlightType h = (MyHighlightType)all.get(i);
      if (MyHighlight.isHighlightWord(h, 7, 1, 1, 1, wordStart, wordEnd)) hits.add(h);
    }
    return MyHighlight.getHighlightAttributes(null, hits);
  }

  @Test
  public void rangeIsReadBackAsTheAttributesOfItsWords() throws Throwable {
    // Type 1 holds a colour and shows as background; type 3 holds a flag and, as the assertions
    // below show, makes the word bold with no background.
    MyHighlight.setHighlightPos(moduleDb, 7, 1, "#ff0000", 4, 9);
    MyHighlight.setHighlightPos(moduleDb, 7, 3, "true", 10, 15);

    // Word 0..2 lies before the range 4..9, so no highlight covers it.
    assertNull(wordAttributes(0, 2).getAttribute(StyleConstants.Background));
    assertEquals(Color.RED, wordAttributes(4, 7).getAttribute(StyleConstants.Background));
    SimpleAttributeSet last = wordAttributes(10, 15);
    assertTrue(StyleConstants.isBold(last));
    assertNull(last.getAttribute(StyleConstants.Background));
    // Another item and the whole-item query see none of them.
    assertEquals(0, MyHighlight.getModuleHighlights(moduleDb, 8, 8, -1, false, true).size());
    // With the whole-item flag true and the positional flag false, none of the positional ranges
    // written above is returned.
    assertEquals(0, MyHighlight.getModuleHighlights(moduleDb, 7, 7, -1, true, false).size());
  }

  @Test
  public void clearingTheMiddleSplitsTheStoredRange() throws Throwable {
    MyHighlight.setHighlightPos(moduleDb, 7, 1, "#ff0000", 0, 20);
    // Clearing 5..9 out of 0..20 must leave red on 0..4 and on 10..20, which is two rows. Together
    // with the count of 2 below, this shows that setting type 4 to "false" keeps no row.
    MyHighlight.setHighlightPos(moduleDb, 7, 1, null, 5, 9);
    MyHighlight.setHighlightPos(moduleDb, 7, 4, "true", 0, 20);
    MyHighlight.setHighlightPos(moduleDb, 7, 4, "false", 0, 20);

    assertEquals(2, MyHighlight.getModuleHighlights(moduleDb, 7, 7, -1, false, true).size());
    assertEquals(Color.RED, wordAttributes(0, 4).getAttribute(StyleConstants.Background));
    assertNull(wordAttributes(5, 9).getAttribute(StyleConstants.Background));
    assertEquals(Color.RED, wordAttributes(10, 15).getAttribute(StyleConstants.Background));
    // Type 4 is the italic flag; after "false" it no longer shows on any word.
    assertFalse(StyleConstants.isItalic(wordAttributes(0, 20)));
  }
}
