/*
 * Handles a tap on the morning or afternoon button of an appointment day row. It writes the tapped
 * position, the half-day flag and that day's time into fields of the shared OrderTimeAdapter. When
 * the network is up, it shows a loading dialog and posts those values to the remaining-number
 * check endpoint, together with the user token and the activity's tax and item ids. The
 * adapter-made response listeners read the same fields, so they act on whatever the latest tap
 * stored. Without a network it only shows a toast.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.OrderTaxItemsContentActivity;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderItemClickListener implements View.OnClickListener {
    final OrderTimeAdapter adapter;
    private List<OrderBean> orders;
    private int position;

    OrderItemClickListener(OrderTimeAdapter adapter, List orders, int position) {
        this.adapter = adapter;
        this.orders = orders;
        this.position = position;
    }

    @Override
    public void onClick(View btnView) {
        // Stored before the request so the response can update the right row.
        this.adapter.position = this.position;
        // Morning sets "1" and afternoon sets "0"; a view with any other id keeps the previous
        // flag.
        if (btnView.getId() == R.id.order_tax_time_item_btn_morning)
            this.adapter.forenoonFlag = "1";
        else if (btnView.getId() == R.id.order_tax_time_item_btn_afternoon) {
            this.adapter.forenoonFlag = "0";
        }
        if (NetworkUtil.isNetworkAvailable(this.adapter.context)) {
            // The application, prefs and dialog all come from the static activity instance, so
            // that activity must exist when a tap happens.
            this.adapter.app = ((EtaxApplication) OrderTaxItemsContentActivity.instance.getApplication());
            this.adapter.prefs = PrefsHelper.getInstance(OrderTaxItemsContentActivity.instance);
            String userToken = this.adapter.prefs.getString("userToken");
            // Kept on the adapter so either response listener can dismiss it.
            this.adapter.progressDialog = DialogUtils.showLoadingDialog(OrderTaxItemsContentActivity.instance, "正在提交数据,请稍后");
            Map<String, String> params = new HashMap<String, String>();
            this.adapter.orderTime = ((OrderBean) this.orders.get(this.position)).getOrderTime();
            params.put("access_token", userToken);
            params.put("date", adapter.orderTime);
            params.put("forenoon", adapter.forenoonFlag);
            params.put("tax_id", OrderTaxItemsContentActivity.instance.taxId);
            params.put("item_id", OrderTaxItemsContentActivity.instance.itemId);
            RequestSender.send(RequestBuilder.build(UrlBuilder.build(adapter.app.getDomain(), "/v2/Tax/check_remain_number"), adapter.createSuccessListener(), adapter.createErrorListener(), params));
        } else {
            ToastUtil.show(OrderTaxItemsContentActivity.instance, "请检查网络", R.drawable.proofreading_failure, 0);
        }
    }

	

}
