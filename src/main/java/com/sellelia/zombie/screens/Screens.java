/*
 * Base class for the screens. It borrows the game's shared Stage and SpriteBatch, clears the
 * stage, builds an 800x480 camera and sends input first to the subclass, then to the stage. render
 * clamps the frame time, calls the subclass update and draw, then acts and draws the stage on top.
 * drawText and drawTextRightToLeft paint strings from per-digit atlas images.
 * changeScreenWithFadeOut swaps screens after a black fade.
 */
package com.sellelia.zombie.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.sellelia.zombie.game.GameScreen;
import com.sellelia.zombiesperm.Assets;
import com.sellelia.zombiesperm.MainZombieSperm;
import com.sellelia.zombiesperm.Settings;

import java.util.Random;

public abstract class Screens extends InputAdapter implements Screen {
	public static final float SCREEN_WIDTH = 800f;
	public static final float SCREEN_HEIGHT = 480f;
	/**
	 * World units are screen pixels divided by 100; for example, 800 px maps to 8.
	 */
	public static final float WORLD_SCREEN_WIDTH = 8f;
	public static final float WORLD_SCREEN_HEIGHT = 4.8f;

	
	
	Image blackFadeOut;

	public MainZombieSperm game;
	public Stage stage;
	public SpriteBatch batcher;	
	public OrthographicCamera oCam;
	public BitmapFont.TextBounds bounds;
	
	Random oRan;		

	public Screens(MainZombieSperm game) {
		this.stage = game.stage;
		// The stage object is shared across screens, so clearing removes the actors left by the
		// previous screen.
		stage.clear();
		this.batcher = game.batcher;
		this.game = game;
		
		oCam = new OrthographicCamera(SCREEN_WIDTH, SCREEN_HEIGHT);
		oCam.position.set((SCREEN_WIDTH / 2), (SCREEN_HEIGHT / 2), 0);
		

		// Order matters: the screen's own handlers run before the stage's, and a handler that
		// returns true stops the event there.
		InputMultiplexer input = new InputMultiplexer(this, stage);
		Gdx.input.setInputProcessor(input);
	}

	public abstract void draw(float deltaTime);

	public abstract void update(float deltaTime);

	@Override
	public void render(float deltaTime) {
		// Caps a frame at 0.1 s, so a 0.5 s stall advances the update by only 0.1 s.
		deltaTime = deltaTime > 0.1f ? 0.1f : deltaTime;

		update(deltaTime);
		// update runs before the clear and draw, so the frame shows the state just computed.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		draw(deltaTime);

		stage.act(deltaTime);
		
		stage.draw();
		
		Table.drawDebug(stage);

	}

	@Override
	public void resize(int width, int height) {
		// Fixed 800x480 virtual viewport; false means the aspect ratio is not kept, so the view
		// stretches to fill the window.
		stage.setViewport(SCREEN_WIDTH, SCREEN_HEIGHT, false);

	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// Settings are saved whenever the screen is hidden, which includes being replaced through
		// setScreen.
		Settings.guardar();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Disposes the batch and stage that this screen borrowed from the game object.
		batcher.dispose();
		stage.dispose();
	}

	/**
	 * Draws glyph images left to right from x, moving by each glyph's width, and returns the total
	 * width. Digits use their own images, and any other character falls back to charM. For
	 * example, "10" draws the 1 at x (24 wide) and the 0 at x+24, returning 56.
	 */
	protected float drawText(float x, float y, String text) {
		int len = text.length();
		float width = 0;
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			TextureAtlas.AtlasRegion keyFrame;
			float charWidth;
			if (c == '0') {
				keyFrame = Assets.num0;
				charWidth = 32;
			} else if (c == '1') {
				keyFrame = Assets.num1;
				charWidth = 24;

			} else if (c == '2') {
				keyFrame = Assets.num2;
				charWidth = 32;
			} else if (c == '3') {
				keyFrame = Assets.num3;
				charWidth = 30;
			} else if (c == '4') {
				keyFrame = Assets.num4;
				charWidth = 30;
			} else if (c == '5') {
				keyFrame = Assets.num5;
				charWidth = 29;
			} else if (c == '6') {
				keyFrame = Assets.num6;
				charWidth = 30;
			} else if (c == '7') {
				keyFrame = Assets.num7;
				charWidth = 29;
			} else if (c == '8') {
				keyFrame = Assets.num8;
				charWidth = 33;
			} else if (c == '9') {
				keyFrame = Assets.num9;
				charWidth = 33;
			} else {
				keyFrame = Assets.charM;
				charWidth = 39;
			}
			
			// Every glyph is drawn 41 high; only the width varies.
			batcher.draw(keyFrame, x + width, y, charWidth, 41);
			width += charWidth;
		}

		return width;
	}

	/**
	 * Right-aligned counterpart that walks the string from its last character so the text grows
	 * leftward from x; for example, "10" puts the 0 at x-32 and the 1 at x-56.
	 */
	protected void drawTextRightToLeft(float x, float y, String text) {
		int len = text.length();
		float width = 0;
		for (int i = len - 1; i >= 0; i--) {
			char c = text.charAt(i);
			TextureAtlas.AtlasRegion keyFrame;
			float charWidth;
			if (c == '0') {
				keyFrame = Assets.num0;
				charWidth = 32;
			} else if (c == '1') {
				keyFrame = Assets.num1;
				charWidth = 24;

			} else if (c == '2') {
				keyFrame = Assets.num2;
				charWidth = 32;
			} else if (c == '3') {
				keyFrame = Assets.num3;
				charWidth = 30;
			} else if (c == '4') {
				keyFrame = Assets.num4;
				charWidth = 30;
			} else if (c == '5') {
				keyFrame = Assets.num5;
				charWidth = 29;
			} else if (c == '6') {
				keyFrame = Assets.num6;
				charWidth = 30;
			} else if (c == '7') {
				keyFrame = Assets.num7;
				charWidth = 29;
			} else if (c == '8') {
				keyFrame = Assets.num8;
				charWidth = 33;
			} else if (c == '9') {
				keyFrame = Assets.num9;
				charWidth = 33;
			} else {
				keyFrame = Assets.charM;
				charWidth = 39;
			}
			// The width is added before drawing, so each glyph's right edge meets the left edge of
			// the glyph drawn before it.
			width += charWidth;
			batcher.draw(keyFrame, x - width, y, charWidth, 41);
		}
	}
	
	/**
	 * Adds a full-screen black image that fades in over 0.5 s and then builds the target screen.
	 * Only GameScreen and MainMenuScreen are matched; for any other class the current screen
	 * stays.
	 */
	public void changeScreenWithFadeOut(final Class<?> newScreen, final MainZombieSperm game){
		blackFadeOut = new Image(Assets.negro);
		blackFadeOut.setSize(SCREEN_WIDTH, SCREEN_HEIGHT);
		// Starts fully transparent so fadeIn animates alpha from 0 to 1.
		blackFadeOut.getColor().a = 0;
		blackFadeOut.addAction(Actions.sequence(Actions.fadeIn(0.5f),  Actions.run(new Runnable() {
			@Override
			public void run() {
				if(newScreen == GameScreen.class){
					game.setScreen(new GameScreen(game));
				}else if(newScreen == MainMenuScreen.class){
					game.setScreen(new MainMenuScreen(game));
				}
			}
		})));
		// Added last so it covers every other actor during the fade.
		stage.addActor(blackFadeOut);
	}
}
