/*
 * Holds one registration record (dates, day counters, hosts, user details and flags) and converts
 * it to and from two forms: tagged text and an encrypted, length-prefixed byte block. getXML
 * writes the fields as elements, and importPriceXML reads them back by tag name, then clamps the
 * counters. getBytes puts two length prefixes in front of the text and encrypts everything after
 * the first prefix. getRecordsFromBytes walks a buffer of such blocks by their outer prefixes and
 * passes each body to getRecordFromBytes, which decrypts it and parses the text. Both directions
 * use the same static password array from getDataPasswArray.
 */
package com.zalmelin.reg;

import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Date;

/**
 * Fields are public and are read and written directly by callers; getXML, importPriceXML and
 * valuesFrom each need updating when a field is added.
 */
public class MyRegRecord implements Cloneable {

    public String shareware = "";
    /**
     * A null date is left out of the text form, so it stays null after a round trip.
     */
    public Date maxDate;
    public Date lastDate;
    public boolean suspended = false;
    /**
     * importPriceXML keeps this between 0 and 100.
     */
    public int days = 0;
    public String host1 = "";
    public String host2 = "";
    public String userName = "";
    public String userEmail = "";
    public int startDays = 0;
    public int counter = 0;
    public String maxProgramVersion = "";
    public String productNumber = "";
    public String string1Str = "";
    public String string2Str = "";
    public boolean needReregister = false;
    public boolean decreaseOnlyOneDay = true;

    public MyRegRecord() {
        super();
    }

    public MyRegRecord(String shareware0) {
        super();
        this.shareware = shareware0;
    }

    /**
     * Empty strings and null dates are left out, so on import those fields keep their current
     * values; days, startDays, counter and decreaseOnlyOneDay are always written. Element names
     * are the lower-cased forms importPriceXML matches on, and host1 is written as host.
     */
    public String getXML() {
        StringBuilder sb = new StringBuilder(200);
        sb.append("<reg>");
        sb.append("\n");
        sb.append("<shareware>" + shareware + "</shareware>");
        sb.append("\n");
        if (maxDate != null) {
            sb.append("<maxDate>"
                    + MyUtil.getInstallDateTimeString(maxDate)
                    + "</maxDate>");
            sb.append("\n");
        }
        if (lastDate != null) {
            sb.append("<lastDate>"
                    + MyUtil.getInstallDateTimeString(lastDate)
                    + "</lastDate>");
            sb.append("\n");
        }
        sb.append("<days>" + days + "</days>");
        sb.append("\n");
        if (!MyUtil.isEmpty(productNumber)) {
            sb.append("<productNumber>" + productNumber
                    + "</productNumber>");
            sb.append("\n");
        }
        if (!MyUtil.isEmpty(host1)) {
            sb.append("<host>" + host1 + "</host>");
            sb.append("\n");
        }
        if (!MyUtil.isEmpty(host2)) {
            sb.append("<host2>" + host2 + "</host2>");
            sb.append("\n");
        }
        if (!MyUtil.isEmpty(userName)) {
            sb.append("<userName>" + userName + "</userName>");
            sb.append("\n");
        }
        if (!MyUtil.isEmpty(userEmail)) {
            sb.append("<userEmail>" + userEmail + "</userEmail>");
            sb.append("\n");
        }
        sb.append("<startDays>" + startDays + "</startDays>");
        sb.append("\n");
        sb.append("<counter>" + counter + "</counter>");
        sb.append("\n");
        if (!MyUtil.isEmpty(maxProgramVersion)) {
            sb.append("<maxProgramVersion>" + maxProgramVersion
                    + "</maxProgramVersion>");
            sb.append("\n");
        }
        if (!MyUtil.isEmpty(string1Str)) {
            sb.append("<string1>" + string1Str
                    + "</string1>");
            sb.append("\n");
        }
        if (!MyUtil.isEmpty(string2Str)) {
            sb.append("<string2>" + string2Str
                    + "</string2>");
            sb.append("\n");
        }
        sb.append("<decreaseOnlyOneDay>" + decreaseOnlyOneDay
                + "</decreaseOnlyOneDay>");
        sb.append("\n");
        // Written only when true, so a record without this element imports with its current value,
        // which is false by default.
        if (needReregister) {
            sb.append("<needReregister>" + needReregister
                    + "</needReregister>");
            sb.append("\n");
        }
        sb.append("</reg>");
        return sb.toString();
    }

