/*
 * The base of every scene, holding the state all scenes share. GameCanvas holds one scene in
 * sceneRenderer, set by show, and calls its update, render and paint. Key events raise and lower
 * flags in keys, which scenes read in update and usually clear with clearKeys. The static width
 * and height are the screen size used by every paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The scene that GameCanvas runs, and the metrics and key flags that every scene shares.
 */
public class LayoutMetrics {
	// screen and battle view
	public static int width;
	public static int height;
	public static int viewWidth;
	/**
	 * The battle view size; it is reset together with the screen size in
	 * staticSuperCleaningRoutine.
	 */
	public static int viewHeight;
	// height of a menu row
	public static int rowHeight;
	// 0 up, 1 down, 2 left, 3 right, 4 fire, 5 left soft, 6 right soft
	public static boolean[] keys = new boolean[7];

	static {
		MultiME.classLoaded("LayoutMetrics");
	}

	/**
	 * Raises the flag of the key; the codes -1 to -7 stand for up, down, left, right, fire and
	 * the two soft keys, in the order of keys.
	 */
	public void onKeyPressed(int keyCode) {
		// -1 lands in keys[0] and -7 in keys[6]. Codes outside -1 to -7, including typed
		// characters and -8, leave the flags alone.
		if (keyCode < 0 && keyCode > -8)
			keys[-1 - keyCode] = true;
	}

	/**
	 * Static, unlike onKeyPressed, so scenes cannot override the release.
	 */
	public static void onKeyReleased(int keyCode) {
		if (keyCode < 0 && keyCode > -8)
			keys[-1 - keyCode] = false;
	}

	public static void clearKeys() {
		for (int i = 0; i < keys.length; i++)
			keys[i] = false;
	}

	/**
	 * The box under a popup or a dialog.
	 */
	public static void drawFrame(int x, int y, int w, int h, Graphics g) {
		g.setColor(0xfff4cc);
		g.fillRect(x, y, w, h);
		g.setColor(0x8a5a00);
		g.drawRect(x, y, w - 1, h - 1);
	}

	/**
	 * The bar at the bottom of the screen with the labels of the soft keys; while the popup menu
	 * is open, it puts its own labels there.
	 */
	public static void drawSoftKeys(Graphics g, String left, String right) {
		g.setColor(0x202020);
		g.fillRect(0, height - 20, width, 20);
		// The bar is still painted while the list menu is open; only this scene's labels are left
		// out.
		if (GameCanvas.listMenu.visible)
			return;
		TextMetrics.smallFont.drawString(g, left, 5, height - TextMetrics.menuFont.height() - 4, 0);
		TextMetrics.smallFont.drawString(g, right, width - 5, height - TextMetrics.menuFont.height() - 4, 1);
	}

	/**
	 * Makes this the scene that GameCanvas updates and paints.
	 */
	public void show() {
		GameCanvas.sceneRenderer = this;
	}

	/**
	 * Empty defaults: a scene overrides only the hooks it needs.
	 */
	public void update() {
	}

	public void render() {
	}

	public void paint(Graphics g) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("LayoutMetrics");
		// Rebuilds the key array, which staticSuperCleaningRoutine sets to null. Any key event
		// between the two calls would fail.
		keys = new boolean[7];
	}

	public static void staticSuperCleaningRoutine() {
		width = 0;
		height = 0;
		viewWidth = 0;
		viewHeight = 0;
		rowHeight = 0;
		keys = null;
	}
}
