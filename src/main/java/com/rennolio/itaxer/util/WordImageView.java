package com.rennolio.itaxer.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that also shows its content description as a word over its image, for the controls that show only an
 * image; the word hides and shows with the view.
 */
public class WordImageView extends ImageView {

	/** Shared by every word view: they all draw on the UI thread. */
	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawWord(this, canvas);
	}

	/** White text on a dark band in the middle of the view, readable on any placeholder. */
	static void drawWord(View view, Canvas canvas) {
		CharSequence word = view.getContentDescription();
		if (word == null || word.length() == 0) return;
		Paint paint = PAINT;
		// Set on each draw, since every word view shares the paint; scaledDensity makes the 14
		// follow the user's font size.
		paint.setTextSize(14 * view.getResources().getDisplayMetrics().scaledDensity);
		float width = paint.measureText(word.toString());
		float x = (view.getWidth() - width) / 2, y = view.getHeight() / 2f;
		paint.setColor(0x99000000);
		// ascent() is negative, so the band runs from half an ascent above the middle to half an
		// ascent below it, 2 px wider on every side.
		canvas.drawRect(x - 2, y + paint.ascent() / 2 - 2, x + width + 2, y - paint.ascent() / 2 + 2, paint);
		paint.setColor(0xFFFFFFFF);
		// Shifting the baseline by -(ascent + descent) / 2 centres the glyphs on y: ascent -12 and
		// descent 4 put the baseline at y + 4.
		canvas.drawText(word.toString(), x, y - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
