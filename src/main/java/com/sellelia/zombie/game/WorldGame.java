/*
 * Runs a side-scrolling Box2D world with one player body, 25 pursuing bodies placed left of the
 * view, and pooled sensor bodies for hazards and pickups that enter from the right. Each update
 * steps physics, removes dead bodies, spawns new ones on timers, then dispatches per-body logic by
 * the class of each body's user data and adds to the score. Contacts go to a listener built with
 * this instance. The renderer reads the player and the virus, booster and zombie arrays directly
 * to draw them.
 */
package com.sellelia.zombie.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.sellelia.zombie.objetos.Booster;
import com.sellelia.zombie.objetos.Sperm;
import com.sellelia.zombie.objetos.SpermZombie;
import com.sellelia.zombie.objetos.Virus1;

import java.util.Iterator;
import java.util.Random;

public class WorldGame {
	
	/**
	 * World size in meters; the two floors span x from 0 to WIDTH and sit 0.2 inside the bottom
	 * and top edges.
	 */
	final float WIDTH = 8;
	final float HEIGHT= 4.8f;
	
	/**
	 * Spawn intervals in seconds; the virus timer keeps its remainder, while the boost timer
	 * restarts from zero.
	 */
	final float TIME_TO_SPAWN_VIRUS_1 = 0.75f;
	final float TIME_TO_SPAWN_BOOST   = 1.75f;
	
	static final int STATE_RUNNING  = 0;
	static final int STATE_GAMEOVER = 1;
	
	public float score;
	public int ADN;
	
	public int state;
	
	public World oWorldBox;
	
	/**
	 * Only read in update: while true, the static SpermZombie.positionMaxX grows by 0.05 per
	 * second.
	 */
	boolean tocandoPiso = false;
			
	Sperm oSperm;
	
	float timeToSpawnVirus1;
	float timeToSpawnBoost;
	
	Random oRan;
	
	Array<Virus1> arrVirus1;
	Array<SpermZombie> arrSpermZombie;
	/**
	 * Scratch array that getBodies refills on each pass in update and eliminarObjetos.
	 */
	Array<Body> arrBodies;
	Array<Booster> arrBoost;
	
	/**
	 * Recycles Virus1 objects: addVirus1 obtains and re-inits one, and eliminarObjetos frees it
	 * after removing its body.
	 */
	private final Pool<Virus1> pooVirus1 = new Pool<Virus1>(){
		@Override
		protected Virus1 newObject() {
			return new Virus1();
		}
	}; //llamar al pool para crear un virus
	
	private final Pool<Booster> poolBoster = new Pool<Booster>(){
		@Override
		protected Booster newObject() {
			return new Booster();
		}
	}; //llamar al pool para crear un booster
	
	public WorldGame() {
		
		// Gravity is 10 downward, but the zombies cancel it with a gravity scale of zero, and
		// hazards and pickups are kinematic, so only the player falls.
		oWorldBox = new World(new Vector2(0, -10), true);
		oWorldBox.setContactListener(new Colisiones(this));
		
		arrVirus1 = new Array<Virus1>();
		arrSpermZombie = new Array<SpermZombie>();
		arrBodies = new Array<Body>();
		arrBoost = new Array<Booster>();
		// Starting at 1.5 makes the first update spawn a virus and keep 0.75 plus delta, so a
		// second one follows on the next update.
		timeToSpawnVirus1 = TIME_TO_SPAWN_VIRUS_1 * 2;
		
		// Static, so it is reset here or it would carry over from a previous game.
		SpermZombie.positionMaxX = 0;
		
		oRan = new Random();
		
		crearSperm();
		crearSpermZombie();
		
		// Floors at y = 0.2 and y = 4.6 keep the player inside the 4.8-high view.
		crearPiso(0.2f);
		crearPiso(HEIGHT-0.2f);		
		
		state = STATE_RUNNING;
	}
	
