/*
 * A plain holder that ParallaxBackground reads field by field on every render; width and height
 * here are the size each tile is drawn at, not the region's own size.
 */
package com.sellelia.zombie.parallax;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * One layer of a ParallaxBackground: its region, how fast it moves against the background's
 * scroll, where its first tile starts, the gap between tiles and the size each tile is drawn at.
 */
public class ParallaxLayer {
	TextureRegion region;
	Vector2 parallaxRatio, startPosition, padding;
	float width, height;

	public ParallaxLayer(TextureRegion region, Vector2 parallaxRatio, Vector2 startPosition,
			Vector2 padding, float width, float height) {
		// The vectors are kept by reference, so changing one later moves the layer from the next
		// frame.
		this.region = region;
		this.parallaxRatio = parallaxRatio;
		this.startPosition = startPosition;
		this.padding = padding;
		this.width = width;
		this.height = height;
	}
}
