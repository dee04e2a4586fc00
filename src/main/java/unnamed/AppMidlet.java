/*
 * Entry point that stores itself in a static field, builds the single GameCanvas on first start
 * and shows it on every start, and stops the game on destroy. setting reads through that static
 * instance, so the constructor must have run first.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import multime.MultiME;

/**
 * The start: shows the one GameCanvas, which runs the game.
 */
public final class AppMidlet extends MIDlet {
	public static AppMidlet instance;
	private GameCanvas canvas;

	static {
		MultiME.classLoaded("AppMidlet");
	}

	public AppMidlet() {
		instance = this;
	}

	protected final void startApp() {
		// The canvas is built once and kept, so a start after a pause shows the same game again.
		if (this.canvas == null)
			this.canvas = new GameCanvas();
		Display.getDisplay(this).setCurrent(this.canvas);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		this.canvas.stopGame();
	}

	/**
	 * A setting from the MIDlet's properties, else from the system properties, else the default.
	 */
	public static String setting(String name, String defaultValue) {
		String value = instance.getAppProperty(name);
		if (value == null)
			value = System.getProperty(name, defaultValue);
		return value;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("AppMidlet");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
