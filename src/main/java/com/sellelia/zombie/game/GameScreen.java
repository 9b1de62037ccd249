/*
 * Runs one round of play. The constructor builds a fresh WorldGame and renderer, counts the play,
 * resets SpermZombie.positionMaxX and prepares a hidden game-over table. The static state starts
 * at ready, moves to running on the first touch, and moves to game over when the world reports it.
 * update steps the world only while running, and draw renders the background, the world and the
 * per-state HUD. setGameover records the best values, submits the best score and shows the
 * overlay, after which render draws the numbers beside the score labels.
 */
package com.sellelia.zombie.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sellelia.zombie.objetos.Sperm;
import com.sellelia.zombie.objetos.SpermZombie;
import com.sellelia.zombie.screens.MainMenuScreen;
import com.sellelia.zombie.screens.Screens;
import com.sellelia.zombiesperm.Assets;
import com.sellelia.zombiesperm.MainZombieSperm;
import com.sellelia.zombiesperm.Settings;

public class GameScreen extends Screens {
	static final int STATE_READY = 1;
	static final int STATE_RUNNING = 2;
	static final int STATE_PAUSED = 3;
	static final int STATE_GAME_OVER = 4;
	static final int STATE_TRY_AGAIN = 5;

	/**
	 * This field is static, so all GameScreen instances share it. The constructor sets it back to
	 * STATE_READY each time a round is built.
	 */
	static int state;

	WorldGame oWorld;
	WorldGameRenderer renderer;

	Table gameOver;
	ImageButton btTryAgain, btLeaderboard;
	/**
	 * This flag holds only the current frame's input. updateRunning sets it, passes it to the
	 * world step, then clears it.
	 */
	boolean salto;

