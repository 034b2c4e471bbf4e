/*
 * Lets the user pick one of the taxpayer entries bound to their account and open a declaration
 * query for it. Each time the screen resumes, it posts the stored token and user id to the
 * bound-taxpayer endpoint. The success listener rebuilds declareList from the response's
 * declare_status array, and that same list later feeds the dropdown popup. Tapping the company row
 * shows either that dropdown or, while the list is empty, a tip asking the user to bind a taxpayer
 * first. Query checks both text fields and passes only the taxpayer number on to
 * DeclareQueryActivity, and every response outcome, whether success, server error or transport
 * failure, posts a message to handler.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.DeclareQueryAdapter2;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.EventLogger;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申报管理
 */
public class DeclareActivity extends BaseActivity {
    private EtaxApplication app;
    private String token;
    private String userId;
    private PrefsHelper preferenceUtil;
    private TextView titleView;
    EditText taxpayerNameEdit;
    EditText taxpayerNumberEdit;
    /**
     * Starts at 0 and is set to 1 in onResume just before each bound-taxpayer request.
     */
    int state = 0;
    /**
     * Kept in a field so the two close-button listeners created in showBindTipPopup can reach and
     * dismiss this popup.
     */
    PopupWindow bindTipPopup;

    /**申报列表*/
    List<DeclareQueryBean> declareList = new ArrayList<DeclareQueryBean>();
    /**
     * Holds the loading dialog created in requestTaxpayerBound; each new request replaces it with
     * a fresh dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Created when the activity object is constructed, so it already exists before onResume sends
     * the first request whose listeners post to it.
     */
    Handler handler = new DeclareHandler(this);

    /**-------------------------[Overriden methods]--------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from DeclareQueryActivity, so the bound list is
        // fetched again each time this screen comes back to the front.
        state = 1;
        //获取绑定纳税人
        requestTaxpayerBound(state);
    }

    @Override
    public void back(View view) {
        finishWithAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes arrive here; if some view holds focus, the soft
        // keyboard is hidden and the result says whether it was actually hidden, otherwise the
        // touch is reported as handled.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = this.getCurrentFocus();
        if (null != v) {
            return imm.hideSoftInputFromWindow(
                    v.getWindowToken(), 0);
        }
        return true;
    }

    /**-------------------------[Overriden methods]--------------------------------------------*/

    private void initViews() {
        // Token and user id are read once, in onCreate, and reused by every later request; a
        // preference change made while this screen lives is not seen until it is recreated.
        app = (EtaxApplication) getApplication();
        preferenceUtil = PrefsHelper.getInstance(getApplicationContext());
        token = preferenceUtil.getString("userToken");
        userId = preferenceUtil.getString("userServerId");
        titleView = (TextView) findViewById(R.id.field_title);
        taxpayerNameEdit = (EditText)findViewById(R.id.field_company_name);
        taxpayerNumberEdit = (EditText)findViewById(R.id.field_taxpayer_number);
        titleView.setText("申报查询");
        // Records one "shenbao" event each time the activity is created.
        EventLogger eventLogger = new EventLogger(getApplicationContext(), app);
        eventLogger.logEvent("shenbao");
    }

