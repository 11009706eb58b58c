/*
 * Drives the whole game through TestGdx, tapping points in the 800x480 game space and checking the
 * screen that follows, the saved settings and the mocked listener. Across screens, (58, 60) hits
 * the back corner, (742, 422) the exit button, and (199, 68) leads from the main menu into scene
 * select. exitsAfterTheLastTap shares one exit-timing check among four screens.
 */
package com.drarolin.sniperhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.BufferUtils;

public class SniperGameTest extends TestGdx {

	/**
	 * JUnit creates a new instance for each test method, so every test gets a fresh mock.
	 */
	SniperGame.DialogListener callback = mock(SniperGame.DialogListener.class);

	@Test
	public void startLoadsTheAssetsAndShowsTheMainMenu() {
		SniperGame game = start(callback);
		// The atlas sizes show that the real images under data/ were decoded.
		assertEquals(1024, Assets.atlas5.getWidth());
		assertEquals(512, Assets.atlas6.getHeight());
		assertEquals(800, Assets.scene6.getRegionWidth());
		verify(Assets.ambience).setLooping(true);
		verify(callback).dismissPd();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void settingsAreSavedAtOnceAndReadBackAtStart() {
		// The setters write through to the preferences file at once, which saved reads back
		// through its own handle.
		Settings.setGun3(true);
		Settings.setScene5(true);
		assertTrue(saved("gun3") && saved("scene5"));
		// Clearing the static flags shows that start reloads them from the file.
		Settings.gun3 = Settings.scene5 = false;
		start(null);
		assertTrue(Settings.gun3 && Settings.scene5);
	}

	@Test
	public void mainMenuCallsTheServicesAndOpensSceneSelect() {
		SniperGame game = start(callback);
		// The first main-menu frame asks for an interstitial.
		frame(game, 0);
		verify(callback).showInt();
		tap(game, 588, 69);
		verify(callback).moreGames();
		tap(game, 589, 248);
		verify(callback).rate();
		// The menu's crosshair follows the last touch to within 1 px.
		assertEquals(589, ((MainMenuScreen) game.getScreen()).spritePosition.x, 1);
		tap(game, 199, 68);
		assertTrue(game.getScreen() instanceof SceneSelectScreen);
		// Still a single showInt call: opening scene select adds none.
		verify(callback).showInt();
	}

	@Test
	public void eachSceneTileLeavesOnlyItsFlagAndBackReturnsToTheMenu() {
		SniperGame game = start(null);
		// Centres of the six scene tiles in two columns and three rows, top row first.
		float[][] tiles = { { 302, 327 }, { 510, 327 }, { 302, 204 }, { 510, 204 }, { 302, 82 }, { 510, 82 } };
		for (int n = 1; n <= 6; n++) {
			game.setScreen(new SceneSelectScreen(game, null));
			tap(game, tiles[n - 1][0], tiles[n - 1][1]);
			assertTrue(game.getScreen() instanceof GunScreen);
			boolean[] flags = { Settings.scene1, Settings.scene2, Settings.scene3, Settings.scene4, Settings.scene5, Settings.scene6 };
			for (int i = 1; i <= 6; i++) {
				assertEquals(i == n, flags[i - 1]);
				assertEquals(i == n, saved("scene" + i));
			}
		}
		game.setScreen(new SceneSelectScreen(game, null));
		tap(game, 58, 60);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		game.setScreen(new SceneSelectScreen(game, null));
		// BACK is held through one 0.6 s frame, past the half-second gate, then released so later
		// frames do not see it.
		key = Keys.BACK;
		frame(game, 0.6f);
		key = -1;
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void eachGunLeavesOnlyItsFlagAndOpensTheChosenScene() {
		SniperGame game = start(null);
		tap(game, 199, 68);
		// Scene tile 3 is chosen, so every gun should open Scene3Screen.
		tap(game, 302, 204);
		float[][] guns = { { 242, 351 }, { 341, 224 }, { 475, 80 } };
		for (int n = 1; n <= 3; n++) {
			assertTrue(game.getScreen() instanceof GunScreen);
			tap(game, guns[n - 1][0], guns[n - 1][1]);
			assertTrue(game.getScreen() instanceof Scene3Screen);
			// Each gun choice starts the ambience once more, n times in total.
			verify(Assets.ambience, times(n)).play();
			boolean[] flags = { Settings.gun1, Settings.gun2, Settings.gun3 };
			for (int i = 1; i <= 3; i++) {
				assertEquals(i == n, flags[i - 1]);
				assertEquals(i == n, saved("gun" + i));
			}
			// Back from the scene returns to GunScreen for the next gun; the extra back after the
			// loop leaves GunScreen for scene select.
			tap(game, 58, 60);
		}
		tap(game, 58, 60);
		assertTrue(game.getScreen() instanceof SceneSelectScreen);
	}

	@Test
	public void sceneSelectAndGunScreensReleaseTheirSpriteBatchesOnceLeft() {
		SniperGame game = start(null);
		tap(game, 199, 68);
		frame(game, 0);
		// Baseline taken after the frame above has released the menu's batches.
		int allocated = BufferUtils.getAllocatedBytesUnsafe();
		tap(game, 302, 204);
		tap(game, 58, 60);
		assertTrue(game.getScreen() instanceof SceneSelectScreen);
		// By now the posted disposes of the first scene select and of GunScreen have run, and the
		// new scene select holds what the first one did, so the totals match.
		frame(game, 0);
		assertEquals(allocated, BufferUtils.getAllocatedBytesUnsafe());
	}

	@Test
	public void winScreenLeadsToSceneSelectAndMoreGames() {
		SniperGame game = start(callback);
		game.setScreen(new WinScreen(game, callback));
		tap(game, 379, 208);
		assertTrue(game.getScreen() instanceof SceneSelectScreen);
		game.setScreen(new WinScreen(game, callback));
		tap(game, 58, 60);
		assertTrue(game.getScreen() instanceof SceneSelectScreen);
		game.setScreen(new WinScreen(game, callback));
		// (382, 105) is the win screen's more-games button.
		tap(game, 382, 105);
		verify(callback).moreGames();
	}

	@Test
	public void exitCallsItsServiceOnceAndQuits1500MsAfterTheLastTap() {
		SniperGame game = start(callback);
		exitsAfterTheLastTap(game, new MainMenuScreen(game, callback));
		verify(callback).showExt();
		Screen[] screens = { new SceneSelectScreen(game, callback), new GunScreen(game, callback), new WinScreen(game, callback) };
		for (int i = 0; i < screens.length; i++) {
			exitsAfterTheLastTap(game, screens[i]);
			// One more showInt call per screen shows that two exit taps call the service only
			// once.
			verify(callback, times(i + 2)).showInt();
		}
	}

	private void exitsAfterTheLastTap(SniperGame game, Screen screen) {
		clearInvocations(Gdx.app);
		game.setScreen(screen);
		// The second tap restarts the countdown, so the timing below is measured from it.
		tap(game, 742, 422);
		tap(game, 742, 422);
		// 1.4 + 0.2 s passes 1.5, yet exit waits one more frame, because the check reads the time
		// from before that frame's delta.
		frame(game, 1.4f);
		frame(game, 0.2f);
		verify(Gdx.app, never()).exit();
		frame(game, 0);
		verify(Gdx.app).exit();
	}

	@Test
	public void tapsInTheFirstHalfSecondAreIgnored() {
		SniperGame game = start(null);
		Screen[] screens = { new SceneSelectScreen(game, null), new GunScreen(game, null), new WinScreen(game, null) };
		for (Screen screen : screens) {
			game.setScreen(screen);
			frame(game, 0);
			// A tap in a frame that brings the timer to only 0.4 s must leave the screen in place.
			touch(game, 58, 60, 0.4f);
			assertSame(screen, game.getScreen());
		}
	}
}
