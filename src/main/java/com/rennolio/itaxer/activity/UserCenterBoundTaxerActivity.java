/*
 * Sets up the form for adding a taxpayer. initViews reads the stored token, server id and phone,
 * and wires the text inputs, the photo views and six option views to listener classes bound to
 * this activity. It also seeds taxPersons with three payer types. The listener classes do the
 * click, focus and text handling, and successListener and errorListener supply network callbacks
 * tied to this activity. showPopup asks the user to enter a number again or to recover it. back
 * closes any login and register screens still open and picks a MainActivity tab before finishing.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.util.MyScrollView;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserCenterBoundTaxerActivity extends BaseActivity {

	private TextView titleView;
	String serverId;
	String token = null;
	private String telephone;
	int count = 0;
	/**
	 * Filled by initViews with exactly three beans, built by a loop over i = 1, 2, 3, whose payer
	 * type ids are "1", "2" and "3"; nothing else is set on them.
	 */
	List<TaxPersonBean> taxPersons = null;

	String payerTypeId;
	EditText taxPersonInput, recognitionInput,secondaryInput,tertiaryInput;
	ImageView firstEntryView,secondEntryView,photoView,photoButton;
	LinearLayout container;
	TextView optionView1, optionView2, optionView3, optionView4, optionView5,
			optionView6;
	MyScrollView scrollView;
	/**
	 * Copy of the "flag" extra; "1" shows the photo button and any other value hides it. The extra
	 * must be present, because initViews calls equals on it.
	 */
	String flag;
	ProgressDialog progressDialog;
	PopupWindow popupWindow;
	String pendingValue, pendingText1, pendingText2, pendingText3,
			pendingText4, pendingText5;
	String pendingName;
	/**
	 * Set to this in initViews so that UserCenterBoundTaxerResultActivity can finish this screen
	 * from outside.
	 */
	public static UserCenterBoundTaxerActivity instance = null;
	/**
	 * Copy of the "tag" extra; back uses "1" to pick MainActivity's tab 3, and anything else,
	 * including null, to pick tab 4.
	 */
	String tag;
	Intent intent;
	EtaxApplication app;
	PrefsHelper preferences;

	public void initViews() {
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());
		// Token, server id and phone are read once here from stored preferences, so values changed
		// while this screen is open are not seen.
		token = preferences.getString("userToken");
		serverId = preferences.getString("userServerId");
		telephone=preferences.getString("userTelephone");
		intent = getIntent();
		scrollView = (MyScrollView) findViewById(R.id.myScrollView);
		tag = intent.getStringExtra("tag");
		instance = this;
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(getString(R.string.add_taxer));
		taxPersonInput = (EditText) findViewById(R.id.taxPersonInput);
		recognitionInput = (EditText) findViewById(R.id.recognitionInput);
		
		secondaryInput=(EditText)findViewById(R.id.secondaryInput);
		tertiaryInput=(EditText)findViewById(R.id.tertiaryInput);
		firstEntryView=(ImageView)findViewById(R.id.firstEntryView);
		secondEntryView=(ImageView)findViewById(R.id.secondEntryView);
		
		photoView = (ImageView) findViewById(R.id.photoView);
		photoButton = (ImageView) findViewById(R.id.photoButton);

		// Every field and option view gets its own TaxerFieldClickListener bound to this activity,
		// so the click handling lives in that class rather than here.
		photoView.setOnClickListener(new TaxerFieldClickListener(this));
		photoButton.setOnClickListener(new TaxerFieldClickListener(this));
		taxPersonInput.setOnClickListener(new TaxerFieldClickListener(this));
		taxPersonInput.setOnFocusChangeListener(new TaxerFocusListener(this));
		taxPersonInput.addTextChangedListener(new TaxerTextWatcher(this));
		recognitionInput.setOnClickListener(new TaxerFieldClickListener(this));
		recognitionInput.setOnFocusChangeListener(new TaxerFocusListener(this));
		recognitionInput.addTextChangedListener(new TaxerTextWatcher(this));
		flag = intent.getStringExtra("flag");
		if (flag.equals("1")) {
			photoButton.setVisibility(View.VISIBLE);
			photoButton.setOnClickListener(new TaxerFieldClickListener(this));
		} else {
			photoButton.setVisibility(View.GONE);
		}

		container = (LinearLayout) findViewById(R.id.container);
		optionView1 = (TextView) findViewById(R.id.optionView1);
		optionView2 = (TextView) findViewById(R.id.optionView2);
		optionView3 = (TextView) findViewById(R.id.optionView3);
		optionView4 = (TextView) findViewById(R.id.optionView4);
		optionView5 = (TextView) findViewById(R.id.optionView5);
		optionView6 = (TextView) findViewById(R.id.optionView6);
		optionView1.setOnClickListener(new TaxerFieldClickListener(this));
		optionView2.setOnClickListener(new TaxerFieldClickListener(this));
		optionView3.setOnClickListener(new TaxerFieldClickListener(this));
		optionView4.setOnClickListener(new TaxerFieldClickListener(this));
		optionView5.setOnClickListener(new TaxerFieldClickListener(this));
		optionView6.setOnClickListener(new TaxerFieldClickListener(this));
		
		scrollView.setVisibility(View.VISIBLE);
		photoView = (ImageView) findViewById(R.id.photoView);
		photoButton = (ImageView) findViewById(R.id.photoButton);
		photoView.setOnClickListener(new TaxerFieldClickListener(this));
		flag = intent.getStringExtra("flag");
		if (flag.equals("1")) {
			photoButton.setVisibility(View.VISIBLE);
			photoButton.setOnClickListener(new TaxerFieldClickListener(this));
		} else {
			photoButton.setVisibility(View.GONE);
		}
		TaxPersonBean taxPerson = (TaxPersonBean) intent
				.getSerializableExtra("taxPersonBean");
		// A bean passed in the "taxPersonBean" extra fixes the payer type: its id is kept in
		// payerTypeId and both entry views are disabled. Without the extra, payerTypeId stays
		// null.
		if (taxPerson != null) {
			payerTypeId = taxPerson.getPayerTypeid();
			firstEntryView.setEnabled(false);
			secondEntryView.setEnabled(false);
		}
		taxPersons = new ArrayList<TaxPersonBean>();
		for (int i = 1; i < 4; i++) {
			TaxPersonBean taxPersonBean = new TaxPersonBean();
			taxPersonBean.setPayerTypeid("" + i);
			taxPersons.add(taxPersonBean);
		}
		// At this point the field holds only what the layout put there; if that is non-empty, the
		// field becomes non-focusable and cannot be typed into.
		if (!TextUtils.isEmpty(recognitionInput.getText().toString())) {
			recognitionInput.setFocusable(false);
		}

	}

	final void showPopup(String message) {
		View parent = LayoutInflater.from(this).inflate(
				R.layout.order_popup_bind, null);
		// -1 for width and height is MATCH_PARENT, so the popup fills the window; the last
		// argument makes it focusable so its buttons receive taps.
		popupWindow = new PopupWindow(parent, -1, -1, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		parent.setFocusableInTouchMode(true);
		ColorDrawable dw = new ColorDrawable(R.color.half_transparent);
		popupWindow.setBackgroundDrawable(dw);
		TextView messageView = (TextView) parent
				.findViewById(R.id.messageTextView);
		TextView retryView = (TextView) parent.findViewById(R.id.paid);
		TextView forgetView = (TextView) parent.findViewById(R.id.cancel);
		messageView.setText(message);
		// The two buttons are relabelled "enter again" and "forget number", and each is handled by
		// its own TaxerPopupClickListener bound to this activity.
		retryView.setText("再输一次");
		forgetView.setText("忘记号码");
		retryView.setOnClickListener(new TaxerPopupClickListener(this));
		forgetView.setOnClickListener(new TaxerPopupClickListener(this));
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	final ErrorListener errorListener() {
		return new TaxerErrorListener(this);
	}

	@Override
	public void back(View view) {
		// Closes the register and login screens if they are still alive, so going back does not
		// land on them.
		if (UserCenterRegisterActivity.instance != null) {
			UserCenterRegisterActivity.instance.finish();
		}
		if (UserCenterLoginActivity.instance != null) {
			UserCenterLoginActivity.instance.finish();
		}
		// isEmpty guards a missing extra before equals is called. For example, tag "1" selects tab
		// 3, while tag null or "2" sets result code 6 and selects tab 4 when MainActivity exists.
		if ((!TextUtils.isEmpty(tag)) && tag.equals("1")) {
			MainActivity.instance.tabHost.setCurrentTab(3);
		} else {
			UserCenterBoundTaxerActivity.this.setResult(6);
			if(MainActivity.instance!=null){
				MainActivity.instance.tabHost.setCurrentTab(4);
			}
		}

		finishWithAnimation();
	}

	public void deleteRecognition(View view) {
		recognitionInput.setText("");
		recognitionInput
				.setHint(getResources().getString(R.string.hint_recognition));
	}

	public void deleteTaxPerson(View view) {
		taxPersonInput.setText("");
		taxPersonInput.setHint(getResources().getString(
				R.string.hint_tax_person));
	}

	final Listener<JSONObject> successListener() {
		return new TaxerSuccessListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since every findViewById call there reads from
		// it.
		setContentView(R.layout.rgister_tax_input);
		initViews();
	}
}