    /**
     * Parses the text into a flat list of tags and text pieces and assigns each non-empty text
     * piece to the field named by the start tag just before it. Tags that no branch matches, such
     * as reg, are ignored, and fields with no matching element keep their current values.
     */
    public void importPriceXML(String xmlStr) throws Throwable {
        MyHTMLParser parser = new MyHTMLParser();
        parser.isDecodeHtml = true;
        parser.parse(xmlStr.toString());
        MyHtmlElement lastElem = null;
        for (int i = 0; i < parser.elemV.size(); i++) {
            MyHtmlElement elem = parser.getElem(i);
            // Text that follows an end tag has lastElem null and is skipped, so whitespace between
            // elements is never assigned.
            if (elem.isText) {
                if (lastElem != null
                        && !MyUtil.isEmpty(elem.text)) {
                    if ("shareware".equals(lastElem.tagName)) {
                        shareware = elem.text;
                    } else if ("maxdate".equals(lastElem.tagName)) {
                        if (!MyUtil.isEmpty(elem.text)) {
                            maxDate = MyUtil.getInstallDateTime(elem.text);
                        }
                    } else if ("lastdate".equals(lastElem.tagName)) {
                        if (!MyUtil.isEmpty(elem.text)) {
                            lastDate = MyUtil.getInstallDateTime(elem.text);
                        }
                    } else if ("suspended".equals(lastElem.tagName)) {
                        suspended = MyUtil.stringToBoolean(elem.text);
                    } else if ("days".equals(lastElem.tagName)) {
                        days = MyUtil.stringToInt(elem.text);
                    } else if ("productnumber".equals(lastElem.tagName)) {
                        productNumber = elem.text;
                    } else if ("host".equals(lastElem.tagName)) {
                        host1 = elem.text;
                    } else if ("host2".equals(lastElem.tagName)) {
                        host2 = elem.text;
                    } else if ("username".equals(lastElem.tagName)) {
                        userName = elem.text;
                    } else if ("useremail".equals(lastElem.tagName)) {
                        userEmail = elem.text;
                    } else if ("startdays".equals(lastElem.tagName)) {
                        startDays = MyUtil.stringToInt(elem.text);
                    } else if ("counter".equals(lastElem.tagName)) {
                        counter = MyUtil.stringToInt(elem.text);
                    } else if ("maxprogramversion".equals(lastElem.tagName)) {
                        maxProgramVersion = elem.text;
                    } else if ("string1".equals(lastElem.tagName)) {
                        string1Str = elem.text;
                    } else if ("string2".equals(lastElem.tagName)) {
                        string2Str = elem.text;
                    } else if ("decreaseonlyoneday".equals(lastElem.tagName)) {
                        decreaseOnlyOneDay = MyUtil.stringToBoolean(elem.text);
                    } else if ("needreregister".equals(lastElem.tagName)) {
                        needReregister = MyUtil.stringToBoolean(elem.text);
                    }
                    // After a CDATA piece is consumed, lastElem is cleared, so a following text
                    // piece is not assigned to the same field again.
                    if ("cdata".equals(elem.tagName)) {
                        lastElem = null;
                    }
                }
            } else if (elem.isStartTag) {
                // Remembers which field the next text piece belongs to.
                lastElem = elem;
            } else if (elem.isEndTag) {
                lastElem = null;
            }
        }
        // keep the day counters within their allowed range
        if (days < 0) {
            // For example, days imported as 250 becomes 100 and -3 becomes 0; counter has only a
            // lower bound.
            days = 0;
        }
        if (days > 100) {
            days = 100;
        }
        if (startDays < 0) {
            startDays = 0;
        }
        if (startDays > 100) {
            startDays = 100;
        }
        if (counter < 0) {
            counter = 0;
        }
    }

    /**
     * Built once by getDataPasswArray and shared by every record for encryption and decryption.
     */
    public static byte[] dataPasswArray2;

    /**
     * Fills the array on first use only; later calls return the same instance.
     */
    public static byte[] getDataPasswArray() {
        if (dataPasswArray2 == null) {
            dataPasswArray2 = new byte[8];
            int j = 0;
            dataPasswArray2[j++] = 1;
            dataPasswArray2[j++] = 2;
            dataPasswArray2[j++] = 3;
            dataPasswArray2[j++] = 4;
            dataPasswArray2[j++] = 5;
            dataPasswArray2[j++] = 6;
            dataPasswArray2[j++] = 7;
            dataPasswArray2[j++] = 8;
        }
        return dataPasswArray2;
    }

