/*
 * Handles a click on a declaration row or its checkbox by flipping that bean's checked flag,
 * redrawing the list and counting the checked beans. The count sets the current payment screen's
 * submit button: enabled from one checked bean up, disabled at zero, untouched when no screen is
 * current.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;

import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.fragment.PaymentFragment;

import java.util.Iterator;

class DeclareCheckListener implements View.OnClickListener {

	
    final DeclareAdapter adapter;
	private int position;

	public DeclareCheckListener(DeclareAdapter adapter,int position ){
    	this.adapter = adapter;
    	this.position = position;
    }
	
	@Override
	public void onClick(View v) {
		
		adapter.items.get(position).changeChecked();
		adapter.notifyDataSetChanged();
		
		// E.g. 3 beans with 1 checked gives i = 1, so submit is enabled.
		int i = 0;
		Iterator<DeclareQueryBean> iterator = adapter.items.iterator();
		while(iterator.hasNext()){
			DeclareQueryBean bean = (DeclareQueryBean)iterator.next();
			if(bean.isChecked()) i++;//统计被选中长度
		}
		if(PaymentFragment.current!=null){
			if(i > 0){
				PaymentFragment.current.setSubmitEnabled(true);
			}else{
				PaymentFragment.current.setSubmitEnabled(false);
			}
		}
	}
	




}
