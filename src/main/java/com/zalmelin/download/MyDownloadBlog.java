/*
 * Fetches a list of blog feed URLs with dates, works out which feeds changed since the list saved
 * on the last run, downloads those feeds, parses their blog entries and stores them in the system
 * database. downloadXML drives the flow: fillStartUrlRefreshValues compares the current list with
 * the saved one, the flagged feeds are fetched and joined, importXML turns them into MyBlog
 * objects in myBlogV, and refreshDb or refreshProperty stores the result. urlV, urlDateV and
 * urlRefreshV are parallel vectors read by the same index. The saved list, refresh time and
 * version string in sysDataProperties let a later run skip feeds, or the whole run on the same
 * day.
 */
package com.zalmelin.download;

import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.dialogs.MyBlog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Date;

public class MyDownloadBlog {

	/**
	 * URL of the XML list naming each feed; when empty or null, urlV is used as given and is never
	 * reloaded.
	 */
	public String startUrl;
	/**
	 * Feed URLs; urlDateV holds the date and urlRefreshV the refresh flag for the same index.
	 */
	public MyVector urlV;
	public MyVector urlDateV;
	/**
	 * One Boolean per feed, rebuilt by fillStartUrlRefreshValues; true means the feed is fetched
	 * in downloadXML.
	 */
	public MyVector urlRefreshV;
	/**
	 * Optional progress and cancel hook; while null, no messages are shown and no stop check is
	 * made.
	 */
	MyStopInterface stopInterface;
	/**
	 * Blogs parsed by the latest importXML call, in the order they appear in the feeds.
	 */
	public MyVector myBlogV;

	public MyDownloadBlog(String startUrl) {
		super();
		this.startUrl = startUrl;
		myInit();
	}

	public MyDownloadBlog(MyVector urlV) {
		super();
		this.urlV = urlV;
		myInit();
	}

	/**
	 * Pads urlDateV with nulls up to the length of urlV so both can be read by one index; a null
	 * date is written as today's date by getStartUrlXML and compared as a fixed early date by
	 * fillStartUrlRefreshValues.
	 */
	public void myInit() {
		if (urlV == null) {
			urlV = new MyVector();
		}
		if (urlDateV == null) {
			urlDateV = new MyVector();
		}
		for (int i = urlDateV.size(); i < urlV.size(); i++) {
			urlDateV.add(null);
		}
		myBlogV = new MyVector();
	}

	public static MyDownloadBlog getDefSite() throws Throwable {
		String startUrl="";
		startUrl="http://www.modulehost.example/download/module/blogs.xml";
		MyDownloadBlog site = new MyDownloadBlog(startUrl);
		return site;
	}

	/**
	 * Replaces both vectors with the freshly parsed list; with an empty startUrl they stay empty,
	 * and a null fetch result parses to no entries.
	 */
	private void downloadStartUrl() throws Throwable {
		urlV = new MyVector();
		urlDateV = new MyVector();
		if (!MyUtil.isEmpty(startUrl)) {
			String xmlStr = MyUtil.getHttpUrlData(startUrl, "UTF-8", stopInterface);
			importStartUrl(xmlStr, urlV, urlDateV);
		}
	}

	/**
	 * Appends the url and date attributes of every blog start tag to the two vectors in document
	 * order, so their indexes match. An absent or empty date, or one getInstallDateTime returns
	 * null for, becomes today's date with the time cut off.
	 */
	private static void importStartUrl(String xmlStr, MyVector urlV, MyVector urlDateV) throws Throwable {
		if (xmlStr==null) {
			xmlStr = "";
		}
		MyHTMLParser parser = new MyHTMLParser();
		parser.isDecodeHtml = true;
		parser.parse(xmlStr);
		for (int i = 0; i < parser.elemV.size(); i++) {
			MyHtmlElement elem = parser.getElem(i);
			if (!elem.isText && elem.isStartTag) {
				if ("blog".equals(elem.tagName)) {
					String url = elem.getAttributeValue("url");
					String dateStr = elem.getAttributeValue("date");
					Date date = null;
					if (!MyUtil.isEmpty(dateStr)) {
						date = MyUtil.getInstallDateTime(dateStr);
					}
					if (date == null) {
						date = new Date();
						date = MyUtil.getOnlyDate(date);
					}
					urlV.add(url);
					urlDateV.add(date);					
				}
			}
		}
	}

