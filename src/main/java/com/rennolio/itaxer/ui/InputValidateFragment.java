/*
 * Shows an invoice verification form and sends its contents to a remote service. Once the activity
 * exists, the view fields are bound, listeners are attached and a province request is sent.
 * Handling an invoice code either builds a local list of four default invoice types (codes
 * starting "114") or queries invoice info remotely. showInvoiceItem decides which optional rows
 * appear from "1" flags in the chosen InvoiceBean. submitInvoice sends the code, number and the
 * shown optional values to one of two endpoints chosen by regionCode. The listener and thread
 * classes all receive this fragment, so they share its fields.
 */
package com.rennolio.itaxer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.umeng.analytics.MobclickAgent;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.InvoiceBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.ocr.detect.Receipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class InputValidateFragment extends Fragment {

	TextView titleView;
	EditText cityInput, invoiceCodeInput, invoiceNoInput,
			invoiceTypeInput, pwdInput, captchaInput, identifyCodeInput,
			salesCodeInput, priceInput, dateInput;
	ImageView captchaImage;
	RelativeLayout cityLayout, invoiceTypeLayout, pwdLayout,
			identifyLayout, salesCodeLayout, priceLayout, dateLayout;
	Button submitButton;
	ImageView leftIcon, rightIcon;
	private RelativeLayout captchaLayout;

	private EtaxApplication app;
	ProgressDialog progressDialog;
	String invoiceCode, invoiceNo, invoiceType, price;
	private String regionCode;
	/**
	 * identifyCode and salesCode start empty; invoiceTypeCode is sent as invoice_type on the "114"
	 * submit path, and the code shown here never changes it from "0".
	 */
	String identifyCode = "", salesCode = "", invoiceTypeCode = "0";
	Receipt receipt;
	/**
	 * Set to 2 before the invoice-info query and to 1 before the invoice query; both requests use
	 * the same success listener type.
	 */
	int requestStage = 0;
	private PrefsHelper prefs;
	/**
	 * cityName starts as "other" and becomes empty once showInvoiceItem hides the city row; the
	 * other values start null.
	 */
	String captchaUrl = null, captchaAnswer = null, webUrl = null,
			yzmUrl = null, invoicePwd = null, invoiceDate = null, cityName = "other";
	/** 发票类型List */
	List<InvoiceBean> invoiceList, invoiceBeans;
	/** 年份范围 */
	static int minYear = 1990, maxYear = 2100;
	/**
	 * handleInvoiceCode sets this to 1, and queryInvoiceInfo sends nothing unless it equals 1.
	 */
	int lookupStep = 0;
	/**
	 * The handler is constructed with this fragment, which is why HandlerLeak is suppressed on the
	 * class.
	 */
	Handler handler = new ValidateHandler(this);

	/**
	 * 展示发票信息条目
	 * 
	 * @param index
	 * 
	 */
	final void showInvoiceItem(int index) {
		// index must be valid for invoiceList, or get throws IndexOutOfBoundsException; for the
		// "114" list the valid range is 0 to 3.
		webUrl = invoiceList.get(index).getWebUrl();
		yzmUrl = invoiceList.get(index).getYzmUrl();
		// In each block below, a shown row gets its input reset, while a hidden row clears the
		// matching field; submitInvoice also checks isShown, so values in hidden rows are not
		// sent.
		if (!TextUtils.isEmpty(invoiceList.get(index).getInvoiceType())) { // 设置发票类型
			invoiceTypeLayout.setVisibility(View.VISIBLE);
			invoiceTypeInput.setText(invoiceList.get(index).getInvoiceType());
			invoiceTypeInput
					.setOnClickListener(new InvoiceTypeClickListener(this));
		} else {
			invoiceTypeLayout.setVisibility(View.GONE);
			invoiceType = "";
		}
		// The city row depends on the code currently typed, not on the bean, and cityInput is
		// bound only here, because initViews never looks it up.
		if (!TextUtils.isEmpty(invoiceCodeInput.getText().toString()) && invoiceCodeInput.getText().toString().startsWith("134")) { // 设置安徽地市
			cityLayout.setVisibility(View.VISIBLE);
			cityInput = (EditText) getActivity().findViewById(
					R.id.input_city_type);
			cityInput.setOnClickListener(new CityClickListener(this));
		} else {
			cityLayout.setVisibility(View.GONE);
			cityName = "";
		}
		// The identify-code row is keyed on the bean's sales-name flag; only the exact string "1"
		// shows a row.
		if ("1".equals(invoiceList.get(index).getSalesName())) { // 设置识别码
			identifyLayout.setVisibility(View.VISIBLE);
			identifyCodeInput.setHint("请输入识别码");
			identifyCodeInput.setText("");
		} else {
			identifyLayout.setVisibility(View.GONE);
			identifyCode = "";
		}
		if ("1".equals(invoiceList.get(index).getSalesCode())) { // 设置销方税号
			salesCodeLayout.setVisibility(View.VISIBLE);
			salesCodeInput.setHint("请输入销方税号");
			salesCodeInput.setText("");
		} else {
			salesCodeLayout.setVisibility(View.GONE);
			salesCode = "";
		}
		if ("1".equals(invoiceList.get(index).getPrice())) { // 设置开票金额
			priceLayout.setVisibility(View.VISIBLE);
			priceInput.setHint("请输入开票金额");
			priceInput.setText("");
		} else {
			priceLayout.setVisibility(View.GONE);
			price = "";
		}
		if ("1".equals(invoiceList.get(index).getInvoicePwd())) { // 设置发票密码
			pwdLayout.setVisibility(View.VISIBLE);
			pwdInput.setHint("请输入发票密码");
			pwdInput.setText("");
		} else {
			pwdLayout.setVisibility(View.GONE);
			invoicePwd = "";
		}
		// The date input and its layout both get picker mode 2, while the scan and eraser icons
		// use mode 1.
		if ("1".equals(invoiceList.get(index).getInvouceDate())) { // 设置开票日期
			dateLayout.setVisibility(View.VISIBLE);
			dateInput.setHint("请选择日期");
			dateInput
					.setOnClickListener(new PickerClickListener(this, 2));
			dateLayout.setOnClickListener(new PickerClickListener(this, 2));
		} else {
			dateLayout.setVisibility(View.GONE);
			invoiceDate = "";
		}
		// The captcha row depends on the captchaUrl field rather than on the bean; a non-empty URL
		// starts a background load.
		if (!TextUtils.isEmpty(captchaUrl)) { // 设置验证码图片
			captchaLayout.setVisibility(View.VISIBLE);
			loadCaptcha();
		} else {
			captchaLayout.setVisibility(View.GONE);
			captchaAnswer = "";
		}
		// isShown is true only when the view and all its ancestors are visible, so the answer is
		// cleared only while the captcha row is on screen.
		if (captchaInput.isShown()) // 清空验证码输入框
			captchaInput.setText("");
	}

	/**
	 * 根据发票代码展示默认发票类型或查询发票信息
	 * 
	 */
	final void handleInvoiceCode(String invoiceCode) {
		// Setting lookupStep first lets queryInvoiceInfo send its request.
		lookupStep = 1;
		leftIcon.setVisibility(View.GONE);
		// Example: the code "11400..." gives regionCode "114", and "13400..." gives null and leads
		// to a remote query.
		if (invoiceCodeInput.getText().toString().length()>3&&"114".equals(invoiceCode.substring(0,3)))
			regionCode = "114";
		else
			regionCode = null;
		// Each default bean has the sales-code and price flags set to "1", so item 0 shows the
		// type, sales-code and price rows without any network call.
		if("114".equals(regionCode)) {
			invoiceList.clear();
			for (String invoice : getDefaultInvoiceTypes())
				{
					InvoiceBean invoiceBean = new InvoiceBean();
					invoiceBean.setInvoiceCode(invoiceCodeInput.getText()
							.toString());
					invoiceBean.setInvoiceType(invoice);
					invoiceBean.setSalesCode("1");
					invoiceBean.setPrice("1");
					invoiceList.add(invoiceBean);
				}
				showInvoiceItem(0);
		} else 
			queryInvoiceInfo();
	}

	/**
	 * 初始化界面控件
	 * 
	 */
	private void initViews() {
		// Every view is looked up on the hosting activity, so this must run after that view
		// exists; onActivityCreated calls it.
		prefs = PrefsHelper.getInstance(getActivity());
		titleView = (TextView) getActivity().findViewById(R.id.title_text);
		invoiceCodeInput = (EditText) getActivity().findViewById(
				R.id.invoice_serial_num);
		invoiceNoInput = (EditText) getActivity().findViewById(
				R.id.invoice_num);
		invoiceTypeInput = (EditText) getActivity().findViewById(
				R.id.receipt_input);
		pwdInput = (EditText) getActivity().findViewById(R.id.pwd_input);
		captchaInput = (EditText) getActivity().findViewById(
				R.id.captcha_input);
		identifyCodeInput = (EditText) getActivity().findViewById(
				R.id.identify_code);
		salesCodeInput = (EditText) getActivity().findViewById(
				R.id.sales_code);
		priceInput = (EditText) getActivity().findViewById(
				R.id.invoice_price_input);
		dateInput = (EditText) getActivity()
				.findViewById(R.id.date_input);
		captchaImage = (ImageView) getActivity().findViewById(
				R.id.captcha_image);
		captchaLayout = (RelativeLayout) getActivity().findViewById(
				R.id.captcha);
		cityLayout = (RelativeLayout) getActivity().findViewById(
				R.id.city_type);
		invoiceTypeLayout = (RelativeLayout) getActivity().findViewById(
				R.id.type_text_layout);
		pwdLayout = (RelativeLayout) getActivity().findViewById(
				R.id.invoice_pwd);
		identifyLayout = (RelativeLayout) getActivity().findViewById(
				R.id.identify);
		salesCodeLayout = (RelativeLayout) getActivity().findViewById(
				R.id.sales);
		priceLayout = (RelativeLayout) getActivity().findViewById(
				R.id.invoice_price);
		dateLayout = (RelativeLayout) getActivity().findViewById(
				R.id.date_picker);
		leftIcon = (ImageView) getActivity().findViewById(
				R.id.scan_icon);
		rightIcon = (ImageView) getActivity().findViewById(
				R.id.eraser_icon);
		leftIcon.setOnClickListener(new PickerClickListener(this, 1)); // 扫描图标点击事件
		rightIcon.setOnClickListener(new PickerClickListener(this, 1)); // 删除图标点击事件
		submitButton = (Button) getActivity().findViewById(R.id.submit);
		// Both the code and number inputs get the same focus and text watcher types, each holding
		// this fragment.
		invoiceNoInput.setOnFocusChangeListener(new FocusChangeListener(this));
		invoiceCodeInput.setOnFocusChangeListener(new FocusChangeListener(this));
		invoiceCodeInput.addTextChangedListener(new InputTextWatcher(this));
		invoiceNoInput.addTextChangedListener(new InputTextWatcher(this));
		// The list must exist before handleInvoiceCode, showInvoiceItem or getInvoiceTypes run, or
		// they throw NullPointerException.
		invoiceList = new ArrayList<InvoiceBean>();
		submitButton.setOnClickListener(new SubmitClickListener(this));
		// The province request sends empty params and uses the same success and error listener
		// types as the invoice queries.
		Map<String, String> params = new HashMap<String, String>();
		String url = "http://www.service.example/etax_admin/?app=api&mod=Tax&act=get_open_province";
		RequestSender.send(RequestBuilder.build(url, getSuccessListener(), getErrorListener(), params));
	}

	/**
	 * 获取发票类型List
	 * 
	 * @return
	 * 
	 */
	final List<String> getInvoiceTypes() {
		// Returns type names in list order; for the "114" case these are the four defaults.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < invoiceList.size(); i++)
			list.add(invoiceList.get(i).getInvoiceType());
		return list;
	}
	private List<String> getDefaultInvoiceTypes() {
		// A new list is built on each call, so callers may change it freely.
		List<String> list = new ArrayList<String>();
		list.add("手写发票");
		list.add("机打发票");
		list.add("定额发票");
		list.add("客运发票");
		return list;
	}

	/**
	 * 加载验证码图片
	 * 
	 */
	final void loadCaptcha() {
		// Each call starts a new thread, so repeated calls can load the captcha concurrently.
		new CaptchaLoadThread(this).start();
	}

	/**
	 * 查询发票信息
	 * 
	 */
	private void queryInvoiceInfo() {
		// An empty code shows a toast and sends nothing.
		if (lookupStep == 1) {
			if (TextUtils.isEmpty(invoiceCodeInput.getText().toString())) {
				DialogUtils.showToast(getActivity(), "发票代码不能为空",
						Toast.LENGTH_SHORT);
				return;
			}
			requestStage = 2;
			Map<String, String> params = new HashMap<String, String>();
			params.put("fpCode", invoiceCodeInput.getText().toString());
			String url = "http://www.service.example/etax_admin/?app=api&mod=Tax&act=get_invoice_info";
			RequestSender.send(RequestBuilder.build(url, getSuccessListener(), getErrorListener(), params));
		}
	}

	/**
	 * 提交发票信息
	 * 
	 */
	final void submitInvoice() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("invoice_code", invoiceCode);
		// Most optional values are added only when their row is shown and the value is non-empty;
		// a password of "0" is also left out.
		if (invoiceTypeLayout.isShown() && !TextUtils.isEmpty(invoiceType)) {
			params.put("invoice_type", invoiceType);
		}
		if (captchaLayout.isShown() && !TextUtils.isEmpty(captchaAnswer))
		{
			params.put("yzm_url", captchaAnswer);
		}

		if (pwdLayout.isShown() && !TextUtils.isEmpty(invoicePwd)
				&& !invoicePwd.equals("0"))
		{
			params.put("invoice_pwd",invoicePwd);
		}
		if (identifyLayout.isShown() && !TextUtils.isEmpty(identifyCode))
		{
			params.put("identify_code",identifyCode);
					
		}
		if (priceLayout.isShown() && !TextUtils.isEmpty(price))
		{
			params.put("price",price);
		}
		// Date and city are sent whenever their row is shown, even if the value is empty.
		if (dateLayout.isShown())
		{
			params.put("fp_date",invoiceDate);
		}
		if (cityLayout.isShown())
		{
			params.put("anhui_city",cityName);
		}
		// On the "114" path, invoice_type is overwritten with invoiceTypeCode, and the sales code
		// goes under taxpayer_code; the reply goes to the validate listener.
		if("114".equals(regionCode))
		{
			params.put("invoice_type",invoiceTypeCode);
			params.put("invoice_no",invoiceNo);
			if (salesCodeLayout.isShown() && !TextUtils.isEmpty(salesCode))
			{
				params.put("taxpayer_code",salesCode);
			}
	        // The URL is built from the application domain, so app must already be set by
	        // onActivityCreated.
	        String url = UrlBuilder.build(app.getDomain(), "/v2/Tax/invoice_validate");
			RequestSender.send(RequestBuilder.build(url, getValidateListener(), getErrorListener(),params));
		} else {
			// channelId defaults to an empty string, so device_token is always present on this
			// path.
			String deviceToken = prefs.getString("channelId", "");
			String userServerId = prefs.getString("userServerId");
			if(!TextUtils.isEmpty(userServerId))
			{
				params.put("user_id", userServerId);
			}
			if (salesCodeLayout.isShown() && !TextUtils.isEmpty(salesCode))
			{
				params.put("sales_code",salesCode);
			}
			// Marks the pending request as the invoice query before sending.
			requestStage = 1;
			params.put("device_token", deviceToken);
			params.put("invoice_num", invoiceNo);
			String url = "https://www.service.example/etax_admin/?app=api&mod=Tax&act=invoice_query";
			RequestSender.send(RequestBuilder.build(url, getSuccessListener(), getErrorListener(), params));
		}
	}
	/**
	 * 获取请求成功时监听器
	 * 
	 * @return
	 * 
	 */
	final Listener<JSONObject> getSuccessListener() {
		// Each call returns a new listener wrapping this fragment.
		return new QuerySuccessListener(this);
	}
	private Listener<JSONObject> getValidateListener() {
		return new ValidateSuccessListener(this);
	}
	
	/**
	 * 获取错误监听器
	 * 
	 * @return
	 * 
	 */
	final ErrorListener getErrorListener() {
		return new RequestErrorListener(this);
	}

	/**
	 * dp转像素
	 * 
	 * @param context
	 * @param dp
	 * 
	 */
	public int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which
		// becomes 5.
		return (int) (dp * scale + 0.5f);
	}
	/**
	 * 发票查验
	 */
	public void lookupInvoice(String serialNum){
		// Each call starts a separate lookup thread carrying serialNum.
		new InvoiceLookupThread(this,serialNum).start();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// app must be assigned before initViews and any submit that builds a URL from the
		// application domain.
		app = (EtaxApplication) getActivity().getApplication();
		initViews();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.validate_layout, container, false);
	}

	@Override
	public void onPause() {
		// The progress dialog is dismissed before pausing, then the analytics page end is
		// recorded.
		DialogUtils.dismissDialog(progressDialog);
		super.onPause();
		MobclickAgent.onPageEnd("发票助手");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics page start is recorded each time the fragment resumes.
		MobclickAgent.onPageStart(this + "发票助手");
	}

}
