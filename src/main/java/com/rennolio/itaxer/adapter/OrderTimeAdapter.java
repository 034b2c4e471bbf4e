/*
 * Shows one row per bookable day, with morning and afternoon remaining-slot counts and a button
 * for each half-day. A button is disabled and greyed when its count string is "0". Taps go to
 * OrderItemClickListener, which stores the chosen position, half-day flag and time in this
 * adapter's package fields and then sends a remaining-number check. The listeners built by
 * createSuccessListener and createErrorListener read the same fields when the answer arrives, so
 * those fields hold the state of the last tap, shared by all rows.
 */
package com.rennolio.itaxer.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.List;

import org.json.JSONObject;

public class OrderTimeAdapter extends BaseAdapter {
    Context context;
    List<OrderBean> orders;
    private LayoutInflater inflater;
    /**
     * Set by the click listener and dismissed by whichever response listener runs.
     */
    ProgressDialog progressDialog;
    /**
     * "1" for morning and "0" for afternoon; it starts at "0" and keeps its last value between
     * taps.
     */
    String forenoonFlag = "0";
    EtaxApplication app;
    PrefsHelper prefs;
    String orderTime;
    /**
     * Index of the tapped row, which RemainNumberListener uses to zero that row's count; inside
     * getView the parameter of the same name hides it.
     */
    int position = 0;

    public OrderTimeAdapter(Context cont, List<OrderBean> list) {
        this.context = cont;
        this.orders = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A new listener is made per request, bound to this adapter so it can reach the shared fields.
     */
    final Response.Listener<JSONObject> createSuccessListener() {
        return new RemainNumberListener(this);
    }

    final Response.ErrorListener createErrorListener() {
        return new RemainNumberErrorListener(this);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderTimeHolder orderTimeHolder;
        if (convertView == null) {
            orderTimeHolder = new OrderTimeHolder(this);
            convertView = inflater.inflate(R.layout.order_time_item, null);
            orderTimeHolder.amWeekView = (TextView) convertView.findViewById(R.id.tv_am_time_list_item);
            orderTimeHolder.weekView = (TextView) convertView.findViewById(R.id.tv_pm_time_list_item);
            orderTimeHolder.amNumView = (TextView) convertView.findViewById(R.id.order_tax_time_item_tv_morning);
            orderTimeHolder.pmNumView = (TextView) convertView.findViewById(R.id.order_tax_time_item_tv_afternoon);
            orderTimeHolder.amButton = (ImageView) convertView.findViewById(R.id.order_tax_time_item_btn_morning);
            orderTimeHolder.pmButton = (ImageView) convertView.findViewById(R.id.order_tax_time_item_btn_afternoon);
            convertView.setTag(orderTimeHolder);
        } else {
            orderTimeHolder = (OrderTimeHolder) convertView.getTag();
        }
        OrderBean orderBean = orders.get(position);
        if (orderBean != null) {
            // The prefix 上午, two spaces, 剩余号源 and one space is 9 characters long, so the count
            // starts at index 9; e.g. a count "12" is coloured and enlarged over [9, 11).
            SpannableStringBuilder amBuilder = new SpannableStringBuilder("上午  剩余号源 "
                    + orderBean.getOrderAmNum());
            amBuilder.setSpan(new ForegroundColorSpan(Color.rgb(0, 168, 255)), 9, 9 + orderBean.getOrderAmNum().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With dip set to true, the size is 20 density-independent pixels.
            amBuilder.setSpan(new AbsoluteSizeSpan(20, true), 9, 9 + orderBean.getOrderAmNum().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The afternoon text uses the same 9-character prefix layout, starting with 下午.
            SpannableStringBuilder pmBuilder = new SpannableStringBuilder("下午  剩余号源 "
                    + orderBean.getOrderPmNum());
            pmBuilder.setSpan(new ForegroundColorSpan(Color.rgb(0, 168, 255)), 9, 9 + orderBean.getOrderPmNum().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pmBuilder.setSpan(new AbsoluteSizeSpan(20, true), 9, 9 + orderBean.getOrderPmNum().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The font is loaded from the app's assets on each bind.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/te.otf");
            orderTimeHolder.amWeekView.setTypeface(face);
            // Drops the first five characters of the order time.
            orderTimeHolder.amWeekView.setText(orderBean.getOrderTime().substring(5));
            // Counts are compared as strings, so only exactly "0" disables the button; "00" would
            // not.
            if (orderBean.getOrderAmNum().toString().equals("0")) {
                orderTimeHolder.amButton.setEnabled(false);
                orderTimeHolder.amButton.setBackgroundResource(R.drawable.ysyc_button_gray);
            } else {
                orderTimeHolder.amButton.setEnabled(true);
                orderTimeHolder.amNumView.setText(orderBean.getOrderAmNum());
                orderTimeHolder.amButton.setBackgroundResource(R.drawable.ysyc_button);
            }
            if (orderBean.getOrderPmNum().toString().equals("0")) {
                orderTimeHolder.pmButton.setEnabled(false);
                orderTimeHolder.pmButton.setBackgroundResource(R.drawable.ysyc_button_gray);
            } else {
                orderTimeHolder.pmButton.setEnabled(true);
                orderTimeHolder.pmNumView.setText(orderBean.getOrderPmNum());
                orderTimeHolder.pmButton.setBackgroundResource(R.drawable.ysyc_button);
            }
            orderTimeHolder.weekView.setText(orderBean.getOrderWeek().toString());
            // Each count view ends up with the styled text, which replaces the plain count set in
            // the enabled branch.
            orderTimeHolder.amNumView.setText(amBuilder);
            orderTimeHolder.pmNumView.setText(pmBuilder);
        }
        // Listeners are rebuilt on every bind so a recycled row reports its new position; a
        // disabled button gets one too, but disabled views do not deliver clicks.
        orderTimeHolder.amButton.setOnClickListener(new OrderItemClickListener(this, orders, position));
        orderTimeHolder.pmButton.setOnClickListener(new OrderItemClickListener(this, orders, position));
        return convertView;
    }
}
