/*
 * start launches the game once and swaps in recording handlers and an input proxy. Every other
 * helper reaches game state through on, because the game's objects belong to the render thread.
 * tap, click and moveOntoSperm drive play, and waitFor polls for the outcome.
 */
package com.sellelia.zombie.game;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.sellelia.zombie.handlers.StandInHandler;
import com.sellelia.zombiesperm.DesktopLauncher;
import com.sellelia.zombiesperm.MainZombieSperm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game once through its desktop launcher (under the temporary home that the build sets)
 * and runs test code on its render thread. Touches and SPACE come from the flags below; the
 * handlers' calls and recorded sounds land in calls.
 */
class GameApp {
	/**
	 * Filled on the render thread and read by the test thread, hence a copy-on-write list.
	 */
	static final List<String> calls = new CopyOnWriteArrayList<String>();
	static volatile boolean justTouched, space;
	static MainZombieSperm game;

	/**
	 * The early return lets every test class call it and share the first launch.
	 */
	static synchronized void start() throws Exception {
		if (game != null)
			return;
		// Written before launch in the path and XML form of the LWJGL backend's preferences, so
		// the game starts with best 123 and played 6.
		Properties saved = new Properties();
		saved.setProperty("bestScore", "123");
		saved.setProperty("numVecesJugadas", "6");
		prefsFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(prefsFile())) {
			saved.storeToXML(out, null);
		}
		DesktopLauncher.main(new String[0]);
		game = (MainZombieSperm) ((LwjglApplication) Gdx.app).getApplicationListener();
		// Swapped on the render thread after the game was created with the launcher's handler, so
		// only calls made from now on are recorded.
		on(() -> {
			StandInHandler handler = new StandInHandler() {
				@Override
				protected void log(String call) {
					super.log(call);
					calls.add(call);
				}
			};
			game.reqHandler = handler;
			game.gameServiceHandler = handler;
			final Input real = Gdx.input;
			// justTouched answers both touch queries, and space answers only for SPACE; everything
			// else goes to the real input, so the input processor still works.
			Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(),
					new Class<?>[] { Input.class }, (proxy, method, args) -> {
						switch (method.getName()) {
						case "justTouched":
							return justTouched;
						case "isTouched":
							return justTouched;
						case "isKeyPressed":
							return space && (Integer) args[0] == Keys.SPACE;
						default:
							return method.invoke(real, args);
						}
					});
			return null;
		});
	}

	static File prefsFile() {
		return new File(System.getProperty("user.home"), ".prefs/com.sellelia.zombiesperm");
	}

	static Properties savedPrefs() throws Exception {
		Properties saved = new Properties();
		try (InputStream in = new FileInputStream(prefsFile())) {
			saved.loadFromXML(in);
		}
		return saved;
	}

	/** The process's resident memory, Java and native, once the garbage has been collected. */
	static long residentKb() throws Exception {
		System.gc();
		Thread.sleep(200);
		// Reads /proc, so this works only on Linux; VmRSS is given in kB, and stripping the
		// non-digits leaves the number.
		for (String line : Files.readAllLines(Paths.get("/proc/self/status")))
			if (line.startsWith("VmRSS:"))
				return Long.parseLong(line.replaceAll("\\D", ""));
		throw new AssertionError("no VmRSS");
	}

	/** Runs the task on the render thread and hands back its result or its failure. */
	@SuppressWarnings("unchecked")
	static <T> T on(final Callable<T> task) throws Exception {
		// Slot 0 takes the result and slot 1 any throwable; the latch makes both visible to this
		// thread.
		final Object[] result = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = task.call();
			} catch (Throwable t) {
				result[1] = t;
			}
			done.countDown();
		});
		// Calling this from the render thread would wait behind the current frame until the ten
		// seconds ran out.
		assertTrue("the render thread did not run the task", done.await(10, TimeUnit.SECONDS));
		if (result[1] != null)
			throw new AssertionError(result[1]);
		return (T) result[0];
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to a hundred checks 50 ms apart, about five seconds, then one last check that fails
		// the test.
		for (int i = 0; i < 100 && !on(condition); i++)
			Thread.sleep(50);
		assertTrue(on(condition));
	}

	/** A touch that the screens see as justTouched for exactly one frame. */
	static void tap() throws Exception {
		on(() -> {
			justTouched = true;
			// A runnable posted while runnables are being run waits for the next frame, so the
			// flag is cleared after one frame.
			Gdx.app.postRunnable(() -> justTouched = false);
			return null;
		});
	}

	/** Presses and releases the actor's middle through the screen's input processor. */
	static void click(final Actor actor) throws Exception {
		on(() -> {
			Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			// Stage y grows upward and touch y downward, so y is flipped against the 480-pixel
			// window height.
			Gdx.input.getInputProcessor().touchDown((int) at.x, 480 - (int) at.y, 0, Input.Buttons.LEFT);
			Gdx.input.getInputProcessor().touchUp((int) at.x, 480 - (int) at.y, 0, Input.Buttons.LEFT);
			return null;
		});
	}

	/** A stand-in of the type that does nothing but record "name.method" in calls. */
	static <T> T recorder(final String name, Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					calls.add(name + "." + method.getName());
					// Long-returning methods such as Sound.play get 0, since a null would fail
					// when unboxed; all other methods get null.
					return method.getReturnType() == long.class ? 0L : null;
				}));
	}

	static Body bodyOf(WorldGame world, Object userData) {
		Array<Body> bodies = new Array<Body>();
		world.oWorldBox.getBodies(bodies);
		for (Body body : bodies)
			if (body.getUserData() == userData)
				return body;
		throw new AssertionError("no body for " + userData);
	}

	/** Puts the object's body onto the sperm, so that they touch in the next step. */
	static void moveOntoSperm(WorldGame world, Object userData) {
		bodyOf(world, userData).setTransform(world.oSperm.position, 0);
	}

	static GameScreen showGame() throws Exception {
		return on(() -> {
			game.setScreen(new GameScreen(game));
			return (GameScreen) game.getScreen();
		});
	}

	static GameScreen runningGame() throws Exception {
		GameScreen screen = showGame();
		tap();
		waitFor(() -> GameScreen.state == GameScreen.STATE_RUNNING);
		// Cleared once the game is running, so tests see only the calls caused by their own
		// actions.
		calls.clear();
		return screen;
	}

	/** A Random whose draws the test sets. */
	static class FixedRandom extends Random {
		/**
		 * These are 0 and false until the test sets them; the bound given to nextInt is ignored.
		 */
		int next;
		boolean yes;

		@Override
		public int nextInt(int bound) {
			return next;
		}

		@Override
		public boolean nextBoolean() {
			return yes;
		}
	}
}
