/*
 * Shared constant table for the report editor. It holds drag operation codes, property codes and
 * element and band types, plus the string values allowed for edit styles, borders, pen styles, pen
 * orientations and data types. Classes implement the interface to use the names unqualified. The
 * XML parser matches attribute names against the property codes.
 */
package com.zalmelin.uiutil;

public interface ReportStatics {

	/**
	 * Resize codes put the vertical part in the tens (10 top, 20 bottom) and the horizontal part
	 * in the units (1 right, 2 left). A corner is the sum of the two, so top right is 10 + 1 = 11
	 * and bottom left is 20 + 2 = 22. MOVE is 0, with neither part set.
	 */
	public static final int MOVE                       = 0;
	public static final int RESIZE_TOP                 = 10;
	public static final int RESIZE_BOTTOM              = 20;
	public static final int RESIZE_RIGHT              = 1;
	public static final int RESIZE_LEFT               = 2;
	public static final int RESIZE_TOP_RIGHT_CORNER    = 11;
	public static final int RESIZE_TOP_LEFT_CORNER     = 12;
	public static final int RESIZE_BOTTOM_RIGHT_CORNER = 21;
	public static final int RESIZE_BOTTOM_LEFT_CORNER  = 22;
	
	public static final int BORDER_THICKNESS           = 4; 
	public static final int MIN_THICKNESS              = 8; 
	
	public static final int BAND_SIZE      						 = 15;		

	
	//PROPERTY-CODE-ek
	public static final String P_TYPE              = "P_TYPE";
	/**
	 * The parser turns an attribute into a code by upper-casing its name and prefixing "P_", so
	 * the attribute "width" finds P_WIDTH. A code must keep that form to be reachable from XML.
	 */
	public static final String P_NAME              = "P_NAME";	
	public static final String P_X                 = "P_X";
	public static final String P_Y                 = "P_Y";			
	public static final String P_WIDTH             = "P_WIDTH";
	public static final String P_HEIGHT            = "P_HEIGHT";

	public static final String P_SELECTED          = "P_SELECTED";		
	public static final String P_UNSELECTED        = "P_UNSELECTED";	
	
	public static final String P_FOREGROUND        = "P_FOREGROUND"; 
	public static final String P_BACKGROUND        = "P_BACKGROUND"; 
	public static final String P_TEXT              = "P_TEXT";		
	public static final String P_FONT_NAME         = "P_FONT_NAME";		
	/**
	 * This value lacks the underscore of its constant name, so the matching XML attribute is
	 * "fontstyle", not "font_style".
	 */
	public static final String P_FONT_STYLE        = "P_FONTSTYLE";		
	public static final String P_FONT_SIZE         = "P_FONT_SIZE";

	public static final String P_EDIT_STYLE        = "P_EDIT_STYLE";
	public static final String P_EDIT_EDITABLE     = "P_EDIT_EDITABLE";  //true/false

	public static final String P_ALIGNMENT         = "P_ALIGNMENT";
	public static final String P_V_ALIGNMENT       = "P_V_ALIGNMENT";	
	
	public static final String P_EDIT_COMBO_MAXIMUM_ROWCOUNT = "P_EDIT_COMBO_MAXIMUM_ROWCOUNT";

	public static final String P_SQL               = "P_SQL";	
		
	public static final String P_EXPRESSION        = "P_EXPRESSION";
	public static final String P_DATA_TYPE         = "P_DATA_TYPE";	
	public static final String P_DISPLAY_FORMAT    = "P_DISPLAY_FORMAT";	

	public static final String P_BORDER            = "P_BORDER";
	public static final String P_PEN_STYLE         = "P_PEN_STYLE";	
	public static final String P_PEN_WIDTH         = "P_PEN_WIDTH";
	public static final String P_PEN_ORIENTATION   = "P_PEN_ORIENTATION";
	
	public static final String P_MARGIN_LEFT       = "P_MARGIN_LEFT";	
	public static final String P_MARGIN_RIGHT      = "P_MARGIN_RIGHT";	
	public static final String P_MARGIN_TOP        = "P_MARGIN_TOP";	
	public static final String P_MARGIN_BOTTOM     = "P_MARGIN_BOTTOM";	

	public static final String P_BAND              = "P_BAND";		

	public static final String P_GROUP_1_COLUMNS   = "P_GROUP_1_COLUMNS";
	public static final String P_GROUP_1_NEWPAGE   = "P_GROUP_1_NEWPAGE";


