package com.zalmelin.search;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDbFile;
import com.zalmelin.db.MyDbVerseWordInfo;
import com.zalmelin.db.MyDbVerseWordStrongInfo;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.strongjoin.MyStrongJoinFrame;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * One tree of the search analyzer. Tree 1 turns a Bible search result into hits: one per matched
 * word in a found verse, or one without a word when a found verse has none (a verse joined by a
 * verse-distance operator or matched in another module). Trees 2-4 share these hits. Each tree
 * groups them by its levelV codes (STEM, WORD, STRONG, STRONG2, OLD_NEW, BOOK, CHAPTER, VERSE), one
 * tree level per code, filled when a node is first expanded ("..." placeholder). Selecting a node
 * shows its verses in the analyzer's Bible panel.
 */
public class MySearchAnalyzerTree extends MyTree implements TreeSelectionListener, TreeWillExpandListener {
  static final String DOTS = "...";
  static final Collator collator = Collator.getInstance();

  MySearchAnalyzerPanel mySearchAnalyzerPanel;
  int number;
  MyVector levelV = new MyVector();
  /**
   * Nodes down to this depth (0 = only the root) are expanded by expandLevel.
   */
  int expandingLevelIndex = 0;
  String sortOrder = "NAME";
  /**
   * Show the gray groups: hits with no value for a level (no matched word, no Strong number).
   */
  boolean withGray = false;
  MyHashSet mindenRagHashSet;
  MyVector searchHitV = new MyVector();
  boolean treeSelectionListenerEnabled = true;
  MySearching searching;

  public MySearchAnalyzerTree(DefaultTreeModel treeModel, MySearchAnalyzerPanel mySearchAnalyzerPanel, int number) {
    super(treeModel);
    this.mySearchAnalyzerPanel = mySearchAnalyzerPanel;
    this.number = number;
    setCellRenderer(new IconCellRenderer());
    setShowsRootHandles(true);
    setRootVisible(true);
    setEditable(false);
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    addTreeSelectionListener(this);
    addTreeWillExpandListener(this);
  }

  /**
   * The level names joined by " / ", e.g. "Word / Strong's number / Book".
   */
  public String getLevelVText() {
    String text = "";
    for (int i = 0; i < levelV.size(); i++) {
      if (i != 0)
        text += " / ";
      text += getLevelName((String) levelV.get(i));
    }
    return text;
  }

  static String getLevelName(String level) {
    if ("STEM".equals(level)) return MyUtil.fordit("Stem");
    if ("WORD".equals(level)) return MyUtil.fordit("Word");
    if ("STRONG".equals(level)) return MyUtil.fordit("Strong's number");
    if ("STRONG2".equals(level)) return MyUtil.fordit("Strong's number") + "-" + MyUtil.fordit("All");
    if ("OLD_NEW".equals(level)) return MyUtil.fordit("Old Testament") + "/" + MyUtil.fordit("New Testament");
    if ("BOOK".equals(level)) return MyUtil.fordit("Book");
    if ("CHAPTER".equals(level)) return MyUtil.fordit("Chapter");
    if ("VERSE".equals(level)) return MyUtil.fordit("Verse");
    return level;
  }

