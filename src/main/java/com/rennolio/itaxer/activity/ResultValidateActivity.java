/*
 * Displays the outcome of an invoice check from an InvoiceBean passed as the "invoice_info"
 * serializable extra. Every invoice field is copied into its own text view. The status icon shows
 * failure when the buyer name, seller name and time are all empty, and success otherwise. The back
 * button closes the screen with a zoom animation.
 */
package com.rennolio.itaxer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.InvoiceBean;

public class ResultValidateActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private InvoiceBean invoice;
	private ImageView statusIcon;
	private TextView titleView;
	private TextView messageView;
	private TextView invoiceCodeView;
	private TextView invoiceNoView;
	private TextView salesNameView;
	private TextView salesCodeView;
	private TextView buyerNameView;
	private TextView priceView;
	private TextView ctimeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_result);
		// The extra must be present, because initViews dereferences invoice without a check.
		invoice = (InvoiceBean) getIntent().getSerializableExtra("invoice_info");
		initViews();
	}
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.common_title_back);
		statusIcon = (ImageView) findViewById(R.id.result_invoice_status_icon);
		titleView = (TextView) findViewById(R.id.common_title_text);
		messageView = (TextView) findViewById(R.id.result_invoice_status_tip);
		invoiceCodeView = (TextView) findViewById(R.id.result_invoice_code);
		invoiceNoView = (TextView) findViewById(R.id.result_invoice_no);
		salesNameView = (TextView) findViewById(R.id.result_sales_name);
		salesCodeView = (TextView) findViewById(R.id.result_sales_code);
		buyerNameView = (TextView) findViewById(R.id.result_buyer_name);
		priceView = (TextView) findViewById(R.id.result_invoice_price_amount);
		ctimeView = (TextView) findViewById(R.id.result_invoice_ctime);
		// Fixed title text for the shared title bar.
		titleView.setText("发票验证");
		messageView.setText(invoice.getMessage());
		invoiceCodeView.setText(invoice.getInvoiceCode());
		invoiceNoView.setText(invoice.getInvoiceNo());
		salesNameView.setText(invoice.getSalesName());
		salesCodeView.setText(invoice.getSalesCode());
		buyerNameView.setText(invoice.getBuyerName());
		priceView.setText(invoice.getPrice());
		ctimeView.setText(invoice.getCtime());
		// All three fields must be empty for the failure icon. For example, a bean carrying only a
		// message and an invoice code shows failure, while one with just a buyer name shows
		// success.
		if (TextUtils.isEmpty(invoice.getBuyerName())&&TextUtils.isEmpty(invoice.getSalesName())&&TextUtils.isEmpty(invoice.getCtime())) {
			statusIcon.setBackgroundResource(R.drawable.check_result_failure_icon);
		}else{
			statusIcon.setBackgroundResource(R.drawable.check_result_success_icon);
		}
		backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_back:
			finish();
			// Called right after finish so that the exit uses the zoom animations instead of the
			// default transition.
			overridePendingTransition(R.anim.zoom_in_center, R.anim.zoom_out_center);
			break;
		default:
			break;
		}
	}

}
