/*
 * Lets the player pick one of three guns, records the choice in Settings, starts the ambience
 * music and moves to whichever scene Settings marks as selected. Game calls render each frame,
 * which runs update for input and timing and then draw for the picture, both sharing the time
 * counter that gates taps and the delayed exit. Touches are mapped into an 800x480 world through
 * guiCam and tested against fixed rectangles, while a second batch and camera draw a crosshair
 * that follows the finger. The back button and the back key both return to SceneSelectScreen.
 */
package com.drarolin.sniperhero;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class GunScreen implements Screen, ApplicationListener {
    /**
     * Seconds since this screen was built or since the exit button was last tapped; taps are
     * ignored until it passes 0.5, and the app quits once it passes 1.5 after an exit tap.
     */
    float time = 0;
    /**
     * Last touch position in guiCam2 space, where the crosshair is centered.
     */
    Vector3 spritePosition = new Vector3();

    Game game;
    OrthographicCamera guiCam;
    OrthographicCamera guiCam2;
    SpriteBatch batcher;
    SpriteBatch batcher2;
    Rectangle backBounds;
    Rectangle exitBounds;
    Rectangle gun1Bounds;
    Rectangle gun2Bounds;
    Rectangle gun3Bounds;
    Vector3 touchPoint;
    SniperGame.DialogListener callback;
    boolean exit;

    public GunScreen(Game game, SniperGame.DialogListener callback) {
        this.game = game;

        guiCam = new OrthographicCamera(800, 480);
        guiCam2 = new OrthographicCamera(800, 480);

        guiCam.position.set(400, 240, 0);
        guiCam2.position.set(400, 240, 0);

        batcher = new SpriteBatch();
        batcher2 = new SpriteBatch();
        // Rectangles are in guiCam world units, 800 by 480 with y up from the bottom, the same
        // space unproject produces.
        this.backBounds = new Rectangle(0, 0, 116, 120);
        this.exitBounds = new Rectangle(685, 366, 114, 113);
        this.gun1Bounds = new Rectangle(35, 299, 415, 105);
        this.gun2Bounds = new Rectangle(103, 154, 476, 140);
        this.gun3Bounds = new Rectangle(182, 7, 587, 146);
        touchPoint = new Vector3();


        // Catching the back and menu keys keeps Android from handling them itself, so the back key
        // reaches handleInput instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        this.callback = callback;
        this.exit = false;
    }

    public void update (float deltaTime) {
        // Checked before time is advanced this frame, so the quit happens on the first frame after
        // more than 1.5 seconds have passed since the exit tap.
        if (exit == true && time > 1.5) {
            Gdx.app.exit();
        }

        handleInput(deltaTime);

        if (Gdx.input.justTouched()) {
            // unproject turns window pixels, y down, into camera world coordinates; a touch at the
            // window center maps to (400, 240), the camera position.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (time > .5 && OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.select);
                game.setScreen(new SceneSelectScreen(game, callback));
            }

            if (time > .5 && OverlapTester.pointInRectangle(gun1Bounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.select);

                // Each setter gets the negation of its flag and is called only when the flag
                // differs from the wanted value, leaving gun1 true and gun2 and gun3 false
                // afterwards.
                if (Settings.gun1 == false)
                    Settings.setGun1(!Settings.gun1);

                if (Settings.gun2 == true)
                    Settings.setGun2(!Settings.gun2);

                if (Settings.gun3 == true)
                    Settings.setGun3(!Settings.gun3);

                Assets.ambience.play();

                // The first scene flag set, checked from scene1 to scene6, decides the next
                // screen; if none is set, the sound and music still start but the screen stays.
                if (Settings.scene1 == true) {
                    game.setScreen(new Scene1Screen(game, callback));
                }

                else if (Settings.scene2 == true) {
                    game.setScreen(new Scene2Screen(game, callback));
                }

                else if (Settings.scene3 == true) {
                    game.setScreen(new Scene3Screen(game, callback));
                }

                else if (Settings.scene4 == true) {
                    game.setScreen(new Scene4Screen(game, callback));
                }

                else if (Settings.scene5 == true) {
                    game.setScreen(new Scene5Screen(game, callback));
                } else if (Settings.scene6 == true) {
                    game.setScreen(new Scene6Screen(game, callback));
                }
            }

            if (time > .5 && OverlapTester.pointInRectangle(gun2Bounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.select);

                if (Settings.gun1 == true)
                    Settings.setGun1(!Settings.gun1);

                if (Settings.gun2 == false)
                    Settings.setGun2(!Settings.gun2);

                if (Settings.gun3 == true)
                    Settings.setGun3(!Settings.gun3);

                Assets.ambience.play();

                if (Settings.scene1 == true) {
                    game.setScreen(new Scene1Screen(game, callback));
                }

                else if (Settings.scene2 == true) {
                    game.setScreen(new Scene2Screen(game, callback));
                }

                else if (Settings.scene3 == true) {
                    game.setScreen(new Scene3Screen(game, callback));
                }

                else if (Settings.scene4 == true) {
                    game.setScreen(new Scene4Screen(game, callback));
                }

                else if (Settings.scene5 == true) {
                    game.setScreen(new Scene5Screen(game, callback));
                } else if (Settings.scene6 == true) {
                    game.setScreen(new Scene6Screen(game, callback));
                }
            }

            if (time > .5 && OverlapTester.pointInRectangle(gun3Bounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.select);

                if (Settings.gun1 == true)
                    Settings.setGun1(!Settings.gun1);

                if (Settings.gun2 == true)
                    Settings.setGun2(!Settings.gun2);

                if (Settings.gun3 == false)
                    Settings.setGun3(!Settings.gun3);

                Assets.ambience.play();

                if (Settings.scene1 == true) {
                    game.setScreen(new Scene1Screen(game, callback));
                }

                else if (Settings.scene2 == true) {
                    game.setScreen(new Scene2Screen(game, callback));
                }

                else if (Settings.scene3 == true) {
                    game.setScreen(new Scene3Screen(game, callback));
                }

                else if (Settings.scene4 == true) {
                    game.setScreen(new Scene4Screen(game, callback));
                }

                else if (Settings.scene5 == true) {
                    game.setScreen(new Scene5Screen(game, callback));
                } else if (Settings.scene6 == true) {
                    game.setScreen(new Scene6Screen(game, callback));
                }
            }

            // Only the first exit tap calls showInt, but every tap resets time, so tapping again
            // pushes the quit another 1.5 seconds away.
            if (time > .5 && OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.select);

                if (exit == false && callback != null)
                    callback.showInt();

                time = 0;
                exit = true;
            }
        }
    }

    private void handleInput (float delta) {
        // time is advanced here, so this must run before the touch checks in update that compare
        // it with 0.5.
        time += delta;

        // isKeyPressed reports the held state rather than a new press, so a key still held when
        // 0.5 seconds pass acts at once.
        if (time > .5 && Gdx.input.isKeyPressed(Input.Keys.BACK)) {

            Assets.playSound(Assets.select);
            game.setScreen(new SceneSelectScreen(game, callback));
        }
    }

    public void draw (float delta) {
        GLCommon gl = Gdx.gl;
        gl.glClearColor(1, 0, 0, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        guiCam.update();

        batcher.setProjectionMatrix(guiCam.combined);
        // Blending is off for the opaque full-screen background, then back on for the overlays
        // with transparent pixels.
        batcher.disableBlending();
        batcher.begin();
        batcher.draw(Assets.background, 0, 0);
        batcher.end();
        batcher.enableBlending();
        batcher.begin();
        batcher.draw(Assets.exit, 690, 370);
        // Drawn at y -30, the back image partly falls below the screen; backBounds covers the
        // visible part from the origin up to y 120.
        batcher.draw(Assets.back, 0, -30);
        batcher.draw(Assets.snipers, 10, -10);
        batcher.end();

        guiCam2.update();

        batcher2.setProjectionMatrix(guiCam2.combined);
        batcher2.enableBlending();
        batcher2.begin();
        // setToOrtho(false) sizes guiCam2 to the current window in pixels with y up, so the
        // crosshair layer works in window pixels rather than the 800x480 space.
        guiCam2.setToOrtho(false);
        // Subtracting 65, half the 130 pixel crosshair, centers it on the stored point; the point
        // is updated after this draw, so it shows the position from the previous touched frame.
        batcher2.draw(Assets.crosshair, spritePosition.x - 65, spritePosition.y - 65);

        if (Gdx.input.isTouched())
            guiCam2.unproject(spritePosition.set(Gdx.input.getX(), Gdx.input.getY(), 0));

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
    public void create () {

    }

    @Override
    public void resize (int width, int height) {

    }

    @Override
    public void render () {
    }

    @Override
    public void render (float delta) {
        update(delta);
        draw(delta);
    }

    @Override
    public void hide () {
        // setScreen calls hide from update, and draw still runs once after it, so the batches
        // are released at the start of the next frame.
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                dispose();
            }
        });
    }

    @Override
    public void show () {

    }
}
