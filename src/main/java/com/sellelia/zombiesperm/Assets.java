/*
 * Loads the game's graphics, sounds and music once into public static fields that other code reads
 * directly. load() opens a single texture atlas and picks the menu text region names by language.
 * It then builds frame animations, digit regions, nine-patch drawables and a three-layer parallax
 * background from that atlas. Finally it creates the sound effects, loads saved settings and
 * starts looping background music. It uses Gdx.files and Gdx.audio, so it must run once the libGDX
 * application exists; MainZombieSperm.create calls it before showing the first screen.
 */
package com.sellelia.zombiesperm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.sellelia.zombie.idiomas.IdiomasManager;
import com.sellelia.zombie.parallax.ParallaxBackground;
import com.sellelia.zombie.parallax.ParallaxLayer;

public class Assets {
	// Player:
	public static Animation sperm, spermZombie;
	// Enemigos:
	public static Animation virus1, virus2, mango;
	// Items:
	public static TextureAtlas.AtlasRegion capsulta, burbuja;
	/**
	 * Pickup animation; it is built from four frames later in load().
	 */
	public static Animation ADN;
	// Misc:
	public static TextureAtlas.AtlasRegion tituloApp, charM, tiarDoit, touchScreen,
			tryAgain, leaderBoards, bestScore, actualScore, leaderBoardsIcon,
			spermIcon;
	/**
	 * These come from nine patches with 1-pixel fixed left and right columns and no fixed top or
	 * bottom rows, so the region stretches to any size.
	 */
	public static NinePatchDrawable blanco, negro, dim;
	// fonts
	public static BitmapFont font = new BitmapFont();
	/**
	 * Large digit regions, one field per digit, read from "Fonts/numN" names.
	 */
	public static TextureAtlas.AtlasRegion num0, num1, num2, num3, num4, num5, num6, num7,
			num8, num9;
	/**
	 * Small digit regions, read from the plain "Fonts/N" names.
	 */
	public static TextureAtlas.AtlasRegion num0small, num1small, num2small, num3small,
			num4small, num5small, num6small, num7small, num8small, num9small;

	// fondos
	public static ParallaxBackground parallaxFondo;

	// Sonidos
	public static Sound wing, boost, adnS, aMy;

	// Músicas
	public static Music musca;

