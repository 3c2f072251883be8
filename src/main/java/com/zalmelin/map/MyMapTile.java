package com.zalmelin.map;

import java.util.Objects;

/**
 * Cache key of one tile: the server URL (may be null) and the x, y, zoom of the tile.
 */
public class MyMapTile {
	private final String url;
	private final int x;
	private final int y;
	private final int z;

	public MyMapTile(String url, int x, int y, int z) {
		this.url = url;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof MyMapTile)) return false;
		MyMapTile t = (MyMapTile) obj;
		return x == t.x && y == t.y && z == t.z && Objects.equals(url, t.url);
	}

	@Override
	public int hashCode() {
		return Objects.hash(url, x, y, z);
	}
}
