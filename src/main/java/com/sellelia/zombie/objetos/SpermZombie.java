/*
 * Enemy that chases a target point. Each update records the angle toward the target, copies its
 * position from its Box2D body and sets a velocity proportional to the remaining distance. The
 * static positionMaxX is shared by every instance and reverses the horizontal pull once an enemy
 * passes it. A random timer occasionally flags a short thinking phase.
 */
package com.sellelia.zombie.objetos;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.Random;

public class SpermZombie {

	public static float positionMaxX;
	
	
	public static float DRAW_WIDTH = 0.9f;
	public static float DRAW_HEIGHT = 0.82f;
	
	
	public static float VELOCIDADX = 0.15f;
	public Vector2 position;
	
	
	public float stateTime, TIME_TO_THINK = 3f, timeToThink;
	public boolean isThinking;
	public float angleRad;

	public SpermZombie (float x, float y) {
		position = new Vector2(x, y);
		stateTime = 0;
		isThinking = false;
	}

	public void update(float deltaTime, Body body, Vector2 positionSperm, Random oRan) {
		
		// The angle is computed before the position is copied from the body, so it uses the
		// previous frame's position.
		angleRad = (float)Math.atan2(positionSperm.y - position.y, positionSperm.x - position.x);
		
		position.x = body.getPosition().x;
		position.y = body.getPosition().y;
		float vel = 0;
		if(position.x < positionMaxX)
			vel = VELOCIDADX;
		else
		vel = -VELOCIDADX;

			// Each axis gets 0.15 times the offset, so the enemy slows as it closes in; a target 2
			// units to the right gives 0.3 units/s, and past positionMaxX that becomes -0.3.
			body.setLinearVelocity((positionSperm.x - position.x)*vel, (positionSperm.y - position.y)*VELOCIDADX);
		
		
		timeToThink += deltaTime;
		if(timeToThink > TIME_TO_THINK){
			timeToThink = 0;
			// Every 3 s there is a 1 in 50 chance to start thinking; the else branch ends the
			// phase once more than 1 s has passed since the reset.
			if(oRan.nextInt(50) == 1){
				isThinking = true;
			}
		}else if(isThinking && timeToThink >1){
			isThinking = false;
		}
		stateTime += deltaTime;
	}
}
