/*
 * Base screen that builds a shared title bar with a gift icon, an overflow popup menu and an
 * optional back arrow, and sends an analytics event for each of their taps. onCreate fixes the
 * order: the window feature, the setContentView hook that subclasses fill, initView to find the
 * bar views, initListener, then setPopWindow, which needs the popup and labels from initView.
 * Subclasses override these hooks and call super first, and may fill updateInfo and override the
 * request callbacks, which do nothing here.
 */
package com.xw.wallpaper.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.xw.wallpaper.model.UpdateInfo;
import com.xw.wallpaper.request.XWRequest;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.DynamicLoader;
import com.xw.wallpaper.utils.XWPrefers;
import com.xw.wallpaper.view.CircleImageView;
import com.xw.wallpaper.view.RedSpotImageView;

public class BaseTitleActivity extends FragmentActivity implements View.OnClickListener ,XWRequest.IResponseListener {
	
	protected DynamicLoader dl;
	protected Animation anim_down, anim_up;
	protected TextView tv_title;
	protected CircleImageView iv_photo;
	protected RedSpotImageView iv_gift;
	protected ImageView iv_more, iv_back;
	protected RelativeLayout base_layout;
	
	protected Context context;
	protected DisplayMetrics mDm = new DisplayMetrics();
	protected PopupWindow popupWindow;
	/**
	 * Labels of the overflow menu; their order must match the positions handled in the switch in
	 * setPopWindow.
	 */
	private String[] popup_attr;
	private String faceBook_url = "https://www.facebook.com/example.page";

	/**
	 * Stays null until a subclass stores a version-update response; the Update menu entry treats
	 * null as already up to date.
	 */
	protected UpdateInfo updateInfo = null;
	protected GoogleAnalytics analytics;
	Tracker tracker;

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any content is set, which is why it runs ahead of the setContentView
		// hook; Android rejects a window feature request once content exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dl = DynamicLoader.getInstance(this);
		getWindowManager().getDefaultDisplay().getMetrics(mDm);

