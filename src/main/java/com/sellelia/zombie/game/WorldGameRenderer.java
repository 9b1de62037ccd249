/*
 * Draws the world each frame through an orthographic camera sized to the 8 by 4.8 meter world, so
 * sprite positions and sizes are given in meters. It reads the player and the virus, booster and
 * zombie arrays straight from WorldGame and draws each sprite centered on its object's position,
 * with animation frames picked by each object's stateTime.
 */
package com.sellelia.zombie.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.sellelia.zombie.objetos.Booster;
import com.sellelia.zombie.objetos.Sperm;
import com.sellelia.zombie.objetos.SpermZombie;
import com.sellelia.zombie.objetos.Virus1;
import com.sellelia.zombiesperm.Assets;

import java.util.Iterator;

public class WorldGameRenderer {
	
	WorldGame oWorld;
	final float WIDTH = 8;
	final float HEIGHT= 4.8f;
	SpriteBatch batcher;
	OrthographicCamera OrthoCam;
	
	Box2DDebugRenderer renderBox;
	
	public WorldGameRenderer (SpriteBatch batcher, WorldGame oWorld){
		this.OrthoCam = new OrthographicCamera( WIDTH, HEIGHT );
		// Centering at (4, 2.4) makes the view cover x from 0 to 8 and y from 0 to 4.8, matching
		// the floors.
		this.OrthoCam.position.set(WIDTH / 2, HEIGHT / 2, 0);
		this.batcher = batcher;
		this.oWorld = oWorld;
		
		this.renderBox = new Box2DDebugRenderer();
		
	}
	
	public void render(float delta){
		OrthoCam.update();
		batcher.setProjectionMatrix(OrthoCam.combined);
		batcher.begin();
		
		batcher.disableBlending();
		// The background is drawn with blending off; the later sprites need blending for
		// transparency and are layered in draw order, player first.
		renderBackground(delta);
		
		batcher.enableBlending();
		drawSperm(delta);
		drawVirus1(delta);
		drawBooster(delta);
		drawSpermZombie(delta);
		
		batcher.end();
	}
	
	private void renderBackground(float delta){}
	
	private void drawBooster(float delta){
		Iterator<Booster> i = oWorld.arrBoost.iterator();
		while (i.hasNext()) {
			Booster obj = i.next();
			switch (obj.tipo) {
			case 0:
				TextureRegion keyFrame = Assets.ADN.getKeyFrame(obj.stateTime, true);
				// Subtracting half the width and height (0.2 by 0.42) centers the sprite on the
				// object.
				batcher.draw(keyFrame, obj.position.x - 0.1f, 
							 obj.position.y - 0.21f, 0.2f, 0.42f);
			break;
			default:
				keyFrame = Assets.capsulta;
				batcher.draw(keyFrame, obj.position.x - 0.225f, 
						 obj.position.y - 0.24f, 0.45f, 0.48f);
			break;
			}
		}
	}
	
	private void drawSpermZombie(float delta){
		Iterator<SpermZombie> i = oWorld.arrSpermZombie.iterator();
		while (i.hasNext()) {
			SpermZombie obj = i.next();
			TextureRegion keyFrame = Assets.spermZombie.getKeyFrame(obj.stateTime, true);
			// The origin (0.485, 0.16) is the center of the 0.97 by 0.32 sprite, so it rotates
			// about its middle; angleRad is converted to degrees for the batch.
			batcher.draw(keyFrame, obj.position.x - 0.485f, 
						 obj.position.y - 0.16f, 0.485f, 0.16f, 
						 0.97f, 0.32f, 1, 1,
						 (float)Math.toDegrees(obj.angleRad));
			if (obj.isThinking)
				batcher.draw(Assets.burbuja, obj.position.x + 0.97f / 3, 
						     obj.position.y, 0.63f, 0.41f);
		}
	}
	
	private void drawVirus1(float delta){
		Iterator<Virus1> i = oWorld.arrVirus1.iterator();
		while (i.hasNext()) {
			Virus1 obj = i.next();
			// A type that matches no case is not drawn.
			switch (obj.tipo) {
			case Virus1.TIPO_1:
				TextureRegion keyFrame = Assets.virus1.getKeyFrame(obj.stateTime, true);
				batcher.draw(keyFrame, obj.position.x - 0.425f, 
							 obj.position.y - 0.45f, 0.85f, 0.9f);
			break;
			case Virus1.TIPO_2:
				keyFrame = Assets.virus2.getKeyFrame(obj.stateTime, true);
				batcher.draw(keyFrame, obj.position.x - 0.375f, 
						 obj.position.y - 0.45f, 0.75f, 0.9f);
			break;
			case Virus1.TIPO_MANGO:
				keyFrame = Assets.mango.getKeyFrame(obj.stateTime, true);
				batcher.draw(keyFrame, obj.position.x - 0.325f, 
						 obj.position.y - 0.46f, 0.65f, 0.92f);
			break;
			}
		}
	}
	
	private void drawSperm(float delta){
		Sperm obj = oWorld.oSperm;
		TextureRegion keyFrame;
		
		if(obj.state == Sperm.STATE_NORMAL){
			keyFrame = Assets.sperm.getKeyFrame(obj.stateTime, true); //deja loopear las animaciones
		} else{
			keyFrame = Assets.sperm.getKeyFrame(obj.stateTime, false); //no loopeemos ya que si no no saldría de la posición
		}
		
		//posición, origen, ancho y alto, escala y rotación
		batcher.draw(keyFrame, obj.position.x - 0.485f, 
				 obj.position.y - 0.16f, 0.485f, 0.16f, 
						 Sperm.DRAW_WIDTH, Sperm.DRAW_HEIGHT, 1, 1,
						 obj.angleDeg); 
		
	}

}
