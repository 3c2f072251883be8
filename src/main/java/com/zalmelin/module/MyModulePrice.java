/*
 * Groups the purchase options offered under one price code, together with the shareware types and
 * product numbers they unlock. getXML writes the price as a price element that nests each option's
 * own buy element. The selection methods filter buyV through MyModulePriceBuy.isValid, so the
 * result depends on the current date and platform at the time of the call.
 */
package com.zalmelin.module;

import com.zalmelin.util.MyVector;

public class MyModulePrice {
	public String priceCode;
	public String title;
	public String priceDescription;
	/**
	 * These three lists are created empty, so the methods below can call size() on them without a
	 * null check.
	 */
	public MyVector sharewareTypeV = new MyVector();
	public MyVector productNumberTypeV = new MyVector();
	public MyVector buyV = new MyVector();

	public String webInfo;
	public String smallImageUrl;
	public String largeImageUrl;

	public String getXML() {
		StringBuilder sb = new StringBuilder(300);
		sb.append("<price>");
		sb.append("\n");
		sb.append("  <priceCode>" + priceCode + "</priceCode>");
		sb.append("\n");
		sb.append("  <title>" + title + "</title>");
		sb.append("\n");
		// The description is wrapped in CDATA so that its HTML markup is carried as text inside
		// the element.
		sb.append("  <htmlDescription><![CDATA[");
		sb.append(priceDescription);
		sb.append("]]>");
		sb.append("</htmlDescription>");

		sb.append("\n");

		// The element is left out when the list is empty. For example, entries A and B are written
		// as "A|B", with no separator after the last one.
		if (sharewareTypeV.size() > 0) {
			sb.append("  <sharewareType>");
			for (int i = 0; i < this.sharewareTypeV.size(); i++) {
				sb.append("" + sharewareTypeV.get(i));
				if (i != sharewareTypeV.size() - 1)
					sb.append("|");
			}
			sb.append("</sharewareType>");
			sb.append("\n");
		}

		if (productNumberTypeV.size() > 0) {
			sb.append("  <productNumberType>");
			for (int i = 0; i < this.productNumberTypeV.size(); i++) {
				sb.append("" + productNumberTypeV.get(i));
				if (i != productNumberTypeV.size() - 1)
					sb.append("|");
			}
			sb.append("</productNumberType>");
			sb.append("\n");
		}

		for (int i = 0; i < buyV.size(); i++) {
			MyModulePriceBuy buy = (MyModulePriceBuy) buyV.get(i);
			// Each buy element is indented and placed on its own line inside the price element.
			sb.append("  " + buy.getXML());
			sb.append("\n");
		}

		sb.append("</price>");
		return sb.toString();
	}

	public String getSharewareTypes() {
		String str = "";
		for (int i = 0; i < sharewareTypeV.size(); i++) {
			// Every entry is followed by ", ", including the last, so A and B give "A, B, ". An
			// empty list gives "".
			str += sharewareTypeV.get(i) + ", ";
		}
		return str;
	}

	/**
	 * Returns the first valid option in list order, or null when none is valid right now.
	 */
	public MyModulePriceBuy getFirstValidBuy() {
		for (int i = 0; i < buyV.size(); i++) {
			MyModulePriceBuy buy = (MyModulePriceBuy) buyV.get(i);
			if (buy.isValid())
				return buy;
		}
		return null;
	}

	public MyVector getValidBuys() {
		// Keeps the list order of buyV. The result may be empty, but it is never null.
		MyVector v = new MyVector(2);
		for (int i = 0; i < buyV.size(); i++) {
			MyModulePriceBuy buy = (MyModulePriceBuy) buyV.get(i);
			if (buy.isValid())
				v.add(buy);
		}
		return v;
	}

	public boolean hasValidBuy() {
		MyModulePriceBuy buy = this.getFirstValidBuy();
		if (buy != null)
			return true;
		else
			return false;
	}
}
