/*
 * Holds one named SVG layer of a map database, with its path and circle elements, and paints them
 * onto a tile map panel. paintInternal fits the layer's view box to the pixel width of the current
 * zoom level and stores the resulting offset and scale in public fields. It then fills and strokes
 * visible paths, and draws circles as dots with labels. Circles and labels are placed against a
 * shared list of already painted rectangles, which the method also extends, so the order in which
 * layers paint decides which labels get space. drawMapString renders each label with its outline,
 * rotation and underline.
 */
package com.zalmelin.svg;

import com.zalmelin.db.MyMapDb;
import com.zalmelin.map.MyMapInternalPanel;
import com.zalmelin.map.MyMapRectangle;
import com.zalmelin.map.MyMapTileServer;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class SVGDoc {

		/**
		 * Checked first by paintInternal; a hidden layer draws nothing and adds no rectangles.
		 */
		public boolean isVisible = true;
		public boolean isAutoSelect = false;
		public int sortOrder = 5;
		public boolean isPathNameVisible = false;

        public MyMapDb mapDb;
		public int svg_id;
		public String name;
		
		/**
		 * Both lists hold untyped elements that paintInternal casts to SVGPathElement and
		 * SVGCircleElement respectively; any other object in them throws ClassCastException while
		 * painting.
		 */
		public MyVector svgPathElementV;
		public MyVector svgCircleElementV;

		public SVGDoc(String name, MyMapDb mapDb, int svg_id) {
			this.name = name;
			this.mapDb = mapDb;
			this.svg_id = svg_id;
			svgPathElementV = new MyVector();
			svgCircleElementV = new MyVector();
		}

		
		
		/**
		 * Grows a box from the first circle whose latitude is nonzero and returns its smallest
		 * longitude and smallest latitude; circles at latitude 0 are skipped, and with none left
		 * it returns (0, 0). Circles at (10, 40) and (12, 38) give (10, 38).
		 */
		public Point2D.Double getSvgCircleMinGPS() {
			Point2D.Double result = null;  
			for (int i = 0; i < svgCircleElementV.size(); i++) {
				SVGCircleElement circle = (SVGCircleElement)svgCircleElementV.get(i);
				if (circle.latY != 0) { 
					if (result == null) {
						result = new Point2D.Double(circle.lonX, circle.latY);
					} else {
						if (circle.lonX < result.x) result.x = circle.lonX;
						if (circle.latY < result.y) result.y = circle.latY;
					}
				}
			}
			if (result == null) result = new Point2D.Double(0, 0);
			return result;
		}
		
		/**
		 * Mirror of getSvgCircleMinGPS that keeps the largest longitude and latitude, with the
		 * same zero-latitude skip and (0, 0) fallback.
		 */
		public Point2D.Double getSvgCircleMaxGPS() {
			Point2D.Double result = null;  
			for (int i = 0; i < svgCircleElementV.size(); i++) {
				SVGCircleElement circle = (SVGCircleElement)svgCircleElementV.get(i);
				if (circle.latY != 0) { 
					if (result == null) {
						result = new Point2D.Double(circle.lonX, circle.latY);
					} else {
						if (circle.lonX > result.x) result.x = circle.lonX;
						if (circle.latY > result.y) result.y = circle.latY;
					}
				}
			}
			if (result == null) result = new Point2D.Double(0, 0);
			return result;
		}
		

		/**
		 * View box of the layer in SVG units; a zero width leaves the zoom scale at 1.
		 */
		public double viewBoxX = 0;
		public double viewBoxY = 0;
		public double viewBoxW = 0;
		public double viewBoxH = 0;
		/**
		 * Offset and scale from the most recent paintInternal call, overwritten on every paint of
		 * a visible layer.
		 */
		public double startX = 0;
		public double startY = 0;
		public double scaleX = 1;
		public double scaleY = 1;
		/**
		 * Draws paths when needPath is set, then circles when needCircle is set, at zoom level
		 * mzoom; position is the panel's pixel offset within the full map at that zoom.
		 * paintedMapRectangleV is read to avoid overlapping earlier marks and labels, and each
		 * newly drawn mark and checked label is added to it. chapterMapRectangleV gets the mark
		 * rectangle of every visible circle and every collision-checked label that is drawn.
		 */
		public void paintInternal(Graphics2D g2, Point position, int mzoom, 
				int panelWidth, int panelHeight, MyVector chapterMapRectangleV, MyVector paintedMapRectangleV, 
				boolean needPath, boolean needCircle) {
						
			if (!isVisible) return;
			
			double zoomScale = 1.0D;			
			// Full map width in pixels at this zoom: 256-pixel tiles times the tile count, so a
			// count of 4 gives 1024.
			int zoomPixelWidth = 256 * MyMapTileServer.getXTilecount(mzoom);
			
			if (viewBoxW != 0) {
				// Scale that makes the view box width, plus the panel's alignment addend, span the
				// whole map width; with a zero addend, viewBoxW 512 against 1024 pixels gives 2.
				zoomScale = zoomPixelWidth  / (viewBoxW + MyMapInternalPanel.alignmentViewBoxWidthPlus);
			}
			
			// Screen origin of the view box: its top-left corner is shifted by the alignment
			// addend, scaled, negated and then moved by the panel position.
			double start0X = -(viewBoxX + MyMapInternalPanel.alignmentViewBoxXPlus) * zoomScale;
			double start0Y = -(viewBoxY + MyMapInternalPanel.alignmentViewBoxYPlus) * zoomScale;
			
			double startPosX = start0X - position.x;
			
			double startPosY = start0Y - position.y;
		
			scaleX = zoomScale;
			scaleY = zoomScale;
			startX = startPosX;
			startY = startPosY;
			
			AffineTransform oldTransform = g2.getTransform();
			Paint oldPaint2 = g2.getPaint();
			
			g2.setTransform(oldTransform);
			g2.setPaint(oldPaint2);

			// Only the rendering hints are saved here and restored at the end; font, stroke and
			// paint stay as the last element left them.
			RenderingHints oldRenderingHints = g2.getRenderingHints();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
 
			g2.setFont(mapLabelFont);			
			g2.setStroke(mapLineStroke);

			if (needPath) {
				for (int i = 0; i < svgPathElementV.size(); i++) {
					SVGPathElement path = (SVGPathElement)svgPathElementV.get(i);
					if (path.isVisible) {
						float lineWidth = 1;
						float lineOutlineWidth = 0;
						// Widths outside the open range 0 to 20 fall back to a 1-pixel line with
						// no outline.
						if (path.getLineWidth() > 0 && path.getLineWidth() < 20) {
							lineWidth = path.getLineWidth();
							lineOutlineWidth = path.getLineOutlineWidth();	
						}

						// Width zoom is the zoom level at which the stored width holds; each level
						// above it doubles the width and each level below halves it. For example,
						// width 2 set for zoom 10 becomes 8 at zoom 12.
						if (path.getWidthZoom() > 0) {
							lineWidth = (float)(lineWidth * Math.pow(2.0D, mzoom - path.getWidthZoom()));
							if (lineOutlineWidth != 0) {
								lineOutlineWidth = (float)(lineOutlineWidth * Math.pow(2.0D, mzoom - path.getWidthZoom()));
							}
						}
						// A nonzero maximum caps both the line width and the outline width after
						// scaling.
						if (path.getMaxLineWidth() != 0 && lineWidth > path.getMaxLineWidth()) {
							lineWidth = path.getMaxLineWidth(); 
						}
						if (path.getMaxLineWidth() != 0 && lineOutlineWidth > path.getMaxLineWidth()) {
							lineOutlineWidth = path.getMaxLineWidth(); 
						}
						// The path is rebuilt on every paint with the final width, because the
						// fill and draw calls below use its generalPath.
						path.buildPath(lineWidth);
						// A path with neither a fill nor a line color gets red written into its
						// data, so it is drawn and keeps that color on later paints.
						if (path.getFillColor() == null && path.getLineColor() == null) {			
							path.data.lineColor = Color.RED.getRGB();
						}													

					    if (path.getFillColor() != null) {
					    	// The fill uses the stored ARGB value, alpha included.
					    	g2.setPaint(new Color(path.getFillColor().intValue(), true));
					    	g2.fill(path.generalPath);
					    }

					    // Lines thinner than 0.2 pixel are not stroked at all, though the fill
					    // above still happens.
					    if (lineWidth > 0.2) {
					    	
					    	// The outline is a wider stroke drawn first, under the line, and only
					    	// when it is more than a pixel wider than the line: width 3 with
					    	// outline 5 qualifies, outline 4 does not.
					    	if (lineOutlineWidth != 0 && lineOutlineWidth - lineWidth > 1) {			    	
						    	BasicStroke mapSVGStroke = mapLineStroke;  	
								// Line type 0 is solid; type 1 dashes with line-width dashes and
								// gaps two pixels longer; type 2 uses dashes and gaps of twice the
								// width; any other type keeps the default 1-pixel stroke.
								if (path.getLineType() == 0) {
									mapSVGStroke = new BasicStroke(lineOutlineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
								} else if (path.getLineType() == 1) {
									mapSVGStroke = new BasicStroke(lineOutlineWidth, BasicStroke.CAP_BUTT,
											BasicStroke.JOIN_ROUND,
											0.0f, new float[] { lineWidth, lineWidth+2 }, 0.0f);
								} else if (path.getLineType() == 2) {
									mapSVGStroke = new BasicStroke(lineOutlineWidth, BasicStroke.CAP_BUTT,
											BasicStroke.JOIN_ROUND,
											0.0f, new float[] { lineWidth * 2, lineWidth * 2 }, 0.0f);
								}

								g2.setStroke(mapSVGStroke);
								if (path.getLineOutlineColor() != null) {
									// The outline color is built without the alpha flag, so it is
									// drawn opaque.
									g2.setPaint(new Color(path.getLineOutlineColor().intValue()));
									g2.draw(path.generalPath);
								}
								
								// For a nonzero path type, fillArrowPath runs here with the
								// outline width as its second argument, and again after the line
								// with the line width.
								if (path.getPathType() != 0 && lineOutlineWidth > lineWidth) {
									path.fillArrowPath(g2, lineWidth, lineOutlineWidth);
								}								
					    	}

					    	
					    	BasicStroke mapSVGStroke2 = mapLineStroke;
							// A plain solid line of width 1 reuses the shared default stroke;
							// every other combination gets its own stroke.
							if (lineWidth != 1 || path.getLineType() != 0) {

								if (path.getLineType() == 0) {
									mapSVGStroke2 = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
								} else if (path.getLineType() == 1) {
									mapSVGStroke2 = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT,
											BasicStroke.JOIN_ROUND,
											0.0f, new float[] { lineWidth, lineWidth+2 }, 0.0f);
								} else if (path.getLineType() == 2) {
									mapSVGStroke2 = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT,
											BasicStroke.JOIN_ROUND,
											0.0f, new float[] { lineWidth * 2, lineWidth * 2 }, 0.0f);
								}
							}
							
							g2.setStroke(mapSVGStroke2);
							if (path.getLineColor() != null) {
								g2.setPaint(new Color(path.getLineColor().intValue(), true));
								g2.draw(path.generalPath);
							}
							
							if (path.getPathType() != 0) {
								path.fillArrowPath(g2, lineWidth, lineWidth);
							}
							
							
					    }
					}
				}
			}
			

			if (needCircle) {
				
				for (int i = 0; i < svgCircleElementV.size(); i++) { 
					SVGCircleElement circle = (SVGCircleElement)svgCircleElementV.get(i);
					if (circle.isVisible) {
						// Converts the circle's longitude and latitude to map pixels at this zoom,
						// then to panel coordinates by subtracting the panel position.
						float point1X = MyMapTileServer.lonX2position(circle.lonX, mzoom);
						float point1Y = MyMapTileServer.latY2position(circle.latY, mzoom);
						int dx = (int)(point1X - position.x);
						int dy = (int)(point1Y - position.y);
						
						boolean lehet = true;
						
						// A 6-pixel square centered on the point is tested against each rectangle
						// painted so far; any overlap suppresses the circle and its label.
						MyMapRectangle circleRec = new MyMapRectangle(dx - 3, dy - 3, 6, 6);
						for (int j = 0; j < paintedMapRectangleV.size(); j++) {
							MyMapRectangle rec2 = (MyMapRectangle)paintedMapRectangleV.get(j);
							if (rec2.intersects(circleRec) || rec2.contains(circleRec)) {
								lehet = false;
								break;
							}
						}		
							
						
						// Circles with a width zoom are drawn even when they overlap.
						if (circle.getWidthZoom() > 0)					
							lehet = true;
						
						if (lehet) {
							// A missing fill color is written into the circle's data, chosen by
							// the database module code, so the dot painting below can read it.
							if (circle.getFillColor() == null) {
								if (mapDb.getDbModuleCode().equals("BibleMaps")) {
									circle.data.fillColor = Color.YELLOW.getRGB();
								} else {
									circle.data.fillColor = Color.GRAY.getRGB();
								} 
							}									
							Font labelFont = mapLabelFont;
							 Float labelOutlineWidth = null;
							int labelFontSize = 16;
							// With neither a size nor a font name set, the shared 16-point default
							// font is used and the label outline keeps the default stroke.
							if (circle.getLabelFontSize() == 0 && circle.getLabelFontName() == null) {
								labelFont = mapLabelFont;
							} else { 
									labelFontSize = circle.getLabelFontSize();
									if (labelFontSize == 0) labelFontSize = 16;
									if (circle.getWidthZoom() > 0) {
										// Size doubles for each zoom level above the width zoom
										// and is clamped to 3 to 300 points, and the outline width
										// scales from 3 the same way. Size 16 with width zoom 8 at
										// zoom 10 gives 64 points and a 12-pixel outline.
										labelFontSize = (int)(labelFontSize * Math.pow(2.0D, mzoom - circle.getWidthZoom()));
										if (labelFontSize < 3) labelFontSize = 3;
										if (labelFontSize > 300) labelFontSize = 300;
											labelOutlineWidth = (float)(3 * Math.pow(2.0D, mzoom - circle.getWidthZoom()));
									}
									String labelFontName = circle.getLabelFontName();
									if (labelFontName == null) labelFontName = FontProperty.getArial(); 
									labelFont = new Font(labelFontName, Font.PLAIN, labelFontSize);
							}	
							// The font is set before measuring because the metrics below come from
							// the graphics context's current font.
							g2.setFont(labelFont);

							
							
							String circleName = circle.name;
							boolean isArea = false;
							int textWidth = 0;
							int textHeight = 0;
							if (circleName != null) {
								// A trailing ">" marks an area name: drawn upper case and underlined, without a dot
								if (MyUtil.right(circleName, 1).equals(">")) {
									isArea = true;
									circleName = circleName.substring(0, circleName.length() - 1);
									circleName = circleName.toUpperCase();
								} 

								FontMetrics fontMetrics = g2.getFontMetrics();
								textWidth = fontMetrics.stringWidth(circleName);
								textHeight = fontMetrics.getHeight();
							}

					    	// Only plain points get a dot: an 8-pixel black disc with a 4-pixel
					    	// disc in the fill color over it.
					    	if (circle.getWidthZoom() == 0 && !isArea) {
								g2.setPaint(Color.BLACK);
								g2.fillOval(dx - 2, dy - 2, 8, 8);
								g2.setPaint(new Color(circle.getFillColor().intValue(), true));

								g2. fillOval(dx,dy, 4, 4); 
					    	}
							
							
							// Labels appear only from their minimum zoom level upward.
							if ((circleName != null)  && circle.getLabelMinZoom() <= mzoom) {

								Paint oldPaint = g2.getPaint(); 
																
								// The label box sits above the point and is centered horizontally,
								// matching where drawMapString puts the baseline, at dy - 3.
								MyMapRectangle textRec = new MyMapRectangle(dx - 1 - textWidth/2, dy - 3 - textHeight, textWidth, textHeight);
								boolean isLabelOutline = true;
								// An outline color of exactly -1 turns the label outline off.
								if (circle.getLabelOutlineColor() != null && circle.getLabelOutlineColor().intValue() == -1) isLabelOutline = false;
								// Zoom-scaled labels skip the collision test and are not recorded
								// in either rectangle list.
								if (circle.getWidthZoom() > 0) {
									drawMapString(g2, circleName, dx - 1 - textWidth/2, dy - 3, textWidth, isLabelOutline, labelOutlineWidth, 
											isArea, labelFont, circle.getLabelColor(), circle.getLabelOutlineColor(), circle.getLabelRotation());
								} else {
									// Fixed-size labels are drawn only if their box overlaps
									// nothing painted so far; they are then recorded in both lists
									// so later labels avoid them.
									lehet = true;
									for (int j = 0; j < paintedMapRectangleV.size(); j++) {
										MyMapRectangle rec2 = (MyMapRectangle)paintedMapRectangleV.get(j);
										if (rec2.intersects(textRec) || rec2.contains(textRec)) {
											lehet = false;
											break;
										}
									}
									if (lehet) {
										drawMapString(g2, circleName, dx - 1 - textWidth/2, dy - 3, textWidth, isLabelOutline, labelOutlineWidth, 
												isArea, labelFont, circle.getLabelColor(), circle.getLabelOutlineColor(), circle.getLabelRotation());
										textRec.tag1 = circle;
										paintedMapRectangleV.add(textRec);
										chapterMapRectangleV.add(textRec);
										
										
									}
									
									
								}
								g2.setPaint(oldPaint);
								
									
							}							
							
							
							// The mark rectangle reserves space only when the circle was actually
							// drawn.
							circleRec.tag1 = circle;
							paintedMapRectangleV.add(circleRec);
						}
						
						
				
						// Every visible circle is listed for the chapter, tagged with the circle,
						// whether it was drawn or suppressed.
						circleRec.tag1 = circle;
						chapterMapRectangleV.add(circleRec);
					}
				}
			}
			

			g2.setRenderingHints(oldRenderingHints);
			

		} 
	

		
		
		

	/**
	 * Draws s with its baseline starting at (x, y), in this order: optional rotation around the
	 * baseline's center, an outline stroked from the text's glyph shape, an optional underline two
	 * pixels below the baseline, and then the text itself. Null colors and a null outline width
	 * fall back to the defaults below. The transform is restored afterwards so the rotation does
	 * not carry into later drawing.
	 */
	public void drawMapString(Graphics2D g2, String s, int x, int y, int stringNewWidth, boolean isLabelOutline,
			Float labelOutlineWidth, boolean isUnderline, Font labelFont, Integer labelColor, Integer labelOutlinerColor,
			int labelRotation) {

		AffineTransform savetx = g2.getTransform();
		if (labelRotation != 0) {
			AffineTransform at = new AffineTransform();
			at.setToRotation(Math.toRadians(labelRotation), x + stringNewWidth / 2, y);
			g2.transform(at);
		}
		g2.setFont(labelFont);

		 
		if (isLabelOutline) {		
			
			// Glyph outlines are built with an identity render context and translated to (x, y),
			// so the stroked shape lines up under the drawString call.
			FontRenderContext frc = new FontRenderContext(null, false, false);
		    TextLayout textLayout = new TextLayout(s, labelFont, frc);
		    AffineTransform textAt = new AffineTransform();
		    textAt.translate(x, y);
		    Shape textOutline = textLayout.getOutline(textAt);

			if (labelOutlinerColor == null) g2.setColor(mapLabelOutlineColor);
			else g2.setColor(new Color(labelOutlinerColor, true));
			BasicStroke mapStringOutlineStroke2;
			// A null width uses the shared 3-pixel round stroke.
			if (labelOutlineWidth == null)
				g2.setStroke(mapLabelOutlineStroke);

			else {
				mapStringOutlineStroke2 = new BasicStroke(labelOutlineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
				g2.setStroke(mapStringOutlineStroke2);
			}
									
			
			g2.draw(textOutline);			
		}

		
		if (labelColor == null) g2.setColor(mapLabelColor);
		else g2.setColor(new Color(labelColor, true));
		
		if (isUnderline) {
			FontMetrics fontMetrics = g2.getFontMetrics();
			int stringWidth = fontMetrics.stringWidth(s);
			g2.setStroke(mapAreaUnderlineStroke);
			
			// The underline length is measured with the label font set above.
			g2.drawLine(x, y + 2, x + stringWidth, y + 2);
			
		}

		g2.setStroke(mapLabelOutlineStroke);
		g2.drawString(s, x, y);


		g2.setTransform(savetx);
		
	}

		/**
		 * Defaults used when a circle or label gives no color, font or stroke of its own.
		 */
		private Color mapLabelColor = Color.WHITE;
		private Color mapLabelOutlineColor = Color.BLACK;
		private Font mapLabelFont = new Font(FontProperty.getArial(), Font.PLAIN, 16);
		private BasicStroke mapLabelOutlineStroke = new BasicStroke(3,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND);
		private BasicStroke mapLineStroke = new BasicStroke(1,BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND);
		private BasicStroke mapAreaUnderlineStroke = new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND);			
}
