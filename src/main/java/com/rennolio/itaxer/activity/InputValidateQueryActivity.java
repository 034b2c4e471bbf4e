/*
 * Shows invoice query results passed in the intent as a list: initViews reads an Object array
 * under "listInvoiceBeans", casts each element to InvoiceBean, and hands the list to an
 * InvoiceAdapter on the MyListView.
 */
package com.rennolio.itaxer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.InvoiceAdapter;
import com.rennolio.itaxer.bean.InvoiceBean;
import com.rennolio.itaxer.util.MyListView;

import java.util.ArrayList;
import java.util.List;

public class InputValidateQueryActivity extends BaseActivity {

	private TextView titleView;
	private List<InvoiceBean> invoices;
	
	private void initViews() {
		this.titleView = (TextView) this.findViewById(R.id.title_text);
		this.titleView.setText("发票查询结果");
		
		// The extra is an Object array rather than a List, so each element is cast one by one. A
		// missing extra leaves invoices null, and that null is what the adapter receives.
		Object[] list = (Object[]) getIntent().getSerializableExtra("listInvoiceBeans");
		if (list != null) {
			this.invoices = new ArrayList<InvoiceBean>();
			for (int i = 0; i < list.length; i++){
				InvoiceBean invoiceBean = (InvoiceBean) list[i];
				invoices.add(invoiceBean);
			}
		}
		
		MyListView myListView = (MyListView) this.findViewById(R.id.validate_result);
		myListView.setFocusable(false);
		myListView.setAdapter(new InvoiceAdapter(getApplicationContext(), invoices));
	}
	
	@Override public void back(View view) {
		this.finishWithAnimation();
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_inputvalidateresult);
		this.initViews();
	}

}