	/**
	 * Marks every feed for download and returns whether at least one stays marked. Unless forced,
	 * a feed is unmarked when the saved list has the same URL with an equal date, a missing date
	 * on either side counting as the same fixed date. Example: current list a(d1), b(d2) against
	 * saved a(d1), b(d0) gives flags false, true and returns true.
	 */
	private boolean fillStartUrlRefreshValues(boolean forceRefresh) throws Throwable {
		if (!MyUtil.isEmpty(startUrl) && urlV.size() == 0) {
			downloadStartUrl();
		}
		// Every feed starts marked; the saved list can only clear flags, so a URL new to the list
		// is always fetched.
		urlRefreshV = new MyVector();
		for (int i = 0; i < urlV.size(); i++) {
			urlRefreshV.add(true);
		}
		if (!forceRefresh) {
			// The stored default is an empty string, which parses to no entries and leaves every
			// flag true.
			String xmlStr = getRefreshLastXML();
			if (xmlStr != null) {
				MyVector oldUrlV = new MyVector();
				MyVector oldUrlDateV = new MyVector();
				importStartUrl(xmlStr, oldUrlV, oldUrlDateV);
				for (int i = 0; i < oldUrlV.size(); i++) {
					String oldUrl = (String)oldUrlV.get(i);
					Date oldDate = (Date)oldUrlDateV.get(i);
					if (oldDate == null) {
						oldDate = MyUtil.getDate(2000, 1, 1);
					}

					int newIndex = urlV.indexOf(oldUrl);
					if (newIndex != -1) {
						Date newDate = (Date)urlDateV.get(newIndex);
						if (newDate == null) {
							newDate = MyUtil.getDate(2000, 1, 1);
						}

						// compare old & new date
						// if equal, then refresh not needed
						if (oldDate.equals(newDate)) {
							urlRefreshV.set(newIndex, false);
						}
					}
				}
			}
		}
		// is minimum one refresh needed ?
		boolean needRefresh = false;
		for (int i = 0; i < urlRefreshV.size(); i++) {
			boolean refresh = (Boolean)urlRefreshV.get(i);
			
			if (refresh) {
				needRefresh = true;
				break;
			}
		}
		return needRefresh;
	}

	// urlV and its urlDateV
	public static String getStartUrlXML(MyVector urlV, MyVector urlDateV) {
		// Writes the same blog url/date layout that importStartUrl reads, so refreshProperty can
		// save the list and a later run can parse it back for comparison. A date index beyond
		// urlDateV or a null date is written as today's date.
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");sb.append("\n");

		sb.append("<source>");sb.append("\n");
		for (int i = 0; i < urlV.size(); i++) {
			String urlStr = (String)urlV.get(i);

			String dateStr = "";
			Date date = null;
			if (urlDateV != null && urlDateV.size()-1 >= i) {
				date = (Date)urlDateV.get(i);
			}
			if (date == null) {
				date = new Date();
				date = MyUtil.getOnlyDate(date);
			}
			dateStr = MyUtil.getInstallDateTimeString(date);

			sb.append("<blog url=\"" + urlStr + "\" date=\"" + dateStr + "\" />");sb.append("\n");
		}
		sb.append("</source>");sb.append("\n");

		return sb.toString();
	}

	/**
	 * Returns the list saved by refreshProperty, or an empty string when none has been saved.
	 */
	public String getRefreshLastXML() throws Throwable {
		String xml;
		xml = BibleUtil.sysDataProperties.getProperty("BLOG_REFRESH_LAST_XML", "");
		return xml;
	}

