/*
 * Stand-in for StartApp's ad object, which is not rebuilt here: no network, no ad is shown.
 * Each call only logs, under the tag "StartAppAd", what it was asked and with which values.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.model.AdPreferences;

public class StartAppAd {

	private static final String TAG = "StartAppAd";

	public enum AdMode {
		REWARDED_VIDEO
	}

	// Built in a field initializer, before the activity has a context: only the reference is kept.
	private final Context context;

	public StartAppAd(Context context) {
		this.context = context;
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		Log.i(TAG, "showSplash " + activity.getClass().getSimpleName() + " " + savedInstanceState);
	}

	public void onResume() {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public void onPause() {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public void loadAd(AdPreferences adPreferences) {
		Log.i(TAG, "loadAd latitude=" + adPreferences.getLatitude() + " longitude=" + adPreferences.getLongitude());
	}

	public void loadAd(AdMode adMode) {
		Log.i(TAG, "loadAd " + adMode);
	}

	public void showAd() {
		Log.i(TAG, "showAd");
	}

	public void onBackPressed() {
		Log.i(TAG, "onBackPressed exit ad");
	}
}
