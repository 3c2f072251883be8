/*
 * Describes one purchase option of a price: amount, previous amount, currency, store type,
 * validity window and display texts. getXML writes it as a single buy element whose attributes
 * appear only when set. The price-string methods format amounts for HTML display, with a "$"
 * prefix for USD and the currency code after the amount for any other currency. isValid combines
 * the date window with platform rules to decide whether the option can be offered now.
 */
package com.zalmelin.module;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyUtil;

import java.util.Date;

public class MyModulePriceBuy {
	/**
	 * Points back to the owning price, which keeps this option in its buyV list.
	 */
	public MyModulePrice modulePrice;

	public float price;
	public float oldPrice;
	public String currency;
	public String buyType;
	public String buy;
	public short licenseNumber;
	public Date fromDate;
	public Date toDate;
	public boolean isDiscount;
	public String fromPlatform;
	public String plusText;
	public String buyMainText;
	public String buySubText;
	public String buyPricePlusText;
	public boolean plusVAT;

	public MyModulePriceBuy(MyModulePrice modulePrice) {
		this.modulePrice = modulePrice;
	}

	public String getXML() {
		StringBuilder sb = new StringBuilder(300);
		sb.append("<buy");
		// Each attribute is written only when MyUtil.isEmpty says the value is set, so an unset
		// field produces no attribute at all.
		if (!MyUtil.isEmpty(price))
			sb.append(" price=\"" + getPriceDecimalStr(price) + "\"");
		if (!MyUtil.isEmpty(oldPrice))
			sb.append(" oldPrice=\"" + getPriceDecimalStr(oldPrice) + "\"");
		if (!MyUtil.isEmpty(currency))
			sb.append(" currency=\"" + currency + "\"");

		if (!MyUtil.isEmpty(licenseNumber))
			sb.append(" licenseNumber=\"" + licenseNumber + "\"");
		if (fromDate != null)
			sb.append(" fromDate=\"" + MyUtil.getInstallDateString(fromDate) + "\"");
		if (toDate != null)
			sb.append(" toDate=\"" + MyUtil.getInstallDateString(toDate) + "\"");
		// Because of this check, the attribute is written only when isDiscount is true, and its
		// value is then always "Y".
		if (isDiscount)
			sb.append(" isDiscount=\"" + (isDiscount ? "Y" : "N") + "\"");

		if (!MyUtil.isEmpty(plusText))
			sb.append(" plusText=\"" + plusText + "\"");
		if (!MyUtil.isEmpty(buyMainText))
			sb.append(" buyMainText=\"" + buyMainText + "\"");
		if (!MyUtil.isEmpty(buySubText))
			sb.append(" buySubText=\"" + buySubText + "\"");
		if (!MyUtil.isEmpty(buyPricePlusText))
			sb.append(" buyPricePlusText=\"" + buyPricePlusText + "\"");

		if (!MyUtil.isEmpty(fromPlatform))
			sb.append(" fromPlatform=\"" + fromPlatform + "\"");
		if (!MyUtil.isEmpty(buyType))
			sb.append(" buyType=\"" + buyType + "\"");
		if (!MyUtil.isEmpty(buy))
			sb.append(" buy=\"" + buy + "\"");
		if (plusVAT)
			sb.append(" plusVAT=\"" + plusVAT + "\"");
		sb.append(" />");
		return sb.toString();
	}

	static public String getPriceDecimalStr(float price) {
		// All displayed and serialized amounts go through this one method, which passes
		// MyUtil.floatToString two digits.
		return MyUtil.floatToString(price, 2);
	}

	public String getOldPriceHtmlStr() {
		// A zero or negative old price means there is no earlier price, so the method returns an
		// empty string. Otherwise the earlier price is wrapped in <s> tags so that it shows as
		// struck through next to the current price.
		if (oldPrice > 0) {
			String str;
			if ("USD".equalsIgnoreCase(currency))
				str = "$" + getPriceDecimalStr(oldPrice);
			else
				str = getPriceDecimalStr(oldPrice) + " " + currency;

			return " (<s>" + str + "</s>) ";
		} else {
			return "";
		}
	}

	public String getPriceStr() {
		return getPriceStr(true, true);
	}

	public String getPriceStr(boolean withPlusVAT, boolean withPlusText) {
		String str;
		// USD is matched regardless of case and shown with a "$" prefix. Other currencies are
		// written after the amount, for example an amount followed by " EUR".
		if ("USD".equalsIgnoreCase(currency))
			str = "$" + getPriceDecimalStr(price);
		else
			str = getPriceDecimalStr(price) + " " + currency;

		if (withPlusVAT && plusVAT) {
			// The word "VAT" is passed through MyUtil.fordit before being placed in a small "+"
			// note.
			str += " <small>+" + MyUtil.fordit("VAT") + "</small>";
		}
		if (withPlusText && !MyUtil.isEmpty(plusText))
			str += " - " + plusText;
		return str;
	}

	public String getPlusVATStr() {
		if (plusVAT)
			return "+" + MyUtil.fordit("VAT");
		else
			return "";
	}

	public Date getToDate() {
		if (toDate != null) {
			// a date without time counts until the end of that day
			Date toDate = MyUtil.getOnlyDate(this.toDate);
			// A value of 0 for the hour is read as "no time given". isValid compares the result
			// with the current moment, so without moving it to 23:59:59 the option would expire at
			// the very start of its last day.
			if (toDate.getHours() == 0) {
				toDate.setHours(23);
				toDate.setMinutes(59);
				toDate.setSeconds(59);
			}
			return toDate;
		} else {
			return toDate;
		}
	}

	public boolean isValid() {
		Date today = new Date();

		boolean valid = true;
		// A fromDate still in the future means the option has not started yet.
		if (fromDate != null && fromDate.after(today))
			valid = false;

		Date toDate = this.getToDate();
		if (toDate != null && toDate.before(today))
			valid = false;

		// Platform rules apply after the date checks. On PC, options with a buyType of "Google"
		// are hidden. On iOS, only options with a buyType of "iOS" remain. Both comparisons ignore
		// case.
		if (BibleUtil.isPC() && "Google".equalsIgnoreCase(this.buyType))
			valid = false;
		if (BibleUtil.isIOS() && !"iOS".equalsIgnoreCase(this.buyType))
			valid = false;

		return valid;
	}

}
