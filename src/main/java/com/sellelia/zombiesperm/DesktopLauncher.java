/*
 * One StandInHandler object serves as both handlers the game takes, so both share one signed-in
 * flag.
 */
package com.sellelia.zombiesperm;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.sellelia.zombie.handlers.StandInHandler;

/**
 * Desktop start: an 800x480 window, with the stand-in for the phone's ad and game services.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		StandInHandler handler = new StandInHandler();
		new LwjglApplication(new MainZombieSperm(handler, handler), "Zombie Sperm", 800, 480, false);
	}
}
