/*
 * Fills RecyclerView cells, one wallpaper per cell, from a list of WallpaperInfoItem entries. Each
 * cell has a preview image sized by the width and height given to the constructor, the wallpaper
 * name, the author and two buttons. The download button opens the installed package or its apk
 * link. Share hands the package name to CommUtils.shareFunction. Tapping the preview opens
 * WallpaperDetailPreviewActivity with the item. Every action then sends a Google Analytics event
 * labelled with the product name.
 */
package com.xw.wallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xw.wallpaper.free.WallpaperDetailPreviewActivity;
import com.xw.wallpaper.model.WallpaperInfoItem;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.DynamicLoader;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {

	public static final boolean DEBUG = false;
	public static final String TAG = "ImageAdapter";

	private ArrayList<WallpaperInfoItem> mAppList;
	/**
	 * Static, so it is shared by every ImageAdapter and read by the static ViewHolder. Each
	 * constructor call overwrites the size for all instances, and holders created afterwards use
	 * the new value.
	 */
	private static int width;
	private static int height;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private Context context;
	private DynamicLoader mDl;
	private Tracker tracker;

	private static final class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView preview;
		public TextView wallpaper_name;
		public TextView author;
		public ImageView share;
		public TextView download;

		public ViewHolder(View itemView, Context context) {
			super(itemView);
			DynamicLoader dl = DynamicLoader.getInstance(context);
			preview = (ImageView) itemView
					.findViewById(dl.getId("wallpaper_imageView"));
			// Fixes the preview size in pixels when the holder is created, from the static width
			// and height. The constructor must therefore have run before the first
			// onCreateViewHolder.
			preview.setLayoutParams(new RelativeLayout.LayoutParams(
					ImageAdapter.width, ImageAdapter.height));
			wallpaper_name = (TextView) itemView
					.findViewById(dl.getId("wallpaper_name"));
			author = (TextView) itemView
					.findViewById(dl.getId("wallpaper_author"));
			share = (ImageView) itemView.findViewById(dl
					.getId("share_wallpaper"));
			download = (TextView) itemView.findViewById(dl
					.getId("download_btn"));
		}
	}

	public ImageAdapter(Context context, ArrayList<WallpaperInfoItem> proms,
			int width, int height) {
		this.context = context;
		ImageAdapter.width = width;
		ImageAdapter.height = height;
		mAppList = proms;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		mDl = DynamicLoader.getInstance(context);
		// Builds a tracker for this adapter. The screen name set next applies to every event it
		// sends.
		tracker = GoogleAnalytics.getInstance(context).newTracker("UA-XXXXXXXX-X");
		tracker.setScreenName("SimilarWallpaperPage");
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = inflater.inflate(mDl.getLayout("wallpaper_gridview_item"),
				viewGroup, false);
		return new ViewHolder(view, context);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			final int i) {
		final ViewHolder holder = (ViewHolder) viewHolder;
		// Here the position maps straight to the list index, unlike the app list adapter.
		final WallpaperInfoItem app = mAppList.get(i);

		// Checked at bind time only. The download listener checks again on tap, because the
		// package may have been installed or removed since.
		if (CommUtils.existApp(context, app.package_name))
			holder.download.setText(mDl.getString("open"));
		else
			holder.download.setText(mDl.getString("download"));

		holder.author.setText(app.register_nickname);
		holder.wallpaper_name.setText(app.product_name);

		// If this call throws OutOfMemoryError, the error is printed and binding goes on. The row
		// still gets its text and listeners, but the preview gets no new image.
		try {
			imageLoader.displayImage(app.promote_img_url, holder.preview);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		// The listener is replaced on every bind. The captured app is the item for this position,
		// not whatever the recycled holder showed before.
		holder.download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (CommUtils.existApp(context, app.package_name)) {
					CommUtils.startApp(context, app.package_name);
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("SilimarWallpaperEvents").setAction("Open")
							.setLabel(app.product_name).build());
				} else {
					Uri uri = Uri.parse(app.apk_url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					// If nothing can handle the apk URL, the tap is silently ignored and no
					// Download event is sent.
					if (CommUtils.isIntentAvailable(context, it)) {
						context.startActivity(it);
						tracker.send(new HitBuilders.EventBuilder()
								.setCategory("SilimarWallpaperEvents")
								.setAction("Download").setLabel(app.product_name)
								.build());
					}
				}
			}

		});

		// Shares by package name. The event is sent right after shareFunction returns.
		holder.share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CommUtils.shareFunction(context, app.package_name);
				tracker.send(new HitBuilders.EventBuilder()
						.setCategory("SilimarWallpaperEvents").setAction("Share")
						.setLabel(app.product_name).build());
			}

		});

		// Passes the whole item as the "wallpaper_detail_app" extra, which putExtra accepts only
		// because WallpaperInfoItem is Serializable or Parcelable. The Show event is sent after
		// the activity is started.
		holder.preview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						WallpaperDetailPreviewActivity.class);
				intent.putExtra("wallpaper_detail_app", app);
				context.startActivity(intent);
				tracker.send(new HitBuilders.EventBuilder()
						.setCategory("SilimarWallpaperEvents").setAction("Show")
						.setLabel(app.product_name).build());
			}
		});

	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so it follows the slot rather than the wallpaper when the
		// list changes.
		return i;
	}

	@Override
	public int getItemCount() {
		return (mAppList == null) ? 0 : mAppList.size();
	}

	/**
	 * Replaces the list reference only. The caller must notify the adapter before the rows reflect
	 * the new data.
	 */
	public void setAppList(ArrayList<WallpaperInfoItem> mAppList) {
		this.mAppList = mAppList;
	}

}
