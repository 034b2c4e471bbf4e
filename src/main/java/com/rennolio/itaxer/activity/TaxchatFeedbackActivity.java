/*
 * Lets the user write a private message that starts with a "#category#" prefix, then posts it to
 * one of two server endpoints. onCreate reads the login token and user id from preferences and
 * everything else from the launching intent. A non-empty "tag" extra selects the suggestion form:
 * the category is fixed to "建议", and taxpayer and station codes are read instead of chat and
 * category ids. submitFeedback tests the same tag to pick the endpoint and parameter names, and
 * the reply goes to listener objects created with this activity.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发送私信
 * 
 */
public class TaxchatFeedbackActivity extends BaseActivity implements OnClickListener {
	private ImageButton backButton;
	private ImageView sendButton;
	private TextView titleView;
	private TextView atNameView;
	private EditText contentEdit;
	ProgressDialog progressDialog;
	private PrefsHelper prefs;
	private EtaxApplication app;
	private String userId;
	private String taxchatId;
	private String taxchatName;
	private String categoryId;
	private String categoryName;
	private String accessToken;
	Handler handler = new TaxchatFeedbackHandler(this);
	private CheckBox anonymousCheckBox;
	private String deviceToken;
	private String taxstationCode;
	private String taxpayerCode;
	private String tag;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		atNameView = (TextView) findViewById(R.id.at);
		contentEdit = (EditText) findViewById(R.id.edt_content);
		sendButton = (ImageView) findViewById(R.id.iv_send_feedback);
		anonymousCheckBox = (CheckBox) findViewById(R.id.sendfeedback_anoymous_checkbox);
		// Only the back button gets its listener here; the send button is wired in initContent.
		backButton.setOnClickListener(this);
	}

	private void initContent() {
		titleView.setText("发私信");
		// Reads taxchatName and categoryName, so it must run after onCreate has copied them from
		// the intent.
		atNameView.setText("@" + taxchatName);
		contentEdit.setText("#" + categoryName + "#");
		sendButton.setOnClickListener(this);
		CharSequence text = contentEdit.getText();
		// An EditText returns editable text, which is a Spannable, so the cursor can be moved to
		// the end and typing lands after the prefix, e.g. after "#建议#".
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());

		}
	}

	private void submitFeedback() {
		String feedback = contentEdit.getText().toString();
		String defaultText = "#" + categoryName + "#";
		// Text equal to the untouched prefix counts as empty, so "#建议#" alone is rejected just
		// like "".
		if (TextUtils.isEmpty(feedback) || defaultText.equals(feedback)) {
			DialogUtils.showToast(this, "私信内容不能为空", Toast.LENGTH_SHORT);
		} else {
			// The loading dialog is not dismissed anywhere in this class.
			progressDialog = DialogUtils.showLoadingDialog(this);
			// Strips every line break: "a\r\nb" becomes "ab", with the two-character break matched
			// as a whole by the first alternative.
			String getString = contentEdit.getText().toString().replaceAll("\r\n|\r|\n|\n\r", "");
			if (!TextUtils.isEmpty(tag)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("access_token", accessToken);
				map.put("user_id", userId);
				map.put("device_token", deviceToken);
				map.put("device_type", "2");
				map.put("feedback_content", getString);
				map.put("taxpayer_code", taxpayerCode);
				map.put("taxstation_code", taxstationCode);
				// The server receives "0" when the box is checked and "1" otherwise; the chat
				// branch below uses the same mapping.
				if (anonymousCheckBox.isChecked()) {
					map.put("is_anonymous", "0");
				} else {
					map.put("is_anonymous", "1");
				}
				// Suggestion form: sends the device token, a fixed device type of "2" and the
				// taxpayer and station codes.
				RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/dqy/send_feedback"), createSuccessListener(),
						createErrorListener(), map));

			} else {
				// Chat form: keyed by chat and category ids, with the text under "content" instead
				// of "feedback_content".
				Map<String, String> map = new HashMap<String, String>();
				map.put("access_token", accessToken);
				map.put("user_id", userId);
				map.put("taxchat_id", taxchatId);
				map.put("category_id", categoryId);
				map.put("content", getString);
				if (anonymousCheckBox.isChecked()) {
					map.put("is_anonymous", "0");
				} else {
					map.put("is_anonymous", "1");
				}
				RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/feed_back"), createSuccessListener(),
						createErrorListener(), map));

			}

		}
	}

	private Response.Listener<JSONObject> createSuccessListener() {
		return new TaxchatFeedbackSuccessListener(this);

	}

	private Response.ErrorListener createErrorListener() {
		return new TaxchatFeedbackErrorListener(this);
	}

	@Override
	public void back(View view) {
		finishWithAnimation();
	}

	@Override
	public void onClick(View v) {
		// The back button closes without the exit animation that back(View) applies.
		if (v.getId() == R.id.back) {
			this.finish();
		} else if (v.getId() == R.id.iv_send_feedback) {
			submitFeedback();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_send);
		initViews();
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		accessToken = prefs.getString("userToken");
		userId = prefs.getString("userServerId");
		// An empty string is the default when no channel id is stored.
		deviceToken = prefs.getString("channelId", "");
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		taxchatName = intent.getStringExtra("taxchat_name");
		if (TextUtils.isEmpty(tag)) {
			categoryId = intent.getStringExtra("category_id");
			categoryName = intent.getStringExtra("category_name");
			taxchatName = intent.getStringExtra("taxchat_name");
			taxchatId = intent.getStringExtra("taxchat_id");
		} else {
			categoryName = "建议";
			taxpayerCode = intent.getStringExtra("taxpayer_code");
			taxstationCode = intent.getStringExtra("taxstation_code");
		}
		// Runs last because it displays the name and category set just above.
		initContent();
	}

}
