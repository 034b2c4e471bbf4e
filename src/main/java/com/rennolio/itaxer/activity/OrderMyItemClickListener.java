/*
 * Opens OrderMyResultActivity for the tapped order, passing the OrderBean and its orders index. It
 * then finishes each other order-flow screen whose static instance is set.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.OrderBean;

class OrderMyItemClickListener implements AdapterView.OnItemClickListener {
    final OrderMyActivity activity;

    OrderMyItemClickListener(OrderMyActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position counts a header row, so 1 is subtracted to index orders; the result
        // screen receives that index.
        OrderBean mOrderBean = this.activity.orders.get(position - 1);
        Intent intent = new Intent(this.activity.getApplicationContext(), OrderMyResultActivity.class);
        // Putting the bean as an extra requires OrderBean to be Serializable or Parcelable.
        intent.putExtra("orderBean", mOrderBean);
        intent.putExtra("position", position - 1);
        this.activity.startActivity(intent);
        // The enter animation is applied right after startActivity so it belongs to this
        // transition.
        this.activity.applyEnterAnimation();
        // The new result screen is started first. Each earlier screen is finished only when its
        // instance is non-null, so screens that were never opened are skipped.
        if(OrderTaxActivity.instance != null) {
            OrderTaxActivity.instance.finish();
        }

        if(OrderTaxItemsActivity.instance != null) {
            OrderTaxItemsActivity.instance.finish();
        }

        if(OrderTaxItemsContentActivity.instance != null) {
            OrderTaxItemsContentActivity.instance.finish();
        }

        if(OrderCommitActivity.instance != null) {
            OrderCommitActivity.instance.finish();
        }

        if(OrderAffirmActivity.instance != null) {
            OrderAffirmActivity.instance.finish();
        }

        if(OrderCommitSuccessActivity.instance != null) {
            OrderCommitSuccessActivity.instance.finish();
        }
    }
}
