/*
 * All tests share the one window that start opens and run in name order, so job01 sees the game
 * just as launched. Each test reads its values on the render thread through on. Sounds, Gdx.app,
 * the background or the batch are swapped for recorders and put back in the same task.
 */
package com.sellelia.zombie.game;

import static com.sellelia.zombie.game.GameApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.sellelia.zombie.objetos.Sperm;
import com.sellelia.zombie.objetos.SpermZombie;
import com.sellelia.zombie.parallax.ParallaxBackground;
import com.sellelia.zombie.parallax.ParallaxLayer;
import com.sellelia.zombie.screens.MainMenuScreen;
import com.sellelia.zombiesperm.Assets;
import com.sellelia.zombiesperm.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One test a job of the game, played through the window that the launcher opens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest {

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	@Before
	public void clearCalls() {
		calls.clear();
	}

	@Test
	public void job01_startShowsTheMenuWithMusicAndTheSavedSettings() throws Exception {
		// 123 and 6 are the values start wrote to the preferences before launch, and three actors
		// is the menu as first shown.
		assertEquals("800x480 MainMenuScreen 3 actors, music looping, best 123, played 6", on(() ->
				Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight() + " "
				+ game.getScreen().getClass().getSimpleName() + " " + game.stage.getActors().size
				+ " actors, music " + (Assets.musca.isLooping() ? "looping" : "once")
				+ ", best " + Settings.bestScore + ", played " + Settings.numVecesJugadas));
	}

	@Test
	public void job02_spanishLocaleTakesTheSpanishLabels() throws Exception {
		// Assets.load picks region names by the default locale, so it is run again after each
		// change.
		Callable<String> load = () -> {
			Assets.load();
			return Assets.touchScreen.name + ", " + Assets.tryAgain.name + ", " + Assets.leaderBoards.name
					+ ", " + Assets.bestScore.name + ", " + Assets.actualScore.name;
		};
		Locale.setDefault(new Locale("es"));
		try {
			assertEquals("Menu/tocalaPantalla, Menu Perdedor/Reintentar, Menu Perdedor/Lideres, "
					+ "Menu Perdedor/mejor, Menu Perdedor/puntaje", on(load));
		} finally {
			// Set back to English rather than to the earlier default, so later tests load the
			// English names.
			Locale.setDefault(Locale.ENGLISH);
		}
		assertEquals("Menu/touchScreen, Menu Perdedor/Try Again, Menu Perdedor/LeaderBoards, "
				+ "Menu Perdedor/best, Menu Perdedor/score", on(load));
	}

	@Test
	public void job03_menuTouchOpensAGameAndEscapeQuits() throws Exception {
		on(() -> {
			game.setScreen(new MainMenuScreen(game));
			return null;
		});
		tap();
		// On the frame of the tap the menu is still shown, now with a fourth actor; the game
		// screen follows a little later.
		assertTrue(on(() -> game.getScreen() instanceof MainMenuScreen && game.stage.getActors().size == 4));
		waitFor(() -> game.getScreen() instanceof GameScreen);
		on(() -> {
			game.setScreen(new MainMenuScreen(game));
			Application app = Gdx.app;
			// Gdx.app is a recorder while ESCAPE goes through, so exit is recorded instead of
			// closing the window that later tests use; finally puts the real one back.
			Gdx.app = recorder("app", Application.class);
			try {
				Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE);
			} finally {
				Gdx.app = app;
			}
			return null;
		});
		assertTrue(calls.toString(), calls.contains("app.exit"));
	}

	@Test
	public void job04_newGameWaitsForATouch() throws Exception {
		final GameScreen screen = showGame();
		// Gives the ready screen frames to run: stateTime over 0.2 shows the sperm animates while
		// it waits for the touch, and the score stays 0.
		Thread.sleep(300);
		assertEquals("ready at [2.5:2.4], score 0.0, animating true", on(() -> "ready at "
				+ screen.oWorld.oSperm.position + ", score " + screen.oWorld.score + ", animating "
				+ (GameScreen.state == GameScreen.STATE_READY && screen.oWorld.oSperm.stateTime > 0.2f)));
		tap();
		waitFor(() -> GameScreen.state == GameScreen.STATE_RUNNING);
	}

	@Test
	public void job05_playSwimsWhileHeldAndShowsDistanceAndAdn() throws Exception {
		final GameScreen screen = runningGame();
		final Sperm sperm = screen.oWorld.oSperm;
		on(() -> {
			Assets.wing = recorder("wing", Sound.class);
			// space makes the proxy report SPACE as held, and keyDown sends the key event as well.
			space = true;
			Gdx.input.getInputProcessor().keyDown(Keys.SPACE);
			return null;
		});
		Thread.sleep(300);
		// While the key is held the body rises and tilts up; 600 ms after release it falls and
		// tilts down, and the distance has grown.
		assertTrue(on(() -> bodyOf(screen.oWorld, sperm).getLinearVelocity().y > 0 && sperm.angleDeg > 0));
		space = false;
		Thread.sleep(600);
		assertTrue(on(() -> bodyOf(screen.oWorld, sperm).getLinearVelocity().y < 0 && sperm.angleDeg < 0
				&& screen.oWorld.score > 0));
		assertEquals("[wing.play]", calls.toString());

		final List<Float> scrolls = new ArrayList<Float>();
		final List<String> drawn = new ArrayList<String>();
		on(() -> {
			ParallaxBackground background = Assets.parallaxFondo;
			SpriteBatch batch = screen.batcher;
			// The swaps record the delta the background receives and the names drawn at y 438, the
			// row the counters sit on; both are put back before the task ends.
			Assets.parallaxFondo = new ParallaxBackground(new ParallaxLayer[0], 800, 480, new Vector2()) {
				@Override
				public void render(float delta) {
					scrolls.add(delta);
				}
			};
			screen.batcher = new SpriteBatch() {
				@Override
				public void draw(TextureRegion region, float x, float y, float width, float height) {
					if (y == 438)
						drawn.add(((AtlasRegion) region).name);
				}
			};
			screen.oWorld.score = 19.5f;
			screen.oWorld.ADN = 9;
			// Three draws of 0.5 s: normal gives 0.5 to the background, super speed 3.5 (seven
			// times as much) and hurt 0, as the assert on scrolls shows.
			screen.draw(0.5f);
			sperm.superSpeed();
			screen.draw(0.5f);
			sperm.getHurt();
			screen.draw(0.5f);
			Assets.parallaxFondo = background;
			screen.batcher = batch;
			return null;
		});
		assertEquals("[0.5, 3.5, 0.0]", scrolls.toString());
		// The first five names come from the first draw: score 19.5 as digits 1 and 9 and the mts
		// label, then ADN 9 as digit 9 and the ADN icon.
		assertEquals("[Fonts/num1, Fonts/num9, Fonts/mts, Fonts/num9, Boosters/Adn/adn1]",
				drawn.subList(0, 5).toString());
	}

	@Test
	public void job06_virusComesAndHurts() throws Exception {
		final GameScreen screen = runningGame();
		final WorldGame world = screen.oWorld;
		waitFor(() -> world.arrVirus1.size > 0);
		final float limit = on(() -> {
			world.oSperm.superSpeed();
			// superSpeed is set first so the test can show that the virus hit ends it; the limit
			// is read before the hit, which raises it by 0.1.
			moveOntoSperm(world, world.arrVirus1.first());
			return SpermZombie.positionMaxX;
		});
		waitFor(() -> world.oSperm.state == Sperm.STATE_HURT);
		assertFalse(world.oSperm.isSuperSpeed);
		assertEquals(0.1f, on(() -> SpermZombie.positionMaxX) - limit, 0.01f);
	}

	@Test
	public void job07_pickupsGiveAdnAndSuperSpeed() throws Exception {
		final WorldGame world = runningGame().oWorld;
		final FixedRandom random = new FixedRandom();
		// yes lets a pickup spawn once timeToSpawnBoost is at TIME_TO_SPAWN_BOOST; next 0 gives
		// the ADN kind and next 1 the capsule, as the asserts on ADN and isSuperSpeed show.
		random.yes = true;
		on(() -> {
			Assets.adnS = recorder("adn", Sound.class);
			Assets.boost = recorder("boost", Sound.class);
			world.oRan = random;
			world.timeToSpawnBoost = world.TIME_TO_SPAWN_BOOST;
			return null;
		});
		waitFor(() -> world.arrBoost.size == 1);
		on(() -> {
			moveOntoSperm(world, world.arrBoost.first());
			return null;
		});
		waitFor(() -> world.ADN == 1 && world.arrBoost.size == 0);

		random.next = 1;
		on(() -> world.timeToSpawnBoost = world.TIME_TO_SPAWN_BOOST);
		waitFor(() -> world.arrBoost.size == 1);
		final float limit = on(() -> {
			moveOntoSperm(world, world.arrBoost.first());
			return SpermZombie.positionMaxX;
		});
		waitFor(() -> world.oSperm.isSuperSpeed);
		// The capsule moves positionMaxX back by 0.05, the opposite way to a virus hit.
		assertEquals(-0.05f, on(() -> SpermZombie.positionMaxX) - limit, 0.01f);
		assertEquals("[adn.play, boost.play]", calls.toString());
	}

	@Test
	public void job08_zombiesChaseFromTheLeft() throws Exception {
		final WorldGame world = runningGame().oWorld;
		final float[] start = on(() -> {
			float[] x = new float[world.arrSpermZombie.size];
			for (int i = 0; i < x.length; i++)
				x[i] = world.arrSpermZombie.get(i).position.x;
			return x;
		});
		// There are 25 zombies, all starting left of x 0 and all further right half a second
		// later.
		assertEquals(25, start.length);
		Thread.sleep(500);
		on(() -> {
			for (int i = 0; i < start.length; i++) {
				assertTrue(start[i] < 0);
				assertTrue(world.arrSpermZombie.get(i).position.x > start[i]);
			}
			return null;
		});
	}

	/**
	 * Reaches game over by putting the first zombie on the sperm; the short sleep lets the
	 * game-over frames run before the tests click its buttons.
	 */
	static GameScreen gameOver() throws Exception {
		final GameScreen screen = runningGame();
		on(() -> {
			moveOntoSperm(screen.oWorld, screen.oWorld.arrSpermZombie.first());
			return null;
		});
		waitFor(() -> GameScreen.state == GameScreen.STATE_GAME_OVER);
		Thread.sleep(100);
		return screen;
	}

	@Test
	public void job09_zombieTouchEndsTheGame() throws Exception {
		final GameScreen screen = runningGame();
		on(() -> {
			Assets.aMy = recorder("aMy", Sound.class);
			// Best 10 against a score of 1000 makes this a new best, so the asserts see both the
			// submitted score and the saved best.
			Settings.bestScore = 10;
			Settings.bestAdn = 0;
			screen.oWorld.score = 1000;
			screen.oWorld.ADN = 3;
			moveOntoSperm(screen.oWorld, screen.oWorld.arrSpermZombie.first());
			return null;
		});
		waitFor(() -> GameScreen.state == GameScreen.STATE_GAME_OVER);
		// The order is the death sound, the score submitted as a whole number, then the banner.
		assertEquals("[aMy.play, submitScore(1000), showAdBanner()]", calls.toString());
		assertEquals("best 1000 m, 3 ADN; 4 actors", on(() -> "best " + Settings.bestScore + " m, "
				+ Settings.bestAdn + " ADN; " + game.stage.getActors().size + " actors"));
		assertTrue(on(() -> screen.gameOver.getStage() != null && screen.aScore.getStage() != null));
	}

	@Test
	public void job10_tryAgainStartsANewGameWithAnAdEveryFourth() throws Exception {
		final GameScreen over = gameOver();
		// With numVecesJugadas at 3 the try-again shows the interstitial, while a screen set
		// directly through showGame does not.
		on(() -> Settings.numVecesJugadas = 3);
		click(over.btTryAgain);
		waitFor(() -> game.getScreen() != over && GameScreen.state == GameScreen.STATE_READY);
		assertTrue(calls.toString(), calls.contains("showInterstitial()"));
		calls.clear();
		showGame();
		assertFalse(calls.contains("showInterstitial()"));

		// Each try-again builds a new screen and physics world; the hidden ones give their native
		// memory back, so after a warm-up a hundred more tries stay well under 100 worlds' worth
		// (about 14 MB) in the steadiest of three rounds.
		Callable<Object> hundredTries = () -> {
			for (int i = 0; i < 100; i++)
				game.setScreen(new GameScreen(game));
			return null;
		};
		on(hundredTries);
		on(hundredTries);
		long least = Long.MAX_VALUE;
		for (int round = 0; round < 3; round++) {
			long before = residentKb();
			on(hundredTries);
			least = Math.min(least, residentKb() - before);
		}
		// The least growth over three rounds must stay under 7000 kB, about half of what a hundred
		// kept worlds would take.
		assertTrue(least + " kB", least < 7000);
	}

	@Test
	public void job11_leaderboardSignsInThenOpens() throws Exception {
		final GameScreen over = gameOver();
		on(() -> {
			// Signed out first, so the first click must sign in and the second, now signed in,
			// opens the leaderboard.
			game.gameServiceHandler.signOutGPGS();
			return null;
		});
		calls.clear();
		click(over.btLeaderboard);
		click(over.btLeaderboard);
		assertEquals("[signInGPGS(), getLeaderboard()]", calls.toString());
	}

	@Test
	public void job12_escapeGoesBackToTheMenu() throws Exception {
		gameOver();
		calls.clear();
		// ESCAPE on the game-over screen returns to the menu and hides the banner that game over
		// showed.
		on(() -> Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE));
		waitFor(() -> game.getScreen() instanceof MainMenuScreen);
		assertTrue(calls.toString(), calls.contains("hideAdBanner()"));
	}

	@Test
	public void job13_settingsAreSavedOnScreenChangeAndReadBack() throws Exception {
		on(() -> {
			Settings.bestScore = 456;
			Settings.numVecesJugadas = 7;
			// Setting a screen saves Settings, checked by reading the file from disk; load then
			// restores the same values after they are zeroed.
			game.setScreen(new MainMenuScreen(game));
			return null;
		});
		assertEquals("456 7", savedPrefs().getProperty("bestScore") + " " + savedPrefs().getProperty("numVecesJugadas"));
		assertEquals("456 7", on(() -> {
			Settings.bestScore = 0;
			Settings.numVecesJugadas = 0;
			Settings.load();
			return Settings.bestScore + " " + Settings.numVecesJugadas;
		}));
	}
}
