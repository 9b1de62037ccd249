/*
 * Box2D contact listener that reacts only to contacts where one body's user data is a Sperm; all
 * other contacts are ignored. Each callback puts the sperm fixture first and acts on the other
 * body's user data. beginContact removes boosters and applies their bonus, ends the game on the
 * zombie, hurts the sperm on a virus, and otherwise sets the shared WorldGame.tocandoPiso flag.
 * endContact clears that flag for the same catch-all case, and preSolve keeps the zombie from
 * pushing the sperm physically.
 */
package com.sellelia.zombie.game;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.sellelia.zombie.objetos.Booster;
import com.sellelia.zombie.objetos.Sperm;
import com.sellelia.zombie.objetos.SpermZombie;
import com.sellelia.zombie.objetos.Virus1;
import com.sellelia.zombiesperm.Assets;

public class Colisiones implements ContactListener{
	WorldGame oWorld;
	
	public Colisiones(WorldGame oWorld) {
		this.oWorld = oWorld;
	}

	@Override
	public void beginContact(Contact contact) {
		Fixture f1 = contact.getFixtureA();
		Fixture f2 = contact.getFixtureB();
		
		if (((f1.getBody().getUserData() instanceof Sperm))) {
			beginContactSpermOtraCosa(f1, f2);
		} else if( (f2.getBody().getUserData() instanceof Sperm))  { 
			beginContactSpermOtraCosa(f2, f1);
		} 	
	}
	
	/**
	 * Requires s to hold the Sperm. The final branch counts any other body as ground, including
	 * one whose user data is null, because instanceof is false for null.
	 */
	private void beginContactSpermOtraCosa(Fixture s, Fixture o){
		    Sperm oSperm = (Sperm)s.getBody().getUserData();
			
			Object oOtraCosa = o.getBody().getUserData();
			if (oOtraCosa instanceof Booster) {
				Booster booster = (Booster) oOtraCosa;
				booster.state = Booster.STATE_DEAD;
				// A type 1 booster lowers the static SpermZombie.positionMaxX by 0.05 and gives
				// super speed. Every other type adds one ADN.
				if (booster.tipo == 1) {
					SpermZombie.positionMaxX-=0.05f;
					oSperm.superSpeed();
					Assets.boost.play();
				
				}
				else {
					oWorld.ADN++;
					Assets.adnS.play();
				}
			}else if (oOtraCosa instanceof SpermZombie) {
				// caught by the zombie: the world switches to its game-over state
				oWorld.state = WorldGame.STATE_GAMEOVER;
			}else if ( oOtraCosa instanceof Virus1){
				// A virus raises the same static value by 0.1, twice what a type 1 booster takes
				// off. It also ends any active super speed after getHurt.
				SpermZombie.positionMaxX+=0.1f;
				oSperm.getHurt();
				oSperm.isSuperSpeed = false;
			}else{
				oWorld.tocandoPiso = true;
			}	
	}

	@Override
	public void endContact(Contact contact) {
		Fixture f1 = contact.getFixtureA();
		Fixture f2 = contact.getFixtureB();
		
		if((f1!=null)&&(f2!=null)){
			if (((f1.getBody().getUserData() instanceof Sperm))) {
				endContactSpermOtraCosa(f1, f2);
			}else if((f2!=null)&&(f1!=null)){
				if ( (f2.getBody().getUserData() instanceof Sperm))  {
					endContactSpermOtraCosa(f2, f1);
				}
			}
		}
	}
	
	private void endContactSpermOtraCosa(Fixture s, Fixture o) {
		Object oOtraCosa = o.getBody().getUserData();
		// This matches the last branch of beginContactSpermOtraCosa, so only leaving a body that
		// is not a booster, zombie or virus clears tocandoPiso.
		if(!((oOtraCosa instanceof Booster)||(oOtraCosa instanceof SpermZombie)||(oOtraCosa instanceof Virus1))) {
			oWorld.tocandoPiso = false;
		}
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		Fixture f1 = contact.getFixtureA();
		Fixture f2 = contact.getFixtureB();
		
		if (((f1.getBody().getUserData() instanceof Sperm))) {
			preSolveSpermOtraCosa(f1, f2, contact);
		} else if( (f2.getBody().getUserData() instanceof Sperm))  { 
			preSolveSpermOtraCosa(f2, f1, contact);
		} 
		
	}
	
	private void preSolveSpermOtraCosa(Fixture s, Fixture o, Contact c) {
		Object oOtraCosa = o.getBody().getUserData();
		// Disabling the contact lets the sperm overlap the zombie instead of being pushed back.
		// beginContact still fires for the pair, so game over is still set there.
		if (oOtraCosa instanceof SpermZombie) {
			c.setEnabled(false);
		}	
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		
		
	}

}
