/*
 * Stand-in for StartApp's ad request preferences, which are not rebuilt here: it keeps the
 * latitude and longitude it is given, and each setter returns it so that calls chain.
 */
package com.startapp.android.publish.model;

public class AdPreferences {

	private double latitude;
	private double longitude;

	public AdPreferences setLatitude(double latitude) {
		this.latitude = latitude;
		return this;
	}

	public AdPreferences setLongitude(double longitude) {
		this.longitude = longitude;
		return this;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
