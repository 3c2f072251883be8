/*
 * Builds report element objects from XML text with a SAX parser. parseString wraps bare fragments
 * in a Report root, clears the result list and parses. The inner handler creates one element per
 * recognised tag, copies each attribute into the matching property and appends the element to
 * objects, which the getters then read by position. Parser and handler are created once and
 * reused, so one instance parses one string at a time. Two static helpers escape and unescape the
 * five XML special characters.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ReportXML implements ReportStatics {

	//adattagok-------------------------------------------------
	public  ReportPanel parentPanel = null;
	
	private SAXParserFactory factory;
	private SAXParser saxParser;
	private XMLReader parser;
	private SAXModelBuilder modelBuilder;
	
	public  MyVector objects; 

	
	public ReportXML(ReportPanel parentPanel) throws Throwable{
		this.parentPanel = parentPanel;
		factory = SAXParserFactory.newInstance();
		// no external entities or DTDs are resolved while parsing report definitions
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		saxParser = factory.newSAXParser();
		parser = saxParser.getXMLReader();
		modelBuilder = new SAXModelBuilder();
		parser.setContentHandler(modelBuilder);
		objects = new MyVector();
	}
	public ReportObject parseString(String str) throws Throwable {
		// Input without an XML declaration is taken as a run of element tags and given a
		// declaration and a Report root, so it parses as one document. The Report tag itself
		// creates no object.
		if (!str.startsWith("<?xml ")) {
			str = "<?xml version=\"1.0\" ?>\n<Report>\n"+str+"\n</Report>";
		}
		// A fresh list on each call keeps results from an earlier parse out of this one.
		objects = new MyVector();
		parser.parse(new InputSource(new StringReader(str)));		
		return getFirstReportObject();
	}

	public ReportObject getFirstReportObject() {
		if (objects.size()!=0) return getReportObject(0);
		else                   return null;
	}	
	
	public ReportObject getReportObject(int pos) {
		// Positions past the last element give null rather than an exception.
		if ((objects.size()-1)>=pos) return (ReportObject)objects.get(pos);
		else                         return null;
	}	

	public class SAXModelBuilder extends DefaultHandler {
	        
	  public SAXModelBuilder() {
	  }
	
 	  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			ReportObject object = null;
			// Tag names are compared case-insensitively. Any other tag, including Report, is
			// ignored and its attributes are dropped.
			String qNameUpper = qName.toUpperCase();
	    if(qNameUpper.equalsIgnoreCase("LABEL"))            object = new ReportLabel(parentPanel);
      else if(qNameUpper.equalsIgnoreCase("FIELD"))       object = new ReportField(parentPanel);
      else if(qNameUpper.equalsIgnoreCase("LINE"))        object = new ReportLine(parentPanel);
      else if(qNameUpper.equalsIgnoreCase("IMAGE"))       object = new ReportImage(parentPanel);
      else if(qNameUpper.equalsIgnoreCase("RECTANGLE"))   object = new ReportRectangle(parentPanel);
      else if(qNameUpper.equalsIgnoreCase("WINDOW"))      object = new ReportWindow(parentPanel);
      else if(qNameUpper.equalsIgnoreCase("HEADER"))      object = new ReportBand(parentPanel, BAND_TYPE_HEADER);
      else if(qNameUpper.equalsIgnoreCase("GROUPHEADER1"))object = new ReportBand(parentPanel, BAND_TYPE_GROUP_HEADER_1);
      else if(qNameUpper.equalsIgnoreCase("DETAIL"))      object = new ReportBand(parentPanel, BAND_TYPE_DETAIL);
      else if(qNameUpper.equalsIgnoreCase("SUMMARY"))     object = new ReportBand(parentPanel, BAND_TYPE_SUMMARY);
      else if(qNameUpper.equalsIgnoreCase("GROUPFOOTER1"))object = new ReportBand(parentPanel, BAND_TYPE_GROUP_FOOTER_1);
      else if(qNameUpper.equalsIgnoreCase("FOOTER"))      object = new ReportBand(parentPanel, BAND_TYPE_FOOTER);
      else return;

      for (int ii=0; ii<attributes.getLength(); ii++) {
       	String attrStr = attributes.getQName(ii);
        attrStr = attrStr.trim().toUpperCase();
				Object value = attributes.getValue(ii);

				// The attribute "width" becomes P_WIDTH. The code must be one the element
				// registered in its property list. Otherwise it is printed and skipped.
				String propertyCode = "P_"+attrStr;
				int i = 0;
				for (; i<object.propertiesV.size(); i++) {
					String segeds = object.getPropCode(i);
					if (propertyCode.equals(segeds)) {
						break;
					}
				}
				if (i>=object.propertiesV.size()) {
					MyUtil.println("              Kimaradt:"+propertyCode);
					continue;
				}
				
				if (   (propertyCode.equals(P_FOREGROUND))
				 	  ||(propertyCode.equals(P_BACKGROUND))
				   ) {
					// Colors are stored as "type,value". A type other than COLOR_TYPE_NORMAL
					// builds the color from the type alone, while a normal type builds it from the
					// second number.
					int colorPos = ((String)value).indexOf(",");
					String value1 = ((String)value).substring(0, colorPos);
					String value2 = ((String)value).substring(colorPos+1);
					int segedi1 = MyDataStore.convertToInteger(value1);
					int segedi2 = MyDataStore.convertToInteger(value2);
					if (segedi1!=ReportColor.COLOR_TYPE_NORMAL) {
						value = new ReportColor(segedi1, 0);
					} else {
						value = new ReportColor(segedi2);
					}
				}

				// Every value, color or not, then goes through the shared string-to-value
				// conversion before it is set.
				value = ReportObject.convertStringToPropValue(propertyCode, value);
				object.setPropertyValue(propertyCode, value);
    	} 
      // Only recognised tags reach this point, so objects holds the elements in document order.
      objects.add(object);
		} 

	  /**
	   * Closing tags and text content carry nothing, since all data comes from attributes.
	   */
	  public void endElement(String uri, String localName, String qName) throws SAXException {
		} 
	  public void characters(char ch[], int start, int length) {
		} 
	} // End of inner class 
	
	
	//Statik sajat fuggvenyek
	public static String convertToXML(String str) {
		// The ampersand is replaced first so that entities added by the later steps are not
		// escaped again. "<" becomes "&lt;", not "&amp;lt;".
		str = MyUtil.replaceAll(str, "&", "&amp;");
		str = MyUtil.replaceAll(str, "<", "&lt;");
		str = MyUtil.replaceAll(str, ">", "&gt;");
		str = MyUtil.replaceAll(str, "'", "&apos;");
		str = MyUtil.replaceAll(str, "\"", "&quot;");
		return str;
	}	

	public static String convertFromXML(String str) {
		str = MyUtil.replaceAll(str, "&lt;", "<");
		str = MyUtil.replaceAll(str, "&gt;", ">");
		str = MyUtil.replaceAll(str, "&apos;", "'");
		str = MyUtil.replaceAll(str, "&quot;", "\"");
		// The ampersand is replaced last so that an escaped entity decodes only once. "&amp;lt;"
		// becomes "&lt;", not "<".
		str = MyUtil.replaceAll(str, "&amp;", "&");
		return str;
	}	


}/*Class*/
