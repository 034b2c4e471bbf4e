/*
 * Lets the user switch between two identities, tax ("1") and taxpayer ("0"), shown as two icons.
 * initViews reads the stored identity preference and highlights the matching icon. Each tap
 * handler updates the icons and identity at once, then, if the network is up, shows a cancelable
 * spinner, records pendingIdentity and starts ChangeIdentityThread. The Volley callbacks come from
 * createSuccessListener and createErrorListener.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

public class ChangeIdentityActivity extends BaseActivity 
{
	private TextView titleView;
	private ImageView taxIcon;
	private ImageView taxpayerIcon;
	ProgressDialog loadingDialog;
	public static ChangeIdentityActivity instance = null;
	String identity;
	String identifier;
	EtaxApplication app;
	PrefsHelper prefs;
	int pendingIdentity = 0;
	
	/**
	 * Highlights the tax icon and disables it so it can't be tapped again while selected, and
	 * re-enables the taxpayer icon with its plain background; selectTaxpayerMode is the mirror
	 * image.
	 */
	final void selectTaxMode()
	{
		taxIcon.setEnabled(false);
		taxpayerIcon.setEnabled(true);
		taxIcon.setBackgroundResource(R.drawable.bg_type_tax_2_selected);
		taxpayerIcon.setBackgroundResource(R.drawable.bg_type_taxpayer);
	}
	
	final void selectTaxpayerMode()
	{
		taxpayerIcon.setEnabled(false);
		taxIcon.setEnabled(true);
		taxIcon.setBackgroundResource(R.drawable.bg_type_tax_2);
		taxpayerIcon.setBackgroundResource(R.drawable.bg_type_taxpayer_selected);
	}
	
	final Listener<JSONObject> createSuccessListener()
    {   
        return new ChangeIdentityResponseListener(this);
    }
    
    final ErrorListener createErrorListener()
    {
        return new ChangeIdentityErrorListener(this);
    }
    
    public void initViews()
    {
    	// prefs must be set before this runs, which onCreate does; any stored identity other than
    	// "1" selects taxpayer mode.
    	identity = prefs.getString("identity");
    	identifier = prefs.getString("userServerId");
    	
    	instance = this;
    	
    	app = (EtaxApplication)getApplication();
    	
    	titleView = (TextView)findViewById(R.id.title_name_text);
    	
    	titleView.setText(getString(R.string.change_identity));
    	
    	taxIcon = (ImageView)findViewById(R.id.bound_tax_flag);
    	taxpayerIcon = (ImageView)findViewById(R.id.bound_taxpayer_flag);
    	
    	if (identity.equals("1"))
		{
    		selectTaxMode();
		}
		
		else
		{
			selectTaxpayerMode();
		}
    }
    
	@Override
	public void back(View view)
	{
		finishWithAnimation();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		setContentView(R.layout.change_identity);
		prefs = PrefsHelper.getInstance(this);
		
		initViews();
	}
	
	/**
	 * The icons and identity switch before any request is sent, so with no network they stay
	 * switched and only a toast appears.
	 */
	public void taxClick(View view)
	{
		selectTaxMode();
		identity = "1";
		
		if (NetworkUtil.isNetworkAvailable(getApplicationContext()))
		{
			loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("正在修改");
            loadingDialog.setCancelable(true);
    
            loadingDialog.setIndeterminate(false);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.show();
            // 1 marks a pending switch to tax; taxpayerClick uses 2 for taxpayer.
            pendingIdentity = 1;
			new ChangeIdentityThread(this, 1).start();
		}
		
		else
		{
			ToastUtil.show(this, "请检查网络", R.drawable.cha, 0);
		}
		
		
	}
	
	public void taxpayerClick(View view)
	{
		selectTaxpayerMode();
		identity = "0";
		
		if (NetworkUtil.isNetworkAvailable(getApplicationContext()))
		{
			loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("正在修改");
            loadingDialog.setCancelable(true);
    
            loadingDialog.setIndeterminate(false);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.show();
            pendingIdentity = 2;
			new ChangeIdentityThread(this, 1).start();
		}
		
		else
		{
			ToastUtil.show(this, "请检查网络", R.drawable.cha, 0);
		}
		
		
	}
	
	public void bound(View view)
	{
		
	}
}
