/*
 * Drives the recommended apps list against the stub server. The first test pages through the
 * server's apps and makes one page fail while the server is down, then asks for it again. It then
 * checks Open for an installed app and Download for one that is not. The second test shows apps
 * cached through XWPrefers while the server is down, then checks that a pull to refresh, once the
 * server is back, replaces them and saves the first page.
 */
package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.ServerSupport.install;
import static com.xw.wallpaper.free.ServerSupport.nextStarted;
import static com.xw.wallpaper.free.ServerSupport.pullDown;
import static com.xw.wallpaper.free.ServerSupport.resolves;
import static com.xw.wallpaper.free.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.xw.lwallpaper.fairyhouse.R;
import com.xw.wallpaper.model.AppInfoItem;
import com.xw.wallpaper.utils.XWPrefers;
import com.xw.wallpaper.view.LoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RecommendAppsActivityTest {

	private RecommendAppsActivity activity;
	private LoadMoreRecyclerView list;

	@Before
	public void setUp() throws Exception {
		ServerSupport.start();
	}

	@After
	public void tearDown() throws Exception {
		// Restores the stub's address after a test that left it pointing at serverDown's port.
		ServerSupport.start();
	}

	private void open() {
		activity = Robolectric.buildActivity(RecommendAppsActivity.class).setup().get();
		list = (LoadMoreRecyclerView) activity.findViewById(R.id.user_works_wallpaper_list);
	}

	private int apps() {
		return ServerSupport.rowsWith(list, R.id.app_name);
	}

	private String appName(int row) {
		// App rows start at the list's second child, so row 0 is child 1.
		return ((TextView) list.getChildAt(row + 1).findViewById(R.id.app_name)).getText().toString();
	}

	@Test
	public void pagesFromServerUntilNoMoreWithOpenOrDownload() throws Exception {
		install("com.magic.finger.gp");
		open();
		// Magic Finger is installed first so that its row shows Open; the first page holds 6 apps.
		waitFor(() -> apps() == 6);
		assertEquals("Magic Finger", appName(0));

		// The scroll to the end asks for page two while nothing answers, so that page fails; each
		// later round scrolls up and back down to ask again until 8 apps show.
		ServerSupport.serverDown();
		list.scrollBy(0, 10000);
		ServerSupport.start();
		waitFor(() -> {
			list.scrollBy(0, -10000);
			list.scrollBy(0, 10000);
			return apps() == 8;
		});
		list.scrollBy(0, 10000);
		// One more scroll to the end brings the No more toast and no new rows.
		waitFor(() -> "No more".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(8, apps());

		TextView open = (TextView) list.getChildAt(1).findViewById(R.id.download_btn);
		assertEquals("Open", open.getText().toString());
		open.performClick();
		assertEquals("com.magic.finger.gp", nextStarted().getPackage());
		TextView download = (TextView) list.getChildAt(2).findViewById(R.id.download_btn);
		assertEquals("Download", download.getText().toString());
		Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.xw.app.oceanclock");
		resolves(new Intent(Intent.ACTION_VIEW, page));
		download.performClick();
		assertEquals(page, nextStarted().getData());
	}

	@Test
	public void showsCacheWhileServerIsDownAndPullToRefreshSavesFirstPage() throws Exception {
		AppInfoItem cached = new AppInfoItem();
		cached.name = "Cached App";
		cached.product_package_name = "com.example.cached";
		ArrayList<AppInfoItem> cache = new ArrayList<AppInfoItem>();
		cache.add(cached);
		XWPrefers.saveAppList(RuntimeEnvironment.getApplication(), cache);
		ServerSupport.serverDown();

		open();
		final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.user_works_swiperefresh_layout);
		pullDown(refresh);
		assertTrue(refresh.isRefreshing());
		waitFor(() -> !refresh.isRefreshing());
		assertEquals("Cached App", appName(0));

		ServerSupport.start();
		pullDown(refresh);
		assertTrue(refresh.isRefreshing());
		waitFor(() -> !refresh.isRefreshing() && apps() == 6);
		assertEquals("Magic Finger", appName(0));
		// The refreshed first page also replaces the cache, now 6 apps.
		assertEquals(6, XWPrefers.getAppList(activity).size());
	}
}
