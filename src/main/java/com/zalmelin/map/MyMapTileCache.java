/*
 * Keeps the most recently used tile images, at most 64, keyed by tile server URL and tile x, y and
 * zoom, so the same tile from servers with different URLs is stored separately.
 */
package com.zalmelin.map;

import java.awt.Image;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyMapTileCache {
	public static final int CACHE_SIZE = 64;
	
    private LinkedHashMap<MyMapTile, Image> map;

    public MyMapTileCache() {
        super();
        // The true flag orders entries by access, so get moves a tile to the newest end.
        // removeEldestEntry runs after each put and drops the least recently used tile once there
        // are 65.
        map = new LinkedHashMap<MyMapTile, Image>(CACHE_SIZE, 0.75f, true) {
	        @Override
	        protected boolean removeEldestEntry(Map.Entry<MyMapTile, Image> eldest) {
	            final boolean remove = size() > CACHE_SIZE;
	            return remove;
	        }
        };
    }

    public void put(MyMapTileServer tileServer, int x, int y, int z, Image image) 
    {
    	MyMapTile tile = new MyMapTile(tileServer.getUrl(), x, y, z);
        map.put(tile, image);
    }

    public Image get(MyMapTileServer tileServer, int x, int y, int z)
    {
    	MyMapTile tile = new MyMapTile(tileServer.getUrl(), x, y, z);
        Image image = map.get(tile);
        return image;
    }

    public int getSize() 
    {
        return map.size();
    }
}
