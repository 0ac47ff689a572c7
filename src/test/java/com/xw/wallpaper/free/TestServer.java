package com.xw.wallpaper.free;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xw.stubserver.StubServer;

import java.util.function.BooleanSupplier;

/** Starts the vendor server's stub once and points the app at it; waits for answers to arrive. */
public class TestServer {

	private static StubServer server;

	public static synchronized String start() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		System.setProperty("xw.server", server.getUrl());
		return server.getUrl();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
