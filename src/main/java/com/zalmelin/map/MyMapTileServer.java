/*
 * Describes one source of map tiles and fetches their images, either from a database when one is
 * given or from a URL built as prefix + zoom/x/y + suffix. Static helpers convert between
 * longitude/latitude, world pixel positions and tile indices in the spherical Mercator grid, where
 * zoom z has 2^z tiles of 256 pixels per side. Other helpers parse comma-separated coordinate
 * text, convert kilometres and miles, and compute great-circle distance. The tile cache keys
 * entries on getUrl.
 */
package com.zalmelin.map;

import com.zalmelin.db.MyMapDb;
import com.zalmelin.util.MyUtil;

import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.awt.image.ImageProducer;
import java.net.URL;

import javax.swing.ImageIcon;

public class MyMapTileServer 
{
	private String urlStr;
	private String jpgStr;
	private int maxZoom;
	private boolean broken;
	/**
	 * When set, row numbers in URLs count from the bottom edge.
	 */
	boolean reverseYTileNames = false;
    public String name;
    MyMapDb mapDb;

	public MyMapTileServer(String name, String urlStr, int maxZoom, MyMapDb mapDb) 
	{
		// Given a database, getTileImage reads tiles only from it and never builds a URL; the
		// suffix is empty.
		this(name, urlStr, "", maxZoom, false);
        this.mapDb = mapDb;
	}

	public MyMapTileServer(String name, String urlStr, String jpgStr, int maxZoom) 
	{
		this(name, urlStr, jpgStr, maxZoom, false);
	}

	public MyMapTileServer(String name, String urlStr, String jpgStr, int maxZoom, boolean reverseYTileNames) 
	{
		super();
		this.name = name;
		this.urlStr = urlStr;
		this.jpgStr = jpgStr;
		this.maxZoom = maxZoom;
		this.reverseYTileNames = reverseYTileNames;
	}

	public String getUrl() {
		return this.urlStr;
	}

	public void setUrl(String urlStr) {
		this.urlStr = urlStr;
	}

