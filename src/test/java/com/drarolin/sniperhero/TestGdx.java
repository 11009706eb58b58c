/*
 * Shared static state plays the device: the touch, key and delta fields feed the mocked input and
 * graphics, and runnables collects what postRunnable receives. Tests call start once, then advance
 * with frame, touch and tap, which set that state, run the queued runnables and render one frame
 * of the game.
 */
package com.drarolin.sniperhero;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFileHandle;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * libGDX's backend for the desktop tests: the real natives, files under data/ and preferences in a
 * temporary file; the window, GL, input and audio are mocks. Taps are given in the 800x480 game
 * space.
 */
class TestGdx {
	/**
	 * The process id keeps parallel test JVMs from sharing a file, and deleting it first drops
	 * flags saved by an earlier run.
	 */
	static final File prefsFile = new File(System.getProperty("java.io.tmpdir"), "sniperhero-test-" + ProcessHandle.current().pid());
	static float delta;
	static boolean touched;
	static int touchX, touchY, key = -1;
	static final List<Runnable> runnables = new ArrayList<>();

	static {
		GdxNativesLoader.load();
		prefsFile.delete();
		prefsFile.deleteOnExit();
		Gdx.app = mock(Application.class);
		// The game's preference name is bound to this file; saved opens a second handle on it to
		// see what was flushed.
		when(Gdx.app.getPreferences(".sniperherozombiedata")).thenReturn(new LwjglPreferences(new LwjglFileHandle(prefsFile, FileType.Absolute)));
		// Posted runnables are queued rather than run, so frame can run them at the start of the
		// next frame.
		doAnswer(i -> runnables.add(i.getArgument(0))).when(Gdx.app).postRunnable(any());
		Gdx.files = new LwjglFiles();
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		// The answers read the static fields on each call, so a test can change them between
		// frames without restubbing.
		when(Gdx.graphics.getDeltaTime()).thenAnswer(i -> delta);
		Gdx.gl = Gdx.gl10 = mock(GL10.class);
		when(Gdx.graphics.getGL10()).thenReturn(Gdx.gl10);
		Gdx.input = mock(Input.class);
		when(Gdx.input.justTouched()).thenAnswer(i -> touched);
		when(Gdx.input.isTouched()).thenAnswer(i -> touched);
		when(Gdx.input.getX()).thenAnswer(i -> touchX);
		when(Gdx.input.getY()).thenAnswer(i -> touchY);
		// key -1 matches no key code.
		when(Gdx.input.isKeyPressed(anyInt())).thenAnswer(i -> (int) i.getArgument(0) == key);
		Gdx.audio = mock(Audio.class);
		// A new mock per load lets tests verify a single asset, such as Assets.sniper1Sound.
		when(Gdx.audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(Gdx.audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
	}

	static SniperGame start(SniperGame.DialogListener callback) {
		SniperGame game = new SniperGame(callback);
		game.create();
		return game;
	}

	/** Runs what was posted since the last frame, then renders, as the backends do. */
	static void frame(Game game, float seconds) {
		// Copying before running leaves anything these runnables post for the following frame.
		List<Runnable> posted = new ArrayList<>(runnables);
		runnables.clear();
		posted.forEach(Runnable::run);
		delta = seconds;
		game.render();
	}

	static void touch(Game game, float x, float y, float seconds) {
		touchX = (int) x;
		// Flips to top-down screen y: y 60 becomes 419, which unproject maps back to 480 - 419 - 1
		// = 60.
		touchY = 479 - (int) y;
		// justTouched answers from the same flag, so each touch frame counts as one new tap.
		touched = true;
		frame(game, seconds);
		touched = false;
	}

	/** Lets 0.6 s pass untouched, then taps (x, y) in the next frame. */
	static void tap(Game game, float x, float y) {
		// 0.6 s clears the half-second gate that the screens put on taps.
		frame(game, 0.6f);
		touch(game, x, y, 0);
	}

	static boolean saved(String flag) {
		return new LwjglPreferences(new LwjglFileHandle(prefsFile, FileType.Absolute)).getBoolean(flag);
	}
}
