/*
 * Shows the about screen on the shared title bar with a back arrow in place of the photo and with
 * the gift and more icons hidden; tapping the policy text opens WebViewActivity on the policy page
 * in the device language.
 */
package com.xw.wallpaper.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class AboutActivity extends BaseTitleActivity{
	TextView yinsizhengce_btnTxt;
	/**
	 * Base address whose query ends with an open lang parameter; the click handler appends the
	 * language code, so a device set to English gets the address followed by en.
	 */
	String yinsizhengceUrl = "http://203.0.113.10/policy/index.html?lang=";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has already run setContentView and initView, so tv_title and the bar
		// icons exist by this point.
		tv_title.setText(dl.getString("about"));
		setBackButton();
		iv_gift.setVisibility(View.GONE);
		iv_more.setVisibility(View.GONE);
	}
	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(dl.getLayout("about_activity"));
	}
	
	@Override
	protected void initView() {
		super.initView();
		yinsizhengce_btnTxt = (TextView) findViewById(dl.getId("yinsizhengce_btnTxt"));
		yinsizhengce_btnTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Locale locale = AboutActivity.this.getResources().getConfiguration().locale;
				String language = locale.getLanguage();
				Intent i = new Intent(AboutActivity.this, WebViewActivity.class);
				i.putExtra("yinsizhengceUrl", yinsizhengceUrl + language);
				startActivity(i);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
