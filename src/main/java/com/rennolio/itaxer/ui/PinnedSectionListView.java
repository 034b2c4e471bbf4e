package com.rennolio.itaxer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that draws the section row of the rows on screen over the top of the list, so the
 * section title stays visible while its rows scroll; the adapter must be a SectionedAdapter.
 */
public class PinnedSectionListView extends ListView {

	private View pinnedView;
	private int pinnedPosition = -1;

	public PinnedSectionListView(Context context) {
		super(context);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The pinned row is drawn after the children so it covers them.
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		// Header views wrap the adapter, and the section check needs the adapter underneath.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (!(adapter instanceof SectionedAdapter) || getChildCount() == 0) {
			return;
		}
		// While header rows are at the top this is negative, the loop does not run and nothing is
		// pinned.
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		int section = -1;
		// Walks back from the top row to the nearest section row at or above it.
		for (int i = Math.min(first, adapter.getCount() - 1); i >= 0; i--) {
			if (((SectionedAdapter) adapter).isSectionItem(adapter.getItemViewType(i))) {
				section = i;
				break;
			}
		}
		// Nothing is pinned while the section row itself is still fully on screen.
		if (section < 0 || (section == first && getChildAt(0).getTop() >= 0)) {
			return;
		}
		// The section view is rebuilt and measured only when the section changes, at the list's
		// inner width and its own height.
		if (section != pinnedPosition || pinnedView == null) {
			pinnedView = adapter.getView(section, null, this);
			int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
			pinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
			pinnedPosition = section;
		}
		canvas.save();
		// Drawn at the padded top-left corner, over the first visible rows.
		canvas.translate(getPaddingLeft(), getPaddingTop());
		pinnedView.draw(canvas);
		canvas.restore();
	}
}
