/*
 * Fetches and lists the declaration records for one taxpayer number handed over in the
 * "taxernumber" extra. onCreate wires the views and immediately posts that number, together with
 * the stored token and user id, to the declare-status endpoint. On a zero error code the
 * declare_status array becomes DeclareQueryBean entries shown in the list, whose item clicks go to
 * DeclareQueryItemClickListener. Every response outcome posts a message to handler.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.rennolio.itaxer.util.MyListView;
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
 *申报列表
 */
public class DeclareQueryActivity extends BaseActivity {
    private EtaxApplication app;
    private String token;
    private String userId;
    private PrefsHelper preferenceUtil;

    private TextView titleView;
    private MyListView listView;
    /**
     * Created empty in initViews and only appended to; since the request runs once per activity
     * instance, entries are not added twice.
     */
    List<DeclareQueryBean> declareList;
    ProgressDialog progressDialog;
    /**
     * Null if the launching intent carried no "taxernumber" extra, and in that case it is put into
     * the request map as null.
     */
    private String taxerNumber;
    private DeclareQueryAdapter2 adapter;

    /**-------------------------[Overriden methods]--------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare_query);
        initViews();
    }

    @Override
    public void back(View view) {
        finishWithAnimation();
    }

    /**-------------------------[Overriden methods]--------------------------------------------*/

    private void initViews(){
        taxerNumber = getIntent().getStringExtra("taxernumber");
        titleView = (TextView) findViewById(R.id.field_title);
        listView = (MyListView) findViewById(R.id.declare_list);
        declareList = new ArrayList<DeclareQueryBean>();
        titleView.setText("申报查询");
        // The request is sent only from onCreate, so the list is not refreshed when the activity
        // resumes.
        requestDeclareStatus();
    }

    /**
     * 申报列表
     */
    private void showDeclareList(JSONArray declareStatus){
        // Each element is cast to JSONObject and its fields are copied with optString, which gives
        // an empty string for any missing key.
        for (int i=0 ; i<declareStatus.length(); i++){
            JSONObject declareObj = (JSONObject) declareStatus.opt(i);
            DeclareQueryBean declareQueryBean = new DeclareQueryBean();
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
            declareList.add(declareQueryBean);
        }
        // A fresh adapter is attached after the loop, so the list shows exactly the entries
        // gathered above; with an empty array the adapter is still set and the list simply stays
        // empty.
        adapter = new DeclareQueryAdapter2(getApplicationContext(), declareList, "");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DeclareQueryItemClickListener(this));
    }

    /**
     * Although it is declared between methods, as a field initializer it is created with the
     * activity, before onCreate calls requestDeclareStatus.
     */
    Handler handler = new DeclareQueryHandler(this);

    private void requestDeclareStatus(){
        // Application, token and user id are read here, just before the request map needs them,
        // rather than in initViews.
        app = (EtaxApplication) getApplication();
        preferenceUtil = PrefsHelper.getInstance(getApplicationContext());
        token = preferenceUtil.getString("userToken");
        userId = preferenceUtil.getString("userServerId");
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())){

            // Shown before the map is built and the request is sent, so it is already visible when
            // a response arrives.
            progressDialog = DialogUtils.showLoadingDialog(this);
            Map<String, String> map = new HashMap<String, String>();
            map.put("taxernumber", taxerNumber);
            map.put("access_token", token);
            map.put("user_id", userId);

            RequestBuilder request = RequestBuilder.build(UrlBuilder.build(app.getDomain(),
                    "/v2/Tax/declare_status_list"), successListener(), errorListener(), map);
            RequestSender.send(request);
        }else {
            ToastUtil.show(DeclareQueryActivity.this, "请检查网络", R.drawable.toast_error, 0);
        }
    }

    /**-------------------------[Netwok request listener]--------------------------------------------*/
    private Response.Listener<JSONObject> successListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt gives 0 for an absent or non-numeric "error", which takes the success
                // branch below.
                int resultCode = response.optInt("error");
                JSONArray jsonArray = response.optJSONArray("declare_status");

                switch (resultCode) {
                    case 0: {
                        Message message = handler.obtainMessage();
                        handler.sendMessage(message);
                        // A success without a declare_status array attaches no adapter, and the
                        // list stays blank.
                        if (jsonArray != null) {
                            showDeclareList(jsonArray);
                        }
                        break;
                    }
                    default: {
                        Message message = handler.obtainMessage();
                        handler.sendMessage(message);
                        // Server-side failures show the returned message text and leave the list
                        // as it was.
                        ToastUtil.show(DeclareQueryActivity.this, response.optString("message"), R.drawable.toast_error, 0);
                        break;
                    }
                }
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport failures only notify handler; no toast is shown.
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        };
    }


}
