/*
 * Keeps the best score and games-played count in static fields backed by a libGDX Preferences
 * file. load copies the saved values into the fields, using 0 when a key is absent. guardar writes
 * both back and flushes them to storage.
 */
package com.sellelia.zombiesperm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	private static final String prefName = "com.sellelia.zombiesperm"; // nombre del
																	// archivo
																	// de
																	// config.
	private static final Preferences pref = Gdx.app.getPreferences(prefName);
	
	public static int MOSTRAR_ADD_CADA_N_INTENTOS=4;

	public static int bestScore = 0;

	public static int bestAdn = 0;

	public static int numVecesJugadas = 0;

	public Settings() {

	}

	public static void load() {

		bestScore = pref.getInteger("bestScore", 0);
		numVecesJugadas = pref.getInteger("numVecesJugadas", 0);

	}

	public static void guardar() {
		pref.putInteger("bestScore", bestScore);
		pref.putInteger("numVecesJugadas", numVecesJugadas);
		pref.flush();
	}

}
