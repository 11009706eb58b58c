/*
 * Bridges the shared game to its platform. create loads saved flags and assets, closes the
 * platform's loading dialog when a callback exists, and then opens the main menu. render lets the
 * base Game class drive the current screen.
 */
package com.drarolin.sniperhero;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;

public class SniperGame extends Game implements ApplicationListener {
	
	boolean firstTimeCreate = true;
	
	public interface DialogListener {
		public void showInt();
		public void moreGames();
		public void rate();
		public void level2();
		public void level4();
		public void level6();
		public void dismissPd();
		public void showExt();
	}
	
	DialogListener callback;
	
	public SniperGame(DialogListener callback) {
		this.callback = callback;
		
	}
	
	@Override
	public void create() {				
		Settings.load();
		Assets.load();
		if(callback!=null) callback.dismissPd();
		setScreen(new MainMenuScreen(this, callback));
	}	
	
	@Override
	public void render() {
		super.render ();
	}
	
	@Override
	public void dispose() {
	}
}
