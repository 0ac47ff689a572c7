/*
 * Lists recommended apps in a pull-to-refresh list that loads further pages automatically,
 * requesting each page through XWRequestFactory with this activity as the callback. The list
 * cached in XWPrefers is shown first. A successful page 1 replaces and re-caches it, and later
 * pages are appended; the pager field tracks which page to ask for next. The list header holds a
 * banner ad: the Facebook banner while it loads fine, and a Google Mobile Ads banner swapped in
 * when it fails.
 */
package com.xw.wallpaper.free;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.HitBuilders;
import com.xw.wallpaper.adapter.AppListAdapter;
import com.xw.wallpaper.model.AppInfoItem;
import com.xw.wallpaper.request.XWRequestFactory;
import com.xw.wallpaper.utils.JsonUtils;
import com.xw.wallpaper.utils.XWPrefers;
import com.xw.wallpaper.view.LoadMoreRecyclerView;

import java.util.ArrayList;

public class RecommendAppsActivity extends BaseTitleActivity implements AdListener {
	private SwipeRefreshLayout mSrlHeadRefresh;
	private LoadMoreRecyclerView mRvFootRefresh;
	private AppListAdapter adapter;
	/**
	 * Next page to request; starts at 1, rises by one after each non-empty response, and is reset
	 * to 1 by pull-to-refresh. Example: once pages 1 and 2 have arrived it is 3, so the next
	 * load-more asks for page 3.
	 */
	private int pager = 1;
	/**
	 * Null or empty until something has been cached or fetched.
	 */
	private ArrayList<AppInfoItem> mAppinfos = null;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iv_gift.setVisibility(View.GONE);
		iv_more.setVisibility(View.GONE);
		tv_title.setText(dl.getString("more_apps"));
		setBackButton();
		XWRequestFactory.launchRequestRecommendApps(context, pager, this);

	}

	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(dl.getLayout("more_apps_activity"));
	}

	@Override
	protected void initView() {
		super.initView();
		mSrlHeadRefresh = (SwipeRefreshLayout) findViewById(dl.getId("user_works_swiperefresh_layout"));
		mRvFootRefresh = (LoadMoreRecyclerView) findViewById(dl.getId("user_works_wallpaper_list"));
		// Built here, but only requested and placed in the header when the Facebook banner reports
		// an error.
		google_adView = new com.google.android.gms.ads.AdView(context);
		google_adView.setAdUnitId(context.getResources().getString(
				dl.getString("banner_ad_unit_id")));
		google_adView.setAdSize(AdSize.SMART_BANNER);
		adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		adView.loadAd();
		adView.setAdListener(this);
		mAppinfos = XWPrefers.getAppList(context);
		adapter = new AppListAdapter(context, mAppinfos);
		mRvFootRefresh.setAdapter(adapter);
		// The list is signalled only when cached data exists; an empty cache leaves it idle until
		// the first response arrives.
		if (mAppinfos != null && mAppinfos.size() > 0) {
			mRvFootRefresh.notifyModifyDataSet();
			mRvFootRefresh.notifyMoreFinish();
		}
		// The Facebook banner fills the header until onError swaps in the Google one.
		mRvFootRefresh.setHeaderView(adView);
		mRvFootRefresh.setHeaderEnable(true);
		mRvFootRefresh.setAutoLoadMoreEnable(true);
		mRvFootRefresh.setLayoutManager(new LinearLayoutManager(context));
		mSrlHeadRefresh.setColorSchemeResources(dl.getColor("btn_normal_bg"));
	}

	@Override
	protected void initListener() {
		super.initListener();
		mSrlHeadRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Restarts at page 1 and re-enables auto loading, which an earlier empty page may
				// have switched off.
				pager = 1;
				mRvFootRefresh.setAutoLoadMoreEnable(true);
				XWRequestFactory.launchRequestRecommendApps(context, pager, RecommendAppsActivity.this);
			}
		});
		mRvFootRefresh.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Uses the current pager value, which only advances on a non-empty response, so a
				// failed load retries the same page.
				XWRequestFactory.launchRequestRecommendApps(context, pager, RecommendAppsActivity.this);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			mRvFootRefresh.notifyModifyDataSet();
		}
		tracker.setScreenName("MoreAppsPage");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onResponseSuccessed(String accessUrl, String json) {
		super.onResponseSuccessed(accessUrl, json);
		ArrayList<AppInfoItem> appInfos = JsonUtils.getRecommendApps(json);
		// An empty or unparsable page 1 leaves the list untouched; an empty later page marks the
		// end, and auto loading stays off until the next refresh.
		if (appInfos != null && appInfos.size() > 0) {
			if (pager == 1) {
				mAppinfos = appInfos;
				// Only page 1 is cached, so the saved list is always the first page.
				XWPrefers.saveAppList(context, mAppinfos);
			} else {
				// mAppinfos is non-null here because pager only exceeds 1 after a page-1 response
				// has assigned it.
				mAppinfos.addAll(appInfos);
			}
			adapter.setAppList(mAppinfos);
			mRvFootRefresh.notifyModifyDataSet();
			mRvFootRefresh.notifyMoreFinish();
			pager++;
		} else if (pager > 1) {
			mRvFootRefresh.notifyMoreFinish();
			mRvFootRefresh.setAutoLoadMoreEnable(false);
			Toast.makeText(context, dl.getString("no_more"), Toast.LENGTH_SHORT).show();
		}
		// Stops the refresh spinner in every success case, including an empty page 1.
		mSrlHeadRefresh.setRefreshing(false);
	}

	@Override
	public void onResponseFailed(String json) {
		super.onResponseFailed(json);
		// Failures end both the load-more state and the spinner; pager is unchanged, so the next
		// attempt asks for the same page.
		mRvFootRefresh.notifyMoreFinish();
		mSrlHeadRefresh.setRefreshing(false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == iv_back) {
			tracker.send(new HitBuilders.EventBuilder().setCategory("MoreAppsEvents")
					.setAction("Click").setLabel("Back").build());
		}
	}

	/**
	 * Assigned in initView and used only as the fallback header ad.
	 */
	private com.google.android.gms.ads.AdView google_adView;
	@Override
	public void onError(Ad ad, AdError error) {
		AdRequest adRequest = new AdRequest.Builder().build();
		google_adView.loadAd(adRequest);
		// Replaces the failed Facebook banner in the header; the list is notified so the new
		// header view is drawn.
		mRvFootRefresh.setHeaderView(google_adView);
		mRvFootRefresh.notifyModifyDataSet();
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Puts the Facebook banner back as the header once it has loaded.
		mRvFootRefresh.setHeaderView(adView);
		mRvFootRefresh.notifyModifyDataSet();
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		
	}
	@Override
	protected void onDestroy() {
		// Both ad views are destroyed before super.onDestroy so they are released with the
		// activity.
		adView.destroy();
		adView = null;
		google_adView.destroy();
		super.onDestroy();
	}
}
