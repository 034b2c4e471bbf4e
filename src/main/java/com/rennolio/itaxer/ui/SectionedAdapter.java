package com.rennolio.itaxer.ui;

/**
 * An adapter whose section rows PinnedSectionListView keeps pinned at the top of the list.
 */
public interface SectionedAdapter {

	boolean isSectionItem(int position);
}
