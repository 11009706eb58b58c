/*
 * Runs one shooting level: eight zombie targets over a fixed background, a five-round ammo row, a
 * muzzle flash and a crosshair. Each frame, render calls update, which reads touches and timers
 * and sets boolean flags, and then draw, which picks sprites from those same flags. A touch counts
 * only once time exceeds 0.5. It marks any zombie whose rectangle contains it and fires a shot.
 * Hitting all eight switches to WinScreen, while the back area or the back key returns to
 * GunScreen.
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

public class Scene1Screen implements Screen, ApplicationListener {
	
	Game game;
	OrthographicCamera guiCam;
	OrthographicCamera guiCam2;
	SpriteBatch batcher;
	SpriteBatch batcher2;
	Rectangle shoot1Bounds;
	Rectangle shoot2Bounds;
	Rectangle backBounds;
	Rectangle zombie1Bounds;
	Rectangle zombie2Bounds;
	Rectangle zombie3Bounds;
	Rectangle zombie4Bounds;
	Rectangle zombie5Bounds;
	Rectangle zombie6Bounds;
	Rectangle zombie7Bounds;
	Rectangle zombie8Bounds;
	Vector3 touchPoint;
	int touchX, touchY;
	
	boolean exit;
	
	/**
	 * Seconds since construction or since the last shot. Every touch action and the back key need
	 * it above 0.5, so it is both a start-up guard and the fire cooldown.
	 */
	float time = 0.0f;
	float time2 = 0.0f;
	boolean muzzle;
	boolean zombie1;
	boolean zombie2;
	boolean zombie3;
	boolean zombie4;
	boolean zombie5;
	boolean zombie6;
	boolean zombie7;
	boolean zombie8;
	boolean bullet1;
	boolean bullet2;
	boolean bullet3;
	boolean bullet4;
	boolean bullet5;

	Vector3 spritePosition = new Vector3();
	
	SniperGame.DialogListener callback;
	
	public Scene1Screen(Game game, SniperGame.DialogListener callback) {
		this.game = game;
		guiCam = new OrthographicCamera(800, 480);
		guiCam2 = new OrthographicCamera(800, 480);
		guiCam.position.set(800 / 2, 480 / 2, 0);
		guiCam2.position.set(800 / 2, 480 / 2, 0);
		batcher = new SpriteBatch();
		batcher2 = new SpriteBatch();
		// shoot1Bounds spans x 117 to 799 at full height, and shoot2Bounds spans y 121 to 480 at
		// full width. Neither shares a point with backBounds in the lower-left corner.
		shoot1Bounds = new Rectangle(117, 0, 800 - 117 - 1, 480);
		shoot2Bounds = new Rectangle(0, 121, 800, 359);
		backBounds = new Rectangle(0, 0, 116, 120);
		// Each zombie rectangle lies inside shoot1Bounds, so every hit also fires a shot.
		zombie1Bounds = new Rectangle(140, 240, 63, 159);
		zombie2Bounds = new Rectangle(270, 260, 55, 156);
		zombie3Bounds = new Rectangle(385, 305, 48, 94);
		zombie4Bounds = new Rectangle(475, 335, 28, 92);
		zombie5Bounds = new Rectangle(564, 384, 33, 61);
		zombie6Bounds = new Rectangle(644, 394, 32, 68);
		zombie7Bounds = new Rectangle(715, 370, 48, 94);
		zombie8Bounds = new Rectangle(204, 134, 32, 68);
		touchPoint = new Vector3();
		// Catching the back key stops the system acting on it, so handleInput can read Keys.BACK.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		this.callback = callback;
		exit = false;
		
		muzzle = false;
		zombie1 = false;
		zombie2 = false;
		zombie3 = false;
		zombie4 = false;
		zombie5 = false;
		zombie6 = false;
		zombie7 = false;
		zombie8 = false;
		bullet1 = false;
		bullet2 = false;
		bullet3 = false;
		bullet4 = false;
		bullet5 = false;
	}
	
	public void update(float deltaTime) {
		// The killing touch also fires and zeroes time, so this switch comes about half a second
		// later, and the dead sprite stays on screen meanwhile.
		if (time > 0.5 && zombie1 && zombie2 && zombie3 && zombie4 && zombie5 && zombie6 && zombie7 && zombie8) {
			Assets.ambience.pause();
			Assets.winSound.play();
			game.setScreen(new WinScreen(game, callback));
		}
		
		// After the fifth shot the row refills once 0.4 s pass, which is before the 0.5 s cooldown
		// allows another shot, so the sixth shot starts again at bullet1.
		if (time > 0.4 && bullet5) {
			bullet1 = false;
			bullet2 = false;
			bullet3 = false;
			bullet4 = false;
			bullet5 = false;
		}
		
		if (time2 > 0.2) {
			muzzle = false;
		}
		
		if (exit) {
			if (time > 1.5) {
				Gdx.app.exit();
			}
		}
		
		// The timers advance only here, so the checks above see the previous frame's values.
		handleInput(deltaTime);
		
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			// Return to previous screen
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.select);
					Assets.ambience.pause();
					game.setScreen(new GunScreen(game, callback));
				}
			}
			
			if (time > 0.5) {
				// Zombie tests come before the shot blocks because a shot sets time to 0, and
				// every later time > 0.5 test in this frame would then fail.
				if (OverlapTester.pointInRectangle(zombie1Bounds, touchPoint.x, touchPoint.y)) {
					zombie1 = true;
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(zombie2Bounds, touchPoint.x, touchPoint.y)) {
					zombie2 = true;
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(zombie3Bounds, touchPoint.x, touchPoint.y)) {
					zombie3 = true;
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(zombie4Bounds, touchPoint.x, touchPoint.y)) {
					zombie4 = true;
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(zombie5Bounds, touchPoint.x, touchPoint.y)) {
					zombie5 = true;
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(zombie6Bounds, touchPoint.x, touchPoint.y)) {
					zombie6 = true;
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(zombie7Bounds, touchPoint.x, touchPoint.y)) {
					zombie7 = true;
				}
			}
			
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(zombie8Bounds, touchPoint.x, touchPoint.y)) {
					zombie8 = true;
				}
			}
			// Shoot!
			if (time > 0.5) {
				// Zeroing time also makes the shoot2Bounds block skip, so a touch inside both
				// areas fires only once.
				if (OverlapTester.pointInRectangle(shoot1Bounds, touchPoint.x, touchPoint.y)) {
					time = 0;
					if (Settings.gun1) {
						Assets.playSound(Assets.sniper1Sound);
					}
					if (Settings.gun2) {
						Assets.playSound(Assets.sniper2Sound);
					}
					if (Settings.gun3) {
						Assets.playSound(Assets.sniper3Sound);
					}
					
					muzzle = true;
					time2 = 0;
					
					// Flags are tested from bullet4 down so that each shot advances one step.
					// After two shots bullet1 and bullet2 are set, and the third adds only
					// bullet3, whereas testing upward would set all five at once. The fifth shot
					// plays the reload sound.
					if (bullet4) {
						bullet5 = true;
						Assets.playSound(Assets.reload);
					}
					if (bullet3) {
						bullet4 = true;
					}
					if (bullet2) {
						bullet3 = true;
					}
					if (bullet1) {
						bullet2 = true;
					}
					bullet1 = true;
				}
			}
			
			// Shoot!
			if (time > 0.5) {
				if (OverlapTester.pointInRectangle(shoot2Bounds, touchPoint.x, touchPoint.y)) {
					time = 0;
					if (Settings.gun1) {
						Assets.playSound(Assets.sniper1Sound);
					}
					if (Settings.gun2) {
						Assets.playSound(Assets.sniper2Sound);
					}
					if (Settings.gun3) {
						Assets.playSound(Assets.sniper3Sound);
					}
					
					muzzle = true;
					time2 = 0;
					
					if (bullet4) {
						bullet5 = true;
						Assets.playSound(Assets.reload);
					}
					if (bullet3) {
						bullet4 = true;
					}
					if (bullet2) {
						bullet3 = true;
					}
					if (bullet1) {
						bullet2 = true;
					}
					bullet1 = true;
				}
			}
		}
	}
	
	private void handleInput(float delta) {
		time += delta;
		time2 += delta;
		if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			Assets.playSound(Assets.select);
			Assets.ambience.pause();
			game.setScreen(new GunScreen(game, callback));
		}
	}
	
	public void draw(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// The background fills the view, so it is drawn without blending, and blending returns for
		// the sprites.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.scene1, 0, 0);
		batcher.end();
		batcher.enableBlending();
		
		batcher.begin();
		batcher.draw(Assets.back, 0, -30);
		// A hit zombie switches to its D sprite, drawn a few units below and left of its hit
		// rectangle.
		if (!zombie1) {
			batcher.draw(Assets.zombie1Large, 130, 230);
		}
		else {
			batcher.draw(Assets.zombie1LargeD, 130, 230);
		}
		if (!zombie2) {
			batcher.draw(Assets.zombie2Large, 260, 250);
		}
		else {
			batcher.draw(Assets.zombie2LargeD, 260, 250);
		}
		if (!zombie3) {
			batcher.draw(Assets.zombie1Medium, 380, 300);
		}
		else {
			batcher.draw(Assets.zombie1MediumD, 380, 300);
		}
		if (!zombie4) {
			batcher.draw(Assets.zombie2Medium, 470, 330);
		}
		else {
			batcher.draw(Assets.zombie2MediumD, 470, 330);
		}
		if (!zombie5) {
			batcher.draw(Assets.zombie1Small, 560, 380);
		}
		else {
			batcher.draw(Assets.zombie1SmallD, 560, 380);
		}
		if (!zombie6) {
			batcher.draw(Assets.zombie2Small, 640, 390);
		}
		else {
			batcher.draw(Assets.zombie2SmallD, 640, 390);
		}
		if (!zombie7) {
			batcher.draw(Assets.zombie1Medium, 710, 365);
		}
		else {
			batcher.draw(Assets.zombie1MediumD, 710, 365);
		}
		if (!zombie8) {
			batcher.draw(Assets.zombie2Small, 200, 130);
		}
		else {
			batcher.draw(Assets.zombie2SmallD, 200, 130);
		}
		if (Settings.gun1) {
			if (muzzle) {
				batcher.draw(Assets.muzzleFlash, 485, 155);
			}
			batcher.draw(Assets.sniper1Game, 400, -10);
		}
		if (Settings.gun2) {
			if (muzzle) {
				batcher.draw(Assets.muzzleFlash, 470, 160);
			}
			batcher.draw(Assets.sniper2Game, 530, -60);
		}
		if (Settings.gun3) {
			if (muzzle) {
				batcher.draw(Assets.muzzleFlash, 455, 190);
			}
			batcher.draw(Assets.sniper3Game, 500, -10);
		}
		// A set flag hides one icon. bullet1's icon at x 190 goes first, so icons vanish right to
		// left as shots are fired.
		if (!bullet5) {
			batcher.draw(Assets.bullet, 110, 0);
		}
		if (!bullet4) {
			batcher.draw(Assets.bullet, 130, 0);
		}
		if (!bullet3) {
			batcher.draw(Assets.bullet, 150, 0);
		}
		if (!bullet2) {
			batcher.draw(Assets.bullet, 170, 0);
		}
		if (!bullet1) {
			batcher.draw(Assets.bullet, 190, 0);
		}
		
		batcher.end();
		
		guiCam2.update();
		batcher2.setProjectionMatrix(guiCam2.combined);
		batcher2.enableBlending();
		batcher2.begin();
		// setToOrtho(false) resizes guiCam2 to the screen in pixels, so the unproject below gives
		// pixel coordinates, not guiCam's 800x480 units.
		guiCam2.setToOrtho(false);
		// The crosshair is drawn before its position is refreshed, so it lags the touch by a
		// frame. It sits at (-65, -65) until the first touch and stays put after release.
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

	@Override
	public void dispose() {
		batcher.dispose();
		batcher2.dispose();
	}
	
	@Override
	public void render(float deltaTime) {
		// update runs first, so a hit or shot made this frame already shows in the sprites drawn.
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
