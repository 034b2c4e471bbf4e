package com.rennolio.itaxer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start (not a test): the stand-in server up, EtaxApplication created, the manifest's launcher activity
 * started and the activities it starts followed, as a phone would. With -Dstart.taps=text1,text2 it then taps, one
 * after the other, the views showing those texts, as a person would. Prints the last screen's texts and writes it
 * to target/start.png. Run with: mvn -q test -Dtest=StartApp [-Dstart.taps=...]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	/**
	 * The top is the screen in front. It is pushed when started and popped when it finishes.
	 */
	private final Deque<Activity> stack = new ArrayDeque<Activity>();

	@Test
	public void start() throws Exception {
		open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		// An empty property must give no taps. "".split(",") yields one empty string, which would
		// look for a view showing "".
		String taps = System.getProperty("start.taps", "");
		for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
			System.out.println("-- tap " + text + " on " + stack.peek().getClass().getSimpleName());
			// A text not on the screen may be on a later page of a pager: swipe on, as a person would.
			while (!tap(stack.peek().getWindow().getDecorView(), text)) {
				if (!swipe(stack.peek().getWindow().getDecorView())) throw new AssertionError("no view shows " + text);
				settle();
			}
			settle();
		}
		Activity activity = stack.peek();
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/start.png");
	}

	private void open(Intent intent) throws Exception {
		stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get());
		settle();
	}

	/** Lets the network and the handlers answer, then follows what the screens started or finished. */
	private void settle() throws Exception {
		// Three seconds of real time, polled every 50 ms. Responses arrive from other threads.
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			waitFor(() -> true);
			Thread.sleep(50);
		}
		// Any screen on the stack may have started one. Only the first found is opened; open()
		// settles again, so a chain of starts is followed one per round.
		for (Activity a : stack) {
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null) {
				open(next);
				return;
			}
		}
		Activity top = stack.peek();
		// The first screen is never popped, so there is always a screen to print and draw.
		if (top.isFinishing() && stack.size() > 1) {
			stack.pop();
			ShadowActivity caller = shadowOf(stack.peek());
			ShadowActivity.IntentForResult forResult = caller.getNextStartedActivityForResult();
			// A result is handed back only when the caller had asked for one.
			if (forResult != null) {
				caller.receiveResult(forResult.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
			}
			settle();
		}
	}

	private static boolean tap(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return false;
		// a control that shows only an image is tapped by the word it shows (its content description)
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) || text.equals(String.valueOf(view.getContentDescription()))) {
			View v = view;
			// The tap goes up to the first clickable ancestor. Inside a list, the row is clicked
			// as an item of its AdapterView instead.
			while (!v.isClickable() && v.getParent() instanceof View) {
				if (v.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) v.getParent();
					int position = list.getPositionForView(v);
					return list.performItemClick(v, position, list.getItemIdAtPosition(position));
				}
				v = (View) v.getParent();
			}
			return v.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	private static boolean swipe(View view) {
		if (view instanceof ViewPager) {
			ViewPager pager = (ViewPager) view;
			// On the last page this returns false, so the tap loop in start() ends with its error.
			if (pager.getCurrentItem() + 1 >= pager.getAdapter().getCount()) return false;
			pager.setCurrentItem(pager.getCurrentItem() + 1);
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (swipe(((ViewGroup) view).getChildAt(i))) return true;
			}
		}
		return false;
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
