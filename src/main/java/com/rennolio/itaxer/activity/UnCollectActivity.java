/*
 * Asks the user to confirm removing a saved article. onCreate keeps the article id from the
 * HelperBean and the list position from the intent, then reads the user id and sets the message.
 * When online, sureBtn shows the loading dialog and runs UnCollectTask with this activity on a new
 * thread.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * 取消收藏
 * 
 */
public class UnCollectActivity extends BaseActivity {
	ProgressDialog progressDialog;
	private PrefsHelper prefs;
	String userServerId;
	String articleId;
	private HelperBean helperBean;
	private TextView messageView;
	/**
	 * Stays 0 when the intent has no position extra.
	 */
	int position=0;

	final Response.Listener<JSONObject> createSuccessListener() {
		return new UnCollectSuccessListener(this);

	}

	final Response.ErrorListener createErrorListener() {
		return new UnCollectErrorListener(this);
	}

	public void initViews() {
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userServerId = prefs.getString("userServerId");
		messageView = (TextView) findViewById(R.id.tv_dialog_message);
		// Uses the delete-dialog layout, so only the message text is changed here.
		messageView.setText("确认取消该收藏内容？");
	}

	public void cancelBtn(View view) {
		// Closes without a custom animation, unlike the unbinding dialog.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_dialog);
		Intent intent = getIntent();
		position = intent.getIntExtra("position", 0);
		helperBean = (HelperBean) intent.getSerializableExtra("helperBean");
		articleId = helperBean.getArticle_id();
		initViews();
	}

	public void sureBtn(View view) {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = DialogUtils.showLoadingDialog(this);
			new Thread(new UnCollectTask(this)).start();
		} else {
			// When offline no task starts, and the dialog stays open with a toast.
			ToastUtil.show(this, "请检查网络", R.drawable.kind, 0);
		}
	}

}
