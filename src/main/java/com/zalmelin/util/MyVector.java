package com.zalmelin.util;

import java.util.Vector;

/**
 * Raw Vector with chaining add, unique adds and stack operations at the end of the vector.
 */
public class MyVector extends Vector {
  private static final long serialVersionUID = 1L;

  public MyVector() {
    super();
  }

  public MyVector(int initialCapacity) {
    super(initialCapacity);
  }

  public MyVector(Object[] items) {
    super(items.length);
    addAll(items);
  }

  /**
   * Adds obj and returns this, so calls can be chained: new MyVector().addAgain(1).addAgain("a").
   */
  public MyVector addAgain(Object obj) {
    add(obj);
    return this;
  }

  public void addAll(Object[] items) {
    for (int i = 0; i < items.length; i++) {
      add(items[i]);
    }
  }

  /**
   * Adds obj only when no equal element is present yet.
   */
  public void addUnique(Object obj) {
    if (!contains(obj)) {
      add(obj);
    }
  }

  public void addAllUnique(MyVector v) {
    for (int i = 0; i < v.size(); i++) {
      addUnique(v.get(i));
    }
  }

  public void removeAt(int index) {
    removeElementAt(index);
  }

  public Object push(Object obj) {
    add(obj);
    return obj;
  }

  /**
   * Removes and returns the last element; throws ArrayIndexOutOfBoundsException when empty.
   */
  public Object pop() {
    return remove(size() - 1);
  }

  public Object peek() {
    return lastElement();
  }

  public boolean empty() {
    return size() == 0;
  }
}