	/**
	 * Static edge from (0, y) to (WIDTH, y). The shape is disposed after createFixture because
	 * Box2D copies the shape into the fixture.
	 */
	private void crearPiso(float y){
		BodyDef bd = new BodyDef();
		bd.position.x = 0;
		bd.position.y = y;
		bd.type = BodyType.StaticBody;
		Body oBody = oWorldBox.createBody(bd);
		
		//3. Creamos la forma
		EdgeShape shape = new EdgeShape();
		shape.set(0, 0, WIDTH, 0);
		
		//4. Rigideces del objeto.
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.density = 0;
		fixture.restitution = 0;
		fixture.friction = 0;
		
		//5. Enmudecemos a un objeto con pedazos de hueso, musculos, masa, rigideces, etc.
		oBody.createFixture(fixture);
		oBody.setFixedRotation(true);
		shape.dispose();
	}
	
	private void crearSperm(){
		
		// Player starts at (2.5, 2.4); the user data links the body back to this object so update
		// can dispatch on it.
		oSperm = new Sperm(2.5f, 2.4f);
		//2. Creamos el body del esperma
		BodyDef bd = new BodyDef();
		bd.position.x = oSperm.position.x;
		bd.position.y = oSperm.position.y;
		bd.type = BodyType.DynamicBody;
		Body oBody = oWorldBox.createBody(bd);
		
		//3. Creamos la forma
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(Sperm.WIDTH / 2.0f, Sperm.HEIGHT / 2.0f);
		
		//4. Rigideces del objeto.
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.density = 8;
		fixture.restitution = 0;
		fixture.friction = 0;
		
		//5. Enmudecemos a un objeto con pedazos de hueso, musculos, masa, rigideces, etc.
		oBody.createFixture(fixture);
		oBody.setUserData(oSperm);
		// Bullet mode turns on continuous collision so fast vertical moves do not tunnel through
		// the thin floor edges.
		oBody.setBullet(true);
		oBody.setFixedRotation(true);
		shape.dispose();
	}
	
	private void crearSpermZombie(){
		
		for (int i = 0; i < 25; i++) {
			// x falls in (-10.5, -0.5], left of the visible area, and y in [0.5, 4.25).
			float x  = oRan.nextFloat() * -10.0f - 0.5f;
			float y  = oRan.nextFloat() * 3.75f + 0.5f;
			SpermZombie obj = new SpermZombie(x, y);
			arrSpermZombie.add(obj);
			
			//2. Creamos el body de cada bocha
			BodyDef bd = new BodyDef();
			bd.position.x = obj.position.x;
			bd.position.y = obj.position.y;
			bd.type = BodyType.DynamicBody;
			Body oBody = oWorldBox.createBody(bd);
			
			//3. Creamos la forma
			PolygonShape shape = new PolygonShape();
			shape.setAsBox(0.2f / 2, 0.2f / 2);
			
			//4. Rigideces del objeto.
			FixtureDef fixture = new FixtureDef();
			fixture.shape = shape;
			fixture.density = 8;
			fixture.restitution = 0;
			fixture.friction = 0;
			
			//5. Enmudecemos a un objeto con pedazos de hueso, musculos, masa, rigideces, etc.
			oBody.createFixture(fixture);
			oBody.setGravityScale(0); //definamos escalamiento d gravedad a cero
			oBody.setUserData(obj);
			oBody.setFixedRotation(true);
			shape.dispose();
		}
		
	}
	
