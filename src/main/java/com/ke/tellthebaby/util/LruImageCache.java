/*
 * Backs Volley's ImageLoader with an LruCache keyed by URL, and evicts the least recently used
 * bitmaps once their byte total passes maxSize.
 */
package com.ke.tellthebaby.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The image loader's memory cache, bounded by the bitmaps' total size in bytes.
 */
public class LruImageCache implements ImageLoader.ImageCache {
	private final LruCache<String, Bitmap> cache;

	public LruImageCache(int maxSize) {
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Each entry costs its pixel bytes, so maxSize is in bytes: a bitmap 100 rows high
				// with 400 bytes per row costs 40,000.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
