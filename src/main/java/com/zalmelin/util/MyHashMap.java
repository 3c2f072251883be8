package com.zalmelin.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map from row number to a MyVector of grouped rows (or null), with and, or and not;
 * fullIntervallHashMap is the universe that not() complements against (see MyHashSet).
 */
public final class MyHashMap extends HashMap {
  private static final long serialVersionUID = 1L;

  public MyHashMap fullIntervallHashMap = null;

  public MyHashMap() {
    super();
  }

  /**
   * Keys present in both maps; the value is the union of both row lists (null when both are null).
   * The result keeps this map's fullIntervallHashMap.
   */
  public MyHashMap and(MyHashMap nextHashMap) {
    MyHashMap newHashMap = new MyHashMap();
    newHashMap.fullIntervallHashMap = this.fullIntervallHashMap;
    Iterator iter = this.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      Object key = entry.getKey();
      if (nextHashMap.containsKey(key)) {
        newHashMap.put(key, mergeValues(entry.getValue(), nextHashMap.get(key)));
      }
    }
    return newHashMap;
  }

  /**
   * Keys of either map; a key in both gets the union of both row lists.
   */
  public MyHashMap or(MyHashMap nextHashMap) {
    MyHashMap newHashMap = new MyHashMap();
    newHashMap.fullIntervallHashMap = this.fullIntervallHashMap;
    newHashMap.putAll(this);
    Iterator iter = nextHashMap.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      Object key = entry.getKey();
      newHashMap.put(key, mergeValues(newHashMap.get(key), entry.getValue()));
    }
    return newHashMap;
  }

  /**
   * Keys of fullIntervallHashMap that are not in this map, with their values from the universe.
   */
  public MyHashMap not() {
    MyHashMap newHashMap = new MyHashMap();
    newHashMap.fullIntervallHashMap = this.fullIntervallHashMap;
    Iterator iter = this.fullIntervallHashMap.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      if (!this.containsKey(entry.getKey())) {
        newHashMap.put(entry.getKey(), entry.getValue());
      }
    }
    return newHashMap;
  }

  private static Object mergeValues(Object v1, Object v2) {
    if (v1 == null) {
      return v2;
    }
    if (v2 == null || v1 == v2) {
      return v1;
    }
    MyVector v = new MyVector();
    v.addAllUnique((MyVector) v1);
    v.addAllUnique((MyVector) v2);
    return v;
  }
}
