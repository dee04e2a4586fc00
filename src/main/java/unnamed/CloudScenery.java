/*
 * Holds static sky state: a sun image and two cloud images, each with its own x, y and per-frame
 * speed. The static initializer or staticClinitSuperClone loads the images and sets the start
 * positions. updateClouds moves the clouds right and wraps each one once it passes the screen's
 * right edge. drawBackground then paints the sun and the clouds.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

// Model containing data to draw sky. 
public final class CloudScenery {
	// sun
	public static Image sunImage;

	// cloud
	public static Image[] cloudImages;
	private static int[] cloudY;
	private static int[] cloudX;
	private static int[] cloudSpeed;

	// Update cloud positions.
	public static void updateClouds() {
		for (int i = 0; i < 2; i++) {
			cloudX[i] += cloudSpeed[i];
			if (cloudX[i] > GameCanvas.screenWidth) {
				// Restarting at minus the image width brings the cloud back in from fully
				// off-screen; a 40-pixel-wide cloud restarts at x = -40.
				cloudX[i] = -cloudImages[i].getWidth();
			}
		}
	}

	// Methods.
	public static void drawBackground(Graphics g) {
		g.drawImage(sunImage, 30, 40, 0);
		// Drawing from index 1 down leaves cloud 0, the faster one, on top.
		for (int i = 1; i >= 0; i--) {
			g.drawImage(cloudImages[i], cloudX[i], cloudY[i], 0);
		}
	}

	public static void drawCloud(int index, int x, int y, Graphics g) {
		g.drawImage(cloudImages[index], x, y, 0);
	}

	// Initialize.
	static {
		MultiME.classLoaded("ty");
		cloudX = new int[] {0, GameCanvas.halfWidth};
		cloudY = new int[] {30, 60};
		cloudSpeed = new int[] {2, 1};
		try {
			sunImage = MultiME.createImage("/map/sun0.png", "ty");
			cloudImages = new Image[2];
			for (int i = 0; i < 2; i++) {
				cloudImages[i] = MultiME.createImage(("/map/cl" + (i + 1) + ".png"), "ty");
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	// static functions
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ty");
		cloudX = new int[] {0, GameCanvas.halfWidth};
		cloudY = new int[] {30, 60};
		cloudSpeed = new int[] {2, 1};
		try {
			sunImage = MultiME.createImage("/map/sun0.png", "ty");
			cloudImages = new Image[2];
			for (int i = 0; i < 2; i++) {
				cloudImages[i] = MultiME.createImage(("/map/cl" + (i + 1) + ".png"), "ty");
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public static void staticSuperCleaningRoutine() {
		sunImage = null;
		cloudImages = null;
		cloudY = null;
		cloudX = null;
		cloudSpeed = null;
	}
}
