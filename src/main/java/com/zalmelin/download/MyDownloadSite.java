/*
 * Fetches module and price catalogues from a download site over HTTP, stores them in the system
 * data database, and rebuilds in-memory lists of MyModule and MyModulePrice from the stored XML. A
 * site lists its catalogue files in a start XML of module elements with url and date attributes.
 * Unless a refresh is forced, each date is compared with the copy saved at the last refresh, and
 * only files whose date changed are fetched again. Downloading ends in refreshPriceDb or
 * refreshModuleDb, which write inside one transaction. loadPriceXML or loadModuleXML then read
 * those rows back through importPriceXML or importModuleXML, which drop entries whose language,
 * platform, version, country, e-mail or module conditions fail on this machine. An optional stop
 * interface is polled throughout to cancel work and to show progress.
 */
package com.zalmelin.download;

import com.zalmelin.db.MyDb;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.module.MyModule;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.module.MyModulePriceBuy;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Date;
import java.util.Locale;

/**
 * Each instance keeps one site's database ids, its catalogue URL lists and the last imported
 * modules and prices, all in public fields that the methods below read and replace directly.
 */
public class MyDownloadSite {
	/**
	 * Id of the site's download row. At 0 or less getDownloadRefreshDate returns null, and
	 * refreshModuleDb overwrites it with the id that setDownload returns.
	 */
	public int download_id;
	/**
	 * Id of the site's price row, kept the same way by refreshPriceDb through setPrice; the
	 * four-argument constructor leaves it at 0.
	 */
	public int price_id;
	public String siteName;
	/**
	 * URL of the start XML that lists the module catalogue files; when it is empty, moduleUrlV is
	 * never fetched and only its preset entries are used.
	 */
	public String startModuleUrl;
	/**
	 * Catalogue URLs, index-aligned with moduleUrlDateV and moduleUrlRefreshV; myInit pads the
	 * date list with nulls so the sizes match.
	 */
	public MyVector moduleUrlV;
	public MyVector moduleUrlDateV;
	/**
	 * One Boolean per moduleUrlV entry, built by fillStartModuleUrlRefreshValues; true means that
	 * file must be fetched again. It stays null until that method runs.
	 */
	public MyVector moduleUrlRefreshV;
	public String startPriceUrl;
	/**
	 * Price counterparts of the module URL fields, kept aligned the same way.
	 */
	public MyVector priceUrlV;
	public MyVector priceUrlDateV;
	public MyVector priceUrlRefreshV;

	/**
	 * Optional. When null, no progress messages are shown and nothing can cancel a download or an
	 * import.
	 */
	public MyStopInterface stopInterface;
	/**
	 * Replaced by a new vector on every importModuleXML, so a reference taken earlier keeps the
	 * old list.
	 */
	public MyVector downloadedModuleV; // Vector<MyModule>
	public MyVector downloadedPriceV; // Vector<MyModulePrice>

	/**
	 * Creates a site that discovers its catalogue URLs from the two start URLs; the URL lists
	 * start empty and are filled on the first download.
	 */
	public MyDownloadSite(int download_id, int price_id,
			String siteName, String startModuleUrl, String startPriceUrl) {
		super();
		this.download_id = download_id;
		this.price_id = price_id;
		this.siteName = siteName;
		this.startModuleUrl = startModuleUrl;
		this.startPriceUrl = startPriceUrl;
		myInit();
	}
	
	/**
	 * Creates a site with fixed catalogue URL lists and no start URLs; price_id stays 0 and the
	 * date lists are padded by myInit.
	 */
	public MyDownloadSite(int download_id, String siteName,
			MyVector moduleUrlV, MyVector priceUrlV) {
		super();
		this.download_id = download_id;
		this.siteName = siteName;
		this.moduleUrlV = moduleUrlV;
		this.priceUrlV = priceUrlV;
		myInit();
	}
	
	/**
	 * Missing vectors become empty ones, and each date list gets null entries until it is as long
	 * as its URL list. For example, three module URLs and no dates give three nulls, which
	 * getStartUrlXML later writes out as today's date.
	 */
	public void myInit() {
		if (moduleUrlV == null)
			moduleUrlV = new MyVector();
		if (moduleUrlDateV == null)
			moduleUrlDateV = new MyVector();
		for (int i = moduleUrlDateV.size(); i < moduleUrlV.size(); i++) {
			moduleUrlDateV.add(null);
		}
		
		if (priceUrlV == null)
			priceUrlV = new MyVector();
		if (priceUrlDateV == null)
			priceUrlDateV = new MyVector();
		for (int i = priceUrlDateV.size(); i < priceUrlV.size(); i++) {
			priceUrlDateV.add(null);
		}
		
		// Both result lists are reset on every call, so calling myInit again discards any loaded
		// modules and prices.
		downloadedModuleV = new MyVector();
		downloadedPriceV = new MyVector();
	}

	/**
	 * The site name is looked up in the system database to obtain the existing download and price
	 * ids, so a site stored earlier keeps working with its own rows.
	 */
	public static MyDownloadSite getDefSite() throws Throwable {
		String name = "www.bible-discovery.com";
		String startModuleUrl = "http://www.module-site.example/download/module/bd_modules.xml";
		String startPriceUrl = "http://www.module-site.example/download/module/bd_prices.xml";
		int download_id = BibleUtil.sysDataDb.getDownloadId(name);
		int price_id = BibleUtil.sysDataDb.getPriceId(name);
		MyDownloadSite site = new MyDownloadSite(download_id, price_id, name, startModuleUrl, startPriceUrl);
		return site;
	}
	
	/**
	 * Downloads if needed, then loads only the given module code from the database. It returns
	 * that module, or null when the code is not stored or importModuleXML filtered it out; all
	 * prices are loaded regardless of the code.
	 */
	public MyModule loadOneModuleAndPrice(String moduleCode) throws Throwable {
		MyVector moduleCodeV = new MyVector();
		moduleCodeV.add(moduleCode);
		loadModuleAndPrice(moduleCodeV, null);
		return getFirstModule();
	}
	
	public void loadModuleAndPrice() throws Throwable {
		loadModuleAndPrice(null, null);
	}
	
	/**
	 * Prices are handled before modules. In each pair the download step writes the database and
	 * the load step reads it back, so the load works from what was just stored. Either download
	 * may return at once when the site was already refreshed today with this program version.
	 */
	public void loadModuleAndPrice(MyVector moduleCodeV, MyVector sharewareTypeV) throws Throwable {
		downloadPriceXML();
		loadPriceXML(sharewareTypeV);
		
		downloadModuleXML();
		loadModuleXML(moduleCodeV);
	}

	/**
	 * Does nothing when at least one module is present, so placeholders are never mixed with
	 * downloaded modules; each placeholder carries only its code and keeps every other field at
	 * its default.
	 */
	public void fillIfEmpty() throws Throwable {
		if (downloadedModuleV.size() == 0) {
			// feltöltöm a belső könyvtárból modulkódokkal
			MyVector v = MyModule.getAllDownloadableModuleTypes(true, true, true, true, true, true);
			for (int i = 0; i < v.size(); i++) {
				MyModule module = new MyModule((String)v.get(i));
				downloadedModuleV.add(module);
			}
		}
	}
	
	/**
	 * Returns the first module in import order, which loadOneModuleAndPrice relies on after
	 * loading a single code.
	 */
	public MyModule getFirstModule() {
		if (downloadedModuleV.size() != 0)
			return (MyModule)downloadedModuleV.get(0);
		else
			return null;
	}
	
	/**
	 * Linear search by exact, case-sensitive code; when codes repeat, the first imported module
	 * wins.
	 */
	public MyModule getModule(String moduleCode) {
		if (moduleCode == null)
			return null;
		for (int i = 0; i < downloadedModuleV.size(); i++) {
			MyModule module = (MyModule)downloadedModuleV.get(i);
			if (moduleCode.equals(module.moduleCode))
				return module;
		}
		return null;
	}
	
	/**
	 * Filters the in-memory modules by exact shareware type; a type that MyUtil.isEmpty rejects
	 * yields an empty list rather than all modules.
	 */
	public MyVector getModulesForShareware(String sharewareType) {
		MyVector v = new MyVector();
		if (MyUtil.isEmpty(sharewareType))
			return v;
		for (int i = 0; i < downloadedModuleV.size(); i++) {
			MyModule module = (MyModule)downloadedModuleV.get(i);
			if (sharewareType.equals(module.sharewareType))
				v.add(module);
		}
		return v;
	}
	
