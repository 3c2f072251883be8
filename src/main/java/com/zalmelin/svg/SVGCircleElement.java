/*
 * Models a circle element of an SVG map: its longitude/latitude position, its id in the map
 * database, a zoom range, visibility flags, and style values read on demand. Each style getter
 * first calls checkData. On first use, checkData fills an SVGCircleElementData from the map
 * database's svgElemOtherDS and keeps it from then on. svgDoc and its mapDb must therefore be in
 * place before the first getter runs, or the defaults are kept.
 */
package com.zalmelin.svg;

import com.zalmelin.db.MyMapDb;
import com.zalmelin.util.MyUtil;

public class SVGCircleElement implements Cloneable {

  public double lonX;
  public double latY;

  public SVGDoc svgDoc;
  
  public int svg_elem_id;
  public int minZoom=0;
  public int maxZoom=99;

  public String name;

  public boolean isVisible = true;
  public boolean isVisibilityEnabled = true;

  public SVGCircleElementData data;


  public SVGCircleElement(SVGDoc svgDoc, int svg_elem_id, String name) {
	this.svgDoc = svgDoc;
    this.svg_elem_id = svg_elem_id;
    this.name = name;
  }

	@Override
	public Object clone() {
		try {
			SVGCircleElement obj = (SVGCircleElement) super.clone();
			if (data!=null) {
				data = (SVGCircleElementData)data.clone();
			}
	      	return obj;
		} catch (CloneNotSupportedException e) {
			// ez soha nem jöhet elő, mert ez a clone implementálva van
			throw new InternalError();
		}
	}

	public int getWidthZoom() { checkData(); return data.widthZoom;  }
	public int getLabelMinZoom() { checkData(); return data.labelMinZoom; }
	public String getLabelFontName() { checkData(); return data.labelFontName; }
	public int getLabelFontSize() { checkData(); return data.labelFontSize; }
	public Integer getLabelColor() { checkData(); return data.labelColor; }
	public Integer getLabelColorAlpha() { checkData(); return data.labelColorAlpha; }
	public Integer getLabelOutlineColor() { checkData(); return data.labelOutlineColor; }
	public int getLabelRotation() { checkData(); return data.labelRotation; }
	public Integer getFillColor() { checkData(); return data.fillColor; }
	public Integer getFillColorAlpha() { checkData(); return data.fillColorAlpha; }

	/**
	 * Loads at most once. Once data exists, it is never re-read, even if it holds only defaults
	 * because svgDoc, its mapDb or a non-negative id was missing. Integer-typed values may stay
	 * null to mean not set, while int fields pass 0 to MyUtil.isNull as the fallback.
	 */
	public void checkData() {
		if (data==null) { // loaded lazily from the map database
			data = new SVGCircleElementData();
			if (svgDoc!=null && svgDoc.mapDb!=null && svg_elem_id>=0) {
				MyMapDb db = svgDoc.mapDb;
				int svg_elem_id = this.svg_elem_id;
				data.widthZoom = MyUtil.isNull(db.svgElemOtherDS.getIntegerValueAt(svg_elem_id, db.SVGELEMOTHER_WIDTH_ZOOM), 0);
				data.fillColor = db.svgElemOtherDS.getIntegerValueAt(svg_elem_id, db.SVGELEMOTHER_FILL_COLOR);
				data.fillColorAlpha = db.svgElemOtherDS.getIntegerValueAt(svg_elem_id, db.SVGELEMOTHER_FILL_COLOR_ALPHA);
				// Puts the separate alpha into the top byte. Because & binds tighter than |, the
				// RGB bits are kept and the shifted alpha is laid over them. Example: color
				// 0x00FF00 with alpha 128 gives 0x8000FF00, a negative int. A negative alpha
				// leaves the stored color as it is.
				if (data.fillColor!=null && data.fillColorAlpha!=null && data.fillColorAlpha>=0) {
					data.fillColor = data.fillColor & 0xffffff | (data.fillColorAlpha << 24);
				}

				data.labelMinZoom = MyUtil.isNull(db.svgElemOtherDS.getIntegerValueAt(svg_elem_id, db.SVGELEMOTHER_LABEL_MIN_ZOOM), 0);
				data.labelFontName = db.svgElemOtherDS.getStringValueAt(svg_elem_id, db.SVGELEMOTHER_LABEL_FONTNAME);
				data.labelFontSize = MyUtil.isNull(db.svgElemOtherDS.getIntegerValueAt(svg_elem_id, db.SVGELEMOTHER_LABEL_FONTSIZE), 0);
				data.labelColor = db.svgElemOtherDS.getIntegerValueAt(svg_elem_id, db.SVGELEMOTHER_LABEL_COLOR);
				data.labelColorAlpha = db.svgElemOtherDS.getIntegerValueAt(svg_elem_id, db.SVGELEMOTHER_LABEL_COLOR_ALPHA);
				if (data.labelColor!=null && data.labelColorAlpha!=null && data.labelColorAlpha>=0) {
					data.labelColor = data.labelColor & 0xffffff | (data.labelColorAlpha << 24);
				}
				data.labelOutlineColor = db.svgElemOtherDS.getIntegerValueAt(svg_elem_id, db.SVGELEMOTHER_LABEL_OUTLINE_COLOR); 
				// An outline value of -1 is left as is. The outline takes the label's alpha
				// because no outline alpha is read here.
				if (data.labelOutlineColor!=null && data.labelOutlineColor!=-1 && data.labelColorAlpha!=null && data.labelColorAlpha>=0) {
					data.labelOutlineColor = data.labelOutlineColor & 0xffffff | (data.labelColorAlpha << 24); // uses the alpha of the label color
				}
				data.labelRotation = MyUtil.isNull(db.svgElemOtherDS.getIntegerValueAt(svg_elem_id, db.SVGELEMOTHER_LABEL_ROTATION), 0);

			}
		}
	}
	
	
	/**
	 * Holds the style values loaded by checkData. A shallow clone is enough because every field is
	 * a primitive or an immutable Integer or String.
	 */
	public class SVGCircleElementData implements Cloneable {
		public int widthZoom = 0;
		public int labelMinZoom = 0;
		public String labelFontName = null;
		public int labelFontSize = 0;
		public Integer labelColor;
		public Integer labelColorAlpha;
		public Integer labelOutlineColor;
		public int labelRotation = 0;
		public Integer fillColor;
		public Integer fillColorAlpha;


		// cloning data
		@Override
		public Object clone() {
			try {
				SVGCircleElementData obj = (SVGCircleElementData) super.clone();
		      	return obj;
			} catch (CloneNotSupportedException e) {
				throw new InternalError();
			}
		}
	}

  
  
}
