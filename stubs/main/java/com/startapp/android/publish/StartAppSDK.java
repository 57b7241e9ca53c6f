/*
 * Stand-in for StartApp's SDK entry point, which is not rebuilt here: no network.
 * init only logs its arguments under the tag "StartAppSDK".
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

	public static void init(Activity activity, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "init " + activity.getClass().getSimpleName() + " appId=" + appId + " returnAds=" + returnAds);
	}
}
