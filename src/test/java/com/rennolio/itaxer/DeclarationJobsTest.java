package com.rennolio.itaxer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennolio.itaxer.activity.DeclarationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

public class DeclarationJobsTest extends AppTestBase {

	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	@Test
	public void declarationHome() throws Exception {
		JSONObject u = signedIn("13800000001");
		System.out.println(call("/v2/Tax/taxpayer_binding", "access_token", u.getString("access_token"), "identifier", "140202555566667", "phone_number", "13900000003"));
		prefs().put("ifBinding", true);
		Activity a = Robolectric.buildActivity(DeclarationActivity.class, new Intent(app(), DeclarationActivity.class).putExtra("dcinfoCount", 0)).setup().get();
		waitFor(() -> texts(a.getWindow().getDecorView()).contains("申报"));
		Thread.sleep(2000); waitFor(() -> true);
		System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		System.out.println("REQ " + server.requestsSeen());
	}
}
