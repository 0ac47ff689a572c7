/*
 * Abstract base for the native-scene renderer wrappers. It adds three things: cancelling
 * outstanding XWRequest objects, applying the stored audio setting, and building a download
 * progress notification. The constructor's isWallpaper flag decides how audio is applied. When
 * true, setupAudio pushes the setting to every live wallpaper engine's renderer; when false, it
 * applies it only to this renderer. loadExtraScene always cancels and clears pending requests
 * before the parent class loads the scene.
 */
package com.xw.wallpaper.wrapper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.melvinia.core.JellyFishNativeWrapper;
import com.melvinia.core.utils.GlobalConfig;
import com.melvinia.core.wallpaper.E3dLiveWallpaperService;
import com.xw.wallpaper.request.XWRequest;
import com.xw.wallpaper.utils.DynamicLoader;
import com.xw.wallpaper.utils.XWPrefers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseWrapper extends JellyFishNativeWrapper {
	 public static final String CELL_UP_DISPLAY_URL = "method=display";
	public static int count = 0;
	protected String mCurrentLWPPackname = "";
	private DynamicLoader dl;
	private NotificationManager manager;
	boolean isWallpaper= false;
	/**
	 * Subclasses add their requests here; cancelRequest empties the list.
	 */
	protected ArrayList<XWRequest> mXWRequestLists = new ArrayList<XWRequest>();
	/**
	 * Notifications created by setupNotification are kept here under the key passed in.
	 */
	protected Map<String, Notification> map = new HashMap<String, Notification>();

	public BaseWrapper(Context context, Handler handler,boolean isWallpaper) {
		
		super(context, handler);
		
		this.isWallpaper = isWallpaper;
		// dl resolves drawables, strings, layouts and view ids by name for the notification below.
		dl = DynamicLoader.getInstance(mContext);
		manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		
	}
	
	
	

	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	public void onResume() {
		super.onResume();
	
	}
	
	@Override
	public void onSurfaceDestroyed() {
		super.onSurfaceDestroyed();
	}

	
	@Override
	public void loadExtraScene() {
		// Outstanding requests are cancelled before the parent starts loading the next scene.
		cancelRequest();
		super.loadExtraScene();
	}
	
	protected void cancelRequest() {
		// Each request is cancelled once, then the list is cleared so the next call starts empty.
		if (null != mXWRequestLists && mXWRequestLists.size() > 0) {
			for (XWRequest request : mXWRequestLists) {
				request.cancel();
			}
			mXWRequestLists.clear();
		}
	}

	/**
	 * Shows a custom-layout notification at 0% progress, with the download text and the current
	 * time. Calling it again with the same notificationid replaces the shown notification.
	 */
	private void setupNotification(final String key,final String appName,final int notificationid) {

		Calendar  c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		

		Notification notification = new Notification(dl.getDrawable("icon"), 
				mContext.getResources().getText(dl.getString("downloading")) + appName, System.currentTimeMillis());
		notification.contentView = new RemoteViews(mContext.getPackageName(), dl.getLayout("notification_item_progress"));
		notification.contentView.setProgressBar(dl.getId("notification_progressBar"), 100, 0, false);

		notification.contentView.setTextViewText(dl.getId("notification_textView"),
				mContext.getResources().getText(dl.getString("downloading")) + appName);
		notification.contentView.setTextViewText(dl.getId("progress_textView"), "0%");
		
		String b_hour = "" + hour;
		String b_minute = "" + minute;
		// Hours and minutes are zero-padded, so 9:05 is shown as "09:05" rather than "9:5".
		if ( hour < 10 ){
			b_hour = "0" + hour;
		}
		if ( minute < 10 ){
			b_minute = "0" + minute;
		}

		notification.contentView.setTextViewText(dl.getId("textView_time"),
				b_hour + ":" + b_minute);
		

		map.put(key, notification);
		Intent intent = new Intent(mContext, mContext.getClass());
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		notification.contentIntent = pendingIntent;
		manager.notify(notificationid, notification);

	}
	
	protected void setupAudio() {
		// With no setting item, audio is forced on globally and no renderer is changed.
		if ( mSettingItem != null ) 
		{
			boolean check = XWPrefers.getWallpaperAudio(mContext);  
			GlobalConfig.newInstance().setVoiveEnable(check);

		if(isWallpaper){
			// The engines list is static and shared by all engines, so it is locked while
			// iterating. Cleared references and engines without a surface view are skipped.
			synchronized( E3dLiveWallpaperService.engines )
    		{
    			for (WeakReference<E3dLiveWallpaperService.E3dGLEngine> engineRef : E3dLiveWallpaperService.engines) {
    				E3dLiveWallpaperService.E3dGLEngine otherE3dEngine = engineRef.get();
    				if (otherE3dEngine != null && otherE3dEngine.getGLSurfaceView() != null ) {
    					JellyFishNativeWrapper otherRenderer = otherE3dEngine.getJellyFishWrapper();
    					if( otherRenderer != null ){
    						otherRenderer.enableAudios(check);
    					}
    				}
    			}
    		}
		}else{
			// Outside the wallpaper case, only this renderer's audio is switched.
			enableAudios(check);
		}
	}	
	else {
			GlobalConfig.newInstance().setVoiveEnable(true);
	}
	}
}
