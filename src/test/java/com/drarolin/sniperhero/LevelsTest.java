/*
 * Plays every level end to end through the shared TestGdx backend and checks the firing rules on
 * Scene6Screen. The level test goes through GunScreen with one scene flag set, taps the centre of
 * each zombie rectangle and then waits for the win. The other tests drive Scene6Screen directly
 * with only gun1 selected, reading its package fields.
 */
package com.drarolin.sniperhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;

public class LevelsTest extends TestGdx {

	@Test
	public void eachLevelIsWonByShootingItsEightZombies() throws Exception {
		for (int n = 1; n <= 6; n++) {
			SniperGame.DialogListener callback = mock(SniperGame.DialogListener.class);
			SniperGame game = start(callback);
			for (int i = 1; i <= 6; i++) {
				// The static scene flags are set through reflection, so that only scene n is on
				// when GunScreen picks the level.
				Settings.class.getField("scene" + i).setBoolean(null, i == n);
			}
			game.setScreen(new GunScreen(game, callback));
			// SniperGameTest shows that this gun tile selects gun1 and opens the scene whose flag
			// is set.
			tap(game, 242, 351);
			Screen level = game.getScreen();
			assertEquals("Scene" + n + "Screen", level.getClass().getSimpleName());
			for (int z = 1; z <= 8; z++) {
				Rectangle bounds = (Rectangle) field(level, "zombie" + z + "Bounds").get(level);
				tap(game, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
				assertTrue(field(level, "zombie" + z).getBoolean(level));
			}
			// The last zombie tap also fires and resets the timer, so one 0.6 s frame is needed to
			// pass the half-second gate and a second frame for update to see it.
			frame(game, 0.6f);
			frame(game, 0);
			assertTrue(game.getScreen() instanceof WinScreen);
			verify(Assets.ambience).pause();
			verify(Assets.winSound).play();
			// Only levels 2, 4 and 6 report through their own callback.
			verify(callback, times(n == 2 ? 1 : 0)).level2();
			verify(callback, times(n == 4 ? 1 : 0)).level4();
			verify(callback, times(n == 6 ? 1 : 0)).level6();
		}
	}

	/**
	 * The fields differ from one level class to the next and are package-private, so they are
	 * looked up on the runtime class and opened.
	 */
	private static Field field(Screen level, String name) throws Exception {
		Field field = level.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static int spent(Scene6Screen level) {
		boolean[] bullets = { level.bullet1, level.bullet2, level.bullet3, level.bullet4, level.bullet5 };
		int spent = 0;
		for (boolean bullet : bullets) {
			spent += bullet ? 1 : 0;
		}
		return spent;
	}

	private static Scene6Screen level(SniperGame game) {
		Settings.gun1 = true;
		Settings.gun2 = Settings.gun3 = false;
		Scene6Screen level = new Scene6Screen(game, null);
		game.setScreen(level);
		return level;
	}

	@Test
	public void eachTapSpendsOneBulletAndFlashesAndTheClipRefills() {
		SniperGame game = start(null);
		Scene6Screen level = level(game);
		for (int shot = 1; shot <= 5; shot++) {
			// (600, 440) lies in the firing area and away from the back corner.
			tap(game, 600, 440);
			assertEquals(shot, spent(level));
			assertTrue(level.muzzle);
		}
		verify(Assets.sniper1Sound, times(5)).play(1);
		verify(Assets.reload).play(1);
		// Frames of 0.15 and 0.1 s bring the shot timer to 0.25, but the check inside update still
		// reads 0.15, so the flash stays on until the next frame.
		frame(game, 0.15f);
		frame(game, 0.1f);
		assertTrue(level.muzzle);
		frame(game, 0);
		assertFalse(level.muzzle);
		// The clip stays spent until the timer read at the start of update passes 0.4: it is 0.45
		// after this frame and is seen in the next one.
		frame(game, 0.2f);
		assertEquals(5, spent(level));
		frame(game, 0);
		assertEquals(0, spent(level));
	}

	@Test
	public void aTapInTheBackCornerFiresNothingAndReturnsToTheGunScreen() {
		SniperGame game = start(null);
		Scene6Screen level = level(game);
		tap(game, 58, 60);
		assertTrue(game.getScreen() instanceof GunScreen);
		assertFalse(level.muzzle || level.bullet1);
		verify(Assets.sniper1Sound, never()).play(1);
		verify(Assets.ambience).pause();
	}
}
