// Stand-in for an AdMob interstitial, an ad service that no registry serves. Showing it only logs.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

	private final String adUnitId;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
	}
}
