/*
 * Stand-in for a code scanner app (a camera device), the activity that answers the action
 * com.google.zxing.client.android.SCAN: there is no camera here. It answers at once with the code
 * in the system property stub.scan.result, in the extra "result" that the app reads, or with
 * RESULT_CANCELED when none is set.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String code = System.getProperty("stub.scan.result");
		if (code == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("result", code));
		}
		finish();
	}
}