  /**
   * computeShared: this is tree 1, which builds searchHitV and mindenRagHashSet; the other trees get
   * both from it before their call.
   */
  public void setSearchResult(MySearching searching, boolean computeShared) throws Throwable {
    this.searching = searching;
    if (computeShared) {
      if (mySearchAnalyzerPanel.mindenRagV == null)
        mySearchAnalyzerPanel.mindenRagV = MyStrongJoinFrame.getMindenRag();
      mindenRagHashSet = new MyHashSet();
      mindenRagHashSet.addAll(mySearchAnalyzerPanel.mindenRagV);
      searchHitV = getSearchHits(searching);
    }
    stemCalculate();
    DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) getModel().getRoot();
    ((IconData) rootNode.getUserObject()).hitV = searchHitV;
    mySearchAnalyzerPanel.reinitRoot(this);
  }

  static MyVector getSearchHits(MySearching searching) throws Throwable {
    MyVector hitV = new MyVector();
    if (searching == null || searching.foundDS == null || !(searching.origSearchDb instanceof MyBibleDb))
      return hitV;
    MyBibleDb bible = (MyBibleDb) searching.origSearchDb;
    // Keys searched in another Bible hold that Bible's word ids, so only this Bible's keys count.
    HashSet wordIdSet = new HashSet();
    MyVector strongKeyV = new MyVector();
    for (int i = 0; i < searching.keysArray.length; i++) {
      MySearchKey key = searching.keysArray[i];
      if (key.db != bible)
        continue;
      if (key.keyIsStrong)
        strongKeyV.add(key);
      else
        wordIdSet.addAll(key.wordIdHashMap.keySet());
    }
    // The same gates as the Bible text (MyBibleTextFormat): no text of an unavailable module, no
    // Old Testament Strong numbers of HUN without an available HEBREW registration.
    boolean textAvailable = MyRegUtil.myReg.isAvailable(bible.getSharewareType());
    boolean hunOldStrongAvailable = !"HUN".equals(bible.getBibleModuleCode());
    if (!hunOldStrongAvailable) {
      MyVector regV = MyRegUtil.getInstalledRecords();
      for (int i = 0; i < regV.size(); i++) {
        MyRegRecord record = (MyRegRecord) regV.get(i);
        if ("HEBREW".equals(record.shareware) && MyRegUtil.myReg.isAvailable(record)) {
          hunOldStrongAvailable = true;
          break;
        }
      }
    }
    MyDataStore foundDS = searching.foundDS;
    for (int i = 0; i < foundDS.getRowCount(); i++) {
      int rowID = foundDS.getIntegerValueAt(i, "ROWID").intValue();
      int book = foundDS.getIntegerValueAt(i, "BOOK").intValue();
      int chapter = foundDS.getIntegerValueAt(i, "CHAPTER").intValue();
      int verse = foundDS.getIntegerValueAt(i, "VERSE").intValue();
      boolean found = false;
      if (textAvailable) {
        boolean withStrong = hunOldStrongAvailable || book >= MyBibleDb.newTestamentStartBook;
        String prefix = bible.getStrongPrefix(book);
        MyDbVerseWordInfo info = new MyDbVerseWordInfo(bible, rowID);
        for (int j = 0; j < info.size(); j++) {
          MyDbVerseWordStrongInfo wordInfo = info.getStrongInfo(j);
          boolean hit = wordIdSet.contains(new Integer(wordInfo.wordNumber));
          for (int k = 0; !hit && withStrong && k < strongKeyV.size(); k++) {
            MySearchKey key = (MySearchKey) strongKeyV.get(k);
            hit = wordInfo.strongV.contains(new Integer(key.keyNumber))
                && ("".equals(key.keyStrongTypeHG) || key.keyStrongTypeHG.equals(prefix));
          }
          if (hit) {
            MyVector strongV = new MyVector();
            for (int k = 0; withStrong && k < wordInfo.strongV.size(); k++)
              strongV.add(prefix + wordInfo.strongV.get(k));
            hitV.add(new SearchHit(rowID, book, chapter, verse, wordInfo.wordStr.toLowerCase(), strongV));
            found = true;
          }
        }
      }
      if (!found)
        hitV.add(new SearchHit(rowID, book, chapter, verse, "", new MyVector()));
    }
    return hitV;
  }

  /**
   * Fills the stems of the hits when a level groups by STEM. Only words ending in a known suffix
   * (mindenRagHashSet) are looked up; the others are their own stem.
   */
  public void stemCalculate() throws Throwable {
    if (!levelV.contains("STEM") || searching == null || !(searching.origSearchDb instanceof MyDbFile))
      return;
    MyDbFile db = (MyDbFile) searching.origSearchDb;
    for (int i = 0; i < searchHitV.size(); i++) {
      SearchHit hit = (SearchHit) searchHitV.get(i);
      if (hit.stem == null)
        hit.stem = hasSuffix(hit.word) ? MySearchAnalyzerPanel.getStem(db, mySearchAnalyzerPanel.mindenRagV, hit.word) : hit.word;
    }
  }

  boolean hasSuffix(String word) {
    for (int k = 1; mindenRagHashSet != null && k < word.length(); k++) {
      if (mindenRagHashSet.contains(word.substring(k)))
        return true;
    }
    return false;
  }

  /**
   * Keys of a hit on one level; "" is the gray key. STRONG gives one key per Strong number, so the
   * hit is counted under each of them.
   */
  static MyVector getKeys(String level, SearchHit hit) {
    MyVector keyV = new MyVector();
    if ("STEM".equals(level))
      keyV.add(hit.stem != null ? hit.stem : hit.word);
    else if ("WORD".equals(level))
      keyV.add(hit.word);
    else if ("STRONG".equals(level)) {
      keyV.addAll(hit.strongV);
      if (keyV.size() == 0)
        keyV.add("");
    }
    else if ("STRONG2".equals(level)) {
      String s = "";
      for (int i = 0; i < hit.strongV.size(); i++)
        s += (i == 0 ? "" : " ") + hit.strongV.get(i);
      keyV.add(s);
    }
    else if ("OLD_NEW".equals(level))
      keyV.add(new Integer(hit.book < MyBibleDb.newTestamentStartBook ? 1 : 2));
    else if ("BOOK".equals(level))
      keyV.add(new Integer(hit.book));
    else if ("CHAPTER".equals(level))
      keyV.add(new Integer(hit.book * 1000 + hit.chapter));
    else if ("VERSE".equals(level))
      keyV.add(new Integer((hit.book * 1000 + hit.chapter) * 1000 + hit.verse));
    return keyV;
  }

  static String getLabel(String level, Object key, SearchHit hit) {
    if ("OLD_NEW".equals(level))
      return MyUtil.fordit(((Integer) key).intValue() == 1 ? "Old Testament" : "New Testament");
    if ("BOOK".equals(level))
      return MyBookUtil.getBookName(hit.book);
    if ("CHAPTER".equals(level))
      return MyBookUtil.getBookName(hit.book, hit.chapter, 0);
    if ("VERSE".equals(level))
      return MyBookUtil.getBookName(hit.book, hit.chapter, hit.verse);
    return (String) key;
  }

  /**
   * Numbers in Strong keys are zero-padded for sorting, so G9 comes before G10.
   */
  static String padNumbers(String s) {
    Matcher m = Pattern.compile("\\d+").matcher(s);
    StringBuffer sb = new StringBuffer();
    while (m.find())
      m.appendReplacement(sb, String.format("%09d", Long.parseLong(m.group())));
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Groups hits by one level code. Gray groups (empty key) are kept only withGray and come last.
   * NAME sorts by the key (books, chapters and verses in Bible order), HIT by the number of hits,
   * most first, then by the key.
   */
  static MyVector groupHits(MyVector hitV, String level, final String sortOrder, boolean withGray) {
    HashMap groupMap = new HashMap();
    MyVector groupV = new MyVector();
    for (int i = 0; i < hitV.size(); i++) {
      SearchHit hit = (SearchHit) hitV.get(i);
      MyVector keyV = getKeys(level, hit);
      for (int j = 0; j < keyV.size(); j++) {
        Object key = keyV.get(j);
        boolean gray = "".equals(key);
        if (gray && !withGray)
          continue;
        IconData group = (IconData) groupMap.get(key);
        if (group == null) {
          group = new IconData(null, null, gray ? "-" : getLabel(level, key, hit));
          group.gray = gray;
          group.hitV = new MyVector();
          if (key instanceof Integer)
            group.sortKey = key;
          else
            group.sortKey = level.startsWith("STRONG") ? padNumbers((String) key) : ((String) key).toLowerCase();
          groupMap.put(key, group);
          groupV.add(group);
        }
        // A hit with the same key twice (one word, same Strong number twice) is counted once.
        if (group.hitV.size() == 0 || group.hitV.lastElement() != hit)
          group.hitV.add(hit);
      }
    }
    Collections.sort(groupV, new Comparator() {
      public int compare(Object o1, Object o2) {
        IconData a = (IconData) o1;
        IconData b = (IconData) o2;
        if (a.gray != b.gray)
          return a.gray ? 1 : -1;
        if ("HIT".equals(sortOrder) && a.hitV.size() != b.hitV.size())
          return b.hitV.size() - a.hitV.size();
        if (a.sortKey instanceof Integer)
          return ((Integer) a.sortKey).compareTo((Integer) b.sortKey);
        return collator.compare(a.sortKey, b.sortKey);
      }
    });
    return groupV;
  }

  /**
   * Replaces the children of node (the "..." placeholder) with the groups of the next level.
   */
  void fillChildren(DefaultMutableTreeNode node) {
    node.removeAllChildren();
    IconData data = (IconData) node.getUserObject();
    int depth = node.getLevel();
    if (data.hitV != null && depth < levelV.size()) {
      MyVector groupV = groupHits(data.hitV, (String) levelV.get(depth), sortOrder, withGray);
      for (int i = 0; i < groupV.size(); i++) {
        DefaultMutableTreeNode child = new DefaultMutableTreeNode(groupV.get(i));
        if (depth + 1 < levelV.size())
          child.add(new DefaultMutableTreeNode(DOTS));
        node.add(child);
      }
    }
    ((DefaultTreeModel) getModel()).nodeStructureChanged(node);
  }

  public void expandLevel() {
    expandDown((DefaultMutableTreeNode) getModel().getRoot(), 0);
  }

  private void expandDown(DefaultMutableTreeNode node, int depth) {
    if (depth > expandingLevelIndex || depth >= levelV.size())
      return;
    expandPath(new TreePath(node.getPath()));
    for (int i = 0; i < node.getChildCount(); i++)
      expandDown((DefaultMutableTreeNode) node.getChildAt(i), depth + 1);
  }

  /**
   * Copies the selected node and its siblings (the root's children when nothing or the root is
   * selected) as "text TAB hits" lines.
   */
  public void copySelectedColumn() {
    DefaultMutableTreeNode node = getTreeNodeFromTreePath(getSelectionPath());
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) getModel().getRoot();
    if (node != null && node.getParent() != null)
      parent = (DefaultMutableTreeNode) node.getParent();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < parent.getChildCount(); i++) {
      Object obj = ((DefaultMutableTreeNode) parent.getChildAt(i)).getUserObject();
      if (obj instanceof IconData) {
        IconData data = (IconData) obj;
        sb.append(data.text).append('\t').append(data.hitV.size()).append('\n');
      }
    }
    MyUtil.clipboardCopy(sb.toString());
  }

  /**
   * Rows in the shape of MySearching.getSearchDatastore(true), one per verse of the hits.
   */
  MyDataStore getVerseDS(MyVector hitV) throws Throwable {
    MyDataStore verseDS = MySearching.getSearchDatastore(true);
    String bibleType = ((MyBibleDb) searching.origSearchDb).getBibleModuleCode();
    int lastRowID = -1;
    for (int i = 0; i < hitV.size(); i++) {
      SearchHit hit = (SearchHit) hitV.get(i);
      // The hits keep the order of foundDS, so the hits of one verse follow each other.
      if (hit.rowID == lastRowID)
        continue;
      lastRowID = hit.rowID;
      MyVector rowV = new MyVector(6);
      rowV.add(new Integer(hit.book));
      rowV.add(new Integer(hit.chapter));
      rowV.add(new Integer(hit.verse));
      rowV.add(null);
      rowV.add(new Integer(hit.rowID));
      rowV.add(bibleType);
      verseDS.addRow(rowV);
    }
    return verseDS;
  }

  public void valueChanged(TreeSelectionEvent evt) {
    if (!treeSelectionListenerEnabled)
      return;
    DefaultMutableTreeNode node = getTreeNodeFromTreePath(getSelectionPath());
    if (node == null || !(node.getUserObject() instanceof IconData))
      return;
    IconData data = (IconData) node.getUserObject();
    if (data.hitV == null || data.hitV.size() == 0)
      return;
    mySearchAnalyzerPanel.lastChangedTree = this;
    MyUtil.setWaitCursor(this);
    try {
      MyBiblePanel biblePanel = mySearchAnalyzerPanel.myPanels.myBiblePanel;
      biblePanel.bibleTextPane.setTextEmpty();
      biblePanel.fillBibleWithOneChapter(0, 0, 0, searching, getVerseDS(data.hitV), 50, 0);
    }
    catch (Throwable e) {
      MyUtil.msgError(e);
    }
    MyUtil.setDefaultCursor(this);
  }

  public void treeWillExpand(TreeExpansionEvent evt) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) evt.getPath().getLastPathComponent();
    if (node.getChildCount() == 1 && DOTS.equals(((DefaultMutableTreeNode) node.getFirstChild()).getUserObject()))
      fillChildren(node);
  }

  public void treeWillCollapse(TreeExpansionEvent evt) {
  }

  /**
   * One matched word in a found verse; word is "" when the verse has none.
   */
  static class SearchHit {
    int rowID, book, chapter, verse;
    String word;
    String stem;
    /**
     * Strong numbers of the word with their prefix, e.g. "H157".
     */
    MyVector strongV;

    SearchHit(int rowID, int book, int chapter, int verse, String word, MyVector strongV) {
      this.rowID = rowID;
      this.book = book;
      this.chapter = chapter;
      this.verse = verse;
      this.word = word;
      this.strongV = strongV;
    }
  }

  public class IconCellRenderer extends DefaultTreeCellRenderer {
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
        boolean leaf, int row, boolean hasFocus) {
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      Object obj = ((DefaultMutableTreeNode) value).getUserObject();
      if (obj instanceof IconData) {
        IconData data = (IconData) obj;
        Icon icon = expanded && data.expandedIcon != null ? data.expandedIcon : data.icon;
        if (icon != null)
          setIcon(icon);
        if (data.gray && !sel)
          setForeground(Color.GRAY);
      }
      return this;
    }
  }

  public static class IconData {
    Icon icon;
    Icon expandedIcon;
    String text;
    /**
     * Hits under this node; null until the node gets a search result.
     */
    MyVector hitV;
    boolean gray;
    Object sortKey;

    public IconData(Icon icon, Icon expandedIcon, String text) {
      this.icon = icon;
      this.expandedIcon = expandedIcon;
      this.text = text;
    }

    public String toString() {
      if (hitV == null)
        return text;
      return text + "    (" + hitV.size() + ")";
    }
  }
}
