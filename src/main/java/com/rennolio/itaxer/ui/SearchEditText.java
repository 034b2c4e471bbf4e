/*
 * An EditText that shows a clear icon at its right end only while it has focus and holds text, and
 * empties itself when that icon is tapped. It listens to its own focus and text changes to toggle
 * the icon.
 */
package com.rennolio.itaxer.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rennolio.itaxer.R;

public class SearchEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	private Drawable clearIcon;

	public SearchEditText(Context context) {
		this(context, null);
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		// Index 2 is the right drawable. One set in the layout is reused; otherwise the bundled
		// cancel icon is used. Bounds are set explicitly because setCompoundDrawables draws with
		// the drawable's existing bounds.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.ic_search_cancel);
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		// The view is its own focus listener, so an outside setOnFocusChangeListener call replaces
		// it and stops the focus-based toggling.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	// A tap released over the clear icon empties the text
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a shown icon reacts. On release, x must lie between the icon's left edge and the
		// right padding. With width 400, right padding 10 and a 40-pixel icon, x in (350, 390)
		// clears the text. The event still goes to super either way.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - clearIcon.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}

	protected void setClearIconVisible(boolean show) {
		Drawable right = show ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}
}
