/*
 * Fills RecyclerView rows from a list of AppInfoItem entries, each row showing an icon, a name, a
 * description and one button. The button either opens the app if it is installed or opens its
 * download link if it is not. The layout, view ids, dimension and strings are all looked up by
 * name through DynamicLoader. Each successful tap sends a Google Analytics event labelled with the
 * app name.
 */
package com.xw.wallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xw.wallpaper.model.AppInfoItem;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.DynamicLoader;
import com.xw.wallpaper.view.RoundedImageView;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter {

	private static final boolean DEBUG = false;
	private static final String TAG = "AppList";

	private ArrayList<AppInfoItem> mAppList;
	private Context context;
	private Tracker tracker;
	protected ImageLoader mImageLoader = ImageLoader.getInstance();

	LayoutInflater inflater;
	DynamicLoader mDl;

	/**
	 * Finds the child views once, when the holder is created, so binding only has to set their
	 * content. The corner radius comes from the rounded_corner dimension and stays fixed for the
	 * life of the holder.
	 */
	private static final class ViewHolder extends RecyclerView.ViewHolder {
		RoundedImageView imageView;
		TextView app_name;
		TextView app_desc;
		TextView download_btn;

		public ViewHolder(View itemView, Context context) {
			super(itemView);
			DynamicLoader dl = DynamicLoader.getInstance(context);
			imageView = (RoundedImageView) itemView
					.findViewById(dl.getId("app_icon"));
			imageView.setCornerRadius(context.getResources().getDimension(dl.getDimen("rounded_corner")));
			app_name = (TextView) itemView.findViewById(dl.getId("app_name"));
			app_desc = (TextView) itemView.findViewById(dl.getId("app_desc"));
			download_btn = (TextView) itemView
					.findViewById(dl.getId("download_btn"));
		}
	}

	/**
	 * Keeps the caller's list by reference. It builds one tracker per adapter and sets the screen
	 * name once, so every event this adapter sends is attributed to that screen.
	 */
	public AppListAdapter(Context context, ArrayList<AppInfoItem> proms) {
		mAppList = proms;
		this.context = context;
		mDl = DynamicLoader.getInstance(context);
		inflater = LayoutInflater.from(context);
		tracker = GoogleAnalytics.getInstance(context).newTracker("UA-XXXXXXXX-X");
		tracker.setScreenName("MoreAppsPage");
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = inflater.inflate(
				mDl.getLayout("sidemenu_app_item"), viewGroup,
				false);
		return new ViewHolder(view, context);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		final ViewHolder holder = (ViewHolder) viewHolder;
		// Adapter position i shows list entry i - 1, so position 1 shows entry 0 and position 3
		// shows entry 2.
		final AppInfoItem app = mAppList.get(i - 1);

		mImageLoader.displayImage(app.icon_url, holder.imageView);
		holder.app_name.setText(app.name);
		holder.app_desc.setText(app.digest);
		// The label is chosen at bind time. If the app is installed or removed while the row stays
		// on screen, the label stays stale until the row is rebound, so the click handler checks
		// again.
		if (CommUtils.existApp(context, app.product_package_name))
			holder.download_btn.setText(mDl.getString("open"));
		else
			holder.download_btn.setText(mDl.getString("download"));

		// A new listener is set on every bind, so a recycled holder's button acts on the item it
		// now shows, captured in the final app.
		holder.download_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (CommUtils.existApp(context, app.product_package_name)) {
					CommUtils.startApp(context, app.product_package_name);
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("MoreAppsEvents").setAction("Open")
							.setLabel(app.name).build());
				} else {
					Uri uri = Uri.parse(app.download_url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					// If no activity can handle the URI, the tap does nothing and no event is
					// sent.
					if (CommUtils.isIntentAvailable(context, it)) {
						context.startActivity(it);
						tracker.send(new HitBuilders.EventBuilder()
								.setCategory("MoreAppsEvents")
								.setAction("Download").setLabel(app.name)
								.build());
					}
				}
			}

		});
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be created before its data arrives.
		return (mAppList == null) ? 0 : mAppList.size();
	}

	/**
	 * Only swaps the reference. The RecyclerView keeps its old rows until the caller notifies the
	 * adapter of the change.
	 */
	public void setAppList(ArrayList<AppInfoItem> mAppList) {
		this.mAppList = mAppList;
	}
}
