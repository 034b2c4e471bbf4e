/*
 * Shows a local image file, given by the "filePath" extra, downsampled so that it roughly fits the
 * screen. A touch listener on the root view handles touches on the whole screen.
 */
package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rennolio.itaxer.R;

public class ShowBigImageActivity extends Activity {
	private String filePath = null;
	private ImageView imageView = null;
	private View rootView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.activity_show_big_image, null);
		setContentView(rootView);
		
		
		// BigImageTouchListener gets this activity so a touch anywhere on the screen can act on
		// it.
		rootView.setOnTouchListener(new BigImageTouchListener(this));
		
		imageView = (ImageView) findViewById(R.id.imageview);
		filePath = getIntent().getStringExtra("filePath");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image size, with no pixels loaded, so the real decode
		// can pick a sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;
		int screenHeight = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
		int widthRatio = imageWidth
				/ ((WindowManager) getSystemService(WINDOW_SERVICE))
						.getDefaultDisplay().getWidth();
		int heightRatio = imageHeight / screenHeight;

		// Uses the larger of the two integer ratios, but only when the smaller one is at least 1.
		// Otherwise the image is decoded at full size. For example, 4000x6000 on a 1080x1920
		// screen gives ratios 3 and 3, so 3, which the decoder rounds down to 2. 800x4000 gives
		// widthRatio 0, so 1.
		int sampleSize = 1;
		if (widthRatio <= heightRatio && widthRatio >= 1) {
			sampleSize = heightRatio;
		} else if (widthRatio > heightRatio && heightRatio >= 1) {
			sampleSize = widthRatio;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		imageView.setImageBitmap(bitmap);
	}

	

}
