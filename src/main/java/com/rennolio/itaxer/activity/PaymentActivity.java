/*
 * Hosts the payment screen as a two-page MyViewPager fed by PaymentPagerAdapter: page 0 is a
 * PaymentFragment and page 1 a PaymentFragmentLog. Two image tabs switch pages in onClick.
 * showPaymentTab and showLogTab switch pages from code and also ask the fragments' static current
 * instances to reload or refresh. The four DeclareQueryBean lists, the handler and the public
 * identifier are held for code outside this class. Touches that reach the activity hide the soft
 * keyboard.
 */
package com.rennolio.itaxer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.fragment.PaymentFragment;
import com.rennolio.itaxer.fragment.PaymentFragmentLog;
import com.rennolio.itaxer.ui.MyViewPager;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴款
 * 
 * 
 */
public class PaymentActivity extends FragmentActivity implements View.OnClickListener {
	private TextView titleView;

	// top 滑动
	private ImageView paymentTab; // 申报缴税
	private ImageView logTab; // 缴税记录

	public MyViewPager viewPager;

	private EtaxApplication app;

	private PrefsHelper preferences;
	private String userToken;
	private String userServerId;
	/**
	 * Set in onCreate before setContentView, so it is already valid while initViews builds the
	 * fragments.
	 */
	public static PaymentActivity instance = null;
	public String identifier;
	private int currentTab = 0; 

	/**
	 * Each list is created once per activity; other code may clear and refill these lists but
	 * cannot replace them.
	 */
	final List<DeclareQueryBean> unpaidBeans = new ArrayList<DeclareQueryBean>();
	final List<DeclareQueryBean> paidBeans = new ArrayList<DeclareQueryBean>();
	final List<DeclareQueryBean> pendingBeans = new ArrayList<DeclareQueryBean>();
	final List<DeclareQueryBean> failedBeans = new ArrayList<DeclareQueryBean>();
	private String status="1";
	/**
	 * Order matters: index 0 is the payment page and index 1 the log page, matching every
	 * setCurrentItem call here.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>(); // 存放fragment
	/**
	 * Built during field initialisation with this activity passed in, before onCreate runs.
	 */
	Handler handler = new PaymentHandler(this);
	private void initViews(){
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());
		userToken = preferences.getString("userToken");
		userServerId = preferences.getString("userServerId");

		
		// identifier is null when the launching intent carries no such extra.
		identifier = getIntent().getStringExtra("identifier");

		titleView = (TextView) findViewById(R.id.title_text);
		paymentTab = (ImageView) findViewById(R.id.nav_apply);
		logTab = (ImageView) findViewById(R.id.nav_query);
		viewPager = (MyViewPager) findViewById(R.id.viewpager);

		PaymentFragment fragment = new PaymentFragment();
		PaymentFragmentLog fragment2 = new PaymentFragmentLog();
		fragments.add(fragment);
		fragments.add(fragment2);
		
		// A limit of 2 keeps both pages alive off screen, so switching tabs does not recreate
		// either fragment.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setScanScroll(false);
		PaymentPagerAdapter adapter = new PaymentPagerAdapter(PaymentActivity.this,
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// false switches without the paging animation; each page change in this class does the
		// same.
		viewPager.setCurrentItem(0, false);
		
		paymentTab.setOnClickListener(this);
		logTab.setOnClickListener(this);
	}
	public void showPaymentTab() {
		viewPager.setCurrentItem(0, false);
		paymentTab.setImageResource(R.drawable.nav_sb_checked);
		logTab.setImageResource(R.drawable.nav_cx);
		// The shown tab is disabled so tapping it again does nothing, and the other tab is
		// re-enabled; onClick keeps the same pairing.
		paymentTab.setEnabled(false);
		logTab.setEnabled(true);
		
		// Unlike the calls in showLogTab, this one has no null check, so PaymentFragment.current
		// must already be set.
		PaymentFragment.current.loadData();
	}
	public void showLogTab() {
		// Only the page changes here; the tab images and enabled states are left as they were.
		viewPager.setCurrentItem(1, false);
		if(PaymentFragmentLog.current!=null){
			PaymentFragmentLog.current.loadData();
		}
		if(PaymentFragment.current!=null){
			PaymentFragment.current.updateView();
		}
	}
	public void back(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_apply: // 申报
			paymentTab.setImageResource(R.drawable.nav_sb_checked);
			logTab.setImageResource(R.drawable.nav_cx);
			viewPager.setCurrentItem(0, false);
			paymentTab.setEnabled(false);
			logTab.setEnabled(true);
			break;
		case R.id.nav_query: // 查询
			paymentTab.setImageResource(R.drawable.nav_sb);
			logTab.setImageResource(R.drawable.nav_cx_checked);
			viewPager.setCurrentItem(1, false);
			paymentTab.setEnabled(true);
			logTab.setEnabled(false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.payment_main);
		initViews();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        currentTab=1;
    }
	/**
	 * 点击其外任意地方，隐藏软键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {  
        // When some view holds focus, this returns whatever hideSoftInputFromWindow reports; with
        // no focused view the event is simply consumed by returning true.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);   
        //判断当前是否有获得焦点的视图  
        View view = getCurrentFocus();   
        if (view != null) {   
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);  
        } 
        return true;
    } 
}
