/*
 * Turns colour text into java.awt.Color and formats a Color as lower-case hex. getColor first
 * tries hex after '#', then an rgb(...) triple, and last the name table.
 */
package com.zalmelin.util;

import java.awt.Color;

/**
 * Colour text of HTML, CSS and SVG ("#rrggbb", "#rgb", "rgb(r,g,b)", basic colour names) to Color and back.
 */
public class MyColor {

  /**
   * NAMES and VALUES are parallel, so entry i of one pairs with entry i of the other and both must
   * change together; gray and grey, fuchsia and magenta, and aqua and cyan share a value.
   */
  private static final String[] NAMES = {"black", "silver", "gray", "grey", "white", "maroon", "red", "purple",
      "fuchsia", "magenta", "green", "lime", "olive", "yellow", "navy", "blue", "teal", "aqua", "cyan", "orange"};
  private static final int[] VALUES = {0x000000, 0xc0c0c0, 0x808080, 0x808080, 0xffffff, 0x800000, 0xff0000, 0x800080,
      0xff00ff, 0xff00ff, 0x008000, 0x00ff00, 0x808000, 0xffff00, 0x000080, 0x0000ff, 0x008080, 0x00ffff, 0x00ffff, 0xffa500};

  /**
   * Returns null for null or text that is not a colour.
   */
  public static Color getColor(String colorStr) {
    if (colorStr == null) {
      return null;
    }
    String s = colorStr.trim().toLowerCase();
    try {
      if (s.startsWith("#")) {
        s = s.substring(1);
        if (s.length() == 3) {
          // The three-digit form doubles each digit, so "#abc" becomes "aabbcc" before the
          // six-digit check.
          s = "" + s.charAt(0) + s.charAt(0) + s.charAt(1) + s.charAt(1) + s.charAt(2) + s.charAt(2);
        }
        if (s.length() != 6) {
          return null;
        }
        return new Color(Integer.parseInt(s, 16));
      }
      if (s.startsWith("rgb(") && s.endsWith(")")) {
        String[] parts = s.substring(4, s.length() - 1).split(",");
        if (parts.length != 3) {
          return null;
        }
        // A part outside 0..255 makes Color throw IllegalArgumentException, and non-digits throw
        // NumberFormatException, which is a subclass of it; the catch below turns both into null.
        return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
      }
    } catch (IllegalArgumentException e) {
      return null;
    }
    for (int i = 0; i < NAMES.length; i++) {
      if (NAMES[i].equals(s)) {
        return new Color(VALUES[i]);
      }
    }
    return null;
  }

  /**
   * "#rrggbb" in lower case.
   */
  public static String getColorHexString(Color color) {
    if (color == null)
      return null;
    return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
  }
}
