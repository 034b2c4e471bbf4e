/*
 * Shows a declaration screen for the taxpayer stored in preferences: a header, a list of
 * declaration rows, and links to declaration history, taxpayer change and payment. onCreate reads
 * the company name and identifier before initViews. initViews then either fetches company details
 * when no identifier is stored, or shows the name and loads declarations. Both loads run on a
 * DeclarationRequestThread started with a different argument. Choosing another taxpayer comes back
 * through onActivityResult, which stores the new identifier and name and loads declarations again.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.DeclareQueryAdapter2;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.LayoutAdder;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public class CopyOfDeclarationActivity extends BaseActivity implements OnClickListener{
	TextView titleView;
	ImageView iconOne;
	TextView textOne;
	ImageView iconTwo;
	TextView textTwo;
	ImageView iconThree;
	TextView textThree;
	ImageView iconFour;
	TextView textFour;
	ImageView iconFive;
	ImageView iconSix;
	TextView companyNameView;
	private ListView declareListView;
	private RelativeLayout changeTaxpayerLayout;
	private RelativeLayout declarationLayout;
	private TextView headerTitle;
	TextView nameView;
	private TextView paymentView;
	PrefsHelper prefs;
	EtaxApplication app;
	LayoutAdder layoutAdder;
	int pageIndex = 0;
	String companyName;
	String identifier;
	String telephone;
	String userToken;
	String userServerId;
	String taxNumber;
	protected String identifierKey;
	protected Timer refreshTimer;
	ProgressDialog progressDialog;

	/**
	 * Enlarges only the last character of title to 18 dp converted to pixels. Example: for 申报 the
	 * span covers index 1 to 2, the second character. title must not be empty, since the span
	 * would then start at -1.
	 */
	final SpannableString buildTitleSpan(String title) {
		SpannableString spannable = new SpannableString(title);
		spannable.setSpan(
			new AbsoluteSizeSpan(ToastUtil.dip2px(this, 18.0F)),
			title.length() - 1, title.length(),
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		);
		return spannable;
	}
	
	private void initViews() {
		this.userServerId = this.prefs.getString("userServerId");
		this.userToken = this.prefs.getString("userToken");
		
		LinearLayout firstLayout = (LinearLayout) this.findViewById(R.id.first_info);
        LinearLayout secondLayout = (LinearLayout) this.findViewById(R.id.second_info);
        // LayoutAdder receives both info layouts and this activity; its callback is a
        // DelayedRetryCallback bound to this activity.
        this.layoutAdder = new LayoutAdder(firstLayout, secondLayout, this);
        this.layoutAdder.setCallback(new DelayedRetryCallback(this));

        
        // Fills the list with 100 identical rows carrying a fixed item name and date range; the
        // adapter gets an empty string as its third argument.
        List<DeclareQueryBean> list = new ArrayList<DeclareQueryBean>();
        for(int i=0;i<100;i++){
        	DeclareQueryBean bean = new DeclareQueryBean();
        	bean.setDeclareItemName("增值税");
        	bean.setDeclareDate("2015-07-01至2015-7-31");
        	list.add(bean);
        }
        
		// The list is looked up inside firstLayout, not in the whole window.
		this.declareListView = (ListView) firstLayout.findViewById(R.id.declare_list);
		this.declareListView.setAdapter(new DeclareQueryAdapter2(this, list, ""));
		this.companyNameView = (TextView) this.findViewById(R.id.company_name);
		this.nameView = (TextView) this.findViewById(R.id.list_title);
		this.iconOne = (ImageView) this.findViewById(R.id.icon_one);
		this.headerTitle = (TextView) findViewById(R.id.header_title);
		this.textOne = (TextView) this.findViewById(R.id.text_one);
		this.textTwo = (TextView) this.findViewById(R.id.text_two);
		this.paymentView = (TextView)this.findViewById(R.id.payment_btn);
		this.paymentView.setVisibility(View.VISIBLE);
		this.iconTwo = (ImageView) this.findViewById(R.id.icon_two);
				
		this.headerTitle.setText("申报");
		
		this.changeTaxpayerLayout = (RelativeLayout) findViewById(R.id.layout_change_taxpayer);
		this.declarationLayout = (RelativeLayout) findViewById(R.id.declare_history);
		 
		this.iconThree = (ImageView) this.findViewById(R.id.icon_three);
		this.iconFour = (ImageView) this.findViewById(R.id.icon_four);
		this.iconFive = (ImageView) this.findViewById(R.id.icon_five);
		this.iconSix = (ImageView) this.findViewById(R.id.icon_six);
		
		this.textThree = (TextView) this.findViewById(R.id.text_three);
		this.textFour = (TextView) this.findViewById(R.id.text_four);
		
		this.changeTaxpayerLayout.setOnClickListener(this);
		this.declarationLayout.setOnClickListener(this);
		this.paymentView.setOnClickListener(this);
		
		
		// Depends on identifier and companyName having been read already, which onCreate does
		// before calling initViews.
		if (TextUtils.isEmpty(this.identifier)) {
			this.loadCompanyInfo();
		} else {
			this.nameView.setText(this.companyName);
			this.loadDeclarations();
		}

	}

	/**
	 * Starts a new thread on every call, with argument 0; loadDeclarations passes 1.
	 */
	private void loadCompanyInfo() {
		(new DeclarationRequestThread(this, 0)).start();
	}

	final Response.Listener<JSONObject> createSuccessListener() {
		return new DeclarationResponseListener(this);
	}
	
	final Response.ErrorListener createErrorListener() {
		return new DeclarationErrorListener(this);
	}

	public void loadDeclarations() {
		(new DeclarationRequestThread(this, 1)).start();
	}

	/**
	 * Both handlers are created with the activity at construction, before onCreate runs.
	 */
	Handler successHandler = new DeclarationResultHandler(this);

	Handler errorHandler = new CountdownHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 100: the request code matches the one used when opening
		// ChangeTaxpayerActivity in onClick, and the result code must match as well.
		if ((requestCode == 100) && (resultCode == 100)) {
			this.identifier = data.getStringExtra("identifier");
			// The new company name and identifier are persisted so that later launches read them
			// in onCreate.
			this.prefs.put("company_name", data.getStringExtra("company_name"));
			this.prefs.put("identifier", this.identifier);
			this.nameView.setText(data.getStringExtra("company_name"));
			this.loadDeclarations();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// History and taxpayer change both pass the current identifier; only the taxpayer change
		// waits for a result.
		case R.id.declare_history:
			intent = new Intent(this, DeclarationBrowserActivity.class);
			intent.putExtra("identifier", this.identifier);
			this.startActivity(intent);
			this.applyEnterAnimation();
			break;
		case R.id.layout_change_taxpayer:
			intent = new Intent(this, ChangeTaxpayerActivity.class);
			intent.putExtra("identifier", this.identifier);
			this.startActivityForResult(intent, 100);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.payment_btn://缴款btn
			Intent paymentIntent = new Intent(this, PaymentActivity.class);
			this.startActivity(paymentIntent);
			this.applyEnterAnimation();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general);
		this.app = ((EtaxApplication) this.getApplication());
		this.prefs = PrefsHelper.getInstance(this.getApplicationContext());
		// Read before initViews, whose choice between loading company info and loading
		// declarations depends on identifier.
		this.companyName = this.prefs.getString("company_name");
		this.identifier = this.prefs.getString("identifier");
		this.telephone = this.prefs.getString("userTelephone", "");
		this.initViews();

	}
}
