/*
 * Keeps the unlock flags for three guns and six scenes in static fields backed by a libGDX
 * Preferences store. load copies each stored value into its field and uses false for absent keys.
 * Each setter writes the field and the store together and flushes at once, so both match after
 * every call. The store opens when the class is first used, which must be after the libGDX
 * application exists.
 */
package com.drarolin.sniperhero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	static Preferences prefs = Gdx.app.getPreferences(".sniperherozombiedata"); 
	
	public static boolean gun1,gun2,gun3;
	public static boolean scene1,scene2,scene3,scene4,scene5,scene6;
	
	public static void load () {
		gun1 = prefs.getBoolean("gun1", false);
		gun2 = prefs.getBoolean("gun2", false);
		gun3 = prefs.getBoolean("gun3", false);
				
		
		scene1 = prefs.getBoolean("scene1", false);
		scene2 = prefs.getBoolean("scene2", false);
		scene3 = prefs.getBoolean("scene3", false);
		scene4 = prefs.getBoolean("scene4", false);
		scene5 = prefs.getBoolean("scene5", false);
		scene6 = prefs.getBoolean("scene6", false);

	}	
	
	
	
	/**
	 * Each setter flushes on its own, so the change is saved right away; its key string is the
	 * same one load reads.
	 */
	public static void setGun1(boolean b) {
		gun1 = b;
		prefs.putBoolean("gun1", b);
		prefs.flush();				
	}
	
	public static void setGun2(boolean b) {
		gun2 = b;
		prefs.putBoolean("gun2", b);
		prefs.flush();						
	}
	
	public static void setGun3(boolean b) {
		gun3 = b;
		prefs.putBoolean("gun3", b);
		prefs.flush();						
				
	}
	

	
	public static void setScene1(boolean b) {
		scene1 = b;
		prefs.putBoolean("scene1", b);
		prefs.flush();						
				
	}	
	public static void setScene2(boolean b) {
		scene2 = b;
		prefs.putBoolean("scene2", b);
		prefs.flush();						
				
	}	
	public static void setScene3(boolean b) {
		scene3 = b;
		prefs.putBoolean("scene3", b);
		prefs.flush();						
				
	}	
	public static void setScene4(boolean b) {
		scene4 = b;
		prefs.putBoolean("scene4", b);
		prefs.flush();						
				
	}	
	public static void setScene5(boolean b) {
		scene5 = b;
		prefs.putBoolean("scene5", b);
		prefs.flush();						
				
	}	
	public static void setScene6(boolean b) {
		scene6 = b;
		prefs.putBoolean("scene6", b);
		prefs.flush();						
				
	}		
	
	
}
