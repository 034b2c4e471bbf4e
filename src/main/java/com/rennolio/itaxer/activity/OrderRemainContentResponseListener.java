/*
 * Volley success callback for the remind-content screen, whose two requests are told apart by the
 * activity's requestType. For type 0 it copies the reply into a new OrderBean and fills the title,
 * number, tax, service and time views. It then shows or hides comments, reason, images and the
 * number line by remind_status before calling refreshContent. For type 1 it collects form image
 * URLs and opens the form download screen with them.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//网络请求成功监听器
class OrderRemainContentResponseListener implements Response.Listener<JSONObject> {
	final OrderRemainContentActivity activity;

	OrderRemainContentResponseListener(OrderRemainContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// Both tests must hold; a code-0 reply while requestType is 1 goes to the image branch
		// instead.
		if (response.optInt("code", -1) == 0 && activity.requestType == 0) {
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.orderBean = new OrderBean();
			activity.orderBean.setOrderRemindTitle(response.optString("title"));
			activity.orderBean.setOrderRemindStatus(response.optString("remind_status"));
			activity.orderBean.setOrderNo(response.optString("reservation_no"));
			activity.orderBean.setOrderService(response.optString("reservation_name"));
			activity.orderBean.setOrderTax(response.optString("tax_name"));
			activity.orderBean.setOrderTime(response.optString("time"));
			activity.orderBean.setOrderFailureReason(response.optString("reason"));
			// check_form "1" hides the image container; status "4" below shows it again.
			activity.checkForm = response.optString("check_form");
			if (activity.checkForm.equals("1")) {
				activity.imageContainer.setVisibility(View.GONE);
			}
			activity.titleView.setText(activity.orderBean.getOrderRemindTitle());
			// optString gives "" for a missing key, so a reply without reservation_no hides the
			// number line.
			if (TextUtils.isEmpty(activity.orderBean.getOrderNo().toString())) {
				activity.orderNoView.setVisibility(View.GONE);
			} else {
				activity.orderNoView.setText("预  约  号：" + activity.orderBean.getOrderNo());
			}
			activity.taxView.setText(activity.orderBean.getOrderTax());
			activity.serviceView.setText(activity.orderBean.getOrderService());
			activity.timeView.setText(activity.orderBean.getOrderTime());
			// Status "1" shows comments only when the reply has them and never hides
			// commentsLayout, so that layout keeps any earlier visibility.
			if (activity.orderBean.getOrderRemindStatus().equals("1")) {
				if (!TextUtils.isEmpty(response.optString("comments"))) {
					activity.orderBean.setOrderRemainComments(response.optString("comments"));
					activity.commentsLayout.setVisibility(View.VISIBLE);
					activity.commentsView.setText(activity.orderBean.getOrderRemainComments());
				}
				// optString turns a JSON null into the text "null", so that text counts as no
				// reason and hides both reason views.
				if (TextUtils.isEmpty(activity.orderBean.getOrderFailureReason())
						|| activity.orderBean.getOrderFailureReason().equals("null")) {
					activity.reasonView.setVisibility(View.GONE);
					activity.reasonLabel.setVisibility(View.GONE);
				} else {
					activity.reasonLabel.setVisibility(View.VISIBLE);
					activity.reasonView.setVisibility(View.VISIBLE);
					activity.reasonLabel.setText("处理意见：");
					activity.reasonView.setText(activity.orderBean.getOrderFailureReason());
				}
			} else if (activity.orderBean.getOrderRemindStatus().equals("2")) {
				activity.commentsLayout.setVisibility(View.GONE);
				activity.imageContainer.setVisibility(View.GONE);
				activity.orderNoView.setVisibility(View.GONE);
				if (TextUtils.isEmpty(activity.orderBean.getOrderFailureReason())
						|| activity.orderBean.getOrderFailureReason().equals("null")) {
					activity.reasonView.setVisibility(View.GONE);
					activity.reasonLabel.setVisibility(View.GONE);
				} else {
					activity.reasonLabel.setVisibility(View.VISIBLE);
					activity.reasonView.setVisibility(View.VISIBLE);
					activity.reasonView.setText(activity.orderBean.getOrderFailureReason());
				}
			} else if (activity.orderBean.getOrderRemindStatus().equals("3")) {
				activity.commentsLayout.setVisibility(View.GONE);
				if (TextUtils.isEmpty(activity.orderBean.getOrderFailureReason())
						|| activity.orderBean.getOrderFailureReason().equals("null")) {
					activity.reasonView.setVisibility(View.GONE);
					activity.reasonLabel.setVisibility(View.GONE);
				} else {
					activity.reasonLabel.setVisibility(View.VISIBLE);
					activity.reasonView.setVisibility(View.VISIBLE);
					activity.reasonLabel.setText("处理意见：");
					activity.reasonView.setText(activity.orderBean.getOrderFailureReason());
				}
			} else if (activity.orderBean.getOrderRemindStatus().equals("4")) {
				activity.commentsLayout.setVisibility(View.GONE);
				activity.imageContainer.setVisibility(View.VISIBLE);
				activity.imageContainer.removeAllViews();
				ImageView img = new ImageView(activity.getApplicationContext());
				img.setBackgroundResource(R.drawable.order_assess);
				img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				activity.imageContainer.addView(img);
				img.setOnClickListener(new OrderAssessClickListener(this));
				if (TextUtils.isEmpty(activity.orderBean.getOrderNo())) {
					activity.orderNoView.setVisibility(View.GONE);
				} else {
					activity.orderNoView.setText("预  约  号：" + activity.orderBean.getOrderNo());
				}
				if (TextUtils.isEmpty(activity.orderBean.getOrderFailureReason())
						|| activity.orderBean.getOrderFailureReason().equals("null")) {
					activity.reasonView.setVisibility(View.GONE);
					activity.reasonLabel.setVisibility(View.GONE);
				} else {
					activity.reasonLabel.setVisibility(View.VISIBLE);
					activity.reasonView.setVisibility(View.VISIBLE);
					activity.reasonLabel.setText("处理意见：");
					activity.reasonView.setText(activity.orderBean.getOrderFailureReason());
				}
			}
			// Any other status leaves these views as they were; refreshContent runs for every
			// code-0 detail reply.
			activity.refreshContent();
		} else if (response.optInt("code", -1) == 0 && activity.requestType == 1) {
			// A new list replaces the old one, so images from an earlier request are not kept.
			activity.imageList = new ArrayList<OrderBean>();
			JSONArray jsonArray = response.optJSONArray("items");
			if (jsonArray != null && jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = (JSONObject) jsonArray.opt(i);
					OrderBean orderBean = new OrderBean();
					// Example: an img_url of "a.png" becomes the UrlBuilder result for an empty
					// path followed by "a.png".
					orderBean.setOrderImageUrl(UrlBuilder.build(activity.urlConfig.getDomain(), "")
							+ item.optString("img_url"));
					activity.imageList.add(orderBean);
				}
			}
			Intent intent = new Intent(activity.getApplicationContext(), OrderRemainFormDownLoadActivity.class);
			if (activity.imageList != null) {
				// The extra is the Object[] from toArray, so an empty items array still sends an
				// empty array.
				intent.putExtra("orderBeanList", (Serializable) activity.imageList.toArray());
			}
			intent.putExtra("reservation_id", activity.reservationId);
			activity.startActivity(intent);
			activity.applyEnterAnimation();
		} else if (activity.requestType == 0) {
			ToastUtil.show(activity, "没有数据", R.drawable.ic_message_happy, Toast.LENGTH_SHORT);
		}else if(response.optInt("code", -1) == 10000 && activity.requestType == 1){
			Intent intent = new Intent(activity.getApplicationContext(), OrderRemainFormDownLoadActivity.class);
			intent.putExtra("reservation_id", activity.reservationId);
			activity.startActivity(intent);
			activity.applyEnterAnimation();
		}
	}
}
