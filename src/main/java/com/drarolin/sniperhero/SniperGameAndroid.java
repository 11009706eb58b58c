/*
 * Hosts the game in an Android activity and serves as its dialog callback. onCreate sets up a
 * full-screen window that keeps the screen on and shows an empty progress dialog. It then builds
 * the game view, loads a banner and two interstitial ads, starts the offer wall and the analytics
 * library, and stacks the banner over the game in one layout. The game later calls back into this
 * class: dismissPd closes the progress dialog, several hooks open the offer wall, level6 and
 * showExt show the preloaded interstitials, and rate opens the store page.
 */
package com.drarolin.sniperhero;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.ironsource.mobilcore.MobileCore;

import java.util.Random;

public class SniperGameAndroid extends AndroidApplication implements SniperGame.DialogListener {

	private InterstitialAd interstitial6;
	private InterstitialAd interstitialExit;
	ProgressDialog pd;
    Random rand;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		RelativeLayout layout = new RelativeLayout(this);
		// Window features must be requested before setContentView, which runs last in this method.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow ().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// The dialog stays up until SniperGame.create calls dismissPd after loading settings and
		// assets.
		pd = ProgressDialog.show(this, "", "");
		
		rand = new Random();
		
		View gameView = initializeForView(new SniperGame(this), false);
		
		AdView adView = new AdView(this, AdSize.BANNER, "ADMOB_BANNER_AD_UNIT_ID");
		adView.loadAd(new AdRequest());
		
		// The game view is added before the banner, so the banner draws on top of it in the
		// RelativeLayout.
		layout.addView(gameView);
		
		// Loading here lets level6 show the ad later without waiting for a request.
		interstitial6 = new InterstitialAd(this, "ADMOB_LEVEL6_INTERSTITIAL_AD_UNIT_ID");
        interstitial6.loadAd(new AdRequest());		
		

		MobileCore.init(this, "MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.OFFERWALL);
		
		RelativeLayout.LayoutParams adParams = 
		    new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		layout.addView(adView, adParams);
		
		interstitialExit = new InterstitialAd(this, "ADMOB_EXIT_INTERSTITIAL_AD_UNIT_ID");
        interstitialExit.loadAd(new AdRequest());
		
        AppBrain.init(this);		

		setContentView(layout);
	}

	@Override
	public void dismissPd() {																		
		pd.dismiss();
	}
	
	@Override
	public void showInt() {										
		MobileCore.showOfferWall(this, null, true);						
	}	
	
	@Override
	public void moreGames() {										
		MobileCore.showOfferWall(this, null, true);						
	}		
	
	@Override
	public void rate() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.drarolin.sniperhero"));
        startActivity(intent);							
	}			
	
	@Override
	public void level2() {				
		MobileCore.showOfferWall(this, null, true);				
	}		
	@Override
	public void level4() {				
		MobileCore.showOfferWall(this, null, true);				
	}	
	@Override
	public void level6() {				
		interstitial6.show();				
	}	
	
	@Override
	public void onStart() {
	  super.onStart();
	  // This is paired with activityStop in onStop, so analytics records each visible period.
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}	
	
	@Override
	public void showExt() {				
		interstitialExit.show();
	}	
	
}
