/*
 * Puts text on the system clipboard in up to three forms and reads plain text back. A Contents
 * object decides once, in its constructor, which flavors it offers: those whose string is not
 * null, in the order HTML, RTF, plain. getTransferData answers only those flavors. copy hands a
 * Contents to the clipboard with no owner, and getPlainContent reads back only the string flavor.
 */
package com.zalmelin.util;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Copy to and read from the system clipboard, with plain text, HTML and RTF forms of the same content.
 */
public class MyClipboardCopy {

  /**
   * Clipboard content; a null form is not offered.
   */
  public static class Contents implements Transferable {
    /**
     * RTF is handed out as a byte stream rather than a String, which is why getTransferData wraps
     * rtfStr in a ByteArrayInputStream.
     */
    private static final DataFlavor RTF_FLAVOR = new DataFlavor("text/rtf; class=java.io.InputStream", "Rich Text Format");

    private String plainStr;
    private String htmlStr;
    private String rtfStr;
    private DataFlavor[] flavors;

    public Contents(String plainStr, String htmlStr, String rtfStr) {
      this.plainStr = plainStr;
      this.htmlStr = htmlStr;
      this.rtfStr = rtfStr;
      MyVector v = new MyVector();
      if (htmlStr != null) {
        v.add(DataFlavor.allHtmlFlavor);
        v.add(DataFlavor.fragmentHtmlFlavor);
        v.add(DataFlavor.selectionHtmlFlavor);
      }
      if (rtfStr != null) {
        v.add(RTF_FLAVOR);
      }
      if (plainStr != null) {
        v.add(DataFlavor.stringFlavor);
      }
      flavors = (DataFlavor[]) v.toArray(new DataFlavor[v.size()]);
    }

    public DataFlavor[] getTransferDataFlavors() {
      // A copy is returned so a caller cannot change the list this object offers.
      return flavors.clone();
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
      for (int i = 0; i < flavors.length; i++) {
        if (flavors[i].equals(flavor)) {
          return true;
        }
      }
      return false;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
      if (!isDataFlavorSupported(flavor)) {
        throw new UnsupportedFlavorException(flavor);
      }
      if (flavor.equals(DataFlavor.stringFlavor)) {
        return plainStr;
      }
      if (flavor.equals(RTF_FLAVOR)) {
        // The RTF text becomes one byte per char in ISO-8859-1, and any character outside that set
        // turns into '?'.
        return new ByteArrayInputStream(rtfStr.getBytes(StandardCharsets.ISO_8859_1));
      }
      // Only the three HTML flavors reach this line, so each of them gets the same HTML string.
      return htmlStr;
    }
  }

  public static void copy(Contents contents) {
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, null);
  }

  /**
   * The clipboard's plain text, or null when it holds none or cannot be read.
   */
  public static String getPlainContent() {
    Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
    if (t == null || !t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
      return null;
    }
    try {
      return (String) t.getTransferData(DataFlavor.stringFlavor);
    } catch (UnsupportedFlavorException | IOException e) {
      MyUtil.errorLog(e);
      return null;
    }
  }
}
