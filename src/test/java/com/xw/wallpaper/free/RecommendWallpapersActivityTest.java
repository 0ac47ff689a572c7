/*
 * Drives the grid of recommended wallpapers against the stub server, which answers a first page of
 * 6 and a second of 3 before No more. One test checks the two-to-a-row layout, paging, the cache
 * in XWPrefers, and the share, download and detail actions of the first card. The other turns the
 * network off to see that refresh and load more only show a toast, then makes one page fail and
 * asks for it again.
 */
package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.ServerSupport.nextStarted;
import static com.xw.wallpaper.free.ServerSupport.pullDown;
import static com.xw.wallpaper.free.ServerSupport.resolves;
import static com.xw.wallpaper.free.ServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.xw.lwallpaper.fairyhouse.R;
import com.xw.wallpaper.model.WallpaperInfoItem;
import com.xw.wallpaper.utils.XWPrefers;
import com.xw.wallpaper.view.LoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendWallpapersActivityTest {

	private RecommendWallpapersActivity activity;
	private LoadMoreRecyclerView list;

	@Before
	public void setUp() throws Exception {
		ServerSupport.start();
		// The activity is built after the stub is started, so its first request goes to the stub.
		activity = Robolectric.buildActivity(RecommendWallpapersActivity.class).setup().get();
		list = (LoadMoreRecyclerView) activity.findViewById(R.id.recommend_wallpaper_list);
	}

	private int wallpapers() {
		return ServerSupport.rowsWith(list, R.id.wallpaper_name);
	}

	@Test
	public void gridPagesServerWallpapersTwoToARowAndOpensShareDownloadAndDetail() throws Exception {
		waitFor(() -> wallpapers() == 6);
		assertEquals(6, XWPrefers.getRecommendWallpapers(activity).size());
		View first = list.getChildAt(0);
		View second = list.getChildAt(1);
		assertEquals("Snow Castle", ((TextView) first.findViewById(R.id.wallpaper_name)).getText().toString());
		// Two to a row: the first two cards share a top, the second lies to the right and the
		// third starts lower.
		assertEquals(first.getTop(), second.getTop());
		assertTrue(second.getLeft() > first.getLeft());
		assertTrue(list.getChildAt(2).getTop() > first.getTop());

		list.scrollBy(0, 10000);
		waitFor(() -> wallpapers() == 9);
		list.scrollBy(0, 10000);
		waitFor(() -> "No more".equals(ShadowToast.getTextOfLatestToast()));

		// Child 0 is read again after the scrolls, as the earlier reference may no longer be the
		// first card.
		first = list.getChildAt(0);
		first.findViewById(R.id.share_wallpaper).performClick();
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.xw.lwallpaper.snowcastle"));
		Uri store = Uri.parse("https://play.google.com/store/apps/details?id=com.xw.lwallpaper.snowcastle");
		resolves(new Intent(Intent.ACTION_VIEW, store));
		first.findViewById(R.id.download_btn).performClick();
		assertEquals(store, nextStarted().getData());
		first.findViewById(R.id.wallpaper_imageView).performClick();
		Intent detail = nextStarted();
		assertEquals(WallpaperDetailPreviewActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the whole item as a Serializable extra.
		assertEquals("Snow Castle", ((WallpaperInfoItem) detail.getSerializableExtra("wallpaper_detail_app")).product_name);
	}

	@Test
	public void offlineRefreshAndLoadMoreSayNetworkUnavailableAndAFailedPageCanBeAskedAgain() throws Exception {
		waitFor(() -> wallpapers() == 6);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored; a null active network reads as
		// offline.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.recommend_wallpaper_swiperefresh);
		pullDown(refresh);
		// Offline, the pull never starts a refresh and only shows the toast.
		assertFalse(refresh.isRefreshing());
		assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());
		// Cleared so the next check sees the toast from load more and not the one from refresh.
		ShadowToast.reset();
		list.scrollBy(0, 10000);
		assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(online);
		ServerSupport.serverDown();
		// Scrolling back a little before each scroll to the end makes the end be reached anew, so
		// the failed page is asked for again once the stub answers.
		list.scrollBy(0, -100);
		list.scrollBy(0, 10000);
		ServerSupport.start();
		waitFor(() -> {
			list.scrollBy(0, -100);
			list.scrollBy(0, 10000);
			return wallpapers() == 9;
		});
	}
}
