/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (a small working replacement; the
 * app calls some members by their obfuscated names): a vertical layout holding the refreshable
 * view between a header and a footer label. Pulling down at the top (or up at the bottom) past a
 * threshold, as the Mode allows, starts refreshing: the label shows and the listeners run;
 * onRefreshComplete() ends it. m()/n(): the refresh came from the start/end.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView headerLabel;
	private final TextView footerLabel;
	private final int touchSlop;
	private final int pullThreshold;
	private Mode mode = Mode.PULL_FROM_START;
	private h<T> refreshListener;
	private OnRefreshListener<T> onRefreshListener;
	/** Where the current refresh came from; null when not refreshing. */
	private Mode refreshingFrom;
	/** Where the current drag pulls from; null when not pulling. */
	private Mode pullingFrom;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerLabel = newLabel(context);
		footerLabel = newLabel(context);
		refreshableView = createRefreshableView(context, attrs);
		// Plain text labels that show or hide; the pull-to-refresh library slides in loading
		// layouts with an icon instead.
		addView(headerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView newLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		label.setPadding(0, pad, 0, pad);
		label.setVisibility(GONE);
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its first content, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the refreshable view shows its last content, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode == null ? Mode.DISABLED : mode;
	}

	public final void setOnRefreshListener(h<T> listener) {
		refreshListener = listener;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	/** Leaves the refreshing state and hides the label. */
	public final void onRefreshComplete() {
		// Hides the label at once, where the library scrolls the header back out with an
		// animation.
		refreshingFrom = null;
		headerLabel.setVisibility(GONE);
		footerLabel.setVisibility(GONE);
	}

	/** Whether the current refresh was pulled from the start (pull down). */
	public final boolean m() {
		return refreshingFrom == Mode.PULL_FROM_START;
	}

	/** Whether the current refresh was pulled from the end (pull up). */
	public final boolean n() {
		return refreshingFrom == Mode.PULL_FROM_END;
	}

	/** What a finished pull does: starts refreshing from the start (true) or the end (false), if the mode allows it. */
	public final void pullToRefresh(boolean fromStart) {
		if (refreshingFrom != null || !(fromStart ? mode.allowsStart() : mode.allowsEnd())) {
			return;
		}
		refreshingFrom = fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
		showLabel(refreshingFrom, fromStart ? "正在刷新..." : "正在加载...");
		if (refreshListener != null) {
			refreshListener.a(this);
		}
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	private void showLabel(Mode from, String text) {
		TextView label = from == Mode.PULL_FROM_START ? headerLabel : footerLabel;
		label.setText(text);
		label.setVisibility(VISIBLE);
	}

	private void trackPull(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pullingFrom = null;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && refreshingFrom == null && pullingFrom == null) {
			float dy = ev.getY() - downY;
			if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
				pullingFrom = Mode.PULL_FROM_START;
			} else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
				pullingFrom = Mode.PULL_FROM_END;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		trackPull(ev);
		return pullingFrom != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackPull(ev);
		if (pullingFrom == null) {
			return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
		}
		boolean pulledFar = Math.abs(ev.getY() - downY) >= pullThreshold;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			String start = pulledFar ? "松开刷新" : "下拉刷新";
			String end = pulledFar ? "松开加载更多" : "上拉加载更多";
			// The content stays put while pulling; the library scrolls the view with the pull so
			// the header slides into sight.
			showLabel(pullingFrom, pullingFrom == Mode.PULL_FROM_START ? start : end);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Mode from = pullingFrom;
			pullingFrom = null;
			onRefreshComplete();
			if (pulledFar && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				pullToRefresh(from == Mode.PULL_FROM_START);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
