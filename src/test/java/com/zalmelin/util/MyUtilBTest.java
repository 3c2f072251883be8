/*
 * Tests three MyUtil helpers. The install date/time strings must convert back to the same Date.
 * The encrypt routine must be its own inverse, with the key position counted from the start
 * offset. A missing image must give a cached 16x16 blank icon.
 */
package com.zalmelin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;

import org.junit.Test;

public class MyUtilBTest {

	@Test
	public void installDateTimeRoundTrip() throws Exception {
		Calendar cal = Calendar.getInstance();
		// Clearing zeroes the milliseconds, so the parsed Date can equal the original exactly.
		cal.clear();
		cal.set(2013, Calendar.MAY, 6, 7, 8, 9);
		Date date = cal.getTime();
		String str = MyUtil.getInstallDateTimeString(date);
		assertEquals("2013-05-06 07:08:09", str);
		assertEquals(date, MyUtil.getInstallDateTime(str));
		// The date-only string parses back to the date with the time part stripped.
		assertEquals(MyUtil.getOnlyDate(date), MyUtil.getInstallDate(MyUtil.getInstallDateString(date)));
		assertEquals(null, MyUtil.covertStringToInstallDate("not a date"));
	}

	@Test
	public void encryptIsSelfInverseAndKeyedFromStart() {
		byte[] key = { 3, 77, -12, 5, 0, 101 };
		byte[] orig = new byte[40];
		for (int i = 0; i < orig.length; i++)
			orig[i] = (byte) (i * 7);
		byte[] data = orig.clone();
		MyUtil.encrypt(data, 4, -1, key, 0);
		assertFalse(Arrays.equals(orig, data));
		// Bytes before the start offset are left untouched.
		assertArrayEquals(Arrays.copyOf(orig, 4), Arrays.copyOf(data, 4));
		// a record written from offset 4 reads back from its payload copied to offset 0
		byte[] payload = Arrays.copyOfRange(data, 4, data.length);
		// The payload decrypts from offset 0 with the same key, which shows the key index restarts
		// at the start offset instead of following the array index.
		MyUtil.encrypt(payload, 0, -1, key, 0);
		assertArrayEquals(Arrays.copyOfRange(orig, 4, orig.length), payload);
		MyUtil.encrypt(data, 4, -1, key, 0);
		assertArrayEquals(orig, data);
	}

	@Test
	public void missingImageGivesCachedBlankIcon() {
		ImageIcon icon = MyUtil.getImageIcon("images/no_such_image.png");
		assertEquals(16, icon.getIconWidth());
		assertEquals(16, icon.getIconHeight());
		// A second request for the same missing path returns the very same icon object.
		assertSame(icon, MyUtil.getImageIcon("images/no_such_image.png"));
		assertEquals(16, MyUtil.getOkIcon().getIconWidth());
	}
}
