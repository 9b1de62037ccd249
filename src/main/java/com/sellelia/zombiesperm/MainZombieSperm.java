/*
 * Game entry point: the constructor stores the platform request and game-services handlers, and
 * create() builds the shared SpriteBatch and Stage sized to the screen constants. It then loads
 * all assets and shows the main menu.
 */
package com.sellelia.zombiesperm;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sellelia.zombie.handlers.GameServicesHandler;
import com.sellelia.zombie.handlers.RequestHandler;
import com.sellelia.zombie.screens.MainMenuScreen;
import com.sellelia.zombie.screens.Screens;

public class MainZombieSperm extends Game {
	
	public SpriteBatch batcher;
	public Stage stage;
	public RequestHandler reqHandler;
	public GameServicesHandler gameServiceHandler;
	public MainZombieSperm(RequestHandler req, GameServicesHandler gamePlayServices) {
		
		this.gameServiceHandler=gamePlayServices;
		this.reqHandler=req;
	}

	@Override
	public void create() {

		
		batcher = new SpriteBatch();
		stage = new Stage(Screens.SCREEN_WIDTH,Screens.SCREEN_HEIGHT,false);
		// Assets load before setScreen, so the static Assets fields are filled when the menu
		// screen is constructed.
		Assets.load();
		setScreen(new MainMenuScreen(this));
	}

}