	/**
	 * Null when no refresh time has been stored.
	 */
	public Date getRefreshDate() throws Throwable {
		Date refresh_date = null;
		String str = BibleUtil.sysDataProperties.getProperty("BLOG_REFRESH_DATETIME", "");
		if (!MyUtil.isEmpty(str)) {
			refresh_date = MyUtil.getInstallDateTime(str);
		}
		return refresh_date;
	}

	public String getRefreshPrgVersion() throws Throwable {
		String refresh_prgversion = null;
		String str = BibleUtil.sysDataProperties.getProperty("BLOG_REFRESH_PRGVERSION", "");
		refresh_prgversion = str;
		return refresh_prgversion;
	}

	/**
	 * True only when the last stored refresh was today and was written with version string 4.1.0;
	 * downloadXML uses this to return without any download.
	 */
	public boolean isTodayFreshed() throws Throwable {
		Date refresh_date = getRefreshDate();
		if (!MyUtil.isToday(refresh_date)) {
			return false;
		}
		
		String refresh_prgversion = getRefreshPrgVersion();
		if (!"4.1.0".equals(refresh_prgversion)) {
			return false;
		}

		return true;
	}

	// download and store
	public void downloadXML() throws Throwable {
		// Unforced run: feeds are skipped when today's refresh already exists or their dates match
		// the saved list.
		downloadXML(false);
	}


	/**
	 * A stored version string other than 4.1.0 forces a full refresh, so entries saved by another
	 * version are all fetched again. An unforced call returns at once when today's refresh is
	 * already stored.
	 */
	public void downloadXML(boolean forceRefresh) throws Throwable {
		String xmlStr = "";

		String refresh_prgversion = getRefreshPrgVersion();
		if (!"4.1.0".equals(refresh_prgversion)) {
			forceRefresh = true;
		}
		
		if (!forceRefresh && isTodayFreshed()) {
			return;
		}

		fillStartUrlRefreshValues(forceRefresh);


		int refreshCount = 0;
		//download xml
		if (!MyUtil.isEmpty(startUrl) && urlV.size() == 0) {
			downloadStartUrl();
		}
		for (int ii = 0; ii < urlV.size(); ii++) {
			// urlRefreshV was rebuilt to the size of urlV in fillStartUrlRefreshValues, so this
			// index is always present.
			boolean refresh = (Boolean)urlRefreshV.get(ii);
			if (refresh) {
				String urlStr = (String)urlV.get(ii);
	
				String str = MyUtil.getHttpUrlData(urlStr, "UTF-8", stopInterface);			
	
				if (!MyUtil.isEmpty(str)) {
					// Each feed is appended after a newline and the result is parsed as one stream
					// by importXML. A feed returning null or nothing is skipped and does not count
					// as refreshed.
					xmlStr = xmlStr + "\n" + str;
					refreshCount++;
				}
			}
		}//for ii

		// With nothing fetched, importXML is not called and myBlogV keeps whatever it held before.
		if (!MyUtil.isEmpty(xmlStr)) {
			importXML(xmlStr);
		}

		// if all urls were refreshed, old blogs can be deleted too
		forceRefresh = (refreshCount == urlV.size());


		//store in db
		if (refreshCount > 0) {
			// forceRefresh now holds only when every feed was fetched, which lets refreshDb delete
			// stored blogs absent from myBlogV; example: 2 of 3 feeds fetched gives refreshCount
			// 2, not equal to 3, so nothing is deleted. With no feed fetched, only the saved list
			// and refresh time are updated, so later runs today return early.
			refreshDb(forceRefresh);
		} else {
			// only refresh properties
			refreshProperty();
		}

	}//downloadXML

