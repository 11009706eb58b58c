/*
 * Builds SniperGameAndroid under Robolectric with libGDX's natives switched off, then checks what
 * onCreate leaves on screen and what each listener callback does. Effects are observed through
 * Robolectric's shadows: started intents, the latest dialog, and log lines grouped by tag.
 */
package com.drarolin.sniperhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import android.app.Dialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class SniperGameAndroidTest {

	ActivityController<SniperGameAndroid> controller;
	SniperGameAndroid activity;

	@Before
	public void setUp() {
		// AndroidApplication loads libGDX's natives, which this host lacks for Android. Nothing here
		// needs them: the GL thread gets no surface, so SniperGame.create never runs.
		GdxNativesLoader.disableNativesLoading = true;
		// setup() takes the activity through create, start and resume, so the window and views
		// exist before any test reads them.
		controller = Robolectric.buildActivity(SniperGameAndroid.class).setup();
		activity = controller.get();
	}

	/**
	 * Returns the message text of every line logged under tag, in logging order.
	 */
	private static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void onCreateShowsTheGameWithTheBannerAtTheTopLeftBehindAProgressDialog() {
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The game's GL surface is the first child, and the banner is layered over it as the
		// second.
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertTrue(layout.getChildAt(1) instanceof AdView);
		RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) layout.getChildAt(1).getLayoutParams();
		// Only the left-alignment rule is checked.
		assertEquals(RelativeLayout.TRUE, adParams.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The activity itself is installed as Gdx.app.
		assertSame(activity, Gdx.app);
	}

	@Test
	public void callbacksReachTheStoreTheDialogTheAdsAndTheTracker() {
		activity.rate();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// rate opens the package's store listing through an ACTION_VIEW intent.
		assertEquals("market://details?id=com.drarolin.sniperhero", intent.getDataString());
		// The dialog still showing from onCreate is the one dismissPd must close.
		Dialog progress = ShadowDialog.getLatestDialog();
		activity.dismissPd();
		assertFalse(progress.isShowing());
		activity.showInt();
		activity.moreGames();
		activity.level2();
		activity.level4();
		// By this point showInt, moreGames, level2 and level4 have left four lines under this tag.
		assertEquals(4, log("MobileCore").size());
		activity.level6();
		activity.showExt();
		// level6 and showExt each show an interstitial, logged with the constant naming its ad
		// unit.
		assertEquals(List.of("show ADMOB_LEVEL6_INTERSTITIAL_AD_UNIT_ID", "show ADMOB_EXIT_INTERSTITIAL_AD_UNIT_ID"), log("InterstitialAd"));
		controller.stop();
		// Stopping the controller adds the stop line after the start line that setup logged.
		assertEquals(List.of("activityStart SniperGameAndroid", "activityStop SniperGameAndroid"), log("EasyTracker"));
	}
}
