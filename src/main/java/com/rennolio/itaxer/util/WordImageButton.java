package com.rennolio.itaxer.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** ImageButton that also shows its content description as a word over its image (see WordImageView). */
public class WordImageButton extends ImageButton {

	public WordImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The word is drawn after the image, so it appears on top of it.
		super.onDraw(canvas);
		WordImageView.drawWord(this, canvas);
	}
}
