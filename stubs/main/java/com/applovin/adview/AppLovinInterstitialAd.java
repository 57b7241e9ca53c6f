/*
 * Stand-in for AppLovin's interstitial ad, which is not rebuilt here: no network, no ad is shown.
 * An ad is ready once AppLovinSdk.initializeSdk has run, and stays ready after it is shown (the
 * SDK loads the next). Each call logs under the tag "AppLovinInterstitialAd".
 */
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

	private static final String TAG = "AppLovinInterstitialAd";

	public static boolean isAdReadyToDisplay(Context context) {
		boolean ready = AppLovinSdk.isInitialized();
		Log.i(TAG, "isAdReadyToDisplay " + context.getClass().getSimpleName() + " " + ready);
		return ready;
	}

	public static void show(Context context) {
		Log.i(TAG, "show interstitial " + context.getClass().getSimpleName());
	}
}
