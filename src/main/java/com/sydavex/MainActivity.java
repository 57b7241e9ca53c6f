/*
 * Shows a fixed two-level list of five units and their lessons. When a lesson is tapped, it starts
 * Storyread with the path and name of that lesson's PDF under /sdcard/RES. The list contents are
 * built in prepareListData and passed to ExpandableListAdapter, and SwitchToNextActivity maps the
 * same group and child positions back to file names, so the two must stay in step. Around this,
 * the activity drives two ad SDKs: onResume and onPause forward to StartAppAd, onResume may load
 * an ad targeted by the last network location, and onBackPressed picks one ad path before leaving.
 * A boolean in default shared preferences, flipped on each check by isAppOpenEven, lets the
 * AppLovin interstitial show only on every second check.
 */
package com.sydavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.model.AdPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {

	/**
	 * Built in onCreate from listDataHeader and listDataChild and set as the list view's adapter.
	 */
	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	/**
	 * Group titles in display order; a title's index here is the groupPosition that
	 * SwitchToNextActivity receives.
	 */
	List<String> listDataHeader;
	/**
	 * Lesson titles per unit, keyed by the unit's title string rather than its position, so each
	 * header must be unique or a later put replaces an earlier unit's lessons.
	 */
	HashMap<String, List<String>> listDataChild;

	/**
	 * Created in a field initializer with this activity; the matching lifecycle methods below
	 * forward their onResume and onPause calls to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	private LocationManager locationManager = null;
	/**
	 * Refreshed on each onResume; it stays null when no network location is known, and then no
	 * location-targeted ad is loaded.
	 */
	private Location mLocation = null;
	private ConnectivityManager connManager = null;
	/**
	 * Wi-Fi network info is taken once in onCreate and only read later in onBackPressed; it is
	 * null if the device reports no Wi-Fi network type.
	 */
	private NetworkInfo mWifi = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Initializes the AppLovin SDK before onBackPressed can ask whether its interstitial is
		// ready.
		AppLovinSdk.initializeSdk(this);
		
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// R.id.lvExp must be an ExpandableListView in activity_main, or this cast fails.
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		
		// Must run before the adapter is created on the next line, because it assigns the two
		// collections the adapter is given; without it both would still be null.
		prepareListData();
		
		listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
		expListView.setAdapter(listAdapter);

        // Returning false leaves the click unhandled, so the list performs its normal expand or
        // collapse of the group.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                return false;
            }
        });
        
        // The expand and collapse listeners are registered but have empty bodies.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
        	
        	@Override
        	public void onGroupExpand(int groupPosition) {
        	}
        });
 
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
        	
        	@Override
        	public void onGroupCollapse(int groupPosition) {
        	}
        });
 
        // A lesson tap starts the lesson screen for that unit and lesson; returning false reports
        // the click as not consumed.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
 
        	@Override
        	public boolean onChildClick(ExpandableListView parent, View v,
        			int groupPosition, int childPosition, long id) {
        		// Positions come straight from the list, so they follow the same order that
        		// prepareListData built.
        		SwitchToNextActivity(groupPosition, childPosition);
        		return false;
        	}
        });
	}
	
	@Override
	protected void onResume() {
	  super.onResume();
	  // Forwarded so the StartApp ad object follows this activity's lifecycle; onPause does the
	  // same below.
	  startAppAd.onResume();
	  
	  if(locationManager != null) {
		  // Only the network provider's cached fix is read and no updates are requested, so the
		  // result can be old or null.
		  mLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	  }
	  
	  // Example: a cached fix at latitude 12.5 and longitude 45.0 loads an ad with those two
	  // coordinates set in AdPreferences; with no fix, nothing is loaded here.
	  if(mLocation != null) {
		  startAppAd.loadAd(new AdPreferences()
		  	.setLatitude(mLocation.getLatitude())
		  	.setLongitude(mLocation.getLongitude()));
	  }
	}
	
	@Override
	protected void onPause() {
	  super.onPause();
	  startAppAd.onPause();
	}
	
	@Override
	public void onBackPressed() {
		// The && short-circuits, so isAppOpenEven runs, and flips its stored flag, only when an
		// AppLovin interstitial is ready. If an ad is ready every time, the first such press sees
		// false and skips, the second sees true and shows it, and so on.
		if(AppLovinInterstitialAd.isAdReadyToDisplay(this) && isAppOpenEven(this)) {
			AppLovinInterstitialAd.show(this);
		} else if(mWifi != null && mWifi.isConnected()) {
			startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
			startAppAd.showAd();
		} else {
			// StartApp's own back-press handling is called only in this last branch.
			startAppAd.onBackPressed();
		}
	    // Runs after whichever branch was taken, so the activity's normal back handling happens in
	    // every case.
	    super.onBackPressed();
	}
	
	/**
	 * Rebuilds both collections from scratch, so calling it again replaces the list data rather
	 * than adding to it.
	 */
	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		
		// The order here sets groupPosition, from Unit 1 at 0 to Unit 5 at 4, matching the outer
		// switch in SwitchToNextActivity.
		listDataHeader.add("Unit 1");
		listDataHeader.add("Unit 2");
		listDataHeader.add("Unit 3");
		listDataHeader.add("Unit 4");
		listDataHeader.add("Unit 5");
		
		//Unit 1 contains 12 lessions
		List<String> unit_1 = new ArrayList<String>();
		unit_1.add("Lession 1");
		unit_1.add("Lession 2");
		unit_1.add("Lession 3");
		unit_1.add("Lession 4");
		unit_1.add("Lession 5");
		unit_1.add("Lession 6");
		unit_1.add("Lession 7");
		unit_1.add("Lession 8");
		unit_1.add("Lession 9");
		unit_1.add("Lession 10");
		unit_1.add("Lession 11");
		unit_1.add("Lession 12");
		
		//Unit 2 contains 14 lessions
		List<String> unit_2 = new ArrayList<String>();
		unit_2.add("Lession 1");
		unit_2.add("Lession 2");
		unit_2.add("Lession 3");
		unit_2.add("Lession 4");
		unit_2.add("Lession 5");
		unit_2.add("Lession 6");
		unit_2.add("Lession 7");
		unit_2.add("Lession 8");
		unit_2.add("Lession 9");
		unit_2.add("Lession 10");
		unit_2.add("Lession 11");
		unit_2.add("Lession 12");
		unit_2.add("Lession 13");
		unit_2.add("Lession 14");
		
		//Unit 3 contains 12 lessions
		List<String> unit_3 = new ArrayList<String>();
		unit_3.add("Lession 1");
		unit_3.add("Lession 2");
		unit_3.add("Lession 3");
		unit_3.add("Lession 4");
		unit_3.add("Lession 5");
		unit_3.add("Lession 6");
		unit_3.add("Lession 7");
		unit_3.add("Lession 8");
		unit_3.add("Lession 9");
		unit_3.add("Lession 10");
		unit_3.add("Lession 11");
		unit_3.add("Lession 12");
		
		//Unit 4 contains 14 lessions
		List<String> unit_4 = new ArrayList<String>();
		unit_4.add("Lession 1");
		unit_4.add("Lession 2");
		unit_4.add("Lession 3");
		unit_4.add("Lession 4");
		unit_4.add("Lession 5");
		unit_4.add("Lession 6");
		unit_4.add("Lession 7");
		unit_4.add("Lession 8");
		unit_4.add("Lession 9");
		unit_4.add("Lession 10");
		unit_4.add("Lession 11");
		unit_4.add("Lession 12");
		unit_4.add("Lession 13");
		unit_4.add("Lession 14");
		
		//Unit 5 contains 9 lessions
		List<String> unit_5 = new ArrayList<String>();
		unit_5.add("Lession 1");
		unit_5.add("Lession 2");
		unit_5.add("Lession 3");
		unit_5.add("Lession 4");
		unit_5.add("Lession 5");
		unit_5.add("Lession 6");
		unit_5.add("Lession 7");
		unit_5.add("Lession 8");
		unit_5.add("Lession 9");

		
		// Each unit's lessons are stored under its header string. The child counts 12, 14, 12, 14
		// and 9 match the number of cases in each inner switch of SwitchToNextActivity.
		listDataChild.put(listDataHeader.get(0), unit_1);
		listDataChild.put(listDataHeader.get(1), unit_2);
		listDataChild.put(listDataHeader.get(2), unit_3);
		listDataChild.put(listDataHeader.get(3), unit_4);
		listDataChild.put(listDataHeader.get(4), unit_5);

	}
	
	/**
	 * Builds the path from the tapped positions as /sdcard/RES/Lecture_<group+1>_<child+1>.PDF,
	 * plus a separate name extra. For example, groupPosition 2 and childPosition 4 give
	 * Lecture_3_5.PDF.
	 */
	private void SwitchToNextActivity(int groupPosition, int childPosition ) {
		// Storyread is started even when no case matches, such as an out-of-range position, and
		// then receives neither extra.
		Intent intent = new Intent(MainActivity.this,Storyread.class);
		
		// The outer switch picks the unit by groupPosition and the inner switch picks the lesson
		// by childPosition. Each inner break leaves only the inner switch.
		switch(groupPosition) {
			case 0: //Unit 1 contains 12 lessions
				switch(childPosition) {
					case 0:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_1.PDF");
						intent.putExtra("pdf name","Lecture_1_1.PDF");
						break;
					case 1:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_2.PDF");
		                intent.putExtra("pdf name","Lecture_1_2.PDF");
						break;
					case 2:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_3.PDF");
		                intent.putExtra("pdf name","Lecture_1_3.PDF");
						break;
					case 3:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_4.PDF");
		                intent.putExtra("pdf name","Lecture_1_4.PDF");
						break;
					case 4:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_5.PDF");
		                intent.putExtra("pdf name","Lecture_1_5.PDF");
						break;
					case 5:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_6.PDF");
		                intent.putExtra("pdf name","Lecture_1_6.PDF");
						break;
					case 6:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_7.PDF");
		                intent.putExtra("pdf name","LECTURE_1_7.pdf");
						break;
					case 7:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_8.PDF");
		                intent.putExtra("pdf name","Lecture_1_8.pdf");
						break;
					case 8:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_9.PDF");
		                intent.putExtra("pdf name","Lecture_1_9.pdf");
						break;
					case 9:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_10.PDF");
		                intent.putExtra("pdf name","Lecture_1_10.pdf");
						break;
					case 10:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_11.PDF");
		                intent.putExtra("pdf name","Lecture_1_11.pdf");
						break;
					case 11:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_1_12.PDF");
		                intent.putExtra("pdf name","Lecture_1_12.pdf");
						break;
				}
				// Without this break, control would fall into case 1, whose inner switch would
				// overwrite the extras with Unit 2's file for the same childPosition.
				break;
				
			case 1: //Unit 2 contains 14 lesssions
				switch(childPosition) {
					case 0:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_1.PDF");
		                intent.putExtra("pdf name","Lecture_2_1.PDF");
						break;
					case 1:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_2.PDF");
		                intent.putExtra("pdf name","Lecture_2_2.PDF");
						break;
					case 2:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_3.PDF");
		                intent.putExtra("pdf name","Lecture_2_3.PDF");
						break;
					case 3:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_4.PDF");
		                intent.putExtra("pdf name","Lecture_2_4.PDF");
						break;
					case 4:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_5.PDF");
		                intent.putExtra("pdf name","Lecture_2_5.PDF");
						break;
					case 5:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_6.PDF");
		                intent.putExtra("pdf name","Lecture_2_6.PDF");
						break;
					case 6:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_7.PDF");
		                intent.putExtra("pdf name","Lecture_2_7.PDF");
						break;
					case 7:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_8.PDF");
		                intent.putExtra("pdf name","Lecture_2_8.PDF");
						break;
					case 8:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_9.PDF");
		                intent.putExtra("pdf name","Lecture_2_9.PDF");
						break;
					case 9:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_10.PDF");
		                intent.putExtra("pdf name","Lecture_2_10.PDF");
						break;
					case 10:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_11.PDF");
		                intent.putExtra("pdf name","Lecture_2_11.PDF");
						break;
					case 11:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_12.PDF");
		                intent.putExtra("pdf name","Lecture_2_12.PDF");
						break;
					case 12:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_13.PDF");
		                intent.putExtra("pdf name","Lecture_2_13.PDF");
						break;
					case 13:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_2_14.PDF");
		                intent.putExtra("pdf name","Lecture_2_14.PDF");
						break;
				}
				break;
				
			case 2:	//Unit 3 contains 12 lessions
				switch(childPosition) {
					case 0:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_1.PDF");
		                intent.putExtra("pdf name","Lecture_3_1.PDF");
						break;
					case 1:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_2.PDF");
		                intent.putExtra("pdf name","Lecture_3_2.PDF");
						break;
					case 2:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_3.PDF");
		                intent.putExtra("pdf name","Lecture_3_3.PDF");
						break;
					case 3:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_4.PDF");
		                intent.putExtra("pdf name","Lecture_3_4.PDF");
						break;
					case 4:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_5.PDF");
		                intent.putExtra("pdf name","Lecture_3_5.PDF");
						break;
					case 5:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_6.PDF");
		                intent.putExtra("pdf name","Lecture_3_6.PDF");
						break;
					case 6:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_7.PDF");
		                intent.putExtra("pdf name","Lecture_3_7.PDF");
						break;
					case 7:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_8.PDF");
		                intent.putExtra("pdf name","Lecture_3_8.PDF");
						break;
					case 8:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_9.PDF");
		                intent.putExtra("pdf name","Lecture_3_9.PDF");
						break;
					case 9:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_10.PDF");
		                intent.putExtra("pdf name","Lecture_3_10.PDF");
						break;
					case 10:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_11.PDF");
		                intent.putExtra("pdf name","Lecture_3_11.PDF");
						break;
					case 11:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_3_12.PDF");
		                intent.putExtra("pdf name","Lecture_3_12.PDF");
						break;
				}
				break;
				
			case 3: //Unit 4 contains 14 lessions
				switch(childPosition) {
					case 0:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_1.PDF");
		                intent.putExtra("pdf name","Lecture_4_1.PDF");
						break;
					case 1:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_2.PDF");
		                intent.putExtra("pdf name","Lecture_4_2.PDF");
						break;
					case 2:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_3.PDF");
		                intent.putExtra("pdf name","Lecture_4_3.PDF");
						break;
					case 3:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_4.PDF");
		                intent.putExtra("pdf name","Lecture_4_4.PDF");
						break;
					case 4:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_5.PDF");
		                intent.putExtra("pdf name","Lecture_4_5.PDF");
						break;
					case 5:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_6.PDF");
		                intent.putExtra("pdf name","Lecture_4_6.PDF");
						break;
					case 6:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_7.PDF");
		                intent.putExtra("pdf name","Lecture_4_7.PDF");
						break;
					case 7:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_8.PDF");
		                intent.putExtra("pdf name","Lecture_4_8.PDF");
						break;
					case 8:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_9.PDF");
		                intent.putExtra("pdf name","Lecture_4_9.PDF");
						break;
					case 9:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_10.PDF");
		                intent.putExtra("pdf name","Lecture_4_10.PDF");
						break;
					case 10:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_11.PDF");
		                intent.putExtra("pdf name","Lecture_4_11.PDF");
						break;
					case 11:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_12.PDF");
		                intent.putExtra("pdf name","Lecture_4_12.PDF");
						break;
					case 12:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_13.PDF");
		                intent.putExtra("pdf name","Lecture_4_13.PDF");
						break;
					case 13:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_4_14.PDF");
		                intent.putExtra("pdf name","Lecture_4_14.PDF");
						break;
				}
				break;
			
			// Unit 5 has nine cases, 0 to 8; any higher childPosition leaves the intent without
			// extras.
			case 4: //Unit 5 contains 9 lessions
				switch(childPosition) {
					case 0:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_5_1.PDF");
		                intent.putExtra("pdf name","Lecture_5_1.PDF");
						break;
					case 1:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_5_2.PDF");
		                intent.putExtra("pdf name","Lecture_5_2.PDF");
						break;
					case 2:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_5_3.PDF");
		                intent.putExtra("pdf name","Lecture_5_3.PDF");
						break;
					case 3:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_5_4.PDF");
		                intent.putExtra("pdf name","Lecture_5_4.PDF");
						break;
					case 4:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_5_5.PDF");
		                intent.putExtra("pdf name","Lecture_5_5.PDF");
						break;
					case 5:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_5_6.PDF");
		                intent.putExtra("pdf name","Lecture_5_6.PDF");
						break;
					case 6:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_5_7.PDF");
		                intent.putExtra("pdf name","Lecture_5_7.PDF");
						break;
					case 7:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_5_8.PDF");
		                intent.putExtra("pdf name","Lecture_5_8.PDF");
						break;
					case 8:
						intent.putExtra("pdf path", "/sdcard/RES/Lecture_5_9.PDF");
		                intent.putExtra("pdf name","Lecture_5_9.PDF");
						break;
				}
				break;
		}
		
		// Runs on every call, after at most one pair of extras has been set.
		startActivity(intent);
	}
	
	/**
	 * Returns the stored flag and saves its inverse, so successive calls alternate false, true,
	 * false and so on, starting from false when nothing is stored yet, since the default is false.
	 */
	public boolean isAppOpenEven(Context context) {
		boolean bool = false;
		boolean isAppOpenEven = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isEven", false);
		
		// bool ends up as the negation of the stored flag: false or missing becomes true, and true
		// becomes false.
		if(!isAppOpenEven)
			bool = true;
		
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("isEven", bool);
		// commit writes synchronously on this thread, so the next call reads the flipped value.
		editor.commit();
		
		// Logs the value read and the value stored on each call.
		Log.i("Tag------isAppOpenEven ",""+isAppOpenEven);
		Log.i("Tag------bool ",""+bool);
		
		// Callers see the old value, not the one just saved.
		return isAppOpenEven;
	}
	
	}
