/*
 * Player model that mirrors a Box2D body. Each update copies the body's position, clamps its
 * vertical speed to ±3, tilts the drawing angle with that speed and advances the timers. Outside
 * code triggers the hurt, dead and super-speed transitions through getHurt, die and superSpeed.
 * Each of these restarts the one shared stateTime, which update then uses to end the hurt state
 * and the speed boost.
 */
package com.sellelia.zombie.objetos;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class Sperm {
	public static final float WIDTH = 0.95f;
	public static final float HEIGHT = 0.30f;
	
	public static final float MAX_VELOCITY = 3f;
	private final int MAX_ANGLE_DEGREES = 20;
	
	public static final float DRAW_WIDTH = 0.97f;
	public static final float DRAW_HEIGHT = 0.32f;
	
	public static final float TIEMPO_HURT = 0.2f;
	public static final float TIEMPO_MUERTO = 0.75f;
	
	public static final float TIME_SUPER_SPEED = 5f;
	
	public static int STATE_NORMAL = 0;
	public static int STATE_HURT = 1;
	public static int STATE_DEAD = 2;
	
	public Vector2 position;
	public int state;
	public float stateTime;
	public float angleDeg;
	public boolean isSuperSpeed;

	public Sperm (float x, float y) {
		this.position = new Vector2(x, y);
		this.state = STATE_NORMAL;

	}

	public void update(float deltaTime, Body body) {
		// With a null body only stateTime advances, so the hurt state never ends and super speed
		// never expires.
		if (body != null) {
			position.x = body.getPosition().x;
			position.y = body.getPosition().y;
			
			Vector2 velocity = body.getLinearVelocity();
            if (velocity.y > MAX_VELOCITY ) {
                    velocity.y = MAX_VELOCITY ;
                    body.setLinearVelocity(velocity);
            }
            if (velocity.y < -MAX_VELOCITY ) {
                    velocity.y = -MAX_VELOCITY ;
                    body.setLinearVelocity(velocity);
            }
            //ANGULO DE DISPARTE CUANDO CAE AL HOYO
            if( velocity.y < 0){
    			// The angle scales linearly with the clamped vertical speed, within ±20 degrees;
    			// for example, -1.5 gives -1.5*20/3 = -10 degrees.
    			angleDeg = velocity.y * MAX_ANGLE_DEGREES / MAX_VELOCITY;
    		}
            //ANGULO DE DISPARTE CUANDO SE ELEVA
            if( velocity.y > 0){
    			angleDeg = velocity.y * MAX_ANGLE_DEGREES / MAX_VELOCITY;
    		}
            // stateTime is shared by all states, so a getHurt or die call during super speed
            // resets it and restarts the 5 s countdown.
            if(stateTime >= TIME_SUPER_SPEED)
    			isSuperSpeed = false;
    		
    		// Hurt ends once stateTime passes 0.2; hurt time advances at a quarter rate, so that
    		// takes about 0.8 s of real time.
    		if(STATE_HURT == state && stateTime > TIEMPO_HURT)
    			state = STATE_NORMAL;
		}
		// While hurt, time runs at a quarter of the speed
		stateTime += state == STATE_HURT ? deltaTime * 0.25f : deltaTime;
	}
	
	public void getHurt(){
		state = STATE_HURT;
		stateTime = 0;
	}

	public void die(){
		state = STATE_DEAD;
		stateTime = 0;
	}

	public void superSpeed(){
		isSuperSpeed = true;
		state = STATE_NORMAL;
		stateTime = 0;
	}
}