	/**
	 * Answers the same question from this site's stored download details instead of memory, so it
	 * also works before loadModuleXML; it returns codes, not modules.
	 */
	public MyVector getModuleCodesForSharewareFromDb(String sharewareType) throws Throwable {
		MyVector v = new MyVector();
		if (MyUtil.isEmpty(sharewareType))
			return v;
		
		MyDataStore ds = BibleUtil.sysDataDb.getDownloadDetails(download_id, -1, sharewareType);
		if (ds != null && ds.getRowCount() > 0) {
			for (int i = 0; i < ds.getRowCount(); i++) {
				String module_code = ds.getStringValueAt(i, "module_code");
				v.add(module_code);
			}
			return v;
		}
		
		return v;
	}
	
	/**
	 * Returns the preferred price for a shareware type, which by getPrices' ordering is a
	 * dedicated single-type price when one has a valid buy.
	 */
	public MyModulePrice getFirstPrice(String sharewareType) {
		MyVector priceV = getPrices(sharewareType);
		if (priceV.size() != 0) {
			MyModulePrice price = (MyModulePrice)priceV.get(0);
			return price;
		}
		else
			return null;
	}

	/**
	 * Collects prices that have a valid buy in two passes: first those whose shareware list is
	 * exactly this type, then bundles that list it among others. For type X with P1 listing X and
	 * Y, P2 listing only X and P3 listing only Y, the result is P2 then P1, and P3 is left out.
	 */
	public MyVector getPrices(String sharewareType) {
		MyVector priceV = new MyVector();
		for (int i = 0; i < downloadedPriceV.size(); i++) {
			MyModulePrice price = (MyModulePrice)downloadedPriceV.get(i);
			if (price.sharewareTypeV.size() == 1 && price.sharewareTypeV.contains(sharewareType)) {
				if (price.hasValidBuy())
					priceV.add(price);
			}
		}
		for (int i = 0; i < downloadedPriceV.size(); i++) {
			MyModulePrice price = (MyModulePrice)downloadedPriceV.get(i);
			if (price.sharewareTypeV.size() != 1 && price.sharewareTypeV.contains(sharewareType)) {
				if (price.hasValidBuy())
					priceV.add(price);
			}
		}
		return priceV;
	}

	/**
	 * A null type returns null before any lookup; otherwise the result is the first valid buy of
	 * the preferred price, or null when no price qualifies.
	 */
	public MyModulePriceBuy getFirstPriceBuy(String sharewareType) {
		if (sharewareType == null)
			return null;
		MyModulePrice price = getFirstPrice(sharewareType);
		if (price != null) {
			MyModulePriceBuy buy = price.getFirstValidBuy();
			return buy;
		}
		else
			return null;
	}
	
	/**
	 * True when at least two prices with a valid buy apply, counting both dedicated and bundle
	 * prices.
	 */
	public boolean isMorePrices(String sharewareType) {
		MyVector priceV = getPrices(sharewareType);
		if (priceV.size() >= 2)
			return true;
		else
			return false;
	}
	
	/**
	 * Both lists are replaced before the fetch, so earlier entries and dates are lost. A null
	 * response is imported as an empty document.
	 */
	private void downloadStartModuleUrl() throws Throwable {
		moduleUrlV = new MyVector();
		moduleUrlDateV = new MyVector();
		if (!MyUtil.isEmpty(startModuleUrl)) {
			String xmlStr = MyUtil.getHttpUrlData(startModuleUrl, "UTF-8", stopInterface);
			importStartModuleUrl(xmlStr, moduleUrlV, moduleUrlDateV);
		}
	}
	
	/**
	 * Reads the url and date attributes of every module start tag into the two lists at matching
	 * indexes, ignoring all other tags and text. A missing date, or one that getInstallDateTime
	 * turns into null, becomes today through MyUtil.getOnlyDate, so every entry gets a date.
	 */
	private static void importStartModuleUrl(String xmlStr, MyVector moduleUrlV, MyVector moduleUrlDateV) throws Throwable {
		if (xmlStr == null)
			xmlStr = "";
		
		MyHTMLParser parser = new MyHTMLParser();
		parser.isDecodeHtml = true;
		parser.parse(xmlStr);
		
		for (int i = 0; i < parser.elemV.size(); i++) {
			MyHtmlElement elem = parser.getElem(i);
			
			if (!elem.isText && elem.isStartTag) {
				if ("module".equals(elem.tagName)) {
					String url = elem.getAttributeValue("url");
					String dateStr = elem.getAttributeValue("date");
					Date date = null;
					if (!MyUtil.isEmpty(dateStr))
						date = MyUtil.getInstallDateTime(dateStr);
					if (date == null) {
						date = new Date();
						date = MyUtil.getOnlyDate(date);
					}
					moduleUrlV.add(url);
					moduleUrlDateV.add(date);
				}
			}
		}
	}
	
	/**
	 * Price counterpart of downloadStartModuleUrl, with the same loss of earlier entries.
	 */
	private void downloadStartPriceUrl() throws Throwable {
		priceUrlV = new MyVector();
		priceUrlDateV = new MyVector();
		if (!MyUtil.isEmpty(startPriceUrl)) {
			String xmlStr = MyUtil.getHttpUrlData(startPriceUrl, "UTF-8", stopInterface);
			importStartPriceUrl(xmlStr, priceUrlV, priceUrlDateV);
		}
	}
	
	/**
	 * The price start file uses the same module element with url and date attributes as the module
	 * start file, and it is parsed the same way.
	 */
	private static void importStartPriceUrl(String xmlStr, MyVector priceUrlV, MyVector priceUrlDateV) throws Throwable {
		if (xmlStr == null)
			xmlStr = "";
		MyHTMLParser parser = new MyHTMLParser();
		parser.isDecodeHtml = true;
		parser.parse(xmlStr);
		for (int i = 0; i < parser.elemV.size(); i++) {
			MyHtmlElement elem = parser.getElem(i);
			if (!elem.isText && elem.isStartTag) {
				if ("module".equals(elem.tagName)) {
					String url = elem.getAttributeValue("url");
					String dateStr = elem.getAttributeValue("date");
					Date date = null;
					if (!MyUtil.isEmpty(dateStr))
						date = MyUtil.getInstallDateTime(dateStr);
					if (date == null) {
						date = new Date();
						date = MyUtil.getOnlyDate(date);
					}
					
					priceUrlV.add(url);
					priceUrlDateV.add(date);
				}
			}
		}
	}

	/**
	 * Decides for each catalogue URL whether it must be fetched. Every URL starts as needing a
	 * refresh. Unless the refresh is forced, the start XML stored at the last refresh (the xml_url
	 * column of the download row) is parsed, and any URL found there with an equal date is marked
	 * current. Returns true if at least one URL still needs fetching.
	 */
	private boolean fillStartModuleUrlRefreshValues(boolean forceRefresh) throws Throwable {
		// Fetches the start XML only when no URLs are known yet, so preset or already fetched
		// lists are reused.
		if (!MyUtil.isEmpty(startModuleUrl) && moduleUrlV.size() == 0)
			downloadStartModuleUrl();
		
		moduleUrlRefreshV = new MyVector();
		for (int i = 0; i < moduleUrlV.size(); i++) {
			moduleUrlRefreshV.add(true);
		}
		if (!forceRefresh) {
			MyDataStore ds = BibleUtil.sysDataDb.getDownloads(download_id, null);
			if (ds != null && ds.getRowCount() > 0) {
				String xmlStr = ds.getStringValueAt(0, "xml_url");
								
				MyVector oldModuleUrlV = new MyVector();
				MyVector oldModuleUrlDateV = new MyVector();
				importStartModuleUrl(xmlStr, oldModuleUrlV, oldModuleUrlDateV);
				
				for (int i = 0; i < oldModuleUrlV.size(); i++) {
					String oldUrl = (String)oldModuleUrlV.get(i);
					Date oldDate = (Date)oldModuleUrlDateV.get(i);
					// A missing date on either side is replaced by the same fixed day, so two
					// undated entries compare equal and are not fetched again.
					if (oldDate == null)
						oldDate = MyUtil.getDate(2000, 1, 1);
					
					// Matching is by exact URL string. A URL absent from the stored copy keeps its
					// true flag, and a stored URL no longer listed is ignored. Example: stored A
					// at day d1 and B at d1, new A at d1 and B at d2 give the flags false, true.
					int newIndex = moduleUrlV.indexOf(oldUrl);
					if (newIndex != -1) {
						Date newDate = (Date)moduleUrlDateV.get(newIndex);
						if (newDate == null)
							newDate = MyUtil.getDate(2000, 1, 1);
						
						if (oldDate.equals(newDate))
							moduleUrlRefreshV.set(newIndex, false);
					}
				}
			}
		}
		boolean needRefresh = false;
		for (int i = 0; i < moduleUrlRefreshV.size(); i++) {
			if ((Boolean)moduleUrlRefreshV.get(i)) {
				needRefresh = true;
				break;
			}
		}
		return needRefresh;
	}
	
