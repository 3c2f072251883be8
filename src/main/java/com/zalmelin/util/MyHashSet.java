/*
 * Set algebra on a raw hash set. The and, or and not methods each build a new set and leave both
 * operands unchanged. Each result takes fullIntervallHashSet from this set, never from the
 * argument.
 */
package com.zalmelin.util;

import java.util.HashSet;
import java.util.Iterator;

public final class MyHashSet extends HashSet {
  private static final long serialVersionUID = 5346344529290952477L;
  
  /**
   * Universe that not() complements against; it must be non-null before not() is called.
   */
  public MyHashSet fullIntervallHashSet = null;

  public MyHashSet() {
   super();
  }

  public MyHashSet(int initialCapacity) {
   super(initialCapacity);
  }

  public MyHashSet and(MyHashSet nextHashSet) {
    MyHashSet newHashSet = new MyHashSet();
    newHashSet.fullIntervallHashSet = this.fullIntervallHashSet;
    Iterator keys = this.iterator();
    while (keys.hasNext()) {
      Object obj = keys.next();
      if (nextHashSet.contains(obj)) {
        newHashSet.add(obj);
      }
    }
    return newHashSet;
  }
  
  public MyHashSet or(MyHashSet nextHashSet) {
    MyHashSet newHashSet = new MyHashSet();
    newHashSet.fullIntervallHashSet = this.fullIntervallHashSet;
    Iterator keys = this.iterator();
    while (keys.hasNext()) {
      Object obj = keys.next();
      newHashSet.add(obj);
    }
    keys = nextHashSet.iterator();
    while (keys.hasNext()) {
      Object obj = keys.next();
      newHashSet.add(obj);
    }
    return newHashSet;
  }
  
  public MyHashSet not() {
    MyHashSet newHashSet = new MyHashSet();
    newHashSet.fullIntervallHashSet = this.fullIntervallHashSet;
    // For example, a universe of {1, 2, 3} and this set {1} give {2, 3}; members of this set
    // outside the universe never appear.
    Iterator keys = this.fullIntervallHashSet.iterator();
    while (keys.hasNext()) {
      Object obj = keys.next();
      if (this.contains(obj) == false) {
        newHashSet.add(obj);
      }
    }
    return newHashSet;
  }

}
