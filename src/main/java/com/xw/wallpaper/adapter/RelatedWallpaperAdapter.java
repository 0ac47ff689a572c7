/*
 * Shows related wallpapers in a RecyclerView two per row, a left card and a right card inside each
 * row layout. Row position p shows list entries 2(p-1) and 2(p-1)+1. The right card is hidden when
 * that second index is past the end of the list. Both cards offer the same open-or-download, share
 * and preview actions as the single-wallpaper grid. The analytics screen name includes the
 * wallpaper name passed to the constructor.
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

public class RelatedWallpaperAdapter extends RecyclerView.Adapter {

	private ArrayList<WallpaperInfoItem> mAppList;
	/**
	 * Static, so the width is shared by all instances and read by the static ViewHolder. A newer
	 * adapter's width replaces an older one's for holders created afterwards.
	 */
	private static int width;

	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private Context context;
	private DynamicLoader mDl;
	private Tracker tracker;

	private static final class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView preview1;
		public ImageView preview2;
		public TextView wallpaper_name1;
		public TextView wallpaper_name2;
		public TextView author1;
		public TextView author2;
		public ImageView share1;
		public ImageView share2;
		public TextView download1;
		public TextView download2;
		/**
		 * Container of the right-hand card. Its visibility is switched on every bind, depending on
		 * whether the row has a second wallpaper.
		 */
		public RelativeLayout layout2;

		public ViewHolder(View itemView, Context context) {
			super(itemView);
			DynamicLoader dl = DynamicLoader.getInstance(context);
			preview1 = (ImageView) itemView
					.findViewById(dl.getId("detail_imageView1"));
			preview2 = (ImageView) itemView
					.findViewById(dl.getId("detail_imageView2"));
			// Both previews get a 2:3 size from the static width: the height is width times 1.5,
			// truncated. For example, a width of 301 gives 451.5, so the height is 451.
			preview1.setLayoutParams(new RelativeLayout.LayoutParams(
					RelatedWallpaperAdapter.width, (int) (RelatedWallpaperAdapter.width*1.5)));
			preview2.setLayoutParams(new RelativeLayout.LayoutParams(
					RelatedWallpaperAdapter.width, (int) (RelatedWallpaperAdapter.width*1.5)));
			wallpaper_name1 = (TextView) itemView
					.findViewById(dl.getId("detail_name1"));
			wallpaper_name2 = (TextView) itemView
					.findViewById(dl.getId("detail_name2"));
			author1 = (TextView) itemView
					.findViewById(dl.getId("detail_author1"));
			author2 = (TextView) itemView
					.findViewById(dl.getId("detail_author2"));
			share1 = (ImageView) itemView.findViewById(dl
					.getId("share_wallpaper1"));
			share2 = (ImageView) itemView.findViewById(dl
					.getId("share_wallpaper2"));
			download1 = (TextView) itemView.findViewById(dl
					.getId("download_btn1"));
			download2 = (TextView) itemView.findViewById(dl
					.getId("download_btn2"));
			layout2 = (RelativeLayout) itemView
					.findViewById(dl.getId("detail_rl2"));
		}
	}

	/**
	 * wallpaper_name is used only to build the screen name, for example "SimilarWallpaperPage/"
	 * followed by that name.
	 */
	public RelatedWallpaperAdapter(Context context,
			ArrayList<WallpaperInfoItem> proms, int width, String wallpaper_name) {
		this.context = context;
		RelatedWallpaperAdapter.width = width;
		mAppList = proms;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		mDl = DynamicLoader.getInstance(context);
		tracker = GoogleAnalytics.getInstance(context).newTracker("UA-XXXXXXXX-X");
		tracker.setScreenName("SimilarWallpaperPage/" + wallpaper_name);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = inflater.inflate(mDl.getLayout("wallpaper_detail_item"),
				viewGroup, false);
		return new ViewHolder(view, context);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			final int position) {
		final ViewHolder holder = (ViewHolder) viewHolder;

		// Rows start at position 1. Position 1 takes entries 0 and 1, and position 3 gives
		// app_position 2, which takes entries 4 and 5.
		int app_position = position-1;
		final WallpaperInfoItem app1 = mAppList.get(app_position * 2);

		if (CommUtils.existApp(context, app1.package_name))
			holder.download1.setText(mDl.getString("open"));
		else
			holder.download1.setText(mDl.getString("download"));

		holder.author1.setText(app1.register_nickname);
		holder.wallpaper_name1.setText(app1.product_name);

		// An OutOfMemoryError from loading the left preview is printed and does not stop the rest
		// of the row from binding.
		try {
			imageLoader.displayImage(app1.promote_img_url, holder.preview1);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		// The left card's listeners capture app1 and are replaced on every bind, so a recycled row
		// never acts on the wallpaper it showed before.
		holder.download1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (CommUtils.existApp(context, app1.package_name)) {
					CommUtils.startApp(context, app1.package_name);
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("SilimarWallpaperEvents").setAction("Open")
							.setLabel(app1.product_name).build());
				} else {
					Uri uri = Uri.parse(app1.apk_url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					// If no activity handles the apk URL, the tap is ignored and no Download event
					// is sent.
					if (CommUtils.isIntentAvailable(context, it)) {
						context.startActivity(it);
						tracker.send(new HitBuilders.EventBuilder()
								.setCategory("SilimarWallpaperEvents")
								.setAction("Download").setLabel(app1.product_name)
								.build());
					}
				}
			}

		});

		holder.share1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CommUtils.shareFunction(context, app1.package_name);
				tracker.send(new HitBuilders.EventBuilder()
						.setCategory("SilimarWallpaperEvents").setAction("Share")
						.setLabel(app1.product_name).build());
			}

		});

		// Opens the detail screen for the left wallpaper, passing the item itself as the extra.
		holder.preview1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						WallpaperDetailPreviewActivity.class);
				intent.putExtra("wallpaper_detail_app", app1);
				context.startActivity(intent);
				tracker.send(new HitBuilders.EventBuilder()
						.setCategory("SilimarWallpaperEvents").setAction("Show")
						.setLabel(app1.product_name).build());
			}
		});

		// Fills the right card only if its index exists. With 5 entries, position 3 gives index
		// 2*2+1 = 5, which is not less than 5, so the right card is hidden.
		if ((app_position * 2 + 1) < mAppList.size()) {
			// Set back to VISIBLE explicitly, because a recycled holder may have been hidden when
			// it last showed a final odd row.
			holder.layout2.setVisibility(View.VISIBLE);
			final WallpaperInfoItem app2 = mAppList.get(app_position * 2 + 1);

			if (CommUtils.existApp(context, app2.package_name))
				holder.download2.setText(mDl.getString("open"));
			else
				holder.download2.setText(mDl.getString("download"));

			holder.author2.setText(app2.register_nickname);
			holder.wallpaper_name2.setText(app2.product_name);

			try {
				imageLoader.displayImage(app2.promote_img_url, holder.preview2);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

			// Same open-or-download logic as the left card, but bound to app2 and its package and
			// apk URL.
			holder.download2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (CommUtils.existApp(context, app2.package_name)) {
						CommUtils.startApp(context, app2.package_name);
						tracker.send(new HitBuilders.EventBuilder()
								.setCategory("SilimarWallpaperEvents").setAction("Open")
								.setLabel(app2.product_name).build());
					} else {
						Uri uri = Uri.parse(app2.apk_url);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						if (CommUtils.isIntentAvailable(context, it)) {
							context.startActivity(it);
							tracker.send(new HitBuilders.EventBuilder()
									.setCategory("SilimarWallpaperEvents")
									.setAction("Download").setLabel(app2.product_name)
									.build());
						}
					}
				}

			});

			// Shares the right wallpaper by its package name, then records a Share event for it.
			holder.share2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CommUtils.shareFunction(context, app2.package_name);
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("SilimarWallpaperEvents").setAction("Share")
							.setLabel(app2.product_name).build());
				}

			});

			// Opens the detail screen for the right wallpaper with app2 as the extra.
			holder.preview2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context,
							WallpaperDetailPreviewActivity.class);
					intent.putExtra("wallpaper_detail_app", app2);
					context.startActivity(intent);
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("SilimarWallpaperEvents").setAction("Show")
							.setLabel(app2.product_name).build());
				}
			});
		} else {
			// INVISIBLE rather than GONE keeps the right card's space, so a lone left card keeps
			// the same width and place as in full rows.
			holder.layout2.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public long getItemId(int i) {
		// The id is the row position, not a wallpaper, so one id covers whichever pair the row
		// shows.
		return i;
	}

	// Each row shows two wallpapers
	@Override
	public int getItemCount() {
		// Rounds up: 4 entries give 2 rows, and 5 entries give 5/2 + 1 = 3 rows, the last holding
		// one wallpaper.
		if (mAppList == null) {
			return 0;
		} else {
			if (mAppList.size() % 2 == 0)
				return mAppList.size() / 2;
			else
				return mAppList.size() / 2 + 1;
		}
	}

}