	/**
	 * Same as the module variant, but it compares against the price row read by price_id.
	 */
	private boolean fillStartPriceUrlRefreshValues(boolean forceRefresh) throws Throwable {
		if (!MyUtil.isEmpty(startPriceUrl) && priceUrlV.size() == 0)
			downloadStartPriceUrl();
		
		priceUrlRefreshV = new MyVector();
		for (int i = 0; i < priceUrlV.size(); i++) {
			priceUrlRefreshV.add(true);
		}
		if (!forceRefresh) {
			MyDataStore ds = BibleUtil.sysDataDb.getPrices(price_id, null);
			if (ds != null && ds.getRowCount() > 0) {
				String xmlStr = ds.getStringValueAt(0, "xml_url");
								
				MyVector oldPriceUrlV = new MyVector();
				MyVector oldPriceUrlDateV = new MyVector();
				importStartPriceUrl(xmlStr, oldPriceUrlV, oldPriceUrlDateV);
				
				for (int i = 0; i < oldPriceUrlV.size(); i++) {
					String oldUrl = (String)oldPriceUrlV.get(i);
					Date oldDate = (Date)oldPriceUrlDateV.get(i);
					if (oldDate == null)
						oldDate = MyUtil.getDate(2000, 1, 1);
					
					int newIndex = priceUrlV.indexOf(oldUrl);
					if (newIndex != -1) {
						Date newDate = (Date)priceUrlDateV.get(newIndex);
						if (newDate == null)
							newDate = MyUtil.getDate(2000, 1, 1);
						
						if (oldDate.equals(newDate))
							priceUrlRefreshV.set(newIndex, false);
					}
				}
			}
		}
		boolean needRefresh = false;
		for (int i = 0; i < priceUrlRefreshV.size(); i++) {
			if ((Boolean)priceUrlRefreshV.get(i)) {
				needRefresh = true;
				break;
			}
		}
		return needRefresh;
	}
	
