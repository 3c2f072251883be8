package com.zalmelin.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base helpers: text encrypted with a password into Base64, and the row comparator used by MyUtil.binaryFind.
 */
public class MyUtilBase {

  /**
   * Compares a search key with one row of a data store: negative when the key sorts before the row,
   * 0 when equal, positive after.
   */
  public static abstract class MyBinaryFindDataStoreComparator {
    public abstract int compare(Object key, MyDataStore ds, int row);
  }

  /**
   * The UTF-8 bytes of textStr are XORed with the UTF-8 bytes of passwStr (repeated) and Base64 encoded.
   */
  public static String stringToEncryptedBase64String(String textStr, String passwStr) {
    byte[] bytes = textStr.getBytes(StandardCharsets.UTF_8);
    xorWithPassword(bytes, passwStr);
    return Base64.getEncoder().encodeToString(bytes);
  }

  /**
   * Reverse of stringToEncryptedBase64String with the same password; null (nothing stored) stays null.
   */
  public static String encryptedBase64StringToString(String encryptedBase64Str, String passwStr) {
    if (encryptedBase64Str == null) {
      return null;
    }
    byte[] bytes = Base64.getDecoder().decode(encryptedBase64Str);
    xorWithPassword(bytes, passwStr);
    return new String(bytes, StandardCharsets.UTF_8);
  }

  private static void xorWithPassword(byte[] bytes, String passwStr) {
    byte[] passw = passwStr.getBytes(StandardCharsets.UTF_8);
    if (passw.length == 0) {
      return;
    }
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) (bytes[i] ^ passw[i % passw.length]);
    }
  }
}