	private void addVirus1(){
		//generamos los valores de x e y dentro del mundo
		float x  = 6 + 5.0f;
		float y  = oRan.nextFloat() * 3.75f + 0.5f;
		Virus1 obj = pooVirus1.obtain();
		obj.init(x, y, oRan.nextInt(3));
		arrVirus1.add(obj);
		
		//2. Creamos el body de cada bocha
		BodyDef bd = new BodyDef();
		bd.position.x = obj.position.x;
		bd.position.y = obj.position.y;
		// Kinematic bodies move only by the velocity set on them, and the sensor fixture reports
		// contacts to the listener without pushing the player.
		bd.type = BodyType.KinematicBody;
		Body oBody = oWorldBox.createBody(bd);
		
		//3. Creamos la forma
		CircleShape shape = new CircleShape(); //Circulo
		shape.setRadius(Virus1.RADIUS);
		
		//4. Rigideces del objeto.
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.density = 1f;
		fixture.restitution = 0; //elasticidad de rebote
		fixture.friction = 0; //cálculo de fricción para rozamiento con las paredes
		fixture.isSensor = true;
		oBody.createFixture(fixture);
		oBody.setUserData(obj);
		oBody.setLinearVelocity(Virus1.VELOCITY_X, 0);
	}
	
	private void addBooster(){
		//generamos los valores de x e y dentro del mundo
		float x  = 6 + 5.0f;
		float y  = oRan.nextFloat() * 3.75f + 0.5f;
		Booster obj = poolBoster.obtain();
		// nextInt(2) gives type 0 or 1; the renderer draws type 0 as the ADN animation and any
		// other value as the capsule.
		obj.init(x, y, oRan.nextInt(2));
		arrBoost.add(obj);
		
		//2. Creamos el body de cada bocha
		BodyDef bd = new BodyDef();
		bd.position.x = obj.position.x;
		bd.position.y = obj.position.y;
		bd.type = BodyType.KinematicBody;
		Body oBody = oWorldBox.createBody(bd);
		
		//3. Creamos la forma
		CircleShape shape = new CircleShape(); //Circulo
		shape.setRadius(Booster.RADIUS);
		
		//4. Rigideces del objeto.
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.density = 1f;
		fixture.restitution = 0; //elasticidad de rebote
		fixture.friction = 0; //cálculo de fricción para rozamiento con las paredes
		fixture.isSensor = true;
		oBody.createFixture(fixture);
		oBody.setUserData(obj);
		oBody.setLinearVelocity(Booster.VELOCITY_X, 0);
	}
	
	public void update(float delta, boolean jump){
		
		// One physics step with 8 velocity and 4 position iterations, before removals so bodies
		// marked dead during contacts are destroyed in the same frame.
		oWorldBox.step(delta, 8, 4);
		
		eliminarObjetos();
		agregarObjetos(delta);
		
		oWorldBox.getBodies(arrBodies);
		Iterator<Body> i = arrBodies.iterator();
		while (i.hasNext()) {
			Body body = i.next();
			//preguntamos el tipo de obj que es el userData de este body
			if (body.getUserData() instanceof Sperm) {
				updateSperm(body, delta, jump);
			}
			else if (body.getUserData() instanceof Virus1) {
				updateVirus(body, delta);
			}
			else if (body.getUserData() instanceof Booster) {
				updateBooster(body, delta);
			}
			else if (body.getUserData() instanceof SpermZombie) {
				updateSpermZombies(body, delta);
			}	
		}
		if (state == STATE_RUNNING)
			score += ((oSperm.isSuperSpeed)? 3 : 1)*15 * delta;
		
		if (tocandoPiso)
			SpermZombie.positionMaxX += 0.05f * delta;
		
	}
	
	private void eliminarObjetos(){
		oWorldBox.getBodies(arrBodies);
		Iterator<Body> i = arrBodies.iterator();
		while (i.hasNext()) {
			Body body = i.next();
			// Bodies cannot be destroyed while the world is locked inside a step, so such bodies
			// are skipped and retried on a later update.
			if (oWorldBox.isLocked()) continue;
			if (body.getUserData() instanceof Sperm){
				Sperm obj = (Sperm)body.getUserData();
				// The player body stays until its death animation has run for TIEMPO_MUERTO, then
				// the game switches to game over.
				if (obj.state == Sperm.STATE_DEAD && obj.stateTime >= Sperm.TIEMPO_MUERTO){
					oWorldBox.destroyBody(body);
					state = STATE_GAMEOVER;
				}
			}
			if (body.getUserData() instanceof Virus1){
				Virus1 obj = (Virus1)body.getUserData();
				if (obj.state == Virus1.STATE_DEAD){
					// Removed from the drawn array by identity before being returned to the pool,
					// so a recycled object never appears twice.
					arrVirus1.removeValue(obj, true);
					pooVirus1.free(obj);
					oWorldBox.destroyBody(body);
				}
			} 
			if (body.getUserData() instanceof Booster){
				Booster obj = (Booster)body.getUserData();
				if (obj.state == Booster.STATE_DEAD){
					arrBoost.removeValue(obj, true);
					poolBoster.free(obj);
					oWorldBox.destroyBody(body);
				}
			} 
		}
	}
	
