/*
 * Creates and shows Android dialogs and toasts. The progress helpers build a cancelable spinner
 * ProgressDialog, show it at once and return it, so the caller can later pass it to dismissDialog.
 * createMessageDialog inflates a layout into a styled Dialog but leaves showing it to the caller.
 * The network toast turns only connection and timeout failures into a message.
 */
package com.rennolio.itaxer.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;

public class DialogUtils {

	/**
	 * Holds the message TextView of the most recently created message dialog; each
	 * createMessageDialog call replaces it.
	 */
	private static TextView messageView;

	/**
	 * Same setup as the overload below, but with a fixed loading message.
	 */
	public static ProgressDialog showLoadingDialog(Context context) {
		ProgressDialog mProgress = new ProgressDialog(context);
		mProgress.setMessage("正在努力加载数据  ");
		mProgress.setCancelable(true);
		mProgress.setIndeterminate(false);
		mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgress.show();
		return mProgress;
	}

	public static ProgressDialog showLoadingDialog(Context context,
			String message) {
		ProgressDialog mProgress = new ProgressDialog(context);
		mProgress.setMessage(message);
		mProgress.setCancelable(true);
		mProgress.setIndeterminate(false);
		mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgress.show();
		return mProgress;
	}

	/**
	 * A null dialog is ignored, so callers may pass a dialog that was never created.
	 */
	public static void dismissDialog(ProgressDialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public static void showNetworkErrorToast(Context context, VolleyError error) {
		// Only NoConnectionError and TimeoutError produce a toast; every other VolleyError passes
		// with no message.
		if (error instanceof NoConnectionError || error instanceof TimeoutError) {
			showToast(context, context.getString(R.string.network_unavailable),
					Toast.LENGTH_SHORT);
		}
	}

	public static void showToast(Context context, String message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * Returns the dialog without showing it; the caller must call show().
	 */
	public static Dialog createMessageDialog(Context context, String message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);
		messageView = (TextView) v.findViewById(R.id.loading_message);
		messageView.setText(message);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog_style);
		loadingDialog.setCanceledOnTouchOutside(true); // 点击对话框外部可取消
		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		loadingDialog.setContentView(v, layParams);
		// The window is anchored to the top center of the screen instead of the default centered
		// position.
		loadingDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		return loadingDialog;
	}
	
	/*下载新版本提示对话框*/
	public static ProgressDialog showDownloadDialog(Context context){
		ProgressDialog mProgress = new ProgressDialog(context);
		mProgress.setMessage("正在下载，请稍后  ");
		mProgress.setCancelable(true);
		mProgress.setIndeterminate(false);
		mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgress.show();
		return mProgress;
	}
}
