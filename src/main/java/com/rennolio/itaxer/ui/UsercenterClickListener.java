/*
 * Dispatches each click of the user centre by view id through one if-else chain, in which the
 * order of branches decides which rows need a login and which screen the binding rows reach. Most
 * rows start a plain screen through open; others start one for a result or open the avatar popup,
 * which is kept on the fragment.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.AuthenticationActivity;
import com.rennolio.itaxer.activity.BoundTaxerActivity;
import com.rennolio.itaxer.activity.ChangeIdentityActivity;
import com.rennolio.itaxer.activity.OrderMyActivity;
import com.rennolio.itaxer.activity.UcenterMyFeedbackListActivity;
import com.rennolio.itaxer.activity.UserCenterBoundTaxerResultActivity;
import com.rennolio.itaxer.activity.UserCenterChangeNameActivity;
import com.rennolio.itaxer.activity.UserCenterCollectActivity;
import com.rennolio.itaxer.activity.UserCenterComplainFirstActivity;
import com.rennolio.itaxer.activity.UserCenterComplainListActivity;
import com.rennolio.itaxer.activity.UserCenterLoginActivity;
import com.rennolio.itaxer.activity.UserCenterSetActivity;
import com.rennolio.itaxer.activity.UserCenterSetBoundActivity;
import com.rennolio.itaxer.activity.UserCenterSetSuggestFeedbackActivity;
import com.rennolio.itaxer.activity.UserCenterTwoCodeActivity;
import com.rennolio.itaxer.util.ToastUtil;
import com.rennolio.itaxer.util.UpdateChecker;

/**
 * Rows and header of the user centre, plus the buttons of the avatar popup. Cache, update and
 * about work for guests; everything else asks a guest to log in first (request 6). Settings and
 * logout go through the settings screen (request 8, whose result 8 means logged out). The binding
 * status leads to the bound list once a taxpayer is bound, else to the binding screen.
 */
class UsercenterClickListener implements View.OnClickListener {

	final UsercenterFragment fragment;

	UsercenterClickListener(UsercenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Branch order matters: these three come before the userName test, and moving any later
		// branch above that test would open it to guests.
		if (id == R.id.cache_row) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiscCache();
			ToastUtil.show(fragment.getActivity(), "缓存已清除", R.drawable.tips_success, Toast.LENGTH_SHORT);
		} else if (id == R.id.update_row) {
			UpdateChecker.getInstance().checkUpdate(fragment.getActivity(), true);
		} else if (id == R.id.about_row) {
			open(UserCenterTwoCodeActivity.class);
		} else if (TextUtils.isEmpty(fragment.prefs.getString("userName", ""))) {
			Intent intent = new Intent(fragment.getActivity(), UserCenterLoginActivity.class);
			fragment.startActivityForResult(intent, 6);
		} else if (id == R.id.header_container || id == R.id.coupon_txt) {
			Intent intent = new Intent(fragment.getActivity(), UserCenterChangeNameActivity.class);
			// The current name is handed over for editing.
			intent.putExtra("name", fragment.prefs.getString("userName", ""));
			fragment.startActivity(intent);
		} else if (id == R.id.user_avatar) {
			showPhotoMenu(v);
		} else if (id == R.id.layout_from_photo) {
			fragment.menuPopup.dismiss();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full picture to the URI the fragment creates, and the result
			// returns with request code 1.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.createPhotoOutputUri());
			fragment.startActivityForResult(intent, 1);
		} else if (id == R.id.layout_from_album) {
			fragment.menuPopup.dismiss();
			// Any openable image picked from the gallery or from files returns with request code
			// 2.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			fragment.startActivityForResult(intent, 2);
		} else if (id == R.id.layout_record_picture) {
			// The cancel button only closes the popup.
			fragment.menuPopup.dismiss();
		} else if (id == R.id.feedback_row) {
			open(UserCenterSetSuggestFeedbackActivity.class);
		} else if (id == R.id.account_safe_row) {
			open(UserCenterSetBoundActivity.class);
		} else if (id == R.id.logout_row || id == R.id.settings_row) {
			// Both rows open the same settings screen for a result.
			fragment.startActivityForResult(new Intent(fragment.getActivity(), UserCenterSetActivity.class), 8);
		} else if (id == R.id.myorders_row) {
			open(OrderMyActivity.class);
		} else if (id == R.id.collect_row) {
			open(UserCenterCollectActivity.class);
		} else if (id == R.id.message_row) {
			open(UcenterMyFeedbackListActivity.class);
		} else if (id == R.id.identity_row) {
			open(ChangeIdentityActivity.class);
		} else if (id == R.id.auth_row) {
			open(AuthenticationActivity.class);
		} else if (id == R.id.complain_row) {
			// The notice is shown until it has been read once.
			open("1".equals(fragment.prefs.getString("complainfirst")) ? UserCenterComplainListActivity.class
					: UserCenterComplainFirstActivity.class);
		} else if (id == R.id.unbindhint_container
				|| id == R.id.bind_status && !fragment.prefs.getBoolean("ifBinding", false)) {
			// && binds tighter than ||, so the unbind hint always leads here, while bind_status
			// leads here only when ifBinding is false or missing; tag 3 is handed to the binding
			// screen.
			Intent intent = new Intent(fragment.getActivity(), BoundTaxerActivity.class);
			intent.putExtra("tag", "3");
			fragment.startActivity(intent);
		} else if (id == R.id.bindhint_container || id == R.id.bind_status) {
			// Reached by the bind hint, or by bind_status once ifBinding is true, because the
			// branch above took the other case.
			Intent intent = new Intent(fragment.getActivity(), UserCenterBoundTaxerResultActivity.class);
			intent.putExtra("flag", "1");
			fragment.startActivity(intent);
		}
	}

	/**
	 * Starts a screen with no extras and no request code.
	 */
	private void open(Class<?> screen) {
		fragment.startActivity(new Intent(fragment.getActivity(), screen));
	}

	/**
	 * Camera, album or cancel, from the bottom of the screen.
	 */
	private void showPhotoMenu(View anchor) {
		View view = View.inflate(fragment.getActivity(), R.layout.pop_add_photo, null);
		// Full width, wrapping its height and focusable; it is stored on the fragment so that the
		// button branches can dismiss it.
		fragment.menuPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		fragment.menuPopup.setOutsideTouchable(false);
		// A transparent background, so only the layout's own look shows.
		fragment.menuPopup.setBackgroundDrawable(new ColorDrawable(0));
		fragment.menuPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		// The buttons share this listener, so their taps return to onClick and reach the
		// layout_from_* branches, which sit after the login test.
		view.findViewById(R.id.layout_from_photo).setOnClickListener(this);
		view.findViewById(R.id.layout_from_album).setOnClickListener(this);
		view.findViewById(R.id.layout_record_picture).setOnClickListener(this);
	}
}
