package com.rennolio.itaxer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubs.server.StandInServer;

/** Runs the app under Robolectric against the backend stand-in (started before the application is created). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static StandInServer server;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	/** Idles the main looper (Volley and the app's handlers answer on it) until the condition holds, at most 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
			Thread.sleep(20);
		}
	}
}
