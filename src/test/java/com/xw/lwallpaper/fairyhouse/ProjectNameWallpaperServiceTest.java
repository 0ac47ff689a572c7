/*
 * Runs the live wallpaper service under Robolectric with two engines on one service. With audio
 * saved as off, showing the second engine must load the default scene file and leave audio off in
 * both engines' wrappers and in the global config. Hiding it must send a broadcast to the app's
 * dynamic receiver with an action extra of 2.
 */
package com.xw.lwallpaper.fairyhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.service.wallpaper.WallpaperService;

import com.melvinia.core.JellyFishNativeWrapper;
import com.melvinia.core.utils.GlobalConfig;
import com.melvinia.core.wallpaper.E3dLiveWallpaperService;
import com.xw.wallpaper.utils.XWPrefers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProjectNameWallpaperServiceTest {

	private E3dLiveWallpaperService.E3dGLEngine newEngine(ProjectNameWallpaperService service) {
		WallpaperService.Engine engine = service.onCreateEngine();
		// Runs the engine's onCreate with its own surface holder, as the system does after
		// creating an engine, before any wrapper or visibility call.
		engine.onCreate(engine.getSurfaceHolder());
		return (E3dLiveWallpaperService.E3dGLEngine) engine;
	}

	@Test
	public void resumeAppliesSavedAudioToEveryEngineAndPauseTellsTheReceiver() {
		ProjectNameWallpaperService service = Robolectric.buildService(ProjectNameWallpaperService.class).create().get();
		E3dLiveWallpaperService.E3dGLEngine first = newEngine(service);
		E3dLiveWallpaperService.E3dGLEngine second = newEngine(service);
		JellyFishNativeWrapper firstWrapper = first.getJellyFishWrapper();
		// Saved before either engine is shown, so the check on first shows the setting reaching an
		// engine that was never made visible.
		XWPrefers.saveWallpaperAudio(service, false);

		second.onVisibilityChanged(true);
		assertEquals("fairyhouse.elt", second.getJellyFishWrapper().getScene().mSceneFile);
		assertFalse(firstWrapper.isAudiosEnabled());
		assertFalse(second.getJellyFishWrapper().isAudiosEnabled());
		assertFalse(GlobalConfig.newInstance().isVoviceEnable());

		second.onVisibilityChanged(false);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the last broadcast is checked, the one sent on hiding.
		Intent paused = sent.get(sent.size() - 1);
		assertEquals("com.xw.lwallpaper.fairyhouse.dynamic_receiver", paused.getAction());
		assertEquals(2, paused.getIntExtra("action", 0));

		first.onDestroy();
		second.onDestroy();
	}
}