	/**
	 * Element type values, assigned to the type field by each element's constructor, for example
	 * TYPE_RECTANGLE and TYPE_WINDOW.
	 */
	public static final String TYPE_LABEL            = "TYPE_LABEL";
	public static final String TYPE_FIELD            = "TYPE_FIELD";
	public static final String TYPE_LINE             = "TYPE_LINE";
	public static final String TYPE_IMAGE            = "TYPE_IMAGE";
	public static final String TYPE_WINDOW           = "TYPE_WINDOW";
	public static final String TYPE_BAND             = "TYPE_BAND";
	public static final String TYPE_RECTANGLE        = "TYPE_RECTANGLE";
	
	
	/**
	 * Edit style values are short names rather than prefixed codes, unlike the other string groups
	 * here.
	 */
	public static final String EDIT_STYLE_TextField  = "TextField";   			
	public static final String EDIT_STYLE_TextArea   = "TextArea";   		
	public static final String EDIT_STYLE_TextPane   = "TextPane";   		
	public static final String EDIT_STYLE_CheckBox   = "CheckBox";   		
	public static final String EDIT_STYLE_RadioButton   = "RadioButton"; 			
	public static final String EDIT_STYLE_ComboBox   = "ComboBox";		
	public static final String EDIT_STYLE_List       = "List";   	
	public static final String EDIT_STYLE_FormattedTextField   = "FormattedTextField";       	
	
	/**
	 * Band kinds handed to ReportBand by the parser. The tags HEADER, DETAIL, SUMMARY, FOOTER,
	 * GROUPHEADER1 and GROUPFOOTER1 each map to the constant of the same kind.
	 */
	public static final String BAND_TYPE_HEADER          = "BAND_TYPE_HEADER";
	public static final String BAND_TYPE_DETAIL          = "BAND_TYPE_DETAIL";
	public static final String BAND_TYPE_SUMMARY         = "BAND_TYPE_SUMMARY";
	public static final String BAND_TYPE_FOOTER          = "BAND_TYPE_FOOTER";
	public static final String BAND_TYPE_GROUP_HEADER_1  = "BAND_TYPE_GROUP_HEADER_1";
	public static final String BAND_TYPE_GROUP_FOOTER_1  = "BAND_TYPE_GROUP_FOOTER_1";
	
	public static final String BORDER_TYPE_DEFAULT        = "BORDER_TYPE_DEFAULT";
	public static final String BORDER_TYPE_LINE           = "BORDER_TYPE_LINE";	
	public static final String BORDER_TYPE_RAISED_BEVEL   = "BORDER_TYPE_RAISED_BEVEL";
	public static final String BORDER_TYPE_LOWERED_BEVEL  = "BORDER_TYPE_LOWERED_BEVEL";
	public static final String BORDER_TYPE_ETCHED         = "BORDER_TYPE_ETCHED";
	public static final String BORDER_TYPE_EMPTY          = "BORDER_TYPE_EMPTY";

	/**
	 * ReportRectangle compares the pen style against these values. SOLID selects a plain stroke,
	 * and each of the other four selects a fixed dash pattern.
	 */
	public static final String PEN_STYLE_SOLID         = "PEN_STYLE_SOLID";
	public static final String PEN_STYLE_DASH          = "PEN_STYLE_DASH";
	public static final String PEN_STYLE_DOTTED        = "PEN_STYLE_DOTTED";
	public static final String PEN_STYLE_DASH_DOT      = "PEN_STYLE_DASH_DOT";
	public static final String PEN_STYLE_DASH_DOT_DOT  = "PEN_STYLE_DASH_DOT_DOT";
	
	public static final String PEN_ORIENTATION_HORIZONTAL   = "PEN_ORIENTATION_HORIZONTAL";			
	public static final String PEN_ORIENTATION_VERTICAL     = "PEN_ORIENTATION_VERTICAL";			
	public static final String PEN_ORIENTATION_TOP_BOTTOM   = "PEN_ORIENTATION_TOP_BOTTOM";
	public static final String PEN_ORIENTATION_BOTTOM_TOP   = "PEN_ORIENTATION_BOTTOM_TOP";				

	public static final String DATA_TYPE_STRING        = "DATA_TYPE_STRING";
	public static final String DATA_TYPE_INTEGER       = "DATA_TYPE_INTEGER";
	public static final String DATA_TYPE_DECIMAL       = "DATA_TYPE_DECIMAL";
	public static final String DATA_TYPE_DATE          = "DATA_TYPE_DATE";
	public static final String DATA_TYPE_DATETIME      = "DATA_TYPE_DATETIME";
	public static final String DATA_TYPE_TIME          = "DATA_TYPE_TIME";
	public static final String DATA_TYPE_BOOLEAN       = "DATA_TYPE_BOOLEAN";

}/*interface*/
