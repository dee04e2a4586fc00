/*
 * Draws the sky and the scrolling water for the battle map. The images load when the class loads.
 * staticSuperCleaningRoutine nulls them, and staticClinitSuperClone loads them again. surfaceY is
 * set from outside, and the constructor derives particleY from it. update advances the wave offset
 * once per call, and draw tiles the two images across GameMap.mapWidth using that offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * The sky colour and the water: moving waves at surfaceY over the deep water.
 */
public final class TileMap {
	public static int surfaceY;
	public static int particleY;
	public static Image topImage;
	public static Image bottomImage;
	// how far the waves have moved left, less than the width of topImage
	private int wave;

	static {
		MultiME.classLoaded("TileMap");
		topImage = GameUtil.loadImage("/map/water0.png");
		bottomImage = GameUtil.loadImage("/map/water1.png");
	}

	/**
	 * Needs surfaceY set first; the water body starts under the waves.
	 */
	public TileMap(byte type) {
		// With topImage null after staticSuperCleaningRoutine, this throws until
		// staticClinitSuperClone runs again.
		particleY = surfaceY + topImage.getHeight();
	}

	/**
	 * Fills the screen with the sky colour, in screen coordinates.
	 */
	public static void drawBackground(Graphics g) {
		g.setColor(0x8ed3f5);
		g.fillRect(0, 0, LayoutMetrics.width, LayoutMetrics.height);
	}

	public final void update() {
		// Wraps at the image width. With a width of 64, the offset runs 0 to 63 and then 0 again,
		// so the pattern repeats seamlessly.
		this.wave = (this.wave + 1) % topImage.getWidth();
	}

	/**
	 * Draws the water over the map's width, in map coordinates; the images reach below the
	 * map's bottom, as GameMap places surfaceY.
	 */
	public final void draw(byte mapType, Graphics g) {
		// Starting at -wave shifts the top row left. With width 64 and wave 10, the tops go at
		// -10, 54, 118 and so on.
		for (int x = -this.wave; x < GameMap.mapWidth; x += topImage.getWidth()) {
			g.drawImage(topImage, x, surfaceY, 0);
			// Adding wave back cancels the shift, so the lower row stays at 0, 64, 128 and so on
			// while only the surface moves.
			g.drawImage(bottomImage, x + this.wave, surfaceY + topImage.getHeight(), 0);
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("TileMap");
		// Reloads the images that staticSuperCleaningRoutine set to null.
		topImage = GameUtil.loadImage("/map/water0.png");
		bottomImage = GameUtil.loadImage("/map/water1.png");
	}

	public static void staticSuperCleaningRoutine() {
		surfaceY = 0;
		particleY = 0;
		topImage = null;
		bottomImage = null;
	}
}
