/*
 * Draws the part of a tiled map that fills a panel, given the world-pixel position of the panel's
 * top-left corner at the current zoom. paint applies optional transparency and a scale about a
 * fixed point to a copy of the graphics. It then walks every tile that touches the panel.
 * paintTile finds each image in the panel's shared cache, then from the tile server, then by
 * enlarging a quarter of a lower-zoom ancestor, and stores whatever it finds back in the cache.
 */
package com.zalmelin.map;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class MyMapPainter {
	private MyMapInternalPanel mapInternalPanel;
	private int zoom;
	private float transparency = 1.0f;
	private double scale = 1.0;

	public MyMapPainter(MyMapInternalPanel mapInternalPanel, int zoom) {
		super();
		this.mapInternalPanel = mapInternalPanel;
		this.zoom = zoom;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public float getTransparency() {
		return transparency;
	}

	public void setTransparency(float transparency) {
		this.transparency = transparency;
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public void paint(Graphics2D gOrig, Point mapPosition, Point scalePosition)
	{
        // All composite, transform and hint changes go to this copy, so the caller's Graphics2D is
        // left unchanged.
        Graphics2D g = (Graphics2D) gOrig.create();
        try {
	        // Values outside 0 up to below 1 keep the default composite, so 1.0 draws fully
	        // opaque.
	        if(transparency < 1.0f && transparency >= 0.0f)
	        {
	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP,transparency)
	                );
	        }
	        if(scale != 1.0)
	        {
	        	// Translate, scale, translate back scales about scalePosition, which stays fixed:
	        	// with scale 2 and scalePosition (100,100), a point at (150,100) maps to
	        	// (200,100).
	        	AffineTransform xform = new AffineTransform();
	        	//first move scaleReference to origin
	        	xform.translate(scalePosition.x, scalePosition.y);
	        	//then scale
	        	xform.scale(scale, scale);
	        	//at end translate back
	        	xform.translate(-scalePosition.x, -scalePosition.y);
	        	g.transform(xform);
                g.setRenderingHint(
	        			RenderingHints.KEY_INTERPOLATION, 
	        			RenderingHints.VALUE_INTERPOLATION_BICUBIC
	        		);
	        }

			int width = mapInternalPanel.getWidth();
			int height = mapInternalPanel.getHeight();
			// floor and ceil give the half-open tile range x0..x1-1 covering the panel, also for
			// negative positions; with mapPosition.x 300 and width 600, x0 = 1 and x1 =
			// ceil(900/256) = 4, so tiles 1 to 3 are drawn, the first at dx = 256 - 300 = -44.
			int x0 = (int) Math.floor((double) mapPosition.x / MyMapTileServer.TILE_SIZE);
			int y0 = (int) Math.floor((double) mapPosition.y / MyMapTileServer.TILE_SIZE);
			int x1 = (int) Math.ceil(((double) mapPosition.x + width) / MyMapTileServer.TILE_SIZE);
			int y1 = (int) Math.ceil(((double) mapPosition.y + height) / MyMapTileServer.TILE_SIZE);

			int dy = y0 * MyMapTileServer.TILE_SIZE - mapPosition.y;
			for (int y = y0; y < y1; y++) {
				// dx restarts for each row because it advances along the row.
				int dx = x0 * MyMapTileServer.TILE_SIZE - mapPosition.x;
				for (int x = x0; x < x1; x++) {
					paintTile(g, dx, dy, x, y);
					dx += MyMapTileServer.TILE_SIZE;
				}
				dy += MyMapTileServer.TILE_SIZE;
			}
	        
        } catch(Throwable e)
        {
        	//painting errors are ignored
        }
        // The copy is released whether or not painting threw, since every Throwable is caught
        // above.
        g.dispose();
	}
	
	/**
	 * Lookup order is cache, then tile server, then the nearest lower zoom that has a covering
	 * tile. Any image found is put back into the cache, which also marks it recently used. Nothing
	 * is drawn when there is no tile server or no image.
	 */
	private void paintTile(Graphics2D g, int dx, int dy, int x, int y) {
		boolean drawImage = false;
		boolean isDrawImages = true;
		int xTileCount = MyMapTileServer.getXTilecount(zoom);
		int yTileCount = MyMapTileServer.getYTilecount(zoom);
		boolean tileInBounds = x >= 0 && x < xTileCount && y >= 0 && y < yTileCount;
		drawImage = isDrawImages || tileInBounds;
		if (drawImage) {
			MyMapTileCache tileCache = mapInternalPanel.getCache();
			MyMapTileServer tileServer = mapInternalPanel.getTileServer();
			if(tileServer != null)
			{
				Image image = tileCache.get(tileServer, x, y, zoom);
				if (image == null) {
					image = tileServer.getTileImage(x, y, zoom);
				}
				
				//try prev zoom step
				if(image == null)
				{
					image = getImageFromPrevImage(tileServer, tileCache, x, y, zoom - 1, zoom);
				}
				
				if (image != null) {
					tileCache.put(tileServer, x, y, zoom, image);
				}
	
				if (image != null) {
					// The panel is passed as image observer so images that are still loading can
					// be redrawn as they arrive.
					g.drawImage(image, dx, dy, mapInternalPanel);
				}
			}
		}
	}

	/**
	 * The parent index ceil((x+1)/2) - 1 equals x/2 for x >= 0, so tiles 4 and 5 both map to 2. If
	 * the parent is missing and zoom is above 0, the call recurses. The returned piece already
	 * covers the parent's area, so cutting a quarter at each level narrows it down to this tile.
	 * Returns null if no level down to 0 has an image.
	 */
	private Image getImageFromPrevImage(MyMapTileServer tileServer, MyMapTileCache tileCache, int x, int y, int zoom, int zoomOrig) 
	{
		int xprev = (int) Math.ceil( (double) (x + 1) / 2) - 1;
		int yprev = (int) Math.ceil( (double) (y + 1) / 2) - 1;

		Image imagePrev = tileCache.get(tileServer, xprev, yprev, zoom);
		if (imagePrev == null) {
			imagePrev = tileServer.getTileImage(xprev, yprev, zoom);
		}
		if((imagePrev == null) && (zoom > 0))
		{
			imagePrev = getImageFromPrevImage(tileServer, tileCache, xprev, yprev, zoom - 1, zoomOrig);
		}
		
		Image image = null;
		if(imagePrev != null)
		{
			image = getImagePart(imagePrev, xprev, yprev, x, y);
		}
		
		return image;
	}

	private Image getImagePart(Image imagePrev, int xprev, int yprev, int x, int y) {
		// Factor 0 selects the left or top half of the parent and 1 the right or bottom: for x =
		// 5, xprev = 2 gives 1 - (6 - 6) = 1; for x = 4 it gives 1 - (6 - 5) = 0.
		int xprevFactor = 1 - (((xprev + 1) * 2) - (x + 1));
		int yprevFactor = 1 - (((yprev + 1) * 2) - (y + 1));
		//the matching quarter of the parent tile is scaled up to a full tile
		int w2 = 128;
		int h2 = 128;
		// Wrapping in ImageIcon waits for loading to finish, so a parent fetched in the background
		// is complete before it is cut.
		imagePrev =  new ImageIcon(imagePrev).getImage();
		// TYPE_INT_RGB has no alpha channel, so transparent parts of the parent become opaque.
		BufferedImage resizedImage = new BufferedImage(MyMapTileServer.TILE_SIZE, MyMapTileServer.TILE_SIZE, BufferedImage.TYPE_INT_RGB);
		Graphics2D gr = resizedImage.createGraphics();
		gr.drawImage(imagePrev, 0, 0, MyMapTileServer.TILE_SIZE, MyMapTileServer.TILE_SIZE, w2 * xprevFactor, h2 * yprevFactor, w2 * xprevFactor + w2, h2 * yprevFactor + h2, null);
		gr.dispose();
		imagePrev = null;
		return resizedImage;
	}

}
