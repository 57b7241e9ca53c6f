package com.sydavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Shows the splash layout for about two seconds, then opens MainActivity and finishes itself.
 */
public class SplashScreen extends Activity {
	public static int current = 0;
	protected volatile boolean _active = true;
	protected int _splashTime = 2000; // time to display the splash screen in ms

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppAd.showSplash(this, savedInstanceState);
		
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		
		// set our layout to be the splash screen
		setContentView(R.layout.activity_splash_screen);
		
		// Start my thread which handles the delay of the splash screen
		Thread splashThread = new Thread() {
			public void run() {
				try {
					int waited = 0;
					// loop until the splash time has elapsed or _active is cleared
					while (_active && (waited < _splashTime)) {
						sleep(100); // sleep 100 ms
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException ex) {
				} finally {
					// a splash that was closed or recreated meanwhile opens nothing
					if (_active) {
						startActivity(new Intent(SplashScreen.this,
								MainActivity.class));

						finish();
					}
				}
			}
		};
		// start my thread
		splashThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ends this splash's thread, so only the splash still shown opens MainActivity
		_active = false;
	}
}
