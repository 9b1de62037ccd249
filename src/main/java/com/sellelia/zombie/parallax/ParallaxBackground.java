/*
 * Draws tiled layers that scroll at their own rates. Each render adds speed times delta to one
 * shared scroll. Each layer then shifts its tiles by that scroll times its ratio, wrapped to one
 * tile step, and fills the view up to width and height.
 */
package com.sellelia.zombie.parallax;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * Scrolling background drawn with its own camera and batch, so it is rendered outside the screens'
 * batch. Each layer moves by the scroll times its parallax ratio and is tiled across the view.
 */
public class ParallaxBackground {
	ParallaxLayer[] layers;
	float width, height;
	Vector2 speed;
	Vector2 scroll = new Vector2();
	OrthographicCamera camera;
	SpriteBatch batch = new SpriteBatch();

	public ParallaxBackground(ParallaxLayer[] layers, float width, float height, Vector2 speed) {
		this.layers = layers;
		this.width = width;
		this.height = height;
		this.speed = speed;
		// Centred on the view, so drawing units match the width and height given and 0,0 is the
		// bottom left.
		camera = new OrthographicCamera(width, height);
		camera.position.set(width / 2, height / 2, 0);
		camera.update();
	}

	public void render(float delta) {
		scroll.add(speed.x * delta, speed.y * delta);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (ParallaxLayer layer : layers) {
			float stepX = layer.width + layer.padding.x;
			float stepY = layer.height + layer.padding.y;
			// Example: a tile 100 wide with padding 10 gives a step of 110, and scroll 250 at
			// ratio 0.5 gives 125 % 110 = 15, so tiles start 15 left of startPosition however far
			// the scroll has run.
			float startX = layer.startPosition.x - scroll.x * layer.parallaxRatio.x % stepX;
			float startY = layer.startPosition.y - scroll.y * layer.parallaxRatio.y % stepY;
			for (float y = startY; y < height; y += stepY) {
				for (float x = startX; x < width; x += stepX) {
					batch.draw(layer.region, x, y, layer.width, layer.height);
				}
			}
		}
		batch.end();
	}
}
