package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvinia.core.wallpaper.E3dGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host, not a test (its name keeps it out of the test run): starts the
 * vendor server's stub, launches the activity that the manifest's MAIN/LAUNCHER intent resolves
 * to, lets the server's answers arrive and prints what the screen shows, each view with its size.
 * Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("Stub server: " + ServerSupport.start());
		Context app = RuntimeEnvironment.getApplication();
		// Resolves the launcher as the manifest declares it, so the launched class is not
		// hard-coded.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(app, info.activityInfo.name);
		// The cast to BaseTitleActivity is only to read updateInfo. A launcher of another type
		// fails here.
		final BaseTitleActivity activity = (BaseTitleActivity) Robolectric
				.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		ServerSupport.waitFor(() -> activity.updateInfo != null);
		// About half a second more of idling lets later answers, such as ads, settle before
		// printing.
		for (int i = 0; i < 25; i++) {
			ServerSupport.waitFor(() -> true);
			Thread.sleep(20);
		}
		System.out.println("Launcher activity: " + info.activityInfo.name);
		System.out.println("Server's newest version: " + activity.updateInfo.product_version_code);
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		// The content root's own id is left out of the tree.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof E3dGLSurfaceView) {
			line.append(" scene ").append(((E3dGLSurfaceView) view).getRendererWrapper().getScene().mSceneFile);
		}
		line.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
		if (view.getVisibility() != View.VISIBLE) {
			line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
		}
		System.out.println(line);
		// Children of a hidden group are not printed.
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
