package com.rennolio.itaxer;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when a list item is clicked.
 */
public interface ItemClickListener {
    /**
     * Called when an item is clicked.
     * @param clickedView The clicked view
     * @param id Item index
     */
    public void onItemClick(View clickedView, int id);
}
