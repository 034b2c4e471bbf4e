/*
 * Fills the taxpayer field on the commit screen from a popup list: the chosen row's orderTax,
 * which holds a company name, is copied into taxpayerEdit and the popup closes.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.rennolio.itaxer.bean.OrderBean;

class OrderCommitPopupItemListener implements AdapterView.OnItemClickListener {
    final OrderCommitActivity activity;
    private final PopupWindow popupWindow;

    OrderCommitPopupItemListener(OrderCommitActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes orders directly, with no header offset.
        this.activity.taxpayerEdit.setText(((OrderBean)this.activity.orders.get(position)).getOrderTax());
        this.popupWindow.dismiss();
    }
}
