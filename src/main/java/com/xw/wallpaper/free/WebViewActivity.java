package com.xw.wallpaper.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xw.wallpaper.utils.DynamicLoader;

public class WebViewActivity extends Activity {
	
	WebView webView;
	DynamicLoader dl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before init calls setContentView, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		init();
	}

	private void init() {
		dl = DynamicLoader.getInstance(this);
		String URLStr = getIntent().getStringExtra("yinsizhengceUrl");
		setContentView(dl.getLayout("webview_activity"));
		
		webView = (WebView) findViewById(dl.getId("webView"));
		webView.setHorizontalScrollbarOverlay(false);// 滚动条叠加
		webView.setVerticalScrollbarOverlay(false);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.loadUrl(URLStr);
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.equals("app://back")) {
					finish();
				}else {
					view.loadUrl(url);
				}
				return true;
			}
		});
	}
}
