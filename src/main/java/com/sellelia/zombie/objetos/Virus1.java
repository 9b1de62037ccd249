/*
 * Poolable obstacle whose position follows a Box2D body. reset clears nothing, so init is what
 * restores position, state, timer and tipo when an instance is taken from a pool.
 */
package com.sellelia.zombie.objetos;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Pool;

public class Virus1 implements Pool.Poolable {
	public static final int TIPO_1 = 0;
	public static final int TIPO_2 = 1;
	public static final int TIPO_MANGO = 2;
	
	public static float RADIUS = 0.2f;
	
	public static float VELOCITY_X = -2f;
	public static float VELOCITY_X_SPERM_HURT = -1f;
	
	public Vector2 position = new Vector2();
	
	public static int STATE_NORMAL = 0;
	public static int STATE_BEATEN = 1;
	public static int STATE_DEAD = 2;

	
	public int state, tipo;
	public float stateTime;

	public void init(float x, float y, int tipo) {
		position.set(x, y);
		stateTime = 0;
		state = STATE_NORMAL;
		this.tipo = tipo;
	}

	/**
	 * Copies the body position and advances stateTime; state is never changed here.
	 */
	public void update(float deltaTime, Body body) {
		position.x = body.getPosition().x;
		position.y = body.getPosition().y;
		stateTime += deltaTime;
	}

	@Override
	public void reset() {
	}
}
