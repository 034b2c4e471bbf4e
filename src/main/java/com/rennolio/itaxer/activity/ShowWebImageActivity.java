/*
 * Downloads an image from the "image" URL extra and shows it, with a cancelable spinner shown
 * while the work runs on a separate thread.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.rennolio.itaxer.R;

import java.io.InputStream;
import java.net.URL;

public class ShowWebImageActivity extends BaseActivity {
	String imageUrl = null;
	ImageView imageView = null;
	Drawable drawable = null;
	ProgressDialog loadingDialog;
	/**
	 * WebImageHandler gets this activity, so the handler can update its views.
	 */
	Handler handler = new WebImageHandler(this);
	
	

	/**
	 * Blocking network read, so it must run off the main thread, as it does through
	 * WebImageLoadThread. On any failure it returns whatever the drawable field already holds,
	 * which starts as null.
	 */
	public Drawable loadDrawable(String imageUrl) {
		try {
			InputStream is = (InputStream) new URL(imageUrl).getContent();
			drawable = Drawable.createFromStream(is, "src");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_webimage);
		imageUrl = getIntent().getStringExtra("image");
		imageView = (ImageView) findViewById(R.id.imageview);

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("正在加载...");
		loadingDialog.setCancelable(true);
		loadingDialog.setIndeterminate(false);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.show();

		// The download runs in WebImageLoadThread so onCreate returns without waiting on the
		// network.
		new Thread(new WebImageLoadThread(this)).start();
	}

}
