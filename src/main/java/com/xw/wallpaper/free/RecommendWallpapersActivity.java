/*
 * Shows wallpapers similar to the current app in a two-column grid with pull-to-refresh and
 * automatic loading of further pages. The cached list from XWPrefers is shown at once, and then
 * page 1 is requested from XWRequestFactory with the package name. Responses arrive in
 * onResponseSuccessed: page 1 replaces and re-caches the list, and later pages are appended. Both
 * refresh and load-more check the network first and show a toast instead of sending a request when
 * it is down.
 */
package com.xw.wallpaper.free;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.xw.wallpaper.adapter.ImageAdapter;
import com.xw.wallpaper.model.WallpaperInfoItem;
import com.xw.wallpaper.request.XWRequestFactory;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.JsonUtils;
import com.xw.wallpaper.utils.XWPrefers;
import com.xw.wallpaper.view.GridSpacingItemDecoration;
import com.xw.wallpaper.view.LoadMoreRecyclerView;

import java.util.ArrayList;

public class RecommendWallpapersActivity extends BaseTitleActivity {

	SwipeRefreshLayout mSwipeLayout;
	LoadMoreRecyclerView mRecyclerView;
	ImageAdapter adapter;
	/**
	 * This empty list is replaced by the cached one in onCreate.
	 */
	ArrayList<WallpaperInfoItem> appInfos = new ArrayList<WallpaperInfoItem>();
	/**
	 * Next page to request; advanced only after a non-empty response and reset to 1 by
	 * pull-to-refresh.
	 */
	private int pager = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBackButton();
		iv_gift.setVisibility(View.GONE);
		iv_more.setVisibility(View.GONE);
		tv_title.setText(dl.getString("similar_wallpapers"));
		// load app infos from local
		appInfos = XWPrefers.getRecommendWallpapers(context);
		// Cell width is half the screen after 24 dp of spacing, and the height is 1.5 times that:
		// on a 1080 px screen at density 3, 24 dp is 72 px, giving (1080-72)/2 = 504 wide and 756
		// high.
		int length = (mDm.widthPixels - CommUtils.dip2px(context, 24)) / 2;
		adapter = new ImageAdapter(context, appInfos, length, (int) (length * 1.5));
		// mRecyclerView must already be bound here, or this call throws.
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setHeaderEnable(false);
		XWRequestFactory.launchRequestRecommendWallpapers(context, pager, this,
				context.getPackageName());
	}

	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(dl.getLayout("recommend_wallpapers_activity"));
	}

	@Override
	protected void initView() {
		super.initView();
		mSwipeLayout = (SwipeRefreshLayout) findViewById(dl.getId("recommend_wallpaper_swiperefresh"));
		mRecyclerView = (LoadMoreRecyclerView) findViewById(dl.getId("recommend_wallpaper_list"));
		mRecyclerView.setAutoLoadMoreEnable(true);
		mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
		// The span count of 2 matches the two columns set on the layout manager just above.
		mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
		mSwipeLayout.setColorSchemeResources(dl.getColor("btn_normal_bg"));
	}

	@Override
	protected void initListener() {

		super.initListener();
		// 下拉刷新
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Without a network the spinner stops at once and no request is sent, so pager and
				// the list stay as they were.
				if (!CommUtils.isNetworkAvailable(context)) {
					mSwipeLayout.setRefreshing(false);
					Toast.makeText(context, dl.getString("network_unavailable"), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				pager = 1;
				mRecyclerView.setAutoLoadMoreEnable(true);
				XWRequestFactory.launchRequestRecommendWallpapers(context, pager,
						RecommendWallpapersActivity.this, context.getPackageName());
			}
		});
		mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (!CommUtils.isNetworkAvailable(context)) {
					// Ends the load-more state so scrolling can trigger it again once the network
					// is back.
					mRecyclerView.notifyMoreFinish();
					Toast.makeText(context, dl.getString("network_unavailable"), Toast.LENGTH_SHORT)
							.show();
					return;
				}

				XWRequestFactory.launchRequestRecommendWallpapers(context, pager,
						RecommendWallpapersActivity.this, context.getPackageName());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
				mRecyclerView.notifyModifyDataSet();
		}
		tracker.setScreenName("SimilarWallpaperPage");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onResponseSuccessed(String accessUrl, String json) {
		super.onResponseSuccessed(accessUrl, json);
		// Responses for other URLs are ignored, including the spinner reset below.
		if (accessUrl.contains(XWRequestFactory.RECOMMEND_WALLPAPERS_URL)) {
			// This local shadows the field, so the field is reached through this.appInfos below.
			ArrayList<WallpaperInfoItem> appInfos = JsonUtils.getRecommendWallpapers(json);
			if (appInfos != null && appInfos.size() > 0) {
				// refresh
				if (pager == 1) {
					this.appInfos = appInfos;
					// Only the first page is cached, so the next launch shows page 1 before any
					// request returns.
					XWPrefers.saveRecommendWallpapers(context, appInfos);
				} else {
					this.appInfos.addAll(appInfos);
				}
				adapter.setAppList(this.appInfos);
				mRecyclerView.notifyModifyDataSet();
				mRecyclerView.notifyMoreFinish();
				pager++;
			} else if (pager > 1) {
				mRecyclerView.notifyMoreFinish();
				mRecyclerView.setAutoLoadMoreEnable(false);
				Toast.makeText(context, dl.getString("no_more"), Toast.LENGTH_SHORT).show();
			}
			mSwipeLayout.setRefreshing(false);
		}
	}

	@Override
	public void onResponseFailed(String json) {
		super.onResponseFailed(json);
		// pager is not advanced on failure, so the next load-more retries the same page.
		mRecyclerView.notifyMoreFinish();
		mSwipeLayout.setRefreshing(false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == iv_back) {
			tracker.send(new HitBuilders.EventBuilder().setCategory("SilimarWallpaperEvents")
					.setAction("Click").setLabel("Back").build());

		}
	}
}
