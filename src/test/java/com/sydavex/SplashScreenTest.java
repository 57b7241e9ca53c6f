/*
 * Checks three things: the launcher intent opens the splash screen showing the app name; the
 * splash later starts MainActivity and finishes; and recreating or backing out of a splash starts
 * no extra activity. Both tests wait with Thread.sleep instead of idling the looper, so the splash
 * delay must pass on the wall clock within the time they allow.
 */
package com.sydavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its launcher intent, as Android does, and prints where it got to. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherShowsSplashThenStartsMainActivityAndFinishes() throws Exception {
		// The package manager resolves the activity that the manifest declares for the launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sydavex");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		String shown = ((TextView) content.getChildAt(0)).getText().toString();
		System.out.println("Launcher started " + splash.getClass().getName() + ", showing \"" + shown + "\"");
		assertEquals(SplashScreen.class, splash.getClass());
		assertEquals(splash.getString(R.string.app_name), shown);

		Intent next = null;
		// Checks every 100 ms for up to 10000 ms; peekNextStartedActivity leaves the intent
		// queued.
		for (int waited = 0; next == null && waited < 10000; waited += 100) {
			Thread.sleep(100);
			next = shadowOf(splash).peekNextStartedActivity();
		}
		assertNotNull("the splash screen started nothing", next);
		System.out.println("It then started " + next.getComponent().getClassName()
				+ (splash.isFinishing() ? " and finished" : " and stayed open"));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void rotatedSplashOpensMainActivityOnceAndClosedSplashOpensNothing() throws Exception {
		// One splash is recreated as on rotation, and another is backed out of and destroyed.
		// Robolectric records started intents for the whole application, so the count covers both
		// and must total 1.
		Robolectric.buildActivity(SplashScreen.class).setup().recreate();
		ActivityController<SplashScreen> closed = Robolectric.buildActivity(SplashScreen.class).setup();
		closed.get().onBackPressed();
		closed.pause().stop().destroy();

		Thread.sleep(5000);
		int started = 0;
		// getNextStartedActivity removes each intent it returns, so the loop ends once the queue
		// is empty.
		while (shadowOf(closed.get()).getNextStartedActivity() != null) {
			started++;
		}
		assertEquals(1, started);
	}
}
