/*
 * Detail page for one live wallpaper, passed in as the serializable extra "wallpaper_detail_app".
 * setContentView reads that extra, initView builds a list header holding the GL preview, texts,
 * buttons and a native ad slot, and onCreate fills the header. onCreate also starts the ad load,
 * requests the first page of related wallpapers, and either shows the GL preview at once when the
 * local zip exists with a matching MD5 or downloads it first. Related pages arrive in
 * onResponseSuccessed, which appends them to wallpaper_infos and advances pager, the page counter
 * shared with onLoadMore. Resume, pause and destroy are forwarded to the GL surface.
 */
package com.xw.wallpaper.free;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvinia.core.wallpaper.E3dGLSurfaceView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrodex.download.DefaultDownloadListener;
import com.talrodex.download.DownloadTask;
import com.xw.wallpaper.adapter.RelatedWallpaperAdapter;
import com.xw.wallpaper.model.WallpaperInfoItem;
import com.xw.wallpaper.request.XWRequestFactory;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.JsonUtils;
import com.xw.wallpaper.utils.MD54File;
import com.xw.wallpaper.utils.MyLibDownloadMgr;
import com.xw.wallpaper.utils.StoreConfig;
import com.xw.wallpaper.view.CircleImageView;
import com.xw.wallpaper.view.LoadMoreRecyclerView;
import com.xw.wallpaper.wrapper.LWPWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class WallpaperDetailPreviewActivity extends BaseTitleActivity
		implements AdListener {

	LoadMoreRecyclerView mRecycleView;

	E3dGLSurfaceView surfaceView;
	WallpaperInfoItem wallpaper_app;
	/**
	 * Local zip path of the wallpaper resource; it is both the download target and the file the GL
	 * renderer reads.
	 */
	String zip_path = "";
	File zip_file = null;
	ImageView preview_img;
	ProgressBar bar;
	TextView wallpaper_name;
	TextView wallpaper_author;
	CircleImageView photo;
	TextView wallpaper_desc;
	TextView download;
	TextView relative_wallpaper;
	ImageView share;

	ImageLoader imageLoader = ImageLoader.getInstance();
	ArrayList<WallpaperInfoItem> wallpaper_infos = new ArrayList<WallpaperInfoItem>();
	RelatedWallpaperAdapter adapter = null;
	/**
	 * Next related-wallpaper page to request; starts at 1 and advances only when a page comes back
	 * non-empty.
	 */
	private int pager = 1;

	// ads
	private NativeAd mNativeAd;
	RelativeLayout mAdLayout;// 完整的广告布局
	ImageView mAdBigIv;// 广告大图
	CircleImageView mAdIconCiv;// 广告图标
	TextView mAdNameTv;// 广告名称
	TextView mAdDescTv;// 广告描述
	TextView mAdDownloadTv;// 广告下载按钮文本
	/**
	 * The inflated list header; it holds the preview views and the ad views, and is the view
	 * registered with the native ad.
	 */
	View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNativeAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
		mNativeAd.setAdListener(this);
		// Loading is asynchronous; onAdLoaded fills and shows mAdLayout inside the header.
		mNativeAd.loadAd();
		setBackButton();
		iv_gift.setVisibility(View.GONE);
		iv_more.setVisibility(View.GONE);

		if (wallpaper_app != null) {
			imageLoader.displayImage(wallpaper_app.promote_big_img_url,
					preview_img);
			tv_title.setText(wallpaper_app.product_name);
			wallpaper_name.setText(wallpaper_app.product_name);
			// The avatar is shown only together with a nickname; with no nickname both the author
			// text and the photo are hidden, even if an avatar URL exists.
			if (!TextUtils.isEmpty(wallpaper_app.register_nickname)) {
				wallpaper_author.setText(wallpaper_app.register_nickname);
				if (!TextUtils.isEmpty(wallpaper_app.designer_avatar_url)) {
					imageLoader.displayImage(wallpaper_app.designer_avatar_url,
							photo);
				}
			} else {
				wallpaper_author.setVisibility(View.GONE);
				photo.setVisibility(View.GONE);
			}
			wallpaper_desc.setText(wallpaper_app.product_desc);

			// The path is the folder constant followed by the package name and ".zip", so package
			// "a.b" maps to FOLDER_LIVE_WALLPAPER_NAME + "a.b.zip".
			zip_path = StoreConfig.FOLDER_LIVE_WALLPAPER_NAME
					+ wallpaper_app.package_name + ".zip";

			// The renderer gets the path before the file is known to exist; the surface is made
			// visible only after the file is verified here or downloaded.
			surfaceView.setRendererWrapper(new LWPWrapper(context,
					new Handler(), zip_path));

			zip_file = new File(zip_path);

			// Requests page 1; the result comes back to onResponseSuccessed or onResponseFailed on
			// this activity.
			XWRequestFactory.launchRequestRecommendWallpapers(context, pager,
					WallpaperDetailPreviewActivity.this,
					wallpaper_app.package_name);

			// A file whose MD5 does not match res_md5 is treated like a missing one and downloaded
			// again to the same path.
			if (zip_file.exists()
					&& MD54File.checkMD5(wallpaper_app.res_md5, zip_file)) {
				surfaceView.setVisibility(View.VISIBLE);
				preview_img.setVisibility(View.GONE);
				bar.setVisibility(View.GONE);
			} else {
				if (!TextUtils.isEmpty(wallpaper_app.res_url)) {
					DownloadTask task = new DownloadTask();
					task.setDownloadSavePath(zip_path);
					task.setId(wallpaper_app.package_name);
					task.setUrl(wallpaper_app.res_url);
					// On success the listener swaps the static preview image for the GL surface.
					MyLibDownloadMgr.instance(context).getDownloadManager()
							.addDownloadTask(task, getOnDownloadListener());
				} else {
					// With no resource URL there is nothing to download, so only the spinner is
					// hidden and the static preview image stays.
					bar.setVisibility(View.GONE);
				}
			}
		}
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(dl.getLayout("wallpaper_detail_preview_activity"));
		// initView passes wallpaper_app.product_name to the adapter, so the extra has to be read
		// here, before initView uses it.
		wallpaper_app = (WallpaperInfoItem) getIntent().getSerializableExtra(
				"wallpaper_detail_app");
		// Above HONEYCOMB_MR2 means API 14 and later, where SYSTEM_UI_FLAG_HIDE_NAVIGATION is
		// available.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		mRecycleView = (LoadMoreRecyclerView) findViewById(dl
				.getId("wallpaper_detail_listview"));
		view = View.inflate(context,
				dl.getLayout("wallpaper_list_head_view"), null);
		// Header views are looked up in the inflated view, not the activity, because the header is
		// not yet attached to the window.
		surfaceView = (E3dGLSurfaceView) view.findViewById(dl.getId("detail_preview"));
		wallpaper_name = (TextView) view.findViewById(dl
				.getId("detail_preview_name"));
		wallpaper_desc = (TextView) view.findViewById(dl
				.getId("detail_preview_desc"));
		wallpaper_author = (TextView) view.findViewById(dl
				.getId("detail_preview_author"));
		share = (ImageView) view.findViewById(dl.getId("detail_preview_share"));
		preview_img = (ImageView) view.findViewById(dl.getId("detail_imageview"));
		bar = (ProgressBar) view.findViewById(dl.getId("detail_progressBar1"));
		download = (TextView) view.findViewById(dl
				.getId("detail_preview_download"));
		photo = (CircleImageView) view.findViewById(dl.getId("wallpaper_author_photo"));
		relative_wallpaper = (TextView) view.findViewById(dl
				.getId("detail_related_tv"));
		
		mAdLayout = (RelativeLayout) view.findViewById(dl.getId("ad_layout"));
		mAdIconCiv = (CircleImageView) view.findViewById(dl.getId("ad_icon"));
		mAdNameTv = (TextView) view.findViewById(dl.getId("ad_name"));
		mAdDescTv = (TextView) view.findViewById(dl.getId("ad_desc"));
		mAdBigIv = (ImageView) view.findViewById(dl.getId("ad_big_image"));
		mAdDownloadTv = (TextView) view.findViewById(dl.getId("ad_download"));
		
		// Example: a 1920 px tall screen with a 75 px status bar at density 3 gives 1920 - 75 -
		// 168 = 1677 px for the preview height, at full screen width.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				mDm.widthPixels, mDm.heightPixels
						- CommUtils.getStatusHeight()
						- CommUtils.dip2px(context, 56));
		surfaceView.setLayoutParams(params);
		preview_img.setLayoutParams(params);

		// Two related items share a row: at 1080 px wide and density 3, (1080 - 132) / 2 = 474 px
		// each, with integer division dropping any odd pixel.
		int width = (mDm.widthPixels - CommUtils.dip2px(context, 44)) / 2;
		adapter = new RelatedWallpaperAdapter(context, wallpaper_infos, width,
				wallpaper_app.product_name);
		mRecycleView.setAdapter(adapter);
		// 添加头部
		mRecycleView.setHeaderEnable(true);
		mRecycleView.setHeaderView(view);
		// 设置是否滑动到底部自动加载更多
		mRecycleView.setAutoLoadMoreEnable(false);
		mRecycleView.setLayoutManager(new LinearLayoutManager(context));
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initListener() {
		super.initListener();
		mRecycleView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				if (!CommUtils.isNetworkAvailable(context)) {
					// Ends the loading state so load-more can trigger again; pager is unchanged,
					// so a later attempt asks for the same page.
					mRecycleView.notifyMoreFinish();
					Toast.makeText(context, dl.getString("network_unavailable"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (wallpaper_app != null)
					XWRequestFactory.launchRequestRecommendWallpapers(context,
							pager, WallpaperDetailPreviewActivity.this,
							wallpaper_app.package_name);
			}
		});
		share.setOnClickListener(this);
		download.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mRecycleView.notifyModifyDataSet();
		if (surfaceView != null)
			surfaceView.onResume();
		if (wallpaper_app != null) {
			// Re-checked on every resume, so the label switches to "open" once the package gets
			// installed while the user is away.
			if (CommUtils.existApp(context, wallpaper_app.package_name)) {
				download.setText(dl.getString("open"));
			} else {
				download.setText(dl.getString("download"));
			}
			tracker.setScreenName("SimilarWallpaperPage/"
					+ wallpaper_app.product_name);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	@Override
	protected void onPause() {
		// The surface is paused before super.onPause, matching the reverse order used in onResume.
		if (surfaceView != null)
			surfaceView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Nulling the ad also makes any late onAdLoaded return early through its null check.
		if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
		if (surfaceView != null)
			surfaceView.onDestroy();
		super.onDestroy();
	}

	private DefaultDownloadListener getOnDownloadListener() {
		return new DefaultDownloadListener() {

			@Override
			public void onDownloadSuccessed(DownloadTask task) {
				surfaceView.setVisibility(View.VISIBLE);
				preview_img.setVisibility(View.GONE);
				bar.setVisibility(View.GONE);
			}

			@Override
			public void onDownloadUpdated(DownloadTask task,
					long finishedBytes, long speed) {
				super.onDownloadUpdated(task, finishedBytes, speed);
			}

			@Override
			public void onDownloadFailed(DownloadTask task) {
				// On failure only the spinner is hidden; the static preview image remains and the
				// surface stays hidden.
				super.onDownloadFailed(task);
				bar.setVisibility(View.GONE);
				Toast.makeText(context, dl.getString("network_unavailable"), Toast.LENGTH_SHORT).show();
			}
		};
	}

	@Override
	public void onResponseSuccessed(String requestUrl, String response) {
		super.onResponseSuccessed(requestUrl, response);
		ArrayList<WallpaperInfoItem> infos = JsonUtils
				.getRecommendWallpapers(response);
		// Example: a first page of 10 items is appended and pager becomes 2. An empty page at
		// pager 1 leaves the related label hidden without a toast; an empty later page disables
		// auto-load and shows "no_more".
		if (infos != null && infos.size() > 0) {
			// 设置是否自动加载更多
			mRecycleView.setAutoLoadMoreEnable(true);
			relative_wallpaper.setVisibility(View.VISIBLE);
			wallpaper_infos.addAll(infos);
			mRecycleView.notifyModifyDataSet();
			pager++;
		} else {
			if (pager > 1) {
				// 设置是否自动加载更多
				mRecycleView.setAutoLoadMoreEnable(false);
				Toast.makeText(context, dl.getString("no_more"),
						Toast.LENGTH_SHORT).show();
			}
		}
		// Called on every response so the list always leaves its loading state.
		mRecycleView.notifyMoreFinish();
	}

	@Override
	public void onResponseFailed(String requestUrl) {
		super.onResponseFailed(requestUrl);
		// pager is not advanced, so the next load-more retries the same page.
		mRecycleView.notifyMoreFinish();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == share) {
			if (wallpaper_app != null) {
				CommUtils.shareFunction(context, wallpaper_app.package_name);
				tracker.send(new HitBuilders.EventBuilder()
						.setCategory("SilimarWallpaperEvents").setAction("Share")
						.setLabel(wallpaper_app.product_name).build());
			}
		} else if (view == download) {
			if (wallpaper_app != null) {
				// Installed packages are launched; otherwise apk_url is opened with a view intent,
				// and the download event is sent only when that intent actually starts.
				if (CommUtils.existApp(context, wallpaper_app.package_name)) {
					CommUtils.startApp(context, wallpaper_app.package_name);
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("SilimarWallpaperEvents")
							.setAction("Open")
							.setLabel(wallpaper_app.product_name).build());
				} else {
					Uri uri = Uri.parse(wallpaper_app.apk_url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					if (CommUtils.isIntentAvailable(context, it)) {
						context.startActivity(it);
						tracker.send(new HitBuilders.EventBuilder()
								.setCategory("SilimarWallpaperEvents")
								.setAction("Download")
								.setLabel(wallpaper_app.product_name).build());
					}
				}
			}
		} else if (view == iv_back) {
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory("SilimarWallpaperEvents").setAction("Click")
					.setLabel("Back").build());
		}
	}

	/**
	 * 广告加载错误事件回调
	 */
	@Override
	public void onError(Ad ad, AdError adError) {
       
	}

	/**
	 * 广告加载成功事件回调：把广告内容显示在自定义的广告布局上并注册点击视图
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		// Ignores callbacks after onDestroy or for any ad other than the one this activity loaded.
		if (mNativeAd == null || mNativeAd != ad) {
            return;
        }
		// 先解除之前的注册，防止重复注册
        mNativeAd.unregisterView();
        // The ad layout becomes visible only once an ad has loaded.
        mAdLayout.setVisibility(View.VISIBLE);
        
        NativeAd.downloadAndDisplayImage(mNativeAd.getAdIcon(), mAdIconCiv);
        mAdNameTv.setText(mNativeAd.getAdTitle());
        mAdDescTv.setText(mNativeAd.getAdBody());
        NativeAd.downloadAndDisplayImage(mNativeAd.getAdCoverImage(),mAdBigIv);
        
        // 绑定NativeAd对象与自定义广告视图
        mNativeAd.registerViewForInteraction(view, Arrays.asList(mAdDownloadTv));
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

}
