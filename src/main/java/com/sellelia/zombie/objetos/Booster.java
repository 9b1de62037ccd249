/*
 * Keeps a pickup's position, kind and state for the world: init sets them each time the object is
 * taken from the pool, and update copies the physics body's position in and adds the step's time
 * to stateTime.
 */
package com.sellelia.zombie.objetos;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Pool;

/**
 * A pickup: tipo 0 is an ADN and any other tipo the super-speed capsule. Like Virus1, init must be
 * called on every object taken from the pool.
 */
public class Booster implements Pool.Poolable {

	public static float RADIUS = 0.2f;

	public static float VELOCITY_X = -2f;

	public Vector2 position = new Vector2();

	public static int STATE_NORMAL = 0;
	public static int STATE_DEAD = 1;

	public int state, tipo;
	public float stateTime;

	/**
	 * Sets every field an earlier use left behind, since reset() changes nothing.
	 */
	public void init(float x, float y, int tipo) {
		position.set(x, y);
		stateTime = 0;
		state = STATE_NORMAL;
		this.tipo = tipo;
	}

	public void update(float deltaTime, Body body) {
		position.x = body.getPosition().x;
		position.y = body.getPosition().y;
		stateTime += deltaTime;
	}

	@Override
	public void reset() {
	}
}
