// Stand-in for the MobileCore offer wall, an ad service that no registry serves. Showing it only
// logs.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { OFFERWALL }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void showOfferWall(Activity activity, Object callback, boolean showToast) {
		Log.i("MobileCore", "showOfferWall");
	}
}