	/**
	 * Serialises parallel URL and date lists back into the start XML format that
	 * importStartModuleUrl and importStartPriceUrl read, so the stored copy can be compared on the
	 * next refresh. A date list that is null or shorter than the URL list, or a null entry, yields
	 * today's date. One URL u with date d produces a single module element whose url is u and
	 * whose date is d formatted by getInstallDateTimeString.
	 */
	public static String getStartUrlXML(MyVector urlV, MyVector urlDateV) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("\n");
		sb.append("<source>");
		sb.append("\n");
		for (int i = 0; i < urlV.size(); i++) {
			String urlStr = (String)urlV.get(i);
			
			String dateStr = "";
			Date date = null;
			if (urlDateV != null && urlDateV.size()-1 >= i)
				date = (Date)urlDateV.get(i);
			if (date == null) {
				date = new Date();
				date = MyUtil.getOnlyDate(date);
			}
			dateStr = MyUtil.getInstallDateTimeString(date);
			
			sb.append("<module url=\"" + urlStr + "\" date=\"" + dateStr + "\" />");
			sb.append("\n");
		}
		sb.append("</source>");
		sb.append("\n");
		return sb.toString();
	}
	
	/**
	 * Null when the price row does not exist yet (price_id 0 or less), which makes
	 * isTodayFreshedPrice false.
	 */
	public Date getPriceRefreshDate() throws Throwable {
		Date refresh_date = null;
		if (price_id > 0) {
			refresh_date = BibleUtil.sysDataDb.getPriceRefreshDate(price_id);
		}
		return refresh_date;
	}
	
	public String getPriceRefreshPrgVersion() throws Throwable {
		String refresh_prgversion = null;
		if (price_id > 0) {
			refresh_prgversion = BibleUtil.sysDataDb.getPriceRefreshPrgVersion(price_id);
		}
		return refresh_prgversion;
	}
	
	/**
	 * True only when the stored refresh date is today and the stored program version equals
	 * "4.1.0", so a row written with any other version is fetched again even on the same day.
	 */
	public boolean isTodayFreshedPrice() throws Throwable {
		Date refresh_date = getPriceRefreshDate();
		if (!MyUtil.isToday(refresh_date))
			return false;
		String refresh_prgversion = getPriceRefreshPrgVersion();
		if (!"4.1.0".equals(refresh_prgversion))
			return false;
		return true;
	}

	public void downloadPriceXML() throws Throwable {
		downloadPriceXML(false);
	}
	
	/**
	 * Unless forced, returns at once when the price row was refreshed today. Otherwise it flags
	 * which price files changed and fetches only those, joining their bodies with newlines. It
	 * then imports the result into downloadedPriceV and writes everything to the database. A file
	 * whose fetch returns null is skipped.
	 */
	public void downloadPriceXML(boolean forceRefresh) throws Throwable {
		String xmlStr = "";
		if (!forceRefresh)
			if (isTodayFreshedPrice())
				return;
		fillStartPriceUrlRefreshValues(forceRefresh);
		if (!MyUtil.isEmpty(startPriceUrl) && priceUrlV.size() == 0)
			downloadStartPriceUrl();
		// Bounded by both lists, so an index without a refresh flag is never read.
		for (int i = 0; i < Math.min(priceUrlV.size(), priceUrlRefreshV.size()); i++) {
			if ((Boolean)priceUrlRefreshV.get(i)) {
				String urlStr = (String)priceUrlV.get(i);
				
				String content = MyUtil.getHttpUrlData(urlStr, "UTF-8", stopInterface);
				if (content != null)
					xmlStr += "\n" + content;
			}
		}
		// A cancelled download stores nothing, so it deletes none of the stored entries.
		if (stopInterface != null && stopInterface.isStopped())
			return;
		// When nothing was fetched, downloadedPriceV is left as it was, and refreshPriceDb still
		// runs, rewriting the price row's start XML and refresh date so that a later call on the
		// same day returns early.
		if (!MyUtil.isEmpty(xmlStr))
			importPriceXML(xmlStr);
		
		refreshPriceDb(forceRefresh);
	}
	
	public void loadPriceXML() throws Throwable {
		loadPriceXML(null);
	}
	
	/**
	 * Rebuilds downloadedPriceV from the stored price details. Each row's xml_content is appended
	 * with a blank line between rows, and the whole text goes through importPriceXML, so the
	 * machine-specific conditions are applied again on every load. A stop request returns before
	 * importing and keeps the previous list; with no rows the list becomes empty.
	 */
	public void loadPriceXML(MyVector sharewareTypeV) throws Throwable {
		String xmlStr = "";
		MyDataStore ds = BibleUtil.sysDataDb.getPriceDetails(-1, false);
		if (ds != null && ds.getRowCount() > 0) {
			StringBuilder sb = new StringBuilder(1000);
			for (int i = 0; i < ds.getRowCount(); i++) {
				boolean lehet = true;
				
				if (sharewareTypeV != null) {
					String shareware_types = ds.getStringValueAt(i, "shareware_types");
					for (int j = 0; j < sharewareTypeV.size(); j++) {
						String sharewareType = (String)sharewareTypeV.get(j);
						if (MyUtil.isEmpty(sharewareType))
							continue;
						if (shareware_types.indexOf(sharewareType) != -1) {
							lehet = true;
							break;
						}
					}
				}
				
				if (lehet) {
						String xml_content = ds.getStringValueAt(i, "xml_content");
						if (!MyUtil.isEmpty(xml_content)) {
							sb.append(xml_content);
							sb.append("\n\n");
						}
						
						if (stopInterface != null && stopInterface.isStopped())
							return;
				}
			}
			xmlStr = sb.toString();
		}
		
		importPriceXML(xmlStr);
	}
	
	/**
	 * Matches a pipe-separated list my against the allow and notAllow lists, comparing tokens
	 * case-insensitively. When my is null the result is true only if neither list is given.
	 * notAllow rejects when any of its tokens appears in my. allow normally passes when any of its
	 * tokens appears in my, but when it contains "|||" every token it lists must appear. Examples:
	 * allow "en|de" with my "DE" gives true; notAllow "hu" with my "hu|en" gives false.
	 */
	public static boolean isOk(String allow, String notAllow, String my) {
		if (my == null) {
			if (allow == null && notAllow == null)
				return true;
			else
				return false;
		}
		
		MyVector myV = MyUtil.tokenize(my, "|", true);
		
		// allow
		if (allow != null) {
			// When both lists are given, the exclusion is checked first by recursing with allow
			// null, and then allow alone decides.
			if (notAllow != null && !isOk(null, notAllow, my))
				return false;
			boolean isAll = allow.indexOf("|||") != -1;
			MyVector v = null;
			if (isAll) {
				v = MyUtil.tokenize(allow, "|", true);
				for (int i = 0; i < v.size(); i++) {
					allow = (String)v.get(i);
					boolean isOk = false;
					for (int j = 0; j < myV.size(); j++) {
						my = (String)myV.get(j);
						if (allow.equalsIgnoreCase(my)) {
							isOk = true;
							break;
						}
					}
					if (!isOk)
						return false;
				}
				return true;
			}
			else {
				v = MyUtil.tokenize(allow, "|", true);
				for (int i = 0; i < v.size(); i++) {
					allow = (String)v.get(i);
					for (int j = 0; j < myV.size(); j++) {
						my = (String)myV.get(j);
						if (allow.equalsIgnoreCase(my))
							return true;
					}
				}
				return false;
			}
		}
		
		// notAllow
		if (notAllow != null) {
			MyVector v = MyUtil.tokenize(notAllow, "|", true);
			for (int i = 0; i < v.size(); i++) {
				notAllow = (String)v.get(i);
				for (int j = 0; j < myV.size(); j++) {
					my = (String)myV.get(j);
					if (notAllow.equalsIgnoreCase(my))
						return false;
				}
			}
			return true;
		}
		
		// both null
		return true;
	}
	
	/**
	 * Checks against the main language from MyLanguageUtil; the importers instead call the
	 * three-argument form with a value read once per import.
	 */
	public static boolean isLangOk(String lang, String notLang) {
		String myLang = MyLanguageUtil.getMainLanguage();
		return isLangOk(lang, notLang, myLang);
	}
	
	public static boolean isLangOk(String lang, String notLang, String osLang) {
		return isOk(lang, notLang, osLang);
	}
	
	/**
	 * Uses the program's current language code instead of the main language.
	 */
	public static boolean isPrgLangOk(String lang, String notLang) {
		String myLang = MyLanguageUtil.getCurLanguageCode();
		return isLangOk(lang, notLang, myLang);
	}
	
	/**
	 * Uses the locale language reported by MyLanguageUtil.
	 */
	public static boolean isHostLangOk(String lang, String notLang) {
		String myLang = MyLanguageUtil.getLocaleLanguage();
		return isOk(lang, notLang, myLang);
	}
	
	/**
	 * Compares against the default locale's toString form, such as en_US, so with whole-token
	 * matching a bare "en" does not match a locale that includes a country.
	 */
	public static boolean isLocaleOk(String locale, String notLocale) {
		String myLocale = Locale.getDefault().toString();
		return isOk(locale, notLocale, myLocale);
	}
	
	/**
	 * Compares against the USEREMAIL property. When it is unset, my is null and the check passes
	 * only if both lists are null, so any e-mail condition rejects a user without a stored
	 * address.
	 */
	public static boolean isEmailOk(String email, String notEmail) throws Throwable {
		String myEmail = BibleUtil.sysDataProperties.getProperty("USEREMAIL");
		return isOk(email, notEmail, myEmail);
	}
	
	public static boolean isCountryOk(String country, String notCountry) {
		String myCountry = MyUtil.getCountry();
		return isOk(country, notCountry, myCountry);
	}
	
	/**
	 * getISO3Country throws when the locale's country has no three-letter code; that case counts
	 * as not matching, even for an exclusion-only list.
	 */
	public static boolean isCountry3Ok(String country, String notCountry) {
		try {
			String myCountry3 = Locale.getDefault().getISO3Country(); 
			return isOk(country, notCountry, myCountry3);
		}
		catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Builds my as the pipe-joined module codes of every installed database, so an allow list
	 * passes when any of its modules is installed.
	 */
	public static boolean isModuleDownloadedOk(String module, String notModule) throws Throwable {
		String myModule = "";
		MyVector v = MyDbUtil.getDbs();
		for (int i = 0; i < v.size(); i++) {
			if (i != 0)
				myModule += "|";
			MyDb db = (MyDb)v.get(i);
			myModule += db.getModuleCode();
		}
		return isOk(module, notModule, myModule);
	}
	
	/**
	 * Only shareware databases whose shareware type is registered contribute their module codes.
	 */
	public static boolean isModuleRegisteredOk(String module, String notModule) throws Throwable {
		String myModule = "";
		MyVector v = MyDbUtil.getDbs();
		for (int i = 0; i < v.size(); i++) {
			MyDb db = (MyDb)v.get(i);
			if (!db.isSharewareModule())
				continue;
			if (MyRegUtil.myReg.isRegistered(db.getSharewareType())) {
				if (i != 0)
					myModule += "|";
				myModule += db.getModuleCode();
			}
		}
		return isOk(module, notModule, myModule);
	}
	
	/**
	 * Joins the shareware names of the installed registration records that are registered, with a
	 * pipe between names.
	 */
	public static boolean isSharewareRegisteredOk(String module, String notModule) throws Throwable {
		String mySWModule = "";
		MyVector v = MyRegUtil.getInstalledRecords();
		for (int i = 0; i < v.size(); i++) {
			MyRegRecord record = (MyRegRecord)v.get(i);
			if (MyRegUtil.myReg.isRegistered(record)) {
				if (!"".equals(mySWModule))
					mySWModule += "|";
				mySWModule += record.shareware;
			}
		}
		return isOk(module, notModule, mySWModule);
	}
	
	/**
	 * platform passes when any token is "all" or names the running platform. notplatform fails
	 * when any token is "all" or matches. Unknown tokens are ignored, so a platform list of only
	 * unknown names rejects on every machine, while such a notplatform list rejects nothing.
	 * Example: platform "Windows|Mac" on Linux gives false.
	 */
	public static boolean isPlatformOk(String platform, String notplatform) {
		if (platform != null) {
			boolean isPlatformOk = false;
			MyVector v = MyUtil.tokenize(platform, "|", true);
			for (int i = 0; i < v.size(); i++) {
				platform = (String)v.get(i);
				
				if ("all".equalsIgnoreCase(platform)) {
					isPlatformOk = true;
				}
				else if ("PC".equalsIgnoreCase(platform)) {
					if (BibleUtil.isPC())
						isPlatformOk = true;
				}
				else if ("Android".equalsIgnoreCase(platform)) {
					if (BibleUtil.isAndroid())
						isPlatformOk = true;
				}
				else if ("iOS".equalsIgnoreCase(platform)) {
					if (BibleUtil.isIOS())
						isPlatformOk = true;
				}
				else if ("Windows".equalsIgnoreCase(platform)) {
					if (MyUtil.isWindowsPlatform())
						isPlatformOk = true;
				}
				else if ("Linux".equalsIgnoreCase(platform)) {
					if (MyUtil.isLinuxPlatform())
						isPlatformOk = true;
				}
				else if ("UbuntuLinux".equalsIgnoreCase(platform)) {
					if (MyUtil.isUbuntuLinuxPlatform())
						isPlatformOk = true;
				}
				else if ("Mac".equalsIgnoreCase(platform)) {
					if (MyUtil.isMacOSPlatform())
						isPlatformOk = true;
				}
				else if ("BlackBerry".equalsIgnoreCase(platform)) {
					if (MyUtil.isBlackBerryPlatform())
						isPlatformOk = true;
				}
				else if ("Amazon".equalsIgnoreCase(platform)) {
					if (MyUtil.isAmazonPlatform())
						isPlatformOk = true;
				}
				else if ("GoogleAndroid".equalsIgnoreCase(platform)) {
					if (BibleUtil.isGoogleAndroidPlatform())
						isPlatformOk = true;
				}
			}
			if (!isPlatformOk)
				return false;
		}
		if (notplatform != null) {
			boolean isPlatformOk = true;
			MyVector v = MyUtil.tokenize(notplatform, "|", true);
			for (int i = 0; i < v.size(); i++) {
				platform = (String)v.get(i);
				
				if ("all".equalsIgnoreCase(platform)) {
					isPlatformOk = false;
				}
				else if ("PC".equalsIgnoreCase(platform)) {
					if (BibleUtil.isPC())
						isPlatformOk = false;
				}
				else if ("Android".equalsIgnoreCase(platform)) {
					if (BibleUtil.isAndroid())
						isPlatformOk = false;
				}
				else if ("iOS".equalsIgnoreCase(platform)) {
					if (BibleUtil.isIOS())
						isPlatformOk = false;
				}
				else if ("Windows".equalsIgnoreCase(platform)) {
					if (MyUtil.isWindowsPlatform())
						isPlatformOk = false;
				}
				else if ("Linux".equalsIgnoreCase(platform)) {
					if (MyUtil.isLinuxPlatform())
						isPlatformOk = false;
				}
				else if ("UbuntuLinux".equalsIgnoreCase(platform)) {
					if (MyUtil.isUbuntuLinuxPlatform())
						isPlatformOk = false;
				}
				else if ("Mac".equalsIgnoreCase(platform)) {
					if (MyUtil.isMacOSPlatform())
						isPlatformOk = false;
				}
				else if ("BlackBerry".equalsIgnoreCase(platform)) {
					if (MyUtil.isBlackBerryPlatform())
						isPlatformOk = false;
				}
				else if ("Amazon".equalsIgnoreCase(platform)) {
					if (MyUtil.isAmazonPlatform())
						isPlatformOk = false;
				}
				else if ("GoogleAndroid".equalsIgnoreCase(platform)) {
					if (BibleUtil.isGoogleAndroidPlatform())
						isPlatformOk = false;
				}
			}
			if (!isPlatformOk)
				return false;
		}
		return true;
	}

	/**
	 * Parses price XML into a new downloadedPriceV. It walks MyHTMLParser's flat element list and
	 * keeps lastElem as the latest start tag, so the text that follows is stored in the field
	 * named by that tag. A price start tag opens a MyModulePrice and its end tag adds it to the
	 * list. Setting price to null drops the entry, because later text and the end tag then find no
	 * open price.
	 */
	public void importPriceXML(String xmlStr) throws Throwable {
		if (xmlStr == null)
			xmlStr = "";
        downloadedPriceV = new MyVector();
		// Read once, so every language check in this import uses the same value.
		String osLang = MyLanguageUtil.getMainLanguage();
        
		MyHTMLParser parser = new MyHTMLParser();
		parser.isDecodeHtml = true;
		parser.parse(xmlStr);
        
		MyHtmlElement elem;
		MyHtmlElement lastElem = null;
		MyModulePrice price = null;
		// START and END messages bracket the import; an early return on a stop request skips END.
		if (stopInterface != null)
			stopInterface.displayMessage("importXML", "START", "", null);
		
		for (int i = 0; i < parser.elemV.size(); i++) {
			elem = parser.getElem(i);
			if (elem.isText) {
				// Text counts only while a tag is open inside a price and the text is non-empty,
				// so text outside any price is ignored.
				if (lastElem != null && price != null && !MyUtil.isEmpty(elem.text)) {
					// Condition child elements: a failing condition discards the whole price,
					// including fields already read into it, not just this element.
					if ("lang".equals(lastElem.tagName)) {
						if (!isLangOk(elem.text, null, osLang)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notlang".equals(lastElem.tagName)) {
						if (!isLangOk(null, elem.text, osLang)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("prglang".equals(lastElem.tagName)) {
						if (!isPrgLangOk(elem.text, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notprglang".equals(lastElem.tagName)) {
						if (!isPrgLangOk(null, elem.text)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("hostlang".equals(lastElem.tagName)) {
						if (!isHostLangOk(elem.text, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("nothostlang".equals(lastElem.tagName)) {
						if (!isHostLangOk(null, elem.text)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("locale".equals(lastElem.tagName)) {
						if (!isLocaleOk(elem.text, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notlocale".equals(lastElem.tagName)) {
						if (!isLocaleOk(null, elem.text)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("platform".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isPlatformOk(value, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notplatform".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isPlatformOk(null, value)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("minimumprogramversion".equals(lastElem.tagName)) {
						if (BibleUtil.isPC()) {
							if (MyUtil.compare("4.1.0", elem.text) < 0) {
								price = null;
								lastElem = null;
								continue;
							}
						}
					}
					else if ("minimumandroidprogramversion".equals(lastElem.tagName)) {
						if (BibleUtil.isAndroid()) {
							if (MyUtil.compare("4.1.0", elem.text) < 0) {
								price = null;
								lastElem = null;
								continue;
							}
						}
					}
					else if ("minimumiosprogramversion".equals(lastElem.tagName)) {
						if (BibleUtil.isIOS()) {
							if (MyUtil.compare("4.1.0", elem.text) < 0) {
								price = null;
								lastElem = null;
								continue;
							}
						}
					}
					else if ("maximumprogramversion".equals(lastElem.tagName)) {
						if (BibleUtil.isPC()) {
							if (MyUtil.compare("4.1.0", elem.text) > 0) {
								price = null;
								lastElem = null;
								continue;
							}
						}
					}
					else if ("maximumandroidprogramversion".equals(lastElem.tagName)) {
						if (BibleUtil.isAndroid()) {
							if (MyUtil.compare("4.1.0", elem.text) > 0) {
								price = null;
								lastElem = null;
								continue;
							}
						}
					}
					else if ("maximumiosprogramversion".equals(lastElem.tagName)) {
						if (BibleUtil.isIOS()) {
							if (MyUtil.compare("4.1.0", elem.text) > 0) {
								price = null;
								lastElem = null;
								continue;
							}
						}
					}
					else if ("email".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isEmailOk(value, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notemail".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isEmailOk(null, value)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("country".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isCountryOk(value, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notcountry".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isCountryOk(null, value)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("country3".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isCountry3Ok(value, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notcountry3".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isCountry3Ok(null, value)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("moduledownloaded".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isModuleDownloadedOk(value, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notmoduledownloaded".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isModuleDownloadedOk(null, value)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("moduleregistered".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isModuleRegisteredOk(value, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notmoduleregistered".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isModuleRegisteredOk(null, value)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("sharewareregistered".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isSharewareRegisteredOk(value, null)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					else if ("notsharewareregistered".equals(lastElem.tagName)) {
						String value = elem.text;
						if (!isSharewareRegisteredOk(null, value)) {
							price = null;
							lastElem = null;
							continue;
						}
					}
					// This chain is separate from the condition chain above, so a passing
					// condition tag falls through to here and matches no field.
					if ("pricecode".equals(lastElem.tagName)) {
						price.priceCode = elem.text;
					}
					else if ("title".equals(lastElem.tagName)) {
						price.title = elem.text;
					}
					else if ("sharewaretype".equals(lastElem.tagName)) {
						// Pipe-separated lists become token vectors, which getPrices later
						// searches with contains.
						price.sharewareTypeV = MyUtil.tokenize(elem.text, "|", true);
					}
					else if ("productnumbertype".equals(lastElem.tagName)) {
						price.productNumberTypeV = MyUtil.tokenize(elem.text, "|", true);
					}
					else if ("htmldescription".equals(lastElem.tagName)) {
						price.priceDescription = elem.text;
					}
					else if ("webinfo".equals(lastElem.tagName)) {
						price.webInfo = elem.text;
					}
					else if ("smallimageurl".equals(lastElem.tagName)) {
						price.smallImageUrl = elem.text;
					}
					else if ("largeimageurl".equals(lastElem.tagName)) {
						price.largeImageUrl = elem.text;
					}
					else if ("valid".equals(lastElem.tagName)) {
					}

					// When the parser marks this text as cdata, lastElem is cleared, so no later
					// text chunk is stored under the same tag.
					if ("cdata".equals(elem.tagName)) {
						lastElem = null;
					}
				}
			}
			else if (elem.isStartTag) {
				// Every start tag, price and buy included, first has its condition attributes
				// checked. A failure clears lastElem and skips the tag, so a failing price tag
				// never opens an entry and a failing buy tag is not added; a failing field tag
				// only loses its text.
				lastElem = elem;
				
				String value, notValue;
				
				value = lastElem.getAttributeValue("lang");
				notValue = lastElem.getAttributeValue("notLang");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isLangOk(value, notValue, osLang)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("prglang");
				notValue = lastElem.getAttributeValue("notprglang");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isPrgLangOk(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("hostlang");
				notValue = lastElem.getAttributeValue("nothostlang");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isHostLangOk(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("locale");
				notValue = lastElem.getAttributeValue("notlocale");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isLocaleOk(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("platform");
				notValue = lastElem.getAttributeValue("notPlatform");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isPlatformOk(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("minimumprogramversion");
				if (!MyUtil.isEmpty(value)) {
					if (BibleUtil.isPC()) {
						if (MyUtil.compare("4.1.0", value) < 0) {
							lastElem = null;
							continue;
						}
					}
				}
				
				value = lastElem.getAttributeValue("minimumandroidprogramversion");
				if (!MyUtil.isEmpty(value)) {
					if (BibleUtil.isAndroid()) {
						if (MyUtil.compare("4.1.0", value) < 0) {
							lastElem = null;
							continue;
						}
					}
				}
				
				value = lastElem.getAttributeValue("minimumiosprogramversion");
				if (!MyUtil.isEmpty(value)) {
					if (BibleUtil.isIOS()) {
						if (MyUtil.compare("4.1.0", value) < 0) {
							lastElem = null;
							continue;
						}
					}
				}
				
				value = lastElem.getAttributeValue("maximumprogramversion");
				if (!MyUtil.isEmpty(value)) {
					if (BibleUtil.isPC()) {
						if (MyUtil.compare("4.1.0", value) > 0) {
							lastElem = null;
							continue;
						}
					}
				}
				
				value = lastElem.getAttributeValue("maximumandroidprogramversion");
				if (!MyUtil.isEmpty(value)) {
					if (BibleUtil.isAndroid()) {
						if (MyUtil.compare("4.1.0", value) > 0) {
							lastElem = null;
							continue;
						}
					}
				}
				
				value = lastElem.getAttributeValue("maximumiosprogramversion");
				if (!MyUtil.isEmpty(value)) {
					if (BibleUtil.isIOS()) {
						if (MyUtil.compare("4.1.0", value) > 0) {
							lastElem = null;
							continue;
						}
					}
				}
				
				value = lastElem.getAttributeValue("email");
				notValue = lastElem.getAttributeValue("notemail");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isEmailOk(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("country");
				notValue = lastElem.getAttributeValue("notcountry");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isCountryOk(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("country3");
				notValue = lastElem.getAttributeValue("notcountry3");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isCountry3Ok(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("moduledownloaded");
				notValue = lastElem.getAttributeValue("notmoduledownloaded");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isModuleDownloadedOk(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("moduleregistered");
				notValue = lastElem.getAttributeValue("notmoduleregistered");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isModuleRegisteredOk(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				value = lastElem.getAttributeValue("sharewareregistered");
				notValue = lastElem.getAttributeValue("notsharewareregistered");
				if (!MyUtil.isEmpty(value) || !MyUtil.isEmpty(notValue)) {
					if (!isSharewareRegisteredOk(value, notValue)) {
						lastElem = null;
						continue;
					}
				}
				
				// A new price tag replaces any open price that had no end tag, and that open price
				// is lost.
				if (elem.tagName.equals("price")) {
					price = new MyModulePrice();
				}
				else if ("buy".equals(lastElem.tagName)
						&& price != null) {
					MyModulePriceBuy buy = new MyModulePriceBuy(price);
					String priceStr, oldPriceStr, currency, buyType, fromDate, toDate, isDiscount, plusText, buyMainText
						, buySubText, buyPricePlusText, fromPlatform, buyStr, plusVATStr;
					priceStr = lastElem.getAttributeValue("price");
					if (!MyUtil.isEmpty(priceStr))
						buy.price = MyUtil.stringToFloat(priceStr);
					oldPriceStr = lastElem.getAttributeValue("oldPrice");
					if (!MyUtil.isEmpty(oldPriceStr))
						buy.oldPrice = MyUtil.stringToFloat(oldPriceStr);
					currency = lastElem.getAttributeValue("currency");
					if (!MyUtil.isEmpty(currency))
						buy.currency = currency;
					buyType = lastElem.getAttributeValue("buyType");
					if (!MyUtil.isEmpty(buyType))
						buy.buyType = buyType;
					fromDate = lastElem.getAttributeValue("fromDate");
					if (!MyUtil.isEmpty(fromDate))
						buy.fromDate = MyUtil.getInstallDate(fromDate);
					toDate = lastElem.getAttributeValue("toDate");
					if (!MyUtil.isEmpty(toDate))
						buy.toDate = MyUtil.getInstallDate(toDate);
					isDiscount = lastElem.getAttributeValue("isDiscount");
					if (!MyUtil.isEmpty(isDiscount))
						buy.isDiscount = MyUtil.stringToBoolean(isDiscount);
					plusText = lastElem.getAttributeValue("plusText");
					if (!MyUtil.isEmpty(plusText))
						buy.plusText = plusText;
					buyMainText = lastElem.getAttributeValue("buyMainText");
					if (!MyUtil.isEmpty(buyMainText))
						buy.buyMainText = buyMainText;
					buySubText = lastElem.getAttributeValue("buySubText");
					if (!MyUtil.isEmpty(buySubText))
						buy.buySubText = buySubText;
					buyPricePlusText = lastElem.getAttributeValue("buyPricePlusText");
					if (!MyUtil.isEmpty(buyPricePlusText))
						buy.buyPricePlusText = buyPricePlusText;
					fromPlatform = lastElem.getAttributeValue("fromPlatform");
					if (!MyUtil.isEmpty(fromPlatform))
						buy.fromPlatform = fromPlatform;
					buyStr = lastElem.getAttributeValue("buy");
					if (!MyUtil.isEmpty(buyStr))
						buy.buy = buyStr;
					plusVATStr = lastElem.getAttributeValue("plusVAT");
					if (!MyUtil.isEmpty(plusVATStr))
						buy.plusVAT = MyUtil.stringToBoolean(plusVATStr);
					
					value = lastElem.getAttributeValue("minimumprogramversion");
					if (!MyUtil.isEmpty(value)) {
						if (BibleUtil.isPC()) {
							if (MyUtil.compare("4.1.0", value) < 0) {
								continue;
							}
						}
					}
					
					value = lastElem.getAttributeValue("minimumandroidprogramversion");
					if (!MyUtil.isEmpty(value)) {
						if (BibleUtil.isAndroid()) {
							if (MyUtil.compare("4.1.0", value) < 0) {
								continue;
							}
						}
					}
					
					value = lastElem.getAttributeValue("minimumiosprogramversion");
					if (!MyUtil.isEmpty(value)) {
						if (BibleUtil.isIOS()) {
							if (MyUtil.compare("4.1.0", value) < 0) {
								continue;
							}
						}
					}
					
					// Whether a buy is currently usable is decided later by hasValidBuy and
					// getFirstValidBuy, not here.
					price.buyV.add(buy);
				}
			}
			else if (elem.isEndTag) {
				// Closing a price adds it to the list; any end tag clears lastElem, so text after
				// it is ignored.
				if (elem.tagName.equals("price")
						&& price != null) {
					downloadedPriceV.add(price);
					
					// A stop request returns with the prices added so far and without the END
					// message.
					if (stopInterface != null && stopInterface.isStopped())
						return;
					
					price = null;
				}
				
				lastElem = null;
			}
		}
		if (stopInterface != null)
			stopInterface.displayMessage("importXML", "END", "", null);
	}
	
	/**
	 * Writes the site's price row and one detail row per price in downloadedPriceV inside a
	 * transaction. The price row stores the current start XML, so the next refresh can compare
	 * dates, and the refresh time. A forced refresh first deletes all detail rows of this site.
	 * Any exception rolls back and reports the error with the title of the price being written; a
	 * stop request rolls back without a message.
	 */
	public void refreshPriceDb(boolean forceRefresh) {
		MySysDataDbSQL sysDataDb = BibleUtil.sysDataDb;
		MyModulePrice price = null;
		try {
			try {
				// A failure to begin a transaction is ignored and the writes go ahead; commit or
				// rollback is still called afterwards.
				sysDataDb.beginTransaction();
			}
			catch(Throwable ignore) {}
			
			
			// refresh price
			long lastDisplayMessage = 0;
			String startUrlXML = MyDownloadSite.getStartUrlXML(priceUrlV, priceUrlDateV);
			Date refresh_date = new Date();
			// setPrice returns the row id, which replaces price_id so that later calls find this
			// row.
			price_id = sysDataDb.setPrice(price_id, siteName, startUrlXML, refresh_date);
			if (forceRefresh)
				sysDataDb.deletePriceDetails(price_id);
			
			for (int i = 0; i < downloadedPriceV.size(); i++) {
				price = (MyModulePrice)downloadedPriceV.get(i);
				boolean lehet = true;
				
				// The existing detail id for this price code is passed to setPriceDetail together
				// with the code.
				int price_detail_id = sysDataDb.getPriceDetailId(price_id, price.priceCode);
				if (lehet) {
					if (stopInterface != null) {
						if (stopInterface.isStopped()) {
							sysDataDb.rollbackTransaction();
							return;
						}
	                    // Progress is shown at most about once every half second, so message
	                    // updates do not slow the loop.
	                    if (System.currentTimeMillis()-lastDisplayMessage > 500) {
	                        lastDisplayMessage = System.currentTimeMillis();
	                        stopInterface.displayMessage("refreshDb", price.title, "", null);
	                    }
					}
					
					// Each price is stored as its own XML from getXML, which loadPriceXML later
					// parses again through importPriceXML.
					String xml_content = price.getXML();
	                
	                byte[] small_image = null;
	                if (small_image == null && !MyUtil.isEmpty(price.smallImageUrl))
	                	small_image = MyUtil.getHttpUrlFile(price.smallImageUrl);
	                byte[] large_image = null;
	                if (large_image == null && !MyUtil.isEmpty(price.largeImageUrl))
	                	large_image = MyUtil.getHttpUrlFile(price.largeImageUrl);
	                
	                refresh_date = new Date();
	                // The shareware types are stored in their own column next to the XML.
	                String shareware_types = price.getSharewareTypes();
	                price_detail_id = sysDataDb.setPriceDetail(price_id, price_detail_id, price.priceCode
	                		, shareware_types, xml_content, price.smallImageUrl, price.largeImageUrl, small_image, large_image, refresh_date);
				}
			}
			
			sysDataDb.commitTransaction();
		}
		catch(Throwable e) {
			sysDataDb.rollbackTransaction();
			
			MyUtil.msgError((price != null ? price.title : "") + "", e);
		}
	}
	
	
	/**
	 * Null when the download row does not exist yet (download_id 0 or less), which makes
	 * isTodayFreshedModule false.
	 */
	public Date getDownloadRefreshDate() throws Throwable {
		Date refresh_date = null;
		if (download_id > 0) {
			refresh_date = BibleUtil.sysDataDb.getDownloadRefreshDate(download_id);
		}
		return refresh_date;
	}
	
	public String getDownloadRefreshPrgVersion() throws Throwable {
		String refresh_prgversion = null;
		if (download_id > 0) {
			refresh_prgversion = BibleUtil.sysDataDb.getDownloadRefreshPrgVersion(download_id);
		}
		return refresh_prgversion;
	}
	
	/**
	 * True only when the stored module refresh date is today and the stored program version equals
	 * "4.1.0".
	 */
	public boolean isTodayFreshedModule() throws Throwable {
		Date refresh_date = getDownloadRefreshDate();
		if (!MyUtil.isToday(refresh_date))
			return false;
		String refresh_prgversion = getDownloadRefreshPrgVersion();
		if (!"4.1.0".equals(refresh_prgversion))
			return false;
		return true;
	}
	
	public void downloadModuleXML() throws Throwable {
		downloadModuleXML(false);
	}
	
	/**
	 * Module counterpart of downloadPriceXML: unless forced it returns when already refreshed
	 * today, then it fetches only the changed catalogue files, imports them and writes the
	 * database.
	 */
	public void downloadModuleXML(boolean forceRefresh) throws Throwable {
		String xmlStr = "";
		if (!forceRefresh)
			if (isTodayFreshedModule())
				return;
		fillStartModuleUrlRefreshValues(forceRefresh);
		if (!MyUtil.isEmpty(startModuleUrl) && moduleUrlV.size() == 0)
			downloadStartModuleUrl();
		for (int i = 0; i < moduleUrlV.size(); i++) {
			if ((Boolean)moduleUrlRefreshV.get(i)) {
				String urlStr = (String)moduleUrlV.get(i);
				
				String content = MyUtil.getHttpUrlData(urlStr, "UTF-8", stopInterface);
				if (content != null)
					xmlStr += "\n" + content;
			}
		}
		// A cancelled download stores nothing, so it deletes none of the stored entries.
		if (stopInterface != null && stopInterface.isStopped())
			return;
		// When nothing was fetched, downloadedModuleV keeps its current contents, and
		// refreshModuleDb still rewrites the download row's start XML and refresh date.
		if (!MyUtil.isEmpty(xmlStr))
			importModuleXML(xmlStr);
		
		refreshModuleDb(forceRefresh);
	}
	
	public void loadModuleXML() throws Throwable {
		loadModuleXML(null);
	}
	
	/**
	 * Rebuilds downloadedModuleV from the stored download details. With no codes it makes one pass
	 * with codeIndex -1, which requests every detail of this site. Otherwise each code is resolved
	 * to its detail id, and codes without a stored row are skipped. Example: codes A and B with
	 * only A stored import only A's XML. A stop request returns before importing and keeps the
	 * previous list.
	 */
	public void loadModuleXML(MyVector moduleCodeV) throws Throwable {
		if (moduleCodeV == null)
			moduleCodeV = new MyVector();
		int start = 0;
		if (moduleCodeV == null || moduleCodeV.size() == 0)
			start = -1;
		
		StringBuilder xmlSb = new StringBuilder(1000);
		for (int codeIndex = start; codeIndex < moduleCodeV.size(); codeIndex++) {
			String moduleCode;
			int download_detail_id;
			if (codeIndex == -1) {
				// -10: all download details
				download_detail_id = -10;
			}
			else {
				moduleCode = (String)moduleCodeV.get(codeIndex);
				download_detail_id = BibleUtil.sysDataDb.getDownloadDetailId(download_id, moduleCode);
			}
			// Only a real row id or the all-details marker leads to a database read.
			if (download_detail_id > 0 || download_detail_id == -10) {
				MyDataStore ds = BibleUtil.sysDataDb.getDownloadDetails(download_id, download_detail_id, null);
				if (ds != null && ds.getRowCount() > 0) {
					for (int i = 0; i<ds.getRowCount(); i++) {
						String xml_content = ds.getStringValueAt(i, "xml_content");
						if (!MyUtil.isEmpty(xml_content)) {
							xmlSb.append(xml_content);
							xmlSb.append("\n\n");
						}
					}
				}
			}
			if (stopInterface != null && stopInterface.isStopped())
				return;
		}
		
		importModuleXML(xmlSb.toString());
	}

	/**
	 * Parses module XML into a new downloadedModuleV using the same lastElem scheme as
	 * importPriceXML, with a module start tag opening a MyModule. Unlike prices, conditions are
	 * checked only when text arrives. The lang and notLang or platform and notPlatform attributes
	 * of the enclosing element decide whether its text is used at all. The platform, notplatform
	 * and minimum version elements can drop the whole module.
	 */
	public void importModuleXML(String xmlStr) throws Throwable {
		if (xmlStr == null)
			xmlStr = "";
        
        downloadedModuleV = new MyVector();
		String osLang = MyLanguageUtil.getMainLanguage();
        
		MyHTMLParser parser = new MyHTMLParser();
		parser.isDecodeHtml = true;
		parser.parse(xmlStr);
        
		MyHtmlElement elem;
		MyHtmlElement lastElem = null;
		MyModule module = null;
		if (stopInterface != null)
			stopInterface.displayMessage("importXML", "START", "", null);
		
		for (int i = 0; i < parser.elemV.size(); i++) {
			elem = parser.getElem(i);
			if (elem.isText) {
				if (lastElem != null && module != null && !MyUtil.isEmpty(elem.text)) {
					boolean isLangHu = false;
					String lang = lastElem.getAttributeValue("lang");
					String notLang = lastElem.getAttributeValue("notLang");
					if (isLangOk(lang, notLang, osLang)) {
						// Only a lang of exactly "hu" sends the name, short name and description
						// into the AltHu fields; text with any other passing language fills the
						// main fields.
						if (lang != null && lang.equals("hu"))
							isLangHu = true;
						
						String platform = lastElem.getAttributeValue("platform");
						String notPlatform = lastElem.getAttributeValue("notPlatform");
						if (isPlatformOk(platform, notPlatform)) {
							if ("platform".equals(lastElem.tagName)) {
								String platform2 = elem.text;
								if (!isPlatformOk(platform2, null)) {
									module = null;
									lastElem = null;
									continue;
								}
							}
							else if ("notplatform".equals(lastElem.tagName)) {
								String notPlatform2 = elem.text;
								if (!isPlatformOk(null, notPlatform2)) {
									module = null;
									lastElem = null;
									continue;
								}
							}
							else if ("modulecode".equals(lastElem.tagName) || "shortname".equals(lastElem.tagName)) {
								module.moduleCode = elem.text;
							}
							else if ("moduleshortname".equals(lastElem.tagName)) {
								if (isLangHu)
									module.moduleShortNameAltHu = elem.text;
								else
									module.moduleShortName = elem.text;
							}
							else if ("title".equals(lastElem.tagName)) {
								if (isLangHu)
									module.moduleNameAltHu = elem.text;
								else
									module.moduleName = elem.text;
							}
							else if ("type".equals(lastElem.tagName)) {
								module.setDbXMLtype(elem.text);
							}
							else if ("version".equals(lastElem.tagName)) {
								module.moduleVersion = elem.text;
							}
							else if ("htmldescription".equals(lastElem.tagName)) {
								if (isLangHu)
									module.moduleDescriptionAltHu = elem.text;
								else
									module.moduleDescription = elem.text;
							}
							else if ("language".equals(lastElem.tagName)) {
								module.lang = elem.text;
							}
							else if ("downloadurl".equals(lastElem.tagName)) {
								module.downloadUrl = elem.text;
							}
							else if ("downloadsize".equals(lastElem.tagName)) {
								module.downloadSize = elem.text;
							}
							else if ("filedate".equals(lastElem.tagName)) {
								// filedate goes through covertStringToInstallDate, while
								// moduledate below uses getInstallDateTime.
								module.fileDate = MyUtil.covertStringToInstallDate(elem.text);
							}
							else if ("smallimageurl".equals(lastElem.tagName)) {
								module.smallImageUrl = elem.text;
							}
							else if ("largeimageurl".equals(lastElem.tagName)) {
								module.largeImageUrl = elem.text;
							}
							else if ("filesize".equals(lastElem.tagName)) {
								module.fileSize = elem.text;
							}
							else if ("minimumprogramversion".equals(lastElem.tagName)) {
								if (BibleUtil.isPC()) {
									// The minimum version is recorded on the module before the
									// check, but a module that fails is discarded anyway.
									module.minimumProgramVersion = elem.text;
									if (MyUtil.compare("4.1.0", elem.text) < 0) {
										module = null;
										lastElem = null;
										continue;
									}
								}
							}
							else if ("minimumandroidprogramversion".equals(lastElem.tagName)) {
								if (BibleUtil.isAndroid()) {
									module.minimumAndroidProgramVersion = elem.text;
									if (MyUtil.compare("4.1.0", elem.text) < 0) {
										module = null;
										lastElem = null;
										continue;
									}
								}
							}
							else if ("minimumiosprogramversion".equals(lastElem.tagName)) {
								if (BibleUtil.isIOS()) {
									module.minimumIOSProgramVersion = elem.text;
									if (MyUtil.compare("4.1.0", elem.text) < 0) {
										module = null;
										lastElem = null;
										continue;
									}
								}
							}
							else if ("recommended".equals(lastElem.tagName)) {
								// Numeric fields are parsed with stringToInt and narrowed to short
								// by the cast.
								module.recommendedLevel = (short)MyUtil.stringToInt(elem.text);
							}
							else if ("downloadorder".equals(lastElem.tagName)) {
								module.downloadOrder = (short)MyUtil.stringToInt(elem.text);
							}
							else if ("isfree".equals(lastElem.tagName)) {
								module.isFree = MyUtil.stringToBoolean(elem.text);
							}
							else if ("sharewaretype".equals(lastElem.tagName)) {
								module.sharewareType = elem.text;
							}
							else if ("sharewarename".equals(lastElem.tagName)) {
								module.sharewareName = elem.text;
							}
							else if ("trialdays".equals(lastElem.tagName)) {
								module.trialDays = (short)MyUtil.stringToInt(elem.text);
							}
							else if ("trialdaysnewprgversion".equals(lastElem.tagName)) {
								module.trialDaysNewPrgVersion = (short)MyUtil.stringToInt(elem.text);
							}
							else if ("iswithstrong".equals(lastElem.tagName)) {
								module.isWithStrong = MyUtil.stringToBoolean(elem.text);
							}
							else if ("valid".equals(lastElem.tagName)) {
							}
							else if ("topic".equals(lastElem.tagName)) {
								module.topic = elem.text;
							}
							else if ("author".equals(lastElem.tagName)) {
								module.author = elem.text;
							}
							else if ("publisher".equals(lastElem.tagName)) {
								module.publisher = elem.text;
							}
							else if ("christiangroup".equals(lastElem.tagName)) {
								module.christiangroup = elem.text;
							}
							else if ("moduledate".equals(lastElem.tagName)) {
								module.moduleDate = MyUtil.getInstallDateTime(elem.text);
							}
							
							// As in importPriceXML, cdata text clears lastElem, so no later chunk
							// is stored under the same tag.
							if ("cdata".equals(elem.tagName)) {
								lastElem = null;
							}
						}
					}
				}
			}
			else if (elem.isStartTag) {
				lastElem = elem;
				// Every start tag becomes lastElem with no attribute checks here; a new module tag
				// discards any module left unclosed.
				if (elem.tagName.equals("module")) {
					module = new MyModule("");
				}
			}
			else if (elem.isEndTag) {
				// Closing a module adds it; a stop request then returns with the modules added so
				// far and without the END message.
				if (elem.tagName.equals("module")
						&& module != null) {
					downloadedModuleV.add(module);
					
					if (stopInterface != null && stopInterface.isStopped())
						return;
					
					module = null;
				}
				
				lastElem = null;
			}
		}
		if (stopInterface != null)
			stopInterface.displayMessage("importXML", "END", "", null);
	}

	/**
	 * Writes the download row and one detail row per module inside a transaction. A module with an
	 * empty name is not stored, and its existing row is deleted. Unless forced, a stored row whose
	 * module date equals the new date is left untouched. Failures roll back and report the current
	 * module code.
	 */
	public void refreshModuleDb(boolean forceRefresh) {
		MySysDataDbSQL sysDataDb = BibleUtil.sysDataDb;
		MyModule module = null;
		try {
			try {
				sysDataDb.beginTransaction();
			}
			catch(Throwable ignore) {}
			
			String startUrlXML = MyDownloadSite.getStartUrlXML(moduleUrlV, moduleUrlDateV);
			Date refresh_date = new Date();
			// setDownload returns the row id, which replaces download_id for the detail lookups
			// below and for later calls.
			download_id = sysDataDb.setDownload(download_id, siteName, startUrlXML, refresh_date);
			
			long lastDisplayMessage = 0;
			for (int i = 0; i < downloadedModuleV.size(); i++) {
				module = (MyModule)downloadedModuleV.get(i);
				int dowload_detail_id = -1;
				dowload_detail_id = sysDataDb.getDownloadDetailId(download_id, module.moduleCode);
				if (!MyUtil.isEmpty(module.moduleName)) {
					boolean lehet = true;
					// Skipping needs all three: an existing row, no forced refresh and a module
					// date. A module without a date is always rewritten.
					if (dowload_detail_id > 0 && !forceRefresh && module.moduleDate != null) {
						Date oldDate = sysDataDb.getDownloadDetailModuleDate(dowload_detail_id);
						if (oldDate != null && oldDate.equals(module.moduleDate)) {
							lehet = false;
						}
					}
					
					if (lehet) {
						if (stopInterface != null) {
							// A stop request rolls back every write of this run, including the
							// download row.
							if (stopInterface.isStopped()) {
								sysDataDb.rollbackTransaction();
								return;
							}
		                    if (System.currentTimeMillis()-lastDisplayMessage > 500) {
		                        lastDisplayMessage = System.currentTimeMillis();
		                        stopInterface.displayMessage("refreshDb", module.moduleCode, "", null);
		                    }
						}
						
						dowload_detail_id = sysDataDb.setDownloadDetail(download_id, dowload_detail_id, module);
					}
					
				}
				else {
					if (dowload_detail_id > 0)
						sysDataDb.deleteDownloadDetail(download_id, dowload_detail_id);
				}
			}
			
			// A forced refresh also deletes stored rows whose code is not in downloadedModuleV.
			// Example: stored codes A, B and C with downloaded A and C delete only B's row.
			if (forceRefresh) {
				MyDataStore ds = sysDataDb.getDownloadDetails(download_id, -1, null);
				if (ds != null && ds.getRowCount() > 0) {
					for (int i = 0; i < ds.getRowCount(); i++) {
						String module_code = ds.getStringValueAt(i, "module_code");
						boolean volt = false;
						for (int j = 0; j < downloadedModuleV.size(); j++) {
							module = (MyModule)downloadedModuleV.get(j);
							if (module.moduleCode != null && module.moduleCode.equals(module_code)) {
								volt = true;
								break;
							}
						}
						if (!volt) {
							int dowload_detail_id = ds.getIntegerValueAt(i, "id");
							sysDataDb.deleteDownloadDetail(download_id, dowload_detail_id);
						}
					}
				}
			}
			
			sysDataDb.commitTransaction();
		}
		catch(Throwable e) {
			sysDataDb.rollbackTransaction();
			
			MyUtil.msgError((module != null ? module.moduleCode : "") + "", e);
		}
	}

}
