/*
 * Shows the scene picker. Each frame, render calls update, which advances the time gate and reads
 * touches and the back key; draw then paints the background, the buttons and a crosshair that
 * follows the finger. Picking one of six scene buttons asks Settings, through its setters, to mark
 * only that scene, then opens GunScreen. Back, or the BACK key, goes to MainMenuScreen. The exit
 * button starts a delayed shutdown driven by the exit flag and the time counter.
 */
package com.drarolin.sniperhero;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class SceneSelectScreen implements Screen, ApplicationListener {
	
	Game game;
	OrthographicCamera guiCam;
	OrthographicCamera guiCam2;
	SpriteBatch batcher;
	SpriteBatch batcher2;
	Rectangle backBounds;
	Rectangle exitBounds;
	Rectangle scene1Bounds;
	Rectangle scene2Bounds;
	Rectangle scene3Bounds;
	Rectangle scene4Bounds;
	Rectangle scene5Bounds;
	Rectangle scene6Bounds;
	Vector3 touchPoint;
	
	/**
	 * Set by the exit button; once it is true, update quits the app after time passes 1.5 s.
	 */
	boolean exit;
	
	/**
	 * Seconds since the screen opened or since the last exit tap. It gates input at 0.5 s and
	 * times the shutdown at 1.5 s.
	 */
	float time = 0.0f;
	
	Vector3 spritePosition = new Vector3();
	
	SniperGame.DialogListener callback;
	
	public SceneSelectScreen(Game game, SniperGame.DialogListener callback) {
		this.game = game;
		guiCam = new OrthographicCamera(800, 480);
		guiCam2 = new OrthographicCamera(800, 480);
		guiCam.position.set(800 / 2, 480 / 2, 0);
		guiCam2.position.set(800 / 2, 480 / 2, 0);
		batcher = new SpriteBatch();
		batcher2 = new SpriteBatch();
		// Buttons in 800×480 world units. The six scene buttons form a 2×3 grid of 196×119 cells,
		// with columns at x 204 and 412 and rows at y 268, 145 and 23. Back sits at the lower
		// left, exit at the upper right, and no two areas overlap.
		backBounds = new Rectangle(0, 0, 116, 120);
		exitBounds = new Rectangle(685, 366, 114, 113);
		scene1Bounds = new Rectangle(204, 268, 196, 119);
		scene2Bounds = new Rectangle(412, 268, 196, 119);
		scene3Bounds = new Rectangle(204, 145, 196, 119);
		scene4Bounds = new Rectangle(412, 145, 196, 119);
		scene5Bounds = new Rectangle(204, 23, 196, 119);
		scene6Bounds = new Rectangle(412, 23, 196, 119);
		touchPoint = new Vector3();
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		this.callback = callback;
		exit = false;
	}
	
	public void update(float deltaTime) {
		// This runs before handleInput adds this frame's delta, so the app exits on the first
		// frame after time has already passed 1.5 s, counted from the last exit tap.
		if (exit) {
			if (time > 1.5) {
				Gdx.app.exit();
			}
		}
		
		handleInput(deltaTime);
		
		if (Gdx.input.justTouched()) {
			// Only the frame on which a touch begins is handled, so a held finger cannot press a
			// button repeatedly.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			// Return to previous screen
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.select);
					game.setScreen(new MainMenuScreen(game, callback));
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(scene1Bounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.select);
					// A setter is called only for a flag that differs from the wanted state, and
					// it is passed the negation of the current value. This requests true for
					// scene1 and false for the others, and leaves matching flags untouched.
					if (!Settings.scene1) {
						Settings.setScene1(!Settings.scene1);
					}
					if (Settings.scene2) {
						Settings.setScene2(!Settings.scene2);
					}
					if (Settings.scene3) {
						Settings.setScene3(!Settings.scene3);
					}
					if (Settings.scene4) {
						Settings.setScene4(!Settings.scene4);
					}
					if (Settings.scene5) {
						Settings.setScene5(!Settings.scene5);
					}
					if (Settings.scene6) {
						Settings.setScene6(!Settings.scene6);
					}
					game.setScreen(new GunScreen(game, callback));
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(scene2Bounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.select);
					if (Settings.scene1) {
						Settings.setScene1(!Settings.scene1);
					}
					if (!Settings.scene2) {
						Settings.setScene2(!Settings.scene2);
					}
					if (Settings.scene3) {
						Settings.setScene3(!Settings.scene3);
					}
					if (Settings.scene4) {
						Settings.setScene4(!Settings.scene4);
					}
					if (Settings.scene5) {
						Settings.setScene5(!Settings.scene5);
					}
					if (Settings.scene6) {
						Settings.setScene6(!Settings.scene6);
					}
					game.setScreen(new GunScreen(game, callback));
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(scene3Bounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.select);
					if (Settings.scene1) {
						Settings.setScene1(!Settings.scene1);
					}
					if (Settings.scene2) {
						Settings.setScene2(!Settings.scene2);
					}
					if (!Settings.scene3) {
						Settings.setScene3(!Settings.scene3);
					}
					if (Settings.scene4) {
						Settings.setScene4(!Settings.scene4);
					}
					if (Settings.scene5) {
						Settings.setScene5(!Settings.scene5);
					}
					if (Settings.scene6) {
						Settings.setScene6(!Settings.scene6);
					}
					game.setScreen(new GunScreen(game, callback));
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(scene4Bounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.select);
					if (Settings.scene1) {
						Settings.setScene1(!Settings.scene1);
					}
					if (Settings.scene2) {
						Settings.setScene2(!Settings.scene2);
					}
					if (Settings.scene3) {
						Settings.setScene3(!Settings.scene3);
					}
					if (!Settings.scene4) {
						Settings.setScene4(!Settings.scene4);
					}
					if (Settings.scene5) {
						Settings.setScene5(!Settings.scene5);
					}
					if (Settings.scene6) {
						Settings.setScene6(!Settings.scene6);
					}
					game.setScreen(new GunScreen(game, callback));
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(scene5Bounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.select);
					if (Settings.scene1) {
						Settings.setScene1(!Settings.scene1);
					}
					if (Settings.scene2) {
						Settings.setScene2(!Settings.scene2);
					}
					if (Settings.scene3) {
						Settings.setScene3(!Settings.scene3);
					}
					if (Settings.scene4) {
						Settings.setScene4(!Settings.scene4);
					}
					if (!Settings.scene5) {
						Settings.setScene5(!Settings.scene5);
					}
					if (Settings.scene6) {
						Settings.setScene6(!Settings.scene6);
					}
					game.setScreen(new GunScreen(game, callback));
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(scene6Bounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.select);
					if (Settings.scene1) {
						Settings.setScene1(!Settings.scene1);
					}
					if (Settings.scene2) {
						Settings.setScene2(!Settings.scene2);
					}
					if (Settings.scene3) {
						Settings.setScene3(!Settings.scene3);
					}
					if (Settings.scene4) {
						Settings.setScene4(!Settings.scene4);
					}
					if (Settings.scene5) {
						Settings.setScene5(!Settings.scene5);
					}
					if (!Settings.scene6) {
						Settings.setScene6(!Settings.scene6);
					}
					game.setScreen(new GunScreen(game, callback));
				}
			}
			
			// Exit
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.select);
					// showInt is called only on the first exit tap, and only if a callback was
					// supplied.
					if (!exit) {
						if (callback != null) {
							callback.showInt();
						}
					}
					// Resetting time restarts the 1.5 s exit delay and blocks taps for 0.5 s; an
					// exit tap after that restarts the delay again.
					time = 0;
					exit = true;
				}
			}
		}
	}
	
	private void handleInput(float delta) {
		time += delta;
		// BACK is polled on every frame once the 0.5 s gate has passed, not only on its first
		// press.
		if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			Assets.playSound(Assets.select);
			game.setScreen(new MainMenuScreen(game, callback));
		}
	}
	
	public void draw(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// The full-screen background is drawn with blending off, and blending is switched back on
		// for the button images.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.background, 0, 0);
		batcher.end();
		batcher.enableBlending();
		
		batcher.begin();
		batcher.draw(Assets.exit, 690, 370);
		batcher.draw(Assets.back, 0, -30);
		batcher.draw(Assets.scenes, 180, -10);
		batcher.end();
		
		guiCam2.update();
		batcher2.setProjectionMatrix(guiCam2.combined);
		batcher2.enableBlending();
		batcher2.begin();
		// From the next frame on, guiCam2 uses the screen's pixel size, so the crosshair is placed
		// in screen pixels rather than the 800×480 world.
		guiCam2.setToOrtho(false);
		// Drawn at the stored position before it is updated from the current touch; with no touch
		// it stays put.
		batcher2.draw(Assets.crosshair, spritePosition.x - 65, spritePosition.y - 65);
		if (Gdx.input.isTouched()) {
			guiCam2.unproject(spritePosition.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		}
		batcher2.end();
	}
	
	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	/**
	 * Frees both sprite batches, reached through the runnable that hide posts.
	 */
	@Override
	public void dispose() {
		batcher.dispose();
		batcher2.dispose();
	}
	
	@Override
	public void render(float deltaTime) {
		// update runs first, so draw shows the state that this frame's input produced.
		update(deltaTime);
		draw(deltaTime);
	}
	
	@Override
	public void render() {
		
	}
	
	@Override 
	public void resize(int width, int height) {
		
	}
	
	@Override
	public void hide() {
		// setScreen calls hide from update, and draw still runs once after it, so the batches
		// are released at the start of the next frame.
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				dispose();
			}
		});
	}
	
	@Override
	public void show() {
		
	}
	
	@Override
	public void create() {
		
	}
}
