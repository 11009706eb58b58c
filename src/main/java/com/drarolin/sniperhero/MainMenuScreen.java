/*
 * Shows the main menu with start, more games, rate and exit buttons over the shared background,
 * driving each from a touch. Each frame update handles the one-time interstitial request, the
 * timed exit and button taps in guiCam's 800x480 space, then draw renders the buttons and a
 * crosshair that follows the finger. Start moves to SceneSelectScreen; the other buttons hand off
 * to the DialogListener, which may be null.
 */
package com.drarolin.sniperhero;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class MainMenuScreen implements Screen, ApplicationListener {
    float time = 0;
    Vector3 spritePosition = new Vector3();

    Game game;
    OrthographicCamera guiCam;
    OrthographicCamera guiCam2;
    SpriteBatch batcher;
    SpriteBatch batcher2;
    Rectangle startBounds;
    Rectangle moreGamesBounds;
    Rectangle exitBounds;
    Rectangle rateBounds;
    Vector3 touchPoint;
    SniperGame.DialogListener callback;
    boolean exit;
    /**
     * Stays true until the first update with a non-null callback calls showInt, so each new
     * MainMenuScreen asks once; with a null callback it stays true and nothing is shown.
     */
    boolean ad;

    public MainMenuScreen(Game game, SniperGame.DialogListener callback) {
        this.game = game;

        guiCam = new OrthographicCamera(800, 480);
        guiCam2 = new OrthographicCamera(800, 480);
        guiCam.position.set(400, 240, 0);
        guiCam2.position.set(400, 240, 0);
        batcher = new SpriteBatch();
        batcher2 = new SpriteBatch();
        // Hit areas are set apart from the drawn images; start is drawn at (10, 20) as a 379 by 98
        // region, while its hit area runs from (19, 23) and lies inside that art.
        startBounds = new Rectangle(19, 23, 360, 90);
        moreGamesBounds = new Rectangle(408, 24, 360, 90);
        exitBounds = new Rectangle(685, 366, 114, 113);
        rateBounds = new Rectangle(450, 175, 278, 147);
        touchPoint = new Vector3();

        Gdx.input.setCatchBackKey(true);
        this.callback = callback;
        this.exit = false;
        this.ad = true;
    }

    public void update (float deltaTime) {
        if (ad == true && callback != null) {
            callback.showInt();
            ad = false;
        }

        if (exit == true && time > 1.5) {
            Gdx.app.exit();
        }

        handleInput(deltaTime);

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Unlike GunScreen there is no 0.5 second guard, so a tap is acted on from the first
            // frame this screen runs.
            if (OverlapTester.pointInRectangle(startBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.select);
                game.setScreen(new SceneSelectScreen(game, callback));
            }

            if (OverlapTester.pointInRectangle(moreGamesBounds, touchPoint.x, touchPoint.y)) {

                Assets.playSound(Assets.select);

                if (callback != null)
                    callback.moreGames();
            }

            if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.select);

                if (callback != null)
                    callback.rate();
            }

            if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.select);

                // showExt is requested only for the first exit tap; later taps still reset time
                // and so delay the quit.
                if (exit == false && callback != null)
                    callback.showExt();

                time = 0;
                exit = true;
            }
        }
    }

    private void handleInput (float delta) {
        // Only accumulates time for the exit delay; the back key is caught in the constructor, but
        // nothing in this class responds to it.
        time += delta;
    }

    public void draw (float delta) {
        GLCommon gl = Gdx.gl;
        gl.glClearColor(1, 0, 0, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        guiCam.update();

        batcher.setProjectionMatrix(guiCam.combined);
        // The background is opaque and covers the screen, so it is drawn without blending before
        // the buttons.
        batcher.disableBlending();
        batcher.begin();
        batcher.draw(Assets.background, 0, 0);
        batcher.end();
        batcher.enableBlending();
        batcher.begin();
        batcher.draw(Assets.start, 10, 20);
        batcher.draw(Assets.moreGames, 400, 15);
        batcher.draw(Assets.exit, 690, 370);
        batcher.draw(Assets.rate, 440, 170);
        batcher.end();

        guiCam2.update();

        batcher2.setProjectionMatrix(guiCam2.combined);
        batcher2.enableBlending();
        batcher2.begin();
        guiCam2.setToOrtho(false);
        batcher2.draw(Assets.crosshair, spritePosition.x - 65, spritePosition.y - 65);

        // Updated after the crosshair is drawn, so the crosshair trails the touch by one frame.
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