		context = this;
		setContentView();
		initView();
		initListener();
		setPopWindow();
		analytics = GoogleAnalytics.getInstance(context);
		// The tracker is created last, but it is read only from click and resume callbacks, which
		// run after onCreate returns.
		tracker = analytics.newTracker("UA-XXXXXXXX-X");
	}

	/**
	 * Empty hook; subclasses call super and then set their own layout, which must contain the
	 * title bar ids looked up in initView.
	 */
	protected void setContentView() {
		
	}
	
	protected void initView() {
		tv_title = (TextView) findViewById(dl.getId("title"));
		iv_photo = (CircleImageView) findViewById(dl.getId("author_photo"));
		iv_gift = (RedSpotImageView) findViewById(dl.getId("navigation_gift"));
		iv_more = (ImageView) findViewById(dl.getId("navigation_more"));
		iv_back = (ImageView) findViewById(dl.getId("title_back"));
		base_layout = (RelativeLayout) findViewById(dl.getId("title_layout"));
		anim_down = AnimationUtils.loadAnimation(this, dl.getAnim("btn_down"));
		anim_up = AnimationUtils.loadAnimation(this, dl.getAnim("btn_up"));
		
		// The popup and its labels are created here because onCreate runs setPopWindow after
		// initView, and setPopWindow reads both.
		popupWindow = new PopupWindow(this);
		popup_attr = getResources().getStringArray(dl.getArray("popup_more"));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The red spot shows only while the saved flag says the recommended apps screen has not
		// been opened.
		iv_gift.setDrawTip(!XWPrefers.getOPenRecommendApps(context));
	} 
	@SuppressLint("ClickableViewAccessibility")
	protected void initListener() {
		iv_gift.setOnClickListener(this);
		iv_more.setOnClickListener(this);
	}

	/**
	 * iv_back reaches this method only after setBackButton registers it; views that subclasses
	 * register fall through every branch here.
	 */
	@Override
	public void onClick(View v) {
		if (v == iv_more) { 
			tracker.send(new HitBuilders.EventBuilder()
				.setCategory("MainPageEvents")
				.setAction("Click")
				.setLabel("MoreVert")
				.build());
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				// Anchors the menu at the top right, pushed down by 56 dp plus the status bar
				// height so it opens just below the title bar.
				popupWindow.showAtLocation(base_layout, Gravity.TOP | Gravity.RIGHT, 0, CommUtils.dip2px(context, 56) + CommUtils.getStatusHeight());
			}
		} else if (v == iv_back) {
			finish();
		} else if (v == iv_gift) {
			tracker.send(new HitBuilders.EventBuilder()
				.setCategory("MainPageEvents")
				.setAction("Click")
				.setLabel("MoreApps")
				.build());
			Intent intent = new Intent(context, RecommendAppsActivity.class);
			startActivity(intent);
			// Saving the flag turns the red spot off on the next resume, and disabling the icon
			// stops repeat launches until a subclass makes it clickable again.
			XWPrefers.saveOPenRecommendApps(context, true);
			iv_gift.setClickable(false);
		}
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	private void setPopWindow() {
		ListView list = new ListView(this);
		list.setBackgroundColor(getResources().getColor(dl.getColor("popup_window_bg")));
		list.setVerticalScrollBarEnabled(false);
		list.setOverScrollMode(View.OVER_SCROLL_NEVER);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, dl.getLayout("textview"), dl.getId("pup_textView"), popup_attr);
		list.setAdapter(adapter);
		popupWindow.setContentView(list);
		popupWindow.setWidth(CommUtils.dip2px(this, 120));
		popupWindow.setHeight(CommUtils.dip2px(this, 222));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow the order of the popup_more labels: settings, update, like us,
				// share, rate us, feedback; any other position only closes the menu.
				switch (position) {
				case 0:
					tracker.send(new HitBuilders.EventBuilder()
						.setCategory("MoreVertEvents")
						.setAction("Click")
						.setLabel("Settings")
						.build());
					Intent setting_intent = new Intent(context, SettingsActivity.class);
					startActivity(setting_intent);
					break;
				case 1:
					tracker.send(new HitBuilders.EventBuilder()
						.setCategory("MoreVertEvents")
						.setAction("Click")
						.setLabel("Update")
						.build());
					// Goes to the store only when a newer build is known: with installed code 12
					// and server code 14 it opens the store, while a null updateInfo or an equal
					// code shows the toast.
					if (updateInfo != null && CommUtils.getVersionCode(context) < updateInfo.product_version_code) {
						CommUtils.go2GooglePlay(context, context.getPackageName());
					} else {
						Toast.makeText(context, "The latest version", Toast.LENGTH_SHORT).show();
					}
					break;
				case 2:
					tracker.send(new HitBuilders.EventBuilder()
						.setCategory("MoreVertEvents")
						.setAction("Click")
						.setLabel("Likeus")
						.build());
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(faceBook_url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				case 3:
					tracker.send(new HitBuilders.EventBuilder()
						.setCategory("MoreVertEvents")
						.setAction("Click")
						.setLabel("Share")
						.build());
					CommUtils.shareFunction(context, context.getPackageName());
					break;
				case 4:
					tracker.send(new HitBuilders.EventBuilder()
						.setCategory("MoreVertEvents")
						.setAction("Click")
						.setLabel("Rateus")
						.build());
					CommUtils.go2GooglePlay(context, getPackageName());
					break;
				case 5:
					tracker.send(new HitBuilders.EventBuilder()
						.setCategory("MoreVertEvents")
						.setAction("Click")
						.setLabel("Feedback")
						.build());
					// SENDTO with a mailto address limits handlers to mail apps; the body carries
					// package, device model, API level, OS release, device id and memory figures.
					Intent data = new Intent(Intent.ACTION_SENDTO);
					data.setData(Uri.parse("mailto:feedback@example.com"));
					data.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(dl.getString("melvinia_wallpaper_s")) + "\t Feedback");
					String dev_model = Build.MODEL;// model
					int sdk = Build.VERSION.SDK_INT;// api level
					String release = Build.VERSION.RELEASE; // android 4.1, 4.0.1
					data.putExtra(Intent.EXTRA_TEXT, "package_name:" + context.getPackageName() + "," + "dev_model: " + dev_model + ",os_sdk:" + sdk + ",os_ver:" + release + ",imei:" + CommUtils.getDeviceID(context) + ",total_memory:"
							+ CommUtils.getTotalMemory(context) + ",avail_memory:" + CommUtils.getAvailMemory(context));
					// Started only when some app resolves the intent, since startActivity throws
					// ActivityNotFoundException when none does.
					if (CommUtils.isIntentAvailable(context, data)) {
						startActivity(data);
					}
					break;
				}
				// Every branch, including unhandled positions, ends by closing the menu.
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Called by subclasses after super.onCreate; INVISIBLE keeps the photo's space in the bar, and
	 * the arrow is routed to onClick, which finishes the screen.
	 */
	protected void setBackButton() {
		iv_photo.setVisibility(View.INVISIBLE);
		iv_back.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onResponseSuccessed(String requestUrl, String response) {
	}

	@Override
	public void onResponseFailed(String requestUrl) {
	}

}
