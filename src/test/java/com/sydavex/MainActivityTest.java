/*
 * Drives MainActivity under Robolectric. It checks the unit and lesson list, the lecture intent
 * that a tapped lesson starts, and the ad calls made on resume, pause and back. Ad behaviour is
 * read from the messages the ad classes log under their tags, so each expectation is a list of
 * those messages in order. Back-press tests build more than one activity in a test, and the log
 * keeps growing across them.
 */
package com.sydavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Collects the text of every row in flattened order, groups and expanded children alike. The
	 * cast requires each row view to be a TextView.
	 */
	private static List<String> rows(ExpandableListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return rows;
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Runs main-looper tasks due within the next second, so a click the list posts after a touch
	 * is delivered before the test checks its result.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * A down and an up at the same point, 50 ms apart, form a tap that the list handles as a
	 * click; x and y are relative to the list.
	 */
	private static void tap(View view, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	@Test
	public void listShowsUnitsAndExpandedUnit2Lessons() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ExpandableListView list = activity.findViewById(R.id.lvExp);
		assertEquals(Arrays.asList("Unit 1", "Unit 2", "Unit 3", "Unit 4", "Unit 5"), rows(list));

		// Flat position 1 is Unit 2 while all groups are collapsed; clicking it expands that
		// group.
		list.performItemClick(null, 1, 1);
		// The expected rows are Unit 1, Unit 2, its 14 lessons ("Lession 1" to "Lession 14"), then
		// Units 3 to 5.
		List<String> expected = new ArrayList<>(Arrays.asList("Unit 1", "Unit 2"));
		for (int i = 1; i <= 14; i++) {
			expected.add("Lession " + i);
		}
		expected.addAll(Arrays.asList("Unit 3", "Unit 4", "Unit 5"));
		assertEquals(expected, rows(list));
	}

	@Test
	public void tappingUnit2FourthLessonOpensItsLecture() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ExpandableListView list = activity.findViewById(R.id.lvExp);
		// getChildAt indexes visible rows. After Unit 2 expands, rows run 0 Unit 1, 1 Unit 2, 2 to
		// 5 "Lession 1" to "Lession 4", so index 5 is the fourth lesson.
		View unit2 = list.getChildAt(1);
		tap(list, unit2.getWidth() / 2, unit2.getTop() + unit2.getHeight() / 2);
		View lesson4 = list.getChildAt(5);
		assertEquals("Lession 4", ((TextView) lesson4).getText().toString());
		tap(list, lesson4.getWidth() / 2, lesson4.getTop() + lesson4.getHeight() / 2);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Storyread.class.getName(), started.getComponent().getClassName());
		// Path and name are built from unit 2 and lesson 4.
		assertEquals("/sdcard/RES/Lecture_2_4.PDF", started.getStringExtra("pdf path"));
		assertEquals("Lecture_2_4.PDF", started.getStringExtra("pdf name"));
	}

	@Test
	public void resumeLoadsAdAtLastKnownLocationAndPauseIsPassedOn() {
		// Sets a last known network location; the activity must read it on resume and pass it to
		// loadAd, which logs the doubles as 48.5 and -2.25.
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(48.5);
		location.setLongitude(-2.25);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// After setup the log holds exactly onResume and then loadAd, in that order.
		assertEquals(Arrays.asList("onResume MainActivity", "loadAd latitude=48.5 longitude=-2.25"),
				logs("StartAppAd"));
		controller.pause();
		assertTrue(logs("StartAppAd").contains("onPause MainActivity"));
	}

	@Test
	public void resumeWithoutLocationLoadsNoAd() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// With no last known location, only onResume is logged and no loadAd follows.
		assertEquals(Arrays.asList("onResume MainActivity"), logs("StartAppAd"));
	}

	@Test
	public void firstBackGoesToStartAppVideoOnWifiAndTheNextToAppLovin() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports Wi-Fi as connected, which sends the first back press to a rewarded video.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		first.onBackPressed();
		assertEquals(Arrays.asList("onResume MainActivity", "loadAd REWARDED_VIDEO", "showAd"), logs("StartAppAd"));
		assertFalse(logs("AppLovinInterstitialAd").contains("show interstitial MainActivity"));
		assertTrue(first.isFinishing());

		// A second, separate activity behaves differently on back. The record that the first back
		// press already happened must therefore outlive a single MainActivity instance.
		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		next.onBackPressed();
		assertTrue(logs("AppLovinInterstitialAd").contains("show interstitial MainActivity"));
		assertEquals(Arrays.asList("onResume MainActivity", "loadAd REWARDED_VIDEO", "showAd", "onResume MainActivity"),
				logs("StartAppAd"));
		assertTrue(next.isFinishing());
	}

	@Test
	public void firstBackWithoutWifiShowsStartAppExitAd() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		// No Wi-Fi is set, so the first back press takes the exit-ad path.
		assertEquals(Arrays.asList("onResume MainActivity", "onBackPressed exit ad"), logs("StartAppAd"));
		assertTrue(activity.isFinishing());
	}
}
