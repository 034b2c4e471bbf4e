package com.rennolio.itaxer.ui;

/**
 * An adapter whose section rows PinnedSectionListView keeps pinned at the top of the list.
 */
public interface SectionedAdapter {

	/** Whether rows of this view type are section rows. */
	boolean isSectionItem(int viewType);
}