    /**
     * Builds an outer length, an inner length and the XML bytes, using four-byte prefixes as the
     * readers expect. For example, 150 bytes of XML give an inner prefix of 150, an outer prefix
     * of 154 and a 158-byte result.
     */
    public byte[] getBytes() {
        MyVector parts = new MyVector();
        int len = 0;
        String xml = getXML();
        byte[] dataBytes = MyDataStoreFile.getBytesFromString(xml);
        byte[] lenBytes = MyDataStoreFile.getBytesFromInt(dataBytes.length);
        parts.add(lenBytes);
        len += lenBytes.length;
        parts.add(dataBytes);
        len += dataBytes.length;
        // The outer length counts the inner prefix plus the data, and it is inserted at index 0 so
        // it comes first.
        lenBytes = MyDataStoreFile.getBytesFromInt(len);
        parts.add(0, lenBytes);
        len += lenBytes.length;
        // group
        byte[] bfullrec = new byte[len];
        int bfullrecIndex = 0;
        for (int i = 0; i < parts.size(); i++) {
            lenBytes = (byte[]) parts.get(i);
            System.arraycopy(lenBytes, 0, bfullrec, bfullrecIndex, lenBytes.length);
            bfullrecIndex += lenBytes.length;
        }
        // encrypt
        MyUtil.encrypt(bfullrec, 4, -1, getDataPasswArray(), 0);
        return bfullrec;
    }

    /**
     * Expects only the body of a record, without the outer prefix, which is why decryption here
     * starts at offset 0.
     */
    public static MyRegRecord getRecordFromBytes(
            byte[] bfullrec) throws Throwable {
        // decrypt
        MyUtil.encrypt(bfullrec, 0, -1, getDataPasswArray(), 0);
        MyRegRecord record = new MyRegRecord("");
        int bfullrecIndex = 0;
        byte[] lenBytes = new byte[4];
        System.arraycopy(bfullrec, bfullrecIndex, lenBytes, 0, lenBytes.length);
        bfullrecIndex += lenBytes.length;
        // The inner prefix gives how many XML bytes follow; those bytes are decoded and parsed
        // into a fresh record with an empty shareware name.
        int len = MyDataStoreFile.getIntFromBytes(lenBytes);
        byte[] dataBytes = new byte[len];
        System.arraycopy(bfullrec, bfullrecIndex, dataBytes, 0, dataBytes.length);
        bfullrecIndex += dataBytes.length;
        String xml = MyDataStoreFile.getStringFromBytes(dataBytes);
        record.importPriceXML(xml);
        return record;
    }

    /**
     * Reads back blocks in the form getBytes writes, placed one after another.
     */
    public static MyVector getRecordsFromBytes(
            byte[] bAllRec) throws Throwable {
        MyVector recV = new MyVector();
        int bAllRecIndex = 0;
        // Stops when fewer than four bytes remain, so a short tail is ignored.
        while (bAllRecIndex + 4 <= bAllRec.length) {
            byte[] lenBytes = new byte[4];
            System.arraycopy(bAllRec, bAllRecIndex, lenBytes, 0, lenBytes.length);
            bAllRecIndex += lenBytes.length;
            int recLen = MyDataStoreFile.getIntFromBytes(lenBytes);
            // A length that runs past the end of the buffer ends the scan, and the records already
            // read are still returned.
            if (bAllRecIndex + recLen > bAllRec.length) {
                break;
            }
            byte[] dataBytes = new byte[recLen];
            System.arraycopy(bAllRec, bAllRecIndex, dataBytes, 0, dataBytes.length);
            bAllRecIndex += dataBytes.length;
            MyRegRecord record = getRecordFromBytes(dataBytes);
            // Records whose shareware name comes out empty are dropped.
            if (!MyUtil.isEmpty(record.shareware)) {
                recV.add(record);
            }
        }
        return recV;
    }

    /**
     * Shallow copy: the two Date objects are shared with the original.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
    }

    /**
     * Copies every field except shareware, so this record keeps its own name while taking the
     * other record's state; the dates are shared by reference.
     */
    public void valuesFrom(MyRegRecord from) {
        this.maxDate = from.maxDate;
        this.lastDate = from.lastDate;
        this.suspended = from.suspended;
        this.days = from.days;
        this.host1 = from.host1;
        this.host2 = from.host2;
        this.productNumber = from.productNumber;
        this.userName = from.userName;
        this.userEmail = from.userEmail;
        this.startDays = from.startDays;
        this.counter = from.counter;
        this.maxProgramVersion = from.maxProgramVersion;
        this.string1Str = from.string1Str;
        this.string2Str = from.string2Str;
        this.decreaseOnlyOneDay = from.decreaseOnlyOneDay;
        this.needReregister = from.needReregister;
    }

    /**
     * For example, a record named abc with an empty product number prints as abc/.
     */
    @Override
    public String toString() {
        return shareware + "/" + productNumber;
    }

}