	public int getMaxZoom() {
		return maxZoom;
	}

	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}

	public boolean isBroken() {
		return broken;
	}

	public void setBroken(boolean broken) {
		this.broken = broken;
	}

	public String getTileString(int xtile, int ytile, int zoom) 
	{
		if(reverseYTileNames)
		{
			// Flips the row within 2^zoom rows: at zoom 2, row 0 becomes 3 and row 3 becomes 0.
			ytile = ( 1 << zoom ) -1 - ytile;
		}
		String numberStr = zoom + "/" + xtile + "/" + ytile;
		// The prefix is joined directly, so it needs its own trailing separator; zoom 3, x 4, y 2
		// with suffix .png gives prefix + 3/4/2.png.
		String urlStr = getUrl() + numberStr + jpgStr;
		return urlStr;
	}
	
	public Image getTileImage(int x, int y, int zoom)
    {
		// Negative indices or zoom give null at once; indices past 2^zoom - 1 are not rejected
		// here.
		if((x >= 0) && (y >= 0) && (zoom >= 0))
		{
			Image image = null;
	        if(mapDb != null)
	        {
                int startIndex = mapDb.getReliefElem(-1, zoom, x, y, false);
                // -1 from the lookup means no stored element, and null is returned without trying
                // a URL.
                if(startIndex != -1)
                {
                    int relief_elem_id = mapDb.reliefElemDS.getIntegerValueAt(startIndex, "RELIEF_ELEM_ID");
                    int startIndex2 = mapDb.getReliefImageByReliefElemId(relief_elem_id);
                    byte[] content = (byte[]) mapDb.reliefImageDS.getValueAt(startIndex2, "IMAGE");
	                if(content != null)
                    {
                        image = new ImageIcon(content).getImage();
                    }
	            }
	            return image;
	        }
	        
			String urlStr = getTileString(x, y, zoom);
			try {
				Toolkit tk = Toolkit.getDefaultToolkit();

				URL url = new URL(urlStr);
				// file: URLs are decoded through their content, which the code casts to an
				// ImageProducer. Other URLs go through Toolkit.getImage, which returns at once and
				// loads in the background, so the image may still be incomplete when first drawn.
				if (urlStr.startsWith("file:"))
				{
					image = tk.createImage((ImageProducer) url.getContent());
				} else
				{
					image = tk.getImage(url);
				}
			} catch (Throwable e) {
				//error happened, but that can happen on regular basis, 
				//because there are usually not all tiles available.
				//return value null will lead to black map at the position, where image cannot get retrieved
			}
			return image;
		}
		return null;
	}

	public static Point getTile(Point position) 
	{
		// floor keeps negative positions in negative tiles.
		return new Point((int) Math.floor((double) position.x / MyMapTileServer.TILE_SIZE), (int) Math.floor((double) position.y / MyMapTileServer.TILE_SIZE));
	}

    public static double position2lonX(int x, int z)
    {
        // World width at zoom z is 256 * 2^z pixels, mapped linearly onto -180..180; at z = 0, x =
        // 128 gives 0.
        double xmax = MyMapTileServer.TILE_SIZE * (1 << z);
        return x / xmax * 360 - 180;
    }

    public static double position2latY(int y, int z)
    {
        // Inverse spherical Mercator: y = 0 gives about 85.05 degrees north, and y = ymax/2 gives
        // 0.
        double ymax = MyMapTileServer.TILE_SIZE * (1 << z);
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI - (2 * Math.PI * y) / ymax)));
    }

    /**
     * Like position2lonX and position2latY but in tile units, giving the west or north edge of
     * tile x or y.
     */
    public static double title2lonX(int x, int z)
    {
        return x / Math.pow(2.0, z) * 360 - 180;
    }
    
    public static double title2latY(int y, int z)
    {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI - (2 * Math.PI * y) / Math.pow(2.0, z))));
    }
    
    public static int lonX2position(double lonX, int z)
    {
        // Inverse of position2lonX, floored: longitude 0 at zoom 1 gives 256.
        double xmax = MyMapTileServer.TILE_SIZE * (1 << z);
        return (int) Math.floor((lonX + 180) / 360 * xmax);
    }
    
    public static int latY2position(double latY, int z)
    {
        // Forward Mercator: latitude 0 gives ymax/2. Near the poles tan and 1/cos grow without
        // bound, so latitudes past about 85.05 fall outside 0..ymax.
        double ymax = MyMapTileServer.TILE_SIZE * (1 << z);

        int y = (int) Math.floor(
            (
                1 - 
                (Math.log(
                    Math.tan(
                        Math.toRadians(latY)
                    ) 
                    + 1 / Math.cos(
                        Math.toRadians(latY)
                    )
                )) 
                / Math.PI
            )
            / 2 
            * ymax
        );
        return y;
    }
    
    /**
     * Uses the same tile formula as lonX2position and latY2position, but with 2^zoom instead of
     * pixel width; latitude comes before longitude here.
     */
    public static String getTileNumber(MyMapTileServer tileServer, double latY, double lonX, int zoom) {
        int xtile = (int)Math.floor( (lonX + 180) / 360 * (1<<zoom) ) ;
        int ytile = (int)Math.floor( (1 - Math.log(Math.tan(Math.toRadians(latY)) + 1 / Math.cos(Math.toRadians(latY))) / Math.PI) / 2 * (1<<zoom) ) ;
        return tileServer.getTileString(xtile, ytile, zoom);
    }

    public static final int TILE_SIZE = 256;

	/**
	 * 1 << zoom is only correct for zoom 0 to 30; 31 gives a negative count.
	 */
	public static int getXTilecount(int zoom) {
		return 1 << zoom;
	}

	public static int getYTilecount(int zoom) {
		return 1 << zoom;
	}

	/**
	 * Text before the first comma goes to x and the rest to y, so lon,lat yields x = longitude;
	 * without a comma the point stays (0, 0).
	 */
	public static Point2D.Float getKMLCoordinate(String gpsStr) 
    {
        Point2D.Float point = new Point2D.Float();
        gpsStr = gpsStr.trim();
        int pos = gpsStr.indexOf(",");
        if(pos != -1)
        {
            String str1 = gpsStr.substring(0, pos);
            String str2 = gpsStr.substring(pos + 1);
            str1 = str1.trim();
            str2 = str2.trim();
            point.x = (float) MyUtil.stringToDouble(str1);
            point.y = (float) MyUtil.stringToDouble(str2);
        }
        return point;
	}
	
	public static double km2mile(double km)
	{
		// 1.609344 km per international mile.
		return km / 1.609344;
	}

	public static double mile2km(double mile)
	{
		return mile * 1.609344;
	}

	/**
	 * Haversine formula on a sphere of radius 6370.99 km, with longitude before latitude in each
	 * pair; one degree of latitude along a meridian gives about 111.2 km.
	 */
	public static double distanceInkm(double lonX1, double latY1, double lonX2, double latY2) 
	{
        double earthRadius = 6370.99; // kilometers
        double dLat = Math.toRadians(latY2 - latY1);
        double dLng = Math.toRadians(lonX2 - lonX1);
        double a = Math.sin(dLat/2) * Math.sin(dLat/2) + Math.cos(Math.toRadians(latY1)) * Math.cos(Math.toRadians(latY2)) * Math.sin(dLng/2) * Math.sin(dLng/2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        double dist = earthRadius * c;
        return dist;
    }
}
