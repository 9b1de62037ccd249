/*
 * Title screen built on Screens. The constructor places the title, a pulsing touch prompt and a
 * credit image on the shared stage. draw renders the parallax background, and any touch fades out
 * to a new GameScreen. Back or Escape exits the application.
 */
package com.sellelia.zombie.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sellelia.zombie.game.GameScreen;
import com.sellelia.zombiesperm.Assets;
import com.sellelia.zombiesperm.MainZombieSperm;

public class MainMenuScreen extends Screens {

	Image titulo = new Image(Assets.tituloApp);
	Image touchScreen, tiarsoftDoit;

	public MainMenuScreen(MainZombieSperm game) {
		super(game);
		
		titulo.setSize(464, 355);
		titulo.setPosition(168, 100);
		
		touchScreen = new Image(Assets.touchScreen);
		touchScreen.setSize(273, 45);
		// Centred horizontally: 800/2 - 273/2 = 263.5.
		touchScreen.setPosition((SCREEN_WIDTH / 2) - (touchScreen.getWidth() / 2), 80);
		// The origin sits at the centre so the scale pulse shrinks the image around its middle
		// rather than its lower-left corner.
		touchScreen.setOrigin(touchScreen.getWidth() / 2, touchScreen.getHeight() / 2);
		// Each cycle takes 2 s, so 9999 repeats last about 5.5 hours.
		touchScreen.addAction(Actions.repeat(9999, Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 1), Actions.scaleTo(1f, 1f, 1))));
		
		
		tiarsoftDoit = new Image(Assets.tiarDoit);
		tiarsoftDoit.setSize(320, 31);
		tiarsoftDoit.setPosition((SCREEN_WIDTH / 2) - (tiarsoftDoit.getWidth() / 2), 15);
		
		
		stage.addActor(titulo);
		stage.addActor(tiarsoftDoit);
		stage.addActor(touchScreen);


	}

	@Override
	public void draw(float deltaTime) {
		// The background is drawn before the stage so the actors appear over it; the empty
		// begin/end pair draws nothing.
		Assets.parallaxFondo.render(0);

		oCam.update();
		batcher.setProjectionMatrix(oCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.end();
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()){
				changeScreenWithFadeOut(GameScreen.class, game);
		}
		
	}

	@Override
	public boolean keyDown(int keycode) {

		if ( keycode == Keys.BACK || keycode == Keys.ESCAPE ){
			Gdx.app.exit();
		}
		// Returning false lets the stage, next in the multiplexer, also receive the key.
		return false;
	}

}
