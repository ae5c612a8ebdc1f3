/*
 * Shows the site named by the website string in a WebView with JavaScript on, and opens the intro
 * video screen each time it is created. Other screens steer the next page by setting the static
 * flags and go_to, then calling ReloadUrl.
 */
package com.lanvadex.mediametriecdm2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Main page: shows the site in a WebView and plays the intro video over it at each start.
 */
public class MainActivity extends Activity {

	public static String clean_website;
	public static String go_to = "#";
	public static boolean connect;
	public static boolean regist;
	private static WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clean_website = getString(R.string.website);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		ReloadUrl();
		startActivity(new Intent(this, DisplayIntroVideo.class));
	}

	/**
	 * Uses the static WebView, so onCreate must have run first.
	 */
	public static void ReloadUrl() {
		String query = connect ? "?connect" : regist ? "?register" : "";
		// Clearing both flags means only one reload carries the query.
		connect = regist = false;
		webView.loadUrl(clean_website + query + go_to);
	}
}
