/*
 * Each test builds its own WorldGame inside one on task and steps it with fixed times, so
 * durations such as 0.8 s come out as step counts. The window from start only supplies the render
 * thread and assets.
 */
package com.sellelia.zombie.game;

import static com.sellelia.zombie.game.GameApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.sellelia.zombie.objetos.Sperm;
import com.sellelia.zombie.objetos.SpermZombie;
import com.sellelia.zombie.objetos.Virus1;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on, on worlds of their own stepped with fixed times on the render thread. */
public class WorldRulesTest {

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	/**
	 * jump is passed on every step, as if the key were held the whole time.
	 */
	static void run(WorldGame world, int steps, float delta, boolean jump) {
		for (int i = 0; i < steps; i++)
			world.update(delta, jump);
	}

	@Test
	public void distanceGrowsFifteenASecondAndThreeTimesThatInSuperSpeed() throws Exception {
		assertEquals("15.0 60.0", on(() -> {
			WorldGame world = new WorldGame();
			// Four quarter-seconds make one second, or 15; another second in super speed adds 45,
			// three times as much, for 60.
			run(world, 4, 0.25f, false);
			float normal = world.score;
			world.oSperm.superSpeed();
			run(world, 4, 0.25f, false);
			return normal + " " + world.score;
		}));
	}

	@Test
	public void hurtWeakensJumpsAndSlowsTheWorldForPointEightSeconds() throws Exception {
		assertEquals("0.75 -1.0 HURT, 3.0 -2.0 NORMAL", on(() -> {
			WorldGame world = new WorldGame();
			// One step first, so that a virus exists to read.
			world.update(0.05f, false);
			Body sperm = bodyOf(world, world.oSperm), virus = bodyOf(world, world.arrVirus1.first());
			world.oSperm.getHurt();
			// 15 steps of 0.05 s are 0.75 s: still hurt, with jump speed 0.75 against 3.0 and
			// virus speed -1 against -2; four more steps reach 0.95 s, past 0.8, and both are back
			// to normal.
			run(world, 15, 0.05f, true);
			String hurt = sperm.getLinearVelocity().y + " " + virus.getLinearVelocity().x + " "
					+ (world.oSperm.state == Sperm.STATE_HURT ? "HURT" : "NORMAL");
			run(world, 4, 0.05f, true);
			return hurt + ", " + sperm.getLinearVelocity().y + " " + virus.getLinearVelocity().x + " "
					+ (world.oSperm.state == Sperm.STATE_HURT ? "HURT" : "NORMAL");
		}));
	}

	@Test
	public void superSpeedLastsFiveSeconds() throws Exception {
		assertEquals("true false", on(() -> {
			WorldGame world = new WorldGame();
			Body body = bodyOf(world, world.oSperm);
			world.oSperm.superSpeed();
			// Ten half-seconds reach 5.0 s and keep super speed; the eleventh, at 5.5 s, ends it.
			for (int i = 0; i < 10; i++)
				world.oSperm.update(0.5f, body);
			boolean during = world.oSperm.isSuperSpeed;
			world.oSperm.update(0.5f, body);
			return during + " " + world.oSperm.isSuperSpeed;
		}));
	}

	@Test
	public void virusesComeEveryThreeQuartersOfASecondAndPickupsHalfTheTimes() throws Exception {
		assertEquals("4 viruses 0 pickups, 6 viruses 1 pickups, gone and pooled", on(() -> {
			WorldGame world = new WorldGame();
			FixedRandom random = new FixedRandom();
			world.oRan = random;
			// With nextBoolean false no pickup comes in the first 1.75 s; with it true one comes
			// by 3.5 s.
			run(world, 7, 0.25f, false);
			String first = world.arrVirus1.size + " viruses " + world.arrBoost.size + " pickups";
			random.yes = true;
			run(world, 7, 0.25f, false);
			String second = world.arrVirus1.size + " viruses " + world.arrBoost.size + " pickups";
			Virus1 virus = world.arrVirus1.first();
			// Moved past the left edge, the virus is removed and marked dead within two small
			// steps; 0.75 s later the next spawn takes the same object back from the pool.
			bodyOf(world, virus).setTransform(-2.5f, 2, 0);
			run(world, 2, 0.01f, false);
			boolean gone = !world.arrVirus1.contains(virus, true) && virus.state == Virus1.STATE_DEAD;
			run(world, 75, 0.01f, false);
			return first + ", " + second + (gone && world.arrVirus1.contains(virus, true) ? ", gone and pooled" : "");
		}));
	}

	@Test
	public void zombiesChaseUpToALimitThatGrowsOnTheFloor() throws Exception {
		on(() -> {
			WorldGame world = new WorldGame();
			SpermZombie zombie = world.arrSpermZombie.first();
			Body body = bodyOf(world, zombie);
			run(world, 20, 0.05f, false);
			assertTrue(world.tocandoPiso);
			assertTrue(body.getLinearVelocity().x > 0);
			float limit = SpermZombie.positionMaxX;
			run(world, 10, 0.1f, false);
			// A second on the floor, ten steps of 0.1, raises the limit by 0.05.
			assertEquals(0.05f, SpermZombie.positionMaxX - limit, 0.001f);
			// Set far to the left so the zombie is past it and turns back; three steps with jump
			// held then clear tocandoPiso.
			SpermZombie.positionMaxX = -20;
			run(world, 1, 0.05f, false);
			assertTrue(body.getLinearVelocity().x < 0);
			run(world, 3, 0.05f, true);
			assertFalse(world.tocandoPiso);
			return null;
		});
	}

	@Test
	public void zombiesThinkForASecondOnOneDrawInFifty() throws Exception {
		assertEquals("false true true false", on(() -> {
			WorldGame world = new WorldGame();
			SpermZombie zombie = world.arrSpermZombie.first();
			Body body = bodyOf(world, zombie);
			FixedRandom random = new FixedRandom();
			// With every nextInt at 1, isThinking after the 6th, 7th, 9th and 10th half-second
			// updates is false, true, true, false, so thinking starts and ends within that span.
			random.next = 1;
			String seen = "";
			for (int i = 0; i < 10; i++) {
				zombie.update(0.5f, body, world.oSperm.position, random);
				if (i == 5 || i == 6 || i == 8 || i == 9)
					seen += (seen.isEmpty() ? "" : " ") + zombie.isThinking;
			}
			return seen;
		}));
	}
}