	Image aScore, besScore;
	public GameScreen(final MainZombieSperm game) {
		super(game);
		Settings.numVecesJugadas++;
		oWorld = new WorldGame();
		renderer = new WorldGameRenderer(batcher, oWorld);
		state = STATE_READY;
		// The value is static, and Colisiones shifts it during play. Without this reset, a new
		// round would inherit the last round's value.
		SpermZombie.positionMaxX = 0;
		
		gameOver = new Table();
		// The table starts fully transparent. Its fade-in only advances once setGameover adds it
		// to the stage, because stage actions run only on actors the stage holds.
		gameOver.getColor().a = 0;
		gameOver.addAction(Actions.fadeIn(0.3f));
		
		btTryAgain = new ImageButton(new TextureRegionDrawable(Assets.tryAgain));
		btTryAgain.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The button drops 2 pixels while pressed, and touchUp restores that offset.
				btTryAgain.setPosition(btTryAgain.getX(), btTryAgain.getY()-2);
					
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btTryAgain.setPosition(btTryAgain.getX(), btTryAgain.getY()+2);
				// Try again builds a brand-new GameScreen. That new screen re-runs the
				// constructor's resets and adds one more to the play counter.
				changeScreenWithFadeOut(GameScreen.class, game);
			}
		});
		
		btLeaderboard = new ImageButton(new TextureRegionDrawable(Assets.leaderBoards));
		btLeaderboard.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				btLeaderboard.setPosition(btLeaderboard.getX(), btLeaderboard.getY()-2);
					
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btLeaderboard.setPosition(btLeaderboard.getX(), btLeaderboard.getY()+2);
				// When the player is not signed in, the first tap only asks them to sign in. A
				// later tap opens the leaderboard.
				if(game.gameServiceHandler.isSignedInGPGS()){
					game.gameServiceHandler.getLeaderboard();
    			}else{
    				game.gameServiceHandler.signInGPGS();
    			}
			}
		});
		
		gameOver.add(new Image(Assets.spermIcon)).width(Assets.spermIcon.getRegionWidth()).height(Assets.spermIcon.getRegionHeight());
		gameOver.add(btTryAgain).width(Assets.tryAgain.getRegionWidth()).height(Assets.tryAgain.getRegionHeight());
		
		gameOver.row();
		gameOver.add(new Image(Assets.leaderBoardsIcon)).width(Assets.leaderBoardsIcon.getRegionWidth()).height(Assets.leaderBoardsIcon.getRegionHeight());
		gameOver.add(btLeaderboard).width(Assets.leaderBoards.getRegionWidth()).height(Assets.leaderBoards.getRegionHeight());
		
		// This centres the table on the point (400, 240) using the table's own width and height.
		gameOver.setPosition((400 - gameOver.getWidth() / 2) , (240 - gameOver.getHeight() / 2));
		
		// The counter is raised before this check, so the first play counts as 1. If the interval
		// were 3, plays 3, 6 and 9 would each show an interstitial.
		if(Settings.numVecesJugadas % Settings.MOSTRAR_ADD_CADA_N_INTENTOS == 0){
			game.reqHandler.showInterstitial();
		}

	}

	@Override
	public void update(float delta) {
		switch (state) {
		case STATE_READY:
			updateReady(delta);
			break;
		case STATE_RUNNING:
			updateRunning(delta);
			break;
		case STATE_GAME_OVER:
			updateGameOver(delta);		
			break;
		default:
			break;
		}

	}

	private void updateReady(float delta) {
		if (Gdx.input.justTouched()) {
			state = STATE_RUNNING;
		}

	}

	private void updateGameOver(float delta) {
	}

	private void updateRunning(float delta) {
		// A held touch or a held space key both count as jump input, on every frame they stay
		// held.
		if (Gdx.input.isTouched() || Gdx.input.isKeyPressed(Keys.SPACE)) {
			salto = true;
		}
		oWorld.update(delta, salto);
		// Colisiones sets the world's game-over state when the zombie is touched. setGameover runs
		// only once, because the state change stops updateRunning.
		if (oWorld.state == WorldGame.STATE_GAMEOVER) {
			setGameover();
		}
		salto = false;
	}

	@Override
	public void draw(float delta) {

		if (state == STATE_PAUSED || state == STATE_GAME_OVER) {
			// Passing zero time to the parallax and the renderer stops them from advancing while
			// paused or after game over.
			delta = 0;
		}
		if (oWorld.oSperm.state == Sperm.STATE_NORMAL ) {
			// Super speed scrolls the background seven times faster. When the sperm is in any
			// state other than normal, the background stops.
			Assets.parallaxFondo.render(delta * (oWorld.oSperm.isSuperSpeed ? 7 : 1));
		} else {
			Assets.parallaxFondo.render(0);
		}	
		renderer.render(delta);
		
		oCam.update();
		batcher.setProjectionMatrix(oCam.combined);
		batcher.begin();
		switch (state) {
		case STATE_READY:
			drawReady(delta);
			break;
		case STATE_RUNNING:
			drawRunning(delta);
			break;
			
		case STATE_GAME_OVER:
			drawGameover(delta);
			break;
		default:
			break;
		}
		batcher.end();
	}

	private void drawRunning(float delta) {
		// The score is cut to whole metres. The ADN count is right-aligned to end at x 773, just
		// left of the icon drawn at 775.
		drawText(0, 438, (int) oWorld.score + "m");
		drawTextRightToLeft(773, 438, oWorld.ADN + "");
		batcher.draw(Assets.ADN.getKeyFrame(0), 775, 438, 20, 42);
	}

	private void drawGameover(float delta) {
	}

	private void drawReady(float delta) {
		// The world is not stepped before the first touch. Only the sperm is updated here, with
		// null as the second argument.
		oWorld.oSperm.update(delta, null);
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		// besScore and aScore are created only in setGameover, which is also where this state is
		// set, so they are not null here. On each row the number starts 3 pixels after the label,
		// and the icon sits 10 pixels past the number. The ADN count sits 25 pixels past the
		// icon's start. For example, a label 100 wide with text 60 wide puts the text at 103, the
		// icon at 173 and the count at 198.
		if (state == STATE_GAME_OVER) {
			batcher.begin();
			float widthBest = drawText(besScore.getWidth() + 3, 438, Settings.bestScore + "m");
			float widthAc = drawText(aScore.getWidth() + 3, 380, (int) oWorld.score + "m");
			batcher.draw(Assets.ADN.getKeyFrame(0), besScore.getWidth() + 13 + widthBest, 438, 20, 35);
			batcher.draw(Assets.ADN.getKeyFrame(0), aScore.getWidth() + 13 + widthAc, 380, 20, 35);
			
			drawText(besScore.getWidth() + 13 + widthBest + 25, 438, Settings.bestAdn + "");
			drawText(aScore.getWidth() + 13 + widthAc + 25, 380, oWorld.ADN + "");
			
			batcher.end();
		}
	}

	private void setGameover() {
		state = STATE_GAME_OVER;
		Assets.aMy.play();
		// Each best value is replaced only when the new value is strictly greater. The value
		// submitted to the leaderboard is the best score, not this round's score.
		if (oWorld.score > Settings.bestScore) {
			Settings.bestScore = (int) oWorld.score;

		}
		if (oWorld.ADN > Settings.bestAdn) {
			Settings.bestAdn = oWorld.ADN;

		}
		game.gameServiceHandler.submitScore(Settings.bestScore);
		
		// The dim layer fades to 70 percent opacity over one second. It is added before the table
		// so that the table draws on top of it.
		Image dim = new Image(Assets.dim);
		dim.setSize(SCREEN_WIDTH, SCREEN_HEIGHT);
		dim.getColor().a = 0f;
		dim.addAction(Actions.alpha(0.7f, 1));
		stage.addActor(dim);
		stage.addActor(gameOver);
		
		besScore = new Image(new TextureRegionDrawable(Assets.bestScore));
		aScore = new Image(new TextureRegionDrawable(Assets.actualScore));
		besScore.getColor().a = 0;
		aScore.getColor().a = 0;
		besScore.addAction(Actions.fadeIn(0.3f));
		aScore.addAction(Actions.fadeIn(0.3f));
		besScore.setPosition(0, 438);
		aScore.setPosition(0, 378);
		
		stage.addActor(besScore);
		stage.addActor(aScore);
		
		game.reqHandler.showAdBanner();
	}

	@Override
	public void hide() {
		game.reqHandler.hideAdBanner();
		// Every play builds a new screen, so the hidden one releases its native world and debug
		// renderer here.
		oWorld.oWorldBox.dispose();
		renderer.renderBox.dispose();
		super.hide();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (state == STATE_RUNNING) {
			Assets.wing.play();
		}
		return super.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Escape or back returns to the main menu in any state. The method then returns false
		// whatever key was pressed.
		if ((keycode == Keys.ESCAPE) || (keycode == Keys.BACK)) {
			changeScreenWithFadeOut(MainMenuScreen.class, game);
		}
		
		if (state == STATE_RUNNING) {
			Assets.wing.play();
		}
		return false;
	}
}
