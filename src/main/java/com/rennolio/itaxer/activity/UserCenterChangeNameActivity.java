/*
 * Lets the user change their nickname. initViews fills the input with the "name" extra, places the
 * cursor at its end, and hands focus and text changes to ChangeNameFocusListener and
 * ChangeNameTextWatcher. register checks the input, then posts the token, user id and new name to
 * /v2/Tax/update_username with callbacks bound to this activity. Touching outside the child views
 * hides the keyboard.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserCenterChangeNameActivity extends BaseActivity {

	private TextView titleView;
	EditText nameInput;
	private ImageView backgroundView;
	ImageView clearButton;
	private String token;
	private String serverId;
	PrefsHelper preferences = null;
	ProgressDialog progressDialog;
	private EtaxApplication app;

	private void initViews() {
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());
		Intent intent = getIntent();
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText("昵称修改");
		nameInput = (EditText) findViewById(R.id.forget_person_phone);
		// Focus goes to the input at once, so the user can edit the prefilled name straight away.
		nameInput.requestFocus();
		nameInput.setFocusable(true);
		nameInput.setFocusableInTouchMode(true);
		nameInput.setText(intent.getStringExtra("name"));
		CharSequence text = nameInput.getText();
		// Setting the selection to the text length puts the cursor after the prefilled name; for
		// example, with a 4-character name the cursor lands at index 4.
		if (text instanceof Spannable) {
			Spannable mSpan = (Spannable) text;
			Selection.setSelection(mSpan, text.length());
		}
		clearButton = (ImageView) findViewById(R.id.clear_text_view);
		nameInput.setOnFocusChangeListener(new ChangeNameFocusListener(this));
		nameInput.addTextChangedListener(new ChangeNameTextWatcher(this));
		backgroundView = (ImageView) findViewById(R.id.regist_top_img);
		backgroundView.setVisibility(View.VISIBLE);
		backgroundView.setBackgroundResource(R.drawable.regist_top);

	}

	private Listener<JSONObject> successListener() {
		return new ChangeNameSuccessListener(this);
	}

	private ErrorListener errorListener() {
		return new ChangeNameErrorListener(this);
	}

	@Override
	public void back(View view) {
		// A plain finish with the reverse slide animation, rather than the finishWithAnimation
		// that the other screens use.
		finish();
		overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
	}

	/**
	 * Empties the input; the text watcher attached in initViews sees the change.
	 */
	public void deleteBtn(View view) {
		nameInput.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_name);
		initViews();
	}

	/**
	 * Any touch that no child view handles hides the keyboard of the view that has focus.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent unused) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusView = getCurrentFocus();
		if (focusView == null) {
			// With nothing focused there is no keyboard to hide, so the default handling runs.
			return super.onTouchEvent(unused);
		}
		// Returns true only when a keyboard was actually hidden, which reports the touch as
		// handled.
		return imm.hideSoftInputFromWindow(focusView.getWindowToken(),
				0);
	}

	public void register(View view) {
		// Credentials are read at tap time rather than in initViews, so the latest stored values
		// are sent.
		token = preferences.getString("userToken");
		serverId = preferences.getString("userServerId");
		// Only an empty field is rejected; a name made only of spaces passes this check and is
		// sent as typed.
		if (TextUtils.isEmpty(nameInput.getText().toString())) {
			ToastUtil.show(this, "请填写姓名", R.drawable.ic_action_warning, 0);
		} else if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = DialogUtils.showLoadingDialog(
					UserCenterChangeNameActivity.this, "正在修改，请稍后");
			Map<String, String> entities = new HashMap<String, String>();
			entities.put("access_token", token);
			entities.put("user_id", serverId);
			entities.put("user_name", nameInput.getText().toString());
			Request request = RequestBuilder.build(UrlBuilder.build(
					app.getDomain(), "/v2/Tax/update_username"),
					successListener(), errorListener(), entities);
			RequestSender.send(request);
		} else {
			ToastUtil.show(this, "请检查网络",
					R.drawable.ic_action_warning, 0);
		}

	}
}
