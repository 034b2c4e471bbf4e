/*
 * Shows one payment record passed as the DeclareQueryBean extra bean: item name, tax period start
 * and end, return message and the ybtse amount. When the record's state is "9", the detail section
 * is made visible with the detailed message and the message text turns red. The detail button gets
 * a DetailBackListener.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;

public class PaymentDetailsActivity extends BaseActivity {
	private TextView titleView;
	private TextView nameView;
	private TextView taxView;
	private TextView beginDateView;
	private TextView endDateView;
	private TextView messageView;
	private LinearLayout detailLayout;
	private ImageButton detailButton;
	private TextView detailTextView;
	private void initViews(){
		titleView =(TextView) findViewById(R.id.title_text);
		titleView.setText("缴款详情");
		
		Intent intent = getIntent();
		// A missing extra leaves bean null, and the first getter call below then throws.
		DeclareQueryBean bean = (DeclareQueryBean)intent.getSerializableExtra("bean");
		
		nameView = (TextView) findViewById(R.id.item_name);
		beginDateView = (TextView) findViewById(R.id.begin_date);
		endDateView = (TextView) findViewById(R.id.end_date);
		messageView = (TextView) findViewById(R.id.item_message);
		taxView = (TextView) findViewById(R.id.item_phone);
		detailTextView = (TextView) findViewById(R.id.pay_detail_text);
		detailLayout = (LinearLayout) findViewById(R.id.pay_detail);
		detailButton = (ImageButton) findViewById(R.id.pay_detail_button);
		
		nameView.setText(bean.getDeclareItemName());
		beginDateView.setText(bean.getTaxable_date_begin());
		endDateView.setText(bean.getTaxable_date_end());
		messageView.setText(bean.getReturnmessage());
		taxView.setText(bean.getYbtse());
		detailButton.setOnClickListener(new DetailBackListener(this));
		// The state is the receiver of equals, so a null state throws NullPointerException; any
		// other state leaves the detail section as the layout defines it.
		if (bean.getState().equals("9")) {
			detailLayout.setVisibility(View.VISIBLE);
			detailTextView.setText(bean.getReturnmessagedetail());
			
			messageView.setText(bean.getReturnmessage());
			messageView.setTextColor(getResources().getColor(R.color.red));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_pay_detail);
		initViews();
	}
}
