/*
 * Lists the taxpayers bound to the account and returns the one the user picks to the calling
 * screen. onCreate gets the application and PrefsHelper before initViews. initViews reads the
 * server id and token, binds an empty list to a TaxPersonCheckAdapter and, if the network is up,
 * starts FetchBoundTaxpayerThread behind a loading dialog. A selection clears every check, checks
 * the chosen row and finishes with result code 100, carrying that row's identifier and company
 * name.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.TaxPersonCheckAdapter;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChangeTaxpayerActivity extends BaseActivity implements ItemActionListener
{
    private TextView titleView;
    private ListView personList;
    protected TaxPersonCheckAdapter taxPersonAdapter;
    protected ArrayList<TaxPersonBean> taxPersons = new ArrayList<TaxPersonBean>(); //声明了一个存放纳税人信息类的数组列表
    
    protected String companyName;
    protected String identifier;
    protected String personCode;
    protected String personName;
    protected String personType;
    
    ProgressDialog loadingDialog;
    
    String token;
    String serverId;
    
    EtaxApplication app;
    PrefsHelper prefs;
    
    private void initViews()
    {   
        titleView = (TextView)findViewById(R.id.title_name_text);
        
        titleView.setText("切换纳税人");
        
        personList = (ListView)findViewById(R.id.list);
        
        serverId = prefs.getString("userServerId");
        token = prefs.getString("userToken");
        
        // The adapter wraps this same list object, so entries added to taxPersons show up after
        // notifyDataSetChanged without building a new adapter.
        taxPersons.clear();
        
        taxPersonAdapter = new TaxPersonCheckAdapter(getApplicationContext(), taxPersons, this);
        personList.setAdapter(taxPersonAdapter);
        
        identifier = getIntent().getStringExtra("identifier");
        
        
        if (NetworkUtil.isNetworkAvailable(getApplicationContext()))
        {
            loadingDialog = DialogUtils.showLoadingDialog(this);
            new Thread(new FetchBoundTaxpayerThread(this)).start();  
        }
        
        else
        {
        	ToastUtil.show(this, "请检查网络", R.drawable.cha, 0);
        }
        
        
        // Row clicks go to TaxpayerItemClickListener; the adapter separately gets this activity as
        // its ItemActionListener.
        personList.setOnItemClickListener(new TaxpayerItemClickListener(this));
    }
    
    final Listener<JSONObject> createSuccessListener()
    {   
        return new TaxpayerListResponseListener(this);
    }
    
    final ErrorListener createErrorListener()
    {
        return new TaxpayerListErrorListener(this);
    }
    
    
    /**
     * position must be a valid index into taxPersons; v, value and type are not read. For example,
     * with three rows and position 1, rows 0 and 2 are unchecked and row 1 is checked before the
     * result is set.
     */
    @Override
    public void onItemAction(View v, String value, int position, int type)
    {    
        for (TaxPersonBean bean : taxPersons)
        {
            bean.setChecked(false);
        }
        
        taxPersons.get(position).setChecked(true);
        taxPersonAdapter.notifyDataSetChanged(); // 该函数是对CheckBox中的勾拿掉之后再重新画上，因此可以说重新写了一整遍。
        
        // This intent only carries the result extras and is never started; the caller receives it
        // with result code 100.
        Intent intent = new Intent(this, DeclarationActivity.class);
        // The identifier extra is filled from getIdentity of the chosen row.
        intent.putExtra("identifier", taxPersons.get(position).getIdentity());
        intent.putExtra("company_name", taxPersons.get(position).getCompanyName());
        setResult(100, intent);
        finishWithAnimation();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.select_declaration_person_list);
        
        app = (EtaxApplication)getApplication();
        prefs = PrefsHelper.getInstance(getApplicationContext()); 
        initViews();
    }
}
