/*
 * Holds a wrapped message and up to three menu items. Each frame it runs the item for the pressed
 * key and paints a framed box centred over the whole screen. show must run before paint, because
 * paint reads lines, which stays null until show sets it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The message box of GameCanvas: a text and up to three items on the left soft key, fire and the
 * right soft key.
 */
public final class AlertDialog extends Overlay {
	Vector lines;
	private MenuItem left;
	private MenuItem centre;
	private MenuItem right;

	static {
		MultiME.classLoaded("AlertDialog");
	}

	/**
	 * Replaces what the box shows; a null item leaves its key without effect.
	 */
	public final void show(String message, MenuItem left, MenuItem centre, MenuItem right) {
		this.lines = TextMetrics.font.wrap(message, LayoutMetrics.width - 24);
		this.left = left;
		this.centre = centre;
		this.right = right;
	}

	/**
	 * Runs the item of the key that was pressed. The dialog takes every key while it is open, so
	 * none reaches the scene after it closes.
	 */
	public final void update() {
		// When several keys are down in one frame, the left soft key wins over fire, and fire wins
		// over the right soft key.
		MenuItem item = LayoutMetrics.keys[5] ? this.left : LayoutMetrics.keys[4] ? this.centre : LayoutMetrics.keys[6] ? this.right : null;
		// Keys are cleared before the item runs, so a command that opens another dialog does not
		// hand it this same press.
		LayoutMetrics.clearKeys();
		if (item != null)
			item.command.execute();
	}

	public final void paint(Graphics g) {
		// Drops any translation the scene left behind, so the box is drawn in screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, LayoutMetrics.width, LayoutMetrics.height);
		int lineHeight = TextMetrics.font.height();
		// Example: 3 lines of 14 pixels give a box 54 tall, with 6 pixels of padding above and
		// below the text.
		int h = this.lines.size() * lineHeight + 12;
		int y = (LayoutMetrics.height - h) / 2;
		LayoutMetrics.drawFrame(8, y, LayoutMetrics.width - 16, h, g);
		for (int i = 0; i < this.lines.size(); i++)
			TextMetrics.font.drawString(g, (String) this.lines.elementAt(i), LayoutMetrics.width / 2, y + 6 + i * lineHeight, 2);
		LayoutMetrics.drawSoftKeys(g, this.left == null ? "" : this.left.label, this.right == null ? "" : this.right.label);
		if (this.centre != null)
			TextMetrics.smallFont.drawString(g, this.centre.label, LayoutMetrics.width / 2, LayoutMetrics.height - TextMetrics.menuFont.height() - 4, 2);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("AlertDialog");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
