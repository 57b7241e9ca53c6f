/*
 * Stand-in for the AppLovin SDK, which is not rebuilt here: no network. initializeSdk stands for
 * the SDK loading an interstitial, after which AppLovinInterstitialAd has one ready to show.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {

	private static boolean initialized;

	public static void initializeSdk(Context context) {
		initialized = true;
		Log.i("AppLovinSdk", "initializeSdk " + context.getClass().getSimpleName());
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
