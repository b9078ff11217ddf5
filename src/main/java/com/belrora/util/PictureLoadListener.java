/*
 * Receives a loaded profile picture together with the cache file it belongs to.
 */
package com.belrora.util;

import android.graphics.Bitmap;

import java.io.File;

public interface PictureLoadListener {
	public void onPictureLoaded(Bitmap bitmap, File file);
}
