package com.zalmelin.util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

/**
 * Properties that remember the order of their entries in codeDS (columns KEY and VALUE) and write them in
 * that order, with a changed flag that load and save clear.
 */
public class MyProperties extends Properties {
  private static final long serialVersionUID = 1L;

  /** Entries in file (or insertion) order: column 0 KEY, column 1 VALUE. */
  public MyDataStore codeDS = new MyDataStore();

  /** true: the file is ISO-8859-1 with \\uXXXX escapes (java.util.Properties format); false: UTF-8 text. */
  private boolean escapeUnicode;
  /** true: getProperty(key,def) adds a missing key with def, so a later save lists every key asked for. */
  private boolean addMissingOnGet;
  private boolean changed = false;

  public MyProperties(boolean escapeUnicode) {
    this(escapeUnicode, false);
  }

  public MyProperties(boolean escapeUnicode, boolean addMissingOnGet) {
    super();
    this.escapeUnicode = escapeUnicode;
    this.addMissingOnGet = addMissingOnGet;
    codeDS.addColumn("KEY", String.class);
    codeDS.addColumn("VALUE", String.class);
  }

  public synchronized Object put(Object key, Object value) {
    Object old = super.put(key, value);
    if (old == null) {
      int row = codeDS.addRow();
      codeDS.setValueAt(key, row, 0);
      codeDS.setValueAt(value, row, 1);
      changed = true;
    } else if (!old.equals(value)) {
      codeDS.setValueAt(value, findKeyRow(key), 1);
      changed = true;
    }
    return old;
  }

  public synchronized Object remove(Object key) {
    Object old = super.remove(key);
    if (old != null) {
      codeDS.removeRow(findKeyRow(key));
      changed = true;
    }
    return old;
  }

  public synchronized void clear() {
    super.clear();
    codeDS.removeAllRows();
  }

  public String getProperty(String key, String defaultValue) {
    String value = getProperty(key);
    if (value == null && addMissingOnGet && defaultValue != null) {
      setProperty(key, defaultValue);
    }
    return value == null ? defaultValue : value;
  }

  private int findKeyRow(Object key) {
    for (int i = 0; i < codeDS.getRowCount(); i++) {
      if (key.equals(codeDS.getValueAt(i, 0))) {
        return i;
      }
    }
    return -1;
  }

  public boolean isChanged() {
    return changed;
  }

  public synchronized void removeAllRows() {
    if (size() > 0) {
      changed = true;
    }
    clear();
  }

  /**
   * Replaces the contents with the entries of the stream, in their order; fileName is only the name of the source.
   */
  public synchronized void load(String fileName, InputStream in) throws IOException {
    clear();
    if (escapeUnicode) {
      load(in);
    } else {
      load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    changed = false;
  }

  /**
   * Orders codeDS by key, so that a prefix comes before its longer keys ("A" before "A_1").
   */
  public synchronized void sort() {
    Object[] keys = keySet().toArray();
    Arrays.sort(keys);
    codeDS.removeAllRows();
    for (int i = 0; i < keys.length; i++) {
      int row = codeDS.addRow();
      codeDS.setValueAt(keys[i], row, 0);
      codeDS.setValueAt(super.get(keys[i]), row, 1);
    }
  }

  /**
   * Writes the entries in codeDS order as key=value lines readable by load. Like Properties.save, an
   * I/O error is not thrown (it is logged, and isChanged stays true). The stream is flushed, not closed.
   */
  public synchronized void save(OutputStream out, String comments) {
    try {
      Writer w = new BufferedWriter(new OutputStreamWriter(out, escapeUnicode ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8));
      String lineSep = System.lineSeparator();
      if (comments != null && comments.length() > 0) {
        w.write("#" + comments + lineSep);
      }
      for (int i = 0; i < codeDS.getRowCount(); i++) {
        w.write(saveConvert(codeDS.getStringValueAt(i, 0), true) + "=" + saveConvert(codeDS.getStringValueAt(i, 1), false) + lineSep);
      }
      w.flush();
      changed = false;
    } catch (IOException e) {
      MyUtil.errorLog(e);
    }
  }

  private String saveConvert(String s, boolean isKey) {
    StringBuilder sb = new StringBuilder(s.length() + 8);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case ' ':
          if (i == 0 || isKey) {
            sb.append('\\');
          }
          sb.append(' ');
          break;
        case '\t': sb.append("\\t"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\f': sb.append("\\f"); break;
        case '=': case ':': case '#': case '!': case '\\':
          sb.append('\\').append(c);
          break;
        default:
          if (c < 0x20 || (escapeUnicode && c > 0x7e)) {
            sb.append(String.format("\\u%04X", (int) c));
          } else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }

  /**
   * Hex text (no "#") to int, e.g. "ff0000" gives 0xff0000.
   */
  public static int fromHex(String hexStr) {
    return (int) Long.parseLong(hexStr.trim(), 16);
  }
}
