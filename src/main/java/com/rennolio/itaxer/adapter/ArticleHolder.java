/*
 * Holds the title and body views of one article row, so ArticleAdapter can rebind without
 * searching the view tree again.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

class ArticleHolder {
    public TextView titleView;
    public TextView contentView;
    final ArticleAdapter adapter;

    ArticleHolder(ArticleAdapter adapter) {
        this.adapter = adapter;
    }
}
