/*
 * Shows the win screen with back, next, more-games and exit buttons on a fixed 800 by 480 camera,
 * plus a crosshair that follows the finger. Each render call runs update, which advances a timer,
 * handles the latest tap and may switch screens or quit, and then draw. The timer gates the
 * buttons and times the delayed exit.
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

public class WinScreen implements Screen, ApplicationListener {
	float time = 0;
	
	Vector3 spritePosition = new Vector3();
	
	Game game;
	OrthographicCamera guiCam;
	OrthographicCamera guiCam2;
	SpriteBatch batcher;
	SpriteBatch batcher2;

	Rectangle backBounds;
	Rectangle exitBounds;
	Rectangle moreGamesBounds;
	Rectangle nextBounds;
	Vector3 touchPoint;
	SniperGame.DialogListener callback;
	boolean exit;	
	
	public WinScreen(Game game, SniperGame.DialogListener callback) {
		this.game = game;
		
		// Both cameras start centred on the same 800 by 480 view; draw later resizes guiCam2.
		guiCam = new OrthographicCamera(800, 480);
		guiCam2 = new OrthographicCamera(800, 480);
		
		guiCam.position.set(400, 240, 0);
		guiCam2.position.set(400, 240, 0);		
		
		batcher = new SpriteBatch();
		batcher2 = new SpriteBatch();		
		// Hit areas use guiCam units with the origin at bottom left, roughly where draw places
		// each button image.
		backBounds = new Rectangle(  0, 0, 116, 120);
		exitBounds = new Rectangle(685, 366, 114, 113);
		nextBounds = new Rectangle(202, 167, 355, 83);
		moreGamesBounds = new Rectangle(  202, 60, 360, 90);
		touchPoint = new Vector3();
		
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);		
		
		this.callback = callback;
		exit = false;			
	}	
	
	@Override
	public void create() {
		
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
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
	public void render() {
	}
	
	public void update(float deltaTime) {		
		// Exit is checked before the timer advances. After an exit tap resets time to 0, the app
		// quits once 1.5 s have passed, about 90 frames at 60 fps.
		if(exit && time > 1.5)
			Gdx.app.exit();
		handleInput(deltaTime);
		
		if(Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			// Back, next and exit ignore taps during the first 0.5 s on this screen, while more
			// games accepts them at once.
			if(time>0.5 && OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.select);
				game.setScreen(new SceneSelectScreen(game, callback));
			}
			
			if(time>0.5 && OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.select);
				game.setScreen(new SceneSelectScreen(game, callback));
			}
			
			if(OverlapTester.pointInRectangle(moreGamesBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.select);				
				if(callback!=null)
					callback.moreGames();				
			}
			
			if(time>0.5 && OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.select);
				// Only the first exit tap shows the interstitial; a later tap still resets time
				// and pushes the quit back another 1.5 s.
				if(!exit && callback!=null) {					
					callback.showInt();
				}
				time = 0;
				exit = true;
			}			
		}			
	}
	
	private void handleInput(float delta) {
		time+=delta;
	}
	
	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
      	gl.glClearColor(1,0,0,1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        // With blending off, the background replaces the cleared red outright; blending is turned
        // back on for the buttons.
        batcher.disableBlending();
        batcher.begin();
        batcher.draw(Assets.background,0,0);
        batcher.end();           
        
        batcher.enableBlending();
        batcher.begin();
        
        batcher.draw(Assets.exit,690,370);
        batcher.draw(Assets.back,0,-30);
        batcher.draw(Assets.allZombies,40,260);  
        batcher.draw(Assets.next,200,150);  
        batcher.draw(Assets.moreGames,193,50);
        batcher.end();
       
        guiCam2.update();
        batcher2.setProjectionMatrix(guiCam2.combined);  

        batcher2.enableBlending();
        batcher2.begin();      

        // setToOrtho resizes guiCam2 to the screen in pixels, so from the second frame on the
        // crosshair is drawn and unprojected in screen pixels.
        guiCam2.setToOrtho(false); // y axis pointing up
       
        // The crosshair is drawn 65 units left and down of the last stored touch, before this
        // frame's touch updates that position.
        batcher2.draw(Assets.crosshair,spritePosition.x-65,spritePosition.y-65); 

        if (Gdx.input.isTouched()) {
        	guiCam2.unproject(spritePosition.set(Gdx.input.getX(),Gdx.input.getY(),0));

        }   

        batcher2.end(); 
	}	
}