	public static void load() {

		// Textos en español o en inglés
		IdiomasManager idioma = new IdiomasManager();
		// The names default to English and are replaced only when the current language is "es", so
		// any other language falls back to English.
		String touchTxt, tryTxt, leaderTxt, bestTxt, actualTxt;
		touchTxt = "Menu/touchScreen";
		tryTxt = "Menu Perdedor/Try Again";
		leaderTxt = "Menu Perdedor/LeaderBoards";
		bestTxt = "Menu Perdedor/best";
		actualTxt = "Menu Perdedor/score";
		if (idioma.idiomaActualEs("es")) {
			touchTxt = "Menu/tocalaPantalla";
			tryTxt = "Menu Perdedor/Reintentar";
			leaderTxt = "Menu Perdedor/Lideres";
			bestTxt = "Menu Perdedor/mejor";
			actualTxt = "Menu Perdedor/puntaje";
		}
		// Every region and animation below is taken from this one atlas.
		TextureAtlas world = new TextureAtlas(
				Gdx.files.internal("data/atlasMap.txt"));

		// Actualizamos los frames de la animacion :

		TextureAtlas.AtlasRegion a1, a2, a3, a4, a5, a6;
		// Animaciones de objetos y personajes
		a1 = world.findRegion("Personajes/sperm");
		a2 = world.findRegion("Personajes/sperm2");
		a3 = world.findRegion("Personajes/sperm3");
		a4 = world.findRegion("Personajes/sperm4");

		// There are four frames at 0.05 s each, so one pass lasts 0.2 s.
		sperm = new Animation(0.05f, a1, a2, a3, a4);

		a1 = world.findRegion("Enemigos/Zombie/zombie");
		a2 = world.findRegion("Enemigos/Zombie/zombie2");
		a3 = world.findRegion("Enemigos/Zombie/zombie3");

		// There are three frames at 0.05 s, giving a 0.15 s pass.
		spermZombie = new Animation(.05f, a1, a2, a3);

		a1 = world.findRegion("Enemigos/enemigoNaranja/1");
		a2 = world.findRegion("Enemigos/enemigoNaranja/2");
		a3 = world.findRegion("Enemigos/enemigoNaranja/3");
		a4 = world.findRegion("Enemigos/enemigoNaranja/4");
		a5 = world.findRegion("Enemigos/enemigoNaranja/5");

		// The frames run 1 to 5 and back through 4, 3 and 2, so when looped the animation bounces
		// without repeating either end frame. Eight frames at 0.125 s give a 1 s cycle.
		virus1 = new Animation(0.125f, a1, a2, a3, a4, a5, a4, a3, a2);

		a1 = world.findRegion("Enemigos/enemigoVerde/enemigo1");
		a2 = world.findRegion("Enemigos/enemigoVerde/enemigo2");
		a3 = world.findRegion("Enemigos/enemigoVerde/enemigo3");
		a4 = world.findRegion("Enemigos/enemigoVerde/enemigo4");
		a5 = world.findRegion("Enemigos/enemigoVerde/enemigo5");
		a6 = world.findRegion("Enemigos/enemigoVerde/enemigo6");
		// There are six frames at 0.075 s, giving a 0.45 s pass.
		virus2 = new Animation(0.075f, a1, a2, a3, a4, a5, a6);

		a1 = world.findRegion("Enemigos/Mango/1");
		a2 = world.findRegion("Enemigos/Mango/2");
		a3 = world.findRegion("Enemigos/Mango/3");
		a4 = world.findRegion("Enemigos/Mango/4");
		a5 = world.findRegion("Enemigos/Mango/5");
		a6 = world.findRegion("Enemigos/Mango/6");
		// This uses the same timing as virus2: six frames at 0.075 s.
		mango = new Animation(0.075f, a1, a2, a3, a4, a5, a6);

		// Boosters y enemigos
		capsulta = world.findRegion("Boosters/capsula");
		burbuja = world.findRegion("Enemigos/burbuja");
		a1 = world.findRegion("Boosters/Adn/adn1");
		a2 = world.findRegion("Boosters/Adn/adn2");
		a3 = world.findRegion("Boosters/Adn/adn3");
		a4 = world.findRegion("Boosters/Adn/adn4");

		// ADN uses the same four-frame, 0.2 s timing as the player.
		ADN = new Animation(0.05f, a1, a2, a3, a4);

		// Numeros:
		num0 = world.findRegion("Fonts/num0");
		num1 = world.findRegion("Fonts/num1");
		num2 = world.findRegion("Fonts/num2");
		num3 = world.findRegion("Fonts/num3");
		num4 = world.findRegion("Fonts/num4");
		num5 = world.findRegion("Fonts/num5");
		num6 = world.findRegion("Fonts/num6");
		num7 = world.findRegion("Fonts/num7");
		num8 = world.findRegion("Fonts/num8");
		num9 = world.findRegion("Fonts/num9");
		charM = world.findRegion("Fonts/mts");

		num0small = world.findRegion("Fonts/0");
		num1small = world.findRegion("Fonts/1");
		num2small = world.findRegion("Fonts/2");
		num3small = world.findRegion("Fonts/3");
		num4small = world.findRegion("Fonts/4");
		num5small = world.findRegion("Fonts/5");
		num6small = world.findRegion("Fonts/6");
		num7small = world.findRegion("Fonts/7");
		num8small = world.findRegion("Fonts/8");
		num9small = world.findRegion("Fonts/9");

		// Componentes del Menu:
		tituloApp = world.findRegion("Menu/tituloJuego");
		tiarDoit = world.findRegion("Menu/tiarsoftDoit");
		// The region name depends on the language choice made at the start of load().
		touchScreen = world.findRegion(touchTxt);

		// Componentes del menu de perdedor
		tryAgain = world.findRegion(tryTxt);
		leaderBoards = world.findRegion(leaderTxt);
		bestScore = world.findRegion(bestTxt);
		actualScore = world.findRegion(actualTxt);
		leaderBoardsIcon = world.findRegion("Menu Perdedor/IconoLeaderBoards");
		spermIcon = world.findRegion("Menu Perdedor/Zperm Icon");

		blanco = new NinePatchDrawable(new NinePatch(
				world.findRegion("luz"), 1, 1, 0, 0));
		negro = new NinePatchDrawable(new NinePatch(
				world.findRegion("oscuridad"), 1, 1, 0, 0));
		// dim is a separate drawable object built from the same "oscuridad" region as negro.
		dim = new NinePatchDrawable(new NinePatch(
				world.findRegion("oscuridad"), 1, 1, 0, 0));

		// Fondos

		ParallaxLayer fondo0 = new ParallaxLayer(
				world.findRegion("Escenario/fondo-01"), new Vector2(5, 0),
				new Vector2(0, 0), new Vector2(-1.25f, 0), 800, 480);
		ParallaxLayer fondo1 = new ParallaxLayer(
				world.findRegion("Escenario/suelo"), new Vector2(8, 0),
				new Vector2(0, 0), new Vector2(-1.25f, 800), 800, 45);
		// The ceiling layer's second vector has y 435, and 435 plus its height of 45 equals the
		// 480 height used for the full background.
		ParallaxLayer fondo2 = new ParallaxLayer(
				world.findRegion("Escenario/techo"), new Vector2(8, 0),
				new Vector2(0, 435), new Vector2(-1.00f, 800), 800, 45);

		// The layers are passed in this order: background, floor, ceiling.
		ParallaxLayer[] parallax = { fondo0, fondo1, fondo2 };
		parallaxFondo = new ParallaxBackground(parallax, 800, 480, new Vector2(
				10f, 0f));

		// SONIDOS EN EL JUEGO
		wing = Gdx.audio.newSound(Gdx.files.internal("data/pop.mp3"));
		boost = Gdx.audio.newSound(Gdx.files.internal("data/arrive.mp3"));
		adnS = Gdx.audio.newSound(Gdx.files.internal("data/receive.mp3"));
		aMy = Gdx.audio.newSound(Gdx.files.internal("data/ohmy.mp3"));
		
		// Saved best score and play count are read here, before the music starts and before any
		// screen is shown.
		Settings.load();
		

		musca = Gdx.audio.newMusic(Gdx.files.internal("data/BlueSpace.mp3"));

		// Looping is set before play(), so the track restarts on its own when it ends and starts
		// as soon as loading finishes.
		musca.setLooping(true);
		musca.play();
		
	}

	/**
	 * Plays the sound at full volume (1). The returned instance id is dropped, so that playback
	 * can't be stopped or adjusted on its own.
	 */
	public static void playSound(Sound sound) {
		sound.play(1);
	}

}