	private void agregarObjetos(float delta){
		timeToSpawnVirus1 += delta; //el tiempo va a pasar en el juego
		timeToSpawnBoost += delta;
		// Every 1.75 s a coin flip decides whether a booster appears, so on average one arrives
		// every 3.5 s.
		if (timeToSpawnBoost >= TIME_TO_SPAWN_BOOST){
			if (oRan.nextBoolean()){
				addBooster();
			}
			timeToSpawnBoost = 0;
		}
		if (timeToSpawnVirus1 >= TIME_TO_SPAWN_VIRUS_1) { //tiempo de crear virus
			// Subtracting instead of zeroing keeps the average rate under uneven frames: with
			// delta 0.8 the timer goes from 0.75 to 1.55 and keeps 0.8 after spawning.
			timeToSpawnVirus1 -= TIME_TO_SPAWN_VIRUS_1;
			addVirus1();
		}
		
	}
	
	private void updateSperm(Body body, float delta, boolean jump){
		Sperm obj = (Sperm)body.getUserData();
		obj.update(delta, body);
		
		if (jump){
			// Velocity is set rather than an impulse applied, so a jump also clears any horizontal
			// speed; a hurt player rises at 0.75 instead of 3.
			if (obj.state == Sperm.STATE_NORMAL)
				body.setLinearVelocity(0, 3f);
			else if (obj.state == Sperm.STATE_HURT)
				body.setLinearVelocity(0, 0.75f);
		}else {
			if (obj.state == Sperm.STATE_DEAD)
				body.setLinearVelocity(0, body.getLinearVelocity().y);
		}
	}
	
	/**
	 * Once the player is dead, every virus stops. Past x = -2 a virus is marked dead and removed
	 * on the next update; otherwise its speed follows the player's state.
	 */
	private void updateVirus(Body body, float delta){
		if (oSperm.state != Sperm.STATE_DEAD) {
			Virus1 obj = (Virus1)body.getUserData();
			obj.update(delta, body);
			if (obj.position.x <= -2)
				obj.state = Virus1.STATE_DEAD;
			if (oSperm.state == Sperm.STATE_NORMAL)
				body.setLinearVelocity(Virus1.VELOCITY_X, 0);
			else
				body.setLinearVelocity(Virus1.VELOCITY_X_SPERM_HURT, 0);
		}
		else
			body.setLinearVelocity(0, 0);
	}
	
	private void updateBooster(Body body, float delta){
		if (oSperm.state != Sperm.STATE_DEAD) {
			Booster obj = (Booster)body.getUserData();
			obj.update(delta, body);
			if (obj.position.x <= -2)
				obj.state = Booster.STATE_DEAD;
			if (oSperm.state == Sperm.STATE_NORMAL)
				body.setLinearVelocity(Booster.VELOCITY_X, 0);
			else
				body.setLinearVelocity(Virus1.VELOCITY_X_SPERM_HURT, 0);
		}
		else
			body.setLinearVelocity(0, 0);
	}
	
	private void updateSpermZombies(Body body, float delta){
		SpermZombie obj = (SpermZombie)body.getUserData();
		// Each zombie gets the player's current position and the shared Random.
		obj.update(delta, body, oSperm.position, oRan);
	}
}
