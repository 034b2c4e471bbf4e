/*
 * Holds the image view of one order row so it is looked up only once.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;

class OrderImageHolder{
	ImageView imageView;


    final OrderImageAdapter adapter;

    OrderImageHolder(OrderImageAdapter adapter) {
        this.adapter = adapter;
    }
}
