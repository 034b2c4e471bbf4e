/*
 * Singleton that asks a server whether a newer app version exists. checkUpdate stores the context,
 * caches the version name, can show a progress dialog, and sends the version, type and province
 * through RequestSender. UpdateResponseListener and UpdateErrorListener later close the static
 * progressDialog and either call showUpdateDialog or report the result. The static fields are
 * shared with those listeners. checkUpdate must run before showUpdateDialog or getVersionName,
 * because both read the stored context.
 */
package com.rennolio.itaxer.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;

public class UpdateChecker {
	
	private static UpdateChecker instance;
	Context context;
	
	/**
	 * Created lazily on the first call, then the same instance is returned every time.
	 */
	public static UpdateChecker getInstance() {
		if (instance == null) {
			instance = new UpdateChecker();
		}
		return instance;
	}
	
	public static Dialog updateDialog;
	public static ProgressDialog progressDialog;
	
	private Listener<JSONObject> createSuccessListener() {
		return new UpdateResponseListener(this);
	}

	private ErrorListener createErrorListener() {
		return new UpdateErrorListener(this);
	}
	
	/*检查版本相关*/
    public static String versionName = "";
    
	/**
	 * The context is kept in the singleton and is replaced on each call; the listeners later read
	 * it through checker.context.
	 */
	public void checkUpdate(Context context, boolean isShowLoadingDialog) {
		this.context = context;
		// Called for its side effect of filling the static versionName, which the request below
		// sends.
		getVersionName();
		if (NetworkUtil.isNetworkAvailable(this.context)) {
			// When isShowLoadingDialog is false, no new dialog is made. The error listener reports
			// failures only while progressDialog is showing, so such a check fails silently.
			if (isShowLoadingDialog) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage("正在检查更新  ");
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();
			}
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("version", versionName);
			params.put("type", "2");
			params.put("province", "山西省");
			RequestSender.send(RequestBuilder.build(
					"http://www.taxapp.example/etax_admin/?app=api&mod=Tax&act=check_version",
					createSuccessListener(),
					createErrorListener(), params));
		} else {
			Toast toast;
			toast = Toast.makeText(this.context, "请检查网络", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	public void showUpdateDialog(String url, String desc){
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("软件版本更新").setMessage(desc)
				.setPositiveButton("立即更新", new DownloadOnClickListener(this, url));
		dialog.setNegativeButton("以后再说", new DismissOnClickListener(this));
		updateDialog =dialog.create();
		// The system-alert window type lets the dialog sit above other windows even when the
		// context is not an activity. Android requires the app to hold the system alert window
		// permission for this type.
		updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		updateDialog.show();
	}
	
	public String getVersionName() {
		// The cached name is looked up only while it is empty. On NameNotFoundException the empty
		// string is returned and the lookup runs again on the next call.
		if (TextUtils.isEmpty(versionName)) {
			try {
				PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(
						this.context.getPackageName(), 0);
				versionName = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace(System.err);
			}
		}
		return versionName;
	}
}
