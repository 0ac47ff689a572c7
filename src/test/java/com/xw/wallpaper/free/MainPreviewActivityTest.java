package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melvinia.core.wallpaper.E3dGLSurfaceView;
import com.xw.lwallpaper.fairyhouse.ProjectNameMainPreviewActivity;
import com.xw.lwallpaper.fairyhouse.R;
import com.xw.wallpaper.view.RedSpotImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPreviewActivityTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
	}

	@Test
	public void launcherOpensMainPreviewWithDefaultSceneAndServerVersion() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ProjectNameMainPreviewActivity.class.getName(), launch.getComponent().getClassName());
		final ProjectNameMainPreviewActivity activity = Robolectric.buildActivity(ProjectNameMainPreviewActivity.class, launch).setup().get();

		assertEquals("Set Wallpaper", ((TextView) activity.findViewById(R.id.set_wallpaper)).getText().toString());
		assertEquals("DIY Wallpaper", ((TextView) activity.findViewById(R.id.diy_wallpaper)).getText().toString());
		assertNotNull(activity.findViewById(R.id.navigation_more));
		RedSpotImageView gift = (RedSpotImageView) activity.findViewById(R.id.navigation_gift);
		assertEquals(View.VISIBLE, gift.getVisibility());
		E3dGLSurfaceView preview = (E3dGLSurfaceView) activity.findViewById(R.id.main_preview_surfaceview);
		assertEquals("fairyhouse.elt", preview.getRendererWrapper().getScene().mSceneFile);

		TestServer.waitFor(() -> activity.updateInfo != null);
		assertEquals(2, activity.updateInfo.product_version_code);
	}
}
