/*
 * Draws the view's drawable as a circle. A shader scales the bitmap to cover the circle, drawn
 * over an optional fill colour, and a stroked ring is drawn on top. Border and fill values come
 * from styled attributes only through the three-argument constructor; the one-argument constructor
 * keeps the field defaults.
 */
package com.rennolio.itaxer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rennolio.itaxer.R;

/**
 * Round ImageView for the user's avatar: the picture is scaled to cover the view and clipped to
 * a circle, with an optional border (civ_border_width, civ_border_color, civ_border_overlay) and
 * a fill colour behind it (civ_fill_color).
 */
public class CircleImageView extends ImageView {

	private int borderWidth = 0;
	private int borderColor = Color.BLACK;
	private boolean borderOverlay = false;
	private int fillColor = Color.TRANSPARENT;

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		// Delegating here lets views inflated from layouts read the civ_ attributes.
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
		borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
		fillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT);
		// recycle returns the TypedArray to the shared pool, so it must not be read after this
		// line.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float outer = Math.min(cx, cy);
		// Without an overlaid border the picture sits inside the ring.
		float radius = borderOverlay ? outer : outer - borderWidth;
		// A view no larger than twice the border width draws nothing, not even the fill or the
		// ring.
		if (radius <= 0) {
			return;
		}
		if (fillColor != Color.TRANSPARENT) {
			fillPaint.setColor(fillColor);
			canvas.drawCircle(cx, cy, radius, fillPaint);
		}
		Bitmap bitmap = toBitmap(getDrawable());
		if (bitmap != null) {
			// A new shader is built on every draw, so a changed drawable shows on the next frame
			// without any cached state.
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// The larger ratio makes the picture cover the circle, centre-cropped. A 200x100
			// bitmap at radius 50 scales by max(0.5, 1) = 1, so its sides overhang and are
			// clipped.
			float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
			shaderMatrix.setScale(scale, scale);
			// Shifts the scaled bitmap so its centre lies on the view's centre; the cover scale
			// keeps CLAMP edge pixels out of the circle.
			shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
			shader.setLocalMatrix(shaderMatrix);
			bitmapPaint.setShader(shader);
			canvas.drawCircle(cx, cy, radius, bitmapPaint);
		}
		if (borderWidth > 0) {
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			borderPaint.setColor(borderColor);
			// A stroke is centred on its path, so a radius of outer minus half the width keeps the
			// whole ring inside the view. With overlay on, the ring covers the picture's edge.
			canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
		}
	}

	/**
	 * BitmapDrawables give their own bitmap. Any other drawable is drawn on each call into a new
	 * bitmap at its intrinsic size, at least 1x1, so drawables that report no size (-1) still
	 * work.
	 */
	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
