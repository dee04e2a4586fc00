/*
 * Base for the dialogs that GameCanvas puts in its overlay slot. Subclasses implement update and
 * paint, and may override keyPressed to take raw key codes, as the input dialog does for its text
 * field.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * What GameCanvas shows over the scene: it is updated instead of the scene, and painted on top.
 */
public abstract class Overlay {
	static {
		MultiME.classLoaded("Overlay");
	}

	/**
	 * Runs each frame in place of the scene's update, so the overlay reads and clears the key
	 * flags itself.
	 */
	public abstract void update();

	public abstract void paint(Graphics g);

	/**
	 * Gets the key before the scene does; the soft keys and fire are read from the key flags in
	 * update.
	 */
	public void keyPressed(int keyCode) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Overlay");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
