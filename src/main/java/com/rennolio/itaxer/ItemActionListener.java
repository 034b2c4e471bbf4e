package com.rennolio.itaxer;

import android.view.View;

/**
 * Callback for an action on a list row or one of its parts.
 */
public interface ItemActionListener {
    /**
     * Called when an action is taken on a row.
     * @param view The view that was acted on
     * @param action What was done, or an id the row passes on
     * @param position Row index
     * @param value A second index or value, 0 when unused
     */
    public void onItemAction(View view, String action, int position, int value);
}
