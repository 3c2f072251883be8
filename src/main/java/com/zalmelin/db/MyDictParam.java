/*
 * Identifies one dictionary entry by module type and row id, and fills in its code and wordscript
 * from that module's database only when they are asked for. Equality and the hash code depend on
 * id and dictType, and tag1 is compared as well only when asked; code, wordscript and name never
 * count. The lazy getters call fillDictParam, which finds the database through MyDbUtil.getDictDb
 * and copies only the fields that are still null.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.MyDbUtil;

public class MyDictParam implements Cloneable
{
  public String dictType;
  public int    id; // link to item.id
  public Object code; // key to item.code
  public String wordscript; // item.name
  public String name;
  public Object tag1;

  public MyDictParam()
  {
    // An id of -1 marks the entry as not bound to any row.
    id = -1;
  }

  public MyDictParam(int id,
                     Object code, String wordscript, String name,
                     String dictType)
  {
    this(id, code, wordscript, name, dictType, null);
  }

  public MyDictParam(int id,
                     Object code, String wordscript, String name,
                     String dictType, Object tag)
  {
    this.id = id;
    this.code = code;
    this.wordscript = wordscript;
    this.name = name;
    this.dictType = dictType;
    tag1 = tag;
  }

  /**
   * A shallow copy: code and tag1 refer to the same objects as in the original.
   */
  public Object clone()
  {
    try {
      MyDictParam v = (MyDictParam) super.clone();
      return v;
    } catch (CloneNotSupportedException e) {
      // this shouldn't happen, since we are Cloneable
      throw new InternalError();
    }
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof MyDictParam) {
      return equals( (MyDictParam) obj, true);
    } else {
      return super.equals(obj);
    }
  }

  /**
   * Uses only id and dictType, so two objects that are equal, with or without the tag, always
   * share a hash code.
   */
  public int hashCode()
  {
    return 31 * id + (dictType == null ? 0 : dictType.hashCode());
  }

  /**
   * tag1 is compared by reference, not with equals, and only when withTag is true.
   */
  public boolean equals(MyDictParam dictParam, boolean withTag)
  {
    if (id != dictParam.id) {
      return false;
    }

    if (dictType == null) {
      if (dictParam.dictType != null) {
        return false;
      }
    } else if (!dictType.equals(dictParam.dictType)) {
      return false;
    }

    if (withTag && (tag1 != dictParam.tag1)) {
      return false;
    }

    return true;
  }

  /**
   * If no database is found, or the database gives no code (as for commentaries), code stays null
   * and every call repeats the lookup.
   */
  public Object getCode() throws Throwable
  {
    if (code == null) {
      fillDictParam();
    }

    return code;
  }

  public Object getWordscript() throws Throwable
  {
    if (wordscript == null) {
      fillDictParam();
    }

    return wordscript;
  }

  /**
   * The text itself comes from the module's database by id; wordscript is returned only when
   * MyDbUtil finds no database for dictType.
   */
  public String getDictCodeWordscriptStr() throws Throwable
  {
    if (wordscript == null) {
      fillDictParam();
    }

    if (code == null) {
      fillDictParam();
    }

    MyDictDb dictDb = MyDbUtil.getDictDb(dictType);
    if (dictDb != null) {
      return dictDb.getDictCodeWordscriptStr(id);
    }
    return wordscript;
  }

  public String getDictCodeWordscriptTransliterationStr() throws
      Throwable
  {
    if (wordscript == null) {
      fillDictParam();
    }

    if (code == null) {
      fillDictParam();
    }

    MyDictDb dictDb = MyDbUtil.getDictDb(dictType);
    if (dictDb != null) {
      return dictDb.getDictCodeWordscriptTransliterationStr(id);
    }
    return wordscript;
  }

  /**
   * Fields that already hold a value are kept, so values set by a constructor win over the
   * database.
   */
  public void fillDictParam() throws Throwable
  {
    MyDictDb dictDb = MyDbUtil.getDictDb(dictType);
    if (dictDb != null) {
      MyDictParam dictParam = dictDb.getDictParam(id);
      if (code == null) {
        code = dictParam.code;
      }
      if (wordscript == null) {
        wordscript = dictParam.wordscript;
      }
    }
  }

  public String toString()
  {
    return "id " + id + "  code:" + code + "  wordscript:" + wordscript +
        "  name:" + name + "  dictType:" + dictType;
  }
}
