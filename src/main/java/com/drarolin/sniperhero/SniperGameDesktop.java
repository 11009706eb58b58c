/*
 * Runs the game in an 800 by 480 desktop window with a null callback.
 */
package com.drarolin.sniperhero;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class SniperGameDesktop {
	public static void main (String[] argv) {
		new LwjglApplication(new SniperGame(null), "Sniper Hero", 800, 480, false);
	}
}
