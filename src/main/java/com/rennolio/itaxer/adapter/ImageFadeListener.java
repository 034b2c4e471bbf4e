/*
 * Fades a loaded image in over 500 ms only the first time its URI finishes loading; later loads of
 * that URI appear at once. The seen URIs are kept in one static synchronized list shared by all
 * instances, so each URI fades once per process and the list grows by one entry per distinct URI.
 */
package com.rennolio.itaxer.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class ImageFadeListener extends SimpleImageLoadingListener {

static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

@Override
public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	if (loadedImage != null) {
		ImageView imageView = (ImageView) view;
		boolean firstDisplay = !loadedUris.contains(imageUri);
		if (firstDisplay) {
			FadeInBitmapDisplayer.animate(imageView, 500);
			loadedUris.add(imageUri);
		}
	}
}
}
