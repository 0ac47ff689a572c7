package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.ServerSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.xw.lwallpaper.fairyhouse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void privacyPolicyOpensInTheWebViewInTheDeviceLanguageAndAppBackCloses() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.yinsizhengce_btnTxt).performClick();
		Intent policy = nextStarted();
		assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
		String url = policy.getStringExtra("yinsizhengceUrl");
		assertTrue(url.endsWith("/policy/index.html?lang=en"));

		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, policy).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webView);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// Calls the page's WebViewClient directly, as a link in the page would.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://back");
		assertTrue(page.isFinishing());
	}
}
