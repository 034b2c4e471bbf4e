/*
 * Final screen after a reservation is submitted. backHome, reached from back, intoHome and the
 * back key, switches MainActivity to its first tab, finishes every reservation-flow activity whose
 * static instance is not null, then finishes itself with a zoom transition. checkOrder finishes
 * the same activities but starts OrderMyActivity instead and leaves this screen open.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rennolio.itaxer.R;

public class OrderCommitSuccessActivity extends BaseActivity {
	
	public static OrderCommitSuccessActivity instance = null;
	
	private TextView titleView;
	
	@Override
	public void back(View v) {
		backHome();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_commit_success);
		init();
	}
	
	private void init(){
		instance = this;
		titleView = (TextView)this.findViewById(R.id.head_title);
		titleView.setText("提交成功");
	}
	
	private void backHome(){
		// MainActivity.instance must be set, or this line throws before any screen is finished.
		MainActivity.instance.tabHost.setCurrentTab(0);
		if(OrderTaxActivity.instance!=null){
			OrderTaxActivity.instance.finish();
		}
		if(OrderTaxItemsActivity.instance!=null){
			OrderTaxItemsActivity.instance.finish();
		}
		if(OrderTaxItemsContentActivity.instance!=null){
			OrderTaxItemsContentActivity.instance.finish();
		}
		if(OrderCommitActivity.instance!=null){
			OrderCommitActivity.instance.finish();
		}
		if(OrderAffirmActivity.instance!=null){
			OrderAffirmActivity.instance.finish();
		}
		// Finishes itself only after the earlier screens, and the zoom animations are applied to
		// this screen's exit.
		finish();
		this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit2);
	}
	
	public void intoHome(View v){
		backHome();
	}
	
	public void checkOrder(View v){
		if(OrderTaxActivity.instance!=null){
			OrderTaxActivity.instance.finish();
		}
		if(OrderTaxItemsActivity.instance!=null){
			OrderTaxItemsActivity.instance.finish();
		}
		if(OrderTaxItemsContentActivity.instance!=null){
			OrderTaxItemsContentActivity.instance.finish();
		}
		if(OrderCommitActivity.instance!=null){
			OrderCommitActivity.instance.finish();
		}
		if(OrderAffirmActivity.instance!=null){
			OrderAffirmActivity.instance.finish();
		}		
		startActivity(new Intent(getApplicationContext(), OrderMyActivity.class));
		// Unlike backHome, this screen is not finished here, so it stays under the order list.
		applyEnterAnimation();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means a held back key calls backHome once; the event still goes on
		// to super.onKeyDown afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.backHome();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