    /**
     * 获取绑定的纳税人
     */
    private void requestTaxpayerBound(int state) {
        // Without a network only a toast appears: no request is sent, no dialog is shown, and
        // declareList keeps whatever the last successful response left in it.
        if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", token);
            params.put("user_id", userId);

            RequestBuilder request = RequestBuilder.build(UrlBuilder.build(app.getDomain(),
                    "/v2/Tax/get_taxpayer_bound"), successListener(), errorListener(), params);

            // The dialog is shown before the request is sent, so it is already visible when even a
            // fast response reaches the listeners.
            progressDialog = DialogUtils.showLoadingDialog(this);
            RequestSender.send(request);
        }else{
            ToastUtil.show(DeclareActivity.this, "请检查网络", R.drawable.toast_error, 0);
        }
    }

    /**-------------------------[Network response listener]--------------------------------------------*/
    private Response.Listener<JSONObject> successListener() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // optInt returns 0 when "error" is absent or not a number, so such a response
                // takes the success branch.
                int resultCode = response.optInt("error");

                switch (resultCode) {
                    case 0: {
                        // Posted before any parsing, as in the other two outcomes, so handler is
                        // notified even when the array turns out to be missing.
                        Message message = handler.obtainMessage();
                        handler.sendMessage(message);
                        // Cleared only on success; a success without a declare_status array
                        // therefore leaves the list empty, and orderCompanyName then shows the
                        // bind tip instead of the dropdown.
                        declareList.clear();
                        JSONArray declareArray = response.optJSONArray("declare_status");
                        if (declareArray != null) {
                            for (int i = 0; i < declareArray.length(); i++) {
                                JSONObject declareObj = (JSONObject) declareArray.opt(i);
                                DeclareQueryBean declareQueryBean = new DeclareQueryBean();
                                // optString yields an empty string for any missing key, so an
                                // entry with only some fields still becomes a bean, with the rest
                                // blank.
                                declareQueryBean.setDeclareItemName(declareObj.optString("item_name"));
                                declareQueryBean.setDeclareDate(declareObj.optString("declare_date"));
                                declareQueryBean.setTaxernumber(declareObj.optString("taxernumber"));
                                declareQueryBean.setDeclareTaxPaid(declareObj.optString("taxpaid"));
                                declareQueryBean.setTaxable_date_begin(declareObj.optString("taxable_date_begin"));
                                declareQueryBean.setTaxable_date_end(declareObj.optString("taxable_date_end"));
                                declareQueryBean.setYnse(declareObj.optString("ynse"));
                                declareQueryBean.setYjse(declareObj.optString("yjse"));
                                declareQueryBean.setJmse(declareObj.optString("jmse"));
                                declareQueryBean.setYbtse(declareObj.optString("ybtse"));

                                // Appended to the list cleared above, so each response replaces
                                // the entries of the previous one.
                                declareList.add(declareQueryBean);
                            }
                        }
                        break;
                    }
                    default: {
                        Message message = handler.obtainMessage();
                        handler.sendMessage(message);
                        // On a non-zero code the list is not cleared, so entries from an earlier
                        // successful response stay selectable; the server's message text is
                        // toasted as it arrives.
                        ToastUtil.show(DeclareActivity.this, response.optString("message"), R.drawable.toast_error, 0);
                        break;
                    }
                }
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or HTTP failures only notify handler; no toast is shown and
                // declareList is left unchanged.
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        };
    }

    /** 已绑定纳税人下拉列表 */
    final void showOrderPopup() {
        // The dropdown is anchored directly below this row and given the row's width, so it lines
        // up with the company field.
        RelativeLayout reletiveLayout = (RelativeLayout) findViewById(R.id.nearby_nameTaxPayer_layout);
        View popuylayout = getLayoutInflater().inflate(R.layout.layout_order, null);
        final PopupWindow popupwindow = new PopupWindow(popuylayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupwindow.setWidth(reletiveLayout.getWidth());
        popupwindow.setOutsideTouchable(false);
        popupwindow.setFocusable(true);
        popuylayout.setFocusableInTouchMode(true);
        popupwindow.setBackgroundDrawable(new PaintDrawable());

        popupwindow.setAnimationStyle(R.style.orderPopupwindowAnimation);
        popupwindow.showAsDropDown(reletiveLayout, 0, 0);
        popupwindow.update();
        ListView orderListView = (ListView) popuylayout.findViewById(R.id.order_list);
        // The adapter wraps declareList itself, so the dropdown shows exactly what the last
        // successful response put there.
        DeclareQueryAdapter2 orderListAdapter = new DeclareQueryAdapter2(getApplicationContext(), declareList, "");
        orderListView.setAdapter(orderListAdapter);
        orderListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes declareList in the same order the adapter shows it; the entry's
                // item name goes into the name field and its taxernumber into the number field,
                // the value Query later forwards.
                taxpayerNameEdit.setText(declareList.get(position).getDeclareItemName());
                taxpayerNumberEdit.setText(declareList.get(position).getTaxernumber());
                popupwindow.dismiss();
            }
        });
    }

    private void showBindTipPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_declare_bind_tip, null);
        // MATCH_PARENT in both directions makes the tip cover the whole window, and because it is
        // focusable it takes input until one of the two close icons dismisses it.
        bindTipPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        bindTipPopup.setOutsideTouchable(false);
        bindTipPopup.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        ColorDrawable colorDrawable = new ColorDrawable(R.color.transparent_black);
        bindTipPopup.setBackgroundDrawable(colorDrawable);
        TextView bindTipView = (TextView) contentView.findViewById(R.id.popup_tips_title);
        bindTipView.setText("请先绑定纳税人，绑定后可以申报！");
        ImageView bindTipClose1 = (ImageView) contentView.findViewById(R.id.bind_taxpayer_cancel);
        ImageView bindTipClose2 = (ImageView) contentView.findViewById(R.id.popup_tips_top_close);
        bindTipClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindTipPopup.dismiss();
            }
        });
        bindTipClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindTipPopup.dismiss();
            }
        });
        bindTipPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);

    }

    /**-------------------------[Event handler]--------------------------------------------*/
    public void orderCompanyName(View view) {
        // The list is empty before the first successful response, after a success with no entries,
        // or when there was no network from the start, and in every such case the bind tip is
        // shown.
        if (declareList.size() == 0) {
            showBindTipPopup();
        } else {
            showOrderPopup();
        }
    }

    /**
     * 申报查询
     */
    public void Query(View view) {
        // The name is checked before the number, so when both fields are empty only the name
        // prompt appears.
        if (TextUtils.isEmpty(taxpayerNameEdit.getText().toString())){
            ToastUtil.show(DeclareActivity.this, "请输入纳税人名称", R.drawable.toast_error, 0);
        }else if (TextUtils.isEmpty(taxpayerNumberEdit.getText().toString())){
            ToastUtil.show(DeclareActivity.this, "请输入纳税人识别号", R.drawable.toast_error, 0);
        }else {
            View v = getCurrentFocus();
            if (v != null) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
                mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            Intent intent = new Intent(getApplicationContext(), DeclareQueryActivity.class);
            // Only the number is forwarded; the name field is checked here for being non-empty but
            // is not passed on.
            intent.putExtra("taxernumber", taxpayerNumberEdit.getText().toString());
            startActivity(intent);
            applyEnterAnimation();
        }
    }
}
