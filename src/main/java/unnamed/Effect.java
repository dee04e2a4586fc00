/*
 * Short-lived splash that adds itself to GameWorld.activeEffects when built and removes itself on
 * its eleventh update. Its paint grows a ring while shrinking a vertical bar above the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A splash where a shot falls into the water, drawn for ten frames.
 */
public final class Effect {
	private int x;
	private int y;
	private int frame;

	static {
		MultiME.classLoaded("Effect");
	}

	public Effect(int x, int y, byte type) {
		this.x = x;
		this.y = y;
		GameWorld.activeEffects.addElement(this);
	}

	public final void update() {
		if (++this.frame > 10)
			GameWorld.activeEffects.removeElement(this);
	}

	/**
	 * Draws in map coordinates, so it sets the camera translation itself.
	 */
	public final void paint(Graphics g) {
		Camera.clearTranslation(g);
		Camera.applyTo(g);
		g.setColor(0xffffff);
		// Example: frame 5 gives a ring 20 wide and 10 tall centred on (x, y) and a bar 10 tall
		// ending at y. By frame 10 the bar has no height left.
		int size = this.frame * 2;
		g.drawArc(this.x - size, this.y - this.frame, size * 2, size, 0, 360);
		g.fillRect(this.x - 1, this.y - 20 + size, 3, 20 - size);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Effect");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