	/**
	 * Parses one or more joined feeds into myBlogV, replacing its previous content. A blog start
	 * tag opens a new MyBlog, each text node fills the field named by the latest start tag, and
	 * the blog end tag appends the blog. Setting blog to null drops the entry: its text and end
	 * tag are ignored until the next blog start tag.
	 */
	public void importXML(String xmlStr) throws Throwable {
		if (xmlStr==null) {
			xmlStr = "";
		}
		myBlogV = new MyVector();
		// Main language used by the lang checks on field tags and on condition tags.
		String osLang = MyLanguageUtil.getMainLanguage();

		MyHTMLParser parser = new MyHTMLParser();
		parser.isDecodeHtml = true; 
		parser.parse(xmlStr);
		MyHtmlElement lastElem = null;
		MyBlog blog = null;
		
		if (stopInterface!=null) {
			stopInterface.displayMessage("importXML", "START", "", null);
		}
		
		for (int i = 0; i < parser.elemV.size(); i++) {
			MyHtmlElement elem = parser.getElem(i);

			if (elem.isText) {
				if (lastElem != null && blog!=null) {
					// Blank text, such as whitespace between tags, is skipped.
					if (MyUtil.isEmpty(elem.text)) {
						continue;
					}

					// eleme-it ellenorzese
					// lang
					String lang = lastElem.getAttributeValue("lang");
					String notLang = lastElem.getAttributeValue("notLang");
					// Field tags may carry lang, notLang, platform and notPlatform; text failing
					// them is skipped, so a blog can hold one title per language and the last
					// matching one is kept.
					if (!MyDownloadSite.isLangOk(lang, notLang, osLang)) {
						continue;
					}
					String platform = lastElem.getAttributeValue("platform");
					String notPlatform = lastElem.getAttributeValue("notPlatform");
					if (!MyDownloadSite.isPlatformOk(platform, notPlatform)) {
						continue;
					}
					
					// Unrecognised tag names fall through without effect, so unknown fields in a
					// feed are ignored.
					if ("code".equals(lastElem.tagName)) {
						blog.code = elem.text;
					} else if ("title".equals(lastElem.tagName)) {
						blog.title = elem.text;
					} else if ("subtitle".equals(lastElem.tagName)) {
						blog.subtitle = elem.text;
					} else if ("text".equals(lastElem.tagName)) {
						blog.text = elem.text;
					} else if ("valid_to_datetime".equals(lastElem.tagName)) {
						blog.valid_to_datetime = MyUtil.getInstallDateTime(elem.text);
					} else if ("is_visible".equals(lastElem.tagName)) {
						blog.isVisible = MyUtil.stringToBoolean(elem.text);
					} else if ("popup_from_datetime".equals(lastElem.tagName)) {
						blog.popup_from_datetime = MyUtil.getInstallDateTime(elem.text);
					} else if ("popup_to_datetime".equals(lastElem.tagName)) {
						blog.popup_to_datetime = MyUtil.getInstallDateTime(elem.text);
					} else if ("popup_days_from_install".equals(lastElem.tagName)) {
						blog.popup_days_from_install = MyUtil.stringToInt(elem.text);
					} else if ("popup_days_from_last_install".equals(lastElem.tagName)) {
						blog.popup_days_from_last_install = MyUtil.stringToInt(elem.text);
					}  
					// A text node tagged cdata clears lastElem, so no further text is stored under
					// the same field.
					if ("cdata".equals(elem.tagName)) {
						lastElem = null;
					}
				}
			} else if (elem.isStartTag) {
				lastElem = elem;
				if (elem.tagName.equals("blog")) {
					blog = new MyBlog();
				} else if (elem.tagName.equals("condition")) {
					// the checks stop at the first failed condition
					conditionCheck: {
						String str;
						str = elem.getAttributeValue("lang");
						// Each attribute of a condition tag is checked only when present, and the
						// first failure drops the whole blog. These attribute names are lowercase,
						// unlike notLang and notPlatform read on field tags.
						if (MyUtil.isEmpty(str) || MyDownloadSite.isLangOk(str, null, osLang)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notlang");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isLangOk(null, str, osLang)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}


						str = elem.getAttributeValue("prglang");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isPrgLangOk(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notprglang");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isPrgLangOk(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}
						

						str = elem.getAttributeValue("hostlang");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isHostLangOk(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("nothostlang");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isHostLangOk(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}
						

						str = elem.getAttributeValue("locale");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isLocaleOk(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notlocale");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isLocaleOk(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}
						
						str = elem.getAttributeValue("platform");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isPlatformOk(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notplatform");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isPlatformOk(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("minimumprogramversion");
						// Version limits only apply on their own platform: the plain form on PC,
						// the android and ios forms on those systems. Each compares the fixed
						// string 4.1.0 against the attribute with MyUtil.compare; a minimum passes
						// at zero or more, a maximum at zero or less.
						if (MyUtil.isEmpty(str) ||(!BibleUtil.isPC()) || (MyUtil.compare("4.1.0", str)>=0)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("minimumandroidprogramversion");
						if (MyUtil.isEmpty(str) ||(!BibleUtil.isAndroid()) || (MyUtil.compare("4.1.0", str)>=0)) {
							// nothing						
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("minimumiosprogramversion");
						if (MyUtil.isEmpty(str) ||(!BibleUtil.isIOS()) || (MyUtil.compare("4.1.0", str)>=0)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("maximumprogramversion");
						if (MyUtil.isEmpty(str) ||(!BibleUtil.isPC()) || (MyUtil.compare("4.1.0", str)<=0)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("maximumandroidprogramversion");
						if (MyUtil.isEmpty(str) ||(!BibleUtil.isAndroid()) || (MyUtil.compare("4.1.0", str)<=0)) {
							// nothing						
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("maximumiosprogramversion");
						if (MyUtil.isEmpty(str) ||(!BibleUtil.isIOS()) || (MyUtil.compare("4.1.0", str)<=0)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("email");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isEmailOk(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notemail");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isEmailOk(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("country");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isCountryOk(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notcountry");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isCountryOk(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("country3");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isCountry3Ok(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notcountry3");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isCountry3Ok(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("moduledownloaded");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isModuleDownloadedOk(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notmoduledownloaded");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isModuleDownloadedOk(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("moduleregistered");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isModuleRegisteredOk(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notmoduleregistered");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isModuleRegisteredOk(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("sharewareregistered");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isSharewareRegisteredOk(str, null)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("notsharewareregistered");
						if (MyUtil.isEmpty(str) || MyDownloadSite.isSharewareRegisteredOk(null, str)) {
							// nothing
						} else {
							blog = null; lastElem = null;
							break conditionCheck;
						}

						str = elem.getAttributeValue("emailempty");
						// emailempty yes keeps the blog only while the registration email is
						// empty, and no only while it is set; any other value has no effect.
						if (MyUtil.isEmpty(str)) {
							// nothing
						} else {
							MyRegWeb regWeb = MyRegWeb.getDefRegWeb(BibleUtil.zalmeLin);
							if ("yes".equalsIgnoreCase(str)) {
								if (!MyUtil.isEmpty(regWeb.email)) {
									blog = null; lastElem = null;
								}
							} else if ("no".equalsIgnoreCase(str)) {
								if (MyUtil.isEmpty(regWeb.email)) {
									blog = null; lastElem = null;
								}
							}
						}
					}

					
				}

			} else if (elem.isEndTag) {
				// Only a blog end tag stores the entry; every end tag clears lastElem, so text
				// after it belongs to no field.
				if (elem.tagName.equals("blog")) {
					if (blog!=null) {
						myBlogV.add(blog);
						// A stop request ends parsing after the blog just stored; the END message
						// is not sent and myBlogV keeps the blogs gathered so far.
						if (stopInterface != null && stopInterface.isStopped()) {
							return;
						}

						blog = null;
					}
				}
				lastElem = null;
			}
			

		}//for i
		
		if (stopInterface!=null) {
			stopInterface.displayMessage("importXML", "END", "", null);
		}
	}//importXML

	

	/**
	 * Writes myBlogV and the refresh properties inside one transaction; any failure rolls back and
	 * reports the code of the blog being handled, or an empty code when none was reached. A
	 * failure to begin the transaction is caught and the writes still run.
	 */
	public void refreshDb(boolean forceRefresh) {
		MySysDataDbSQL sysDataDb = BibleUtil.sysDataDb;
		MyBlog blog = null;
		try {
			try {
				sysDataDb.beginTransaction();
			} catch (Throwable e ) {}
			
			for (int i=0; i < myBlogV.size(); i++) {
				blog = (MyBlog)myBlogV.get(i);
				int blog_id = -1;
				// The id found for the code is passed on to setBlog; a positive value marks a
				// stored blog whose read state is carried over.
				blog_id = sysDataDb.getBlogId(blog.code);
				// if it already exists,
				// then retain old values
				if (blog_id > 0) {
					blog.isRead = sysDataDb.isBlogRead(blog_id);
					// A blog the feed sends as hidden is stored hidden; a visible one takes the
					// stored visibility instead.
					if (blog.isVisible) {
						// keep the stored visibility,
						// the user may have changed it
						blog.isVisible = sysDataDb.isBlogVisible(blog_id);
					}
				 }				
				blog_id = sysDataDb.setBlog(
						blog_id, 
						blog.code, 
						blog.title,
						blog.subtitle,
						blog.text,
						blog.received_datetime,
						blog.valid_to_datetime,
						blog.isRead,
						blog.isVisible,
						blog.popup_from_datetime,
						blog.popup_to_datetime,
						blog.popup_days_from_install,
						blog.popup_days_from_last_install
						);
				// A stop request rolls back every blog written so far in this call and skips the
				// property update.
				if (stopInterface != null && stopInterface.isStopped()) {
					sysDataDb.rollbackTransaction();
					return;
				}
	
			}
			
			if (forceRefresh) {
				// Delete old (received) blogs.
				// If the code is not among the downloaded blogs, then delete.
				MyDataStore ds = sysDataDb.getBlogs();
				// A stored row is kept only if some downloaded blog has the same code; example:
				// stored codes a, b, c with downloaded a, c deletes b. Blogs dropped by a
				// condition are not in myBlogV and so are deleted too.
				if (ds!=null && ds.getRowCount() > 0) {
					for (int ii=0; ii < ds.getRowCount(); ii++) {
						String code = ds.getStringValueAt(ii, "code");
						boolean volt=false;
						for (int i=0; i < myBlogV.size(); i++) {
							blog = (MyBlog)myBlogV.get(i);
							if (blog.code!=null && blog.code.equals(code)) {
								volt=true;
								break;
							}
							if (volt) {break;}
						}//for i
						if (!volt) {
							int id = ds.getIntegerValueAt(ii, "id");
							sysDataDb.deleteBlog(id);
						}
						
					}
				}//if
			}//forceRefresh	
			
            
			// Called before commit, so an exception thrown here rolls back the blog writes as
			// well.
			refreshProperty();

			sysDataDb.commitTransaction();
		} catch (Throwable e) {
			sysDataDb.rollbackTransaction();
			MyUtil.msgError((blog!=null)?blog.code:"", e);
		}
	}//refreshDb



	/**
	 * Records the current feed list with dates, the time now and the version string 4.1.0;
	 * isTodayFreshed and fillStartUrlRefreshValues read these back to skip a whole run or
	 * unchanged feeds.
	 */
	public void refreshProperty() {
		String startUrlXML = getStartUrlXML(urlV, urlDateV);
		BibleUtil.sysDataProperties.setProperty("BLOG_REFRESH_LAST_XML", startUrlXML);	
		
		Date refresh_date = new Date();
		BibleUtil.sysDataProperties.setProperty("BLOG_REFRESH_DATETIME", MyUtil.getInstallDateTimeString(refresh_date));

		BibleUtil.sysDataProperties.setProperty("BLOG_REFRESH_PRGVERSION", "4.1.0");

	}
	
}//class
